// Stand-in for the Baidu navigation SDK's IBNTTSPlayerListener (not served by any registry).
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {
    void phoneHangUp();

    void phoneCalling();

    int getTTSState();

    int playTTSText(String speech, int tag);
}
