/*
 * Collects a patent's name, type, application state, optional cover image, tags, publish range and
 * rich-text description, then posts them to create or update a patent or a draft. initData relies
 * on selectRole, patent and patentCode already being set by initPreViewAction, and fills the form
 * from an existing PatentEntity when one was passed, which also locks the range. A cover is
 * uploaded as soon as it is picked, so only the returned URL is kept in imgUrl. Tags and
 * description come back from LabelEditActivity and EmccRichEditorActivity through
 * onActivityResult. Leaving goes through negativeVerify, publishing through verify, and both end
 * in uploadData or finish.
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
import com.dravenex.kejibeidou.constant.SystemNotifyType;
import com.dravenex.kejibeidou.entity.PatentEntity;
import com.dravenex.kejibeidou.entity.UploadFileResultEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.ui.common.LabelEditActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 发布专利 / 编辑专利
 * <p>
 * Extras: "select_role" (1 企业身份, 2 个人身份), "patent_deit" (true on the create shortcuts:
 * leaving a filled form then offers to save a draft), "patent" (the {@link PatentEntity} to
 * edit, from the details screens) and "notify" (the review notification that opened the check
 * screen; cleared once the patent is resubmitted).
 * </p>
 */
public class PublishPatentActivity extends BasePickImgActivity {

    /**
     * Intent extra keys; the "notify" extra is read by its literal in initPreViewAction.
     */
    private static final String SELECT_ROLE = "select_role";
    private static final String PATENT_DEIT = "patent_deit";
    private static final String PATENT = "patent";

    /**
     * Request codes that tell onActivityResult whether a tag list or an HTML description is
     * returning.
     */
    private static final int REQUEST_CODE_LABEL = 0x221;
    private static final int REQUEST_CODE_HTML = 0x222;

    private InputItemTextView iitvName;
    private SelectItemTextView sitvType;
    private SelectItemTextView sitvState;
    private SelectItemTextView sitvCover;
    private ImageView ivCover;
    private SelectItemTextView sitvTags;
    private SelectItemTextView sitvRange;
    private TextView tvContent;
    private TextView tvHint;
    /**
     * Only a preview of contentHtml; the description itself is edited in EmccRichEditorActivity.
     */
    private RichEditor wvContent;

    /**
     * Built once in initData and reused on every click, so their item handlers always write the
     * current fields.
     */
    private EmccActionSheetDialog picDialog;
    private EmccActionSheetDialog rangeDialog;
    private EmccActionSheetDialog typeDialog;
    private EmccActionSheetDialog stateDialog;
    private EmccActionSheetDialog dialogEdit;
    private Dialog progressDialog;
    private Dialog uploadPicDialog;

    /**
     * Sent as pubRole, and decides whether the range row is shown (only for 1).
     */
    private int selectRole;
    /**
     * Chooses negativeVerify's branch for a non-empty form: a draft sheet when true, a discard
     * confirmation when false.
     */
    private boolean patentEdit;
    private PatentEntity patent;
    /**
     * Deleted through the chat manager after a successful non-draft submit.
     */
    private TCNotifyVo notify;

    /**
     * Code of the patent being edited; empty for a new patent.
     */
    private String patentCode = "";
    /**
     * Index into {@link #type}; -1 until chosen.
     */
    private int patentType = -1;
    /**
     * Index into {@link #state}; -1 until chosen.
     */
    private int patentState = -1;
    /**
     * The position in these arrays is what is sent as type and patentState, so reordering them
     * changes the submitted values.
     */
    private String[] type = {"发明", "实用新型", "外观设计"};
    private String[] state = {"申请中", "已授权"};
    /**
     * Server URL of the uploaded cover, not a local path; empty means no cover and is sent as
     * such.
     */
    private String imgUrl = "";
    /**
     * Never null: both writers (onActivityResult and setPatentData) replace null with "", which
     * the trim() calls in negativeVerify and verify depend on.
     */
    private String contentHtml = "";
    /**
     * "1" shows the app_name label and "0" the enterprise label; sent as pubRange. initData resets
     * it to "0" unless the enterprise id is "1".
     */
    private String pushRange = "1";
    /**
     * Always an ArrayList, which the Serializable cast in onClick relies on; sent joined with
     * commas.
     */
    private List<String> labelList = new ArrayList<>();
    /**
     * The range can be chosen only while publishing a new patent.
     */
    private boolean isScope = true;

