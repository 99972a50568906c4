/*
 * Fills titleView with the row's head, and bodyView with its body text and font size, all from one
 * TextRow. Bit 0x1 marks a new row and 0x2 a full refresh, and both fall under the single mask
 * 0x3. The constructor requests a full refresh, so the first pass writes both views.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable;

public class KrPropertyDetailInfoTableRowBindingImpl extends KrPropertyDetailInfoTableRowBinding  {

    public KrPropertyDetailInfoTableRowBindingImpl(DataBindingComponent bindingComponent, View root, TextView view1, TextView view2) {
        super(bindingComponent, root, view1, view2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside mask 0x3, so a full refresh runs the same reads and writes as
                // a new row.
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
    public final void setTextRow(KrPropertyDetailInfoTable.TextRow TextRow) {
        this.mTextRow = TextRow;
        synchronized(this) {
            // Bit 0x1 also falls under mask 0x3, so setting a row rewrites all three values at
            // once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(389);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps a setTextRow call made during the pass
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KrPropertyDetailInfoTable.TextRow textRow = mTextRow;
        java.lang.String textRowHead = null;
        float textRowBodyFontSizeSp = 0f;
        java.lang.String textRowBody = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null row, the head and body stay null and the font size stays 0f, and all
                // three are still written.
                if (textRow != null) {
                    // read textRow.title
                    textRowHead = textRow.getHead();
                    // read textRow.bodyFontSizeSp
                    textRowBodyFontSizeSp = textRow.getBodyFontSizeSp();
                    // read textRow.body
                    textRowBody = textRow.getBody();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The size is applied before the text; this call goes through mBindingComponent, so a
            // null component throws NullPointerException here.
            mBindingComponent.getSuumoBindingAdapterImpl().setTextSizeSp(this.bodyView, textRowBodyFontSizeSp);
            TextViewBindingAdapter.setText(this.bodyView, textRowBody);
            // TextViewBindingAdapter.setText shows null as empty text and skips the write when the
            // text is unchanged.
            TextViewBindingAdapter.setText(this.titleView, textRowHead);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): textRow
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
