/*
 * Maps one row of the jusho_master table: an area code and name, plus three levels of municipality
 * grouping, each with a code, a name and a display sequence. Rows come either from tab-separated
 * bulk-load lines through initializeWithTSV or from a query through initializeWithCursor.
 * toContentValues turns the same eleven fields into column values for insertion.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.BatchLoadable;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.DtoUtil;

/**
 * スイートテーブル jusho_master
 */
public class JushoMasterDto implements BatchLoadable<JushoMasterDto>, CursorInitializable<JushoMasterDto> {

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

	//================================================================================
	// CursorInitializable<JushoMasterDto>
	//================================================================================
	@Override
	public JushoMasterDto initializeWithCursor(Cursor cursor) {
		// Positional reads mean the query must return area code, area name, then code, name and
		// sequence for grouping levels 1, 2 and 3, in that order.
		this.areaCd = cursor.getString(0);
		this.areaNm = cursor.getString(1);
		this.shikugunKukuri1Cd = cursor.getString(2);
		this.shikugunKukuri1Nm = cursor.getString(3);
		this.shikugunKukuri1DispSeq = cursor.getString(4);
		this.shikugunKukuri2Cd = cursor.getString(5);
		this.shikugunKukuri2Nm = cursor.getString(6);
		this.shikugunKukuri2DispSeq = cursor.getString(7);
		this.shikugunKukuri3Cd = cursor.getString(8);
		this.shikugunKukuri3Nm = cursor.getString(9);
		this.shikugunKukuri3DispSeq = cursor.getString(10);
		return this;
	}

	//================================================================================
	// BatchLoadable<JushoMasterDto>
	//================================================================================
	@Override
	public JushoMasterDto initializeWithTSV(String tsv) {
		// Trailing empty fields are kept by the split, so a row whose last column is empty still
		// yields 11 columns.
		String[] columns = DtoUtil.splitWithTab(tsv);
		// Exactly eleven columns are required. A shorter or longer line, or an empty one that
		// splits to zero columns, leaves the fields as they were and still returns this.
		if (11 == columns.length) {
			this.areaCd = columns[0];
			this.areaNm = columns[1];
			this.shikugunKukuri1Cd = columns[2];
			this.shikugunKukuri1Nm = columns[3];
			this.shikugunKukuri1DispSeq = columns[4];
			this.shikugunKukuri2Cd = columns[5];
			this.shikugunKukuri2Nm = columns[6];
			this.shikugunKukuri2DispSeq = columns[7];
			this.shikugunKukuri3Cd = columns[8];
			this.shikugunKukuri3Nm = columns[9];
			this.shikugunKukuri3DispSeq = columns[10];
		}
		return this;
	}

	//================================================================================
	// Creatable
	//================================================================================
	@Override
	public ContentValues toContentValues() {
		// The column names follow the same order as the TSV columns and cursor indexes, so keeping
		// all three lists in step keeps loading and querying consistent.
		ContentValues values = new ContentValues();
		values.put("area_cd", this.areaCd);
		values.put("area_nm", this.areaNm);
		values.put("shikugun_kukuri1_cd", this.shikugunKukuri1Cd);
		values.put("shikugun_kukuri1_nm", this.shikugunKukuri1Nm);
		values.put("shikugun_kukuri1_disp_seq", this.shikugunKukuri1DispSeq);
		values.put("shikugun_kukuri2_cd", this.shikugunKukuri2Cd);
		values.put("shikugun_kukuri2_nm", this.shikugunKukuri2Nm);
		values.put("shikugun_kukuri2_disp_seq", this.shikugunKukuri2DispSeq);
		values.put("shikugun_kukuri3_cd", this.shikugunKukuri3Cd);
		values.put("shikugun_kukuri3_nm", this.shikugunKukuri3Nm);
		values.put("shikugun_kukuri3_disp_seq", this.shikugunKukuri3DispSeq);
		return values;
	}
}
