/*
 * Lets the user tick members of an existing chat group and create a new group with them. initData
 * reads the group id and the create flag from the intent. setMoreAction then pages through the
 * group's members with TCChatManager, and each page is posted to handler. handler drops the
 * logged-in user in create mode, appends the page, sorts the list and refreshes the adapter. The
 * adapter reports tick flags into checks. On confirm, checks and userList are read side by side to
 * build the id and name strings that addToChat posts, together with a default group image.
 */
package com.dravenex.kejibeidou.ui.im;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dravenex.kejibeidou.adapter.KickGroupMemberAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.common.MemberComparator;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.view.SideBarView;
import com.cynora.thinkchatsdk.Interface.TCMenberListListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCPageInfo;
import com.cynora.thinkchatsdk.entity.TCUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 多选成员选择页面
 */
public class MultiSelectMemberActivity extends BaseWithTitleActivity
{

    private static final String TAG = MultiSelectMemberActivity.class
            .getSimpleName();
    /**
     * The view fields below are filled by ButterKnife.bind in initViews, so they are null before
     * binding.
     */
    @BindView(R.id.lv_add_delete_list)
    ListView lvMemberList;
    @BindView(R.id.tv_member_surname)
    TextView tvSurname;
    @BindView(R.id.sbv_member)
    SideBarView sbvMember;
    @BindView(R.id.btn_add_delete_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_add_delete_selected_num)
    TextView tvCount;

    private KickGroupMemberAdapter adapter;
    /**
     * The adapter receives this same list instance, and it grows page by page only inside handler,
     * followed by adapter.refreshData().
     */
    private List<TCUser> userList;
    private Intent intent;
    private CharacterParserUtils characterParserUtils;
    private MemberComparator comparator;
    /**
     * doComplete posts member pages with this what value, and handleMessage acts only on it.
     */
    private static final int GET_MEMBER_LIST = 0x2202;
    private Dialog progressDialog;
    /**
     * Set from the groupid extra in initData; getStringExtra yields null when the extra is
     * missing, and that value is passed to the SDK as it is.
     */
    private String groupId = "";
    private MemberCountChangedListener listener;
    /**
     * Holds one tick flag per row in userList order. It is replaced by the adapter's list on each
     * count change and stays empty until then.
     */
    private List<Boolean> checks;
    // 是否是创建群组
    private boolean isCreate = false;

    @Override
    protected void initViews()
    {
        setContentView(R.layout.activity_add_delete_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData()
    {
        setTitleContent(R.drawable.back, getString(R.string.add_group_member),
                0);
        userList = new ArrayList<TCUser>();
        checks = new ArrayList<Boolean>();
        intent = getIntent();
        groupId = intent.getStringExtra("groupid");
        // When is_create is true, handler removes the logged-in user from the list and confirm
        // adds that user first.
        isCreate = intent.getBooleanExtra("is_create", false);
        adapter = new KickGroupMemberAdapter(mActivity,
                R.layout.item_add_delete, userList);
        lvMemberList.setAdapter(adapter);
        characterParserUtils = CharacterParserUtils.getInstance();
        comparator = new MemberComparator();
        // The side bar shows the touched letter in tvSurname.
        sbvMember.setTextView(tvSurname);
        progressDialog = getProgressDialog("", "");
    }

    @Override
    protected void setListener()
    {
        super.setListener();
        sbvMember
                .setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener()
                {
                    @Override
                    public void onTouchingLetterChanged(String s)
                    {
                        // Only the first character is used. A position of -1 means no row for that
                        // letter, so no scroll happens.
                        int position = adapter.getPositionForSection(s
                                .charAt(0));
                        if (position != -1)
                        {
                            lvMemberList.setSelection(position);
                        }
                    }
                });
        listener = new MemberCountChangedListener()
        {
            @Override
            public void onCountChanged(List<Boolean> checkDatas)
            {
                if (checkDatas != null)
                {
                    // Keeps the adapter's reference and recounts every flag on each call. For
                    // example, 4 ticks among 12 members give 确定(4/12).
                    checks = checkDatas;
                    int count = 0;
                    for (int i = 0; i < checkDatas.size(); i++)
                    {
                        if (checkDatas.get(i))
                        {
                            count++;
                        }
                    }
                    tvCount.setText("已选择：" + count + "人");
                    btnConfirm.setText("确定(" + count + "/" + userList.size()
                            + ")");
                }
            }
        };
        adapter.setOnMemberCountChangedListener(listener);
    }

    @OnClick(
    {
            R.id.leftlayout, R.id.btn_add_delete_confirm
    })
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // Only the confirm button has a case here; leftlayout relies on super.onClick.
        switch (v.getId())
        {
        case R.id.btn_add_delete_confirm:
            // If no flag is true, a toast is shown and nothing is posted.
            boolean hasCheck = false;
            for (int i = 0; i < checks.size(); i++)
            {
                if (checks.get(i))
                {
                    hasCheck = true;
                    break;
                }
            }
            if (!hasCheck)
            {
                showShortToast("未选择任何成员！");
                return;
            }
            StringBuffer ids = new StringBuffer();
            StringBuffer names = new StringBuffer();
            // handler has already removed the logged-in user in create mode, so that user's code
            // appears only once, at the front.
            if (isCreate)
            {
                ids.append(mApplication.getLoginUser().getCode());
                ids.append(",");
                names.append(TextUtils.isEmpty(mApplication.getLoginUser()
                        .getNickname()) ? mApplication.getLoginUser().getName()
                        : mApplication.getLoginUser().getNickname());
                names.append("、");
            }
            // Reads checks at each userList index, so checks must hold at least userList.size()
            // flags in the same order.
            for (int i = 0; i < userList.size(); i++)
            {
                if (checks.get(i))
                {
                    // Members contribute getUserID to the ids and getName to the names.
                    ids.append(userList.get(i).getUserID());
                    ids.append(",");
                    names.append(userList.get(i).getName());
                    names.append("、");
                }
            }
            // Removes the trailing separator. For example, "me,a," becomes "me,a", and "x、y、"
            // becomes "x、y".
            if (ids.toString().contains(","))
            {
                ids.deleteCharAt(ids.lastIndexOf(","));
            }
            if (names.toString().contains("、"))
            {
                names.deleteCharAt(names.lastIndexOf("、"));
            }
            progressDialog.show();
            addToChat(ids.toString(), names.toString());
            break;
        }
    }

