/*
 * Reads contacts from the system phone book or the SIM card into SystemAddressBookEntity lists.
 * Both public methods share one query routine, which takes the column names for name and number.
 * It normalises each number with StringUtils.replaceBlank, skips blank numbers, and uses the
 * number as the name when the name is blank. Any failure is logged and returns whatever was
 * collected so far instead of throwing.
 */
package com.dravenex.kejibeidou.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通讯录工具类：reads the contacts of the phone and of the SIM card (needs READ_CONTACTS;
 * without it the lists are empty). Each number becomes one phone contact (type 3).
 */
public class SystemAddressBookUtils {

    private static final int BOOK_TYPE_PHONE = 3;
    private static final Uri SIM_URI = Uri.parse("content://icc/adn");

    private SystemAddressBookUtils() {
    }

    /**
     * 获取手机联系人
     */
    public static List<SystemAddressBookEntity> getPhoneContacts(Context context) {
        // The Phone data table has one row per number, so a contact with two numbers gives two
        // entries.
        return query(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER);
    }

    /**
     * 获取SIM卡联系人
     */
    public static List<SystemAddressBookEntity> getSIMContacts(Context context) {
        // A null projection asks the SIM provider for all of its columns; only name and number are
        // read.
        return query(context, SIM_URI, null, "name", "number");
    }

    private static List<SystemAddressBookEntity> query(Context context, Uri uri, String[] projection,
                                                       String nameColumn, String numberColumn) {
        List<SystemAddressBookEntity> books = new ArrayList<SystemAddressBookEntity>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, null, null, null);
            if (cursor == null) {
                return books;
            }
            int nameIndex = cursor.getColumnIndex(nameColumn);
            int numberIndex = cursor.getColumnIndex(numberColumn);
            // Without a number column no entry can be built, so the empty list is returned. A
            // missing name column is tolerated.
            if (numberIndex < 0) {
                return books;
            }
            while (cursor.moveToNext()) {
                // replaceBlank maps null to "", so a null cell is caught by the isEmpty check and
                // skipped.
                String number = StringUtils.replaceBlank(cursor.getString(numberIndex));
                if (StringUtils.isEmpty(number)) {
                    continue;
                }
                String name = nameIndex < 0 ? null : cursor.getString(nameIndex);
                SystemAddressBookEntity book = new SystemAddressBookEntity();
                book.setBookName(StringUtils.isEmpty(name) ? number : name);
                book.setBookPhoneNumber(number);
                book.setIsBookType(BOOK_TYPE_PHONE);
                books.add(book);
            }
        } catch (Exception e) {
            // No permission, or no SIM provider on this device.
            LogUtils.e("SystemAddressBookUtils", "query " + uri + ": " + e.getMessage());
        } finally {
            // The cursor is closed even when reading throws partway through.
            if (cursor != null) {
                cursor.close();
            }
        }
        return books;
    }
}
