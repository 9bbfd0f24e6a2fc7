/*
 * Binds each friend or group notification to one list row: it picks the message text from the
 * numeric type, dims read entries, shows an agree button with its processed state for the request
 * types, and loads either the sender's avatar or the group's logo. Each bind attaches new click
 * listeners that keep only the row position, so a click reads the notification from the adapter's
 * list at that moment. Clicking the avatar of an unprocessed request opens the home page screen,
 * while clicking agree sends a broadcast and leaves the decision to whatever receives it.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 消息通知里面，群或好友通知的适配器
 */
public class GroupFriendNotifyAdapter extends CommonAdapter<TCNotifyVo>
{

	private final static String TAG = GroupFriendNotifyAdapter.class.getSimpleName();

	public GroupFriendNotifyAdapter(Context context, int layoutId, List<TCNotifyVo> datas)
	{
		super(context, layoutId, datas);
	}

	@Override
	protected void convert(ViewHolder viewHolder, TCNotifyVo item, int position)
	{
		ImageView imgHeader = (ImageView) viewHolder.getView(R.id.img_group_friend_header);

		TextView tvTime = (TextView) viewHolder.getView(R.id.tv_group_friend_notify_time);
		TextView tvAgree = (TextView) viewHolder.getView(R.id.tv_group_friend_notify_agree);
		TextView tvName = (TextView) viewHolder.getView(R.id.tv_group_friend_notify_name);
		TextView tvContent = (TextView) viewHolder.getView(R.id.tv_group_friend_notify_content);

		// Types with a string resource or a built-in template get fixed text, and any other type
		// falls back to the notification's own content. Types 204 and 202 read the user or the
		// room with no null check, so those notifications must carry that object.
		if (item.getType() == 10002)
		{ // 同意加好友
			tvContent.setText(mContext.getString(R.string.agree_add_friend_with_you));
		}
		else if (item.getType() == 10001)
		{ // 申请加好友
			tvContent.setText(mContext.getString(R.string.apply_add_friend_with_you));
		}
		else if (item.getType() == 10003)
		{ // 拒绝
			tvContent.setText(mContext.getString(R.string.refuse_add_friend_with_you));
		}
		else if (item.getType() == 204)
		{// 群主拒绝加群
			tvContent.setText("群主" + item.getUser().getName() + " 拒绝您加入群");
		}
		else if (item.getType() == 202)
		{// 申请加群
			tvContent.setText("申请加入 " + item.getRoom().getGroupName() + " 群");
		}
		else if (item.getType() == 10004)
		{ // 解除好友
			tvContent.setText(mContext.getString(R.string.unbind_friendship));
		}
		else
		{
			tvContent.setText(item.getContent());
		}
		// Only a read state of exactly 1 gets the a7 gray, and every other value gets a2. Both
		// branches set both views, so a recycled row never keeps the previous row's color.
		if (item.getNotifyReadState() == 1) {
			tvContent.setTextColor(mContext.getResources().getColor(R.color.color_font_gray_a7));
			tvName.setTextColor(mContext.getResources().getColor(R.color.color_font_gray_a7));
		} else {
			tvContent.setTextColor(mContext.getResources().getColor(R.color.color_font_gray_a2));
			tvName.setTextColor(mContext.getResources().getColor(R.color.color_font_gray_a2));
		}
		// 只有请求加好友、请求加群和类型205的通知才显示同意按钮
		if (item.getType() == 10001 || item.getType() == 205 || item.getType() == 202)
		{
			tvAgree.setVisibility(View.VISIBLE);
			// Each state first clears the background so the blue style from an earlier row does
			// not stay on a recycled view. Only state 0 puts that style back and enables the
			// button.
			if (item.getProcessed() == 0)
			{ // 0:未处理，1：同意，2：拒绝
				tvAgree.setBackgroundDrawable(null);
				tvAgree.setText("同意");
				tvAgree.setBackgroundResource(R.drawable.btn_blue_style);
				tvAgree.setTextColor(mContext.getResources().getColor(R.color.color_font_white_a12));
				tvAgree.setEnabled(true);
			}
			else if (item.getProcessed() == 2)
			{ // 2.已拒绝状态
				tvAgree.setBackgroundDrawable(null);
				tvAgree.setTextColor(mContext.getResources().getColor(R.color.color_font_gray_a7));
				tvAgree.setText("已拒绝");
				tvAgree.setEnabled(false);
			}
			else if (item.getProcessed() == 1)
			{ // 1.已同意的状态
				tvAgree.setBackgroundDrawable(null);
				tvAgree.setTextColor(mContext.getResources().getColor(R.color.color_font_gray_a7));
				tvAgree.setText("已同意");
				tvAgree.setEnabled(false);
			}
		}
		else
		{
			tvAgree.setVisibility(View.GONE);
		}

		// The name is set here for every type, and the group branch below may then replace it with
		// the group name.
		if (item.getUser() != null)
		{
			tvName.setText(item.getUser().getName());
		}

		if (NotifyType.getNotifyType(item.getType()) == NotifyType.NOTIFY_TYPE.NOTIFY_GROUP)
		{ // 群信息
			// Types 209, 202 and 206 show the user. Other group types show the room's name and its
			// small logo, with the server base address prefixed and the group placeholder used
			// while loading or on failure.
			if (item.getType() == 209 || item.getType() == 202 || item.getType() == 206)
			{ // 这几类群消息显示发起用户的信息
				if (item.getUser() != null)
				{
					tvName.setText(item.getUser().getName());
					ImageLoader.getInstance().display(mContext, item.getUser().getHead(), imgHeader, R.drawable.img_default_header, R.drawable.img_default_header);
				}
			}
			else
			{
				TCGroup group = item.getRoom();
				if (group != null)
				{
					tvName.setText(group.getGroupName());
					ImageLoader.getInstance().display(mContext, "http://www.appserver.example/tj_sdk" + group.getGroupLogoSmall(), imgHeader, R.drawable.img_group_default_header, R.drawable.img_group_default_header);
				}
			}
		}
		else if (NotifyType.getNotifyType(item.getType()) == NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND)
		{ // 好友信息
			if (item.getUser() != null)
			{
				ImageLoader.getInstance().display(mContext, item.getUser().getHead(), imgHeader, R.drawable.img_default_header, R.drawable.img_default_header);
			}
		}
		else
		{ // 其他通知
			if (item.getUser() != null)
			{
				ImageLoader.getInstance().display(mContext, item.getUser().getHead(), imgHeader, R.drawable.img_default_header, R.drawable.img_default_header);
			}
		}

		tvTime.setText(TimeUtils.getEMCCSecondTime(item.getTime()));

		// A new listener on each bind keeps the captured position matching the row now on screen.
		// Both views share one listener class, which branches on the clicked view's id.
		tvAgree.setOnClickListener(new ProcessBtnClickListener(position));
		imgHeader.setOnClickListener(new ProcessBtnClickListener(position));
	}

