/*
 * Holds fifteen column names in a fixed order and as an unmodifiable list: a station code and
 * name, two sets of six mark coordinate fields (shape, x, y, width, height, r) for the is_text and
 * not_text cases, and an area id.
 */
package jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RailwayMapStationColumns {

    /** 全カラムのリスト */
    public static final List<String> columns = Collections.unmodifiableList(Arrays.asList("station_code", "station_name", "mark_coordinates_is_text_shape", "mark_coordinates_is_text_x", "mark_coordinates_is_text_y", "mark_coordinates_is_text_width", "mark_coordinates_is_text_height", "mark_coordinates_is_text_r", "mark_coordinates_not_text_shape", "mark_coordinates_not_text_x", "mark_coordinates_not_text_y", "mark_coordinates_not_text_width", "mark_coordinates_not_text_height", "mark_coordinates_not_text_r", "area_id"));
}
