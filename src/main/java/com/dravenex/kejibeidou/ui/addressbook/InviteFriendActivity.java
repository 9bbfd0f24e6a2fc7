/*
 * Invite-friends screen built on the titled base activity; initViews inflates its layout, then
 * Butter Knife binds views to it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * 功能描述:   邀请好友
 */
public class InviteFriendActivity  extends BaseWithTitleActivity{
    private  static String TAG = InviteFriendActivity.class.getSimpleName();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_invite_friend);
        // Binding must come after setContentView, because the view lookups need the inflated
        // layout.
        ButterKnife.bind(mActivity);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setMoreAction() {

    }
}
