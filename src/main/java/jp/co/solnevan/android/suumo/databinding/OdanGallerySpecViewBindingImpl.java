/*
 * Applies one spec value to the gallery spec view. setSpecVariable stores the value, ORs in bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * flags. When either bit is set, it reads the spec's getters into the image, four text views and a
 * layout whose visibility depends on whether deposit and key money are both empty. The price,
 * deposit and key-money text views are reached by id and are not written here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView;

public class OdanGallerySpecViewBindingImpl extends OdanGallerySpecViewBinding  {

    /**
     * Slots 7 to 9 are located by view id; the others come from layout tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Replaced by 2 when the constructor calls invalidateAll, so the first pass runs even before a
     * spec is set.
     */
    public long mDirtyFlags = -1L;
    public final ImageView imageView;
    public final TextView subtitleTextView;
    public final TextView detailTextView;
    public final LinearLayout visibilityLayout;
    public final TextView unitTextView;
    public final TextView valueTextView;

    static {
        sViewsWithIds.put(R.id.price_textView, 7);
        sViewsWithIds.put(R.id.deposit_textView, 8);
        sViewsWithIds.put(R.id.keymoney_textView, 9);
    }

    public OdanGallerySpecViewBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Allocates ten slots: 0 to 6 from tags and 7 to 9 from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private OdanGallerySpecViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The deposit text is slot 8, the key money text slot 9 and the price text slot 7,
        // following the id map.
        super(bindingComponent, root
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        // the binding adapters used below are provided by the binding component
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slots 1 to 6 hold the image, four text views and the layout whose visibility is
        // switched; each tag is cleared after its view is read.
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.subtitleTextView = (TextView) bindings[2];
        this.subtitleTextView.setTag(null);
        this.detailTextView = (TextView) bindings[3];
        this.detailTextView.setTag(null);
        this.visibilityLayout = (LinearLayout) bindings[4];
        this.visibilityLayout.setTag(null);
        this.unitTextView = (TextView) bindings[5];
        this.unitTextView.setTag(null);
        this.valueTextView = (TextView) bindings[6];
        this.valueTextView.setTag(null);
        setRootTag(root);
        // Applies the defaults on the first pass: with no spec set, the texts and image URL become
        // null and the layout stays visible.
        invalidateAll();
    }

    @Override
    public final void setSpecVariable(OdanGallerySpecView.SpecVariable specVariable) {
        // The value is stored as given, and a later change inside the object is not seen until
        // this setter or invalidateAll marks the binding dirty again.
        this.mSpecVariable = specVariable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(101);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OdanGallerySpecView.SpecVariable specVariable = mSpecVariable;
        // The mask 3 joins the spec bit (1) and the invalidate-all bit (2), so any pending bit
        // means a full refresh of every bound view.
        long dirtyFlags_0 = dirtyFlags & 3L;
        String specVariableImageUrl;
        String specVariableAccess;
        boolean depositAndKeyMoneyEmpty;
        String specVariableSpec;
        String specVariablePropertyName;
        String specVariableManagementExpense;
        // If the mask misses, the defaults in the else branch are assigned, but they are never
        // used because the apply block below needs the same mask.
        if (dirtyFlags_0 != 0L && specVariable != null) {
            specVariableImageUrl = specVariable.getImageUrl();
            specVariableAccess = specVariable.getAccess();
            // Both getters must return non-null strings here, because length() is called on them
            // directly. The && stops early, so key money is read only when the deposit is empty.
            // For example, "" and "" hide the layout, while "" and "2" keep it shown.
            depositAndKeyMoneyEmpty = specVariable.getDeposit().length() == 0 && specVariable.getKeyMoney().length() == 0;
            specVariableSpec = specVariable.getSpec();
            specVariablePropertyName = specVariable.getPropertyName();
            specVariableManagementExpense = specVariable.getManagementExpense();
        } else {
            // A null spec clears the texts and image URL and leaves the layout visible.
            specVariableImageUrl = null;
            depositAndKeyMoneyEmpty = false;
            specVariableAccess = null;
            specVariableManagementExpense = null;
            specVariableSpec = null;
            specVariablePropertyName = null;
        }
        if (dirtyFlags_0 != 0L) {
            // The image is loaded through the component's adapter using the spec's URL.
            mBindingComponent.getSuumoBindingAdapterImpl().setSrcAsync(this.imageView, specVariableImageUrl, 0, false);
            TextViewBindingAdapter.setText(this.subtitleTextView, specVariablePropertyName);
            TextViewBindingAdapter.setText(this.detailTextView, specVariableManagementExpense);
            // Hides the layout only when both deposit and key money are empty.
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.visibilityLayout, depositAndKeyMoneyEmpty);
            // The unit text shows the spec text and the value text shows the access text, which
            // differs from what the view names suggest.
            TextViewBindingAdapter.setText(this.unitTextView, specVariableSpec);
            TextViewBindingAdapter.setText(this.valueTextView, specVariableAccess);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 2, which the mask 3 contains, so the next pass
            // refreshes every bound view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
