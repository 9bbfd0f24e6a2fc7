/*
 * Shows the review status and content of one submitted project, identified by a code passed in the
 * launching intent. initPreViewAction reads that code and an optional notification object,
 * initViews binds the layout and blocks touches on the rich-text body, and initData builds the
 * progress dialog that getData needs. setMoreAction registers a refresh receiver and calls
 * getData. getData posts the code and the logged-in user's code and, on success, stores the
 * project in detail and fills the title, author, tags, attachments and status button. The receiver
 * re-runs getData whenever the refresh broadcast arrives, and onDestroy unregisters it.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseAppCompatWithTitleActivity;
import com.dravenex.kejibeidou.entity.AttachEntity;
import com.dravenex.kejibeidou.entity.ProjectDetailsData;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.WebActivity;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 项目审核详情
 */

public class ProjectCheckDetailsActivity extends BaseAppCompatWithTitleActivity {
    /**
     * Intent extra key under which callers pass the project code; it is read in initPreViewAction
     * and reused in the detail query and the related-info page address.
     */
    public static final String PRJECT_DETAIL_CODE = "project_detail_code";

    private static final String TAG = ProjectCheckDetailsActivity.class.getSimpleName();
    @BindView(R.id.tv_details_title)
    TextView tvTitle;                   //项目标题
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;             //发表用户头像
    @BindView(R.id.tv_author_readN_recommendN)
    TextView tvAuthorReadNRecommendN;   //浏览数
    @BindView(R.id.tv_publish_name)
    TextView tvPublisher;               //发布人
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;             //发布时间
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;               //其他信息
    @BindView(R.id.wv_information_details)
    RichEditor wvContent;            //项目内容
    @BindView(R.id.fl_information_details_label)
    BGAFlowLayout flLabel;          //标签控件
    @BindView(R.id.ll_attachments)
    LinearLayout llAttachment;        // 附件列表
    @BindView(R.id.btn_project_check_state)
    Button btnProjectCheckState;//审核状态

    /**
     * Replaced by the intent extra before any query; getData sends it as "code", and the
     * related-info click appends it to the page address.
     */
    private String projectDetailCode = "";
    /**
     * Created in initData and shown for each getData call; both callbacks dismiss it only if it is
     * still showing.
     */
    private Dialog dialog;//进度条

    /**
     * Read from the "notify" serializable extra and passed unchanged to PublishProjectActivity
     * when the user edits and resubmits.
     */
    private TCNotifyVo notify; //从系统通知跳转

    /**
     * Null until the detail query succeeds; the avatar and publisher clicks read it and do nothing
     * while it is null.
     */
    private ProjectEntity detail;

    /**
     * 前置方法
     */
    @Override
    protected void initPreViewAction() {
        // A missing "notify" extra leaves notify null, and that null is what gets forwarded to the
        // publish screen.
        if (getIntent() != null) {
            projectDetailCode = getIntent().getStringExtra(PRJECT_DETAIL_CODE);
            notify=(TCNotifyVo)getIntent().getSerializableExtra("notify");
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_check_project_details);
        // Binding must follow setContentView, because the generated binding looks up every
        // annotated view in the layout just set and fails on any that is absent.
        ButterKnife.bind(this);

        //屏蔽富文本控件的触摸操作
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so the rich editor never receives
                // taps or drags and the content cannot be edited on screen.
                return true;
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // getData calls show() on this dialog, so it must exist before the first query runs.
        dialog = getProgressDialog("", "");
    }

    /**
     * 各控件点击事件
     */
    @OnClick({R.id.iv_user_icon, R.id.tv_publish_name, R.id.tv_other_info, R.id.leftlayout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                Bundle bundle = new Bundle();
                bundle.putSerializable("project", detail);
                bundle.putSerializable("notify",notify);
                startActivity(PublishProjectActivity.class,bundle);
                break;
            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                // detail stays null until the first successful query, so taps on the avatar or
                // name before then are ignored instead of opening a profile without a user code.
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            case R.id.tv_other_info://查看项目相关信息
                // Opens the in-app web page for the project's related information, passing the
                // address built from projectDetailCode under the "iUrl" extra.
                Intent projectTopoIntent = new Intent(this, WebActivity.class);
                projectTopoIntent.putExtra("iUrl","http://www.app-host.example/singlePage.html#/projectTopo/"+projectDetailCode);
                startActivity(projectTopoIntent);
                break;
        }
    }

    /**
     * Re-runs the detail query when the refresh action arrives, so another screen can make this
     * one reload after a change; it is registered in setMoreAction and removed in onDestroy.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL")) {
                getData();
            }
        }
    };

    /**
     * 初始化功能操作
     */
    @Override
    protected void setMoreAction() {
        //注册广播
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL"));

        // Initial load; every later load comes from the refresh receiver.
        getData();
    }

