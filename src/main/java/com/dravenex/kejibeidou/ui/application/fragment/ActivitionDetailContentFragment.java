/*
 * Renders an HTML string from the fragment arguments in a RichEditor that takes no user input.
 * newInstance stores the string under DETAIL_CONTENT, initPreViewAction reads it back,
 * loadContentView inflates and binds the editor, and initData passes the string to setHtml. The
 * touch listener returns true for every event, so the editor consumes all touches itself.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseFragment;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 活动详情-介绍
 *
 */

public class ActivitionDetailContentFragment extends BaseFragment {
    private static String TAG = ActivitionDetailContentFragment.class.getSimpleName();

    @BindView(R.id.wv_content)
    RichEditor wvContent;
    private static String DETAIL_CONTENT = "detail_content";
    /**
     * Holds an empty string until initPreViewAction replaces it with the argument value.
     */
    private String detailContent ="";
    /**
     * 获取实例
     */
    public static ActivitionDetailContentFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        // The key must match the one read in initPreViewAction.
        bundle.putString(DETAIL_CONTENT,content);
        ActivitionDetailContentFragment contentFragment = new ActivitionDetailContentFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }
    @Override
    protected void initPreViewAction() {
        // Needs arguments set, as newInstance does; a fragment made with the bare constructor has
        // none here.
        detailContent = getArguments().getString(DETAIL_CONTENT);
    }

    public ActivitionDetailContentFragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activition_deatail_content,null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on detailContent having been read and wvContent bound first; otherwise the empty
        // default is shown or the view is null.
        wvContent.setHtml(detailContent);
    }

    @Override
    protected void setMoreAction() {

    }
}
