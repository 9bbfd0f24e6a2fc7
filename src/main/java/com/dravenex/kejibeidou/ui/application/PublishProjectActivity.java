/*
 * Creates a project or edits an existing one, and can also save either as a draft.
 * initPreViewAction resolves the role and project code from the intent; initData sets up the rows
 * and dialogs and copies an existing project into the form. The cover, tags, classifications and
 * HTML body are then filled by the image upload and by child pages returning through
 * onActivityResult. verify submits through uploadData(false), while leaving a non-empty form
 * either asks to discard or, on the create shortcuts, offers a draft through uploadData(true).
 * Whether projectCode is empty picks between the add and update endpoints and the success toast.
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
import com.dravenex.kejibeidou.entity.ProjectClassify;
import com.dravenex.kejibeidou.entity.ProjectEntity;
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
 * 发布项目 / 编辑项目
 * <p>
 * Extras: "select_role" (1 企业身份, 2 个人身份), "project_deit" (true on the create shortcuts:
 * leaving a filled form then offers to save a draft), "project" (the {@link ProjectEntity} to
 * edit, from the details screens) and "notify" (the review notification that opened the check
 * screen; cleared once the project is resubmitted).
 * </p>
 */
public class PublishProjectActivity extends BasePickImgActivity {

    /**
     * Intent extra keys read in initPreViewAction; the "notify" key is read as a literal there.
     */
    private static final String SELECT_ROLE = "select_role";
    private static final String PROJECT_DEIT = "project_deit";
    private static final String PROJECT = "project";

    /**
     * Request codes for the label and editor pages; classification uses ClassifyEditActivity's own
     * code, so all three cases in onActivityResult must stay distinct.
     */
    private static final int REQUEST_CODE_LABEL = 0x201;
    private static final int REQUEST_CODE_HTML = 0x202;

    private InputItemTextView iitvName;
    private SelectItemTextView sitvCover;
    private ImageView ivCover;
    private SelectItemTextView sitvClassify;
    private SelectItemTextView sitvTags;
    private SelectItemTextView sitvRange;
    private TextView tvContent;
    private TextView tvHint;
    private RichEditor wvContent;

    private EmccActionSheetDialog picDialog;
    private EmccActionSheetDialog rangeDialog;
    private EmccActionSheetDialog dialogEdit;
    private Dialog progressDialog;
    private Dialog uploadPicDialog;

    /**
     * Publishing role, 1 for enterprise and 2 for personal once initPreViewAction has run; it is
     * sent as pubRole and decides whether the range row is visible.
     */
    private int selectRole;
    private boolean projectEdit;
    private ProjectEntity project;
    private TCNotifyVo notify;

    /**
     * Code of the project being edited; empty for a new project.
     */
    private String projectCode = "";
    private String imgUrl = "";
    private String contentHtml = "";
    /**
     * Publishing range sent as pubRange: "1" is shown with the app name as the whole platform, "0"
     * as the enterprise only.
     */
    private String pushRange = "1";
    /**
     * Tags are joined with commas for the request and split on commas when editing;
     * classifications are sent as the list itself.
     */
    private List<String> labelList = new ArrayList<>();
    private ArrayList<ProjectClassify> classifyList = new ArrayList<>();
    /**
     * The range can be chosen only while publishing a new project.
     */
    private boolean isScope = true;

