/*
 * Shows a paged, filterable list of recommended items (projects, papers, patents, demands) under a
 * header holding up to three filter drop-downs: item type, source range and publisher role.
 * Picking a filter resets the list and paging state, then getData posts the filter values and a
 * paging cursor to the server. The callback merges the returned cursor into the offset field,
 * appends rows to the datas list that backs the adapter, and changes the pull mode depending on
 * whether more pages exist. Tapping a row increments its read count on screen and opens the detail
 * screen chosen by its type code.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.OffsetEntity;
import com.dravenex.kejibeidou.entity.OpenCreationRecommendData;
import com.dravenex.kejibeidou.entity.OpenCreationRecommendEntity;
import com.dravenex.kejibeidou.ui.application.PaperDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PatentDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.application.demand.DemandDetailActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenCreationRecommendListFragment extends BaseFragment {

    private static String TAG = OpenCreationRecommendListFragment.class.getSimpleName();
    private Dialog progressDialog;
    /**
     * Page size sent with every request, kept as a string because the request parameters are a
     * string map.
     */
    private String pageSize = "10";
    /**
     * Paging mode sent as "optype": 0 means a fresh load with no stored cursor, 8 a pull-up for
     * the next page, and 7 makes getData and parseData use the first cursor instead of the last.
     */
    private int opType = 0;
    /**
     * Item-type filter: 0 is all, 1 project, 2 paper, 3 patent, 5 demand, matching the codes the
     * row-click handler routes on.
     */
    private int typeCode = 0;
    /**
     * Source-range filter: "0" for all, "1" for the platform-wide choice, or the current
     * enterprise id for the enterprise-portal choice.
     */
    private String fromRange = "0";
    /**
     * Publisher-role filter: 0 all, 2 personal, 1 administrator.
     */
    private int pubRole = 0;
    /**
     * Backing list shared with the adapter; every change is followed by notifyDataSetChanged so
     * the ListView stays in step with it.
     */
    List<OpenCreationRecommendEntity> datas = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Paging cursor from the last response. It is null before the first load and after any filter
     * change, and getData then sends no "offset".
     */
    private OffsetEntity offset;
    /**
     * Makes setMoreAction fetch only on its first call, so repeat calls don't append the same
     * first page twice.
     */
    boolean isLoad=true;
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    PullToRefreshListView idStickynavlayoutInnerscrollview;

    private LinearLayout llRecommendHead;
    private LinearLayout llRecommendHeadEmccType,llRecommendHeadEmccEnterpriseDoor,llRecommendHeadEmccEnterpriseIssue;
    private TextView headNameType,headNameEnterpriseDoor,headNameEnterpriseIssue;
    /**
     * Each filter popup is built on first use and then reused, so its click listeners are wired
     * only once.
     */
    private PopupWindow popupWindowType,popupWindowEnterpriseDoor,popupWindowEnterpriseIssue;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the activity as the context used by the adapter, the header inflation and the
        // popups, all of which run after attach.
        this.mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params are not applied here;
        // ButterKnife then binds the pull-to-refresh list from this view.
        View mContentView = inflater.inflate(R.layout.fragment_open_creation_recommend_list, null);
        ButterKnife.bind(this, mContentView);
        return mContentView;
    }

    @Override
    protected void initViews(View view) {
        // The dialog is only created here; getData shows it and listLoadFinish dismisses it and
        // sets the field to null.
        progressDialog = getProgressDialog(getString(R.string.open_creation), getString(R.string.str_load));

        // Starts with pull-up only; parseData turns on both directions when the server says more
        // pages exist.
        idStickynavlayoutInnerscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // The header must be added before setListener runs, because setListener attaches click
        // listeners to the filter views created in this method.
        initRecommendHead();
    }

    @Override
    protected void initData() {
        // Each row shows the author's avatar and name (tapping them opens the user's home page),
        // plus the title, picture, type name and activity counters.
        adapter = new CommonAdapter<OpenCreationRecommendEntity>(mContext, R.layout.item_fragment_open_creation_recommend_list, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, final OpenCreationRecommendEntity item, int position) {
                final ImageView userHead = viewHolder.getView(R.id.iv_user_icon);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userHead);
                LinearLayout llUser= viewHolder.getView(R.id.ll_user);
                llUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(getActivity(), MyHomePageActivity.class);
                        intent.putExtra("user_code",item.getUserCode());
                        startActivity(intent);
                    }
                });
                LinearLayout llCompany= viewHolder.getView(R.id.ll_company);
                RelativeLayout rlPublishTimeView= viewHolder.getView(R.id.rl_publish_time_view);
                ImageView ivPic= viewHolder.getView(R.id.iv_pic);
                ImageView delete= viewHolder.getView(R.id.iv_delete);
                // The delete icon in the shared row layout is always hidden in this list.
                delete.setVisibility(View.GONE);
                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                // When pubRole is "1" the row shows the enterprise name (if not empty) and hides
                // the publish time; otherwise it hides the company block and shows the formatted
                // time.
                if("1".equals(item.getPubRole())){
                    if(StringUtils.isEmpty(item.getEnterpriseName())){
                        llCompany.setVisibility(View.GONE);
                    }else{
                        llCompany.setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_company_name, item.getEnterpriseName());
                        llCompany.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(getActivity(), EnterpriseHomePageActivity.class);
                                intent.putExtra("enterprise_code",item.getEnterpriseCode());
                                startActivity(intent);
                            }
                        });
                    }
                    rlPublishTimeView.setVisibility(View.GONE);
                }else{
                    llCompany.setVisibility(View.GONE);
                    rlPublishTimeView.setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat());
                }
                viewHolder.setText(R.id.tv_title, item.getName());
                ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getImgUrl(), ivPic);
                viewHolder.setText(R.id.tv_type, item.getTypeName());
                // Counter line reading, for example, "12浏览   3推荐   0评   5赞   " for 12 views, 3
                // recommendations, 0 comments and 5 likes; the row-click handler rebuilds the same
                // format.
                viewHolder.setText(R.id.tv_behavior, item.getReadCount()+ "浏览   " + item.getRecomOutCount()+ "推荐   " + item.getCommentCount()+ "评   " + item.getLikeCount()+ "赞   ");
                // The label is shown only when the current enterprise id is not "1" and the item's
                // enterprise code is "1"; any other pairing hides it.
                if("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())||!"1".equals(item.getEnterpriseCode())){
                    viewHolder.setVisible(R.id.tv_label,false);
                }else {
                    viewHolder.setVisible(R.id.tv_label,true);
                }
            }
        };
        idStickynavlayoutInnerscrollview.setAdapter(adapter);
        // Empty-state view with the hint "no recommendations yet", shown when the adapter has no
        // rows.
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有推荐");
        idStickynavlayoutInnerscrollview.setEmptyView(noDataView);
    }

    @Override
    public void setMoreAction() {
        // The first call loads data and clears the flag; later calls do nothing.
        if(isLoad){
            setFragmentExtraAction();
            isLoad=false;
        }
    }

    @Override
    public void setFragmentExtraAction() {
        getData();
    }

    @Override
    protected void setListener() {
        idStickynavlayoutInnerscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down only closes the refresh indicator and does not reload; the list is
                // reset through the filter popups.
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Marks the request as a next-page load, so getData sends the stored last cursor
                // and parseData keeps the existing first cursor.
                opType = 8;
                getData();
            }
        });
        idStickynavlayoutInnerscrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has header views in front of the data rows
                position = position - ((ListView) parent).getHeaderViewsCount();
                if (position >= 0) {
                    // Rows are indexed from the data list, not the ListView; a click on a header
                    // gives a negative position and is skipped by the check above.
                    OpenCreationRecommendEntity entity = datas.get(position);
                    // The read count is raised only on the local entity and the tapped row's text,
                    // giving immediate feedback without reloading the list.
                    entity.setReadCount(entity.getReadCount() + 1);
                    ((TextView) view.findViewById(R.id.tv_behavior)).setText(entity.getReadCount()+ "浏览   " + entity.getRecomOutCount()+ "推荐   " + entity.getCommentCount() + "评   " + entity.getLikeCount()+ "赞   ");
                    // Type codes 2, 1, 3 and 5 open the paper, project, patent and demand detail
                    // screens, each passing the item code under its own extra key; other codes do
                    // nothing.
                    int type = datas.get(position).getTypeCode();
                    if (2 == type) {
                        Intent intent = new Intent(mContext, PaperDetailsActivity.class);
                        intent.putExtra("paper_detail_code", entity.getCode());
                        OpenCreationRecommendListFragment.this.startActivity(intent);
                    } else if (1 == type) {
                        Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                        intent.putExtra("project_detail_code", entity.getCode());
                        OpenCreationRecommendListFragment.this.startActivity(intent);
                    } else if (3 == type) {
                        Intent intent = new Intent(mContext, PatentDetailsActivity.class);
                        intent.putExtra("patent_detail_code", entity.getCode());
                        OpenCreationRecommendListFragment.this.startActivity(intent);
                    } else if (5 == type) {
                        Intent intent = new Intent(mContext, DemandDetailActivity.class);
                        intent.putExtra("demand_detail_code", entity.getCode());
                        startActivity(intent);
                    }
                }
            }
        });
        // Each header section opens its own drop-down anchored under the tapped view.
        llRecommendHeadEmccType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePopwindowType(v);
            }
        });
        llRecommendHeadEmccEnterpriseDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePopwindowEnterpriseDoor(v);
            }
        });
        llRecommendHeadEmccEnterpriseIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePopwindowEnterpriseIssue(v);
            }
        });

    }


    /**
     * Builds the filter header and adds it as a ListView header view, which is why row clicks
     * subtract the header count.
     */
    protected void initRecommendHead() {
        llRecommendHead = (LinearLayout) View.inflate(mContext, R.layout.view_open_creation_recommend_select_head_view, null);
        View vHeadLine0=llRecommendHead.findViewById(R.id.v_recommend_head_line_0);
        View vHeadLine1=llRecommendHead.findViewById(R.id.v_recommend_head_line_1);
        headNameType = (TextView) llRecommendHead.findViewById(R.id.tv_recommend_head_emcc_name);
        llRecommendHeadEmccType = (LinearLayout) llRecommendHead.findViewById(R.id.ll_recommend_head_emcc_type);
        headNameEnterpriseDoor = (TextView) llRecommendHead.findViewById(R.id.ll_recommend_head_enterprise_door_name);
        llRecommendHeadEmccEnterpriseDoor = (LinearLayout) llRecommendHead.findViewById(R.id.ll_recommend_head_enterprise_door);
        headNameEnterpriseIssue = (TextView) llRecommendHead.findViewById(R.id.ll_recommend_head_enterprise_issue_name);
        llRecommendHeadEmccEnterpriseIssue = (LinearLayout) llRecommendHead.findViewById(R.id.ll_recommend_head_enterprise_issue);
        // When the enterprise id is "1", the source and publisher filters and their divider lines
        // are hidden, leaving only the type filter.
        if("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())){
            llRecommendHeadEmccEnterpriseDoor.setVisibility(View.GONE);
            llRecommendHeadEmccEnterpriseIssue.setVisibility(View.GONE);
            vHeadLine0.setVisibility(View.GONE);
            vHeadLine1.setVisibility(View.GONE);
        }else{
            llRecommendHeadEmccEnterpriseDoor.setVisibility(View.VISIBLE);
            llRecommendHeadEmccEnterpriseIssue.setVisibility(View.VISIBLE);
            vHeadLine0.setVisibility(View.VISIBLE);
            vHeadLine1.setVisibility(View.VISIBLE);
        }
        idStickynavlayoutInnerscrollview.getRefreshableView().addHeaderView(llRecommendHead);
    }

    /**
     * On the first call the popup is inflated and each choice gets a listener that first resets
     * the list through setHeadNameType, then sets typeCode and calls getData; later calls just
     * show it again.
     */
    private void showMorePopwindowType(View v) {
        if (popupWindowType == null) {
            View popView;
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popView = layoutInflater.inflate(R.layout.view_open_creation_recommend_head_type_view_dialog, null);
            TextView all=(TextView) popView.findViewById(R.id.tv_recommend_head_all);
            TextView project=(TextView) popView.findViewById(R.id.tv_recommend_head_project);
            TextView demand=(TextView) popView.findViewById(R.id.tv_recommend_head_demand);
            TextView paper=(TextView) popView.findViewById(R.id.tv_recommend_head_paper);
            TextView patent=(TextView) popView.findViewById(R.id.tv_recommend_head_patent);


            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHeadNameType(getString(R.string.str_all));
                    typeCode = 0;
                    getData();
                }
            });
            project.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeCode = 1;
                    setHeadNameType(getString(R.string.str_project));
                    getData();
                }
            });
            demand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeCode = 5;
                    setHeadNameType(getString(R.string.str_demand));
                    getData();
                }
            });
            paper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeCode = 2;
                    setHeadNameType(getString(R.string.str_paper));
                    getData();
                }
            });
            patent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typeCode = 3;
                    setHeadNameType(getString(R.string.str_patent));
                    getData();
                }
            });
            popupWindowType = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A focusable popup with a background drawable and outside touches enabled closes when the
        // user taps outside it or presses back.
        popupWindowType.setFocusable(true);
        popupWindowType.setOutsideTouchable(true);
        popupWindowType.setBackgroundDrawable(new BitmapDrawable());
        popupWindowType.update();
        popupWindowType.showAsDropDown(v);
    }
    private void showMorePopwindowEnterpriseDoor(View v) {
        if (popupWindowEnterpriseDoor == null) {
            View popView;
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popView = layoutInflater.inflate(R.layout.view_open_creation_recommend_head_enterprise_door_view_dialog, null);
            TextView all=(TextView) popView.findViewById(R.id.tv_recommend_enterprise_door_all);
            TextView emcc=(TextView) popView.findViewById(R.id.tv_recommend_enterprise_door_emcc);
            TextView enter=(TextView) popView.findViewById(R.id.tv_recommend_enterprise_door_enter);


            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHeadNameEnterpriseDoor(getString(R.string.str_all));
                    fromRange = "0";
                    getData();
                }
            });
            emcc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fromRange = "1";
                    setHeadNameEnterpriseDoor("来自科技北斗大平台");
                    getData();
                }
            });
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enterprise-portal choice filters by the current enterprise's id, so
                    // fromRange becomes a data value rather than a fixed code.
                    fromRange = BaseApplication.getBaseApplication().getEnterprise().getId();
                    setHeadNameEnterpriseDoor("来自企业门户");
                    getData();
                }
            });
            popupWindowEnterpriseDoor = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindowEnterpriseDoor.setFocusable(true);
        popupWindowEnterpriseDoor.setOutsideTouchable(true);
        popupWindowEnterpriseDoor.setBackgroundDrawable(new BitmapDrawable());
        popupWindowEnterpriseDoor.update();
        popupWindowEnterpriseDoor.showAsDropDown(v);
    }
    /**
     * Publisher-role popup, built the same way; each choice resets the list, sets pubRole and
     * reloads.
     */
    private void showMorePopwindowEnterpriseIssue(View v) {
        if (popupWindowEnterpriseIssue == null) {
            View popView;
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popView = layoutInflater.inflate(R.layout.view_open_creation_recommend_head_enterprise_issue_view_dialog, null);
            TextView all=(TextView) popView.findViewById(R.id.tv_recommend_enterprise_issue_all);
            TextView me=(TextView) popView.findViewById(R.id.tv_recommend_enterprise_issue_me);
            TextView admin=(TextView) popView.findViewById(R.id.tv_recommend_enterprise_issue_admin);


            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHeadNameEnterpriseIssue(getString(R.string.str_all));
                    pubRole = 0;
                    getData();
                }
            });
            me.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pubRole = 2;
                    setHeadNameEnterpriseIssue("个人发布");
                    getData();
                }
            });
            admin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pubRole = 1;
                    setHeadNameEnterpriseIssue("管理员发布");
                    getData();
                }
            });
            popupWindowEnterpriseIssue = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindowEnterpriseIssue.setFocusable(true);
        popupWindowEnterpriseIssue.setOutsideTouchable(true);
        popupWindowEnterpriseIssue.setBackgroundDrawable(new BitmapDrawable());
        popupWindowEnterpriseIssue.update();
        popupWindowEnterpriseIssue.showAsDropDown(v);
    }
    /**
     * Closes the popup, shows the chosen label and resets list state: rows cleared, opType 0 and
     * offset null. The next getData then asks for the first page with no cursor. It must run
     * before getData in each listener.
     */
    private void setHeadNameType(String name) {
        // listLoadFinish sets the dialog to null after each load, so a new one is created and
        // shown here for the reload that follows.
        if(progressDialog == null) {
            progressDialog = getProgressDialog(getString(R.string.open_creation), getString(R.string.str_load));
            progressDialog.show();
        }
        popupWindowType.dismiss();
        headNameType.setText(name);
        datas.clear();
        adapter.notifyDataSetChanged();
        opType = 0;
        offset = null;
    }
    /**
     * Same reset as setHeadNameType, applied to the source-range popup and its label.
     */
    private void setHeadNameEnterpriseDoor(String name) {
        if(progressDialog == null) {
            progressDialog = getProgressDialog(getString(R.string.open_creation), getString(R.string.str_load));
            progressDialog.show();
        }
        popupWindowEnterpriseDoor.dismiss();
        headNameEnterpriseDoor.setText(name);
        datas.clear();
        adapter.notifyDataSetChanged();
        opType = 0;
        offset = null;
    }
    /**
     * Same reset as setHeadNameType, applied to the publisher-role popup and its label.
     */
    private void setHeadNameEnterpriseIssue(String name) {
        if(progressDialog == null) {
            progressDialog = getProgressDialog(getString(R.string.open_creation), getString(R.string.str_load));
            progressDialog.show();
        }
        popupWindowEnterpriseIssue.dismiss();
        headNameEnterpriseIssue.setText(name);
        datas.clear();
        adapter.notifyDataSetChanged();
        opType = 0;
        offset = null;
    }



    /**
     * Builds the request from the current paging mode, cursor and the three filters, plus the
     * enterprise id and the logged-in user code, then loads it with getDataForEntity.
     */
    protected void getData() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = "http://www.platform.example/changedig/project/findRecommends";
        Map<String, String> map = new HashMap<>();
        map.put("optype", opType + "");
        map.put("pageSize", pageSize);
        // With a stored cursor, every mode except 7 sends the last cursor; mode 7 sends the first
        // cursor. Empty cursors are left out, so the server gets no "offset" key.
        if (offset != null){
            if (opType != 7) {
                if(!StringUtils.isEmpty(offset.getLast())) {
                    map.put("offset", offset.getLast());
                }
            }else{
                if (opType != 8) {
                    if(!StringUtils.isEmpty(offset.getFirst())) {
                        map.put("offset", offset.getFirst());
                    }
                }
            }
        }
        map.put("typeCode", typeCode + "");
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("fromRange", fromRange);
        map.put("pubRole", pubRole + "");
        // Both branches end in listLoadFinish, so the refresh indicator and the progress dialog
        // are always cleared, whether or not rows arrive.
        getDataForEntity(url, map, new CallBack<OpenCreationRecommendData>() {
            @Override
            public void onSuccess(OpenCreationRecommendData data) {
                // A response with a null list skips parsing, leaving the rows, cursor and pull
                // mode unchanged.
                if (null != data.getRecommendList()) {
                    parseData(data);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Error type 4099 shows a network-error toast and logs the message; type 401 shows
                // the server message; other types close the loading state silently.
                if (errorType == 4099) {
                    showShortToast("网络异常！");
                    LogUtils.e(message);
                } else if (errorType == 401) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Sets the pull mode from the server's more-pages flag, merges the returned cursor into the
     * stored one, then appends the page to the rows.
     */
    private void parseData(OpenCreationRecommendData data) {
        if (data.isHasMore()) {
            idStickynavlayoutInnerscrollview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            // With no more pages, pull-up is turned off after a next-page load or when the page
            // came back empty; the last-page toast appears only if rows are already on screen.
            if (opType == 8 || data.getRecommendList().size() == 0) {
                idStickynavlayoutInnerscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            if (datas.size() != 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        }
        // Cursor merge example: a fresh load returns first=A, last=B, which is stored whole. A
        // pull-up (opType 8) then sends B and, if the reply has last=C, stores last=C while
        // keeping first=A. Mode 7 updates only the first cursor.
        OffsetEntity offset=data.getOffset();
        if(this.offset==null){
            this.offset=new OffsetEntity();
        }
        if (opType == 8) {
            if(!StringUtils.isEmpty(offset.getLast())) {
                this.offset.setLast(offset.getLast());
            }
        }else  if (opType == 7) {
            if(!StringUtils.isEmpty(offset.getFirst())) {
                this.offset.setFirst(offset.getFirst());
            }
        } else {
            this.offset=offset;
        }
        // Pages are appended, not replaced; a fresh load starts from an empty list only because
        // the filter reset or the first setMoreAction call runs on an empty datas.
        datas.addAll(data.getRecommendList());
        adapter.notifyDataSetChanged();

    }

    /**
     * Ends the pull-to-refresh animation and dismisses the dialog. Setting the field to null lets
     * the filter resets detect that a new dialog is needed.
     */
    private void listLoadFinish() {
        idStickynavlayoutInnerscrollview.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Maps a type code to its Chinese label (1 project, 2 paper, 3 patent, 5 demand); any other
     * code, including 0, gives an empty string.
     */
    private String getTypeCodeName(int typeCode){
        String tName="";
        switch (typeCode){
            case 1:
                tName="项目";
                break;
            case 2:
                tName="论文";
                break;
            case 3:
                tName="专利";
                break;
            case 5:
                tName="需求";
                break;
        }
        return tName;
    }

}
