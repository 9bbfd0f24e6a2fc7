/*
 * Screen that inflates the expert-selection layout and binds its views, but loads no data and has
 * no extra action, since both initData and setMoreAction are empty.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

public class SelectFriendActivity extends BaseWithTitleActivity {
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_expert);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setMoreAction() {

    }
}
