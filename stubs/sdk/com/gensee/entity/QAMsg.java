// Stand-in for Gensee's QAMsg: a question of a recording's history; the app only passes it on.
package com.gensee.entity;

public class QAMsg {
}
