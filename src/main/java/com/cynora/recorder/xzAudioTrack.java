package com.cynora.recorder;

/**
 * Voice playback through an AudioTrack. The app plays voice messages with the system
 * MediaPlayer and keeps only the completion callback of this player (AudioPlay).
 */
public class xzAudioTrack {

	/** Called when a voice file has been played to its end. */
	public interface MyOnCompletionListener {
		void onCompletion();
	}
}
