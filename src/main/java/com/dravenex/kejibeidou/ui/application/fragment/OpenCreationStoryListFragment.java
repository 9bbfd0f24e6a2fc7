/*
 * Shows a paged list of project stories in a pull-to-refresh list. setFragmentExtraAction starts
 * the first load through getData(false), and pulling up calls getData(true), which requests the
 * page held in pageNum. A successful response goes to parseData. parseData replaces or appends to
 * datas, advances pageNum, switches the list's pull mode when a page comes back empty, and tells
 * the adapter to redraw. listLoadFinish then ends the refresh animation and dismisses the progress
 * dialog. Rows open the author's home page, the related project or, on a row tap, the story
 * details, passing the matching code as an Intent extra.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.OpenCreationStoryData;
import com.dravenex.kejibeidou.entity.OpenCreationStoryEntity;
import com.dravenex.kejibeidou.entity.PicAttachmentEntity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.application.StoryDetailsActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.MultiImageView;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开放创新——项目故事列表
 */

public class OpenCreationStoryListFragment extends BaseFragment {
    private static String TAG = OpenCreationStoryListFragment.class.getSimpleName();

    /**
     * Filled by the view binding during ButterKnife.bind in loadContentView; it is package-private
     * so the binding class can assign it.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    PullToRefreshListView lvStory;
    /**
     * Created in initData over datas; parseData calls notifyDataSetChanged on it after each change
     * to the list.
     */
    private CommonAdapter adapter;


    /**
     * Set only by initRecommendHead; setHeadName writes the chosen filter's label into it.
     */
    private TextView headName;
    private LinearLayout llSelectHeadEmcc;
    /**
     * Built on the first showMorePopwindow call and reused on later calls; setHeadName dismisses
     * it.
     */
    private PopupWindow popupWindow;
    private View popView;

    /**
     * Backing list shared by the adapter, the item click handler and parseData; a tapped row
     * indexes into it after header views are subtracted.
     */
    List<OpenCreationStoryEntity> datas = new ArrayList<>();

    /**
     * Sent as a request parameter: how many stories one page asks for.
     */
    private String pageSize = "10";
    /**
     * Next page to request. It starts at 1, getData(false) asks for page 1, and each successful
     * parse sets it to the page after the one parsed.
     */
    private int pageNum = 1;
    /**
     * Shown at the start of getData, then dismissed and set to null by listLoadFinish. Later loads
     * run without it until setHeadName creates a new one.
     */
    private Dialog progressDialog;

