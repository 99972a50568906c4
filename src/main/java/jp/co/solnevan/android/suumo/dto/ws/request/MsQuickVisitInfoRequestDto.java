/*
 * Copies a project code, a menu flag and a day count into the parameters NC, menuFlg and nissu.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.dto.RequestDto;

public class MsQuickVisitInfoRequestDto implements RequestDto {

	/**
	 * daysCount set to TWO_WEEK gives nissu "14". Left unassigned, it is sent as "0".
	 */
	public static final int TWO_WEEK = 14;

	public String projectCd;
	public String menuDisplayFlag;
	public int daysCount;

	@Override
	public List<Param2> toParam() {
		List<Param2> params = new ArrayList<Param2>();
		params.add(new Param2("NC", projectCd));
		params.add(new Param2("menuFlg", menuDisplayFlag));
		params.add(new Param2("nissu", Integer.toString(daysCount)));
		return params;
	}
}
