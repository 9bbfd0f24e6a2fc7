package com.dravenex.kejibeidou.ui.me;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

public class CopyrightActivity extends BaseWithTitleActivity {
    @BindView(R.id.textView_version_activity_copyright) TextView version;
    @BindView(R.id.webView) WebView webView;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_copyright);
        ButterKnife.bind(mActivity);
        setRightText(R.drawable.back,"版权说明","");
    }

    @Override
    protected void initData() {
        // The whole content comes from the remote page; the activity adds only the title bar.
        webView.loadUrl("https://www.sample-portal.example/mShare/appcopyright.html");

    }

    @Override
    protected void setMoreAction() {

    }
}
