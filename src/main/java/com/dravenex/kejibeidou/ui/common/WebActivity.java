package com.dravenex.kejibeidou.ui.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;

public class WebActivity extends BaseWithTitleActivity {

    @BindView(R.id.web_show)
    WebView myweb;

    @BindView(R.id.pb)
    ProgressBar pb;


    private String url;
    private PopupWindow popupWindow;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {

        setRightText(R.drawable.back,getString(R.string.app_name),"");

        url =getString(R.string.app_host);
        Bundle intent=getIntent().getExtras();
        if(intent!=null){
            String iurl=intent.getString("iUrl");
            if(!StringUtils.isEmpty(iurl)){
                url=iurl;
                if(!url.regionMatches(true,0,"http://",0,7)&&!url.regionMatches(true,0,"https://",0,8)){
                    url="http://"+url;
                }
            }
        }

        // The range 0 to 100 matches the scale that onProgressChanged reports.
        pb.setMax(100);
        pb.setProgress(0);

        initWeb();
        myweb.loadUrl(url);

    }

    @Override
    protected void setMoreAction() {

    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    private void initWeb() {
        myweb.setScrollBarStyle(0);
        WebSettings ws = myweb.getSettings();
        //与js交融（和android交互）
        ws.setJavaScriptEnabled(true);
        //不允许访问文件
        ws.setAllowFileAccess(false);
        //设置缩放按钮
        ws.setBuiltInZoomControls(true);
        //设置是否支持缩放
        ws.setSupportZoom(false);
        //取消缩放按钮
        ws.setDisplayZoomControls(false);

        DisplayMetrics dm;
        dm = getResources().getDisplayMetrics();
        // 240 and 160 are the high and medium density buckets; any other density, such as 320,
        // falls through to CLOSE.
        int scale = dm.densityDpi;
        if(scale==240) {
            myweb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }else if(scale==160){
            myweb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }else{
            myweb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }


        myweb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                pb.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The toast joins the WebView's error description with its numeric error code.
                showShortToast(description+" 错误代码："+errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

        myweb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                pb.setProgress(progress);
                // Resetting to 0 on completion makes the next navigation start from an empty bar.
                if (progress == 100) {
                    pb.setProgress(0);
                    pb.setVisibility(View.GONE);
                }
            }

        });

        myweb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not started here; the user only sees a toast pointing them to the
                // system browser.
                ToastUtils.showToast(mActivity, "请打开系统浏览器进行下载！");
            }
        });


    }



    @Override
    public void onBackPressed() {
        // This closes the activity directly instead of going back through the WebView's page
        // history.
        mActivity.finish();
    }
}
