/*
 * Lets the user add one member to an address-book group, either by typing a name and mobile number
 * or by picking someone through ContactsSelectActivity. initViews inflates and binds the layout,
 * initData reads the group id from the launching intent, and both save buttons go through verify.
 * verify checks the name and phone, then uses isChengDig to choose between addUserByCode, which
 * sends the picked user's code, and addUserByNamePhone, which sends the typed name and number.
 * userCode and isChengDig are shared state: onActivityResult sets them, and a successful
 * add-and-continue by code clears them.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.request.AddGroupUserEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.VerificationUtils;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.cynora.thinkchatsdk.entity.TCUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeAddActivity extends BaseWithTitleActivity {

    private static String TAG = EmployeeAddActivity.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; replies with
     * any other request code are ignored there.
     */
    private final int SELECT_TAG = 0x0a;
    @BindView(R.id.et_layout_text_common_name)
    EditText etLayoutTextCommonName;
    @BindView(R.id.ctiv_layout_text_common_phone)
    TextCommonItemView ctivLayoutTextCommonPhone;
    @BindView(R.id.btn_click_handle)
    Button btnSave;
    @BindView(R.id.iv_activity_cmployee_add_image)
    ImageView ivActivityCmployeeAddImage;

    private Dialog progressDialog;
    private String userCode;
    /**
     * True when the form holds a picked app user or group member with userCode set, so verify
     * sends the code instead of the typed name and phone; picking a phone-book contact sets it
     * back to false.
     */
    private boolean isChengDig = false;

    /**
     * 通讯录组id
     */
    private String groupUsersId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_employee_add);
        // Binding has to follow setContentView so the annotated fields find their views in the
        // inflated layout.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        // The group id comes from the GROUP_USER_ID extra defined on CompanySelectActivit; without
        // extras it stays null and is sent as null in both add requests.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupUsersId = bundle.getString(CompanySelectActivit.GROUP_USER_ID);
        }

        progressDialog = getProgressDialog(getString(R.string.str_emcc_company_manage_add),
                getString(R.string.str_load));
        setRightText(R.drawable.back, getString(R.string.str_emcc_company_manage_add), getString(R.string.str_save));

        btnSave.setText(getString(R.string.str_emcc_company_manage_save_add));
        // The phone input type brings up the phone keypad for the number field.
        ctivLayoutTextCommonPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick({R.id.btn_click_handle, R.id.iv_activity_cmployee_add_image})
    public void onClick(View v) {
        // Superclass handling runs first, then the cases split the two save paths: verify(true)
        // closes the screen after a successful add, while verify(false) keeps it open and clears
        // the form for the next entry.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:// 保存
                verify(true);
                break;
            case R.id.btn_click_handle:// 保存并再创建
                verify(false);
                break;
            case R.id.iv_activity_cmployee_add_image:// 从通讯录选择
                startActivityForResult(
                        ContactsSelectActivity.class,
                        SELECT_TAG);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are read; the select_TYPE extra says what kind of object the
        // picker returned, and an unknown type leaves the form untouched.
        if (resultCode == RESULT_OK) {
            String type = data.getStringExtra("select_TYPE");
            switch (requestCode) {
                case SELECT_TAG:// 从通讯录选择
                    if ("book".equals(type)) {
                        SystemAddressBookEntity entity = (SystemAddressBookEntity) data.getSerializableExtra("book");
                        // A phone-book contact has no user code, so saving adds by name and
                        // number.
                        isChengDig = false;
                        etLayoutTextCommonName.setText(entity.getBookName());
                        ctivLayoutTextCommonPhone.setText(StringUtils.replaceBlank(entity.getBookPhoneNumber()));
                    } else if ("user".equals(type)) {
                        TCUserEntity tcUserEntity = (TCUserEntity) data.getSerializableExtra("user");
                        // A picked app user keeps its uid in userCode and sets isChengDig, so
                        // saving adds by code; the name and phone are only displayed but must
                        // still pass verify.
                        userCode = tcUserEntity.getUid();
                        isChengDig = true;
                        etLayoutTextCommonName.setText(tcUserEntity.getNickname());
                        ctivLayoutTextCommonPhone.setText(StringUtils.replaceBlank(tcUserEntity.getPhone()));
                    } else if ("group".equals(type)) {
                        TCUser groupUser = (TCUser) data.getSerializableExtra("groupUser");
                        userCode = groupUser.getUid();
                        isChengDig = true;
                        etLayoutTextCommonName.setText(groupUser.getName());
                        // The group member's mobile is shown as-is, without the
                        // StringUtils.replaceBlank step used for the other two types.
                        ctivLayoutTextCommonPhone.setText(groupUser.getMobile());
                    }


                    break;
            }
        }
    }

    /**
     * 根据名字和电话添加成员至通讯录
     */
    private void addUserByNamePhone(String userName, String userPhone, final boolean isClose) {
        // The dialog is shown before the request and dismissed in both callbacks.
        progressDialog.show();
        AddGroupUserEntity entityMain = new AddGroupUserEntity();
        // The request body wraps one ApplylistEntity in the applylist list; the phone goes in the
        // token field and the logged-in user's code in userCode.
        AddGroupUserEntity.ApplylistEntity entity = new AddGroupUserEntity.ApplylistEntity();
        entity.setGroupId(groupUsersId);
        entity.setName(userName);
        entity.setToken(userPhone);
        entity.setUserCode(mApplication.getLoginUser().getCode());
        List<AddGroupUserEntity.ApplylistEntity> total = new ArrayList<>();
        total.add(entity);
        entityMain.setApplylist(total);
        postObjectForEntity("http://www.app.example/ucenter/exuser/addGroupUserByMobile", entityMain, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The server message is shown in both branches; with isClose the caller gets
                // RESULT_OK and the screen finishes, otherwise both fields are emptied for another
                // entry.
                showShortToast(data.getMsg());
                if (isClose) {
                    setResult(RESULT_OK);
                    mActivity.finish();
                } else {
                    etLayoutTextCommonName.setText("");
                    ctivLayoutTextCommonPhone.setText("");
                }
            }

            @Override
            public void onFailure(Exception e, String msg, int customState) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Every failure message is shown here, unlike addUserByCode, which shows it only
                // for customState 4099.
                showShortToast(msg);
            }
        });
    }

    /**
     * Adds the picked user to the group by sending userCode as userCodes together with the
     * groupId; the name and phone shown on screen are not sent.
     */
    private void addUserByCode(final boolean isClose) {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("userCodes", userCode);
        params.put("groupId", groupUsersId);
        postObjectForEntity("http://www.app.example/ucenter/exuser/addGroupUserDirectly", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                showShortToast(data.getMsg());
                if (isClose) {
                    setResult(RESULT_OK);
                    mActivity.finish();
                } else {
                    // Clearing userCode and isChengDig makes the next entry take the
                    // name-and-phone path until another user is picked.
                    userCode = null;
                    isChengDig = false;
                    etLayoutTextCommonName.setText("");
                    ctivLayoutTextCommonPhone.setText("");
                }
            }

            @Override
            public void onFailure(Exception e, String msg, int customState) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Only failures with customState 4099 show the message; any other failure just
                // closes the dialog.
                if (customState == 4099) {
                    showShortToast(msg);
                }
            }
        });
    }

    /**
     * 验证填写的内容
     */
    private void verify(boolean isClose) {
        String name = etLayoutTextCommonName.getText().toString();
        String phone = ctivLayoutTextCommonPhone.getText();

        // Checks run in order and stop at the first failure. For example, an empty name shows the
        // add hint even when the phone is valid, and only a non-empty name plus a number accepted
        // by VerificationUtils.isMobileNO sends a request.
        if (StringUtils.isEmpty(name)) {
            showShortToast(R.string.str_emcc_employee_add);
        } else if (!VerificationUtils.isMobileNO(phone)) {
            showShortToast(R.string.str_emcc_employee_edit_format_hint);
        } else {
            // The phone check applies on the code path too, so a picked user whose phone fails
            // isMobileNO is not sent.
            if (isChengDig) {
                addUserByCode(isClose);
            } else {
                addUserByNamePhone(name, phone, isClose);
            }
        }
    }
}
