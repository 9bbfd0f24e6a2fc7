/*
 * Lets the user compose a demand (title, tags, rich-text HTML description and publish range) and
 * send it as a new demand, as an edit of an existing demand, or as a draft. Intent extras read in
 * initPreViewAction choose the mode: a demand code or draft code makes getDemandData prefill the
 * form from the server. Sub-screens opened from onClick return their values through
 * onActivityResult, which updates demandName, labelList and contentHtml. The publish action goes
 * through verify to uploadData(false), while leaving goes through negativeVerify, which may offer
 * uploadData(true) as a draft. pushRange is shared state, set by initData, the range sheet and
 * loaded data, then sent on upload.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.DemandEditData;
import com.dravenex.kejibeidou.entity.demand.DemandEditEntity;
import com.dravenex.kejibeidou.ui.application.EmccRichEditorActivity;
import com.dravenex.kejibeidou.ui.common.LabelEditActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 发布需求
 */
public class PushDemandActivity extends BaseWithTitleActivity {

    /**
     * Intent extra keys read in initPreViewAction: an int role choice, a boolean that marks edit
     * mode, and a draft code.
     */
    public static final String SELECT_ROLE = "select_role";
    public static final String DEMAND_DEIT = "demand_edit";
    public static final String DEMAND_DRAFT_DEIT_CODE = "demand_draft_edit_code";

    @BindView(R.id.selectCommon_demandName_activity_pushDemand)
    SelectCommonItemView demandName;
    @BindView(R.id.selectCommon_demandLabel_activity_pushDemand)
    SelectCommonItemView demandLabel;
    @BindView(R.id.selectCommon_demandRange_activity_pushDemand)
    SelectCommonItemView demandRange;
    @BindView(R.id.line_15dp)
    View line15dp;
    @BindView(R.id.wv_content)
    RichEditor wvContent;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Range picker sheet; it is only opened while isScope is true.
     */
    private EmccActionSheetDialog eDialog;
    /**
     * Sheet shown by negativeVerify in edit mode, offering to save a draft or abandon.
     */
    private EmccActionSheetDialog dialogEdit = null;
    private TCNotifyVo notify;
    /**
     * A value of 1 makes the range row visible in initData.
     */
    private int selectRole;
    /**
     * Chooses which leave prompt negativeVerify shows.
     */
    private boolean demandEdit;
    /**
     * Sent as the roleId query parameter; a value of 1 or 2 shows and locks the range row once
     * data is loaded.
     */
    private int role;

