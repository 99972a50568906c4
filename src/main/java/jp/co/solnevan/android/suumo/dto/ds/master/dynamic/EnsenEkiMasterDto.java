/*
 * Holds one row of railway line and station master data as twelve strings, in four code, name and
 * display-sequence groups: ensHomen, ensen, eki and tetsudoKaisha. A row arrives from a TSV line
 * or from a database cursor, and leaves as ContentValues keyed by snake_case column names. All
 * three paths use the same field order, from ensHomenCd to tetsudoKaishaDispSeq.
 */
package jp.co.solnevan.android.suumo.dto.ds.master.dynamic;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.dto.ds.master.BatchLoadable;
import jp.co.solnevan.android.suumo.dto.ds.master.DtoUtil;

/** 鉄道沿線マスター **/
public class EnsenEkiMasterDto implements BatchLoadable<EnsenEkiMasterDto> ,CursorInitializable<EnsenEkiMasterDto>  {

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

	/**
	 * Maps every field to its column name, nulls included, so a field that was never filled is
	 * written as a null column value.
	 */
	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		
		values.put("ens_homen_cd", ensHomenCd);
		values.put("ens_homen_nm", ensHomenNm);
		values.put("ens_homen_disp_seq", ensHomenDispSeq);
		values.put("ensen_cd", ensenCd);
		values.put("ensen_nm", ensenNm);
		values.put("ensen_disp_seq", ensenDispSeq);
		values.put("eki_cd", ekiCd);
		values.put("eki_nm", ekiNm);
		values.put("eki_disp_seq", ekiDispSeq);
		values.put("tetsudo_kaisha_cd", tetsudoKaishaCd);
		values.put("tetsudo_kaisha_nm", tetsudoKaishaNm);
		values.put("tetsudo_kaisha_disp_seq", tetsudoKaishaDispSeq);
		
		return values;
	}

	/**
	 * Reads columns by position 0 to 11, so the query's projection must list its columns in the
	 * same order as the fields are declared. Returns this for chaining.
	 */
	@Override
	public EnsenEkiMasterDto initializeWithCursor(Cursor cursor) {
		
		ensHomenCd = cursor.getString(0);
		ensHomenNm = cursor.getString(1);
		ensHomenDispSeq = cursor.getString(2);
		ensenCd = cursor.getString(3);
		ensenNm = cursor.getString(4);
		ensenDispSeq = cursor.getString(5);
		ekiCd = cursor.getString(6);
		ekiNm = cursor.getString(7);
		ekiDispSeq = cursor.getString(8);
		tetsudoKaishaCd = cursor.getString(9);
		tetsudoKaishaNm = cursor.getString(10);
		tetsudoKaishaDispSeq = cursor.getString(11);

		return this;
	}

	@Override
	public EnsenEkiMasterDto initializeWithTSV(String line) {
		String[] arrays = DtoUtil.splitWithTab(line);
		
		// A line with any other field count, an empty line included, leaves every field untouched
		// and still returns this, so a malformed row yields an unchanged instance rather than an
		// error. Trailing empty fields are counted, so twelve values with a blank last one still
		// pass.
		if(12 == arrays.length ){
			ensHomenCd = arrays[0];
			ensHomenNm = arrays[1];
			ensHomenDispSeq = arrays[2];
			ensenCd = arrays[3];
			ensenNm = arrays[4];
			ensenDispSeq = arrays[5];
			ekiCd = arrays[6];
			ekiNm = arrays[7];
			ekiDispSeq = arrays[8];
			tetsudoKaishaCd = arrays[9];
			tetsudoKaishaNm = arrays[10];
			tetsudoKaishaDispSeq = arrays[11];
		}
		
		return this;
	}
}
