/*
 * Shows the outcome of a QR code scan in one text view. initPreViewAction reads the text and a
 * success flag from the launching Intent's extras. initData then writes either the decoded text or
 * a fixed system-error message under a result heading.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * 二维码扫描结果展示页面
 */
public class RichScanResultActivity extends BaseWithTitleActivity {


    @BindView(R.id.tv_rich_scan_code_title)
    TextView tvRichScanCodeTitle;

    /**
     * Both keep their defaults when there is no Intent or no extra, so the screen then shows the
     * error text.
     */
    private boolean succeed = false;//是否解码成功   true:显示解码内容  false:系统异常
    private String content;

    @Override
    protected void initPreViewAction() {
        Intent intent = getIntent();
        if (intent != null) {
            content = intent.getStringExtra("content");
            succeed = intent.getBooleanExtra("succeed", false);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_rich_scan_result);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_qr_code), "");
        // When succeed is true but content is null, string concatenation prints "null".
        tvRichScanCodeTitle.setText("解码结果：" + " \n" + "\t" + (succeed ? content : "系统异常，请稍后再试！"));
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
    }

}
