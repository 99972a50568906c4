/*
 * Maps an area id to a prefecture code. A TSV line supplies only these two values, while a cursor
 * also supplies a leading row id. ContentValues carries only the two codes, so rowId comes from
 * the database alone.
 */
package jp.co.solnevan.android.suumo.dto.ds.master.stable;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.dto.ds.master.BatchLoadable;
import jp.co.solnevan.android.suumo.dto.ds.master.DtoUtil;

public class AreaTodofukenMappingDto implements BatchLoadable<AreaTodofukenMappingDto>
										, CursorInitializable<AreaTodofukenMappingDto> {

	/**
	 * Set only by initializeWithCursor. It stays 0 after TSV loading and is never written by
	 * toContentValues.
	 */
	public long rowId;
	public String areaId;
	public String prefectureCd;


	@Override
	public ContentValues toContentValues() {
		
		ContentValues values = new ContentValues();
		values.put("area_id", areaId);
		values.put("todofuken_cd", prefectureCd);

		return values;
	}


	@Override
	public AreaTodofukenMappingDto initializeWithCursor(Cursor cursor) {
		int idx = 0;
		rowId = cursor.getLong(idx++);
		areaId = cursor.getString(idx++);
		prefectureCd = cursor.getString(idx++);
		return this;
	}


	@Override
	public AreaTodofukenMappingDto initializeWithTSV(String line) {

		// TSVファイルフォーマット
		// area_id	:	地域ID
		// todofuken_cd	:	都道府県コード
		
		String[] arrays = DtoUtil.splitWithTab(line);
		
		if(2 == arrays.length ){
			areaId = arrays[0];
			prefectureCd = arrays[1];
		}
		
		return this;
	}
}
