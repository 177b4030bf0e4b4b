// Stand-in for Gensee's audio callback: the room's audio; the stand-in has none.
package com.gensee.callback;

public interface IAudioCallBack {

    void onAudioJoinConfirm(boolean ok);

    void onAudioLevel(int level, long userId);

    void onAudioMicAvailable(boolean available);

    void onAudioMicOpened();

    void onAudioMicClosed();

    void onAudioSpeakerOpened();

    void onAudioSpeakerClosed();
}
