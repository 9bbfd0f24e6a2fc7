/*
 * Shows an organisation's contacts as an alphabetised list with multiple selection. It submits the
 * chosen members either as invitations into an existing chat group or as a new group created on
 * the server. initData reads the intent extras, and setMoreAction loads the members through
 * getGroupUsers, which filters and sorts them into the userList that the adapter also displays.
 * The adapter reports selection changes to MemberCountChangedListener, which replaces checks. The
 * confirm click reads checks index by index against userList, joins the chosen codes and names,
 * and routes by selectIntent to inviteUser or addToChat. While a request runs, the progress dialog
 * shows and the confirm button stays disabled until a callback re-enables it or finishes the
 * activity.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.MultiSelectEnterpriseMemberAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.common.EnterpriseMemberComparator;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.view.SideBarView;
import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @title 选择集体联系人
 */
public class MultiSelectEnterpriseMemberActivity extends BaseWithTitleActivity {

    /**
     * Tag for the log lines written in addToChat.
     */
    private static final String TAG = MultiSelectEnterpriseMemberActivity.class.getSimpleName();
    /**
     * Built over userList itself, so adding to that list and calling refreshData is enough to
     * update the rows.
     */
    private MultiSelectEnterpriseMemberAdapter adapter;
    private List<BookGroupUserEntity> userList; // 添加到通讯录的所有用户列表
    /**
     * One flag per row; index i is meant to match userList index i. The adapter's callback
     * replaces the whole list rather than editing it.
     */
    private List<Boolean> checks; // 用户选择列表
    private String groupId = ""; // 机构组ID
    private String groupName = ""; // 临时组名
    /**
     * Decides how addToChat reads imgId: true decodes the file at that path, false parses it as an
     * int drawable resource id.
     */
    private boolean type = true; // true:图片为文件路径 false:图片为资源id，默认为文件路径
    private String imgId = ""; // 图片id
    private Intent intent;
    /**
     * When true, getGroupUsers drops every user whose code appears in memberIds.
     */
    private boolean isClearRepeate = false; // 是否清除重复项，默认不清除
    private Dialog progressDialog;
    private ArrayList<String> memberIds; // 群成员id 清除重复项使用
    @BindView(R.id.btn_add_delete_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_add_delete_selected_num)
    TextView tvCount;
    @BindView(R.id.tv_member_surname)
    TextView tvSurname;
    @BindView(R.id.sbv_member)
    SideBarView sbvMember;
    @BindView(R.id.lv_add_delete_list)
    ListView lvMemberList;
    private String sourceGroupId = ""; //发起邀请群ID
    /**
     * 1 sends confirmed codes to inviteUser. 2 creates a new group through addToChat, adds the
     * login user to the submission and removes them from the list.
     */
    private int selectIntent = 0;
    private CharacterParserUtils characterParserUtils;
    private EnterpriseMemberComparator comparator;
    /**
     * Used only when selectIntent is 2: 0 creates a simple group, 1 creates a staff group that
     * also sends orgId.
     */
    private int groupType = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_delete_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.add_member), 0);

        userList = new ArrayList<>();
        checks = new ArrayList<>();
        intent = getIntent();
        groupId = intent.getStringExtra("groupid");
        groupName = intent.getStringExtra("groupname");
        isClearRepeate = intent.getBooleanExtra("clear_repeate", false);
        memberIds = intent.getStringArrayListExtra("uids");
        // The extra is null when the caller passes no list. An empty list lets the filter in
        // getGroupUsers call contains without a null check.
        if (memberIds == null) {
            memberIds = new ArrayList<>();
        }
        sourceGroupId = intent.getStringExtra("source_group_id");
        type = intent.getBooleanExtra("type", true);
        imgId = intent.getStringExtra("img");
        selectIntent = intent.getIntExtra("select_intent", 0);
        groupType = intent.getIntExtra("group_type", 0);

        adapter = new MultiSelectEnterpriseMemberAdapter(mActivity, R.layout.item_add_delete, userList);
        lvMemberList.setAdapter(adapter);

        characterParserUtils = CharacterParserUtils.getInstance();
        comparator = new EnterpriseMemberComparator();
        // While the side bar is touched, the touched letter is shown in tvSurname.
        sbvMember.setTextView(tvSurname);// 字母提示

        // One dialog is reused for loading and for both kinds of submission.
        progressDialog=getProgressDialog("","");

    }

    @Override
    protected void setListener() {
        super.setListener();

        sbvMember.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvMemberList.setSelection(position);
                }

            }
        });

        // Counts the true flags, e.g. [true, false, true] with 5 users shows "已选择：2人" and
        // "确定(2/5)".
        listener = new MemberCountChangedListener() {
            @Override
            public void onCountChanged(List<Boolean> checkDatas) {
                if (checkDatas != null) {
                    // Keeps the adapter's list so the confirm click sees the current selection.
                    checks = checkDatas;
                    int count = 0;
                    for (int i = 0; i < checkDatas.size(); i++) {
                        if (checkDatas.get(i)) {
                            count++;
                        }
                    }
                    tvCount.setText("已选择：" + count + "人");
                    btnConfirm.setText("确定(" + count + "/" + userList.size() + ")");
                }
            }
        };

        adapter.setOnMemberCountChangedListener(listener);
    }

    private MemberCountChangedListener listener;

    @Override
    @OnClick({R.id.leftlayout, R.id.btn_add_delete_confirm})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_delete_confirm://确认
                // Stops at the first true flag. If the adapter has not reported yet, checks is
                // empty and the toast below is shown.
                boolean hasCheck = false;
                for (int i = 0; i < checks.size(); i++) {
                    if (checks.get(i)) {
                        hasCheck = true;
                        break;
                    }
                }
                if (hasCheck) {
                    progressDialog.show();
                    // Blocks repeat submissions. A failure callback turns the button back on;
                    // success leaves the screen.
                    btnConfirm.setEnabled(false);
                    StringBuffer ids = new StringBuffer();
                    StringBuffer names = new StringBuffer();
                    if (selectIntent==2){
                        // The creator goes first in the new group's codes and names, using the
                        // nickname unless it is empty and otherwise the name.
                        ids.append(mApplication.getLoginUser().getCode()).append(",");
                        names.append(TextUtils.isEmpty(mApplication.getLoginUser().getNickname())?mApplication.getLoginUser().getName():mApplication.getLoginUser().getNickname()).append("、");
                    }
                    for (int i = 0; i < userList.size(); i++) {
                        if (checks.get(i)) {
                            ids.append(userList.get(i).getCode()).append(",");
                            names.append(userList.get(i).getName()).append("、");
                        }
                    }
                    // Every append adds a separator, so the last one is trailing and is removed
                    // here, e.g. "a,b," becomes "a,b" and "张三、李四、" becomes "张三、李四".
                    if (ids.toString().contains(",")) {
                        ids.deleteCharAt(ids.lastIndexOf(","));
                    }
                    if (names.toString().contains("、")) {
                        names.deleteCharAt(names.lastIndexOf("、"));
                    }
                    if(selectIntent==1){
                        inviteUser(ids.toString());
                    }else if(selectIntent==2){
                        if(groupType==0){
                            // An explicit group name from the intent wins; otherwise the joined
                            // member names become the group name.
                            addToChat(ids.toString(), TextUtils.isEmpty(groupName) ? names.toString() : groupName, false);
                        }else if(groupType==1){
                            addToChat(ids.toString(), TextUtils.isEmpty(groupName) ? names.toString() : groupName, true);
                        }
                    }
                } else {
                    showShortToast("未选择任何成员！");
                }
                break;
        }
    }

    @OnItemClick(R.id.lv_add_delete_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the sorted userList. Tapping a row opens that user's home page and
        // does not change the selection.
        BookGroupUserEntity user = userList.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("user_code", user.getCode());
        startActivity(MyHomePageActivity.class, bundle);
    }

    @Override
    protected void setMoreAction() {
        getGroupUsers();
    }

    /**
     * 获取组织机构联系人列表
     */
    private void getGroupUsers() {
        String url = "https://www.app-server.example/ucenter/exuser/getGroupUsers";
        Map<String, String> map = new HashMap<>();
        map.put("orgId", groupId);
        // The server is asked for the members of organisation groupId on behalf of the login user.
        map.put("userCode", mApplication.getLoginUser().getCode());

        getDataForEntity(url, map, new CallBack<BookGroupUserData>() {
            @Override
            public void onSuccess(BookGroupUserData response) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                if (response.getGroupUserList() != null) {
                    List<BookGroupUserEntity> users = response.getGroupUserList();
                    if (users != null) {
                        if (isClearRepeate) {
                            // 除去已在群里的成员
                            Iterator<BookGroupUserEntity> userIter=users.iterator();
                            while (userIter.hasNext()){
                                BookGroupUserEntity user=userIter.next();
                                if (memberIds.contains(user.getCode())) {
                                    userIter.remove();
                                }

                            }
                        }

                        // For a new group, removes the login user (matched by contains on the
                        // login code) and every member whose status is not 2.
                        if (selectIntent==2){
                            // 除去自己和状态不为2的成员
                            Iterator<BookGroupUserEntity> userIter=users.iterator();
                            while (userIter.hasNext()){
                                BookGroupUserEntity user=userIter.next();
                                if (mApplication.getLoginUser().getCode().contains(user.getCode()) || user.getStatus() != 2) {
                                    userIter.remove();
                                }
                            }
                        }
                        // The filtered users are appended, sorted with the comparator for the
                        // alphabetic sections, and then redrawn.
                        userList.addAll(users);
                        Collections.sort(userList, comparator);
                        adapter.refreshData();
                    }

                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Only errors of type 4099 show their message to the user; all others fail without
                // a toast.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * 加入聊天
     *
     * @param uids 选择的用户code
     */
    private void addToChat(String uids, String names, boolean isStaffGroup) {
        Map<String, Object> map = new HashMap<>();
        String url;
        // A staff group uses its own endpoint and also sends the organisation id.
        if (isStaffGroup) {
            url = "https://www.app-server.example/ucenter/exuser/addEnterPriseGroup";
            map.put("orgId", groupId);
        } else {
            url = "https://www.app-server.example/ucenter/exuser/addSimpleGroup";
        }
        // The creator code here comes from ChatCommon's stored login result, not from
        // mApplication's login user.
        map.put("userCode", ChatCommon.getLoginResult(mActivity).getUid());
        map.put("name", names);
        map.put("groupUsers", uids);
        List<Map<String, Bitmap>> upList = new ArrayList<>();
        Map<String, Bitmap> imgMap = new HashMap<>();
        Bitmap bmp;
        // An empty imgId gives the default group header. Otherwise the image comes from the file
        // at path imgId, or from the drawable id parsed from it, which must then be numeric.
        if (TextUtils.isEmpty(imgId)) {
            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_group_default_header);
        } else {
            if (type) {
                bmp = FileUtil.getBitmapFromSD(new File(imgId));
            } else {
                bmp = BitmapFactory.decodeResource(getResources(), Integer.parseInt(imgId));
            }
        }

        // The avatar is sent as the form's only image, under the key "imgFile".
        imgMap.put("imgFile", bmp);
        upList.add(imgMap);

        postFormForImgBitmapEntity(url, map, upList, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                LogUtils.d(TAG, data.getMsg());
                showShortToast(data.getMsg());
                // Broadcasts a request to refresh the session count, then opens the home screen
                // and closes this one.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                Bundle bundle = new Bundle();
                bundle.putInt("current_item", R.id.imgbtn_im);
                startActivity(HomeActivity.class);
                finish();

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                LogUtils.d(TAG, "error:" + message);
                if (errorType == 4099) {
                    showShortToast(message);
                }
                // Lets the user retry after a failed creation.
                btnConfirm.setEnabled(true);
            }
        });
    }

    private void inviteUser(String uid) {
        // The chat SDK invites the comma-joined codes into sourceGroupId.
        TCChatManager.getInstance().inviteAddGroup(sourceGroupId, uid, new TCBaseListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void doComplete() {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // the SDK answers on its own thread: the toast is shown on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast(R.string.invite_success);
                    }
                });
                // RESULT_OK tells the calling screen that the invitation went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(TCError error) {
                // On error, only the dialog and button are restored on the UI thread; no message
                // is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        btnConfirm.setEnabled(true);
                    }
                });
            }
        });
    }
}
