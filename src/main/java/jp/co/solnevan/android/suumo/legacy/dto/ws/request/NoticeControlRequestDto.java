/*
 * Builds the request that sets the push flag for one device, sending the device ID, the fixed
 * device type and NOPUSH_FLG.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

public class NoticeControlRequestDto implements RequestDto {

	public String deviceId;
	
	public boolean noPushFlg;
	
	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		paramList.add(new Param("DEVICE_ID", deviceId));
		paramList.add(new Param("DEVICE_TYPE", "1"));
		// The boolean is sent as text: true gives "1" and false gives "0".
		paramList.add(new Param("NOPUSH_FLG", (noPushFlg ? "1" : "0")));
		
		return paramList;
	}
}
