/*
 * Maps one announcement row between a database Cursor and ContentValues. initializeWithCursor
 * fills every field from the cursor's current row by column name, and toContentValues turns the
 * fields back into column values. Both methods use the same eight column names, so a renamed
 * column must change in both.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.announce;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;

public class AnnounceDto implements CursorInitializable<AnnounceDto>, Creatable {

    /** お知らせId */
    public Integer        _id;

    public Integer        announceId;

    public Integer        termFrom;

    public String         title;

    public String         content;

    public String         url;

    public String         level;

    public String         readFlg;


    @Override
    public AnnounceDto initializeWithCursor(Cursor cursor) {
        this._id              = cursor.getInt(cursor.getColumnIndex("_id")); 
        this.announceId       = cursor.getInt(cursor.getColumnIndex("announce_id")); 
        this.termFrom         = cursor.getInt(cursor.getColumnIndex("term_from")); 
        this.title            = cursor.getString(cursor.getColumnIndex("title")); 
        this.content          = cursor.getString(cursor.getColumnIndex("content")); 
        this.url              = cursor.getString(cursor.getColumnIndex("url")); 
        this.level            = cursor.getString(cursor.getColumnIndex("level"));
        this.readFlg          = cursor.getString(cursor.getColumnIndex("read_flg"));
        return this;
    }


    @Override
    public ContentValues toContentValues() {
        // Only non-null fields are put, so a null field adds no key. On an update that column
        // keeps its stored value, and an object with every field null yields empty values.
        ContentValues values = new ContentValues();
        if (_id != null) {
            values.put("_id", _id);
        }
        if (announceId != null) {
            values.put("announce_id", announceId);
        }
        if (termFrom != null) {
            values.put("term_from", termFrom);
        }
        if (title != null) {
            values.put("title", title);
        }
        if (content != null) {
            values.put("content", content);
        }
        if (url != null) {
            values.put("url", url);
        }
        if (level != null) {
            values.put("level", level);
        }
        if (readFlg != null) {
            values.put("read_flg", readFlg);
        }
        return values;
    }
}
