/*
 * Builds the signed parameter list for an inquiry that also carries name, kana name, postal code,
 * prefecture and city codes, address, phone and mail. Callers fill the public fields, call
 * setContext, and then call toParam. toParam reads the inquiry key from resources and signs the
 * request with the current time in seconds. Long text fields are split across two parameters, and
 * the postal code and phone number are cut into fixed-width pieces. Optional fields are added only
 * when they are non-empty.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.content.Context;
import android.text.TextUtils;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

import calvizo.core.util.StringUtil;

public class InquiryKrRequestDto implements RequestDto {

	public String uuId;
	public String deviceId;
	public String customerId;
	public String requestNo;
	public List<String> inquiryCds = new ArrayList<String>();
	public String cityCd;
	public String prefectureCd;
	public String name;
	public String nameKana;
	public String zip;
	public String address;
	public String tel;
	public String mail;
	public boolean isContentSeeChecked;
	public boolean isContentAdviseChecked;
	public String other;
	public String baikyakuIkoKbn;
	public String krKarteKyodakuKbn;
	/**
	 * Gives access to resources for the inquiry key; it must be set through setContext before
	 * toParam, which uses it without a null check.
	 */
	private Context mContext;
	
	public void setContext(Context context) {
		mContext = context;
	}
	
	@Override
	public List<Param> toParam() {
		ArrayList<Param> params = new ArrayList<Param>();
		SharedHelpers.addRequestParam("teikei_cd", "suumo_smp", params);
		for (String cd : inquiryCds) {
			SharedHelpers.addRequestParam("siryo_fu_cd", cd, params);
		}
		params.add(new Param("request_no", requestNo));
		// bukken_num is the size of inquiryCds, so three codes give "3".
		params.add(new Param("bukken_num", String.valueOf(inquiryCds.size())));
		params.add(new Param("terminal_id", deviceId));
		params.add(new Param("fmt", "1"));
		
		// One timestamp feeds both att and stmp so they describe the same second; reading the
		// clock twice could let them differ across a second boundary.
		long currentTimeSeconds = APIKeyGenerateUtil.currentTimeSeconds();
		String apikey = mContext.getResources().getString(R.string.inquiry_key);
		params.add((new Param("att", APIKeyGenerateUtil.createApiKey(currentTimeSeconds, apikey))));
		params.add(new Param("stmp", String.valueOf(currentTimeSeconds)));

		// kibou_ren is sent three times with different values, so the list holds duplicate keys in
		// this order.
		params.add(new Param("kibou_ren", "1"));
		params.add(new Param("kibou_ren", "2"));
		params.add(new Param("kibou_ren", "4"));
		if (StringUtil.isNotBlank(uuId)) {
			params.add(new Param("uu_id", uuId));
		}
		
		if (!TextUtils.isEmpty(customerId)) {
			// 会員ID
			params.add(new Param("cus_user_id", customerId));
		}
		// お名前
		if (!TextUtils.isEmpty(name) && name.length() > 20) {
			// 最大（姓処理の場合）20
			params.add(new Param("sei", name.substring(0, 20)));
			// A name longer than 20 characters spills into mei: 23 characters send the first 20 as
			// sei and the last 3 as mei. A null or shorter name goes whole into sei.
			params.add(new Param("mei", name.substring(20)));
		} else {
			params.add(new Param("sei", name));
		}
		// お名前（フリガナ）
		if (!TextUtils.isEmpty(nameKana) && nameKana.length() > 25) {
			// 最大（姓処理の場合）25
			params.add(new Param("sei_kana", nameKana.substring(0, 25)));
			// The kana name splits the same way at 25, so 30 characters give 25 in sei_kana and 5
			// in mei_kana.
			params.add(new Param("mei_kana", nameKana.substring(25)));
		} else {
			params.add(new Param("sei_kana", nameKana));
		}
		// 郵便番号
		if (!TextUtils.isEmpty(zip)) {
			// A non-empty zip needs at least 7 characters or substring throws; "1234567" gives
			// zip1 "123" and zip2 "4567", and anything after the seventh character is dropped.
			params.add(new Param("zip1", zip.substring(0, 3)));
			params.add(new Param("zip2", zip.substring(3, 7)));
		}
		// 都道府県cd
		params.add(new Param("tf", prefectureCd));
		
		// 市区町村cd
		params.add(new Param("sc", cityCd));
		
		// お住まいの住所
		if (!TextUtils.isEmpty(address) && address.length() > 100) {
			// 最大（追加項目有りの場合）100
			params.add(new Param("jusho1", address.substring(0, 100)));
			// An address over 100 characters keeps the first 100 in jusho1 and the rest in jusho2.
			params.add(new Param("jusho2", address.substring(100)));
		} else {
			params.add(new Param("jusho1", address));
		}
		
		// 次の番号で連絡下さい
		if (!TextUtils.isEmpty(tel)) {
			// A non-empty tel needs at least two characters here and at least seven in the else
			// branch, or substring throws.
			String begin2digits = tel.substring(0, 2);
			if (tel.length() == 10 && ("03".equals(begin2digits) || "06".equals(begin2digits))) {
				// 東京 or 大阪
				params.add(new Param("tel1", tel.substring(0, 2)));
				// Ten digits starting with 03 or 06 split 2-4-4, so "0312345678" gives 03, 1234,
				// 5678.
				params.add(new Param("tel2", tel.substring(2, 6)));
				params.add(new Param("tel3", tel.substring(6, 10)));
			} else {
				// Every other number splits 3-4-rest: "09012345678" gives 090, 1234, 5678, and
				// "0451234567" gives 045, 1234, 567.
				params.add(new Param("tel1", tel.substring(0, 3)));
				params.add(new Param("tel2", tel.substring(3, 7)));
				params.add(new Param("tel3", tel.substring(7)));
			}
		}
		
		// 送信先のE-mailアドレス
		params.add(new Param("email", mail));
		
		// 検討中の物件の情報が欲しい
		if (isContentSeeChecked) {
			// When both boxes are checked, bai_toi goes out twice, first with 2 and then with 4.
			SharedHelpers.addRequestParam("bai_toi", "2", params);
		}
		
		// アドバイスが欲しい
		if (isContentAdviseChecked) {
			SharedHelpers.addRequestParam("bai_toi", "4", params);
		}
		
		// その他
		if (!TextUtils.isEmpty(other)) {
			params.add(new Param("sonota_toi", other));
		}
		
		// 売却移行区分
		if (!TextUtils.isEmpty(baikyakuIkoKbn)) {
			params.add(new Param("baikyaku_iko_kbn", baikyakuIkoKbn));
		}
		
		// かるて許諾区分
		if (!TextUtils.isEmpty(krKarteKyodakuKbn)) {
			params.add(new Param("kr_karte_kyodaku_kbn", krKarteKyodakuKbn));
		}
		
		return params;
	}
}
