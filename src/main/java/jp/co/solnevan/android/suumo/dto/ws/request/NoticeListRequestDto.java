/*
 * Builds the alert list request, which identifies the caller only by device id plus a fixed device
 * type; toParam returns a new list on each call.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import api.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

/**
 * 新着アラートの一覧API用リクエストDTO
 */
public class NoticeListRequestDto implements RequestDto {

	public String deviceId;
	
	@Override
	public List<Param2> toParam() {
		List<Param2> list = new ArrayList<Param2>();
		list.add(new Param2("DEVICE_ID", deviceId));
		list.add(new Param2("DEVICE_TYPE", "1"));
		return list;
	}

}
