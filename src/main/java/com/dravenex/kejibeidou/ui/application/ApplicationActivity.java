/*
 * Drives an Android home screen that shows, for the user's currently selected enterprise, a
 * banner, a grid of app entry tiles and preview sections for news, open creations, activities,
 * demands, experts and enterprises, each opening a detail or list screen on tap. initData wires
 * one adapter to each list field, and getPlatformData later refills those same lists from one
 * homepage request and notifies the adapters. getEnterpriseApp rebuilds the tile grid from a
 * separate request. setEnterpriseLoad is the common path for switching enterprise: it stores the
 * choice on the application object, picks an endpoint and hot-tag label by whether the id is "1",
 * and starts both requests. A broadcast receiver, registered in initPreViewAction and unregistered
 * in onDestroy, reloads the tiles or the user's enterprise list.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.image.ImageLoader;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.ActivitionEntity;
import com.dravenex.kejibeidou.entity.ApplicationHomepageData;
import com.dravenex.kejibeidou.entity.BannerEntity;
import com.dravenex.kejibeidou.entity.CreationEntity;
import com.dravenex.kejibeidou.entity.EnterpriseAppData;
import com.dravenex.kejibeidou.entity.EnterpriseAppEntity;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.entity.MeOfEnterpriseData;
import com.dravenex.kejibeidou.entity.MeOfEnterpriseEntity;
import com.dravenex.kejibeidou.entity.NewsEntity;
import com.dravenex.kejibeidou.entity.demand.DemandHomeEntity;
import com.dravenex.kejibeidou.ui.application.activity.ActivitionCenterActivity;
import com.dravenex.kejibeidou.ui.application.demand.DemandDetailActivity;
import com.dravenex.kejibeidou.ui.application.demand.DemandHomeActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.BannerUtils;
import com.dravenex.kejibeidou.utils.DisplayUtils;
import com.dravenex.kejibeidou.utils.DoubleClickExitHelper;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.UpdateManager;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.EmccBannerHolderView;
import com.dravenex.kejibeidou.view.HorizontalListView;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.dravenex.kejibeidou.view.ScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so the ButterKnife-bound header views and the tiles created at
 * runtime by initApp all dispatch through the single onClick switch.
 */
