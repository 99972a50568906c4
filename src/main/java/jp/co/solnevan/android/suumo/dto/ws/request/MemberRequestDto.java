/*
 * Builds the member-info request parameters from an access token.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import vb.StringUtils;

/**
 * 会員情報取得のWebServiceのリクエスト情報。
 * 
 */
public class MemberRequestDto implements RequestDto {

	// リクエスト情報
	public String accessToken;

	@Override
	public List<Param2> toParam() {
		List<Param2> params = new ArrayList<Param2>();

		// suppressErrorCode is sent only with a non-empty token. With no token the list is empty,
		// unlike the logout and my-list requests.
		if (StringUtils.isNotEmpty(accessToken)) {
			params.add(new Param2("accessToken", accessToken));
			params.add(new Param2("suppressErrorCode", "true"));
		}

		return params;
	}
}
