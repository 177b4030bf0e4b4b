// Stand-in for Gensee's State: a room's publish or record state; the app only receives it.
package com.gensee.routine;

public class State {
}
