// Stand-in for the Baidu navigation SDK's RoutePlanUtil (not served by any registry): formats route
// distances and times in Chinese.
package com.baidu.navisdk.util.logic;

public class RoutePlanUtil {

    public enum UnitLangEnum {
        ZH
    }

    /** Appends e.g. "800米" or "12.5公里". */
    public static void formatDistance(int metres, UnitLangEnum lang, StringBuffer out) {
        if (metres < 1000) {
            out.append(Math.max(metres, 0)).append("米");
        } else if (metres < 100000) {
            out.append(Math.round(metres / 100.0) / 10.0).append("公里");
        } else {
            out.append(metres / 1000).append("公里");
        }
    }

    /** E.g. 3720 seconds gives "1小时2分钟" and 90 seconds "2分钟"; the second argument is unused. */
    public static String formatTime2(int seconds, int style) {
        int minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return (minutes / 60) + "小时" + (minutes % 60) + "分钟";
    }
}
