// Stand-in for Gensee's LiveodItem: a video inserted into a live room; the app only receives it.
package com.gensee.routine;

public class LiveodItem {
}
