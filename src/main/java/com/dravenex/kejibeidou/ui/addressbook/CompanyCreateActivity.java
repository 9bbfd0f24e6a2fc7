package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailData;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.ui.common.multilpicselect.Bimp;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建企业：一次填写企业名称、简称、注册号、地址，上传LOGO（裁剪）和营业执照后保存。
 * 创建成功后发出企业已创建的广播，进入{@link CreateEnterpriseAccomplishActivity}。
 */
public class CompanyCreateActivity extends BasePickImgActivity {

    private static final int PIC_LOGO = 1;
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_LICENSE = 2;

    @BindView(R.id.btn_click_handle)
    Button btnSave;
    @BindView(R.id.tviv_company_manage_company_name)
    TextCommonItemView tvivCompanyManageCompanyName;
    @BindView(R.id.tviv_company_manage_company_name_short)
    TextCommonItemView tvivCompanyManageCompanyNameShort;
    @BindView(R.id.tviv_company_manage_company_name_register_no)
    TextCommonItemView tvivCompanyManageCompanyNameRegisterNo;
    @BindView(R.id.tviv_company_manage_company_name_address)
    SelectCommonItemView tvivCompanyManageCompanyNameAddress;
    @BindView(R.id.iv_manage_company_up_img)
    ImageView ivManageCompanyUpImg;
    @BindView(R.id.iv_manage_company_license_img)
    ImageView ivManageCompanyLicenseImg;

    private Bitmap logo;
    private String licensePath;
    private String address = "";
    private Dialog progressDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_create);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_address_book_create_company), "");
        btnSave.setText(getString(R.string.str_save));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        setCropConfig(true, 1, 0, 3, false, 1.0f, 1.0f, 600, 600);
    }

    @Override
    protected void setListener() {
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int picId) {
                if (bitmap != null) {
                    logo = bitmap;
                    ivManageCompanyUpImg.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onImgNoCutterSelected(File file) {

            }
        };
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick({R.id.btn_click_handle, R.id.tviv_company_manage_company_name_address,
            R.id.iv_manage_company_up_img, R.id.iv_manage_company_license_img})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tviv_company_manage_company_name_address: {
                Intent intent = new Intent(mActivity, TextEditActivity.class);
                intent.putExtra(TextEditActivity.TITLE_KEY, getString(R.string.str_company_create_address));
                intent.putExtra(TextEditActivity.HINT_KEY, getString(R.string.str_company_create_address_hint));
                intent.putExtra(TextEditActivity.CONTENT_KEY, address);
                intent.putExtra(TextEditActivity.TEXTNUM_KEY, 100);
                startActivityForResult(intent, REQUEST_ADDRESS);
            }
            break;
            case R.id.iv_manage_company_up_img:
                isCutter = true;
                pickDialog(PIC_LOGO).show();
                break;
            case R.id.iv_manage_company_license_img: {
                Intent intent = new Intent(mActivity, CreateEnterpriseUploadingLicenseActivity.class);
                intent.putExtra(CreateEnterpriseUploadingLicenseActivity.UPLOADING_IMG, licensePath);
                startActivityForResult(intent, REQUEST_LICENSE);
            }
            break;
            case R.id.btn_click_handle:
                saveWithCheck();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK || intent == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            String text = intent.getStringExtra(TextEditActivity.RETURN_TEXT);
            address = text == null ? "" : text.trim();
            tvivCompanyManageCompanyNameAddress.setText(address);
        } else if (requestCode == REQUEST_LICENSE) {
            licensePath = intent.getStringExtra(CreateEnterpriseUploadingLicenseActivity.UPLOADING_IMG);
            if (!StringUtils.isEmpty(licensePath)) {
                ImageLoaderUtils.getInstance().display(getApplicationContext(), licensePath, ivManageCompanyLicenseImg);
            }
        }
    }

    private void saveWithCheck() {
        String name = tvivCompanyManageCompanyName.getText();
        if (StringUtils.isEmpty(name)) {
            showShortToast(getString(R.string.str_input_create_company_name));
            return;
        }
        if (StringUtils.isEmpty(tvivCompanyManageCompanyNameRegisterNo.getText())) {
            showShortToast(getString(R.string.str_company_create_register_no_hint));
            return;
        }
        if (StringUtils.isEmpty(address)) {
            showShortToast(getString(R.string.str_company_create_address_hint));
            return;
        }
        List<Map<String, Bitmap>> fileList = new ArrayList<>();
        if (logo != null) {
            Map<String, Bitmap> logoFile = new HashMap<>();
            logoFile.put("logoFile", logo);
            fileList.add(logoFile);
        }
        if (!StringUtils.isEmpty(licensePath)) {
            try {
                Bitmap license = Bimp.revitionImageSize(licensePath);
                if (license != null) {
                    Map<String, Bitmap> licenseFile = new HashMap<>();
                    licenseFile.put("licenseFile", license);
                    fileList.add(licenseFile);
                }
            } catch (IOException e) {
                showShortToast("营业执照图片读取失败，请重新上传");
                return;
            }
        }
        save(name.trim(), fileList);
    }

    private void save(String name, List<Map<String, Bitmap>> fileList) {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("shortName", tvivCompanyManageCompanyNameShort.getText());
        map.put("registerNo", tvivCompanyManageCompanyNameRegisterNo.getText());
        map.put("address", address);
        map.put("operator", mApplication.getLoginUser().getCode());
        postFormForImgBitmapEntity("http://www.server.example/ucenter/ent/create", map, fileList,
                new CallBack<AddressBookGroupDetailData>() {
                    @Override
                    public void onSuccess(AddressBookGroupDetailData data) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE"));
                        AddressBookGroupDetailEntity group = data.getEnterprise();
                        if (group != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("group", group);
                            startActivity(CreateEnterpriseAccomplishActivity.class, bundle);
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        showShortToast(message);
                    }
                });
    }
}
