/*
 * Binds a chat list row for a voice message of type 3 that the current user sent, and downloads
 * the audio when playback needs it. convert shows the timestamp, the avatar, the sender name in
 * chats of type 200 and the duration. It sizes the bubble between two dimension resources by
 * duration, and runs the play animation only on the row whose message tag matches the shared play
 * listener. Taps on the voice icon go to that single listener; its down hook calls downVoice,
 * which fetches the URL on a shared five-thread pool into a file named by the URL's MD5 and, on
 * success, plays the message if it is still the current one. downVoiceList holds the URLs in
 * flight, so one URL is not fetched twice at once.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.common.VoiceTask;
import com.dravenex.kejibeidou.inter.AjaxCallBack;
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.MessageResendClickListener;
import com.dravenex.kejibeidou.utils.DisplayUtils;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.Md5Util;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.utils.audio.AudioPlayListener;
import com.dravenex.kejibeidou.utils.audio.ReaderImpl;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.net.Utility;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

/**
 * 
 * @ClassName: {@link ChatSendVoiceDelegate}
 * @Description: 发送语音
 */
public class ChatSendVoiceDelegate implements ItemViewDelegate<TCMessage> {
	private Context context;
	private List<TCMessage> datas;
	/**
	 * URLs of downloads in progress; each is added before its task starts and removed in both
	 * callbacks, so a failed download can be tried again.
	 */
	private List<String> downVoiceList;
	/**
	 * One instance serves every row; its message tag names the current message and drives both the
	 * row animation and playback after a download.
	 */
	private AudioPlayListener mPlayListener;
	private HeaderClickListener listener;
	private ChatItemLongClickListener itemLongClickListener;
	private MessageResendClickListener resendListener;

	/**
	 * Durations from MIN_SECOND to MAX_SECOND seconds map linearly onto the bubble width range.
	 */
	private static final int MIN_SECOND = 1;
	private static final int MAX_SECOND = 60;

	// One shared pool of up to five threads serves all downloads; the threads are named
	// "FinalHttp #n" and given priority 4.
	private static final Executor executor = Executors.newFixedThreadPool(5,
			new ThreadFactory() {
				private final AtomicInteger mCount = new AtomicInteger(1);

				@Override
				public Thread newThread(Runnable r) {
					Thread tread = new Thread(r, "FinalHttp #"
							+ mCount.getAndIncrement());
					tread.setPriority(4);
					return tread;
				}
			});

	public ChatSendVoiceDelegate(Context context, List<TCMessage> mDatas) {
		this.context = context;
		this.datas = mDatas;
		downVoiceList = new ArrayList<String>();
		// The override keeps the base down behaviour and then starts a download with type 1, the
		// type for which a finished download triggers playback.
		mPlayListener = new AudioPlayListener(context) {

			@Override
			public void down(TCMessage msg) {
				super.down(msg);
				downVoice(msg, 1);
			}
		};
	}

	public void setHeaderClickListener(HeaderClickListener listener) {
		this.listener = listener;
	}

	public void setChatItemLongClickListener(
			ChatItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
	}

	public void setResendClickListener(MessageResendClickListener listener) {
		this.resendListener = listener;
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_list_chat_right_voice;
	}

	@Override
	public boolean isForViewType(TCMessage tcMessage, int position) {
		return !ChatCommon.isNotify(tcMessage)
				&& tcMessage.getFromId().equals(ChatCommon.getUid(context))
				&& tcMessage.getMessageType() == 3;
	}

	@Override
	public void convert(ViewHolder holder, final TCMessage tcMessage,
			final int position) {
		TextView tvTime = holder.getView(R.id.tv_chat_talk_time);
		ImageView imgHeader = holder.getView(R.id.img_chat_head);
		TextView tvName = holder.getView(R.id.tv_chat_name);
		RelativeLayout rlRoot = holder.getView(R.id.rl_chat_msg_info);
		ImageView imgVoice = holder.getView(R.id.img_chat_talk_voice_msg_info);
		TextView tvVoiceTime = holder.getView(R.id.tv_chat_voice_time);
		final ProgressBar pbSendProgress = holder
				.getView(R.id.pb_chat_send_progress);
		final ImageView imgResend = holder.getView(R.id.img_chat_msg_resend);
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
			if (name.length() > 10) {
				name = name.substring(0, 10) + "...";
			}
			tvName.setText(name);
		} else {
			tvName.setVisibility(View.GONE);
		}
		int voiceTime = tcMessage.getVoiceMessageBody().getVoiceTime();
		// Shown as the seconds followed by two apostrophes, for example 5''.
		tvVoiceTime.setText(voiceTime + "''");

