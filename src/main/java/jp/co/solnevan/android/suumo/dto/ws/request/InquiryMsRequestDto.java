/*
 * Builds the parameter list for a material request: constant and required values, a signed
 * timestamp, contact preferences, then the optional name, address, phone and wish fields, most of
 * which are left out when empty. setContext must be called first, because the signing key is read
 * through mContext.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.n_2;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.RequestDto;

import r0.ListUtils;

import gb.TextHelper;

import vb.StringUtils;

import ac.ApiSigner;

/**
 * MS向け資料請求のWebServiceのリクエスト情報。
 * 
 */
public class InquiryMsRequestDto implements RequestDto {

	private Context mContext;

	// 必須項目
	public String requestNo;
	public List<String> inquiryCds = new ArrayList<String>();
	public String deviceId;
	public String uuId;
	public String customerId;
	public int fromKbn; // 遷移区分

	// 以下、任意項目
	public String nameSei;
	public String nameMei;
	public String nameKanaSei;
	public String nameKanaMei;
	public String mail;
	public String tel;
	public String zip;
	public String prefectureCd;
	public String cityCd;
	public String address;
	public String budget = null; // 予算
	public List<String> roomLayouts = null; // 間取り
	public String buildingArea = null; // 部屋面積

	public InquiryMsRequestDto() {
	}

	public void setContext(Context context) {
		mContext = context;
	}

	@Override
	public List<Param2> toParam() {
		ArrayList<Param2> params = new ArrayList<Param2>();

		// 必須項目
		params.add(new Param2("teikei_cd", "suumo_smp"));
		for (String inquiryCd : inquiryCds) {
			params.add(new Param2("siryo_fu_cd", inquiryCd));
		}
		params.add(new Param2("request_no", requestNo));
		params.add(new Param2("bukken_num", String.valueOf(inquiryCds.size())));
		params.add(new Param2("terminal_id", deviceId));
		params.add(new Param2("fmt", "1"));

		// One stmp value feeds both the att signature and the stmp parameter, which keeps them
		// consistent.
		long stmp = ApiSigner.getTimestamp();
		String att = ApiSigner.sign(stmp, mContext.getResources().getString(R.string.inquiry_key));
		params.add(new Param2("att", att));
		params.add(new Param2("stmp", String.valueOf(stmp)));

		params.add(new Param2("kibou_ren", "1"));
		// kibou_ren "1" is added on every call, but the "2" entry goes to n_2.f only when a phone
		// number is present.
		if (!TextUtils.isEmpty(tel)) {
			n_2.f("kibou_ren", "2", params);
		}
		n_2.f("kibou_ren", "4", params);

		if (StringUtils.isNotEmpty(uuId)) {
			params.add(new Param2("uu_id", uuId));
		}
		if (!TextUtils.isEmpty(customerId)) {
			params.add(new Param2("cus_user_id", customerId));
		}

		// 任意項目
		if (!TextUtils.isEmpty(nameSei)) {
			params.add(new Param2("sei", nameSei));
		}
		if (!TextUtils.isEmpty(nameMei)) {
			params.add(new Param2("mei", nameMei));
		}
		if (!TextUtils.isEmpty(nameKanaSei)) {
			params.add(new Param2("sei_kana", nameKanaSei));
		}
		if (!TextUtils.isEmpty(nameKanaMei)) {
			params.add(new Param2("mei_kana", nameKanaMei));
		}
		// zip needs at least seven characters, so "1234567" gives zip1 "123" and zip2 "4567".
		if (!TextUtils.isEmpty(zip)) {
			params.add(new Param2("zip1", zip.substring(0, 3)));
			params.add(new Param2("zip2", zip.substring(3, 7)));
		}
		// tf and sc are added even when null, unlike the name and address fields around them.
		params.add(new Param2("tf", prefectureCd));
		params.add(new Param2("sc", cityCd));
		if (!TextUtils.isEmpty(address)) {
			params.add(new Param2("jusho1", address));
		}
		if (!TextUtils.isEmpty(tel)) {
			String areaCd = tel.substring(0, 2);
			// A ten-digit number beginning 03 or 06 is split 2-4-4, so 0612345678 gives 06, 1234
			// and 5678. Any other number is split 3-4-rest, so 09012345678 gives 090, 1234 and
			// 5678.
			if (tel.length() == 10 && ("03".equals(areaCd) || "06".equals(areaCd))) {
				params.add(new Param2("tel1", tel.substring(0, 2)));
				params.add(new Param2("tel2", tel.substring(2, 6)));
				params.add(new Param2("tel3", tel.substring(6, 10)));
			}
			else {
				params.add(new Param2("tel1", tel.substring(0, 3)));
				params.add(new Param2("tel2", tel.substring(3, 7)));
				params.add(new Param2("tel3", tel.substring(7)));
			}
		}
		params.add(new Param2("email", mail));
		// fromKbn is an int, so it is sent on every call, as "0" if it was never assigned.
		params.add(new Param2("senimoto_shu_kbn", String.valueOf(fromKbn)));
		if (TextHelper.isNotEmpty(budget)) {
			params.add(new Param2("ms_kibo_gaku", budget));
		}
		// Each room layout string goes to n_2.f in the place where other calls pass a key name
		// such as "kibou_ren", with "1" beside it.
		if (ListUtils.isNotEmpty(roomLayouts)) {
			for (String roomLayout : roomLayouts) {
				n_2.f(roomLayout, "1", params);
			}
		}
		if (TextHelper.isNotEmpty(buildingArea)) {
			params.add(new Param2("ms_kibo_senyu_menseki", buildingArea));
		}
		return params;
	}
}
