/*
 * Collects an enterprise name, address and registration number through a text editor screen and a
 * license image through an upload screen, then posts them as a form to create an enterprise
 * authentication. The group passed in as an extra supplies the organisation id and an initial
 * name, and its state and applyState decide the status text and whether the submit button shows.
 * Each editor returns through onActivityResult, keyed by a request code, into the fields that
 * submitWithCheck validates in order before submit reads the image and sends it. On success it
 * broadcasts a notice, opens the result screen and closes itself.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.ui.common.multilpicselect.Bimp;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业认证：填写企业名称、地址、营业执照注册号，上传营业执照后提交认证。
 * 传入 extra "group"（{@link AddressBookGroupDetailEntity}）。提交成功后发出企业认证广播，
 * 进入{@link CreateEnterpriseAuthenticactionShowActivity}。
 */
public class CompanyCreate1Activity extends BaseWithTitleActivity {

    /**
     * Request codes that route each editor's result in onActivityResult to the field it fills;
     * they must stay distinct.
     */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_ADDRESS = 2;
    private static final int REQUEST_REGISTER_NO = 3;
    private static final int REQUEST_LICENSE = 4;

    @BindView(R.id.tv_company_manage_company_name)
    TextView tvCompanyManageCompanyName;
    @BindView(R.id.ll_company_manage_company_name)
    LinearLayout llCompanyName;
    @BindView(R.id.tviv_company_manage_company_name_address)
    SelectCommonItemView tvivCompanyManageCompanyNameAddress;
    @BindView(R.id.tviv_company_manage_company_name_register_no)
    SelectCommonItemView tvivCompanyManageCompanyNameRegisterNo;
    @BindView(R.id.rl_emcc_company_manage_company_license)
    RelativeLayout rlEmccCompanyManageCompanyLicense;
    @BindView(R.id.tv_company_license)
    TextView tvCompanyLicense;
    @BindView(R.id.iv_company_license)
    ImageView ivCompanyLicense;
    @BindView(R.id.arrow_image)
    ImageView arrowImage;
    @BindView(R.id.iv_company_attestation)
    TextView ivCompanyAttestation;
    @BindView(R.id.btn_company_attestation_submit)
    Button btnCompanyAttestationSubmit;

    /**
     * Stays null when the extra is missing; the status line then goes blank and submitWithCheck
     * refuses with an error toast.
     */
    private AddressBookGroupDetailEntity group;
    /**
     * Start as empty strings rather than null so the views show nothing and the
     * StringUtils.isEmpty checks treat them as unfilled.
     */
    private String companyName = "";
    private String address = "";
    private String registerNo = "";
    /**
     * 营业执照图片的本地路径
     */
    private String licensePath;

