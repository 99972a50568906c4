/*
 * Declares the schedule section binding, which exposes a quick-visit frame, its
 * DgMsQuickVisitInfoView and an action layout, with no observed local fields. The constructor
 * stores each view in a final field, so the views stay fixed for the binding's life.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView;

public abstract class MsPropertyDetailFragmentFeatureScheduleSectionBinding extends ViewDataBinding {
    public MsPropertyDetailFragmentFeatureScheduleSectionBinding(final DataBindingComponent bindingComponent, final View root, final FrameLayout quickVisitLayout, final DgMsQuickVisitInfoView quickVisitInfoView, final LinearLayout actionLayout) {
        // The 0 means no local field of this layout is watched for changes.
        super(bindingComponent, root, 0);
        this.quickVisitLayout=quickVisitLayout;
        this.quickVisitInfoView=quickVisitInfoView;
        this.actionLayout=actionLayout;
    }

    public final FrameLayout quickVisitLayout;
    public final LinearLayout actionLayout;
    public final DgMsQuickVisitInfoView quickVisitInfoView;

}
