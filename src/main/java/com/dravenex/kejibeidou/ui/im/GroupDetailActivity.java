/*
 * Shows one chat group's details, loaded from the app server by the groupid in the launch intent,
 * and lets the user open linked pages, manage members, toggle mute and pin, clear history, and
 * leave or dissolve the group. getGroupDetail stores the result in mGroup and posts GET_GROUP_INFO
 * to the handler, which fills the views, derives groupType and isHost, and builds the member row.
 * Mute and pin changes go to the server first and are then copied into mGroup, the local chat
 * store and broadcasts. Exit and delete calls end in handler messages that remove the local group
 * and session, notify lists and finish the screen.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.CheckStatusEntity;
import com.dravenex.kejibeidou.entity.TCGroupEntity;
import com.dravenex.kejibeidou.entity.TJAvoidNoiseEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.CheckDetailsShowActivity;
import com.dravenex.kejibeidou.ui.application.ProjectCheckDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyQrCodeActivity;
import com.dravenex.kejibeidou.utils.DisplayUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SelectItemTextView;
import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.Interface.TCGroupDetailListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCGroupSimple;
import com.cynora.thinkchatsdk.entity.TCUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：群组详情
 */
public class GroupDetailActivity extends BaseWithTitleActivity {
    /**
     * Tag for the member-count log line written in addUserToMember.
     */
    private static final String TAG = GroupDetailActivity.class.getSimpleName();

    /*--------------------------------控件获取-------------------------------*/
    @BindView(R.id.img_group_enterprise_logo)
    ImageView imgGroupLogo;
    @BindView(R.id.tv_group_enterprise_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_type_label)
    TextView tvGroupType;
    @BindView(R.id.tv_group_host_name)
    TextView tvHostName;
    @BindView(R.id.tv_group_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_group_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_group_introduce_extra)
    TextView tvIntroduceExtra;
    @BindView(R.id.rl_group_member)
    RelativeLayout rlGroupMember;
    @BindView(R.id.ll_group_member)
    LinearLayout llGroupMember;
    @BindView(R.id.rl_group_clear_history)
    RelativeLayout rlClearHistory;
    @BindView(R.id.sitv_group_qrcode)
    SelectItemTextView sitvQrCode;
    @BindView(R.id.sitv_group_management)
    SelectItemTextView eitvManagement;
    @BindView(R.id.ll_group_name_logo)
    LinearLayout llNameLogo;
    @BindView(R.id.btn_dissolve_group)
    Button btnDissolveGroup;

    /*--------------------------------全局变量定义----------------------------*/

    private Intent intent;
    /**
     * Group being shown; null until the first detail load succeeds, which is why several click
     * cases check it before use.
     */
    private TCGroup mGroup;
    /**
     * Group id from the "groupid" extra; it keys every server request, TCChatManager call and
     * broadcast made here.
     */
    private String groupId = "";
    /**
     * Set only in the GET_GROUP_INFO case from getGroupRole() == 1, so it stays false until the
     * first load finishes.
     */
    private boolean isHost = false;     //是否是群主
    private int screenWidth = 0;        //屏幕宽度
    /**
     * Holds the group's extType string after a load, or "99" when extType is empty; clicks on the
     * name row, member add and dissolve all branch on it.
     */
    private String groupType = "99";    //群来源类型
    @BindView(R.id.btn_group_avoid_noise)
    ImageView btnAvoidNoise;
    @BindView(R.id.btn_group_message_top)
    ImageView btnTopMessage;
    /**
     * One shared loading dialog, created in initData; each request shows it and each callback
     * dismisses it only if it is still showing, so overlapping requests do not fail on a double
     * dismiss.
     */
    private Dialog progressDialog;

    /*--------------------------------常量定义-------------------------------*/
    private static final int EXIT_GROUP_SUCCESS = 834;
    /**
     * These what codes only need to be distinct from each other; they route work from the network
     * and SDK callbacks into handleMessage.
     */
    private static final int GET_GROUP_INFO = 835;
    private static final int DELETE_GROUP_SUCCESS = 836;

