/*
 * Binds the shop-info section and drives its nested wide tel button binding from the section's
 * Variable. setSection sets bit 0x2. executeBindings reads three booleans from
 * section.getVariable(): it hides the tel button through the adapter's setGone and passes the
 * enabled and hidden values into the nested binding. The nested binding runs last through
 * executeBindingsOn. invalidateAll and hasPendingBindings both pass through to the include, so the
 * two rebind together.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable;
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyShopInfoSection;

public class RentPropertyShopInfoViewBindingImpl extends RentPropertyShopInfoViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include is registered under parent slot 2. mapBindings therefore stores its binding,
        // not a view, in slot 3, which the private constructor casts to
        // RentPropertyWideTelButtonBinding.
        sIncludes.setIncludes(2, new String[] {"uix_rentproperty_wide_tel_button"}, new int[] {3},
            new int[] { R.layout.uix_rentproperty_wide_tel_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_info_section_begin_view, 4);
        sViewsWithIds.put(R.id.shop_info_section_infoTable, 5);
    }

    public RentPropertyShopInfoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, 1 the tel button, 2 the row holding the wide tel button include (3),
        // 4 the begin view and 5 the info table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RentPropertyShopInfoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates to the public constructor, so setContainedBinding and invalidateAll run on
        // this path too. The tags of the tagged slots are cleared afterwards.
        this(bindingComponent, root, (View) bindings[4], (RentInfoTable) bindings[5], (Button) bindings[1],
                (RentPropertyWideTelButtonBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[2]).setTag(null);
        this.telButton.setTag(null);
    }

    public RentPropertyShopInfoViewBindingImpl(DataBindingComponent bindingComponent, View root, View guideView,
            RentInfoTable infoTable, Button telButton, RentPropertyWideTelButtonBinding wideTelButtonBinding) {
        super(bindingComponent, root, guideView, infoTable, telButton, wideTelButtonBinding);
        // Makes this binding the container of the included binding before the first invalidation.
        setContainedBinding(this.wideTelButtonBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x4 and then invalidates the include as well, so both
                // rebind on the next pass.
                mDirtyFlags = 0x4L;
        }
        wideTelButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the include counts as pending here, because the include is bound
        // only from this binding's executeBindings.
        if (wideTelButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setSection(@Nullable RentPropertyShopInfoSection Section) {
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(361);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWideTelButtonBinding((RentPropertyWideTelButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 and returns true only for fieldId 0. Any other field id is ignored and returns
     * false.
     */
    private boolean onChangeWideTelButtonBinding(RentPropertyWideTelButtonBinding WideTelButtonBinding, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean sectionEnabled = false;
        boolean sectionIsFreeTel = false;
        RentPropertyShopInfoSection section = mSection;
        boolean sectionShopUrlButtonGone = false;

        // 0x6 is section 0x2 or full 0x4. The include's bit 0x1 is not in this mask: flags of 0x1
        // give 0x1 & 0x6 = 0, so this block is skipped and only executeBindingsOn runs.
        if ((dirtyFlags & 0x6L) != 0) {
                RentPropertyShopInfoSection.Variable variable = null;
                // A null section or a null Variable leaves all three values false. The tel button
                // then stays shown (setGone false), and the wide button is disabled but not
                // hidden.
                if (section != null) {
                    variable = section.getVariable();
                }
                if (variable != null) {
                    sectionEnabled = variable.isTelButtonEnabled();
                    sectionIsFreeTel = variable.isFreeTel();
                    sectionShopUrlButtonGone = variable.getShopDetailButtonGone();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mBindingComponent.getSuumoBindingAdapterImpl().setGone(this.telButton, sectionShopUrlButtonGone);
            // These setters mark the include dirty, so the executeBindingsOn call below applies
            // them in this same pass.
            this.wideTelButtonBinding.setEnabled(sectionEnabled);
            this.wideTelButtonBinding.setHidden(sectionIsFreeTel);
        }
        // Runs on every pass, after the setters, so the include binds the values it was just
        // given.
        executeBindingsOn(this.wideTelButtonBinding);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): wideTelButtonBinding
        flag 1 (0x2L): section
        flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
