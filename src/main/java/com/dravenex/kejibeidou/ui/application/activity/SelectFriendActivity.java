/*
 * Lets the user pick friends from a list fetched from the server and returns the choice to the
 * screen that opened it. initPreViewAction reads the activity code and any earlier selection array
 * from the intent. initData counts that selection into the confirm button and builds the row
 * adapter, setListener attaches the adapter, and setMoreAction starts the load. selectedStateArray
 * is the shared state: entry i says whether friendList row i is ticked. The click handlers flip it
 * while keeping count and the button text in step, and the confirm click turns it into a list of
 * uids sent back with result code 308.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.entity.TCUserMyFriendData;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 所有好友列表，请求网络，返回列表
 */
public class SelectFriendActivity extends BaseWithTitleActivity {
    /**
     * Log tag used by the error path of getFriendList.
     */
    private static final String TAG = SelectFriendActivity.class.getSimpleName();
    /**
     * Filled by ButterKnife in initViews and null before that, so any code that touches it must
     * run after that call.
     */
    @BindView(R.id.lv_select_expert)
    PullToRefreshListView listView;

    /**
     * 好友选择项listview适配器
     */
    private CommonAdapter adapter;

    /**
     * 好友列表数据
     */
    private List<ExpertEntity> friendList = new ArrayList<>();
    private List<Boolean> checkDatas = new ArrayList<>();
    private Dialog progressDialog;
    private String activityCode;
    /**
     * Index i matches friendList row i. The array arrives under the "stateArray" extra and goes
     * back under the same key on confirm, so a caller that passes it in again restores the earlier
     * ticks. onSuccess creates it or grows it to fit the loaded list.
     */
    private boolean[] selectedStateArray;  //每一选项的状态：false-未选中; true-选中
    /**
     * The row click handlers keep this equal to the number of true entries. initData seeds it from
     * the incoming array, e.g. [true, false, true] gives 2.
     */
    private int count;  //用来记录选中选项的个数
    @BindView(R.id.right_text_btn)
    TextView btnConfirm;

    /**
     * 回传： 存储被选中的好友的code
     */
    private ArrayList<String> codeList;

    /**
     * The launching intent, reused as the result intent, so its original extras travel back
     * together with the selection.
     */
    private Intent intent;

    /**
     * Built in setListener; when called, it recounts the button label from a list of check flags.
     */
    private MemberCountChangedListener countChangeListener;
    /**
     * The last flag list handed to countChangeListener.
     */
    private List<Boolean> checks;

    /**
     * Read from the launching intent in initData and replaced by an empty list when absent, so it
     * is never null after that.
     */
    private ArrayList<String> friendCodes;

    @Override
    protected void initPreViewAction() {
        // Both extras may be absent. activityCode then stays null and goes into the request map as
        // null, and a null state array is created later in onSuccess.
        activityCode = getIntent().getStringExtra("activityCode");
        selectedStateArray = getIntent().getBooleanArrayExtra("stateArray");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_expert);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Sets up the title bar: a back icon, the address-book title, and the confirm label on the
        // right button.
        setRightText(R.drawable.back, "好友通讯录", getString(R.string.str_confirm));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // Restores the badge from a previous selection; the button shows a number only when at
        // least one entry is true.
        if (selectedStateArray != null) {
            for (int i = 0; i < selectedStateArray.length; i++) {
                if (selectedStateArray[i])
                    count++;
            }
            if (count != 0)
                btnConfirm.setText("确定" + "(" + count + ")");
        }
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        intent = getIntent();
        friendCodes = intent.getStringArrayListExtra("friendCodes");
        if(friendCodes == null) {
            friendCodes = new ArrayList<>();
        }