    /**
     * Replaced as a whole by the label editor result or by the loaded entity's tags.
     */
    private List<String> labelList = new ArrayList<>();
    /**
     * Empty until the editor returns or data loads; verify refuses to publish while it is empty.
     */
    private String contentHtml = "";
    /**
     * "1" or "0", sent as the range field; the default of "1" is lowered to "0" in initData for
     * enterprises whose id is not "1".
     */
    private String pushRange = "1";
    private String demandCode;//需求详情 code，demandCode 和 draftCode 都为空时发布一个新需求
    private String draftCode;//草稿 code
    private DemandEditEntity demandEditEntity;
    /**
     * Records whether getDemandData fetched a demand (true) or a draft (false), so its callback
     * reads the matching entity.
     */
    private boolean isDemandEdit = true;
    /**
     * Set to false once loaded data fixes the range, so later taps on the range row no longer open
     * the sheet.
     */
    private boolean isScope = true;
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        // Missing extras fall back to -1, false or null, which leaves the form in new-demand mode.
        if (getIntent() != null) {
            notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
            selectRole = getIntent().getIntExtra(SELECT_ROLE, -1);
            demandEdit = getIntent().getBooleanExtra(DEMAND_DEIT, false);
            role = getIntent().getIntExtra("demand_role", -1);
            draftCode = getIntent().getStringExtra(DEMAND_DRAFT_DEIT_CODE);
            demandCode = getIntent().getStringExtra("demand_detail_code");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_push_demand);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "发布需求", "发布");

        progressDialog = getProgressDialog("", getString(R.string.str_load));

        // Example: an enterprise with id "5" starts at range "0"; only id "1" keeps the default
        // "1".
        if (!"1".equals(mApplication.getEnterprise().getId())) {
            this.pushRange = "0";
        }

        // The range row becomes visible here only when selectRole is 1; getDemandData can also
        // show it for roles 1 and 2.
        if (selectRole == 1) {
            demandRange.setVisibility(View.VISIBLE);
            line15dp.setVisibility(View.VISIBLE);
        }



        eDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("本企业", EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        demandRange.setText("本企业");
                        pushRange = "0";
                    }
                })
                .addSheetItem(getString(R.string.app_name), EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        // The platform-wide range is allowed only when the enterprise state is 1;
                        // otherwise an alert is shown and pushRange keeps its value.
                        if (1 != mApplication.getEnterprise().getState()) {
                            new EmccAlertDialog(mActivity).builder()
                                    .setMsg(getString(R.string.str_emcc_company_manage_no_accomplish_hint))
                                    .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        } else {
                            demandRange.setText(getString(R.string.app_name));
                            pushRange = "1";
                        }
                    }
                });


        // Saving a draft calls uploadData(true), which finishes the screen on success; abandoning
        // finishes without sending anything.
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


    @Override
    protected void setMoreAction() {
        // Prefills the form when a demand or draft code was passed in.
        getDemandData();
    }

    @Override
    @OnClick({R.id.selectCommon_demandName_activity_pushDemand
            , R.id.selectCommon_demandLabel_activity_pushDemand
            , R.id.selectCommon_demandRange_activity_pushDemand, R.id.tv})
    public void onClick(View v) {
        // Each editor uses its own request code (1 name, 2 labels, 3 content), which
        // onActivityResult matches.
        switch (v.getId()) {
            case R.id.tv:
                Intent editorIntent = new Intent(mActivity, EmccRichEditorActivity.class);
                // The current HTML is passed so the editor opens with the existing content.
                editorIntent.putExtra("Html", contentHtml);
                startActivityForResult(editorIntent, 3);
                break;
            case R.id.selectCommon_demandName_activity_pushDemand:
                Intent intent = new Intent(mActivity, TextEditActivity.class);
                intent.putExtra("content", demandName.getText());
                intent.putExtra("title", "需求名称");
                intent.putExtra("hint", "请输入需求名称...");
                intent.putExtra("textNum", 100);
                startActivityForResult(intent, 1);
                break;
            case R.id.selectCommon_demandLabel_activity_pushDemand:
                Intent labelIntent = new Intent(mActivity, LabelEditActivity.class);
                labelIntent.putExtra("labelList", (Serializable) labelList);
                startActivityForResult(labelIntent, 2);
                break;
            case R.id.selectCommon_demandRange_activity_pushDemand:
                // Ignored after loaded data has fixed the range.
                if (isScope){
                    eDialog.show();
                }
                break;
            case R.id.leftlayout:
                negativeVerify();
                break;
            case R.id.rightlayout:
                verify();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key always goes through the same leave check.
        negativeVerify();
    }

    /**
     * 否定验证
     */
    private void negativeVerify() {
        // With no title, no tags and blank HTML there is nothing to lose, so the screen closes
        // without asking.
        if (StringUtils.isEmpty(demandName.getText().toString().trim()) && labelList.isEmpty() && StringUtils.isEmpty(contentHtml.trim())) {
            finish();
        } else {
            // In edit mode the user may keep changes as a draft; otherwise a confirm dialog
            // appears where "继续编辑" only closes the dialog.
            if (demandEdit) {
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // Only RESULT_OK applies the new title; any other result keeps the old one.
                if (resultCode == RESULT_OK) {
                    demandName.setText(data.getStringExtra("text"));
                }
                break;
            }
            case 2: {
                // The label and content editors are only accepted with result code 258; any other
                // code leaves the state unchanged.
                if (resultCode == 258) {
                    labelList = (ArrayList<String>) data.getSerializableExtra("tags");
                    // The row shows a count, e.g. three tags give "3个标签"; an empty list clears the
                    // text, which then fails the check in verify.
                    if (labelList.isEmpty()) {
                        demandLabel.setText("");
                    } else {
                        demandLabel.setText(labelList.size() + "个标签");
                    }
                }
                break;
            }
            case 3: {
                if (resultCode == 258) {
                    contentHtml = data.getStringExtra("Html");
                    // An empty result brings back the hint; a non-empty one hides it and renders
                    // the HTML.
                    if (StringUtils.isEmpty(contentHtml)) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                        wvContent.setHtml(contentHtml);
                    }

                }
                break;
            }
        }
    }

    /**
     * 验证数据
     */
    private void verify() {
        // Checks run in order and only the first failure is toasted; the tag check reads the row
        // text, which is empty exactly when no tags were returned.
        if (StringUtils.isEmpty(demandName.getText().trim())) {
            showShortToast("需求名称不能为空");
        } else if (StringUtils.isEmpty(demandLabel.getText().trim())) {
            showShortToast("标签不能为空");
        } else if (StringUtils.isEmpty(contentHtml)) {
            showShortToast("需求内容不能为空");
        } else {
            uploadData(false);
        }
    }

    /**
     * 需求发布
     */
    private void uploadData(final boolean isDraft) {


        // Dismissed in both the success and the failure callback.
        progressDialog.show();

        String url = isDraft ? "http://www.portal.example/demand/app/saveDraft" : "http://www.portal.example/demand/app/create";
        Map<String, Object> map = new HashMap<>();

        // A demand code overrides the endpoint even when isDraft is true, so editing an existing
        // demand always uses the edit-submit endpoint.
        if (!StringUtils.isEmpty(demandCode)) {//编辑需求
            map.put("code", demandCode);
            url = "http://www.portal.example/demand/app/edit/submit";
        }

        // Added independently of demandCode, so both codes can be sent together.
        if (!StringUtils.isEmpty(draftCode)) { //编辑草稿
            map.put("draftCode", draftCode);
        }

        map.put("title", demandName.getText());
        map.put("description", contentHtml);
        map.put("tags", labelList);
        map.put("range", pushRange);

        // roleId and enterpriseCode go in the query string; the form fields go in the posted map.
        postDataForEntity(url + "?roleId=" + role + "&enterpriseCode=" + mApplication.getEnterprise().getId()
                , map, new CallBack<MessagesEntity>() {
                    @Override
                    public void onSuccess(MessagesEntity messagesEntity) {
                        // Demand lists are told to refresh after both draft saves and publishes.
                        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST"));

                        showShortToast(isDraft ? "草稿保存成功" : "需求发布成功");
                        progressDialog.dismiss();

                        // Only a real publish clears the originating notification and the type
                        // "17" notification for this demand code.
                        if (!isDraft) {
                            if (notify != null) {
                                TCChatManager.getInstance().deleteNotify(notify);
                                sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                            }
                            if(!StringUtils.isEmpty(demandCode)) {
                                ChatManageActivity.deleteNotifyBaseOperation("17", demandCode);
                            }
                        }

                        // The screen closes only on success; on failure the entered content stays
                        // for another try.
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e, String error, int errorCode) {
                        showShortToast(error);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 获取需求数据
     */
    private void getDemandData() {
        // With neither code set this is a new demand, so nothing is loaded.
        if (StringUtils.isEmpty(demandCode) && StringUtils.isEmpty(draftCode)) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.show();
        }

        String url = "";
        // When both codes are present, the demand code wins and the draft code is ignored for
        // loading.
        if (!StringUtils.isEmpty(demandCode)) {
            url = "http://www.portal.example/demand/app/edit";
            isDemandEdit = true;
        } else if (!StringUtils.isEmpty(draftCode)) {
            url = "http://www.portal.example/demand/app/draftDetail";
            isDemandEdit = false;
        }

        Map<String, String> map = new HashMap<>();
        if (isDemandEdit) {
            map.put("demandCode", demandCode);
        } else {
            map.put("draftCode", draftCode);
        }

        getDataForEntity(url, map, new CallBack<DemandEditData>() {
            @Override
            public void onSuccess(DemandEditData demandEditData) {
                // If the expected entity is missing, the form stays empty and only the progress
                // dialog is closed.
                if (isDemandEdit && demandEditData.getDemand() == null || (!isDemandEdit && demandEditData.getDemandDraft() == null)) {
                    progressDialog.dismiss();
                    return;
                }

                DemandEditEntity entity = isDemandEdit ? demandEditData.getDemand() : demandEditData.getDemandDraft();

                demandEditEntity = entity;

                demandName.setText(entity.getTitle());

                labelList = entity.getTags();
                if (labelList.isEmpty()) {
                    demandLabel.setText("");
                } else {
                    demandLabel.setText(labelList.size() + "个标签");
                }

                contentHtml = entity.getDescription();
                if (StringUtils.isEmpty(contentHtml)) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                    wvContent.setHtml(contentHtml);
                }

                // The range is turned into a string, e.g. 1 becomes "1", so it can be compared
                // with and sent like the sheet values.
                pushRange = entity.getRange() + "";
                // For roles 1 and 2, the row shows the loaded range and isScope is cleared so the
                // range cannot be changed.
                if (role == 1 || role == 2) {
                    demandRange.setVisibility(View.VISIBLE);
                    line15dp.setVisibility(View.VISIBLE);
                    if ("1".equals(pushRange)) {
                        demandRange.setText(getString(R.string.app_name));
                    } else {
                        demandRange.setText("本企业");
                    }
                    isScope = false;
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String error, int errorCode) {
                progressDialog.dismiss();
                // Only error code 4099 shows a message; other failures just close the dialog.
                if (errorCode == 4099) {
                    showShortToast(R.string.on_content);
                }
            }
        });

    }
}
