/*
 * Shows a paged list of enterprises from a server endpoint: pulling down reloads from page one and
 * pulling up appends the next page. initData attaches an empty-state view and an adapter that
 * share the datas list. setMoreAction and both refresh callbacks all go through getListData, whose
 * callback either replaces or extends datas and then notifies the adapter. pageNum holds the next
 * page to request and moves forward only after a successful response. Tapping a row opens that
 * enterprise's home page, and the right title button opens a search screen set up for enterprises.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.EnterpriseListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ExpertComparator;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.entity.EnterpriseListData;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.SideBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部企业页面
 */
public class AllEnterpriseActivity extends BaseWithTitleActivity {
    @BindView(R.id.listView_activity_all_experts)
    PullToRefreshListView listView;//企业的列表
    @BindView(R.id.tv_all_experts_surname)
    TextView tvSurname;//当前筛选到姓氏显示的
    @BindView(R.id.sbv_all_experts)
    SideBarView sbvMember;
    /**
     * The adapter is built over this same list object, so it must be changed in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private List<EnterpriseEntity> datas = new ArrayList<>();//企业的集合
    private EnterpriseListAdapter adapter;//企业的适配器
    private CharacterParserUtils characterParserUtils;
    private ExpertComparator expertComparator;
    private Dialog progressDialog;

    /**
     * Sent as the page size and also compared with the returned count; a page shorter than this,
     * say 7 rows against 10, counts as the last page.
     */
    private int pageSize = 10;
    /**
     * Next page that a pull-up requests; after page 1 loads successfully it becomes 2.
     */
    private int pageNum = 1;

    @Override
    protected void initViews() {
        // The content view must be set before binding, because the binder looks the required views
        // up in it.
        setContentView(R.layout.activity_all_enterprise);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        // The surname hint and the letter side bar come from the shared layout but stay hidden
        // here, so enterprises get no letter index.
        tvSurname.setVisibility(View.GONE);
        sbvMember.setVisibility(View.GONE);
        setTitleContent(R.drawable.back, "全部企业", R.drawable.search);

        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noDataView.setHintText("暂无入驻企业！");
        // The empty-state view is added as a match-parent overlay (-1 on both axes) and registered
        // as the list's empty view, so the list shows it whenever the adapter has no rows.
        addContentView(noDataView, new ViewGroup.LayoutParams(-1, -1));
        listView.setEmptyView(noDataView);

        adapter = new EnterpriseListAdapter(mActivity, R.layout.item_list_activity_all_experts, datas);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setMoreAction() {
        // The first load takes the refresh path, so it requests page 1 and replaces the list.
        getListData(false);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                intent.putExtra("enterprise_code", datas.get(position).getId());
                startActivity(intent);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads page 1 and replaces every row.
                getListData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the page in pageNum and appends it.
                getListData(true);
            }
        });
    }

    @Override
    @OnClick(R.id.rightlayout)
    public void onClick(View v) {
        // The base class handles the click first; only the right title layout is handled below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rightlayout:
                // Opens the shared search screen with the label "企业", an empty keyword and keycode
                // 7.
                Intent intent = new Intent(mActivity, SearchAllSingleActivity.class);
                intent.putExtra("keyshow","企业");
                intent.putExtra("keywords","");
                intent.putExtra("keycode",7);
                startActivity(intent);

                break;
        }
    }

    /**
     * isMore chooses between appending the page at pageNum (true) and reloading page 1 (false);
     * requestPage is captured so the callback knows which page was asked for.
     */
    private void getListData(final boolean isMore) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = "http://www.portal.example/ucenter/ent/getPageEnts";
        Map<String, Object> map = new HashMap<>();
        // A refresh always starts over at page 1, so a pull-down after several pull-ups does not
        // use the old page counter.
        final int requestPage = isMore ? pageNum : 1;
        map.put("pageSize", pageSize);
        // pageNo goes out as a string, while pageSize and state go out as integers.
        map.put("pageNo", "" + requestPage);
        map.put("orderBy", "name");
        map.put("state", 1);
        map.put("orderByReverse", "true");


        postDataForEntity(url, map, new CallBack<EnterpriseListData>() {
            @Override
            public void onSuccess(EnterpriseListData data) {
                // The counter advances before the results are checked, so even a response with
                // null results moves it past requestPage; a pull-down always leaves it at 2.
                pageNum = requestPage + 1;
                // Stops the refresh spinner and dialog first, so they stop even when the method
                // returns early below.
                listLoadFinish();
                // A null results list leaves datas and the adapter unchanged.
                if (data.getPage().getResults() == null) {
                    return;
                }
                ArrayList<EnterpriseEntity> enterprises = (ArrayList<EnterpriseEntity>) data.getPage().getResults();
                if (isMore) {
                    // A short final page, say 3 rows when pageSize is 10, shows the last-page
                    // toast but its rows are still appended.
                    if (enterprises.size() < pageSize) {
                        showShortToast("最后一页");
                    }
                    datas.addAll(enterprises);
                } else {
                    // Clearing first means a reload after several pull-ups shows only page 1.
                    datas.clear();
                    datas.addAll(enterprises);
                }
                adapter.notifyDataSetChanged();


            }

            @Override
            public void onFailure(Exception e, String err, int errCode) {
                // On failure the indicators also stop and datas stays as it was; the error text is
                // shown only for errCode 4099.
                listLoadFinish();
                if (errCode == 4099) {
                    showShortToast(err);
                }
            }
        });
    }

    private void listLoadFinish() {
        listView.onRefreshComplete();
        // Once dismissed, the dialog reference is set to null, so later loads in this activity
        // show no dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
