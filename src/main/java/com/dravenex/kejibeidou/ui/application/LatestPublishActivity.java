/*
 * Lists recently published items in a pull-to-refresh list, fetched ten at a time from a server
 * endpoint. setMoreAction starts the first load. Pulling down reloads page 1, and pulling up
 * requests pageNum. After a successful response, parseData advances pageNum and either replaces or
 * extends the shared datas list that the adapter renders. A popup filter stores relatedType,
 * clears the list through setHeadName and reloads from page 1; relatedType is sent only when it is
 * nonzero. Tapping a row opens the details screen for its type code (1, 2 or 3), and the title's
 * right button opens search.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.OpenCreationLatestData;
import com.dravenex.kejibeidou.entity.OpenCreationLatestEntity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LatestPublishActivity extends BaseWithTitleActivity {

    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView idStickynavlayoutInnerscrollview;

    @BindView(R.id.ll_select_head_emcc)
    LinearLayout llSelectHead;

    @BindView(R.id.tv_select_head_name)
    TextView headName;


    private CommonAdapter adapter;
    private PopupWindow popupWindow;
    private View popView;

    //控制pageInfo
    private String pageSize = "10";
    /**
     * This is the page a pull-up will request next; parseData sets it to one past the page just
     * loaded.
     */
    private int pageNum = 1;
    /**
     * listLoadFinish dismisses this dialog and sets it to null, so later loads show no dialog
     * unless setHeadName creates a new one.
     */
    private Dialog progressDialog;

    /**
     * 0 means no filter. The popup sets it to 1, 2 or 3.
     */
    private int relatedType = 0;


    private List<OpenCreationLatestEntity> datas = new ArrayList<OpenCreationLatestEntity>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_latest_publish);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "最新发布", R.drawable.search);
        progressDialog = getProgressDialog(getString(R.string.open_creation), getString(R.string.str_load));
        adapter = new CommonAdapter<OpenCreationLatestEntity>(mActivity, R.layout.item_fragment_open_creation_recommend_list, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, final OpenCreationLatestEntity item, int position) {

                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                ImageView userHead = viewHolder.getView(R.id.iv_user_icon);
                final LinearLayout llUser = viewHolder.getView(R.id.ll_user);
                llUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                        intent.putExtra("user_code",item.getUserCode());
                        startActivity(intent);
                    }
                });

                LinearLayout llCompany = viewHolder.getView(R.id.ll_company);
                RelativeLayout rlPublishTimeView = viewHolder.getView(R.id.rl_publish_time_view);
                final ImageView ivPic = viewHolder.getView(R.id.iv_pic);
                ImageView delete = viewHolder.getView(R.id.iv_delete);
                delete.setVisibility(View.GONE);

                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), userHead);

                // Only a pubRole of "1" shows the company row with its link and hides the publish
                // time. Any other value, including null, shows the time instead.
                if ("1".equals(item.getPubRole())) {
                    llCompany.setVisibility(View.VISIBLE);
                    llCompany.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                            intent.putExtra("enterprise_code", item.getEnterpriseCode());
                            startActivity(intent);
                        }
                    });

                    rlPublishTimeView.setVisibility(View.GONE);
                    viewHolder.setText(R.id.tv_company_name, item.getEnterpriseName());

                } else {
                    llCompany.setVisibility(View.GONE);
                    rlPublishTimeView.setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat());
                }

                viewHolder.setText(R.id.tv_title, item.getName());

                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImgUrl(), ivPic);

                // Type codes other than 1, 2, 3 and 5 show an empty label.
                viewHolder.setText(R.id.tv_type, getTypeCodeName(item.getTypeCode()));

                viewHolder.setText(R.id.tv_behavior, item.getReadCount() + "浏览   " + item.getRecomOutCount() + "推荐   "
                        + item.getCommentCount() + "评   " + item.getLikeCount() + "赞   ");


            }
        };

        idStickynavlayoutInnerscrollview.setAdapter(adapter);

    }

    @Override
    protected void setListener() {
        idStickynavlayoutInnerscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });

        idStickynavlayoutInnerscrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 2 opens paper details, 1 project details and 3 patent details. Rows of any
                // other type, such as 5, open nothing.
                int type = datas.get(position).getTypeCode();
                if (2 == type) {
                    Intent intent = new Intent(mActivity, PaperDetailsActivity.class);
                    intent.putExtra("paper_detail_code", datas.get(position).getCode());
                    startActivity(intent);
                } else if (1 == type) {
                    Intent intent = new Intent(mActivity, ProjectDetailsActivity.class);
                    intent.putExtra("project_detail_code", datas.get(position).getCode());
                    startActivity(intent);
                } else if (3 == type) {
                    Intent intent = new Intent(mActivity, PatentDetailsActivity.class);
                    intent.putExtra("patent_detail_code", datas.get(position).getCode());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void setMoreAction() {
        // The initial load always requests page 1 and replaces the list.
        getDataFromServer(false);
    }

    private String getTypeCodeName(int typeCode) {

        String tName = "";
        switch (typeCode) {
            case 1:
                tName = "项目";
                break;
            case 2:
                tName = "论文";
                break;
            case 3:
                tName = "专利";
                break;
            case 5:
                tName = "需求";
                break;
        }
        return tName;
    }

    protected void getDataFromServer(boolean isMore) {

        // Refreshes and filter changes restart at page 1; only pull-up uses the current page
        // number.
        final int requestPage = isMore ? pageNum : 1;

        // The dialog is null after an earlier load has finished, so later loads skip it.
        if (progressDialog != null) {
            progressDialog.show();
        }

        String url = "http://www.sciencehub.example/changedig/project/rencentList";
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageSize", pageSize);
        map.put("pageNum", requestPage + "");
        // Both the enterprise and the login user must be set before a load; their ids go into
        // every request.
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());

        // With no filter the key is left out of the request entirely, rather than sent as 0.
        if (relatedType != 0) {
            map.put("relatedType", relatedType + "");
        }

        getDataForEntity(url, map, new CallBack<OpenCreationLatestData>() {
            @Override
            public void onSuccess(OpenCreationLatestData data) {

                // If page or results is null, nothing is parsed: pageNum, the pull mode and the
                // list stay as they were, but the refresh indicator is still stopped.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception ex, String errorMsg, int errorCode) {
                listLoadFinish();

                // Only error code 4099 shows its message; other failures just end the refresh.
                if (errorCode == 4099) {
                    showShortToast(errorMsg);
                }
            }
        });


    }

    private void parseData(OpenCreationLatestData data, boolean isMore, int requestPage) {
        // For example, a pull-up with pageNum 3 requests page 3 and sets pageNum to 4. A refresh
        // requests page 1 and sets pageNum to 2, whatever it was before.
        pageNum = requestPage + 1;

        List<OpenCreationLatestEntity> list = data.getPage().getResults();

        // An empty page switches the list to pull-down only, which turns off pull-up until a later
        // non-empty response restores BOTH. The last-page toast appears only when items are
        // already shown.
        if (list.size() == 0) {
            idStickynavlayoutInnerscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

            if (datas.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            idStickynavlayoutInnerscrollview.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // A refresh or filter change replaces the list, while a pull-up appends the new page to
        // it.
        if (!isMore) {
            datas.clear();
        }
        datas.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void listLoadFinish() {
        idStickynavlayoutInnerscrollview.onRefreshComplete();
        // Setting the dialog to null means the next getDataFromServer call skips it; setHeadName
        // recreates it when it is null.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    @OnClick({R.id.rightlayout, R.id.ll_select_head_emcc})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout: {
                Bundle bundle = new Bundle();
                bundle.putString("searchKey", "openinnovation_search_history");
                bundle.putBoolean("scope", false);
                startActivity(SearchActivity.class, bundle);
                break;
            }
            case R.id.ll_select_head_emcc:
                showMorePopwindow(v);
                break;
        }
    }

    private void showMorePopwindow(View v) {
        // The popup and its four click listeners are built once on the first tap and reused after
        // that.
        if (popupWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popView = mLayoutInflater.inflate(R.layout.view_open_creation_latest_head_view_dialog, null);

            TextView all = (TextView) popView.findViewById(R.id.tv_ltest_head_all);
            TextView project = (TextView) popView.findViewById(R.id.tv_ltest_head_project);
            TextView paper = (TextView) popView.findViewById(R.id.tv_ltest_head_paper);
            TextView patent = (TextView) popView.findViewById(R.id.tv_ltest_head_patent);


            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getDataFromServer reads relatedType only after this line, so resetting it
                    // here or before this call has the same effect.
                    setHeadName(getString(R.string.str_all));
                    relatedType = 0;
                    getDataFromServer(false);
                }
            });

            project.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relatedType = 1;
                    setHeadName(getString(R.string.str_project));
                    getDataFromServer(false);
                }
            });

            paper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relatedType = 2;
                    setHeadName(getString(R.string.str_paper));
                    getDataFromServer(false);
                }
            });

            patent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relatedType = 3;
                    setHeadName(getString(R.string.str_patent));
                    getDataFromServer(false);
                }
            });


            popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touching outside the popup or pressing back can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.showAsDropDown(v);

    }


    private void setHeadName(String name) {
        // Shows a new loading dialog when the previous one was dismissed and set to null by
        // listLoadFinish.
        if (progressDialog == null) {
            progressDialog = getProgressDialog(getString(R.string.open_creation), getString(R.string.str_load));
            progressDialog.show();
        }
        // This is called only from the popup's listeners, so popupWindow is already built.
        popupWindow.dismiss();
        headName.setText(name);
        // Clears the old filter's rows at once, so they are not shown while the reload is in
        // progress.
        datas.clear();
        adapter.notifyDataSetChanged();
    }
}
