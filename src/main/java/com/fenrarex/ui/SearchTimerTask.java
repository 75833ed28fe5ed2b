package com.fenrarex.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * A delayed search for one keyword. Creating it clears searchCancelled, so setting that flag
 * before the timer fires drops this search.
 */
class SearchTimerTask extends TimerTask {

    String keyword;

    final SearchMode_IndexActivity outerActivity;

    SearchTimerTask(SearchMode_IndexActivity activity, String keyword) {
        outerActivity = activity;
        this.keyword = keyword;
        outerActivity.searchCancelled = false;
    }

    @Override
    public void run() {
        if (!this.outerActivity.searchCancelled) {
            this.outerActivity.parseKeyword(this.keyword);
            StringBuffer buffer = new StringBuffer();
            // Message 4 carries start, end, type and extra joined by "|", e.g. "A|B|1|x". A null
            // part is appended as the text "null".
            buffer.append(this.outerActivity.searchStart).append("|").append(this.outerActivity.searchEnd).append("|")
                    .append(this.outerActivity.searchType).append("|").append(this.outerActivity.searchExtra);
            Message message = Message.obtain();
            message.what = 4;
            message.obj = buffer.toString();
            this.outerActivity.searchHandler.sendMessage(message);
        }
    }
}
