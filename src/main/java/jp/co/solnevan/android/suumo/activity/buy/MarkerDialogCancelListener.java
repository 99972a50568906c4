/*
 * Puts a map marker back to the normal pin icon when the dialog opened for it is cancelled,
 * undoing the pressed icon that the marker click handler set.
 */
package jp.co.solnevan.android.suumo.activity.buy;

import android.content.DialogInterface;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import jp.co.solnevan.android.suumo.R;

public final class MarkerDialogCancelListener implements DialogInterface.OnCancelListener{
    public final Marker marker;

    public MarkerDialogCancelListener(Marker marker){
        this.marker = marker;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // マーカーを通常のピンに戻す
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_activity_buy_current_propertylist_pin_normal));
    }
}
