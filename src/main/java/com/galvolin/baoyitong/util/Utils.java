package com.galvolin.baoyitong.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.maning.mndialoglibrary.MProgressBarDialog;

/**
 * 工具类
 */
public class Utils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the dialer with the number filled in; the user still presses call, so no
     * CALL_PHONE permission is needed.
     */
    public static void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 下载进度条dialog; the caller shows and dismisses it.
     */
    public static MProgressBarDialog getDialog(Activity activity) {
        return new MProgressBarDialog(activity);
    }

    /**
     * Reads the contact the contacts picker answered with.
     *
     * @return {name, first phone number}; an element is null when it cannot be read
     */
    public static String[] getPhoneContacts(Activity activity, Uri uri) {
        String[] contact = new String[2];
        if (uri == null) {
            return contact;
        }
        ContentResolver resolver = activity.getContentResolver();
        String contactId = null;
        Cursor cursor = resolver.query(uri, new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            }
            cursor.close();
        }
        if (contactId == null) {
            return contact;
        }
        // 第一个号码
        Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                new String[]{contactId}, null);
        if (phone != null) {
            if (phone.moveToFirst()) {
                String number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // 去掉空格和横线
                contact[1] = number == null ? null : number.replace(" ", "").replace("-", "");
            }
            phone.close();
        }
        return contact;
    }
}
