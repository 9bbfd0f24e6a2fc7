/*
 * Shows a title taken from the launching intent over a no-data view whose hint says the content is
 * under review. It has no other data or actions.
 */
package com.dravenex.kejibeidou.ui.application;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.view.NoDataView;

/**
 * 审核内容显示
 */
public class CheckDetailsShowActivity extends BaseWithTitleActivity {
    private static final String TAG = CheckDetailsShowActivity.class.getSimpleName();
    /**
     * Intent extra key under which callers pass the title to show.
     */
    public static final String NAME_KEY = "nameKey";

    @BindView(R.id.ndv_no_data_view)
    NoDataView ndvNoDataView;

    private String detailsName = "";

    @Override
    protected void initPreViewAction() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // detailsName stays "" when there are no extras, but can become null if the bundle
            // lacks this key.
            detailsName = bundle.getString(NAME_KEY);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_check_details_show);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, detailsName, "");
        // The hint is fixed text meaning the content is under review, whatever title was passed.
        ndvNoDataView.setHintText("该内容正在审核...");
    }

    @Override
    protected void setMoreAction() {

    }
}
