/*
 * Abstract binding for the title layout. It exposes the root FrameLayout and stores a background
 * resource id, a typeface and a text, with abstract setters and with getters for the typeface and
 * text only.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPremiumSheetViewTitleBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    /**
     * Background resource id set by the Impl's setBackgroundColorId; it has no getter.
     */
    public int index;
    
    public Typeface mTypeface;

    public String mText;

    public MsPremiumSheetViewTitleBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout frameLayout) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
    }

    public abstract void setTypeface(Typeface typeface);

    public abstract void setText(String text);
    
    public abstract void setBackgroundColorId(int BackgroundColorId);

    public Typeface getTypeface() {
        return mTypeface;
    }

    public String getText() {
        return mText;
    }
}
