/*
 * Screen for resetting a forgotten password by phone: the user enters a phone number, requests an
 * SMS code, then submits the code with the new password typed twice. Requesting the code takes two
 * chained requests: getImageCode fetches a key and decrypts it with AES, then passes the result to
 * getRegValidCode, whose success callback starts the 90-second TimeCount that locks the request
 * button. On submit, all four inputs are copied into the shared string fields and checked by
 * checkData, and only then does findCode post them; a successful reply closes the screen.
 * onActivityResult also starts the countdown when a result with codes 277 and 278 arrives with a
 * non-null intent.
 */
package com.dravenex.kejibeidou.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseWithTitleActivity{
	private static final String TAG = ForgetPasswordActivity.class.getSimpleName();
	@BindView(R.id.et_forget_telephone)            //输入手机号码
	EditText               etTelephone;
	@BindView(R.id.btn_get_forget_code)             //获取验证码
	Button                 btnGetCode;
	@BindView(R.id.et_forget_code)                   //输入验证码
	EditText               etCode;
	@BindView(R.id.et_forget_password)               //输入新密码
	EditText               etPassword;
	@BindView(R.id.et_forget_password_confirm)       //确认新密码
	EditText               etPasswordConfirm;
	@BindView(R.id.tv_send_code_success)            //验证码是否发送成功
	TextView               tvSendCode;

	/**
	 * Created in initData, shown by findCode and dismissed by both of its callbacks, so initData
	 * must have run before any submission.
	 */
	private Dialog         loadingDialog;

	/**
	 * These fields are filled from the inputs at click time and read later by findCode and
	 * checkData, so they hold the values of the latest click.
	 */
	private String         telephone    = "";      //电话号码
	private String         validCode     = "";      //验证码
	private String         password      = "";      //新密码
	private String         password2     = "";
	/**
	 * One timer is reused for every code request; initData creates it with a 90000 ms total and a
	 * 1000 ms tick.
	 */
	private TimeCount      timeCount;               //获取验证码计时类

	@Override
	protected void initViews() {
		// ButterKnife.bind looks up views in the inflated layout, so it has to follow
		// setContentView or the bound fields cannot be found.
		setContentView(R.layout.activity_forget_password);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		setTitleContent(R.drawable.back, getString(R.string.find_password),0);
		loadingDialog= getProgressDialog("", getString(R.string.str_load));
		// A 90000 ms total with 1000 ms ticks locks the get-code button for 90 seconds.
		timeCount=new TimeCount(90000,1000);
	}
	@Override
	protected void setMoreAction() {

	}

	@Override
	@OnClick({R.id.img_forget_telephone_clear,R.id.btn_get_forget_code,R.id.img_forget_password_clear,
	R.id.img_forget_password_confirm_clear,R.id.btn_find_password,R.id.left_text_btn})
	public void onClick(View v) {
		// The base class sees every click first; the switch then handles only this screen's own
		// ids.
		super.onClick(v);
		switch (v.getId()) {
			// 输入手机号码时的点击清除内容事件
			case R.id.img_forget_telephone_clear:
				etTelephone.setText("");
				etTelephone.requestFocus();
				break;

			// 输入验证码时的点击清除内容事件
			case R.id.img_forget_code_clear:
				etCode.setText("");
				etCode.requestFocus();
				break;

			// 获取验证码点击事件
			case R.id.btn_get_forget_code:
				// Only a number that passes isMobileNO starts the key request; any other input
				// shows a toast and sends nothing.
				telephone = etTelephone.getText().toString().trim();
				if(VerificationUtils.isMobileNO(telephone)){
					getImageCode(telephone);
				}else{
					showShortToast("请输入正确的手机号码！");
				}
				break;

			// 输入新密码时的点击清除内容事件
			case R.id.img_forget_password_clear:
				etPassword.setText("");
				etPassword.requestFocus();
				break;

			// 新密码确认输入时的点击清除内容事件
			case R.id.img_forget_password_confirm_clear:
				etPasswordConfirm.setText("");
				etPasswordConfirm.requestFocus();
				break;

			// 确认找回密码
			case R.id.btn_find_password:
				// All four inputs are trimmed, so leading and trailing spaces never count toward
				// the length or the space check.
				telephone = etTelephone.getText().toString().trim();
				validCode = etCode.getText().toString().trim();
				password = etPassword.getText().toString().trim();
				password2 = etPasswordConfirm.getText().toString().trim();

				// findCode runs only when every check passes; a failing check has already shown
				// its own toast.
				if (checkData()) {
					findCode();
				}
				break;
			case R.id.left_text_btn:
				finish();
			break;
			default:
				break;
		}
	}

	/**
	 * 找回密码的网络请求
	 */
	public void findCode() {
		// The dialog stays up until one of the two callbacks dismisses it.
		loadingDialog.show();


		// The server receives both password copies under separate keys, together with the phone
		// number and the SMS code.
		Map<String, Object> map= new HashMap<>();
		map.put("mobile", telephone);
		map.put("validCode", validCode);
		map.put("newPassword", password);
		map.put("confirm_pass", password2);
		postDataForEntity("http://www.portal.example/ucenter/sys/resetPwd", map, new CallBack<MessagesEntity>() {
			@Override
			public void onSuccess(MessagesEntity data) {
				LogUtils.i(TAG,data.getMsg());
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// Success and failure both show the server's message, but only a successful reset
				// closes the screen.
				if (data.isSuccess()) {
					showShortToast(data.getMsg());
					finish();
				} else {
					showShortToast(data.getMsg());
				}
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				LogUtils.e(TAG,message);
				// Each callback checks isShowing before dismissing, so a dialog that is already
				// closed is left alone.
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				LogUtils.i(TAG,"erroytype="+errorType);
				showShortToast(message);
			}
		});
	}


	/**
	 * 判断输入内容是否为空
	 * @return 成功返回true，失败返回false
	 */
	private boolean checkData() {
		// Checks run in a fixed order and stop at the first failure, which shows its toast and
		// returns false. For example, matching passwords "abc 12" fail on the inner space, and
		// "abc12" passes the space check but fails on length because 5 < 6. A matching password of
		// 6 to 16 characters with no space returns true.
		if (TextUtils.isEmpty(telephone)) {
			showShortToast("请输入手机号码！");
		} else if (!VerificationUtils.isMobileNO(telephone)) {
			showShortToast("请输入正确的手机号码！");
		} else if (TextUtils.isEmpty(validCode)) {
			showShortToast("请输入验证码！");
		}
		else if (TextUtils.isEmpty(password)) {
			showShortToast("请输入新密码！");
		} else if (TextUtils.isEmpty(password2)) {
			showShortToast("再次请输入新密码！");
		} else if (!password.equals(password2)) {
			showShortToast("两次密码不一致！");
		} else if (password.contains(" ")) {
			showShortToast("密码不能包含空格！");
		} else if (password.length() < 6) {
			showShortToast("密码长度不能小于6位!");
		}else if(password.length()>16){
			showShortToast("密码长度不能大于16位!");
		}else {
			return true;
		}
		return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Acts only on request code 277 with result code 278, which is the code GetImgCodeActivity
		// sets on success, and only when the intent is not null; it then shows the sent-code
		// notice and starts the countdown.
		if(requestCode==277&&responseCode==278){
			if(intent!=null){
				tvSendCode.setVisibility(View.VISIBLE);
				timeCount.start();
				showShortToast("验证码已发送!");
			}
		}
	}

	/**
	 * 获取图片验证码
	 * @param telephone 手机号码
	 */
	private void getImageCode(final String telephone){
		// The request sends only mobile=true; the callback captures the phone number and uses it
		// once the key comes back.
		Map<String, String> map = new HashMap<>();
		map.put("mobile", "true");
		getDataForEntity("http://www.portal.example/ucenter/sys/getEmailValidCode", map, new CallBack<ImageCodeData>() {
			@Override
			public void onSuccess(ImageCodeData data) {
				if (null!=data) {
					OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
					String findkey=data.getFindKey();
					// A non-empty findKey is decrypted with AES and the result becomes
					// grpValidCode for the SMS request; a decryption error is logged and no SMS
					// request is sent, while an empty key shows a network error toast.
					if(!StringUtils.isEmpty(findkey)) {
						try {
							getRegValidCode(telephone, AES.aesDecrypt(findkey, "YOUR_AES_KEY_16B"));
						} catch (Exception e) {
							e.printStackTrace();
							LogUtils.e(TAG,"AES解密失败---"+findkey);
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

	public void getRegValidCode(String mobile,String code) {
		RequestParams params = new RequestParams("UTF-8");
		Map<String, Object> map=new HashMap<>();
		// Posts the phone number and the decrypted code; any success callback starts the countdown
		// and reports the code as sent.
		map.put("mobile", mobile);
		map.put("grpValidCode", code);
		postDataForEntity("http://www.portal.example/ucenter/sys/getDynamicValidCode", map, new CallBack<ValidCodeEntity>() {

			@Override
			public void onSuccess(ValidCodeEntity  data) {
				timeCount.start();
				showShortToast("验证码已发送!");
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				LogUtils.e(TAG, "获取验证码失败：" + message);
				// Only the listed error types produce a toast: one type shows a generic network
				// message, types 2 and 5 show the server's message, and any other type is only
				// logged.
				if(errorType== 4098){
					showShortToast("网络异常！");
				}else if(errorType==2||errorType==5){
					showShortToast(message);
				}
			}
		});
	}

	/*
	 * 定义一个倒计时的内部类
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btnGetCode.setText("获取验证码");
			btnGetCode.setClickable(true);
			btnGetCode.setBackgroundResource(R.drawable.btn_regist_code);
			tvSendCode.setVisibility(View.GONE);
			timeCount.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Each tick greys out and locks the button and shows the whole seconds left; integer
			// division truncates, so 89400 ms remaining shows as 89.
			btnGetCode.setBackgroundColor(Color.parseColor("#666666"));
			btnGetCode.setClickable(false);
			btnGetCode.setText(millisUntilFinished / 1000 + "秒可发送");
		}
	}
}
