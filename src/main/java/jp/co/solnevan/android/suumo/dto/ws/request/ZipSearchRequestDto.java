/*
 * Builds the postal code search parameters: zipcd only when TextUtils.isEmpty finds it neither
 * null nor empty, followed by zipkbn and zeroKenSyoriKbn, both always 1.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.text.TextUtils;

import api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

/**
 * 郵便番号検索DTO
 */
public class ZipSearchRequestDto implements RequestDto {

	/**
	 * 郵便番号
	 */
	public String zipcd;

	@Override
	public List<ApiRequest.Param> toParam() {
		ArrayList<ApiRequest.Param> params = new ArrayList<ApiRequest.Param>();
		if (!TextUtils.isEmpty(zipcd)) {
			params.add(new ApiRequest.Param("zipcd", zipcd));
		}
		params.add(new ApiRequest.Param("zipkbn", "1"));
		params.add(new ApiRequest.Param("zeroKenSyoriKbn", "1"));
		return params;
	}

}
