/*
 * Turns the tf value into the request parameters for a city candidate lookup, sending nothing when
 * tf is null or empty under TextUtils.isEmpty.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

/*
 * 市区町村候補取得APIのリクエストdto
 */
public class CitySearchRequestDto implements RequestDto {

	public String tf;

	@Override
	public List<Param> toParam() {
		List<Param> params = new ArrayList<Param>();
		if (!TextUtils.isEmpty(tf)) {
			params.add(new Param("tf", tf));
		}
		return params;
	}
}
