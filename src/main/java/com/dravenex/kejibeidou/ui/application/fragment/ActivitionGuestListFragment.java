/*
 * Pages through the guests of one activity from a server endpoint and shows them in a
 * pull-to-refresh list with an empty-state view. newInstance stores the activity code,
 * initPreViewAction reads it, initViews binds the list and attaches the empty view, initData
 * attaches an adapter over mGuestList, and setMoreAction makes the first request. getListData
 * posts paging parameters. On success it replaces or appends rows, advances pageNum and reports
 * the server's total to the TabCountListener. A row tap opens a user home page, and a per-row
 * button opens an attachment detail screen.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.GuestEntity;
import com.dravenex.kejibeidou.entity.GuestListData;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.AttachDetailsActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邀请嘉宾
 *
 */

public class ActivitionGuestListFragment extends BaseFragment {
    private static String TAG = ActivitionGuestListFragment.class.getSimpleName();
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    PullToRefreshListView lvActivitionGuestList;

    public ActivitionGuestListFragment() {
        super();
    }

    List<GuestEntity> mGuestList = new ArrayList<>();
    CommonAdapter commonAdapter;
    /**
     * Read from the arguments and sent as the activityCode parameter on each request.
     */
    private String activityCode;
    /**
     * Rows asked for per request, and also the limit below which a loaded page counts as the last
     * one.
     */
    private static int pageSize = 10;
    /**
     * Next page to request; a fresh load asks for 1, and each success sets it past the page loaded.
     */
    private int pageNum = 1;
    /**
     * Must be set through setTabCountListener before any request succeeds, because onSuccess calls
     * it directly.
     */
    private TabCountListener listener;
    /**
     * 获取实例
     */

    public static ActivitionGuestListFragment newInstance(String activityCode){
        Bundle bundle = new Bundle();
        bundle.putString("activity_detail_code",activityCode);
        ActivitionGuestListFragment guestListFragment = new ActivitionGuestListFragment();
        guestListFragment.setArguments(bundle);
        return guestListFragment;
    }

    @Override
    protected void initPreViewAction() {
        activityCode = getArguments().getString("activity_detail_code");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_activition_guest_list, null);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // Binding happens here, so lvActivitionGuestList is null until initViews runs.
        ButterKnife.bind(this,view);
        NoDataView empty = new NoDataView(mContext);
        empty.setButtonVisibility(View.INVISIBLE);
        empty.setHintText("暂无邀请嘉宾");
        empty.setVisibility(View.GONE);
        empty.setGravity(Gravity.CENTER);
        ((ViewGroup)lvActivitionGuestList.getParent()).addView(empty);
        lvActivitionGuestList.setEmptyView(empty);
    }

    @Override
    protected void initData() {
        commonAdapter = new CommonAdapter<GuestEntity>(mContext,R.layout.item_list_activition_guest,mGuestList) {
            @Override
            protected void convert(ViewHolder viewHolder, final GuestEntity item, int position) {
                // A null item leaves the row as it was inflated or recycled.
                if (null != item){

                    ImageView ivUser = (ImageView) viewHolder.getView(R.id.iv_head_icon);
                    ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), ivUser);
                    viewHolder.setText(R.id.tv_user_name, item.getUserName());
                    viewHolder.setText(R.id.tv_user_introduce, item.getIntroduction());
                    viewHolder.setText(R.id.tv_guest_like, "赞 " + item.getLikeCount());

                    //课件详情入口
                    final TextView tvSeeCourseware = (TextView) viewHolder.getView(R.id.tv_see_courseware);
                    // Rows are recycled, so every branch sets the button's visibility explicitly.
                    // It shows only when checkState is "2" and attCode is non-empty; for example,
                    // state "2" with an empty attCode hides it.
                    if (!StringUtils.isEmpty(item.getCheckState()) && item.getCheckState().equals("2")) {
                        if (StringUtils.isEmpty(item.getAttCode())) {
                            tvSeeCourseware.setVisibility(View.GONE);
                        } else {
                            tvSeeCourseware.setVisibility(View.VISIBLE);
                        }
                        tvSeeCourseware.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The final item is captured, so each click sends the attCode of
                                // its own row.
                                Intent intent = new Intent(mContext,AttachDetailsActivity.class);
                                intent.putExtra(AttachDetailsActivity.COURSEWARE_CODE,item.getAttCode());
                                startActivity(intent);
                            }
                        });
                    } else {
                        tvSeeCourseware.setVisibility(View.GONE);
                    }

                }


            }
        };
        lvActivitionGuestList.setAdapter(commonAdapter);
    }

    @Override
    protected void setListener() {
        lvActivitionGuestList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Every refresh callback loads the next page, with isMore true, rather than
                // reloading page 1.
                getListData(true);
            }

        });
        lvActivitionGuestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, MyHomePageActivity.class);
                intent.putExtra("user_code", mGuestList.get(position).getUserCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // The first load passes isMore false, which requests page 1 and replaces the list.
        getListData(false);

    }

    private void getListData(final boolean isMore) {
        String url = "http://www.app-host.example/activity/expert/list";
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityCode", activityCode);
        params.put("pageSize", pageSize);
        // A fresh load always asks for page 1, while a load-more uses the stored pageNum. After
        // the first load pageNum is 2, so the next load-more requests page 2 and then sets pageNum
        // to 3.
        final int requestPage = isMore ? pageNum : 1;
        params.put("pageNum", "" + requestPage);
        postDataForEntity(url, params, new CallBack<GuestListData>() {
            @Override
            public void onSuccess(GuestListData guestListData) {
                // Ends the refresh indicator before either path changes the data.
                lvActivitionGuestList.onRefreshComplete();
                listener.setTabCount(guestListData.getPage().getTotalRecord());
                // pageNum advances even when a page comes back short or empty; an empty page 3
                // still sets it to 4.
                pageNum = requestPage + 1;
                List<GuestEntity> guests = guestListData.getPage().getResults();
                if (isMore) {
                    // A load-more returning fewer than pageSize rows, such as 7 of 10, shows the
                    // last-page toast, and those rows are still appended.
                    if (guests.size() < pageSize) {
                        showShortToast(getString(R.string.has_arrive_last_page));
                    }
                    mGuestList.addAll(guests);
                } else {
                    // A fresh load clears first, so the list holds exactly the rows of page 1.
                    mGuestList.clear();
                    mGuestList.addAll(guests);
                }
                commonAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Exception e, String msg, int resultCode) {
                // Failure only ends the indicator; the list and pageNum stay as they were, so the
                // next request asks for the same page.
                lvActivitionGuestList.onRefreshComplete();
            }

        });

    }

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }
}
