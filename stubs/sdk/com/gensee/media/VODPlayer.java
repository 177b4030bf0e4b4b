// Stand-in for Gensee's VODPlayer: the recording player (see GSOLPlayer) and its listener type.
package com.gensee.media;

public class VODPlayer extends GSOLPlayer {

    public interface OnVodPlayListener extends GSOLPlayer.OnOLPlayListener {
    }
}
