/*
 * Shows a user's profile page: the activity reads a target user code and an optional chat
 * notification from its intent, fetches the profile from a web endpoint, and fills the header, the
 * education, career and award lists, one tab per enterprise, and the friend and follow controls
 * from the response. pageUser is set only by a successful fetch and is the shared state that the
 * follow toggle, message, popup and share actions read; the follow toggle, popup and share return
 * early until it exists. Follow, friend and group-join actions go out as network or chat-manager
 * calls whose callbacks update the views, send app-wide broadcasts and, for several, close the
 * page after a one-second delay. A broadcast receiver registered during data setup and
 * unregistered in onDestroy triggers a full refetch when either project-behaviour action arrives.
 */
package com.dravenex.kejibeidou.ui.common;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseAppCompatActivity;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.AwardEntity;
import com.dravenex.kejibeidou.entity.CareerEntity;
import com.dravenex.kejibeidou.entity.EducationEntity;
import com.dravenex.kejibeidou.entity.EnterpriseOfHomePageEntity;
import com.dravenex.kejibeidou.entity.PersonalHomePageData;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.MyResponseInfo;
import com.dravenex.kejibeidou.inter.EnterpriseOfHomePageChangeListener;
import com.dravenex.kejibeidou.ui.application.fragment.MyHomePagePublishInFragment;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StateBarUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.cynora.thinkchatsdk.entity.TCUserSimple;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.Call;

public class MyHomePageActivity extends BaseAppCompatActivity {
    private static final String TAG = MyHomePageActivity.class.getSimpleName();

    /**
     * Intent extra key for the code of the user whose page is shown; initPreViewAction reads it
     * and every request below sends that value as the related or friend code.
     */
    public static final String USER_CODE = "user_code";

