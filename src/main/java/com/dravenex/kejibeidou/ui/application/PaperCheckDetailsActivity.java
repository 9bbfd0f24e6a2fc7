/*
 * Shows a paper under review, loaded from the server by its code. The bottom button offers
 * edit-and-resubmit unless the check state is 1. initPreViewAction reads the paper code and an
 * optional notify object from the intent. initViews binds the views, and initData creates the
 * progress dialog and blocks touches on the content editor. setMoreAction registers a refresh
 * receiver and runs the first load, and every later broadcast reloads the page. The loaded detail
 * field is shared by the load callback and the click handlers.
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
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AttachEntity;
import com.dravenex.kejibeidou.entity.PaperDetailData;
import com.dravenex.kejibeidou.entity.PaperEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

public class PaperCheckDetailsActivity extends BaseWithTitleActivity {
    private static final String TAG = PaperCheckDetailsActivity.class.getSimpleName();

    /**
     * Intent extra key under which callers pass the code of the paper to show.
     */
    public static final String PAPER_DETAIL_CODE = "paper_detail_code";

    @BindView(R.id.tv_details_title)
    TextView tvTitle;
    @BindView(R.id.tv_author_readN_recommendN)
    TextView tvAuthorReadNRecommendN;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_publish_name)
    TextView tvPublisher;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.fl_information_details_label)
    BGAFlowLayout flLabel;
    @BindView(R.id.wv_information_details)
    RichEditor wvContent;
    @BindView(R.id.ll_attachments)
    LinearLayout llAttachment;
    @BindView(R.id.btn_paper_check_state)
    Button btnPaperCheckState;

    /**
     * getStringExtra returns null when the extra is absent, so this "" default is replaced by null
     * in that case and sent as the request's code.
     */
    private String paperDetailCode = "";
    private Dialog progressDialog;
    private PaperEntity detail;

    /**
     * Kept only to be handed on to PublishPaperActivity when the user chooses to resubmit.
     */
    private TCNotifyVo notify;

    @Override
    protected void initPreViewAction() {
        if (getIntent() != null) {
            paperDetailCode = getIntent().getStringExtra(PAPER_DETAIL_CODE);
            notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_check_paper_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // getData shows this dialog, so the first load in setMoreAction depends on initData having
        // created it.
        progressDialog = getProgressDialog("", "");
        wvContent.getSettings().setDefaultTextEncodingName("UTF -8");
        // Returning true consumes every touch, so the rich editor only displays the paper's HTML
        // and never takes focus or input.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    @OnClick({R.id.iv_user_icon, R.id.tv_publish_name})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                // The rightlayout case passes whatever detail is currently loaded, under the
                // "paper" key, to PublishPaperActivity.
                Bundle bundlee = new Bundle();
                bundlee.putSerializable("paper", detail);
                startActivity(PublishPaperActivity.class, bundlee);
                break;
            case R.id.iv_user_icon://用户头像
            case R.id.tv_publish_name://用户姓名
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                // detail is null until the first successful load, so a tap before that point does
                // nothing.
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // The action string must match both the broadcast the editing screen sends and the check
        // in onReceive. The receiver is registered before the first load and removed in onDestroy.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_PAPER_DETAIL"));
        getData();
    }

    private void getData() {
        // The dialog is dismissed on both the success and failure paths, so every request that
        // shows it also closes it.
        progressDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", paperDetailCode);
        params.put("userCode", mApplication.getLoginUser().getCode());

        getDataForEntity("http://api.example/changedig/paper/queryDetailApp", params, new CallBack<PaperDetailData>() {
            @Override
            public void onSuccess(PaperDetailData o) {
                // The views change only when the response succeeds and carries a paper. Otherwise
                // the dialog just closes and any previously shown content stays.
                if (o.isSuccess()) {
                    detail = o.getPaper();

                    if (detail != null) {
                        setRightText(R.drawable.back, getString(R.string.paper_details), "");
                        //审核拒绝
                        if (1 != detail.getCheckState()) {
                            // A check state of 1 gives the grey "审核中" label, and any other value
                            // gives the blue resubmit button. For example, a state of 2 shows
                            // "修改并重新提交", which opens the editor with this paper and the notify
                            // object and then closes this screen.
                            btnPaperCheckState.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                            btnPaperCheckState.setText("修改并重新提交");
                            btnPaperCheckState.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("paper", detail);
                                    bundle.putSerializable("notify", notify);
                                    startActivity(PublishPaperActivity.class, bundle);
                                    mActivity.finish();
                                }
                            });
                        } else {
                            btnPaperCheckState.setBackgroundColor(getResources().getColor(R.color.color_bg_gray_b10));
                            btnPaperCheckState.setText("审核中");
                        }
                        tvTitle.setText(detail.getName());
                        // Joins the author, read count and recommendation count with two spaces;
                        // for example author "A", 12 reads and 3 recommendations give "A  12浏览
                        // 3推荐".
                        tvAuthorReadNRecommendN.setText(detail.getAuthor() + "  " + detail.getReadCount() + "浏览  " + detail.getRecomOutCount() + "推荐");
                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, detail.getUserImg(), ivUserIcon);
                        tvPublisher.setText(detail.getUserName());
                        tvPublishTime.setText(detail.getTimeFormat());
                        tvOtherInfo.setText(detail.getJournalName());
                        wvContent.setHtml(detail.getContent());

                        //标签
                        flLabel.removeAllViews();
                        if (detail.getTags() != null) {
                            // Tags are split on commas; "a,b" gives two labels. Views already
                            // added are removed first, so a refresh shows each label once.
                            String[] tags = detail.getTags().split(",");
                            if (tags != null) {
                                for (String item : tags) {
                                    // Each label is inflated with no parent, and only its tv_label
                                    // TextView is added to the flow layout.
                                    TextView tvTag = (TextView) getLayoutInflater().inflate(R.layout.tv_item_label, null).findViewById(R.id.tv_label);
                                    tvTag.setText(item);
                                    flLabel.addView(tvTag);
                                }
                            }
                        }

                        //附件
                        final List<AttachEntity> attachs = detail.getAttachList();
                        // Attachment rows are cleared on reload and then appended the same way.
                        llAttachment.removeAllViews();
                        if (attachs != null && attachs.size() > 0) {
                            for (int i = 0; i < detail.getAttachList().size(); i++) {
                                View v = LayoutInflater.from(mActivity).inflate(R.layout.item_attachment, null);
                                ImageView imgType = (ImageView) v.findViewById(R.id.img_attachment_type);
                                ImageView view = (ImageView) v.findViewById(R.id.img_attachment_download);
                                TextView tvTitle = (TextView) v.findViewById(R.id.tv_attachment_name);
                                TextView tvSize = (TextView) v.findViewById(R.id.tv_attachment_size);

                                tvTitle.setText(attachs.get(i).getFileName());
                                // The file size is formatted by FileUtil from the attachment's raw
                                // size.
                                tvSize.setText(FileUtil.formatFielSize(attachs.get(i).getAttSize()));

                                // When the file name is empty, the layout's own type icon is kept.
                                // Otherwise getFileType returning 0 selects the PDF icon, and any
                                // other value, 1 included, selects the Word icon.
                                if (!StringUtils.isEmpty(attachs.get(i).getFileName())) {
                                    int fileType = FileUtil.getFileType(attachs.get(i).getFileName());
                                    if (1 == fileType) {
                                        imgType.setImageResource(R.drawable.file_type_word);
                                    } else if (0 == fileType) {
                                        imgType.setImageResource(R.drawable.file_type_pdf);
                                    } else {
                                        imgType.setImageResource(R.drawable.file_type_word);
                                    }

                                }

                                // Rows are appended in the same order as the attachment list.
                                llAttachment.addView(v);
                            }
                        }

                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only errorType 4099 shows the message passed to onFailure; any other failure
                // just closes the dialog.
                if (4099 == errorType) {
                    showShortToast(message);
                }
            }

        });
    }

    //论文修改后刷新数据
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.dravenex.kejibeidou.action.REFRESH_DATA_PAPER_DETAIL")) {
                getData();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in setMoreAction, so no refresh broadcast reaches
        // this screen once it is destroyed.
        unregisterReceiver(receiver);
    }
}
