// Stand-in for Gensee's OnTaskRet: the result of a room or player task.
package com.gensee.taskret;

public interface OnTaskRet {

    void onTaskRet(boolean ok, int id, String desc);
}
