/*
 * Lets the signed-in user view and edit their profile: name, gender, birth month, region,
 * introduction, phone binding, avatar preview and whether the mobile number and email are visible
 * to others. getDataFromServer loads the stored profile, and initUserInfo fills the rows along
 * with the picker defaults and fallbacks kept in fields (sex, defYear/defMonth,
 * saveProvinceEntity, the open tags). The wheel pickers and the sub-screens write their choices
 * back into the rows. saveInfo validates the row texts, and uploadUserInfo then reads those same
 * rows into the save request. A receiver registered in initData and removed in onDestroy refreshes
 * the avatar while the screen is open.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.common.WheelViewData;
import com.dravenex.kejibeidou.entity.ProvinceEntity;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.dravenex.kejibeidou.entity.UserInfo;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.SelectRegionActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.ui.common.imageoperate.HeadPreviewAndChangeActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.DoubleWheelView;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.SingleWheelView;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.dravenex.kejibeidou.view.TextEditView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 个人资料编辑界面
 */

public class MyInfoActivity extends BasePickImgActivity {
    public static final int RESULT_UPDATA_GRAPHICS = 2;
    private Dialog dialog;
    /**
     * Value preselected in the gender wheel; it is set only from the loaded profile, not from
     * picks made in the wheel.
     */
    private String sex = "男";
    /**
     * Year and month preselected in the birth wheel; initUserInfo and each wheel selection replace
     * them.
     */
    private int defYear = 2016;
    private int defMonth = 1;
    /**
     * Region chosen in SelectRegionActivity; null until the user picks one, in which case the save
     * falls back to saveProvinceEntity.
     */
    private ProvinceEntity provinceEntity;
    /**
     * Province and city codes rebuilt from the loaded profile, so a save without a new region
     * choice still sends the stored codes.
     */
    private ProvinceEntity saveProvinceEntity;
    private TextEditView textEditView;
    private UserEntity userEntity;
    /**
     * Avatar URL used for the preview; set from the profile and again by the refresh broadcast.
     */
    private String headUrl;
    /*用于存放是否开放联系方式的标记*/
    private String openMobileTag = "0";
    /**
     * Both tags hold "1" when their box is checked and "0" otherwise; they start from the server
     * values and are sent as openMobile and openEmail.
     */
    private String openEmailTag = "0";
    @BindView(R.id.checkbox_open_mobile_activity_my_info)
    CheckBox openMobile;
    @BindView(R.id.checkbox_open_email_activity_my_info)
    CheckBox openEmail;
    @BindView(R.id.imageView_graphics_activity_my_info)
    ImageView graphics;

