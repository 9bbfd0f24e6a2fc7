/*
 * Shows a search entry whose hint text and target screen depend on an int type. newInstance puts
 * the type into the fragment arguments, initPreViewAction reads it back, initViews picks the hint,
 * and a click on the search row opens the group or friend search screen. type must be read before
 * initViews runs, since the hint is chosen from it at that point.
 */
package com.dravenex.kejibeidou.ui.im.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.ui.im.SearchFriendResultActivity;
import com.dravenex.kejibeidou.ui.im.SearchGroupResultActivity;

/**
 * 添加好友/加入群 的入口页（SearchGroupFriendActivity 的一个tab）。
 * 类型 {@link #TYPE_FRIEND} 点击搜索框进入找人的搜索页，{@link #TYPE_GROUP} 进入找群的搜索页。
 */
public class AddFriendPointsFragment extends BaseFragment {

    private static final String POINTS_TYPE = "points_type";

    /**
     * 加好友
     */
    public static final int TYPE_FRIEND = 1;
    /**
     * 加入群
     */
    public static final int TYPE_GROUP = 2;

    /**
     * Stays TYPE_FRIEND when there are no arguments or the key is absent.
     */
    private int type = TYPE_FRIEND;

    public static AddFriendPointsFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(POINTS_TYPE, type);
        AddFriendPointsFragment fragment = new AddFriendPointsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPreViewAction() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(POINTS_TYPE, TYPE_FRIEND);
        }
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_friend_points, container, false);
    }

    @Override
    protected void initViews(View view) {
        TextView hint = (TextView) view.findViewById(R.id.tv_add_friend_points_search_hint);
        // Only TYPE_GROUP picks the group hint, so TYPE_FRIEND or any other number shows the
        // friend hint.
        hint.setText(type == TYPE_GROUP ? R.string.str_add_friend_points_group_hint : R.string.str_add_friend_points_friend_hint);
        // The fragment is the listener itself, so the click reaches onClick below.
        view.findViewById(R.id.ll_add_friend_points_search).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.ll_add_friend_points_search) {
            Intent intent = new Intent(getActivity(),
                    type == TYPE_GROUP ? SearchGroupResultActivity.class : SearchFriendResultActivity.class);
            startActivity(intent);
        }
    }
}
