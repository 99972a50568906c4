/*
 * Base binding for a page item layout that exposes a photo frame and a photo view. It passes zero
 * as the local field count, so it watches no fields and only holds the two view references.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public abstract class IxmeNexPageItemBinding extends ViewDataBinding {

    public final PhotoFrameLayout photoFrame;
    public final PhotoView photoView;

    public IxmeNexPageItemBinding(DataBindingComponent _bindingComponent, View _root, PhotoFrameLayout photoFrame, PhotoView photoView) {
        super(_bindingComponent, _root, 0);
        this.photoFrame = photoFrame;
        this.photoView = photoView;
    }
}
