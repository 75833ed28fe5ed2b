// Stand-in for ShareSDK's Sina Weibo platform (not served by any registry): its name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
