/*
 * Fills a name field and a phone field from a contact picked through a contacts Intent result. The
 * contact row named by the Intent's data URI gives the display name and the contact id. The id
 * then selects that contact's phone rows, whose numbers are stripped of spaces and hyphens.
 */
package com.zx.traveler.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

/**
 * 调用联系人
 */
public class ContactPicker {

    public void fillContact(Intent data, EditText name, EditText mobile, Activity activity) {
        ContentResolver reContentResolverol = AppUtil2.getContext().getContentResolver();

        Uri contactData = data.getData();
        Cursor cursor = activity.managedQuery(contactData, null,
                null, null, null);

        // An empty cursor is treated as missing contacts permission, and only a toast is shown.
        if (cursor.moveToFirst()) {

            String displayName = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor
                    .getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[] { contactId }, null);
            // Each phone row overwrites both fields, so a contact with several numbers ends with
            // the last one. If the contact has no number, both fields stay unchanged.
            while (phone.moveToNext()) {
                String usernumber = phone.getString(phone
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // For example, "123 456-7890" becomes "1234567890".
                usernumber = usernumber.replace(" ", "");
                usernumber = usernumber.replace("-", "");
                if (usernumber.contains("-")) {
                    usernumber.replaceAll("-", "");
                }
                name.setText(displayName);
                mobile.setText(usernumber);
            }
        } else {
            // 尚未读取手机联系人权限
            AppUtil2.showToast("请先设置手机权限！", AppUtil2.getContext());
        }
    }

}
