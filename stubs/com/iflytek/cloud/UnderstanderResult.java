// Stand-in for the iFlytek speech SDK's UnderstanderResult (not served by any registry).
package com.iflytek.cloud;

public class UnderstanderResult {
    private final String resultString;

    UnderstanderResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
