/*
 * Turns a category item into the state of six radio buttons, each enabled and bold only when its
 * matching boolean is true. setCategoryItem stores the item, sets bit 0 and requests a rebind;
 * invalidateAll sets bit 1; executeBindings takes and clears the flags under the lock and, if
 * either bit was set, applies setEnabled and setTypeface to all six buttons.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.data.MsPropertyDetailImageVariable;

public class MsPropertyDetailImageSectionCategoryBindingImpl extends MsPropertyDetailImageSectionCategoryBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 comes from setCategoryItem and bit 1 from invalidateAll; setCategoryItem ORs its bit
     * in, so a pending invalidateAll is kept.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the radio group id is mapped, at index 7; the six buttons have no entry.
        sparseIntArray.put(R.id.radioGroup, 7);
    }

    @Override
    public final void setCategoryItem(MsPropertyDetailImageVariable.CategoryItem categoryItem) {
        // Stored before the flag is raised, so the queued pass reads this item.
        this.mCategoryItem = categoryItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing in one locked step means a setCategoryItem during the view
            // updates marks the flag again and gets its own pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MsPropertyDetailImageVariable.CategoryItem item = mCategoryItem;
        // Nonzero after setCategoryItem (bit 0) or invalidateAll (bit 1); e.g. invalidateAll alone
        // gives 2 & 3 = 2, so all buttons are refreshed from the current item.
        long itemFlags = flags & 3L;
        int firstFlag = 0;
        int secondFlag = 0;
        int thirdFlag = 0;
        int fourthFlag = 0;
        int fifthFlag = 0;
        int sixthFlag = 0;
        Typeface firstTypeface = null;
        Typeface secondTypeface = null;
        Typeface thirdTypeface = null;
        Typeface fourthTypeface = null;
        Typeface fifthTypeface = null;
        Typeface sixthTypeface = null;
        if (itemFlags != 0L) {
            // With a null item all six flags stay 0, so every button ends up disabled.
            if (item != null) {
                thirdFlag = item.thirdEnabled ? 1 : 0;
                fifthFlag = item.fifthEnabled ? 1 : 0;
                sixthFlag = item.sixthEnabled ? 1 : 0;
                secondFlag = item.secondEnabled ? 1 : 0;
                firstFlag = item.firstEnabled ? 1 : 0;
                fourthFlag = item.fourthEnabled ? 1 : 0;
            }
            if (itemFlags != 0L) {
                // OR only adds bits to the local copy, so this and each later mask check stay true
                // whenever itemFlags was nonzero; dirtyFlags is not touched.
                flags |= thirdFlag != 0 ? 163840L : 81920L;
            }
            if ((flags & 3L) != 0L) {
                flags |= fifthFlag != 0 ? 2080L : 1040L;
            }
            if ((flags & 3L) != 0L) {
                flags |= sixthFlag != 0 ? 2621440L : 1310720L;
            }
            if ((flags & 3L) != 0L) {
                flags |= secondFlag != 0 ? 8388736L : 4194368L;
            }
            if ((flags & 3L) != 0L) {
                flags |= firstFlag != 0 ? 33554440L : 16777220L;
            }
            if ((flags & 3L) != 0L) {
                flags |= fourthFlag != 0 ? 8704L : 4352L;
            }
            // Style 1 is bold, so enabled categories are shown in bold
            thirdTypeface = Typeface.defaultFromStyle(thirdFlag);
            // Flag 0 gives style 0, Typeface.NORMAL; e.g. firstEnabled true and secondEnabled
            // false make the first button bold and the second normal.
            fifthTypeface = Typeface.defaultFromStyle(fifthFlag);
            sixthTypeface = Typeface.defaultFromStyle(sixthFlag);
            secondTypeface = Typeface.defaultFromStyle(secondFlag);
            firstTypeface = Typeface.defaultFromStyle(firstFlag);
            fourthTypeface = Typeface.defaultFromStyle(fourthFlag);
        }
        // True exactly when itemFlags was nonzero, so a pass without bit 0 or 1 leaves the buttons
        // as they are.
        if ((flags & 3L) != 0L) {
            // One flag drives both calls, so a button is enabled exactly when it is bold.
            fifthCategoryButton.setEnabled(fifthFlag != 0);
            fifthCategoryButton.setTypeface(fifthTypeface);
            firstCategoryButton.setEnabled(firstFlag != 0);
            firstCategoryButton.setTypeface(firstTypeface);
            secondCategoryButton.setEnabled(secondFlag != 0);
            secondCategoryButton.setTypeface(secondTypeface);
            fourthCategoryButton.setEnabled(fourthFlag != 0);
            fourthCategoryButton.setTypeface(fourthTypeface);
            thirdCategoryButton.setEnabled(thirdFlag != 0);
            thirdCategoryButton.setTypeface(thirdTypeface);
            sixthCategoryButton.setEnabled(sixthFlag != 0);
            sixthCategoryButton.setTypeface(sixthTypeface);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True after setCategoryItem or invalidateAll until the next executeBindings clears
            // both bits.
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

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public MsPropertyDetailImageSectionCategoryBindingImpl(DataBindingComponent dataBindingComponent, View view, RadioButton fifthCategoryButton, RadioButton firstCategoryButton, RadioButton secondCategoryButton, RadioButton fourthCategoryButton, RadioButton thirdCategoryButton, RadioButton sixthCategoryButton, RadioGroup categoryRadioGroup) {
        // The base constructor takes the buttons as fifth, first, second, fourth, third, sixth,
        // then the group; all share one type, so another order binds each flag to the wrong
        // button.
        super(dataBindingComponent, view, fifthCategoryButton, firstCategoryButton, secondCategoryButton, fourthCategoryButton, thirdCategoryButton, sixthCategoryButton, categoryRadioGroup);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
