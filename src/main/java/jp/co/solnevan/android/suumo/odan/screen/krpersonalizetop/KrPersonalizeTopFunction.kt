/*
 * Packs three unrelated callbacks into one Function1, picked by `kind`, with `owner` and `payload`
 * cast to whatever type that branch expects. Kind 0 handles an activity result, kind 1 tests
 * whether a project code is in a list, and any other kind looks up an item by project code. An
 * owner or payload of the wrong type throws when the function is called.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import android.app.Activity
import androidx.activity.result.ActivityResult
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto

// Shared function object; `kind` selects which behaviour `invoke` runs.
class KrPersonalizeTopFunction(val owner: Any?, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(payload: Any?): Any? = when (kind) {
        0 -> {
            val arg = payload as ActivityResult?
            if (arg != null && arg.resultCode == Activity.RESULT_OK) {
                // Only an OK result whose intent carries a MatchingPropertyListRequestDto opens
                // the list; a null, cancelled or extra-less result does nothing.
                arg.data?.getParcelableExtraCompat<MatchingPropertyListRequestDto>(
                    MatchingPropertyListRequestDto::class.java
                )
                    ?.let {
                        (owner as KrPersonalizeTopRouter).openMatchingPropertyList(it)
                    }
            }
            Unit
        }
        1 -> {
            // Returns a Boolean: true when `owner`, a list of codes, holds this item's projectCd.
            val arg = payload as PropertyListResponseDto.Item
            (owner as ArrayList<*>).contains(arg.projectCd)
        }
        else -> {
            val arg = payload as BaibaiHistoryDto
            (owner as List<*>).run {
                // Returns the first Item whose projectCd equals the history entry's, or null when
                // none matches; any element that is not an Item fails the cast.
                firstOrNull { (it as PropertyListResponseDto.Item).projectCd == arg.projectCd }
            }
        }
    }

}
