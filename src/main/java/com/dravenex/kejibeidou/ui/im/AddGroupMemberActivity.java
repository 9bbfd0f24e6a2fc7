/*
 * Lists the logged-in user's friends so that some of them can be invited into the group named by
 * the "groupid" extra. setMoreAction fetches the friend list, drops anyone whose uid is in the
 * "uids" extra, adds the rest to userList, sorts it with TCUserEntityComparator and calls
 * adapter.refreshData. The adapter reports its check states through the count listener, which
 * updates the selected count and replaces checks. Confirm joins the checked uids with commas and
 * sends them to TCChatManager.inviteAddGroup, which on completion toasts, sets RESULT_OK and
 * finishes. The side bar jumps the list to the touched letter.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.AddGroupMemberAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.TCUserEntityComparator;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.entity.TCUserMyFriendData;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.view.SideBarView;
import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * 邀请新成员入群
 */
public class AddGroupMemberActivity extends BaseWithTitleActivity {
    private static final String TAG = AddGroupMemberActivity.class.getSimpleName();

    @BindView(R.id.lv_add_delete_list)
    ListView lvMemberList;
    @BindView(R.id.tv_add_delete_selected_num)
    TextView tvCount;
    @BindView(R.id.btn_add_delete_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_member_surname)
    TextView tvSurname;
    @BindView(R.id.sbv_member)
    SideBarView sbvMember;

    /**
     * Passed to the adapter when it is created, and afterwards only filled in place before
     * adapter.refreshData() is called.
     */
    private List<TCUserEntity> userList;
    /**
     * Index-aligned with userList; the adapter's count listener swaps in its whole list of check
     * states.
     */
    private List<Boolean> checks;
    private Intent intent;
    /**
     * Holds the uids already in the group; it becomes an empty list when the extra is missing, so
     * the filter's contains() call still works.
     */
    private ArrayList<String> memberIds;
    private CharacterParserUtils characterParserUtils;
    private TCUserEntityComparator comparator;
    private AddGroupMemberAdapter adapter;
    private MemberCountChangedListener listener;
    private String groupId = "";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_delete_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.add_group_member), 0);
        userList = new ArrayList();
        checks = new ArrayList<>();
        intent = getIntent();
        memberIds = intent.getStringArrayListExtra("uids");
        if (memberIds == null) {
            memberIds = new ArrayList<>();
        }
        groupId = intent.getStringExtra("groupid");

        adapter = new AddGroupMemberAdapter(mActivity, R.layout.item_add_delete, userList);
        lvMemberList.setAdapter(adapter);
        characterParserUtils = CharacterParserUtils.getInstance();

        comparator = new TCUserEntityComparator();
        sbvMember.setTextView(tvSurname);
    }

    @Override
    protected void setListener() {
        super.setListener();
        sbvMember.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used, and a position of -1 is
                // taken as no match, which leaves the list where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvMemberList.setSelection(position);
                }
            }
        });

        listener = new MemberCountChangedListener() {
            @Override
            public void onCountChanged(List<Boolean> checkDatas) {
                // A null report is ignored and the previous checks are kept.
                if (checkDatas != null) {
                    checks = checkDatas;
                    int count = 0;
                    // Counts the true entries, so [true, false, true] shows "已选择：2人".
                    for (int i = 0; i < checkDatas.size(); i++) {
                        if (checkDatas.get(i)) {
                            count++;
                        }
                    }
                    tvCount.setText("已选择：" + count + "人");
                }
            }
        };
        adapter.setOnMemberCountChangedListener(listener);
    }

    @OnClick({R.id.leftlayout, R.id.btn_add_delete_confirm})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_delete_confirm://确定
                StringBuffer ids = new StringBuffer();
                // Each checked uid is followed by a comma, so checking u1 and u3 builds "u1,u3,".
                for (int i = 0; i < userList.size(); i++) {
                    if (checks.get(i)) {
                        ids.append(userList.get(i).getUid());
                        ids.append(",");
                    }
                }
                // Trims "u1,u3," to "u1,u3"; with nothing checked the string stays empty and an
                // empty string is sent.
                if (ids.toString().contains(",")) {//删除最后一个逗号
                    ids.deleteCharAt(ids.lastIndexOf(","));
                }
                inviteUser(ids.toString());
                break;
        }
    }

    @OnItemClick(R.id.lv_add_delete_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes userList directly, and the friend's uid is passed to
        // MyHomePageActivity under "user_code".
        TCUserEntity user = userList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("user_code", user.getUid());
        startActivity(MyHomePageActivity.class, bundle);
    }

    @Override
    protected void setMoreAction() {
        getFriendList();
    }

    /*获取好友列表*/
    private void getFriendList() {
        String url = "http://www.app-server.example/ucenter/user/api/friendList";
        RequestParams params = new RequestParams();
        LogUtils.i(TAG, "userid=" + mApplication.getLoginUser().getCode());
        params.addQueryStringParameter("uid", mApplication.getLoginUser().getCode());
        loadData(url, HttpMethod.GET, params, new EntityCallBack<TCUserMyFriendData>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(TAG, e.getMessage());
            }

            @Override
            public void onResponse(TCUserMyFriendData response, int id) {
                // Only state code 0 with a non-null data list changes the screen; any other
                // response leaves it as it was.
                if (response.getState().getCode() == 0) {
                    List<TCUserEntity> users = response.getData();
                    if (users != null) {
                        // Removing through the iterator drops existing members during the loop
                        // without the ConcurrentModificationException that a for-each removal
                        // would throw.
                        Iterator<TCUserEntity> userIter = users.iterator();
                        while (userIter.hasNext()) {
                            TCUserEntity user = userIter.next();
                            if (memberIds.contains(user.getUid())) {
                                userIter.remove();
                            }
                        }

                        LogUtils.i("userList after size=" + userList.size());
                        // Appends to whatever userList already holds, then sorts it in place
                        // before the adapter is told to redraw.
                        userList.addAll(users);
                        Collections.sort(userList, comparator);
                        adapter.refreshData();
                    }
                }

            }
        });
    }

    /*邀请入群*/
    private void inviteUser(String uids){
        TCChatManager.getInstance().inviteAddGroup(groupId,uids,new TCBaseListener() {
            @Override
            public void doComplete() {
                // the SDK answers on its own thread: the toast is shown on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast(R.string.invite_success);
                    }
                });
                // RESULT_OK lets the caller know the invitation went through.
                setResult(Activity.RESULT_OK);
                finish();
            }

            // Errors are ignored, so the screen stays open and nothing is shown.
            @Override
            public void onError(TCError error) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }
}
