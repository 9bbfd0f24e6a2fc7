/*
 * Keeps one educationList that the adapter reads, and every change reaches it only through
 * getDataFromServer, which clears and refills it. Loading, deleting and the reload after a delete
 * all use one progress dialog, and every callback dismisses it only if it is showing. The add and
 * edit paths share one request code, so any successful return from AddEducationActivity leads to a
 * full reload. Deleting also reloads from the server rather than removing the row locally.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.EducationData;
import com.dravenex.kejibeidou.entity.EducationEntity;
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
 * 我的教育背景：列出登录用户的教育经历。
 * 右上角"添加"和点击条目都进入{@link AddEducationActivity}（编辑时带extra "education"），
 * 保存成功（RESULT_OK）后重新加载；长按条目删除。
 */
public class MyEducationActivity extends BaseWithTitleActivity {

    /**
     * One code serves both add and edit, because both results need the same reload.
     */
    private static final int REQUEST_EDIT_EDUCATION = 1;

    private ListView listView;
    private CommonAdapter<EducationEntity> adapter;
    /**
     * 与adapter共用，只清空再填充，不替换
     */
    private List<EducationEntity> educationList = new ArrayList<>();
    private Dialog dialog;
    private String[] items = {"删除"};

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_records);
        listView = (ListView) findViewById(R.id.lv_my_records);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "教育背景", "添加");
        dialog = getProgressDialog("", getString(R.string.str_load));
        adapter = new CommonAdapter<EducationEntity>(mActivity, R.layout.item_list_my_record, educationList) {
            @Override
            protected void convert(ViewHolder viewHolder, EducationEntity item, int position) {
                // Start time and graduation are joined with a hyphen, e.g. "2012.09" and "2016.06"
                // give "2012.09-2016.06".
                viewHolder.setText(R.id.tv_my_record_time, item.getSchoolTime() + "-" + item.getGraduation());
                viewHolder.setText(R.id.tv_my_record_first_line, item.getSchool());
                // joinNotEmpty skips empty parts, e.g. an empty background gives "Physics  Master"
                // for major "Physics" and degree "Master".
                viewHolder.setText(R.id.tv_my_record_second_line, joinNotEmpty(item.getMajor(), item.getBackground(), item.getDegree()));
                // Education rows never use the shared layout's third line, so it is always hidden.
                viewHolder.setVisible(R.id.tv_my_record_third_line, false);
            }
        };
        listView.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("还没有教育背景，点击右上角添加");
        noDataView.setButtonVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(noDataView);
        // ListView switches between itself and this view based on whether the adapter is empty;
        // the view must already sit in the parent, as added above.
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, AddEducationActivity.class);
                // The tapped entry goes along as the "education" extra, so putExtra needs
                // EducationEntity to be Serializable or Parcelable.
                intent.putExtra("education", educationList.get(position));
                startActivityForResult(intent, REQUEST_EDIT_EDUCATION);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Deletes the entry at the position captured when the long press
                                // happened.
                                delEducation(educationList.get(position));
                            }
                        }).create().show();
                // Consuming the long press stops the ordinary item click from also opening the
                // editor.
                return true;
            }
        });
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this method only adds the right title item,
        // which starts the editor with no "education" extra, unlike the item-click path.
        super.onClick(v);
        if (v.getId() == R.id.rightlayout) {
            startActivityForResult(AddEducationActivity.class, REQUEST_EDIT_EDUCATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the list unchanged.
        if (requestCode == REQUEST_EDIT_EDUCATION && resultCode == RESULT_OK) {
            getDataFromServer();
        }
    }

    private void getDataFromServer() {
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.server.example/ucenter/education/getUserEducations", map, new CallBack<EducationData>() {
            @Override
            public void onSuccess(EducationData data) {
                // Clearing before adding means a reload replaces the rows; a null response or null
                // list leaves the list empty and shows the hint.
                educationList.clear();
                if (data != null && data.getUserEducations() != null) {
                    educationList.addAll(data.getUserEducations());
                }
                adapter.notifyDataSetChanged();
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

    private void delEducation(EducationEntity education) {
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        // The delete request sends both the entry id and the user code.
        map.put("id", education.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        postDataForEntity("http://www.server.example/ucenter/education/delUserEducation", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showShortToast("删除成功");
                // Reloading keeps the list in step with the server after the delete.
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
        // With three parts, e.g. ("Physics", "", "Master"), the empty middle part is skipped and
        // only one two-space separator is written, giving "Physics  Master"; all-empty input gives
        // "".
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
