/*
 * Lets a user publish a product under an activity or, when a ProductEntity arrives in the intent,
 * edit that product and resubmit it. Intent extras are read before the layout exists, and initData
 * then either shows empty optional rows or copies the product into the form. The title,
 * enterprise, picture URL and HTML body live in string fields that the enterprise picker, the
 * image upload and the rich editor page fill in. publishProduct sends them to the create or edit
 * endpoint, chosen by whether product is null. On success it sends refresh and close broadcasts,
 * clears the related notifications and finishes with RESULT_OK.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.ProductEntity;
import com.dravenex.kejibeidou.entity.UploadFileResultEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.ui.application.activity.SelectEnterpriseActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 发布活动产品；带 "product" 时为修改审核未通过的产品并重新发布
 */
public class PublishProductOfActivitionActivity extends BasePickImgActivity {

    /**
     * 在活动管理页（whichPage 为 1）发布成功后发出，产品管理页切换到"已通过"并刷新
     */
    public static final String PUBLISH_PRODUCT_OF_MANAGE = "com.dravenex.kejibeidou.action.PUBLISH_PRODUCT_OF_MANAGE";

    /**
     * Request codes for the rich editor page and the enterprise picker; onActivityResult tells the
     * two results apart only by these values, so they must stay distinct.
     */
    private static final int REQUEST_CODE_HTML = 4097 + 4;
    private static final int REQUEST_CODE_ENTERPRISE = 4097 + 5;

    private InputItemTextView iitvTitle;
    private SelectItemTextView sitvEnterprise;
    private SelectItemTextView sitvPicture;
    private ImageView ivPicture;
    private TextView tvContent;
    private TextView tvHint;
    private RichEditor wvContent;

    private String activityCode;
    private String whichPage;//[1:活动管理进入  2：我参加的活动进入/编辑]
    private int tag;//88：从审核未通过的详情进入，发布后关闭详情页
    /**
     * Notification that opened this page; when present, it is deleted through the chat SDK after a
     * successful publish and a system message broadcast follows.
     */
    private TCNotifyVo notify;
    private ProductEntity product;//不为空时为编辑

    /**
     * Form values read by publishProduct. Each starts as an empty string, so an untouched optional
     * enterprise or picture is sent as an empty value.
     */
    private String title = "";
    private String enterpriseCode = "";
    private String enterpriseName = "";
    private String picture = "";
    private String contentHtml = "";

    private EmccActionSheetDialog picDialog;
    private Dialog progressDialog;
    private Dialog uploadPicDialog;
    /**
     * Holds at most one picked bitmap under the key "image"; it is cleared and refilled on each
     * pick, so only the latest image is uploaded.
     */
    private List<Map<String, Bitmap>> graphicsList = new ArrayList<Map<String, Bitmap>>();

    @Override
    protected void initPreViewAction() {
        activityCode = getIntent().getStringExtra("activityCode");
        whichPage = getIntent().getStringExtra("whichPage");
        tag = getIntent().getIntExtra("tag", -1);
        notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
        product = (ProductEntity) getIntent().getSerializableExtra("product");
        // When editing without an activityCode extra, the product's own activity code is used so
        // the edit request still carries one.
        if (product != null && StringUtils.isEmpty(activityCode)) {
            activityCode = product.getActivityCode();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_publish_product_of_activition);
        iitvTitle = (InputItemTextView) findViewById(R.id.iitv_publish_product_title);
        sitvEnterprise = (SelectItemTextView) findViewById(R.id.sitv_publish_product_enterprise);
        sitvPicture = (SelectItemTextView) findViewById(R.id.sitv_publish_product_picture);
        ivPicture = (ImageView) findViewById(R.id.iv_publish_product_picture);
        tvContent = (TextView) findViewById(R.id.tv_publish_product_content);
        tvHint = (TextView) findViewById(R.id.tv_publish_product_hint);
        wvContent = (RichEditor) findViewById(R.id.wv_publish_product_content);
        sitvEnterprise.setOnClickListener(this);
        sitvPicture.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        tvHint.setOnClickListener(this);
        //内容只在富文本编辑页修改，这里仅展示，点击进入编辑
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    editContent();
                }
                // Returning true consumes every touch, so the rich view never takes focus or shows
                // a keyboard; only ACTION_UP opens the editor, so one tap opens it once rather
                // than on every move event.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The caption differs between create and edit, but both show the same publish text on the
        // right, whose clicks reach onClick as R.id.rightlayout.
        if (product == null) {
            setRightText(R.drawable.back, getString(R.string.publish_product_title), getString(R.string.publish_report_publish));
        } else {
            setRightText(R.drawable.back, getString(R.string.publish_product_edit_title), getString(R.string.publish_report_publish));
        }
        progressDialog = getProgressDialog("", "");
        setCropConfig(false, 1, 2, 3, false, 4f, 3f, 1080, 1920);
        initPicDialog();

