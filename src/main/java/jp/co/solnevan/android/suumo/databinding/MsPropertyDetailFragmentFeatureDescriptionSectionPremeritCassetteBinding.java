/*
 * Declares the premerit cassette binding, which holds one CardView field and observes no local
 * fields, as the 0 passed to ViewDataBinding shows; the description section binding keeps an
 * instance of it as its included layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBinding extends ViewDataBinding {
    public MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBinding(final DataBindingComponent bindingComponent, final View root, final CardView cassetteCard) {
        super(bindingComponent, root, 0);
        this.cassetteCard=cassetteCard;
    }

    public final CardView cassetteCard;

}
