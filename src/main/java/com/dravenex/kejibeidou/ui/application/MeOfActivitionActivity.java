/*
 * Shows the activity home page for the logged-in user, with a header holding the avatar and name,
 * and a personal/company switch that swaps the header colours, the back icon, the avatar and name,
 * and which of two item lists is visible. initViews inflates and binds the layout, initData fills
 * the header from the login user and hides the switch for non-admins, and setListener installs the
 * switch handler. onClick routes the back button and the four list items. The header views are
 * shared state: initData writes them first and each switch change overwrites them through
 * setNameHrad.
 */
package com.dravenex.kejibeidou.ui.application;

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

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.JumpCommonItemView;

public class MeOfActivitionActivity extends BaseWithTitleActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.left_btn)
    ImageView leftBtn;
    @BindView(R.id.rl_above)
    RelativeLayout rlAbove;
    @BindView(R.id.rl_below)
    RelativeLayout rlBelow;
    @BindView(R.id.btn_personal)
    RadioButton btnPersonal;
    @BindView(R.id.btn_company)
    RadioButton btnCompany;
    @BindView(R.id.rgp_homepage)
    RadioGroup rgpHomepage;
    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.jumpCommonItemView_my_join_activiton)
    JumpCommonItemView jumpCommonItemViewMyJoinActiviton;
    @BindView(R.id.jumpCommonItemView_iam_guest)
    JumpCommonItemView jumpCommonItemViewIamGuest;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.jumpCommonItemView_company_publish_activition)
    JumpCommonItemView jumpCommonItemViewCompanyPublishActivition;
    @BindView(R.id.jumpCommonItemView_company_manage_activition)
    JumpCommonItemView jumpCommonItemViewCompanyManageActivition;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;

    @Override
    protected void initViews() {
        // The layout must be set before binding, because binding looks up every annotated view in
        // it and fails on any view it cannot find.
        setContentView(R.layout.activity_me_of_activition);
        ButterKnife.bind(mActivity);
        setStartBarTint(false);
        setTitleBarTint(android.R.color.transparent);
    }

    @Override
    protected void initData() {
        // Fills the header from the login user directly rather than through setNameHrad, with the
        // same effect as its user branch, so the personal data is what the screen starts with.
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, BaseApplication.getBaseApplication().getLoginUser().getGraphicUrl(), ivHeadIcon);
        tvName.setText(BaseApplication.getBaseApplication().getLoginUser().getName());

        // Non-admins never see the switch, so its listener never fires for them and the header
        // keeps the login user's data for the life of this screen.
        if (!BaseApplication.getBaseApplication().getEnterprise().isAdmin()) {
            rgpHomepage.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.left_btn, R.id.jumpCommonItemView_my_join_activiton, R.id.jumpCommonItemView_iam_guest,
            R.id.jumpCommonItemView_company_publish_activition, R.id.jumpCommonItemView_company_manage_activition})
    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; the switch then acts only on the ids listed
        // in the annotation, and any other id falls through with no action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;

            case R.id.jumpCommonItemView_my_join_activiton://我参与的

                startActivity(MyJoiningActivity.class);
                break;
            case R.id.jumpCommonItemView_iam_guest:
                startActivity(MyInvitedActivity.class);
                break;

            case R.id.jumpCommonItemView_company_publish_activition:
                startActivity(PublishActivitionActivity.class);
                break;

            case R.id.jumpCommonItemView_company_manage_activition:
                startActivity(ActivitionManagerActivity.class);
                break;
        }
    }

    @Override
    protected void setListener() {
        rgpHomepage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is compared with the bound buttons' own ids, and an id matching
                // neither changes nothing; the personal branch uses the a13 colour for the text
                // and the header, the company branch the a10 colour, and each sets its own back
                // icon.
                if (checkedId == btnPersonal.getId()) {
                    btnPersonal.setTextColor(getResources().getColor(R.color.color_font_bule_a13));
                    btnCompany.setTextColor(getResources().getColor(R.color.color_font_white_a12));

                    btnPersonal.setBackgroundColor(getResources().getColor(R.color.color_font_white_a12));
                    btnCompany.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    rlAbove.setBackgroundColor(getResources().getColor(R.color.color_font_bule_a13));
                    leftBtn.setImageResource(R.drawable.back);

                    // Reloads the user avatar and name, replacing the company values that an
                    // earlier company selection wrote into the same header views.
                    setNameHrad(mApplication.getLoginUser().getName(), mApplication.getLoginUser().getGraphicUrl()
                            , true);

                    // After either branch exactly one of the two item lists is visible.
                    llPersonal.setVisibility(View.VISIBLE);
                    llCompany.setVisibility(View.GONE);
                } else if (checkedId == btnCompany.getId()) {
                    btnCompany.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                    btnPersonal.setTextColor(getResources().getColor(R.color.color_font_white_a12));

                    btnPersonal.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    btnCompany.setBackgroundColor(getResources().getColor(R.color.color_font_white_a12));
                    rlAbove.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                    leftBtn.setImageResource(R.drawable.back_white);
                    setNameHrad(mApplication.getEnterprise().getName(), mApplication.getEnterprise().getHead()
                            , false);
                    llPersonal.setVisibility(View.GONE);
                    llCompany.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void setMoreAction() {

    }

    /**
     * isUser picks the loader: the user avatar goes through loadHeadUserImage, while the company
     * image goes through display with img_default_company_header passed for both fallback image
     * arguments; the name is set in either case.
     */
    private void setNameHrad(String name, String head, boolean isUser) {
        if (isUser) {
            ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, head
                    , ivHeadIcon);
        } else {
            ImageLoaderUtils.getInstance().display(mActivity, head
                    , ivHeadIcon, R.drawable.img_default_company_header, R.drawable.img_default_company_header);
        }
        tvName.setText(name);
    }
}