    /**
     * 查询类型（queryType）：0-全部项目  1-关注的项目/大平台关注项目  2-企业内关注项目 3-企业内所有项目
     */
    private int queryType = 0;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so initData and the click handlers have a Context for the adapter, empty view and
        // Intents.
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_creation_story_list, null);
        // Fills lvStory; nothing that touches lvStory may run before this binding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        progressDialog = getProgressDialog(getString(R.string.open_creation), getString(R.string.str_load));
    }

    @Override
    protected void initData() {
        // The adapter reads rows straight from datas, so edits to datas show only after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<OpenCreationStoryEntity>(mContext,
                R.layout.item_fragment_open_creation_story_list, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, final OpenCreationStoryEntity item, final int position) {
                // Rows are recycled, so listeners are set again on every bind; each new listener
                // captures the current item, which makes a reused view open the right user.
                final ImageView userImg = viewHolder.getView(R.id.iv_user_icon);
                userImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });

                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                // 点击跳转个人主页
                viewHolder.getView(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });
                viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat());

                final TextView storyContent = viewHolder.getView(R.id.tv_story_content);
                final TextView tvStoryAllContent = viewHolder.getView(R.id.tv_story_all_content);
                // Null or empty content shows as an empty string; any other content is trimmed
                // before display.
                storyContent.setText(StringUtils.isEmpty(item.getContent()) ? "" : item.getContent().trim());
                // The line count is known only after the TextView lays out, so the check is posted
                // to run later. For example, 3 lines show the expand label and 2 lines hide it.
                // With no Layout yet, the label keeps its previous visibility.
                storyContent.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout l = storyContent.getLayout();
                        if (l != null) {
                            // 达到3行显示展开，否则隐藏
                            if (l.getLineCount() >= 3)
                                tvStoryAllContent.setVisibility(View.VISIBLE);
                            else
                                tvStoryAllContent.setVisibility(View.GONE);
                        } else {
                            LogUtils.d(TAG, "Layout is null");
                        }
                    }
                });

                TextView tvShareCount = viewHolder.getView(R.id.tv_share_count);
                TextView tvLickCount = viewHolder.getView(R.id.tv_lick_count);
                TextView tvCommentCount = viewHolder.getView(R.id.tv_comment_count);
                TextView tvStotyOfProject = viewHolder.getView(R.id.tv_stoty_of_project);

                MultiImageView multiImageView = viewHolder.getView(R.id.miv_multi_imageview);

                // Loads the author's avatar into the same view whose click opens the home page.
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userImg);

                // 图片列表
                List<PicAttachmentEntity> imagesList = item.getImgList();
                // A null or empty image list hides the grid; otherwise only the attachment URLs
                // are passed to it.
                if (imagesList != null && imagesList.size() > 0) {
                    List<String> imList = new ArrayList<>();
                    for (PicAttachmentEntity p : imagesList) {
                        imList.add(p.getAttachUrl());
                    }
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setList(imList, MultiImageView.MAX_WIDTH);
                } else {
                    multiImageView.setVisibility(View.GONE);
                }

                // Concatenation turns each count into a String for display.
                tvShareCount.setText("" + item.getShareCount());
                tvLickCount.setText("" + item.getLikeCount());
                tvCommentCount.setText("" + item.getCommentCount());
                tvStotyOfProject.setText("相关项目:" + item.getProjectName());
                tvStotyOfProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                        intent.putExtra("project_detail_code", item.getProjectCode());
                        startActivity(intent);
                    }
                });
            }
        };

        // The empty view appears whenever the adapter has no rows.
        lvStory.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有项目故事");
        lvStory.setEmptyView(noDataView);
    }

    @Override
    public void setMoreAction() {

    }

    @Override
    public void setFragmentExtraAction() {
        // Starts the first load, page 1, replacing whatever datas holds.
        getData(false);
    }

    @Override
    protected void setListener() {
        // OnRefreshListener2 gives pull-down and pull-up separate callbacks; only pull-up loads,
        // appending the next page.
        lvStory.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });
        lvStory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the header views as well
                position -= ((ListView) parent).getHeaderViewsCount();
                // A tap on a header row gives a negative position and is ignored.
                if (position >= 0) {
                    Intent intent = new Intent(mContext, StoryDetailsActivity.class);
                    intent.putExtra("story_detail_code", datas.get(position).getCode());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化ListView的HeadView
     */
    protected void initRecommendHead() {
        // Inflates the filter header and keeps references to its label and option area.
        LinearLayout llSelectHead = (LinearLayout) View.inflate(mContext,
                R.layout.view_open_creation_select_head_view, null);
        headName = (TextView) llSelectHead.findViewById(R.id.tv_select_head_name);
        llSelectHeadEmcc = (LinearLayout) llSelectHead.findViewById(R.id.ll_select_head_emcc);

        // Added to the inner ListView, so every item position is shifted by one, which onItemClick
        // undoes.
        lvStory.getRefreshableView().addHeaderView(llSelectHead);
    }

    /**
     * 数据加载
     */
    protected void getData(final boolean isMore) {
        // Shows the dialog only while it exists; after a finished load it is null.
        if (progressDialog != null) {
            progressDialog.show();
        }
        // A fresh load asks for page 1 and a pull-up asks for pageNum. Example: after page 2
        // parses, pageNum is 3, so the next pull-up sends pageNum=3 and a refresh sends 1.
        final int requestPage = isMore ? pageNum : 1;
        String url = "http://api.storyhub.example/changedig/project/story/homeList";
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", requestPage + "");
        // queryType comes from the current enterprise id: id "1" sends 0, and any other id sends
        // 3.
        if("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())){
            queryType = 0;
        }else{
            queryType = 3;
        }
        map.put("queryType", queryType + "");
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());

        // Results are parsed only when both the page and its result list are present; otherwise
        // the server message is toasted. Both paths end in listLoadFinish.
        getDataForEntity(url, map, new CallBack<OpenCreationStoryData>() {
            @Override
            public void onSuccess(OpenCreationStoryData data) {
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore, requestPage);
                } else {
                    showShortToast(data.getMsg());
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Only this error type shows its message; any other failure just stops the refresh
                // and hides the dialog.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * 解析分页数据
     */
    private void parseData(OpenCreationStoryData data, boolean isMore, int requestPage) {
        // Advanced even when the page is empty, so a further pull-up after the last page asks
        // for the page after it.
        pageNum = requestPage + 1;
        // An empty page means the last page has been passed. PULL_FROM_START then turns off
        // pull-up loading.
        List<OpenCreationStoryEntity> list = data.getPage().getResults();
        if (list.size() == 0) {
            //最后一页
            lvStory.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // The last-page toast needs existing rows, so an empty first load shows only the empty
            // view.
            if (datas.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            // A non-empty page turns pull-up back on, for example after a refresh following the
            // last page.
            lvStory.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // A refresh clears old rows first, while a pull-up appends. Example: a refresh returning
        // 10 stories leaves datas at 10 and pageNum at 2; the next pull-up returning 10 more makes
        // 20 and pageNum 3.
        if (!isMore) {
            datas.clear();
        }
        datas.addAll(list);

        adapter.notifyDataSetChanged();
    }

    /**
     * 数据加载完成
     */
    private void listLoadFinish() {
        // Ends the pull-to-refresh animation started by the gesture.
        lvStory.onRefreshComplete();
        // The dialog is dropped once dismissed, so a later getData shows nothing until setHeadName
        // builds a new one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 弹出选项窗口
     */
    private void showMorePopwindow(View v) {
        // The popup and its listeners are built once, so which options are visible is fixed by the
        // enterprise id at the first call.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popView = inflater.inflate(R.layout.view_open_creation_story_head_view_dialog, null);
            TextView emccCare = (TextView) popView.findViewById(R.id.tv_story_head_emcc_care);
            TextView emccAll = (TextView) popView.findViewById(R.id.tv_story_head_emcc_all);
            View vEmccCare = popView.findViewById(R.id.v_story_head_emcc_care);
            TextView enterpriseAll = (TextView) popView.findViewById(R.id.tv_story_head_enterprise_all);
            TextView enterpriseEmcc = (TextView) popView.findViewById(R.id.tv_story_head_enterprise_emcc);
            TextView enterpriseCare = (TextView) popView.findViewById(R.id.tv_story_head_enterprise_care);
            TextView enterpriseScopeAll = (TextView) popView.findViewById(R.id.tv_story_head_enterprise_scope_all);
            View vEnterpriseEmcc = popView.findViewById(R.id.v_story_head_enterprise_emcc);
            View vEnterpriseCare = popView.findViewById(R.id.v_story_head_enterprise_care);
            View vEnterpriseScopeAll = popView.findViewById(R.id.v_story_head_enterprise_scope_all);

            // Enterprise "1" shows two options with one divider; any other enterprise shows four
            // options with three dividers.
            if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
                emccCare.setVisibility(View.VISIBLE);
                emccAll.setVisibility(View.VISIBLE);
                enterpriseAll.setVisibility(View.GONE);
                enterpriseEmcc.setVisibility(View.GONE);
                enterpriseCare.setVisibility(View.GONE);
                enterpriseScopeAll.setVisibility(View.GONE);
                vEmccCare.setVisibility(View.VISIBLE);
                vEnterpriseEmcc.setVisibility(View.GONE);
                vEnterpriseCare.setVisibility(View.GONE);
                vEnterpriseScopeAll.setVisibility(View.GONE);
            } else {
                emccCare.setVisibility(View.GONE);
                emccAll.setVisibility(View.GONE);
                enterpriseAll.setVisibility(View.VISIBLE);
                enterpriseEmcc.setVisibility(View.VISIBLE);
                enterpriseCare.setVisibility(View.VISIBLE);
                enterpriseScopeAll.setVisibility(View.VISIBLE);
                vEmccCare.setVisibility(View.GONE);
                vEnterpriseEmcc.setVisibility(View.VISIBLE);
                vEnterpriseCare.setVisibility(View.VISIBLE);
                vEnterpriseScopeAll.setVisibility(View.VISIBLE);
            }

            // Each option passes a queryType code, as listed for queryType, and a label to
            // setOnClickAction.
            emccCare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnClickAction(1, "关注的项目");
                }
            });

            emccAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnClickAction(0, "全部项目");
                }
            });

            enterpriseAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnClickAction(0, "全部项目");
                }
            });

            enterpriseEmcc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnClickAction(1, "大平台关注项目");
                }
            });

            enterpriseCare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnClickAction(2, "企业内关注项目");
                }
            });

            enterpriseScopeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnClickAction(3, "企业内所有项目");
                }
            });


            popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Focusable, outside-touchable and a background drawable together let a touch outside the
        // popup or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        // Drops the popup just below the anchor view.
        popupWindow.showAsDropDown(v);
    }

    /**
     * Stores the chosen type, updates the header label and reloads from page 1.
     */
    private void setOnClickAction(int type, String showName) {
        queryType = type;
        setHeadName(showName);
        getData(false);
    }

    private void setHeadName(String name) {
        // Recreates the dialog if listLoadFinish cleared it, so the reload shows progress.
        if (progressDialog == null) {
            progressDialog = getProgressDialog(getString(R.string.open_creation), getString(R.string.str_load));
            progressDialog.show();
        }

        // Needs popupWindow from showMorePopwindow and headName from initRecommendHead; it fails
        // with a NullPointerException if either has not run.
        popupWindow.dismiss();
        headName.setText(name);
    }
}
