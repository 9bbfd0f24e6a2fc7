/*
 * Shows one of three lists of things the logged-in user follows: projects, enterprises or users,
 * chosen by an integer list type (1, 7 or 8) passed in the arguments. initData picks the matching
 * adapter and backing list, and getDataFromServer fills that list from its endpoint. The same type
 * also decides what a tap opens and which follow a long-press delete removes. The progress dialog
 * and the three lists are shared by all network callbacks, so initViews must build the dialog
 * before any load or delete runs. A successful delete, an OK result from a detail screen, or a
 * refresh broadcast each trigger a full reload.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.EnterpriseData;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.entity.FocusUserData;
import com.dravenex.kejibeidou.entity.ProjectData;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.CheckDetailsShowActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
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
import java.util.Map;

/**
 * locate：我的关注
 */
public class MyAttentionFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the list type.
     */
    private static final String LIST_TYPE = "list_type";

    /**
     * Selects the list: 1 for projects, 7 for enterprises, 8 for users; other values create no
     * adapter in initData.
     */
    private int listType;
    /**
     * Raw-typed because it holds whichever of the three element types listType selects.
     */
    private CommonAdapter adapter;
    /**
     * Progress dialog shared by loading and deleting; every success and failure callback dismisses
     * it.
     */
    private Dialog dialog;
    /**
     * Single-entry long-press menu; the click handler ignores which entry was chosen and always
     * calls delCollection.
     */
    private String[] items = {"删除"};
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    @BindView(R.id.linearLayout_fragment_listView)
    LinearLayout linearLayout;
    private NoDataView noDataView;//无数据显示view

    //数据集合
    private List<ProjectEntity> projectList = new ArrayList<>();//项目列表
    private List<EnterpriseEntity> enterpriseList = new ArrayList<>();//企业列表
    private List<UserEntity> userList = new ArrayList<>();//个人列表

    /**
     * Stores the type in the arguments so it survives fragment re-creation; for example
     * newInstance(7) produces the followed-enterprise list.
     */
    public static MyAttentionFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, index);
        MyAttentionFragment fragment = new MyAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context used for the adapters, the alert dialog and NoDataView.
        mContext = activity;
    }

    @Override
    protected void initPreViewAction() {
        // Falls back to the project list (1) when no type was stored.
        listType = getArguments().getInt(LIST_TYPE, 1);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from a container are applied to the root.
        View view = inflater.inflate(R.layout.fragment_lv, null);
        // listView and linearLayout stay null until this bind, so nothing may touch them earlier.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Built once and reused, so loads and deletes must not run before initViews.
        dialog = getProgressDialog("", getString(R.string.str_load));
        // The empty-state view is created detached; the load callbacks attach it to linearLayout
        // only when the server returns no page.
        noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容，快去添加关注吧");
        noDataView.setButtonVisibility(View.GONE);
        linearLayout.setGravity(Gravity.CENTER);
        noDataView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //注册广播，接收关注成功广播
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA"));
        // Each case binds its adapter to the list that getDataFromServer fills for the same type.
        switch (listType) {
            case 1:
                adapter = new CommonAdapter<ProjectEntity>(mContext, R.layout.item_list_fragment_focus_project, projectList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, ProjectEntity item, int position) {
                        ImageView userImg = viewHolder.getView(R.id.imageView_userImg_fragment_focus_project);
                        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(),item.getUserImg(), userImg);
                        viewHolder.setText(R.id.textView_userName_fragment_focus_project, item.getUserName());
                        viewHolder.setText(R.id.textView_name_fragment_focus_project, item.getName());
                        ImageView imgUrl = viewHolder.getView(R.id.imageView_imgUrl_fragment_focus_project);
                        ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(),item.getImgUrl(), imgUrl);
                    }
                };
                break;
            case 7:
                adapter = new CommonAdapter<EnterpriseEntity>(mContext, R.layout.item_list_fragment_role_intro, enterpriseList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, EnterpriseEntity item, int position) {
                        ImageView graphics = viewHolder.getView(R.id.imageView_graphics_fragment_role_intro);
                        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(),item.getHead(), graphics);
                        viewHolder.setText(R.id.textView_name_fragment_role_intro, item.getName());
                        viewHolder.setText(R.id.textView_intro_fragment_role_intro, StringUtils.getNoHTMLString(item.getDescription(), 30));
                    }
                };
                break;
            case 8:
                adapter = new CommonAdapter<UserEntity>(mContext, R.layout.item_list_fragment_role_intro, userList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, UserEntity item, int position) {
                        ImageView graphics = viewHolder.getView(R.id.imageView_graphics_fragment_role_intro);
                        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(),item.getUserImg(), graphics);
                        viewHolder.setText(R.id.textView_name_fragment_role_intro, item.getName());
                        viewHolder.setText(R.id.textView_intro_fragment_role_intro, item.getIntroduction());
                    }
                };
                break;
        }
        // For a listType other than 1, 7 or 8 the adapter is still null at this point.
        listView.setAdapter(adapter);
        // Pull-to-refresh is switched off; reloads happen through getDataFromServer instead.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is read from the list matching listType, with the click position
                // as its index.
                switch (listType) {
                    case 1:
                        // 2项目审核成功3项目审核失败
                        if (2 == projectList.get(position).getCheckState()) {
                            // Only state 2 opens the detail screen, with request code 1 so an OK
                            // result reloads the list; any other state opens the generic
                            // check-details screen without expecting a result.
                            Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                            intent.putExtra("project_detail_code", projectList.get(position).getCode());
                            startActivityForResult(intent, 1);
                        }else {
                            Intent intent = new Intent(mContext, CheckDetailsShowActivity.class);
                            intent.putExtra("nameKey", "项目详情");
                            startActivity(intent);
                        }
                        break;

                    case 7:
                        // Request code 2 lets onActivityResult reload the enterprise list when
                        // this screen returns OK.
                        Intent intent = new Intent(getActivity(), EnterpriseHomePageActivity.class);
                        intent.putExtra("enterprise_code", enterpriseList.get(position).getId());
                        startActivityForResult(intent, 2);
                        break;

                    case 8:
                        // Request code 3 does the same for the user list.
                        Intent intent1 = new Intent(getActivity(), MyHomePageActivity.class);
                        intent1.putExtra("user_code", userList.get(position).getCode());
                        startActivityForResult(intent1, 3);
                        break;
                }
            }
        });
        // Set on the inner ListView; returning true consumes the long press so the tap handler
        // does not also fire.
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                //弹出操作提示框
                AlertDialog showAlertDialog = new AlertDialog.Builder(mContext, 3)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                //根据不同的listType取消不同的关注类型
                              switch (listType) {
                                    case 1:
                                        // Projects and users send their code and enterprises their
                                        // id, matching the keys the tap handler passes to their
                                        // screens.
                                        delCollection(projectList.get(position).getCode());
                                        break;

                                    case 7:
                                        delCollection(enterpriseList.get(position).getId());
                                        break;

                                    case 8:
                                        delCollection(userList.get(position).getCode());
                                        break;
                                }
                            }

                        })
                        .create();
                showAlertDialog.show();
                return true;
            }
        });
    }

    /**
     * 取消关注
     * @param code
     */
    private void delCollection(String code) {
        // Shown here and dismissed by whichever callback answers.
        dialog.show();

        HashMap<String, Object>  params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", code);
        // relatedType reuses listType, so unfollowing an enterprise sends its id as relatedCode
        // with relatedType 7 and optype 4.
        params.put("relatedType", listType);
        params.put("optype", 4);
        postDataForEntity("http://www.api-backend.example/changedig/behav/delBehva", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The dialog is closed before the reload, which shows it again while the list is
                // refetched.
                showShortToast("关注取消成功！");

                //刷新数据
                getDataFromServer();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only failures of type 4099 show the server message; any other failure just
                // closes the dialog and leaves the list unchanged.
                if (errorType == 4099) {
                    showShortToast(message);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1, 2 and 3 come from the project, enterprise and user taps; each reloads on
        // RESULT_OK, while a cancelled return leaves the list as it is.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    getDataFromServer();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    getDataFromServer();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    getDataFromServer();
                }
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // Loads the list for the current type.
        getDataFromServer();
    }

    /**
     * Fetches the whole followed list for listType using the logged-in user's code, then replaces
     * the contents of the matching list; url is chosen per case and handed straight to
     * getDataForEntity.
     */
    private void getDataFromServer() {
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        String url = null;
        switch (listType) {
            case 1:
                url = "http://www.api-backend.example/changedig/user/focus/focusProjectList";
                getDataForEntity(url, map, new CallBack<ProjectData>() {
                    @Override
                    public void onSuccess(ProjectData data) {
                        // A null page counts as empty: the list is hidden and noDataView is shown;
                        // otherwise the page results replace the list and the adapter is notified.
                        if (data.getPage() != null) {
                            listView.setVisibility(View.VISIBLE);
                            // Removing the empty view is harmless when it is absent, and it clears
                            // the view left by an earlier empty result.
                            linearLayout.removeView(noDataView);
                            projectList.clear();
                            projectList.addAll(data.getPage().getResults());
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.setVisibility(View.GONE);
                            // Removing before adding keeps noDataView from being added twice,
                            // since adding a view that already has a parent throws.
                            linearLayout.removeView(noDataView);
                            linearLayout.addView(noDataView);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        // On failure the previous rows stay on screen and only the message is
                        // shown.
                        showShortToast(message);
                        dialog.dismiss();
                    }
                });
                break;

            case 7:
                url = "http://www.api-backend.example/changedig/user/focus/focusEnterpriseList";
                getDataForEntity(url, map, new CallBack<EnterpriseData>() {
                    @Override
                    public void onSuccess(EnterpriseData data) {
                        // Same empty-page rule as the project case, applied to the enterprise
                        // list.
                        if (data.getPage() != null) {
                            listView.setVisibility(View.VISIBLE);
                            linearLayout.removeView(noDataView);
                            enterpriseList.clear();
                            enterpriseList.addAll(data.getPage().getResults());
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.setVisibility(View.GONE);
                            linearLayout.removeView(noDataView);
                            linearLayout.addView(noDataView);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        showShortToast(message);
                        dialog.dismiss();
                    }
                });
                break;

            case 8:
                url = "http://www.api-backend.example/changedig/user/focus/focusUserList";
                getDataForEntity(url, map, new CallBack<FocusUserData>() {
                    @Override
                    public void onSuccess(FocusUserData data) {
                        // Same empty-page rule, applied to the user list.
                        if (data.getPage() != null) {
                            listView.setVisibility(View.VISIBLE);
                            linearLayout.removeView(noDataView);
                            userList.clear();
                            userList.addAll(data.getPage().getResults());
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.setVisibility(View.GONE);
                            linearLayout.removeView(noDataView);
                            linearLayout.addView(noDataView);
                        }
                        Log.e("","");
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        // Failure leaves the user list unchanged.
                        showShortToast(message);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the receiver registered in initData; a re-created view registers it again.
        getActivity().unregisterReceiver(receiver);
    }

    //广播接收者
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent.getAction()).equals("com.dravenex.kejibeidou.action.REFRESH_DATA")) {
                getDataFromServer();
            }
        }
    };
}
