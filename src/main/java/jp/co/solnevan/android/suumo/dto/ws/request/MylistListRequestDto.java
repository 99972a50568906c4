/*
 * Builds the my-list fetch request: the access token when non-empty, then a fixed entryType "1"
 * and suppressErrorCode "true", which are added even without a token.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import vb.StringUtils;

public class MylistListRequestDto implements RequestDto {

	public String accessToken;

	@Override
	public List<Param2> toParam() {
		List<Param2> params = new ArrayList<Param2>();

		if (StringUtils.isNotEmpty(accessToken)) {
			params.add(new Param2("accessToken", accessToken));
		}
		params.add(new Param2("entryType", "1"));
		params.add(new Param2("suppressErrorCode", "true"));

		return params;
	}
}
