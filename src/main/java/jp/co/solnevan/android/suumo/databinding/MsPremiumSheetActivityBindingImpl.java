/*
 * Finishes the premium sheet screen binding with no variables or expressions: the constructor
 * forwards the twelve views to the base class and tags the root. A single dirty bit marks that a
 * pass is due; invalidateAll sets it, hasPendingBindings reads it, and executeBindings only clears
 * it, since no view value is computed here.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;

public class MsPremiumSheetActivityBindingImpl extends MsPremiumSheetActivityBinding  {

    /**
     * Pairs twelve layout view ids with slots 1 to 12; the map is static and shared by every
     * instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.premiumSheetView, 4);
        sViewsWithIds.put(R.id.charm_layout, 5);
        sViewsWithIds.put(R.id.charmsView, 6);
        sViewsWithIds.put(R.id.common_footer, 7);
        sViewsWithIds.put(R.id.action_layout, 8);
        sViewsWithIds.put(R.id.premium_note_textView, 9);
        sViewsWithIds.put(R.id.corporateAdvertising_bottom_textView, 10);
        sViewsWithIds.put(R.id.common_note_textView, 11);
        sViewsWithIds.put(R.id.footer_layout, 12);
    }

    public MsPremiumSheetActivityBindingImpl(DataBindingComponent bindingComponent, View root,
            MsPropertyDetailSubActionView actionView, LinearLayout actionLayout, DgMsCharmsView charmsView,
            FrameLayout charmLayout, TextView premiumNoteTextView, LinearLayout contentLayout,
            TextView corporateAdvertisingTextView, MsPropertyDetailSubFooterView footerView,
            TextView commonNoteTextView, MsPremiumSheetView premiumSheetView, ScrollView scrollView, Toolbar toolbar) {
        // The base constructor expects the views in this exact order, so swapping two arguments of
        // the same type, such as the two LinearLayouts, still compiles but wires the wrong fields.
        super(bindingComponent, root, actionView, actionLayout, charmsView, charmLayout, premiumNoteTextView,
                contentLayout, corporateAdvertisingTextView, footerView, commonNoteTextView, premiumSheetView,
                scrollView, toolbar);
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags, which makes no difference here because 0x1
                // is the only bit.
                mDirtyFlags = 0x1L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so there is never a field
        // change that would need a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Taking the same lock as invalidateAll and hasPendingBindings keeps their reads and
            // writes of mDirtyFlags consistent with this reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
