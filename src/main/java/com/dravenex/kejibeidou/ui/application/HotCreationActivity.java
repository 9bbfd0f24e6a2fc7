/*
 * Shows a pull-to-refresh list of hot creation entries. Tapping a row's user, enterprise or body
 * opens the matching home page or detail screen. initViews binds listView, and initData builds a
 * CommonAdapter over creationList and attaches it. setMoreAction (with the progress dialog) and a
 * pull from the top both call getData. getData posts the login user code, freq "1" and the
 * enterprise id, and on success refills creationList in place before notifying the adapter, so the
 * adapter always reads the list getData changes.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.CreationData;
import com.dravenex.kejibeidou.entity.CreationEntity;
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

/**
 * Description: 热点信息
 */
public class HotCreationActivity extends BaseWithTitleActivity {
    private static int pageSize = 10; // 每页记录数
    private int pageNum = 1;    // 第几页数据

    private Dialog progressDialog;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the current rows.
     */
    private List<CreationEntity> creationList = new ArrayList<>();
    private CommonAdapter adapter; // 主页适配器

    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "热点信息", "");
        // Created once here so setMoreAction can show it and both getData callbacks can dismiss
        // it.
        progressDialog = getProgressDialog("", getString(R.string.str_load));

        // Each row is bound from one CreationEntity. Click listeners are set again on every bind
        // because row views are recycled, so a reused view opens the entry it now shows, not the
        // one it held before.
        adapter = new CommonAdapter<CreationEntity>(mActivity, R.layout.item_fragment_open_creation_recommend_list, creationList) {
            @Override
            protected void convert(ViewHolder viewHolder, CreationEntity item, int position) {
                // A null entry skips all binding, so the row keeps whatever the recycled view last
                // displayed.
                if (item == null) {
                    return;
                }
                // 用户头像
                ImageView imageView = viewHolder.getView(R.id.iv_user_icon);
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), imageView);

                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                viewHolder.getView(R.id.iv_delete).setVisibility(View.GONE);

                final LinearLayout llUser = viewHolder.getView(R.id.ll_user);
                llUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 点击个人
                        Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });

                LinearLayout llCompany = viewHolder.getView(R.id.ll_company);
                RelativeLayout rlPublishTimeView = viewHolder.getView(R.id.rl_publish_time_view);

                viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat()); // 发布时间
                viewHolder.setText(R.id.tv_title, item.getName()); // 标题
                viewHolder.setText(R.id.tv_type, item.getTypeName()); // 类型

                // Both branches set the company strip and the publish-time view explicitly, since
                // a recycled row may carry either state. For example, pubRole "1" with enterprise
                // code "2" shows the company and hides the time, while pubRole "1" with enterprise
                // code "1" takes the else branch and shows the time.
                if ("1".equals(item.getPubRole()) && !item.getEnterpriseCode().equals("1")) {
                    llCompany.setVisibility(View.VISIBLE);

                    llCompany.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击企业
                            Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                            intent.putExtra("enterprise_code", item.getEnterpriseCode());
                            startActivity(intent);
                        }
                    });

                    rlPublishTimeView.setVisibility(View.GONE);

                    // 公司
                    viewHolder.setText(R.id.tv_company_name, item.getEnterpriseName()); // 公司
                } else {
                    llCompany.setVisibility(View.GONE);

                    rlPublishTimeView.setVisibility(View.VISIBLE);
                    // 发布时间
                    viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat());
                }

                // Builds one summary line from three counts; for example 3 recommendations, 5
                // comments and 7 likes give "3推荐   5评   7赞   ".
                viewHolder.setText(R.id.tv_behavior, item.getRecomOutCount() + "推荐   "
                        + item.getCommentCount() + "评   " + item.getLikeCount() + "赞   "); // 行为
                ImageView imgUrl = viewHolder.getView(R.id.iv_pic);
                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImgUrl(), imgUrl); // 图片

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    // Held by the listener and reassigned on each click; only the matched case
                    // assigns and starts it.
                    Intent intent;

                    @Override
                    public void onClick(View view) {
                        // 点击项目，论文，专利；详情的结构一样
                        switch (item.getTypeCode()) {
                            case 1:
                                intent = new Intent(mActivity, ProjectDetailsActivity.class);
                                intent.putExtra("project_detail_code", item.getCode());
                                startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent(mActivity, PaperDetailsActivity.class);
                                intent.putExtra("paper_detail_code", item.getCode());
                                startActivity(intent);
                                break;
                            case 3:
                                intent = new Intent(mActivity, PatentDetailsActivity.class);
                                intent.putExtra("patent_detail_code", item.getCode());
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        // listView is only set by the ButterKnife binding done in initViews, so this needs
        // initViews to have run first.
        listView.setAdapter(adapter);
        // Only pulling down from the top triggers a refresh; there is no pull-up load from the end
        // of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull reloads the whole list without the progress dialog; the pull indicator is
                // cleared in both callbacks.
                getData();
            }
        });
    }


    @Override
    protected void setMoreAction() {
        // The first load shows the progress dialog, unlike a pull refresh.
        progressDialog.show();
        getData();
    }

    private void initFragment() {

    }

    private void getData() {
        String url = "http://www.app.example/changedig/project/hotList";
        Map<String, String> map = new HashMap<>();
        // Both values are read from the application's login user and enterprise at the moment of
        // each request.
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("freq", "1");
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());

        getDataForEntity(url, map, new CallBack<CreationData>() {
            @Override
            public void onSuccess(CreationData data) {
                // The dialog and pull indicator are cleared before the null check, so a missing
                // list does not leave them showing.
                progressDialog.dismiss();
                listView.onRefreshComplete();

                List<CreationEntity> list = data.getHotProjectList();
                if (list == null) {
                    return;
                }
                // Rows are replaced, not appended, so each refresh shows only the latest server
                // list.
                creationList.clear();
                creationList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                listView.onRefreshComplete();
                // On failure the previous rows stay, and the callback's message is shown as a
                // toast.
                showShortToast(message);
            }
        });
    }
}
