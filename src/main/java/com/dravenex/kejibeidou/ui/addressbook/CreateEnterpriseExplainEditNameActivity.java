/*
 * Collects an enterprise name, creates the enterprise on the server, then requests a default
 * channel for it, and only after both succeed opens CreateEnterpriseAccomplishActivity with the
 * enterprise in a Bundle. A tap on the right title button checks for an empty name and then calls
 * createGroup, whose success callback calls addDefaultChannel. The group field and progressDialog
 * are shared by both requests: createGroup shows the dialog, and each failure callback and the
 * channel success callback hide it. Back and the left title button share one rule, which asks for
 * confirmation only when text has been typed.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailData;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.TextEditView;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建企业填写名字
 * 下一个页面是{@link CreateEnterpriseAccomplishActivity}
 */
public class CreateEnterpriseExplainEditNameActivity extends
        BaseWithTitleActivity {


    /**
     * Created once in initData and reused for every attempt, so repeated taps on finish show the
     * same dialog.
     */
    private Dialog progressDialog;
    private EmccAlertDialog alert = null;
    /**
     * Null until the create request succeeds; once set it is serialized into the Bundle for the
     * next page and makes createGroup skip the create request.
     */
    private AddressBookGroupDetailEntity group;

    private TextEditView textEditView;
    /**
     * Bundle key under which the created enterprise reaches CreateEnterpriseAccomplishActivity.
     */
    public final static String GROUP = "group";

    /**
     * Filled by ButterKnife in initViews; initData adds the text editor into it, so initData
     * depends on that bind having run.
     */
    @BindView(R.id.ll_activity_text_edt)
    LinearLayout linearLayout;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_create_enterprise_explain_edit_name);
        // Binding must follow setContentView so that the ll_activity_text_edt view already exists
        // in the layout.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back,
                getString(R.string.str_address_book_create_company),
                getString(R.string.str_finish));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        //初始化弹框
        alert = new EmccAlertDialog(mActivity).builder();
        // The confirm button discards the typed name by finishing; the cancel listener is empty.
        alert.setMsg(getString(R.string.str_emcc_company_manage_company_create_title))
                .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        textEditView = new TextEditView(mActivity);
        textEditView.setContentHint(getString(R.string.str_input_create_company_name));
        textEditView.setTextNum(30);
        // The editor is built in code rather than in the layout, so its root view has to be
        // attached to the bound container by hand.
        linearLayout.addView(textEditView.getmRootView());
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                back();
                break;
            case R.id.rightlayout:
                // A blank field only shows the hint text as a toast and sends no request.
                if (StringUtils.isEmpty(textEditView.getEtContent())) {
                    showShortToast(getString(R.string.str_input_create_company_name));
                } else {
                    createGroup(textEditView.getEtContent());
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same confirmation rule as the left title button.
        back();
    }
    /**
     * 返回
     */
    private void back() {
        // Typed text triggers the discard prompt; with an empty field the page closes at once.
        if (!StringUtils.isEmpty(textEditView.getEtContent())) {
            alert.show();
        } else {
            finish();
        }
    }

    /**
     * 创建企业的方法
     */
    private void createGroup(String groupName) {
        progressDialog.show();
        // A non-null group means an earlier create call succeeded, so only the channel step is
        // requested.
        if (group != null) {
            addDefaultChannel(group.getId());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", groupName);
        // The operator is the logged-in user's code, read from the application object for each
        // request.
        map.put("operator", mApplication.getLoginUser().getCode());
        postObjectForEntity("http://www.server.example/ucenter/ent/create", map,
                new CallBack<AddressBookGroupDetailData>() {
                    @Override
                    public void onSuccess(AddressBookGroupDetailData data) {
                        //发广播通知企业已创建
                        sendBroadcast(new Intent(
                                "com.cynora.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE"));
                        // The group is stored before the channel call, so a later retry can reuse
                        // its id; if the response has no enterprise, no channel request is made.
                        group = data.getEnterprise();
                        if (group != null) {
                            addDefaultChannel(group.getId());
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        showShortToast(message);
                        if(progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 创建默认频道
     */
    public void addDefaultChannel(String enterpriseCode){
        Map<String, Object> map = new HashMap<>();
        map.put("enterpriseCode", enterpriseCode);
        // The enterprise's id, passed in by createGroup, is sent as enterpriseCode.
        postDataForEntity("http://www.server.example/changedig/news/groupChannel/addDefaultChannel ", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                Bundle bundle = new Bundle();
                // The Bundle carries the group field, which the create request set earlier.
                bundle.putSerializable(GROUP,group);
                startActivity(CreateEnterpriseAccomplishActivity.class,bundle);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // A channel failure hides the dialog and shows the message. The enterprise already
                // exists, so finishing again only retries the channel.
                showShortToast(message);
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }
}
