/*
 * A Consumer that turns each finish-screen property into a KrInquiryBannerRequestDto.HankyoData
 * and appends it to a list owned by the caller. Running it over a collection of properties fills
 * that list for the banner request.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import java.util.ArrayList;
import java.util.function.Consumer;

import jp.co.solnevan.android.suumo.kr.api.krinquirybanner.KrInquiryBannerRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryFinishParamDto;

public final class HankyoDataCollector implements Consumer {
    public final BuyInquiryFinishActivity activity;
    /**
     * Shared with the caller; accept adds to it in place and never clears it.
     */
    public final ArrayList<KrInquiryBannerRequestDto.HankyoData> hankyoDataList;

    @Override
    public final void accept(Object obj) {
        BuyInquiryFinishParamDto.Property property = (BuyInquiryFinishParamDto.Property) obj;
        ArrayList<KrInquiryBannerRequestDto.HankyoData> arrayList = this.hankyoDataList;
        BuyInquiryFinishActivity finishActivity = this.activity;
        String kaishaCd = property.kaishaCd;
        // Adds an entry only when kaishaCd, madoCd and propertyCd are all non-null; otherwise the
        // property is skipped. For example, three properties where one lacks madoCd produce two
        // entries.
        if (kaishaCd != null) {
            String madoCd = property.madoCd;
            if (madoCd != null) {
                String propertyCd = property.propertyCd;
                if (propertyCd != null) {
                    // Each entry takes the activity's consent flag as it stands when accept runs.
                    KrInquiryBannerRequestDto.HankyoData hankyoData = new KrInquiryBannerRequestDto.HankyoData(kaishaCd, madoCd, propertyCd, finishActivity.finishParam.isKarteConsent);
                    arrayList.add(hankyoData);
                    return;
                }
                return;
            }
            return;
        }
    }

    public HankyoDataCollector(BuyInquiryFinishActivity finishActivity, ArrayList arrayList) {
        this.activity = finishActivity;
        this.hankyoDataList = arrayList;
    }
}
