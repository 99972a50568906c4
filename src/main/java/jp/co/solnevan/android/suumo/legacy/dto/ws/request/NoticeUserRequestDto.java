/*
 * Builds the notice user request from the device ID, the fixed device type and the app package
 * name as APP_ID.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

public class NoticeUserRequestDto implements RequestDto {

	public String deviceId;
	
	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		paramList.add(new Param("DEVICE_ID", deviceId));
		paramList.add(new Param("DEVICE_TYPE", "1"));
		// APP_ID goes through SharedHelpers.addRequestParam instead of a direct add, after the two
		// fixed entries.
		SharedHelpers.addRequestParam("APP_ID", "jp.co.solnevan.android.suumo", paramList);
		
		return paramList;
	}
}
