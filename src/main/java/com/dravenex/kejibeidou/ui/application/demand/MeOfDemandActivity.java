/*
 * Shows the logged-in user's demand hub, where each entry opens MySharedActivity with a role code
 * and a list type. initData sets the starting role from enterprise membership, fills the header
 * with the user's name and avatar, and hides the personal/organization switcher from non-admins.
 * The switcher's listener rewrites pubRole and the header, and onClick reads pubRole when it
 * builds each intent, so the last checked tab decides the role sent. The toggle posts the user's
 * acceptRecommend choice to the server.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;
import java.util.Map;

public class MeOfDemandActivity extends BaseWithTitleActivity {
    /**
     * Intent extra key under which onClick passes pubRole to MySharedActivity.
     */
    public final static String ROLE = "demand_role";
    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.btn_personal)
    RadioButton btnPersonal;
    @BindView(R.id.btn_company)
    RadioButton btnCompany;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.rgp_homepage)
    RadioGroup rgpHomepage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.rl_above)
    RelativeLayout rlAbove;
    @BindView(R.id.rl_below)
    RelativeLayout rlBelow;
    @BindView(R.id.toggleButton_activity_meDemand)
    ToggleButton toggleButton;
    private Dialog progressDialog;
    /**
     * Role code sent with every MySharedActivity intent. In this class it is 3 for the personal
     * tab, 2 for the organization tab, and 5 for users who are neither enterprise admin nor
     * member.
     */
    private int pubRole = 5;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_me_demand);
        ButterKnife.bind(this);
        setStartBarTint(false);
        setTitleBarTint(android.R.color.transparent);
    }

    @Override
    protected void initData() {
        // uploadData shows and dismisses this dialog, so it must exist before the toggle listener
        // below is attached.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // Starting role: admins and members begin at 3, the same value the personal tab sets, so
        // the first screen already matches the personal view.
        if (mApplication.getEnterprise().isAdmin() || mApplication.getEnterprise().isMember()) {
            pubRole = 3;
        } else {
            pubRole = 5;
        }

        ImageLoaderUtils.getInstance().loadHeadUserImage(mActivity, BaseApplication.getBaseApplication().getLoginUser().getGraphicUrl(), ivHeadIcon);
        tvName.setText(BaseApplication.getBaseApplication().getLoginUser().getName());

        // Only admins keep the switcher, so members stay at 3 and other users stay at 5 for the
        // whole visit.
        if (!BaseApplication.getBaseApplication().getEnterprise().isAdmin()) {
            rgpHomepage.setVisibility(View.GONE);
        }

       // The toggle is set on before any listener is attached, so this initial state cannot reach
       // uploadData; only later user changes are posted.
       toggleButton.setToggleOn();
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                uploadData(on);
            }
        });

    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    protected void setListener() {
        rgpHomepage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is matched against each button, e.g. choosing personal sets
                // pubRole 3, the blue header with the dark back icon and the user's name and
                // avatar; an unmatched id changes nothing.
                if (i == btnPersonal.getId()) {
                    pubRole = 3;
                    //个人
                    btnPersonal.setTextColor(getResources().getColor(R.color.color_font_bule_a13));
                    btnCompany.setTextColor(getResources().getColor(R.color.color_font_white_a12));
                    btnPersonal.setBackgroundColor(getResources().getColor(R.color.color_font_white_a12));
                    btnCompany.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    rlAbove.setBackgroundColor(getResources().getColor(R.color.color_font_bule_a13));
                    leftBtn.setImageResource(R.drawable.back);
                    setNameHrad(mApplication.getLoginUser().getName(), mApplication.getLoginUser().getGraphicUrl(), true);
                    llPersonal.setVisibility(View.VISIBLE);
                    llCompany.setVisibility(View.GONE);
                } else if (i == btnCompany.getId()) {
                    // Organization tab: pubRole 2, the white back icon on the blue header, the
                    // enterprise's name and logo, and the company item list in place of the
                    // personal one.
                    pubRole = 2;
                    //机构
                    btnCompany.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                    btnPersonal.setTextColor(getResources().getColor(R.color.color_font_white_a12));
                    btnPersonal.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    btnCompany.setBackgroundColor(getResources().getColor(R.color.color_font_white_a12));
                    rlAbove.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                    leftBtn.setImageResource(R.drawable.back_white);
                    setNameHrad(mApplication.getEnterprise().getName(), mApplication.getEnterprise().getHead(), false);
                    llPersonal.setVisibility(View.GONE);
                    llCompany.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.left_btn, R.id.jumpCommonItemView_pushedDemand_activity_meDemand, R.id.jumpCommonItemView_pulledScheme_activity_meDemand, R.id.jumpCommonItemView_pushedScheme_activity_meDemand
            , R.id.jumpCommonItemView_e_pushedDemand_activity_meDemand, R.id.jumpCommonItemView_e_pulledScheme_activity_meDemand, R.id.jumpCommonItemView_e_pushedScheme_activity_meDemand})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The intent is built for every click, the back button included, and carries whatever
        // pubRole is current at that moment.
        Intent intent = new Intent(mActivity, MySharedActivity.class);
        intent.putExtra(ROLE, pubRole);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.jumpCommonItemView_pushedDemand_activity_meDemand:
                intent.putExtra("mySharedType", 1);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_pulledScheme_activity_meDemand:
                intent.putExtra("mySharedType", 2);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_pushedScheme_activity_meDemand:
                intent.putExtra("mySharedType", 3);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_e_pushedDemand_activity_meDemand:
                intent.putExtra("mySharedType", 1);
                // Of all the entries, only the organization pushed-demand one adds select_role 1;
                // the other organization entries send the same extras as their personal
                // counterparts.
                intent.putExtra("select_role", 1);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_e_pulledScheme_activity_meDemand:
                intent.putExtra("mySharedType", 2);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_e_pushedScheme_activity_meDemand:
                intent.putExtra("mySharedType", 3);
                startActivity(intent);
                break;

        }
    }

    /**
     * @param name 名字
     * @param head 头像
     * @param flag 是否为个人  true 个人   false 机构
     */
    private void setNameHrad(String name, String head, boolean flag) {
        // The personal path uses the user-avatar loader with the application as context; the
        // organization path uses the general display call with the company default header drawable
        // given for both fallback images.
        if (flag) {
            ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, head, ivHeadIcon);
        } else {
            ImageLoaderUtils.getInstance().display(mActivity, head, ivHeadIcon, R.drawable.img_default_company_header, R.drawable.img_default_company_header);
        }
        tvName.setText(name);
    }

    /**
     * Posts acceptRecommend with the toggle's new state; the dialog covers the screen until either
     * callback runs, and both callbacks dismiss it, so it never stays open after a reply.
     */
    private void uploadData(final boolean on) {
        progressDialog.show();
        String uploadUrl = "http://www.service.example/demand/manage/recommend/submit/app";
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("acceptRecommend", on);
        postDataForEntity(uploadUrl, hashMap, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // The server's message is shown as is, whether it reports success or not.
                showShortToast(data.getMsg());
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorNo) {
                showShortToast(errorMsg);
                progressDialog.dismiss();
            }
        });
    }

}
