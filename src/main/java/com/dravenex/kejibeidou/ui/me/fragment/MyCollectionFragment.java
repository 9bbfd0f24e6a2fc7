/*
 * Shows the logged-in user's collected items of one list type (1, 2 or 3, fixed by the creation
 * argument) in a list that has pull gestures turned off. getDataFromServer fills collectionList,
 * which backs the adapter, and it runs from setMoreAction, after a paper or patent detail screen
 * returns RESULT_OK, and after a delete succeeds. A tap opens a detail screen for related types 2
 * and 3. A long press offers a single delete action that posts the removal and then reloads. The
 * load and the delete share one progress dialog, which initViews must create before either one
 * runs.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.CollectionData;
import com.dravenex.kejibeidou.entity.CollectionEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.CheckDetailsShowActivity;
import com.dravenex.kejibeidou.ui.application.PaperDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PatentDetailsActivity;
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
import java.util.Map;

/**
 * Description: 我的收藏 文章、论文、专利
 */

public class MyCollectionFragment extends BaseFragment {

    /**
     * Bundle key that newInstance writes and initPreViewAction reads back.
     */
    private static final String LIST_TYPE = "list_type";
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    /**
     * Selects which relatedType the list request sends: 1, 2 or 3. It falls back to 1 when the
     * argument is absent.
     */
    private int listType;
    private CommonAdapter adapter;
    /**
     * Progress dialog shared by getDataFromServer and delCollection. Both call show() on it
     * without a null check.
     */
    private Dialog dialog;
    /**
     * Entries of the long-press menu. Because there is only one entry, the click handler ignores
     * the which index.
     */
    private String[] items = {"删除"};
    private NoDataView noDataView;
    /**
     * Backing list handed to the adapter once. Loads clear and refill this same instance so the
     * adapter keeps seeing it.
     */
    private List<CollectionEntity> collectionList = new ArrayList<>();

