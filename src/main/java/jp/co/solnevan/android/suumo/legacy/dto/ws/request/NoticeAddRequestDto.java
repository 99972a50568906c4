/*
 * Builds the notice add request from the device ID, the fixed device type and app ID, the
 * condition URL and its display text, and the type list as one SE value.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class NoticeAddRequestDto implements RequestDto {

	public String deviceId;
	
	public String conditionUrl;
	
	public String conditionDisp;
	
	public List<String> type;
	
	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		paramList.add(new Param("DEVICE_ID", deviceId));
		paramList.add(new Param("DEVICE_TYPE", "1"));
		paramList.add(new Param("APP_ID", "jp.co.solnevan.android.suumo"));
		paramList.add(new Param("JOKEN_PARAM", conditionUrl));
		paramList.add(new Param("JOKEN_DETAIL", conditionDisp));
		// type is passed to StringUtil.join with a comma separator, so all entries share one SE
		// parameter instead of repeating the key.
		paramList.add(new Param("SE", StringUtil.join(type, ",")));
		
		return paramList;
	}
}
