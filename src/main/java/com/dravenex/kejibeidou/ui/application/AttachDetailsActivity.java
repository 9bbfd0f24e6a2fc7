/*
 * Shows one courseware item fetched by its code and lets the viewer like it, download its
 * attachment, or, in review mode, approve or reject it. initPreViewAction reads the intent extras
 * first, initViews binds the views, initData sets the idle look, and setMoreAction starts the
 * detail request. The detail response fills the views and stores the entity in detail, which the
 * click, like and download paths all read and skip while it is null. The checkDetail extra picks
 * between the submitter's status bar (0) and the reviewer's approve/reject bar (1). A successful
 * review sends broadcasts so list screens reload, clears related notifications and closes the
 * screen.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.dialogplus.DialogPlus;
import com.dravenex.dialogplus.NegativeDialog;
import com.dravenex.dialogplus.OnClickListener;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.entity.CoursewareDetailsData;
import com.dravenex.kejibeidou.entity.CoursewareDetailsEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.ui.me.download.TasksManagerModel;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课件详情页面
 */
public class AttachDetailsActivity extends BaseWithTitleActivity {
    private static String TAG = AttachDetailsActivity.class.getSimpleName();
    @BindView(R.id.tv_details_title)
    TextView tvDetailTitle;//课件标题
    @BindView(R.id.iv_user_icon)
    ImageView imgHeader;//头像
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;//名字
    @BindView(R.id.ll_company)
    LinearLayout llCompany;//所属部门
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;//发布时间
    @BindView(R.id.tv_courseware_detail_introduce)
    TextView tvDetailIntroduce;//课件内容介绍
    @BindView(R.id.ll_attachments)
    LinearLayout llAttachment;//附件列表
    @BindView(R.id.include_bottom_button)
    RelativeLayout stateRelativeLayout;
    @BindView(R.id.btn_click_handle)
    Button stateButton;
    @BindView(R.id.action_positive_negative)
    LinearLayout confirmLinearLayout;
    @BindView(R.id.textView_like)
    TextView textViewLike;
    private DialogPlus dialogPlus;
    private Dialog dialog;
    private Dialog dialog2;

    /**
     * Starts as an empty string rather than null, so the request maps and the emptiness check
     * before notification cleanup never see null; initPreViewAction sets it from the intent.
     */
    private String coursewareCode = "";
    /**
     * Intent extra key that callers use to pass the courseware code read in initPreViewAction.
     */
    public static String COURSEWARE_CODE = "courseware_code";
    /**
     * Intent extra key for the view mode: 0 shows the submitter's status, 1 shows the reviewer's
     * approve/reject bar, and a missing extra stays -1, which skips all state handling in
     * getDetailData.
     */
    public static String CHECK_DETAIL = "Check_detail";
    private int checkDetail = -1;

    /**
     * Holds attachment URLs; each detail response appends one, and getDetailData inflates one row
     * into llAttachment per entry.
     */
    List<String> attachs = new ArrayList<>();//附件列表

    /**
     * Null until getDetailData succeeds; replaced on each success and changed by the like handlers
     * so the like state and count stay in step with the label.
     */
    private CoursewareDetailsEntity detail;

    /**
     * Optional notification passed under the "notify" extra; removed from the chat manager after a
     * successful review.
     */
    private TCNotifyVo notify;
    /**
     * Sent as a query parameter on the review request; taken from the intent or, when empty, from
     * the application's current enterprise.
     */
    private String enterpriseCode;

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        coursewareCode = getIntent().getStringExtra(COURSEWARE_CODE);
        checkDetail = getIntent().getIntExtra(CHECK_DETAIL, -1);
        // getStringExtra returns null for a missing extra, so an absent or empty code is turned
        // into an empty string here.
        if (StringUtils.isEmpty(coursewareCode)) {
            coursewareCode = "";
        }

