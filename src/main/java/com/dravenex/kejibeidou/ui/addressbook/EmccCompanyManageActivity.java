/*
 * Manages an enterprise passed in as a serialized book entry. The entry's id drives the detail
 * fetch, and its creator flag decides whether the admin row is shown. getGroupDetail stores the
 * response's group in a shared field, which initGroup renders as logo and name and the click
 * handlers pass on to follow-up screens. Screens started for RETURN_REFRESH trigger a reload on
 * RESULT_OK and set addressReturn to 304. Both the back button and the system back key hand that
 * value to setResult before finishing.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailData;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookEntity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

import java.util.HashMap;
import java.util.Map;

//企业通讯录-管理
public class EmccCompanyManageActivity extends BasePickImgActivity {

    private static String TAG = EmccCompanyManageActivity.class.getSimpleName();

    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_activity_company_manage_company_logo)
    ImageView ivManageLogo; //企业LOGO
    @BindView(R.id.cciv_activity_company_manage_name)
    TextView ccivCompanyManageName; //企业名称
    @BindView(R.id.cciv_activity_company_manage_staff)
    ClickCommonItemView ccivManageStaff; //企业人员
    @BindView(R.id.cciv_activity_company_set_admin)
    ClickCommonItemView ccivSetAdmin; //设置管理员
    @BindView(R.id.cciv_activity_company_manage_company_recommend)
    ClickCommonItemView ccivManageRecommend; //公司推荐
    @BindView(R.id.cciv_activity_company_manage_company_url)
    ClickCommonItemView ccivManageStaffUrl; //官方网址
    @BindView(R.id.cciv_activity_company_manage_company_video)
    TextCommonItemView ccivManageStaffVideo; //视频介绍

    private final int RETURN_REFRESH = 10;

    /**
     * Set only from the "book" extra. getGroupDetail and the admin click read its id, so the
     * activity needs this extra.
     */
    private AddressBookHomeMyBookEntity bookEntity;

    private AddressBookGroupDetailEntity group;

    /**
     * Result code reported to the caller. It stays 0 until any RETURN_REFRESH screen returns
     * RESULT_OK, then remains 304 for the rest of this activity's life.
     */
    private int addressReturn = 0;

    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        // Only a missing extras bundle is tolerated here; in that case bookEntity stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookEntity = (AddressBookHomeMyBookEntity) bundle.getSerializable("book");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_emcc_company_manage);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setStartBarTint(false);
        setTitleBarTint(android.R.color.transparent);

        // Shared by the detail fetch, so it must exist before getGroupDetail calls show().
        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_manage_manage_title),getString(R.string.str_load));

        //视频介绍不可点击

        ccivManageStaffVideo.setText(getString(R.string.str_emcc_company_manage_company_video_hint));
        ccivManageStaffVideo.setEnabledNot(false);

        if (bookEntity != null) {
            // Admin row visibility comes from the book entry's creator flag, not from the fetched
            // details. Without an entry, the layout's default visibility applies.
            ccivSetAdmin.setVisibility(bookEntity.isCreator() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void setMoreAction() {
        getGroupDetail();
    }

    private void getGroupDetail() {
        progressDialog.show();
        String url = "http://api.company-portal.example/ucenter/exgroup/getEntDetail";
        Map<String, String> map = new HashMap<>();
        map.put("orgId", bookEntity.getId());
        getDataForEntity(url, map, new CallBack<AddressBookGroupDetailData>() {
            @Override
            public void onSuccess(AddressBookGroupDetailData data) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Takes the response's group rather than its enterprise and renders it right away.
                group = data.getGroup();
                initGroup();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Only error type 4099 shows the server's message.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    private void initGroup() {
        // Renders only the logo and the name; the other rows keep their layout text.
        ImageLoaderUtils.getInstance().display(mActivity, group.getHead(), ivManageLogo, R.drawable.img_default_company_header, R.drawable.img_default_company_header);
        ccivCompanyManageName.setText(group.getName());
    }

    @Override
    @OnClick({R.id.left_btn,R.id.iv_activity_company_manage_company_logo, R.id.cciv_activity_company_manage_name, R.id.cciv_activity_company_manage_staff
            , R.id.cciv_activity_company_set_admin, R.id.cciv_activity_company_manage_company_recommend, R.id.cciv_activity_company_manage_company_url})
    public void onClick(View view) {
        Bundle b;
        switch (view.getId()) {
            case R.id.left_btn:
                // The back button and onBackPressed both report addressReturn, so the caller
                // learns whether any edit screen returned RESULT_OK.
                setResult(addressReturn);
                mActivity.finish();
                break;
            case R.id.iv_activity_company_manage_company_logo:
                b = new Bundle();
                // The logo, recommendation and website screens all receive group under
                // "groupEntity" and use RETURN_REFRESH. A successful edit there reloads the
                // details and marks the result as changed.
                b.putSerializable("groupEntity", group);
                startActivityForResult(CompanyLogoUpdateActivity.class, b,RETURN_REFRESH);
                break;
            case R.id.cciv_activity_company_manage_name: //进入企业详情
                if (group != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("enterprise_code", group.getId());
                    startActivity(EnterpriseHomePageActivity.class, bundle1);
                } else {
                    showShortToast(getString(R.string.str_error));
                }
                break;
            case R.id.cciv_activity_company_manage_staff: //员工管理
                if (group != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bookEntity", group);
                    startActivity(EmployeeManageActivity.class, bundle);
                } else {
                    showShortToast(getString(R.string.str_error));
                }
                break;
            case R.id.cciv_activity_company_set_admin: //设置管理员
                Bundle buset = new Bundle();
                // Admin setup uses the book entry's id instead of group's, so it does not wait for
                // details to load.
                buset.putString("orgid", bookEntity.getId());
                startActivity(SetGroupAdminActivity.class, buset);
                break;
            case R.id.cciv_activity_company_manage_company_recommend://公司推荐
                Bundle bu = new Bundle();
                bu.putSerializable("groupEntity", group);
                startActivityForResult(CompanyRecommendActivity.class, bu,RETURN_REFRESH);
                break;
            case R.id.cciv_activity_company_manage_company_url: //官方网址
                Bundle bundle = new Bundle();
                bundle.putSerializable("groupEntity", group);
                startActivityForResult(CompanyInternetActivity.class, bundle,RETURN_REFRESH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Worked example: the logo screen returns RESULT_OK for request 10, the details are
        // refetched and addressReturn becomes 304. A cancelled result leaves both untouched.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case RETURN_REFRESH:
                    getGroupDetail();
                    addressReturn = 304;
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the result code is always set before finishing.
        setResult(addressReturn);
        mActivity.finish();
    }

}
