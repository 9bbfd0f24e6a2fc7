/*
 * Shows and edits an enterprise's management page. The enterprise id arrives as an intent extra,
 * getGroupDetail fetches the details into the shared group field, and initGroup turns that field
 * into icons, hints, the logo and the name. Click handlers read the same group and open follow-up
 * screens, some of them for a result. onActivityResult then either reloads the details or saves an
 * edited description, and saving also ends in a reload. A broadcast receiver registered in
 * initData and removed in onDestroy triggers a reload too. Until a fetch succeeds, group is null,
 * and every click except back only shows an error toast.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailData;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.EmccRichEditorActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

import java.util.HashMap;
import java.util.Map;

//企业通讯录-管理
public class EmccCompanyManage1Activity extends BaseWithTitleActivity {

    private static String TAG = EmccCompanyManage1Activity.class.getSimpleName();

    @BindView(R.id.cciv_activity_company_manage_company_introduce)
    SelectCommonItemView ccivManageIntroduce; //企业介绍
    @BindView(R.id.cciv_activity_company_manage_name)
    TextView ccivCompanyManageName; //企业名称
    @BindView(R.id.iv_activity_company_manage_company_authentication_iocn)
    ImageView ivAuthenticationIocn; //企业认证Icon

    @BindView(R.id.cciv_activity_company_manage_company_accomplish)
    SelectCommonItemView ccivManageAccomplish;  //企业认证
    @BindView(R.id.iv_activity_company_manage_company_logo)
    ImageView ivManageLogo; //企业LOGO
    @BindView(R.id.cciv_activity_company_manage_staff)
    SelectCommonItemView ccivManageStaff; //企业人员
    @BindView(R.id.cciv_activity_company_set_admin)
    SelectCommonItemView ccivSetAdmin; //设置管理员
    @BindView(R.id.cciv_activity_company_manage_company_url)
    SelectCommonItemView ccivManageStaffUrl; //官方网址
    @BindView(R.id.cciv_activity_company_manage_company_video)
    TextCommonItemView ccivManageStaffVideo; //视频介绍

    /**
     * Request code for child screens whose only effect on return is a fresh details fetch; the
     * logo and website screens use it.
     */
    private final int RETURN_REFRESH = 10;

    /*公司ID*/
    private String groupId;

    /*公司实体*/
    private AddressBookGroupDetailEntity group;
    /**
     * Intent extra key for the enterprise id. It is read once in initPreViewAction and sent as
     * orgId in every detail fetch.
     */
    public static final String GROUP_ID = "group_id";

    /**
     * One dialog is shared by both network calls. It is created in initData, so getGroupDetail
     * must not run before initData or show() would hit a null field.
     */
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra(GROUP_ID);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_emcc_company_manage_1);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that was just inflated.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setStartBarTint(false);
        setTitleBarTint(android.R.color.transparent);

        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_manage_manage_title), getString(R.string.str_load));

        //视频介绍不可点击

        ccivManageStaffVideo.setEnabledNot(false);

        // Each broadcast with this action refetches the details, so the authentication icon and
        // hints follow the latest server state.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_ENTERPRISE_AUTHENTICACTION");
        registerReceiver(broadcastReceiver, filter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This must be the exact string registered in initData. If the two literals drift
            // apart, the broadcast is silently ignored.
            if ("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_ENTERPRISE_AUTHENTICACTION".equals(action)) {
                getGroupDetail();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData. unregisterReceiver expects that
        // earlier registration, and removing it here stops callbacks after the activity is gone.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void setMoreAction() {
        // The first load of enterprise details goes through this hook. Later refreshes reuse the
        // same getGroupDetail.
        getGroupDetail();
    }

    /**
     * 填充数据
     */
    private void initGroup() {
        // 认证企业操作
        if (1 == group.getState()) {
            // State 1 selects the authenticated icon and hint. Only in that state can the admin
            // row become visible, and only for the logged-in user whose code equals the
            // enterprise's creator.
            ivAuthenticationIocn.setImageResource(R.drawable.create_enterprise_authentication);
            // equals is called on the login user's code, so that code must be non-null here.
            if (mApplication.getLoginUser().getCode().equals(group.getCreator())) {
                ccivSetAdmin.setVisibility(View.VISIBLE);
                ccivSetAdmin.setArrowVisibility(true);
                ccivSetAdmin.setHint("");
            } else {
                ccivSetAdmin.setVisibility(View.GONE);
            }
            ccivManageAccomplish.setHint(getString(R.string.str_create_company_yes_attestation));
        } else {
            // This branch never changes the admin row's visibility, so the row keeps whatever the
            // layout or an earlier render set. It only hides the arrow and turns the hint into a
            // prompt to authenticate.
            ivAuthenticationIocn.setImageResource(R.drawable.create_enterprise_authentication_un);
            ccivSetAdmin.setArrowVisibility(false);
            ccivSetAdmin.setHint(getString(R.string.str_create_company_go_attestation_statr));
            ccivManageAccomplish.setHint(getString(R.string.str_create_company_no1_attestation));
        }

        // Worked example: a memberCount of 12 gives the hint "12人". A count of 0 or any negative
        // count falls back to the no-staff string.
        if (group.getMemberCount() > 0) {
            ccivManageStaff.setHint(group.getMemberCount() + "人");
        } else {
            ccivManageStaff.setHint(getString(R.string.str_create_company_no_staff));
        }

        // The introduction and website rows show a no-data hint only when their text is empty.
        // With content present, they clear the hint and do not display the text itself.
        if (StringUtils.isEmpty(group.getDescription())) {
            ccivManageIntroduce.setHint(getString(R.string.str_create_company_no_date));
        } else {
            ccivManageIntroduce.setHint("");
        }

        if (StringUtils.isEmpty(group.getUrl())) {
            ccivManageStaffUrl.setHint(getString(R.string.str_create_company_no_date));
        } else {
            ccivManageStaffUrl.setHint("");
        }

        // The default company header is passed for both drawable arguments.
        ImageLoaderUtils.getInstance().display(mActivity, group.getHead(), ivManageLogo, R.drawable.img_default_company_header, R.drawable.img_default_company_header);

        ccivCompanyManageName.setText(group.getName());
    }

    @Override
    @OnClick({R.id.left_btn, R.id.iv_activity_company_manage_company_logo, R.id.cciv_activity_company_manage_name, R.id.cciv_activity_company_manage_staff
            , R.id.cciv_activity_company_set_admin, R.id.cciv_activity_company_manage_company_url, R.id.cciv_activity_company_manage_company_introduce
            , R.id.cciv_activity_company_manage_company_product, R.id.cciv_activity_company_manage_company_accomplish})
    public void onClick(View view) {
        Bundle bundle;
        // Dispatches by view id. Every case except the back button first calls groupIsNull, which
        // returns true only when group is loaded; otherwise it toasts an error and nothing opens.
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.iv_activity_company_manage_company_logo: //点击LOGO
                if (groupIsNull()) {
                    bundle = new Bundle();
                    // The logo and website screens receive the whole group and are started for
                    // RETURN_REFRESH, so a successful edit refetches the details.
                    bundle.putSerializable("groupEntity", group);
                    startActivityForResult(CompanyLogoUpdateActivity.class, bundle, RETURN_REFRESH);
                }
                break;
            case R.id.cciv_activity_company_manage_name: //进入企业详情
                if (groupIsNull()) {
                    bundle = new Bundle();
                    // The enterprise page receives only the id, under the key enterprise_code.
                    bundle.putString("enterprise_code", group.getId());
                    startActivity(EnterpriseHomePageActivity.class, bundle);
                }
                break;
            case R.id.cciv_activity_company_manage_staff: //员工管理
                if (groupIsNull()) {
                    bundle = new Bundle();
                    bundle.putSerializable("bookEntity", group);
                    startActivity(EmployeeManageActivity.class, bundle);
                }
                break;
            case R.id.cciv_activity_company_set_admin: //设置管理员
                if (groupIsNull()) {
                    // Admin setup requires state 1. In any other state, the go-authenticate text
                    // that also serves as the row's hint is toasted.
                    if (1 == group.getState()) {
                        bundle = new Bundle();
                        bundle.putString("orgid", group.getId());
                        startActivity(SetGroupAdminActivity.class, bundle);
                    } else {
                        showShortToast(getString(R.string.str_create_company_go_attestation_statr));
                    }
                }
                break;
            case R.id.cciv_activity_company_manage_company_url: //官方网址
                if (groupIsNull()) {
                    bundle = new Bundle();
                    bundle.putSerializable("groupEntity", group);
                    startActivityForResult(CompanyInternetActivity.class, bundle, RETURN_REFRESH);
                }
                break;
            case R.id.cciv_activity_company_manage_company_introduce: //编辑企业介绍
                if (groupIsNull()) {
                    bundle = new Bundle();
                    // The current description travels under "Html" with request code 258.
                    // onActivityResult reads the edited text back from the same key.
                    bundle.putSerializable("Html", group.getDescription());
                    startActivityForResult(EmccRichEditorActivity.class, bundle, 258);
                }
                break;
            case R.id.cciv_activity_company_manage_company_product: //产品服务
                if (groupIsNull()) {
                    bundle = new Bundle();
                    // The product row is listed in @OnClick but has no bound field; only its id is
                    // needed to route the click.
                    bundle.putSerializable("group_id", group.getId());
                    startActivity(EnterpriseProductActivity.class, bundle);
                }
                break;
            case R.id.cciv_activity_company_manage_company_accomplish: //认证
                if (groupIsNull()) {
                    // Worked cases: state 0 with applyState 1 opens
                    // CreateEnterpriseAuthenticactionShowActivity without extras. State 0 with
                    // applyState 0 or 3 opens the enterprise form with the group. State 0 with any
                    // other applyState, such as 2, does nothing. Any non-zero state opens the
                    // form.
                    if (group.getState() == 0) {
                        if (1 == group.getApplyState()) {
                            startActivity(CreateEnterpriseAuthenticactionShowActivity.class);
                        } else if ((0 == group.getApplyState()) || (3 == group.getApplyState())) { // 填写企业信息
                            bundle = new Bundle();
                            bundle.putSerializable("group", group);
                            startActivity(CompanyCreate1Activity.class, bundle);
                        }
                    } else {
                        bundle = new Bundle();
                        bundle.putSerializable("group", group);
                        startActivity(CompanyCreate1Activity.class, bundle);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts either RESULT_OK or a result code of 258 and then branches on the request code.
        // Any other result, including a cancel, is ignored.
        if (resultCode == RESULT_OK || resultCode == 258) {
            switch (requestCode) {
                case 258:
                    // The edited text is posted to the server first; re-rendering waits for the
                    // reload in updateDescription's success callback.
                    String desc = data.getStringExtra("Html");
                    updateDescription(desc);
                    break;
                case RETURN_REFRESH:
                    getGroupDetail();
                    break;
            }
        }
    }

    /*判断公司实体是否为空*/
    private boolean groupIsNull() {
        // Returns true when group has been loaded. Returns false when group is null, showing the
        // generic error toast first; callers proceed only on true.
        boolean value = false;
        if (group != null) {
            value = true;
        } else {
            value = false;
            showShortToast(getString(R.string.str_error));
        }
        return value;
    }

    private void getGroupDetail() {
        // Shows the shared dialog, then requests details for groupId. Both callbacks dismiss the
        // dialog only if it is still showing.
        progressDialog.show();
        String url = "http://api.company-portal.example/ucenter/exgroup/getEntDetail";
        Map<String, String> map = new HashMap<>();
        map.put("orgId", groupId);
        getDataForEntity(url, map, new CallBack<AddressBookGroupDetailData>() {
            @Override
            public void onSuccess(AddressBookGroupDetailData data) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                            /*保存公司实体并渲染*/
                group = data.getEnterprise();
                if (null != group) {
                    initGroup();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // Only errors whose type equals 4099 surface the server message. Every other
                // failure just closes the dialog.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    //保存企业介绍
    private void updateDescription(final String description) {
        // Reads group's id, so it depends on details having loaded. The form also carries the
        // logged-in user's code and the new description.
        progressDialog.show();
        String url = "http://api.company-portal.example/ucenter/exgroup/updateGroupDesc";
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", group.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("description", description);
        postFormForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On success the details are fetched again rather than patched locally, so the
                // introduction hint reflects the server copy.
                getGroupDetail();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }
}
