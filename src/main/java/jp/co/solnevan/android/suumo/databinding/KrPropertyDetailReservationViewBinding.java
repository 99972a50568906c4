/*
 * Declares a reservation section binding that exposes a calendar view, a progress container and an
 * image, all supplied by the subclass constructor. It has no data variables; the subclass adds the
 * annotation text view, which it fills from a string resource.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.ui.view.KrPropertyDetailReservationCalendarView;

public abstract class KrPropertyDetailReservationViewBinding extends ViewDataBinding {
    public final KrPropertyDetailReservationCalendarView calendarView;
    public final RelativeLayout progressContainer;
    public final ImageView reservationImage;

    public KrPropertyDetailReservationViewBinding(DataBindingComponent _bindingComponent, View _root, KrPropertyDetailReservationCalendarView calendarView, RelativeLayout progressContainer, ImageView reservationImage) {
        super(_bindingComponent, _root, 0);
        this.calendarView = calendarView;
        this.progressContainer = progressContainer;
        this.reservationImage = reservationImage;
    }

}
