/*
 * Lets the user choose a business licence image from the camera or the album through an action
 * sheet, shows it, and returns its path to the calling page on finish. The path comes in and goes
 * out under the same UPLOADING_IMG extra, so an image picked earlier is shown again when the page
 * reopens. With isCutter off, a picked image arrives through onImgNoCutterSelected as a File. That
 * callback updates imgPath, sets isUpdate and refreshes the preview. isUpdate decides whether the
 * left button asks before closing. No network request is made here.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;

import java.io.File;

/**
 * 创建企业上传营业执照的页面
 * 不需要实现异步数据请求，只要在用户点击完成按钮的时候把这个图片传递给上一个页面就可以了
 */
public class CreateEnterpriseUploadingLicenseActivity extends BasePickImgActivity {
    private static String TAG = CreateEnterpriseUploadingLicenseActivity.class.getSimpleName();
    @BindView(R.id.ll_create_enterprise_uploading_license_show)
    LinearLayout llUploadingLicenseShow;
    @BindView(R.id.iv_create_enterprise_uploading_license)
    ImageView ivUploadingLicense;

    /** 提交成功之后携带的参数*/
    public final static String UPLOADING_IMG = "uploading_license";

    private EmccActionSheetDialog dialog = null;

    private EmccAlertDialog alert = null;

    /**
     * Becomes true only when an image is picked on this page; a path passed in through the Intent
     * leaves it false.
     */
    private boolean isUpdate = false;

    /**
     * Null when the Intent has no extra; it is returned unchanged on finish, so the caller can
     * receive null.
     */
    private String imgPath;

    @Override
    protected void initPreViewAction() {
        // Reads the same key that onClick later writes into the result Intent.
        imgPath = getIntent().getStringExtra(UPLOADING_IMG);
        // Cleared here, before the views exist, so the inherited picker uses the no-crop path;
        // that is why only onImgNoCutterSelected below does any work.
        isCutter = false;
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_create_enterprise_uploading_license);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back,
                getString(R.string.str_emcc_company_manage_company_name_license),
                getString(R.string.str_finish));
        initDialog();
        // Shows a path that came in through the Intent straight away.
        setImgShow();
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void setListener() {
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int picId) {

            }

            @Override
            public void onImgNoCutterSelected(File file) {
                // Marks a new pick so that leaving by the left button asks for confirmation.
                isUpdate = true;
                imgPath = file.getAbsolutePath();
                setImgShow();
            }
        };
    }

    /**
     * 设置图片
     */
    private void setImgShow() {
        // With no path, the placeholder layout stays visible and the image view is left as in the
        // layout.
        if (!StringUtils.isEmpty(imgPath)) {
            llUploadingLicenseShow.setVisibility(View.GONE);
            ivUploadingLicense.setVisibility(View.VISIBLE);
            ImageLoaderUtils.getInstance().display(getApplicationContext(), imgPath,
                    ivUploadingLicense);
        }
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // Back cannot cancel the sheet, but a touch outside it can.
        dialog = new EmccActionSheetDialog(mActivity)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(
                        getString(R.string.str_emcc_company_manage_company_logo_photo),
                        EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The two sheet items differ only in the request code they pass to
                                // startSystemIntent: 100 here and 101 for the album item.
                                startSystemIntent(100);
                            }
                        })
                .addSheetItem(
                        getString(R.string.str_emcc_company_manage_company_logo_album),
                        EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(101);
                            }
                        });
        //初始化弹框
        alert = new EmccAlertDialog(mActivity).builder();
        // Confirming the prompt closes the page without setting a result; the cancel listener is
        // empty.
        alert.setMsg(getString(R.string.str_emcc_company_manage_company_create_title))
                .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The annotation wires only the upload button, as the ViewBinding shows; the leftlayout and
     * rightlayout cases are not connected by it.
     */
    @OnClick(R.id.btn_create_enterprise_uploading_license)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                // Only an image picked on this page triggers the prompt; otherwise the page closes
                // with no result set.
                if (isUpdate) {
                    alert.show();
                } else {
                    finish();
                }
                break;
            case R.id.rightlayout:
                // Finish always reports RESULT_OK, even when no image was chosen and imgPath is
                // null.
                Intent intent = new Intent();
                intent.putExtra(UPLOADING_IMG, imgPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_create_enterprise_uploading_license:
                dialog.show();
                break;
            default:
                break;
        }
    }
}
