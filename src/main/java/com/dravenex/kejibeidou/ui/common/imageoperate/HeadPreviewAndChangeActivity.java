/*
 * Shows a user's avatar at full size and lets the user replace it. showImagePrivew starts the
 * activity with the image URL and title extras, which initPreViewAction reads. initData displays
 * the image, or a default drawable when the URL is empty, and hands an image-selected callback and
 * crop settings to the BasePickImgActivity base. Tapping the right layout opens an action sheet
 * that offers the camera or the album. A selected bitmap replaces the preview and is uploaded; on
 * success the new URL is written to the in-memory and stored login user and announced by
 * broadcast.
 */
package com.dravenex.kejibeidou.ui.common.imageoperate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.LoginUserEntity;
import com.dravenex.kejibeidou.entity.UploadGraphics;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/**
 * 这个类中的特殊说明
 * BUNDLE_KEY_TITLE:这个字段是显示大图之后,和修改头像的label值
 * BUNDLE_KEY_IMAGES：这个值为需要显示图片的地址
 */
public class HeadPreviewAndChangeActivity extends BasePickImgActivity {
    public static final String TAG = HeadPreviewAndChangeActivity.class
            .getSimpleName();

    /**
     * These keys are shared by showImagePrivew, which writes the extras, and initPreViewAction,
     * which reads them.
     */
    public static final String BUNDLE_KEY_IMAGES = "bundle_key_image";
    public static final String BUNDLE_KEY_TITLE = "bundle_key_title";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.photoView_head)
    PhotoView photoViewHead;
    @BindView(R.id.ll_load_again)
    LinearLayout llLoadAgain;
    @BindView(R.id.leftlayout)
    RelativeLayout leftlayout;
    @BindView(R.id.rightlayout)
    RelativeLayout rightlayout;

    private EmccActionSheetDialog sheetDialog;

    private String imageUrl;
    private String titleStr;
    /**
     * Holds only the most recently selected image, which the next upload sends.
     */
    private List<Map<String, Bitmap>> graphicsList = new ArrayList<>();
    private Dialog dialog;

    @Override
    protected void initPreViewAction() {
        imageUrl = getIntent().getStringExtra(BUNDLE_KEY_IMAGES);
        titleStr = getIntent().getStringExtra(BUNDLE_KEY_TITLE);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_head_change_preview);
        ButterKnife.bind(this);
    }



    @Override
    protected void initData() {

        // The dialog is created here, so uploadGraphics depends on initData having run first.
        dialog = getProgressDialog("","图片上传中...");

        title.setText(titleStr);
        // The ternary passes either a drawable resource id or the URL string to the same display
        // call.
        ImageLoader.getInstance().display(
                BaseApplication.getBaseApplication(),
                (TextUtils.isEmpty(imageUrl)) ? R.drawable.img_default_header
                        : imageUrl, photoViewHead);

        //注入回调
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int picId) {
                //设置本地图片
                photoViewHead.setImageBitmap(bitmap);
                //上传到服务端
                Map<String,Bitmap> map = new HashMap<>();
                map.put("image",bitmap);
                graphicsList = new ArrayList<>();
                graphicsList.add(map);
                uploadGraphics();
            }

            @Override
            public void onImgNoCutterSelected(File file) {
                Log.e("","");
            }
        };
        // The same nine-argument settings order is used by UCropUtil.setCropConfig, where 1, 1 is
        // a square ratio and 1080, 1080 the maximum result size.
        setCropConfig(true, 1, 0, 3, false, 1,1,1080,1080);
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rightlayout})
    public void onClick(View view) {
        // The left layout closes the preview, and the right layout opens the change-avatar sheet.
        switch (view.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                initDialog();
                break;
        }

    }

    @Override
    protected void setMoreAction() {

    }

    public static void showImagePrivew(Context context, String imageUrl,
                                       String title) {
        Intent intent = new Intent(context, HeadPreviewAndChangeActivity.class);
        intent.putExtra(HeadPreviewAndChangeActivity.BUNDLE_KEY_IMAGES,
                imageUrl);
        intent.putExtra(HeadPreviewAndChangeActivity.BUNDLE_KEY_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * 修改头像
     */
    private void initDialog() {
        // The two sheet items differ only in the request code passed to startSystemIntent: 100 for
        // the camera and 101 for the album.
        sheetDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo),EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // 拍照
                        startSystemIntent(100);
                    }
                }).addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album),EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // 相册
                        startSystemIntent(101);
                    }
                });
        sheetDialog.show();
    }






    /**
     * 上传图片服务器
     */
    private void uploadGraphics() {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        dialog.show();
        String url = "http://www.portal-server.example/ucenter/user/uploadImage";//图片上传接口
        Map<String, Object> params = new HashMap<>();
        // The server identifies whose avatar this is by the logged-in user's code.
        params.put("userCode", mApplication.getLoginUser().getCode());//用户code

        postFormForImgBitmapEntity(url, params, graphicsList, new CallBack<UploadGraphics>() {
            @Override
            public void onSuccess(UploadGraphics data) {
                //返回图片的URL地址
                String graphics = data.getObj();
                //设置用户头像地址,同时本地保存
                mApplication.getLoginUser().setGraphicUrl(graphics);

                // The stored login result is read, updated with the new URL and written back, so
                // it agrees with the in-memory user set just above.
                LoginUserEntity loginUser = ChatCommon.getLoginResult(mActivity);
                loginUser.setGraphicUrl(graphics);
                ChatCommon.saveLoginResult(mActivity, loginUser);

                //发布广播,刷新数据
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_USER_IMG"));
                showShortToast("头像修改成功");
                dialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the message from the callback is shown, and the preview keeps the
                // locally chosen bitmap.
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }
}
