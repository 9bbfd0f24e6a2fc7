/*
 * Shows one column type of the user's collected items as a list, filled from a server request and
 * drawn by a CommonAdapter over collectionList. newInstance stores the column type in the
 * arguments and initPreViewAction reads it; both the list load and the delete request send it to
 * the server. Tapping a row opens a detail screen chosen by the item's related type, and a
 * RESULT_OK return from that screen reloads the list. A long press offers a delete that reloads
 * the list on success, and one progress dialog covers each request.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.CollectionActivityData;
import com.dravenex.kejibeidou.entity.CollectionActivityEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.ProductDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ReportDetailsActivity;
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
 * 我的收藏的fragment
 */

public class MyActivityCollectionFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the column type that initPreViewAction reads
     * back.
     */
    private static final String LIST_TYPE = "list_type";
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    /**
     * The only entry in the long-press dialog. Tapping it runs the delete, since the click handler
     * ignores which entry was chosen.
     */
    private String[] items = new String[]{"删除"};
    /**
     * Created in initData, so it is null until then.
     */
    private CommonAdapter adapter;
    private LinearLayout linearLayout;
    /**
     * One progress dialog shared by the list load and the delete request.
     */
    private Dialog dialog;
    /**
     * Column type sent as ColumnType when loading and as columnType when deleting.
     */
    private int listType;
    /**
     * Backing list of the adapter. It is cleared and refilled in place, so the adapter keeps the
     * same reference.
     */
    private List<CollectionActivityEntity> collectionList = new ArrayList<>();

    //实例化当前对象的静态方法，返回对象
    public static MyActivityCollectionFragment newInstance(int type) {
        // Passing the type through arguments lets Android restore it when the fragment is
        // recreated.
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE, type);
        MyActivityCollectionFragment myCollectionFragment = new MyActivityCollectionFragment();
        myCollectionFragment.setArguments(bundle);
        return myCollectionFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected void initPreViewAction() {
        // Falls back to 0 when the arguments carry no type.
        listType = getArguments().getInt(LIST_TYPE, 0);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view.
        View rootView = inflater.inflate(R.layout.fragment_lv, null);
        ButterKnife.bind(this, rootView);
        // Kept in a field, though nothing else in this class reads it.
        linearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout_fragment_listView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // Created here so that both getDataFromServer and delCollection can show it.
        dialog = getProgressDialog("", getString(R.string.str_load));
    }

    @Override
    protected void initData() {
        // convert runs for each visible row. The user-info click listener captures that row's item
        // and is set again on every bind, so a recycled row opens the right user.
        adapter = new CommonAdapter<CollectionActivityEntity>(mContext, R.layout.item_list_my_collection, collectionList) {
            @Override
            protected void convert(ViewHolder viewHolder, final CollectionActivityEntity item, int position) {
                //标题
                viewHolder.setText(R.id.tv_title, item.getTitle());
                //用户图像
                ImageView graphics = viewHolder.getView(R.id.imageView_graphics_fragment_my_collection);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(),
                        item.getRelatedUserImg(), graphics);
                //用户名称
                viewHolder.setText(R.id.textView_userName_fragment_my_collection, item.getRelatedUserName());
                //用户信息
                viewHolder.getView(R.id.linearLayout_userInfo_item_list_collection).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getRelatedUserCode());
                        startActivity(intent);
                    }
                });
                //内容缩略图
                ImageView img = viewHolder.getView(R.id.imageView_imgUrl_fragment_my_collection);
                ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getImgUrl(), img);
            }
        };
        // Pull-to-refresh is switched off, so the list reloads only through setMoreAction, a
        // delete, or a returned detail screen.
        listView.setAdapter(adapter);
        //设置上拉、下拉模式
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        //设置空提示
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容，快去添加收藏吧");
        // The hint view appears whenever the adapter has no rows.
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setMoreAction() {
        // The first load of the list starts from here.
        getDataFromServer();
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The click position is used directly as the index into collectionList.
                CollectionActivityEntity item = collectionList.get(position);
                // Related types 0, 1 and 2 open three detail screens with request codes 1, 2 and
                // 3, which onActivityResult matches. Any other type does nothing.
                switch (item.getRelatedType()){
                    //协作
                    case 0:
                        Intent intent1 = new Intent(getActivity(), ActivityDetailActivity.class);
                        intent1.putExtra("activity_detail_code", item.getRelatedCode());
                        startActivityForResult(intent1,1);
                        break;
                    //产品
                    case 1:
                        Intent intent2 = new Intent(getActivity(), ProductDetailsActivity.class);
                        intent2.putExtra("project_detail_code", item.getRelatedCode());
                        startActivityForResult(intent2,2);
                        break;
                    //动态
                    case 2:
                        Intent intent3 = new Intent(getActivity(), ReportDetailsActivity.class);
                        intent3.putExtra("report_detail_code", item.getRelatedCode());
                        startActivityForResult(intent3,3);
                        break;
                }
            }
        });
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is final, so the dialog's click deletes the item that was long-pressed.
                new AlertDialog.Builder(mContext, 3).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delCollection(collectionList.get(position).getRelatedCode());
                    }
                }).create().show();
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * Posts a delete for the given related code with the logged-in user's code and this fragment's
     * column type; operationType 0 marks the delete. On success the list is reloaded from the
     * server.
     */
    private void delCollection(String code){
        dialog.show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", code);
        params.put("columnType", listType);
        params.put("operationType", 0);// 0删除
        postDataForEntity("http://www.app.example/activity/ActivityInfo/Operation", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // Checked so the dialog is dismissed only while it is still showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showShortToast(getString(R.string.str_cancel_collection));
                // Reloads the list instead of removing the row locally, so the list matches the
                // server.
                getDataFromServer();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only errorType 4099 shows the server message. For any other error the dialog
                // closes without a toast.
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
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code reloads the list only on RESULT_OK. A cancelled return leaves the list
        // as it is.
        switch (requestCode) {
            case 1:
                if(resultCode==Activity.RESULT_OK){
                    //协作收藏列表
                    getDataFromServer();
                }
                break;
            case 2:
                if(resultCode==Activity.RESULT_OK){
                    //产品收藏列表
                    getDataFromServer();
                }
                break;
            case 3:
                if(resultCode==Activity.RESULT_OK){
                    //动态收藏列表
                    getDataFromServer();
                }
                break;
        }
    }

    /**
     * Always asks for page 1 with a page step of 10. The dialog is dismissed on both success and
     * failure.
     */
    private void getDataFromServer() {
        dialog.show();
        String url = "http://www.app.example/activity/Collection/Applist";
        Map<String, Object> map = new HashMap<>();
        map.put("ColumnType", listType);
        map.put("pageIndex", "1");
        map.put("pageStep", "10");

        postDataForEntity(url, map, new CallBack<CollectionActivityData>() {

            @Override
            public void onSuccess(CollectionActivityData data) {
                // A null page leaves the previous rows in place, but the dialog is still
                // dismissed.
                if (data.getPage() != null) {
                    collectionList.clear();
                    // Clearing before addAll replaces the rows instead of appending a second copy.
                    collectionList.addAll(data.getPage().getResults());
                    //拿到数据设置数据
                    adapter.notifyDataSetChanged();
                }
                //隐藏dialog
                dialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                //加载失败提示信息
                showShortToast(message);
                //隐藏dialog
                dialog.dismiss();
            }
        });
    }

}
