/*
 * Abstract binding for a column-head layout that stores a typeface, a text and an integer color
 * resource id; the setters are abstract, and the getters return the stored fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPremiumSheetViewColumnHeadBinding extends ViewDataBinding {

    public Typeface mTypeface;

    public abstract void setBackgroundColorId(int BackgroundColorId);
    
    public abstract void setTypeface(Typeface typeface);

    public String mText;
    
    /**
     * Written by the Impl's setBackgroundColorId; no getter exposes it.
     */
    public int index;

    public abstract void setText(String text);

    public MsPremiumSheetViewColumnHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public String getText() {
        return mText;
    }
}
