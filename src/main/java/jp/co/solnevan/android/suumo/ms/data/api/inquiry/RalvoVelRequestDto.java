/*
 * Collects a condominium document request's form input and, through toParam, turns it into the
 * parameter list sent to the inquiry API. setContext must be called before toParam, because the
 * att key is built from a string resource read through that context. Parameters come in a fixed
 * order: a constant partner code, one siryo_fu_cd per inquiry code, the key and its timestamp,
 * contact-preference flags, name, address, split phone number, and the optional wishes on budget,
 * layout and floor area.
 */
package jp.co.solnevan.android.suumo.ms.data.api.inquiry;

import android.content.Context;
import android.text.TextUtils;

import com.salesforce.marketingcloud.SharedHelpers;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.RequestDto;
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

import org.apache.commons.lang3.StringUtils;

import calvizo.core.util.StringUtil;

/**
 * マンション資料請求APIのRequestDTO
 */
public class RalvoVelRequestDto implements RequestDto {

    public String uuId;

    public String customerId;

    public String requestNo;
    public String zip;
    public String prefectureCd;
    public String cityCd;
    public String address;
    public String nameSei;
    public String nameMei;
    public String nameKanaSei;
    public String nameKanaMei;
    public String mail;
    public String tel;
    /**
     * Each entry becomes one siryo_fu_cd parameter, and the list size is sent as bukken_num. The
     * list starts empty, so with no codes bukken_num is "0".
     */
    public List<String> inquiryCds = new ArrayList<String>();
    public String deviceId;
    public int fromKbn;

    /**
     * These three stay null unless set, and toParam sends each one only when it is non-empty.
     */
    public String budget = null;
    public List<String> roomLayouts = null;
    public String buildingArea = null;

    /**
     * コンテキスト
     */
    private Context mContext;

    /**
     * コンテキストを設定する
     *
     * @param context コンテキスト
     */
    public void setContext(Context context) {
        // Must run before toParam; while mContext is unset, toParam dereferences null when it
        // reads R.string.inquiry_key.
        this.mContext = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ApiTask.Param> toParam() {

        final ArrayList<ApiTask.Param> ret = new ArrayList<>();

        SharedHelpers.addRequestParam("teikei_cd", "suumo_smp", ret);
        for (String inquiryCd : inquiryCds) {
            SharedHelpers.addRequestParam("siryo_fu_cd", inquiryCd, ret);
        }
        ret.add(new ApiTask.Param("request_no", requestNo));
        ret.add(new ApiTask.Param("bukken_num", String.valueOf(inquiryCds.size())));
        ret.add(new ApiTask.Param("terminal_id", deviceId));
        ret.add(new ApiTask.Param("fmt", "1"));
        // One timestamp in seconds feeds both the att key and the stmp parameter, so the two refer
        // to the same instant. Reading the clock twice could make them differ by a second.
        long aCurTime = APIKeyGenerateUtil.currentTimeSeconds();
        ret.add(new ApiTask.Param("att", APIKeyGenerateUtil.createApiKey(
                aCurTime,
                mContext.getResources().getString(R.string.inquiry_key)
        )));
        ret.add(new ApiTask.Param("stmp", String.valueOf(aCurTime)));
        // 希望連絡先（home tel） デフォルトで「1」固定
        ret.add(new ApiTask.Param("kibou_ren", "1"));
        // With tel set, the list carries kibou_ren values 1, 2 and 4; without tel, only 1 and 4.
        if (!TextUtils.isEmpty(tel)) {
            // 希望連絡先（tel）
            SharedHelpers.addRequestParam("kibou_ren", "2", ret);
        }
        // 希望連絡先（メール(PC)） デフォルトで「4」固定
        SharedHelpers.addRequestParam("kibou_ren", "4", ret);
        // uuId uses a blank check, so a value of only spaces is left out. The optional strings
        // below are only checked for emptiness.
        if (StringUtil.isNotBlank(uuId)) {
            ret.add(new ApiTask.Param("uu_id", uuId));
        }
        if (!TextUtils.isEmpty(customerId)) {
            ret.add(new ApiTask.Param("cus_user_id", customerId));
        }
        if (!TextUtils.isEmpty(nameSei)) ret.add(new ApiTask.Param(
                "sei",
                nameSei
        ));
        if (!TextUtils.isEmpty(nameMei)) ret.add(new ApiTask.Param(
                "mei",
                nameMei
        ));
        if (!TextUtils.isEmpty(nameKanaSei)) ret.add(new ApiTask.Param(
                "sei_kana",
                nameKanaSei
        ));
        if (!TextUtils.isEmpty(nameKanaMei)) ret.add(new ApiTask.Param(
                "mei_kana",
                nameKanaMei
        ));
        // zip is split at fixed positions and needs at least seven characters. For example,
        // "1234567" gives zip1 "123" and zip2 "4567"; anything after the seventh character is
        // dropped.
        if (!TextUtils.isEmpty(zip)) {
            ret.add(new ApiTask.Param(
                    "zip1",
                    zip.substring(0, 3)
            ));
            ret.add(new ApiTask.Param(
                    "zip2",
                    zip.substring(3, 7)
            ));
        }
        // tf and sc are always added, even when the codes are null.
        ret.add(new ApiTask.Param("tf", prefectureCd));
        ret.add(new ApiTask.Param("sc", cityCd));
        if (!TextUtils.isEmpty(address)) ret.add(new ApiTask.Param(
                "jusho1",
                address
        ));
        if (!TextUtils.isEmpty(tel)) {
            // Ten-digit numbers starting 03 or 06 are split 2-4-4, so 0312345678 gives 03, 1234,
            // 5678. Anything else is split 3-4-rest, so 09012345678 gives 090, 1234, 5678. That
            // branch needs at least seven characters.
            String telPrefix = tel.substring(0, 2);
            if (tel.length() == 10 && ("03".equals(telPrefix) || "06".equals(telPrefix))) {
                ret.add(new ApiTask.Param(
                        "tel1",
                        tel.substring(0, 2)
                ));
                ret.add(new ApiTask.Param(
                        "tel2",
                        tel.substring(2, 6)
                ));
                ret.add(new ApiTask.Param(
                        "tel3",
                        tel.substring(6, 10)
                ));
            } else {
                ret.add(new ApiTask.Param(
                        "tel1",
                        tel.substring(0, 3)
                ));
                ret.add(new ApiTask.Param(
                        "tel2",
                        tel.substring(3, 7)
                ));
                ret.add(new ApiTask.Param(
                        "tel3",
                        tel.substring(7)
                ));
            }
        }
        // email and senimoto_shu_kbn are sent unconditionally, unlike the name fields.
        ret.add(new ApiTask.Param("email", mail));
        ret.add(new ApiTask.Param(
                "senimoto_shu_kbn",
                String.valueOf(fromKbn)
        ));
        if (StringUtils.isNotEmpty(budget)) {
            ret.add(new ApiTask.Param("ms_kibo_gaku", budget));
        }
        if (ArrayUtil.isNotEmpty(roomLayouts)) {
            for (String layout : roomLayouts) {
                // Each layout string is itself the parameter name, with value "1". So a list
                // holding layoutA and layoutB adds layoutA=1 and layoutB=1.
                SharedHelpers.addRequestParam(layout, "1", ret);
            }
        }
        if (StringUtils.isNotEmpty(buildingArea)) {
            ret.add(new ApiTask.Param("ms_kibo_senyu_menseki", buildingArea));
        }

        return ret;
    }
}
