/*
 * Describes a map bounding box and a category filter for fetching points, and offers it in two
 * forms: a flat parameter list through toParam and a JSON body through toJson. The JsonField
 * annotations name the JSON keys, and they match the parameter keys used in toParam.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import androidx.fragment.app.n_2;

import java.util.ArrayList;
import java.util.List;

import json.JsonSerializer;

import jp.co.solnevan.android.suumo.dto.JsonRequestDto;

import jsonkey.JsonField;

import api.ApiRequest.Param2;

/**
 * 地図範囲内の地点取得API用リクエストDTO
 */
public class PointsRequestDto implements JsonRequestDto {

	@JsonField("categories")
	public List<String> categories;
	@JsonField("north")
	public double north;
	@JsonField("east")
	public double east;
	@JsonField("south")
	public double south;
	@JsonField("west")
	public double west;
	
	public List<Param2> toParam() {
		List<Param2> list = new ArrayList<Param2>();
		// Each category is handed over separately under the same key "categories", once per entry,
		// together with the list.
		for (String value : this.categories) {
			n_2.f("categories", value, list);
		}
		// Coordinates are written with Double.toString, so 35.0 becomes "35.0", and the four edges
		// follow the categories in north, east, south, west order.
		list.add(new Param2("north", Double.toString(this.north)));
		list.add(new Param2("east", Double.toString(this.east)));
		list.add(new Param2("south", Double.toString(this.south)));
		list.add(new Param2("west", Double.toString(this.west)));
		return list;
	}

	@Override
	public String toJson() {
		return new JsonSerializer().serialize(this);
	}

}
