/*
 * Binds a mobile number to the account through a verification code. Tapping the code button checks
 * the number, fetches an encrypted key, decrypts it and requests a dynamic code for that number.
 * This starts a 90-second countdown that blocks a new request; a result returned from another
 * screen can also start it. Submitting from the title bar checks both fields and posts the number
 * with the code, where mobilePhone is the number captured when the code was requested.
 */
package com.dravenex.kejibeidou.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.OkHttpUtils;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ImageCodeData;
import com.dravenex.kejibeidou.entity.ValidCodeEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.ForgetPasswordActivity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.VerificationUtils;
import com.dravenex.kejibeidou.utils.aes.AES;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseWithTitleActivity{

    private static final String TAG = ForgetPasswordActivity.class.getSimpleName();
    @BindView(R.id.editText_phoneNum_activity_bindPhone) EditText phoneNum;
    @BindView(R.id.editText_code_activity_bindPhone) EditText code;
    @BindView(R.id.button_getCode_activity_bindPhone) Button btnGetRegistCode;

    /**
     * Countdown shared by both code-sending paths; it is created in initData, so the code paths
     * rely on that having run.
     */
    private TimeCount timeCount;
    private String imgCode;  //图片验证码
    /**
     * Set together with imgCode from the intent returned in onActivityResult.
     */
    private String sessionId;
    private String mobilePhone;


    @Override
    protected void initViews() {

        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(mActivity);

    }

    @Override
    protected void initData() {

        setRightText(R.drawable.back,"绑定手机号","提交");
        // 90,000 ms in total with 1,000 ms ticks, so the button label counts down for about 90
        // seconds.
        timeCount = new TimeCount(90000, 1000);

    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick(R.id.button_getCode_activity_bindPhone)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Submit path: the number must pass isMobileNO and the code must not be empty; each
            // failure shows a toast and returns before any request is made.
            case R.id.rightlayout:
                String tel = phoneNum.getText().toString().trim();
                if (!VerificationUtils.isMobileNO(tel)) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                if( StringUtils.isEmpty(code.getText().toString().trim())){
                    showShortToast("请输入验证码");
                    return;
                }

                uploadData();

                break;
            case R.id.button_getCode_activity_bindPhone:
                // Stored so that uploadData later sends the number that received the code.
                mobilePhone = phoneNum.getText().toString().trim();
                if (VerificationUtils.isMobileNO(mobilePhone)) {
                    getImageCode(mobilePhone);
                } else {
                    showShortToast("请输入正确的手机号码！");
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only this request/result code pair with a non-null intent: it stores the
        // returned code and session, then starts the countdown as if the code had been sent from
        // here.
        if(requestCode == 0x115 && resultCode == 0x116){

            if(data != null){
                imgCode = data.getStringExtra("valid_code");
                sessionId = data.getStringExtra("session_id");
                Log.e("","");
                timeCount.start();
                showShortToast("验证码已发送!");
            }

        }
    }

    /**
     * Posts mobilePhone with the typed code. Errors are ignored, and any response only shows the
     * server message in a toast, leaving the screen open.
     */
    private void uploadData() {
        RequestParams map =  new RequestParams();
        map.addBodyParameter("mobile",mobilePhone);
        map.addBodyParameter("validCode",code.getText().toString().trim());

        loadData("https://www.sample-portal.example/ucenter/sys/bindMobile", HttpMethod.POST,map, new EntityCallBack<MessagesEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(MessagesEntity data, int id) {
                showShortToast(data.getMsg());
            }
        });
    }

    /**
     * 获取验证码
     * @param telephone 手机号码
     */
    private void getImageCode(String telephone) {
        /*
          设置参数，请求发送验证码
         */
        Map<String,String> map = new HashMap<>();
        map.put("mobile","true");
        getDataForEntity("https://www.sample-portal.example/ucenter/sys/getEmailValidCode", map, new CallBack<ImageCodeData>() {
            @Override
            public void onSuccess(ImageCodeData data) {

                // Null data does nothing and an empty findKey shows a network error toast.
                // Otherwise the key is AES-decrypted with a fixed key and used to request the
                // code. A decryption failure is only logged, so no code is requested and the
                // countdown does not start.
                if(data!= null){

                    OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
                    String findkey = data.getFindKey();
                    if(!StringUtils.isEmpty(findkey)){
                        try {
                            String key = AES.aesDecrypt(findkey, "AES_KEY_16_CHARS");
                            getRegValidCode(telephone,key);
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * 获取注册时的动态验证码
     * @param mobile 手机号码
     * @param validCode 解密后的验证码
     */
    public void getRegValidCode(String mobile,String validCode){

        new RequestParams("UTF-8");
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("grpValidCode", validCode);
        // Sends the number with the decrypted key as grpValidCode; success starts the countdown
        // and tells the user the code was sent.
        postDataForEntity("https://www.sample-portal.example/ucenter/sys/getRegDynamicValidCode", map,new CallBack<ValidCodeEntity>() {
            @Override
            public void onSuccess(ValidCodeEntity data) {
                timeCount.start();
                showShortToast("验证码已发送!");
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                LogUtils.e(TAG,"获取验证码失败："+message);
                // Only these error types show a toast; any other failure is logged only.
                if(errorType == 4098){
                    showShortToast("网络异常！");
                }else if(errorType == 2 || errorType == 5){
                    showShortToast(message);
                }
            }
        });

    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the button label, clickability and background once the 90 seconds have passed.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            btnGetRegistCode.setText("重获验证码");
            btnGetRegistCode.setClickable(true);
            btnGetRegistCode.setBackgroundResource(R.drawable.btn_regist_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Each tick greys out and disables the button; integer division truncates, so 45,300
            // ms left shows 45 seconds.
            btnGetRegistCode.setBackgroundColor(Color.parseColor("#666666"));
            btnGetRegistCode.setClickable(false);
            btnGetRegistCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");

        }
    }

}
