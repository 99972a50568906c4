/*
 * Declares the binding for one action page of the property-list gallery: a name text view, a
 * detail text view, four click-listener variables and an action item of the activity's
 * ActionItemVariable type. Every setter is abstract, while each getter returns its m-prefixed
 * field directly. A subclass setter must therefore write that field for the matching getter to
 * return the new value.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity;

public abstract class MsPropertyListGalleryActionPageItemBinding extends ViewDataBinding {

    public final TextView nameTextView;

    public final TextView detailTextView;

    /**
     * Four separate listener slots; which views they attach to is left to the implementing
     * subclass.
     */
    public View.OnClickListener mFirstClickListener;
    public View.OnClickListener mSecondClickListener;
    public View.OnClickListener mThirdClickListener;
    public View.OnClickListener mFourthClickListener;
    public MsPropertyListGalleryActivity.ActionItemVariable mActionItem;

    public MsPropertyListGalleryActionPageItemBinding(DataBindingComponent _bindingComponent, View _root,
        TextView nameTextView, TextView detailTextView) {
        // Zero observed fields are registered, so changes made inside the action item object
        // itself are not watched by this binding; only the setters can report new values.
        super(_bindingComponent, _root, 0);
        this.nameTextView = nameTextView;
        this.detailTextView = detailTextView;
    }

    /**
     * The gallery activity passes its MsPropertyListGalleryClickListener instances.
     */
    public abstract void setFirstClickListener(View.OnClickListener FirstClickListener);

    public abstract void setSecondClickListener(View.OnClickListener SecondClickListener);

    public abstract void setThirdClickListener(View.OnClickListener ThirdClickListener);

    public abstract void setFourthClickListener(View.OnClickListener FourthClickListener);

    public abstract void setActionItem(MsPropertyListGalleryActivity.ActionItemVariable ActionItem);

    public View.OnClickListener getFirstClickListener() {
        return mFirstClickListener;
    }

    public View.OnClickListener getSecondClickListener() {
        return mSecondClickListener;
    }

    public View.OnClickListener getThirdClickListener() {
        return mThirdClickListener;
    }

    public View.OnClickListener getFourthClickListener() {
        return mFourthClickListener;
    }

    public MsPropertyListGalleryActivity.ActionItemVariable getActionItem() {
        return mActionItem;
    }
}
