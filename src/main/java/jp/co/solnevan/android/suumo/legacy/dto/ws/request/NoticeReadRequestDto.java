/*
 * Builds the notice read request for one condition, sending the device ID, the fixed device type
 * and a single JOKEN_ID.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

public class NoticeReadRequestDto implements RequestDto {

	public String deviceId;
	
	public String conditionId;
	
	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		paramList.add(new Param("DEVICE_ID", deviceId));
		paramList.add(new Param("DEVICE_TYPE", "1"));
		// conditionId is one string and is sent as is, with no joining or check.
		paramList.add(new Param("JOKEN_ID", conditionId));
		
		return paramList;
	}
}
