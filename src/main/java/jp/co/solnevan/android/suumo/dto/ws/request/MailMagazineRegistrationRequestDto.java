/*
 * Builds a mail-magazine registration request from msc and email, plus values read through the
 * Context passed to toParam: a beacon user id, a UID resource and a signed timestamp. Unlike the
 * RequestDto classes here, it takes the Context as an argument instead of storing one.
 */
package jp.co.solnevan.android.suumo.dto.ws.request;

import android.content.Context;

import e5.BeaconUserDataHelper;

import ha.ApiRequest.Param2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.RequestDtoX;

import ac.ApiSigner;

/**
 * メールマガジン登録のWebServiceのリクエスト情報。
 *
 */
public class MailMagazineRegistrationRequestDto implements RequestDtoX {

    // 以下、通信用の情報
    public String msc;

    public String email;

    public MailMagazineRegistrationRequestDto() {
    }

    @Override
    public List<Param2> toParam(Context context) {
        List<Param2> params = new ArrayList<Param2>();
        params.add(new Param2("msc", msc));
        params.add(new Param2("email", email));

        params.add(new Param2("uu_id", BeaconUserDataHelper.get(context).beaconUserUuid));
        params.add(new Param2("fmt", "1"));

        params.add(new Param2("UID", context.getResources().getString(R.string.mail_magazine_registration_uid)));
        // att is signed from this same stmp, and the two go out as ATT and STMP.
        long stmp = ApiSigner.getTimestamp();
        String att = ApiSigner.sign(stmp, context.getResources().getString(R.string.mail_magazine_registration_key));
        params.add(new Param2("ATT", att));
        params.add(new Param2("STMP", String.valueOf(stmp)));

        return params;
    }
}
