/*
 * Records one browsed item as a type and code pair with its registration time. It is read from
 * cursor columns 0 to 3 and written back without id.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.transaction;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.Creatable;
import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;

public class BrowsedDto implements CursorInitializable<BrowsedDto>, Creatable {

  public long id;
  public String type;
  public String code;
  public long registDate;

  @Override
  public BrowsedDto initializeWithCursor(Cursor cursor) {
    id = cursor.getLong(0);
    type = cursor.getString(1);
    code = cursor.getString(2);
    registDate = cursor.getLong(3);

    return this;
  }

  @Override
  public ContentValues toContentValues() {
    // Only type, code and regist_date are written, so id is not part of the insert.
    ContentValues cv = new ContentValues();
    cv.put("type", type);
    cv.put("code", code);
    cv.put("regist_date", registDate);

    return cv;
  }

}
