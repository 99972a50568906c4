package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistRentGalleryActionClickListener;

/**
 * Abstract base for the rent gallery action page. The four listener fields are filled only by the
 * setters in the implementation.
 */
public abstract class MylistRentGalleryActionPageItemBinding extends ViewDataBinding {
    // bind variables
    public MylistRentGalleryActionClickListener vacancyListener;
    public MylistRentGalleryActionClickListener rootListener;
    public MylistRentGalleryActionClickListener photoListener;
    public MylistRentGalleryActionClickListener frameListener;

    /**
     * The implementation casts this argument to MylistRentGalleryActionClickListener, so other
     * listener types throw.
     */
    public abstract void setFrameClickListener(View.OnClickListener FrameClickListener);

    public abstract void setRootClickListener(View.OnClickListener RootClickListener);

    public abstract void setPhotoListener(MylistRentGalleryActionClickListener PhotoListener);

    public abstract void setVacancyListener(MylistRentGalleryActionClickListener VacancyListener);

    /**
     * localFieldCount is passed through unchanged. The implementation passes 0.
     */
    public MylistRentGalleryActionPageItemBinding(Object bindingComponent, View root_,
            int localFieldCount ) {
        super(bindingComponent, root_, localFieldCount);
    }
}
