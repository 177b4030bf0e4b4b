// Stand-in for Tencent MTA's StatConfig: the app's statistics settings have nowhere to go here.
package com.tencent.stat;

public class StatConfig {

    public static void setAutoExceptionCaught(boolean caught) {
    }
}