    /*--------------------------------接口回调-------------------------------*/
    private Handler handler = new Handler() {
        // Created as a field with the no-argument constructor, so it is bound to the looper of the
        // thread that builds the activity, and every message below is handled there where views
        // may be touched.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // GET_GROUP_INFO expects mGroup to be set before the message is sent; both load paths
            // assign mGroup first and then call sendToTarget.
            switch (msg.what) {
                case GET_GROUP_INFO:
                    // Falls back to the bundled default group header when the server gives no
                    // large logo.
                    if (TextUtils.isEmpty(mGroup.getGroupLogoLarge())) {
                        ImageLoader.getInstance().display(mApplication, R.drawable.img_group_default_header, imgGroupLogo);
                    } else {
                        ImageLoader.getInstance().display(mApplication, mGroup.getGroupLogoLarge(), imgGroupLogo);
                    }
                    tvHostName.setText(mGroup.getCreatorName());
                    tvMemberCount.setText(mGroup.getGroupMenberCount() + "人");
                    if (TextUtils.isEmpty(mGroup.getGroupDescription())) {
                        // A missing description is replaced by a creation-date line; the stored
                        // time is multiplied by 1000 to turn seconds into the milliseconds that
                        // formatLongToString is given. The text is written back into mGroup, so
                        // later reads see it too.
                        mGroup.setGroupDescription("本群创建于" + TimeUtils.formatLongToString(mGroup.getGroupCreateTime() * 1000L, "yyyy年MM月dd日"));
                    }
                    tvIntroduce.setText(mGroup.getGroupDescription());

                    // extType picks the look of the header: empty means an ordinary group ("99"),
                    // "2" and "1" get a coloured label and hide the QR row, and every other value,
                    // including "5" and "3", hides the label and resets the name margins to zero.
                    if (TextUtils.isEmpty((CharSequence) mGroup.getExtendMap().get("extType"))) {
                        groupType = "99";
                        btnDissolveGroup.setVisibility(View.VISIBLE);
                    } else if ("2".equals(mGroup.getExtendMap().get("extType"))) {
                        tvGroupType.setText("员工");
                        tvGroupType.setBackgroundResource(R.drawable.shape_border_button_orange_style);
                        tvGroupType.setPadding(DisplayUtils.dip2px(mActivity, 3), 0, DisplayUtils.dip2px(mActivity, 3), 0);
                        sitvQrCode.setVisibility(View.GONE);
                        btnDissolveGroup.setVisibility(View.VISIBLE);
                        groupType = (String) mGroup.getExtendMap().get("extType");
                    } else if ("1".equals(mGroup.getExtendMap().get("extType"))) {
                        tvGroupType.setText("企");
                        tvGroupType.setBackgroundResource(R.drawable.shape_border_button_blue_style);
                        tvGroupType.setPadding(DisplayUtils.dip2px(mActivity, 3), 0, DisplayUtils.dip2px(mActivity, 3), 0);
                        sitvQrCode.setVisibility(View.GONE);
                        btnDissolveGroup.setVisibility(View.GONE);
                        groupType = (String) mGroup.getExtendMap().get("extType");
                    } else if ("5".equals(mGroup.getExtendMap().get("extType"))) {
                        tvGroupType.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, 0);
                        tvGroupName.setLayoutParams(layoutParams);
                        sitvQrCode.setVisibility(View.VISIBLE);
                        btnDissolveGroup.setVisibility(View.VISIBLE);
                        groupType = (String) mGroup.getExtendMap().get("extType");
                    } else {
                        tvGroupType.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, 0);
                        tvGroupName.setLayoutParams(layoutParams);
                        sitvQrCode.setVisibility(View.VISIBLE);
                        btnDissolveGroup.setVisibility(View.VISIBLE);
                        groupType = (String) mGroup.getExtendMap().get("extType");
                    }

                    tvGroupName.setText(mGroup.getGroupName());
                    // Role 1 marks the creator; this must run before addUserToMember, which reads
                    // isHost to decide whether the delete-member cell is added.
                    isHost = mGroup.getGroupRole() == 1 ? true : false;
                    if (isHost) {
                        eitvManagement.setVisibility(View.VISIBLE);
                        btnDissolveGroup.setText(getString(R.string.dissolve_group));
                    } else {
                        eitvManagement.setVisibility(View.GONE);
                        btnDissolveGroup.setText(getString(R.string.exit_group));
                    }
                    // Switch images are set from the loaded flags; the click handlers later toggle
                    // against these same mGroup values.
                    setOntopState(mGroup.getmOnTop());
                    setAvoidNoiseState(mGroup.getGroupGetMsg());
                    // Runs last in this case because it depends on both groupType and isHost
                    // computed above.
                    addUserToMember(mGroup.getUserList());
                    break;
                case EXIT_GROUP_SUCCESS:
                    // Marks the cached group as left before the local group record and its chat
                    // session (chat type 200, the group chat type used in every session call here)
                    // are removed.
                    mGroup.setGroupIsJoin(0);
                    TCChatManager.getInstance().deleteGroupFromTable(groupId, 200);
                    TCChatManager.getInstance().deleteSession(groupId, 200);
                    //广播通知列表删除群组
                    Intent intent2 = new Intent("com.dravenex.kejibeidou.action.ACTION_DELETE_MY_GROUP");
                    intent2.putExtra("id", groupId);
                    // excuteType 1 tells the group list that the user left; the delete case below
                    // sends 0 for a dissolved group.
                    intent2.putExtra("excuteType", 1);
                    mActivity.sendBroadcast(intent2);
                    showShortToast(getString(R.string.exit_group_success));
                    GroupDetailActivity.this.finish();
                    break;

