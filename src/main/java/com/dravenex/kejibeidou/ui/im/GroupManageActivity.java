/*
 * Edits a chat group's name, logo and introduction and saves them through TCChatManager.editGroup.
 * initData reads a TCGroup from the "group" extra and fills the logo and name views, so the views
 * bound in initViews must exist before it runs. A new logo arrives cropped in imgSelectedListener,
 * which writes it to a cache file, stores that path in logoPath and sets isChanged. The
 * introduction is edited in TextEditActivity and comes back through onActivityResult. A
 * right_text_btn click calls editGroup only when something differs, and mListener then dismisses
 * the progress dialog, shows a toast and, on success, broadcasts refresh actions and closes the
 * screen.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ImageUtil;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;
import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCGroup;

import java.io.File;
import java.util.Date;

public class GroupManageActivity extends BasePickImgActivity{

    private final static String TAG = GroupManageActivity.class.getSimpleName();
    @BindView(R.id.img_group_manage_logo)
    ImageView imgLogo;
    @BindView(R.id.iitv_group_manage_name)
    InputItemTextView iitvName;
    @BindView(R.id.sitv_group_manage_introduce)
    SelectItemTextView sitveIntroduce;
    @BindView(R.id.img_group_manage_takephoto)
    ImageView imgTakephoto;


    /**
     * Holds the launching intent in initData and is later overwritten with the intent that opens
     * TextEditActivity.
     */
    private Intent intent;
    private EmccActionSheetDialog sheetDialog;
    private TCGroup mGroup;
    /**
     * name, intro and logoPath start empty, so a save without a picked image passes "" as the logo
     * path to editGroup.
     */
    private String name = "";
    private String intro = "";
    private String logoPath = "";
    /**
     * Set by a logo pick or by the save-time comparison, and never reset; once true, the next save
     * always calls editGroup.
     */
    private boolean isChanged = false;
    /**
     * Created at the end of initData and shown only while editGroup is running.
     */
    private Dialog progressDialog;

    /**
     * Receives the result of the editGroup call made on save.
     */
    private TCBaseListener mListener = new TCBaseListener() {

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onError(final TCError error) {
            // On failure the screen stays open with the user's edits kept, so saving can be tried
            // again.
            LogUtils.i(TAG, error.errorMessage);
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast(error.errorMessage);
                }
            });
        }

        @Override
        public void doComplete() {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            // the SDK answers on its own thread: the toast is shown on the UI thread, as in onError
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShortToast(R.string.edit_group_success);
                }
            });

            // The group id rides along so that a receiver of the detail refresh can tell which
            // group changed.
            Intent intent = new Intent("com.cynora.thinkchat.intent.action.ACTION_REFRESH_GROUP_DETAIL");
            intent.putExtra("groupid", mGroup.getGroupID());
            mActivity.sendBroadcast(intent);

            //发送广播给 通讯录 群组界面 更新
            mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_CONTACT_GROUP_ACTION"));

            // The screen closes only on success; onError leaves it open.
            finish();
        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setText(getString(R.string.str_cancel), getString(R.string.edit_group_info), getString(R.string.str_save));
        intent = getIntent();
        // If the extra is missing, mGroup stays null, name and intro stay "", and the views keep
        // their layout defaults.
        mGroup = (TCGroup) intent.getSerializableExtra("group");
        if (mGroup != null) {
            // An empty large-logo URL falls back to the default header drawable; otherwise the URL
            // string is loaded.
            ImageLoader.getInstance().display(this, TextUtils.isEmpty(mGroup.getGroupLogoLarge()) ? R.drawable.img_group_default_header : mGroup.getGroupLogoLarge(), imgLogo);
            name = mGroup.getGroupName();
            intro = mGroup.getGroupDescription();
            iitvName.setText(name);
            checkGroupType();

        }
        initDialog();
        setCropConfig(true, 1, 0, 3, false, 1, 1, 1080, 1080);
        progressDialog = getProgressDialog("", "加载中...");
    }

    /**
     * Shows the name row only when the extend map is null or extType is "2", "99" or an unlisted
     * value. For example, extType "4" hides it and "7" shows it. A hidden row still holds the name
     * set in initData, so a save sends that name unchanged.
     */
    private void checkGroupType() {
        if (mGroup.getExtendMap() != null) {
            if (TextUtils.isEmpty(mGroup.getExtendMap().get("extType"))) {
                iitvName.setVisibility(View.GONE);
            } else {
                String groupType = mGroup.getExtendMap().get("extType");
                if (groupType.equals("1")) {
                    iitvName.setVisibility(View.GONE);
                } else if (groupType.equals("2")) {
                    iitvName.setVisibility(View.VISIBLE);
                } else if (groupType.equals("3")){
                    iitvName.setVisibility(View.GONE);
                } else if (groupType.equals("4")){
                    iitvName.setVisibility(View.GONE);
                } else if (groupType.equals("5")){
                    iitvName.setVisibility(View.GONE);
                } else if (groupType.equals("99")) {
                    iitvName.setVisibility(View.VISIBLE);
                } else {
                    iitvName.setVisibility(View.VISIBLE);
                }
            }
        } else {
            iitvName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri uri, int id) {
                // The file name comes from the current time in milliseconds, so each pick writes a
                // new file and logoPath keeps only the latest one.
                logoPath = FileUtil.getCacheDownloadDir(mActivity) + new Date().getTime() + ".jpg";
                //存储裁剪图片
                ImageUtil.saveBitmapToFile(bitmap, logoPath);
                imgLogo.setImageBitmap(bitmap);
                // Marks the group as changed even when name and introduction match the original,
                // so the new logo alone triggers editGroup.
                isChanged = true;
            }

            @Override
            public void onImgNoCutterSelected(File tempFile) {
            }
        };
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick({R.id.leftlayout, R.id.img_group_manage_takephoto, R.id.sitv_group_manage_introduce, R.id.right_text_btn})
    public void onClick(View view) {
        // leftlayout has no case of its own, so its click reaches only super.onClick.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_group_manage_takephoto:
                sheetDialog.show();
                break;
            case R.id.sitv_group_manage_introduce:
                intent = new Intent(mActivity, TextEditActivity.class);
                // An empty introduction sends no "content" extra, so the editor opens without
                // prefilled text.
                if (!StringUtils.isEmpty(intro)) {
                    intent.putExtra("content", intro);
                }
                intent.putExtra("title", "群介绍");
                intent.putExtra("hint", "请输入群介绍...");
                intent.putExtra("allow_null", false);
                intent.putExtra("textNum", 200);
                // 296 is the request code that onActivityResult matches.
                startActivityForResult(intent, 296);
                break;
            case R.id.right_text_btn:
                // The name is trimmed before checking, so "   " becomes "" and is rejected with a
                // toast, with no request sent.
                name = iitvName.getText().trim();
                if (TextUtils.isEmpty(name)) {
                    showShortToast("群名称不能为空！");
                    break;
                }
                // For example, if the name still equals "Team" but the introduction changed from
                // "a" to "b", isChanged becomes true and editGroup runs.
                if (!name.equals(mGroup.getGroupName()) || !intro.equals(mGroup.getGroupDescription())) {
                    isChanged = true;
                }
                if (isChanged) {
                    // The dialog is dismissed by mListener in both doComplete and onError.
                    progressDialog.show();
                    //编辑群组信息的接口
                    TCChatManager.getInstance().editGroup(mGroup.getGroupID(), name, logoPath, intro, null, mListener);
                } else {
                    // Nothing differs and no logo was picked, so the screen closes without calling
                    // editGroup.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves intro at its previous value.
        if (requestCode == 296 && resultCode == RESULT_OK) {
            intro = data.getStringExtra("text");
        }
    }

    /**
     * 初始化
     */
    private void initDialog() {
        // The sheet is not cancelable by the back key but closes on an outside touch. The first
        // item calls startSystemIntent(100) and the second startSystemIntent(101).
        sheetDialog = new EmccActionSheetDialog(mActivity).builder().setCancelable(false).setCanceledOnTouchOutside(true).addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black,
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
}
