/*
 * Shows the people who signed up for one activity, paged 10 at a time, in a pull-to-refresh list.
 * The activity code comes from the intent. setMoreAction loads page 1 with replace semantics,
 * while every pull calls getListData(true), which appends the next page. mJoinerList is shared by
 * the adapter and the item click handler, and pageNum carries the next page number between
 * requests. Tapping a row opens that user's home page.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.JoinerEntity;
import com.dravenex.kejibeidou.entity.JoinerListData;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivitionJoinAllActivity extends BaseWithTitleActivity {

    /**
     * The adapter's backing list. It is changed only on the main thread inside onSuccess and
     * followed by notifyDataSetChanged.
     */
    List<JoinerEntity> mJoinerList = new ArrayList<>();
    @BindView(R.id.listview)
    PullToRefreshListView listview;
    private String activityCode;
    private static String TAG = ActivitionJoinAllActivity.class.getSimpleName();
    private Dialog dialog;
    /**
     * Next page to request when appending. It starts at 1 and is set only after a successful
     * response.
     */
    private int pageNum = 1;
    private static int pageSize = 10;
    CommonAdapter commonAdapter;
    @Override
    protected void initPreViewAction() {
        activityCode = getIntent().getStringExtra("activity_detail_code");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_activition_join_all);
        ButterKnife.bind(this);
        setTitleContent(R.drawable.back, "已报名", 0);
        dialog = getProgressDialog("", "");
        NoDataView emptyView = new NoDataView(mActivity);
        emptyView.setButtonVisibility(View.INVISIBLE);
        emptyView.setHintText("暂无报名人员");
        emptyView.setVisibility(View.GONE);
        emptyView.setGravity(Gravity.CENTER);
        ((ViewGroup) listview.getParent()).addView(emptyView);
        listview.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        commonAdapter=new CommonAdapter<JoinerEntity>(mActivity,R.layout.item_list_activition_joiner,mJoinerList) {
            @Override
            protected void convert(ViewHolder viewHolder, JoinerEntity item, int position) {
                // Null entries are skipped, which leaves that row's recycled views as they were.
                if (item!=null){
                    ImageView ivUser=viewHolder.getView(R.id.iv_user_icon);
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication,item.getUserImg(),ivUser);
                    viewHolder.setText(R.id.tv_user_name,item.getUserName());
                    viewHolder.setText(R.id.tv_join_time,"报名时间："+item.getCreateTime());
                }
            }
        };
        listview.setAdapter(commonAdapter);
    }

    @Override
    protected void setListener() {
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(true);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mActivity, MyHomePageActivity.class);
                // position is used directly as an index into mJoinerList.
                intent.putExtra("user_code",mJoinerList.get(position).getUserCOde());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // First load: with isMore false, page 1 is requested and replaces the list.
        getListData(false);
    }

    private void getListData(final boolean isMore) {
        dialog.show();
        String url = "http://www.app-host.example/activity/signup/list";
        final HashMap<String, Object> params = new HashMap<>();
        params.put("activityCode", activityCode);
        params.put("pageSize", pageSize);
        // A refresh always asks for page 1, and load-more asks for pageNum. For example, the first
        // load requests 1 and sets pageNum to 2, and the next pull requests 2 and sets pageNum to
        // 3.
        final int requestPage = isMore ? pageNum : 1;
        // pageNum is sent as a string, while pageSize is sent as an int.
        params.put("pageNum", "" + requestPage);
        postDataForEntity(url, params, new CallBack<JoinerListData>() {
            @Override
            public void onSuccess(JoinerListData data) {
                listview.onRefreshComplete();
                pageNum = requestPage + 1;
                // Assumes the results list is an ArrayList; any other List type throws
                // ClassCastException.
                ArrayList<JoinerEntity> joiners= (ArrayList<JoinerEntity>) data.getPage().getResults();
                if (isMore){
                    //上拉加载
                    if (joiners.size()<pageSize){
                        showShortToast(getString(R.string.has_arrive_last_page));
                    }
                    mJoinerList.addAll(joiners);
                }else{
                    //下拉刷新
                    mJoinerList.clear();
                    mJoinerList.addAll(joiners);
                }
                commonAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure pageNum is unchanged, so the next pull asks for the same page again.
                dialog.dismiss();
                listview.onRefreshComplete();
            }
        });
    }
}
