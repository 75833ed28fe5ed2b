/*
 * Handles taps in an expression grid. An expression name is resolved to the matching SmileUtils
 * constant by reflection and appended to ChatActivity's input as smiley text. The delete key
 * removes either a whole expression token or one character before the cursor. Any exception,
 * including an unknown field name, is swallowed, so a failed tap simply has no effect.
 */
package com.zx.traveler.huanxin.chatui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zx.traveler.huanxin.chatui.adapter.ExpressionGridAdapter;
import com.zx.traveler.huanxin.chatui.utils.SmileUtils;

import java.lang.reflect.Field;

class ExpressionClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    private final ExpressionGridAdapter adapter;

    ExpressionClickListener(ChatActivity activity, ExpressionGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any item other than the delete_expression key that createExpressionPage appends is
        // treated as a field name such as ee_1.
        String filename = this.adapter.getItem(position);
        try {
            if (filename != "delete_expression") { // 不是删除键，显示表情
                // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                Class<?> clz = Class.forName("com.zx.traveler.huanxin.chatui.utils.SmileUtils");
                // getField looks up the public field named filename in SmileUtils. field.get(null)
                // reads its static string value, which getSmiledText turns into displayed text.
                Field field = clz.getField(filename);
                activity.inputEditText.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
            } else { // 删除文字或者表情
                if (!TextUtils.isEmpty(activity.inputEditText.getText())) {

                    int selectionStart = activity.inputEditText.getSelectionStart();// 获取光标的位置
                    // With the cursor at the start, nothing is deleted.
                    if (selectionStart > 0) {
                        String body = activity.inputEditText.getText().toString();
                        String tempStr = body.substring(0, selectionStart);
                        int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                        if (i != -1) {
                            // Example: cursor at 7 and last '[' at 3. If the text from 3 to 7 is a
                            // SmileUtils key, all four characters go; otherwise only the character
                            // at 6 is removed.
                            CharSequence cs = tempStr.substring(i, selectionStart);
                            if (SmileUtils.containsKey(cs.toString()))
                                activity.inputEditText.getEditableText().delete(i, selectionStart);
                            else
                                activity.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                        } else {
                            activity.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }
}
