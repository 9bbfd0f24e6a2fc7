package com.dravenex.kejibeidou.utils.audio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dravenex.kejibeidou.utils.Md5Util;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCMessage;

import java.io.File;
import java.util.Map;

/**
 * 语音消息点击播放监听：set as the click listener of a voice bubble whose tag is a Map with the
 * message under "msg" (and, for received messages, the unread dot under "redView").
 * <p>
 * A click marks a received voice as listened to, then plays it; a remote voice that is not in the
 * voice folder yet goes to {@link #down(TCMessage)} instead, which the owner overrides to download
 * it and call {@link #play(TCMessage)} when done. The bubble's animation runs while it plays.
 */
public class AudioPlayListener extends AudioPlay implements View.OnClickListener {

    private final Context mContext;
    /**
     * The bubble clicked last, which animates while its voice plays.
     */
    private View mCurrentView;

    public AudioPlayListener(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        // A tag that is not a Map, or one without a TCMessage under "msg", makes the click do
        // nothing.
        if (!(v.getTag() instanceof Map)) {
            return;
        }
        Map<String, Object> map = (Map<String, Object>) v.getTag();
        Object msgObj = map.get("msg");
        if (!(msgObj instanceof TCMessage)) {
            return;
        }
        TCMessage msg = (TCMessage) msgObj;

        // A received voice is listened to from now on: the unread dot goes away for good.
        Object redView = map.get("redView");
        // Only bubbles carrying a "redView" are handled here. The state is saved through the chat
        // manager as well as on the message object.
        if (redView instanceof View && msg.getVoiceReadState() == 0) {
            msg.setVoiceReadState(1);
            TCChatManager.getInstance().updateMessageVoiceReadState(msg);
            ((View) redView).setVisibility(View.GONE);
        }

        // The bubble clicked before stops animating. A second click on the same bubble keeps it
        // current, so play() can stop it.
        if (mCurrentView != null && mCurrentView != v) {
            stopAnimation(mCurrentView);
        }
        mCurrentView = v;

        String url = msg.getVoiceMessageBody().getVoiceUrl();
        if (url != null && url.startsWith("http://")
                && !new File(ReaderImpl.getAudioPath(mContext), Md5Util.get32MD5(url)).exists()) {
            // Not downloaded yet: the tag marks the message to play once the download is done.
            stop();
            // onPlayStop() sets the tag to "", so the tag for the pending download is set after
            // stop().
            setMessageTag(msg.getMessageTag());
            down(msg);
        } else {
            play(msg);
        }
    }

    /**
     * 播放（再次点击正在播放的语音则停止）
     */
    public void play(TCMessage msg) {
        play(msg, 0, true);
    }

    /**
     * 语音文件不在本地时调用；由使用者重写以下载文件
     */
    public void down(TCMessage msg) {
    }

    @Override
    protected void onPlayStart(int position) {
        // Only an ImageView whose drawable is an AnimationDrawable animates; other views are left
        // as they are.
        if (mCurrentView instanceof ImageView) {
            Drawable drawable = ((ImageView) mCurrentView).getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    @Override
    protected void onPlayStop() {
        setMessageTag("");
        if (mCurrentView != null) {
            stopAnimation(mCurrentView);
        }
    }

    /**
     * selectDrawable(0) puts the bubble back on its first frame after stopping.
     */
    private static void stopAnimation(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
                ((AnimationDrawable) drawable).selectDrawable(0);
            }
        }
    }
}
