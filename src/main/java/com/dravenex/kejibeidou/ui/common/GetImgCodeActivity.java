/*
 * Dialog-style screen that shows an image code, lets the user type it, and sends it with a phone
 * number to an address given in the starting intent. The phone number and the address come from
 * the extras "phone" and "url". The image arrives as Base64 text and is decoded into a bitmap;
 * tapping the image fetches a new one. On a successful reply the session id is added to the
 * starting intent, which is returned with result code 278 before the screen closes; any other
 * outcome shows the error and loads a fresh image.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.entity.ImageCodeData;
import com.dravenex.kejibeidou.entity.ValidCodeEntity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取图片验证码界面
 */
public class GetImgCodeActivity extends BaseActivity {


	private static final String TAG = GetImgCodeActivity.class.getSimpleName();
	@BindView(R.id.img_image_code)         //获取图片验证码
	ImageView            imgCode;
	@BindView(R.id.et_input_image_code)
	EditText             etImageCode;//输入验证码
	@BindView(R.id.btn_confirm_img_code)   //确认按钮
	Button               btnConfirm;
	@BindView(R.id.txt_img_code_info)
	TextView             txtInfo;    //图片验证码错误时，显示错误信息
	private String       phone;

	/**
	 * Keeps the starting intent so that the same object, with session_id added, can be returned as
	 * the result.
	 */
	private Intent       intent;
	private String sendUrl="";//注册或找回密码发送验证码地址
	@Override
	protected void initPreViewAction() {
		super.initPreViewAction();
		WindowManager m = getWindowManager();
		Window popupWindow=getWindow();
		WindowManager.LayoutParams p = popupWindow.getAttributes(); //获取对话框当前的参数值
		// The window is pinned to the top of the screen and moved 200 pixels down through the y
		// offset of its layout parameters.
		popupWindow.setGravity(Gravity.TOP);
		p.y=200;
		popupWindow.setAttributes(p);
	}
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_get_imgcode_dialog);
		ButterKnife.bind(this);
		Window popupWindow=getWindow();
		// Setting the layout after setContentView makes the dialog window span the full screen
		// width while its height follows its content.
		popupWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void initData() {
		intent= getIntent();
		phone=getIntent().getStringExtra("phone");
		sendUrl=getIntent().getStringExtra("url");
	}

	@Override
	protected void setMoreAction() {
		getImageCode();
	}

	@Override
	protected void setListener() {
		// 校验验证码输入框内是否已经输入内容 若没有输入内容 则确定按钮不可用
		etImageCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {
				// Keeps the confirm button enabled only while the field holds at least one
				// character.
				if (s.length() == 0) {
					btnConfirm.setEnabled(false); // 设置确定按钮不可用
				} else {
					if (s.length() > 0) {
						btnConfirm.setEnabled(true); // 设置确定按钮可用
					}
				}
			}
		});
	}

	@OnClick({R.id.img_image_code,R.id.btn_confirm_img_code})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.img_image_code: //获取验证码
				txtInfo.setText("");
				etImageCode.setText("");
				getImageCode();
				break;
			case R.id.btn_confirm_img_code:
				// The button is disabled before sending so the code cannot be submitted twice; the
				// request callbacks re-enable it, and if the trimmed code is empty the button
				// stays disabled until the text changes.
				setConfirmBtnEnable(false);
				String code = etImageCode.getText().toString().trim();
				if (checkData(code)) {
					txtInfo.setText("");
					getRegValidCode(phone, code);
				}
				break;

		}

	}

	public void getRegValidCode(String mobile,String code) {
		RequestParams params = new RequestParams("UTF-8");
		Map<String, Object> map=new HashMap<>();
		map.put("mobile", mobile);
		map.put("grpValidCode", code);
		// The target address comes from the intent extra, so this dialog serves whichever flow
		// started it.
		postDataForEntity(sendUrl, map, new CallBack<ValidCodeEntity>() {

			@Override
			public void onSuccess(ValidCodeEntity  data) {
				setConfirmBtnEnable(true);
				// Both branches re-enable the button; a rejected code shows the server's message,
				// clears the input and loads a new image for the retry.
				if(data.isSuccess()){
					intent.putExtra("session_id",data.getSessionId());
					setResult(278, intent);
					finish();
				}else{
					txtInfo.setText(data.getMsg());
					etImageCode.setText("");
					getImageCode();
				}
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				LogUtils.e(TAG, "获取验证码失败：" + message);
				setConfirmBtnEnable(true);
				// Every failure ends by loading a new image; types 2 and 5 also show the message
				// under the image and clear the input, and one other type shows a network toast.
				if(errorType== 4098){
					showShortToast("网络异常！");
				}else if(errorType==2||errorType==5){
					txtInfo.setText(message);
					etImageCode.setText("");
				}
				getImageCode();
			}
		});
	}
	/**
	 * 判断验证码输入是否为空
	 * @return 按钮是否可用
	 */
	private boolean checkData(String code) {
		if (StringUtils.isEmpty(code)) {
			showShortToast("验证码不能为空！");
			return false;
		} else {
			return true;
		}
	}
	/**
	 * 获取图片验证码
	 */
	private void getImageCode(){
		Map<String, String> map = new HashMap<>();
		map.put("mobile", "true");
		getDataForEntity("http://www.portal.example/ucenter/sys/getEmailValidCode", map, new CallBack<ImageCodeData>() {
			@Override
			public void onSuccess(ImageCodeData data) {
				if (null!=data) {
					OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
					String imageCodeStr=data.getImage();
					// A missing image string shows the failure picture and a toast; a failed
					// request shows the failure picture only.
					if(imageCodeStr!=null) {
						Bitmap imageCodeBitmap = base64ToBitmap(imageCodeStr);
						imgCode.setImageBitmap(imageCodeBitmap);
					}else{
						imgCode.setImageResource(R.drawable.img_getcode_failure);
						Toast.makeText(mActivity, "网络连接异常！", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				imgCode.setImageResource(R.drawable.img_getcode_failure);
			}
		});
	}
	/**
	 * base64转为bitmap
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
		// Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
		// returns null when the bytes are not a decodable image.
		byte[] bytes = Base64.decode(base64Data,Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * 设置图片验证码确定按钮是否可用
	 */
	private void setConfirmBtnEnable(boolean isEnable){
		btnConfirm.setEnabled(isEnable);
	}
}
