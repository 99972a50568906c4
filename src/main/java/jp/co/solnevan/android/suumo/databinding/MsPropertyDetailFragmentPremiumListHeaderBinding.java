/*
 * Abstract binding base exposing a single LinearLayout from its layout; the reference is final and
 * set only in the constructor.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailFragmentPremiumListHeaderBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;

    public MsPropertyDetailFragmentPremiumListHeaderBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout) {
        // Zero means ViewDataBinding watches no observable fields for this binding.
        super(dataBindingComponent, view, 0);
        this.linearLayout = linearLayout;
    }
}
