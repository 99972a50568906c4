/*
 * Carries one inquiry-history row between an Android Cursor and ContentValues: a type, a code and
 * a registration time. The cursor is read by position, columns 0 to 3, and the values are keyed by
 * column name. toContentValues omits id, and its date key is "register_date", not the
 * "regist_date" used by the history DTOs.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;

/**
 * 問い合わせ履歴を保持するDTO.<br>
 */
public class InquiryHistoryDto implements CursorInitializable<InquiryHistoryDto>, Creatable {

    /** 履歴ID(自動付与 long) */
    public long id;

    /** 物件種別 */
    public String type;

    /** 物件コード */
    public String code;

    /** 登録日時 */
    public long registerDate;

    @Override
    public InquiryHistoryDto initializeWithCursor(Cursor cursor) {
        this.id = cursor.getLong(0);
        this.type = cursor.getString(1);
        this.code = cursor.getString(2);
        this.registerDate = cursor.getLong(3);
        return this;
    }

    @Override
    public ContentValues toContentValues(){
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("code", code);
        values.put("register_date", registerDate);
        return values;
    }
}
