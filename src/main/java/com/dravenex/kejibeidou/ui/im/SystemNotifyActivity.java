/*
 * Shows the chat SDK's system notifications of one type and opens a matching detail screen when
 * one is tapped. initData reads the wanted type from the "type" extra, registers a receiver for
 * new system messages, clears the status-bar notification and fills the list through
 * getNotifyList. getNotifyList pulls every notification from TCChatManager and keeps those whose
 * NotifyType ordinal equals that type. It marks each kept one read, saves it back, then broadcasts
 * so session counts refresh. mNotifyList is the same list the adapter displays, so it is changed
 * in place and then notifyDataSetChanged is called. A tap parses the notification's JSON content
 * and routes by its msgType, while a long press offers deletion.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.SystemNotifyListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.constant.NotityCheckStatus;
import com.dravenex.kejibeidou.entity.ActivityCheckEntity;
import com.dravenex.kejibeidou.entity.ActivityCheckOnlyEntity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.CenterCheckEntity;
import com.dravenex.kejibeidou.entity.SysNotifyContent;
import com.dravenex.kejibeidou.ui.addressbook.CompanyCreate1Activity;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.AttachDetailsActivity;
import com.dravenex.kejibeidou.ui.application.InviteExpertResultActivity;
import com.dravenex.kejibeidou.ui.application.MyJoiningDetailActivity;
import com.dravenex.kejibeidou.ui.application.PaperCheckDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PaperDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PatentCheckDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PatentDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ProductManageDetailActivity;
import com.dravenex.kejibeidou.ui.application.ProjectCheckDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ReportManageDetailActivity;
import com.dravenex.kejibeidou.ui.application.SignUpManageDetailActivity;
import com.dravenex.kejibeidou.ui.application.demand.DemandDetailActivity;
import com.dravenex.kejibeidou.ui.application.demand.SchemeDetailsActivity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.google.gson.Gson;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知列表
 */

public class SystemNotifyActivity extends BaseWithTitleActivity{
    /**
     * Log tag used when a tapped notification's content and id are written out.
     */
    private static final String TAG = SystemNotifyActivity.class.getSimpleName();

    @BindView(R.id.lv_system_notify)
    ListView lvNotify;

    /**
     * Compared with NotifyType ordinals in getNotifyList; 0 when the starting intent has no "type"
     * extra, so an extra of 2 keeps only notifications whose NotifyType has ordinal 2.
     */
    private int mNotifyType = 0; //通知类型
    /**
     * This exact instance is handed to the adapter, so it must be cleared, filled and trimmed in
     * place rather than replaced, or the ListView would keep showing the old list.
     */
    private List<TCNotifyVo> mNotifyList; //通知列表
    private SystemNotifyListAdapter adapter;
    /**
     * Created lazily on the first tap and reused for every later parse.
     */
    private Gson gson;
    private int pageNum =1;
    private int pageSize = 5;

    @Override
    protected void initViews() {
        // The layout must be set before binding so ButterKnife can find lvNotify in it.
        setContentView(R.layout.activity_system_notify_page);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mNotifyType = getIntent().getIntExtra("type", 0);
        setTitleContent(R.drawable.back, getString(R.string.system_notify), 0);
        // Must exist before the adapter is built and before getNotifyList adds to it.
        this.mNotifyList = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE");
        // Paired with unregisterReceiver in onDestroy; mReceiver is a field initialiser, so it is
        // already set here.
        registerReceiver(mReceiver, filter);
        // Removes the status-bar notification for system messages as soon as the list is opened.
        clearNotification();
        // The adapter has to exist before getNotifyList, which calls adapter.notifyDataSetChanged
        // and would throw on a null adapter.
        adapter = new SystemNotifyListAdapter(mActivity, mNotifyList);
        lvNotify.setAdapter(adapter);
        getNotifyList();
    }

    @Override
    protected void setListener(){
        super.setListener();
    }
    @Override
    protected void setMoreAction() {

    }