    @Override
    protected void initPreViewAction() {
        Intent intent = getIntent();
        if (intent != null) {
            selectRole = intent.getIntExtra(SELECT_ROLE, -1);
            patentEdit = intent.getBooleanExtra(PATENT_DEIT, false);
            patent = (PatentEntity) intent.getSerializableExtra(PATENT);
            notify = (TCNotifyVo) intent.getSerializableExtra("notify");
        }
        // A non-empty patentCode switches the title and uploadData's URLs from create to update.
        if (patent != null) {
            patentCode = patent.getCode() == null ? "" : patent.getCode();
            // An existing patent keeps the role it was published under.
            if (patent.getPubRole() != 0) {
                selectRole = patent.getPubRole();
            }
        }
        // Falls back to the personal role; e.g. no extra and a patent with pubRole 0 ends at 2.
        if (selectRole == -1) {
            selectRole = 2;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_publish_patent);
        iitvName = (InputItemTextView) findViewById(R.id.iitv_publish_patent_name);
        sitvType = (SelectItemTextView) findViewById(R.id.sitv_publish_patent_type);
        sitvState = (SelectItemTextView) findViewById(R.id.sitv_publish_patent_state);
        sitvCover = (SelectItemTextView) findViewById(R.id.sitv_publish_patent_cover);
        ivCover = (ImageView) findViewById(R.id.iv_publish_patent_cover);
        sitvTags = (SelectItemTextView) findViewById(R.id.sitv_publish_patent_tags);
        sitvRange = (SelectItemTextView) findViewById(R.id.sitv_publish_patent_range);
        tvContent = (TextView) findViewById(R.id.tv_publish_patent_content);
        tvHint = (TextView) findViewById(R.id.tv_publish_patent_hint);
        wvContent = (RichEditor) findViewById(R.id.re_publish_patent_content);
        //禁止触屏事件进入内容输入框
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The title follows patentCode: empty gives the publish title, otherwise the edit title.
        setRightText(R.drawable.back, getString(StringUtils.isEmpty(patentCode)
                ? R.string.publish1_publish_patent : R.string.publish1_edit_patent), getString(R.string.publish1_publish));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        setCropConfig(false, 1, 2, 3, false, 1.82f, 1.0f, 1080, 1920);

        // Compares against the literal id "1"; setPatentData may later replace this default with
        // the patent's own pubRange.
        if (!"1".equals(mApplication.getEnterprise().getId())) {
            pushRange = "0";
        }
        // Only the enterprise role chooses a range.
        sitvRange.setVisibility(selectRole == 1 ? View.VISIBLE : View.GONE);
        sitvRange.setTextHintColor(false, "1".equals(pushRange) ? getString(R.string.app_name) : getString(R.string.publish1_range_enterprise));

        sitvType.setTextHintColor(true);
        sitvState.setTextHintColor(true);
        sitvCover.setTextHintColor(true, getString(R.string.publish1_optional));
        sitvTags.setTextHintColor(true, getString(R.string.publish1_optional));

        initPicDialog();
        initRangeDialog();
        initTypeDialogs();
        initEditDialog();

        // A new patent shows the tap hint in place of an empty preview, as showContent does for
        // empty HTML.
        if (patent != null) {
            setPatentData(patent);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            wvContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        sitvType.setOnClickListener(this);
        sitvState.setOnClickListener(this);
        sitvCover.setOnClickListener(this);
        sitvTags.setOnClickListener(this);
        sitvRange.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        tvHint.setOnClickListener(this);
        // Only the cropped-bitmap path uploads a cover; a file delivered without cropping is
        // ignored.
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri mUri, int mPictureId) {
                uploadCover(bitmap);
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
        // leftlayout and rightlayout are the title-bar buttons: back runs negativeVerify, publish
        // runs verify.
        switch (v.getId()) {
            case R.id.leftlayout:
                negativeVerify();
                break;
            case R.id.rightlayout:
                verify();
                break;
            case R.id.sitv_publish_patent_type:
                typeDialog.show();
                break;
            case R.id.sitv_publish_patent_state:
                stateDialog.show();
                break;
            case R.id.sitv_publish_patent_cover:
                picDialog.show();
                break;
            case R.id.sitv_publish_patent_tags:
                // The current list is passed in so the tag editor starts from the existing tags.
                Intent labelIntent = new Intent(mActivity, LabelEditActivity.class);
                labelIntent.putExtra("labelList", (Serializable) labelList);
                startActivityForResult(labelIntent, REQUEST_CODE_LABEL);
                break;
            case R.id.sitv_publish_patent_range:
                // isScope is cleared by setPatentData, so an existing patent's range can't be
                // changed.
                if (isScope) {
                    rangeDialog.show();
                } else {
                    showShortToast("专利编辑时发布范围不允许再次修改！");
                }
                break;
            case R.id.tv_publish_patent_content:
            case R.id.tv_publish_patent_hint:
                // The current HTML is passed in so the editor resumes the existing description.
                Intent editorIntent = new Intent(mActivity, EmccRichEditorActivity.class);
                editorIntent.putExtra("Html", contentHtml);
                startActivityForResult(editorIntent, REQUEST_CODE_HTML);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        negativeVerify();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs for every request code, including ones this switch ignores.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LABEL:
                // Only a save result carrying a list replaces the tags; a cancel keeps the old
                // ones. The copy gives this activity its own ArrayList.
                if (resultCode == LabelEditActivity.RESULT_CODE_SAVE && data != null
                        && data.getSerializableExtra(LabelEditActivity.USER_ADD_TAGS) != null) {
                    labelList = new ArrayList<>((List<String>) data.getSerializableExtra(LabelEditActivity.USER_ADD_TAGS));
                    showLabels();
                }
                break;
            case REQUEST_CODE_HTML:
                // Only result code 258 applies; any other code leaves the description unchanged.
                if (resultCode == 258 && data != null) {
                    contentHtml = data.getStringExtra("Html");
                    if (contentHtml == null) {
                        contentHtml = "";
                    }
                    showContent();
                }
                break;
        }
    }

    /**
     * 否定验证：有内容时询问是否放弃（创建入口可保存草稿）
     */
    private void negativeVerify() {
        // The form counts as empty only if the name is blank, type and state are unchosen, the
        // HTML is blank, and there is no cover and no tag; the range is not checked. An existing
        // patent is prefilled, so it normally reaches a dialog.
        if (StringUtils.isEmpty(iitvName.getText().trim()) && patentType == -1 && patentState == -1
                && StringUtils.isEmpty(contentHtml.trim())
                && StringUtils.isEmpty(imgUrl) && labelList.isEmpty()) {
            finish();
        } else if (patentEdit) {
            dialogEdit.show();
        } else {
            // The "继续编辑" handler is empty, so that choice only closes the dialog; "放弃" finishes
            // without saving.
            new EmccAlertDialog(mActivity).builder()
                    .setMsg("放弃编辑后，本次编辑的内容将会丢失，确定放弃编辑？")
                    .setPositiveButton("继续编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).setNegativeButton("放弃", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }).show();
        }
    }

    /**
     * 验证数据
     */
    private void verify() {
        // Checks run in order and the first failure only shows a toast; e.g. name and type set but
        // state unchosen shows "请选择申请状态！" and sends nothing. Cover and tags are optional.
        if (StringUtils.isEmpty(iitvName.getText().trim())) {
            showShortToast("专利名称不能为空！");
        } else if (patentType == -1) {
            showShortToast("请选择专利类型！");
        } else if (patentState == -1) {
            showShortToast("请选择申请状态！");
        } else if (StringUtils.isEmpty(contentHtml.trim())) {
            showShortToast("请描述专利详情！");
        } else {
            uploadData(false);
        }
    }

    /**
     * 提交专利：新专利 addPatent，编辑 updatePatent，草稿 addDraftPatent / updateDraftPatent
     */
    private void uploadData(final boolean isDraft) {
        // URL choice: a draft with an empty patentCode gets addDraftPatent and a draft with a code
        // gets updateDraftPatent; a non-draft gets addPatent or updatePatent the same way.
        progressDialog.show();
        String url;
        if (isDraft) {
            url = StringUtils.isEmpty(patentCode) ? "http://www.server.example/changedig/patent/addDraftPatent"
                    : "http://www.server.example/changedig/patent/updateDraftPatent";
        } else {
            url = StringUtils.isEmpty(patentCode) ? "http://www.server.example/changedig/patent/addPatent"
                    : "http://www.server.example/changedig/patent/updatePatent";
        }
        Map<String, Object> params = new HashMap<>();
        // The code is sent only for updates, which is how the server can tell which patent to
        // change.
        if (!StringUtils.isEmpty(patentCode)) {
            params.put("code", patentCode);
        }
        params.put("userCode", mApplication.getLoginUser().getCode());
        params.put("enterpriseCode", mApplication.getEnterprise().getId());
        // pubRange is sent even when the range row is hidden for the personal role; it then holds
        // whatever initData or setPatentData left.
        params.put("pubRole", selectRole);
        params.put("pubRange", pushRange);
        params.put("name", iitvName.getText().trim());
        // A draft may leave them unchosen; they are then not sent.
        if (patentType != -1) {
            params.put("type", patentType);
        }
        if (patentState != -1) {
            params.put("patentState", patentState);
        }
        // Missing cover and tags go as empty strings; e.g. tags ["AI","芯片"] become "AI,芯片" and an
        // empty list becomes "".
        params.put("imgUrl", imgUrl);
        params.put("content", contentHtml);
        params.put("tags", TextUtils.join(",", labelList));

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                progressDialog.dismiss();
                // Toast text: a draft gives "草稿保存成功"; otherwise an empty patentCode gives "专利发布成功"
                // and an existing one gives "专利修改成功".
                showShortToast(isDraft ? "草稿保存成功" : (StringUtils.isEmpty(patentCode) ? "专利发布成功" : "专利修改成功"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PUBLISH_LIST"));
                // Drafts skip these steps. An update also refreshes the detail screen and removes
                // the patent-check notification for this code; a notify extra is deleted whenever
                // it was passed.
                if (!isDraft) {
                    if (!StringUtils.isEmpty(patentCode)) {
                        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PATENT_DETAIL"));
                        ChatManageActivity.deleteNotifyBaseOperation(SystemNotifyType.TYPE_PATENT_CHECK, patentCode);
                    }
                    if (notify != null) {
                        TCChatManager.getInstance().deleteNotify(notify);
                        sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                    }
                }
                // Every success, drafts included, returns RESULT_OK and closes the screen.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only errorType 4099 shows the server message; other failures just dismiss the
                // dialog, and the form stays open for a retry.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * 上传封面图片
     */
    private void uploadCover(Bitmap bitmap) {
        if (bitmap == null) {
            showShortToast("图片读取失败");
            return;
        }
        // A new progress dialog is created for each upload and replaces the field.
        uploadPicDialog = getProgressDialog(getString(R.string.publish1_label_cover), "努力上传中...");
        uploadPicDialog.show();
        // The upload sends a one-item list whose single bitmap is under the key "image".
        List<Map<String, Bitmap>> graphicsList = new ArrayList<>();
        Map<String, Bitmap> map = new HashMap<>();
        map.put("image", bitmap);
        graphicsList.add(map);
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", mApplication.getLoginUser().getCode());
        postFormForImgBitmapOnly("http://www.server.example/changedig/file/uploadFile", params, graphicsList, new CallBack<UploadFileResultEntity>() {
            @Override
            public void onSuccess(UploadFileResultEntity data) {
                uploadPicDialog.dismiss();
                // imgUrl is replaced only when the state is "SUCCESS"; a failed upload keeps the
                // previous cover.
                if (data != null && "SUCCESS".equals(data.getState())) {
                    imgUrl = data.getUrl();
                    showCover();
                } else {
                    showShortToast("图片上传失败");
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                uploadPicDialog.dismiss();
                showShortToast(message);
            }
        });
    }

    /**
     * 编辑时填入原专利内容
     */
    private void setPatentData(PatentEntity entity) {
        iitvName.setText(entity.getName() == null ? "" : entity.getName());
        // An out-of-range value leaves the index at -1, so verify makes the user choose again;
        // e.g. type 5 shows nothing and publishing stops at "请选择专利类型！".
        if (entity.getType() >= 0 && entity.getType() < type.length) {
            patentType = entity.getType();
            sitvType.setTextHintColor(false, type[patentType]);
        }
        if (entity.getPatentState() >= 0 && entity.getPatentState() < state.length) {
            patentState = entity.getPatentState();
            sitvState.setTextHintColor(false, state[patentState]);
        }
        imgUrl = entity.getImgUrl() == null ? "" : entity.getImgUrl();
        showCover();
        labelList.clear();
        if (!StringUtils.isEmpty(entity.getTags())) {
            // Splits on commas, trims, and drops blanks; e.g. "a, ,b," gives [a, b].
            for (String tag : entity.getTags().split(",")) {
                if (!StringUtils.isEmpty(tag.trim())) {
                    labelList.add(tag.trim());
                }
            }
        }
        showLabels();
        contentHtml = entity.getContent() == null ? "" : entity.getContent();
        showContent();
        // An empty pubRange keeps the default from initData.
        if (!StringUtils.isEmpty(entity.getPubRange())) {
            pushRange = entity.getPubRange();
        }
        sitvRange.setTextHintColor(false, "1".equals(pushRange) ? getString(R.string.app_name) : getString(R.string.publish1_range_enterprise));
        // Locks the range for this screen; onClick then shows a toast instead of rangeDialog.
        isScope = false;
    }

    /**
     * Mirrors imgUrl in the row label and the image view; called after an upload and when
     * prefilling.
     */
    private void showCover() {
        if (StringUtils.isEmpty(imgUrl)) {
            sitvCover.setTextHintColor(true, getString(R.string.publish1_optional));
            ivCover.setVisibility(View.GONE);
        } else {
            sitvCover.setTextHintColor(false, getString(R.string.has_setted));
            ivCover.setVisibility(View.VISIBLE);
            ImageLoaderUtils.getInstance().loadListImage(mApplication, imgUrl, ivCover);
        }
    }

    private void showLabels() {
        if (labelList.isEmpty()) {
            sitvTags.setTextHintColor(true, getString(R.string.publish1_optional));
        } else {
            // Shows the count, e.g. three tags give "3个标签".
            sitvTags.setTextHintColor(false, labelList.size() + "个标签");
        }
    }

    /**
     * Swaps the tap hint and the preview, loading the HTML into the preview only when there is
     * some.
     */
    private void showContent() {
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
     * The camera and album items each start a base-class intent with the matching request
     * constant.
     */
    private void initPicDialog() {
        picDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(INTENT_PHOTO_FROM_CAREMA);
                            }
                        })
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(INTENT_PHOTO_FROM_ALBUM);
                            }
                        });
    }

    /**
     * Either item updates the row label and pushRange together, so they can't disagree.
     */
    private void initRangeDialog() {
        rangeDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.publish1_range_enterprise), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                sitvRange.setTextHintColor(false, getString(R.string.publish1_range_enterprise));
                                pushRange = "0";
                            }
                        })
                .addSheetItem(getString(R.string.app_name), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The whole platform is open only to an enterprise that finished
                                // its certification.
                                if (1 != mApplication.getEnterprise().getState()) {
                                    new EmccAlertDialog(mActivity).builder()
                                            .setMsg(getString(R.string.str_emcc_company_manage_no_accomplish_hint))
                                            .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();
                                } else {
                                    sitvRange.setTextHintColor(false, getString(R.string.app_name));
                                    pushRange = "1";
                                }
                            }
                        });
    }

    /**
     * 专利类型与申请状态的选择框，选中项以下标提交
     */
    private void initTypeDialogs() {
        typeDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);
        // Each item captures its own index and ignores which, so the chosen index is exactly the
        // array position that gets submitted.
        for (int i = 0; i < type.length; i++) {
            final int index = i;
            typeDialog.addSheetItem(type[i], EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    patentType = index;
                    sitvType.setTextHintColor(false, type[index]);
                }
            });
        }
        stateDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);
        for (int i = 0; i < state.length; i++) {
            final int index = i;
            stateDialog.addSheetItem(state[i], EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    patentState = index;
                    sitvState.setTextHintColor(false, state[index]);
                }
            });
        }
    }

    /**
     * Offered only when patentEdit is set. Saving a draft calls uploadData(true) without verify,
     * so a partial form can be saved.
     */
    private void initEditDialog() {
        dialogEdit = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("保存为草稿", EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        uploadData(true);
                    }
                })
                .addSheetItem("放弃编辑", EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        finish();
                    }
                });
    }
}
