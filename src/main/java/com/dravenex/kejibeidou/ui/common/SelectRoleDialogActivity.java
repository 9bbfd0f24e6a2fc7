/*
 * Shows a centred dialog window that asks whether to publish as an enterprise or as an individual,
 * then starts the matching publish screen and closes itself. The kind of content comes from the
 * PUBLISH_TYPE extra (1, 2, 3, 11, 22 or 23), read before the views are set up. Each choice passes
 * on a role number under SELECT_ROLE, along with any edit flag or demandCode that the next screen
 * reads. The close button only finishes.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.ui.application.PublishPaperActivity;
import com.dravenex.kejibeidou.ui.application.PublishPatentActivity;
import com.dravenex.kejibeidou.ui.application.PublishProjectActivity;
import com.dravenex.kejibeidou.ui.application.PublishStoryActivity;
import com.dravenex.kejibeidou.ui.application.demand.PushSchemeActivity;
import com.dravenex.kejibeidou.ui.application.demand.SelectSchemeActivity;

/**
 * 发表项目时选择个人或者企业
 */
public class SelectRoleDialogActivity extends BaseActivity {
    private static final String TAG = SelectRoleDialogActivity.class.getSimpleName();
    private String reason = "";
    private String code = "";
    private int state = 0;
    private int publishType;
    /**
     * Intent extra key for the content kind; a missing extra gives -1, which matches no branch.
     */
    public static final String PUBLISH_TYPE = "publish_type";
    /**
     * Key under which the chosen role number is passed to the next screen.
     */
    public static final String SELECT_ROLE = "select_role";

    /**
     * Passed through unchanged to the scheme screens for types 22 and 23.
     */
    private String demandCode;

    private int selectRole;

    @Override
    protected void initPreViewAction() {
        publishType = getIntent().getIntExtra(PUBLISH_TYPE, -1);
        demandCode = getIntent().getStringExtra("demandCode");
        getWindowManager();
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_role_dialog);
        ButterKnife.bind(this);
        // The window is full width and as tall as its content, forming a centred strip; this is
        // set after setContentView.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setMoreAction() {

    }

    @OnClick({R.id.iv_close, R.id.tv_personal_role, R.id.tv_enterprise_role})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Enterprise maps to role 1 for types 1, 2, 3 and 11, and to role 2 for types 22 and
            // 23. For example, type 22 starts PushSchemeActivity with select_role 2 and the
            // demandCode.
            case R.id.tv_enterprise_role://企业
                if (1 == publishType) {
                    //发布项目
                    Intent intent = new Intent(this, PublishProjectActivity.class);
                    intent.putExtra(SELECT_ROLE, 1);
                    // Forwards the caller's edit flag as given, or false when the caller set none.
                    intent.putExtra("project_deit", getIntent().getBooleanExtra("project_deit", false));
                    startActivity(intent);
                } else if (2 == publishType) {
                    //发表论文
                    Intent intent = new Intent(this, PublishPaperActivity.class);
                    intent.putExtra("paper_deit", getIntent().getBooleanExtra("paper_deit", false));
                    intent.putExtra(SELECT_ROLE, 1);
                    startActivity(intent);
                } else if (3 == publishType) {
                    //发表成果
                    Intent intent = new Intent(this, PublishPatentActivity.class);
                    intent.putExtra("patent_deit", getIntent().getBooleanExtra("patent_deit", false));
                    intent.putExtra(SELECT_ROLE, 1);
                    startActivity(intent);
                } else if (11 == publishType) {
                    //发表案例
                    Intent intent = new Intent(this, PublishStoryActivity.class);
                    intent.putExtra(SELECT_ROLE, 1);
                    startActivity(intent);
                } else if (22 == publishType) {
                    //需求提交解决方案
                    Intent intent = new Intent(this, PushSchemeActivity.class);
                    intent.putExtra(SELECT_ROLE, 2);
                    intent.putExtra("demandCode", demandCode);
                    startActivity(intent);
                } else if (23 == publishType) {
                    //方案提交需求
                    Intent intent = new Intent(mActivity, SelectSchemeActivity.class);
                    intent.putExtra(SELECT_ROLE, 2);
                    intent.putExtra("demandCode", demandCode);
                    startActivity(intent);
                }
                // Finishes even when publishType matched no branch, so an unknown type just closes
                // the dialog.
                mActivity.finish();
                break;
            // Individual is one role number higher than enterprise for each type: 2 for types 1,
            // 2, 3 and 11, and 3 for types 22 and 23.
            case R.id.tv_personal_role://个人
                if (1 == publishType) {
                    Intent intentPersonal = new Intent(this, PublishProjectActivity.class);
                    intentPersonal.putExtra(SELECT_ROLE, 2);
                    intentPersonal.putExtra("project_deit", getIntent().getBooleanExtra("project_deit", false));
                    startActivity(intentPersonal);
                } else if (2 == publishType) {
                    Intent intentPersonal = new Intent(this, PublishPaperActivity.class);
                    intentPersonal.putExtra(SELECT_ROLE, 2);
                    intentPersonal.putExtra("paper_deit", getIntent().getBooleanExtra("paper_deit", false));
                    startActivity(intentPersonal);
                } else if (3 == publishType) {
                    //发表成果
                    Intent intentPersonal = new Intent(this, PublishPatentActivity.class);
                    intentPersonal.putExtra("patent_deit", getIntent().getBooleanExtra("patent_deit", false));
                    intentPersonal.putExtra(SELECT_ROLE, 2);
                    startActivity(intentPersonal);
                } else if (11 == publishType) {
                    //发表案例
                    Intent intentPersonal = new Intent(this, PublishStoryActivity.class);
                    intentPersonal.putExtra(SELECT_ROLE, 2);
                    startActivity(intentPersonal);
                } else if (22 == publishType) {
                    //需求提交解决方案
                    Intent intentPersonal = new Intent(this, PushSchemeActivity.class);
                    intentPersonal.putExtra(SELECT_ROLE, 3);
                    intentPersonal.putExtra("demandCode", demandCode);
                    startActivity(intentPersonal);
                } else if (23 == publishType) {
                    //方案提交需求
                    Intent intent = new Intent(mActivity, SelectSchemeActivity.class);
                    intent.putExtra(SELECT_ROLE, 3);
                    intent.putExtra("demandCode", demandCode);
                    startActivity(intent);
                }
                // Finishing after startActivity removes this dialog from the back stack, so back
                // from the publish screen goes past it.
                mActivity.finish();
                break;
        }
    }

}