    /**
     * Created in initData and shown only around the network request in submit.
     */
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        // getSerializableExtra returns null when no "group" extra was sent, which leaves group
        // null.
        if (getIntent() != null) {
            group = (AddressBookGroupDetailEntity) getIntent().getSerializableExtra("group");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_create_1);
        // Binding has to follow setContentView, since the view ids are looked up in the layout
        // that was just set.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_create_company_attestation), "");
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // An existing group name pre-fills the field; an empty or absent name keeps the empty
        // default.
        if (group != null && !StringUtils.isEmpty(group.getName())) {
            companyName = group.getName();
        }
        tvCompanyManageCompanyName.setText(companyName);
        // licensePath is still null on first entry, so this shows the no-license text and the
        // arrow instead of an image.
        showLicense();
        showAttestationState();
    }

    @Override
    protected void setMoreAction() {

    }

    /**
     * 认证状态：已认证的企业不能再提交
     */
    private void showAttestationState() {
        // Without a group there is no status to show, so the text is cleared and the submit button
        // keeps its layout visibility.
        if (group == null) {
            ivCompanyAttestation.setText("");
            return;
        }
        // state 1 wins over applyState: an attested enterprise shows that text and loses its
        // submit button. Otherwise applyState picks the text, 1 for in review, 3 for refused, any
        // other value for not attested; for example state 0 with applyState 3 shows refused and
        // leaves the button visible.
        if (group.getState() == 1) {
            ivCompanyAttestation.setText(R.string.str_company_create_attested);
            btnCompanyAttestationSubmit.setVisibility(View.GONE);
        } else if (group.getApplyState() == 1) {
            ivCompanyAttestation.setText(R.string.str_company_create_attesting);
        } else if (group.getApplyState() == 3) {
            ivCompanyAttestation.setText(R.string.str_company_create_attest_refused);
        } else {
            ivCompanyAttestation.setText(R.string.str_company_create_not_attested);
        }
    }

    private void showLicense() {
        // An empty path shows the placeholder text and arrow; a set path swaps the arrow for a
        // preview of the local image.
        if (StringUtils.isEmpty(licensePath)) {
            tvCompanyLicense.setText(R.string.str_company_create_license_none);
            ivCompanyLicense.setVisibility(View.GONE);
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            tvCompanyLicense.setText(R.string.str_company_create_license_done);
            ivCompanyLicense.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.GONE);
            ImageLoaderUtils.getInstance().display(getApplicationContext(), licensePath, ivCompanyLicense);
        }
    }

    @Override
    @OnClick({R.id.ll_company_manage_company_name, R.id.tviv_company_manage_company_name_address,
            R.id.tviv_company_manage_company_name_register_no, R.id.rl_emcc_company_manage_company_license,
            R.id.btn_company_attestation_submit})
    public void onClick(View v) {
        // The base class gets the click first; the switch below handles only the five ids in the
        // annotation, and any other id falls through untouched.
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_company_manage_company_name:
                // Each text field opens the same editor with a title, hint, current value and a
                // TEXTNUM_KEY value, 30 here and for the registration number, 100 for the address.
                intent = new Intent(mActivity, TextEditActivity.class);
                intent.putExtra(TextEditActivity.TITLE_KEY, getString(R.string.str_company_create_name));
                intent.putExtra(TextEditActivity.HINT_KEY, getString(R.string.str_input_create_company_name));
                intent.putExtra(TextEditActivity.CONTENT_KEY, companyName);
                intent.putExtra(TextEditActivity.TEXTNUM_KEY, 30);
                startActivityForResult(intent, REQUEST_NAME);
                break;
            case R.id.tviv_company_manage_company_name_address:
                intent = new Intent(mActivity, TextEditActivity.class);
                intent.putExtra(TextEditActivity.TITLE_KEY, getString(R.string.str_company_create_address));
                intent.putExtra(TextEditActivity.HINT_KEY, getString(R.string.str_company_create_address_hint));
                intent.putExtra(TextEditActivity.CONTENT_KEY, address);
                intent.putExtra(TextEditActivity.TEXTNUM_KEY, 100);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.tviv_company_manage_company_name_register_no:
                intent = new Intent(mActivity, TextEditActivity.class);
                intent.putExtra(TextEditActivity.TITLE_KEY, getString(R.string.str_company_create_register_no));
                intent.putExtra(TextEditActivity.HINT_KEY, getString(R.string.str_company_create_register_no_hint));
                intent.putExtra(TextEditActivity.CONTENT_KEY, registerNo);
                intent.putExtra(TextEditActivity.TEXTNUM_KEY, 30);
                startActivityForResult(intent, REQUEST_REGISTER_NO);
                break;
            case R.id.rl_emcc_company_manage_company_license:
                // The upload screen gets the current path and hands back the new one under the
                // same UPLOADING_IMG key.
                intent = new Intent(mActivity, CreateEnterpriseUploadingLicenseActivity.class);
                intent.putExtra(CreateEnterpriseUploadingLicenseActivity.UPLOADING_IMG, licensePath);
                startActivityForResult(intent, REQUEST_LICENSE);
                break;
            case R.id.btn_company_attestation_submit:
                submitWithCheck();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves every field and view as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NAME:
                // A null or empty reply becomes "", otherwise the text is trimmed, so "  abc " is
                // stored and shown as "abc"; a reply of only spaces ends up as "" and later fails
                // the empty check.
                companyName = StringUtils.isEmpty(data.getStringExtra(TextEditActivity.RETURN_TEXT)) ? ""
                        : data.getStringExtra(TextEditActivity.RETURN_TEXT).trim();
                tvCompanyManageCompanyName.setText(companyName);
                break;
            case REQUEST_ADDRESS:
                address = StringUtils.isEmpty(data.getStringExtra(TextEditActivity.RETURN_TEXT)) ? ""
                        : data.getStringExtra(TextEditActivity.RETURN_TEXT).trim();
                tvivCompanyManageCompanyNameAddress.setText(address);
                break;
            case REQUEST_REGISTER_NO:
                registerNo = StringUtils.isEmpty(data.getStringExtra(TextEditActivity.RETURN_TEXT)) ? ""
                        : data.getStringExtra(TextEditActivity.RETURN_TEXT).trim();
                tvivCompanyManageCompanyNameRegisterNo.setText(registerNo);
                break;
            case REQUEST_LICENSE:
                // The path is taken as returned, without trimming; if the extra is absent it
                // becomes null and showLicense falls back to the no-license state.
                licensePath = data.getStringExtra(CreateEnterpriseUploadingLicenseActivity.UPLOADING_IMG);
                showLicense();
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure shows a toast: with a group, name and
     * address but no registration number, the user sees the registration hint even if the license
     * is also missing.
     */
    private void submitWithCheck() {
        if (group == null) {
            showShortToast(getString(R.string.str_error));
        } else if (StringUtils.isEmpty(companyName)) {
            showShortToast(getString(R.string.str_input_create_company_name));
        } else if (StringUtils.isEmpty(address)) {
            showShortToast(getString(R.string.str_company_create_address_hint));
        } else if (StringUtils.isEmpty(registerNo)) {
            showShortToast(getString(R.string.str_company_create_register_no_hint));
        } else if (StringUtils.isEmpty(licensePath)) {
            showShortToast(getString(R.string.str_company_create_license_none));
        } else {
            submit();
        }
    }

    /**
     * 提交企业认证（表单，营业执照作为文件licenseFile上传）
     */
    private void submit() {
        // The license file is read into a Bitmap through Bimp before anything is shown; an
        // IOException is folded into the same null case, which stops with a toast and leaves the
        // form as it was.
        Bitmap license;
        try {
            license = Bimp.revitionImageSize(licensePath);
        } catch (IOException e) {
            license = null;
        }
        if (license == null) {
            showShortToast("营业执照图片读取失败，请重新上传");
            return;
        }
        // The dialog appears only once the image is in hand, so the early return above never has
        // to dismiss it.
        progressDialog.show();
        // Text parts of the form: the organisation id from group, the three edited values and the
        // logged-in user's code as operator.
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", group.getId());
        map.put("name", companyName);
        map.put("address", address);
        map.put("registerNo", registerNo);
        map.put("operator", mApplication.getLoginUser().getCode());
        // Files go as a list of name-to-Bitmap maps; here one map carries the license under the
        // part name licenseFile.
        List<Map<String, Bitmap>> fileList = new ArrayList<>();
        Map<String, Bitmap> file = new HashMap<>();
        file.put("licenseFile", license);
        fileList.add(file);
        postFormForImgBitmapEntity("http://www.server.example/ucenter/ent/authentication/create", map, fileList,
                new CallBack<MessagesEntity>() {
                    @Override
                    public void onSuccess(MessagesEntity data) {
                        // Both callbacks guard the dismiss with isShowing, so a dialog that is
                        // already closed is left alone.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The broadcast tells any registered receivers about the new
                        // authentication; finish then removes this form so Back does not return to
                        // it from the result screen.
                        sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_ENTERPRISE_AUTHENTICACTION"));
                        startActivity(CreateEnterpriseAuthenticactionShowActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The entered values stay in place, so the user can correct them and
                        // submit again; the toast shows the message passed to the callback.
                        showShortToast(message);
                    }
                });
    }
}
