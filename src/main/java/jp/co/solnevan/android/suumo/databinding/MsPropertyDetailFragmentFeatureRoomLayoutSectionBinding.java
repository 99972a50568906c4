/*
 * Declares the room layout section binding: three view fields plus one bindable variable,
 * roomLayout, a FeatureClickListener. The subclass's setRoomLayout stores the listener here and
 * schedules a rebind that applies it to roomLayoutTextView.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.FeatureClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView;

public abstract class MsPropertyDetailFragmentFeatureRoomLayoutSectionBinding extends ViewDataBinding {
    public MsPropertyDetailFragmentFeatureRoomLayoutSectionBinding(final DataBindingComponent bindingComponent, final View root, final TextView roomLayoutTextView, final MsRoomLayoutsView roomLayoutsView, final LinearLayout visitLayout) {
        super(bindingComponent, root, 0);
        this.roomLayoutTextView=roomLayoutTextView;
        this.roomLayoutsView=roomLayoutsView;
        this.visitLayout=visitLayout;
    }

    /**
     * Callers set the listener through this rather than the public field, since only the setter
     * marks the binding dirty and requests a rebind.
     */
    public abstract void setRoomLayout(FeatureClickListener featureClickListener);
    public final TextView roomLayoutTextView;
    public final LinearLayout visitLayout;
    public final MsRoomLayoutsView roomLayoutsView;
    public FeatureClickListener roomLayout;

}
