/*
 * Builds the request that marks one alert condition as read, sending the device id, a fixed device
 * type and a single condition id.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import api.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

/**
 * 新着アラートの既読API用リクエストDTO
 */
public class NoticeReadRequestDto implements RequestDto {
	
	public String deviceId;
	
	public String conditionId;
	
	@Override
	public List<Param2> toParam() {
		List<Param2> list = new ArrayList<Param2>();
		list.add(new Param2("DEVICE_ID", deviceId));
		list.add(new Param2("DEVICE_TYPE", "1"));
		// Unlike the delete request, the id is sent as it is, with no joining.
		list.add(new Param2("JOKEN_ID", conditionId));
		return list;
	}

}
