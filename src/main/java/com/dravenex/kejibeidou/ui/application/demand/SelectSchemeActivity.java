/*
 * Shows the schemes that can be chosen for one demand in a pull-to-refresh list, lets the user
 * tick at most one, and then either opens it for editing or submits it for that demand. Each load
 * and each refresh fills a shared entity list, which the adapter renders, while each row's
 * checkbox listener updates the selection fields and the enabled state of the two buttons.
 * getDataFromServer pages through results, and parseData merges them and switches the list's pull
 * mode. uploadData posts the chosen code and closes the screen on success.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.PushedSchemeListData;
import com.dravenex.kejibeidou.entity.demand.PushedSchemeListEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择方案
 */
public class SelectSchemeActivity extends BaseWithTitleActivity {

    @BindView(R.id.listView_activity_select_scheme)
    PullToRefreshListView listView;
    @BindView(R.id.tv_edit_activity_selectScheme)
    TextView schemeEdit;
    @BindView(R.id.tv_submit_activity_selectScheme)
    TextView schemeSubmit;

    /**
     * Backing list for the adapter, filled by parseData; each entity's selected flag drives its
     * row checkbox on every rebind.
     */
    private List<PushedSchemeListEntity> pushedSchemeListEntityList = new ArrayList<>();
    private CommonAdapter adapter;
    private Dialog progressDialog;

    /**
     * Code of the currently ticked scheme; it stays empty until a row is checked, which is what
     * the edit button tests.
     */
    private String solutionCode = "";
    private String demandCode;
    /**
     * Next page to fetch on pull-up; parseData sets it to one past the page just loaded.
     */
    private int page = 1;
    private int tag; //当前选择的角标
    private int roleId; // 当前角色

    /**
     * Reads the intent extras before the views exist; a missing select_role leaves roleId at 0,
     * which means no roleId is sent to the server.
     */
    @Override
    protected void initPreViewAction() {
        demandCode = getIntent().getStringExtra("demandCode");
        roleId = getIntent().getIntExtra("select_role", 0);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_scheme);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        progressDialog = getProgressDialog("", "加载中");

        //默认是不可点击状态
        schemeEdit.setClickable(false);
        // Both action buttons start disabled and only the checkbox listener enables them once a
        // row is selected.
        schemeSubmit.setClickable(false);

        adapter = new CommonAdapter<PushedSchemeListEntity>(mActivity, R.layout.item_list_activity_select_scheme, pushedSchemeListEntityList) {
            @Override
            protected void convert(ViewHolder viewHolder, final PushedSchemeListEntity item, final int position) {
                viewHolder.setText(R.id.tv_title, item.getTitle());
                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), (ImageView) viewHolder.getView(R.id.iv_pic));
                viewHolder.setText(R.id.tv_push_time, item.getLastUpdateTime());
                if (item.isSubmit()) {
                    viewHolder.setText(R.id.tv_push_state, "已提交");
                } else {
                    viewHolder.setText(R.id.tv_push_state, "");
                }

                //判断是否选中
                CheckBox cb_add_delete = viewHolder.getView(R.id.cb_add_delete);
                // The old listener is removed before setChecked so that a recycled row view does
                // not fire the previous item's listener while its state is restored.
                cb_add_delete.setOnCheckedChangeListener(null);
                if (item.isSelected()) {
                    cb_add_delete.setChecked(true);
                } else {
                    cb_add_delete.setChecked(false);
                }

