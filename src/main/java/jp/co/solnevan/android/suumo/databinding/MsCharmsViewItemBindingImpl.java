/*
 * Binds one charms item card: the constructor maps the root card and its child views by id, then
 * marks the binding dirty. Each binding pass clears the flags under the lock and passes the card
 * to the adapter's safeClick with a null listener.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;

public class MsCharmsViewItemBindingImpl extends MsCharmsViewItemBinding {
    public final CardView mboundView0;
    // Maps view ids to their index in the bindings array.
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int index, Object handle, int arg) {
        return false;
    }

    static {
        viewIdIndexes.put(R.id.item_imageView, 1);
        viewIdIndexes.put(R.id.item_textView, 2);
        viewIdIndexes.put(R.id.item_pictsView, 3);
    }

    public MsCharmsViewItemBindingImpl(View _root, DataBindingComponent _bindingComponent) {
        // mapBindings fills a 4-slot array: slot 0 is the root card, and slots 1 to 3 follow
        // viewIdIndexes, so item_textView lands in slot 2.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, null, viewIdIndexes));
    }

    private MsCharmsViewItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0);
        // -1 sets every bit, but invalidateAll below overwrites it with 2, which still passes the
        // mask 3 check on the first pass.
        this.dirtyFlags = -1L;
        AspectImageView itemImageView = (AspectImageView) bindings[1];
        PictsView itemPictsView = (PictsView) bindings[3];
        TextView itemTextView = (TextView) bindings[2];
        // Fails early when no binding component was passed, because executeBindings reads the
        // adapter from mBindingComponent.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        CardView cardView = (CardView) bindings[0];
        this.mboundView0 = cardView;
        cardView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 3 covers the two low bits; with flags 2 from invalidateAll, 2 & 3 = 2, so safeClick
        // runs.
        if ((j & 3) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().safeClick(this.mboundView0, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
