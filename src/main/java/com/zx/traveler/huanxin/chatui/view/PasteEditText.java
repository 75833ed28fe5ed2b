/*
 * An EditText that clears any text beginning with the EASEMOBIMG marker and refuses a paste when
 * the clipboard holds no text.
 */
package com.zx.traveler.huanxin.chatui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasteEditText extends EditText {
    private Context context;

    public PasteEditText(Context context) {
        super(context);
        this.context = context;
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Text carrying the image marker is cleared
        if (!TextUtils.isEmpty(text) && text.toString().startsWith("EASEMOBIMG")) {
            // setText calls onTextChanged again with empty text, which fails the isEmpty check, so
            // the clearing does not recurse.
            setText("");
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTextContextMenuItem(int id) {
        // For paste, a missing clipboard service or null clipboard text returns false, which
        // reports the menu item as not handled; any other item, or a paste with text, goes to the
        // default EditText handling.
        if (id == android.R.id.paste) {
            ClipboardManager clip = (android.text.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clip == null || clip.getText() == null) {
                return false;
            }
            clip.getText().toString();
        }
        return super.onTextContextMenuItem(id);
    }

}
