/*
 * Builds the parameters for a line and station listing. Each lineCds entry goes to
 * SharedHelpers.addRequestParam as S, then each stationCds entry as E, in list order, with no
 * empty-value filtering done here.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

/**
 * 路線駅の一覧取得リクエストDTO
 */
public class RailwayLineStationRequestDto implements RequestDto {
	
	public List<String> lineCds = new ArrayList<String>();
	
	public List<String> stationCds = new ArrayList<String>();

	@Override
	public List<Param> toParam() {
		List<Param> parameters = new ArrayList<Param>();
		// 路線コード
		for (String lineCd : lineCds) {
			SharedHelpers.addRequestParam(
					"S",
					lineCd, parameters);;
		}
		// 駅コード
		for (String stationCode : stationCds) {
			SharedHelpers.addRequestParam(
					"E", 
					stationCode, parameters);;
		}
		return parameters;
	}

}
