/*
 * Lets the user add or edit one past education record (school, major, background, degree and
 * years) and save it to the server. An EducationEntity passed in the intent puts the screen in
 * edit mode and fills in the items; without it the fields start empty. Picker wheels fill in
 * background, degree and the years. The title bar's right action checks the fields, writes them
 * into the entity and posts it, and on success finishes with a result. The def* fields carry each
 * wheel's starting selection between these steps.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.EducationEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.DoubleWheelView;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.SingleWheelView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

/**
 * 往届的教育背景
 */
public class AddEducationActivity extends BaseWithTitleActivity{

    @BindView(R.id.textCommonItemView_schoolName_activity_add_education) TextCommonItemView schoolName;
    @BindView(R.id.textCommonItemView_eduMajor_activity_add_education) TextCommonItemView eduMajor;
    @BindView(R.id.selectCommonItemView_background_activity_add_education) SelectCommonItemView background;
    @BindView(R.id.selectCommonItemView_degree_activity_add_education) SelectCommonItemView degree;
    @BindView(R.id.selectCommonItemView_time_activity_add_education) SelectCommonItemView time;
    @BindView(R.id.btn_click_handle) Button btnSave;


    /**
     * Entity being edited, or null for a new record until setDataWithCheck creates it; it is
     * filled in place and then posted as is.
     */
    private EducationEntity education;
    private Dialog dialog;
    /**
     * Starting selection for each wheel; initData overwrites all four from the entity in edit
     * mode. Only the year pair is updated after a pick, and defSchoolTime/defGraduation, not the
     * text shown in time, are what gets saved.
     */
    private String defBackground = "本科";
    private String defDegree = "学士";
    private String defSchoolTime = "2016";
    private String defGraduation = "至今";



    @Override
    protected void initPreViewAction() {

        // Null when the activity is started without this extra, which sends initData down the
        // new-record branch.
        education = (EducationEntity) getIntent().getSerializableExtra("education");
        Log.e("","");

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_education);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {

        // One progress dialog reused across save attempts: shown in uploadEducation and dismissed
        // in both of its callbacks.
        dialog = getProgressDialog("", "");
        btnSave.setText("保存");
        // The layout's own button stays hidden; saving is started from the title bar's right
        // action set below.
        btnSave.setVisibility(View.GONE);
        if (education == null) {
            setText("取消", "教育背景", "保存");
        }else{
            setText("取消", "教育背景", "保存");
            schoolName.setText(education.getSchool());
            eduMajor.setText(education.getMajor());
            background.setText(education.getBackground());
            defBackground = education.getBackground();
            degree.setText(education.getDegree());
            defDegree = education.getDegree();
            // Shown as start-end, e.g. 2012 and 2016 display as "2012-2016"; the two parts are
            // also kept separately because this text is never parsed back.
            time.setText(education.getSchoolTime()+"-"+education.getGraduation());
            defSchoolTime = education.getSchoolTime();
            defGraduation = education.getGraduation();
        }

    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rightlayout, R.id.selectCommonItemView_time_activity_add_education,
            R.id.selectCommonItemView_background_activity_add_education, R.id.selectCommonItemView_degree_activity_add_education,
            2131624146})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.leftlayout:
                // Asks before discarding: confirming finishes with no result set, cancelling
                // leaves the screen unchanged.
                new EmccAlertDialog(mActivity).builder()
                        .setMsg("您确定要放弃此教育背景吗?")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AddEducationActivity.this.finish();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                break;
            case  R.id.rightlayout:
                setDataWithCheck();
                break;
            case R.id.selectCommonItemView_background_activity_add_education:
                String[]  backgrounds = {"大专","本科","硕士研究生","博士研究生","博士后","其他"};
                // The wheel opens at defBackground; a pick only changes the item text, so
                // reopening still starts at the initial default or the entity's value.
                SingleWheelView singleWheelView = new SingleWheelView(mActivity, backgrounds, defBackground);
                singleWheelView.show();
                singleWheelView.setOnSelectCListener(new SingleWheelView.OnSelectCListener() {
                    @Override
                    public void onClick(String select) {
                        AddEducationActivity.this.background.setText(select);
                    }
                });
                break;
            case R.id.selectCommonItemView_degree_activity_add_education:
                String[]  degrees = {"学士","硕士","博士","博士后","其他"};
                SingleWheelView singleWheelViewDegree = new SingleWheelView(mActivity, degrees, defDegree);
                singleWheelViewDegree.show();
                singleWheelViewDegree.setOnSelectCListener(new SingleWheelView.OnSelectCListener() {
                    @Override
                    public void onClick(String select) {
                        AddEducationActivity.this.degree.setText(select);
                    }
                });
                break;
            case R.id.selectCommonItemView_time_activity_add_education:
                // Integer.valueOf needs defSchoolTime to be a numeric year, such as the default
                // "2016" or a saved value; a null or non-numeric value makes it throw. The pick
                // updates both the display and the two values that are later saved.
                DoubleWheelView doubleWheelView = new DoubleWheelView(mActivity, 1, Integer.valueOf(defSchoolTime), defGraduation);
                doubleWheelView.show();
                doubleWheelView.setBirthdayListener(new DoubleWheelView.OnSelectListener() {
                    @Override
                    public void onSelect(String left, String right) {
                        AddEducationActivity.this.time.setText(left+"-"+right);
                        AddEducationActivity.this.defSchoolTime = left;
                        AddEducationActivity.this.defGraduation = right;
                    }
                });
                break;
        }
    }

    /**
     * Checks in the order school, major, background/degree, time; the first failure shows a toast
     * and returns without uploading. Each value that passes is written into education at once, so
     * a later failure leaves the earlier fields already changed on the entity.
     */
    private void setDataWithCheck(){
        if(education== null){
            education = new EducationEntity();
        }

        if(StringUtils.isEmpty(schoolName.getText())){
            showShortToast("学校名称不能为空");
            return;
        }else{
            education.setSchool(schoolName.getText());
        }

        if(StringUtils.isEmpty(eduMajor.getText())){
            showShortToast("专业不能为空");
            return;
        }else{
            education.setMajor(eduMajor.getText());
        }

        // At least one of the two is required; an empty one is not written, so when editing it
        // keeps the entity's previous value.
        if(StringUtils.isEmpty(background.getText())&&StringUtils.isEmpty(degree.getText())){
            showShortToast("需要填写学历或者学位中的一项");
            return;
        }else{
            if(!StringUtils.isEmpty(background.getText())){
                education.setBackground(background.getText());
            }
            if(!StringUtils.isEmpty(degree.getText())){
                education.setDegree(degree.getText());
            }
        }

        // Only checks that the displayed text is not empty; the saved years come from
        // defSchoolTime and defGraduation, which a new record gets only through the wheel, since
        // the time item starts empty.
        if(StringUtils.isEmpty(time.getText())){
            showShortToast("在校时间不能为空");
            return;
        }else{
            education.setSchoolTime(defSchoolTime);
            education. setGraduation(defGraduation);
        }

        // Links the record to the logged-in user; if getLoginUser returns null, this call throws.
        education.setUserCode(mApplication.getLoginUser().getCode());

        uploadEducation();

    }

    /**
     * Posts the filled entity. On success it returns -1 (Activity.RESULT_OK) to the caller and
     * closes; on failure it shows the server message and stays open so the user can try again.
     */
    private void uploadEducation() {
        dialog.show();

        String url = "https://www.sample-portal.example/ucenter/education/saveUserEducation";

        postObjectForEntity(url, education, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {

                dialog.dismiss();
                setResult(-1);
                finish();

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                dialog.dismiss();
            }
        });


    }
}
