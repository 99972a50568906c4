/*
 * Kotlin no-argument function bound to a property-detail view model, whose result depends on kind.
 * Kind 0 builds an identifier from the detail response's projectCd, the current time and the
 * beacon user UUID, using empty strings for missing parts. Any other kind maps the buy parameter's
 * type to a remote-config key and returns that key paired with its remote value, or null for
 * unlisted types. View model state is read when invoke runs, not when the function is created.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType;
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

/*
 * kind 0: 物件コード・日時・ビーコンのユーザーUUIDを連結した文字列を返す
 * それ以外: 物件種別ごとのリモート設定のキーと値の組を返す
 */
public final class KrPropertyDetailFunction implements Function0 {
    public final int kind;
    public final KrPropertyDetailViewModel viewModel;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String projectCd;
        String uuid;
        String key;
        switch (this.kind) {
            case 0:
                KrDetailResponseDto detailResponse = this.viewModel.detailResponse;
                // A missing response or a missing projectCd leaves an empty prefix, so the string
                // then starts with an underscore.
                if (detailResponse == null || (projectCd = detailResponse.projectCd) == null) {
                    projectCd = "";
                }
                // The timestamp is taken to the second in device time, so a call at 09:05:07 ends
                // the time part with 090507.
                String format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(new Date());
                BeaconUserDataDto userData = BeaconManagerX.getUserData(this.viewModel.beaconRepository.context);
                if (userData == null || (uuid = userData.beaconUserUuid) == null) {
                    uuid = "";
                }
                // With projectCd P1 and uuid u, the result is P1_ followed by the 14-digit time,
                // an underscore and u.
                return projectCd + "_" + format + "_" + uuid;
            default:
                KrPropertyDetailViewModel detailViewModel = this.viewModel;
                // The param DTO is cast to the buy variant, so any other type throws
                // ClassCastException.
                String type = ((BuyDetailParamDto) detailViewModel.getParamDto()).type;
                PropertyType propertyType = PropertyType.Companion.fromCode(type);
                // Switching on a null enum throws NullPointerException, so this relies on fromCode
                // returning a constant for the type.
                switch (propertyType) {
                    case UsedMansion:
                        key = "ANDROID_AKRDT01_LOGIC_EH_UM";
                        break;
                    case NewHouse:
                        key = "ANDROID_AKRDT01_LOGIC_EH_NH";
                        break;
                    case UsedHouse:
                        key = "ANDROID_AKRDT01_LOGIC_EH_UH";
                        break;
                    case Land:
                        key = "ANDROID_AKRDT01_LOGIC_EH_LA";
                        break;
                    default:
                        // Property types other than these four get null instead of a pair.
                        return null;
                }
                // TuplesKt.to builds a kotlin Pair of the key and the value fetched from remote
                // config at call time.
                return TuplesKt.to(key, RemoteConfig.getRemoteString(key));
        }
    }

    public KrPropertyDetailFunction(KrPropertyDetailViewModel krPropertyDetailViewModel, int i) {
        this.kind = i;
        this.viewModel = krPropertyDetailViewModel;
    }
}
