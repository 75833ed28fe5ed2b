// Stand-in for the Baidu navigation SDK's BNTTSPlayer (not served by any registry): no speech engine,
// so it is never playing and plays nothing.
package com.baidu.navisdk.comapi.tts;

public class BNTTSPlayer {

    public static void initPlayer() {
    }

    public static int getTTSState() {
        return 0;
    }

    public static int playTTSText(String speech, int tag) {
        return 0;
    }
}
