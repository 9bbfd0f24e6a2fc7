/*
 * Shows up to 20 system experts in a grid, with a header item that opens AllExpertsActivity.
 * getData requests the expert list with isAsc set to "0" and copies at most the first 20 into the
 * shared datas list. It then refreshes the adapter, which fills in the name, introduction and
 * avatar for each cell. Tapping a cell opens MyHomePageActivity for that expert's user code.
 * setFragmentExtraAction starts the load, and listLoadFinish ends it on both success and failure.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.ui.application.AllExpertsActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.ScrollGridView;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenCreationSpecialistFragment extends BaseFragment {
    private static String TAG = OpenCreationSpecialistFragment.class.getSimpleName();
    @BindView(R.id.gv_specialist)
    ScrollGridView gvSpecialist;
    @BindView(R.id.sciv_recommend_click_head_emcc)
    SelectCommonItemView scivRecommendClickHeadmcc;
    @BindView(R.id.ndv_no_data_view)
    NoDataView ndvNoDataView;
    private CommonAdapter adapter;
    private Dialog progressDialog;
    /**
     * Backing list shared with the adapter; getData clears and refills this same instance.
     */
    List<ExpertEntity> datas = new ArrayList<>();

    @Override
    public void onAttach(Activity _activity) {
        super.onAttach(_activity);
        // Stored as mContext, which initData passes to the adapter.
        this.mContext = _activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_creation_specialist, null);
        // Binding fills the grid, header and no-data fields and routes header clicks to onClick,
        // so it must run before initData touches those fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View _rootView) {

    }

    @Override
    protected void initData() {
        // The dialog is built here, so a getData call before initData would show nothing, because
        // getData shows the dialog only when it is non-null.
        progressDialog = getProgressDialog(getString(R.string.open_creation), getString(R.string.str_load));

        adapter = new CommonAdapter<ExpertEntity>(mContext, R.layout.item_gridwiew_specialist, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, ExpertEntity item, int position) {
                /*专家*/
                viewHolder.setText(R.id.tv_user_name, item.getName());

                /*介绍*/
                viewHolder.setText(R.id.tv_user_introduce, item.getIntroduction());

                /*头像*/
                ImageView head = viewHolder.getView(R.id.iv_head_icon);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getHead(), head);

            }
        };

        gvSpecialist.setAdapter(adapter);
        ndvNoDataView.setHintText("暂时没有专家");
        // The grid shows ndvNoDataView while the adapter has no experts.
        gvSpecialist.setEmptyView(ndvNoDataView);

    }

    @Override
    public void setMoreAction() {

    }

    @Override
    public void setFragmentExtraAction() {
        // Starts the expert load.
        getData();
    }

    @Override
    protected void setListener() {
        gvSpecialist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // No header views are added to this grid, so position indexes datas directly.
                Intent intent2 = new Intent(mContext, MyHomePageActivity.class);
                intent2.putExtra("user_code", datas.get(position).getUserCode());
                startActivity(intent2);

            }
        });
    }

    /**
     * Only the header id is handled here; super.onClick runs first so the base fragment's own
     * click handling still applies.
     */
    @OnClick(R.id.sciv_recommend_click_head_emcc)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sciv_recommend_click_head_emcc:
                startActivity(AllExpertsActivity.class);
                break;
        }
    }

    /**
     * 获取专家数据，最多显示20条
     */
    private void getData() {
        if (progressDialog != null)
            progressDialog.show();
        String url = "http://www.service.example/ucenter/expert/getSystemExpert";
        Map<String, String> map = new HashMap<>();
        map.put("isAsc", "0");

        getDataForEntity(url, map, new CallBack<ExpertData>() {
            @Override
            public void onSuccess(ExpertData data) {
                // If experts is null, the old rows stay in place, but the adapter is still
                // notified.
                if (data.getExperts() != null) {
                    List<ExpertEntity> l = data.getExperts();
                    datas.clear();
                    // Copies at most 20 entries: a list of 35 experts gives the first 20, and a
                    // list of 7 gives all 7.
                    for (int i = 0; i < l.size() && i < 20; i++) {
                        datas.add(l.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Only errorType 4099 shows the message as a toast.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * 加载数据完成的操作
     */
    private void listLoadFinish() {
        // Dismisses the dialog and drops the reference, so later getData calls show no dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
