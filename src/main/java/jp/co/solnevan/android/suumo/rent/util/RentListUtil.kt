/*
 * Formats text for rental list rows. formatDisplayAccess asks the item for its access text, using
 * the request's station and walk time, then splits off the trailing "歩N分" part into its own span,
 * bold only when a walk time was requested. getConditionLabels splits a packed code string into
 * three-character codes, keeps the known ones in conditionCodes order, and looks up each label
 * among the other-condition options in RentConditionsOptions.
 */
package jp.co.solnevan.android.suumo.rent.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan

import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.rent.data.RentConditionsOptions

import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import kotlin.text.Regex

/**
 * 賃貸一覧共通ユーティリティ
 */
class RentListUtil {
    companion object {
        /**
         * 表示用の交通情報を装飾付きに整形する
         *
         * 末尾の「歩○分」部分は、徒歩時間の指定がある場合にBOLD、その他は標準となるように整形
         */
        fun formatDisplayAccess(item: PropertyListResponseDto.Item, requestDto: PropertyListRequestDto): CharSequence? {
            val display = item.getDisplayAccess(requestDto.station, requestDto.walkTime)
            if (display == null) {
                return null
            } else {
                // The greedy first group makes the match end at the last "歩N分" in the text, for
                // example "A駅 歩5分" splits into "A駅 " and "歩5分".
                val pattern = Regex("(.*)(歩[0-9]+分)")
                val result = pattern.find(display)
                // groups also counts the whole match, so 3 means both capture groups exist;
                // without a match the string is returned with no styling.
                if (result != null && result.groups.size == 3) {
                    val ssb = SpannableStringBuilder()
                    ssb.append(result.groups[1]?.value)
                    // The span is always added, NORMAL or BOLD, so callers get a Spanned whenever
                    // the pattern matched.
                    val boldType = if (requestDto.walkTime.isNullOrEmpty()) Typeface.NORMAL else Typeface.BOLD
                    val styleSpan = StyleSpan(boldType)
                    val start: Int = ssb.length
                    ssb.append(result.groups[2]?.value)
                    // The span covers only the walk-time part; SpannedString then turns the
                    // builder into a read-only result.
                    ssb.setSpan(styleSpan, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    return SpannedString(ssb)
                } else {
                    return display
                }
            }
        }

        /**
         * こだわり条件文字列から表示対象のこだわり条件ラベルを取得
         *
         * @param conditionsCodes こだわり条件文字列
         */
        fun getConditionLabels(conditionsCodes: String?): ArrayList<String> {
            // The codes are three characters each. A null code string gives an empty list, so no
            // labels are returned.
            val objectCodes = conditionsCodes?.let {
                ParseUtil.splitIntoChunksOfThree(it)
            } ?: listOf()

            val conditions = ArrayList<String>()
            // 定数リストの順で、含まれるコードだけを残す
            for (i in conditionCodes) {
                // Because the loop runs over the constant list, repeated or unknown input codes
                // drop out; "006015999" gives ["015", "006"].
                if (objectCodes.contains(i)) {
                    conditions.add(i)
                }
            }

            val labels = ArrayList<String>()
            for (c in conditions) {
                // The first option with a matching code across all categories supplies the label;
                // a code with no option is skipped by continue, so the result can be shorter than
                // conditions.
                labels.add(
                    RentConditionsOptions.otherConditionCategories.flatMap { it.options }
                        .find { it.code == c }?.label ?: continue
                )
            }
            return labels
        }

        val conditionCodes = listOf(
            "015",
            "006",
            "066",
            "012",
            "039",
            "055",
            "050",
            "030",
            "008",
            "010"
        ) // 表示順はこのリストの順
    }
}
