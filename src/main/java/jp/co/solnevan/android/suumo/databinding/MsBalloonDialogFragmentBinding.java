/*
 * Holds the views of a balloon dialog (a title, a buttons view, a selectable image, text views, a
 * picture frame and a PictsView) and the click listener bound to it. The setter is abstract, which
 * leaves storing and rebinding to a subclass. There is no getter, so the listener is read from the
 * public field.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.legacy.ui.SelectableImageView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.fragment.dialog.BalloonDialogClickListener;

public abstract class MsBalloonDialogFragmentBinding extends ViewDataBinding {

    public final TextView titleView;

    public final ButtonsView buttonsView;

    public final SelectableImageView selectableImageView;

    public final TextView typeTextView;

    public final FrameLayout pictLayout;

    public final PictsView pictsView;

    public final TextView roomLayoutText;

    public final TextView occupiedAreaText;


    public BalloonDialogClickListener balloonListener;

    public MsBalloonDialogFragmentBinding(DataBindingComponent bindingComponent, View root, TextView titleView, ButtonsView buttonsView, SelectableImageView selectableImageView, TextView typeTextView, FrameLayout pictLayout, PictsView pictsView, TextView roomLayoutText, TextView occupiedAreaText) {
        // The 0 means no observable fields are watched, so the views change only when
        // setBalloonListener runs.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.buttonsView = buttonsView;
        this.selectableImageView = selectableImageView;
        this.typeTextView = typeTextView;
        this.pictLayout = pictLayout;
        this.pictsView = pictsView;
        this.roomLayoutText = roomLayoutText;
        this.occupiedAreaText = occupiedAreaText;
    }

    public abstract void setBalloonListener(View.OnClickListener balloonListener);
}
