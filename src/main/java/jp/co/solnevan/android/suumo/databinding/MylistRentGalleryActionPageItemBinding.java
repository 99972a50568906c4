/*
 * Declares the listener fields and setters that the gallery's action page item binds. The subclass
 * stores each setter's argument in the matching field and rebinds. The frame and root setters take
 * the general View.OnClickListener, while the photo and vacancy setters take the concrete gallery
 * listener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistRentGalleryClickListener;

public abstract class MylistRentGalleryActionPageItemBinding extends ViewDataBinding {
    // bind variables
    public MylistRentGalleryClickListener vacancyListener;
    public MylistRentGalleryClickListener rootListener;
    public MylistRentGalleryClickListener photoListener;
    public MylistRentGalleryClickListener frameListener;

    /**
     * The implementation casts this argument to MylistRentGalleryClickListener, so other
     * listener types throw.
     */
    public abstract void setFrameClickListener(View.OnClickListener FrameClickListener);

    /**
     * As with the frame setter, the implementation casts this argument to
     * MylistRentGalleryClickListener, so any other listener type throws ClassCastException.
     */
    public abstract void setRootClickListener(View.OnClickListener RootClickListener);

    public abstract void setPhotoListener(MylistRentGalleryClickListener PhotoListener);

    public abstract void setVacancyListener(MylistRentGalleryClickListener VacancyListener);

    public MylistRentGalleryActionPageItemBinding(Object bindingComponent, View root_,
            int localFieldCount ) {
        super(bindingComponent, root_, localFieldCount);
    }
}
