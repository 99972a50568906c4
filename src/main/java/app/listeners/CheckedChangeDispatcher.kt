/*
 * Routes a compound button's checked-state change to one of four handlers chosen by kind, each
 * casting target and extra to the objects it needs. Kind 0 and the default kind add or remove a
 * city in the selection held by a fragment's view model. Both enforce a 15-city cap and publish
 * events so that counts and the undecided state follow. Kind 1 makes a row of decoration tabs
 * behave as single-choice, and kind 2 passes a carousel option tap on and checks the button only
 * with the answer it gets back. Kind 0 defers its row refresh through DeferredCall with kind 0.
 */
package app.listeners

import android.graphics.Typeface
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionCityItemBinding
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailDecorationTabView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.list.map.data.MsPropertyListMapVariables
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.adapter.MsPropertyListMapCarouselAdapter
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionAnalytics
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.adapter.MatchingConditionCityAdapter
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionCityItem
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionStationAndCityUndecided
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.adapter.MatchingPropertyConditionsAreaCityAdapter

// kind selects which listener body runs; target and extra hold the objects it works on
class CheckedChangeDispatcher(
	val target: Any?,
	val position: Int,
	val extra: Any?,
	val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

	/**
	 * Same listener with extra given before position; it only reorders the arguments for the
	 * primary constructor.
	 */
	constructor(target: Any?, extra: Any?, position: Int, kind: Int) : this(target, position, extra, kind)

	/**
	 * A target or extra whose type does not match kind throws ClassCastException at its cast.
	 */
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		when (kind) {
			0 -> {
				val adapter = target as MatchingPropertyConditionsAreaCityAdapter
				// Counts rows already checked, while this row's flag still holds its old value,
				// because it is only updated in the else branch below.
				val checkedArea = adapter.items.filter { (it as MatchingPropertyConditionsAreaActivity.AreaItemVariable).isChecked }
				val binding = extra as MatchingPropertyConditionsAreaPrefecturesItemBinding
				val areaItemVariable = binding.item ?: return
				val checkedAmount = checkedArea.count()
				val code = areaItemVariable.code
				val listener = adapter.listener
				// at most 15 cities may be selected
				if (checkedAmount == 15 && isChecked) {
					// A further check is refused: the row is re-bound after this callback returns,
					// so its checkbox is redrawn from the unchanged item, and the model is left as
					// it was.
					adapter.recyclerView?.post(DeferredCall(position, adapter, 0))
					// The limit event is posted only when this code is not among the checked rows,
					// so a row that is already counted does not raise it.
					if (checkedArea.any { it.code == code }.not()) {
						listener.fragment.viewModel.cityLimitEvent.postValue(Event(true))
					}
				} else {
					areaItemVariable.isChecked = isChecked
					val fragment = listener.fragment
					if (isChecked) {
						val viewModel = fragment.viewModel
						val prefectureIndex = fragment.prefectureIndex
						val area = viewModel.selectedArea
						// Copies the prefecture's city codes, or starts empty when they are null,
						// adds this code at most once and stores the new list back.
						val cities = area.prefectureList[prefectureIndex].cities?.toMutableList() ?: ArrayList()
						if (!cities.contains(code)) {
							cities.add(code)
						}
						area.prefectureList[prefectureIndex].cities = cities
						val selectedCities = viewModel.selectedArea.prefectureList[prefectureIndex].cities
						// The event carries true while this prefecture still has a selected city,
						// for example false after removing its only code.
						viewModel.hitCountEvent.postValue(Event(!selectedCities.isNullOrEmpty()))
						viewModel.scheduleHitCountUpdate()
					} else {
						val viewModel = fragment.viewModel
						val prefectureIndex = fragment.prefectureIndex
						val area = viewModel.selectedArea
						val cities = area.prefectureList[prefectureIndex].cities?.toMutableList() ?: ArrayList()
						cities.removeIf { it == areaItemVariable.code }
						area.prefectureList[prefectureIndex].cities = cities
						val selectedCities = viewModel.selectedArea.prefectureList[prefectureIndex].cities
						viewModel.hitCountEvent.postValue(Event(!selectedCities.isNullOrEmpty()))
						viewModel.scheduleHitCountUpdate()
					}
					// Colours the row from the checkbox's current state: green when checked, white
					// otherwise.
					val cbChecked = binding.checkBox.isChecked
					val context = adapter.context
					val color = if (cbChecked) {
						ContextCompat.getColor(context, R.color.gl_green2)
					} else {
						ContextCompat.getColor(context, R.color.gl_white)
					}
					binding.container.setBackgroundColor(color)
				}
			}
			1 -> {
				// Only checking a tab acts. Unchecks, including those made by setChecked(false) in
				// the loop below, fall through with no effect.
				if (isChecked) {
					val listener = target as KrPropertyDetailDecorationTabView.ActionListener
					listener.onTabSelected(position)
					for (item in (extra as KrPropertyDetailDecorationTabView).tabItemBindings) {
						val toggleButton = item.toggleButton
						val isTapped = toggleButton == buttonView
						toggleButton.setTypeface(Typeface.DEFAULT, if (isTapped) Typeface.BOLD else Typeface.NORMAL)
						// The selected tab can't be clicked or focused again, so the user can't
						// uncheck it; the other tabs stay tappable.
						toggleButton.setClickable(isTapped.not())
						toggleButton.setFocusable(isTapped.not())
						toggleButton.setChecked(isTapped)
					}
				}
			}
			2 -> {
				val adapter = target as MsPropertyListMapCarouselAdapter
				// The flag is cleared before anything else and is not set back here, so later
				// calls, including the one fired by setChecked below, return at once.
				if (adapter.selectionEnabled.not()) {
					return
				}
				adapter.selectionEnabled = false
				val property = extra as MsPropertyListMapVariables.Item.Property
				val projectCd = property.projectCd
				val listener = adapter.listener
				val carouselView = listener.carouselView
				var result: Boolean? = null
				// Asks the carousel listener only when the carousel is shown and not animating;
				// otherwise result stays null and the button is left unchanged.
				if (carouselView.isShown && carouselView.animating.not()) {
					result = carouselView.listener.onOptionSelected(position, projectCd)
				}
				result?.let {
					// The button takes the listener's answer, not isChecked.
					buttonView.setChecked(it)
				} ?: return
			}
			else -> {
				val binding = target as MatchingConditionCityItemBinding
				val cityItem = binding.item ?: return
				val adapter = extra as MatchingConditionCityAdapter
				// Counts checked items other than this one, so its own old flag does not affect
				// the cap.
				val checkedItems = adapter.items.filter {
					val cityItem1 = it as MatchingConditionCityItem
					cityItem1 != binding.item && cityItem1.isChecked
				}
				val checkedAmount = checkedItems.count()
				val listener = adapter.listener
				// at most 15 cities may be selected
				if (checkedAmount >= 15 && isChecked) {
					val res = R.string.label_matching_condition_city_upper_limit_dialog_text
					val fragment = listener.fragment
					val manager = AlertDialogFragmentX.Manager("citySelectedCountLimit", fragment.getString(res), "", false)
					manager.setPositiveButton(fragment.getString(R.string.label_common_close_button), {})
					manager.show(fragment.requireActivity())
					val viewModel = fragment.viewModel
					val prefectureIndex = fragment.prefectureIndex
					val analytics = viewModel.analytics
					BkRepository.trackEventBeacon(analytics.repository, "ExceededOfNumberShow", MatchingConditionAnalytics.createBeaconData(MatchingConditionPageType.City(prefectureIndex)))
					// Without a recycler view the dialog and beacon still happen, but the row is
					// not re-bound.
					val view = adapter.recyclerView ?: return
					// The row at position is re-bound once this callback has returned.
					view.post { adapter.notifyItemChanged(position) }
				} else {
					// The number of checked items above this row gives the insert index: with rows
					// 0 and 2 checked and position 5, the code is inserted at index 2.
					val preceedingCheckedItems = adapter.items.filterIndexed { index, any ->
						(any as MatchingConditionCityItem).isChecked && (index < position)
					}
					val preceedingCheckedAmount = preceedingCheckedItems.count()
					cityItem.isChecked = isChecked
					val fragment = listener.fragment
					val cityCode = cityItem.cityCode
					if (isChecked) {
						val viewModel = fragment.viewModel
						val prefectureIndex = fragment.prefectureIndex
						val dto = viewModel.dto
						val prefecture = dto.prefectures[prefectureIndex]
						// Creates the list on the first check so the insert below has a target; if
						// the list is not mutable, the cast yields null and the add is skipped.
						if (prefecture.cities == null) {
							prefecture.cities = ArrayList()
						}
						val cities = prefecture.cities
						if (cities == null || !cities.contains(cityCode)) {
							// keeps the selected cities in list order
							(prefecture.cities as? MutableList<String>)?.add(preceedingCheckedAmount, cityCode)
						}
						viewModel.dtoData.postValue(Event(viewModel.dto))
						viewModel.publishPrefectureSelection(prefectureIndex)
						fragment.binding.setUndecided(MatchingConditionStationAndCityUndecided(false))
					} else {
						val viewModel = fragment.viewModel
						val prefectureIndex = fragment.prefectureIndex
						val dto = viewModel.dto
						val prefecture = dto.prefectures[prefectureIndex]
						(prefecture.cities as? MutableList<String>)?.remove(cityCode)
						// An emptied list is replaced by null, the same value the check branch
						// treats as having no cities.
						if (prefecture.cities.isNullOrEmpty()) {
							prefecture.cities = null
						}
						viewModel.dtoData.postValue(Event(viewModel.dto))
						viewModel.publishPrefectureSelection(prefectureIndex)
						// Undecided follows whether the prefecture is now empty, whereas a check
						// sets it to false.
						fragment.binding.setUndecided(MatchingConditionStationAndCityUndecided(fragment.viewModel.isPrefectureEmpty(fragment.prefectureIndex)))
					}
				}
			}
		}
	}
}
