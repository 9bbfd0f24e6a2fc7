/*
 * Shows one group passed under the "group" extra, with its small logo or a default image, its name
 * and its member count, and acts on the apply button according to the int under INTENT_ACTION.
 * With 2 the button forwards the group to AddGroupVerifyActivity. With 1 it sends the logged-in
 * user's code and the group ID to the server, and on state code 0 it toasts the server message,
 * sets result 312 and finishes. With 0 or any other value the button does nothing beyond the base
 * class handling. initViews must run before initData, which writes to the bound views.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.TJScanAddGroup;
import com.cynora.thinkchatsdk.entity.TCGroup;

import java.util.HashMap;
import java.util.Map;

public class AddGroupDetailsActivity extends BaseWithTitleActivity {

    private static final String TAG = AddGroupDetailsActivity.class.getSimpleName();

    @BindView(R.id.btn_add_group_details_apply)
    Button btnApply;
    @BindView(R.id.img_add_group_details_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_add_group_name)
    TextView tvName;
    @BindView(R.id.tv_add_group_count)
    TextView tvCount;

    private Intent intent;
    private TCGroup mGroup;
    public static String INTENT_ACTION = "intent_action";//0-群组信息，1-直接申请进群,2-需要验证后进群;
    /**
     * Stays 0 when the extra is absent, which leaves the button text from the layout and makes the
     * apply click do nothing.
     */
    private int type = 0;
    private Dialog progressDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_group_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "", 0);
        intent = getIntent();
        // Must be a non-null TCGroup, because the logo, name and count lines below dereference it
        // without a check.
        mGroup = (TCGroup) intent.getSerializableExtra("group");
        type = intent.getIntExtra(INTENT_ACTION, 0);
        if (type == 1) {
            btnApply.setText("加入此群");
        } else if (type == 2) {
            btnApply.setText("申请加入此群");
        }
        // TextUtils.isEmpty covers both null and an empty string, so either one falls back to the
        // default group header drawable.
        if (TextUtils.isEmpty(mGroup.getGroupLogoSmall())) {
            ImageLoader.getInstance().display(mActivity, R.drawable.img_group_default_header, imgLogo);
        } else {
            ImageLoader.getInstance().display(mActivity, mGroup.getGroupLogoSmall(), imgLogo);
        }
        tvName.setText(mGroup.getGroupName());
        // A member count of 12 shows as "(共12人)".
        tvCount.setText("(共" + mGroup.getGroupMenberCount() + "人)");
        // Created once and reused for every join request; both callbacks dismiss it only while it
        // is showing.
        progressDialog = getProgressDialog("", "加载中...");
    }

    @Override
    protected void setMoreAction() {

    }

    @OnClick({R.id.leftlayout, R.id.btn_add_group_details_apply})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_group_details_apply:
                if (type == 2) {
                    // Reuses this screen's own intent, so its extras, INTENT_ACTION included, go
                    // to the verify screen along with the group.
                    intent.setClass(this, AddGroupVerifyActivity.class);
                    intent.putExtra("group", mGroup);
                    startActivity(intent);
                } else if (type == 1) {
                    progressDialog.show();
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", mApplication.getLoginUser().getCode());
                    map.put("groupid", mGroup.getGroupID());
                    getDataForEntity("http://www.app-server.example/tj_sdk/index.php/group/api/addUserByQR", map, 1, new CallBack<TJScanAddGroup>() {
                        @Override
                        public void onSuccess(TJScanAddGroup data) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Any non-zero state code leaves the screen open with no message, and
                            // the dialog is already closed.
                            if (data.getState().getCode() == 0) {
                                showShortToast(data.getState().getMsg());
                                setResult(312);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Exception e, String message, int errorType) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Only errorType 4099 shows the message to the user; other failures
                            // just close the dialog.
                            if (errorType == 4099) {
                                showShortToast(message);
                            }
                        }
                    });
                }

                break;
        }
    }
}
