/*
 * Shows one address-book group member for editing: the name field holds a remark, the phone is
 * greyed and disabled, and the button deletes the member after a confirmation. initData reads the
 * BookGroupUserEntity from the bookGroupUser extra and builds the progress dialog and confirmation
 * alert, and setMoreAction fills the fields from that entity. Saving goes through verify to
 * saveEmployee, and the alert's confirm button calls deleteEmployee; both post to the server and,
 * on success, return RESULT_OK and close. A manageState of 1 greys the delete button and keeps the
 * alert from opening.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.TextCommonItemView;

import java.util.HashMap;
import java.util.Map;

public class EmployeeEditActivity extends BaseWithTitleActivity {

    private static String TAG = EmployeeEditActivity.class.getSimpleName();

    @BindView(R.id.tiv_emcc_employee_edit_name)
    TextCommonItemView tivEmccEmployeeEditName;
    @BindView(R.id.tiv_emcc_employee_edit_phone)
    TextCommonItemView tivEmccEmployeeEditPhone;
    @BindView(R.id.btn_click_handle)
    Button btnSave;

    /**
     * Built once in initAlert and only shown from onClick.
     */
    private EmccAlertDialog alert = null;
    private Dialog progressDialog;
    /**
     * Null when the intent has no extras, in which case initEmployeeInfo shows only an error
     * toast.
     */
    private BookGroupUserEntity userEntity;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_employee_edit);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userEntity = (BookGroupUserEntity) bundle.getSerializable("bookGroupUser");
        }

        setRightText(R.drawable.back, getString(R.string.str_emcc_company_edit_staff), getString(R.string.str_save));
        btnSave.setText(getString(R.string.str_emcc_employee_edit_detele));
        // Grey text marks the phone as read-only; initEmployeeInfo also disables the field.
        tivEmccEmployeeEditPhone.getEditText().setTextColor(getResources().getColor(R.color.color_font_gray_a7));
        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_edit_staff),
                getString(R.string.str_load));

        // The alert is built here, before any click can call alert.show().
        initAlert();

    }

    @Override
    protected void setMoreAction() {
        // Fills the fields from userEntity, which initData reads from the intent.
        initEmployeeInfo();

    }

    /**
     * 初始化dialog
     */
    private void initAlert() {
        alert = new EmccAlertDialog(mActivity).builder();
        alert.setMsg(getString(R.string
                .str_emcc_employee_edit_detele_alert)).setPositiveButton
                (getString(R.string
                                .str_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm starts the delete request; the negative button's handler
                                // does nothing itself.
                                deleteEmployee();

                            }
                        }).setNegativeButton(getString(R.string.str_cancel), new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 初始化信息
     */
    public void initEmployeeInfo() {
        if (userEntity != null) {
            // The login name fills the phone field. The name field prefers the remark and falls
            // back to the member's name, so an empty remark shows the name and a saved remark
            // shows the remark.
            tivEmccEmployeeEditPhone.setText(userEntity.getLoginName());
            tivEmccEmployeeEditName.setText(StringUtils.isEmpty
                    (userEntity.getRemark())
                    ? userEntity.getName() : userEntity.getRemark());

            // 保护原电话
            tivEmccEmployeeEditPhone.setEnabledNot(false);

            // manageState 1 greys the button, and onClick checks the same value so the delete
            // alert never opens for that member.
            if (1 == userEntity.getManageState()) {
                btnSave.setBackgroundColor(getResources().getColor(R.color
                        .color_font_gray_a8));
            }
        } else {
            showShortToast(R.string.str_error);
        }
    }

    /**
     * 验证填写的名字
     */
    private void verify() {
        String name = tivEmccEmployeeEditName.getText();

        // Only an empty name is rejected; any other text is saved as the remark.
        if (StringUtils.isEmpty(name)) {
            showShortToast(R.string.str_emcc_employee_add);
        } else {
            saveEmployee(name);
        }
    }

    /**
     * 保存员工
     */
    private void saveEmployee(String userRemark) {
        progressDialog.show();
        String url = "http://www.app.example/ucenter/exuser/setUserRemark";
        Map<String, String> params = new HashMap<>();
        // The remark is stored for this member in this group, keyed by the code and group id from
        // userEntity.
        params.put("userCode", userEntity.getCode());
        params.put("groupId", userEntity.getGroupId());
        params.put("remark", userRemark);
        postObjectForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showShortToast(data.getMsg());
                setResult(RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onFailure(Exception e, String msg, int customState) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The message is shown only for customState 4099; any other failure just closes
                // the dialog.
                if (customState == 4099) {
                    showShortToast(msg);
                }
            }
        });

    }

    /**
     * 删除员工
     */
    private void deleteEmployee() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("groupId", userEntity.getGroupId());
        params.put("userCode", userEntity.getCode());
        // exitType is always sent as "2" together with the group id and member code.
        params.put("exitType", "2");

        postObjectForEntity("http://www.app.example/ucenter/exuser/exitGroup", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showShortToast(data.getMsg());
                // On success the caller gets RESULT_OK and the screen closes.
                setResult(RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onFailure(Exception e, String msg, int customState) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (customState == 4099) {
                    showShortToast(msg);
                }
            }
        });
    }

    @OnClick(R.id.btn_click_handle)
    @Override
    public void onClick(View v) {
        // The rightlayout case saves the remark. The button case opens the confirmation only when
        // manageState is not 1, so deletion always has to pass through the alert.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:// 保存
                verify();
                break;
            case R.id.btn_click_handle:// 删除
                if (1 != userEntity.getManageState()) {
                    alert.show();
                }
                break;
        }
    }
}