    @OnItemClick(R.id.lv_add_delete_list)
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // The row position indexes userList directly, and the member's user id is sent as
        // user_code.
        TCUser user = userList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("user_code", user.getUserID());
        startActivity(MyHomePageActivity.class, bundle);
    }

    @Override
    protected void setMoreAction()
    {
        // Paging always starts at page 1, and getMemberList asks for the later pages itself.
        progressDialog.show();
        getMemberList(1);
    }

    /**
     * Pages are requested one after another, never in parallel, because the next request starts
     * only inside the previous page's doComplete.
     */
    private void getMemberList(int page)
    {
        // Each page asks for the next until the last; the handler appends them.
        TCChatManager.getInstance().getGroupMenberList(groupId, page,
                new TCMenberListListener()
                {
                    @Override
                    public void onProgress(int progress)
                    {

                    }

                    @Override
                    public void onError(TCError error)
                    {
                        // On an error the dialog closes and paging stops at the failed page, while
                        // pages already received stay in the list.
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void doComplete()
                    {

                    }

                    @Override
                    public void doComplete(List<TCUser> data, TCPageInfo page)
                    {
                        // The dialog closes after the first page, so later pages load without it,
                        // because isShowing is then false.
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                        // The page is posted through handler instead of being touched here, so
                        // userList and the adapter change only on handler's thread.
                        Message msg = handler.obtainMessage();
                        msg.what = GET_MEMBER_LIST;
                        msg.obj = data;
                        msg.sendToTarget();
                        // For example, with totalPage 3: page 1 requests 2, page 2 requests 3, and
                        // page 3 stops because 3 < 3 is false. A null page info stops after the
                        // current page.
                        if (page != null && page.page < page.totalPage)
                        {
                            getMemberList(page.page + 1);
                        }
                    }
                });
    }

    /**
     * Created by the no-argument constructor while the activity is being built, so it runs on the
     * main thread's looper, where the views can be updated.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
            case GET_MEMBER_LIST:
                List<TCUser> users = (List<TCUser>) msg.obj;
                if (users != null)
                {
                    // Iterator.remove deletes the logged-in user from the received page while it
                    // is being walked, without a ConcurrentModificationException.
                    if (isCreate)
                    {
                        // 创建群组时去掉当前登录用户
                        Iterator<TCUser> userIter = users.iterator();
                        while (userIter.hasNext())
                        {
                            TCUser user = userIter.next();
                            if (user.getUserID().equals(
                                    mApplication.getLoginUser().getCode()))
                            {
                                userIter.remove();
                            }
                        }
                    }
                    // Every page is sorted together with the earlier ones, so the whole list stays
                    // in comparator order however many pages arrive.
                    userList.addAll(users);
                    // 排序
                    Collections.sort(userList, comparator);
                    adapter.refreshData();
                }
                break;
            }
        };
    };

    private void addToChat(String uids, String names)
    {
        Map<String, Object> map = new HashMap<String, Object>();
        // The form carries the creator's uid, the joined names and the comma-separated member ids.
        map.put("userCode", ChatCommon.getLoginResult(mActivity).getUid());
        map.put("name", names);
        map.put("groupUsers", uids);
        List<Map<String, Bitmap>> upList = new ArrayList<>();
        Map<String, Bitmap> imgMap = new HashMap<>();
        // The default group header is decoded on every call and uploaded as imgFile.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.img_group_default_header);
        imgMap.put("imgFile", bmp);
        upList.add(imgMap);
        String url = "http://www.sample-host.example/ucenter/exuser/addSimpleGroup";
        postFormForImgBitmapEntity(url, map, upList,
                new CallBack<MessagesEntity>()
                {
                    @Override
                    public void onSuccess(MessagesEntity data)
                    {
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                        LogUtils.d(TAG, data.getMsg());
                        // The server's message is logged and also shown as a toast.
                        showShortToast(data.getMsg());
                        // 创建完群后通知更新会话数量
                        Intent updateCount = new Intent(
                                "com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION");
                        // Sends the update-session-count broadcast so receivers can refresh their
                        // session numbers.
                        sendBroadcast(updateCount);
                        Bundle bundle = new Bundle();
                        bundle.putInt("current_item", R.id.imgbtn_im);
                        // 跳转到首页
                        startActivity(HomeActivity.class);
                        // Closes this screen after HomeActivity starts, so pressing back does not
                        // return here.
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e, String message,
                            int errorType)
                    {
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                        LogUtils.d(TAG, "error:" + message);
                        // Only errorType 4099 shows the message to the user; other failures are
                        // only logged.
                        if (errorType == 4099)
                        {
                            showShortToast(message);
                        }
                    }
                });
    }

}
