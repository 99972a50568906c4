/*
 * Builds the notice list request, which identifies the device only by its ID and the fixed
 * DEVICE_TYPE of 1.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

public class NoticeListRequestDto implements RequestDto {

	public String deviceId;
	
	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		// deviceId is added unchecked, so a null value still produces a DEVICE_ID entry.
		paramList.add(new Param("DEVICE_ID", deviceId));
		paramList.add(new Param("DEVICE_TYPE", "1"));
		
		return paramList;
	}
}
