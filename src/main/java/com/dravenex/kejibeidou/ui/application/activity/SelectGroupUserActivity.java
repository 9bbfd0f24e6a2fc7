/*
 * Lets the user pick colleagues from the enterprise's group members and returns their codes to the
 * caller. The selection is a boolean array parallel to groupUserList; it can come in as the
 * "stateArray" extra and is sized or grown once data arrives. Loading starts in setMoreAction.
 * onSuccess drops the logged-in user's own entry, appends the rest, fits the array and redraws.
 * Row taps flip array entries and keep count and the confirm label in step, and the confirm tap
 * sends the codes of ticked rows, plus the array, back with result code 310.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.inter.SelectedCountListener;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGroupUserActivity extends BaseWithTitleActivity {
    @BindView(R.id.lv_select_expert)
    PullToRefreshListView listView;
    private CommonAdapter adapter;
    private List<BookGroupUserEntity> groupUserList = new ArrayList<>();
    private Dialog progressDialog;
    private boolean[] selectedStateArray;  //每一选项的状态：false-未选中; true-选中
    private int count;  //用来记录选中选项的个数
    @BindView(R.id.right_text_btn)
    TextView btnConfirm;

    /**
     * Position of the most recently drawn row; convert overwrites it on every bind.
     */
    private int positionTag;
    private ArrayList<String> groupUserCodeList;
    private SelectedCountListener countChangeListener;
    /**
     * The latest server list after the user's own entry is removed. It is null until the first
     * successful load, and the count listener reads it.
     */
    List<BookGroupUserEntity> users;
    private ArrayList<BookGroupUserEntity> experts;

    @Override
    protected void initPreViewAction() {
        // May be null when the caller passes no selection; onSuccess then creates it.
        selectedStateArray = getIntent().getBooleanArrayExtra("stateArray");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_expert);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "企业内成员", getString(R.string.str_confirm));
        progressDialog = getProgressDialog("", "");

        // Seeds count from the incoming array, e.g. [false, true] gives 1 and the label "确定(1)".
        // With no true entry, the label keeps its default text.
        if (selectedStateArray != null) {
            for (int i = 0; i < selectedStateArray.length; i++) {
                if (selectedStateArray[i])
                    count++;
            }
            if (count != 0)
                btnConfirm.setText("确定" + "(" + count + ")");
        }

        // Unlike the friend screen, no rows are disabled here, so every row can be toggled.
        adapter = new CommonAdapter<BookGroupUserEntity>(mActivity, R.layout.item_list_select_friend, groupUserList) {
            @Override
            protected void convert(ViewHolder viewHolder, final BookGroupUserEntity item, final int position) {
                positionTag = position;

                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getGraphicUrl(), (ImageView) viewHolder.getView(R.id.img_header));
                viewHolder.setText(R.id.tv_name, item.getName());
                viewHolder.setText(R.id.tv_introduce, item.getIntroduction());

                final CheckBox cbSelect = (CheckBox) viewHolder.getView(R.id.cb_add_delete);

                // convert runs only for rows in groupUserList, and onSuccess fits the array to
                // that list before notifying, so the index is in range whenever rows exist.
                if (selectedStateArray[position] == true) {
                    cbSelect.setChecked(true);
                } else {
                    cbSelect.setChecked(false);
                }

                // The CheckBox has already toggled itself, so only the array and count change
                // here; dropping to 0 shows the plain label.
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
                // A tap outside the box must set the checkbox too, to keep it in step with the
                // array.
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
            }
        };
        listView.setAdapter(adapter);

        // The list shows this while groupUserList is empty, including before the first load
        // finishes.
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("企业内暂时没有成员");
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        // Recounts from the isChecked flags on users, not from selectedStateArray. It must run
        // only after a load has set users.
        countChangeListener = new SelectedCountListener() {
            @Override
            public void onCountChanged() {
                int count = 0;
                for (BookGroupUserEntity userEntity : users) {
                    if (userEntity.isChecked()) {
                        count += 1;
                    }
                }
                if (count != 0) {
                    btnConfirm.setText("确定(" + count + ")");
                } else {
                    btnConfirm.setText("确定");
                }
            }
        };
    }

    @Override
    protected void setMoreAction() {
        // Starts the member load once the views and the adapter exist.
        getDataFromServer();
    }

    /**
     * Only the confirm button is bound here. It gathers the codes of ticked rows, in list order,
     * into a fresh intent. The loop stops at the shorter of the array and the list, and a null
     * array gives an empty list.
     */
    @Override
    @OnClick({R.id.right_text_btn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_text_btn:
                groupUserCodeList = new ArrayList<>();
                for (int i = 0; selectedStateArray != null && i < selectedStateArray.length && i < groupUserList.size(); i++) {
                    if (selectedStateArray[i] == true) {
                        groupUserCodeList.add(groupUserList.get(i).getCode());
                    }
                }
                Intent intent = new Intent();  //给上一个活动回调函数传值intent
                intent.putStringArrayListExtra("groupUserCodeList", groupUserCodeList);
                intent.putExtra("stateArray", selectedStateArray);
                setResult(310, intent);
                finish();
                break;
        }
    }

    /**
     * 从服务器获取数据
     */
    private void getDataFromServer() {
        progressDialog.show();
        String url = "http://www.service.example/ucenter/exuser/getGroupUsers";
        Map<String, String> map = new HashMap<>();
        // The enterprise id goes as orgId, together with the current user's code.
        map.put("orgId", BaseApplication.getBaseApplication().getEnterprise().getId());
        map.put("userCode", mApplication.getLoginUser().getCode());

        getDataForEntity(url, map, new CallBack<BookGroupUserData>() {
            @Override
            public void onSuccess(BookGroupUserData response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // users must be non-null here, or the for-each below fails.
                users = response.getGroupUserList();
                // Only the first entry whose code matches the logged-in user is removed. The break
                // right after remove stops the for-each at once, so it never goes on iterating
                // over the list it has just changed.
                for (BookGroupUserEntity entity : users) {
                    if(entity.getCode().equals(ChatCommon.getLoginResult(mActivity).getCode())) {  //去除自己。
                        users.remove(entity);
                        break;
                    }
                }

                // Rows are appended, so a second successful load adds them after the existing ones
                // instead of replacing them.
                groupUserList.addAll(users);

                // Same fitting rule as the friend screen: create the array at list size, or copy
                // it into a longer one whose new entries are false. For example, 2 old states and
                // 4 rows give [s0, s1, false, false].
                if(selectedStateArray == null) {
                    selectedStateArray = new boolean[groupUserList.size()];
                } else if (selectedStateArray.length < groupUserList.size()) {
                    selectedStateArray = Arrays.copyOf(selectedStateArray, groupUserList.size());
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String msg, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
