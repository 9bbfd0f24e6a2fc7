/*
 * Lists the logged-in user's award records and lets a long press delete one. setMoreAction starts
 * the load, which fetches the list with the user's code, refills awardList (the list the adapter
 * reads) and redraws. A delete posts the record id and user code and, on success, loads the whole
 * list again. One progress dialog covers both requests and is dismissed on success and on failure,
 * and an empty awardList shows a no-data view instead of rows.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AwardData;
import com.dravenex.kejibeidou.entity.AwardEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的荣誉：列出登录用户的获奖记录，长按条目删除。
 */
public class MyAwardActivity extends BaseWithTitleActivity {

    private ListView listView;
    private CommonAdapter<AwardEntity> adapter;
    /**
     * 与adapter共用，只清空再填充，不替换
     */
    private List<AwardEntity> awardList = new ArrayList<>();
    /**
     * This single progress dialog is shared by loading and deleting. It is created in initData, so
     * getDataFromServer must not run before that.
     */
    private Dialog dialog;
    private String[] items = {"删除"};

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_records);
        listView = (ListView) findViewById(R.id.lv_my_records);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我的荣誉", "");
        dialog = getProgressDialog("", getString(R.string.str_load));
        adapter = new CommonAdapter<AwardEntity>(mActivity, R.layout.item_list_my_record, awardList) {
            @Override
            protected void convert(ViewHolder viewHolder, AwardEntity item, int position) {
                viewHolder.setText(R.id.tv_my_record_time, item.getAwardDate());
                viewHolder.setText(R.id.tv_my_record_first_line, item.getAwardName());
                viewHolder.setText(R.id.tv_my_record_second_line, joinNotEmpty(item.getDegree(), item.getAwardOrder(), item.getAwardOrg()));
                viewHolder.setText(R.id.tv_my_record_third_line, item.getProject());
                // The third line is hidden when the project is empty, so rows without a project do
                // not keep a blank line.
                viewHolder.setVisible(R.id.tv_my_record_third_line, !StringUtils.isEmpty(item.getProject()));
            }
        };
        listView.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("还没有获奖记录");
        noDataView.setButtonVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(noDataView);
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // The row index is captured at the long press and looked up in
                                // awardList when the menu item is picked.
                                delAward(awardList.get(position));
                            }
                        }).create().show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }

    private void getDataFromServer() {
        dialog.show();
        Map<String, String> map = new HashMap<>();
        // Requires a logged-in user, since getLoginUser() is used directly.
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.server.example/ucenter/award/getAwardList", map, new CallBack<AwardData>() {
            @Override
            public void onSuccess(AwardData data) {
                // The list is cleared even when data or its award list is null, so a reply without
                // records empties the screen and shows the no-data view.
                awardList.clear();
                if (data != null && data.getUserAwardList() != null) {
                    awardList.addAll(data.getUserAwardList());
                }
                adapter.notifyDataSetChanged();
                // isShowing guards the dismiss, since the dialog is shared and may already have
                // been closed by the other request.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void delAward(AwardEntity entity) {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("id", entity.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        postDataForEntity("http://www.server.example/ucenter/award/deleteUserAward", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showShortToast("删除成功");
                // After a delete, the whole list is fetched again instead of removing the row
                // locally, and that load shows the dialog again.
                getDataFromServer();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showShortToast(message);
            }
        });
    }

    /**
     * 用两个空格连接不为空的几项
     */
    private static String joinNotEmpty(String... parts) {
        // For example, parts X, Y and Z, all non-empty, give "X  Y  Z". If X counts as empty, the
        // result is "Y  Z" with no leading spaces, because a separator is added only once sb
        // already holds text.
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!StringUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append("  ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
