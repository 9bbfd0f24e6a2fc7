/*
 * Shows a list of enterprises fetched from the server and hands the one the user taps back to the
 * calling activity. The base activity's hooks read the "activityCode" and "whichPage" extras,
 * inflate and bind the layout, and attach an adapter over the shared enterpriseEntityList.
 * setMoreAction then starts the POST request, whose success callback refills that same list in
 * place so the adapter sees the change. A tap puts the chosen entry's code and name into a result
 * Intent with RESULT_OK and closes the screen.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.EnterpriseData;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :  选择企业
 */
public class SelectEnterpriseActivity extends BaseWithTitleActivity {

    /**
     * Assigned by SelectEnterpriseActivity_ViewBinding when ButterKnife.bind runs in initViews, so
     * it is null before that call.
     */
    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;

    //活动代号
    private String activityCode;
    private String whichPage;
    //企业列表集合
    private List<EnterpriseEntity> enterpriseEntityList = new ArrayList<>();
    private CommonAdapter adapter;
    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        activityCode = getIntent().getStringExtra("activityCode");
        whichPage = getIntent().getStringExtra("whichPage");
    }

    @Override
    protected void initViews() {
        // The layout must be inflated before ButterKnife.bind, because binding looks the list view
        // up by id in the current content.
        setContentView(R.layout.activity_single_listview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "选择企业", "");
        progressDialog = getProgressDialog("", "");
        //设置适配器
        adapter=new CommonAdapter<EnterpriseEntity>(mActivity,R.layout.item_list_single_textview,enterpriseEntityList) {

            @Override
            protected void convert(ViewHolder viewHolder, EnterpriseEntity item, int position) {
                viewHolder.setText(R.id.textView_enterpriseName_item_list_singleTextView,item.getName());
            }
        };
        listView.setAdapter(adapter);

        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("没有可选择的企业");
        // Whenever the adapter holds no items, the list shows this hint view instead; that covers
        // the start and a response with no entries.
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }

    @Override
    protected void setListener() {
        super.setListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The caller reads the chosen entry from the result intent under the keys
                // "enterpriseCode" and "enterpriseName".
                intent.putExtra("enterpriseCode",enterpriseEntityList.get(position).getCode());
                intent.putExtra("enterpriseName",enterpriseEntityList.get(position).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getDataFromServer(){
        // The dialog is shown before the request and dismissed in both callbacks, so it closes
        // whatever the outcome.
        progressDialog.show();
        String url = "http://www.appserver.example/activity/product/GetEnterpriseList";
        Map<String, Object> map = new HashMap<>();
        map.put("activityCode",activityCode);
        // The current enterprise id from the application object is sent alongside the activity
        // code and page marker taken from the intent.
        map.put("enterpriseCode",mApplication.getEnterprise().getId());
        map.put("whichPage",whichPage);

        postDataForEntity(url, map, new CallBack<EnterpriseData>() {
            @Override
            public void onSuccess(EnterpriseData data) {
                // A null list leaves the previous entries on screen, while a non-null one replaces
                // them, even when it is empty.
                if (data.getProductEnterpriseList()!=null){
                    enterpriseEntityList.clear();
                    enterpriseEntityList.addAll(data.getProductEnterpriseList());
                }
                adapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                // On failure the list keeps what it already held and only the server's message is
                // shown.
                showShortToast(errorMsg);
                progressDialog.dismiss();
            }
        });
    }

}
