/*
 * Binds a chat list row for a text message of type 1 that the current user sent. The row shows the
 * timestamp, the avatar, the sender name in chats of type 200, the text with emoji patterns passed
 * through EmojiUtil and web links made clickable, and the send spinner or the resend icon.
 * isForViewType picks the row and convert fills it. The listener setters must be called before the
 * user can tap the avatar or resend icon or long-press the bubble, because the handlers call the
 * stored listeners directly.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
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
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.MessageResendClickListener;
import com.dravenex.kejibeidou.utils.EmojiUtil;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

/**
 * 
 * @ClassName: {@link ChatSendTextDelegate}
 * @Description: 发送文本
 */
public class ChatSendTextDelegate implements ItemViewDelegate<TCMessage> {
	private Context context;
	/**
	 * The same list the adapter shows, held by reference; convert reads it by position to decide
	 * whether the timestamp appears.
	 */
	private List<TCMessage> datas;
	private HeaderClickListener listener;
	private MessageResendClickListener resendListener;
	private ChatItemLongClickListener itemLongClickListener;

	public ChatSendTextDelegate(Context context, List<TCMessage> mDatas) {
		this.context = context;
		this.datas = mDatas;
	}

	public void setHeaderClickListener(HeaderClickListener listener) {
		this.listener = listener;
	}

	public void setResendClickListener(MessageResendClickListener listener) {
		this.resendListener = listener;
	}

	public void setChatItemLongClickListener(
			ChatItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_list_chat_right_text;
	}

	@Override
	public boolean isForViewType(TCMessage tcMessage, int position) {
		// Unlike the share delegate, there is no extend-map check: every non-notification type-1
		// message from the current user matches.
		return !ChatCommon.isNotify(tcMessage)
				&& tcMessage.getFromId().equals(ChatCommon.getUid(context))
				&& tcMessage.getMessageType() == 1;
	}

	@Override
	public void convert(ViewHolder holder, final TCMessage tcMessage,
			final int position) {
		TextView tvTime = holder.getView(R.id.tv_chat_talk_time);
		ImageView imgHeader = holder.getView(R.id.img_chat_head);
		TextView tvName = holder.getView(R.id.tv_chat_name);
		RelativeLayout rlContent = holder.getView(R.id.rl_chat_msg_info);
		TextView tvContent = holder.getView(R.id.tv_chat_talk_txt_msg_info);
		final ProgressBar pbSendProgress = holder
				.getView(R.id.pb_chat_send_progress);
		final ImageView imgResend = holder.getView(R.id.img_chat_msg_resend);
		// Hiding the time label with GONE also removes its space from the layout, so rows without
		// a timestamp close up.
		boolean isShow = ChatCommon.isShowTime(datas, position);
		if (isShow) {
			tvTime.setVisibility(View.VISIBLE);
			tvTime.setText(TimeUtils.getEMCCSecondTime(tcMessage.getSendTime()));
		} else {
			tvTime.setVisibility(View.GONE);
		}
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
			// A 15-character name becomes its first 10 characters followed by "...".
			if (name.length() > 10) {
				name = name.substring(0, 10) + "...";
			}
			tvName.setText(name);
		} else {
			tvName.setVisibility(View.GONE);
		}
		// The pattern matches "emoji_" followed by zero to three digits, for example "emoji_7" or
		// "emoji_123", and EmojiUtil builds the displayed text from those matches.
		tvContent.setText(EmojiUtil.getExpressionString(context, tcMessage
				.getTextMessageBody().getContent(), "emoji_[\\d]{0,3}"));
		// Runs after setText because Linkify scans the text already in the view; it adds web URL
		// links only.
		Linkify.addLinks(tvContent, Linkify.WEB_URLS);
		imgHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onHeaderClick(tcMessage.getFromId());
			}
		});
		// States 2 and 0 select the spinner and the resend icon respectively; every other state
		// hides both.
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
		// Asks for confirmation first; confirm calls resendListener with the message and the bound
		// position, and cancel does nothing itself.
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
		// The bubble has no plain click listener here, and the long press is consumed by returning
		// true.
		rlContent.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				itemLongClickListener.onChatItemLongClick(position);
				return true;
			}
		});
	}

}
