/*
 * Shows the details of one private chat session passed in the intent under "session". From here
 * the user can open the peer's home page, toggle do-not-disturb and pin-to-top, or clear the chat
 * history. initData reads the session, fills the header and both switches, registers a receiver
 * for friend deletion and creates the progress dialog that the toggles show. Each toggle posts the
 * opposite of the session's current value to the server. On a success code the callback writes the
 * new value into mSession and the switch icon, then pushes mSession to TCChatManager, refreshes
 * the shared state and broadcasts a session-count update.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.TJAvoidNoiseEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.cynora.thinkchatsdk.entity.TCUserSimple;

import java.util.HashMap;
import java.util.Map;

public class ChatPerssonalDetailsActivity extends BaseWithTitleActivity {
    private static final String TAG = ChatPerssonalDetailsActivity.class.getSimpleName();

    /**
     * ButterKnife.bind in initViews fills these fields, so they are null before that call.
     */
    @BindView(R.id.rl_chat_personal_info)
    RelativeLayout rlPersonalInfo;
    @BindView(R.id.btn_chat_personal_avoid_noise)
    ImageView btnAvoidNoise;
    @BindView(R.id.btn_chat_personal_message_top)
    ImageView btnTopMessage;
    @BindView(R.id.rl_chat_perssonal_clear_history)
    RelativeLayout rlClearHistory;

    @BindView(R.id.img_chat_personal_header)
    ImageView imgLogo;
    @BindView(R.id.tv_chat_personal_name)
    TextView tvName;

    @Override
    protected void setMoreAction() {

    }

    /**
     * The session taken from the intent. The toggles change its getmGetMsg and getmOntop values in
     * place, and every later request and broadcast reads those values from it.
     */
    private TCSession mSession;
    /**
     * Created at the end of initData and shown before each toggle request. Each callback dismisses
     * it if it is showing.
     */
    private Dialog progressDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_chat_personal_details);
        // Must follow setContentView so that the @BindView ids resolve in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.personal_chat_details), 0);

        // The intent must carry a TCSession under "session", because every later step dereferences
        // mSession.
        mSession = (TCSession) getIntent().getSerializableExtra("session");
        // A null or empty session head falls back to the default header drawable.
        ImageLoader.getInstance().display(mActivity, TextUtils.isEmpty(mSession.getSessionHead()) ? R.drawable.img_default_header : mSession.getSessionHead(), imgLogo);
        tvName.setText(mSession.getSessionName());
        setAvoidNoiseState(mSession.getmGetMsg());
        setOntopState(mSession.getmOntop());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_DELETE_FRIEND");
        // The receiver registered here is unregistered in onDestroy.
        registerReceiver(receiver, filter);

        progressDialog = getProgressDialog("", "");
    }

    @Override
    @OnClick({R.id.img_title_back, R.id.rl_chat_personal_info, R.id.btn_chat_personal_avoid_noise, R.id.btn_chat_personal_message_top, R.id.rl_chat_perssonal_clear_history})
    public void onClick(View v) {
        // img_title_back is listed in @OnClick but has no case below, so only super.onClick acts
        // on it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_chat_personal_info:
                Intent intent = new Intent(this, MyHomePageActivity.class);
                // MyHomePageActivity gets the peer as the session's from id under "user_code".
                intent.putExtra("user_code", mSession.getFromId());
                startActivity(intent);
                break;
            case R.id.btn_chat_personal_avoid_noise:
                progressDialog.show();
                // Sends the opposite value. A current getmsg of 1 requests 0, and any other value
                // requests 1.
                if(mSession.getmGetMsg() == 1) {
                    avoidPersonNoise(0);
                } else {
                    avoidPersonNoise(1);
                }
                break;
            case R.id.btn_chat_personal_message_top:
                progressDialog.show();
                // Same inversion for pinning: 1 requests 0, anything else requests 1.
                if(mSession.getmOntop() == 1) {
                    setPersonOntop(0);
                } else {
                    setPersonOntop(1);
                }
                break;
            case R.id.rl_chat_perssonal_clear_history:
                // Nothing is cleared until the user confirms; the negative button only closes the
                // dialog.
                new EmccAlertDialog(mActivity).builder().setMsg("您确定删除聊天记录么？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The record-clear broadcast and deleteSession both use the peer's
                                // id and the same chat type 100, so both act on one conversation.
                                // The count-update broadcast follows, and then the screen closes
                                // because its session is gone.
                                Intent clearChatIntent = new Intent("com.cynora.thinkchat.intent.action.ACTION_CLEAR_RECORD");
                                clearChatIntent.putExtra("id", mSession.getFromId());
                                clearChatIntent.putExtra("chatType", 100);
                                mActivity.sendBroadcast(clearChatIntent);
                                TCChatManager.getInstance().deleteSession(mSession.getFromId(), 100);
                                mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                                finish();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            default:
                break;
        }
    }

    /**
     * 设置免打扰
     * @param getmsg :1-接受消息 0-免打扰
     */
    private void avoidPersonNoise(final int getmsg) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        // The request carries uid (the logged-in user's code), fuid (the peer's id) and the
        // requested getmsg as a string.
        map.put("uid", mApplication.getLoginUser().getCode());
        map.put("fuid", mSession.getFromId());
        map.put("getmsg", String.valueOf(getmsg));
        // The response is parsed as TJAvoidNoiseEntity. The new value is applied locally only when
        // the server's state code is 0.
        getDataForEntity("http://www.service.example/ucenter/user/api/setGetMsg", map, 1,
                new CallBack<TJAvoidNoiseEntity>() {
                    @Override
                    public void onSuccess(TJAvoidNoiseEntity data) {
                        if(progressDialog.isShowing()) progressDialog.dismiss();
                        // When the body or its state is null, the only effect is the dismissed
                        // dialog.
                        if (null != data && null != data.getState()) {
                            int code = data.getState().getCode();
                            if(0 == code) {
                                // Example: with getmGetMsg at 1, the click sends getmsg 0. On code
                                // 0, mSession becomes 0 and the switch shows switch_on. On a
                                // non-zero code, mSession keeps 1.
                                mSession.setmGetMsg(getmsg);
                                setAvoidNoiseState(getmsg);
                            }
                            // These steps run for any state code, so after a rejected change they
                            // push the unchanged session values, and the server's message is still
                            // shown.
                            TCUserSimple userSimple = new TCUserSimple(mSession);
                            TCChatManager.getInstance().updateUserSimpleGetmsg(userSimple);
                            ChatPerssonalDetailsActivity.this.refreshOntopGetmsg();
                            sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                            showShortToast(data.getState().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        if(progressDialog.isShowing()) progressDialog.dismiss();
                        // Only errorType 4099 shows the message to the user; every other failure
                        // just closes the dialog.
                        switch (errorType) {
                            case 4099:
                                showShortToast(message);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 个人聊天置顶
     * @param ontop 1-设置置顶 0-取消置顶
     */
    private void setPersonOntop(final int ontop) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        // Same request shape as avoidPersonNoise, with ontop in place of getmsg.
        map.put("uid", mApplication.getLoginUser().getCode());
        map.put("fuid", mSession.getFromId());
        map.put("ontop", String.valueOf(ontop));
        getDataForEntity("http://www.service.example/ucenter/user/api/setOnTop", map, 1,
                new CallBack<TJAvoidNoiseEntity>() {
                    @Override
                    public void onSuccess(TJAvoidNoiseEntity data) {
                        if(progressDialog.isShowing()) progressDialog.dismiss();
                        if (null != data && null != data.getState()) {
                            int code = data.getState().getCode();
                            if(0 == code) {
                                // Example: with getmOntop at 0, the click sends 1. On code 0 the
                                // session becomes pinned and the switch shows switch_on.
                                mSession.setmOntop(ontop);
                                setOntopState(ontop);
                            }
                            // As with do-not-disturb, this runs whatever the state code was.
                            TCUserSimple userSimple = new TCUserSimple(mSession);
                            TCChatManager.getInstance().updateUserSimpleOntop(userSimple);
                            ChatPerssonalDetailsActivity.this.refreshOntopGetmsg();
                            sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                            showShortToast(data.getState().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        if(progressDialog.isShowing()) progressDialog.dismiss();
                        switch (errorType) {
                            case 4099:
                                showShortToast(message);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 刷新置顶和是否接受消息的全局变量和数据库
     */
    private void refreshOntopGetmsg() {
        // Reads both values from mSession, so it gives the new values only when the success branch
        // above has already stored them. The broadcast carries the same two values as ints.
        TCChatManager.getInstance().updateOntopAndGetmsg(mSession.getFromId(), mSession.getmOntop(), mSession.getmGetMsg());
        Intent intent = new Intent();
        intent.setAction("com.cynora.thinkchat.intent.action.ACTION_CHAT_REFRESH_ONTOP_GETMSG");
        intent.putExtra("ontop", mSession.getmOntop());
        intent.putExtra("getmsg", mSession.getmGetMsg());
        sendBroadcast(intent);
    }

    private void setAvoidNoiseState(int getmag) {
        // The mapping is inverted: getmsg 1 (messages received) shows switch_off, because
        // do-not-disturb is off; any other value shows switch_on.
        btnAvoidNoise.setImageResource(getmag == 1 ? R.drawable.switch_off : R.drawable.switch_on);
    }

    private void setOntopState(int ontop) {
        // The mapping is direct: ontop 1 shows switch_on, and any other value shows switch_off.
        btnTopMessage.setImageResource(ontop == 1 ? R.drawable.switch_on : R.drawable.switch_off);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the deletion of this session's peer closes the screen; other ids are ignored.
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.ACTION_DELETE_FRIEND")) {
                String id = intent.getStringExtra("id");
                if(id.equals(mSession.getFromId())) {
                    ChatPerssonalDetailsActivity.this.finish();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // receiver is set when the field is initialised and is never reassigned in this class.
        // This pairs with the registration in initData.
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
