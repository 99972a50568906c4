/*
 * Concrete binding for the description layout, built from the fifteen views the caller passes in
 * and forwarded unchanged to the base class. The layout has no variables, so rebinding reduces to
 * one dirty bit: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view. viewIdIndexes lists seventeen ids against
 * slots 1 to 17, giving the numbering of the layout's views in the binding array.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;

public class MsDescriptionActivityBindingImpl extends MsDescriptionActivityBinding {

	// Constructor.

	public MsDescriptionActivityBindingImpl(final DataBindingComponent bindingComponent, final View root, final MsPropertyDetailSubActionView actionView, final View commonSectionBottomSpace, final DgMsInfoTable commonSectionInfoTable, final TextView commonSectionTextView, final DgMsInfoTable companySectionInfoTable, final TextView companyProjectCodeTextView, final LinearLayout contentLayout, final MsPropertyDetailSubFooterView footerView, final TextView informationdayTextView, final TextView noteTextView, final DgMsInfoTable otherSectionInfoTable, final LinearLayout otherSectionLayout, final LinearLayout periodsSectionLayout, final ScrollView scrollView, final Toolbar toolbar) {
		super(bindingComponent, root, actionView, commonSectionBottomSpace, commonSectionInfoTable, commonSectionTextView, companySectionInfoTable, companyProjectCodeTextView, contentLayout, footerView, informationdayTextView, noteTextView, otherSectionInfoTable, otherSectionLayout, periodsSectionLayout, scrollView, toolbar);
		// Registers this binding on the root view so it can be retrieved from that view later.
		setRootTag(root);
	}

	// SPARSE

	public static final SparseIntArray viewIdIndexes;
	static {
		viewIdIndexes = new SparseIntArray();
		// Each id appears once and each slot number is distinct, so a lookup by id yields exactly
		// one slot.
		viewIdIndexes.put(R.id.toolbar, 1);
		viewIdIndexes.put(R.id.scrollView, 2);
		viewIdIndexes.put(R.id.content_layout, 3);
		viewIdIndexes.put(R.id.informationday_textView, 4);
		viewIdIndexes.put(R.id.common_section_infoTable, 5);
		viewIdIndexes.put(R.id.common_section_textView, 6);
		viewIdIndexes.put(R.id.common_section_bottom_space, 7);
		viewIdIndexes.put(R.id.periods_section_layout, 8);
		viewIdIndexes.put(R.id.ms_description_company_section_layout, 9);
		viewIdIndexes.put(R.id.company_section_project_code_textView, 10);
		viewIdIndexes.put(R.id.company_section_infoTable, 11);
		viewIdIndexes.put(R.id.other_section_layout, 12);
		viewIdIndexes.put(R.id.other_section_textView, 13);
		viewIdIndexes.put(R.id.other_section_infoTable, 14);
		viewIdIndexes.put(R.id.action_layout, 15);
		viewIdIndexes.put(R.id.note_textView, 16);
		viewIdIndexes.put(R.id.footer_layout, 17);
	}

	// dirty flag

	public long dirtyFlags;

	// Methods.

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return (dirtyFlags != 0);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// A plain assignment suffices because there is only one flag to keep.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			// No view value depends on data here, so clearing the bit is the whole pass.
			dirtyFlags = 0;
		}
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Always false, since the binding observes no fields.
		return false;
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
