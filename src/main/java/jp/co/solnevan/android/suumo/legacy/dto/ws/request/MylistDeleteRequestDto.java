/*
 * Builds the mylist delete request from an access token and a sequence number, each added only
 * when it is not blank. suppressErrorCode true follows through SharedHelpers.addRequestParam.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class MylistDeleteRequestDto implements RequestDto {
	
	public String accessToken;

	public String seqNo;
	
	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		if (StringUtil.isNotBlank(accessToken)) {
			paramList.add(new Param("accessToken", accessToken));
		}
		
		// A blank or null seqNo is dropped rather than sent empty.
		if (StringUtil.isNotBlank(seqNo)) {
			paramList.add(new Param("seqNo", seqNo));
		}
		
		SharedHelpers.addRequestParam("suppressErrorCode", "true", paramList);
		
		return paramList;
	}
}
