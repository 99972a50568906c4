/*
 * Builds the parameter list for a railway-line request keyed by prefecture code, sending a single
 * TF entry only when the code has text and an empty list otherwise.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import util.StringUtils;

/**
 * 都道府県を基準にwebserviceにリクエスト
 */
public class RailwayLineRequestDto implements RequestDto {

	/**
	 * 都道府県
	 */
	public String todofukenCd;

	@Override
	public List<ApiRequest.Param> toParam() {
		ArrayList<ApiRequest.Param> params = new ArrayList<ApiRequest.Param>();
		if (StringUtils.hasText(todofukenCd)) {
			params.add(new ApiRequest.Param("TF", todofukenCd));
		}
		return params;
	}
}
