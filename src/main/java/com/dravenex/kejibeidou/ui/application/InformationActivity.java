/*
 * Shows news channels as tabs, one InformationListFragment per channel, in a ViewPager linked to a
 * TabLayout. setMoreAction calls getUserChannels, which picks the request by whether the
 * enterprise id is "1". On success the list is normalised, given a leading recommended channel in
 * the "1" case, sorted by order and turned into fragments and tabs. The right header button opens
 * ChannelPrivateActivity for a result; a RESULT_OK reply to RETURN_REFRESH runs getUserChannels
 * again and rebuilds the tabs.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ChannelData;
import com.dravenex.kejibeidou.entity.ChannelEntity;
import com.dravenex.kejibeidou.ui.application.fragment.InformationListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 科技视点
 */
public class InformationActivity extends BaseWithTitleActivity {
    private static String TAG = InformationActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to trigger a
     * channel reload.
     */
    private final int RETURN_REFRESH = 10;

    private TabAdapter mTabAdapter;
    /**
     * mFragments and mTabTitles are filled in step, so index i of both describes the same channel
     * for TabAdapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();// fragment 列表
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private Dialog progressDialog;

    @BindView(R.id.vp_fragment_activition_pager)
    ViewPager vpFragmentActivitionPager;

    @BindView(R.id.tab_fragment_information_title)
    TabLayout tabFragmentInformationTitle;

    @BindView(R.id.rightlayout)
    RelativeLayout rightLayout;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_information);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        progressDialog = getProgressDialog(getString(R.string.technology_news), getString(R.string.str_load));

        // 管理员的情况 默认显示
        if ("1".equals(mApplication.getEnterprise().getId())) {
            rightLayout.setVisibility(View.VISIBLE);
        } else {
            rightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.leftlayout, R.id.rightlayout})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                // 我的栏目
                startActivityForResult(ChannelPrivateActivity.class, RETURN_REFRESH);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        getUserChannels();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK leaves the current tabs untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case RETURN_REFRESH:
                getUserChannels();
                break;
            default:
                break;
        }
    }

    /* 初始化fragment，设置适配器 */
    private void initFragments(List<ChannelEntity> channels) {
        // Both lists are cleared first so a reload after returning from the channel screen does
        // not repeat entries.
        mFragments.clear();
        mTabTitles.clear();
        for (ChannelEntity channelsEntity : channels) {
            mTabTitles.add(channelsEntity.getName());

            InformationListFragment informationListFragment = new InformationListFragment();

            informationListFragment.setChannelsEntity(channelsEntity);
            mFragments.add(informationListFragment);

            tabFragmentInformationTitle.addTab(tabFragmentInformationTitle.newTab().setText(channelsEntity.getName()));
        }

        // A new adapter is built on every load so the pager reflects the freshly built fragment
        // list.
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        vpFragmentActivitionPager.setAdapter(mTabAdapter);
        // Links the tabs with the pager so tab taps and swipes stay in step.
        tabFragmentInformationTitle.setupWithViewPager(vpFragmentActivitionPager);
    }

    /* 获取用户栏目列表 */
    private void getUserChannels() {
        progressDialog.show();

        String url = "";
        Map<String, String> map = new HashMap<>();
        // 获取栏目列表数据
        // 1.个人 申请企业中
        // 2.个人 加入企业中 管理员（推荐企业、默认企业）
        // （普通员工、管理员；分开进行数据请求的）

        // 1.普通人 管理员
        if ("1".equals(mApplication.getEnterprise().getId())) {
            // When the enterprise id is "1" the request is keyed by the user code; otherwise it is
            // keyed by enterprise id with state "1".
            url = "http://www.app.example/changedig/news/userChannel/selChannels";
            map.put("userCode", mApplication.getLoginUser().getCode());
        } else {
            // 企业 普通员工
            url = "http://www.app.example/changedig/news/userChannel/selEnterpriseChannels";
            map.put("enterpriseCode", mApplication.getEnterprise().getId());
            map.put("state", "1");
        }
        getDataForEntity(url, map, new CallBack<ChannelData>() {
            @Override
            public void onSuccess(ChannelData data) {
                // The dialog is dismissed only if showing, in both callbacks.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // If the server returns no list, an empty one is used so that sort and
                // initFragments still work.
                List<ChannelEntity> list = data.getChannelList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // 普通用户推荐
                channelsAddition(list);
                // 排序
                sort(list);
                // Runs after sort, so tab order follows each channel's order value.
                initFragments(list);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On failure the existing tabs are kept and only the message is shown.
                showShortToast(message);
            }
        });
    }

    // 默认添加的推荐
    private void channelsAddition(List<ChannelEntity> list) {
        // getUserChannels never passes null, since it replaces a null list with an empty one.
        if (list != null) {
            // 只给普通用户添加推荐（order = 0）
            if ("1".equals(mApplication.getEnterprise().getId())) {
                ChannelEntity channelsEntity = new ChannelEntity();
                channelsEntity.setCode("1");
                channelsEntity.setName(getString(R.string.open_creation_tab_recommend));
                channelsEntity.setOrder(0);
                // The recommended channel is inserted at index 0 with order 0. Collections.sort is
                // stable, so it stays ahead of any server channel that also has order 0.
                list.add(0, channelsEntity);
            }
        }
    }

    // 排序
    private void sort(List<ChannelEntity> list) {
        Collections.sort(list, new Comparator<ChannelEntity>() {
            @Override
            public int compare(ChannelEntity o1, ChannelEntity o2) {
                // 栏目的排序以order为准
                return (o1.getOrder() > o2.getOrder() ? 1 : (o1.getOrder() < o2.getOrder() ? -1 : 0));
            }
        });
    }
}
