/*
 * Base of an advertising item binding that holds one int index, set through the subclass's
 * setIndex, and no view fields; the constructor forwards the component, the root and the local
 * field count unchanged.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPremiumSheetViewAdvertisingBinding extends ViewDataBinding {

    public int mIndex;

    public abstract void setIndex(int index);

    public MsPremiumSheetViewAdvertisingBinding(Object _bindingComponent, View _root, int localFieldCount  ) {
        super(_bindingComponent, _root, localFieldCount);
    }
}
