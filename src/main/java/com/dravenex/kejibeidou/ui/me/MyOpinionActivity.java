/*
 * Collects free-text feedback and posts it to the server. initViews inflates the layout and binds
 * the text box, and initData sets the title bar with a "提交" right action and creates the progress
 * dialog. Tapping that action runs verify, which rejects text that is blank after trimming, then
 * uploadFeedback. uploadFeedback shows the dialog and sends the user code, the text and a client
 * type. When the reply arrives it dismisses the dialog, then either closes the screen or shows the
 * error message.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 建议反馈
 */
public class MyOpinionActivity extends BaseWithTitleActivity {
    /**
     * Set by ButterKnife.bind in initViews and null before that call.
     */
    @BindView(R.id.editText_feedback_activity_my_opinion)
    EditText feedback;                       //意见反馈

    /**
     * Created once in initData and reused by every upload, so an upload before initData would fail
     * on a null dialog.
     */
    private Dialog dialog;

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_opinion);

        // Must come after setContentView, because binding looks up views in the layout that was
        // just inflated.
        ButterKnife.bind(mActivity);

    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "意见反馈", "提交");

        dialog = getProgressDialog("", "");

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this switch only reacts to the right-side title
        // action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                //验证
                verify();
                break;
        }
    }

    private void verify() {
        // A box holding only spaces counts as empty and just shows a toast, but a non-blank entry
        // is later sent untrimmed.
        if (StringUtils.isEmpty(feedback.getText().toString().trim())) {
            showShortToast("请输入意见反馈内容");
        } else {
            uploadFeedback();
        }
    }

    /**
     * 上传反馈意见
     */
    private void uploadFeedback() {
        dialog.show();
        String url = "http://www.appserver.example/ucenter/sys/feedback";
        Map<String, Object> map = new HashMap<>();
        // The login user is dereferenced directly, so this path expects someone to be logged in.
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("opinion", feedback.getText().toString());
        map.put("clientType", "2");
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                dialog.dismiss();
                showShortToast("建议反馈成功");
                // The screen closes only on success; on failure the typed text stays so the user
                // can submit again.
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                dialog.dismiss();
                showShortToast(message);
            }
        });
    }

}
