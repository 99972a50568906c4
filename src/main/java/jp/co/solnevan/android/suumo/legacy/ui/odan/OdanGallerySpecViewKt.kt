/*
 * String? helpers that turn access text and prices into the display strings SpecVariable stores.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import jp.co.solnevan.android.suumo.legacy.orDash

/** 交通表記の「」を区切り文字に置き換える */
internal fun String?.normalizeKotsu() = this?.replace("「", "｜")?.replace("」", "").orDash()

/** 未定表示判定 */
internal fun String?. formatPrice() = when{
        this.isNullOrEmpty() || (this == "未定")  -> "価格未定"
        else -> this
}