public class ApplicationActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ApplicationActivity.class.getSimpleName();

    /**
     * Each of these lists is handed once, in initData, to its adapter or to the banner.
     * getPlatformData only clears and refills them in place and then notifies. Assigning a new
     * list object to any of these fields would leave its adapter drawing the old instance.
     */
    private ArrayList<BannerEntity> mBannerList = new ArrayList<>();
    private ArrayList<NewsEntity> mNewList = new ArrayList<>();
    private ArrayList<ActivitionEntity> mActivityList = new ArrayList<>();
    private ArrayList<CreationEntity> mProjectList = new ArrayList<>();
    private List<DemandHomeEntity> demandHomeList = new ArrayList<>();
    private ArrayList<ExpertEntity> mExpertList = new ArrayList<>();
    private List<EnterpriseAppEntity> appList = new ArrayList<>();
    private List<EnterpriseEntity> enterpriseList = new ArrayList<>();


    private EmccBannerHolderView bannerHolderView;
    @BindView(R.id.pull_scrollview)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.iv_banner_default_image)
    ImageView ivBannerDefaultImage;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.tv_application_gateway)
    TextView tvApplicationGateway;
    @BindView(R.id.gridLayout_activity_application)
    GridLayout gridLayout;
    @BindView(R.id.rl_information)
    RelativeLayout rlInformation;
    @BindView(R.id.lv_information)
    NoScrollListView lvInformation;
    @BindView(R.id.rl_open_creation)
    RelativeLayout rlOpenCreation;
    @BindView(R.id.gv_open_creation)
    HorizontalListView hlvOpenCreation;
    @BindView(R.id.rl_activition)
    RelativeLayout rlActivition;
    @BindView(R.id.rl_demand)
    RelativeLayout rlDemand;
    @BindView(R.id.lv_activition)
    NoScrollListView lvActivition;
    @BindView(R.id.lv_demand)
    NoScrollListView lvDemand;
    @BindView(R.id.rl_specialist)
    RelativeLayout rlSpecialist;
    @BindView(R.id.textView_hotTag_activity_appliaction)
    TextView hotTag;
    @BindView(R.id.gv_specialist)
    ScrollGridView gvSpecialist;
    /**
     * Built in initViews; onKeyDown hands it every back-key press, so leaving this screen follows
     * whatever double-press rule the helper applies.
     */
    public DoubleClickExitHelper mDoubleClickExitHelper;
    @BindView(R.id.ll_information_all)
    LinearLayout llInformationAll;
    @BindView(R.id.ll_open_creation_all)
    LinearLayout llOpenCreationAll;
    @BindView(R.id.ll_activition_all)
    LinearLayout llActivitionAll;
    @BindView(R.id.ll_demand_all)
    LinearLayout llDemandAll;
    @BindView(R.id.ll_expert_all)
    LinearLayout llExpertAll;
    @BindView(R.id.ll_enterprise_all)
    LinearLayout llEnterpriseAll;
    @BindView(R.id.gv_checkin_enterprise)
    HorizontalListView hlvEnterprise;


    /**
     * Memberships of the logged-in user. It is seeded from the application object in initData and
     * cleared and refilled by getEnterpriseAndSetCurrent and getUserEnterprise. The popup's
     * adapter and its item click both index into this same instance, so positions in the popup
     * line up with it.
     */
    private ArrayList<MeOfEnterpriseEntity> mEnterprise;
    /**
     * Created lazily on the first showMorePopwindow call and reused afterwards. Its width is
     * therefore sized from the enterprise names present at that first call.
     */
    private PopupWindow popupWindow;
    private CommonAdapter<ExpertEntity> gvSpecialistdAdapter;
    private CommonAdapter<NewsEntity> lvInformationAdapter;
    private CommonAdapter<CreationEntity> hlvOpenCreationAdapter;
    private CommonAdapter<ActivitionEntity> lvActivitionAdapter;
    private CommonAdapter<DemandHomeEntity> lvDemandAdapter;
    private CommonAdapter<EnterpriseEntity> hlvEnterpriseAdapter;
    private EmccAlertDialog okAlert = null;
    /**
     * One dialog shared by getEnterpriseApp and getPlatformData. Because setEnterpriseLoad and
     * pull-to-refresh start both requests, whichever callback arrives first dismisses the dialog
     * for both.
     */
    private Dialog progressDialog;
    boolean frist = false;
    boolean second = false;

    /**
     * These counts are sent as string query parameters to the homepage endpoint. EXPERT_COUNT is
     * also applied locally as an upper bound when copying experts, so at most eight expert cells
     * are shown even if more are returned.
     */
    static final int ACTV_COUNT = 2;
    static final int DEMAND_COUNT = 2;
    static final int EXPERT_COUNT = 8;
    static final int NEWS_COUNT = 2;
    static final int OPEN_CREATION_COUNT = 4;

    /**
     * Listens for two actions: the app's refresh action and the admin-status-changed action. The
     * registration is paired with unregisterReceiver in onDestroy, so both must stay on the same
     * receiver field.
     */
    @Override
    protected void initPreViewAction() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dravenex.kejibeidou.action.REFRESH_DATA");
        intentFilter.addAction("com.cynora.thinkchat.intent.action.ACTION_ADMIN_STATUS_CHANGED");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * The refresh action only rebuilds the app tile grid and leaves the preview sections as they
     * are. The admin-status action reloads the user's enterprises and swaps the application's
     * current enterprise for its fresh entry. Later reads, such as the admin and creator checks in
     * getEnterpriseApp, then see the updated flags.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent with a null or empty action matches neither branch and is ignored.
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("com.dravenex.kejibeidou.action.REFRESH_DATA")) {
                    getEnterpriseApp();
                } else if (action.equals("com.cynora.thinkchat.intent.action.ACTION_ADMIN_STATUS_CHANGED")) {
                    getEnterpriseAndSetCurrent();
                }
            }
        }
    };

    @Override
    protected void initViews() {
        // ButterKnife.bind looks up the annotated ids in the content view, so it must run after
        // setContentView. Binding earlier would leave every @BindView field null.
        setContentView(R.layout.activity_application);
        ButterKnife.bind(this);
        mDoubleClickExitHelper = new DoubleClickExitHelper(mActivity);
        // The dialog is created once here with an empty title and the loading text, and is shown
        // and dismissed repeatedly by the request methods.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
    }

    @Override
    protected void initData() {
        // Copies the application's enterprise list into a fresh list. If the application has none
        // yet, the list simply stays empty, getCurrentMeOfEnterpriseEntityIndex finds no match and
        // getPopwindowWidth returns 0.
        mEnterprise = new ArrayList<>();
        if (mApplication.getEnterpriseList() != null)
            mEnterprise.addAll(mApplication.getEnterpriseList());

        bannerHolderView = new EmccBannerHolderView(mActivity);
        // The banner pages are bound to mBannerList. getPlatformData refills that list and calls
        // banner.notifyDataSetChanged, so the carousel picks up new pages without calling setPages
        // again.
        banner.setPages(new CBViewHolderCreator<EmccBannerHolderView>() {
            @Override
            public EmccBannerHolderView createHolder() {
                // A new holder instance is returned for every page.
                return new EmccBannerHolderView(mActivity);
            }
        }, mBannerList);

        // News rows choose their picture layout from the item's imgState and the number of image
        // URLs. The delete control in each row is always hidden on this screen.
        lvInformationAdapter = new CommonAdapter<NewsEntity>(mActivity, R.layout.item_information, mNewList) {
            @Override
            protected void convert(ViewHolder viewHolder, NewsEntity item, int position) {
                if (item != null) {
                    viewHolder.setText(R.id.tv_title, item.getHeadline());
                    viewHolder.setText(R.id.tv_typename, item.getTypeName());
                    viewHolder.setText(R.id.tv_source, item.getSource());
                    viewHolder.setText(R.id.tv_publish_time, item.getCheckTimeForm());
                    viewHolder.setVisible(R.id.rl_delete_item, false);
                    LinearLayout llThreePic = (LinearLayout) viewHolder.getView(R.id.ll_three_pic);
                    ImageView ivOnePic = (ImageView) viewHolder.getView(R.id.iv_one_pic);

                    List<String> imgList = item.getImgs();
                    String imgState = item.getImgState();

                    // State "1" with at least one URL shows a single image. State "3" with three
                    // or more URLs shows the three-picture strip using the first three. State "3"
                    // with one or two URLs falls back to the single image of the first URL. For
                    // example, state "3" with two URLs gives one picture. In branches "1" and "3"
                    // with no usable URLs neither view's visibility is set, so the row keeps what
                    // its recycled views last had.
                    if ("1".equals(imgState)) {
                        if (imgList != null && imgList.size() >= 1) {
                            llThreePic.setVisibility(View.GONE);
                            ivOnePic.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.getInstance().loadListImage(mApplication, imgList.get(0), ivOnePic);
                        }
                    } else if ("3".equals(imgState)) {
                        if (imgList != null && imgList.size() >= 3) {
                            llThreePic.setVisibility(View.VISIBLE);
                            ivOnePic.setVisibility(View.GONE);
                            ImageView ivFirstPic = (ImageView) viewHolder.getView(R.id.iv_first_pic);
                            ImageView ivSecondPic = (ImageView) viewHolder.getView(R.id.iv_second_pic);
                            ImageView ivThirdPic = (ImageView) viewHolder.getView(R.id.iv_third_pic);
                            ImageLoaderUtils.getInstance().loadListImage(mApplication, imgList.get(0), ivFirstPic);
                            ImageLoaderUtils.getInstance().loadListImage(mApplication, imgList.get(1), ivSecondPic);
                            ImageLoaderUtils.getInstance().loadListImage(mApplication, imgList.get(2), ivThirdPic);
                        } else if (imgList != null && !imgList.isEmpty() && imgList.size() < 3) {
                            llThreePic.setVisibility(View.GONE);
                            ivOnePic.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.getInstance().loadListImage(mApplication, imgList.get(0), ivOnePic);
                        }
                    } else {
                        llThreePic.setVisibility(View.GONE);
                        ivOnePic.setVisibility(View.VISIBLE);
                        // Any other state, including null, always shows the single image. An empty
                        // string is passed to the loader when there are no URLs.
                        ImageLoaderUtils.getInstance().loadListImage(mApplication, (imgList == null || imgList.isEmpty() ? "" : imgList.get(0)), ivOnePic);
                    }


                }
            }
        };
        lvInformation.setAdapter(lvInformationAdapter);
        lvInformation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Greys the title of the tapped row before opening the detail screen. Only the
                // clicked view is recoloured; convert sets the title text but not its colour.
                TextView head = (TextView) view.findViewById(R.id.tv_title);
                head.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                Intent intent = new Intent(mActivity, InformationDetailsActivity.class);
                // The click position is used directly as an index into mNewList, the same list the
                // adapter draws from, and the item's code travels under "news_detail_code".
                intent.putExtra("news_detail_code", mNewList.get(position).getCode());
                startActivity(intent);
            }

        });

        // Cards in the horizontal creations list. The user area inside each card has its own click
        // handler that opens the author's homepage, separate from the card click that opens the
        // item detail.
        hlvOpenCreationAdapter = new CommonAdapter<CreationEntity>(mActivity, R.layout.item_open_creation_application_homepage, mProjectList) {
            @Override
            protected void convert(ViewHolder viewHolder, final CreationEntity item, int position) {
                if (item != null) {
                    viewHolder.setText(R.id.tv_user_name, item.getUserName());
                    viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat());
                    viewHolder.setText(R.id.tv_title, item.getName());
                    viewHolder.setText(R.id.tv_type, item.getTypeName());
                    ImageView pic = (ImageView) viewHolder.getView(R.id.iv_pic);
                    ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImgUrl(), pic);
                    ImageView userHead = (ImageView) viewHolder.getView(R.id.iv_user_icon);
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), userHead);
                    // The listener is reattached on every bind and captures the final item, so a
                    // recycled card always opens the homepage of the user it currently shows.
                    viewHolder.getView(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                            intent.putExtra("user_code", item.getUserCode());
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        hlvOpenCreation.setAdapter(hlvOpenCreationAdapter);
        hlvOpenCreation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type code selects the detail screen and the extra key: 1 opens project
                // details, 2 paper details and 3 patent details. For example, typeCode 3 starts
                // PatentDetailsActivity with the code under "patent_detail_code". Any other type
                // code does nothing on tap.
                int type = mProjectList.get(position).getTypeCode();
                if (2 == type) {
                    Intent intent = new Intent(mActivity, PaperDetailsActivity.class);
                    intent.putExtra("paper_detail_code", mProjectList.get(position).getCode());
                    startActivity(intent);
                } else if (1 == type) {
                    Intent intent = new Intent(mActivity, ProjectDetailsActivity.class);
                    intent.putExtra("project_detail_code", mProjectList.get(position).getCode());
                    startActivity(intent);
                } else if (3 == type) {
                    Intent intent = new Intent(mActivity, PatentDetailsActivity.class);
                    intent.putExtra("patent_detail_code", mProjectList.get(position).getCode());
                    startActivity(intent);
                }
            }
        });

        // Activity rows show the organiser, an optional company line, a poster, the theme, a
        // calendar-style date and a state badge. The company and user areas each open their own
        // homepage.
        lvActivitionAdapter = new CommonAdapter<ActivitionEntity>(mActivity, R.layout.item_list_activition_application_homepage, mActivityList) {
            @Override
            protected void convert(ViewHolder viewHolder, final ActivitionEntity item, int position) {

                if (item != null) {
                    viewHolder.getView(R.id.ll_company).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, EnterpriseHomePageActivity.class);
                            intent.putExtra("enterprise_code", item.getEnterpriseCode());
                            startActivity(intent);
                        }
                    });
                    viewHolder.getView(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MyHomePageActivity.class);
                            intent.putExtra("user_code", item.getUserCode());
                            startActivity(intent);
                        }
                    });
                    ImageView enterpriseIcon = (ImageView) viewHolder.getView(R.id.iv_head_icon);
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), enterpriseIcon);
                    viewHolder.setText(R.id.tv_user_name, item.getUserName());
                    // The company area is collapsed with GONE when the activity has no enterprise
                    // name. Otherwise it is made visible again, which matters because rows are
                    // recycled.
                    if (StringUtils.isEmpty(item.getEnterpriseName())) {
                        viewHolder.getView(R.id.ll_company).setVisibility(View.GONE);
                    } else {
                        viewHolder.getView(R.id.ll_company).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_company_name, item.getEnterpriseName());
                    }
                    ImageView ivActivitionPoster = (ImageView) viewHolder.getView(R.id.iv_activition_poster);
                    ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImgUrl(), ivActivitionPoster);
                    viewHolder.setText(R.id.tv_activition_title, item.getTheme());
                    // For a start time of the form yyyy-MM-dd HH:mm or yyyy/MM/dd HH:mm, the date
                    // part splits into year, month and day. The month slot shows days[1] followed
                    // by "月", the day slot shows days[2], and the time slot shows the HH:mm part.
                    // With no space in the value, the time slot shows " 开始" instead. The place
                    // text is only set when a start time exists.
                    String startTime = item.getStartTime();
                    if (!StringUtils.isEmpty(startTime)) {
                        String[] dayAndhour = startTime.split(" ");
                        // Starts as an empty array and is replaced only when the date part
                        // contains "/" or "-". Slashes are checked first.
                        String[] days = new String[0];
                        if (dayAndhour[0].contains("/")){
                            days = dayAndhour[0].split("/");
                        }else if (dayAndhour[0].contains("-")){
                            days = dayAndhour[0].split("-");
                        }
                        viewHolder.setText(R.id.textView_time_fragment_activity_list, dayAndhour != null && dayAndhour.length > 1 ? dayAndhour[1] : " 开始");
                        viewHolder.setText(R.id.textView_address_fragment_activity_list, item.getPlace());
                        viewHolder.setText(R.id.tv_activition_monthtime, days[1] + "月");
                        viewHolder.setText(R.id.tv_activition_daytime, days[2]);
                    }
                    // Only a state remark exactly equal to "已结束" gets the grey border. Any other
                    // remark gets the blue border. The remark text is shown unchanged in both
                    // cases.
                    if (item.getStateRemark().equals("已结束")) {
                        viewHolder.getView(R.id.textView_stateRemark_fragment_activity_list).setBackgroundResource(R.drawable.shape_border_button_gray_style);
                        viewHolder.setText(R.id.textView_stateRemark_fragment_activity_list, item.getStateRemark());
                    } else {
                        viewHolder.getView(R.id.textView_stateRemark_fragment_activity_list).setBackgroundResource(R.drawable.shape_border_button_blue_style);
                        viewHolder.setText(R.id.textView_stateRemark_fragment_activity_list, item.getStateRemark());
                    }
                }
            }
        };
        lvActivition.setAdapter(lvActivitionAdapter);
        lvActivition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the state remark and the code are passed. The detail screen receives the
                // display text of the state under "activity_state_code", not a numeric code.
                Intent intent = new Intent(mActivity, ActivityDetailActivity.class);
                intent.putExtra("activity_state_code", mActivityList.get(position).getStateRemark());
                intent.putExtra("activity_detail_code", mActivityList.get(position).getCode());
                startActivity(intent);
            }
        });

        // Demand rows show the author, an optional organisation line, the title, a summary line
        // and an image. Unlike the other adapters, this one has no null check on the item.
        lvDemandAdapter = new CommonAdapter<DemandHomeEntity>(mActivity, R.layout.item_list_demand_home, demandHomeList) {
            @Override
            protected void convert(ViewHolder viewHolder, final DemandHomeEntity item, int position) {
                ImageView userImg = (ImageView) viewHolder.getView(R.id.iv_user_icon);
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), userImg);
                viewHolder.setOnClickListener(R.id.ll_user_img_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });
                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                // Appending "" turns whatever getRange returns into a string, so the test matches
                // both a numeric 1 and the text "1". The organisation line is shown only when the
                // range is 1 and the org id is not "1". For example, range 1 with org id "1" hides
                // it.
                if ("1".equals(item.getRange() + "") && !"1".equals(item.getOrgId())) {
                    viewHolder.setVisible(R.id.ll_company, true);
                    viewHolder.setText(R.id.tv_company_name, item.getOrgName());
                } else {
                    viewHolder.setVisible(R.id.ll_company, false);
                }
                // This listener is attached even when the company area is hidden. When shown, it
                // opens the enterprise homepage using the org id as "enterprise_code".
                viewHolder.setOnClickListener(R.id.ll_company, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                        intent.putExtra("enterprise_code", item.getOrgId());
                        startActivity(intent);
                    }
                });
                viewHolder.setText(R.id.tv_title, item.getTitle());
                // The summary concatenates last update time, page views and comments. For example,
                // 12 views and 3 comments gives the time followed by "  12浏览数  3评论".
                viewHolder.setText(R.id.tv_button_show_info, item.getLastUpdateTime() + "  " + item.getPageViews() + "浏览数" + "  " + item.getComments() + "评论");
                ImageView img = (ImageView) viewHolder.getView(R.id.iv_demand_img);
                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), img);
            }
        };

        lvDemand.setAdapter(lvDemandAdapter);
        lvDemand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only non-negative positions look up the demand; the code is sent in a Bundle
                // under "demand_detail_code" rather than as an intent extra.
                if (position >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("demand_detail_code", demandHomeList.get(position).getCode());
                    startActivity(DemandDetailActivity.class, bundle);
                }
            }
        });

        gvSpecialistdAdapter = new CommonAdapter<ExpertEntity>(mActivity, R.layout.item_gridwiew_specialist_application_homepage_, mExpertList) {
            @Override
            protected void convert(ViewHolder viewHolder, ExpertEntity item, int position) {
                if (item != null) {
                    ImageView ivUserIcon = (ImageView) viewHolder.getView(R.id.iv_head_icon);
                    // An empty head URL falls back to the default header drawable resource. The
                    // image loader's display call is given either that resource id or the URL
                    // string.
                    ImageLoader.getInstance().display(mContext, StringUtils.isEmpty(item.getHead()) ? R.drawable.img_default_header : item.getHead(), ivUserIcon);
                    viewHolder.setText(R.id.tv_user_name, item.getName());
                }
            }
        };
        gvSpecialist.setAdapter(gvSpecialistdAdapter);
        gvSpecialist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", mExpertList.get(position).getUserCode());
                startActivity(intent);
            }
        });

        // Enterprise cards show name and logo. Tapping one passes the entity's id, not a separate
        // code field, as "enterprise_code".
        hlvEnterpriseAdapter = new CommonAdapter<EnterpriseEntity>(mActivity, R.layout.item_listview_enterprise_application_homepage, enterpriseList) {
            @Override
            protected void convert(ViewHolder viewHolder, final EnterpriseEntity item, int position) {
                if (item != null) {
                    viewHolder.setText(R.id.tv_company_name, item.getName());
                    ImageView pic = (ImageView) viewHolder.getView(R.id.iv_head_icon);
                    ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(mApplication, item.getHead(), pic);
                }
            }
        };
        hlvEnterprise.setAdapter(hlvEnterpriseAdapter);
        hlvEnterprise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                intent.putExtra("enterprise_code", enterpriseList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife routes the listed header views here, and initApp registers each generated tile
     * with this same method. A tile's view id is its app id, which is why small integer cases sit
     * beside the R.id cases.
     */
    @Override
    @OnClick({R.id.tv_application_gateway, R.id.rl_information, R.id.rl_open_creation, R.id.rl_activition, R.id.rl_demand, R.id.rl_specialist, R.id.rl_enterprise,R.id.rl_include_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_application_gateway:
                getUserEnterprise(v);
                break;
            case R.id.rl_information:
                startActivity(InformationActivity.class);
                break;
            case R.id.rl_open_creation:
                // Enterprise "1" opens HotCreationActivity and any other enterprise opens
                // LatestPublishActivity. This matches the "最热"/"最新" label that setEnterpriseLoad
                // puts on the section header.
                if ("1".equals(mApplication.getEnterprise().getId())) {
                    startActivity(HotCreationActivity.class);
                } else {
                    startActivity(LatestPublishActivity.class);
                }
                break;
            case R.id.rl_activition:
                startActivity(ActivitionCenterActivity.class);
                break;
            case R.id.rl_demand:
                startActivity(DemandHomeActivity.class);
                break;
            case R.id.rl_specialist:
                startActivity(AllExpertsActivity.class);
                break;
            case R.id.rl_enterprise:
                startActivity(AllEnterpriseActivity.class);
                break;
            // app entries created in initApp use the app id as view id
            case 1:
                startActivity(InformationActivity.class);
                break;
            case 2:
                startActivity(OpenCreationActivity.class);
                break;
            case 3:
                startActivity(ActivitionCenterActivity.class);
                break;
            case 4:
                startActivity(DemandHomeActivity.class);
                break;
            case R.id.rl_include_search:
                startActivity(SearchAllActivity.class);
                break;
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pull-to-refresh repeats the loading half of setEnterpriseLoad for the current
        // enterprise: it rebuilds the tiles, sets the hot-tag label and reloads the homepage. It
        // does not change the selected enterprise or the gateway text. getPlatformData later calls
        // onRefreshComplete to stop the spinner.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                String url = null;
                if ("1".equals(mApplication.getEnterprise().getId())) {
                    getEnterpriseApp();
                    hotTag.setText("最热");
                    url = "http://www.portal.example/changedig/portal/home";
                } else {
                    getEnterpriseApp();
                    hotTag.setText("最新");
                    url = "http://www.portal.example/changedig/portal/enterpriseHome";
                }
                getPlatformData(mApplication.getEnterprise().getId(), url);
            }
        });
    }

    /**
     * Fetches the enterprise's custom apps and rebuilds the tile grid from scratch. It reads the
     * current enterprise from the application object, so callers must set that object first.
     */
    private void getEnterpriseApp() {
        progressDialog.show();
        String url = "http://www.portal.example/ucenter/app/customApps";
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        getDataForEntity(url, map, new CallBack<EnterpriseAppData>() {
            @Override
            public void onSuccess(EnterpriseAppData data) {
                // A response without an app list leaves the existing tiles and appList untouched,
                // but the dialog is still dismissed below.
                if (data.getAppInfoList() != null) {
                    // Removing all views before adding tiles keeps repeated refreshes and
                    // broadcast reloads from stacking duplicate tiles in the grid.
                    gridLayout.removeAllViews();
                    appList.clear();
                    appList.addAll(data.getAppInfoList());
                    for (EnterpriseAppEntity appEntity : appList) {
                        // The app with id 1 is always shown; every other app only when it is
                        // marked selected. For example, apps 1 (unselected), 2 (selected) and 5
                        // (unselected) produce tiles 1 and 2, in that order.
                        if (appEntity.getId() == 1) {
                            initApp(appEntity.getName(), appEntity.getId());
                        } else {
                            if (appEntity.isSelected()) {
                                initApp(appEntity.getName(), appEntity.getId());
                            }
                        }
                    }
                    // The extra "添加应用" tile that opens EnterpriseAppActivity is added only for a
                    // user who is both admin and creator, and only when the enterprise id is not
                    // "1". It is always appended after the app tiles.
                    if (BaseApplication.getBaseApplication().getEnterprise().isAdmin() &&
                            BaseApplication.getBaseApplication().getEnterprise().isCreator()) {
                        TextView appManage = new TextView(mActivity);
                        appManage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(EnterpriseAppActivity.class);
                            }
                        });

                        if (!mApplication.getEnterprise().getId().equals("1")) {
                            // Tile width is a quarter of the grid's measured width, so four tiles
                            // fill a row. getWidth returns 0 until the grid has been laid out, and
                            // then the tiles are created with zero width.
                            int w = gridLayout.getWidth();
                            int h = (int) getResources().getDimension(R.dimen.dimen_107dp);
                            RelativeLayout relativeLayout = new RelativeLayout(mActivity);
                            relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w / 4, h);
                            relativeLayout.setLayoutParams(params);
                            appManage.setWidth(w / 4);
                            appManage.setText("添加应用");
                            // setCompoundDrawables draws the drawable at its own bounds, unlike
                            // the intrinsic-bounds variant, so setBounds must come first. Without
                            // it, the icon would have empty bounds and not appear.
                            Drawable appDrawable = getResources().getDrawable(R.drawable.img_app_manage);
                            appDrawable.setBounds(0, 0, appDrawable.getMinimumWidth(), appDrawable.getMinimumHeight());
                            appManage.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dimen_5dp));
                            appManage.setCompoundDrawables(null, appDrawable, null, null);
                            appManage.setGravity(Gravity.CENTER);
                            relativeLayout.addView(appManage);
                            gridLayout.addView(relativeLayout);
                        }
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the grid keeps whatever tiles it had, and the server's message is
                // shown as a toast.
                progressDialog.dismiss();
                showShortToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver in initPreViewAction. Without it, the receiver would stay
        // registered against a destroyed activity.
        unregisterReceiver(receiver);
    }

    /**
     * Builds one tile: a quarter-width cell holding a centred label with an icon above it. The
     * tile's view id is set to the app id so onClick can dispatch on it. Ids 1 to 4 get their own
     * icons; any other id uses the app-manage icon.
     */
    private void initApp(String text, int id) {
        int w = gridLayout.getWidth();
        int h = (int) getResources().getDimension(R.dimen.dimen_107dp);
        RelativeLayout relativeLayout = new RelativeLayout(mActivity);
        relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w / 4, h);
        relativeLayout.setLayoutParams(params);
        TextView information = new TextView(mActivity);
        information.setId(id);
        information.setOnClickListener(this);
        information.setWidth(w / 4);
        information.setText(text);
        Drawable appDrawable;
        switch (id) {
            case 1:
                appDrawable = getResources().getDrawable(R.drawable.news_in);
                break;
            case 2:
                appDrawable = getResources().getDrawable(R.drawable.creation_in);
                break;
            case 3:
                appDrawable = getResources().getDrawable(R.drawable.activition_in);
                break;
            case 4:
                appDrawable = getResources().getDrawable(R.drawable.demand_in);
                break;
            default:
                appDrawable = getResources().getDrawable(R.drawable.img_app_manage);
                break;
        }
        appDrawable.setBounds(0, 0, appDrawable.getMinimumWidth(), appDrawable.getMinimumHeight());
        information.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dimen_5dp));
        information.setCompoundDrawables(null, appDrawable, null, null);
        information.setGravity(Gravity.CENTER);
        relativeLayout.addView(information);
        gridLayout.addView(relativeLayout);
    }

    /**
     * Despite returning an entity, it finds the entry in mEnterprise whose id equals the
     * application's current enterprise id, stopping at the first match. It returns null when none
     * matches or the list is empty.
     */
    private MeOfEnterpriseEntity getCurrentMeOfEnterpriseEntityIndex() {
        MeOfEnterpriseEntity entity = null;
        for (int i = 0; i < mEnterprise.size(); i++) {
            if (mEnterprise.get(i).getId().equals(mApplication.getEnterprise().getId())) {
                entity = mEnterprise.get(i);
                break;
            }
        }
        return entity;
    }

    @Override
    protected void setMoreAction() {
        appUpdate();
        MeOfEnterpriseEntity ee = getCurrentMeOfEnterpriseEntityIndex();
        setEnterpriseLoad(ee);
    }

    /**
     * Loads every preview section for one enterprise in one request, with the per-section counts
     * as string parameters. On success it replaces the list contents and toggles each section's
     * visibility. Both outcomes dismiss the dialog.
     */
    private void getPlatformData(String id, String url) {
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode", mApplication.getLoginUser().getCode());
        params.put("enterpriseCode", id);
        params.put("newsCount", NEWS_COUNT + "");
        params.put("projectCount", OPEN_CREATION_COUNT + "");
        params.put("actvCount", ACTV_COUNT + "");
        params.put("demandCount", DEMAND_COUNT + "");
        params.put("expertCount", EXPERT_COUNT + "");
        getDataForEntity(url, params, new CallBack<ApplicationHomepageData>() {
            @Override
            public void onSuccess(ApplicationHomepageData data) {
                if (data != null) {
                    ArrayList<BannerEntity> banners = data.getBannerList();
                    ArrayList<ActivitionEntity> activitions = data.getActivityList();
                    ArrayList<CreationEntity> creations = data.getProjectList();
                    ArrayList<ExpertEntity> experts = data.getExperts();
                    ArrayList<NewsEntity> news = data.getNewList();
                    ArrayList<DemandHomeEntity> demands = data.getDemandList();
                    ArrayList<EnterpriseEntity> enterprises = data.getEnterpriseList();

                    // A null or empty banner list shows the bundled banner image. If the first
                    // banner has type 99, its image is shown as a static picture instead of the
                    // carousel. Otherwise all banners feed the carousel with the first one's cycle
                    // time. For example, three banners with first type 1 give a three-page
                    // carousel.
                    if (banners != null) {
                        // mBannerList is cleared for every non-null response, so in the type 99
                        // branch the hidden carousel is left with no pages.
                        mBannerList.clear();
                        if (banners.size() > 0) {
                            if (99 == banners.get(0).getType()) {
                                banner.setVisibility(View.GONE);
                                ivBannerDefaultImage.setVisibility(View.VISIBLE);
                                ImageLoaderUtils.getInstance().loadImage(mApplication, banners.get(0).getImgUrl(), ivBannerDefaultImage);
                            } else {
                                banner.setVisibility(View.VISIBLE);
                                ivBannerDefaultImage.setVisibility(View.GONE);
                                mBannerList.addAll(banners);
                                BannerUtils.setBannerProperty(banner, banners.get(0).getCycletime());
                                banner.notifyDataSetChanged();
                            }
                        } else {
                            banner.setVisibility(View.GONE);
                            ivBannerDefaultImage.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.getInstance().loadImage(mApplication, R.drawable.banner_application, ivBannerDefaultImage);
                        }
                    } else {
                        banner.setVisibility(View.GONE);
                        ivBannerDefaultImage.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.getInstance().loadImage(mApplication, R.drawable.banner_application, ivBannerDefaultImage);
                    }
                    // Each section follows the same rule: a non-empty result replaces the list and
                    // shows the section, and a null or empty one clears the list and hides it. The
                    // expert section toggles rlSpecialist; the others toggle their ll…All
                    // containers.
                    if (news != null && news.size() > 0) {
                        mNewList.clear();
                        mNewList.addAll(news);
                        llInformationAll.setVisibility(View.VISIBLE);
                    } else {
                        mNewList.clear();
                        llInformationAll.setVisibility(View.GONE);
                    }
                    if (creations != null && creations.size() > 0) {
                        mProjectList.clear();
                        mProjectList.addAll(creations);
                        llOpenCreationAll.setVisibility(View.VISIBLE);
                    } else {
                        mProjectList.clear();
                        llOpenCreationAll.setVisibility(View.GONE);
                    }
                    if (activitions != null && activitions.size() > 0) {
                        mActivityList.clear();
                        mActivityList.addAll(activitions);
                        llActivitionAll.setVisibility(View.VISIBLE);
                    } else {
                        mActivityList.clear();
                        llActivitionAll.setVisibility(View.GONE);
                    }
                    if (demands != null && demands.size() > 0) {
                        demandHomeList.clear();
                        demandHomeList.addAll(demands);
                        llDemandAll.setVisibility(View.VISIBLE);
                    } else {
                        demandHomeList.clear();
                        llDemandAll.setVisibility(View.GONE);
                    }
                    if (experts != null && experts.size() > 0) {
                        mExpertList.clear();
                        // Copies at most EXPERT_COUNT experts. For example, ten returned experts
                        // keep the first eight.
                        for (int i = 0; i < experts.size() && i < EXPERT_COUNT; i++) {
                            mExpertList.add(experts.get(i));
                        }
                        rlSpecialist.setVisibility(View.VISIBLE);
                    } else {
                        mExpertList.clear();
                        rlSpecialist.setVisibility(View.GONE);
                    }
                    if (enterprises != null && enterprises.size() > 0) {
                        enterpriseList.clear();
                        enterpriseList.addAll(enterprises);
                        llEnterpriseAll.setVisibility(View.VISIBLE);
                    } else {
                        enterpriseList.clear();
                        llEnterpriseAll.setVisibility(View.GONE);
                    }
                    // Notifications run after every list has been updated, so each adapter redraws
                    // once from its final contents.
                    lvInformationAdapter.notifyDataSetChanged();
                    hlvOpenCreationAdapter.notifyDataSetChanged();
                    lvActivitionAdapter.notifyDataSetChanged();
                    lvDemandAdapter.notifyDataSetChanged();
                    gvSpecialistdAdapter.notifyDataSetChanged();
                    hlvEnterpriseAdapter.notifyDataSetChanged();
                    // The pull-to-refresh spinner is stopped here on a non-null success and in
                    // onFailure on failure.
                    scrollView.onRefreshComplete();
                }
                // Runs for both null and non-null data; the spinner stop above happens only when
                // data is non-null.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                scrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Reloads the user's enterprise list into the application object and mEnterprise, then
     * replaces the current enterprise with the freshly fetched entry of the same id. No progress
     * dialog is shown for this request.
     */
    private void getEnterpriseAndSetCurrent() {
        String url = "http://www.portal.example/ucenter/exgroup/getGroupsWithRootByUser";
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<MeOfEnterpriseData>() {
            @Override
            public void onSuccess(MeOfEnterpriseData data) {
                if (data.getEnterpriseList() != null) {
                    mApplication.setUserEnterpriseList(data.getEnterpriseList());
                    mEnterprise.clear();
                    mEnterprise.addAll(mApplication.getEnterpriseList());
                    MeOfEnterpriseEntity currentEnterprise = mApplication.getEnterprise();
                    // The loop has no break, so with duplicate ids the last match becomes current.
                    // With no match, the previous current enterprise object stays in place.
                    for (int i = 0; i < mEnterprise.size(); i++) {
                        if (currentEnterprise.getId().equals(mEnterprise.get(i).getId())) {
                            mApplication.setEnterprise(mEnterprise.get(i));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                showShortToast(message);
            }
        });

    }

    /**
     * Refreshes the user's enterprises before opening the switcher, so the popup lists current
     * memberships. The popup appears only when the response has a non-null list; on failure a
     * toast is shown instead.
     */
    private void getUserEnterprise(final View v) {
        String url = "http://www.portal.example/ucenter/exgroup/getGroupsWithRootByUser";
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<MeOfEnterpriseData>() {
            @Override
            public void onSuccess(MeOfEnterpriseData data) {
                if (data.getEnterpriseList() != null) {
                    mApplication.setUserEnterpriseList(data.getEnterpriseList());
                    mEnterprise.clear();
                    mEnterprise.addAll(mApplication.getEnterpriseList());
                    showMorePopwindow(v);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                showShortToast(message);
            }
        });
    }

    private void appUpdate() {
        // The update check runs only while the application's first-run flag is set. The flag is
        // cleared immediately after scheduling, so later calls schedule nothing.
        LogUtils.e("自动升级变量=====》" + mApplication.isAppUpdateFirst());
        if (mApplication.isAppUpdateFirst()) {
            // The check is delayed by 2400 ms through mHandler rather than run at once.
            mHandler.sendEmptyMessageDelayed(0, 2400);
            mApplication.setAppUpdateFirst(false);
        }
    }

    /**
     * Ignores the message's contents: any message it receives triggers the update check with false
     * as its last argument.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UpdateManager.getUpdateManager().checkAppUpdate(mActivity, mApplication, false);
        }
    };

    private void showMorePopwindow(View v) {
        // The list view and its adapter are built once, over mEnterprise itself. Later calls only
        // reapply the window settings and show it again.
        if (popupWindow == null) {
            //加载弹出菜单的布局文件
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popView = inflater.inflate(R.layout.popwindow_application_more, null);
            //设置弹出菜单中项的点击事件
            ListView listView = (ListView) popView.findViewById(R.id.lv_application_listview);
            listView.setAdapter(new CommonAdapter<MeOfEnterpriseEntity>(mActivity,
                    R.layout.item_spinner_application_homepage_down, mEnterprise) {
                @Override
                protected void convert(ViewHolder viewHolder, MeOfEnterpriseEntity item, int position) {
                    viewHolder.setText(R.id.tv_enterprise_in, item.getName());
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selecting an entry goes through setEnterpriseLoad, which dismisses this
                    // popup and reloads the screen for the chosen enterprise.
                    MeOfEnterpriseEntity mmEn = mEnterprise.get(position);
                    setEnterpriseLoad(mmEn);
                }
            });

            //创建PopupWindow
            popupWindow = new PopupWindow(popView, (int) getPopwindowWidth() + 120, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Focusable plus outside-touchable plus a non-null background lets a tap outside the
        // window or the back key dismiss the popup. The empty BitmapDrawable supplies that
        // background.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        // Shown centred horizontally at the top of the window that hosts the gateway view, with no
        // offset.
        popupWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns the widest enterprise name measured at text size 18, or 0 when the list is empty.
     * For example, names measuring 150 and 200 give 200, and the popup is created 120 wider at
     * 320.
     */
    private float getPopwindowWidth() {
        float width = 0;
        for (MeOfEnterpriseEntity ee : mEnterprise) {
            float w = DisplayUtils.getTextWidth(mActivity, ee.getName(), 18);
            if (w > width) {
                width = w;
            }
        }
        return width;
    }

    /**
     * The single path for switching enterprise. It closes the popup if one exists, updates the
     * gateway text, rebuilds the tiles and reloads the homepage sections.
     */
    private void setEnterpriseLoad(MeOfEnterpriseEntity mmEn) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The choice must be stored on the application object before getEnterpriseApp runs,
        // because that method reads the enterprise id from there rather than from mmEn.
        mApplication.setEnterprise(mmEn);
        tvApplicationGateway.setText(mmEn.getName());
        String url = null;
        // Enterprise "1" gets the "最热" label and the home endpoint; every other id gets "最新" and
        // the enterprise endpoint. Both branches rebuild the tile grid first.
        if ("1".equals(mmEn.getId())) {
            getEnterpriseApp();
            hotTag.setText("最热");
            url = "http://www.portal.example/changedig/portal/home";

        } else {
            getEnterpriseApp();
            hotTag.setText("最新");
            url = "http://www.portal.example/changedig/portal/enterpriseHome";
        }
        getPlatformData(mmEn.getId(), url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;

        // Only the back key goes to the double-click exit helper; every other key keeps the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = mDoubleClickExitHelper.onKeyDown(keyCode, event);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
