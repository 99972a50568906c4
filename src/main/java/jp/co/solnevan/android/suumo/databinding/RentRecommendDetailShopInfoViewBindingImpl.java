/*
 * Concrete data binding for the shop info layout with a checkbox. It maps the inflated views, owns
 * the binding of the included inquiry check layout, and forwards checked, showCheckbox and
 * clickListener to that child binding. Each setter stores its value, sets one dirty bit under the
 * object lock and requests a rebind. executeBindings later takes and clears the bits, then calls
 * only the child setters whose bits are set, or all three of them after invalidateAll.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.ui.view.RentInfoTable;

/**
 * おすすめ詳細 店舗情報（チェックボックス付き）
 */
public class RentRecommendDetailShopInfoViewBindingImpl extends RentRecommendDetailShopInfoViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIndexes;

    @NonNull
    public final RentRentrecommenddetailInquirycheckviewBinding inquiryCheckBinding;
    // dirty flag
    public long dirtyFlags = -1;

    static {
        // One include: view slot 1 is the container that holds the inquiry check layout, and the
        // binding created for that layout goes into slot 2 of the mapped array.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new String[] { "rent_rentrecommenddetail_inquirycheckview" },
            new int[] { 2 },
            new int[] { R.layout.rent_rentrecommenddetail_inquirycheckview });
        // Views found by id go to slots 3 and 4; slot 0 is the root, so the array needs 5 slots.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.shop_info_section_begin_view, 3);
        viewIndexes.put(R.id.shop_info_section_infoTable, 4);
    }

    public RentRecommendDetailShopInfoViewBindingImpl(@NonNull View root, @Nullable final DataBindingComponent bindingComponent) {
        // mapBindings fills a 5-slot array from the view tree using the include and id tables
        // above. The private constructor then reads the slots by fixed index, so those indexes and
        // the tables must agree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexes));
    }

    private RentRecommendDetailShopInfoViewBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                @NonNull final Object[] bindings) {
        // Slots 3 and 4 become the section start view and the info table held by the abstract
        // parent.
        super(bindingComponent, root, (View) bindings[3], (RentInfoTable) bindings[4]);

        ((LinearLayout) bindings[0]).setTag(null);    // root
        ((LinearLayout) bindings[1]).setTag(null);    // 問い合わせチェックビューのインクルード先
        // Slot 2 holds the binding created for the include, not a plain view.
        this.inquiryCheckBinding = (RentRentrecommenddetailInquirycheckviewBinding) bindings[2];
        setContainedBinding(this.inquiryCheckBinding);

        // invalidateAll has to run after inquiryCheckBinding is assigned, because it calls
        // inquiryCheckBinding.invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setChecked(@Nullable final Boolean checked) {
        this.checked = checked;
        // The flag update is synchronized because executeBindings reads and clears dirtyFlags
        // under the same lock.
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }
    @Override
    public final void setShowCheckbox(@Nullable final Boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        requestRebind();
    }
    @Override
    public final void setClickListener(@Nullable final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(157);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags in one synchronized block means a setter called
            // during this pass sets a fresh bit for the next pass, so no update is lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Boolean showCheckbox = this.showCheckbox;
        @Nullable final View.OnClickListener clickListener = this.clickListener;
        @Nullable final Boolean checked = this.checked;

        // 0x1: showCheckbox, 0x2: clickListener, 0x4: checked, 0x8: 全体再バインド
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: after setChecked only 0x4 is set, so only the 0xc test passes and only
            // setChecked is forwarded. After invalidateAll, 0x8 passes all three tests.
            this.inquiryCheckBinding.setShowCheckbox(showCheckbox);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.inquiryCheckBinding.setChecked(checked);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.inquiryCheckBinding.setClickListener(clickListener);
        }

        // Runs the child's pending bindings right away, so its views reflect the forwarded values
        // in the same pass.
        executeBindingsOn(this.inquiryCheckBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending when this binding's own flags or the child binding's state are
            // not yet applied.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (inquiryCheckBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 instead of OR-ing it in, since that one bit already makes
                // executeBindings forward all three properties.
                dirtyFlags = 0x8L;
        }
        inquiryCheckBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