    @Override
    protected void initPreViewAction() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing role extra yields -1, which is resolved further down.
            selectRole = intent.getIntExtra(SELECT_ROLE, -1);
            projectEdit = intent.getBooleanExtra(PROJECT_DEIT, false);
            project = (ProjectEntity) intent.getSerializableExtra(PROJECT);
            notify = (TCNotifyVo) intent.getSerializableExtra("notify");
        }
        // An existing project supplies the code that turns every later request into an update.
        if (project != null) {
            projectCode = project.getCode() == null ? "" : project.getCode();
            // An existing project keeps the role it was published under.
            if (project.getPubRole() != 0) {
                selectRole = project.getPubRole();
            }
        }
        // With neither an extra nor a stored role, the personal role 2 is used; for example, a
        // project with pubRole 0 opened without the extra ends as role 2.
        if (selectRole == -1) {
            selectRole = 2;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_publish_project);
        iitvName = (InputItemTextView) findViewById(R.id.iitv_publish_project_name);
        sitvCover = (SelectItemTextView) findViewById(R.id.sitv_publish_project_cover);
        ivCover = (ImageView) findViewById(R.id.iv_publish_project_cover);
        sitvClassify = (SelectItemTextView) findViewById(R.id.sitv_publish_project_classify);
        sitvTags = (SelectItemTextView) findViewById(R.id.sitv_publish_project_tags);
        sitvRange = (SelectItemTextView) findViewById(R.id.sitv_publish_project_range);
        tvContent = (TextView) findViewById(R.id.tv_publish_project_content);
        tvHint = (TextView) findViewById(R.id.tv_publish_project_hint);
        wvContent = (RichEditor) findViewById(R.id.re_publish_project_content);
        //禁止触屏事件进入内容输入框
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the read-only rich view from being edited in place;
                // unlike the hint and content rows, touching it does not open the editor.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The caption switches to edit mode whenever a project code exists, including a project
        // opened from a draft.
        setRightText(R.drawable.back, getString(StringUtils.isEmpty(projectCode)
                ? R.string.publish1_publish_project : R.string.publish1_edit_project), getString(R.string.publish1_publish));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        setCropConfig(false, 1, 2, 3, false, 1.82f, 1.0f, 1080, 1920);

        // Defaults the range to enterprise only ("0") unless the current enterprise id is "1";
        // setProjectData later overrides this with the stored range.
        if (!"1".equals(mApplication.getEnterprise().getId())) {
            pushRange = "0";
        }
        // Only the enterprise role chooses a range.
        sitvRange.setVisibility(selectRole == 1 ? View.VISIBLE : View.GONE);
        sitvRange.setTextHintColor(false, "1".equals(pushRange) ? getString(R.string.app_name) : getString(R.string.publish1_range_enterprise));

        // The three optional rows start with the hint style; showCover, showLabels and
        // showClassify switch them once values arrive.
        sitvCover.setTextHintColor(true, getString(R.string.publish1_optional));
        sitvClassify.setTextHintColor(true, getString(R.string.publish1_optional));
        sitvTags.setTextHintColor(true, getString(R.string.publish1_optional));

        // The dialogs are built before setProjectData runs and before any click can show them.
        initPicDialog();
        initRangeDialog();
        initEditDialog();

        if (project != null) {
            setProjectData(project);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            wvContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        sitvCover.setOnClickListener(this);
        sitvClassify.setOnClickListener(this);
        sitvTags.setOnClickListener(this);
        sitvRange.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        tvHint.setOnClickListener(this);
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri mUri, int mPictureId) {
                // Each cropped image is uploaded at once, and uploadCover rejects a null bitmap
                // before starting anything.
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
        // The title bar buttons are handled here: left goes through negativeVerify like the back
        // key, right runs verify.
        switch (v.getId()) {
            case R.id.leftlayout:
                negativeVerify();
                break;
            case R.id.rightlayout:
                verify();
                break;
            case R.id.sitv_publish_project_cover:
                picDialog.show();
                break;
            case R.id.sitv_publish_project_classify:
                Intent classifyIntent = new Intent(mActivity, ClassifyEditActivity.class);
                // The current selection is passed to the classification page, which answers under
                // its own request code.
                classifyIntent.putExtra("classifyList", classifyList);
                startActivityForResult(classifyIntent, ClassifyEditActivity.REQUEST_CODE_CLASSIFY);
                break;
            case R.id.sitv_publish_project_tags:
                Intent labelIntent = new Intent(mActivity, LabelEditActivity.class);
                // The cast is needed because putExtra takes a Serializable while labelList is
                // declared as a List; it always holds an ArrayList here.
                labelIntent.putExtra("labelList", (Serializable) labelList);
                startActivityForResult(labelIntent, REQUEST_CODE_LABEL);
                break;
            case R.id.sitv_publish_project_range:
                // isScope turns false once setProjectData has run, so an edited project keeps its
                // range and only a toast appears.
                if (isScope) {
                    rangeDialog.show();
                } else {
                    showShortToast("项目编辑时发布范围不允许再次修改！");
                }
                break;
            case R.id.tv_publish_project_content:
            case R.id.tv_publish_project_hint:
                Intent editorIntent = new Intent(mActivity, EmccRichEditorActivity.class);
                editorIntent.putExtra("Html", contentHtml);
                startActivityForResult(editorIntent, REQUEST_CODE_HTML);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same discard check as the left title button, so a filled
        // form prompts before closing.
        negativeVerify();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ClassifyEditActivity.REQUEST_CODE_CLASSIFY:
                // Saving answers RESULT_CODE_NEW; backing out with nothing selected answers
                // RESULT_OK; a discarded edit answers RESULT_CANCELED and keeps the old choice.
                if ((resultCode == ClassifyEditActivity.RESULT_CODE_NEW || resultCode == RESULT_OK) && data != null
                        && data.getSerializableExtra(ClassifyEditActivity.USER_SELECT_CLASSIFY) != null) {
                    // A copy replaces the list, so later changes here do not alter the list object
                    // returned by the page.
                    classifyList = new ArrayList<>((List<ProjectClassify>) data.getSerializableExtra(ClassifyEditActivity.USER_SELECT_CLASSIFY));
                    showClassify();
                }
                break;
            case REQUEST_CODE_LABEL:
                // Tags are replaced only on the label page's save code with data; any other result
                // keeps the current tags.
                if (resultCode == LabelEditActivity.RESULT_CODE_SAVE && data != null
                        && data.getSerializableExtra(LabelEditActivity.USER_ADD_TAGS) != null) {
                    labelList = new ArrayList<>((List<String>) data.getSerializableExtra(LabelEditActivity.USER_ADD_TAGS));
                    showLabels();
                }
                break;
            case REQUEST_CODE_HTML:
                // Only result code 258 carries edited HTML; a null extra becomes empty so the trim
                // calls in verify and negativeVerify do not hit null.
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
        // The form counts as empty when name and body are blank and no cover, tag or
        // classification is set; the range is not checked. An empty form closes at once, create
        // shortcuts offer draft or discard, and any other case asks for confirmation first.
        if (StringUtils.isEmpty(iitvName.getText().trim()) && StringUtils.isEmpty(contentHtml.trim())
                && StringUtils.isEmpty(imgUrl) && labelList.isEmpty() && classifyList.isEmpty()) {
            finish();
        } else if (projectEdit) {
            dialogEdit.show();
        } else {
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
        // Name and body are required and checked after trimming; cover, tags, classifications and
        // range are optional.
        if (StringUtils.isEmpty(iitvName.getText().trim())) {
            showShortToast("项目名称不能为空！");
        } else if (StringUtils.isEmpty(contentHtml.trim())) {
            showShortToast("请描述项目详情！");
        } else {
            uploadData(false);
        }
    }

    /**
     * 提交项目：新项目 addProject，编辑 updateProject，草稿 addDraftProject / updateDraftProject
     */
    private void uploadData(final boolean isDraft) {
        progressDialog.show();
        String url;
        // The draft flag and whether a project code exists give four endpoints; for example, a
        // draft of a new project goes to the add-draft endpoint and a resubmitted project to the
        // update endpoint.
        if (isDraft) {
            url = StringUtils.isEmpty(projectCode) ? "http://www.server.example/changedig/project/addDraftProject"
                    : "http://www.server.example/changedig/project/updateDraftProject";
        } else {
            url = StringUtils.isEmpty(projectCode) ? "http://www.server.example/changedig/project/addProject"
                    : "http://www.server.example/changedig/project/updateProject";
        }
        Map<String, Object> params = new HashMap<>();
        // The code goes only with updates; an add request carries none.
        if (!StringUtils.isEmpty(projectCode)) {
            params.put("code", projectCode);
        }
        params.put("userCode", mApplication.getLoginUser().getCode());
        // The enterprise id is sent for both roles, and the trimmed name is read again from the
        // view rather than from a stored field.
        params.put("enterpriseCode", mApplication.getEnterprise().getId());
        params.put("pubRole", selectRole);
        params.put("pubRange", pushRange);
        params.put("name", iitvName.getText().trim());
        params.put("imgUrl", imgUrl);
        params.put("content", contentHtml);
        params.put("tags", TextUtils.join(",", labelList));
        params.put("classifyList", classifyList);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                progressDialog.dismiss();
                // Toast order: a draft always reports the draft save, otherwise a new project
                // reports publishing and an edit reports modification.
                showShortToast(isDraft ? "草稿保存成功" : (StringUtils.isEmpty(projectCode) ? "项目发布成功" : "项目修改成功"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PUBLISH_LIST"));
                // Only a real submission refreshes the detail page and clears the review
                // notifications; saving a draft leaves them in place.
                if (!isDraft) {
                    if (!StringUtils.isEmpty(projectCode)) {
                        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL"));
                        ChatManageActivity.deleteNotifyBaseOperation(SystemNotifyType.TYPE_PROJECT_CHECK, projectCode);
                    }
                    if (notify != null) {
                        TCChatManager.getInstance().deleteNotify(notify);
                        sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                    }
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only errorType 4099 shows the server's message; other failures just close the
                // progress dialog and keep the form for another try.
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
        // A null bitmap stops here, before any dialog or request is created.
        if (bitmap == null) {
            showShortToast("图片读取失败");
            return;
        }
        uploadPicDialog = getProgressDialog(getString(R.string.publish1_label_cover), "努力上传中...");
        uploadPicDialog.show();
        // Each upload builds its own single-item list with the bitmap under the key "image", the
        // shape postFormForImgBitmapOnly takes.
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
                // Null data or a state other than SUCCESS keeps the previous cover and only shows
                // a failure toast.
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
     * 编辑时填入原项目内容
     */
    private void setProjectData(ProjectEntity entity) {
        // Null fields become empty strings, so the empty checks, trim calls and request parameters
        // never see null.
        iitvName.setText(entity.getName() == null ? "" : entity.getName());
        imgUrl = entity.getImgUrl() == null ? "" : entity.getImgUrl();
        showCover();
        labelList.clear();
        if (!StringUtils.isEmpty(entity.getTags())) {
            // Tags are split on commas, trimmed and blank pieces dropped; for example "a, ,b"
            // becomes the two tags a and b.
            for (String tag : entity.getTags().split(",")) {
                if (!StringUtils.isEmpty(tag.trim())) {
                    labelList.add(tag.trim());
                }
            }
        }
        showLabels();
        classifyList.clear();
        if (entity.getClassifyList() != null) {
            classifyList.addAll(entity.getClassifyList());
        }
        showClassify();
        contentHtml = entity.getContent() == null ? "" : entity.getContent();
        showContent();
        // A stored range overrides the default chosen in initData; an empty stored range keeps
        // that default.
        if (!StringUtils.isEmpty(entity.getPubRange())) {
            pushRange = entity.getPubRange();
        }
        sitvRange.setTextHintColor(false, "1".equals(pushRange) ? getString(R.string.app_name) : getString(R.string.publish1_range_enterprise));
        // Locks the range row for the rest of this edit.
        isScope = false;
    }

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
            // Shows only the count, for example three tags show "3个标签".
            sitvTags.setTextHintColor(false, labelList.size() + "个标签");
        }
    }

    private void showClassify() {
        if (classifyList.isEmpty()) {
            sitvClassify.setTextHintColor(true, getString(R.string.publish1_optional));
        } else {
            List<String> names = new ArrayList<>();
            for (ProjectClassify classify : classifyList) {
                names.add(classify.getClassifyName());
            }
            // Classification names are joined with "、"; for example A and B show as "A、B".
            sitvClassify.setTextHintColor(false, TextUtils.join("、", names));
        }
    }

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
     * The enterprise-only item always applies; the whole-platform item applies only when the
     * enterprise state is 1, otherwise an alert appears and pushRange stays unchanged.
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
     * Shown only on the create shortcuts with a filled form: saving a draft goes through
     * uploadData(true), which finishes on success, while discarding finishes at once.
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
