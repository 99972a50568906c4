/*
 * Maps one row of the railway_map_station table: a station code and name, an area id, and two
 * marker shapes, one with text and one without. Each marker has an x, y, width, height and r value
 * held as Integer. initializeWithTSV fills the fields from a fifteen-column tab-separated
 * bulk-load line and parses the numeric columns. initializeWithCursor reads the same fifteen
 * columns by position. toContentValues writes them back under snake_case column names, the
 * Integers as numeric values.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.legacy.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.BatchLoadable;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.DtoUtil;

/**
 * スイートテーブル railway_map_station
 */
public class RailwayMapStationDto implements BatchLoadable<RailwayMapStationDto>, CursorInitializable<RailwayMapStationDto> {

	public String stationCode;

	public String stationName;

	public String markCoordinatesIsTextShape;

	public Integer markCoordinatesIsTextX;

	public Integer markCoordinatesIsTextY;

	public Integer markCoordinatesIsTextWidth;

	public Integer markCoordinatesIsTextHeight;

	public Integer markCoordinatesIsTextR;

	public String markCoordinatesNotTextShape;

	public Integer markCoordinatesNotTextX;

	public Integer markCoordinatesNotTextY;

	public Integer markCoordinatesNotTextWidth;

	public Integer markCoordinatesNotTextHeight;

	public Integer markCoordinatesNotTextR;

	public String areaId;

	//================================================================================
	// CursorInitializable<RailwayMapStationDto>
	//================================================================================
	@Override
	public RailwayMapStationDto initializeWithCursor(Cursor cursor) {
		this.stationCode = cursor.getString(0);
		this.stationName = cursor.getString(1);
		this.markCoordinatesIsTextShape = cursor.getString(2);
		// The numeric columns come from getInt and are autoboxed into the Integer fields. The
		// query must list them in the same position order as the TSV columns.
		this.markCoordinatesIsTextX = cursor.getInt(3);
		this.markCoordinatesIsTextY = cursor.getInt(4);
		this.markCoordinatesIsTextWidth = cursor.getInt(5);
		this.markCoordinatesIsTextHeight = cursor.getInt(6);
		this.markCoordinatesIsTextR = cursor.getInt(7);
		this.markCoordinatesNotTextShape = cursor.getString(8);
		this.markCoordinatesNotTextX = cursor.getInt(9);
		this.markCoordinatesNotTextY = cursor.getInt(10);
		this.markCoordinatesNotTextWidth = cursor.getInt(11);
		this.markCoordinatesNotTextHeight = cursor.getInt(12);
		this.markCoordinatesNotTextR = cursor.getInt(13);
		this.areaId = cursor.getString(14);
		return this;
	}

	//================================================================================
	// BatchLoadable<RailwayMapStationDto>
	//================================================================================
	@Override
	public RailwayMapStationDto initializeWithTSV(String tsv) {
		// Trailing empty fields are kept by the split, so a row ending in an empty areaId still
		// yields 15 columns.
		String[] columns = DtoUtil.splitWithTab(tsv);
		// Only a fifteen-column line is applied. Any other count, including the zero columns from
		// an empty string, leaves the fields untouched and returns this.
		if (15 == columns.length) {
			this.stationCode = columns[0];
			this.stationName = columns[1];
			this.markCoordinatesIsTextShape = columns[2];
			// Integer.valueOf throws NumberFormatException on an empty or non-numeric column. A
			// bad coordinate therefore stops the whole row partway, after the earlier fields have
			// already been assigned.
			this.markCoordinatesIsTextX = Integer.valueOf(columns[3]);
			this.markCoordinatesIsTextY = Integer.valueOf(columns[4]);
			this.markCoordinatesIsTextWidth = Integer.valueOf(columns[5]);
			this.markCoordinatesIsTextHeight = Integer.valueOf(columns[6]);
			this.markCoordinatesIsTextR = Integer.valueOf(columns[7]);
			this.markCoordinatesNotTextShape = columns[8];
			this.markCoordinatesNotTextX = Integer.valueOf(columns[9]);
			this.markCoordinatesNotTextY = Integer.valueOf(columns[10]);
			this.markCoordinatesNotTextWidth = Integer.valueOf(columns[11]);
			this.markCoordinatesNotTextHeight = Integer.valueOf(columns[12]);
			this.markCoordinatesNotTextR = Integer.valueOf(columns[13]);
			this.areaId = columns[14];
		}
		return this;
	}

	//================================================================================
	// Creatable
	//================================================================================
	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		// Integer fields go in through the ContentValues Integer overload, so a field still null
		// from a skipped TSV line is stored as a null value.
		values.put("station_code", this.stationCode);
		values.put("station_name", this.stationName);
		values.put("mark_coordinates_is_text_shape", this.markCoordinatesIsTextShape);
		values.put("mark_coordinates_is_text_x", this.markCoordinatesIsTextX);
		values.put("mark_coordinates_is_text_y", this.markCoordinatesIsTextY);
		values.put("mark_coordinates_is_text_width", this.markCoordinatesIsTextWidth);
		values.put("mark_coordinates_is_text_height", this.markCoordinatesIsTextHeight);
		values.put("mark_coordinates_is_text_r", this.markCoordinatesIsTextR);
		values.put("mark_coordinates_not_text_shape", this.markCoordinatesNotTextShape);
		values.put("mark_coordinates_not_text_x", this.markCoordinatesNotTextX);
		values.put("mark_coordinates_not_text_y", this.markCoordinatesNotTextY);
		values.put("mark_coordinates_not_text_width", this.markCoordinatesNotTextWidth);
		values.put("mark_coordinates_not_text_height", this.markCoordinatesNotTextHeight);
		values.put("mark_coordinates_not_text_r", this.markCoordinatesNotTextR);
		values.put("area_id", this.areaId);
		return values;
	}
}
