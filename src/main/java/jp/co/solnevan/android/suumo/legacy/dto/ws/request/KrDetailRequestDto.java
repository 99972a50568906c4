/*
 * Builds a filter request for one project, where filterItems names three fields and filterValues
 * is built from type, projectCd and ",1" to line up with them.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.support.v4.media.StringBuilderFormatter;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

public class KrDetailRequestDto implements RequestDto {

	public String type;
	
	public String projectCd;
	
	@Override
	public List<Param> toParam() {
		ArrayList<Param> paramList = new ArrayList<Param>();
		
		paramList.add(new Param("filterItems", "serviceShuCd,projectCd,frkFlg"));
		// Neither field is checked, so StringBuilder writes a null type as the text "null".
		paramList.add(new Param("filterValues", StringBuilderFormatter.appendAndBuild(new StringBuilder().append(type).append(","), projectCd, ",1")));
		
		return paramList;
	}
}
