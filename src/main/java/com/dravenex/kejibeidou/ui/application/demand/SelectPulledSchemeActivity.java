/*
 * Shows a pull-to-refresh list of received schemes, fetched page by page from a server. The user
 * can tick schemes one at a time, by tapping a row, or all at once, and delete the ticked ones in
 * a single POST. getDataFromServer builds each request, and parseData merges the results into
 * schemeListEntityList, which backs the adapter; parseData also updates page, the select-all bound
 * and the pull modes, and listLoadFinish ends loading whether the request succeeds or fails. Each
 * entity's selected flag holds the selection, while selectedNum counts ticks made through
 * checkboxes so the bottom delete button can look enabled or disabled. A successful delete
 * broadcasts a refresh action and closes the screen.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.PulledSchemeListData;
import com.dravenex.kejibeidou.entity.demand.PulledSchemeListEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPulledSchemeActivity extends BaseWithTitleActivity {
    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;
    @BindView(R.id.include_bottom_button)
    RelativeLayout bottomLayout;
    @BindView(R.id.btn_click_handle)
    Button bottomButton;
    @BindView(R.id.right_text_btn)
    TextView rightText;

    private CommonAdapter adapter;
    /**
     * Shared by the adapter, the per-row checkbox listeners (looked up by position), select-all
     * and delete; parseData either replaces or extends it.
     */
    private List<PulledSchemeListEntity> schemeListEntityList = new ArrayList<>();
    private Dialog progressDialog;
    /**
     * page is the next page to request. A non-append load asks for page 1, and each successful
     * parse sets page to one past the page it loaded.
     */
    private int page = 1, role, selectedNum, maxSelectedNum;


    @Override
    protected void initPreViewAction() {
        if (getIntent()!=null) {
            // role is sent as roleId with every list request; 5 is used when the intent has no
            // "demand_role" extra.
            role = getIntent().getIntExtra("demand_role", 5);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview_and_bottom_button);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The right title text starts as "全选", the exact string onClick compares against to decide
        // which way select-all goes.
        setRightText(R.drawable.back, "收到的方案", "全选");
        progressDialog = getProgressDialog("", "加载中");

        bottomButton.setText("删除");
        // Delete starts disabled and becomes clickable only when a checkbox is ticked or
        // select-all is used.
        bottomButton.setClickable(false);

        //将对象集合组装
        adapter = new CommonAdapter<PulledSchemeListEntity>(mActivity, R.layout.item_list_activity_select_pulled_scheme, schemeListEntityList) {
            @Override
            protected void convert(ViewHolder viewHolder, PulledSchemeListEntity item, final int position) {
                viewHolder.setText(R.id.tv_title,item.getTitle());
                //右侧标题图片
                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), (ImageView) viewHolder.getView(R.id.iv_pic));
                //头像
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), (ImageView) viewHolder.getView(R.id.iv_graphics_activity_selectPulledScheme));
                viewHolder.setText(R.id.tv_userName_activity_selectPulledScheme, item.getUserName());
                viewHolder.setText(R.id.tv_relDemandTitle_activity_selectPulledScheme, "关联的项目：" + item.getRelDemandTitle());
                viewHolder.setText(R.id.tv_submitTime, item.getSubmitTime());
                CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.cb_add_delete);
                // Detaching the listener before setChecked stops a recycled row's old listener
                // from firing for the new item and shifting selectedNum.
                checkBox.setOnCheckedChangeListener(null);
                if (item.isSelected()) {
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }

                // Captures this row's position. Example: with 3 rows, the third tick brings
                // selectedNum to maxSelectedNum 3 and the label becomes "取消全选". Any untick
                // restores "全选", and dropping to 0 greys out and disables delete.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            schemeListEntityList.get(position).setSelected(true);
                            selectedNum++;
                            if (selectedNum==maxSelectedNum) {
                                rightText.setText("取消全选");
                            }
                            bottomButton.setBackgroundColor(getResources().getColor(R.color.color_blue_b1));
                            bottomButton.setTextColor(getResources().getColor(R.color.color_white_a1));
                            bottomButton.setClickable(true);

                        } else {
                            rightText.setText("全选");
                            schemeListEntityList.get(position).setSelected(false);
                            selectedNum--;
                            if (selectedNum==0) {
                                bottomButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
                                bottomButton.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                                bottomButton.setClickable(false);
                            }
                        }
                    }
                });

            }
        };

        listView.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂时没有收到的方案");
        listView.setEmptyView(noDataView);
    }


    @Override
    protected void setMoreAction() {
        // The first load always asks for page 1 and replaces the list.
        getDataFromServer(false);
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1 and replaces the list; pull-up appends the page
                // stored in page.
                getDataFromServer(true);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_add_delete);
                // Flipping the row's checkbox fires its change listener, so tapping a row and
                // ticking the box update the selection the same way.
                checkBox.setChecked(!checkBox.isChecked()?true:false);
            }
        });
    }

    @OnClick(R.id.btn_click_handle)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                // The label text acts as the state. The select-all branch marks every entity,
                // enables delete and redraws, so convert sets each checkbox while its listener is
                // detached; the other branch clears every entity.
                if (rightText.getText().equals("全选")) {
                    rightText.setText("取消全选");
                    for (PulledSchemeListEntity entity : schemeListEntityList) {
                        entity.setSelected(true);
                    }
                    bottomButton.setBackgroundColor(getResources().getColor(R.color.color_blue_b1));
                    bottomButton.setTextColor(getResources().getColor(R.color.color_white_a1));
                    bottomButton.setClickable(true);
                    adapter.notifyDataSetChanged();
                } else {
                    rightText.setText("全选");
                    for (PulledSchemeListEntity entity : schemeListEntityList) {
                        entity.setSelected(false);
                    }
                    bottomButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
                    bottomButton.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                    bottomButton.setClickable(false);
                    adapter.notifyDataSetChanged();
                }
                break;

            case R.id.btn_click_handle:
                // Reached from the delete button, whose click the view binding routes here.
                deletePulledScheme();
                break;

            default:
                break;
        }
    }

    /**
     * 获取网络数据
     */
    private void getDataFromServer(final boolean isMore) {
        // Example: after pages 1 and 2 load, page is 3; pull-up requests 3, while a refresh
        // requests 1 whatever page holds.
        final int requestPage = isMore ? page : 1;
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(requestPage));
        map.put("roleId", String.valueOf(role));
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        getDataForEntity("http://www.service.example/demand/app/solution/recieve", map, new CallBack<PulledSchemeListData>
                () {
            @Override
            public void onSuccess(PulledSchemeListData data) {
                // A missing page or missing results skips parsing, which leaves the list and page
                // untouched, but loading is still ended.
                if ((data.getPage() != null) && (data.getPage().getResults() != null)) {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }
            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only errorType 4099 shows a toast. page is left unchanged, so the next pull-up
                // asks for the same page again.
                if(errorType== 4099){
                    showShortToast(R.string.on_content);
                }
                 listLoadFinish();
            }
        });
    }


    private void parseData(PulledSchemeListData data, boolean isMore, int requestPage) {
        // Derived from the requested page, not the old value, so a refresh after several pages
        // resets page to 2.
        page = requestPage + 1;
        List<PulledSchemeListEntity> l = data.getPage().getResults();
        // A refresh replaces the rows; an append keeps the earlier rows.
        if (!isMore) {
            schemeListEntityList.clear();
        }
        schemeListEntityList.addAll(l);
        adapter.notifyDataSetChanged();
        // maxSelectedNum is the full loaded count across pages, so "取消全选" appears only when every
        // loaded row has been ticked.
        maxSelectedNum = schemeListEntityList.size();
        bottomLayout.setVisibility(View.VISIBLE);
        // Delete is drawn in its disabled colors after every load.
        bottomButton.setBackgroundColor(getResources().getColor(R.color.color_bg_white_b2));
        bottomButton.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
        // An empty result hides both select-all and the delete bar, leaving the NoDataView set in
        // initData.
        if (schemeListEntityList.isEmpty()) {
            rightText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        // Example: with totalRecord 25 and 25 rows held, pull-up is turned off and the last-page
        // toast shows; with 20 of 25, both pull directions stay on.
        if (schemeListEntityList.size() >= data.getPage().getTotalRecord()) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (schemeListEntityList.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * 停止刷新
     */
    private void listLoadFinish() {
        // Called on both success and failure, so neither the pull indicator nor the dialog stays
        // on screen.
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * 删除收到的方案
     */
    private void deletePulledScheme() {
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        List<String> codeList = new ArrayList<>();
        // Collects the submitCode of every ticked entity into "codes"; if nothing is ticked, an
        // empty list is posted.
        for(PulledSchemeListEntity entity:schemeListEntityList){
            if (entity.isSelected()) {
                codeList.add(entity.getSubmitCode());
            }
        }
        map.put("codes", codeList);
        postDataForEntity("http://www.service.example/demand/app/solution/recieve/delete", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // Receivers of this action can reload their demand lists before this screen
                // closes.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST"));
                progressDialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                 // On failure the ticks stay in place, so the user can retry the delete.
                 progressDialog.dismiss();
                 showShortToast(message);
            }
        });
    }

}