                //checkBox的监听事件
                cb_add_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Clears every flag first so that at most one entity stays selected.
                        for (PushedSchemeListEntity entity : pushedSchemeListEntityList) {
                            entity.setSelected(false);
                        }
                        if (isChecked) {//点击后选中
                            item.setSelected(true);
                            // tag and solutionCode record the checked row and are read later by
                            // the edit and submit actions.
                            tag = position;
                            solutionCode = item.getCode();
                            // A scheme already marked as submitted can be edited but not submitted
                            // again, so only the submit button is greyed out.
                            if (!item.isSubmit()) {
                                schemeSubmit.setTextColor(getResources().getColor(R.color.color_blue_a2));
                                schemeSubmit.setClickable(true);
                            } else {
                                schemeSubmit.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                                schemeSubmit.setClickable(false);
                            }
                            //选中状态下的方案编辑按钮变蓝
                            schemeEdit.setTextColor(getResources().getColor(R.color.color_blue_a2));
                            schemeEdit.setClickable(true);
                        } else {//点击后不选中
                            item.setSelected(false);
                        }
                        // Re-marks the last chosen row, so unticking some other row leaves the
                        // earlier choice selected. For example, with tag 2, unticking row 5 keeps
                        // row 2 ticked after the refresh.
                        pushedSchemeListEntityList.get(tag).setSelected(true);
                        if (!isChecked) {
                            // Only unticking the row at tag itself clears the selection and
                            // disables both buttons.
                            if (position == tag) {//当前选中之前点击不选中操作时执行
                                pushedSchemeListEntityList.get(tag).setSelected(false);
                                //不选中状态下的方案编辑按钮变灰
                                schemeEdit.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                                //不选中状态下的方案提交按钮变灰
                                schemeSubmit.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                                schemeEdit.setClickable(false);
                                schemeSubmit.setClickable(false);
                            }
                        }
                        // Rebinds all rows so every checkbox reflects the flags set above.
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };

        // When no role was passed in, the enterprise id is not "1" and the user is an admin, the
        // requests are sent with roleId 3.
        if (!"1".equals(mApplication.getEnterprise().getId()) && mApplication.getEnterprise().isAdmin() && roleId == 0) {
            roleId = 3;
        }
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂时没有可选择的方案");
        listView.setEmptyView(noDataView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1 and replaces the list, while pull-up appends the
                // next page.
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });

        //listView的单击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击条目时切换该条目复选框的选中状态
                CheckBox cb_add_delete = (CheckBox) view.findViewById(R.id.cb_add_delete);
                // Toggling the checkbox fires its change listener, so a tap on the row follows the
                // same selection rules as a tap on the box.
                cb_add_delete.setChecked(!cb_add_delete.isChecked());
            }
        });
    }

    @Override
    protected void setMoreAction() {//请求服务器去获取数据
        getDataFromServer(false);
    }

    @OnClick({R.id.back_navigation, R.id.tv_edit_activity_selectScheme, R.id.tv_submit_activity_selectScheme})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //方案编辑
            case R.id.tv_edit_activity_selectScheme:
                // Editing needs a chosen scheme. PushSchemeActivity receives its code, and the
                // result under request code 310 triggers a reload.
                if (!StringUtils.isEmpty(solutionCode)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("demand_edit_code", solutionCode);
                    bundle.putString("demandCode", demandCode);
                    startActivityForResult(PushSchemeActivity.class, bundle, 310);
                } else {
                    showShortToast("请选择方案");
                }
                break;

            //方案提交
            case R.id.tv_submit_activity_selectScheme:
                // Submission only happens after the user confirms, and cancelling does nothing.
                new EmccAlertDialog(mActivity)
                        .builder()
                        .setMsg("确定要提交新方案吗")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadData();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //修改方案完成
                case 310:
                    // After a scheme was edited successfully, the list is reloaded from page 1 so
                    // the changed entry is shown.
                    getDataFromServer(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 从服务器获取方案列表
     *
     * @param isMore
     */
    private void getDataFromServer(final boolean isMore) {
        // A refresh always requests page 1. A load-more requests the stored page, for example 2
        // after the first load and 3 after that.
        final int requestPage = isMore ? page : 1;
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // The map carries string values only, so page and roleId are concatenated into text.
        params.put("page", requestPage + "");
        params.put("demandCode", demandCode);
        params.put("enterpriseCode", mApplication.getEnterprise().getId());
        if (roleId != 0) {
            params.put("roleId", roleId + "");
        }
        getDataForEntity("http://www.demand-app.example/demand/app/solution/choise", params, new CallBack<PushedSchemeListData>() {
            @Override
            public void onSuccess(PushedSchemeListData data) {
                // A response without a page or results skips parsing but still ends the refresh
                // spinner and hides the dialog.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Only this error type shows a toast, and other failures just end loading
                // silently.
                if (errorType == 4099) {
                    showShortToast(R.string.on_content);
                }
            }
        });
    }

    private void listLoadFinish() {
        // Must run after every request so the pull-to-refresh header or footer stops spinning.
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void parseData(PushedSchemeListData data, boolean isMore, int requestPage) {
        List<PushedSchemeListEntity> list = data.getPage().getResults();
        // A first-page load replaces the old entries, and a later page is appended.
        if (!isMore) {
            pushedSchemeListEntityList.clear();
        }
        pushedSchemeListEntityList.addAll(list);
        adapter.notifyDataSetChanged();

        // Once the loaded count reaches the server's total, pull-up is turned off. For example, a
        // total of 10 with 10 loaded allows only pull-down, and 8 of 10 keeps both directions.
        if (pushedSchemeListEntityList.size() >= data.getPage().getTotalRecord()) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // The last-page toast appears only when a later page ran out, not when the first page
            // already held everything.
            if (requestPage > 1 && pushedSchemeListEntityList.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        page = requestPage + 1;
    }

    /**
     * 方案提交
     */
    private void uploadData() {
        // Relies on initData having created the dialog, since there is no null check here.
        progressDialog.show();
        String url = "http://www.demand-app.example/demand/app/solution/choise/submit";
        Map<String, Object> params = new HashMap<>();
        params.put("demandCode", demandCode);
        params.put("solutionCode", solutionCode);
        // The same enterprise and optional role parameters as the list request are sent with the
        // demand and the chosen solution code.
        params.put("enterpriseCode", mApplication.getEnterprise().getId());
        if (roleId != 0) {
            params.put("roleId", roleId + "");
        }
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("提交方案成功");
                // On success the screen closes right after the toast, and the dialog is dismissed
                // as the activity finishes.
                finish();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only this error type gets a message telling the user the scheme was already
                // submitted to this demand.
                if (4099 == errorType) {
                    showShortToast("此方案已提交至该需求");
                }
            }
        });
    }
}
