/*
 * Maps a company code, a contact code and a type flag onto the NC, MD and BBFRKBN query parameters
 * for a company review lookup. Each is added only when StringUtil.isNotBlank accepts it, so the
 * order stays NC, MD, BBFRKBN, with skipped values simply missing.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

/**
 * 事業者クチコミ取得APIのリクエストdto
 */
public class CompanyReviewRequestDto implements RequestDto{

	/** 事業者コード */
	public String company;

	/** 問い合わせ先コード */
	public String contact;

	/** 売買フラグ */
	public String type;

	@Override
	public List<Param> toParam() {
		List<Param> params = new ArrayList<Param>();
		if (StringUtil.isNotBlank(company)) {
			params.add(new Param("NC", company));
		}
		if (StringUtil.isNotBlank(contact)) {
			params.add(new Param("MD", contact));
		}
		if (StringUtil.isNotBlank(type)) {
			params.add(new Param("BBFRKBN", type));
		}
		return params;
	}
}
