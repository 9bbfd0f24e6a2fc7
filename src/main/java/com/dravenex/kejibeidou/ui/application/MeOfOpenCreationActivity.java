/*
 * Shows the user's open-creation home page: a header with avatar and name, a personal/company
 * switch, four entries for shared items and a description text. judgeEnterprise decides whether
 * the switch is shown and fills the header with the login user. Switching to company replaces the
 * header, the colours and the labels and sets pubRole to 1; switching back restores the user
 * header and sets it to 2. onClick reads pubRole whenever an entry is tapped and passes it as
 * "select_role", so the last switch position decides which role the opened screen receives.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.JumpCommonItemView;

public class MeOfOpenCreationActivity extends BaseWithTitleActivity {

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
    @BindView(R.id.jumpCommonItemView_sharedProject_activity_science_me)
    JumpCommonItemView jumpCommonItemViewSharedProjectActivityScienceMe;
    @BindView(R.id.jumpCommonItemView_paper_activity_creation_me)
    JumpCommonItemView jumpCommonItemViewSharedPaperActivityScienceMe;
    @BindView(R.id.jumpCommonItemView_sharedPatent_activity_science_me)
    JumpCommonItemView jumpCommonItemViewSharedPatentActivityScienceMe;
    @BindView(R.id.jumpCommonItemView_sharedStory_activity_science_me)
    JumpCommonItemView jumpCommonItemViewSharedStoryActivityScienceMe;
    @BindView(R.id.tv_open_describe)
    TextView tvOpenDescribe;
    @BindView(R.id.cb_open_push)
    CheckBox cbOpenPush;

    // 2: personal, 1: company
    private int pubRole = 2;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_me_of_open_creation);
        // Binding must follow setContentView, because it finds the annotated views in that layout
        // and fails on any view it cannot find.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setStartBarTint(false);
        setTitleBarTint(android.R.color.transparent);
        judgeEnterprise();
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void setListener() {
        rgpHomepage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The switch handler is the only place that changes pubRole; until the company
                // button is checked, pubRole keeps its start value 2, which matches the personal
                // header that judgeEnterprise fills in.
                if (checkedId == btnPersonal.getId()) {
                    btnPersonal.setTextColor(getResources().getColor(R.color.color_font_bule_a13));
                    btnCompany.setTextColor(getResources().getColor(R.color.color_font_white_a12));
                    btnPersonal.setBackgroundColor(getResources().getColor(R.color.color_font_white_a12));
                    btnCompany.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    rlAbove.setBackgroundColor(getResources().getColor(R.color.color_font_bule_a13));
                    leftBtn.setImageResource(R.drawable.back);
                    // Restores the user header and, through setTitleShow(2), the plain labels and
                    // description, replacing whatever a previous company selection wrote.
                    setNameHrad(mApplication.getLoginUser().getName(), mApplication.getLoginUser().getGraphicUrl()
                            , true);
                    setTitleShow(2);
                } else if (checkedId == btnCompany.getId()) {
                    btnCompany.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                    btnPersonal.setTextColor(getResources().getColor(R.color.color_font_white_a12));
                    btnPersonal.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    btnCompany.setBackgroundColor(getResources().getColor(R.color.color_font_white_a12));
                    rlAbove.setBackgroundColor(getResources().getColor(R.color.color_font_blue_a10));
                    leftBtn.setImageResource(R.drawable.back_white);
                    // Loads the enterprise head image and name, then setTitleShow(1) stores role 1
                    // and adds the company marking to the labels.
                    setNameHrad(mApplication.getEnterprise().getName(), mApplication.getEnterprise().getHead()
                            , false);
                    setTitleShow(1);

                }
            }
        });
    }

    // The personal/company switch is shown only to admins of an enterprise whose id is not "1"
    private void judgeEnterprise() {
        // Because the literal comes first, a null enterprise id simply counts as not "1" instead
        // of throwing.
        if ("1".equals(mApplication.getEnterprise().getId()) || !mApplication.getEnterprise().isAdmin()) {
            rgpHomepage.setVisibility(View.GONE);
        } else {
            rgpHomepage.setVisibility(View.VISIBLE);
        }
        // This runs whichever way the visibility check went, so the header always starts with the
        // login user's avatar and name.
        setNameHrad(mApplication.getLoginUser().getName(), mApplication.getLoginUser().getGraphicUrl()
                , true);
    }

    /**
     * pubRole is stored first so that later taps use it. emccRole 2 writes the plain labels and
     * the personal description; any other value, such as the company branch's 1, writes the same
     * labels with a "(企)" suffix and the description that covers all enterprise staff.
     */
    private  void setTitleShow(int emccRole){
        pubRole = emccRole;
        if (2 == emccRole) {
            jumpCommonItemViewSharedProjectActivityScienceMe.setText("项目合作");
            jumpCommonItemViewSharedPaperActivityScienceMe.setText("论文分享");
            jumpCommonItemViewSharedPatentActivityScienceMe.setText("专利推广");
            jumpCommonItemViewSharedStoryActivityScienceMe.setText("项目故事");
            tvOpenDescribe.setText("关闭后，无法接收到科技北斗推荐的项目，论文，专利，需求和项目故事");
        } else {
            jumpCommonItemViewSharedProjectActivityScienceMe.setText("项目合作 (企)");
            jumpCommonItemViewSharedPaperActivityScienceMe.setText("论文分享 (企)");
            jumpCommonItemViewSharedPatentActivityScienceMe.setText("专利推广 (企)");
            jumpCommonItemViewSharedStoryActivityScienceMe.setText("项目故事 (企)");
            tvOpenDescribe.setText("关闭后，所有企业员工无法接收到科技北斗推荐的项目，论文，专利，需求和项目故事");

        }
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

    @OnClick({R.id.left_btn, R.id.jumpCommonItemView_sharedProject_activity_science_me, R.id.jumpCommonItemView_sharedPatent_activity_science_me, R.id.jumpCommonItemView_sharedStory_activity_science_me, R.id.jumpCommonItemView_paper_activity_creation_me})
    @Override
    public void onClick(View v) {
        // The base handler runs first; the switch acts only on the back button and the four
        // entries named in the annotation.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.jumpCommonItemView_sharedProject_activity_science_me:
                // The project, paper and patent entries all open MySharedActivity and differ only
                // in "currentType" 1, 2 or 3, each passing the current pubRole; for example, after
                // the company button is checked, a paper tap sends select_role 1 and currentType
                // 2.
                Intent intent = new Intent(mActivity, MySharedActivity.class);
                intent.putExtra("select_role", pubRole);//默认为个人
                intent.putExtra("currentType", 1);
                startActivity(intent);
                break;
            case R.id.jumpCommonItemView_paper_activity_creation_me:
                Intent artivityIntent = new Intent(mActivity, MySharedActivity.class);
                artivityIntent.putExtra("select_role", pubRole);
                artivityIntent.putExtra("currentType", 2);
                startActivity(artivityIntent);
                break;
            case R.id.jumpCommonItemView_sharedPatent_activity_science_me:
                Intent patentIntent = new Intent(mActivity, MySharedActivity.class);
                patentIntent.putExtra("select_role", pubRole);
                patentIntent.putExtra("currentType", 3);
                startActivity(patentIntent);
                break;
            case R.id.jumpCommonItemView_sharedStory_activity_science_me:
                // The story entry opens MyProjectStoryListActivity instead, through the
                // startActivity(Class, Bundle) overload, and sends only select_role with no
                // currentType.
                Bundle bundle = new Bundle();
                bundle.putInt("select_role", pubRole);
                startActivity(MyProjectStoryListActivity.class,bundle);
                break;

        }
    }
}