    @BindView(R.id.leftlayout)
    RelativeLayout leftlayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightlayout)
    RelativeLayout rightlayout;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_user_description)
    TextView tvUserDescription;
    @BindView(R.id.tab_Layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.btn_add_friend)
    Button btnAddFriend;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.lv_awards)
    NoScrollListView lvAwards;
    @BindView(R.id.lv_education)
    NoScrollListView lvEducation;
    @BindView(R.id.lv_experiences)
    NoScrollListView lvExperiences;
    @BindView(R.id.ll_awards)
    LinearLayout llAwards;
    @BindView(R.id.ll_education)
    LinearLayout llEducation;
    @BindView(R.id.ll_experiences)
    LinearLayout llExperiences;
    @BindView(R.id.tv_focus_state)
    TextView tvFocusState;
    @BindView(R.id.tv_focus_count)
    TextView tvFocusCount;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.ll_relation_state_headin)
    LinearLayout llRelationStateHeadin;
    @BindView(R.id.ll_relation_state_notifyin)
    LinearLayout llRelationStateNotifyin;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agress)
    Button btnAgress;
    @BindView(R.id.iv_is_expert)
    ImageView ivIsExpert;

    /**
     * Profile returned by getUserInfo; it stays null until a fetch succeeds with a user, and it is
     * replaced on each later refetch.
     */
    private UserEntity pageUser;
    /**
     * Enterprise list from the last fetch; only a non-empty list is passed on to
     * setpersonEnterpInfos.
     */
    private List<EnterpriseOfHomePageEntity> personEnterpInfos;

    private TabAdapter mTabAdapter;
    /**
     * These same list instances are handed to TabAdapter in initData; setpersonEnterpInfos appends
     * to them and then notifies the adapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private CommonAdapter<AwardEntity> lvAwardsAdapter;
    private CommonAdapter<EducationEntity> lvEducationAdapter;
    private CommonAdapter<CareerEntity> lvExperiencesAdapter;
    private ArrayList<AwardEntity> mUserAwards;
    private ArrayList<EducationEntity> mUserEducations;
    private ArrayList<CareerEntity> mUserExperiences;
    /**
     * True only when the intent's user code matches the logged-in user's code; it picks the
     * toolbar icon and decides whether private phone and email values are shown.
     */
    private boolean isMySelf;
    private String userCode;
    private Dialog progressDialog;
    /**
     * Optional notification passed as "notify_data"; when it is present and its type is not 10004,
     * the accept and refuse buttons are shown, and their handlers read its type.
     */
    private TCNotifyVo notify;

    /**
     * Created lazily on the first tap of the more button and reused afterwards, together with the
     * views inflated into it.
     */
    private PopupWindow popupWindow;
    private View popView;
    private TextView deletChat;
    private TextView deleteFriend;
    private TextView shareBtn;
    private View frist_white_line;
    private View second_white_line;

    /**
     * Receives enterprises that arrive again on a later fetch instead of getting a second tab; it
     * stays null unless setOfHomePageChangeListener is called.
     */
    private EnterpriseOfHomePageChangeListener ofHomePageChangeListener;

    /**
     * Runs before the views are set up, so isMySelf and notify are ready when initViews reads
     * them.
     */
    @Override
    protected void initPreViewAction() {
        notify = (TCNotifyVo) getIntent().getSerializableExtra("notify_data");
        userCode = getIntent().getStringExtra(USER_CODE);
        // With an empty user code isMySelf keeps its default of false, so the page behaves as
        // another user's page.
        if (!StringUtils.isEmpty(userCode)) {
            if (userCode.equals(BaseApplication.getBaseApplication().getLoginUser().getCode())) {
                isMySelf = true;
            } else {
                isMySelf = false;
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_homepage);
        ButterKnife.bind(this);

        // The toolbar needs its views bound, so ButterKnife.bind has to come before this line and
        // before any use of a bound field.
        setSupportActionBar(toolbar);
        // The page owner gets a share icon and another user's page a more icon; onClick for
        // rightlayout branches on the same flag, calling shareHomepage or showMorePopwindow.
        if (isMySelf) {
            rightBtn.setImageResource(R.drawable.title_share);
        } else {
            rightBtn.setImageResource(R.drawable.title_more_icon);
        }

        // The accept and refuse buttons sit in the notify layout, so they can only be tapped when
        // notify is non-null and its type is not 10004, which is what lets onClick read
        // notify.getType() directly.
        if (notify == null || notify.getType() == 10004) {
            llRelationStateHeadin.setVisibility(View.VISIBLE);
            llRelationStateNotifyin.setVisibility(View.GONE);
        } else {
            llRelationStateHeadin.setVisibility(View.GONE);
            llRelationStateNotifyin.setVisibility(View.VISIBLE);
        }

        // A single dialog instance is shared by the profile fetch and by the accept and refuse
        // calls; each of them shows it and their callbacks dismiss it.
        progressDialog = getProgressDialog("", "");
    }

    /**
     * Each adapter is built over an empty list that it keeps; the set methods later clear and
     * refill the same list and notify the adapter, so these list fields must not be reassigned.
     */
    @Override
    protected void initData() {
        mUserEducations = new ArrayList<>();
        lvEducationAdapter = new CommonAdapter<EducationEntity>(mActivity,
                R.layout.item_list_homepage_userinfo_education, mUserEducations) {
            @Override
            protected void convert(ViewHolder viewHolder, EducationEntity item, int position) {
                // Start and end values are joined with a hyphen; a null value from the entity is
                // concatenated as the text "null".
                viewHolder.setText(R.id.tv_time, item.getSchoolTime() + "-" + item.getGraduation());
                viewHolder.setText(R.id.tv_frist_line, item.getSchool());
                viewHolder.setText(R.id.tv_second_line, item.getMajor() + "  " + item.getBackground() + "  " + item.getDegree());
            }
        };
        lvEducation.setAdapter(lvEducationAdapter);

        mUserExperiences = new ArrayList<>();
        lvExperiencesAdapter = new CommonAdapter<CareerEntity>(mActivity,
                R.layout.item_list_homepage_userinfo_experience, mUserExperiences) {
            @Override
            protected void convert(ViewHolder viewHolder, CareerEntity item, int position) {
                viewHolder.setText(R.id.tv_time, item.getInTime() + "-" + item.getQuitTime());
                viewHolder.setText(R.id.tv_frist_line, item.getCompany());
                viewHolder.setText(R.id.tv_second_line, item.getDept() + "  " + item.getPosition());
                viewHolder.setText(R.id.tv_third_line, item.getWorkExperience());
            }
        };
        lvExperiences.setAdapter(lvExperiencesAdapter);

        mUserAwards = new ArrayList<>();
        lvAwardsAdapter = new CommonAdapter<AwardEntity>(mActivity,
                R.layout.item_list_homepage_userinfo_award, mUserAwards) {
            @Override
            protected void convert(ViewHolder viewHolder, AwardEntity item, int position) {
                viewHolder.setText(R.id.tv_frist_line, item.getAwardDate() + "  " + item.getAwardName());
                viewHolder.setText(R.id.tv_second_line, item.getDegree() + "  " + item.getAwardOrder() + "  " + item.getAwardOrg());
                viewHolder.setText(R.id.tv_third_line, item.getProject());
            }
        };
        lvAwards.setAdapter(lvAwardsAdapter);

        // Both actions are handled by mReceiver, which refetches the whole profile; onDestroy
        // unregisters it, so it lives exactly as long as this activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravenex.kejibeidou.action.PROJECT_BEHAVIOR_ACTION_ADD");
        filter.addAction("com.dravenex.kejibeidou.action.PROJECT_BEHAVIOR_ACTION_REMOVE");
        registerReceiver(mReceiver, filter);

        // Tabs start with no titles and no fragments; tabs appear only when setpersonEnterpInfos
        // adds enterprises, so with no enterprises the tab bar stays empty.
        mTabTitles = new ArrayList<>();

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (String title : mTabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The title list passed here is the new instance created just above, and it is the one
        // setpersonEnterpInfos appends to.
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vpFragment.setAdapter(mTabAdapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter's titles, so tab labels come
        // from mTabTitles through the adapter.
        tabLayout.setupWithViewPager(vpFragment);
    }

    /**
     * Listener that setpersonEnterpInfos notifies when an enterprise is already shown as a tab.
     */
    public void setOfHomePageChangeListener(EnterpriseOfHomePageChangeListener ofHomePageChangeListener) {
        this.ofHomePageChangeListener = ofHomePageChangeListener;
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in initData; the receiver is removed before the base
        // teardown runs.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * One handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.leftlayout, R.id.rightlayout, R.id.tv_focus_state, R.id.tv_focus_count, R.id.btn_add_friend, R.id.btn_send_message, R.id.btn_agress, R.id.btn_refuse})
    public void onClick(View v) {
        Intent tentent;
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            // The same view acts as share for the owner and as a more menu for others.
            case R.id.rightlayout:
                if (isMySelf) {
                    shareHomepage();
                } else {
                    showMorePopwindow(v);
                }
                break;
            case R.id.tv_focus_state:
                // pageUser is null until getUserInfo succeeds, so a tap on the follow button
                // before the profile loads does nothing. A focus state other than 0 or 1 does
                // nothing.
                if (pageUser == null) {
                    break;
                }
                if (1 == pageUser.getFocusState()) {
                    deleteFocus();
                } else if (pageUser.getFocusState() == 0) {
                    addFocus();
                }
                break;
            case R.id.tv_focus_count:
                tentent = new Intent(mActivity, FansListActivity.class);
                tentent.putExtra("relatedCode", userCode);
                // The fans list is opened with the same related type, 8, that addFocus and
                // deleteFocus send.
                tentent.putExtra("relatedType", 8);
                startActivity(tentent);
                break;
            case R.id.btn_add_friend:
                //申请添加好友
                applyAddFriend();
                break;
            case R.id.btn_send_message:
                //发送私信
                sendMessage();
                // The chat screen is started first and then this page closes, so going back from
                // the chat skips the profile.
                finish();
                break;
            // Only types 10001 and 202 do anything; any other type, including 10004 if the button
            // were reachable, falls through.
            case R.id.btn_agress:
                if (notify.getType() == 10001) {
                    //同意申请好友
                    agreeAddFriend();
                } else if (notify.getType() == 202) {
                    //同意加入群聊申请
                    agreeADDGROUP(notify);
                }
                break;
            case R.id.btn_refuse:
                if (notify.getType() == 10001) {
                    //拒绝申请好友
                    refuseAddFriend();
                } else if (notify.getType() == 202) {
                    //拒绝加入群聊申请
                    refuseADDGROUP(notify);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The offset listener and the blurred header load are set up here; the head icon gets a
     * rounded default image until setUserBaseInfo loads the real one.
     */
    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses; the name only moves into the toolbar title once most of the header has
        // scrolled away.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (pageUser != null) {
                    // Unary minus binds first, so with a 300 px header the threshold is -600 / 3 =
                    // -200; at offset -250 the name is shown, at -150 a blank title. With 301 px,
                    // -602 / 3 truncates to -200.
                    if (verticalOffset <= -headLayout.getHeight() * 2 / 3) {
                        title.setText(pageUser.getName());
                    } else {
                        title.setText(" ");
                    }
                }
            }
        });
        // The blur loads run here as the listeners are set, independent of the profile fetch.
        loadBlurAndSetStatusBar();
        Glide.with(this).load(R.drawable.img_default_header).
                bitmapTransform(new RoundedCornersTransformation(this, 3, 0)).into(ivHeadIcon);

    }

    @Override
    protected void setMoreAction() {
        // The first profile fetch starts here; later fetches come only from mReceiver.
        getUserInfo();
    }

    /**
     * Fetches the profile and fills every section; it is called once at startup and again for each
     * project-behaviour broadcast.
     */
    public void getUserInfo() {
        // The dialog is shown before the request and dismissed in both callbacks; on success
        // setRelation dismisses it a second time.
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode", userCode);
        params.put("loginUserCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        // The callback delivers a parsed PersonalHomePageData; every section on the page is
        // refreshed from this one response.
        getDataForEntity("http://www.service.example/changedig/homePage/user", params, new CallBack<PersonalHomePageData>() {
            @Override
            public void onSuccess(PersonalHomePageData data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The page user is replaced with each fetch, so the follow, share and popup
                // actions always read the latest response.
                pageUser = data.getUser();
                personEnterpInfos = data.getPersonEnterpInfos();
                List<EducationEntity> userEducations = data.getUserEducations();
                List<CareerEntity> userExperiences = data.getUserExperiences();
                List<AwardEntity> userAwards = data.getUserAwards();

                // With no user in the response nothing else is rendered, and the lists and tabs
                // keep whatever an earlier fetch put there.
                if (pageUser == null) {
                    showShortToast("获取个人信息失败");
                } else {
                    setUserBaseInfo(pageUser);

                    // An empty or missing enterprise list leaves the existing tabs alone rather
                    // than clearing them.
                    if (personEnterpInfos != null && personEnterpInfos.size() > 0) {
                        setpersonEnterpInfos(personEnterpInfos);
                    }

                    // Each set method hides its section when given null or an empty list.
                    setEducations(userEducations);
                    setExperiences(userExperiences);
                    setAwards(userAwards);

                    // Relation buttons are set after the base info because they read pageUser
                    // fields.
                    setRelation();
                }
            }

            // The server message is shown as given; the page keeps any earlier content.
            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showShortToast(message);
            }
        });
    }

    /**
     * Fills the header from the user. The focus button is hidden when the profile is the logged-in
     * user's own; a focus state other than 0 or 1 leaves its earlier text and icon.
     */
    private void setUserBaseInfo(UserEntity user) {
        if (BaseApplication.getBaseApplication().getLoginUser().getCode().equals(user.getCode())) {
            tvFocusState.setVisibility(View.GONE);
        } else {
            tvFocusState.setVisibility(View.VISIBLE);
            // setCompoundDrawables draws nothing unless the drawable has bounds, which is why each
            // drawable is given its own size before being set.
            if (1 == user.getFocusState()) {
                tvFocusState.setText("已关注");
                tvFocusState.setTextColor(getResources().getColor(R.color.color_font_gray_a4));
                Drawable nav_up = getResources().getDrawable(R.drawable.homepage_focused);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvFocusState.setCompoundDrawables(nav_up, null, null, null);
            } else if (user.getFocusState() == 0) {
                tvFocusState.setText("关注");
                tvFocusState.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                Drawable nav_up = getResources().getDrawable(R.drawable.homepage_nofocus_state);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvFocusState.setCompoundDrawables(nav_up, null, null, null);
            }
        }

        // The fans count is read straight from the user; addFocus and deleteFocus later change it
        // locally without refetching.
        tvFocusCount.setText("粉丝 " + user.getFocusCount());
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, user.getGraphicUrl(), ivHeadIcon);

        // Only an expert status of exactly 1 shows the badge; any other value hides it.
        if (user.getExpertStatus() == 1) {
            ivIsExpert.setVisibility(View.VISIBLE);
        } else {
            ivIsExpert.setVisibility(View.GONE);
        }

        tvName.setText(user.getName());
        // Sex "1" and "2" put a drawable at the right of the name; any other value leaves the
        // name's drawable as it was.
        if ("1".equals(user.getSex())) {
            Drawable nav_up = getResources().getDrawable(R.drawable.sex_man);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, nav_up, null);
        } else if ("2".equals(user.getSex())) {
            Drawable nav_up = getResources().getDrawable(R.drawable.sex_women);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, nav_up, null);
        }

        // An empty introduction is replaced by a placeholder text.
        if (StringUtils.isEmpty(user.getIntroduction())) {
            tvUserDescription.setText("什么都没有写！");
        } else {
            tvUserDescription.setText(user.getIntroduction());
        }

        // An empty mobile or a missing open flag both show the not-filled text and make the number
        // untappable.
        if (StringUtils.isEmpty(user.getMobile()) || user.getOpenMobile() == null) {
            tvPhone.setText("未填写");
            tvPhone.setClickable(false);
        } else {
            // An open flag of "0" hides the number from other users, while the owner still sees
            // their own number.
            if (user.getOpenMobile().equals("0") && !isMySelf) {
                tvPhone.setText("未公开");
                tvPhone.setClickable(false);
            } else {
                tvPhone.setText(user.getMobile());
                tvPhone.setClickable(true);
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials whatever text the field currently shows, so this listener is only
                        // attached in the branch that shows the real number.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText()));
                        startActivity(dialIntent);
                    }
                });
            }
        }

        // Email follows the same rules as the phone but never gets a click handler.
        if (StringUtils.isEmpty(user.getEmail()) || user.getOpenEmail() == null) {
            tvEmail.setText("未填写");
        } else {
            if (user.getOpenEmail().equals("0") && !isMySelf) {
                tvEmail.setText("未公开");
            } else {
                tvEmail.setText(user.getEmail());
            }
        }

        // The four branches cover every empty and non-empty combination: province "P" and city "C"
        // give "P.C", only "P" gives "P", only "C" gives "C", and neither gives the not-filled
        // text.
        if (StringUtils.isEmpty(user.getProvinceName()) && StringUtils.isEmpty(user.getCityName())) {
            tvAddress.setText("未填写");
        } else if (!StringUtils.isEmpty(user.getProvinceName()) && StringUtils.isEmpty(user.getCityName())) {
            tvAddress.setText(user.getProvinceName());
        } else if (!StringUtils.isEmpty(user.getProvinceName()) && !StringUtils.isEmpty(user.getCityName())) {
            tvAddress.setText(user.getProvinceName() + "." + user.getCityName());
        } else if (StringUtils.isEmpty(user.getProvinceName()) && !StringUtils.isEmpty(user.getCityName())) {
            tvAddress.setText(user.getCityName());
        }
    }

    /**
     * Enterprise ids already turned into tabs, in the same order as mFragments and mTabTitles;
     * this is what keeps a refetch from adding duplicate tabs.
     */
    List<String> enterpriseOfHomePageCode = new ArrayList<>();

    /**
     * Turns each new enterprise into a tab and forwards known ones to the listener. If the first
     * fetch brings ids A and B, two tabs appear; if a refetch brings A and C, A goes to the
     * listener and C becomes a third tab. Tabs are never removed.
     */
    public void setpersonEnterpInfos(List<EnterpriseOfHomePageEntity> personEnterpInfos) {

        for (EnterpriseOfHomePageEntity enterprise : personEnterpInfos) {
            // Duplicates are matched by enterprise id, not by name.
            if (enterpriseOfHomePageCode.contains(enterprise.getEntpriseId())) {
                if (ofHomePageChangeListener != null) {
                    ofHomePageChangeListener.enterpriseOfHomePageChange(enterprise);
                }
            } else {
                // Fragment, id and title are appended together so that index i in all three lists
                // refers to the same enterprise.
                mFragments.add(MyHomePagePublishInFragment.newInstance(enterprise, userCode));
                enterpriseOfHomePageCode.add(enterprise.getEntpriseId());
                mTabTitles.add(enterprise.getEnterpriseName());
            }
        }
        // Notifies the adapter once after all appends, including when only known enterprises were
        // passed.
        mTabAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list contents in place, since the adapter was built over this same list object.
     */
    public void setEducations(List<EducationEntity> educations) {
        if (educations != null && educations.size() > 0) {
            llEducation.setVisibility(View.VISIBLE);
            mUserEducations.clear();
            mUserEducations.addAll(educations);
            lvEducationAdapter.notifyDataSetChanged();
        } else {
            llEducation.setVisibility(View.GONE);
        }
    }

    /**
     * Same in-place replace-or-hide rule as setEducations, for careers.
     */
    public void setExperiences(List<CareerEntity> careers) {
        if (careers != null && careers.size() > 0) {
            llExperiences.setVisibility(View.VISIBLE);
            mUserExperiences.clear();
            mUserExperiences.addAll(careers);
            lvExperiencesAdapter.notifyDataSetChanged();
        } else {
            llExperiences.setVisibility(View.GONE);
        }
    }

    /**
     * Same in-place replace-or-hide rule as setEducations, for awards.
     */
    public void setAwards(List<AwardEntity> awards) {
        if (awards != null && awards.size() > 0) {
            llAwards.setVisibility(View.VISIBLE);
            mUserAwards.clear();
            mUserAwards.addAll(awards);
            lvAwardsAdapter.notifyDataSetChanged();
        } else {
            llAwards.setVisibility(View.GONE);
        }
    }

    /**
     * Decides which of the add-friend and send-message buttons show, and the divider between them,
     * from the two relation flags.
     */
    private void setRelation() {
        // On one's own page the whole relation bar is hidden.
        if (userCode.equals(mApplication.getLoginUser().getCode())) {
            llRelationStateHeadin.setVisibility(View.GONE);
        } else {
            llRelationStateHeadin.setVisibility(View.VISIBLE);

            // The four branches cover 0 and 1 for each flag; a value outside 0 and 1 leaves the
            // buttons as they were. Both buttons, with the divider, only show for a colleague who
            // is not yet a friend.
            if (pageUser.getIsFriends() == 0 && pageUser.getIsColleagues() == 0) {
                //都是否
                btnAddFriend.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.GONE);
                btnSendMessage.setVisibility(View.GONE);
            } else if (pageUser.getIsFriends() == 1 && pageUser.getIsColleagues() == 0) {
                //是好友，不是联络人
                btnAddFriend.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
                btnSendMessage.setVisibility(View.VISIBLE);
            } else if (pageUser.getIsFriends() == 0 && pageUser.getIsColleagues() == 1) {
                //不是好友，是联络人
                btnAddFriend.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
                btnSendMessage.setVisibility(View.VISIBLE);
            } else if (pageUser.getIsFriends() == 1 && pageUser.getIsColleagues() == 1) {
                //都是是
                btnAddFriend.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
                btnSendMessage.setVisibility(View.VISIBLE);
            }
        }
        // Dismisses the shared progress dialog, which the success callback in getUserInfo may
        // already have dismissed.
        progressDialog.dismiss();
    }

    /**
     * Makes the status bar translucent and loads one blurred background image twice, once for the
     * header and root backgrounds and once for the collapsed-toolbar scrim.
     */
    private void loadBlurAndSetStatusBar() {
        StateBarUtils.setTranslucent(this, 100);
        Glide.with(this).load(R.drawable.homepage_head_bg).bitmapTransform(new BlurTransformation(this, 100)).into(new SimpleTarget<GlideDrawable>() {
            // View.setBackground needs API level 16, which this annotation declares for the
            // callback.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                headLayout.setBackground(resource);
                rootLayout.setBackground(resource);
            }
        });

        // A separate load gives the scrim its own drawable instance apart from the one used for
        // the two backgrounds.
        Glide.with(this).load(R.drawable.homepage_head_bg).bitmapTransform(new BlurTransformation(this, 100)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                collapsingToolbarLayout.setContentScrim(resource);
            }
        });

    }

    /**
     * Follows the page user. The button is disabled while the request runs so repeated taps cannot
     * send duplicate requests, and both callbacks enable it again.
     */
    public void addFocus() {
        tvFocusState.setClickable(false);
        String url = "http://www.service.example/changedig/behav/addBehva";
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", userCode);
        // The related type and op type here must match those in deleteFocus so that the two calls
        // address the same record.
        params.put("relatedType", 8);
        params.put("optype", 4);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                tvFocusState.setClickable(true);
                // The state and count are updated locally instead of refetching; with 10 fans the
                // label becomes 11 after success.
                pageUser.setFocusState(1);
                pageUser.setFocusCount(pageUser.getFocusCount() + 1);
                tvFocusState.setText("已关注");
                tvFocusState.setTextColor(getResources().getColor(R.color.color_font_gray_a4));
                Drawable nav_up = getResources().getDrawable(R.drawable.homepage_focused);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvFocusState.setCompoundDrawables(nav_up, null, null, null);

                tvFocusCount.setText("粉丝 " + pageUser.getFocusCount());
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                tvFocusState.setClickable(true);
                ToastUtils.showToast(mActivity, "关注失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Unfollows with the same parameters as addFocus against the delete endpoint, disabling the
     * button while the request runs.
     */
    public void deleteFocus() {
        tvFocusState.setClickable(false);
        String url = "http://www.service.example/changedig/behav/delBehva";
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", userCode);
        params.put("relatedType", 8);
        params.put("optype", 4);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                tvFocusState.setClickable(true);

                pageUser.setFocusState(0);
                // Local decrement, so 11 fans become 10 without a refetch.
                pageUser.setFocusCount(pageUser.getFocusCount() - 1);
                tvFocusState.setText("关注");
                tvFocusState.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                Drawable nav_up = getResources().getDrawable(R.drawable.homepage_nofocus_state);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvFocusState.setCompoundDrawables(nav_up, null, null, null);

                tvFocusCount.setText("粉丝 " + pageUser.getFocusCount());

                // RESULT_OK is set only by a successful unfollow, letting a caller started for a
                // result see that the relation changed.
                MyHomePageActivity.this.setResult(RESULT_OK);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                tvFocusState.setClickable(true);
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Opens a private chat with the page user, reusing a stored session of chat type 100 when one
     * exists.
     */
    private void sendMessage() {
        Intent chatIntent = new Intent(mActivity, ChatMainActivity.class);
        TCSession tcsession = TCChatManager.getInstance().getSessionByID(userCode, 100);
        // A new session is built from pageUser, so this path needs the profile to have loaded; the
        // send button is only made visible by setRelation after a fetch.
        if (tcsession == null) {
            tcsession = new TCSession();
            tcsession.setChatType(100);
            tcsession.setSessionName(pageUser.getName());
            tcsession.setSessionHead(pageUser.getGraphicUrl());
            tcsession.setFromId(pageUser.getCode());
            TCUserSimple usersimle = TCChatManager.getInstance().queryUserByID(userCode);
            // Without a stored user record the session defaults to not pinned (0) and to receiving
            // messages (1).
            tcsession.setmOntop(usersimle == null ? 0 : usersimle.getOnTop());
            tcsession.setmGetMsg(usersimle == null ? 1 : usersimle.getGetMsg());
        }
        chatIntent.putExtra("session", tcsession);
        startActivity(chatIntent);
    }

    /**
     * Sends a friend request from the logged-in user to the page user.
     */
    private void applyAddFriend() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uid", mApplication.getLoginUser().getCode());
        params.addQueryStringParameter("fuid", userCode);
        loadData("http://www.service.example/ucenter/user/api/applyAddFriend", HttpMethod.GET, params, new EntityCallBack<MyResponseInfo>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast("加好友失败！");
            }

            @Override
            public void onResponse(MyResponseInfo response, int id) {
                // A state code of 0 means success; any other code shows the server's message and
                // keeps the page open.
                if (response.getState().getCode() == 0) {
                    showShortToast(mActivity.getString(R.string.apply_friend_success) + ".一秒后,返回上一页.");
                    // Despite its name this closes the page after 1000 ms.
                    oneMinFinish();
                } else {
                    showShortToast(response.getState().getMsg());
                }
            }
        });
    }

    /**
     * Accepts a friend request; it is only reached for a notification of type 10001.
     */
    private void agreeAddFriend() {
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uid", mApplication.getLoginUser().getCode());
        params.addQueryStringParameter("fuid", userCode);
        loadData("http://www.service.example/ucenter/user/api/agreeAddFriend", HttpMethod.GET, params, new EntityCallBack<MyResponseInfo>() {

            @Override
            public void onResponse(MyResponseInfo response, int id) {
                progressDialog.dismiss();
                if (response.getState().getCode() == 0) {
                    // The notification is marked processed as 1 and written back through
                    // TCChatManager before the refresh broadcasts go out.
                    notify.setProcessed(1);
                    TCChatManager.getInstance().updateNotify(notify);

                    // 发送刷新好友列表广播
                    Intent action_message_refresh = new Intent("com.dravenex.kejibeidou.action.REFRESH_FRIEND_ACTION");
                    // Broadcasts so friend lists and the system notification list can refresh.
                    mActivity.sendBroadcast(action_message_refresh);

                    //发送更新通知栏广播
                    Intent action_notify_refresh = new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE");
                    mActivity.sendBroadcast(action_notify_refresh);
                    showShortToast(response.getState().getMsg() + ".两秒后,返回上一页.");
                    oneMinFinish();
                } else {
                    showShortToast("同意加好友失败！");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                showShortToast("同意加好友失败！");
            }
        });
    }

    private void refuseAddFriend() {
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uid", mApplication.getLoginUser().getCode());
        params.addQueryStringParameter("fuid", userCode);
        loadData("http://www.service.example/ucenter/user/api/refuseAddFriend", HttpMethod.GET, params, new EntityCallBack<MyResponseInfo>() {

            @Override
            public void onResponse(MyResponseInfo response, int id) {
                progressDialog.dismiss();
                if (response.getState().getCode() == 0) {
                    // A refusal marks the notification as processed with 2, where an acceptance
                    // uses 1.
                    notify.setProcessed(2);
                    TCChatManager.getInstance().updateNotify(notify);

                    //发送更新通知栏广播
                    Intent action_notify_refresh = new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE");
                    mActivity.sendBroadcast(action_notify_refresh);
                    showShortToast(response.getState().getMsg() + ".两秒后,返回上一页.");
                    oneMinFinish();
                } else {
                    showShortToast("拒绝加好友失败！");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                showShortToast("拒绝加好友失败！");
            }
        });
    }

    /**
     * Accepts a group-join request through TCChatManager using the notification's room and user
     * ids; the parameter shadows the notify field.
     */
    private void agreeADDGROUP(final TCNotifyVo notify) {

        // The type is checked again here even though onClick only calls this for type 202.
        if (202 == notify.getType()) {
            progressDialog.show();
            TCChatManager.getInstance().agreeAddGroup(notify.getRoomID(), notify.getUserId(), mApplication.getLoginUser().getCode(), new TCBaseListener() {
                @Override
                public void doComplete() {
                    progressDialog.dismiss();
                    // As with friend requests, accepting marks the notification 1 and refusing
                    // marks it 2.
                    notify.setProcessed(1);
                    TCChatManager.getInstance().updateNotify(notify);

                    //找人中群聊和好友刷新
                    Intent agreetent = new Intent();
                    agreetent.setAction("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_GROUP_FRIEND_REFRESH");
                    mActivity.sendBroadcast(agreetent);

                    showShortToast("同意加入群成功" + ".两秒后,返回上一页.");
                    oneMinFinish();
                }

                @Override
                public void onError(TCError error) {
                    progressDialog.dismiss();
                    showShortToast("同意加入群失败！");
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }
    }

    /**
     * Refuses a group-join request with the same ids and flow as agreeADDGROUP, marking the
     * notification 2.
     */
    private void refuseADDGROUP(final TCNotifyVo notify) {

        if (202 == notify.getType()) {
            progressDialog.show();
            TCChatManager.getInstance().refuseAddGroup(notify.getRoomID(), notify.getUserId(), mApplication.getLoginUser().getCode(), new TCBaseListener() {
                @Override
                public void onError(TCError error) {
                    progressDialog.dismiss();
                    showShortToast("拒绝加入群失败！");
                }

                @Override
                public void doComplete() {
                    progressDialog.dismiss();
                    notify.setProcessed(2);
                    TCChatManager.getInstance().updateNotify(notify);

                    //找人中群聊和好友刷新
                    Intent action_notify_refresh = new Intent("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_GROUP_FRIEND_REFRESH");
                    mActivity.sendBroadcast(action_notify_refresh);
                    showShortToast("拒绝加入群成功" + ".两秒后,返回上一页.");
                    oneMinFinish();
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }
    }

    /**
     * Finishes the activity after a 1000 ms delay posted to the main looper, giving the toast time
     * to appear.
     */
    private void oneMinFinish() {
        Handler handler = new Handler(mActivity.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);

    }


    /**
     * Any project-behaviour add or remove broadcast triggers a full getUserInfo, which shows the
     * progress dialog again and re-runs the tab de-duplication.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Guards against a broadcast with no action before the string switch.
            if (!StringUtils.isEmpty(action)) {
                switch (action) {
                    case "com.dravenex.kejibeidou.action.PROJECT_BEHAVIOR_ACTION_ADD":
                    case "com.dravenex.kejibeidou.action.PROJECT_BEHAVIOR_ACTION_REMOVE":
                        getUserInfo();
                        break;
                    default:
                        break;
                }
            }
        }

    };


    /**
     * Shows the more menu under the tapped view, building it on first use; it does nothing before
     * the profile has loaded.
     */
    private void showMorePopwindow(View v) {
        if (pageUser == null) {
            return;
        }

        // The window and its views are created only once, so setPopShow runs only then and the
        // menu keeps the friend state from the first time it was opened.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
            popView = inflater.inflate(R.layout.pop_homepage_more_dialog, null);

            deletChat = (TextView) popView.findViewById(R.id.delet_chat);
            deleteFriend = (TextView) popView.findViewById(R.id.delet_friend);
            shareBtn = (TextView) popView.findViewById(R.id.share);

            frist_white_line = popView.findViewById(R.id.frist_white_line);
            second_white_line = popView.findViewById(R.id.second_white_line);
            // Needs the inflated row views, so it must come after the findViewById calls.
            setPopShow();

            deletChat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // The popup is dismissed before the confirmation dialog opens.
                    final EmccAlertDialog alertDialog = new EmccAlertDialog(mActivity).builder();
                    alertDialog.setMsg("您确定删除聊天记录么？").setPositiveButton("确认", new View.OnClickListener() {

                        public void onClick(View v) {

                            // Broadcasts a clear-record action for this user and chat type 100,
                            // deletes the local session, asks for the session count to refresh and
                            // closes the page.
                            Intent clearChatIntent = new Intent(
                                    "com.cynora.thinkchat.intent.action.ACTION_CLEAR_RECORD");
                            clearChatIntent.putExtra("id", userCode);
                            clearChatIntent.putExtra("chatType", 100);
                            mActivity.sendBroadcast(clearChatIntent);
                            TCChatManager.getInstance().deleteSession(userCode, 100);
                            Intent action_refresh_count = new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION");
                            mActivity.sendBroadcast(action_refresh_count);
                            finish();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            });

            // Confirming calls deleteFriend; the dismiss in the positive handler runs on a window
            // already dismissed here.
            deleteFriend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    final EmccAlertDialog alertDialog = new EmccAlertDialog(mActivity).builder();
                    alertDialog.setMsg("您确定解除好友么？").setPositiveButton("确认", new View.OnClickListener() {

                        public void onClick(View v) {
                            deleteFriend();
                            popupWindow.dismiss();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            });

            shareBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    shareHomepage();
                }
            });

            // The window wraps its content size.
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Focusable and outside-touchable together let a tap outside or the back key close the
        // menu.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the platform can dismiss the window on outside touches
        // on versions that require one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();

        popupWindow.showAsDropDown(v);
    }

    /**
     * Shows the delete-friend row for friends other than oneself; otherwise it hides both the
     * delete rows and both dividers, leaving only share.
     */
    private void setPopShow() {
        // 判断是否是好友
        if (1 == pageUser.getIsFriends() && !userCode.equals(mApplication.getLoginUser().getCode())) {
            deleteFriend.setVisibility(View.VISIBLE);
            frist_white_line.setVisibility(View.VISIBLE);
        } else {
            deleteFriend.setVisibility(View.GONE);
            deletChat.setVisibility(View.GONE);

            frist_white_line.setVisibility(View.GONE);
            second_white_line.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the friendship on the server and, on success, clears local chat data and closes the
     * page.
     */
    private void deleteFriend() {

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uid", mApplication.getLoginUser().getCode());
        params.addQueryStringParameter("fuid", userCode);
        loadData("http://www.service.example/ucenter/user/api/deleteFriend", HttpMethod.GET, params, new EntityCallBack<MyResponseInfo>() {

            @Override
            public void onResponse(MyResponseInfo response, int id) {
                // A state code of 0 means success; otherwise the server message is shown and
                // nothing local changes.
                if (response.getState().getCode() == 0) {
                    //发送消息清空记录广播
                    Intent clearChatIntent = new Intent(
                            "com.cynora.thinkchat.intent.action.ACTION_CLEAR_RECORD");
                    clearChatIntent.putExtra("id", userCode);
                    clearChatIntent.putExtra("chatType", 100);
                    mActivity.sendBroadcast(clearChatIntent);
                    // The same clear-record broadcast, session delete and count refresh as the
                    // delete-chat action, followed by a delete-friend broadcast carrying the user
                    // code.
                    TCChatManager.getInstance().deleteSession(userCode, 100);
                    Intent action_refresh_count = new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION");
                    mActivity.sendBroadcast(action_refresh_count);
                    //发送删除好友的广播
                    Intent tent = new Intent();
                    tent.setAction("com.dravenex.kejibeidou.action.ACTION_DELETE_FRIEND");
                    tent.putExtra("id", userCode);
                    mActivity.sendBroadcast(tent);
                    finish();
                } else {
                    showShortToast(response.getState().getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast("解除好友失败！");
            }
        });
    }

    //分享个人主页
    private void shareHomepage() {
        // Share needs pageUser for every field, so it does nothing before the profile loads.
        if (pageUser==null){
            return;
        }

        ShareEntity shareEntity = new ShareEntity();
        // The share link is built from the user code, which is also the share id.
        shareEntity.url = "http://www.service.example/mShare/appPersonPage.html?code=" + pageUser.getCode();
        shareEntity.shareId = pageUser.getCode();
        shareEntity.shareTitle = pageUser.getName();
        if (StringUtils.isEmpty(pageUser.getIntroduction())) {
            shareEntity.shareContent = "暂无个人简介";
        } else {
            shareEntity.shareContent = pageUser.getIntroduction();
        }
        shareEntity.sharePic = pageUser.getGraphicUrl();
        // The type is sent as the enum's ordinal, so reordering ShareEntity.TYPE would change the
        // value sent.
        shareEntity.type = ShareEntity.TYPE.SHARE_USER.ordinal();

        // The share data is handed to ShareOutActivity under the "Share_data" key.
        Intent intent = new Intent(mActivity, ShareOutActivity.class);
        intent.putExtra("Share_data", shareEntity);
        startActivity(intent);
    }
}
