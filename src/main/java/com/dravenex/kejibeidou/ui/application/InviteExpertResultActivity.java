/*
 * Shows the invitation results for one event as three tabs: agreed, declined and waiting. Each tab
 * is backed by an InviteExpertResultFragment that is created with a status code (2, 3 or 1) and
 * the event code taken from the launching Intent. initPreViewAction stores the Intent extras.
 * initData sets the title and then builds the fragments and tabs, using the tabLayout and
 * viewPager bound in initViews. Each fragment reports its record count through a TabCountListener,
 * which rewrites the label of its tab. The title's right button passes the stored event details on
 * to InviteExpertActivity.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.fragment.InviteExpertResultFragment;

import java.util.ArrayList;

/**
 * 邀请嘉宾结果
 */

public class InviteExpertResultActivity extends BaseWithTitleActivity {
    @BindView(R.id.tabLayout_activity_invitation_guest_result)
    TabLayout tabLayout;

    @BindView(R.id.viewpager_activity_invitation_guest_result)
    ViewPager viewPager;
    private TabAdapter tabAdapter;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private String activityCode;
    private int tag;
    private int releaseRange;
    private String endTime;
    private String place;
    private String contact;
    private String contactNumber;
    private String startTime;
    private String theme;
    private boolean hideAdd = false;


    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        activityCode = getIntent().getStringExtra("activityCode");
        theme = getIntent().getStringExtra("theme");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        contact = getIntent().getStringExtra("contact");
        contactNumber = getIntent().getStringExtra("contactNumber");
        place = getIntent().getStringExtra("place");
        // If the extra is absent this defaults to -1, and the value is passed unchanged to
        // InviteExpertActivity.
        releaseRange = getIntent().getIntExtra("releaseRange", -1);
        // When true, initData leaves the add icon off the title bar.
        hideAdd = getIntent().getBooleanExtra("hide_add",false);
        //1 邀请嘉宾状态为等待回复 2邀请结果中的已同意 3邀请结果中的已拒绝
        tag = getIntent().getIntExtra("tag", 0);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_send_invitation_guest_result);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
      // Passes 0 rather than R.drawable.add as the right-hand title icon when the add action must
      // be hidden.
      if(hideAdd){
          setTitleContent(R.drawable.back, getString(R.string.activition_manager_invite_guest),0);
      }else{
          setTitleContent(R.drawable.back, getString(R.string.activition_manager_invite_guest), R.drawable.add);
      }

        // The order here must match the fragment order in initFragment and the fixed indices 0, 1
        // and 2 used by the tab count listeners.
        mTabTitles.add(getString(R.string.has_agree));//已同意
        mTabTitles.add(getString(R.string.has_disagree));//已拒绝
        mTabTitles.add(getString(R.string.is_waiting));//等待回复

        initFragment();

    }

    @Override
    protected void setMoreAction() {
        // Tag 2 opens the agreed tab (index 0) and tag 3 opens the declined tab (index 1). Any
        // other tag, including 1 and the default 0, makes no call.
        if (tag == 2) {

            viewPager.setCurrentItem(0);
        } else if (tag == 3) {
            viewPager.setCurrentItem(1);
        }
    }

    private void initFragment() {
        // Status code 2 loads the agreed list, 3 the declined list and 1 the waiting list, each
        // scoped to the same activityCode.
        InviteExpertResultFragment fragmentAgree = InviteExpertResultFragment.newInstance(2, activityCode);//已同意
        fragmentAgree.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                // For example, a totalRecord of 5 relabels tab 0 as the agreed string followed by
                // "(5)".
                tabLayout.getTabAt(0).setText(getString(R.string.has_agree) + "(" + totalRecord + ")");
            }
        });

        InviteExpertResultFragment fragmentDisagree = InviteExpertResultFragment.newInstance(3, activityCode);//已拒绝
        fragmentDisagree.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabLayout.getTabAt(1).setText(getString(R.string.has_disagree) + "(" + totalRecord + ")");
            }
        });


        InviteExpertResultFragment fragmentWaiting = InviteExpertResultFragment.newInstance(1, activityCode);//等待回复
        fragmentWaiting.setTabCountListener(new TabCountListener() {
            @Override
            public void setTabCount(int totalRecord) {
                tabLayout.getTabAt(2).setText(getString(R.string.is_waiting) + "(" + totalRecord + ")");
            }
        });

        fragmentList.add(fragmentAgree);
        fragmentList.add(fragmentDisagree);
        fragmentList.add(fragmentWaiting);
        // Adds the tabs in the same order as fragmentList, then links them to the pager so that
        // taps and swipes select the same page.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(mTabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(mTabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(mTabTitles.get(2)));
        tabAdapter = new TabAdapter(getSupportFragmentManager(),fragmentList,mTabTitles);
        // With three pages and a limit of 3, every fragment stays alive, so each can load its data
        // and report its count without being visited.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    @OnClick(R.id.rightlayout)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout: {
                // Forwards the same event extras read in initPreViewAction, except tag and
                // hide_add.
                Intent intent = new Intent(mActivity, InviteExpertActivity.class);
                intent.putExtra("activityCode", activityCode);
                intent.putExtra("theme", theme);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("contact", contact);
                intent.putExtra("contactNumber", contactNumber);
                intent.putExtra("place", place);
                intent.putExtra("releaseRange", releaseRange);

                startActivity(intent);
                break;
            }
        }
    }
}
