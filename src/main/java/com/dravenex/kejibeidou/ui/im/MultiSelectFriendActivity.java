/*
 * Lets the user tick several friends and create a group chat with them. initViews binds the
 * layout, initData builds the empty list, the adapter and the progress dialog, and setListener
 * wires the letter side bar and the tick-count listener. setMoreAction fetches the friend list
 * over HTTP, and each result is appended to userList, sorted and shown. The adapter reports tick
 * flags into checks. On confirm, checks and userList are read side by side to build the id and
 * name strings that addToChat posts. A successful post broadcasts a session-count update and
 * returns to HomeActivity.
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

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.AddGroupMemberAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.common.TCUserEntityComparator;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.entity.TCUserMyFriendData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.view.SideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 多选好友選擇页面
 */
public class MultiSelectFriendActivity extends BaseWithTitleActivity
{

    private static final String TAG = MultiSelectFriendActivity.class
            .getSimpleName();

    /**
     * The view fields below are filled by ButterKnife.bind in initViews and cleared by the
     * binding's unbind, so they are null before binding and after unbinding.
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

    /**
     * Draws the rows of userList, keeps one tick flag per row, and reports those flags through the
     * MemberCountChangedListener set in setListener.
     */
    private AddGroupMemberAdapter adapter;
    /**
     * The adapter receives this same list instance, so it is appended to and sorted in place, and
     * each change is followed by adapter.refreshData().
     */
    private List<TCUserEntity> userList;
    private Intent intent;
    private CharacterParserUtils characterParserUtils;
    private TCUserEntityComparator comparator;
    private Dialog progressDialog;
    private MemberCountChangedListener listener;
    /**
     * Holds one tick flag per row in userList order. It starts empty and is replaced by the
     * adapter's list on each count change, so a confirm before any tick finds nothing checked.
     */
    private List<Boolean> checks;
    // 是否是创建群组
    private boolean isCreate = false;

