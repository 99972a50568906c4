/*
 * Reads back a matching condition stored as JSON under "matching_property_save_condition". It
 * parses the text with Gson into MatchingConditionParamDto and returns null when the text is not
 * valid JSON. The key differs from the one MatchingPropertyConditionUtil uses, so the two saved
 * conditions are kept apart.
 */
package jp.co.solnevan.android.suumo.odan.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.odan.data.param.MatchingConditionParamDto

/**
 * マッチング物件条件保存　ユーティリティクラス。
 *
 */
class MatchingPropertySaveConditionUtil(private val context: Context) {

    /**
     * 履歴の読込み
     */
    fun loadCondition(): MatchingConditionParamDto? {

        // プリファレンスストアから保存されたマッチング条件情報を取得する。
        val json = PreferenceUtil.getString(context, "matching_property_save_condition")

        val gson = Gson()
        try {
            // JSONからBeanの変換
            return gson.fromJson(json, MatchingConditionParamDto::class.java)
        } catch (e: JsonSyntaxException) {
            // 例外発生時は空
        }
        return null
    }
}
