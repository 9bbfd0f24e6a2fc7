/*
 * Shows a centred, full-width dialog where a refusal reason is entered. Confirm sends a non-empty
 * reason to the server together with the code and state from the intent and the logged-in user's
 * code. On a successful reply it broadcasts two refresh actions, sets result 289 and closes.
 * Cancel closes without any request.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.HashMap;
import java.util.Map;

public class RefuseDialogActivity extends BaseActivity {
    private static final String TAG = RefuseDialogActivity.class.getSimpleName();
    @BindView(R.id.et_refuse_reason)
    EditText etRefuseReason;

    private Intent intent;
    private String reason = "";
    private String code = "";
    private int state = 0;

    @Override
    protected void setMoreAction() {
    }

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        getWindowManager();
        // Centring the window together with the full width set in initViews makes the activity
        // show as a dialog across the screen.
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_refuse_dialog);
        ButterKnife.bind(this);
        // 设置窗口属性：
        Window window = getWindow();
        // MATCH_PARENT width with WRAP_CONTENT height makes the window span the screen but only as
        // tall as its content. It is set after setContentView.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        code = intent.getStringExtra("code");
        // With no state extra, 0 is sent as Checkstate; code is null when that extra is missing.
        state = intent.getIntExtra("state", 0);
    }

    @OnClick({R.id.btn_refuse_confirm, R.id.btn_refuse_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse_confirm:
                // Trimming makes an input of only spaces count as empty, so checkData rejects it.
                reason = etRefuseReason.getText().toString().trim();
                if (checkData(reason)) {
                    disAgree();
                }
                break;
            case R.id.btn_refuse_cancel:
                finish();
                break;
        }
    }

    private void disAgree() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("Checkstate", state);
        map.put("checkText", reason);
        // checkUserCode identifies the logged-in user who refuses, unlike code, which comes from
        // the intent.
        map.put("checkUserCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        postDataForEntity("http://www.service.example/activity/expertattach/edit", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity o) {
                MessagesEntity messagesEntity = o;
                // A reply that is not successful shows nothing and leaves the dialog open for
                // another try.
                if (messagesEntity.isSuccess()) {
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ATTACH_LIST"));
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));
                    // The caller can check for result code 289 to learn that the refusal was
                    // saved.
                    setResult(289);
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e, String s, int i) {
                switch (i) {
                    // Only failure code 4099 shows a toast; every other failure is ignored without
                    // any message.
                    case 4099:
                        showShortToast("数据错误！");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private boolean checkData(String reason) {
        // TextUtils.isEmpty is true for null or "", so an empty reason shows a prompt and no
        // request is sent.
        if (TextUtils.isEmpty(reason)) {
            showShortToast("请输入拒绝原因！");
            return false;
        }
        return true;
    }
}
