/*
 * Builds the mylist list request: the access token when it is not blank, followed by entryType 1
 * and suppressErrorCode true.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class MylistListRequestDto implements RequestDto {
	
	public String accessToken;

	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		if (StringUtil.isNotBlank(accessToken)) {
			paramList.add(new Param("accessToken", accessToken));
		}
		
		// These two fixed values are added whether or not a token was given.
		paramList.add(new Param("entryType", "1"));
		paramList.add(new Param("suppressErrorCode", "true"));
		
		return paramList;
	}
}
