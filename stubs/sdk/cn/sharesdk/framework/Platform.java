// Stand-in for ShareSDK's Platform: a share or sign-in target known by its name.
package cn.sharesdk.framework;

public class Platform {

    private final String name;
    private final PlatformDb db = new PlatformDb();

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }
}
