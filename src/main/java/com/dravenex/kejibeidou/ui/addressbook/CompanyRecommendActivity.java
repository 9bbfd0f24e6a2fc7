/*
 * Edits an organization's introduction, which is a cover picture plus an HTML description.
 * initPreViewAction reads the group entity from the intent, and initUi shows either the current
 * cover or an upload placeholder. The cover picker uses 2:1 crop fields and stores the chosen
 * bitmap as the only entry of fileliList. The description is edited in EmccRichEditorActivity and
 * written back into group. The right title action checks both parts, then posts the description
 * with any new picture and returns RESULT_OK on success.
 */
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
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.ui.application.EmccRichEditorActivity;
import com.dravenex.kejibeidou.ui.common.imageshow.ImagePreviewActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyRecommendActivity extends BasePickImgActivity {
    private static String TAG = CompanyRecommendActivity.class.getSimpleName();
    /**
     * Request code for the rich editor. onActivityResult switches on the result code instead, so
     * this value is not compared on return.
     */
    private final int RETURN_REFRESH = 10;
    private AddressBookGroupDetailEntity group;
    /**
     * Holds zero or one picked cover bitmap; an empty list means the stored cover is kept.
     */
    private List<Map<String, Bitmap>> fileliList = new ArrayList<>();
    private Dialog progressDialog;
    private EmccActionSheetDialog mDialog = null;

    @BindView(R.id.tv_company_recommend_logo)
    ImageView tvCompanyRecommendLogo;
    @BindView(R.id.tv_company_recommend_logo_uploading)
    ImageView tvCompanyRecommendLogoploading;
    @BindView(R.id.btn_company_recommend_uplogo)
    Button btnCompanyRecommendUplogo;
    @BindView(R.id.sctv_company_recommend_intro)
    SelectCommonItemView sctvCompanyRecommendIntro;

    @Override
    protected void initPreViewAction() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Read here so that initUi and the click handlers can use group; without the extra,
            // group stays null.
            group = (AddressBookGroupDetailEntity) bundle.getSerializable("groupEntity");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_recommend);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setText(getString(R.string.str_cancel), getString(R.string.str_emcc_company_manage_company_recommend), getString(R.string.str_finish));

        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_manage_company_recommend), getString(R.string.str_load));
        initDialog();
        initUi();

        // Sets the base-class crop fields to 2 and 1 and to 1200 and 600. Both pairs have the same
        // 2:1 proportion, since 1200 / 600 = 2 / 1.
        CROP_PERCENT_WIDTH = 2;
        CROP_PERCENT_HEIGHT = 1;
        CROP_WIDTH = 1200;
        CROP_HEIGHT = 600;

    }

    @Override
    protected void setListener() {
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int width) {
                // Swaps the upload placeholder for the real image view, as initUi does when a
                // cover already exists.
                tvCompanyRecommendLogoploading.setVisibility(View.GONE);
                tvCompanyRecommendLogo.setVisibility(View.VISIBLE);
                tvCompanyRecommendLogo.setImageBitmap(bitmap);
                Map<String, Bitmap> map = new HashMap<>();
                // descImg names the bitmap in the list passed to postFormForImgBitmapEntity.
                // Clearing first keeps only the latest pick.
                map.put("descImg", bitmap);
                fileliList.clear();
                fileliList.add(map);
            }

            @Override
            public void onImgNoCutterSelected(File file) {

            }
        };
    }

    @Override
    protected void setMoreAction() {

    }

    @OnClick({R.id.tv_company_recommend_logo, R.id.btn_company_recommend_uplogo, R.id.sctv_company_recommend_intro})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                checkData();
                break;
            case R.id.tv_company_recommend_logo:
                // Previews the cover URL stored on group. A picked bitmap that has not been
                // uploaded is not previewed, and the tap does nothing when no URL is stored.
                if (!StringUtils.isEmpty(group.getDescImg())) {
                    String[] imgs = new String[1];
                    imgs[0] = group.getDescImg();
                    ImagePreviewActivity.showImagePrivew(mActivity, 0, imgs, true);
                }
                break;
            case R.id.btn_company_recommend_uplogo:
                mDialog.show();
                break;
            case R.id.sctv_company_recommend_intro:
                Intent intent = new Intent(mActivity, EmccRichEditorActivity.class);
                // The current HTML goes to the editor under the key Html, the same key
                // onActivityResult reads back.
                intent.putExtra("Html", group.getDescription());
                startActivityForResult(intent, RETURN_REFRESH);
                break;
        }
    }

    private void initDialog() {
        mDialog = new EmccActionSheetDialog(CompanyRecommendActivity.this.mActivity).builder().setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(100);
                            }
                        }).addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(101);
                            }
                        });
    }

    private void initUi() {
        // Builds the summary from the description and 20 through getNoHTMLString. onActivityResult
        // rebuilds it the same way after editing.
        sctvCompanyRecommendIntro.setText(StringUtils.getNoHTMLString(group.getDescription(), 20));
        String imageUrl = group.getDescImg();
        // With no cover URL, shows the upload placeholder and the upload-cover label. Otherwise it
        // shows the loaded cover and the update-cover label.
        if (StringUtils.isEmpty(imageUrl)) {
            tvCompanyRecommendLogoploading.setVisibility(View.VISIBLE);
            tvCompanyRecommendLogo.setVisibility(View.GONE);
            btnCompanyRecommendUplogo.setText(getString(R.string.str_uploaging_cover));
        } else {
            tvCompanyRecommendLogoploading.setVisibility(View.GONE);
            tvCompanyRecommendLogo.setVisibility(View.VISIBLE);
            btnCompanyRecommendUplogo.setText(getString(R.string.str_update_cover));
            ImageLoaderUtils.getInstance().loadImage(mApplication, imageUrl, tvCompanyRecommendLogo);
        }
    }

    private void checkData() {
        // A cover is required, either newly picked or already stored. For example, an empty
        // fileliList with a stored descImg passes, and the upload then sends only the description.
        // An empty description is rejected next.
        if (fileliList.isEmpty() && StringUtils.isEmpty(group.getDescImg())) {
            showShortToast("企业介绍图片不能为空");
        } else if (StringUtils.isEmpty(group.getDescription())) {
            showShortToast("企业简介不能为空");
        } else {
            uploadIntro();
        }
    }

    private void uploadIntro() {
        // Dismissed in both callbacks, each guarded by isShowing.
        progressDialog.show();
        String url = "http://www.appserver.example/ucenter/exgroup/updateGroupDesc";
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", group.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        // Sends the description held in group, which the editor result may have replaced.
        map.put("description", group.getDescription());
        // fileliList may be empty here when the stored cover is being kept.
        postFormForImgBitmapEntity(url, map, fileliList, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Unlike the logo screen, success sends no broadcast: it toasts the server's
                // message, returns RESULT_OK and finishes.
                showShortToast(data.getMsg());
                setResult(RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only error type 4099 shows the message. Other failures close the dialog and keep
                // the edits, so the user can try again.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches result code 258 alone, whatever the request code. The returned Html replaces the
        // description in group, and uploadIntro sends that value later.
        switch (resultCode) {
            case 258:
                group.setDescription(data.getStringExtra("Html"));
                sctvCompanyRecommendIntro.setText(StringUtils.getNoHTMLString(group.getDescription(), 20));
                break;
        }
    }
}
