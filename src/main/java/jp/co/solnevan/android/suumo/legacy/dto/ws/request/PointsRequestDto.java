/*
 * Holds a bounding box of four coordinates and a list of categories, which can be sent either as a
 * JSON body or as form parameters. toJson serializes the whole object with Gson under the
 * SerializedName keys. toParam instead emits each category under the categories key and then the
 * four bounds in north, east, south, west order.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.JsonRequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PointsRequestDto implements JsonRequestDto {
	
	@SerializedName("categories")
	public List<String> categories;
	
	@SerializedName("north")
	public double north;
	
	@SerializedName("east")
	public double east;
	
	@SerializedName("south")
	public double south;
	
	@SerializedName("west")
	public double west;

	@Override
	public String toJson() {
		// A new Gson instance is created on every call, so north 35.5 is written as "north":35.5
		// alongside the other fields.
		return new Gson().toJson(this);
	}
	
	public List<Param> toParam() {
		ArrayList<Param> params = new ArrayList<Param>();
		
		// categories must be assigned before toParam or the loop throws NullPointerException.
		// Double.toString renders the bounds, so 35.5 becomes "35.5".
		for (String category : categories) {
			SharedHelpers.addRequestParam("categories", category, params);
		}
		
		// 北の座標をパラメータに追加
		params.add((new Param("north", Double.toString(north))));
		// 東の座標をパラメータに追加
		params.add((new Param("east", Double.toString(east))));
		// 南の座標をパラメータに追加
		params.add((new Param("south", Double.toString(south))));
		// 西の座標をパラメータに追加
		params.add((new Param("west", Double.toString(west))));
		
		return params;
	}
}
