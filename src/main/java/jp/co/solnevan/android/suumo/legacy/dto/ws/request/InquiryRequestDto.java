/*
 * Builds the signed parameter list for a property inquiry carrying name, phone, mail, a content
 * code and optional karte and nearby-room codes. A caller sets the public fields and calls
 * setContext so the inquiry key can be read from resources. Only then should it call toParam. The
 * request is stamped with the current time in seconds and with an att value derived from that time
 * and the key. The phone number is split into three parts, and karte data is attached only when
 * karteFlg is set.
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

public class InquiryRequestDto implements RequestDto {

	/**
	 * 番号管理系ID
	 */
	public String requestNo;
	
	/**
	 * 端末のユニークID
	 */
	public String deviceId;
	
	/**
	 * UUID
	 */
	public String uuId;
	
	/**
	 * SUUMO会員ID
	 */
	public String customerId;
	
	/**
	 * 物件問い合わせ情報
	 */
	public List<String> inquiryCds = new ArrayList<String>();
	
	/**
	 * お名前
	 */
	public String name;
	
	/**
	 * 電話番号
	 */
	public String tel;
	
	/**
	 * メールアドレス
	 */
	public String mail;
	
	/**
	 * コンテンツコード
	 */
	public String contentCd;
	
	/**
	 * 他の条件
	 */
	public String other;
	
	/**
	 * 賃貸情報
	 */
	public String karteFlg;
	
	/**
	 * 同一条件
	 */
	public String karteCondition;
	
	/**
	 * 同じ物件
	 */
	public String karteProperty;
	
	/**
	 * 賃貸物件ブックマークcd
	 */
	public List<String> kartePropertyCds = new ArrayList<String>();
	
	/**
	 * 近くのお部屋cd
	 */
	public List<String> jukoTopPropertyCds;
	
	/**
	 * sp版Bc連携フラグ
	 */
	public String spbc;
	
	/**
	 * other物件Bc連携フラグ
	 */
	public String otbc;
	
	/**
	 * Must be set through setContext before toParam, which reads the inquiry key through it
	 * without a null check.
	 */
	private Context mContext;
	
	public void setContext(Context context) {
		mContext = context;
	}
	
	@Override
	public List<Param> toParam() {
		
		ArrayList<Param> params = new ArrayList<Param>();
		
		// 共通項目
		SharedHelpers.addRequestParam("teikei_cd", "suumo_smp", params);
		for (String cd : inquiryCds) {
			SharedHelpers.addRequestParam("siryo_fu_cd", cd, params);
		}
		params.add(new Param("request_no", requestNo));
		params.add(new Param("bukken_num", String.valueOf(inquiryCds.size())));
		params.add(new Param("terminal_id", deviceId));
		params.add(new Param("fmt", "1"));
		
		// The single timestamp is reused for att and stmp so both describe the same second.
		long currentTimeSeconds = APIKeyGenerateUtil.currentTimeSeconds();
		String apikey = mContext.getResources().getString(R.string.inquiry_key);
		params.add((new Param("att", APIKeyGenerateUtil.createApiKey(currentTimeSeconds, apikey))));
		params.add(new Param("stmp", String.valueOf(currentTimeSeconds)));
		
		// kibou_ren 2 is added only when a phone number is given, while kibou_ren 4 is added on
		// every call.
		if (!TextUtils.isEmpty(tel)) {
			SharedHelpers.addRequestParam("kibou_ren", "2", params);
		}
		SharedHelpers.addRequestParam("kibou_ren", "4", params);
		
		if (StringUtil.isNotBlank(uuId)) {
			params.add(new Param("uu_id", uuId));
		}
		if (!TextUtils.isEmpty(customerId)) {
			// 会員ID
			params.add(new Param("cus_user_id", customerId));
		}
		// お名前
		params.add(new Param("sei", name));
		// 電話番号
		if (!TextUtils.isEmpty(tel)) {
			// A non-empty tel must be at least 7 characters; it splits 3-4-rest, so "09012345678"
			// gives 090, 1234, 5678.
			params.add(new Param("tel1", tel.substring(0, 3)));
			params.add(new Param("tel2", tel.substring(3, 7)));
			params.add(new Param("tel3", tel.substring(7)));
		}
		// メールアドレス
		params.add(new Param("email", mail));
		
		// 他の情報
		params.add(new Param("cin_toi", contentCd));
		
		// その他
		if (!TextUtils.isEmpty(other)) {
			params.add(new Param("sonota_toi", other));
		}
		
		/**
		 * 以下賃貸情報連携項目
		 */
		if (StringUtil.isNotBlank(karteFlg)) {
			// kartePropertyCds are sent under karte_bc only when karteFlg is non-blank; otherwise
			// the list is ignored.
			params.add(new Param("karte_flg", karteFlg));
			
			for (String cd : kartePropertyCds) {
				SharedHelpers.addRequestParam("karte_bc", cd, params);
			}
			
			// 同じ条件連携フラグが「1」だったら「同じ条件」「同じ物件」の情報を追加する
			if (karteFlg.equals("1")) {
				// Only a karteFlg of exactly "1" adds the latest condition and property, each
				// passed to defaultIfEmpty with "[]" as the default.
				params.add(new Param("chintai_karte_latest_joken", StringUtil.defaultIfEmpty(karteCondition, "[]")));
				params.add(new Param("chintai_karte_latest_bukken", StringUtil.defaultIfEmpty(karteProperty, "[]")));
			}
		}
		
		/**
		 * 以下近くのお部屋情報
		 */
		for (String cd : jukoTopPropertyCds) {
			// jukoTopPropertyCds has no initializer, so a list must be assigned before toParam or
			// this loop throws NullPointerException; each code goes under dbc.
			SharedHelpers.addRequestParam("dbc", cd, params);
		}
		
		// spbc and otbc are left out when blank instead of being sent empty.
		if (StringUtil.isNotBlank(spbc)) {
			params.add(new Param("spbc", spbc));
		}
		
		if (StringUtil.isNotBlank(otbc)) {
			params.add(new Param("otbc", otbc));
		}
		
		
		return params;
	}
}
