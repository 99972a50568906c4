/*
 * Moves one saved-condition row between an Android Cursor and ContentValues. The row holds a
 * condition id and URL, a sort value, a read flag, push dates, a registration time, a prefecture
 * code and a type. initializeWithCursor reads columns 0 to 9 by position, and toContentValues
 * writes every field except id back by name.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;

/**
 * マイ条件DTO
 */
public class MyconditionDto implements CursorInitializable<MyconditionDto>, Creatable {

    /** ID(自動付与) */
    public long id;

    /** マイ条件ＩＤ */
    public String conditionId;

    /** 検索条件URL */
    public String conditionUrl;

    /** ソート */
    public String sort;

    /** 既読フラグ */
    public String readFlag;

    /** プッシュ登録日時 */
    public String pushRegistDate;

    /** 最終プッシュ日時 */
    public String lastPushDate;

    /** 登録日時 */
    public long registDate;

    /** 都道府県コード */
    public String prefectureCd;

    /** 種別 */
    public String type;

    @Override
    public MyconditionDto initializeWithCursor(Cursor cursor) {
        // Column 0 is fetched with getInt and widened into the long id field.
        this.id = cursor.getInt(0);
        this.conditionId = cursor.getString(1);
        this.conditionUrl = cursor.getString(2);
        this.sort = cursor.getString(3);
        this.readFlag = cursor.getString(4);
        // The push dates stay strings exactly as stored, while registDate at column 7 is a long;
        // nothing here parses or checks their format.
        this.pushRegistDate = cursor.getString(5);
        this.lastPushDate = cursor.getString(6);
        this.registDate = cursor.getLong(7);
        this.prefectureCd = cursor.getString(8);
        this.type = cursor.getString(9);
        return this;
    }

    @Override
    public ContentValues toContentValues(){
        // id is absent from the values, as in the other DTOs, so these values never set the row
        // id.
        ContentValues values = new ContentValues();
        values.put("condition_id", conditionId);
        values.put("condition_url", conditionUrl);
        values.put("sort", sort);
        values.put("read_flag", readFlag);
        values.put("push_regist_date", pushRegistDate);
        values.put("last_push_date", lastPushDate);
        values.put("regist_date", registDate);
        values.put("prefecture_cd", prefectureCd);
        values.put("type", type);

        return values;
    }
}
