// Stand-in for Gensee's recording player: decodes nothing. A recording plays as a clock of
// RECORDING_MS with no picture or sound: play reports the start (onInit), the position once a
// second and the end (onPlayStop); pause, resume and seek move the clock. Reports come on the
// main thread.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.DocInfo;
import com.gensee.pdu.GSDocView;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;

public class GSOLPlayer {

    /** Length of every stand-in recording. */
    static final int RECORDING_MS = 60000;
    private static final int TICK_MS = 1000;
    /** onError code: playing failed (no recording id). */
    private static final int ERR_PLAY = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        public void run() {
            position = Math.min(RECORDING_MS, position + TICK_MS);
            listener.onPosition(position);
            if (position >= RECORDING_MS) {
                playing = false;
                listener.onPlayStop();
            } else {
                main.postDelayed(this, TICK_MS);
            }
        }
    };
    private OnOLPlayListener listener;
    private int position;
    private boolean playing;

    public void setGSVideoView(GSVideoView view) {
    }

    public void setDocView(GSDocView view) {
    }

    public void play(String vodId, final OnOLPlayListener listener, String param) {
        release();
        this.listener = listener;
        if (vodId == null || vodId.length() == 0) {
            main.post(new Runnable() {
                public void run() {
                    listener.onError(ERR_PLAY);
                }
            });
            return;
        }
        position = 0;
        playing = true;
        main.post(new Runnable() {
            public void run() {
                listener.onInit(0, false, RECORDING_MS, new ArrayList<DocInfo>());
                listener.onPosition(0);
            }
        });
        main.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (playing) {
            playing = false;
            main.removeCallbacks(tick);
            main.post(new Runnable() {
                public void run() {
                    listener.onPlayPause();
                }
            });
        }
    }

    public void resume() {
        if (!playing && listener != null && position < RECORDING_MS) {
            playing = true;
            main.post(new Runnable() {
                public void run() {
                    listener.onPlayResume();
                }
            });
            main.postDelayed(tick, TICK_MS);
        }
    }

    public void seekTo(int ms) {
        if (listener == null) {
            return;
        }
        position = Math.max(0, Math.min(RECORDING_MS, ms));
        final int at = position;
        main.post(new Runnable() {
            public void run() {
                listener.onSeek(at);
            }
        });
    }

    public void stop() {
        if (playing) {
            playing = false;
            main.removeCallbacks(tick);
            main.post(new Runnable() {
                public void run() {
                    listener.onPlayStop();
                }
            });
        }
    }

    /** Ends playing; nothing more is reported. */
    public void release() {
        playing = false;
        main.removeCallbacksAndMessages(null);
        listener = null;
    }

    public interface OnOLPlayListener {

        void onInit(int result, boolean hasVideo, int durationMs, List<DocInfo> docs);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int ms);

        void onVideoSize(int width, int height, int rotation);

        void onPage(int page);

        void onSeek(int ms);

        void onAudioLevel(int level);

        void onError(int code);

        void onCaching(boolean caching);
    }
}
