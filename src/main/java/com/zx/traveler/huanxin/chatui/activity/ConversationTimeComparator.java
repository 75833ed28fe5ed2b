/*
 * Orders conversation pairs by their first element, the last message time, newest first.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator<Pair<Long, EMConversation>> {

    final ConversationHistoryFragment fragment;

    ConversationTimeComparator(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Example: times 200 and 100 give -1, so 200 sorts first. Equal times give 0, and because
     * Collections.sort is stable, those pairs keep their input order.
     */
    public int compareTimes(Pair<Long, EMConversation> paramPair1, Pair<Long, EMConversation> paramPair2) {
        if (paramPair1.first.longValue() == paramPair2.first.longValue()) {
            return 0;
        }
        if (paramPair2.first > paramPair1.first) {
            return 1;
        }
        return -1;
    }

    @Override
    public int compare(Pair<Long, EMConversation> p1, Pair<Long, EMConversation> p2) {
        return compareTimes(p1, p2);
    }
}
