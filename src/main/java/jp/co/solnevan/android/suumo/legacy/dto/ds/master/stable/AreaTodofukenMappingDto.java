/*
 * Holds one mapping row from an area id to a prefecture code. It is filled either from a database
 * cursor, with columns 0 to 2 holding the row id, area id and prefecture code, or from one
 * tab-separated line. toContentValues turns it back into insert values.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.master.stable;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.BatchLoadable;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.DtoUtil;

public class AreaTodofukenMappingDto implements BatchLoadable<AreaTodofukenMappingDto>, CursorInitializable<AreaTodofukenMappingDto> {

  public long rowId;
  public String areaId;
  public String prefectureCd;

  @Override
  public AreaTodofukenMappingDto initializeWithCursor(Cursor cursor) {
    rowId = cursor.getLong(0);
    areaId = cursor.getString(1);
    prefectureCd = cursor.getString(2);
    return this;
  }

  @Override
  public AreaTodofukenMappingDto initializeWithTSV(String tsv) {
    String[] rowArr = DtoUtil.splitWithTab(tsv);
    // Only a line that splits into exactly two fields is applied. Any other count leaves every
    // field as it was and still returns this object.
    if (2 == rowArr.length) {
      areaId = rowArr[0];
      prefectureCd = rowArr[1];
    }
    return this;
  }

  @Override
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    cv.put("area_id", areaId);
    cv.put("todofuken_cd", prefectureCd);
    return cv;
  }
}
