/*
 * Puts the shared TitleBar on top of the AppCompat base: every setContentView form wraps the
 * content so a title bar sits above it, and setRightText fills that bar.
 */
package com.dravenex.kejibeidou.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * 带标题栏的 AppCompat Activity基类：the title bar of {@link BaseWithTitleActivity} (its views,
 * its layout/base_title_bar and its helpers) on top of {@link BaseAppCompatActivity}.
 */
public abstract class BaseAppCompatWithTitleActivity extends BaseAppCompatActivity {

    private BaseWithTitleActivity.TitleBar mTitleBar;

    /**
     * The bar is created on first use, so setContentView and setRightText share one bar whichever
     * runs first.
     */
    private BaseWithTitleActivity.TitleBar titleBar() {
        if (mTitleBar == null) {
            mTitleBar = new BaseWithTitleActivity.TitleBar(this, this);
        }
        return mTitleBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(titleBar().wrap(layoutResID));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(titleBar().wrap(view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(titleBar().wrap(view, params));
    }

    /**
     * 标题栏：左侧图标（0 不显示）、标题、右侧文字（为空时不显示）
     */
    protected void setRightText(int leftDrawable, String title, String rightText) {
        // The bar views are found during setContentView; before that, every setter here changes
        // nothing.
        BaseWithTitleActivity.TitleBar bar = titleBar();
        bar.setLeftImage(leftDrawable);
        bar.setTitle(title);
        bar.setRightImage(0);
        bar.setRightText(rightText);
        bar.show();
    }
}
