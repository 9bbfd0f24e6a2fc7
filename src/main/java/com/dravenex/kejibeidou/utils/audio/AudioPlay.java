/*
 * Plays voice messages one at a time, using a fresh MediaPlayer for each clip, and switches the
 * audio mode from the proximity sensor while the instance lives. play() first stops and releases
 * whatever is playing. It then finds the local file for the message's voice URL and prepares and
 * starts it. For http URLs that file is an MD5-named file in the shared voice directory; otherwise
 * the URL is used as the path itself. stop() and the completion listener both release the player
 * and clear state. The constructor registers the sensor listener, so onDestory() must be called to
 * stop playback and unregister it.
 */
package com.dravenex.kejibeidou.utils.audio;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.dravenex.kejibeidou.utils.Md5Util;
import com.cynora.recorder.xzAudioTrack;
import com.cynora.thinkchatsdk.entity.TCMessage;

import java.io.File;
import java.io.IOException;

/**
 * 功能：语音消息的播放处理类，
 * 提供了播放音频文件的play()以及stop()的方法，子类可重写onPlayStart()/onPlayStop()监听播放事件
 *
 */
public class AudioPlay implements SensorEventListener {

	private static final String TAG = "MYAUDIOPLAY";

	/**
	 * Proximity readings at or above this value (or the sensor's maximum range, when lower) count
	 * as "far" and route audio to the ringtone mode; below it, to in-call mode.
	 */
	private static final int MAXINUM_RANGE = 5;
	private File voicePath;   //音频语音在本地的存储路径
	private Context context;
	private MediaPlayer mMediaPlayer;//话筒播放类
	private MyMediaListenerImpl mMyListenerImpl;
	private SystemMediaListenerImpl mSysListenerImpl;
	/**
	 * True only between a successful start() and the next stop or completion; play() uses it with
	 * currUrl to decide whether a tap toggles off.
	 */
	private boolean state = false;   //播放音频语音的状态
	private String currUrl = "";     //当前语音播放的的地址
	private String mMessageTag = "";
	private final boolean USE_SYSTEM_MEDIA = true; //默认采用系统的播放工具
	/**
	 * 距离传感器
	 */
	private SensorManager mSensorManager=null;
	private Sensor mProximiny=null;
	float f_proximiny;
	private AudioManager mAudioManager;

	/**
	 * The sensor listener is registered here, at construction, so every instance should be paired
	 * with a later onDestory().
	 */
	public AudioPlay(Context context) {
		// This is the same "voice" directory ReaderImpl records into, so cached downloads and
		// local recordings share one folder.
		voicePath = ReaderImpl.getAudioPath(context);
		mSysListenerImpl = new SystemMediaListenerImpl();
		this.context=context;
		mAudioManager= (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		/**
		 * 获得SensorManager对象
		 */
		mSensorManager=(SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		/**
		 * 获得Sensor对象
		 */
		mProximiny=mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		/**
		 * 注册事件监听器
		 */
		mSensorManager.registerListener(this,mProximiny,SensorManager.SENSOR_DELAY_NORMAL);

	}
	public String getMessageTag(){
		return mMessageTag;
	}
	public void setMessageTag(String messageTag){
		mMessageTag = messageTag;
	}
	public boolean getPlayState(){
		return state;
	}
	public String getCurrentUrl(){
		return currUrl;
	}
	/**
	 * A new player is built for every clip because stop() and completion both release and null the
	 * previous one.
	 */
	private void init(TCMessage tCMessage) {
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnCompletionListener(mSysListenerImpl);
	}

	public void play(TCMessage tcMessage, int position) {
		play(tcMessage, position, false);
	}

	/**
	 * 准备播放方法
	 *
	 */
	public void play(TCMessage tCMessage, int position, boolean hasCallBack) {
		//再次点击正在播放的语音则停止播放，否则停止当前播放并播放新的语音
		if (currUrl.equals(tCMessage.getVoiceMessageBody().getVoiceUrl()) && state) {
			// Tapping the clip that is already playing only stops it, giving toggle behaviour.
			stop(hasCallBack);
		} else {
			// Any other clip is stopped and released first, so only one player exists at a time.
			stop(hasCallBack);
			mMessageTag = tCMessage.getMessageTag();
			init(tCMessage);
			currUrl = tCMessage.getVoiceMessageBody().getVoiceUrl();
			File file;
			String filePath;
			if (currUrl.startsWith("http://")) {
				filePath = Md5Util.get32MD5(tCMessage.getVoiceMessageBody()
						.getVoiceUrl());
				file = new File(voicePath, filePath);
			} else {
				filePath = currUrl;
				file = new File(filePath);
			}
			// When the file is missing, only a toast is shown; state stays false from the stop()
			// above, and the new player is left unprepared.
			if (!file.exists()) {
				Toast.makeText(context, "播放文件不存在!", Toast.LENGTH_SHORT).show();
			} else {
				try {
					mMediaPlayer.setDataSource(file.getAbsolutePath());
					mMediaPlayer.prepare();
					mMediaPlayer.start();
					Log.d(TAG,"MediaPlayer-----------开始播放语音消息");
					mMediaPlayer.setLooping(false);
					onPlayStart(position);
					// State becomes true only after start() and onPlayStart() succeed; an
					// IOException therefore leaves it false.
					state = true;
				} catch (IllegalStateException e) {
					state = false;
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void stop() {
		stop(true);
	}

	/**
	 * 停止播放函数
	 *
	 */
	public void stop(boolean stopType) {
		// MediaPlayer.stop() and the onPlayStop() hook run only when something is playing;
		// stopType false suppresses the hook, as play() does when called without a callback.
		if (state && null != mMediaPlayer) {
			try {
				mMediaPlayer.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (stopType) {
				onPlayStop();
			}
		}
		// Release happens whether or not the clip was playing, so an unprepared player from a
		// missing file is also freed.
		if (null != mMediaPlayer) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		state = false;
	}

	/**
	 * 类销毁时的操作
	 *
	 */
	public void onDestory() {
		stop();
		mSensorManager.unregisterListener(this);
	}

	/**
	 * Hook for subclasses, called with the position passed to play() once playback has started.
	 */
	protected void onPlayStart(int position) {
	}

	protected void onPlayStop() {
	}

	/**
	 * Completion callback for xzAudioTrack; it posts onPlayStop() to the UI thread, which requires
	 * context to be an Activity.
	 */
	class MyMediaListenerImpl implements xzAudioTrack.MyOnCompletionListener {

		@Override
		public void onCompletion() {
			state = false;
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onPlayStop();
				}
			});
		}

	}

	class SystemMediaListenerImpl implements MediaPlayer.OnCompletionListener {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// The player is released and nulled here so a later stop() does not release it a
			// second time.
			mp.release();
			mMediaPlayer = null;
			state = false;
			onPlayStop();
		}

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		Log.d(TAG,"Proximiny-----------开始变化");
		Log.d(TAG,"MaximumRange->"+mProximiny.getMaximumRange());
		Log.d(TAG,"range->"+event.values[0]);
		// The threshold is the smaller of 5 and the sensor's maximum range. With a maximum of 1.0,
		// a reading of 1.0 selects ringtone mode and 0.0 selects in-call mode.
		if(event.values[0]>=Math.min(MAXINUM_RANGE, mProximiny.getMaximumRange())){
			mAudioManager.setMode(AudioManager.MODE_RINGTONE);
			Log.d(TAG,"MediaPlayer-----------MODE_NORMAL");
		}else{
			mAudioManager.setMode(AudioManager.MODE_IN_CALL);
			Log.d(TAG,"MediaPlayer-----------MODE_IN_CALL");
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
