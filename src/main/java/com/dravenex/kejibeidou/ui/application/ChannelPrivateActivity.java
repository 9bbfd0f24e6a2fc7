/*
 * Lets the logged-in user edit their channels. A grid shows the selected channels: the fixed ones
 * first, then the user's own. A list below shows unselected channels, and two radio buttons switch
 * that list between ordinary channels and periodical channels. getUserChannels fills four source
 * lists from the server. addChannel and delChannel post one change each, and on success move the
 * entity between the source lists. notifyDataSetChanged then rebuilds the two displayed lists from
 * the source lists. The progress dialog is shown before each request and dismissed either by
 * notifyDataSetChanged or in onFailure.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ChannelEntity;
import com.dravenex.kejibeidou.entity.ChannelPrivateData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoScrollGridView;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个性化我的频道界面
 */
public class ChannelPrivateActivity extends BaseWithTitleActivity implements RadioGroup.OnCheckedChangeListener {
    private static String TAG = SignUpManageActivity.class.getSimpleName();

    @BindView(R.id.gv_user_channel)
    NoScrollGridView gvUserChannel;
    @BindView(R.id.rb_channel)
    RadioButton rbChannel;
    @BindView(R.id.rb_periodical)
    RadioButton rbPeriodical;
    @BindView(R.id.rg_channel_button_group)
    RadioGroup rgChannelButtonGroup;
    @BindView(R.id.lv_no_channel)
    NoScrollListView lvNoChannel;

    /**
     * userSelCommonAdapter displays userSelChannelList and userUnSelCommonAdapter displays
     * userUnSelChannelList. Both adapters keep those list objects, so the lists are only ever
     * cleared and refilled, never reassigned.
     */
    private CommonAdapter userSelCommonAdapter, userUnSelCommonAdapter;
    /**
     * True while the channel radio button is checked. It decides which unselected list addChannel
     * removes from and which list is shown after an add or delete.
     */
    private boolean isChannle = true;

    private Dialog progressDialog;

    /**
     * These two lists are what the screen shows. They are derived data, rebuilt on every
     * notifyDataSetChanged from the source lists below.
     */
    private List<ChannelEntity> userSelChannelList = new ArrayList<>();
    private List<ChannelEntity> userUnSelChannelList = new ArrayList<>();

    /**
     * Holds the server's fixed channels, with a locally built recommend entry at index 0. Channels
     * named here cannot be deleted.
     */
    private List<ChannelEntity> fixChannelList = new ArrayList<>();
    private List<ChannelEntity> selChannelList = new ArrayList<>();//用户自定义频道
    private List<ChannelEntity> unSelChannelList = new ArrayList<>();//未选择的频道
    private List<ChannelEntity> periodicalUnSelChannelList = new ArrayList<>();//未选择的期刊频道

