/*
 * Builds the add-to-my-list request, in which the access token, area code, serviceShuCd and
 * prjBknCd are each included only when non-empty, followed by two fixed values.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import vb.StringUtils;

/**
 * マイリスト追加のWebServiceのリクエスト情報。
 * 
 */
public class MylistAddRequestDto implements RequestDto {

	public String accessToken;
	public String areaCd;
	public String serviceShuCd;
	public String prjBknCd;

	@Override
	public List<Param2> toParam() {
		List<Param2> params = new ArrayList<Param2>();

		if (StringUtils.isNotEmpty(accessToken)) {
			params.add(new Param2("accessToken", accessToken));
		}
		if (StringUtils.isNotEmpty(areaCd)) {
			params.add(new Param2("areaCd", areaCd));
		}
		if (StringUtils.isNotEmpty(serviceShuCd)) {
			params.add(new Param2("serviceShuCd", serviceShuCd));
		}
		if (StringUtils.isNotEmpty(prjBknCd)) {
			params.add(new Param2("prjBknCd", prjBknCd));
		}
		// keiSiteKbn "01" and suppressErrorCode "true" are added on every call, even when all four
		// fields are empty.
		params.add(new Param2("keiSiteKbn", "01"));
		params.add(new Param2("suppressErrorCode", "true"));

		return params;
	}
}
