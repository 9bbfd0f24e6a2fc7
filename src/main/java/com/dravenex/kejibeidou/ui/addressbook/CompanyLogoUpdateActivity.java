/*
 * Lets a user replace an organization's logo. The group entity comes from the launching intent,
 * and its current head image is shown in a square view. The change-logo button opens a two-item
 * sheet whose choices go to the picker in BasePickImgActivity. Each picked bitmap is previewed and
 * kept as the single entry of fileliList. The right title action posts that bitmap with the
 * organization id and user code. On success it broadcasts an intent action, returns RESULT_OK and
 * finishes.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyLogoUpdateActivity extends BasePickImgActivity {
    private static String TAG = CompanyLogoUpdateActivity.class.getSimpleName();
    private EmccActionSheetDialog mDialog = null;
    /**
     * Upload payload that holds at most one map, because each selection clears it before adding.
     * While it is empty nothing has been picked, and the upload is refused.
     */
    private List<Map<String, Bitmap>> fileliList = new ArrayList<>();
    /**
     * Organization being edited, read from the groupEntity extra. initImage and uploadImage both
     * dereference it, so the activity expects that extra to be present.
     */
    private AddressBookGroupDetailEntity group;
    private Dialog progressDialog;

    @BindView(R.id.iv_company_logo_update_img)
    ImageView mIvCompanyLogoUpdateImg;
    @BindView(R.id.btn_click_handle)
    Button btnSave;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_logo_update);
        // Binds the @BindView fields and the @OnClick handler, so it must follow setContentView
        // for the ids to exist in the inflated layout.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            group = (AddressBookGroupDetailEntity) bundle.getSerializable("groupEntity");
        }
        setText(getString(R.string.str_cancel), getString(R.string.str_emcc_company_manage_company_update_logo), getString(R.string.str_finish));
        btnSave.setText(getString(R.string.str_emcc_company_manage_company_update_logo));
        // Created once here and reused by uploadImage, whose callbacks dismiss it only if it is
        // still showing.
        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_manage_company_update_logo), getString(R.string.str_load));
        setImageLayoutParams();
        initDialog();
        initImage();
        // Hands crop settings to BasePickImgActivity here, before any sheet item can start a pick.
        setCropConfig(true, 1, 0, 3, false, 1.0f, 1.0f, 1080, 1080);
    }

    @Override
    protected void setListener() {
        // Assigned to the inherited imgSelectedListener field. onImgSelected previews the bitmap
        // and makes it the only upload entry, so picking twice sends just the latest image.
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int width) {
                mIvCompanyLogoUpdateImg.setImageBitmap(bitmap);
                Map<String, Bitmap> map = new HashMap<>();
                // The key logoFile names this bitmap inside the list handed to
                // postFormForImgBitmapEntity.
                map.put("logoFile", bitmap);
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

    /**
     * Only the change-logo button is listed here; rightlayout is not. super.onClick runs first for
     * every click.
     */
    @OnClick({R.id.btn_click_handle})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                // With nothing picked, the upload is refused and a toast asks for an image, so the
                // logo already on the server is never re-sent.
                if (fileliList.size() == 0) {
                    showShortToast("请先选择图片");
                } else {
                    uploadImage();
                }
                break;
            case R.id.btn_click_handle:
                // Shows the sheet built once in initDialog.
                mDialog.show();
                break;
        }
    }

    /**
     * Builds a sheet that is not cancelable but closes on an outside touch. The photo item calls
     * startSystemIntent(100) and the album item calls startSystemIntent(101).
     */
    private void initDialog() {
        mDialog = new EmccActionSheetDialog(mActivity).builder().setCancelable(false)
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

    private void setImageLayoutParams() {
        ViewGroup.LayoutParams params = mIvCompanyLogoUpdateImg.getLayoutParams();
        // The square's side is the screen width less 30; for example, a width of 1080 gives a 1050
        // by 1050 view.
        int w = mApplication.getScreenWidth() - 30;
        params.height = w;
        params.width = w;
        mIvCompanyLogoUpdateImg.setLayoutParams(params);
    }

    private void initImage() {
        // An empty head URL shows the bundled default company image. Otherwise the loader gets
        // that same drawable for both of its placeholder arguments.
        if (StringUtils.isEmpty(group.getHead())) {
            mIvCompanyLogoUpdateImg.setImageDrawable(getResources().getDrawable(R.drawable.img_default_company_header));
        } else {
            ImageLoaderUtils.getInstance().display(mActivity, group.getHead(), mIvCompanyLogoUpdateImg, R.drawable.img_default_company_header, R.drawable.img_default_company_header);
        }
    }

    private void uploadImage() {
        // Shown before the request and dismissed in both callbacks, each guarded by isShowing.
        progressDialog.show();
        String url = "http://www.appserver.example/ucenter/exgroup/updateGroupLogo";
        Map<String, Object> map = new HashMap<>();
        // The form fields are the organization id and the logged-in user's code; the bitmap
        // travels separately in fileliList.
        map.put("orgId", group.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        postFormForImgBitmapEntity(url, map, fileliList, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Broadcasts this action before the screen closes, so receivers registered for it
                // hear that the logo changed.
                sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE"));
                // Empties the payload, toasts the server's message and returns RESULT_OK so the
                // caller can tell the update succeeded.
                fileliList.clear();
                showShortToast(data.getMsg());
                setResult(RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only error type 4099 shows the server's message. Any other failure just closes
                // the progress dialog and keeps the picked image, so the user can tap the title
                // action again.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }
}