    /**
     * 初始化界面
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_channel_private);
        ButterKnife.bind(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.my_channel), "");
        progressDialog = getProgressDialog(getString(R.string.my_channel), getString(R.string.str_load));

        // Fixed channels are drawn in blue and deletable channels in gray. Note that
        // clickFixChannel returns false for fixed names.
        userSelCommonAdapter = new CommonAdapter<ChannelEntity>(mActivity, R.layout.item_my_channel_list, userSelChannelList) {
            @Override
            protected void convert(ViewHolder viewHolder, ChannelEntity item, int position) {
                TextView textView = viewHolder.getView(R.id.tv_user_channel);
                textView.setText(item.getName());
                if (!clickFixChannel(item.getName())) {
                    textView.setTextColor(getResources().getColor(R.color.color_font_blue_a10));

                } else {
                    textView.setTextColor(getResources().getColor(R.color.color_font_gray_a2));
                }
            }
        };
        gvUserChannel.setAdapter(userSelCommonAdapter);

        userUnSelCommonAdapter = new CommonAdapter<ChannelEntity>(mActivity, R.layout.item_list_activity_classify_edit, userUnSelChannelList) {
            @Override
            protected void convert(ViewHolder viewHolder, ChannelEntity item, int position) {
                viewHolder.setText(R.id.textView_classifyName_item_list_activity_classifyEdit, item.getName());

            }
        };
        lvNoChannel.setAdapter(userUnSelCommonAdapter);
    }

    /**
     * 实现监听
     */
    @Override
    protected void setListener() {
        rgChannelButtonGroup.setOnCheckedChangeListener(this);
        gvUserChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes userSelChannelList because that is the list the grid adapter
                // renders.
                ChannelEntity selChannel = userSelChannelList.get(position);
                // Tapping a deletable channel deletes it. Tapping a fixed channel only shows a
                // toast.
                if (clickFixChannel(selChannel.getName())) {
                    delChannel(selChannel);
                } else {
                    showShortToast(getString(R.string.my_channel_delete));
                }

            }
        });
        lvNoChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any tapped unselected item, from whichever list is currently shown, is added.
                ChannelEntity selChannel = userUnSelChannelList.get(position);
                addChannel(selChannel);
            }
        });
    }

    /**
     * 获取网络数据
     */
    @Override
    protected void setMoreAction() {
        getUserChannels();
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                // -1 is Activity.RESULT_OK. The back button and the title bar's left button both
                // return it.
                setResult(-1);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(-1);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The two buttons swap text colours. Only the unselected list changes content; the grid is
        // refilled the same way for both tabs.
        if (checkedId == rbPeriodical.getId()) {
            rbPeriodical.setTextColor(getResources().getColor(R.color.color_white_a1));
            rbChannel.setTextColor(getResources().getColor(R.color.color_blue_b1));
            notifyDataSetChanged(false);
            isChannle = false;
        } else if (checkedId == rbChannel.getId()) {
            rbPeriodical.setTextColor(getResources().getColor(R.color.color_blue_b1));
            rbChannel.setTextColor(getResources().getColor(R.color.color_white_a1));
            notifyDataSetChanged(true);
            isChannle = true;
        }
    }

    /**
     * 返回刷新适配器数据
     *
     * @param isChannel true:频道 false:期刊
     */
    private void notifyDataSetChanged(boolean isChannel) {
        // Dismissing here makes this the normal end point of every successful request.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        userSelChannelList.clear();
        userUnSelChannelList.clear();
        // Fixed channels come first, then user channels. For example, fixed [Recommend, A] and
        // selected [B] give the grid [Recommend, A, B].
        userSelChannelList.addAll(fixChannelList);
        userSelChannelList.addAll(selChannelList);
        if (isChannel) {
            userUnSelChannelList.addAll(unSelChannelList);
        } else {
            userUnSelChannelList.addAll(periodicalUnSelChannelList);
        }
        userSelCommonAdapter.notifyDataSetChanged();
        userUnSelCommonAdapter.notifyDataSetChanged();
    }


    /**
     * 获取用户自定义频道和频道数据
     */
    private void getUserChannels() {
        progressDialog.show();
        String url = "http://www.portal.example/changedig/news/userChannel/userChannels";
        Map<String, String> map = new HashMap<String, String>();
        // Requires a logged-in user, because getLoginUser() is dereferenced directly.
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<ChannelPrivateData>() {

            @Override
            public void onSuccess(ChannelPrivateData data) {
                // All four lists are cleared first so a reload does not duplicate entries.
                fixChannelList.clear();
                selChannelList.clear();
                unSelChannelList.clear();
                periodicalUnSelChannelList.clear();
                List<ChannelEntity> fixChannelList_ = data.getFixChannelList();
                if (fixChannelList_ != null) {
                    // This inserts the recommend entry into the just-cleared field before the
                    // server's fixed channels are appended. If the server sends no fixed list,
                    // there is no recommend entry either.
                    channelsAddition(fixChannelList);
                    fixChannelList.addAll(fixChannelList_);
                }
                List<ChannelEntity> selChannelList_ = data.getSelChannelList();
                if (selChannelList_ != null) {
                    selChannelList.addAll(selChannelList_);
                }
                List<ChannelEntity> unSelChannelList_ = data.getUnSelChannelList();
                if (unSelChannelList_ != null) {
                    unSelChannelList.addAll(unSelChannelList_);
                }
                List<ChannelEntity> periodicalUnSelChannelList_ = data.getJonChannelUnSelList();
                if (periodicalUnSelChannelList_ != null) {
                    periodicalUnSelChannelList.addAll(periodicalUnSelChannelList_);
                }
                // After a load the unselected list always shows ordinary channels, whatever
                // isChannle holds.
                notifyDataSetChanged(true);
            }

            @Override
            public void onFailure(Exception ex, String errorMsg, int errorType) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // Only error type 4099 shows a toast; any other failure just closes the dialog.
                // The local lists are left as they were.
                if (errorType == 4099) {
                    showShortToast(getString(R.string.str_data_error));
                }
            }
        });
    }

    /**
     * 设置自定义频道
     *
     * @param channelEntity
     */
    private void addChannel(final ChannelEntity channelEntity) {
        progressDialog.show();
        String url = "http://www.portal.example/changedig/news/userChannel/addChannel";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("code", channelEntity.getCode());
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {

            @Override
            public void onSuccess(MessagesEntity data) {
                // The added channel goes to the end of the grid. It is the same object that
                // notifyDataSetChanged copied from the source list, so remove finds it there.
                selChannelList.add(channelEntity);
                if (isChannle) {
                    unSelChannelList.remove(channelEntity);
                    notifyDataSetChanged(true);
                } else {
                    periodicalUnSelChannelList.remove(channelEntity);
                    notifyDataSetChanged(false);
                }
            }

            @Override
            public void onFailure(Exception ex, String errorMsg, int errorType) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (errorType == 4099) {
                    showShortToast(getString(R.string.str_data_error));
                }
            }
        });
    }

    /**
     * 删除自定义频道
     *
     * @param channelEntity
     */
    private void delChannel(final ChannelEntity channelEntity) {
        progressDialog.show();
        String url = "http://www.portal.example/changedig/news/userChannel/delChannel";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("code", channelEntity.getCode());
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {

            @Override
            public void onSuccess(MessagesEntity data) {
                selChannelList.remove(channelEntity);
                // Channels of type "5" return to the periodical unselected list, and all others
                // return to the ordinary list, whichever tab is showing.
                if ("5".equals(channelEntity.getType())) {
                    periodicalUnSelChannelList.add(channelEntity);
                } else {
                    unSelChannelList.add(channelEntity);
                }
                // The currently shown tab is redrawn, so a channel returned to the other list only
                // appears after switching tabs.
                if (isChannle) {
                    notifyDataSetChanged(true);
                } else {
                    notifyDataSetChanged(false);
                }
            }

            @Override
            public void onFailure(Exception ex, String errorMsg, int errorType) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (errorType == 4099) {
                    showShortToast(getString(R.string.str_data_error));
                }
            }
        });
    }

    /**
     * Puts a recommend entry at the front of the given list. Its code is the enterprise id, its
     * name is the recommend string and its order is 0. A null list is left untouched.
     */
    private void channelsAddition(List<ChannelEntity> channelEntityList) {
        if (channelEntityList != null) {
            ChannelEntity channelEntity = new ChannelEntity();
            channelEntity.setCode(mApplication.getEnterprise().getId());
            channelEntity.setName(getString(R.string.open_creation_tab_recommend));
            channelEntity.setOrder(0);
            channelEntityList.add(0, channelEntity);
        }
    }

    /**
     * 是否为不可删除的频道
     * @param channelName
     * @return
     */
    private boolean clickFixChannel(String channelName) {
        // The method returns false when the name matches a fixed channel, meaning not deletable,
        // and true otherwise. For example, with fixed [Recommend, A], "A" gives false and "B"
        // gives true. A null or empty name gives true. Matching is by name, so any channel sharing
        // a fixed channel's name is treated as fixed.
        if (!StringUtils.isEmpty(channelName)) {
            for (ChannelEntity ch : fixChannelList) {
                if (channelName.equals(ch.getName())) {
                    return false;
                }
            }
        }
        return true;
    }
}