    /**
     * Puts the type in the arguments bundle rather than a field, so the value is still readable
     * from getArguments after the system recreates the fragment.
     */
    public static MyCollectionFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE, type);
        MyCollectionFragment myCollectionFragment = new MyCollectionFragment();
        myCollectionFragment.setArguments(bundle);
        return myCollectionFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    /**
     * getArguments is dereferenced directly, so the fragment must be built through newInstance or
     * otherwise given arguments.
     */
    @Override
    protected void initPreViewAction() {
        Bundle bundle = getArguments();
        listType = bundle.getInt(LIST_TYPE, 1);
    }

    /**
     * Inflates without a parent and binds listView through ButterKnife before the view is
     * returned.
     */
    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lv, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    protected void initViews(View view) {
        dialog = getProgressDialog("", getString(R.string.str_load));
    }


    @Override
    protected void initData() {
        // Each row binding sets the title from the item name, loads the avatar and cover images,
        // and sets the user name. It also reattaches the user-block click listener, because
        // recycled rows must point at their current item.
        adapter = new CommonAdapter<CollectionEntity>(mContext, R.layout.item_list_my_collection, collectionList) {
            @Override
            protected void convert(ViewHolder viewHolder, final CollectionEntity item, int position) {
                viewHolder.setText(R.id.tv_title, item.getName());
                ImageView graphics = viewHolder.getView(R.id.imageView_graphics_fragment_my_collection);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), graphics);
                viewHolder.getView(R.id.linearLayout_userInfo_item_list_collection).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the collector's home page keyed by the user code of the item
                        // captured for this row.
                        Intent intent = new Intent(mContext, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });
                ImageView img = viewHolder.getView(R.id.imageView_imgUrl_fragment_my_collection);
                ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getImgUrl(), img);
                viewHolder.setText(R.id.textView_userName_fragment_my_collection, item.getUserName());
            }
        };
        listView.setAdapter(adapter);
        noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容，快去添加收藏吧");
        noDataView.setButtonVisibility(View.GONE);
        // Shows the hint view with its button hidden whenever collectionList is empty.
        listView.setEmptyView(noDataView);
        // Pull gestures are off, so the list changes only through setMoreAction, onActivityResult
        // or a delete.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Request code 1 comes from the paper detail screen and 2 from the patent detail screen, both
     * started in setListener. Only RESULT_OK triggers a reload; any other result keeps the current
     * list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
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
        }
    }

    @Override
    protected void setMoreAction() {
        // Each call requests the whole list again. No page parameter is sent.
        getDataFromServer();
    }

    @Override
    public void setFragmentExtraAction() {

    }


    @Override
    protected void setListener() {
        // Only related types 2 and 3 react to a tap. Any other type falls through the switch and
        // does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CollectionEntity item = collectionList.get(position);
                Intent intent;
                switch (item.getRelatedType()) {
                    case 2:
                        // A check state of 2 opens the real detail screen with the item code and
                        // waits for a result. Any other state opens CheckDetailsShowActivity with
                        // just a title. For example, a type 3 item with check state 1 opens it
                        // with nameKey set to the patent-detail title.
                        if (2 == item.getCheckState()) {
                            intent = new Intent(getActivity(), PaperDetailsActivity.class);
                            intent.putExtra("paper_detail_code", item.getCode());
                            startActivityForResult(intent, 1);
                        } else {
                            intent = new Intent(mContext, CheckDetailsShowActivity.class);
                            intent.putExtra("nameKey", "论文详情");
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (2 == item.getCheckState()) {
                            intent = new Intent(getActivity(), PatentDetailsActivity.class);
                            intent.putExtra("patent_detail_code", item.getCode());  //专利详情code
                            startActivityForResult(intent, 2);
                        } else {
                            intent = new Intent(mContext, CheckDetailsShowActivity.class);
                            intent.putExtra("nameKey", "专利详情");
                            startActivity(intent);
                        }
                        break;
                }

            }
        });
        // The long-press listener goes on the inner ListView returned by getRefreshableView.
        // Returning true consumes the press so the item click does not also fire.
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is read from collectionList when the menu entry is
                                // chosen, using the position captured at the long press.
                                delCollection(collectionList.get(position).getCode());
                            }
                        })
                        .create()
                        .show();
                return true;
            }
        });
    }

    /**
     * Posts userCode, relatedCode and optype 2, adding relatedType only for list types 2 and 3. On
     * success it dismisses the dialog, shows a toast and reloads the list. On failure only error
     * type 4099 shows the server message, and the dialog is dismissed either way.
     */
    private void delCollection(String code) {
        dialog.show();
        HashMap<String, Object> params = new HashMap<>();
        // Requires a logged-in user, because getLoginUser() is dereferenced without a check.
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", code);
        params.put("optype", 2);
        if (listType == 2) {
            params.put("relatedType", 2);
        } else if (listType == 3) {
            params.put("relatedType", 3);
        }

        postDataForEntity("http://www.server.example/changedig/behav/delBehva", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showShortToast(getString(R.string.str_cancel_collection));
                getDataFromServer();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (errorType == 4099) {
                    showShortToast(message);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void getDataFromServer() {
        dialog.show();
        String url = "http://www.server.example/changedig/user/collect/collectList";
        Map<String, String> map = new HashMap<>();
        // Sends the user code plus the relatedType that matches listType. For example, listType 2
        // sends relatedType "2".
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        if (listType == 1) {
            map.put("relatedType", "1");  //文章
        } else if (listType == 2) {
            map.put("relatedType", "2"); //论文
        } else if (listType == 3) {
            map.put("relatedType", "3");  //专利
        }
        getDataForEntity(url, map, new CallBack<CollectionData>() {
            @Override
            public void onSuccess(CollectionData data) {
                // The list is cleared before the null checks, so a response without a page or
                // results leaves it empty and the empty view appears.
                collectionList.clear();
                if (data != null && data.getPage() != null && data.getPage().getResults() != null)
                    collectionList.addAll(data.getPage().getResults());
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the previous list stays on screen and the server message is shown.
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }

}
