/*
 * Builds the logout parameters: the access token when present, then suppressErrorCode passed to
 * n_2.f.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import androidx.fragment.app.n_2;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import vb.StringUtils;

/**
 * ログアウトのWebServiceのリクエスト情報。
 * 
 */
public class LogoutRequestDto implements RequestDto {

	// リクエスト情報
	public String accessToken;

	@Override
	public List<Param2> toParam() {
		ArrayList<Param2> params = new ArrayList<Param2>();

		// A null or empty token is left out rather than sent empty.
		if (StringUtils.isNotEmpty(accessToken)) {
			params.add(new Param2("accessToken", accessToken));
		}
		n_2.f("suppressErrorCode", "true", params);

		return params;
	}
}
