/*
 * Shows a list of recommended projects, loaded in cursor-based pages. The first load happens once,
 * through setMoreAction, and only while the list is empty. After that, only a pull-up fetches
 * more, using opType 7 and the stored offset. getData builds the query from the fragment's fixed
 * filters and the application's login user and enterprise. parseData then uses the response to
 * turn pull-up on or off, move the offset cursor and append to datas, which backs the adapter.
 * Tapping a row only shows its name in a toast.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.OffsetEntity;
import com.dravenex.kejibeidou.entity.OpenCreationRecommendData;
import com.dravenex.kejibeidou.entity.OpenCreationRecommendEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.ScrollPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe 项目推荐页面
 */
public class ProjectDetailRecommendListFragment extends BaseFragment {

    private static String TAG = ProjectDetailRecommendListFragment.class.getSimpleName();

    /**
     * Pull-to-refresh list inside the sticky nav layout; its adapter is backed by datas.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    ScrollPullToRefreshListView idStickynavlayoutInnerscrollview;

    CommonAdapter adapter;

    private Dialog progressDialog;
    /**
     * Sent as text; the server's hasMore flag, not this size, decides when loading stops.
     */
    private String pageSize = "10";               //每页大小
    private int opType = 0;                  //上拉下拉标志 0 默认首页 7上拉加载更多 8下拉获取最新
    /**
     * Cursor taken from server responses; it has no value until a response supplies an offset.
     */
    private String offset;                   //页码标志
    private int typeCode = 1;          //类型编号
    /**
     * fromRange and pubRole are sent unchanged on every request.
     */
    private int fromRange = 0;    //数据来源范围
    private int pubRole = 0; //用户登录角色

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_project_detail_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        progressDialog = getProgressDialog("", getString(R.string.str_load));
    }

    /**
     * Backing list for the adapter; parseData appends to it and clears it only when opType is 8.
     */
    List<OpenCreationRecommendEntity> datas = new ArrayList<>();

    @Override
    protected void initData() {
        adapter = new CommonAdapter<OpenCreationRecommendEntity>(mContext, R.layout.item_fragment_open_creation_recommend_list, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, final OpenCreationRecommendEntity item, int position) {
                ImageView userHead = viewHolder.getView(R.id.iv_user_icon);
                LinearLayout llCompany = viewHolder.getView(R.id.ll_company);
                RelativeLayout rlPublishTimeView = viewHolder.getView(R.id.rl_publish_time_view);
                ImageView ivPic = viewHolder.getView(R.id.iv_pic);
                ImageView view = viewHolder.getView(R.id.iv_delete);
                //用户头像
                ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getUserImg(), userHead);
                //名字
                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                //判断是否显示企业还是时间
                if ("1".equals(item.getPubRole())) {
                    // Calling equals on the literal keeps a null pubRole in the else branch. Both
                    // views are set on every bind because rows are recycled.
                    llCompany.setVisibility(View.VISIBLE);
                    rlPublishTimeView.setVisibility(View.GONE);
                    viewHolder.setText(R.id.tv_company_name, item.getEnterpriseName());
                } else {
                    llCompany.setVisibility(View.GONE);
                    rlPublishTimeView.setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat());
                }
                //标题
                viewHolder.setText(R.id.tv_title, item.getName());
                //图片
                ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getImgUrl(), ivPic);
                //类型
                viewHolder.setText(R.id.tv_type, "项目");
                //阅读数
                viewHolder.setText(R.id.tv_behavior, item.getReadCount() + "浏览" + "   " + item.getRecomOutCount() + "推荐" + "   " + item.getCommentCount() + "评" + "   " + item.getLikeCount() + "赞" + "   ");
            }
        };
        idStickynavlayoutInnerscrollview.setAdapter(adapter);

    }

    @Override
    public void setMoreAction() {
        // isLoad lets only the first call do anything; later calls do nothing.
        if (isLoad) {
            setFragmentExtraAction();
            isLoad = false;
        }
    }

    /**
     * Stays true until setMoreAction has run once.
     */
    boolean isLoad = true;

    @Override
    public void setFragmentExtraAction() {
        // Loads the first page only while datas is empty, so a list that already has items is not
        // fetched again.
        if (datas.size() == 0) {
            //加载一页数据
            getData();
        }
    }

    @Override
    protected void setListener() {
        idStickynavlayoutInnerscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down loads nothing and only ends the refresh; results are only ever extended by
            // pull-up.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Marks the request as load-more, so parseData keeps the last offset as the next
                // cursor.
                opType = 7;
                getData();
            }
        });

        idStickynavlayoutInnerscrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of datas: position 3 maps to index 2, and position 0
                // is ignored.
                int newPosition = position - 1;
                if (newPosition < 0) {
                    return;
                }
                final OpenCreationRecommendEntity entity = datas.get(newPosition);
                showShortToast(entity.getName());
            }
        });
    }

    /**
     * 获取数据
     */
    protected void getData() {
        // listLoadFinish clears the dialog field, so only loads before the first completed
        // response show it.
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = "https://www.app-host.example/changedig/project/findRecommends";
        Map<String, String> map = new HashMap<String, String>();

        // opType is 0 for the first load and 7 after any pull-up.
        map.put("optype", "" + opType);
        map.put("pageSize", pageSize);
        //判断页码标志
        if (!StringUtils.isEmpty(offset)) {
            map.put("offset", offset);
        }
        // typeCode starts at 1, so this parameter is left out unless typeCode is set to 0.
        if (typeCode == 0) {
            map.put("typeCode", "" + typeCode);
        }
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("fromRange", "" + fromRange);
        //0 全部 1企业 2个人
        map.put("pubRole", "" + pubRole);

        getDataForEntity(url, map, new CallBack<OpenCreationRecommendData>() {
            @Override
            public void onSuccess(OpenCreationRecommendData data) {

                // A null list skips parseData and leaves the mode, offset and datas unchanged, but
                // the loading UI still ends.
                if (data.getRecommendList() != null) {
                    parseData(data);
                }

                listLoadFinish();
            }

            @Override
            public void onFailure(Exception error, String msg, int errorType) {
                listLoadFinish();
                // Only error type 4099 shows the server's message; other failures just end the
                // loading UI.
                if (errorType == 4099) {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 解析数据
     *
     * @param data
     */
    private void parseData(OpenCreationRecommendData data) {
        // hasMore allows both pull directions; without it only pull-down remains, so pull-up stops
        // fetching.
        if (data.isHasMore()) {
            idStickynavlayoutInnerscrollview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            idStickynavlayoutInnerscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // This check runs before the page is appended, so a first page with no more results
            // shows no last-page toast.
            if (datas.size() != 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        }
        //记录页码
        OffsetEntity offset = data.getOffset();
        // With opType 7 or the initial 0, the cursor moves to the last offset so the next pull-up
        // continues after this page. With opType 8, datas is cleared and the first offset is taken
        // instead.
        if (offset != null) {
            //如果为8的话，下拉获取最新
            if (opType == 7) {
                this.offset = offset.getLast();
            } else if (opType == 8) {
                datas.clear();
                this.offset = offset.getFirst();
            } else {
                this.offset = offset.getLast();
            }
        }
        //添加到集合
        datas.addAll(data.getRecommendList());
        //刷新数据
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载完成后的操作
     */
    private void listLoadFinish() {
        // Runs after every response; dismissing also clears the dialog field, which is why getData
        // checks it for null.
        idStickynavlayoutInnerscrollview.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
