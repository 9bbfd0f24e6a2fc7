/*
 * Lets the user tick experts in a list fetched from the server, then returns the chosen user codes
 * and the per-row selection flags to the caller. Selection lives in selectedStateArray, which is
 * indexed by list position and may arrive through the "stateArray" extra. count mirrors how many
 * flags are true and drives the confirm button's label. setMoreAction shows a progress dialog and
 * calls getDataFromServer, whose success callback appends the results to experts and widens the
 * flag array to match. Row and checkbox taps flip the flag for their position, and the confirm
 * button gathers the codes of flagged rows and finishes with result code 280.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.inter.SelectedCountListener;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 选择专家
 */
public class SelectExpertActivity extends BaseWithTitleActivity {
    /**
     * This is the title bar's right-hand text, used as the confirm button; its label carries the
     * number of selected experts.
     */
    @BindView(R.id.right_text_btn)
    TextView btnConfirm;
    @BindView(R.id.lv_select_expert)
    PullToRefreshListView listView;
    @BindView(R.id.include_search)
    View search;
    private int index = 1;
    private Dialog progressDialog;
    private static final int COUNT = 10;

    private List<ExpertEntity> experts;
    private CommonAdapter adapter;
    private String activityCode;
    /**
     * Holds one flag per row position, true when that row is chosen; it is read from the
     * "stateArray" extra and sent back as "selectedStateArray".
     */
    private boolean[] selectedStateArray;
    /**
     * Counts the true flags and is kept in step by every toggle, so the button label never needs a
     * recount.
     */
    private int count;
    private SelectedCountListener countChangeListener;
    private Intent intent;
    /**
     * Holds the codes of the chosen experts; it starts from the "experts" extra and is rebuilt
     * from the flags on confirm.
     */
    private ArrayList<String> expertCodes;
    @Override
    protected void initPreViewAction() {
        activityCode = getIntent().getStringExtra("activityCode");
        selectedStateArray = getIntent().getBooleanArrayExtra("stateArray");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_expert);
        ButterKnife.bind(this);
        search.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.select_expert), getString(R.string.str_confirm));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // Counting the incoming flags lets the label show earlier choices: {true,false,true} gives
        // "确定(2)", while an array with no true flag leaves the label set by setRightText.
        if (selectedStateArray!=null){
            for (int i = 0; i < selectedStateArray.length; i++) {
                if (selectedStateArray[i]){
                    count++;
                }
            }
            if (count!=0){
                btnConfirm.setText("确定("+count+")");
            }
        }
        intent = getIntent();
        expertCodes = intent.getStringArrayListExtra("experts");
        // Without the extra an empty list is used, so confirm can always clear and fill it.
        if(expertCodes == null)expertCodes = new ArrayList<>();
        experts = new ArrayList<>();
        adapter = new CommonAdapter<ExpertEntity>(mActivity, R.layout.item_list_select_expert, experts) {
            @Override
            protected void convert(ViewHolder viewHolder, final ExpertEntity item, final int position) {
                viewHolder.setText(R.id.tv_select_expert_name, item.getName());
                viewHolder.setText(R.id.tv_select_expert_introduce, item.getIntroduction());
                ImageView imgHeader = (ImageView) viewHolder.getView(R.id.img_select_expert_header);
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getHead(), imgHeader);
                final CheckBox cbSelect = (CheckBox) viewHolder.getView(R.id.cb_add_delete);

                // Row views are recycled, so each bind sets the checkbox from the stored flag
                // rather than trusting the view's previous state.
                if (selectedStateArray[position]){
                    cbSelect.setChecked(true);
                }else if (!selectedStateArray[position]){
                    cbSelect.setChecked(false);
                }else {
                    cbSelect.setChecked(false);
                }

                cbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The CheckBox toggles its own checked state on click, so this handler
                        // only flips the flag and adjusts count and the label.
                        if (selectedStateArray[position]){
                            selectedStateArray[position] = false;
                            btnConfirm.setText("确定("+(--count)+")");
                            // Once count falls to zero the number is dropped, so "确定(1)" becomes
                            // plain "确定".
                            if (count<=0){
                                btnConfirm.setText("确定");
                            }
                        }else {
                            selectedStateArray[position] = true;
                            btnConfirm.setText("确定("+(++count)+")");
                        }
                    }
                });
                // Tapping anywhere on the row acts like tapping the checkbox, but here the
                // checkbox must also be set by hand, because the row click does not toggle it.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedStateArray[position]){
                            selectedStateArray[position] = false;
                            cbSelect.setChecked(false);
                            btnConfirm.setText("确定("+(--count)+")");
                            if (count<=0){
                                btnConfirm.setText("确定");
                            }
                        }else {
                            selectedStateArray[position] = true;
                            cbSelect.setChecked(true);
                            btnConfirm.setText("确定("+(++count)+")");
                        }
                    }
                });
                // Rows whose check state is "1" or "2" are greyed out. Their checkbox is disabled
                // and the row made unclickable, and the replacement checkbox listener only keeps
                // the box unchecked and grey.
                if ("1".equals(item.getCheckState())){
                    cbSelect.setEnabled(false);
                    viewHolder.getConvertView().setClickable(false);
                    cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                    cbSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cbSelect.setChecked(false);
                            cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                        }
                    });
                }else if("2".equals(item.getCheckState())){
                    cbSelect.setEnabled(false);
                    viewHolder.getConvertView().setClickable(false);
                    cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                    cbSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cbSelect.setChecked(false);
                            cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                        }
                    });
                }else {
                    // Any other check state shows the normal selectable drawable.
                    cbSelect.setButtonDrawable(R.drawable.img_choose_selected);
                }



            }
        };
        // With pulling disabled, the whole list comes from the single request started in
        // setMoreAction.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

        });
        countChangeListener = new SelectedCountListener() {
            @Override
            public void onCountChanged() {
                int count = 0;
                for (ExpertEntity entity : experts) {
                    if (entity.isChecked()) {
                        count = count + 1;
                    }
                }
                if (count != 0) {
                    btnConfirm.setText("确定(" + count + ")");
                } else {
                    btnConfirm.setText("确定");
                }

            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void setMoreAction() {

        // The dialog is dismissed in both callbacks of getDataFromServer.
        progressDialog.show();
        getDataFromServer();
    }

    /**
     * 获取数据从服务器上面
     */
    private void getDataFromServer() {
        // The enterprise id and a role value travel in the query string as well as in the
        // parameter map.
        String url = "http://www.appserver.example/activity/Expert/Create?enterpriseCode="+ BaseApplication.getBaseApplication().getEnterprise().getId()+"&roleId=2";
        Map<String, String> map = new HashMap<String, String>();
        map.put("activityCode",activityCode);//活动code
        map.put("enterpriseCode",mApplication.getEnterprise().getId());//企业code
        map.put("Type","1");
        getDataForEntity(url, map, new CallBack<ExpertData>() {

            @Override
            public void onSuccess(ExpertData data) {
                // Results are appended, and the flag array is grown to cover them. With 3 incoming
                // flags and 5 results, Arrays.copyOf keeps the first 3 and pads two false entries.
                // An array that is already long enough is kept as it is.
                if (data.getPage().getResults()!=null){
                    experts.addAll(data.getPage().getResults());
                    if (selectedStateArray==null) {
                        selectedStateArray = new boolean[experts.size()];
                    } else if (selectedStateArray.length < experts.size()) {
                        selectedStateArray = Arrays.copyOf(selectedStateArray, experts.size());
                    }
                    adapter.notifyDataSetChanged();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                progressDialog.dismiss();
                showShortToast(errorMsg);
            }

        });
    }



    /**
     * 获取数据
     */
    private void getData(final boolean isMore) {
        if (isMore) {
            index = index + 1;
        } else {
            index = 1;
        }

        Map<String, String> map = new HashMap<>();
        map.put("activityCode",activityCode);//活动code
        map.put("enterpriseCode",mApplication.getEnterprise().getId());//企业code
        map.put("Type","1");
        getDataForEntity("http://www.appserver.example/activity/Expert/Create", map, new CallBack<ExpertData>() {
            @Override
            public void onSuccess(ExpertData data) {
                listView.onRefreshComplete();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only a successful response with a non-null list changes experts. A first load
                // replaces the list, while a further page is appended, and an empty further page
                // shows the last-page toast.
                if (data.isSuccess() && data.getExperts() != null) {
                    if (!isMore) {
                        experts.clear();
                    } else {
                        if (data.getExperts().size() == 0) {
                            showShortToast(getString(R.string.has_arrive_last_page));
                        }
                    }
                    for (int i = 0; i < data.getExperts().size(); i++) {
                        // Experts whose user code is already in expertCodes are marked checked
                        // before they are added.
                        if(expertCodes.contains(data.getExperts().get(i).getUserCode())){
                            data.getExperts().get(i).setChecked(true);
                        }
                    }
                    experts.addAll(data.getExperts());
                }
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                listView.onRefreshComplete();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only errorType 4099 produces a toast; other failures just end the refresh
                // indicator and the dialog.
                if (errorType == 4099) {
                    showShortToast(errorMsg);
                }
            }
        });
    }

    /**
     * The generated binding routes clicks on the back layout and on the confirm button here.
     */
    @Override
    @OnClick({R.id.leftlayout,R.id.right_text_btn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.leftlayout:
                finish();
                break;
            case R.id.right_text_btn:
                // Clearing first means codes for experts that were deselected do not survive into
                // the result. For example, flags {false,true} over experts A and B yield only B's
                // code.
                expertCodes.clear();
                // Position i in selectedStateArray maps to experts.get(i). Positions beyond either
                // length, or a null array, add nothing.
                for (int i = 0; selectedStateArray != null && i < selectedStateArray.length && i < experts.size(); i++) {
                    if (selectedStateArray[i]){
                        expertCodes.add(experts.get(i).getUserCode());
                    }
                }
                // The incoming intent is reused, so any other extras it carried go back to the
                // caller too.
                intent.putStringArrayListExtra("experts",expertCodes);
                intent.putExtra("selectedStateArray",selectedStateArray);
                // The result code is 280, not RESULT_OK, so the caller has to match that value.
                setResult(280,intent);
                finish();
                break;
        }
    }

}
