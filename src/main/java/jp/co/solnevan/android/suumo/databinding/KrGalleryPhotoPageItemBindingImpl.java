/*
 * Applies one click listener to the photo page's rootLayout using a two-bit dirty scheme.
 * setItemClickListener stores the listener, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits under the lock and calls setOnClickListener when 0x1 or the invalidate
 * bit 0x2 is set.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout;

import uk.co.senab.photoview.PhotoView;

public class KrGalleryPhotoPageItemBindingImpl extends KrGalleryPhotoPageItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 2 to 7; slot 0 is the root frame and slot 1 the tagged
        // rootLayout.
        sViewsWithIds.put(R.id.photo_frameLayout, 2);
        sViewsWithIds.put(R.id.photoView, 3);
        sViewsWithIds.put(R.id.header_text_layout, 4);
        sViewsWithIds.put(R.id.category_TextView, 5);
        sViewsWithIds.put(R.id.caption_TextView, 6);
        sViewsWithIds.put(R.id.caption_arrow, 7);
    }

    public KrGalleryPhotoPageItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private KrGalleryPhotoPageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's own order, with root first and bindingComponent
        // seventh. The two LinearLayout slots and the two TextView slots must not be swapped,
        // because the casts would still compile.
        super(root
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , bindingComponent
            , (PhotoFrameLayout) bindings[2]
            , (PhotoView) bindings[3]
            );
        // rootLayout is the one view besides the root reached by tag, so only these two have their
        // tags cleared; executeBindings needs nothing from the binding component.
        this.rootLayout.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 106 is the only accepted variable; other ids return false.
        if (106 == variableId) {
            setItemClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItemClickListener(View.OnClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener itemClickListener = mItemClickListener;
        // Mask 0x3 covers a listener change or a full invalidation; since both bits share this
        // single block, either one rebinds the same view.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener is passed on as is, which clears any listener previously set on
            // rootLayout.
            this.rootLayout.setOnClickListener(itemClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
