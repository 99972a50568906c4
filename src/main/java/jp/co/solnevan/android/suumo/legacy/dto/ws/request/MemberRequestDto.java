/*
 * Builds the member request parameters from an access token.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class MemberRequestDto implements RequestDto {
	
	public String accessToken;

	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		// Both parameters depend on the token, so a blank or null token gives an empty list and no
		// suppressErrorCode either.
		if (StringUtil.isNotBlank(accessToken)) {
			paramList.add(new Param("accessToken", accessToken));
			paramList.add(new Param("suppressErrorCode", "true"));
		}
		
		return paramList;
	}
}
