/*
 * Maps one announcement row between the app's SQLite layer and Java fields. toContentValues builds
 * the values for an insert or update, and initializeWithCursor fills the fields from the cursor's
 * current row. Both methods use the same snake_case column names, so a column renamed in one must
 * be renamed in the other.
 */
package jp.co.solnevan.android.suumo.dto.param.announce;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.Creatable;
import jp.co.solnevan.android.suumo.dto.CursorInitializable;

/**
 * お知らせDTO
 */
public class AnnounceDto implements CursorInitializable<AnnounceDto>, Creatable {

    public Integer _id;
    public Integer announceId;
    public Integer termFrom;
    public String title;
    public String content;
    public String url;
    public String level;
    public String readFlg;

    @Override
    public ContentValues toContentValues() {
        // Only non-null fields are put. A DTO with just announceId = 5 and readFlg set yields two
        // keys, announce_id and read_flg, so an update built from it leaves the other columns as
        // they are.
        ContentValues values = new ContentValues();
        if(_id != null){
            values.put("_id", _id);
        }
        if(announceId != null){
            values.put("announce_id", announceId);
        }
        if(termFrom != null){
            values.put("term_from", termFrom);
        }
        if(title != null){
            values.put("title", title);
        }
        if(content != null){
            values.put("content", content);
        }
        if(url != null){
            values.put("url", url);
        }
        if(level != null){
            values.put("level", level);
        }
        if(readFlg != null){
            values.put("read_flg", readFlg);
        }
        return values;
    }

    @Override
    public AnnounceDto initializeWithCursor(Cursor c) {
        // Reads the row the cursor currently points at, so the caller must position the cursor
        // first; returns this so the call can follow a constructor directly.
        this._id = c.getInt(c.getColumnIndex("_id"));
        this.announceId = c.getInt(c.getColumnIndex("announce_id"));
        this.termFrom = c.getInt(c.getColumnIndex("term_from"));
        this.title = c.getString(c.getColumnIndex("title"));
        this.content = c.getString(c.getColumnIndex("content"));
        this.url = c.getString(c.getColumnIndex("url"));
        this.level = c.getString(c.getColumnIndex("level"));
        this.readFlg = c.getString(c.getColumnIndex("read_flg"));
        return this;
    }
}
