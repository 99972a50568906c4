/*
 * Declares an action item and three click listeners for a photo action layout. The abstract
 * setters take View.OnClickListener, and getters return the item and the first and second
 * listeners; none is given for the action item listener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.adapter.VerticalPhotoClickListener;

public abstract class VerticalPhotoActionBinding extends ViewDataBinding {

    /**
     * The getters return these fields as View.OnClickListener, which compiles only because
     * VerticalPhotoClickListener is a subtype of it.
     */
    public VerticalPhotoClickListener mActionItemListener;
    public VerticalPhotoActivity.ActionItemVariable mActionItem;
    public VerticalPhotoClickListener mFirstClickListener;
    public VerticalPhotoClickListener mSecondClickListener;

    public abstract void setActionItem(VerticalPhotoActivity.ActionItemVariable actionItem);

    public abstract void setActionItemListener(View.OnClickListener actionItemListener);

    public abstract void setFirstClickListener(View.OnClickListener firstClickListener);

    public abstract void setSecondClickListener(View.OnClickListener secondClickListener);

    public VerticalPhotoActionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public VerticalPhotoActivity.ActionItemVariable getActionItem() {
        return mActionItem;
    }

    public View.OnClickListener getFirstClickListener() {
        return mFirstClickListener;
    }

    public View.OnClickListener getSecondClickListener() {
        return mSecondClickListener;
    }
}