    /**
     * Posts the project code and the logged-in user's code to the detail endpoint. On success the
     * whole screen is rebuilt from the returned project. On failure only the dialog is closed, and
     * the message is toasted for error code 4099.
     */
    private void getData() {
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("code", projectDetailCode);
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.app-host.example/changedig/project/queryDetailApp", map, new CallBack<ProjectDetailsData>() {
            @Override
            public void onSuccess(ProjectDetailsData data) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A response flagged unsuccessful, or one with no project, leaves the previous
                // content and detail untouched.
                if (data.isSuccess()) {
                    detail = data.getProject();
                    if (detail != null) {
                        setRightText(R.drawable.back, getString(R.string.project_details), "");

                        // Any check state other than 1 turns the button blue and makes it an
                        // edit-and-resubmit action; state 1 gets a gray "审核中" label and no click
                        // listener from this code.
                        if(1!=detail.getCheckState()) {
                            btnProjectCheckState.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                            btnProjectCheckState.setText("修改并重新提交");
                            btnProjectCheckState.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("project", detail);
                                    bundle.putSerializable("notify",notify);
                                    startActivity(PublishProjectActivity.class,bundle);
                                    // Finishes this screen after starting the editor, so backing
                                    // out of the editor does not return to these old details.
                                    mActivity.finish();
                                }
                            });
                        }else {
                            btnProjectCheckState.setBackgroundColor(getResources().getColor(R.color.color_bg_gray_b10));
                            btnProjectCheckState.setText("审核中");
                        }

                        tvTitle.setText(detail.getName());
                        //浏览数
                        tvAuthorReadNRecommendN.setText(detail.getReadCount() + "浏览");
                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);

                        tvPublisher.setText(detail.getUserName());
                        tvPublishTime.setText(detail.getTimeFormat());
                        wvContent.setHtml(detail.getContent());
                        // Labels and attachments are cleared before rebuilding because a refresh
                        // broadcast re-runs this callback on the same views; without this, every
                        // reload would append duplicates.
                        flLabel.removeAllViews();
                        if (detail.getTags() != null) {
                            // Tags arrive as one comma-separated string; "java,android" yields two
                            // label views in that order.
                            String[] split = detail.getTags().split(",");
                            if (split != null) {
                                for (String label : split) {
                                    // Each tag gets its own TextView taken from the tv_item_label
                                    // layout.
                                    TextView item = (TextView) getLayoutInflater().inflate(R.layout.tv_item_label, null)
                                            .findViewById(R.id.tv_label);
                                    item.setText(label);
                                    flLabel.addView(item);
                                }
                            }
                        }

                        List<AttachEntity> attachs = detail.getAttachList();
                        llAttachment.removeAllViews();

                        if(attachs!=null&&attachs.size()>0) {

                            // Adds one item_attachment row per attachment, in list order, each
                            // showing the file name and a size formatted by FileUtil.
                            for (int i = 0; i < detail.getAttachList().size(); i++) {
                                View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_attachment, null);

                                ImageView imgType = (ImageView) inflate.findViewById(R.id.img_attachment_type);
                                ImageView view = (ImageView) inflate.findViewById(R.id.img_attachment_download);
                                TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_attachment_name);
                                TextView tvSize = (TextView) inflate.findViewById(R.id.tv_attachment_size);
                                tvTitle.setText(attachs.get(i).getFileName());
                                tvSize.setText(FileUtil.formatFielSize(attachs.get(i).getAttSize()));
                                // The icon is chosen from the file name: type 0 shows the PDF icon
                                // and every other type the Word icon. A name that
                                // StringUtils.isEmpty rejects leaves the layout's default icon.
                                if (!StringUtils.isEmpty(attachs.get(i).getFileName())) {
                                    int fileType = FileUtil.getFileType(attachs.get(i).getFileName());
                                    if (1 == fileType) {
                                        imgType.setImageResource(R.drawable.file_type_word);
                                    } else if (fileType == 0) {
                                        imgType.setImageResource(R.drawable.file_type_pdf);
                                    } else {
                                        imgType.setImageResource(R.drawable.file_type_word);
                                    }

                                }

                                llAttachment.addView(inflate);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e, String s, int i) {
                // Dismissed first so the spinner never outlives a failed request.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only failures reported with code 4099 show their message; all other failures
                // close the dialog silently.
                if (4099 == i) {
                    showShortToast(s);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setMoreAction, so the system no longer holds this
        // finished activity through the receiver.
        unregisterReceiver(receiver);
    }


}
