/*
 * Shows an enterprise introduction that arrives as HTML in the launching intent, inside a
 * RichEditor made read-only by swallowing every touch. The init hooks depend on running in order:
 * the extra is read first, then the layout is inflated and bound, and only then does initData pass
 * the HTML to the bound editor.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

import jp.wasabeef.richeditor.RichEditor;

public class EnterpriseIntroductionActivity extends BaseWithTitleActivity {
    private String enterprise_introduction;

    private final static String TAG = EnterpriseIntroductionActivity.class.getSimpleName();
    /**
     * Intent extra key that callers use to pass the HTML. If the extra is absent, the field is
     * null when it reaches setHtml.
     */
    public static final String ENTERPRISE_INTRODUCTION = "enterprise_introduction";

    @BindView(R.id.wv_content)
    RichEditor wvContent;

    @Override
    protected void initPreViewAction() {
        enterprise_introduction = getIntent().getStringExtra(ENTERPRISE_INTRODUCTION);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enterprise_introduction);
        ButterKnife.bind(mActivity);
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch event, so the user can neither edit nor
                // scroll the editor's content.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back,"企业介绍",0);
        wvContent.setHtml(enterprise_introduction);
    }

    @Override
    protected void setMoreAction() {

    }
}
