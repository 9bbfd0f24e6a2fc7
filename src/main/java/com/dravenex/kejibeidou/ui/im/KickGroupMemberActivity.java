/*
 * Removes chosen members from a chat group. The group id and a "create_id" user id come from the
 * launching intent. setMoreAction loads page 1 of the member list, and each page is posted to
 * handler, which drops the create_id user, appends the rest to userList, sorts by MemberComparator
 * and refreshes the adapter. The adapter reports check flags through MemberCountChangedListener,
 * which updates the selected count and keeps the flags in checks. Confirm joins the checked users'
 * ids with commas and calls kickGroupMenber. On success, RESULT_OK is set and the screen closes.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.KickGroupMemberAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.MemberComparator;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.view.SideBarView;
import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.Interface.TCMenberListListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCPageInfo;
import com.cynora.thinkchatsdk.entity.TCUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * description：群成员踢出功能
 */
public class KickGroupMemberActivity extends BaseWithTitleActivity {

    /**
     * The message what-code for one loaded page of members.
     */
    private static final int GET_MEMBER_LIST = 0x2202;
    private final static String TAG = KickGroupMemberActivity.class.getSimpleName();
    @BindView(R.id.lv_add_delete_list)
    ListView lvMemberList;
    @BindView(R.id.tv_member_surname)
    TextView tvSurname;
    @BindView(R.id.sbv_member)
    SideBarView sbvMember;
    @BindView(R.id.tv_add_delete_selected_num)
    TextView tvCount;
    @BindView(R.id.btn_add_delete_confirm)
    Button btnConfirm;
    //配置上一级页面传递过来的数值
    private Intent intent;
    private String groupId = "";
    private String createId = "";
    /**
     * Replaced wholesale by each onCountChanged call; it stays empty until the adapter first
     * reports, so a confirm before any check shows the no-selection toast.
     */
    private List<Boolean> checks;
    /**
     * Handed to the adapter at construction; handler appends to it and then calls refreshData.
     */
    private List<TCUser> userList;
    private MemberComparator comparator;
    private KickGroupMemberAdapter adapter;
    private CharacterParserUtils characterParserUtils;
    private MemberCountChangedListener listener;

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so pages
     * from SDK callbacks are applied to userList on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_MEMBER_LIST:
                    List<TCUser> datas = (List<TCUser>) msg.obj;
                    if (datas != null) {
                        for (int i = 0; i < datas.size(); i++) {
                            // For example, a page of [A, owner, B] with createId equal to owner
                            // appends only A and B.
                            if (!datas.get(i).getUserID().equals(createId)) {
                                userList.add(datas.get(i));
                            }
                        }
                        //根据首字母排序
                        Collections.sort(userList, comparator);
                        //通知adapter更新数据
                        adapter.refreshData();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_delete_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        setTitleContent(R.drawable.back, getString(R.string.kick_group_member), 0);
        userList = new ArrayList<>();
        checks = new ArrayList<>();
        intent = getIntent();
        groupId = intent.getStringExtra("groupid");
        createId = intent.getStringExtra("create_id");
        adapter = new KickGroupMemberAdapter(mActivity, R.layout.item_add_delete, userList);
        lvMemberList.setAdapter(adapter);
        characterParserUtils = CharacterParserUtils.getInstance();
        comparator = new MemberComparator();
        sbvMember.setTextView(tvSurname);

    }

    @Override
    protected void setListener() {
        super.setListener();
        sbvMember.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // -1 means no member falls under the touched letter, and the list does not scroll.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvMemberList.setSelection(position);
                }
            }
        });

        listener = new MemberCountChangedListener() {

            @Override
            public void onCountChanged(List<Boolean> checkDatas) {
                if (checkDatas != null) {
                    checks = checkDatas;
                    // For example, flags [true, false, true] give the text "已选择：2人".
                    int count = 0;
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

    @Override
    @OnClick({R.id.leftlayout, R.id.btn_add_delete_confirm})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //确认操作
            case R.id.btn_add_delete_confirm:
                // Stops at the first checked flag; one is enough to proceed.
                boolean confirm = false;
                for (int i = 0; i < checks.size(); i++) {
                    if (checks.get(i)) {
                        confirm = true;
                        break;
                    }
                }

                if (!confirm) {
                    showShortToast("未选择任何成员！");
                    return;
                }

                // Checked users u1 and u3 give "u1,u3,", and the trailing comma is then removed to
                // leave "u1,u3".
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < userList.size(); i++) {
                    if (checks.get(i)) {
                        sb.append(userList.get(i).getUserID());
                        sb.append(",");
                    }
                }
                String result = sb.toString();
                // Guards deleteCharAt, which would fail on an empty buffer.
                if (result.contains(",")) {
                    sb.deleteCharAt(sb.lastIndexOf(","));
                    result = sb.toString();
                }
                kickMenber(result);

                break;
        }
    }

    @OnItemClick(R.id.lv_add_delete_list)
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // pos indexes userList directly; the tapped member's id is passed as "user_code" to open
        // that member's home page.
        TCUser user = userList.get(pos);
        Bundle bundle = new Bundle();
        bundle.putString("user_code", user.getUserID());
        startActivity(MyHomePageActivity.class, bundle);
    }

    @Override
    protected void setMoreAction() {
        // Starts the paged load; further pages are requested from each doComplete.
        getMemberList(1);
    }

    /**
     * 获取群成员
     */
    private void getMemberList(int page) {
        // Each page asks for the next until the last; the handler appends them. Errors are
        // ignored and leave the list as it is.
        TCChatManager.getInstance().getGroupMenberList(groupId, page, new TCMenberListListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(TCError error) {

            }

            @Override
            public void doComplete(List<TCUser> datas, TCPageInfo pageInfo) {
                // The page is handed to handler rather than added here, so userList changes on the
                // handler's thread.
                Message msg = handler.obtainMessage();
                msg.what = GET_MEMBER_LIST;
                msg.obj = datas;
                msg.sendToTarget();
                // For example, page 1 of totalPage 3 requests page 2, then page 3; page 3 is not
                // less than 3, so loading stops.
                if (pageInfo != null && pageInfo.page < pageInfo.totalPage) {
                    getMemberList(pageInfo.page + 1);
                }
            }

            @Override
            public void doComplete() {

            }
        });
    }

    //踢出成员
    private void kickMenber(String ids) {
        // ids is the comma-joined list built in onClick.
        TCChatManager.getInstance().kickGroupMenber(groupId, ids, new TCBaseListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(TCError error) {

            }

            @Override
            public void doComplete() {
                // the SDK answers on its own thread: the toast is shown on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast(R.string.remove_success);
                    }
                });
                // The result is set before finish so that the launching screen receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
