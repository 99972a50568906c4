/*
 * Turns the line and station code lists into request parameters by passing each line code with key
 * S, then each station code with key E, to n_2.f along with the shared list.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import androidx.fragment.app.n_2;

import api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

/**
 *  路線、駅コードを基準にwebserviceにリクエスト
 */
public class RailwayLineStationRequestDto implements RequestDto {

	/**
	 * 路線コード
	 */
	public List<String> lineCds = new ArrayList<String>();

	/**
	 * 駅コード
	 */
	public List<String> stationCds = new ArrayList<String>();

	@Override
	public List<ApiRequest.Param> toParam() {
		ArrayList<ApiRequest.Param> params = new ArrayList<ApiRequest.Param>();
		// Line codes go first, in list order; empty lists simply add nothing.
		for (String lineCd : lineCds) {
			n_2.f("S", lineCd, params);
		}
		for (String stationCd : stationCds) {
			n_2.f("E", stationCd, params);
		}
		return params;
	}
}
