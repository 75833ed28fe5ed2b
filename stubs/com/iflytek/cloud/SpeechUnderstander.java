// Stand-in for the iFlytek speech SDK's SpeechUnderstander (not served by any registry). There is no
// microphone or speech service: a session hears what a run or test sets with setResultText (the
// understanding result string, JSON as the service sends it) and reports it on the main looper; with
// nothing set it ends with an error (nothing understood). Init always succeeds.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechUnderstander {
    private static volatile String resultText;
    private SpeechUnderstanderListener listener;
    private boolean understanding;

    private SpeechUnderstander() {
    }

    /** Sets the result string that every following session reports; null: nothing understood. */
    public static void setResultText(String text) {
        resultText = text;
    }

    public static SpeechUnderstander createUnderstander(Context context, final InitListener initListener) {
        final SpeechUnderstander understander = new SpeechUnderstander();
        if (initListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(0);
                }
            });
        }
        return understander;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public boolean isUnderstanding() {
        return understanding;
    }

    /** Starts a session: speech begins, ends and is answered (see setResultText). 0 means started. */
    public int startUnderstanding(SpeechUnderstanderListener sessionListener) {
        listener = sessionListener;
        understanding = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (understanding && listener != null) {
                    listener.onBeginOfSpeech();
                    if (understanding) {
                        finish();
                    }
                }
            }
        });
        return 0;
    }

    /** Ends the speech now; the session is answered at once. */
    public void stopUnderstanding() {
        if (understanding) {
            finish();
        }
    }

    private void finish() {
        SpeechUnderstanderListener target = listener;
        String text = resultText;
        understanding = false;
        listener = null;
        target.onEndOfSpeech();
        if (text != null) {
            target.onResult(new UnderstanderResult(text));
        } else {
            target.onError(new SpeechError(10118, "您好像没有说话哦"));
        }
    }

    public void cancel() {
        understanding = false;
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
