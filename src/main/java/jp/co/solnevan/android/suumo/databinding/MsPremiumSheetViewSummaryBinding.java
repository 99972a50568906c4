/*
 * Abstract binding for the summary layout that exposes three TextViews and stores a typeface and
 * two color resource ids; the setters for these values are abstract.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPremiumSheetViewSummaryBinding extends ViewDataBinding {

    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    public Typeface mTypeface;
    
    /**
     * Background resource id, written by the Impl's setBackgroundColorId and applied to the root
     * layout.
     */
    public int index;

    /**
     * Card color resource id, written by the Impl's setCardBackgroundColorId and resolved with
     * Context.getColor before use.
     */
    public int mIndex;

    public MsPremiumSheetViewSummaryBinding(DataBindingComponent _bindingComponent, View _root, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(_bindingComponent, _root, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }
    
    public abstract void setBackgroundColorId(int BackgroundColorId);
    
    public abstract void setCardBackgroundColorId(int CardBackgroundColorId);
    
    public abstract void setTypeface(Typeface typeface);

    public Typeface getTypeface() {
        return mTypeface;
    }
}
