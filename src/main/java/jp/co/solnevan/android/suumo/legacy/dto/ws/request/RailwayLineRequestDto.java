package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

/**
 * 沿線の一覧取得リクエストDTO
 */
public class RailwayLineRequestDto implements RequestDto {
	
	/**
	 * Sent as TF only when non-empty; otherwise the request carries no parameters.
	 */
	public String todofukenCd;

	@Override
	public List<Param> toParam() {
		List<Param> parameters = new ArrayList<Param>();
		// 都道府県コード
		if (StringUtil.isNotEmpty(todofukenCd)) {
			parameters.add(new Param("TF", todofukenCd));
		}
		return parameters;
	}

}
