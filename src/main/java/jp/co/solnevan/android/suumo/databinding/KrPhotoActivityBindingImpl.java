/*
 * Concrete binding for the photo viewer screen; it receives its eleven views from the caller and
 * binds no data. The constructor does not call invalidateAll, so mDirtyFlags starts at 0 and
 * hasPendingBindings reports false until invalidateAll runs. executeBindings only clears the flag.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.KrPhotoViewPager;

public class KrPhotoActivityBindingImpl extends KrPhotoActivityBinding {

    /**
     * Associates eleven layout view ids with indexes 1 to 11.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_viewPager, 1);
        sViewsWithIds.put(R.id.previous_arrow_imageView, 2);
        sViewsWithIds.put(R.id.next_arrow_imageView, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.category_textView, 5);
        sViewsWithIds.put(R.id.footer_linearLayout, 6);
        sViewsWithIds.put(R.id.page_count_linearLayout, 7);
        sViewsWithIds.put(R.id.current_num_textView, 8);
        sViewsWithIds.put(R.id.max_num_textView, 9);
        sViewsWithIds.put(R.id.inquiry_and_reservation_buttonsView, 10);
        sViewsWithIds.put(R.id.photo_loading_layout, 11);
    }

    public KrPhotoActivityBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleTextView,
            TextView categoryTextView, LinearLayout footerLinearLayout, ButtonsView inquiryButtonsView,
            TextView currentNumTextView, ImageView previousArrowImageView, LinearLayout pageCountLinearLayout,
            LinearLayout loadingLinearLayout, KrPhotoViewPager photoViewPager, ImageView nextArrowImageView,
            Toolbar toolbar) {
        super(bindingComponent, root, titleTextView, categoryTextView, footerLinearLayout, inquiryButtonsView,
                currentNumTextView, previousArrowImageView, pageCountLinearLayout, loadingLinearLayout,
                photoViewPager, nextArrowImageView, toolbar);
        // No invalidateAll follows, so a new binding starts with no pending work.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is the only defined bit; the next executeBindings clears it without
                // touching any view.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only invalidateAll can set the flag, as this class has no setters.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so there is no field change to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is written; the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
