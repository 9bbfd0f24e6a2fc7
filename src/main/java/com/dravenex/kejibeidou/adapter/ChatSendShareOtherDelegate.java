/*
 * Binds a chat list row for a share message of type 100 that the current user sent, unless the
 * share is a card. The adapter calls isForViewType to choose this delegate for a message, then
 * calls convert to fill the row. The row shows the timestamp, the avatar, the sender name in chats
 * of type 200, and the share's type label, title, summary and logo taken from the sender's extend
 * map, plus the send spinner or the resend icon. The context and message list given to the
 * constructor serve every row, and the list must be the one the adapter shows. The four setters
 * must be called before rows can be clicked, because the handlers call the stored listeners
 * directly.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.ShareEntity.TYPE;
import com.dravenex.kejibeidou.inter.ChatItemClickListener;
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.MessageResendClickListener;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

/**
 * 
 * @ClassName: ChatSendShareOtherDelegate
 * @Description: 发送分享类(名片除外)
 */
public class ChatSendShareOtherDelegate implements
		ItemViewDelegate<TCMessage> {

	private Context context;
	/**
	 * Held by reference, not copied, and read on every bind to decide whether the timestamp
	 * appears.
	 */
	private List<TCMessage> datas;
	private HeaderClickListener listener;
	private MessageResendClickListener resendListener;
	/**
	 * Told the row position when the share bubble is tapped.
	 */
	private ChatItemClickListener itemClickListener;
	private ChatItemLongClickListener itemLongClickListener;

	public ChatSendShareOtherDelegate(Context context, List<TCMessage> mDatas) {
		this.context = context;
		this.datas = mDatas;
	}

	public void setHeaderClickListener(HeaderClickListener listener) {
		this.listener = listener;
	}

	public void setResendClickListener(MessageResendClickListener listener) {
		this.resendListener = listener;
	}

	public void setChatItemClickListener(ChatItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setChatItemLongClickListener(
			ChatItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_list_chat_right_share_other;
	}

	/**
	 * Matches only messages that are not notifications, were sent by the current user, have
	 * message type 100, and whose extend-map "type" is missing, not an integer or not a card.
	 */
	@Override
	public boolean isForViewType(TCMessage tcMessage, int position) {
		// The type is parsed with the receiving side's parseType, so sent and received shares
		// classify the same extend-map value the same way.
		return !ChatCommon.isNotify(tcMessage)
				&& tcMessage.getFromId().equals(ChatCommon.getUid(context))
				&& tcMessage.getMessageType() == 100
				&& !ShareEntity.isCard(ChatReceiveShareOtherDelegate.parseType(tcMessage));
	}

	/**
	 * Handlers capture tcMessage and position as finals, and each bind replaces the listeners set
	 * by the previous bind of a reused row.
	 */
	@Override
	public void convert(ViewHolder holder, final TCMessage tcMessage,
			final int position) {
		TextView tvTime = holder.getView(R.id.tv_chat_talk_time);
		ImageView imgHeader = holder.getView(R.id.img_chat_head);
		TextView tvName = holder.getView(R.id.tv_chat_name);
		RelativeLayout rlContent = holder.getView(R.id.rl_chat_msg_info);
		TextView tvTitle = holder
				.getView(R.id.tv_chat_share_title);
		ImageView imgLogo = holder
				.getView(R.id.img_chat_share_logo);
		TextView tvContent = holder.getView(R.id.tv_chat_share_content);
		TextView tvType = holder.getView(R.id.tv_chat_share_type);
		final ProgressBar pbSendProgress = holder
				.getView(R.id.pb_chat_send_progress);
		final ImageView imgResend = holder.getView(R.id.img_chat_msg_resend);
		// isShowTime looks at the message at position within datas, so position must index that
		// same list.
		boolean isShow = ChatCommon.isShowTime(datas, position);
		if (isShow) {
			tvTime.setVisibility(View.VISIBLE);
			tvTime.setText(TimeUtils.getEMCCSecondTime(tcMessage.getSendTime()));
		} else {
			tvTime.setVisibility(View.GONE);
		}
		// A null or empty avatar URL loads the default drawable directly; otherwise the URL is
		// loaded with the default header given for both fallback images.
		if (TextUtils.isEmpty(tcMessage.getFromHead())) {
			ImageLoader.getInstance().display(context,
					R.drawable.img_default_header, imgHeader);
		} else {
			ImageLoader.getInstance().display(context,
					tcMessage.getFromHead(), imgHeader,
					R.drawable.img_default_header, R.drawable.img_default_header);
		}
		if (tcMessage.getChatType() == 200) {
			tvName.setVisibility(View.VISIBLE);
			String name = tcMessage.getFromName();
			// Names longer than 10 characters are cut to their first 10 plus "...", so a
			// 12-character name shows as 13 characters.
			if (name.length() > 10) {
				name = name.substring(0, 10) + "...";
			}
			tvName.setText(name);
		} else {
			tvName.setVisibility(View.GONE);
		}
		//分享的内容扩展字段：shareid:分享id、sharetitle:分享标题、sharecontent:分享内容、sharepic:分享图标、type:分享类型（ShareEntity.TYPE）
		if (!tcMessage.getFromExtendMap().isEmpty()) {
			String shareid = tcMessage.getFromExtendMap().get("shareid");
			String sharetitle = tcMessage.getFromExtendMap().get("sharetitle");
			String sharecontent = tcMessage.getFromExtendMap()
					.get("sharecontent");
			String sharelogo = tcMessage.getFromExtendMap().get("sharepic");
			// parseType yields an int that is compared against TYPE ordinals, so reordering the
			// TYPE constants changes which label each stored number gets; a number with no
			// matching constant leaves the type label untouched.
			int type = ChatReceiveShareOtherDelegate.parseType(tcMessage);
			if (!TextUtils.isEmpty(shareid)) {
				if (type == TYPE.SHARE_ADVISORY.ordinal()) {
					tvType.setText(context.getString(R.string.share_advisory));
				} else if (type == TYPE.SHARE_PROJECT.ordinal()) {
					tvType.setText(context.getString(R.string.share_project));
				} else if (type == TYPE.SHARE_PAPER.ordinal()) {
					tvType.setText(context.getString(R.string.share_paper));
				} else if (type == TYPE.SHARE_PATENT.ordinal()) {
					tvType.setText(context.getString(R.string.share_patent));
				} else if (type == TYPE.SHARE_STORY.ordinal()) {
					tvType.setText(context.getString(R.string.share_story));
				} else if (type == TYPE.SHARE_ACTIVITION.ordinal()) {
					tvType.setText(context.getString(R.string.share_activition));
				} else if (type == TYPE.SHARE_PRODUCT.ordinal()) {
					tvType.setText(context.getString(R.string.share_product));
				} else if (type == TYPE.SHARE_REPORT.ordinal()) {
					tvType.setText(context.getString(R.string.share_report));
				} else if (type == TYPE.SHARE_DEMAND.ordinal()) {
					tvType.setText(context.getString(R.string.share_demand));
				}

				tvTitle.setText(sharetitle);
				tvContent.setText(sharecontent);
				ImageLoader.getInstance().display(
						context,
						sharelogo,
						imgLogo,
						R.drawable.img_default_share_logo,
						R.drawable.img_default_share_logo);
			}
		}
		imgHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onHeaderClick(tcMessage.getFromId());
			}
		});
		rlContent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				itemClickListener.onChatItemClick(position);
			}
		});
		// Send state 2 shows the spinner and state 0 shows the resend icon; any other state hides
		// both.
		if (2 == tcMessage.getSendState()) {
			pbSendProgress.setVisibility(View.VISIBLE);
		} else {
			pbSendProgress.setVisibility(View.GONE);
		}
		if (tcMessage.getSendState() == 0) {
			imgResend.setVisibility(View.VISIBLE);
		} else {
			imgResend.setVisibility(View.GONE);
		}
		// Resending goes through a confirmation dialog, and only the positive button reaches
		// resendListener, with the message and the position captured at bind time. The negative
		// handler does nothing itself.
		imgResend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new EmccAlertDialog(context)
						.builder()
						.setMsg(
								context.getString(R.string.sure_to_resend_message))
						.setPositiveButton(
								context.getString(R.string.str_confirm),
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										resendListener.onResendClick(tcMessage,
												position);
									}
								})
						.setNegativeButton(
								context.getString(R.string.str_cancel),
								new OnClickListener() {

									@Override
									public void onClick(View v) {

									}
								}).show();
			}
		});
		// Returning true consumes the long press, so the click listener on the same bubble does
		// not fire as well.
		rlContent.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				itemLongClickListener.onChatItemLongClick(position);
				return true;
			}
		});

	}
}
