/*
 * Records the microphone to a file and reports progress while it runs. startRecord releases any
 * earlier recorder, sets up a new one and, only once it has really started, publishes it in
 * mRecorder and starts a polling thread. The thread reads mRecorder under this object's lock every
 * 100 ms, updates the elapsed time, feeds the listener and broadcasts the too-long notice once.
 * stopRecord clears mRecorder first so the thread ends, then stops and releases the recorder and
 * tells the listener. The static recordStart flag is shared by all instances and is set to 1 only
 * after a successful start.
 */
package com.dravenex.kejibeidou.utils.audio;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * 录音：records the microphone (AAC in an MPEG-4 file) and reports its level and length to the
 * {@link RecorderListener} every 100 ms while it runs. At {@link #MAX_RECORD_SECONDS} it sends
 * ReaderImpl.ACTION_RECORD_TOO_LONG so the recording is ended; when the microphone cannot be
 * used (no permission, busy) it sends ReaderImpl.ACTION_RECORD_AUTH_STOP.
 */
public class AudioRecorderAction extends BaseAction {

    /**
     * Longest recording, in seconds.
     */
    private static final int MAX_RECORD_SECONDS = 60;

    /**
     * 1 while a recording has really started, 0 otherwise.
     */
    public static int recordStart = 0;

    /**
     * 是否正在录音；set by the recording UI around start and stop.
     */
    public boolean mIsStart = false;

    /**
     * Non-null only between a successful start and the next stop or release; the level thread
     * exits once it reads null here.
     */
    private MediaRecorder mRecorder;
    private RecorderListener mListener;
    private File mFile;
    /**
     * From elapsedRealtime, so wall-clock changes during a recording do not affect the measured
     * length.
     */
    private long mStartTime;
    /**
     * Volatile because the level thread and stopRecord write it while other threads read it
     * through getRecordTime.
     */
    private volatile float mRecordTime;
    private Thread mLevelThread;

    public AudioRecorderAction(Context context) {
        super(context);
    }

    public void setRecorderListener(RecorderListener listener) {
        mListener = listener;
    }

    /**
     * 已录音时长（秒）
     */
    public float getRecordTime() {
        return mRecordTime;
    }

    /**
     * 开始录音到 file
     */
    public synchronized void startRecord(Context context, File file) throws IOException {
        // A recording still running is stopped and released first, so a second start replaces it
        // instead of leaving two recorders open.
        releaseRecorder();
        mFile = file;
        mRecordTime = 0;
        MediaRecorder recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then format, then encoder and its settings, then
        // output file, prepare and start; 16 kHz mono at 32 kbit/s is about 4000 bytes a second,
        // so 60 s is roughly 240 KB.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // mRecorder is still null here, cleared by releaseRecorder, so nothing refers to the
            // failed recorder after it is released.
            recorder.release();
            recordStart = 0;
            (context != null ? context : this.context).sendBroadcast(new Intent(ReaderImpl.ACTION_RECORD_AUTH_STOP));
            // A RuntimeException, such as the one start() throws when the microphone is busy, is
            // wrapped so callers handle a single checked type.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        // Published only after start() succeeded; the level thread is started after this,
        // otherwise its first pass would read null and exit at once.
        mRecorder = recorder;
        mStartTime = SystemClock.elapsedRealtime();
        recordStart = 1;
        if (mListener != null) {
            mListener.onStart();
        }
        startLevelThread(context != null ? context : this.context);
    }

    /**
     * 结束录音，文件完整保留
     */
    public synchronized void stopRecord() {
        // Clearing the field before stopping makes the level thread exit on its next pass even if
        // the interrupt reaches it outside its sleep.
        MediaRecorder recorder = mRecorder;
        mRecorder = null;
        stopLevelThread();
        if (recorder == null) {
            return;
        }
        // Measured before stop(): a start at 10000 ms and a stop at 13450 ms give 3.45 s.
        mRecordTime = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no data; the file is of no use then.
            if (mFile != null) {
                mFile.delete();
            }
        } finally {
            // Released whether or not stop() threw.
            recorder.release();
        }
        if (mListener != null) {
            // Unlike recording and recordTime, this runs on whatever thread called stopRecord.
            mListener.stop(mFile == null ? null : mFile.getAbsolutePath());
        }
        recordStart = 0;
    }

    /**
     * Called with the lock held from startRecord; stop errors are ignored since the recorder is
     * released either way.
     */
    private void releaseRecorder() {
        stopLevelThread();
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void startLevelThread(final Context broadcastContext) {
        mLevelThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean tooLongSent = false;
                // Ends on interrupt, when the recorder is gone, or when getMaxAmplitude throws
                // because the recorder was released under it.
                while (!Thread.currentThread().isInterrupted()) {
                    MediaRecorder recorder;
                    synchronized (AudioRecorderAction.this) {
                        recorder = mRecorder;
                    }
                    if (recorder == null) {
                        return;
                    }
                    double amplitude;
                    try {
                        // getMaxAmplitude gives the peak since the previous call, so each reading
                        // covers roughly the last 100 ms.
                        amplitude = recorder.getMaxAmplitude();
                    } catch (RuntimeException e) {
                        return;
                    }
                    mRecordTime = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
                    RecorderListener listener = mListener;
                    if (listener != null) {
                        listener.recording(amplitude);
                        listener.recordTime(mRecordTime);
                    }
                    // tooLongSent limits the notice to one broadcast, because the loop keeps
                    // running until the recording is actually stopped: 60.05 s sends it, 60.15 s
                    // does not send it again.
                    if (!tooLongSent && mRecordTime >= MAX_RECORD_SECONDS) {
                        tooLongSent = true;
                        broadcastContext.sendBroadcast(new Intent(ReaderImpl.ACTION_RECORD_TOO_LONG));
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt during the sleep is the usual way stopLevelThread ends this
                        // thread.
                        return;
                    }
                }
            }
        }, "AudioRecorderLevel");
        mLevelThread.start();
    }

    /**
     * Interrupts without waiting for the thread to finish; a pass already under way ends through
     * the null check, the caught exception or the interrupted sleep.
     */
    private void stopLevelThread() {
        if (mLevelThread != null) {
            mLevelThread.interrupt();
            mLevelThread = null;
        }
    }

    /**
     * 录音过程回调
     */
    public interface RecorderListener {
        /**
         * 当前音量（MediaRecorder 的最大振幅，0-32767）；called off the main thread
         */
        void recording(double amplitude);

        /**
         * 已录音时长（秒）；called off the main thread
         */
        void recordTime(float time);

        /**
         * 录音已开始
         */
        void onStart();

        /**
         * 录音已结束，path 为录音文件
         */
        void stop(String path);
    }
}
