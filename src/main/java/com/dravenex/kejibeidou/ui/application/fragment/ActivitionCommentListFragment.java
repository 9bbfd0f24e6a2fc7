/*
 * Shows a pull-up list of string rows that grows by a simulated delayed load. A pull-up starts a
 * background thread, and that thread posts to a main-thread Handler, which changes datas, ends the
 * refresh and notifies the adapter. datas is shared by the adapter and the Handler. initData must
 * run before setMoreAction, because setMoreAction attaches the adapter that initData builds. The
 * adapter inflates a row layout for each item but binds nothing from the string, so only the count
 * of entries matters.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivitionCommentListFragment extends BaseFragment {
    private static String TAG = ActivitionCommentListFragment.class.getSimpleName();
    /**
     * ButterKnife.bind in loadContentView fills this field through the generated binding; it is
     * null before that and after unbind.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    PullToRefreshListView lvActivitionCommentList;

    /**
     * The adapter reads this same list object, so rows appended here appear once
     * notifyDataSetChanged runs.
     */
    List<String> datas = new ArrayList<>();
    CommonAdapter adapter;
    public ActivitionCommentListFragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context that initData hands to the adapter.
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activition_product_list, null);
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // Only the pull-up gesture is enabled, so refreshes arrive through onPullUpToRefresh.
        lvActivitionCommentList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected void initData() {
        adapter = new CommonAdapter<String>(mContext, R.layout.item_list_comment,datas){
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
            }
        };
    }

    @Override
    protected void setMoreAction() {
        // Seeds one row before the adapter is attached, so the first pull-up takes the list from 1
        // row to 7.
        datas.add("1");
        lvActivitionCommentList.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        lvActivitionCommentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    private void getData() {
        loadData();
    }
    /**
     * Built without a Looper argument, so it uses the looper of the constructing thread, and
     * handleMessage runs there rather than on the worker.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The rows are added here, on the UI thread, right before the adapter is told.
            datas.add("1");
            datas.add("1");
            datas.add("1");
            datas.add("1");
            datas.add("1");
            datas.add("1");
            // Ends the pull-up indicator; without this the list stays in its refreshing state.
            lvActivitionCommentList.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    };
    //模拟加载更多数据
    private void loadData(){
        // The worker only waits two seconds; the handler adds six rows and notifies the adapter.
        new Thread(){
            public void run(){
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace, and the message is still sent, so the
                    // rows arrive early.
                    e.printStackTrace();
                }
                // The message content is ignored; any message adds the rows, ends the refresh and
                // redraws.
                handler.sendEmptyMessage(1);
            };
        }.start();
    }
}
