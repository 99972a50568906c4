/*
 * Maps one row of the ensen_eki_master table. Each row holds a direction, a line, a station and a
 * railway company, each with a code, a name and a display-sequence value, plus two municipality
 * grouping codes. A row can be loaded in two ways: initializeWithTSV fills it from a tab-separated
 * line during bulk load, and initializeWithCursor fills it from a query result. toContentValues
 * maps the same fourteen fields to their column names for insertion.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.BatchLoadable;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.DtoUtil;

/**
 * スイートテーブル ensen_eki_master
 */
public class EnsenEkiMasterDto implements BatchLoadable<EnsenEkiMasterDto>, CursorInitializable<EnsenEkiMasterDto> {

	public String ensHomenCd;

	public String ensHomenNm;

	public String ensHomenDispSeq;

	public String ensenCd;

	public String ensenNm;

	public String ensenDispSeq;

	public String ekiCd;

	public String ekiNm;

	public String ekiDispSeq;

	public String tetsudoKaishaCd;

	public String tetsudoKaishaNm;

	public String tetsudoKaishaDispSeq;

	public String shikugunKukuri1Cd;

	public String shikugunKukuri3Cd;

	//================================================================================
	// CursorInitializable<EnsenEkiMasterDto>
	//================================================================================
	@Override
	public EnsenEkiMasterDto initializeWithCursor(Cursor cursor) {
		// The fourteen fields are read by position, so the query must select the columns in the
		// same order that toContentValues lists them. All values, the display sequences included,
		// are kept as Strings.
		this.ensHomenCd = cursor.getString(0);
		this.ensHomenNm = cursor.getString(1);
		this.ensHomenDispSeq = cursor.getString(2);
		this.ensenCd = cursor.getString(3);
		this.ensenNm = cursor.getString(4);
		this.ensenDispSeq = cursor.getString(5);
		this.ekiCd = cursor.getString(6);
		this.ekiNm = cursor.getString(7);
		this.ekiDispSeq = cursor.getString(8);
		this.tetsudoKaishaCd = cursor.getString(9);
		this.tetsudoKaishaNm = cursor.getString(10);
		this.tetsudoKaishaDispSeq = cursor.getString(11);
		this.shikugunKukuri1Cd = cursor.getString(12);
		this.shikugunKukuri3Cd = cursor.getString(13);
		return this;
	}

	//================================================================================
	// BatchLoadable<EnsenEkiMasterDto>
	//================================================================================
	@Override
	public EnsenEkiMasterDto initializeWithTSV(String tsv) {
		// Trailing empty fields are kept by the split, so a row ending in an empty column still
		// yields 14 columns.
		String[] columns = DtoUtil.splitWithTab(tsv);
		// A row with any other column count is ignored: no field is assigned, and the same object
		// is returned. An empty tsv gives a zero-length array and falls into this case too.
		// Callers cannot tell from the return value whether the row was applied.
		if (14 == columns.length) {
			this.ensHomenCd = columns[0];
			this.ensHomenNm = columns[1];
			this.ensHomenDispSeq = columns[2];
			this.ensenCd = columns[3];
			this.ensenNm = columns[4];
			this.ensenDispSeq = columns[5];
			this.ekiCd = columns[6];
			this.ekiNm = columns[7];
			this.ekiDispSeq = columns[8];
			this.tetsudoKaishaCd = columns[9];
			this.tetsudoKaishaNm = columns[10];
			this.tetsudoKaishaDispSeq = columns[11];
			this.shikugunKukuri1Cd = columns[12];
			this.shikugunKukuri3Cd = columns[13];
		}
		return this;
	}

	//================================================================================
	// Creatable
	//================================================================================
	@Override
	public ContentValues toContentValues() {
		// Keys are the table's snake_case column names in the same field order as both
		// initializers, which keeps the TSV, cursor and table layouts aligned.
		ContentValues values = new ContentValues();
		values.put("ens_homen_cd", this.ensHomenCd);
		values.put("ens_homen_nm", this.ensHomenNm);
		values.put("ens_homen_disp_seq", this.ensHomenDispSeq);
		values.put("ensen_cd", this.ensenCd);
		values.put("ensen_nm", this.ensenNm);
		values.put("ensen_disp_seq", this.ensenDispSeq);
		values.put("eki_cd", this.ekiCd);
		values.put("eki_nm", this.ekiNm);
		values.put("eki_disp_seq", this.ekiDispSeq);
		values.put("tetsudo_kaisha_cd", this.tetsudoKaishaCd);
		values.put("tetsudo_kaisha_nm", this.tetsudoKaishaNm);
		values.put("tetsudo_kaisha_disp_seq", this.tetsudoKaishaDispSeq);
		values.put("shikugun_kukuri1_cd", this.shikugunKukuri1Cd);
		values.put("shikugun_kukuri3_cd", this.shikugunKukuri3Cd);
		return values;
	}
}
