/*
 * Builds the parameters for a railway map lookup: the map id as id and the version as v, each
 * added only when StringUtils.isNotEmpty accepts it, id first.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import util.StringUtils;

/**
 *  路線図に関する情報を取得する
 */
public class RailwayMapInfoRequestDto implements RequestDto {

	/**
	 * 路線図ＩＤ
	 */
	public String id;

	/**
	 * バージョン
	 */
	public String version;

	@Override
	public List<ApiRequest.Param> toParam() {
		ArrayList<ApiRequest.Param> params = new ArrayList<ApiRequest.Param>();
		if (StringUtils.isNotEmpty(id)) {
			params.add(new ApiRequest.Param("id", id));
		}
		if (StringUtils.isNotEmpty(version)) {
			params.add(new ApiRequest.Param("v", version));
		}
		return params;
	}
}
