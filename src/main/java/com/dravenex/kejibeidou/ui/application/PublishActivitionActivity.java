/*
 * Creates or edits an event listing: it gathers a title, start, end and enrollment-end times, a
 * contact, a phone, a place, a poster image, a signup form, a headcount, a release range and HTML
 * detail, then posts them as a draft or as published. An edit code in the launching intent makes
 * it load the stored event first and fill every field. Date pickers, child-activity results and
 * the poster upload callback write into plain string fields. checkData reads those fields in a
 * fixed order and publishActivition sends them. After a successful save it broadcasts list-refresh
 * intents, clears a linked notification if one was passed in, and closes.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.entity.ActivitionPublishEntity;
import com.dravenex.kejibeidou.entity.ActivityPublishData;
import com.dravenex.kejibeidou.entity.UploadFileResultEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

public class PublishActivitionActivity extends BasePickImgActivity {
	private static String TAG = ActivityDetailActivity.class.getSimpleName();
	@BindView(R.id.iitv_publish_activition_title)
	InputItemTextView iitvTitle;

	@BindView(R.id.sitv_publish_activition_start_time)
	SelectItemTextView sitvStartTime;
	@BindView(R.id.sitv_publish_activition_end_time)
	SelectItemTextView sitvEndTime;
	@BindView(R.id.sitv_publish_activition_join_end_time)
	SelectItemTextView sitvJoinEndTime;

	@BindView(R.id.cb_publish_activition_canjoin_until_end)
	CheckBox checkBox;

	@BindView(R.id.iitv_publish_activition_contacts)
	InputItemTextView iiContracts;
	@BindView(R.id.iitv_publish_activition_telephone)
	InputItemTextView iitvTelephone;
	@BindView(R.id.iitv_publish_activition_address)
	InputItemTextView iitvAddress;

	@BindView(R.id.sitv_publish_activition_poster)
	SelectItemTextView sitvPoster;
	@BindView(R.id.sitv_publish_activition_entry_form)
	SelectItemTextView sitvForm;
	@BindView(R.id.iitv_publish_activition_number)
	InputItemTextView iitvNumber;

	@BindView(R.id.sitv_publish_activition_range)
	SelectItemTextView sitvRange;

	@BindView(R.id.wv_content)
	RichEditor wvContent;

	@BindView(R.id.tv_publish_activition_save_as_draft)
	TextView tvPublishAsDraft;
	@BindView(R.id.tv_publish_activition_publish)
	TextView tvPublish;
	@BindView(R.id.ll_if_canjoin_until_end)
	LinearLayout llIfCanjoinUntilEnd;
	@BindView(R.id.toggleButton_activity_pushActivity)
	ToggleButton toggleButton;

	@BindView(R.id.tv_hint)
	TextView tvHint;

	/**
	 * Action sheet for the poster source, built once in initData and shown from the poster row.
	 */
	private EmccActionSheetDialog picDialog;
	/**
	 * Action sheet that sets range; shown only when creating, not when editing.
	 */
	private EmccActionSheetDialog rangDialog = null;
	/**
	 * True when the edited event is a draft; decides whether the save-as-draft button stays
	 * visible in edit mode.
	 */
	private boolean isDraft;
	/**
	 * Request code for the rich-text editor child activity; onActivityResult matches it together
	 * with result code 258.
	 */
	final int REQUEST_CODE_HTML = 4097 + 2;

	/**
	 * Code of the event being edited. Empty or null means create mode, which switches the
	 * endpoint, the locks on form and range, and the signup-count check.
	 */
	private String actCode;
	private String title = "";
	private String startTime = "";
	private String endTime = "";
	private String joinEndTime = "";
	/**
	 * When true, enrollment ends with the event: checkData copies endTime into joinEndTime and the
	 * separate enrollment-end row is hidden. Both the checkbox and the toggle write it.
	 */
	private boolean isUntil = true;
	private String contacts = "";
	private String telephone = "";
	private String address = "";
	private String poster = "";
	/**
	 * Signup form items sent as signupFromList; replaced from CustomizedFormActivity's result or
	 * from loaded event data.
	 */
	private ArrayList<String> forms = new ArrayList<String>();
	/**
	 * Headcount parsed in checkData; an empty input becomes 0.
	 */
	private int number = 0;
	private String range = ""; //发布范围
	private String contentHtml = "";
	private String state = ""; //发布状态：0保存草稿，1发布。
	/**
	 * Holds at most one image map at a time, because the selection listener clears it before
	 * adding.
	 */
	private List<Map<String, Bitmap>> graphicsList = new ArrayList<Map<String, Bitmap>>();
	Dialog uploadPicDialog;

	/**
	 * Loaded event, set only in edit mode; checkData reads its signup count.
	 */
	private ActivitionPublishEntity activitionPublish;
	/**
	 * Only the value 88 makes a successful publish also send the finish broadcast.
	 */
	private int finishTag;
	/**
	 * Notification passed in by the launcher; it is deleted through the chat manager after a
	 * successful save.
	 */
	private TCNotifyVo notify;

	@Override
	protected void initPreViewAction() {
		// Read before the views are built, so initData can already pick create or edit mode from
		// actCode.
		actCode=getIntent().getStringExtra("activity_detail_code");
		isDraft=getIntent().getBooleanExtra("isDraft",false);
		finishTag=getIntent().getIntExtra("finishTag",-1);
		notify=(TCNotifyVo) getIntent().getSerializableExtra("notify");
	}

	private Dialog progressDialog;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_publish_activition);
		ButterKnife.bind(this);
		//禁止触屏事件进入内容输入框
		wvContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		iitvNumber.setInputType(2);
	}
	@Override
	protected void initData() {
		setTitleContent(R.drawable.back, getString(R.string.publish_activition), 0);
		initPicDialog();
		setCropConfig(false, 1, 2, 3, false, 1.82f, 1.0f, 1080, 1920);
		initRangeDialog();
		progressDialog = getProgressDialog("","");

		// Create mode shows both buttons, puts every select row into its hint style and sets the
		// enrollment-end row's visibility from the checkbox.
		if(StringUtils.isEmpty(actCode)) {
			tvPublish.setVisibility(View.VISIBLE);
			tvPublishAsDraft.setVisibility(View.VISIBLE);
			sitvStartTime.setTextHintColor(true);
			sitvEndTime.setTextHintColor(true);
			sitvJoinEndTime.setTextHintColor(true);
			sitvPoster.setTextHintColor(true);
			sitvForm.setTextHintColor(true);
			sitvRange.setTextHintColor(true);
			isShowJoinTime(checkBox.isChecked()?false:true);
		} else {
			// Edit mode hides save-as-draft unless the event is still a draft, then loads the
			// stored data asynchronously.
			if(isDraft){
				tvPublish.setVisibility(View.VISIBLE);
				tvPublishAsDraft.setVisibility(View.VISIBLE);
			}else{
				tvPublish.setVisibility(View.VISIBLE);
				tvPublishAsDraft.setVisibility(View.GONE);

			}
			getActivitionData(actCode);
		}
		// The toggle mirrors the checkbox handler: on means enrollment runs until the event ends,
		// so the separate enrollment-end row is hidden.
		toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				isUntil = on;
				isShowJoinTime(on?false:true);
			}
		});
		// Keeps only the first character of each insertion, and only if it is a digit, '-', '/' or
		// '+'. Pasting "12a" inserts "1". Typing "a" returns "", which rejects it. The result is
		// never null, so the source text is never accepted unchanged.
		InputFilter filter = new InputFilter() {

			//只保留将要输入内容的第一个字符，且仅允许数字和 - / +
			@Override
			public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
				char[] cs = charSequence.toString().toCharArray();//获取所有将要输入的字符
				String regex = "[-/+0-9]";
				Pattern p = Pattern.compile(regex);
				String thisChar = "";
				if (cs.length>0){
					Matcher m = p.matcher(String.valueOf(cs[0]));
					if (true == m.find()){
						thisChar = String.valueOf(cs[0]);
					}
				}
				return thisChar;
			}
		};
		iitvTelephone.setFilter(filter);

	}

	@Override
	protected void setListener() {
		// A cropped bitmap replaces any earlier one and is uploaded at once, so poster holds the
		// last successful upload URL.
		imgSelectedListener = new ImgSelectedListener() {
			@Override
			public void onImgSelected(Bitmap bitmap, Uri mUri, int mPictureId) {
				Map<String, Bitmap> map = new HashMap<String, Bitmap>();
				map.put("image", bitmap);
				graphicsList.clear();
				graphicsList.add(map);
				uploadGraphics();


			}

			// Uncropped file selections are ignored, which is consistent with the crop settings
			// made in initData.
			@Override
			public void onImgNoCutterSelected(File file) {

			}
		};
	}
	/**
	 * Uploads the single bitmap in graphicsList. The progress dialog is dismissed on success, on a
	 * rejected state and on failure alike.
	 */
	private void uploadGraphics() {
		uploadPicDialog=getProgressDialog("活动海报","努力上传中...");
		uploadPicDialog.show();
		String url = "http://www.app-server.example/changedig/file/uploadFile";
		Map<String, Object> params = new HashMap<>();
		params.put("userCode",mApplication.getLoginUser().getCode());
		postFormForImgBitmapOnly(url, params, graphicsList, new CallBack<UploadFileResultEntity>() {
			@Override
			public void onSuccess(UploadFileResultEntity data) {
				// poster changes only when the server reports "SUCCESS". A failed upload keeps any
				// earlier URL.
				if ("SUCCESS".equals(data.getState())) {
					poster = data.getUrl();
					uploadPicDialog.dismiss();
					sitvPoster.setTextHintColor(false, getString(R.string.has_setted));
				} else {
					uploadPicDialog.dismiss();
					showShortToast("上传失败！");
				}
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				showShortToast(message);
				uploadPicDialog.dismiss();
			}
		});
	}
	@Override
	@OnClick({R.id.sitv_publish_activition_start_time, R.id.sitv_publish_activition_end_time,
			R.id.sitv_publish_activition_join_end_time, R.id.sitv_publish_activition_poster,
			R.id.sitv_publish_activition_entry_form, R.id.sitv_publish_activition_range,
			R.id.sitv_publish_activition_content, R.id.tv_publish_activition_publish,
			R.id.tv_publish_activition_save_as_draft,

	})
	public void onClick(View v) {
		// The base class handles its own clicks first, for example the title bar, before the
		// switch below.
		super.onClick(v);
		Animation anim;
		switch (v.getId()) {
			case R.id.sitv_publish_activition_start_time:
			case R.id.sitv_publish_activition_end_time:
			case R.id.sitv_publish_activition_join_end_time:
				showDateTimeDialog(v.getId());
				break;
			case R.id.sitv_publish_activition_poster:
				picDialog.show();
				break;
			case R.id.sitv_publish_activition_entry_form:
				// The signup form can change only in create mode; the current items are passed in
				// so the form screen starts from them.
				if (StringUtils.isEmpty(actCode)) {
					Intent intent = new Intent(PublishActivitionActivity.this, CustomizedFormActivity.class);
					intent.putStringArrayListExtra("forms", forms);
					startActivityForResult(intent, 0X111);
				}else{
					ToastUtils.showToastL(mActivity, "活动编辑时报名表不允许再次修改！");
				}
				break;
			case R.id.sitv_publish_activition_range:
				if (StringUtils.isEmpty(actCode)) {
					rangDialog.show();
				}else{
					ToastUtils.showToastL(mActivity, "活动编辑时发布范围不允许再次修改！");
				}
				break;
			case R.id.sitv_publish_activition_content:
				Intent intent = new Intent(mActivity, EmccRichEditorActivity.class);
				intent.putExtra("Html", contentHtml);
				startActivityForResult(intent, REQUEST_CODE_HTML);
				break;
			// state is set and the request is sent only when the click animation ends, so the
			// submit happens after the animation and never during the click itself.
			case R.id.tv_publish_activition_save_as_draft:
				anim = AnimationUtils.loadAnimation(mActivity, R.anim.click_anim);
				tvPublishAsDraft.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						state = "0";
						if (checkData()) {
							publishActivition();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				break;
			case R.id.tv_publish_activition_publish:
				anim = AnimationUtils.loadAnimation(mActivity, R.anim.click_anim);
				tvPublish.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						state = "1";
						if (checkData()) {
							publishActivition();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
				break;
		}
	}

	@Override
	protected void setMoreAction() {

	}

	/**
	 * Validates in display order and shows a toast for the first problem only. It returns true
	 * only when every check passes. As a side effect it refreshes title, contacts, telephone,
	 * address, number and, when isUntil is set, joinEndTime.
	 */
	private boolean checkData() {
		title = iitvTitle.getText().trim();

		if (TextUtils.isEmpty(title)) {
			showShortToast("标题不能为空！");
		} else if (TextUtils.isEmpty(startTime)) {
			showShortToast("请设置开始时间！");
		} else if (TextUtils.isEmpty(endTime)) {
			showShortToast("请设置截止时间！");
		} else {
			// This copy must happen before the empty check below, otherwise an until-end event
			// with no separately chosen enrollment time would be rejected.
			if (isUntil) {
				joinEndTime = endTime;
			}
			if (TextUtils.isEmpty(joinEndTime)) {
				showShortToast("请设置报名截止时间！");
			} else {
				contacts = iiContracts.getText().trim();
				if (TextUtils.isEmpty(contacts)) {
					showShortToast("联系人不能为空！");
				} else {
					telephone = iitvTelephone.getText().trim();
					if (StringUtils.isEmpty(telephone)) {
						showShortToast("联系方式不能为空！");
					} else {
						address = iitvAddress.getText().trim();
						if (TextUtils.isEmpty(address)) {
							showShortToast("活动地点不能为空！");
						} else if (TextUtils.isEmpty(poster)) {
							showShortToast("请设置海报！");
						} else {
							// An empty headcount is treated as 0. Text that does not parse, for
							// example one too large for an int, is caught below.
							String numberStr = iitvNumber.getText().trim();
							if (TextUtils.isEmpty(numberStr)) {
								numberStr = "0";
							}
							try{
								number = Integer.valueOf(numberStr);
								// In edit mode a non-zero headcount may not drop below the current
								// signups. With 5 signed up, 3 is rejected, while 0 and 5 pass.
								if (!StringUtils.isEmpty(actCode)&& number!=0&&number<activitionPublish.getSignupCount()) {
									ToastUtils.showToastL(mActivity, "报名人数不能小于当前已报名人数："
											+activitionPublish.getSignupCount()+"!");
									return false;
								}
							}catch (NumberFormatException ex){
								showShortToast("请输入正确的活动人数！");
								return false;
							}

							if (StringUtils.isEmpty(range)) {
								showShortToast("请选择发布范围！");
							} else if (StringUtils.isEmpty(contentHtml)) {
								showShortToast("请描述活动详情！");
							} else {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Sends every field collected by checkData, so it must run only after checkData returns true.
	 * actCode chooses between the create and edit endpoints, and edit adds the event code.
	 */
	private void publishActivition() {
		progressDialog.show();
		String url;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userCode", mApplication.getLoginUser().getCode());//平台用户编号
		params.put("theme", title);//活动主题
		params.put("startTime", startTime);//活动开始时间
		params.put("endTime", endTime);//活动结束时间
		params.put("enrollEndTime", joinEndTime);//报名截止日期
		params.put("place", address);//活动地点
		params.put("totalNumber", number);//总数量
		params.put("contacts", contacts);//联系人
		params.put("contactNumber", telephone);//联系方式
		params.put("detail", contentHtml);//详情
		params.put("imgUrl", poster);//图片
		params.put("releaseRange", range);//是否全企业范围（1，是，0，否）.
		params.put("state", state);//是否直接发布（1）还是保存草稿（0）
		// An enterprise id of "1" is sent as an empty enterpriseCode in the body, while the URL
		// query still carries the raw id.
		if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
			params.put("enterpriseCode", "");
		} else {
			params.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
		}
		params.put("signupFromList", forms);
		if (StringUtils.isEmpty(actCode)) {
			url = "http://www.app-server.example/activity/activityinfo/create" + "?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId()+"&roleId=2";
		} else {
			url = "http://www.app-server.example/activity/activityinfo/edit" + "?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId()+"&roleId=2";
			params.put("code", actCode);
		}
		postDataForEntity(url,params,new CallBack<MessagesEntity>() {
			@Override
			public void onSuccess(MessagesEntity data) {
				progressDialog.dismiss();
				// A response that fails isSuccess only dismisses the dialog: there is no toast and
				// the screen stays open.
				if (data.isSuccess()) {
					if (state.equals("0")) {
						showShortToast("保存草稿成功.两秒后,返回上一页");
					} else if(state.equals("1")){
						showShortToast("发布活动成功.两秒后,返回上一页");
						// Only a real publish, state "1", opened with finishTag 88 sends the
						// finish-activity broadcast. Drafts skip it.
						if(finishTag==88){
							sendBroadcast(new Intent("com.dravenex.kejibeidou.action.FINISH_ACTIVITY"));
						}
					}
					sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_LIST"));
					sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));
					// Schedules a delayed finish. The finish() call at the end of this block
					// closes the screen right away anyway.
					oneMinFinish();
					if(notify!=null){
						TCChatManager.getInstance().deleteNotify(notify);
						sendBroadcast(new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
					}
					// In edit mode it also clears the stored notify entry under type "18" for this
					// event code.
					if(!StringUtils.isEmpty(actCode)){
						ChatManageActivity.deleteNotifyBaseOperation("18",actCode);
					}
					finish();
				}
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				progressDialog.dismiss();
				// Only error type 4099 shows the server message; other failures close the dialog
				// silently.
				if (errorType == 4099) {
					showShortToast(message);
				}
			}
		});
	}

	/**
	 * Called when an activity you launched exits, giving you the requestCode
	 * you started it with, the resultCode it returned, and any additional data
	 * from it. The <var>resultCode</var> will be
	 * {@link #RESULT_CANCELED} if the activity explicitly returned that,
	 * didn't return any result, or crashed during its operation.
	 * <p/>
	 * <p>You will receive this call immediately before onResume() when your
	 * activity is re-starting.
	 * <p/>
	 *
	 * @param requestCode The integer request code originally supplied to
	 *                    startActivityForResult(), allowing you to identify who this
	 *                    result came from.
	 * @param resultCode  The integer result code returned by the child activity
	 *                    through its setResult().
	 * @param data        An Intent, which can return result data to the caller
	 *                    (various data can be attached to Intent "extras").
	 * @see #startActivityForResult
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The form screen reports success with 0X112. A null list leaves forms and the row label
		// unchanged.
		if (requestCode == 0X111 && resultCode == 0X112) {
			if (data.getStringArrayListExtra("forms") != null) {
				forms.clear();
				forms.addAll(data.getStringArrayListExtra("forms"));
				sitvForm.setTextHintColor(false, getString(R.string.has_setted));
			}
		} else if (requestCode == REQUEST_CODE_HTML && resultCode == 258) {
			contentHtml = data.getStringExtra("Html");
			if (StringUtils.isEmpty(contentHtml)) {
				tvHint.setVisibility(View.VISIBLE);
			} else {
				tvHint.setVisibility(View.GONE);
				wvContent.setHtml(contentHtml);
			}
		}

	}

	/**
	 * The picker opens on the row's current value, parsed with "yyyy-MM-dd HH:mm", or on now when
	 * that value is empty. The listener keeps the row id to know which field to set.
	 */
	private void showDateTimeDialog(final int id) {
		Date date = new Date();
		switch (id) {
			case R.id.sitv_publish_activition_start_time:
				if (TextUtils.isEmpty(startTime)) {
					date = new Date();
				} else {
					date = TimeUtils.formatStringToDate(startTime, "yyyy-MM-dd HH:mm");
				}
				break;
			case R.id.sitv_publish_activition_end_time:
				if (TextUtils.isEmpty(endTime)) {
					date = new Date();
				} else {
					date = TimeUtils.formatStringToDate(endTime, "yyyy-MM-dd HH:mm");
				}
				break;
			case R.id.sitv_publish_activition_join_end_time:
				if (TextUtils.isEmpty(joinEndTime)) {
					date = new Date();
				} else {
					date = TimeUtils.formatStringToDate(joinEndTime, "yyyy-MM-dd HH:mm");
				}
				break;
		}
		new SlideDateTimePicker.Builder(getSupportFragmentManager())
				.setListener(new DateTimeSelectedListener(id))
				.setInitialDate(date)
				.build()
				.show();
	}

	/**
	 * Checking the box means enrollment runs until the event ends, so the separate enrollment-end
	 * row is hidden.
	 */
	@OnCheckedChanged(R.id.cb_publish_activition_canjoin_until_end)
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		isUntil = isChecked;
		isShowJoinTime(!isChecked);
	}

	private void isShowJoinTime(boolean isShow) {
		llIfCanjoinUntilEnd.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * "0" marks the own-enterprise range. The second item sets "1" only when the enterprise state
	 * is 1; otherwise it shows an alert whose confirm button does nothing, and range keeps its
	 * value.
	 */
	private void initRangeDialog() {
		rangDialog = new EmccActionSheetDialog(mActivity).builder()
				.setCancelable(false)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("本企业", EmccActionSheetDialog.SheetItemColor.Black,
							  new EmccActionSheetDialog.OnSheetItemClickListener() {
								  @Override
								  public void onClick(int which) {
									  sitvRange.setTextHintColor(false, "本企业");
									  range = "0";
								  }
							  }).addSheetItem(getString(R.string.app_name), EmccActionSheetDialog.SheetItemColor.Black,
												  new EmccActionSheetDialog.OnSheetItemClickListener() {
													  @Override
													  public void onClick(int which) {
														  if (1 != mApplication.getEnterprise().getState()) {
															  new EmccAlertDialog(mActivity).builder().setMsg(getString(R.string
																																				.str_emcc_company_manage_no_accomplish_hint)).setPositiveButton(getString(R
																																																																 .string.str_confirm), new View.OnClickListener() {
																																																										 @Override
																																																										 public void onClick(View v) {

																																																										 }
																																																									 }).show();
														  } else {
															  sitvRange.setTextHintColor(false, getString(R.string.app_name));
															  range = "1";
														  }
													  }
												  });
	}

	/**
	 * Each sheet item passes its own code, 100 or 101, to the base class's startSystemIntent. The
	 * picked image comes back through imgSelectedListener.
	 */
	private void initPicDialog() {
		picDialog = new EmccActionSheetDialog(mActivity).builder()
				.setCancelable(false)
				.setCanceledOnTouchOutside(true)
				.addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black,
							  new EmccActionSheetDialog.OnSheetItemClickListener() {
								  @Override
								  public void onClick(int which) {
									  startSystemIntent(100);
								  }
							  }).addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black,
												  new EmccActionSheetDialog.OnSheetItemClickListener() {
													  @Override
													  public void onClick(int which) {
														  startSystemIntent(101);

													  }
												  });
	}

	private InputFilter filter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			return null;
		}
	};

	/**
	 * Loads the stored event by code and fills the form. The progress dialog is dismissed on both
	 * paths, and a null activity leaves the fields empty.
	 */
	private void getActivitionData(final String code) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("code", code);
		postDataForEntity("http://www.app-server.example/activity/activityinfo/editdetail", params, new CallBack<ActivityPublishData>() {
			@Override
			public void onSuccess(ActivityPublishData data) {
				activitionPublish = data.getActivity();
				if (activitionPublish != null) {
					setActivitionData(activitionPublish);
				}
				progressDialog.dismiss();
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				progressDialog.dismiss();
				if (errorType == 4099) {
					showShortToast("获取活动数据失败！");
					LogUtils.e(TAG, message);
				}
			}
		});
	}

	/**
	 * Copies stored values into both the views and the backing fields, so checkData can pass
	 * without the user touching unchanged rows.
	 */
	private void setActivitionData(ActivitionPublishEntity activitionData) {
		iitvTitle.setText(activitionData.getTheme());
		if (StringUtils.isEmpty(activitionData.getStartTime())) {
			sitvStartTime.setTextHintColor(true);
		} else {
			sitvStartTime.setTextHintColor(false, activitionData.getStartTime());
			startTime = activitionData.getStartTime();

		}
		if (StringUtils.isEmpty(activitionData.getEndTime())) {
			sitvEndTime.setTextHintColor(true);
		} else {
			sitvEndTime.setTextHintColor(false, activitionData.getEndTime());
			endTime = activitionData.getEndTime();
		}
		sitvJoinEndTime.setText(activitionData.getEnrollEndTime());
		joinEndTime = activitionData.getEnrollEndTime();
		// Until-end is on only when both end times are present and exactly equal. For example
		// "2024-05-01 18:00" on both turns it on, and any difference turns it off.
		if (StringUtils.isEmpty(activitionData.getEndTime()) || StringUtils.isEmpty(activitionData.getEnrollEndTime()) || !activitionData.getEndTime().equals(activitionData.getEnrollEndTime
				())) {
			checkBox.setChecked(false);
			isUntil = false;
		} else {
			checkBox.setChecked(true);
			isUntil = true;
		}
		isShowJoinTime(checkBox.isChecked()?false:true);
		iiContracts.setText(activitionData.getContacts());
		iitvTelephone.setText(activitionData.getContactNumber());
		iitvAddress.setText(activitionData.getPlace());

		if (StringUtils.isEmpty(activitionData.getImgUrl())) {
			sitvPoster.setTextHintColor(true);
		} else {
			sitvPoster.setTextHintColor(false, "已设置");
			poster = activitionData.getImgUrl();
		}
		if (activitionData.getSignupFromList() == null || activitionData.getSignupFromList().size() < 0) {
			sitvForm.setTextHintColor(true);
		} else {
			sitvForm.setTextHintColor(false, "已设置");
			// The list object from the entity becomes forms itself, so later changes to forms also
			// reach that list.
			forms = (ArrayList<String>) activitionData.getSignupFromList();
		}

		// A stored headcount of 0 is shown as an empty input, which checkData turns back into 0.
		if (activitionData.getTotalNumber() == 0) {
			iitvNumber.setText("");
		} else {
			iitvNumber.setText(activitionData.getTotalNumber() + "");
		}

		// "1" shows the app-name label and any other non-empty value shows own-enterprise; range
		// keeps the raw stored value.
		if (StringUtils.isEmpty(activitionData.getReleaseRange())) {
			sitvRange.setTextHintColor(true);
		} else {
			range=activitionData.getReleaseRange();
			if (activitionData.getReleaseRange().equals("1")) {
				sitvRange.setTextHintColor(false, "科技北斗");
			} else {
				sitvRange.setTextHintColor(false, "本企业");
			}
		}
		// With no detail the editor view is hidden entirely. Later, onActivityResult sets HTML on
		// it but never makes it visible again.
		if (StringUtils.isEmpty(activitionData.getDetail())) {
			tvHint.setVisibility(View.VISIBLE);
			wvContent.setVisibility(View.GONE);
		}else{
			tvHint.setVisibility(View.GONE);
			contentHtml=activitionData.getDetail();
			wvContent.setHtml(activitionData.getDetail());
		}

	}

	/**
	 * Posts finish() to the main looper after 1000 ms.
	 */
	private void oneMinFinish() {
		Handler mHandler = new Handler(mActivity.getMainLooper());
		Runnable mRunnable = new Runnable() {
			public void run() {
				finish();
			}
		};
		mHandler.postDelayed(mRunnable, 1000);//延迟1秒操作
	}

	/**
	 * Checks each picked time against now and the related field before storing it in the
	 * "yyyy-MM-dd HH:mm" format. These checks run only when a time is picked; checkData later
	 * tests only for emptiness.
	 */
	class DateTimeSelectedListener extends SlideDateTimeListener {
		private int id;//标识日期控件的 view id

		public DateTimeSelectedListener(int id) {
			this.id = id;
		}

		@Override
		public void onDateTimeSet(Date date) {
			// Formatting and reparsing cuts now down to the minute. At 10:15:42 nows is 10:15:00,
			// so choosing 10:15 is still accepted.
			long nows = TimeUtils.parseTimeToLong(TimeUtils.formatDateToString(new Date(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
			switch (id) {
				case R.id.sitv_publish_activition_start_time:
					// The not-in-the-past rule for the start time applies only in create mode, so
					// an edited event can keep a start time that has already passed.
					if (nows > date.getTime()&&StringUtils.isEmpty(actCode)) {
						ToastUtils.showToastL(mActivity, "开始时间不能小于当前时间！");
					}  else {
						startTime = TimeUtils.formatDateToString(date, "yyyy-MM-dd HH:mm");
						sitvStartTime.setTextHintColor(false, startTime);

					}
					break;
				case R.id.sitv_publish_activition_end_time:
					if (StringUtils.isEmpty(startTime)) {
						ToastUtils.showToastL(mActivity, "请先选择活动开始时间！");
					} else if (nows > date.getTime()) {
						ToastUtils.showToastL(mActivity, "结束时间不能小于当前时间！");
					} else if(TimeUtils.parseTimeToLong(startTime,"yyyy-MM-dd HH:mm")>= date.getTime()){
						ToastUtils.showToastL(mActivity, "结束时间不能小于开始时间！");
					} else {
						endTime = TimeUtils.formatDateToString(date, "yyyy-MM-dd HH:mm");
						sitvEndTime.setTextHintColor(false, endTime);

					}
					break;
				case R.id.sitv_publish_activition_join_end_time:
					if (StringUtils.isEmpty(endTime)) {
						ToastUtils.showToastL(mActivity, "请先选择活动结束时间！");
					} else if (nows > date.getTime()) {
						ToastUtils.showToastL(mActivity, "报名截止时间不能小于当前时间！");
					} else if (TimeUtils.parseTimeToLong(endTime,"yyyy-MM-dd HH:mm") < date.getTime()) {
						ToastUtils.showToastL(mActivity, "报名截止时间不能大于结束时间！");
					} else {
						joinEndTime = TimeUtils.formatDateToString(date, "yyyy-MM-dd HH:mm");
						sitvJoinEndTime.setTextHintColor(false, joinEndTime);

					}
					break;
			}
		}
	}
}