        if (product == null) {
            sitvEnterprise.setTextHintColor(false, getString(R.string.publish_report_optional));
            sitvPicture.setTextHintColor(false, getString(R.string.publish_report_optional));
            showContent();
        } else {
            setProductData(product);
        }
    }

    @Override
    protected void setListener() {
        // Each cropped image replaces the previous one in graphicsList and is uploaded at once;
        // the picture field changes only when that upload succeeds.
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri mUri, int mPictureId) {
                graphicsList.clear();
                Map<String, Bitmap> map = new HashMap<String, Bitmap>();
                map.put("image", bitmap);
                graphicsList.add(map);
                uploadGraphics();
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                // Publishing starts only when checkData passes; checkData also stores the trimmed
                // title in the title field that publishProduct reads.
                if (checkData()) {
                    publishProduct();
                }
                break;
            case R.id.sitv_publish_product_enterprise:
                // The picker receives the activity code and entry page; its choice comes back in
                // onActivityResult under REQUEST_CODE_ENTERPRISE.
                Intent intent = new Intent(mActivity, SelectEnterpriseActivity.class);
                intent.putExtra("activityCode", activityCode);
                intent.putExtra("whichPage", whichPage);
                startActivityForResult(intent, REQUEST_CODE_ENTERPRISE);
                break;
            case R.id.sitv_publish_product_picture:
                picDialog.show();
                break;
            case R.id.tv_publish_product_content:
            case R.id.tv_publish_product_hint:
                editContent();
                break;
        }
    }

    private void editContent() {
        // The current HTML goes to the editor so editing continues from it; the edited HTML
        // returns under REQUEST_CODE_HTML.
        Intent intent = new Intent(mActivity, EmccRichEditorActivity.class);
        intent.putExtra("Html", contentHtml);
        startActivityForResult(intent, REQUEST_CODE_HTML);
    }

    /**
     * 编辑时填入原产品内容
     */
    private void setProductData(ProductEntity productEntity) {
        iitvTitle.setText(productEntity.getTitle());
        // An enterprise code without a name still shows the generic set text, so the row does not
        // look empty while a code will be sent.
        if (StringUtils.isEmpty(productEntity.getEnterpriseCode())) {
            sitvEnterprise.setTextHintColor(false, getString(R.string.publish_report_optional));
        } else {
            enterpriseCode = productEntity.getEnterpriseCode();
            enterpriseName = productEntity.getEnterpriseName();
            sitvEnterprise.setTextHintColor(false, StringUtils.isEmpty(enterpriseName) ? getString(R.string.has_setted) : enterpriseName);
        }
        if (StringUtils.isEmpty(productEntity.getPicture())) {
            sitvPicture.setTextHintColor(false, getString(R.string.publish_report_optional));
        } else {
            picture = productEntity.getPicture();
            sitvPicture.setTextHintColor(false, getString(R.string.has_setted));
            ivPicture.setVisibility(View.VISIBLE);
            ImageLoaderUtils.getInstance().loadImage(mApplication, picture, ivPicture);
        }
        // Null content becomes an empty string, so checkData and showContent both treat it as a
        // missing body and the hint is shown.
        contentHtml = productEntity.getContent();
        if (StringUtils.isEmpty(contentHtml)) {
            contentHtml = "";
        }
        showContent();
    }

    private void showContent() {
        // Shows the hint when there is no body and the read-only rich view otherwise; tapping
        // either one opens the editor.
        if (StringUtils.isEmpty(contentHtml)) {
            tvHint.setVisibility(View.VISIBLE);
            wvContent.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.GONE);
            wvContent.setVisibility(View.VISIBLE);
            wvContent.setHtml(contentHtml);
        }
    }

    /**
     * Checks title, then body, then activity code; the first failure shows its toast and returns
     * false. The activity code is required only for a new product, since an edit is identified by
     * the product code.
     */
    private boolean checkData() {
        title = iitvTitle.getText().trim();
        if (TextUtils.isEmpty(title)) {
            showShortToast(R.string.publish_product_title_empty);
        } else if (StringUtils.isEmpty(contentHtml)) {
            showShortToast(R.string.publish_product_content_empty);
        } else if (product == null && StringUtils.isEmpty(activityCode)) {
            showShortToast(getString(R.string.str_error));
        } else {
            return true;
        }
        return false;
    }

    private void publishProduct() {
        progressDialog.show();
        String url;
        Map<String, Object> params = new HashMap<String, Object>();
        // Every field is sent, with empty strings for an unset picture or enterprise; only the
        // edit request adds the product code.
        params.put("userCode", mApplication.getLoginUser().getCode());
        params.put("activityCode", activityCode);
        params.put("title", title);
        params.put("content", contentHtml);
        params.put("picture", picture);
        params.put("enterpriseCode", enterpriseCode);
        params.put("whichPage", whichPage);
        if (product == null) {
            url = ServerUrl.PRODUCT_CREATE;
        } else {
            url = ServerUrl.PRODUCT_EDIT;
            params.put("code", product.getCode());
        }
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                progressDialog.dismiss();
                showShortToast(R.string.publish_product_success);
                // The manage page is told to switch and refresh only for whichPage "1"; the
                // product list and activity manage list refreshes go out in every case.
                if ("1".equals(whichPage)) {
                    sendBroadcast(new Intent(PUBLISH_PRODUCT_OF_MANAGE));
                }
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PRODUCT_LIST"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));
                if (tag == 88) {
                    //关闭产品详情页
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
                }
                if (notify != null) {
                    TCChatManager.getInstance().deleteNotify(notify);
                    sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                }
                // Clears stored chat notifications of type "20" for this product once it is
                // resubmitted; a new product has no code and skips this.
                if (product != null && !StringUtils.isEmpty(product.getCode())) {
                    ChatManageActivity.deleteNotifyBaseOperation("20", product.getCode());
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only errorType 4099 shows the server's message; any other failure just closes
                // the progress dialog and leaves the form as it was, so the user can try again.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    private void uploadGraphics() {
        // A new progress dialog is created per upload; the picture field and preview change only
        // when the server answers state SUCCESS, so a failed upload keeps the previous picture.
        uploadPicDialog = getProgressDialog(getString(R.string.publish_product_picture), getString(R.string.rich_editor_uploading));
        uploadPicDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", mApplication.getLoginUser().getCode());
        postFormForImgBitmapOnly(ServerUrl.UPLOAD_IMAGE, params, graphicsList, new CallBack<UploadFileResultEntity>() {
            @Override
            public void onSuccess(UploadFileResultEntity data) {
                uploadPicDialog.dismiss();
                if ("SUCCESS".equals(data.getState())) {
                    picture = data.getUrl();
                    sitvPicture.setTextHintColor(false, getString(R.string.has_setted));
                    ivPicture.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadImage(mApplication, picture, ivPicture);
                } else {
                    showShortToast(R.string.rich_editor_upload_failed);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                uploadPicDialog.dismiss();
                showShortToast(message);
            }
        });
    }

    private void initPicDialog() {
        // The two sheet items start the base class's camera or album pick; the cropped result then
        // reaches imgSelectedListener.
        picDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(INTENT_PHOTO_FROM_CAREMA);
                            }
                        }).addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(INTENT_PHOTO_FROM_ALBUM);
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor result counts only with result code 258 and non-null data; any other result
        // code leaves contentHtml and the view unchanged.
        if (requestCode == REQUEST_CODE_HTML && resultCode == 258 && data != null) {
            contentHtml = data.getStringExtra("Html");
            if (StringUtils.isEmpty(contentHtml)) {
                contentHtml = "";
            }
            showContent();
        } else if (requestCode == REQUEST_CODE_ENTERPRISE && resultCode == RESULT_OK && data != null) {
            enterpriseCode = data.getStringExtra("enterpriseCode");
            enterpriseName = data.getStringExtra("enterpriseName");
            sitvEnterprise.setTextHintColor(false, enterpriseName);
        }
    }
}
