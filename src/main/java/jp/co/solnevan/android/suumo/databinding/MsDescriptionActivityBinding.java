/*
 * Declares the typed binding for a description activity layout: fifteen final view references
 * covering the toolbar and scroll view, a content layout, sections made of info tables, text views
 * and layouts, and an action view, a note text and a footer view. The subclass receives these
 * views ready-made and binds no variables, so any content has to be set through these fields from
 * outside the binding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable;

public abstract class MsDescriptionActivityBinding extends ViewDataBinding {

	// views
	public final MsPropertyDetailSubActionView actionView;
	/**
	 * Typed as a plain View, so only View methods such as setVisibility can be called on it
	 * without a cast.
	 */
	public final View commonSectionBottomSpace;
	public final DgMsInfoTable commonSectionInfoTable;
	public final TextView commonSectionTextView;
	public final DgMsInfoTable companySectionInfoTable;
	public final TextView companyProjectCodeTextView;
	public final LinearLayout contentLayout;
	public final MsPropertyDetailSubFooterView footerView;
	public final TextView informationdayTextView;
	public final TextView noteTextView;
	public final DgMsInfoTable otherSectionInfoTable;
	public final LinearLayout otherSectionLayout;
	public final LinearLayout periodsSectionLayout;
	public final ScrollView scrollView;
	public final Toolbar toolbar;

	// Constructor.

	public MsDescriptionActivityBinding(final DataBindingComponent bindingComponent, final View root, final MsPropertyDetailSubActionView actionView, final View commonSectionBottomSpace, final DgMsInfoTable commonSectionInfoTable, final TextView commonSectionTextView, final DgMsInfoTable companySectionInfoTable, final TextView companyProjectCodeTextView, final LinearLayout contentLayout, final MsPropertyDetailSubFooterView footerView, final TextView informationdayTextView, final TextView noteTextView, final DgMsInfoTable otherSectionInfoTable, final LinearLayout otherSectionLayout, final LinearLayout periodsSectionLayout, final ScrollView scrollView, final Toolbar toolbar) {
		// Zero observable fields are tracked; because the fields are final, each view is assigned
		// exactly once, here.
		super(bindingComponent, root, 0);

		// Each argument is stored as given with no null check, so a missing view shows up only
		// when code uses that field.
		this.actionView = actionView;
		this.commonSectionBottomSpace = commonSectionBottomSpace;
		this.commonSectionInfoTable = commonSectionInfoTable;
		this.commonSectionTextView = commonSectionTextView;
		this.companySectionInfoTable = companySectionInfoTable;
		this.companyProjectCodeTextView = companyProjectCodeTextView;
		this.contentLayout = contentLayout;
		this.footerView = footerView;
		this.informationdayTextView = informationdayTextView;
		this.noteTextView = noteTextView;
		this.otherSectionInfoTable = otherSectionInfoTable;
		this.otherSectionLayout = otherSectionLayout;
		this.periodsSectionLayout = periodsSectionLayout;
		this.scrollView = scrollView;
		this.toolbar = toolbar;
	}
}
