// Stand-in for ShareSDK's PlatformDb: the account a platform signed in. Nobody signs in through the
// stand-in, so there is no user id or name.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
