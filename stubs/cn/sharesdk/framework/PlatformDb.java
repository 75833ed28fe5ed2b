// Stand-in for ShareSDK's PlatformDb (not served by any registry): the signed-in account of a
// platform; no one is ever signed in here.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }
}
