/*
 * Drives voice recording and its on-screen dialog around an AudioRecorderAction. The constructor
 * registers a broadcast receiver for the too-long and auth-stop actions and installs itself as the
 * recorder's listener. It also builds the centred, undimmed dialog. StartRecoding() shows the
 * dialog, creates a timestamped file in the shared voice directory, sets the recorder's mIsStart
 * flag and mIsRecording, and starts recording. Amplitude callbacks then update the level image
 * and, near the time limit, a countdown. endRecoding() or the auth-stop broadcast clear both flags
 * and close the dialog. unregisterRecordReceiver() must be called to undo the registration.
 */
package com.dravenex.kejibeidou.utils.audio;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.DisplayUtils;
import com.dravenex.kejibeidou.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReaderImpl implements AudioRecorderAction.RecorderListener {
    private Context context;
    private Handler mhHandler;
    private AudioRecorderAction audioRecorder;
    /**
     * Kept in step with audioRecorder.mIsStart; endRecoding() calls stopRecord() only while both
     * are true.
     */
    public boolean mIsRecording = false;
    /**
     * True while recording() is showing the countdown, i.e. once record time reaches 51.
     */
    public boolean mIsCountdowning = false;
    private ImageView mDialogBackground;
    public Dialog dialog;
    private LinearLayout llRecodingView;
    private TextView tvCountdownSend;
    private ImageView ivRecodeSendState;
    private TextView chatVoiceStateDes;
    public static final String ACTION_RECORD_TOO_LONG = "com.cynora.thinkchat.action.intent.action.ACTION_RECORD_TOO_LONG";
    public static final String ACTION_RECORD_AUTH_STOP = "com.cynora.thinkchat.action.intent.action.ACTION_RECORD_AUTH_STOP";

    /**
     * The receiver is registered on the given context here, so the owner must call
     * unregisterRecordReceiver() on that same context later.
     */
    public ReaderImpl(Context context, Handler handler, AudioRecorderAction audioRecorder) {
        this.context = context;

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_RECORD_TOO_LONG);
        filter.addAction(ACTION_RECORD_AUTH_STOP);
        context.registerReceiver(mReceiver, filter);

        mhHandler = handler;
        this.audioRecorder = audioRecorder;
        audioRecorder.setRecorderListener(this);
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.chat_voice_dialog);
        dialog.setCanceledOnTouchOutside(false);//按对话框外部不收回
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//把背景色设置为透明
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.y = -DisplayUtils.dip2px(context, 50);//比屏幕中间向上偏移50
        lp.dimAmount = 0.0f;  //背景不变暗
        window.setAttributes(lp);
        mDialogBackground = (ImageView) dialog.findViewById(R.id.chat_voice);
        llRecodingView = (LinearLayout) dialog.findViewById(R.id.ll_recoding_view);
        tvCountdownSend = (TextView) dialog.findViewById(R.id.tv_countdown_send_recode);
        ivRecodeSendState = (ImageView) dialog.findViewById(R.id.iv_send_recode_state);
        chatVoiceStateDes = (TextView) dialog.findViewById(R.id.chat_voice_state_des);
    }

    public void unregisterRecordReceiver() {
        context.unregisterReceiver(mReceiver);
    }

    /**
     * On too-long, recording is ended normally through endRecoding(). On auth-stop, both flags are
     * cleared and the dialog closed without calling stopRecord().
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent.getAction().equals(ACTION_RECORD_TOO_LONG)) {
                endRecoding();
            } else if (intent.getAction().equals(ACTION_RECORD_AUTH_STOP)) {
                Log.e("ReaderImpl", "录音异常**********");
                audioRecorder.mIsStart = false;
                mIsRecording = false;
                dialog.cancel();
            }
        }
    };

    @Override
    public void recording(final double amplitude) {
        // The work is posted to mhHandler so the dialog views are touched on that handler's thread
        // rather than the recorder callback's thread.
        mhHandler.post(new Runnable() {

            @Override
            public void run() {
                setDialogImg(amplitude);
                // The countdown begins at record time 51. For example, a time of 53.4 gives 2.4,
                // which is truncated to 2 and shown as 9 - 2 = 7; a time of 51.0 shows 9.
                float countdownTime = audioRecorder.getRecordTime() - 51;
                if (countdownTime >= 0) {
                    mIsCountdowning = true;
                    showCountdownDg(9 - (int) countdownTime);
                } else {
                    mIsCountdowning = false;
                }
            }
        });
    }

    @Override
    public void recordTime(float time) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void stop(String path) {
        Log.e("ReaderImpl", "stop");
        if (AudioRecorderAction.recordStart == 0) {
            return;
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Ignored while the recorder's mIsStart is already true, so repeated presses do not start a
     * second recording.
     */
    public void StartRecoding() {
        if (!audioRecorder.mIsStart) {
            Log.e("ReaderImpl", "录音开始--------");
            // A dialog still showing is closed and reset to the recording layout before being
            // shown again.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            showRecodingDg();
            dialog.show();
            try {
                // getAudioPath() already creates the voice directory; the file name is
                // second-resolution, so two recordings started in the same second get the same
                // name.
                File path = getAudioPath(context);//文件路径
                File file = new File(path, getAudioName());
                File fileParent = file.getParentFile();
                if (!fileParent.exists()) {
                    fileParent.mkdirs();
                }

                // Flags are set before startRecord(); if anything here throws, they are reset and
                // the dialog closed, as the auth-stop broadcast does.
                audioRecorder.mIsStart = true;//标识录音正在进行
                this.mIsRecording = true;
                Log.e("ReaderImpl", "录音开始++");
                audioRecorder.startRecord(context, file);
                Log.e("ReaderImpl", "录音开始--");
            } catch (Exception e1) {
                e1.printStackTrace();
                // Failure rolls back both flags and closes the dialog, leaving the same state as
                // the auth-stop broadcast.
                audioRecorder.mIsStart = false;
                mIsRecording = false;
                dialog.cancel();
            }
        }
    }

    public void showRecodingDg() {
        llRecodingView.setVisibility(View.VISIBLE);
        ivRecodeSendState.setVisibility(View.GONE);
        tvCountdownSend.setVisibility(View.GONE);
        chatVoiceStateDes.setText(R.string.move_up_to_cancel);
        chatVoiceStateDes.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Shown when the user moves to cancel: the level view is hidden and the cancel icon and
     * background take its place.
     */
    public void showCancelSendDg() {
        llRecodingView.setVisibility(View.GONE);
        ivRecodeSendState.setVisibility(View.VISIBLE);
        tvCountdownSend.setVisibility(View.GONE);
        ivRecodeSendState.setImageResource(R.drawable.cancle_send_recode);
        chatVoiceStateDes.setText(R.string.release_to_cancel);
        chatVoiceStateDes.setBackgroundResource(R.drawable.bg_chat_voice_send_canle);
    }

    /**
     * The visible countdown is the chatVoiceStateDes text; tvCountdownSend receives the number but
     * stays GONE.
     */
    public void showCountdownDg(int countdownTime) {
        llRecodingView.setVisibility(View.VISIBLE);
        ivRecodeSendState.setVisibility(View.GONE);
        tvCountdownSend.setVisibility(View.GONE);
        tvCountdownSend.setText("" + countdownTime);
        chatVoiceStateDes.setText("你还可以说 " + countdownTime + " s");
    }

    public void canleShowCountdownDg() {
    }

    /**
     * The quotes make "AUDIO" literal text instead of pattern letters; the rest formats the
     * current local time to the second.
     */
    public static String getAudioName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("'AUDIO'_yyyyMMdd_HHmmss");
        return format.format(date) + ".mp3";
    }

    /**
     * The voice folder sits beside the external cache directory, inside the cache directory's
     * parent. It is created if missing and shared with AudioPlay.
     */
    public static File getAudioPath(Context context) {
        File file = new File(FileUtil.getExternalCacheDir(
                context).getParentFile(), "voice");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public void endRecoding() {
        Log.e("ReaderImpl", "录音结束--------");
        // Nothing happens unless a recording was started, and the dialog is closed only in that
        // case.
        if (audioRecorder.mIsStart) { //正在记录
            try {
                if (mIsRecording) {
                    Log.e("ReaderImpl", "录音结束----正在录音标识修改false");
                    mIsRecording = false;
                    audioRecorder.stopRecord();
                    Log.e("ReaderImpl", "录音结束----结束录音的动作");
                    // If stopRecord() throws, mIsStart is left true while mIsRecording is already
                    // false, and the dialog is still closed.
                    audioRecorder.mIsStart = false;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    /**
     * Amplitude is split into bands 2730 wide, several of which share an image; 12000 falls in
     * 10920 to 13650 and shows amp4. Negative values and values of 32760 or more fall to the final
     * branch and show amp9.
     */
    private void setDialogImg(double amplitude) {
        if (0 <= amplitude && amplitude < 2730) {
            mDialogBackground.setImageResource(R.drawable.amp1);
        } else if (2730 <= amplitude && amplitude < 5460) {
            mDialogBackground.setImageResource(R.drawable.amp2);
        } else if (5460 <= amplitude && amplitude < 8190) {
            mDialogBackground.setImageResource(R.drawable.amp3);
        } else if (8190 <= amplitude && amplitude < 10920) {
            mDialogBackground.setImageResource(R.drawable.amp4);
        } else if (10920 <= amplitude && amplitude < 13650) {
            mDialogBackground.setImageResource(R.drawable.amp4);
        } else if (13650 <= amplitude && amplitude < 16380) {
            mDialogBackground.setImageResource(R.drawable.amp5);
        } else if (16380 <= amplitude && amplitude < 19110) {
            mDialogBackground.setImageResource(R.drawable.amp5);
        } else if (19110 <= amplitude && amplitude < 21840) {
            mDialogBackground.setImageResource(R.drawable.amp6);
        } else if (21840 <= amplitude && amplitude < 24570) {
            mDialogBackground.setImageResource(R.drawable.amp6);
        } else if (24570 <= amplitude && amplitude < 27300) {
            mDialogBackground.setImageResource(R.drawable.amp7);
        } else if (27300 <= amplitude && amplitude < 30030) {
            mDialogBackground.setImageResource(R.drawable.amp8);
        } else if (30030 <= amplitude && amplitude < 32760) {
            mDialogBackground.setImageResource(R.drawable.amp9);
        } else {
            mDialogBackground.setImageResource(R.drawable.amp9);
        }
    }

    public float getReaderTime() {
        return audioRecorder.getRecordTime();
    }

    /**
     * Custom-layout toast centred on screen and raised 20dp, showing the given string resource.
     */
    public void showChatVoiceTost(int strId) {
        Toast toast = new Toast(context);
        View toastView = View.inflate(context, R.layout.toast_voice_time_notify, null);
        TextView tvStr = (TextView) toastView.findViewById(R.id.chat_voice_state_des);
        tvStr.setText(strId);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, -DisplayUtils.dip2px(context, 20));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
