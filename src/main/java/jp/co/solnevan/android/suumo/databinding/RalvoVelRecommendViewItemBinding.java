/*
 * Abstract binding for one recommendation card that holds the card's fourteen views and listener
 * fields for room, station, area, detail, check, item and premium-sheet actions. The
 * implementation fills most of those fields through the six abstract setters, and the getters read
 * them back unchanged.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendCheckedChangeListener;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendClickListener;

public abstract class RalvoVelRecommendViewItemBinding extends ViewDataBinding {
    /**
     * No setter or getter for this field appears in this class. It is public, so anything holding
     * the binding can read or write it.
     */
    public ViewClickListener mPremiumSheetView;
    public RalvoVelRecommendCheckedChangeListener mItemHandler;
    /**
     * Room, station, detail and area share one listener type, so swapping two of them still
     * compiles; keep each setter wired to its own field.
     */
    public RalvoVelRecommendClickListener mRoomHandler;
    public RalvoVelRecommendClickListener mStationHandler;
    public RalvoVelRecommendClickListener mDetailClickListener;
    public RalvoVelRecommendClickListener mAreaHandler;
    public ViewClickListener mCheckClickListener;
    public final TextView addressView;
    public final TextView areaView;
    public final TextView distanceView;
    public final TextView dateView;
    public final CheckBox checkBox;
    public final Button detailButton;
    public final PictView pictView;
    public final TextView floorPlanView;
    public final LinearLayout stationlayout;
    public final TextView priceView;
    public final ImageView saleImageView;
    public final TextView stationView;
    public final TextView statusView;
    public final TextView titleView;

    public RalvoVelRecommendViewItemBinding(DataBindingComponent bindingComponent, View root,
        TextView addressView, TextView areaView, TextView distanceView, TextView dateView,
        CheckBox checkBox, Button detailButton, PictView pictView, TextView floorPlanView,
        LinearLayout stationlayout, TextView priceView, ImageView saleImageView, TextView stationView,
        TextView statusView, TextView titleView) {
        // Zero local fields, because the card observes no observable objects, only views and
        // listeners.
        super(bindingComponent, root, 0);
        this.addressView = addressView;
        this.areaView = areaView;
        this.distanceView = distanceView;
        this.dateView = dateView;
        this.checkBox = checkBox;
        this.detailButton = detailButton;
        this.pictView = pictView;
        this.floorPlanView = floorPlanView;
        this.stationlayout = stationlayout;
        this.priceView = priceView;
        this.saleImageView = saleImageView;
        this.stationView = stationView;
        this.statusView = statusView;
        this.titleView = titleView;
    }
    public abstract void setRoomHandler(RalvoVelRecommendClickListener roomHandler);
    public abstract void setItemHandler(RalvoVelRecommendCheckedChangeListener itemHandler);
    /**
     * Accepts any View.OnClickListener although mDetailClickListener has a narrower type; how such
     * an argument is stored is left to the implementation.
     */
    public abstract void setDetailClickListener(View.OnClickListener detailClickListener);
    public abstract void setCheckClickListener(View.OnClickListener checkClickListener);
    public abstract void setStationHandler(RalvoVelRecommendClickListener stationHandler);
    public abstract void setAreaHandler(RalvoVelRecommendClickListener areaHandler);

    public RalvoVelRecommendClickListener getRoomHandler() {
        return mRoomHandler;
    }

    public RalvoVelRecommendCheckedChangeListener getItemHandler() {
        return mItemHandler;
    }

    /**
     * Returning the field as View.OnClickListener compiles only because
     * RalvoVelRecommendClickListener is assignable to that type.
     */
    public View.OnClickListener getDetailClickListener() {
        return mDetailClickListener;
    }

    /**
     * In the same way, ViewClickListener must be assignable to View.OnClickListener for this
     * getter to compile.
     */
    public View.OnClickListener getCheckClickListener() {
        return mCheckClickListener;
    }

    public RalvoVelRecommendClickListener getStationHandler() {
        return mStationHandler;
    }

    public RalvoVelRecommendClickListener getAreaHandler() {
        return mAreaHandler;
    }
}
