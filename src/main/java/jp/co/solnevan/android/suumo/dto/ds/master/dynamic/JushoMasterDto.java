/*
 * Holds one row of address master data: an area code and name, then three shikugun groupings, each
 * with a code, name and display sequence, eleven strings in all. The object is filled in place
 * from either a TSV line or a cursor, then turned into ContentValues for storage. All three paths
 * share the same column order: area first, then groupings 1, 2 and 3.
 */
package jp.co.solnevan.android.suumo.dto.ds.master.dynamic;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.dto.ds.master.BatchLoadable;
import jp.co.solnevan.android.suumo.dto.ds.master.DtoUtil;

/** 住所地マスター **/
public class JushoMasterDto  implements BatchLoadable<JushoMasterDto> ,CursorInitializable<JushoMasterDto>{

	public String areaCd;
	public String areaNm;
	public String shikugunKukuri1Cd;
	public String shikugunKukuri1Nm;
	public String shikugunKukuri1DispSeq;
	public String shikugunKukuri2Cd;
	public String shikugunKukuri2Nm;
	public String shikugunKukuri2DispSeq;
	public String shikugunKukuri3Cd;
	public String shikugunKukuri3Nm;
	public String shikugunKukuri3DispSeq;

	/**
	 * Writes all eleven fields under their snake_case column names. A field that was never filled
	 * stays null and is stored as a null value.
	 */
	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		
		values.put("area_cd", areaCd);
		values.put("area_nm", areaNm);
		values.put("shikugun_kukuri1_cd", shikugunKukuri1Cd);
		values.put("shikugun_kukuri1_nm", shikugunKukuri1Nm);
		values.put("shikugun_kukuri1_disp_seq", shikugunKukuri1DispSeq);
		values.put("shikugun_kukuri2_cd", shikugunKukuri2Cd);
		values.put("shikugun_kukuri2_nm", shikugunKukuri2Nm);
		values.put("shikugun_kukuri2_disp_seq", shikugunKukuri2DispSeq);
		values.put("shikugun_kukuri3_cd", shikugunKukuri3Cd);
		values.put("shikugun_kukuri3_nm", shikugunKukuri3Nm);
		values.put("shikugun_kukuri3_disp_seq", shikugunKukuri3DispSeq);
		
		return values;
	}

	/**
	 * Assumes the cursor's columns come in declaration order, area_cd at index 0 through
	 * shikugun_kukuri3_disp_seq at index 10. A projection in another order would put values into
	 * the wrong fields without any error. The cursor must already be positioned on a row.
	 */
	@Override
	public JushoMasterDto initializeWithCursor(Cursor cursor) {
		
		areaCd = cursor.getString(0);
		areaNm = cursor.getString(1);
		shikugunKukuri1Cd = cursor.getString(2);
		shikugunKukuri1Nm = cursor.getString(3);
		shikugunKukuri1DispSeq = cursor.getString(4);
		shikugunKukuri2Cd = cursor.getString(5);
		shikugunKukuri2Nm = cursor.getString(6);
		shikugunKukuri2DispSeq = cursor.getString(7);
		shikugunKukuri3Cd = cursor.getString(8);
		shikugunKukuri3Nm = cursor.getString(9);
		shikugunKukuri3DispSeq = cursor.getString(10);

		return this;
	}

	@Override
	public JushoMasterDto initializeWithTSV(String line) {
		// An empty line splits into zero fields, so it fails the check below and the instance is
		// returned unchanged. A line with 10 or 12 fields is ignored the same way, without an
		// exception.
		String[] arrays = DtoUtil.splitWithTab(line);
		
		// Only lines with exactly 11 fields are applied. Because split keeps trailing empty
		// strings, a row whose last DispSeq is blank still splits into 11 fields.
		if(11 == arrays.length ){
			areaCd = arrays[0];
			areaNm = arrays[1];
			shikugunKukuri1Cd = arrays[2];
			shikugunKukuri1Nm = arrays[3];
			shikugunKukuri1DispSeq = arrays[4];
			shikugunKukuri2Cd = arrays[5];
			shikugunKukuri2Nm = arrays[6];
			shikugunKukuri2DispSeq = arrays[7];
			shikugunKukuri3Cd = arrays[8];
			shikugunKukuri3Nm = arrays[9];
			shikugunKukuri3DispSeq = arrays[10];
		}
		
		return this;
	}
}
