/*
 * Concrete binding for the obi fragment layout. It receives its already-found views through the
 * constructor, hands them to the abstract parent to store, and tags the root so the binding can be
 * looked up from that view. The layout has no variables and observes nothing, so the only state is
 * the dirty flag. invalidateAll sets the flag and schedules a rebind, hasPendingBindings reports
 * it, and executeBindings only clears it without touching any view.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;

public class MsPropertyDetailObiFragmentBindingImpl extends MsPropertyDetailObiFragmentBinding  {

    /**
     * Maps each view id in the layout to a slot index from 1 to 13, in the form mapBindings takes;
     * this constructor receives its views directly instead of reading the table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.schedule_section_pict_textView, 1);
        sViewsWithIds.put(R.id.schedule_section_h1_textView, 2);
        sViewsWithIds.put(R.id.informationday_textView, 3);
        sViewsWithIds.put(R.id.schedule_section_infoTable, 4);
        sViewsWithIds.put(R.id.schedule_section_completion_textView, 5);
        sViewsWithIds.put(R.id.schedule_section_buttonsView, 6);
        sViewsWithIds.put(R.id.period_section_layout, 7);
        sViewsWithIds.put(R.id.periods_section_notice_advertisement_note_textView, 8);
        sViewsWithIds.put(R.id.period_section_items_layout, 9);
        sViewsWithIds.put(R.id.company_section_project_code_textView, 10);
        sViewsWithIds.put(R.id.company_section_infoTable, 11);
        sViewsWithIds.put(R.id.other_section_textView, 12);
        sViewsWithIds.put(R.id.other_section_msinfoTable, 13);
    }

    public MsPropertyDetailObiFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            InfoTable companySectionInfoTable, TextView companySectionProjectCodeTextView,
            TextView informationdayTextView, InfoTable otherSectionMsinfoTable, TextView otherSectionTextView,
            LinearLayout periodSectionItemsLayout, TextView periodsSectionNoticeAdvertisementNoteTextView,
            ButtonsView scheduleSectionButtonsView, TextView scheduleSectionCompletionTextView,
            TextView scheduleSectionH1TextView, InfoTable scheduleSectionInfoTable,
            PictView scheduleSectionPictTextView) {
        super(bindingComponent, root, companySectionInfoTable, companySectionProjectCodeTextView,
                informationdayTextView, otherSectionMsinfoTable, otherSectionTextView, periodSectionItemsLayout,
                periodsSectionNoticeAdvertisementNoteTextView, scheduleSectionButtonsView,
                scheduleSectionCompletionTextView, scheduleSectionH1TextView, scheduleSectionInfoTable,
                scheduleSectionPictTextView);
        // Tags the root with this binding; the flag field starts at 0 and invalidateAll is not
        // called here, so a new instance reports no pending bindings until something invalidates
        // it.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns the single bit 0x1 rather than OR-ing it, since no other bit exists to
            // preserve; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock its writers hold, so a concurrent invalidateAll
            // is seen; any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flag is the whole rebind; hasPendingBindings returns
        // false afterwards until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field-change callback never triggers a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;

  /**
   * False tells the caller that no variable id, whatever its value, was handled here.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
