/*
 * Shows the members of one group in a list with a letter side bar and acts on a tapped member.
 * initData reads the group id, creator and mode flags from the starting Intent and builds the
 * adapter over the users list. setMoreAction sends the member request, whose success callback
 * posts the data to the handler, which refills users, sorts it and refreshes the adapter. A tap
 * either opens the member's home page or returns the member to the caller, depending on
 * selectFlag.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.MemberListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.MemberComparator;
import com.dravenex.kejibeidou.entity.TCUserMemberData;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.SideBarView;
import com.cynora.thinkchatsdk.entity.TCUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：群组成员界面
 */
public class MemberListActivity extends BaseWithTitleActivity {

    @BindView(R.id.lv_member_list)
    ListView lvMemberList;
    // 字母索引
    @BindView(R.id.tv_member_surname)
    TextView tvSurname;
    // 索引栏
    @BindView(R.id.sbv_member)
    SideBarView sbvMember;
    private MemberListAdapter adapter;
    /**
     * Backing list handed to the adapter; the handler refills it in place, and onItemClick indexes
     * it by the tapped row position.
     */
    private List<TCUser> users;
    private String groupId = "";
    private String creatorId = "";
    /**
     * Chooses the tap action, read from the RETURN_GROUP extra: 0 opens the member's home page, 1
     * returns a member that has a mobile number with RESULT_OK, 2 returns any member with result
     * code 306, and any other value ignores taps.
     */
    public int selectFlag = 0; // 0 不适用选择用户  1 选择为员工

    private CharacterParserUtils characterParserUtils;
    private MemberComparator memberComparator;

    /**
     * What code that tags member-list messages passed from the request callback to the handler.
     */
    private final static int GET_MEMBER_LIST = 8193;

    public static final String RETURN_GROUP = "return_group";


    /**
     * When true, the handler drops every member whose uid equals the logged-in user's code.
     */
    private boolean isRemoveSelf = false; //是否要去除自己

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_member_list);
        // Fills the @BindView fields; initData and setListener dereference them, so this has to
        // run before either of them.
        ButterKnife.bind(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "群成员", 0);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupid");
        creatorId = intent.getStringExtra("creator");
        // A missing or empty creator extra becomes "" so the adapter is given a non-null creator
        // id.
        if (TextUtils.isEmpty(creatorId)) {
            creatorId = "";
        }

        isRemoveSelf = intent.getBooleanExtra("is_remove_self", false);

        selectFlag = intent.getIntExtra(RETURN_GROUP, 0);

        users = new ArrayList<TCUser>();

        // The adapter is built over the users list, which stays empty until the handler fills it.
        adapter = new MemberListAdapter(mActivity, R.layout.item_list_member, users);
        adapter.setCreatorId(creatorId);
        lvMemberList.setAdapter(adapter);

        characterParserUtils = CharacterParserUtils.getInstance();
        memberComparator = new MemberComparator();
        sbvMember.setTextView(tvSurname);
    }


    @Override
    protected void setListener() {
        super.setListener();
        sbvMember.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String code) {
                // Only the first character of the touched code is looked up; -1 means no row for
                // that section, and the list keeps its position.
                int position = adapter.getPositionForSection(code.charAt(0));
                if (position != -1) {
                    lvMemberList.setSelection(position);
                }
            }
        });
    }

    @OnItemClick(R.id.lv_member_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final TCUser user = users.get(position);

        if (selectFlag == 0) {
            // Only status 2 opens the home page, passing the member's user id as user_code; every
            // other status gets the not-registered toast.
            if (2 == user.getStatus()) {//跳转个人中心
                Bundle bundle = new Bundle();
                bundle.putString("user_code", user.getUserID());
                startActivity(MyHomePageActivity.class, bundle);
            } else {//弹出框，提示：此用户暂未注册科技北斗APP
                showShortToast("此用户暂未注册科技北斗APP");
            }
        } else if (selectFlag == 1) {
            //选择为员工
            if (StringUtils.isEmpty(user.getMobile())) {
                // A member without a mobile number is not returned and the screen stays open.
                showShortToast("该用户没有绑定手机号，不能添加为企业员工");
            } else {
                // Returns the chosen member under groupUser with RESULT_OK and closes this screen.
                Intent intent = new Intent();
                intent.putExtra("groupUser", user);
                setResult(RESULT_OK, intent);
                mActivity.finish();
            }

        } else if (selectFlag == 2) {

            // Mode 2 skips the mobile check and returns any member under the key user with result
            // code 306.
            Intent markIntent = new Intent();
            markIntent.putExtra("user", user);
            setResult(306, markIntent);
            this.finish();
        }
    }


    @Override
    protected void setMoreAction() {
        // Starts the member request; until it succeeds the list shows no rows.
        getMemberList();
    }


    /**
     * 描述：获取群成员列表
     */
    private void getMemberList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", mApplication.getLoginUser().getCode());
        map.put("groupId", groupId);
        // Only one page is requested, sized 2000; no further pages are fetched.
        map.put("pageSize", "2000");
        getDataForEntity("http://www.api-server.example/ucenter/group/api/groupUserList", map, new CallBack<TCUserMemberData>() {
            @Override
            public void onSuccess(TCUserMemberData bean) {
                // The data goes to the handler instead of touching users here, so clearing the
                // list and notifyDataSetChanged run on the handler's thread.
                Message msg = handler.obtainMessage();
                msg.what = GET_MEMBER_LIST;
                msg.obj = bean.getData();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Exception e, String result, int errorType) {
                // Only errorType 4099 shows the returned text; other failures leave the list
                // unchanged with no message.
                if (errorType == 4099) {
                    showShortToast(result);
                }
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_MEMBER_LIST:
                    List<TCUser> userList = (List<TCUser>) msg.obj;
                    // A null data field leaves the current list and its rows untouched.
                    if (userList != null) {
                        users.clear();
                        //去除自己
                        if (isRemoveSelf) {
                            // Checks every entry, so each member matching the logged-in code is
                            // dropped, not just the first one found.
                            for (int j = 0; j < userList.size(); j++) {
                                if (!userList.get(j).getUid().equals(mApplication.getLoginUser().getCode())) {
                                    users.add(userList.get(j));
                                }
                            }
                        } else {
                            users.addAll(userList);
                        }
                        // Sorted with memberComparator before the refresh, so rows and the side
                        // bar lookup see the same order.
                        Collections.sort(users, memberComparator);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
}