	class ProcessBtnClickListener implements View.OnClickListener
	{
		private int position;

		public ProcessBtnClickListener(int position)
		{
			this.position = position;
		}

		@Override
		public void onClick(View v)
		{
			TCNotifyVo notify = mDatas.get(position);

			switch (v.getId())
			{
			case R.id.img_group_friend_header:
				// Only unprocessed 10001 and 202 entries open the home page, with the user id and
				// the whole notification object as extras. Putting the object in an Intent needs
				// it to be Serializable or Parcelable.
				if (notify.getProcessed() == 0 && (notify.getType() == 10001 || notify.getType() == 202))
				{
					Intent intent = new Intent(mContext, MyHomePageActivity.class);
					intent.putExtra("user_code", notify.getUserId());
					intent.putExtra("notify_data", notify);
					mContext.startActivity(intent);
				}
				break;
			case R.id.tv_group_friend_notify_agree:// 同意
				if (notify.getType() == 10001 || notify.getType() == 202 || notify.getType() == 205)
				{// 同意添加好友、同意群成员申请入群
					// The broadcast carries the position, type and current processed state, and
					// this adapter never changes processed itself. Disabling the button at once
					// blocks a second tap until the row is rebound, because state 0 then enables
					// it again.
					Intent intent = new Intent("com.cynora.thinkchat.intent.action.NOTIFY_AGREE_ADD_FRIEND");
					intent.putExtra("pos", position);
					intent.putExtra("type", notify.getType());
					intent.putExtra("process", notify.getProcessed());// 0未处理，1已同意，2已拒绝
					mContext.sendBroadcast(intent);
					v.setEnabled(false);
				}
				break;
			}
		}

	}

}
