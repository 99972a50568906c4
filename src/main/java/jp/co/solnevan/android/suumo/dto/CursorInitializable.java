/*
 * Builds a value of type T from a database Cursor.
 */
package jp.co.solnevan.android.suumo.dto;

import android.database.Cursor;

public interface CursorInitializable<T> {
    T initializeWithCursor(Cursor cursor);
}
