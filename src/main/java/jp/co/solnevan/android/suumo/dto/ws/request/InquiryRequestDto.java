/*
 * Turns a general inquiry form into request parameters: constant and required values, a signed
 * timestamp, contact fields, optional karte data and property codes. mContext must be set before
 * toParam because it is used to read the signing key. jukoTopPropertyCds must also be set, because
 * it has no default and is iterated without a null check.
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
 * 住まいトップの問い合わせのWebServiceのリクエスト情報。
 *
 */
public class InquiryRequestDto implements RequestDto {

    private Context mContext;

    // 必須項目
    public String requestNo;
    public List<String> inquiryCds = new ArrayList<String>();
    public String deviceId;
    public String uuId;
    public String customerId;

    // 以下、任意項目
    public String name;
    public String mail;
    public String tel;
    public String contentCd;
    public String other;
    /**
     * Null by default, unlike the other lists, and toParam loops over it, so assign at least an
     * empty list.
     */
    public List<String> jukoTopPropertyCds;

    // カルテ項目
    public String karteFlg;
    public String karteCondition;
    public String karteProperty;
    /**
     * Read only when karteFlg is non-empty.
     */
    public List<String> kartePropertyCds = new ArrayList<String>();

    public String spbc;

    // その他物件コード
    public String otbc;

    public InquiryRequestDto() {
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

        // The one stmp value is signed into att and also sent as stmp.
        long stmp = ApiSigner.getTimestamp();
        String att = ApiSigner.sign(stmp, mContext.getResources().getString(R.string.inquiry_key));
        params.add(new Param2("att", att));
        params.add(new Param2("stmp", String.valueOf(stmp)));

        // Unlike the KR and MS variants, no kibou_ren "1" is added here, and the "2" entry depends
        // on a phone number being present.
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
        params.add(new Param2("sei", name));
        // Phone numbers are always split 3-4-rest here, with no 03/06 case, so 09012345678 gives
        // 090, 1234 and 5678. Fewer than seven digits make substring throw.
        if (!TextUtils.isEmpty(tel)) {
            params.add(new Param2("tel1", tel.substring(0, 3)));
            params.add(new Param2("tel2", tel.substring(3, 7)));
            params.add(new Param2("tel3", tel.substring(7)));
        }
        params.add(new Param2("email", mail));
        params.add(new Param2("cin_toi", contentCd));
        if (!TextUtils.isEmpty(other)) {
            params.add(new Param2("sonota_toi", other));
        }

        // カルテ項目
        if (StringUtils.isNotEmpty(karteFlg)) {
            params.add(new Param2("karte_flg", karteFlg));
            for (String kartePropertyCd : kartePropertyCds) {
                n_2.f("karte_bc", kartePropertyCd, params);
            }
            if (karteFlg.equals("1")) {
                // 最新の検索条件を追加
                params.add(new Param2(
                        "chintai_karte_latest_joken",
                        StringUtils.defaultIfEmpty(karteCondition, "[]")
                ));
                params.add(new Param2(
                        "chintai_karte_latest_bukken",
                        StringUtils.defaultIfEmpty(karteProperty, "[]")
                ));
            }
        }

        // 住まいトップご相談物件情報
        for (String propertyCd : jukoTopPropertyCds) {
            n_2.f("dbc", propertyCd, params);
        }

        // spbc and otbc are each added only when non-empty.
        if (StringUtils.isNotEmpty(spbc)) {
            params.add(new Param2("spbc", spbc));
        }

        if (StringUtils.isNotEmpty(otbc)) {
            params.add(new Param2("otbc", otbc));
        }

        return params;
    }
}
