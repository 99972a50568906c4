/*
 * Holds one row of the read-tracking table (a type, a code and a registration date) and converts
 * it between a Cursor and ContentValues. initializeWithCursor reads four columns by position, and
 * toContentValues writes three of them by name, leaving out id.
 */
package jp.co.solnevan.android.suumo.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

/**
 * 既読管理テーブル用DTOクラス
 */
public class BrowsedDto implements CursorInitializable<BrowsedDto>, Creatable {
    /** id */
    public long id;

    /** 物件別 or 検索条件 */
    public String type;

    /** 物件コードor条件・区分 */
    public String code;

    /** 登録日 */
    public long registDate;

    // -----------------------
    // DB getter/setter用
    // -----------------------
    @Override
    public BrowsedDto initializeWithCursor(Cursor c) {
        // The projection must list the columns in this order: id, type, code, regist_date.
        this.id= c.getLong(0);
        this.type = c.getString(1);
        this.code = c.getString(2);
        this.registDate= c.getLong(3);

        return this;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("type",this.type);
        cv.put("code",this.code);
        cv.put("regist_date",this.registDate);

        return cv;
    }
}