                case DELETE_GROUP_SUCCESS:
                    // Same local cleanup as leaving, without touching the join flag, because the
                    // group itself is gone.
                    TCChatManager.getInstance().deleteGroupFromTable(groupId, 200);
                    TCChatManager.getInstance().deleteSession(groupId, 200);
                    //广播通知列表删除群组
                    Intent intent3 = new Intent("com.dravenex.kejibeidou.action.ACTION_DELETE_MY_GROUP");
                    intent3.putExtra("id", groupId);
                    intent3.putExtra("excuteType", 0);
                    mActivity.sendBroadcast(intent3);
                    showShortToast(getString(R.string.delete_group_success));
                    GroupDetailActivity.this.finish();


                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Does the same propagation as the success path of getGroupDetail for a TCGroup given by the
     * SDK: it stores the group, posts GET_GROUP_INFO, and sends the session and refresh
     * broadcasts.
     */
    private TCGroupDetailListener groupDetailListener = new TCGroupDetailListener() {

        @Override
        public void onError(TCError error) {
            // On error only the loading dialog is closed; mGroup and the views keep their current
            // state.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void doComplete() {
        }

        @Override
        public void doComplete(TCGroup group) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            mGroup = group;
            // The UI update is queued to the handler, while the session update and broadcasts
            // below run right away in this callback.
            Message message = handler.obtainMessage();
            message.what = GET_GROUP_INFO;
            message.sendToTarget();
            //更新聊天会话
            TCChatManager.getInstance().updateSessionByID(groupId, 200, mGroup.getGroupName(), mGroup.getGroupLogoSmall());
            // Both unread-count actions are sent so that any receiver listening to either one
            // refreshes.
            mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));//更新消息未读数
            mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));//更新消息未读数
            //广播通知临时聊天会话更新名称和头像
            Intent intent2 = new Intent("com.cynora.thinkchat.intent.action.ACTION_UPDATE_TEMP_CHAT_NAME");
            intent2.putExtra("id", mGroup.getGroupID());
            intent2.putExtra("chatType", 200);
            intent2.putExtra("name", mGroup.getGroupName());
            intent2.putExtra("head", mGroup.getGroupLogoSmall());
            mActivity.sendBroadcast(intent2);
            //广播通知聊天页面刷新参与成员
            Intent intent4 = new Intent("com.cynora.thinkchat.intent.action.ACTION_REFRESH_JOIN_UIDS");
            // The member ids come from the group object passed in; at this point it is the same
            // object as mGroup.
            intent4.putExtra("uids", group.getJoinUids());
            intent4.putExtra("groupid", groupId);
            mActivity.sendBroadcast(intent4);
            // mGroup is put into the intent as an extra, so TCGroup must be Serializable or
            // Parcelable for this call to compile.
            Intent intent5 = new Intent("com.dravenex.kejibeidou.action.ACTION_REFRESH_GROUP_INFO");
            intent5.putExtra("group_info", mGroup);
            mActivity.sendBroadcast(intent5);
        }

        @Override
        public void onProgress(int progress) {
        }
    };

    /*--------------------------------全局方法和控件事件方法------------------*/

    @Override
    protected void initViews() {
        // Layout must be set before ButterKnife.bind so the @BindView fields can find their views;
        // binding leaves them null otherwise.
        setContentView(R.layout.activity_group_details);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.group_info), 0);

        intent = getIntent();
        // A missing extra yields null here, replacing the "" default, and every later request then
        // sends that null id.
        groupId = intent.getStringExtra("groupid");
        // Created here rather than at declaration; addUserToMember clears and refills it on every
        // load, and it is handed to the add-member screens so they can exclude current members.
        userIds = new ArrayList<>();

        // Used only to size member cells in addUserToLayout.
        screenWidth = BaseApplication.getBaseApplication().getScreenWidth();

        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.cynora.thinkchat.intent.action.ACTION_REFRESH_GROUP_DETAIL");
        intentfilter.addAction("com.dravenex.kejibeidou.action.ACTION_KICK_GROUP");
        intentfilter.addAction("com.dravenex.kejibeidou.action.ACTION_DELETE_GROUP");
        intentfilter.addAction("com.dravenex.kejibeidou.action.ACTION_AGREE_ADD_GROUP");
        intentfilter.addAction("com.gaopai.guiren.ACTION_UPDATE_MENBER_COUNT");
        // Paired with the unregisterReceiver call in onDestroy; only the group-detail refresh
        // action with a matching group id leads to any work in mReceiver.
        registerReceiver(mReceiver, intentfilter);

        // getGroupDetail and the toggles call show() on this dialog, so it must exist before
        // setMoreAction triggers the first load.
        progressDialog = getProgressDialog("", "加载中...");

    }

    @Override
    protected void setMoreAction() {
        // First load of the group; the same method runs again after member changes and on refresh
        // broadcasts.
        getGroupDetail();
    }

    private void getGroupDetail() {
        // A new request map is built on each call, so parameters never carry over between loads.
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("uid", mApplication.getLoginUser().getCode());
        map.put("groupid", groupId);
        getDataForEntity("http://www.app-server.example/ucenter/group/api/groupDetail", map, new CallBack<TCGroupEntity>() {
            @Override
            public void onSuccess(TCGroupEntity groupEntity) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any response that is null, not successful or has no data leaves mGroup and the
                // screen unchanged; only the dialog is closed.
                if (groupEntity != null && groupEntity.isSuccess() && groupEntity.getData() != null) {
                    // Converts the server entity into the TCGroup type the rest of the screen and
                    // the chat SDK use.
                    mGroup = groupEntity.getData().toTCGroup();
                    Message message = handler.obtainMessage();
                    message.what = GET_GROUP_INFO;
                    message.sendToTarget();
                    //更新聊天会话
                    TCChatManager.getInstance().updateSessionByID(groupId, 200, mGroup.getGroupName(), mGroup.getGroupLogoSmall());
                    mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));//更新消息未读数
                    mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));//更新消息未读数
                    //广播通知临时聊天会话更新名称和头像
                    Intent intent2 = new Intent("com.cynora.thinkchat.intent.action.ACTION_UPDATE_TEMP_CHAT_NAME");
                    intent2.putExtra("id", mGroup.getGroupID());
                    intent2.putExtra("chatType", 200);
                    intent2.putExtra("name", mGroup.getGroupName());
                    intent2.putExtra("head", mGroup.getGroupLogoSmall());
                    mActivity.sendBroadcast(intent2);
                    //广播通知聊天页面刷新参与成员
                    Intent intent4 = new Intent("com.cynora.thinkchat.intent.action.ACTION_REFRESH_JOIN_UIDS");
                    intent4.putExtra("uids", mGroup.getJoinUids());
                    intent4.putExtra("groupid", groupId);
                    mActivity.sendBroadcast(intent4);
                    Intent intent5 = new Intent("com.dravenex.kejibeidou.action.ACTION_REFRESH_GROUP_INFO");
                    intent5.putExtra("group_info", mGroup);
                    mActivity.sendBroadcast(intent5);
                }
            }

            @Override
            public void onFailure(Exception error, String msg, int errorType) {
                // A failed load shows no message; the screen keeps whatever data it had.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for a project's check state and opens a page that depends on it: state 2
     * opens the project details, state 9 opens nothing, and any other state opens the check
     * details for the host or a read-only check page for others.
     */
    private void getProjectState(final String code) {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("relatedType", "1");
        getDataForEntity("http://www.app-server.example/changedig/project/getState", map, new CallBack<CheckStatusEntity>() {
            @Override
            public void onSuccess(CheckStatusEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Bundle bundle1 = new Bundle();
                // Example: a state of 2 opens ProjectDetailsActivity with the code, whatever the
                // user's role.
                if (2 == data.getCheckState()) {
                    bundle1.putString("project_detail_code", code);
                    startActivity(ProjectDetailsActivity.class, bundle1);
                } else if (9 == data.getCheckState()) {

                } else {
                    // Only the host gets the project code passed on; the non-host page receives
                    // just a title.
                    if (isHost) {
                        bundle1.putString("project_detail_code", code);
                        startActivity(ProjectCheckDetailsActivity.class, bundle1);
                    } else {
                        bundle1.putString("nameKey", "项目详情");
                        startActivity(CheckDetailsShowActivity.class, bundle1);
                    }
                }
            }

            @Override
            public void onFailure(Exception error, String msg, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showShortToast(getString(R.string.str_error));
            }
        });
    }

    @Override
    @OnClick({R.id.ll_group_name_logo, R.id.rl_group_member, R.id.sitv_group_qrcode, R.id.sitv_group_management,
            R.id.btn_group_avoid_noise, R.id.btn_group_message_top, R.id.rl_group_clear_history, R.id.btn_dissolve_group})
    public void onClick(View v) {
        // Lets the base class handle its own views, such as the title bar, before this switch runs
        // for the bound ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_group_name_logo:
                Bundle bundle = new Bundle();
                // The header row opens the page linked through extCode: an enterprise for type
                // "1", a project after a state lookup for "3", an activity for "5"; other types do
                // nothing.
                if ("1".equals(groupType)) {
                    bundle.putString("enterprise_code", (String) mGroup.getExtendMap().get("extCode"));
                    startActivity(EnterpriseHomePageActivity.class, bundle);
                } else if ("3".equals(groupType)) {
                    getProjectState((String) mGroup.getExtendMap().get("extCode"));
                } else if ("5".equals(groupType)) {
                    bundle.putString("activity_detail_code", (String) mGroup.getExtendMap().get("extCode"));
                    startActivity(ActivityDetailActivity.class, bundle);
                }
                break;
            case R.id.rl_group_member:
                // Skipped until a load has filled mGroup, since the member list needs the creator
                // id.
                if (mGroup != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("groupid", groupId);
                    bundle1.putString("creator", mGroup.getCreatorID());
                    startActivity(MemberListActivity.class, bundle1);
                }
                break;
            case R.id.sitv_group_qrcode:
                // The QR screen is given the group id, small logo and name, so it is opened only
                // after a load.
                if (mGroup == null) {
                    break;
                }
                Intent i = new Intent(mActivity, MyQrCodeActivity.class);
                i.putExtra("isGroup", true);
                i.putExtra("code", groupId);
                i.putExtra("groupImage", mGroup.getGroupLogoSmall());
                i.putExtra("groupName", mGroup.getGroupName());
                startActivity(i);
                break;
            case R.id.sitv_group_management:
                // Reuses the intent field instead of a local variable and passes the whole mGroup
                // to the management screen.
                intent = new Intent(this, GroupManageActivity.class);
                intent.putExtra("group", mGroup);
                startActivity(intent);
                break;
            case R.id.btn_group_avoid_noise:
                if (mGroup == null) {
                    break;
                }
                progressDialog.show();
                // Sends the opposite of the current flag: a stored getmsg of 1 requests 0, any
                // other value requests 1.
                if (mGroup.getGroupGetMsg() == 1) {
                    avoidGroupNoise(0);
                } else {
                    avoidGroupNoise(1);
                }
                break;
            case R.id.btn_group_message_top:
                if (mGroup == null) {
                    break;
                }
                progressDialog.show();
                // Same toggle rule for pinning: ontop 1 requests 0, anything else requests 1.
                if (mGroup.getmOnTop() == 1) {
                    setGroupOntop(0);
                } else {
                    setGroupOntop(1);
                }
                break;
            case R.id.rl_group_clear_history:
                // Clearing asks for confirmation first; cancel does nothing.
                new EmccAlertDialog(mActivity).builder().setMsg("清空聊天记录？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the local session for this group, then tells unread counters and
                        // any open chat screen to clear, and closes this page.
                        TCChatManager.getInstance().deleteSession(groupId, 200);
                        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));//更新消息未读数
                        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));//更新消息未读数
                        //广播通知聊天页面清空记录
                        Intent intent5 = new Intent("com.cynora.thinkchat.intent.action.ACTION_CLEAR_RECORD");
                        intent5.putExtra("id", groupId);
                        intent5.putExtra("chatType", 200);
                        mActivity.sendBroadcast(intent5);
                        GroupDetailActivity.this.finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            case R.id.btn_dissolve_group:
                new EmccAlertDialog(mActivity).builder().setMsg(isHost ? "是否解散此群?" : "是否确定退出此群?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Host plus type "3" dissolves through the project server call,
                                // host of any other type through TCChatManager, and a non-host
                                // leaves the group.
                                if (isHost) {
                                    if ("3".equals(groupType)) {
                                        deleteProjectGroup();
                                    } else {
                                        deleteGroup();
                                    }
                                } else {
                                    exitGroup();
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; 294 comes back from the add-member screens and 295
        // from the kick screen, and both simply fetch the group again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 294) {
                getGroupDetail();
            } else if (requestCode == 295)
                getGroupDetail();
        }
    }

    /**
     * A getmsg of 1 shows the switch_off image and any other value shows switch_on, so the images
     * are the reverse of the pin switch's.
     */
    private void setAvoidNoiseState(int getmsg) {
        btnAvoidNoise.setImageResource(getmsg == 1 ? R.drawable.switch_off : R.drawable.switch_on);
    }

    /**
     * ontop 1 shows switch_on; any other value shows switch_off.
     */
    private void setOntopState(int ontop) {
        btnTopMessage.setImageResource(ontop == 1 ? R.drawable.switch_on : R.drawable.switch_off);
    }

    /**
     * 设置群消息免打扰
     *
     * @param getmsg
     */
    private void avoidGroupNoise(final int getmsg) {
        // Sends the requested getmsg value to the server; mGroup is changed only after the server
        // replies with code 0.
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("uid", mApplication.getLoginUser().getCode());
        map.put("groupid", groupId);
        map.put("getmsg", String.valueOf(getmsg));
        getDataForEntity("http://www.app-server.example/tj_sdk/index.php/group/api/getmsg", map, 1, new CallBack<TJAvoidNoiseEntity>() {

            @Override
            public void onSuccess(TJAvoidNoiseEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null body or state skips all updates, though the dialog is still closed above.
                if (data != null && data.getState() != null) {
                    int code = data.getState().getCode();
                    // On a non-zero code mGroup keeps its old flag, yet the lines below still
                    // write that unchanged state to the local store and show the server's message.
                    if (code == 0) {
                        mGroup.setGroupGetMsg(getmsg);
                        // 更新按钮状态
                        setAvoidNoiseState(getmsg);
                    }
                    // 更新本地数据库
                    TCGroupSimple groupSimple = new TCGroupSimple(mGroup);
                    // Persists the mute flag from a snapshot of mGroup into the chat SDK's group
                    // table.
                    TCChatManager.getInstance().updateGroupSimpleGetmsg(groupSimple);
                    // Pushes both flags to the session store and to listeners, so every reader
                    // sees the same pair.
                    refreshOntopGetmsg();
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                    showShortToast(data.getState().getMsg());
                }
            }

            @Override
            public void onFailure(Exception error, String msg, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only errorType 4099 shows the failure text; every other failure just closes the
                // dialog.
                if (errorType == 4099) {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 设置群聊置顶
     *
     * @param ontop
     */
    private void setGroupOntop(final int ontop) {
        // Same request and reply handling as avoidGroupNoise, but it changes the pin flag through
        // the ontop endpoint.
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("uid", mApplication.getLoginUser().getCode());
        map.put("groupid", groupId);
        map.put("ontop", String.valueOf(ontop));
        getDataForEntity("http://www.app-server.example/tj_sdk/index.php/group/api/ontop", map, 1, new CallBack<TJAvoidNoiseEntity>() {

            @Override
            public void onSuccess(TJAvoidNoiseEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (data != null && data.getState() != null) {
                    int code = data.getState().getCode();
                    // mGroup and the switch change only when the server replies with code 0.
                    if (code == 0) {
                        mGroup.setmOnTop(ontop);
                        // 更新按钮状态
                        setOntopState(ontop);
                    }
                    // 更新本地数据库
                    TCGroupSimple groupSimple = new TCGroupSimple(mGroup);
                    // Writes the pin flag for this group's snapshot to the chat SDK's group table.
                    TCChatManager.getInstance().updateGroupSimpleOntop(groupSimple);
                    refreshOntopGetmsg();
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                    showShortToast(data.getState().getMsg());
                }
            }

            @Override
            public void onFailure(Exception error, String msg, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (errorType == 4099) {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * Reads both flags from mGroup, so it must run after mGroup holds the values to publish; both
     * toggle callbacks call it after their update.
     */
    private void refreshOntopGetmsg() {
        // Updates the stored session for groupId with the current pin and mute flags.
        TCChatManager.getInstance().updateOntopAndGetmsg(groupId, mGroup.getmOnTop(), mGroup.getGroupGetMsg());
        Intent intent = new Intent();
        intent.setAction("com.cynora.thinkchat.intent.action.ACTION_CHAT_REFRESH_ONTOP_GETMSG");
        intent.putExtra("ontop", mGroup.getmOnTop());
        intent.putExtra("getmsg", mGroup.getGroupGetMsg());
        // Broadcasts both flags together, even when only one of them changed.
        sendBroadcast(intent);

    }

    /**
     * 退出群组
     */
    private void exitGroup() {
        // Leaves the group through the chat SDK; only doComplete leads to the exit handling, and
        // an error does nothing.
        TCChatManager.getInstance().exitGroup(groupId, new TCBaseListener() {

            @Override
            public void onError(TCError error) {
            }

            @Override
            public void doComplete() {
                // Goes through the handler so the cleanup, toast and finish run on the handler's
                // thread.
                handler.sendEmptyMessage(EXIT_GROUP_SUCCESS);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * 删除项目群
     */
    private void deleteProjectGroup() {
        // Dissolves a project group ("3") through the project server; only a success flag in the
        // reply posts DELETE_GROUP_SUCCESS.
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        getDataForEntity("http://www.app-server.example/changedig/project/delGroupById", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (data.isSuccess()) {
                    handler.sendEmptyMessage(DELETE_GROUP_SUCCESS);
                }
            }

            @Override
            public void onFailure(Exception error, String msg, int errorType) {
                // As in the other requests, only errorType 4099 shows its message.
                if (errorType == 4099) {
                    showShortToast(msg);
                }
            }
        });

    }

    /**
     * 解散群组
     */
    private void deleteGroup() {
        // Dissolves a group through the chat SDK; completion reaches the same DELETE_GROUP_SUCCESS
        // path as the project route.
        TCChatManager.getInstance().deleteGroup(groupId, new TCBaseListener() {

            @Override
            public void onError(TCError error) {

            }

            @Override
            public void doComplete() {
                handler.sendEmptyMessage(DELETE_GROUP_SUCCESS);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * Ids of every member from the last load, not only the shown ones; it is passed to the add
     * screens so current members can be left out.
     */
    private ArrayList<String> userIds;

    /**
     * Chooses which members to show so that the row always has at most six cells: type "1" shows
     * up to 6 members and no buttons, a host shows up to 4 plus add and delete cells, and others
     * show up to 5 plus an add cell.
     */
    private void addUserToMember(List<TCUser> list) {
        // Holds the members picked for display; userIds keeps the full list.
        List<TCUser> listUser = new ArrayList<>();
        listUser.clear();
        if (list != null) {
            // A null list leaves both userIds and the row as they were.
            userIds.clear();
            for (TCUser tcUser : list) {
                userIds.add(tcUser.getUserID());
            }
            LogUtils.i(TAG, "size=" + list.size());
            // Example: a type "1" group with 9 members shows the first 6, and members cannot be
            // added or removed from this screen.
            if ("1".equals(groupType)) {
                if (list.size() < 6) {
                    listUser.addAll(list);
                } else {
                    for (int i = 0; i < 6; i++) {
                        listUser.add(list.get(i));
                    }
                }
                // 添加成员
                addUserToLayout(listUser, false, false);
            } else {
                // Example: a host of a group with 10 members sees members 1 to 4 followed by the
                // add and delete cells, six cells in all.
                if (isHost) {
                    if (list.size() < 4) {
                        listUser.addAll(list);
                    } else {
                        for (int i = 0; i < 4; i++) {
                            listUser.add(list.get(i));
                        }
                    }
                    // 添加成员
                    addUserToLayout(listUser, true, true);
                } else {
                    // Example: a non-host of a group with 3 members sees all 3 plus the add cell.
                    if (list.size() < 5) {
                        listUser.addAll(list);
                    } else {
                        for (int i = 0; i < 5; i++) {
                            listUser.add(list.get(i));
                        }
                    }
                    // 添加成员
                    addUserToLayout(listUser, true, false);
                }
            }
        }

    }

    /**
     * Rebuilds the member row from scratch, and each cell's tag tells AddDelClickListener what a
     * click does: a user id, "no_use", "add" or "del".
     */
    private void addUserToLayout(List<TCUser> listUser, boolean isAddAdd, boolean isAddDel) {
        // Clears the previous cells so that repeated loads do not stack duplicate rows.
        llGroupMember.removeAllViews();
        // Each cell gets one sixth of the screen width minus a 30-dip margin; for example, with a
        // width of 1080 and dip2px returning 90, each cell is (1080 - 90) / 6 = 165 wide.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((screenWidth - DisplayUtils.dip2px
                (mActivity, 30)) / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view;
        ImageView imgHeader;
        TextView tvName;
        for (int i = 0; i < listUser.size(); i++) {
            view = getLayoutInflater().inflate(R.layout.item_group_member, null);
            imgHeader = (ImageView) view.findViewById(R.id.img_item_group_member_header);
            tvName = (TextView) view.findViewById(R.id.tv_item_group_member_name);
            ImageLoader.getInstance().display(mActivity, TextUtils.isEmpty(listUser.get(i).getHead()) ?
                    R.drawable.img_default_header : listUser.get(i).getHead(), imgHeader);
            tvName.setText(listUser.get(i).getName());
            view.setLayoutParams(params);
            // Users whose status is not 2 get the "no_use" tag, so tapping them shows a toast
            // instead of opening their home page.
            if (2 != listUser.get(i).getStatus()) {
                view.setTag("no_use");
            } else {
                view.setTag(listUser.get(i).getUserID());
            }
            view.setOnClickListener(new AddDelClickListener());
            llGroupMember.addView(view);
        }
        // The add cell is placed after the members, and the delete cell after it, so the action
        // buttons always sit at the end of the row.
        if (isAddAdd) {
            view = getLayoutInflater().inflate(R.layout.item_group_member, null);
            imgHeader = (ImageView) view.findViewById(R.id.img_item_group_member_header);
            tvName = (TextView) view.findViewById(R.id.tv_item_group_member_name);
            ImageLoader.getInstance().display(mActivity, R.drawable.btn_group_add_member, imgHeader);
            tvName.setText("");
            view.setLayoutParams(params);
            view.setTag("add");
            view.setOnClickListener(new AddDelClickListener());
            llGroupMember.addView(view);
        }
        // Only a host's row gets the delete cell, which leads to the kick screen.
        if (isAddDel) {
            view = getLayoutInflater().inflate(R.layout.item_group_member, null);
            imgHeader = (ImageView) view.findViewById(R.id.img_item_group_member_header);
            tvName = (TextView) view.findViewById(R.id.tv_item_group_member_name);
            ImageLoader.getInstance().display(mActivity, R.drawable.btn_group_del_member, imgHeader);
            tvName.setText("");
            view.setLayoutParams(params);
            view.setTag("del");
            view.setOnClickListener(new AddDelClickListener());
            llGroupMember.addView(view);
        }
    }

    /**
     * Handles every cell in the member row by its tag; add and delete open screens for a result,
     * so onActivityResult reloads the group when they finish with RESULT_OK.
     */
    class AddDelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Every cell has a tag set in addUserToLayout, so getTag() here is not null.
            if (v.getTag().equals("add")) {
                // 添加
                if (groupType.equals("2")) {
                    // For type "2" groups the picker is given the group's extCode as its
                    // "groupid", not the chat group id, which goes in "source_group_id" instead.
                    intent.setClass(GroupDetailActivity.this, MultiSelectEnterpriseMemberActivity.class);
                    intent.putExtra("groupid", (String) mGroup.getExtendMap().get("extCode"));
                    intent.putStringArrayListExtra("uids", userIds);
                    intent.putExtra("source_group_id", groupId);//屏蔽已在群中的员工
                    intent.putExtra("clear_repeate", true);
                    intent.putExtra("select_intent", 1);
                    startActivityForResult(intent, 294);
                } else {
                    // Other types use the general picker with the chat group id and the current
                    // member ids.
                    intent.setClass(GroupDetailActivity.this, GroupAddSelectActivity.class);
                    intent.putExtra("uids", userIds);//屏蔽群成员
                    intent.putExtra("groupid", groupId);
                    startActivityForResult(intent, 294);
                }
            } else if (v.getTag().equals("del")) {
                // 删除
                intent.setClass(GroupDetailActivity.this, KickGroupMemberActivity.class);
                // The kick screen gets the creator id along with the group id, and its result code
                // 295 triggers a reload.
                intent.putExtra("groupid", groupId);
                intent.putExtra("create_id", mGroup.getCreatorID());
                startActivityForResult(intent, 295);
            } else if (v.getTag().equals("no_use")) {
                showShortToast("该用户未激活！");
            } else {
                // Any other tag is a member's user id, used as the home page's user code.
                intent.setClass(GroupDetailActivity.this, MyHomePageActivity.class);
                intent.putExtra("user_code", (String) v.getTag());
                startActivity(intent);
            }
        }
    }

    /**
     * Reloads the group only when a refresh-detail broadcast names this same group; an empty or
     * different groupid is ignored.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is dereferenced directly, so every intent reaching this receiver is
            // expected to carry an action, which is true for intents matched by the action filter.
            if (intent.getAction().equals("com.cynora.thinkchat.intent.action.ACTION_REFRESH_GROUP_DETAIL")) {
                String mid = intent.getStringExtra("groupid");
                if (!TextUtils.isEmpty(mid)) {
                    if (mid.equals(groupId)) {
                        getGroupDetail();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters before calling super so the receiver registered in initData stops getting
        // broadcasts once the activity is destroyed.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }
}
