/*
 * Builds the push-notification control request from the device id, a constant device type and the
 * push flag.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import api.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

/**
 * プッシュ通知制御APIのリクエストDTO
 */
public class NoticeControlRequestDto implements RequestDto {

	public String deviceId;
	
	public boolean noPushFlg;
	
	@Override
	public List<Param2> toParam() {
		List<Param2> list = new ArrayList<Param2>();
		list.add(new Param2("DEVICE_ID", deviceId));
		list.add(new Param2("DEVICE_TYPE", "1"));
		// The boolean is sent as "1" when true and "0" when false.
		list.add(new Param2("NOPUSH_FLG", noPushFlg ? "1" : "0"));
		return list;
	}

}
