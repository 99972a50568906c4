/*
 * Declares the binding for one tag item; subclasses implement the two setters, which keep the last
 * tag text and selected value in the public fields.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class KrPropertyDetailRecommendTagItemBinding extends ViewDataBinding {

    public String mTagText;

    public Boolean mSelected;

    public KrPropertyDetailRecommendTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSelected(Boolean selected);

    public abstract void setTagText(String tagText);
}
