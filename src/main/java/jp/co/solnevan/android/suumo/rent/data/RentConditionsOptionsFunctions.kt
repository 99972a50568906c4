/*
 * Convert a code-to-Value map into Option lists through ConditionUtil.getCheckedValues, dropping
 * blank keys; the second variant also strips 以上 from labels.
 */
package jp.co.solnevan.android.suumo.rent.data

import java.util.ArrayList

import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.Value

/**
 * 条件の連想配列を選択肢リストに整形する。
 *
 * @return 選択肢リスト
 */
fun Map<String, Value>.toOptions(): ArrayList<Option> =
    ConditionUtil.getCheckedValues(this).filterKeys { it.isNotBlank() }.mapTo(arrayListOf()) {
        Option(it.key, it.value)
    }

/**
 * 表示名から「以上」を除いて整形する。
 *
 * @return 選択肢リスト
 */
fun Map<String, Value>.toOptionsWithoutSuffix(): ArrayList<Option> =
    ConditionUtil.getCheckedValues(this).filterKeys { it.isNotBlank() }.mapTo(arrayListOf()) {
        // Removes every 以上, e.g. label X以上 becomes X.
        Option(it.key, it.value.replace("以上", ""))
    }
