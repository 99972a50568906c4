/*
 * Holds one station-code mapping row that pairs valEkiCd with rEkiCd. It is loaded from a cursor
 * by column position or from a three-field tab-separated line, and written back as ContentValues
 * under the column names row_id, val_eki_cd and r_eki_cd.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.master.stable;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.BatchLoadable;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.DtoUtil;

public class EkiCodeMappingDto implements BatchLoadable<EkiCodeMappingDto>, CursorInitializable<EkiCodeMappingDto> {

  public Integer rowId;
  public String valEkiCd;
  public String rEkiCd;

  @Override
  public EkiCodeMappingDto initializeWithCursor(Cursor cursor) {
    rowId = cursor.getInt(0);
    valEkiCd = cursor.getString(1);
    rEkiCd = cursor.getString(2);
    return this;
  }

  @Override
  public EkiCodeMappingDto initializeWithTSV(String tsv) {
    String[] rowArr = DtoUtil.splitWithTab(tsv);
    // Here the row id comes from the first field of the line. A line with any field count other
    // than three is ignored.
    if (3 == rowArr.length) {
      // Integer.valueOf throws NumberFormatException when the first field is not a decimal
      // integer, for example "a1".
      rowId = Integer.valueOf(rowArr[0]);
      valEkiCd = rowArr[1];
      rEkiCd = rowArr[2];
    }
    return this;
  }

  @Override
  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();
    cv.put("row_id", rowId);
    cv.put("val_eki_cd", valEkiCd);
    cv.put("r_eki_cd", rEkiCd);
    return cv;
  }
}
