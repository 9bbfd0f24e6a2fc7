/*
 * Shows the details of one patent submission fetched from the server. It lets the user open the
 * publisher's home page or, when the patent is not under review, edit and resubmit it. The patent
 * code and an optional notification arrive in the launching intent, and getData posts that code
 * with the logged-in user's code and fills the views from the returned PatentEntity. A broadcast
 * with the refresh action reruns getData, so the receiver is registered in setMoreAction and
 * unregistered in onDestroy. getData relies on progressDialog from initData and on the views bound
 * in initViews, so both must run before it.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.dravenex.kejibeidou.entity.PatentDetailData;
import com.dravenex.kejibeidou.entity.PatentEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

public class PatentCheckDetailsActivity extends BaseWithTitleActivity {
    private static final String TAG = PatentCheckDetailsActivity.class.getSimpleName();

    /**
     * Intent extra key for the code of the patent to load; that code is sent as "code" in every
     * request.
     */
    public static final String PATENT_DETAIL_CODE = "patent_detail_code";

    private String patentDetailCode = "";
    private Dialog progressDialog;
    /**
     * Last patent loaded; it stays null until a successful response, and the click handlers either
     * check it or pass it on as is.
     */
    private PatentEntity detail;
    private TCNotifyVo notify;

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
    @BindView(R.id.wv_information_details)
    RichEditor wvContent;
    @BindView(R.id.fl_information_details_label)
    BGAFlowLayout flLabel;
    @BindView(R.id.ll_attachments)
    LinearLayout llAttachment;
    @BindView(R.id.btn_patent_check_state)
    Button btnPatentCheckState;

    /**
     * Lookup tables indexed by the entity's numeric type and patent state: type 1 with state 0
     * displays "实用新型   申请中".
     */
    private String[] type = {"发明", "实用新型", "外观设计"};
    private String[] state = {"申请中", "已授权"};

    @Override
    protected void initPreViewAction() {
        // Both extras may be absent, in which case patentDetailCode becomes null and notify stays
        // null.
        if (getIntent() != null) {
            patentDetailCode = getIntent().getStringExtra(PATENT_DETAIL_CODE);
            notify = (TCNotifyVo) getIntent().getSerializableExtra("notify");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_check_patent_details);

        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        progressDialog = getProgressDialog("", "");

        wvContent.getSettings().setDefaultTextEncodingName("UTF -8");
        // Returning true consumes every touch, so the editor's own touch handling never runs and
        // the content cannot be changed by tapping.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Both bound ids open the publisher's home page, and nothing happens until detail has loaded.
     */
    @Override
    @OnClick({R.id.iv_user_icon, R.id.tv_publish_name})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rightlayout:
                Bundle bundle = new Bundle();
                bundle.putSerializable("patent", detail);
                startActivity(PublishPatentActivity.class,bundle);
                break;
            case R.id.iv_user_icon:
            case R.id.tv_publish_name:
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", detail.getUserCode());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // This action string must match the one tested in onReceive, or refresh broadcasts are
        // ignored.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_PATENT_DETAIL"));
        getData();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_PATENT_DETAIL")){
                getData();
            }

        }
    };

    /**
     * Shows the progress dialog and dismisses it in both callbacks, including when the response is
     * not successful or carries no patent.
     */
    private void getData() {
        progressDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", patentDetailCode);
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("https://www.patentapp.example/changedig/patent/queryDetailApp", map, new CallBack<PatentDetailData>() {

            @Override
            public void onSuccess(PatentDetailData data) {
                if (data.isSuccess()) {
                    detail = data.getPatent();
                    if (detail != null){
                        setRightText(R.drawable.back,getString(R.string.patent_details), "");
                        // Any check state other than 1 turns the button into a resubmit action; a
                        // state of 1 shows it grey as under review, with no listener set here.
                        if (1 != detail.getCheckState()) {
                            btnPatentCheckState.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                            btnPatentCheckState.setText("修改并重新提交");
                            btnPatentCheckState.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The editor receives the loaded patent and the original
                                    // notification, and this screen finishes so it is not left
                                    // behind the editor.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("patent", detail);
                                    bundle.putSerializable("notify", notify);
                                    startActivity(PublishPatentActivity.class, bundle);
                                    mActivity.finish();
                                }
                            });

                        }else {
                            btnPatentCheckState.setBackgroundColor(getResources().getColor(R.color.color_bg_gray_b10));
                            btnPatentCheckState.setText("审核中");
                        }
                        tvTitle.setText(detail.getName());
                        tvAuthorReadNRecommendN.setText(detail.getReadCount() + "浏览  "
                                + detail.getRecomOutCount() + "推荐");
                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication,detail.getUserImg(), ivUserIcon);
                        tvPublisher.setText(detail.getUserName());
                        tvPublishTime.setText(detail.getTimeFormat());
                        tvOtherInfo.setText(type[detail.getType()] + "   " + state[detail.getPatentState()]);
                        wvContent.setHtml(detail.getContent());
                        // Clearing first keeps a refresh from appending a second copy of the
                        // labels.
                        flLabel.removeAllViews();
                        if (detail.getTags() != null) {
                            // Tags arrive as one comma-separated string, so "a,b" yields two
                            // labels, each inflated from its own layout and added in order.
                            String[] tags = detail.getTags().split(",");
                            if (tags != null) {
                                for (String item : tags) {
                                    TextView tvTag = (TextView) getLayoutInflater().inflate(
                                            R.layout.tv_item_label, null).findViewById(R.id.tv_label);
                                    tvTag.setText(item);
                                    flLabel.addView(tvTag);
                                }
                            }
                        }
                    }

                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception ex, String errorMessage, int type) {
                progressDialog.dismiss();
                // Only failures reported with type 4099 show their message to the user; other
                // failures just close the dialog.
                if (4099 == type) {
                    showShortToast(errorMessage);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
