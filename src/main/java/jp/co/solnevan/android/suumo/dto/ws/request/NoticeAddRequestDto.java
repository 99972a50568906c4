/*
 * Carries the device and search condition for registering or editing a new-arrival alert, and
 * flattens them into request parameters in a fixed order with a constant device type and app id.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import api.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import text.StringUtils;

/**
 * 新着アラート登録、修正用のリクエストDTO
 */
public class NoticeAddRequestDto implements RequestDto {

	public String deviceId;
	
	public String conditionUrl;

	public String conditionDisp;

	public List<String> type;
	
	@Override
	public List<Param2> toParam() {
		List<Param2> list = new ArrayList<Param2>();
		list.add(new Param2("DEVICE_ID", deviceId));
		list.add(new Param2("DEVICE_TYPE", "1"));
		list.add(new Param2("APP_ID", "jp.co.solnevan.android.suumo"));
		list.add(new Param2("JOKEN_PARAM", conditionUrl));
		list.add(new Param2("JOKEN_DETAIL", conditionDisp));
		// The type codes go out as one comma-joined value rather than as repeated SE keys, e.g.
		// ["010","020"] becomes "010,020".
		list.add(new Param2("SE", StringUtils.join(type, ",")));
		return list;
	}

}
