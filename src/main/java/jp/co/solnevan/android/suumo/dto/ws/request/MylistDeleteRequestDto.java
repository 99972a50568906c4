/*
 * Builds the delete-from-my-list request from an access token and a sequence number.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import androidx.fragment.app.n_2;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import vb.StringUtils;

public class MylistDeleteRequestDto implements RequestDto {

	// 以下、通信用の情報
	public String accessToken;
	public String seqNo;

	@Override
	public List<Param2> toParam() {
		ArrayList<Param2> params = new ArrayList<Param2>();

		// Each field is left out when null or empty, and the n_2.f call after them runs either
		// way.
		if (StringUtils.isNotEmpty(accessToken)) {
			params.add(new Param2("accessToken", accessToken));
		}
		if (StringUtils.isNotEmpty(seqNo)) {
			params.add(new Param2("seqNo", seqNo));
		}

		n_2.f("suppressErrorCode", "true", params);
		return params;
	}
}