    @Override
    protected void initViews()
    {
        // The layout must be set before ButterKnife.bind, because binding looks its views up in
        // it.
        setContentView(R.layout.activity_add_delete_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData()
    {
        setTitleContent(R.drawable.back, getString(R.string.add_group_member),
                0);
        userList = new ArrayList<TCUserEntity>();
        checks = new ArrayList<Boolean>();
        intent = getIntent();
        // When is_create is absent it defaults to false; when it is true, confirm puts the
        // logged-in user first in the id and name strings.
        isCreate = intent.getBooleanExtra("is_create", false);
        adapter = new AddGroupMemberAdapter(mActivity,
                R.layout.item_add_delete, userList);
        lvMemberList.setAdapter(adapter);
        characterParserUtils = CharacterParserUtils.getInstance();
        comparator = new TCUserEntityComparator();
        // The side bar shows the letter under the finger in tvSurname while it is touched.
        sbvMember.setTextView(tvSurname);
        // One dialog serves both the friend-list load and the group post, and every callback
        // dismisses it only if it is still showing.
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
                        // Only the first character of the touched label is used. A position of -1
                        // means no row starts that section, and the list is then left where it is.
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
                    // Keeps the reference the adapter passes, and recounts every flag on each
                    // call. For example, flags [true, false, true] with 10 friends give 已选择：2人 and
                    // 确定(2/10).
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
        // The adapter reports counts only after this listener is registered, so until then checks
        // stays empty.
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
        // Only the confirm button has a case here, so leftlayout clicks get nothing beyond
        // super.onClick.
        switch (v.getId())
        {
        case R.id.btn_add_delete_confirm:
            // At least one flag must be true; otherwise a toast is shown and nothing is posted.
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
            // In create mode the logged-in user's code comes first, and the nickname is used, or
            // the name when the nickname is empty.
            if (isCreate)
            {
                ids.append(mApplication.getLoginUser().getCode());
                ids.append(",");
                names.append(TextUtils.isEmpty(mApplication.getLoginUser()
                        .getNickname()) ? mApplication.getLoginUser().getName()
                        : mApplication.getLoginUser().getNickname());
                names.append("、");
            }
            // Walks userList by index and reads checks at the same index, so checks must hold at
            // least userList.size() flags in the same order.
            for (int i = 0; i < userList.size(); i++)
            {
                if (checks.get(i))
                {
                    // Friends contribute getUid to the ids and getNickname to the names.
                    ids.append(userList.get(i).getUid());
                    ids.append(",");
                    names.append(userList.get(i).getNickname());
                    names.append("、");
                }
            }
            // A separator follows every entry, so the last one is always trailing. For example,
            // ids "me,a,b," become "me,a,b", and names "x、y、" become "x、y".
            if (ids.toString().contains(","))
            {
                ids.deleteCharAt(ids.lastIndexOf(","));
            }
            if (names.toString().contains("、"))
            {
                names.deleteCharAt(names.lastIndexOf("、"));
            }
            // The dialog stays up until one of addToChat's callbacks dismisses it.
            progressDialog.show();
            addToChat(ids.toString(), names.toString());
            break;
        }
    }

    @OnItemClick(R.id.lv_add_delete_list)
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // The clicked position is used directly as an index into userList, and the friend's uid is
        // sent to the profile page as user_code.
        TCUserEntity user = userList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("user_code", user.getUid());
        startActivity(MyHomePageActivity.class, bundle);
    }

    @Override
    protected void setMoreAction()
    {
        // Shows the dialog before the request; both callbacks in getFriendList dismiss it.
        progressDialog.show();
        getFriendList();
    }

    /**
     * 获取好友列表
     */
    private void getFriendList()
    {
        String url = "http://www.sample-host.example/ucenter/user/api/friendList";
        RequestParams params = new RequestParams();
        // The uid comes from ChatCommon.getLoginResult, while confirm reads the login user from
        // mApplication.
        params.addQueryStringParameter("uid",
                ChatCommon.getLoginResult(mActivity).getUid());
        loadData(url, HttpMethod.GET, params,
                new EntityCallBack<TCUserMyFriendData>()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                        // A network error is only logged, so the list stays as it was, with no
                        // message to the user.
                        LogUtils.i(TAG, e.getMessage());
                    }

                    @Override
                    public void onResponse(TCUserMyFriendData response, int id)
                    {
                        if (progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                        }
                        // Only state code 0 is accepted. Any other code, or a null data list,
                        // leaves the list unchanged without a message.
                        if (response.getState().getCode() == 0)
                        {
                            List<TCUserEntity> users = response.getData();
                            if (users != null)
                            {
                                LogUtils.i("userList size="+userList.size());
                                // The new friends are appended to the current contents, and then
                                // the whole list is sorted with comparator, so refreshData shows
                                // them in sorted order.
                                userList.addAll(users);
                                // 排序
                                Collections.sort(userList, comparator);
                                adapter.refreshData();
                            }
                        }
                    }
                });
    }

    private void addToChat(String uids, String names)
    {
        // The form fields carry the creator's uid, the joined names and the comma-separated member
        // ids.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userCode", ChatCommon.getLoginResult(mActivity).getUid());
        map.put("name", names);
        map.put("groupUsers", uids);
        List<Map<String, Bitmap>> upList = new ArrayList<>();
        Map<String, Bitmap> imgMap = new HashMap<>();
        // The default group header is decoded from resources on every call and uploaded under the
        // field imgFile.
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
                        // The server's message is both logged and shown to the user.
                        showShortToast(data.getMsg());
                        // 创建完群后通知更新会话数量
                        Intent updateCount = new Intent(
                                "com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION");
                        // Sends the update-session-count broadcast so that receivers can refresh
                        // their session numbers for the new group.
                        sendBroadcast(updateCount);
                        Bundle bundle = new Bundle();
                        bundle.putInt("current_item", R.id.imgbtn_im);
                        // 跳转到首页
                        startActivity(HomeActivity.class);
                        // Closes this screen after HomeActivity starts, so pressing back does not
                        // return to the selection list.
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
                        // Only errorType 4099 shows the message; every other failure is only
                        // logged.
                        if (errorType == 4099)
                        {
                            showShortToast(message);
                        }
                    }
                });
    }

}
