/*
 * Turns events from the property detail dialog's view model into UI work on that dialog. The work
 * is opening the photo screen, building the dialog body from a list of section view data,
 * returning the check state to the parent and closing, copying the check and loading state onto
 * the binding, and showing error alerts. Each instance is fixed to one fragment and one integer
 * code, and it is used as a plain callback because it implements Function1. The branches read and
 * change the fragment's binding, its contentContainer and its sectionViews list, so the binding
 * must exist before any event is delivered.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPhotoActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailBaseInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCommonDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailCompanyInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailFeatureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandBaseInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandFeatureSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandPropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailLandTopSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailNewHousePropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailShopInfoSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailTopSection
import jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailUsedHousePropertyDescriptionSection
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

/**
 * Handles the view model events of [KrRecommendPropertyDetailDialogFragment];
 * [kind] selects which event this instance reacts to.
 */
class DialogEventHandler(
	@JvmField val fragment: KrRecommendPropertyDetailDialogFragment,
	@JvmField val kind: Int
) : Function1<Event<*>, Unit> {

	/**
	 * The payload is read from event.content with unchecked casts, so a payload whose type does
	 * not match this instance's kind throws ClassCastException.
	 */
	override fun invoke(event: Event<*>) {
		// Any kind outside 0 to 5 falls through to the else branch, so kind 6 or -1 both show the
		// not-found dialog.
		when (kind) {
			// Open the photo screen
			0 -> {
				val intent = IntentUtil.createParcelableIntent(
					fragment.context, KrPhotoActivity::class.java, event.content as Parcelable
				)
				intent.putExtra(BeaconFlowManager.Extra.FROM_FRAGMENT_EXTRA, true)
				// The null is cast to Parcelable? so that Kotlin picks the putExtra(String,
				// Parcelable) overload; a bare null would match several overloads and not compile.
				intent.putExtra(BeaconFlowManager.Extra.FLOW_EXTRA, null as Parcelable?)
				fragment.startActivity(intent)
			}
			// Add the detail sections
			1 -> {
				// If the fragment has no context, for example after it is detached, the whole list
				// is skipped without error.
				fragment.context?.let { context ->
					for (data in (event.content as Iterable<*>)) {
						// Items are handled in list order, so sections appear in the container in
						// that order. Item types not matched here are ignored because there is no
						// else branch.
						when (data) {
							is KrRecommendPropertyDetailTopSection.ViewData -> {
								// Top sections go straight into the container, with no heading
								// wrapper, and are not recorded in sectionViews.
								fragment.binding.contentContainer.addView(
									KrRecommendPropertyDetailTopSection(context, null).apply {
										// Inside apply, this is the new section view, so the
										// listener is bound to the exact view it serves.
										setUp(data, TopSectionActionListener(fragment, this))
									})
							}
							is KrRecommendPropertyDetailLandTopSection.ViewData -> {
								fragment.binding.contentContainer.addView(
									KrRecommendPropertyDetailLandTopSection(context, null).apply {
										setUp(data, LandTopSectionActionListener(fragment, this))
									})
							}
							is KrRecommendPropertyDetailBaseInfoSection.ViewData -> {
								// Base info sections, like the top sections, are added without a
								// heading and are not tracked in sectionViews.
								fragment.binding.contentContainer.addView(
									KrRecommendPropertyDetailBaseInfoSection(context, null).apply {
										setUp(data)
									})
							}
							is KrRecommendPropertyDetailLandBaseInfoSection.ViewData -> {
								fragment.binding.contentContainer.addView(
									KrRecommendPropertyDetailLandBaseInfoSection(context, null).apply {
										setUp(data)
									})
							}
							is KrRecommendPropertyDetailFeatureSection.ViewData -> {
								// From here on, each view is set up first and then wrapped by
								// createSection under a heading string, and the wrapper, not the
								// inner view, is what gets added.
								KrRecommendPropertyDetailFeatureSection(context, null).apply {
									setUp(data)
								}.also { view ->
									fragment.createSection(R.string.label_buy_krrecommendpropertydetail_feature_pickup, view).also { section ->
										fragment.binding.contentContainer.addView(section)
										// Only the wrapped sections are collected in sectionViews.
										// The container is never cleared, so a second kind-1 event
										// appends a full second set of sections and entries.
										fragment.sectionViews.add(section)
									}
								}
							}
							is KrRecommendPropertyDetailLandFeatureSection.ViewData -> {
								// Land features share the feature pickup heading with the regular
								// feature section.
								KrRecommendPropertyDetailLandFeatureSection(context, null).apply {
									setUp(data)
								}.also { view ->
									fragment.createSection(R.string.label_buy_krrecommendpropertydetail_feature_pickup, view).also { section ->
										fragment.binding.contentContainer.addView(section)
										fragment.sectionViews.add(section)
									}
								}
							}
							is KrRecommendPropertyDetailPropertyDescriptionSection.ViewData -> {
								// Four description variants (plain, new house, used house, land)
								// all use the same property description heading.
								KrRecommendPropertyDetailPropertyDescriptionSection(context, null).apply {
									setUp(data)
								}.also { view ->
									fragment.createSection(R.string.label_buy_krrecommendpropertydetail_property_description, view).also { section ->
										fragment.binding.contentContainer.addView(section)
										fragment.sectionViews.add(section)
									}
								}
							}
							is KrRecommendPropertyDetailNewHousePropertyDescriptionSection.ViewData -> {
								KrRecommendPropertyDetailNewHousePropertyDescriptionSection(context, null).apply {
									setUp(data)
								}.also { view ->
									fragment.createSection(R.string.label_buy_krrecommendpropertydetail_property_description, view).also { section ->
										fragment.binding.contentContainer.addView(section)
										fragment.sectionViews.add(section)
									}
								}
							}
							is KrRecommendPropertyDetailUsedHousePropertyDescriptionSection.ViewData -> {
								KrRecommendPropertyDetailUsedHousePropertyDescriptionSection(context, null).apply {
									setUp(data)
								}.also { view ->
									fragment.createSection(R.string.label_buy_krrecommendpropertydetail_property_description, view).also { section ->
										fragment.binding.contentContainer.addView(section)
										fragment.sectionViews.add(section)
									}
								}
							}
							is KrRecommendPropertyDetailLandPropertyDescriptionSection.ViewData -> {
								KrRecommendPropertyDetailLandPropertyDescriptionSection(context, null).apply {
									setUp(data)
								}.also { view ->
									fragment.createSection(R.string.label_buy_krrecommendpropertydetail_property_description, view).also { section ->
										fragment.binding.contentContainer.addView(section)
										fragment.sectionViews.add(section)
									}
								}
							}
							is KrRecommendPropertyDetailCommonDescriptionSection.ViewData -> {
								KrRecommendPropertyDetailCommonDescriptionSection(context, null).apply {
									setUp(data)
								}.also { view ->
									fragment.createSection(R.string.label_buy_krrecommendpropertydetail_common_description, view).also { section ->
										fragment.binding.contentContainer.addView(section)
										fragment.sectionViews.add(section)
									}
								}
							}
							is KrRecommendPropertyDetailShopInfoSection.ViewData -> {
								KrRecommendPropertyDetailShopInfoSection(context, null).apply {
									// The shop section listener receives the section view, while
									// the company section listener below receives only the
									// fragment.
									setUp(data, ShopInfoSectionActionListener(fragment, this))
								}.also { view ->
									fragment.createSection(R.string.label_buy_krrecommendpropertydetail_handling_shop_info, view).also { section ->
										fragment.binding.contentContainer.addView(section)
										fragment.sectionViews.add(section)
									}
								}
							}
							is KrRecommendPropertyDetailCompanyInfoSection.ViewData -> {
								KrRecommendPropertyDetailCompanyInfoSection(context, null).apply {
									setUp(data, CompanyInfoSectionActionListener(fragment))
								}.also { view ->
									fragment.createSection(R.string.label_buy_krrecommendpropertydetail_company_info, view).also { section ->
										fragment.binding.contentContainer.addView(section)
										fragment.sectionViews.add(section)
									}
								}
							}
						}
					}
				}
			}
			// Hand the check state and project code back to the parent, then close
			2 -> {
				// parentFragmentManager throws IllegalStateException if the fragment is not
				// attached to a manager.
				val parentFragmentManager = fragment.parentFragmentManager
				val bundle = Bundle()
				// "isChecked" is used both as this bundle key and as the request key below, so the
				// parent must listen under that same key.
				bundle.putBoolean("isChecked", fragment.binding.checkBox.isChecked)
				// The project code is copied from the fragment's own arguments. If it is absent,
				// getString returns null and null is stored.
				bundle.putString(
					"projectCd",
					KrRecommendPropertyDetailDialogFragment.Arguments(fragment.arguments).bundle.getString("projectCd")
				)
				// The result is set before dismiss so that it reaches the parent's listener for
				// "isChecked" even though the dialog is about to close.
				parentFragmentManager.setFragmentResult("isChecked", bundle)
				fragment.dismiss()
			}
			// Update the check box
			3 -> {
				// The check box follows the boolean pushed by the view model instead of keeping
				// its own state.
				fragment.binding.checkBox.isChecked = event.content as Boolean
			}
			// Show or hide the loading indicator
			4 -> {
				// GONE rather than INVISIBLE, so a hidden indicator also takes no layout space.
				fragment.binding.progressBar.visibility =
					if (event.content as Boolean) View.VISIBLE else View.GONE
			}
			// Communication error dialog
			5 -> {
				// Without an attached activity no dialog is shown and the event is dropped.
				fragment.activity?.let { activity ->
					AlertDialogFragmentX.Manager(
						"networkError",
						message = fragment.getString(R.string.msg_common_communication_error_alert_dialog_body)
					).apply {
						// OK runs KrRecommendDetailAction with code 1; the not-found dialog below
						// passes 0, so the two alerts trigger different follow-up actions.
						setPositiveButton(fragment.getString(R.string.label_common_ok_button),
							{ KrRecommendDetailAction(fragment, activity, 1).invoke() })
					}.show(activity)
				}
			}
			// Property no longer listed dialog
			else -> {
				// The tag "notFoundError" is separate from "networkError", so the two alerts are
				// registered under different tags.
				fragment.activity?.let { activity ->
					val dialogFragmentX = AlertDialogFragmentX.Manager(
						"notFoundError",
						message = fragment.getString(R.string.msg_common_printing_end_property_dialog_body)
					).apply {
						setPositiveButton(fragment.getString(R.string.label_common_ok_button),
							{ KrRecommendDetailAction(fragment, activity, 0).invoke() })
					}
					// Building the manager first and then calling show has the same effect as the
					// chained call in the network error branch.
					dialogFragmentX.show(activity)
				}
			}
		}
	}
}
