/*
 * Moves one row holding a type, a code and a registration time between a database cursor and
 * ContentValues. Writes leave the id out, and reads take it from position 0 before the other three
 * columns.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

public class InquiryHistoryDto implements CursorInitializable<InquiryHistoryDto>, Creatable {

    public long id; // 行ID

    public String type;

    public String code;

    public long registerDate;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("code", code);
        values.put("register_date", registerDate);
        return values;
    }

    @Override
    public InquiryHistoryDto initializeWithCursor(Cursor cursor) {
        // The query must return id, type, code and register_date in this order, because every
        // column is read by position.
        id = cursor.getLong(0);
        type = cursor.getString(1);
        code = cursor.getString(2);
        registerDate = cursor.getLong(3);
        return this;
    }
}
