/*
 * Handles child-row clicks for three different screens, with `kind` choosing which one and
 * deciding what `owner` is cast to. Kind 0 passes the clicked keyword item to the keyword list
 * fragment's listener. Kind 1 toggles a station check in the station-and-city matching fragment,
 * caps selections at 50, and mirrors the change into the view model's prefecture station keys
 * before posting the dto. Any other kind toggles a station in the rent station activity's line
 * list and pushes the list back to its view model.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment

import android.view.View
import android.widget.ExpandableListView
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListDto
import jp.co.solnevan.android.suumo.legacy.dto.app.KeywordListItemDto
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionEnsenItem
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.data.MatchingConditionStationAndCityUndecided
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity

/**
 * `owner` is typed Any and cast according to `kind`, so a kind paired with the wrong owner type
 * throws ClassCastException on the first click.
 */
internal class ChildClickListener(
  private val owner: Any,
  private val kind: Int,
) : ExpandableListView.OnChildClickListener {

  override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
    when (kind) {
      0 -> {
        // `adapter!!` throws if a click arrives before populateList has created the adapter.
        val fragment = owner as MsKeywordSearchListFragment
        val dto = fragment.adapter!!.groups[groupPosition] as KeywordListDto
        val itemDto = fragment.adapter!!.getChild(groupPosition, childPosition) as KeywordListItemDto
        // Clicks in groups that are not searchable are ignored, but the method still returns
        // false.
        if (dto.searchable) {
          fragment.keywordSearchListListener?.onKeywordSelected(dto.searchType, itemDto)
        }
        return false
      }
      1 -> {
        val fragment = owner as MatchingConditionStationAndCityFragment
        val undecided = fragment.binding.undecided
        // While the undecided checkbox is checked, station clicks change nothing.
        if (undecided == null || !undecided.isChecked) {
          val station = fragment.stationAdapter.getChild(groupPosition, childPosition) as MatchingConditionEnsenItem.MatchingConditionStationItem

          // Number of stations selected other than the clicked one
          var selectedCount = 0
          // The count covers every line group and leaves out the clicked station. For example,
          // with 50 others checked, clicking an unchecked station opens the limit dialog, while
          // clicking an already checked one still unchecks it.
          for (ensenItem in fragment.stationAdapter.groups.filterIsInstance<MatchingConditionEnsenItem>()) {
            selectedCount += ensenItem.stations.filter { it != station && it.isChecked }.size
          }

          if (selectedCount >= 50 && !station.isChecked) {
            fragment.showStationLimitDialog()
          } else {
            // The station's check state is flipped before the dto is updated, so
            // countSelectedStations below already sees the new state.
            val wasSelected = station.isChecked
            station.isChecked = !wasSelected
            val stationCode = station.stationCode
            val ensenCode = station.ensenCode
            if (!wasSelected) {
              val viewModel = fragment.viewModel
              val prefectureIndex = fragment.prefectureIndex
              // The value returned by countSelectedStations is used as the insertion index into
              // prefecture.stations.
              val position = MatchingConditionViewModel.countSelectedStations(fragment.stationAdapter.groups.filterIsInstance<MatchingConditionEnsenItem>(), groupPosition, childPosition)
              val dto = viewModel.dto
              val prefecture = dto.prefectures[prefectureIndex]
              // Keys take the form "ensenCode:stationCode", for example "A1:B2"; the deselect
              // branch removes entries using the same format.
              val key = "$ensenCode:$stationCode"
              if (prefecture.stations == null) {
                prefecture.stations = ArrayList()
              }
              val stations = prefecture.stations
              // Duplicate keys are not added, and if stations is not a MutableList the `as?` cast
              // makes the add a silent no-op.
              if (stations == null || !stations.contains(key)) {
                @Suppress("UNCHECKED_CAST")
                (prefecture.stations as? MutableList<String>)?.add(position, key)
              }
              // The dto is posted wrapped in an Event before the prefecture selection is
              // published.
              viewModel.dtoData.postValue(Event(viewModel.dto))
              viewModel.publishPrefectureSelection(prefectureIndex)
              // Selecting any station disables the undecided option.
              fragment.binding.undecided = MatchingConditionStationAndCityUndecided(isEnable = false)
            } else {
              val viewModel = fragment.viewModel
              val prefectureIndex = fragment.prefectureIndex
              val dto = viewModel.dto
              val prefecture = dto.prefectures[prefectureIndex]
              @Suppress("UNCHECKED_CAST")
              (prefecture.stations as? MutableList<String>)?.remove("$ensenCode:$stationCode")
              val remaining = prefecture.stations
              // An emptied list is reset to null, and the select branch creates a new ArrayList
              // when it finds null.
              if (remaining == null || remaining.isEmpty()) {
                prefecture.stations = null
              }
              viewModel.dtoData.postValue(Event(viewModel.dto))
              viewModel.publishPrefectureSelection(prefectureIndex)
              // The undecided option is enabled again only when isPrefectureEmpty reports that no
              // selection is left for this prefecture.
              fragment.binding.undecided = MatchingConditionStationAndCityUndecided(
                isEnable = fragment.viewModel.isPrefectureEmpty(fragment.prefectureIndex),
              )
            }
            // The list is redrawn only after a toggle; when the limit dialog is shown, nothing
            // changes and no redraw happens.
            fragment.stationAdapter.notifyDataSetChanged()
          }
        }
        return false
      }
      else -> {
        // Any kind other than 0 or 1 lands here and requires the owner to be a
        // RentStationActivity.
        val viewModel = (owner as RentStationActivity).viewModel
        // If stationLines has no value, nothing is toggled, but the click is still reported as
        // handled.
        val lines = viewModel.stationLines.value
        if (lines != null) {
          // The station's check state is toggled, then the whole line list goes to setStationLines.
          val checked = !lines[groupPosition].stations[childPosition].isChecked
          lines[groupPosition].stations[childPosition].isChecked = checked
          viewModel.setStationLines(lines)
        }
        // Returning true consumes the click, so the ExpandableListView's default child-click
        // handling does not run.
        return true
      }
    }
  }
}
