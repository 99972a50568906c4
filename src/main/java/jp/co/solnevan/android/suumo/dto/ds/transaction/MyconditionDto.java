package jp.co.solnevan.android.suumo.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

/**
 * Myconditionテーブルのデータ
 *
 */
public class MyconditionDto implements CursorInitializable<MyconditionDto>, Creatable {


    public long id; // 行ID

    public String conditionId;

    public String conditionUrl;

    public String sort;

    public String readFlag;

    public String pushRegistDate;

    public String lastPushDate;

    public long registDate;

    public String prefectureCd;

    public String type;

    @Override
    public ContentValues toContentValues() {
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

    @Override
    public MyconditionDto initializeWithCursor(Cursor cursor) {
        // The expected order is id first, then the nine data columns in the order toContentValues
        // puts them. The id is read with getInt and widened to long.
        id = cursor.getInt(0);
        conditionId = cursor.getString(1);
        conditionUrl = cursor.getString(2);
        sort = cursor.getString(3);
        readFlag = cursor.getString(4);
        pushRegistDate = cursor.getString(5);
        lastPushDate = cursor.getString(6);
        registDate = cursor.getLong(7);
        prefectureCd = cursor.getString(8);
        type = cursor.getString(9);
        return this;
    }

}
