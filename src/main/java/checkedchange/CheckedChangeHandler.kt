/*
 * Handles checkbox changes for several list and detail screens through one listener, with the
 * integer kind choosing the branch and fixing what binding and item must be cast to. Kind 0 keeps
 * the view model's selected prefecture list in step with a prefecture row, posts a city-list event
 * and recolours the row. Kinds 1, 2, 4 and the fallback act only while an adapter flag is set:
 * they clear it, ask the screen's listener for a result and put that result back on the checkbox.
 * Kind 3 passes the new state to a comparison view.
 */
package checkedchange

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistAdapter
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.detail.ComparisonSectionListener
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListAdapter
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionArea
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.adapter.MatchingPropertyConditionsAreaPrefecturesAdapter

/**
 * The types of binding and item depend on kind, and a mismatched pair throws ClassCastException on
 * the first change.
 */
class CheckedChangeHandler(
    val kind: Int,
    val binding: Any,
    val item: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val itemBinding = binding as MatchingPropertyConditionsAreaPrefecturesItemBinding
                // If the row binding holds no item, nothing happens, and the row background is
                // left unchanged.
                itemBinding.item?.let { areaItem ->
                    areaItem.isChecked = isChecked
                    val adapter = item as MatchingPropertyConditionsAreaPrefecturesAdapter
                    adapter.listener.fragment.viewModel.let { viewModel ->

                        val area = viewModel.selectedArea
                        // The code from the row is the key used to find, add and remove entries in
                        // prefectureList.
                        val prefectureCode = areaItem.code

                        if (isChecked) {
                            // A second check of the same prefecture leaves the list as it is, so
                            // it never holds two entries for one code.
                            area.prefectureList.also {
                                // add the prefecture only when it is not selected yet
                                if (it.any { it.prefectureCode == prefectureCode }
                                        .not()) {

                                    // The new entry takes its order value from the master-data row
                                    // for this code, and its last field starts as null.
                                    it.add(
                                        MatchingConditionArea.MatchingConditionPrefecture(
                                            prefectureCode,
                                            viewModel.useCase.jushoMasterDao.findByKukuri1Cd(prefectureCode)
                                                .shikugunKukuri1DispSeq,
                                            null
                                        )
                                    )

                                    // Re-sort after the append so prefectureList stays ordered by
                                    // prefectureSeqCode.
                                    it.sortBy { it.prefectureSeqCode }
                                }
                            }
                            // The event carries whether any prefecture is still selected; for
                            // example, checking the first prefecture of an empty list gives size 1
                            // and posts true.
                            viewModel.cityListEvent.value = Event(viewModel.selectedArea.prefectureList.isNotEmpty())
                        } else {
                            area.prefectureList.also {
                                // Removing a code that is not in the list changes nothing, and
                                // unchecking the last selected prefecture empties the list, so the
                                // event posts false.
                                it.removeIf { it.prefectureCode == prefectureCode }
                                it.sortBy { it.prefectureSeqCode }
                            }
                            viewModel.cityListEvent.value = Event(viewModel.selectedArea.prefectureList.isNotEmpty())
                        }

                        // The colour follows the checkbox's current state, which is read after the
                        // list update, not the isChecked argument.
                        itemBinding.container.setBackgroundColor(
                            ContextCompat.getColor(
                                adapter.context,
                                if (itemBinding.checkBox.isChecked)
                                    R.color.gl_green2
                                else
                                    R.color.gl_white
                            )
                        )
                    }
                }
            }
            1 -> {
                (binding as MylistAdapter).also {
                    // The flag is cleared before setChecked because setChecked calls this listener
                    // again when the state changes, and that second call then finds the flag false
                    // and does nothing.
                    if (it.pendingFlag) {
                        it.pendingFlag = false
                        (item as MylistActivity.RentPropertyItemVariable).let { rentItem ->
                            view.setChecked(it.listener.onPropertyChecked(rentItem.propertyCd))
                        }
                    }
                }
            }
            // Same flow as kind 1, but the item is a buy project and its project code is what the
            // listener receives.
            2 -> {
                (binding as MylistAdapter).also {
                    if (it.pendingFlag) {
                        it.pendingFlag = false
                        (item as MylistActivity.BuyProjectItemVariable).let { projectItem ->
                            view.setChecked(it.listener.onPropertyChecked(projectItem.projectCd))
                        }
                    }
                }
            }
            // The item may be null, and it is passed on as it is together with the new state.
            3 -> {
                (binding as MsPropertyDetailComparisonView).onHistoryTabSelected(
                    item as ComparisonSectionListener?,
                    isChecked
                )
            }
            // The checkbox ends up in whatever state doInquiry returns, with the item's position
            // and project code as input, and the flag is cleared first for the same re-entry
            // reason as in kind 1.
            4 -> {
                (binding as MsPropertyListAdapter).also {
                    if (it.bulkInquiryChecked) {
                        it.bulkInquiryChecked = false
                        (item as MsPropertyListActivity.RecommendItemVariable).let { recommendItem ->
                            view.setChecked(it.listener.doInquiry(recommendItem.position, recommendItem.projectCd))
                        }
                    }
                }
            }
            else -> {
                (binding as MsPropertyListAdapter).also {
                    // Every kind other than 0 to 4 comes here and expects a property item instead
                    // of a recommend item.
                    if (it.bulkInquiryChecked) {
                        it.bulkInquiryChecked = false
                        (item as MsPropertyListActivity.PropertyItemVariable).let { propertyItem ->
                            view.setChecked(it.listener.doInquiry(propertyItem.position, propertyItem.projectCd))
                        }
                    }
                }
            }
        }
    }
}
