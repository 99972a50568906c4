/*
 * Base binding for a panorama entry view, holding its aspect image, a top border and five text
 * views for type, room layout, occupied area, location and note. Its one variable is a
 * ClickDispatcher, which the implementation attaches to an inner frame layout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher;

import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;

public abstract class MsPanoramasViewBinding extends ViewDataBinding {

    public final AspectImageView imageView;
    public final TextView locationTextView;
    public final TextView noteTextView;
    public final TextView occupiedAreaTextView;
    public final TextView roomLayoutTextView;
    public final View topBorderView;
    public final TextView typeTextView;

    /**
     * Set only through setClickListener, and null until then.
     */
    public ClickDispatcher clickListener;

    public MsPanoramasViewBinding(DataBindingComponent bindingComponent, View root, AspectImageView imageView, TextView locationTextView, TextView noteTextView, TextView occupiedAreaTextView, TextView roomLayoutTextView, View topBorderView, TextView typeTextView) {
        super(bindingComponent, root, 0);

        this.imageView = imageView;
        this.locationTextView = locationTextView;
        this.noteTextView = noteTextView;
        this.occupiedAreaTextView = occupiedAreaTextView;
        this.roomLayoutTextView = roomLayoutTextView;
        this.topBorderView = topBorderView;
        this.typeTextView = typeTextView;
    }

    /**
     * Accepts any OnClickListener, but the implementation casts it to ClickDispatcher.
     */
    public abstract void setClickListener(View.OnClickListener listener);

}
