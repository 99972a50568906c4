/*
 * One invokable class serves two owners. Given the view model, it maps per-category selected
 * indexes to option codes, writes them into requestDto.others and, when hits are shown, refetches
 * the hit count after a one-second debounce. Given any other owner, it treats that owner as the
 * activity, returns the ConditionResultDto with RESULT_OK and finishes.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions

import android.app.Activity
import android.content.Intent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RentOtherConditionsCallback(private val owner: Any) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (owner) {
            is RentOtherConditionsViewModel -> {
                @Suppress("UNCHECKED_CAST")
                val indexes = arg as List<List<Number>>
                owner.updateOthers(
                    owner.categories
                        .zip(indexes)
                        .flatMap { (category, indexes) -> indexes.map { index -> category.options[index.toInt()].code } }
                )

                if (owner.paramDto.showHits) {
                    val requestDto = owner.requestDto
                    val viewModel = owner
                    viewModel.hitsCountText.value = viewModel.getViewModelString(R.string.label_rent_conditions_hits_count_default)
                    // Cancelling the view model's children drops any fetch still waiting, so a
                    // fetch only starts after one second with no further change.
                    viewModel.coroutineContext.cancelChildren()
                    viewModel.launch {
                        // 連続した変更をまとめるため、少し待ってから件数を取得する
                        delay(1000)

                        // count and page are set on the object returned by
                        // copyPropertyListRequestDto, not on owner.requestDto.
                        val count = ParamUtil.copyPropertyListRequestDto(requestDto).apply {
                            this.count = "1"
                            page = "1"
                        }.let { owner.countRepository.countFetcher.fetch(it) }
                        // A null count leaves the default text in place.
                        if (count != null) {
                            viewModel.hitsCountText.value =
                                viewModel.getViewModelFormattedString(R.string.label_rent_conditions_hits_count, count)
                        }
                    }
                }
            }
            else -> {
                val intent = Intent().apply {
                    putExtra(ConditionResultDto::class.java.canonicalName, arg as ConditionResultDto)
                }
                (owner as RentOtherConditionsActivity).apply {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
