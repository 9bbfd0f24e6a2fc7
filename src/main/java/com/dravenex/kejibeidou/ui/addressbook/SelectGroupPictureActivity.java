/*
 * Lets the user choose a picture for a new group and passes the choice on to
 * WriteGroupNameActivity, together with the group id, name and type read from the launching
 * intent. The picture is either one of seven built-in drawables or an image picked through an
 * action sheet. Every choice goes through setBackground, which shows the picture in the large
 * preview, stores it in imgId and leaves visible only the checkbox under the chosen tile. The
 * action sheet built in initDialog calls the base class's startSystemIntent. The listener set in
 * setListener turns a selected image's Uri into a path and feeds it into setBackground.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectGroupPictureActivity extends BasePickImgActivity {
    private static String TAG = SelectGroupPictureActivity.class.getSimpleName();
    /**
     * Bundle keys for the outgoing extras. PARAM carries imgId as text, and PARAM_TYPE tells
     * whether imgId was a String (true) or a drawable id (false).
     */
    public static String PARAM_TYPE = "param_type";
    public static String PARAM = "param";
    @BindView(R.id.iv_select_group_picture_img) ImageView mIvSelectGroupPictureImg;
    @BindView(R.id.tv_select_group_pic_name) TextView tvEnterpriseName;
    @BindView(R.id.iv_select_group_picture_camera) ImageView mIvSelectGroupPictureCamera;
    @BindView(R.id.cb_select_group_picture_1) CheckBox cbSelectGroupPicture1;
    @BindView(R.id.cb_select_group_picture_2) CheckBox cbSelectGroupPicture2;
    @BindView(R.id.cb_select_group_picture_3) CheckBox cbSelectGroupPicture3;
    @BindView(R.id.cb_select_group_picture_4) CheckBox cbSelectGroupPicture4;
    @BindView(R.id.cb_select_group_picture_5) CheckBox cbSelectGroupPicture5;
    @BindView(R.id.cb_select_group_picture_6) CheckBox cbSelectGroupPicture6;
    @BindView(R.id.cb_select_group_picture_7) CheckBox cbSelectGroupPicture7;
    @BindView(R.id.iv_select_group_picture_1) ImageView mIvSelectGroupPicture1;
    @BindView(R.id.iv_select_group_picture_2) ImageView mIvSelectGroupPicture2;
    @BindView(R.id.iv_select_group_picture_3) ImageView mIvSelectGroupPicture3;
    @BindView(R.id.iv_select_group_picture_4) ImageView mIvSelectGroupPicture4;
    @BindView(R.id.iv_select_group_picture_5) ImageView mIvSelectGroupPicture5;
    @BindView(R.id.iv_select_group_picture_6) ImageView mIvSelectGroupPicture6;
    @BindView(R.id.iv_select_group_picture_7) ImageView mIvSelectGroupPicture7;
    private String groupUsersId;
    private String groupName;

    //region图片选取变量
    private EmccActionSheetDialog mDialog = null;// 提示框
    //endregion
    private List<CheckBox> cbList = new ArrayList<CheckBox>();
    /**
     * The current choice: an Integer drawable id for a built-in tile, or whatever setBackground
     * received from the picker callback. It starts as the first built-in picture, so pressing next
     * without choosing anything sends group_picture_1.
     */
    private Object imgId = R.drawable.group_picture_1;
    /**
     * Read from the "group_type" extra, 0 when absent, and forwarded unchanged to the next screen.
     */
    private int groupType=0;

    @Override
    protected void initPreViewAction() {
        // With no extras, groupUsersId and groupName stay null and groupType stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupUsersId = bundle.getString(CompanySelectActivit.GROUP_USER_ID);
            groupName = bundle.getString(CompanySelectActivit.GROUP_NAME);
            groupType =bundle.getInt("group_type",0);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_group_picture);
        ButterKnife.bind(mActivity);

    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_select_group_picture), getString(R.string.str_next));
        tvEnterpriseName.setText(groupName);
        // initCbList reads the bound checkbox fields, so it has to run after ButterKnife.bind in
        // initViews; before that call those fields are null.
        initCbList();
        initDialog();
    }

    @Override
    protected void setListener() {
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bmp, Uri uri, int param) {
                // The Uri is converted to a file path. The camera view's id is passed as cbId and
                // matches none of the seven checkboxes, so all of them are hidden.
                setBackground(FileUtil.getRealFilePath(mActivity, uri), R.id.iv_select_group_picture_camera);
            }

            @Override
            public void onImgNoCutterSelected(File file) {

            }
        };
    }

    @Override
    protected void setMoreAction() {

    }


    private void initDialog() {
        // Built once here and reused by every tap on the camera tile. Each sheet item only calls
        // startSystemIntent: 100 for the photo item and 101 for the album item.
        mDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem(
                        getString(R.string.str_emcc_company_manage_company_logo_photo),
                        EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(100);
                            }
                        })
                .addSheetItem(
                        getString(R.string.str_emcc_company_manage_company_logo_album),
                        EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(101);
                            }
                        });
    }


    @Override
    @OnClick({R.id.iv_select_group_picture_camera, R.id.iv_select_group_picture_1, R.id.iv_select_group_picture_2,
            R.id.iv_select_group_picture_3, R.id.iv_select_group_picture_4, R.id.iv_select_group_picture_5, R.id.iv_select_group_picture_6,
            R.id.iv_select_group_picture_7})
    public void onClick(View v) {
        // The base handler runs first, before the id switch below.
        super.onClick(v);
        switch (v.getId()) {
            // The bundle repeats the incoming id, name and type and adds the chosen picture. imgId
            // + "" turns an Integer drawable id into its decimal digits and leaves a String as it
            // is; PARAM_TYPE records which of the two was sent.
            case R.id.rightlayout:
                Bundle bundle = new Bundle();
                bundle.putString(CompanySelectActivit.GROUP_USER_ID, groupUsersId);
                bundle.putString(PARAM, imgId + "");
                bundle.putString(CompanySelectActivit.GROUP_NAME, groupName);
                bundle.putInt("group_type", groupType);
                if (imgId instanceof String) {
                    bundle.putBoolean(PARAM_TYPE, true);
                } else {
                    bundle.putBoolean(PARAM_TYPE, false);
                }
                startActivity(WriteGroupNameActivity.class, bundle);
                break;
            case R.id.iv_select_group_picture_camera:
                // Opens the photo/album action sheet built in initDialog.
                mDialog.show();
                break;
            case R.id.iv_select_group_picture_1:
                // Each tile passes its own drawable and the id of the checkbox under it. For
                // example, tile 3 shows group_picture_3 and leaves only cb_select_group_picture_3
                // visible.
                setBackground(R.drawable.group_picture_1, R.id.cb_select_group_picture_1);
                break;
            case R.id.iv_select_group_picture_2:
                setBackground(R.drawable.group_picture_2, R.id.cb_select_group_picture_2);

                break;
            case R.id.iv_select_group_picture_3:
                setBackground(R.drawable.group_picture_3, R.id.cb_select_group_picture_3);

                break;
            case R.id.iv_select_group_picture_4:
                setBackground(R.drawable.group_picture_4, R.id.cb_select_group_picture_4);

                break;
            case R.id.iv_select_group_picture_5:
                setBackground(R.drawable.group_picture_5, R.id.cb_select_group_picture_5);

                break;
            case R.id.iv_select_group_picture_6:
                setBackground(R.drawable.group_picture_6, R.id.cb_select_group_picture_6);

                break;
            case R.id.iv_select_group_picture_7:
                setBackground(R.drawable.group_picture_7, R.id.cb_select_group_picture_7);

                break;

        }
    }

    /**
     * Shows BackRes in the preview through ImageLoader and records it as the current choice. It
     * then shows the checkbox whose id equals cbId and sets every other one to GONE, so an id
     * outside cbList hides all seven. Only visibility changes; checked state is never touched.
     */
    private void setBackground(Object BackRes, int cbId) {
        ImageLoader.getInstance().display(mActivity, BackRes, mIvSelectGroupPictureImg);
        imgId = BackRes;
        for (CheckBox cb : cbList) {
            if (cbId == cb.getId()) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
            }

        }
    }

    /**
     * setBackground matches checkboxes by view id, so the order of this list affects only
     * iteration order.
     */
    private void initCbList() {
        cbList.add(cbSelectGroupPicture1);
        cbList.add(cbSelectGroupPicture2);
        cbList.add(cbSelectGroupPicture3);
        cbList.add(cbSelectGroupPicture4);
        cbList.add(cbSelectGroupPicture5);
        cbList.add(cbSelectGroupPicture6);
        cbList.add(cbSelectGroupPicture7);
    }
}
