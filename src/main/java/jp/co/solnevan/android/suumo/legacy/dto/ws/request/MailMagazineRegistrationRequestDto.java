/*
 * Builds the mail magazine registration request from the magazine code and the email address. It
 * takes the beacon user UUID and two resource strings from the Context passed to toParam. The
 * request carries a UID from resources and an ATT value made from the current seconds and a key,
 * and it sends those same seconds as STMP.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.RequestDtoX;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX;
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask.Param;

public class MailMagazineRegistrationRequestDto implements RequestDtoX {

	public String msc;
	
	public String email;
	
	@Override
	public List<Param> toParam(Context context) {
		
		ArrayList<Param> paramList = new ArrayList<Param>();
		
		// 雑誌マスターコード
		paramList.add(new Param("msc", msc));
		// メールアドレス
		paramList.add(new Param("email", email));
		// uuId
		paramList.add(new Param("uu_id", BeaconManagerX.getUserData(context).beaconUserUuid));
		// isuインターフェース形式
		paramList.add(new Param("fmt", "1"));
		// 認証キー
		String uid = context.getResources().getString(R.string.mail_magazine_registration_uid);
		paramList.add(new Param("UID", uid));
		
		// 認証パラメータ
		long stmp = APIKeyGenerateUtil.currentTimeSeconds();
		String apikey = context.getResources().getString(R.string.mail_magazine_registration_key);
		// stmp is read once and reused, so ATT and STMP describe the same second.
		paramList.add((new Param("ATT", APIKeyGenerateUtil.createApiKey(stmp, apikey))));
		paramList.add(new Param("STMP", String.valueOf(stmp)));
		
		return paramList;
	}
}
