/*
 * Lets the user pick a province and then one of its cities from a single list, and returns both as
 * one ProvinceEntity result. The same ListView and backing list serve both levels.
 * getDataFromServer loads provinces while provinceCode is empty, and loads that province's cities
 * once a province has been tapped. onItemClick and back move between the two levels by setting or
 * clearing provinceCode and isProvince, and a city tap ends the screen with RESULT_OK.
 */
package com.dravenex.kejibeidou.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ProvinceData;
import com.dravenex.kejibeidou.entity.ProvinceEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectRegionActivity extends BaseWithTitleActivity {
    public static final String PROVINCE_RETURN = "province";
    //选择城市
    @BindView(R.id.lv_selecting_region)
    ListView lv_selecting_region;
    private Dialog progressDialog;
    /**
     * Shared by both levels, so it holds provinces or cities depending on provinceCode; the
     * adapter reads this list directly.
     */
    private List<ProvinceEntity> provinceList = new ArrayList<>();
    private CommonAdapter selectRegionAdapter;
    /**
     * Builds up the result: code and region are copied from the tapped province, and the city is
     * attached on the second tap.
     */
    ProvinceEntity province = new ProvinceEntity();

    /**
     * Empty or null means provinces are showing; a value means the cities of that province are
     * showing.
     */
    private String provinceCode;
    private boolean isProvince = true;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_region);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void setMoreAction() {
        // getDataFromServer uses the adapter and progress dialog created in initData, so it must
        // run after initData.
        getDataFromServer();
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "选择城市", "");
        progressDialog = getProgressDialog("选择城市", getString(R.string.str_load));
        // The adapter wraps provinceList itself, so later clear and addAll calls need only
        // notifyDataSetChanged to refresh the rows.
        selectRegionAdapter = new CommonAdapter<ProvinceEntity>(mActivity, R.layout.list_select_region_edit_item, provinceList) {
            @Override
            protected void convert(ViewHolder viewHolder, ProvinceEntity item, int position) {
                viewHolder.setText(R.id.txt_project_name, item.getRegion());
            }
        };
        lv_selecting_region.setAdapter(selectRegionAdapter);
    }

    private void getDataFromServer() {
        // Clearing first removes the previous level's rows while the request is in flight.
        provinceList.clear();
        selectRegionAdapter.notifyDataSetChanged();
        progressDialog.show();
        String url = "http://www.region-api.example/ucenter/region/getAllProvince";
        // map stays null for the province request; only the city request sends provinceCode as the
        // "code" parameter.
        Map<String, String> map = null;
        if (!StringUtils.isEmpty(provinceCode)) {
            map = new HashMap<>();
            map.put("code", provinceCode);
            url = "http://www.region-api.example/ucenter/region/getCityByProvinceNo";
        }
        getDataForEntity(url, map, new CallBack<ProvinceData>() {
            @Override
            public void onSuccess(ProvinceData provinceData) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (provinceData.getObj() != null) {
                    provinceList.addAll(provinceData.getObj());
                    selectRegionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only failures whose type equals 4099 show the server message; any other failure
                // just closes the dialog.
                if (errorType == 4099) {
                    showShortToast(errorMsg);
                }
            }
        });
    }

    @OnItemClick(R.id.lv_selecting_region)
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // On the first tap provinceCode is empty, so the province is remembered and the list
        // reloads with its cities.
        if (StringUtils.isEmpty(provinceCode)) {
            isProvince = false;
            ProvinceEntity provinceEntity = provinceList.get(position);
            province.setCode(provinceEntity.getCode());
            province.setRegion(provinceEntity.getRegion());
            provinceCode = provinceEntity.getCode();
            getDataFromServer();
        } else {
            ProvinceEntity cityEntity = provinceList.get(position);
            // A null entry is replaced by an empty ProvinceEntity, so the result still carries a
            // city object.
            if (cityEntity == null) {
                cityEntity = new ProvinceEntity();
            }
            province.setCity(cityEntity);

            Intent intent = new Intent();
            intent.putExtra(PROVINCE_RETURN, province);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * At the city level, back returns to the province list instead of closing; province keeps its
     * old code and region until another province is tapped.
     */
    private void back() {
        if (isProvince) {
            mActivity.finish();
        } else {
            provinceCode = null;
            isProvince = true;
            getDataFromServer();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
