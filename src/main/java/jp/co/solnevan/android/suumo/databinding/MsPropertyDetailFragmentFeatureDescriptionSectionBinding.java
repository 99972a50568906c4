/*
 * Declares the view fields of the feature description section, which
 * MsPropertyDetailFragmentFeatureDescriptionSectionBindingImpl extends; the constructor passes the
 * component and root to ViewDataBinding and stores each remaining argument in its matching final
 * field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;

public abstract class MsPropertyDetailFragmentFeatureDescriptionSectionBinding extends ViewDataBinding {
    public MsPropertyDetailFragmentFeatureDescriptionSectionBinding(final DataBindingComponent bindingComponent, final View root, final Button button, final TextView completionTextView, final TextView h3TitleTextView, final DgMsInfoTable infoTable, final TextView mainCatchTextView, final Space mainCatchTopSpace, final LinearLayout mapView, final TextView noteTextView, final MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBinding premeritCassette, final Space spaceButton, final Space spaceCompletion) {
        // The 1 reserves one observed local field slot, and the implementation's onFieldChange
        // treats local field 0 as the premerit cassette binding.
        super(bindingComponent, root, 1);
        // The fields are final, so the views stay fixed for the life of the binding.
        this.button=button;
        this.completionTextView=completionTextView;
        this.h3TitleTextView=h3TitleTextView;
        this.infoTable=infoTable;
        this.mainCatchTextView=mainCatchTextView;
        this.mainCatchTopSpace=mainCatchTopSpace;
        this.mapView=mapView;
        this.noteTextView=noteTextView;
        this.premeritCassette=premeritCassette;
        this.spaceButton=spaceButton;
        this.spaceCompletion=spaceCompletion;
    }

    public final Button button;
    public final TextView completionTextView;
    public final Space spaceCompletion;
    public final Space spaceButton;
    public final LinearLayout mapView;
    public final Space mainCatchTopSpace;
    public final TextView mainCatchTextView;
    public final TextView noteTextView;
    public final DgMsInfoTable infoTable;
    public final TextView h3TitleTextView;
    /**
     * Holds the binding of the included premerit cassette layout, not a view; the subclass
     * invalidates it, checks it for pending work and runs its bindings from its own
     * executeBindings.
     */
    public final MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBinding premeritCassette;

}
