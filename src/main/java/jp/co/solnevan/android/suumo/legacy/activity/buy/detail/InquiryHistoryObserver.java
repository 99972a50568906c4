/*
 * Observes integer values and acts on BuyInquiryConfirmActivity. Value 0 records every property in
 * the activity's param in the inquiry history and then shows a short toast. Value 1 sets
 * uuidOverride to a fixed literal and shows it in a toast. Any other value does nothing.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryConfirmParamDto;
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil;

public final class InquiryHistoryObserver implements Observer {
    public final BuyInquiryConfirmActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Integer it = (Integer) obj;
        BuyInquiryConfirmActivity confirmActivity = this.activity;
        int intValue = it.intValue();
        if (intValue == 0) {
            // Makes one history call per property, using its type and code and the application
            // context.
            for (BuyInquiryConfirmParamDto.Property property : confirmActivity.param.properties) {
                InquiryHistoryUtil.recordInquiryHistory(confirmActivity.getApplicationContext(), property.propertyType, property.propertyCd);
            }
            Toast.makeText(confirmActivity, "資料請求対象物件を反響履歴に登録しました。", 0).show();
        } else if (intValue == 1) {
            confirmActivity.uuidOverride = "XXXXXXXX-XXXX-XXXX-XXXX-XUUIDFORTEST";
            Toast.makeText(confirmActivity, "不正反響テスト用UUIDをセットしました。: " + confirmActivity.uuidOverride, 0).show();
        }
    }

    public InquiryHistoryObserver(BuyInquiryConfirmActivity buyInquiryConfirmActivity) {
        this.activity = buyInquiryConfirmActivity;
    }
}
