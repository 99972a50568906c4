/*
 * Builds the logout request parameters: the access token when it is not blank, then
 * suppressErrorCode true through SharedHelpers.addRequestParam.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class LogoutRequestDto implements RequestDto {
	
	public String accessToken;

	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		// A blank or null token is left out rather than sent empty.
		if (StringUtil.isNotBlank(accessToken)) {
			paramList.add(new Param("accessToken", accessToken));
		}
		
		SharedHelpers.addRequestParam("suppressErrorCode", "true", paramList);
		
		return paramList;
	}
}
