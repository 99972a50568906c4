/*
 * Copies a label string onto a checkbox's text. setLabel stores the string and sets bit 0, and
 * invalidateAll sets bit 1. executeBindings writes the text when either bit is set. Nothing is
 * observed, so onFieldChange always returns false.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBindingImpl
        extends UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBinding {
    // Bit 0: label, bit 1: full rebind
    public long mDirtyFlags;

    @Override
    public final void setLabel(String label) {
        mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(379);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String label = mLabel;
        // Mask 3 covers bits 0 and 1, so both a new label and a full rebind set the text; a null
        // label is passed on unchanged.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(checkBox, label);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base passes zero observable slots, so there are no field changes to report.
        return false;
    }

    /**
     * The flags start at 0 and this constructor does not call invalidateAll, so the text is first
     * written after setLabel or an explicit invalidateAll.
     */
    public UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBindingImpl(DataBindingComponent component,
            View view, CardView cardView, CheckBox checkBox) {
        super(component, view, cardView, checkBox);
        setRootTag(view);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
