/*
 * Builds the add-to-mylist request parameters, sending the token, area code, service code and
 * project code, each only when it is not blank.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class MylistAddRequestDto implements RequestDto {
	
	public String accessToken;

	public String areaCd;

	public String serviceShuCd;
	
	public String prjBknCd;
	
	@Override
	public List<Param> toParam() {
		
		final ArrayList<Param> paramList = new ArrayList<Param>();
		
		if (StringUtil.isNotBlank(accessToken)) {
			paramList.add(new Param("accessToken", accessToken));
		}
		
		if (StringUtil.isNotBlank(areaCd)) {
			paramList.add(new Param("areaCd", areaCd));
		}

		if (StringUtil.isNotBlank(serviceShuCd)) {
			paramList.add(new Param("serviceShuCd", serviceShuCd));
		}
		
		if (StringUtil.isNotBlank(prjBknCd)) {
			paramList.add(new Param("prjBknCd", prjBknCd));
		}
		
		// keiSiteKbn and suppressErrorCode are added with fixed values even when every optional
		// field was blank, so the list is never empty.
		paramList.add(new Param("keiSiteKbn", "01"));
		paramList.add(new Param("suppressErrorCode", "true"));
		
		return paramList;
	}
}
