/*
 * Applies each accepted value to a target fixed at construction, with kind choosing the action.
 * Kinds 0 and 1 add the value as a "feature_pict" Param to a BeaconData, and kind 2 adds a
 * ready-made Param. Any other kind sets a MarkerOptions position from an item's coordinates.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.function.Consumer;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil;

public final class MultiTargetConsumer implements Consumer {

    public final int kind;
    public final Object target;

    public MultiTargetConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        // The target and the accepted value must match the casts of the chosen kind, or accept
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                int flag = BuyKrCurrentLocationMapActivity.defaultFlag;
                ((BeaconData) target).addParam(new Param("feature_pict", (String) o));
                break;
            case 1:
                int noValue = BuyPropertyListActivity.NO_VALUE;
                ((BeaconData) target).addParam(new Param("feature_pict", (String) o));
                break;
            case 2:
                ((BeaconData) target).addParam((Param) o);
                break;
            default:
                PropertyListResponseDto.Item item = (PropertyListResponseDto.Item) o;
                String[] mapTypeNames = BuyCurrentLocationMapActivity.mapTypeNames;
                ((MarkerOptions) target).position(GeoUtil.convertToLatLng(item.lt, item.lg));
        }
    }
}
