/*
 * Builds the notification user request from the device id and a fixed device type, handing the app
 * id pair to n_2.f together with the list instead of adding it directly.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import androidx.fragment.app.n_2;

import api.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

/**
 * 通知ユーザーAPI用リクエストDTO
 */
public class NoticeUserRequestDto implements RequestDto {
	
	public String deviceId;
	
	@Override
	public List<Param2> toParam() {
		List<Param2> list = new ArrayList<Param2>();
		list.add(new Param2("DEVICE_ID", deviceId));
		list.add(new Param2("DEVICE_TYPE", "1"));
		n_2.f("APP_ID", "jp.co.solnevan.android.suumo", list);
		return list;
	}

}
