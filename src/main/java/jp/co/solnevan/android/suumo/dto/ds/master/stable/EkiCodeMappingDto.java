/*
 * Maps one station code to another and carries a numeric row id. Unlike the area mapping, the row
 * id comes from the TSV as its first field and is written back as row_id. As a result, all three
 * paths carry the same three values in the same order.
 */
package jp.co.solnevan.android.suumo.dto.ds.master.stable;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.dto.ds.master.BatchLoadable;
import jp.co.solnevan.android.suumo.dto.ds.master.DtoUtil;

public class EkiCodeMappingDto implements BatchLoadable<EkiCodeMappingDto> ,CursorInitializable<EkiCodeMappingDto>{

	
	public Integer rowId;
	public String valEkiCd;
	public String rEkiCd;

	@Override
	public EkiCodeMappingDto initializeWithCursor(Cursor cursor) {

		int idx = 0;
		rowId = cursor.getInt(idx++);
		valEkiCd = cursor.getString(idx++);
		rEkiCd = cursor.getString(idx++);
		return this;
	}


	@Override
	public EkiCodeMappingDto initializeWithTSV(String line) {

		String[] arrays = DtoUtil.splitWithTab(line);
		
		if(3 == arrays.length ){
			// A non-numeric or blank first field makes Integer.valueOf throw NumberFormatException
			// before either station code is set.
			rowId = Integer.valueOf(arrays[0]);
			valEkiCd = arrays[1];
			rEkiCd = arrays[2];
		}
		
		return this;
	}


	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("row_id", rowId);
		values.put("val_eki_cd", valEkiCd);
		values.put("r_eki_cd", rEkiCd);
		return values;
	}

}
