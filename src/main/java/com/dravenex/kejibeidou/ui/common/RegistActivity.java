/*
 * Runs the phone-number registration screen, with five input fields, a button that requests an SMS
 * code and a register button. Requesting a code first fetches a value from the server,
 * AES-decrypts it and posts it with the phone number; a successful reply starts a 90-second
 * countdown that locks the code button. Pressing register copies the trimmed field text into the
 * instance fields, validates it in checkData and only then posts it. A loading dialog is dismissed
 * on either outcome, and the screen closes on success. One shared text watcher shows or hides each
 * field's clear icon as that field becomes non-empty or empty.
 */
package com.dravenex.kejibeidou.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.okhttp.OkHttpUtils;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ImageCodeData;
import com.dravenex.kejibeidou.entity.ValidCodeEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.VerificationUtils;
import com.dravenex.kejibeidou.utils.aes.AES;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册
 */
public class RegistActivity extends BaseWithTitleActivity {

    /**
     * Log tag for every LogUtils call in this class.
     */
    private static final String TAG = RegistActivity.class.getSimpleName();
    @BindView(R.id.et_regist_tel)
    EditText etTelphone;
    @BindView(R.id.img_regist_login_name_clear)
    ImageView imgLoginNameClear;
    @BindView(R.id.et_regist_code)
    EditText etValidCode;
    @BindView(R.id.img_regist_code_clear)
    ImageView imgValidCodeClear;
    @BindView(R.id.btn_get_regist_code)
    Button btnGetRegistCode;
    @BindView(R.id.et_regist_password)
    EditText etPassword;
    @BindView(R.id.img_regist_password_clear)
    ImageView imgPasswordClear;
    @BindView(R.id.et_regist_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.img_regist_password_confirm_clear)
    ImageView imgPasswordConfirmClear;
    @BindView(R.id.et_regist_truename)
    EditText etTruename;
    @BindView(R.id.img_regist_truename_clear)
    ImageView imgTruenameClear;
    @BindView(R.id.btn_regist_regist)
    Button btnRegist;
    @BindView(R.id.tv_regist_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_regist_login)
    TextView tvLogin;

    /**
     * Built in initData; register shows it before posting and both of its callbacks dismiss it.
     */
    private Dialog loadingDialog;

    /**
     * Trimmed copies of the field text, taken when a button is pressed. checkData and register
     * read these, not the live EditTexts, so edits made after the press are not sent.
     */
    private String telephone = "";
    private String validCode = "";
    private String password = "";
    private String password2 = "";
    private String truename = "";