        // Each row shows avatar, nickname and introduction, and its checkbox mirrors
        // selectedStateArray at the row's position. Listeners are attached again on every bind
        // because a recycled row view still carries handlers for its old position.
        adapter = new CommonAdapter<ExpertEntity>(mActivity, R.layout.item_list_select_friend, friendList) {
            @Override
            protected void convert(ViewHolder viewHolder, final ExpertEntity item, final int position) {

                ImageLoaderUtils.getInstance().loadHeadUserImage(mActivity, item.getHeadSmall(), (ImageView) viewHolder.getView(R.id.img_header));
                viewHolder.setText(R.id.tv_name, item.getNickName());
                viewHolder.setText(R.id.tv_introduce, item.getIntroduction());

                final CheckBox cbSelect = (CheckBox) viewHolder.getView(R.id.cb_add_delete);

                // Rows are drawn only after onSuccess has ensured the array exists and covers
                // every row of the list.
                if (selectedStateArray[position] == true) {
                    cbSelect.setChecked(true);
                } else if (selectedStateArray[position] == false) {
                    cbSelect.setChecked(false);
                } else {
                    cbSelect.setChecked(false);
                }

                // A CheckBox toggles its own checked state on click, so this handler only flips
                // the array entry and the count. Example: with count 1, unticking first shows
                // "确定(0)", which is then replaced by the plain label.
                cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedStateArray[position] == true) {
                            selectedStateArray[position] = false;
                            btnConfirm.setText("确定" + "(" + --count + ")");
                            if (count <= 0) {
                                btnConfirm.setText("确定");
                            }
                        } else {
                            selectedStateArray[position] = true;
                            btnConfirm.setText("确定" + "(" + ++count + ")");
                        }
                    }
                });
                // A tap elsewhere on the row does the same toggle, but it must also set the
                // checkbox itself, because the box did not receive the click.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedStateArray[position] == true) {
                            selectedStateArray[position] = false;
                            cbSelect.setChecked(false);
                            btnConfirm.setText("确定" + "(" + --count + ")");
                            if (count <= 0) {
                                btnConfirm.setText("确定");
                            }
                        } else {
                            selectedStateArray[position] = true;
                            cbSelect.setChecked(true);
                            btnConfirm.setText("确定" + "(" + ++count + ")");
                        }
                    }
                });

                // Rows whose check state is "1" or "2" are drawn grey and disabled, and their
                // checkbox listener is swapped for one that only keeps the box unchecked.
                // setClickable(false) comes after setOnClickListener, which makes a view clickable
                // again; in the other order the row would stay tappable.
                if ("1".equals(item.getCheckState())) {
                    cbSelect.setEnabled(false);
                    viewHolder.getConvertView().setClickable(false);
                    cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                    cbSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cbSelect.setChecked(false);
                            cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                        }
                    });
                } else if ("2".equals(item.getCheckState())) {
                    cbSelect.setEnabled(false);
                    viewHolder.getConvertView().setClickable(false);
                    cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                    cbSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cbSelect.setChecked(false);
                            cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                        }
                    });
                } else {
                    // Other rows get the normal drawable back, because a recycled view may still
                    // carry the grey one from a disabled row.
                    cbSelect.setButtonDrawable(R.drawable.img_choose_selected);
                }

            }
        };

        // Replaces the PULL_FROM_START mode set earlier, so the list ends up with pulling turned
        // off.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * ButterKnife binds this to the back area and the confirm button. Back closes without setting
     * a result. Confirm collects the uid of every ticked row in list order, e.g. states [true,
     * false, true] over three friends give the first and third uids.
     */
    @Override
    @OnClick({R.id.leftlayout, R.id.right_text_btn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.right_text_btn:
                codeList = new ArrayList<>();
                // Walks the state array only as far as friendList reaches; a missing array
                // returns an empty selection.
                for (int i = 0; selectedStateArray != null && i < selectedStateArray.length && i < friendList.size(); i++) {
                    if (selectedStateArray[i] == true) {
                        codeList.add(friendList.get(i).getUid());
                    }
                }
                // The array goes back at its full length, so passing it in again as "stateArray"
                // restores the same ticks.
                intent.putStringArrayListExtra("friends", codeList);
                intent.putExtra("stateArray", selectedStateArray);
                setResult(308, intent);
                finish();
                break;
        }
    }

    @Override
    protected void setListener() {
        // Pulling down reloads through getFriendList; pulling up does nothing.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getFriendList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        // Counts the true flags and shows them on the button. Unlike the row handlers, it keeps
        // the number even when it is 0. A null list leaves the label unchanged.
        countChangeListener = new MemberCountChangedListener() {
            @Override
            public void onCountChanged(List<Boolean> checkDatas) {
                if(null == checkDatas) {
                    return;
                }

                checks = checkDatas;
                int count = 0;
                for (int i = 0; i < checkDatas.size(); i++) {
                    if(checkDatas.get(i)) {
                        count += 1;
                    }
                }
                btnConfirm.setText("确定(" + count + ")");
            }
        };

        // Needs the adapter built in initData, so initData has to run before this method.
        listView.setAdapter(adapter);
    }

    @Override
    protected void setMoreAction() {
        // Starts the first load. initData must already have created progressDialog, which
        // getDataFromServer shows.
        getDataFromServer();
    }

    /**
     * 获取好友通讯录数据
     */
    private void getDataFromServer() {
        // Shown before the request and dismissed in both callbacks.
        progressDialog.show();
        // The enterprise id is sent twice: as a query parameter in the URL and as enterpriseCode
        // in the map.
        String url = "http://www.service.example/activity/Expert/Create?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";
        Map<String, String> map = new HashMap<>();
        map.put("activityCode", activityCode);
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        map.put("Type", "2");

        getDataForEntity(url, map, new CallBack<ExpertData>() {
            @Override
            public void onSuccess(ExpertData data) {
                // data.getPage() must be non-null. A null result list leaves the previous rows in
                // place; otherwise the list is replaced, not appended to.
                if (data.getPage().getResults() != null) {
                    friendList.clear();
                    friendList.addAll(data.getPage().getResults());
                }

                // The array is sized to the list loaded and grown when a later load returns more
                // rows, keeping the existing states.
                if(selectedStateArray == null) {
                    selectedStateArray = new boolean[friendList.size()];
                } else if (selectedStateArray.length < friendList.size()) {
                    selectedStateArray = Arrays.copyOf(selectedStateArray, friendList.size());
                }

                // Redraws only after the array fits the list, since convert indexes the array by
                // row position.
                adapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // The server's message is shown as a short toast.
                showShortToast(message);
            }
        });
    }

    /**
     * Requests the friend list for the logged-in user's uid by GET. Both callbacks close the
     * dialog if it is open. On success with state code 0, the method only logs the current size of
     * friendList and leaves the list and the adapter unchanged.
     */
    private void getFriendList() {
        final String url = "http://www.service.example/activity/Expert/Create";

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uid", ChatCommon.getLoginResult(mActivity).getUid());
        loadData(url, HttpMethod.GET, params, new EntityCallBack<TCUserMyFriendData>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                LogUtils.i(TAG, e.getMessage());
            }

            @Override
            public void onResponse(TCUserMyFriendData response, int id) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                int code = response.getState().getCode();
                if (code == 0) {
                    List<TCUserEntity> users = response.getData();
                    if (users != null) {
                        LogUtils.i("userList size=" + friendList.size());
                    }
                }
            }


        });
    }

}
