/*
 * Builds the notice delete request for one device: the device ID, the fixed device type and the
 * condition IDs in one JOKEN_ID value.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class NoticeDeleteRequestDto implements RequestDto {

	public String deviceId;
	
	public List<String> conditionId;
	
	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		paramList.add(new Param("DEVICE_ID", deviceId));
		paramList.add(new Param("DEVICE_TYPE", "1"));
		// conditionId is joined with commas into a single parameter rather than sent as one
		// parameter per ID.
		paramList.add(new Param("JOKEN_ID", StringUtil.join(conditionId, ",")));
		
		return paramList;
	}
}
