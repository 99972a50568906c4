/*
 * Base of a premium sheet action item binding that exposes its head, balloon, body, image,
 * buttons, model room and quick visit views as public final fields, plus two variables: a click
 * listener model and an int index. The subclass implements setModel and setIndex to store them and
 * rebind the views that depend on them.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetQuickVisitInfoView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.ViewClickListener;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView;

public abstract class MsPremiumSheetViewActionBinding extends ViewDataBinding {

    public final MsButtonsView actionButtonsView;
    public final LinearLayout balloonLayout;
    public final LinearLayout bodyLayout;
    public final TextView bodyTextView;
    public final View headSpaceView;
    public final TextView headTextView;
    public final CardView imageCardView;
    public final ImageView imageView;
    public final LinearLayout modelRoomLayout;
    public final View modelRoomSpaceView;
    public final MsPremiumSheetQuickVisitInfoView quickVisitInfoView;

    /**
     * Stored through setModel; the subclass passes it to the adapter as the click listener for the
     * model room layout.
     */
    public ViewClickListener mModel;
    /**
     * Stored through setIndex; the subclass passes it to the adapter's setBackgroundRes together
     * with the head layout.
     */
    public int mIndex;

    public MsPremiumSheetViewActionBinding(DataBindingComponent dataBindingComponent, View root,  LinearLayout headLayout, MsButtonsView actionButtonsView, LinearLayout balloonLayout, LinearLayout bodyLayout, TextView bodyTextView, View headSpaceView, TextView headTextView, CardView imageCardView, ImageView imageView, LinearLayout modelRoomLayout, View modelRoomSpaceView, MsPremiumSheetQuickVisitInfoView quickVisitInfoView  ) {
        super(dataBindingComponent, root, 0);
        this.headLayout = headLayout;
        this.actionButtonsView = actionButtonsView;
        this.balloonLayout = balloonLayout;
        this.bodyLayout = bodyLayout;
        this.bodyTextView = bodyTextView;
        this.headSpaceView = headSpaceView;
        this.headTextView = headTextView;
        this.imageCardView = imageCardView;
        this.imageView = imageView;
        this.modelRoomLayout = modelRoomLayout;
        this.modelRoomSpaceView = modelRoomSpaceView;
        this.quickVisitInfoView = quickVisitInfoView;
    }
    public abstract void setModel(ViewClickListener model);

    /**
     * Declared after the constructor but still assigned once in it, which Java allows for a final
     * field placed anywhere in the class body.
     */
    public final LinearLayout headLayout;

    public abstract void setIndex(int index);
}
