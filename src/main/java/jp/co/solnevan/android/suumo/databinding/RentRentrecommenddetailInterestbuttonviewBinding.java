/*
 * Abstract binding for one layout with a visibility flag and a click listener, both written
 * through setters that the subclass implements.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailClickListener;

public abstract class RentRentrecommenddetailInterestbuttonviewBinding extends ViewDataBinding {
    public RentRecommendDetailClickListener mClickListener;
    public Boolean mVisible;
    public RentRentrecommenddetailInterestbuttonviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setVisible(Boolean visible);
    /**
     * This setter accepts any View.OnClickListener, but mClickListener is typed
     * RentRecommendDetailClickListener, so the implementation casts the argument.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
