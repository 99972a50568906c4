/*
 * Builds the survey post list request: items is always @all, and the optional filters become two
 * comma-joined strings, filterItems and filterValues, that pair up by position and always end with
 * cnt set to 10.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import util.StringUtils;

/**
 * 口コミ（アンケート）投稿一覧リクエストDTO
 */
public class SurveyRequestDto implements RequestDto {
	public String companyCd; // kaishaCd
	public String contactCd;
	public int page = 1;
	public String sortNo = "1";
	public String score;

	@Override
	public List<ApiRequest.Param> toParam() {
		ArrayList<ApiRequest.Param> params = new ArrayList<ApiRequest.Param>();
		params.add(new ApiRequest.Param("items", "@all"));

		StringBuilder items = new StringBuilder();
		StringBuilder values = new StringBuilder();

		if (StringUtils.isNotEmpty(companyCd)) {
			items.append("kaishaCd,");
			values.append(companyCd).append(",");
		}
		if (StringUtils.isNotEmpty(contactCd)) {
			items.append("mdgCd,");
			values.append(contactCd).append(",");
		}
		// A page of 0 drops the p filter. With companyCd A1, page 1, the default sortNo 1 and the
		// rest empty, the result is kaishaCd,p,sortNo,cnt paired with A1,1,1,10.
		if (page != 0) {
			items.append("p,");
			values.append(page).append(",");
		}
		if (StringUtils.isNotEmpty(sortNo)) {
			items.append("sortNo,");
			values.append(sortNo).append(",");
		}
		if (StringUtils.isNotEmpty(score)) {
			items.append("score,");
			values.append(score).append(",");
		}

		// 一覧取得件数
		items.append("cnt");
		values.append("10");

		params.add(new ApiRequest.Param("filterItems", items.toString()));
		params.add(new ApiRequest.Param("filterValues", values.toString()));

		return params;
	}
}
