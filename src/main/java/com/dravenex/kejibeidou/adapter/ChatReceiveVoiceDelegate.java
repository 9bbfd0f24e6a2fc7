/*
 * Renders a received voice message row: the bubble width is scaled by duration, an unread dot is
 * shown, and the voice image is wired to one shared AudioPlayListener. convert tags the voice
 * image with a map holding the message and its unread dot, then sets mPlayListener as its click
 * listener. When the listener's down hook fires, downVoice fetches the audio URL on a shared
 * five-thread pool into the audio directory, under a name derived from the URL. downVoiceList
 * holds URLs with a download in progress, so a repeat request for the same URL is ignored until it
 * finishes. A finished download plays only if the listener's current message tag still matches
 * that message.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.common.VoiceTask;
import com.dravenex.kejibeidou.inter.AjaxCallBack;
import com.dravenex.kejibeidou.inter.ChatItemLongClickListener;
import com.dravenex.kejibeidou.inter.HeaderClickListener;
import com.dravenex.kejibeidou.inter.HeaderLongClickListener;
import com.dravenex.kejibeidou.utils.DisplayUtils;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.Md5Util;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.utils.audio.AudioPlayListener;
import com.dravenex.kejibeidou.utils.audio.ReaderImpl;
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

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class ChatReceiveVoiceDelegate implements ItemViewDelegate<TCMessage> {

    /**
     * Durations, in seconds, that map to the maximum and minimum bubble widths.
     */
    private static final int MAX_SECOND = 60;
    private static final int MIN_SECOND = 1;
    // One five-thread pool is shared by all voice downloads.
    private static final Executor executor = Executors.newFixedThreadPool(5,new ThreadFactory() {
        // Counts from 1, so threads are named "FinalHttp #1", "FinalHttp #2", and so on.
        private final AtomicInteger mCount = new AtomicInteger(1);
        public Thread newThread(Runnable r) {
            Thread tread = new Thread(r, "FinalHttp #" + mCount.getAndIncrement());
            // Priority 4 is one step below Thread.NORM_PRIORITY (5).
            tread.setPriority(4);
            return tread;
        }
    });
    private Context  context;
    /**
     * Shared with the adapter; isShowTime reads it by row position.
     */
    private List<TCMessage> datas;
    /**
     * A single instance serves every row. Its message tag identifies which message currently
     * counts as playing.
     */
    private AudioPlayListener       mPlayListener;
    private HeaderClickListener       listener;
    private ChatItemLongClickListener itemLongClickListener;
    private HeaderLongClickListener   headerLongClickListener;

    /**
     * URLs of downloads started and not yet finished. Each is removed in both the success and the
     * failure callback.
     */
    private List<String> downVoiceList;


    public ChatReceiveVoiceDelegate(Context context, List<TCMessage> datas){
        this.context = context;
        this.datas = datas;
        downVoiceList = new ArrayList<String>();
        // After the base behaviour, down starts a download with type 1. Only type 1 downloads are
        // played automatically when they succeed.
        mPlayListener = new AudioPlayListener(context) {
            @Override
            public void down(TCMessage msg) {
                super.down(msg);
                downVoice(msg, 1);
            }
        };
    }

    public void setHeaderClickListener(HeaderClickListener listener){
        this.listener = listener;
    }

    public void setChatItemLongClickListener(ChatItemLongClickListener itemLongClickListener){
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setHeaderLongClickListener(HeaderLongClickListener headerLongClickListener){
        this.headerLongClickListener = headerLongClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        // Layout for a received (left-side) voice row.
        return R.layout.item_list_chat_left_voice;
    }

    /**
     * Accepts only non-notification messages of type 3 whose sender id differs from the current
     * user's id.
     */
    @Override
    public boolean isForViewType(TCMessage item, int position) {
        return !ChatCommon.isNotify(item) && !item.getFromId().equals(ChatCommon.getUid(context)) && item.getMessageType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, final TCMessage tcMessage, final int position) {
        TextView        tvTime = (TextView) holder.getView(R.id.tv_chat_talk_time);
        ImageView       imgHeader = (ImageView) holder.getView(R.id.img_chat_head);
        TextView        tvName = (TextView) holder.getView(R.id.tv_chat_name);
        RelativeLayout  rlRoot = (RelativeLayout) holder.getView(R.id.rl_chat_msg_info);

        ImageView     imgVoice = (ImageView)     holder.getView(R.id.img_chat_talk_voice_msg_info);
        TextView    tvVoiceTime = (TextView)     holder.getView(R.id.tv_chat_voice_time);
        ImageView  imgUnreadVoice = (ImageView)holder.getView(R.id.img_unread_voice);


        // The time header depends on this row's position in datas.
        boolean isShowTime = ChatCommon.isShowTime(datas, position);
        if(isShowTime) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(TimeUtils.getEMCCSecondTime(tcMessage.getSendTime()));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // An empty avatar URL loads the default drawable. Otherwise the URL is loaded with it as
        // placeholder and error image.
        if(TextUtils.isEmpty(tcMessage.getFromHead())) {
            ImageLoader.getInstance().display(context, Integer.valueOf(R.drawable.img_default_header), imgHeader);
        } else {
            ImageLoader.getInstance().display(context, tcMessage.getFromHead(), imgHeader, R.drawable.img_default_header, R.drawable.img_default_header);
        }

        // Only chat type 200 shows the name, cut to 10 characters plus "..." when longer.
        if(tcMessage.getChatType() == 200) {
            tvName.setVisibility(View.VISIBLE);
            String fromName = tcMessage.getFromName();
            if(fromName.length() > 10) {
                fromName = fromName.substring(0, 10) + "...";
            }
            tvName.setText(fromName);
        } else {
            tvName.setVisibility(View.GONE);
        }


        int voiceTime = tcMessage.getVoiceMessageBody().getVoiceTime();
        // The duration is shown with two apostrophes, so 5 seconds reads 5''.
        tvVoiceTime.setText(voiceTime + "''");

        // Bubble width grows linearly with the voice length between the min and max dimensions
        float maxVoiceWidth = context.getResources().getDimension(R.dimen.voice_max_length);
        float minVoiceWidth = context.getResources().getDimension(R.dimen.voice_min_length);
        // Starts at the minimum width, so durations below 1 second or above 60 keep the minimum.
        int voiceWidth = (int) minVoiceWidth;
        if (voiceTime >= MIN_SECOND && voiceTime < MAX_SECOND) {
            // The per-second step (max - min) / 59 is truncated to an int before multiplying. With
            // min 60px and max 200px, the step is 140 / 59 = 2.37, which truncates to 2. A 30 s
            // clip is then 60 + 29 * 2 = 118px, and 59 s reaches only 176px. Exactly 60 s jumps to
            // the full 200px.
            voiceWidth = (int) (voiceWidth + (voiceTime - MIN_SECOND) * (int) ((maxVoiceWidth - minVoiceWidth) / (MAX_SECOND - MIN_SECOND)));
        } else if (voiceTime == MAX_SECOND) {
            voiceWidth = (int) maxVoiceWidth;
        }else if (voiceTime == MIN_SECOND) {
            voiceWidth = (int) minVoiceWidth;
        }
        ViewGroup.LayoutParams mParams = rlRoot.getLayoutParams();
        // The height is fixed at 40dp converted to pixels, and the width comes from the
        // calculation above. The params are written back so the change takes effect.
        mParams.height = DisplayUtils.dip2px(context, 40);
        mParams.width = voiceWidth;
        rlRoot.setLayoutParams(mParams);

        // A read state of 0 shows the unread dot; any other value hides it.
        if(tcMessage.getVoiceReadState() == 0) {
            imgUnreadVoice.setVisibility(View.VISIBLE);
        } else {
            imgUnreadVoice.setVisibility(View.GONE);
        }

        // The map lets the shared listener get both the message and its unread dot from the
        // clicked view alone.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("msg", tcMessage);
        map.put("redView", imgUnreadVoice);

        imgVoice.setTag(map);
        imgVoice.setOnClickListener(mPlayListener);

        // Only the row whose message tag equals the listener's current tag runs its animation.
        // Other rows are stopped and reset to frame 0, so a recycled row does not look like it is
        // playing. Any exception here, such as a drawable that is not an AnimationDrawable, is
        // ignored and leaves the drawable as it is.
        try {
            AnimationDrawable drawable = (AnimationDrawable) imgVoice.getDrawable();
            if(mPlayListener.getMessageTag().equals(tcMessage.getMessageTag())) {
                drawable.start();
            } else {
                drawable.stop();
                drawable.selectDrawable(0);
            }
        }catch (Exception e){}

        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the sender id to the listener from setHeaderClickListener.
                listener.onHeaderClick(tcMessage.getFromId());
            }
        });

        imgHeader.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Forwards only for chat type 200, but always consumes the long press.
                if(tcMessage.getChatType() == 200) {
                    headerLongClickListener.onHeaderLongClick(tcMessage.getFromId(), tcMessage.getFromName());
                }
                return true;
            }

        });

        // The long press is on the voice image, not the bubble, and uses the position captured at
        // bind time.
        imgVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLongClickListener.onChatItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * synchronized makes the duplicate check and add on downVoiceList one step for callers on this
     * delegate. When FileUtil.isCanUseSD is false, nothing is downloaded and no callback runs.
     */
    private synchronized void downVoice(final TCMessage msg, final int type) {
        if (FileUtil.isCanUseSD()) {
            // A URL already being downloaded is ignored, so repeated taps do not start parallel
            // downloads of the same file.
            if(downVoiceList.contains(msg.getVoiceMessageBody().getVoiceUrl())) {
                return;
            }
            downVoiceList.add(msg.getVoiceMessageBody().getVoiceUrl());

            File path = ReaderImpl.getAudioPath(context);
            // The local file name is Md5Util.get32MD5 of the URL, placed in ReaderImpl's audio
            // directory.
            String md5File = Md5Util.get32MD5(msg.getVoiceMessageBody().getVoiceUrl());
            File file = new File(path, md5File);
            String localFilePath = file.getAbsolutePath();

            HttpGet httpGet = new HttpGet(msg.getVoiceMessageBody().getVoiceUrl());
            // The timeout is 30 * 1000 ms, or 30 seconds. The cast requires the returned client to
            // be a DefaultHttpClient.
            DefaultHttpClient httpClient = (DefaultHttpClient) Utility.getNewHttpClient(30 * 1000L);

            VoiceTask<File> task = new VoiceTask<File>(httpClient, new SyncBasicHttpContext(new BasicHttpContext()), new AjaxCallBack<File>() {
                @Override
                public void onSuccess(File t) {
                    // Plays before releasing the URL, so a repeat request for the same URL during
                    // playback start is still ignored.
                    downVoiceSuccess(msg, type);
                    downVoiceList.remove(msg.getVoiceMessageBody().getVoiceUrl());
                }
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // Removing the URL on failure lets a later tap try the download again.
                    downVoiceList.remove(msg.getVoiceMessageBody().getVoiceUrl());
                }
            });
            // The shared five-thread pool runs every download.
            task.executeOnExecutor(executor,httpGet, localFilePath);
        }
    }

    /**
     * Plays only downloads started with type 1. It also requires the listener's current tag to
     * still equal this message's tag, so if another voice was tapped during the download, this one
     * stays silent.
     */
    private void downVoiceSuccess(TCMessage msg, int type) {
        if(type == 1) {
            if(mPlayListener.getMessageTag().equals(msg.getMessageTag())) {
                mPlayListener.play(msg);
            }
        }
    }

}
