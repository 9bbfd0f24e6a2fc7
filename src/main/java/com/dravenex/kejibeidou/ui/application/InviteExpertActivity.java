/*
 * Lets the user pick guests for an activity and send them invitations. Activity details arrive as
 * intent extras and are shown in the input rows. releaseRange decides whether the expert and
 * friend pickers or the group-user picker is visible. Each picker is launched for a result with
 * its own request code. onActivityResult stores the returned codes and selection-state array, and
 * both are passed back on the next launch so earlier choices can be restored. The send button
 * merges all three lists and, if any guest is chosen, posts them with the activity code; on
 * success it broadcasts a refresh and closes the screen.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.activity.SelectExpertActivity;
import com.dravenex.kejibeidou.ui.application.activity.SelectFriendActivity;
import com.dravenex.kejibeidou.ui.application.activity.SelectGroupUserActivity;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InviteExpertActivity extends BaseWithTitleActivity {

    @BindView(R.id.sitv_invite_expert)
    SelectItemTextView sitvInviteExpert;
    @BindView(R.id.sitv_invite_friend)
    SelectItemTextView sitvInviteFriend;
    @BindView(R.id.sitv_invite_groupUser)
    SelectItemTextView sitvInviteGroupUser;
    @BindView(R.id.iitv_invite_guest_subject)
    InputItemTextView iitvSubject;
    @BindView(R.id.iitv_invite_guest_start_time)
    InputItemTextView iitvStartTime;
    @BindView(R.id.iitv_invite_guest_end_time)
    InputItemTextView iitvEndTime;
    @BindView(R.id.iitv_invite_guest_contacts)
    InputItemTextView iitvContacts;
    @BindView(R.id.iitv_invite_guest_telephone)
    InputItemTextView iitvTelephone;
    @BindView(R.id.iitv_invite_guest_address)
    InputItemTextView iitvAddress;
    @BindView(R.id.btn_click_handle)
    Button btnSave;
    @BindView(R.id.line)
    View line;
    /**
     * Codes returned by the three pickers. Each starts empty in initData and is replaced as a
     * whole by a picker result.
     */
    private ArrayList<String> experts;
    private ArrayList<String> friends;
    private ArrayList<String> groupUserCodeList;
    /**
     * Selection state passed to and returned from each picker. It stays null until that picker
     * first returns, so the first launch sends a null extra.
     */
    private boolean[] selectedExpertStateArray;
    private boolean[] selectedFriendStateArray;
    private boolean[] groupUserStateArray;
    private String activityCode = "";
    private String theme = "";
    private String startTime = "";
    private String endTime = "";
    private String contact = "";
    private String contactNumber = "";
    private String place = "";
    private int releaseRange;
    private Dialog progressDialog;
    /**
     * Merge buffer reused by verify and cleared on each send, so repeated taps do not add the same
     * guests twice.
     */
    private ArrayList<String> guests;
    private Intent intent;

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        // Each lookup replaces the empty default, with null if that extra is absent.
        activityCode = getIntent().getStringExtra("activityCode");
        theme = getIntent().getStringExtra("theme");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        contact = getIntent().getStringExtra("contact");
        contactNumber = getIntent().getStringExtra("contactNumber");
        place = getIntent().getStringExtra("place");
        // -1 when no releaseRange extra is given. Only 0 and 1 change visibility in initData.
        releaseRange = getIntent().getIntExtra("releaseRange", -1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_send_invitation_guest);
        // Binding must follow setContentView so the ids exist. initData then relies on the bound
        // fields.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.activition_manager_invite_guest), "");
        btnSave.setText("发送邀请");
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // 0 shows only the group-user picker and its divider line, and 1 shows only the expert and
        // friend pickers. Any other value, including -1, keeps the layout's own visibility.
        switch (releaseRange) {
            case 0:
                sitvInviteExpert.setVisibility(View.GONE);
                sitvInviteFriend.setVisibility(View.GONE);
                sitvInviteGroupUser.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case 1:
                sitvInviteExpert.setVisibility(View.VISIBLE);
                sitvInviteFriend.setVisibility(View.VISIBLE);
                sitvInviteGroupUser.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                break;
        }
        // The lists are created here so verify can merge them even if no picker ever returned.
        experts = new ArrayList<>();
        friends = new ArrayList<>();
        groupUserCodeList = new ArrayList<>();
        guests = new ArrayList<>();
        iitvSubject.setUnableText(theme);
        iitvStartTime.setUnableText(startTime);
        iitvEndTime.setUnableText(endTime);
        iitvContacts.setUnableText(contact);
        iitvTelephone.setUnableText(contactNumber);
        iitvAddress.setUnableText(place);
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick({R.id.leftlayout, R.id.sitv_invite_expert, R.id.sitv_invite_groupUser, R.id.sitv_invite_friend, R.id.btn_click_handle})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            // Request codes 279, 309 and 307 pair with result codes 280, 310 and 308 checked in
            // onActivityResult. The previous list and state array go along so the picker can
            // restore them; the group-user picker receives only its state array.
            case R.id.sitv_invite_expert:
                intent.setClass(InviteExpertActivity.this, SelectExpertActivity.class);
                intent.putStringArrayListExtra("experts", experts);
                intent.putExtra("activityCode", activityCode);
                intent.putExtra("stateArray", selectedExpertStateArray);
                startActivityForResult(intent, 279);
                break;
            case R.id.sitv_invite_groupUser:
                intent.setClass(InviteExpertActivity.this, SelectGroupUserActivity.class);
                intent.putExtra("stateArray", groupUserStateArray);
                startActivityForResult(intent, 309);
                break;
            case R.id.sitv_invite_friend:
                intent.setClass(InviteExpertActivity.this, SelectFriendActivity.class);
                intent.putStringArrayListExtra("friends", friends);
                intent.putExtra("activityCode", activityCode);
                intent.putExtra("stateArray", selectedFriendStateArray);
                startActivityForResult(intent, 307);
                break;
            case R.id.btn_click_handle:
                verify();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when both codes match, so any other result code leaves earlier
        // choices unchanged. A null list also returns early and keeps the previous selection.
        if (requestCode == 279 && resultCode == 280) {
            if (data.getStringArrayListExtra("experts") == null) {
                return;
            }
            experts = data.getStringArrayListExtra("experts");
            // The expert picker returns its state under selectedStateArray, while the other two
            // use stateArray.
            selectedExpertStateArray = data.getBooleanArrayExtra("selectedStateArray");
            // The label reads "N selected"; for example, three returned codes give 已选3人.
            sitvInviteExpert.setText("已选" + experts.size() + "人");

        } else if (requestCode == 307 && resultCode == 308) {
            if (data.getStringArrayListExtra("friends") == null) {
                return;
            }
            friends = data.getStringArrayListExtra("friends");
            selectedFriendStateArray = data.getBooleanArrayExtra("stateArray");
            sitvInviteFriend.setText("已选" + friends.size() + "人");
        } else if (requestCode == 309 && resultCode == 310){
            if (data.getStringArrayListExtra("groupUserCodeList") == null){
                return;
            }
            groupUserCodeList = data.getStringArrayListExtra("groupUserCodeList");
            groupUserStateArray = data.getBooleanArrayExtra("stateArray");
            sitvInviteGroupUser.setText("已选" + groupUserCodeList.size() + "人");
        }
    }

    /**
     * Guests are merged as experts, then friends, then group users, and duplicates are kept. For
     * example, 2 experts and 1 friend send 3 codes. With none chosen, a toast asks the user to
     * pick guests and nothing is posted.
     */
    private void verify() {
        Map<String, Object> map = new HashMap<>();
        map.put("activityCode", activityCode);
        guests.clear();
        guests.addAll(experts);
        guests.addAll(friends);
        guests.addAll(groupUserCodeList);
        // The map holds the guests list itself, filled just above.
        map.put("userCode", guests);
        if (guests.size() <= 0) {
            showShortToast("请选择嘉宾");
        } else {
            uploadData(map);
        }
    }


    /**
     * Shows the progress dialog, then posts the map to the expert-create endpoint with the current
     * enterprise id and a fixed roleId of 2.
     */
    private void uploadData(Map map) {
        progressDialog.show();
        String url = "http://www.app-server.example/activity/expert/create?enterpriseCode="
                + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // On a success flag, the dialog is dismissed, the invite-expert refresh action is
                // broadcast so listeners can reload, and the screen finishes.
                if (data.isSuccess()) {
                    progressDialog.dismiss();
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_INVITE_EXPERT_LIST"));
                    showShortToast("发送邀请成功！");
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                progressDialog.dismiss();
                // The dialog closes on every failure, but the error message is shown only for
                // error type 4099.
                if (errorType == 4099) {
                    showShortToast(errorMsg);
                }
            }
        });
    }
}
