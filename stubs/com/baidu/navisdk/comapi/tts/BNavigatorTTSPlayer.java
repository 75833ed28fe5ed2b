// Stand-in for the Baidu navigation SDK's BNavigatorTTSPlayer (not served by any registry).
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {
    public static void setTTSPlayerListener(IBNTTSPlayerListener ttsListener) {
    }
}