		float MAX_LENGTH = context.getResources().getDimension(
				R.dimen.voice_max_length);
		float MIN_LENGTH = context.getResources().getDimension(
				R.dimen.voice_min_length);
		// Width added per second. With a maximum of 200 px and a minimum of 60 px, SPACE = 140 /
		// 59 ≈ 2.37, which is truncated to 2 below; 11 seconds then gives 60 + 10 * 2 = 80 px, and
		// 59 seconds gives 176 px before 60 seconds jumps to the full 200 px.
		float SPACE = (MAX_LENGTH - MIN_LENGTH) / (MAX_SECOND - MIN_SECOND);

		// Durations below 1 or above 60 seconds match no branch and keep the minimum width.
		int voiceLength = (int) MIN_LENGTH;
		if (voiceTime >= MIN_SECOND && voiceTime < MAX_SECOND) {
			voiceLength += (voiceTime - MIN_SECOND) * (int) SPACE;
		} else if (voiceTime == MAX_SECOND) {
			voiceLength = (int) MAX_LENGTH;
		} else if (voiceTime == MIN_SECOND) {
			voiceLength = (int) MIN_LENGTH;
		}
		LayoutParams mParams = rlRoot.getLayoutParams();
		// The height is fixed at 40 dp converted to pixels; only the width varies.
		mParams.height = DisplayUtils.dip2px(context, 40);
		mParams.width = voiceLength;
		rlRoot.setLayoutParams(mParams);

		// The listener is shared by all rows, so each row's message travels with its icon in the
		// tag under the key "msg".
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("msg", tcMessage);
		imgVoice.setTag(map);
		imgVoice.setOnClickListener(mPlayListener);// 设置点击监听
		// Rows are reused, so each bind either starts the animation for the playing message or
		// stops it and resets it to the first frame. Any exception here, such as the icon not
		// holding an AnimationDrawable, is ignored and leaves the animation unchanged.
		try {
			AnimationDrawable drawable = (AnimationDrawable) imgVoice
					.getDrawable();
			if (mPlayListener.getMessageTag().equals(tcMessage.getMessageTag())) {
				drawable.start();
			} else {
				drawable.stop();
				drawable.selectDrawable(0);
			}
		} catch (Exception e) {
		}
		imgHeader.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onHeaderClick(tcMessage.getFromId());
			}
		});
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
		// The long press is taken on the voice icon rather than the bubble and is consumed by
		// returning true.
		imgVoice.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				itemLongClickListener.onChatItemLongClick(position);
				return true;
			}
		});
	}

	/**
	 * synchronized makes the contains check and the add one step for concurrent callers of
	 * downVoice. The method returns at once when SD storage is not usable or when the URL is
	 * already downloading.
	 */
	private synchronized void downVoice(final TCMessage msg, final int type) {
		if (!FileUtil.isCanUseSD()) {
			return;
		}
		if (downVoiceList.contains(msg.getVoiceMessageBody().getVoiceUrl())) {
			return;
		}
		downVoiceList.add(msg.getVoiceMessageBody().getVoiceUrl());
		File mediaStorageDir = ReaderImpl.getAudioPath(context);
		// Naming the file by the URL's 32-character MD5 puts every download of one URL at the same
		// path.
		String fileName = Md5Util.get32MD5(msg.getVoiceMessageBody()
				.getVoiceUrl());
		File f = new File(mediaStorageDir, fileName);
		final String target = f.getAbsolutePath();
		HttpGet get = new HttpGet(msg.getVoiceMessageBody().getVoiceUrl());
		// The timeout is 30 seconds given in milliseconds; the cast below expects this helper to
		// return a DefaultHttpClient.
		HttpClient httpClient = Utility.getNewHttpClient(30 * 1000L);
		VoiceTask<File> ht = new VoiceTask<File>(
				(DefaultHttpClient) httpClient, new SyncBasicHttpContext(
						new BasicHttpContext()), new AjaxCallBack<File>() {

					@Override
					public void onSuccess(File t) {
						downVoiceSuccess(msg, type);
						downVoiceList.remove(msg.getVoiceMessageBody()
								.getVoiceUrl());
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						downVoiceList.remove(msg.getVoiceMessageBody()
								.getVoiceUrl());
					}
				});
		// Runs the task on the static pool with the request and the target path, so at most five
		// downloads run at a time across all instances.
		ht.executeOnExecutor(executor, get, target);
	}

	/**
	 * Plays only for type 1, and only if the listener's current message tag still matches; a
	 * message that is no longer current is saved but not played.
	 */
	private void downVoiceSuccess(TCMessage msg, int type) {
		if (type == 1
				&& mPlayListener.getMessageTag()
						.equals(msg.getMessageTag())) {
			mPlayListener.play(msg);
		}
	}
}
