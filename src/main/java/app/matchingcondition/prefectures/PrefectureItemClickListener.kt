/*
 * Toggles one prefecture's selection when its row is tapped. It updates the row's background and
 * check mark, adds or removes the prefecture code in the view model's dto, and then posts that dto
 * to dtoData as a new Event.
 */
package app.matchingcondition.prefectures

import android.view.View
import androidx.annotation.DrawableRes
import jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefectureItemBinding
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPrefectureItem
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.prefectures.adapter.MatchingConditionPrefectureAdapter

class PrefectureItemClickListener(val prefectureItem: MatchingConditionPrefectureItem,
                                  val binding: MatchingConditionPrefectureItemBinding,
                                  val adapter: MatchingConditionPrefectureAdapter,
                                  @DrawableRes val selectedBackgroundRes: Int,
                                  @DrawableRes val unselectedBackgroundRes: Int,
                                  val maxSelectedCount: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val code = prefectureItem.prefectureCode
        val vm = adapter.viewModel
        // isChecked still holds the state from before this tap, so this branch deselects the row;
        // the flag is flipped only at the end of onClick.
        if (prefectureItem.isChecked) {
            binding.linearLayout.background = adapter.activity.getDrawable(selectedBackgroundRes)
            binding.checkImageView.visibility = View.GONE
            val dto = vm.dto
            val iterator = (dto.prefectures as MutableList<MatchingConditionDto.Prefecture>).iterator()
            // Every entry with this code is removed, not only the first, so duplicates are cleared
            // as well.
            while (iterator.hasNext()) {
                if (iterator.next().code == code) {
                    iterator.remove()
                }
            }
            vm.dtoData.postValue(Event(vm.dto))
        } else {
            binding.linearLayout.background = adapter.activity.getDrawable(unselectedBackgroundRes)
            binding.checkImageView.visibility = View.VISIBLE
            // insert position: number of checked items within the first maxSelectedCount items
            val selectedCount = adapter
                .items
                .filterIndexed { index, item -> (item as MatchingConditionPrefectureItem).isChecked && index < maxSelectedCount }
                .size
            val dto = vm.dto
            val exists = dto.prefectures.any { it.code == code }
            // A code that is already present is not added again, but the Event is still posted
            // below.
            if (!exists) {
                (dto.prefectures as MutableList<MatchingConditionDto.Prefecture>)
                    .add(selectedCount, MatchingConditionDto.Prefecture(code, null, null))
            }
            vm.dtoData.postValue(Event(vm.dto))
        }
        prefectureItem.isChecked = !prefectureItem.isChecked
    }

}