        this.notify = (TCNotifyVo) this.getIntent().getSerializableExtra("notify");
        this.enterpriseCode = getIntent().getStringExtra("enterpriseCode");
        // Any missing or empty enterpriseCode extra falls back to the id of the enterprise held by
        // the application.
        if (StringUtils.isEmpty(enterpriseCode))
            enterpriseCode = BaseApplication.getBaseApplication().getEnterprise().getId();
    }

    @Override
    protected void initViews() {
        // ButterKnife.bind must come after setContentView, because it looks up the annotated view
        // ids in the inflated layout.
        setContentView(R.layout.activity_courseware_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        llCompany.setVisibility(View.GONE);
        // A single progress dialog is created here and reused by every uploadData call.
        dialog = getProgressDialog("", "");
        setTitleContent(R.drawable.back, getString(R.string.courseware_details), 0);
        // The status button starts grey and unclickable; getDetailData only changes its text and
        // visibility, so it serves as a label.
        stateButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
        stateButton.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
        stateButton.setClickable(false);
    }

    /**
     * Handles taps from the five views bound in the view binding: the avatar and name open the
     * publisher's homepage, approve submits state 2 at once, reject first asks for a reason, and
     * the like label toggles the like.
     */
    @Override
    @OnClick({R.id.iv_user_icon, R.id.tv_publish_name, R.id.textView_like, R.id.button_positive, R.id.button_negative})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                // detail is null until the detail request succeeds, so a tap on the avatar or name
                // before then does nothing.
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            case R.id.button_positive:
                // Approval sends state 2 with no review text.
                uploadData(2, null);
                break;
            case R.id.button_negative:
                // Rejection opens an input dialog; its confirm button submits state 3 with the
                // trimmed text only when that text is not blank, and otherwise leaves the dialog
                // open.
                dialogPlus = DialogPlus.newDialogPlus(mActivity).setDialog(new NegativeDialog(mActivity))
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(String string, View view) {
                                switch (view.getId()) {
                                    case R.id.positive:
                                        if (string.trim().length() > 0) {
                                            uploadData(3, string.trim());
                                            dialogPlus.dismiss();
                                        }
                                        break;
                                    case R.id.negative:
                                        dialogPlus.dismiss();
                                        break;
                                }
                            }
                        }).create();
                dialogPlus.show();
                break;
            case R.id.textView_like:
                setClickLike();
                break;
        }
    }


    @Override
    protected void setMoreAction() {
        // The detail request starts here, after initData has prepared the views and the progress
        // dialog.
        getDetailData();
    }

    /**
     * 上传审核数据
     *
     * @param state      状态
     * @param checkText  审核意见
     */
    private void uploadData(final int state, String checkText) {
        // The dialog is dismissed once the request returns, whether it succeeded or failed.
        dialog.show();
        // The enterprise code and a fixed roleId of 2 go in the query string; the review fields go
        // in the posted body.
        String url = "http://www.app-host.example/activity/expertattach/edit?enterpriseCode=" + enterpriseCode + "&roleId=2";
        Map<String, Object> map = new HashMap<>();
        map.put("code", coursewareCode);
        map.put("checkState", state);
        // For approval checkText is null, so the body carries a null entry under that key.
        map.put("checkText", checkText);
        map.put("checkUserCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // On success two broadcasts ask the listing screens to reload and the activity
                // finishes; finish only schedules the close, so the dismissal and notification
                // cleanup after it still run in this callback.
                if (data.isSuccess()) {
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ATTACH_LIST"));
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));
                    finish();
                    dialog.dismiss();
                    if (notify != null) {

                        // The notification passed in the intent is deleted, and a broadcast tells
                        // the system message list to refresh.
                        TCChatManager.getInstance().deleteNotify(notify);
                        sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
                    }
                    if (!StringUtils.isEmpty(coursewareCode)) {
                        // Also runs the shared notification cleanup for this courseware code; it
                        // is skipped when the code is empty.
                        ChatManageActivity.deleteNotifyBaseOperation("25", coursewareCode);
                    }
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int type) {
                // The server message is shown only for failures of type 4099; every failure still
                // closes the dialog.
                if (type == 4099) {
                    showShortToast(message);
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 拒绝回调，刷新界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 288 together with result code 289 changes the label to not passed; all
        // other results are ignored.
        if (requestCode == 288 && resultCode == 289) {
            stateButton.setText("未通过");
        }
    }

    /**
     * 获取课件详情数据
     */
    private void getDetailData() {
        Map<String, Object> map = new HashMap<>();
        // Only the courseware code is posted; an empty code still sends the request.
        map.put("code", coursewareCode);
        String url = "http://www.app-host.example/activity/ExpertAttach/Detail";
        postDataForEntity(url, map, new CallBack<CoursewareDetailsData>() {
            @Override
            public void onSuccess(CoursewareDetailsData data) {
                if (data.isSuccess()) {
                    // Stored before the views are filled, so the avatar, like and download
                    // handlers start working as soon as the response arrives.
                    detail = data.getExpertAttach();
                    tvDetailTitle.setText(detail.getFileName());
                    // With no avatar URL the default header drawable id is passed instead, boxed
                    // as an Integer so the loader gets a resource id rather than a string.
                    ImageLoader.getInstance().display(mActivity,
                            TextUtils.isEmpty(detail.getUserImg()) ? Integer.valueOf(R.drawable.img_default_header) : detail.getUserImg(),
                            imgHeader);
                    tvPublishName.setText(detail.getUserName());
                    // Under review (state "1") shows the creation time; any other state shows the
                    // review time. A null state counts as not under review.
                    if ("1".equals(detail.getCheckState())) {
                        tvPublishTime.setText(detail.getCreateTime());
                    } else {
                        tvPublishTime.setText(detail.getCheckTime());
                    }
                    textViewLike.setVisibility(View.VISIBLE);
                    textViewLike.setText(String.valueOf(detail.getLikeCount()));
                    // Only the liked icon is set here; when not liked, the label keeps the icon
                    // the layout gives it.
                    if (detail.isLikeState()) {
                        textViewLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.action_add_like_done), null, null, null);
                    }
                    tvDetailIntroduce.setText(detail.getAbstracts());
                    //添加附件信息
                    attachs.add(detail.getAttachment());
                    for (int i = 0; i < attachs.size(); i++) {
                        View attachView = LayoutInflater.from(mActivity)
                                .inflate(R.layout.item_attachment, null);
                        ImageView imgType = (ImageView) attachView.findViewById(R.id.img_attachment_type);
                        ImageView imgDownload = (ImageView) attachView.findViewById(R.id.img_attachment_download);
                        imgDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startDownTask();
                            }
                        });
                        TextView tvTitle = (TextView) attachView.findViewById(R.id.tv_attachment_name);
                        TextView tvSize = (TextView) attachView.findViewById(R.id.tv_attachment_size);
                        tvTitle.setText(detail.getAttachmentName());
                        // A file type of 0 shows the PDF icon; 1 and any other value show the Word
                        // icon, so for example a type of 2 falls through to the else branch.
                        int fileType = FileUtil.getFileType(detail.getAttachmentName());
                        if (1 == fileType) {
                            imgType.setImageResource(R.drawable.file_type_word);
                        } else if (fileType == 0) {
                            imgType.setImageResource(R.drawable.file_type_pdf);
                        } else {
                            imgType.setImageResource(R.drawable.file_type_word);
                        }
                        llAttachment.addView(attachView);
                    }
                    // Mode 0 (submitter) hides the approve/reject bar and then shows state 1 as
                    // under review, hides the status bar for 2, and asks for a resubmission on the
                    // web for 3. Mode 1 (reviewer) shows approve/reject only for state 1, and
                    // shows passed or not passed for 2 and 3. An empty state leaves both bars as
                    // they are.
                    if (checkDetail != -1 && !StringUtils.isEmpty(detail.getCheckState())) {
                        if (checkDetail == 0) {
                            stateRelativeLayout.setVisibility(View.VISIBLE);
                            confirmLinearLayout.setVisibility(View.GONE);
                            if (detail.getCheckState().equals("1")) {
                                stateButton.setText("审核中");
                            } else if (detail.getCheckState().equals("2")) {
                                stateRelativeLayout.setVisibility(View.GONE);
                            } else if (detail.getCheckState().equals("3")) {
                                stateButton.setText("请在WEB端进行修改，重新提交审核!");
                            }
                        } else if (checkDetail == 1) {
                            if (detail.getCheckState().equals("1")) {
                                stateRelativeLayout.setVisibility(View.GONE);
                                confirmLinearLayout.setVisibility(View.VISIBLE);
                            } else if (detail.getCheckState().equals("2")) {
                                stateRelativeLayout.setVisibility(View.VISIBLE);
                                stateButton.setText("已通过");
                                confirmLinearLayout.setVisibility(View.GONE);
                            } else if (detail.getCheckState().equals("3")) {
                                stateRelativeLayout.setVisibility(View.VISIBLE);
                                stateButton.setText("未通过");
                                confirmLinearLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e, String message, int type) {
                if (type == 4099) {
                    // A fixed failure toast is shown only for failures of type 4099; other
                    // failures leave the screen empty and silent.
                    showShortToast("获取课件详情失败！");
                }
            }
        });
    }

    /**
     * 点赞或取消点赞
     *
     */
    public void setClickLike() {
        // Does nothing until the detail has loaded; otherwise it sends a removal when the item is
        // liked and an add when it is not, both with operation type 1 for a like.
        if (detail != null) {
            if (true == detail.isLikeState()) {
                delBehva(1);
            } else if (!detail.isLikeState()) {
                addBehva(1);
            }
        }
    }
    /**
     * 收藏操作
     */
    public void addBehva(final int optype) {
        // The target is identified by detail's extCode and activity code, so detail must be
        // non-null before this is called.
        String url = "http://www.app-host.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        params.put("relatedCode", detail.getExtCode());//执行行为的对象id
        params.put("activityCode", detail.getActivityCode());//活动code
        params.put("columnType", 3);//执行行为的对象 3：课件
        params.put("operationType", optype);//执行的行为 0：收藏 1：点赞
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // The server message is shown first, then a fixed toast. For a like, the local
                // count goes up by one and the icon changes without a refetch; for example a count
                // of 4 becomes 5.
                showShortToast(data.getMsg());
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "点赞成功", Toast.LENGTH_SHORT);
                    detail.setLikeState(true);
                    detail.setLikeCount(detail.getLikeCount() + 1);
                    textViewLike.setText(String.valueOf(detail.getLikeCount()));
                    textViewLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.action_add_like_done), null, null, null);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int type) {
                showShortToast(message);
            }
        });
    }

    /**
     * 取消操作
     */
    public void delBehva(final int optype) {
        // Posts the same body shape, to the same endpoint, as addBehva.
        String url = "http://www.app-host.example/activity/ActivityInfo/Operation";
        HashMap<String, Object> params = new HashMap<>();
        params.put("relatedCode", detail.getExtCode());//执行行为的对象id
        params.put("activityCode", detail.getActivityCode());//活动code
        params.put("columnType", 3);//执行行为的对象 3：课件
        params.put("operationType", optype);//执行的行为 0：收藏 1：点赞
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (optype == 0) {
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "取消点赞", Toast.LENGTH_SHORT);
                    // The local count drops by one and the label is clamped at zero: a stored
                    // count of 0 becomes -1 in detail, but the label shows 0.
                    detail.setLikeState(false);
                    detail.setLikeCount(detail.getLikeCount() - 1);
                    if (detail.getLikeCount() >= 0) {
                        textViewLike.setText(String.valueOf(detail.getLikeCount()));
                    } else {
                        textViewLike.setText(String.valueOf(0));
                    }
                    textViewLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.action_add_like), null, null, null);

                }
            }

            @Override
            public void onFailure(Exception e, String message, int type) {
                // Every failure shows the same fixed cancel-failed toast and ignores the server
                // message.
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 开始下载任务
     */
    private void startDownTask() {
        // Does nothing before the detail loads; otherwise the attachment's name and URL are passed
        // to the download screen as a new task under the "newTask" extra.
        if (detail != null) {
            TasksManagerModel model = new TasksManagerModel();
            model.setName(detail.getAttachmentName());
            model.setUrl(detail.getAttachment());
            Intent intent = new Intent(mActivity, MyDownloadActivity.class);
            intent.putExtra("newTask", model);
            startActivity(intent);
        }
    }
}
