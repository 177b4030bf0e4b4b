// Stand-in for Gensee's ChatMsg: a chat message of a recording's history; the app only passes it on.
package com.gensee.entity;

public class ChatMsg {
}
