// Stand-in for the Blueware agent's HTTP instrumentation: hands the connection back unchanged.
package com.blueware.agent.android.instrumentation;

import java.net.URLConnection;

public class HttpInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
