/*
 * Flattens an inquiry form into a parameter list in a fixed order: constant and required values,
 * then a signed timestamp, then optional contact details, some of them split across several keys
 * by length or position. setContext must be called before toParam, because the signing key is read
 * from resources through mContext.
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

import vb.StringUtils;

import ac.ApiSigner;

/**
 * KR問い合わせのWebServiceのリクエスト情報。
 * 
 */
public class InquiryKrRequestDto implements RequestDto {

	private Context mContext;

	// 必須項目
	public String requestNo;
	/**
	 * Each code becomes its own siryo_fu_cd entry, and the list size goes out as bukken_num, so
	 * two codes give two siryo_fu_cd entries and bukken_num "2".
	 */
	public List<String> inquiryCds = new ArrayList<String>();
	public String deviceId;
	public String uuId;
	public String customerId;

	// 以下、任意項目
	public boolean isContentSeeChecked;
	public boolean isContentAdviseChecked;
	public String other;
	public String baikyakuIkoKbn;
	public String name;
	public String nameKana;
	public String mail;
	public String tel;
	public String zip;
	public String prefectureCd;
	public String cityCd;
	public String address;

	public InquiryKrRequestDto() {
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

		// The same stmp value is signed into att and also sent as stmp, so the two agree within
		// one call.
		long stmp = ApiSigner.getTimestamp();
		String att = ApiSigner.sign(stmp, mContext.getResources().getString(R.string.inquiry_key));
		params.add(new Param2("att", att));
		params.add(new Param2("stmp", String.valueOf(stmp)));

		params.add(new Param2("kibou_ren", "1"));
		params.add(new Param2("kibou_ren", "2"));
		params.add(new Param2("kibou_ren", "4"));

		if (StringUtils.isNotEmpty(uuId)) {
			params.add(new Param2("uu_id", uuId));
		}
		if (!TextUtils.isEmpty(customerId)) {
			params.add(new Param2("cus_user_id", customerId));
		}

		// 任意項目
		if (!TextUtils.isEmpty(name) && name.length() > 20) {
			params.add(new Param2("sei", name.substring(0, 20)));
			params.add(new Param2("mei", name.substring(20)));
		}
		else {
			params.add(new Param2("sei", name));
		}
		// The kana name is split the same way, at 25 characters.
		if (!TextUtils.isEmpty(nameKana) && nameKana.length() > 25) {
			params.add(new Param2("sei_kana", nameKana.substring(0, 25)));
			params.add(new Param2("mei_kana", nameKana.substring(25)));
		}
		else {
			params.add(new Param2("sei_kana", nameKana));
		}
		// zip must have at least seven characters: "1234567" gives zip1 "123" and zip2 "4567", and
		// a shorter value makes substring throw.
		if (!TextUtils.isEmpty(zip)) {
			params.add(new Param2("zip1", zip.substring(0, 3)));
			params.add(new Param2("zip2", zip.substring(3, 7)));
		}
		params.add(new Param2("tf", prefectureCd));
		params.add(new Param2("sc", cityCd));
		// An address longer than 100 characters is split, with the first 100 in jusho1 and the
		// rest in jusho2.
		if (!TextUtils.isEmpty(address) && address.length() > 100) {
			params.add(new Param2("jusho1", address.substring(0, 100)));
			params.add(new Param2("jusho2", address.substring(100)));
		}
		else {
			params.add(new Param2("jusho1", address));
		}
		if (!TextUtils.isEmpty(tel)) {
			String areaCd = tel.substring(0, 2);
			// A ten-digit number starting with 03 or 06 is split 2-4-4, so 0312345678 gives 03,
			// 1234 and 5678. Any other number is split 3-4-rest and needs at least seven digits.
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
		if (isContentSeeChecked) {
			n_2.f("bai_toi", "2", params);
		}
		if (isContentAdviseChecked) {
			n_2.f("bai_toi", "4", params);
		}
		if (!TextUtils.isEmpty(other)) {
			params.add(new Param2("sonota_toi", other));
		}
		if (!TextUtils.isEmpty(baikyakuIkoKbn)) {
			params.add(new Param2("baikyaku_iko_kbn", baikyakuIkoKbn));
		}
		return params;
	}
}
