/*
 * Lists the logged-in user's organizations and passes the chosen one to the next step named by the
 * action extra. setMoreAction fetches the groups with a GET request. filtrationMeRela copies them
 * into csws, keeping only admin groups for add_staff and all groups otherwise, and the adapter
 * renders csws directly. A tap under create_chat opens SelectGroupPictureActivity. Under add_staff
 * it opens EmployeeAddActivity for a result, and a RESULT_OK from that screen is passed back to
 * this screen's caller.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookData;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookEntity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanySelectActivit extends BaseWithTitleActivity {
    private static String TAG=CompanySelectActivit.class.getSimpleName();

    @BindView(R.id.lv_activity_company_select_list)
    ListView mLvCompanySelectList;
    private CommonAdapter<AddressBookHomeMyBookEntity> commonAdapter;
    /**
     * Backing list shared with commonAdapter. It is filled in place so the adapter shows new items
     * after notifyDataSetChanged; assigning a new list here would leave the adapter on the old
     * one.
     */
    List<AddressBookHomeMyBookEntity> csws = new ArrayList<>();
    /**
     * create_chat and add_staff each select a branch. Null or any other value lists every group,
     * but then item taps do nothing.
     */
    private String actionStr = null;

    /**
     * Request code for EmployeeAddActivity, checked in onActivityResult.
     */
    private final int STATR_ACTIVITY = 10;
    private Dialog progressDialog;//进度条
    /**
     * Bundle keys for the chosen group: GROUP_USER_ID holds the group's id and GROUP_NAME holds
     * its name.
     */
    public static String GROUP_USER_ID = "groupUsersId";
    public static String GROUP_NAME = "groupName";

    @Override
    protected void initPreViewAction() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            actionStr = bundle.getString("action");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_select);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        progressDialog = getProgressDialog(getString(R.string.str_emcc_employee_select_title), getString(R.string.str_load));
        setRightText(R.drawable.back, getString(R.string.str_emcc_employee_select_title), "");
        commonAdapter = new CommonAdapter<AddressBookHomeMyBookEntity>(mActivity, R.layout.item_activity_company_select_list, csws) {
            @Override
            protected void convert(ViewHolder viewHolder, AddressBookHomeMyBookEntity item, int position) {
                viewHolder.setText(R.id.tv_company_select_name, item.getName());
                ImageView imageView = viewHolder.getView(R.id.tv_company_select_img);
                // A null head falls back to the bundled default group image; an empty string still
                // goes to the URL loader.
                if (item.getHead() != null) {
                    ImageLoader.getInstance().display(mActivity, item.getHead(), imageView);
                } else {
                    ImageLoader.getInstance().display(mActivity, R.drawable.img_group_default_header, imageView);
                }
            }
        };
        mLvCompanySelectList.setAdapter(commonAdapter);

    }

    @Override
    protected void setListener() {
        mLvCompanySelectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes csws, the same list the adapter shows, so it picks the tapped
                // row.
                bundle.putString(GROUP_USER_ID, csws.get(position).getId());
                if ("create_chat".equals(actionStr)) {//创建群组
                    bundle.putString(GROUP_NAME, csws.get(position).getName());//groupName
                    // group_type 1 is added only on the create_chat path.
                    bundle.putInt("group_type", 1);
                    startActivity(SelectGroupPictureActivity.class, bundle);//创建选择群组图片页面
                } else if ("add_staff".equals(actionStr)) {//增加员工
                    startActivityForResult(EmployeeAddActivity.class, bundle, STATR_ACTIVITY);
                }
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Starts the load each time setMoreAction runs, and the results are appended to csws.
        getGroupsByUser();
    }

    /**
     * Appends rather than replaces. For example, with three groups of which one has isAdmin true,
     * add_staff adds one entry and any other action adds all three.
     */
    private void filtrationMeRela(List<AddressBookHomeMyBookEntity> adds) {
        if ("add_staff".equals(actionStr)) {//添加员工
            for (AddressBookHomeMyBookEntity book : adds) {
                if (book.isAdmin())
                    csws.add(book);
            }
        } else {//创建群组
            csws.addAll(adds);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code STATR_ACTIVITY closes this screen, passing RESULT_OK
        // on. Any other result leaves the list open.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case STATR_ACTIVITY:
                        setResult(RESULT_OK);
                        mActivity.finish();
                        break;
                    default:
                        break;
                }
        }
    }

    private void getGroupsByUser(){
        progressDialog.show();
        String url="http://www.appserver.example/ucenter/exgroup/getAllGroupsByUser";
        Map<String, String> map=new HashMap<>();
        map.put("userCode",mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<AddressBookHomeMyBookData>() {
            @Override
            public void onSuccess(AddressBookHomeMyBookData data) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // A failed response or a null group list leaves the list unchanged and shows no
                // message.
                if (data!=null&&data.isSuccess()){
                    if (data.getGroupBaseList()!=null){
                        filtrationMeRela(data.getGroupBaseList());
                        commonAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Only error type 4099 shows the message; other failures just close the progress
                // dialog.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }
}
