/*
 * Holds the drawing data for one station on a railway map: a code, a name, an area id and two mark
 * geometries, one for the text case and one for the non-text case. Each geometry is a shape string
 * plus x, y, width, height and r integers. Values arrive from a fifteen-field TSV line or a cursor
 * and leave as ContentValues, and all three paths use the same fifteen-column order.
 */
package jp.co.solnevan.android.suumo.dto.ds.master.dynamic;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.solnevan.android.suumo.dto.CursorInitializable;
import jp.co.solnevan.android.suumo.dto.ds.master.BatchLoadable;
import jp.co.solnevan.android.suumo.dto.ds.master.DtoUtil;

public class RailwayMapStationDto implements BatchLoadable<RailwayMapStationDto> , CursorInitializable<RailwayMapStationDto> {

	public String stationCode;
	public String stationName;
	
	/**
	 * Geometry for the text case. The shape string and its five integers sit at indexes 2 to 7 in
	 * both the TSV line and the cursor.
	 */
	public String markCoordinatesIsTextShape;
	public Integer markCoordinatesIsTextX;
	public Integer markCoordinatesIsTextY;
	public Integer markCoordinatesIsTextWidth;
	public Integer markCoordinatesIsTextHeight;
	public Integer markCoordinatesIsTextR;
	
	/**
	 * Geometry for the non-text case, at indexes 8 to 13, laid out the same way as the text-case
	 * block.
	 */
	public String markCoordinatesNotTextShape;
	public Integer markCoordinatesNotTextX;
	public Integer markCoordinatesNotTextY;
	public Integer markCoordinatesNotTextWidth;
	public Integer markCoordinatesNotTextHeight;
	public Integer markCoordinatesNotTextR;
	
	public String areaId;

	/**
	 * The coordinate fields use the Integer overload of put, so they are stored as integers, and a
	 * null Integer becomes a null column.
	 */
	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("station_code", stationCode);
		values.put("station_name", stationName);
		values.put("mark_coordinates_is_text_shape", markCoordinatesIsTextShape);
		values.put("mark_coordinates_is_text_x", markCoordinatesIsTextX);
		values.put("mark_coordinates_is_text_y", markCoordinatesIsTextY);
		values.put("mark_coordinates_is_text_width", markCoordinatesIsTextWidth);
		values.put("mark_coordinates_is_text_height", markCoordinatesIsTextHeight);
		values.put("mark_coordinates_is_text_r", markCoordinatesIsTextR);
		values.put("mark_coordinates_not_text_shape", markCoordinatesNotTextShape);
		values.put("mark_coordinates_not_text_x", markCoordinatesNotTextX);
		values.put("mark_coordinates_not_text_y", markCoordinatesNotTextY);
		values.put("mark_coordinates_not_text_width", markCoordinatesNotTextWidth);
		values.put("mark_coordinates_not_text_height", markCoordinatesNotTextHeight);
		values.put("mark_coordinates_not_text_r", markCoordinatesNotTextR);
		values.put("area_id", areaId);
		
		return values;
	}

	/**
	 * Numeric columns are read with getInt and boxed, so when this returns normally every Integer
	 * field holds a value. The cursor's column order must match indexes 0 to 14 as listed.
	 */
	@Override
	public RailwayMapStationDto initializeWithCursor(Cursor cursor) {
		stationCode = cursor.getString(0);
		stationName = cursor.getString(1);
		markCoordinatesIsTextShape = cursor.getString(2);
		markCoordinatesIsTextX = cursor.getInt(3);
		markCoordinatesIsTextY = cursor.getInt(4);
		markCoordinatesIsTextWidth = cursor.getInt(5);
		markCoordinatesIsTextHeight = cursor.getInt(6);
		markCoordinatesIsTextR = cursor.getInt(7);
		markCoordinatesNotTextShape = cursor.getString(8);
		markCoordinatesNotTextX = cursor.getInt(9);
		markCoordinatesNotTextY = cursor.getInt(10);
		markCoordinatesNotTextWidth = cursor.getInt(11);
		markCoordinatesNotTextHeight = cursor.getInt(12);
		markCoordinatesNotTextR = cursor.getInt(13);
		areaId = cursor.getString(14);
		return this;
	}

	@Override
	public RailwayMapStationDto initializeWithTSV(String line) {
		String[] arrays = DtoUtil.splitWithTab(line);
		
		// Each numeric field goes through Integer.valueOf, so a blank or non-numeric value throws
		// NumberFormatException. Fields assigned before that index keep their new values. For
		// example, "10" at index 3 becomes 10, while an empty string there throws after
		// stationCode, stationName and the text shape have already been set.
		if(15 == arrays.length ){
			stationCode = arrays[0];
			stationName = arrays[1];
			markCoordinatesIsTextShape = arrays[2];
			markCoordinatesIsTextX = Integer.valueOf(arrays[3]);
			markCoordinatesIsTextY = Integer.valueOf(arrays[4]);
			markCoordinatesIsTextWidth = Integer.valueOf(arrays[5]);
			markCoordinatesIsTextHeight = Integer.valueOf(arrays[6]);
			markCoordinatesIsTextR = Integer.valueOf(arrays[7]);
			markCoordinatesNotTextShape = arrays[8];
			markCoordinatesNotTextX = Integer.valueOf(arrays[9]);
			markCoordinatesNotTextY = Integer.valueOf(arrays[10]);
			markCoordinatesNotTextWidth = Integer.valueOf(arrays[11]);
			markCoordinatesNotTextHeight = Integer.valueOf(arrays[12]);
			markCoordinatesNotTextR = Integer.valueOf(arrays[13]);
			areaId = arrays[14];
		}
		
		return this;
	}
}