    /**
     * item的长按事件
     *
     */
    @OnItemLongClick(R.id.lv_system_notify)
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The menu has one entry, so the click handler below does not check which.
        final String[] items = {"删除"};
        AlertDialog dialog = new AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // position was captured when the long press happened and is read again only when
                // the user picks delete; the record is removed from the SDK store first, then from
                // the local list at that index.
                TCNotifyVo notify = mNotifyList.get(position);
                TCChatManager.getInstance().deleteNotify(notify);
                mNotifyList.remove(position);
                adapter.notifyDataSetChanged();
                // Tells other screens to recount sessions now that a notification is gone.
                mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
            }
        }).create();

        dialog.show();
        // Returning true consumes the long press, so onItemClick is not also fired for it.
        return true;
    }

    /**
     * 列表item的点击事件
     */
    @OnItemClick(R.id.lv_system_notify)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TCNotifyVo notify = mNotifyList.get(position);
        if (gson == null)gson = new Gson();
        LogUtils.i(TAG, notify.getContent());
        // The notification body is JSON; its msgType picks the target screen, forwardType narrows
        // some types, and extend holds a nested JSON object with the record's codes.
        SysNotifyContent notifyContent = gson.fromJson(notify.getContent(), SysNotifyContent.class);
        // Stays null for msgTypes with no branch, for "14" and "28", for an empty extend, and for
        // unmatched states, and then the tap does nothing.
        Intent intent = null;
        // Type "12" opens company creation only when forwardType is the failed type, passing the
        // group entity parsed from extend under "group".
        if (notifyContent.msgType.equals("12")) {
            if(notifyContent.forwardType.equals(NotityCheckStatus.ForwardType.TYPE_FAILED.getType())){
                intent = new Intent(this, CompanyCreate1Activity.class);
                AddressBookGroupDetailEntity entity = gson.fromJson(notifyContent.extend, AddressBookGroupDetailEntity.class);
                intent.putExtra("group",entity);
            }
        }else if(notifyContent.msgType.equals("13")){
            // extend is only parsed when it is non-empty; an empty one leaves intent null.
            if(!TextUtils.isEmpty(notifyContent.extend)) {
                CenterCheckEntity checkEntity = gson.fromJson(notifyContent.extend, CenterCheckEntity.class);
                // A checkState of "2" opens the project detail screen and any other state opens
                // the project check screen; both get the code under "project_detail_code".
                if(checkEntity.getCheckState().equals("2")){
                    intent = new Intent(this, ProjectDetailsActivity.class);
                    intent.putExtra("project_detail_code",checkEntity.getCode());
                }else{
                    intent = new Intent(this, ProjectCheckDetailsActivity.class);
                    intent.putExtra("project_detail_code",checkEntity.getCode());
                }

            }

        }else if(notifyContent.msgType.equals("14")){

        }else if(notifyContent.msgType.equals("15")){
            if(!TextUtils.isEmpty(notifyContent.extend)) {
                // Type "15" splits the same way as "13" but for papers, with the code under
                // "paper_detail_code".
                CenterCheckEntity checkEntity = gson.fromJson(notifyContent.extend, CenterCheckEntity.class);
                if(checkEntity.getCheckState().equals("2")){
                    intent = new Intent(this, PaperDetailsActivity.class);
                    intent.putExtra("paper_detail_code",checkEntity.getCode());
                }else{
                    intent = new Intent(this, PaperCheckDetailsActivity.class);
                    intent.putExtra("paper_detail_code",checkEntity.getCode());
                }

            }
        }else if(notifyContent.msgType.equals("16")){
            if(!TextUtils.isEmpty(notifyContent.extend)) {
                // Type "16" splits the same way for patents, with the code under
                // "patent_detail_code".
                CenterCheckEntity checkEntity = gson.fromJson(notifyContent.extend, CenterCheckEntity.class);
                if(checkEntity.getCheckState().equals("2")){
                    intent = new Intent(this, PatentDetailsActivity.class);
                    intent.putExtra("patent_detail_code",checkEntity.getCode());
                }else{
                    intent = new Intent(this, PatentCheckDetailsActivity.class);
                    intent.putExtra("patent_detail_code",checkEntity.getCode());
                }

            }
        }else if(notifyContent.msgType.equals("17")){
            if(!TextUtils.isEmpty(notifyContent.extend)) {
                CenterCheckEntity checkEntity = gson.fromJson(notifyContent.extend, CenterCheckEntity.class);
                    // Type "17" opens the demand detail whatever the check state is.
                    intent = new Intent(this, DemandDetailActivity.class);
                    intent.putExtra("demand_detail_code", checkEntity.getCode());


            }
        }else if(notifyContent.msgType.equals("18")){
            if(!TextUtils.isEmpty(notifyContent.extend)) {
                // Type "18" parses extend as ActivityCheckOnlyEntity and turns its string
                // checkState into an int, so "3" is sent as 3; intoType is fixed at 4.
                ActivityCheckOnlyEntity checkEntity = gson.fromJson(notifyContent.extend, ActivityCheckOnlyEntity.class);
                intent = new Intent(this, ActivityDetailActivity.class);
                intent.putExtra("activity_detail_code", checkEntity.getCode());
                intent.putExtra("checkState", Integer.valueOf(checkEntity.getCheckState()).intValue());
                intent.putExtra("intoType",4);
                intent.putExtra("enterpriseCode",checkEntity.getEnterpriseCode());


            }
         }else if(notifyContent.msgType.equals("19")) {
            if (!TextUtils.isEmpty(notifyContent.extend)) {
                ActivityCheckEntity checkEntity = gson.fromJson(notifyContent.extend, ActivityCheckEntity.class);
                // Types "19" and "24" both open ReportManageDetailActivity; "19" sends
                // activity_type 0 plus enterpriseCode, while "24" sends activity_type 1 and no
                // enterprise code.
                intent = new Intent(this, ReportManageDetailActivity.class);
                intent.putExtra("detail_code", checkEntity.getCode());
                intent.putExtra("checkState",Integer.valueOf(checkEntity.getCheckState()).intValue());
                intent.putExtra("activity_type",0);
                intent.putExtra("enterpriseCode",checkEntity.getEnterpriseCode());
            }

        }else if(notifyContent.msgType.equals("20")) {
            if (!TextUtils.isEmpty(notifyContent.extend)) {
                ActivityCheckEntity checkEntity = gson.fromJson(notifyContent.extend, ActivityCheckEntity.class);
                // Types "20" and "23" both open ProductManageDetailActivity with activity_type 0
                // and 1; only "20" also passes enterpriseCode.
                intent = new Intent(this, ProductManageDetailActivity.class);
                intent.putExtra("detail_code", checkEntity.getCode());
                intent.putExtra("checkState",Integer.valueOf(checkEntity.getCheckState()).intValue());
                intent.putExtra("activity_type",0);
                intent.putExtra("enterpriseCode",checkEntity.getEnterpriseCode());

            }

        }else if(notifyContent.msgType.equals("21")) {
            if (!TextUtils.isEmpty(notifyContent.extend)) {
                ActivityCheckEntity checkEntity = gson.fromJson(notifyContent.extend, ActivityCheckEntity.class);
                // Types "21" and "25" both open AttachDetailsActivity with CHECK_DETAIL 0 and 1;
                // only "21" also passes enterpriseCode.
                intent = new Intent(this, AttachDetailsActivity.class);
                intent.putExtra(AttachDetailsActivity.COURSEWARE_CODE, checkEntity.getCode());
                intent.putExtra(AttachDetailsActivity.CHECK_DETAIL, 0);
                intent.putExtra("enterpriseCode",checkEntity.getEnterpriseCode());

            }

        }else if(notifyContent.msgType.equals("22")) {
            if (!TextUtils.isEmpty(notifyContent.extend)) {
                ActivityCheckEntity checkEntity = gson.fromJson(notifyContent.extend, ActivityCheckEntity.class);
                // Type "22" opens MyJoiningDetailActivity, with the int check state passed as
                // "signUpTag"; type "27" below uses the same keys for SignUpManageDetailActivity.
                intent = new Intent(this, MyJoiningDetailActivity.class);
                intent.putExtra("signUPCode", checkEntity.getCode());
                intent.putExtra("signUpTag", Integer.valueOf(checkEntity.getCheckState()).intValue());
                intent.putExtra("enterpriseCode",checkEntity.getEnterpriseCode());

            }

        }else if(notifyContent.msgType.equals("23")){
            if (!TextUtils.isEmpty(notifyContent.extend)) {
                ActivityCheckEntity checkEntity = gson.fromJson(notifyContent.extend, ActivityCheckEntity.class);
                intent = new Intent(this, ProductManageDetailActivity.class);
                intent.putExtra("detail_code", checkEntity.getCode());
                intent.putExtra("checkState",Integer.valueOf(checkEntity.getCheckState()).intValue());
                intent.putExtra("activity_type",1);

            }
        }else if(notifyContent.msgType.equals("24")) {
            if (!TextUtils.isEmpty(notifyContent.extend)) {
                ActivityCheckEntity checkEntity = gson.fromJson(notifyContent.extend, ActivityCheckEntity.class);
                intent = new Intent(this, ReportManageDetailActivity.class);
                intent.putExtra("detail_code", checkEntity.getCode());
                intent.putExtra("checkState",Integer.valueOf(checkEntity.getCheckState()).intValue());
                intent.putExtra("activity_type",1);
            }

        }else if(notifyContent.msgType.equals("25")) {
            if (!TextUtils.isEmpty(notifyContent.extend)) {
                ActivityCheckEntity checkEntity = gson.fromJson(notifyContent.extend, ActivityCheckEntity.class);
                intent = new Intent(this, AttachDetailsActivity.class);
                intent.putExtra(AttachDetailsActivity.COURSEWARE_CODE, checkEntity.getCode());
                intent.putExtra(AttachDetailsActivity.CHECK_DETAIL, 1);

            }

        }else if(notifyContent.msgType.equals("26")){
            if (!TextUtils.isEmpty(notifyContent.extend)){
                ActivityCheckEntity checkEntity = gson.fromJson(notifyContent.extend,ActivityCheckEntity.class);
               // Type "26" branches on checkState: "1" opens the activity detail using
               // activityCode plus the record's own code and tag 1. "2" and "3" open the
               // invite-expert result with that tag. Any other state leaves intent null.
               if(checkEntity.getCheckState().equals("1")){
                    intent = new Intent(SystemNotifyActivity.this,ActivityDetailActivity.class);
                    intent.putExtra("activity_detail_code", checkEntity.getActivityCode());
                    intent.putExtra("tag",Integer.valueOf(checkEntity.getCheckState()).intValue());
                    intent.putExtra("code", checkEntity.getCode());
                }else if(checkEntity.getCheckState().equals(String.valueOf(2))){
                   intent = new Intent(SystemNotifyActivity.this, InviteExpertResultActivity.class);
                   intent.putExtra("activityCode", checkEntity.getActivityCode());
                   intent.putExtra("tag",2);
               }else if(checkEntity.getCheckState().equals(String.valueOf(3))){
                   intent = new Intent(SystemNotifyActivity.this, InviteExpertResultActivity.class);
                   intent.putExtra("activityCode", checkEntity.getActivityCode());
                   intent.putExtra("tag",3);
               }
            }
        }else if(notifyContent.msgType.equals("27")) {
            if (!TextUtils.isEmpty(notifyContent.extend)) {
                ActivityCheckEntity checkEntity = gson.fromJson(notifyContent.extend, ActivityCheckEntity.class);
                intent = new Intent(this, SignUpManageDetailActivity.class);
                intent.putExtra("signUPCode", checkEntity.getCode());
                intent.putExtra("signUpTag", Integer.valueOf(checkEntity.getCheckState()).intValue());
            }

        }else if(notifyContent.msgType.equals("28")){

        }else if(notifyContent.msgType.equals("32")) {
            if (!TextUtils.isEmpty(notifyContent.extend)) {
                // Type "32" opens the scheme detail only for the success forward type; the
                // entity's activityCode is sent as the scheme code and its code as the demand
                // code.
                if(notifyContent.forwardType.equals(NotityCheckStatus.ForwardType.TYPE_SUCCESS.getType())){
                    ActivityCheckEntity checkEntity = gson.fromJson(notifyContent.extend, ActivityCheckEntity.class);
                        intent = new Intent(SystemNotifyActivity.this, SchemeDetailsActivity.class);
                        intent.putExtra("scheme_detail_code", checkEntity.getActivityCode());
                        intent.putExtra("demand_detail_code", checkEntity.getCode());
                }
            }
        }
        if(intent != null) {
            // Every target screen also receives the tapped notification record itself under
            // "notify".
            intent.putExtra("notify", notify);
            LogUtils.e(TAG, "notity--id:"+notify.getNotifyID());
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        // Clears the status-bar notification again, so one posted while this screen was in the
        // background is removed on return.
        super.onResume();
        clearNotification();
    }

    private void clearNotification(){
        NotificationManager mNotificationManager = (NotificationManager) mActivity.getSystemService(NOTIFICATION_SERVICE);
        // Cancels by a fixed notification id; nothing happens if the service is unavailable.
        if(mNotificationManager != null) mNotificationManager.cancel(1000000023);
    }

    private void getNotifyList(){
        // A null result from the SDK is treated as an empty list, so the screen just shows
        // nothing.
        List<TCNotifyVo> notifyList =  TCChatManager.getInstance().queryNotifyList();
        if(notifyList == null){
            notifyList = new ArrayList<>();
        }
        // Cleared before refilling, so repeated calls from the receiver do not add duplicates.
        mNotifyList.clear();
        for(int i=0;i<notifyList.size();i++){
            // Keeps a notification only when the ordinal of its mapped NotifyType equals
            // mNotifyType.
            if(NotifyType.getNotifyType(notifyList.get(i).getType()).ordinal() == mNotifyType){
                // Each kept notification is marked read (1) and written back, so opening the
                // screen clears unread state for this type only.
                notifyList.get(i).setNotifyReadState(1); //更新数据库中的已读记录
                TCChatManager.getInstance().updateNotify( notifyList.get(i));
                mNotifyList.add(notifyList.get(i));
            }
        }
        adapter.notifyDataSetChanged();
        // The two broadcasts let other screens refresh the session count and the unread count
        // after the read marks above.
        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
    }
    @Override
    protected void onDestroy() {
        // Undoes the registration made in initData before the activity is torn down.
        if (mReceiver != null) unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Reloads the list whenever the SDK broadcasts a new system message while this screen is
     * alive.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null)
                if(intent.getAction().equals("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE")){
                    getNotifyList();
                    adapter.notifyDataSetChanged();
                }
        }
    };
}
