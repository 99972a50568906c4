/*
 * Builds the alert deletion request from a device id and a list of condition ids, returning a new
 * parameter list on each toParam call.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import api.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

import text.StringUtils;

/**
 * 新着アラート削除用のリクエストDTO
 */
public class NoticeDeleteRequestDto implements RequestDto {

	public String deviceId;

	public List<String> conditionId;

	@Override
	public List<Param2> toParam() {
		List<Param2> list = new ArrayList<Param2>();
		list.add(new Param2("DEVICE_ID", deviceId));
		list.add(new Param2("DEVICE_TYPE", "1"));
		// All condition ids share one JOKEN_ID value joined by commas, e.g. ["5","9"] gives "5,9".
		list.add(new Param2("JOKEN_ID", StringUtils.join(conditionId, ",")));
		return list;
	}

}
