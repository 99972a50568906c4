/*
 * Tracks which of the two listeners changed in a three-bit dirty mask, and applies only those on
 * the next binding pass. Each setter casts and stores its listener, sets its bit, notifies its
 * property id and requests a rebind. executeBindings takes and clears the mask under the lock,
 * then sets click listeners on the buttons whose bits are set. Bit 0x1 is the prev listener, 0x2
 * is the next listener, and 0x4 marks everything.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideViewPager;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.PriceListPhotoSlideClickListener;

public class MsPriceListPhotoSlideViewBindingImpl extends MsPriceListPhotoSlideViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public MsPriceListPhotoSlideViewBindingImpl(DataBindingComponent bindingComponent, View root, ImageView nextButton, ImageView prevButton, MsPhotoSlideViewPager viewPager) {
        super(bindingComponent, root, nextButton, prevButton, viewPager);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all bit. Both masks in executeBindings include it, so a full
                // invalidation reapplies both listeners, null ones included.
                mDirtyFlags = 0x4L;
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
    public final void setPrevListener(View.OnClickListener PrevListener) {
        // The cast throws ClassCastException for any listener that is not a
        // PriceListPhotoSlideClickListener, while null passes the cast and is stored.
        this.prevListener = (PriceListPhotoSlideClickListener) PrevListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(266);
        requestRebind();
    }
    @Override
    public final void setNextListener(View.OnClickListener NextListener) {
        // Same cast rule as setPrevListener, and this setter marks bit 0x2 so only the branch for
        // prevButton reruns.
        this.nextListener = (PriceListPhotoSlideClickListener) NextListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(276);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask in one locked block means a setter that runs after this
        // point sets a fresh bit, which the following pass applies instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PriceListPhotoSlideClickListener prevListener = this.prevListener;
        PriceListPhotoSlideClickListener nextListener = this.nextListener;
        // Mask 0x5 is the prev bit or the all bit. For example, after setPrevListener alone the
        // mask is 0x1, so only this branch runs and nextButton gets prevListener.
        if ((dirtyFlags & 0x5L) != 0) {
                this.nextButton.setOnClickListener(prevListener);
        }
        // Mask 0x6 is the next bit or the all bit, so prevButton gets nextListener only when
        // setNextListener ran or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
                this.prevButton.setOnClickListener(nextListener);
        }
    }
    // dirty flag
    public long mDirtyFlags;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
