/*
 * Checked exception thrown by NetManager.checkNetWork, which always sets the exception field to
 * NETEXCEPTION_NONET (1).
 */
package app.net;

public class NoNetworkException extends Exception{


    public int exception = -1;

    public static final int NETEXCEPTION_NONET =  1;


    public NoNetworkException(int exception) {
        super();
        this.exception = exception;
    }

}
