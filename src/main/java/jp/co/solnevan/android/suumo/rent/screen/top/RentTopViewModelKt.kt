/*
 * Picks the area code from a search history, preferring the commuting area code and otherwise
 * zero-padding the prefecture code to two digits, so "7" becomes "07".
 */
package jp.co.solnevan.android.suumo.rent.screen.top

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto

import java.util.Locale

/**
 * [ChintaiJokenHistoryDto]から地域コードを返す
 *
 * 地域コードが空の場合は都道府県コードを使用する
 */
fun ChintaiJokenHistoryDto.resolveAreaCode(): String {
    val code = commutingAreaCd
    if (!code.isNullOrBlank()) {
        return code
    }
    return String.format(Locale.ROOT, "%02d", todofukenCd.toInt())
}