    /**
     * Countdown that locks the code button; getRegValidCode's success and onActivityResult both
     * start it.
     */
    private TimeCount timeCount;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        setTitleContent(R.drawable.back, getString(R.string.regist), 0);
        loadingDialog = getProgressDialog("", getString(R.string.str_load));
        // 90 * 1000 = 90000 ms in all, ticking every 1000 ms; it must exist before any code path
        // calls start on it.
        timeCount = new TimeCount(90 * 1000, 1000);//构造CountDownTimer对象

    }

    @Override
    protected void setListener() {
        // One watcher serves all five fields; afterTextChanged tells them apart by comparing
        // Editable references.
        etTelphone.addTextChangedListener(watcher);
        etValidCode.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        etPasswordConfirm.addTextChangedListener(watcher);
        etTruename.addTextChangedListener(watcher);
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick({R.id.img_regist_login_name_clear, R.id.img_regist_code_clear, R.id.btn_get_regist_code, R.id.img_regist_password_clear
            , R.id.img_regist_password_confirm_clear, R.id.img_regist_truename_clear
            , R.id.btn_regist_regist, R.id.tv_regist_agreement, R.id.tv_regist_login})
    public void onClick(View view) {
        // The base class sees the click first; this switch then handles only this screen's ids,
        // and any other id does nothing here.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.img_regist_login_name_clear:
                // Emptying the text fires the watcher, which hides this clear icon again.
                etTelphone.setText("");//删除输入的账号
                etTelphone.requestFocus();
                break;
            case R.id.img_regist_code_clear:
                etValidCode.setText("");//删除验证码
                etValidCode.requestFocus();
                break;
            case R.id.btn_get_regist_code:
                telephone = etTelphone.getText().toString().trim();
                // The number is checked locally first, so an invalid number never triggers a
                // network request.
                if (VerificationUtils.isMobileNO(telephone)) {
                    //获取图片验证码
                    getImageCode(telephone);
                } else {
                    showShortToast("请输入正确的手机号码！");
                }
                break;
            case R.id.img_regist_password_clear:
                etPassword.setText("");
                etPassword.requestFocus();
                break;
            case R.id.img_regist_password_confirm_clear:
                etPasswordConfirm.setText("");
                etPasswordConfirm.requestFocus();
                break;
            case R.id.img_regist_truename_clear:
                etTruename.setText("");
                etTruename.requestFocus();
                break;
            case R.id.btn_regist_regist:

                // All five fields are read fresh on each press and trimmed, so leading and
                // trailing spaces never reach checkData or the server.
                telephone = etTelphone.getText().toString().trim();
                validCode = etValidCode.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                password2 = etPasswordConfirm.getText().toString().trim();
                truename = etTruename.getText().toString().trim();

                // checkData has already shown a toast for the first rule that failed, so nothing
                // more is needed on failure.
                if (checkData()) {
                    register();
                }
                break;
            case R.id.tv_regist_agreement:
                startActivity(UseAgreementActivity.class);
                break;
            case R.id.tv_regist_login:
                // Finishes this activity rather than starting a new one.
                finish();
                break;
        }

    }

    /**
     * 注册
     */
    public void register() {
        // The dialog stays up until one of the two callbacks below dismisses it.
        loadingDialog.show();
        // Both password copies are sent as typed, although checkData has already confirmed they
        // are equal.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", telephone);
        map.put("validCode", validCode);
        map.put("pass", password);
        map.put("confirm_pass", password2);
        map.put("realName", truename);

        postDataForEntity("https://www.service.example/ucenter/sys/register", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                LogUtils.i(TAG, data.getMsg());
                // Dismisses only if the dialog is still showing.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // On success the server's message is shown and the screen finishes; on a rejection
                // only the message is shown and the fields keep their text for another try.
                if (data.isSuccess()) {
                    showShortToast(data.getMsg());
                    finish();
                } else {
                    showShortToast(data.getMsg());
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Logs the message and the error type, then shows the message as a toast.
                LogUtils.e(TAG, message);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                LogUtils.i(TAG, "erroytype=" + errorType);
                showShortToast(message);
            }
        });

    }

    //文本事件监听
    TextWatcher watcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Each branch matches the Editable by reference to a field's getText(). For example,
        // typing one digit into the phone field gives length 1 and shows imgLoginNameClear;
        // deleting it back to length 0 hides the icon.
        public void afterTextChanged(Editable s) {
            if (s == etTelphone.getText()) {
                if (s.length() == 0) {
                    imgLoginNameClear.setVisibility(View.GONE);
                } else {
                    imgLoginNameClear.setVisibility(View.VISIBLE);
                }
            } else if (s == etValidCode.getText()) {
                if (s.length() == 0) {
                    imgValidCodeClear.setVisibility(View.GONE);
                } else {
                    imgValidCodeClear.setVisibility(View.VISIBLE);
                }
            } else if (s == etPassword.getText()) {
                if (s.length() == 0) {
                    imgPasswordClear.setVisibility(View.GONE);
                } else {
                    imgPasswordClear.setVisibility(View.VISIBLE);
                }
            } else if (s == etPasswordConfirm.getText()) {
                if (s.length() == 0) {
                    imgPasswordConfirmClear.setVisibility(View.GONE);
                } else {
                    imgPasswordConfirmClear.setVisibility(View.VISIBLE);
                }
            } else if (s == etTruename.getText()) {
                if (s.length() == 0) {
                    imgTruenameClear.setVisibility(View.GONE);
                } else {
                    imgTruenameClear.setVisibility(View.VISIBLE);
                }
            }

        }
    };


    /**
     * 检测数据
     *
     * @return 数据检测是否都通过了
     */
    private boolean checkData() {
        // Checks run in a fixed else-if order, so only the first rule that fails is shown and sets
        // present to false.
        boolean present = true;//默认为检测通过

        if (TextUtils.isEmpty(telephone)) {
            showShortToast("请输入手机号码！");
            present = false;
        } else if (!VerificationUtils.isMobileNO(telephone)) {
            showShortToast("请输入正确的手机号码!");
            present = false;
        } else if (TextUtils.isEmpty(validCode)) {
            showShortToast("请输入验证码!");
            present = false;
        } else if (TextUtils.isEmpty(password)) {
            showShortToast("请输入密码!");
            present = false;
        } else if (password.length() < 6) {
            showShortToast("密码长度不能小于6位!");
            present = false;
        } else if (password.length() > 16) {
            showShortToast("密码长度不能大于16位!");
            present = false;
        } else if (password.contains(" ")) {
            showShortToast("密码不能包含空格！");
            present = false;
        } else if (TextUtils.isEmpty(password2)) {
            showShortToast("请输入确认密码!");
            present = false;
        } else if (!password.equals(password2)) {
            showShortToast("两次密码不一致!");
            present = false;
        } else {
            // Weighs the name: each char above 0xff counts 2 and any other counts 1. For example,
            // "张三Li" gives 2+2+1+1 = 6 and passes, while eleven Chinese characters give 22 > 20
            // and fail.
            int count = 0;
            char[] ch = truename.toCharArray();
            for (int i = 0; i < ch.length; i++) {
                char c = ch[i];
                if (c > 0xff) {
                    count += 2;
                } else {
                    count++;
                }
            }
            if (count > 20) {
                showShortToast("真实姓名长度不能超过10个中文字符或者20个英文字符,数字");
                present = false;
            }else{
                //姓名特殊字符限制
                String all="^[0-9a-zA-Z\u4e00-\u9fa5]{1,20}$";
                // The anchors make find() test the whole name. It accepts 1 to 20 ASCII digits,
                // Latin letters or chars in U+4E00 to U+9FA5. An empty name weighs 0, so it passes
                // the weight check and fails here with the special-characters toast, as do spaces
                // and punctuation.
                Pattern pattern = Pattern.compile(all);
                Matcher matcher = pattern.matcher(truename);
                if(!matcher.find()){
                    showShortToast("真实姓名不能含有特殊字符,只允许中文,英文和数字");
                    present = false;
                }
            }

        }
        return present;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The countdown and the "sent" toast happen only for request code 277 with result code 278
        // and non-null data; every other result is ignored here.
        if (requestCode == 277 && resultCode == 278) {
            if (data != null) {
                timeCount.start();
                showShortToast("验证码已发送!");
            }
        }

    }


    /**
     * 获取图片验证码
     */
    private void getImageCode(final String telephone) {
        // Sends "mobile" set to "true", not the number; the callback keeps the number and passes
        // it on to the next request.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "true");
        getDataForEntity("https://www.service.example/ucenter/sys/getEmailValidCode", map, new CallBack<ImageCodeData>() {
            @Override
            public void onSuccess(ImageCodeData data) {
                if (data != null) {
                    OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
                    // A non-empty findKey is AES-decrypted and sent with the number to
                    // getRegValidCode. If decryption fails, it is only logged and no code request
                    // is made. An empty findKey shows a network-error toast, and null data does
                    // nothing.
                    String findkey = data.getFindKey();
                    if (!StringUtils.isEmpty(findkey)) {
                        try {
                            //解密findkey
                            getRegValidCode(telephone, AES.aesDecrypt(findkey, "PLACEHOLDER_KEY!"));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            LogUtils.e(TAG, "AES解密失败---" + findkey);

                        }
                    }else{
                        Toast.makeText(mActivity, "网络连接异常！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {

            }
        });
    }

    /**
     * 获取动态验证码
     *
     * @param mobile   手机号码
     * @param validKey 解密后的图片验证码
     */
    public void getRegValidCode(String mobile, String validKey) {
        String encode = "UTF-8";
        RequestParams params = new RequestParams(encode);
        Map<String, Object> map = new HashMap<>();
        // Posts the number and the decrypted value under grpValidCode.
        map.put("mobile", mobile);
        map.put("grpValidCode", validKey);
        postDataForEntity("https://www.service.example/ucenter/sys/getRegDynamicValidCode", map, new CallBack<ValidCodeEntity>() {
            @Override
            public void onSuccess(ValidCodeEntity data) {
                // Any success reply starts the countdown and shows the toast without looking at
                // data.
                timeCount.start();
                showShortToast("验证码已发送!");
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                LogUtils.e(TAG, "获取验证码失败：" + message);
                // Type 4098 shows a generic network toast and types 2 or 5 show the server's
                // message; any other type is only logged.
                if (errorType == 4098) {
                    showShortToast("网络异常！");
                } else if (errorType == 2 || errorType == 5) {
                    //错误提示信息
                    showShortToast(message);
                }
            }
        });

    }

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        /**
         * Passes the total time and the tick interval, both in milliseconds, straight to
         * CountDownTimer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the text, the clickability and the drawable background so the user can
            // request a code again.
            btnGetRegistCode.setText("重获验证码");
            btnGetRegistCode.setClickable(true);
            btnGetRegistCode.setBackgroundResource(R.drawable.btn_regist_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick greys out the button and blocks clicks. Seconds come from integer
            // division, so 45300 ms shows 45.
            btnGetRegistCode.setBackgroundColor(Color.parseColor("#666666"));
            btnGetRegistCode.setClickable(false);
            btnGetRegistCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }
    }
}