    @BindView(R.id.textCommonItemView_name_activity_my_info)
    TextCommonItemView name;
    @BindView(R.id.selectCommonItemView_gender_activity_my_info)
    SelectCommonItemView gender;
    @BindView(R.id.selectCommonItemView_birth_activity_my_info)
    SelectCommonItemView birth;
    @BindView(R.id.selectCommonItemView_address_activity_my_info)
    SelectCommonItemView address;
    @BindView(R.id.selectCommonItemView_intro_activity_my_info)
    SelectCommonItemView intro;
    @BindView(R.id.selectCommonItemView_phone_activity_my_info)
    SelectCommonItemView phone;
    @BindView(R.id.textView_email_activity_my_info)
    TextView email;
    /**
     * Request codes for the two sub-screens whose results onActivityResult handles.
     */
    private final int REQUEST_INTRODUCTION = 0X1001;
    private final int RESULT_UPDATA_ADDRESS = 3;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_info);
        // Binding has to come after setContentView so the annotated views exist in the layout.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "个人信息", "保存");
        // One progress dialog shared by the load and the save; each callback dismisses it.
        dialog = getProgressDialog("", "");
        textEditView = new TextEditView(mActivity);
        initDialog();
        /*  初始化广播  */
        IntentFilter filter = new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_USER_IMG");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void setMoreAction() {
        // Loads the profile that fills every row, so the rows show layout defaults until it
        // succeeds.
        getDataFromServer();
    }

    private void initDialog() {
    }

    @OnClick({R.id.rl_head_image, R.id.selectCommonItemView_gender_activity_my_info, R.id.selectCommonItemView_birth_activity_my_info, R.id.selectCommonItemView_address_activity_my_info, R.id.selectCommonItemView_intro_activity_my_info, R.id.selectCommonItemView_phone_activity_my_info, R.id.checkbox_open_mobile_activity_my_info, R.id.checkbox_open_email_activity_my_info})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The save action runs every check in saveInfo before anything is posted.
            case R.id.rightlayout:
                saveInfo();
                break;
            case R.id.rl_head_image:
                // Opens a preview only when an avatar URL is known; before the profile loads, a
                // tap does nothing.
                if (!StringUtils.isEmpty(headUrl)) {
                    HeadPreviewAndChangeActivity.showImagePrivew(mActivity, headUrl, "个人头像");
                }
                break;
            case R.id.selectCommonItemView_gender_activity_my_info:
                // Preselects the current sex value, and the chosen text goes straight into the
                // gender row.
                SingleWheelView singleWheelView = new SingleWheelView(mActivity, WheelViewData.sexArray, sex);
                singleWheelView.show();
                singleWheelView.setOnSelectCListener(new SingleWheelView.OnSelectCListener() {
                    @Override
                    public void onClick(String select) {
                        gender.setText(select);
                    }
                });
                break;
            case R.id.selectCommonItemView_birth_activity_my_info:
                // Preselects defYear and defMonth, and the picked values become the next defaults.
                final DoubleWheelView doubleWheelView = new DoubleWheelView(mActivity, 2, defYear, String.valueOf(defMonth));
                doubleWheelView.show();
                doubleWheelView.setBirthdayListener(new DoubleWheelView.OnSelectListener() {
                    @Override
                    public void onSelect(String left, String right) {
                        defYear = Integer.valueOf(left);
                        defMonth = Integer.valueOf(right);
                        // Months 1 to 9 are zero-padded, e.g. left "1990" and right "5" give
                        // "1990-05", while 11 gives "1990-11".
                        if (defMonth > 0 && defMonth < 10) {
                            birth.setText(left + "-0" + right);
                        } else {
                            birth.setText(left + "-" + right);
                        }
                    }
                });
                break;
            case R.id.selectCommonItemView_address_activity_my_info:
                // The result arrives in onActivityResult under RESULT_UPDATA_ADDRESS.
                startActivityForResult(SelectRegionActivity.class, RESULT_UPDATA_ADDRESS);
                break;
            case R.id.selectCommonItemView_intro_activity_my_info:
                Intent intent = new Intent(mActivity, TextEditActivity.class);
                intent.putExtra("content", intro.getText());
                intent.putExtra("title", "个人简介");
                intent.putExtra("hint", "请输入个人简介...");
                // Passes the current introduction, a title, a hint and a limit of 30 to the
                // editor, which returns the text in the "text" extra.
                intent.putExtra("textNum", 30);
                startActivityForResult(intent, REQUEST_INTRODUCTION);
                break;
            case R.id.selectCommonItemView_phone_activity_my_info:
                // With no phone number on file the user is sent to bind one; otherwise the current
                // number is passed on as "phoneNum".
                if (StringUtils.isEmpty(phone.getText().toString())) {
                    startActivity(BindPhoneActivity.class);
                } else {
                    Intent mIntent = new Intent(mActivity, MyPhoneActivity.class);
                    mIntent.putExtra("phoneNum", phone.getText().toString());
                    startActivity(mIntent);
                }
                break;
            case R.id.checkbox_open_mobile_activity_my_info:
                // The tags follow the box state after each tap and are sent only when the profile
                // is saved.
                if (openMobile.isChecked()) {
                    openMobileTag = "1";
                } else {
                    openMobileTag = "0";
                }
                break;
            case R.id.checkbox_open_email_activity_my_info:
                if (openEmail.isChecked()) {
                    openEmailTag = "1";
                } else {
                    openEmailTag = "0";
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_UPDATA_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // The picked ProvinceEntity is stored for uploadUserInfo as well as shown.
                    provinceEntity = ((ProvinceEntity) data.getSerializableExtra("province"));
                    String cityName = "";
                    // With no province or no city, cityName stays empty and the address row is
                    // cleared.
                    if (provinceEntity != null && provinceEntity.getCity() != null) {
                        /*直辖市*/
                        if (provinceEntity.getRegion().equals(provinceEntity.getCity().getRegion())) {
                            cityName = provinceEntity.getRegion();
                        } else {
                            // Different names are joined with no separator, e.g. province "A" and
                            // city "B" show as "AB"; matching names show once.
                            cityName = provinceEntity.getRegion() + provinceEntity.getCity().getRegion();
                        }
                    }
                    address.setText(cityName);
                }
                break;
            case REQUEST_INTRODUCTION:
                if (resultCode == RESULT_OK) {
                    // Uses the "text" extra returned by TextEditActivity.
                    intro.setText(data.getStringExtra("text"));
                }
                break;
        }
    }

    private void saveInfo() {
        // Checks run in row order and stop at the first failure, showing a toast and sending
        // nothing.
        String nameString = name.getText();
        if (StringUtils.isEmpty(nameString)) {
            showShortToast("姓名不能为空");
            return;
        }
        int count = 0;
        char[] chars = nameString.toCharArray();

        // 非拉丁字符按两个字符计算
        for (int i = 0; i < chars.length; i++) {
            // Characters above 255 weigh 2, e.g. "张三ab" counts 2+2+1+1 = 6.
            count += (chars[i] > 255) ? 2 : 1;
        }

        // With 20 as the cap, 10 Chinese characters pass and 11 (weight 22) are rejected.
        if (count > 20) {
            showShortToast("名字长度不能超过10个中文字符或者20个英文字符，数字");
            return;
        }
        // 创建 Pattern 对象
        String regex = "^[0-9a-zA-Z\u4e00-\u9fa5]{1,20}$";
        // The pattern admits only digits, Latin letters and the given character range, 1 to 20
        // characters in all, so the weighted count above is the tighter limit for wide characters.
        Pattern pattern = Pattern.compile(regex);
        // 现在创建 matcher 对象
        Matcher matcher = pattern.matcher(nameString);
        // The ^ and $ anchors make find succeed only when the whole name matches.
        if (matcher.find()) {
        } else {
            showShortToast("名字不能含有特殊字符,只允许中文,英文和数字");
            return;
        }

        // The remaining rows must be non-empty; only their text is checked, not its format.
        if (StringUtils.isEmpty(gender.getText())) {
            showShortToast("性别不能为空");
            return;
        }
        if (StringUtils.isEmpty(birth.getText())) {
            showShortToast("出生年月不能为空");
            return;
        }
        if (StringUtils.isEmpty(address.getText())) {
            showShortToast("所在地不能为空");
            return;
        }
        if (StringUtils.isEmpty(intro.getText())) {
            showShortToast("个人简介不能为空");
            return;
        }

        uploadUserInfo();
    }

    private void getDataFromServer() {
        // Fetches the profile of the signed-in user by its code.
        dialog.show();
        String url = "http://www.service.example/ucenter/user/getUserDetail";
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // A null detail leaves the rows as they are.
                userEntity = data.getUserDetail();
                dialog.dismiss();
                if (userEntity != null) {
                    initUserInfo(userEntity);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the rows and the picker defaults from the profile; the sex and birthday parsing
     * expects numeric text.
     */
    private void initUserInfo(UserEntity userEntity) {
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, userEntity.getGraphicUrl(), graphics);
        headUrl = userEntity.getGraphicUrl();
        name.setText(userEntity.getName());
        if (!StringUtils.isEmpty(userEntity.getSex())) {
            // Sex is stored as a 1-based index into sexArray, so "1" maps to sexArray[0].
            gender.setText(WheelViewData.sexArray[Integer.parseInt(userEntity.getSex()) - 1]);
            sex = WheelViewData.sexArray[Integer.parseInt(userEntity.getSex()) - 1];
        }
        birth.setText(userEntity.getBirthday());
        if (!StringUtils.isEmpty(userEntity.getBirthday())) {
            // The birthday is read as "year-month", e.g. "1990-05" gives defYear 1990 and defMonth
            // 5.
            String[] defaultYearAndMonth = userEntity.getBirthday().split("-");
            defYear = Integer.valueOf(defaultYearAndMonth[0]);
            defMonth = Integer.valueOf(defaultYearAndMonth[1]);
        }
        address.setText(userEntity.getAddress());
        // Keeps the stored province and city codes, with the address text as the city region, for
        // use as the save fallback.
        saveProvinceEntity = new ProvinceEntity();
        saveProvinceEntity.setCode(userEntity.getProvince());
        ProvinceEntity cityPro = new ProvinceEntity();
        cityPro.setCode(userEntity.getCity());
        cityPro.setRegion(userEntity.getAddress());
        saveProvinceEntity.setCity(cityPro);
        intro.setText(userEntity.getIntroduction());
        phone.setText(userEntity.getMobile());
        if (!StringUtils.isEmpty(userEntity.getEmail())) {
            email.setText(userEntity.getEmail());
        }

        // A value of "0" leaves the box unchecked, and any other non-empty value checks it; an
        // empty value keeps the box and the tag at their defaults.
        if (!StringUtils.isEmpty(userEntity.getOpenMobile())) {
            if (userEntity.getOpenMobile().equals("0")) {
                openMobile.setChecked(false);
            } else {
                openMobile.setChecked(true);
            }
            openMobileTag = userEntity.getOpenMobile();
        }
        if (!StringUtils.isEmpty(userEntity.getOpenEmail())) {
            if (userEntity.getOpenEmail().equals("0")) {
                openEmail.setChecked(false);
            } else {
                openEmail.setChecked(true);
            }
            openEmailTag = userEntity.getOpenEmail();
        }
    }

    private void uploadUserInfo() {
        dialog.show();
        String url = "http://www.service.example/ucenter/user/savePersonalInfo";
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("name", name.getText());
        for (int i = 0; i < WheelViewData.sexArray.length; i++) {
            if (gender.getText().equals(WheelViewData.sexArray[i])) {
                map.put("sex", String.valueOf(i + 1));
            } else {
                map.put("sex", "1");
            }
        }
        map.put("birthday", birth.getText());
        // With no new region picked, or one picked without a city, the codes from the loaded
        // profile are sent instead.
        if (provinceEntity == null || provinceEntity.getCity() == null) {
            provinceEntity = saveProvinceEntity;
        }

        map.put("province", provinceEntity == null ? "" : provinceEntity.getCode());

        // An empty string is sent for a missing province or city code, never null.
        map.put("city", (provinceEntity != null && provinceEntity.getCity() != null) ? provinceEntity.getCity().getCode() : "");
        map.put("address", address.getText());
        map.put("mobile", phone.getText());
        map.put("introduction", intro.getText());
        map.put("openMobile", openMobileTag);
        map.put("openEmail", openEmailTag);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // On success the cached login user takes the new address and name, a broadcast
                // announces the name change, and the screen closes.
                mApplication.getLoginUser().setCityName((String) map.get("address"));
                showShortToast("修改个人信息成功");
                mApplication.getLoginUser().setName(name.getText());
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_USER_NAME"));
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the server's message is shown and the screen stays open, so the user
                // can retry.
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }

    /*广播刷新用户头像*/
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.dravenex.kejibeidou.action.REFRESH_DATA_USER_IMG".equals(action)) {
                // headUrl is updated as well, so a later preview tap opens the new avatar.
                headUrl = mApplication.getLoginUser().getGraphicUrl();
                ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(mApplication, mApplication.getLoginUser().getGraphicUrl(), graphics);

            }
        }
    };
    @Override
    protected void onDestroy() {
        // Unregistering is needed here because the receiver was registered in initData.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
