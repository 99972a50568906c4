/*
 * Stores log events through TeresaDao, reads them back and deletes them by id. insert adds
 * advertising parameters from the beacon user data to the message, stores a null page id or origin
 * id as an empty string and stamps the current time. Failures in insert and delete are reported to
 * Crashlytics instead of being thrown, while get has no such handling.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.repository

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaDao
import jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaEntity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX

/**
 * Teresaデータベース用のリポジトリ
 */
class TeresaDatabaseRepository(
    val context: Context,
    val teresaDao: TeresaDao
) {

    /**
     * イベントを保存する
     */
    suspend fun insert(
        pageId: String?,
        originImpId: String?,
        message: String,
        tag: String
    ) {
        // マーケティングビーコンのユーザーデータ取得
        val userData = BeaconManagerX.getUserData(context)

        // Adwords関連パラメータ付与
        val msgSb = StringBuilder(message)
        // Ad parameters are appended only when user data exists, adwordsLat is exactly "0" and the
        // ad id is not blank. For example, message "x=1" with adid "abc" and first boot "1"
        // becomes "x=1&Adwords_adid=abc&Adwords_lat=0&Adwords_first_boot=1".
        if (userData != null && userData.adwordsLat == "0" && !userData.adwordsAdid.isBlank()) {
            // The separator is skipped for a blank message so the result does not start with "&".
            if (message.isNotBlank()) {
                msgSb.append("&")
            }
            val msgList = listOf(
                "Adwords_adid=${userData.adwordsAdid}",
                "Adwords_lat=${userData.adwordsLat}",
                "Adwords_first_boot=${userData.adwordsFirstBoot}"
            )
            msgSb.append(msgList.joinToString("&"))
        }
        // データベースに登録する
        val teresaEntity = TeresaEntity(
            0L,
            tag,
            originImpId ?: "",
            pageId ?: "",
            System.currentTimeMillis(),
            msgSb.toString()
        )
        // A failed insert is only logged, so the event is dropped and the caller cannot tell.
        try {
            teresaDao.insert(teresaEntity)
        } catch(ex: Exception) {
            val crashlytrics = FirebaseCrashlytics.getInstance()
            crashlytrics.log("Teresaデータベースの追加に失敗しました。")
            crashlytrics.recordException(ex)
        }
    }

    /**
     * 保存したイベントを古い順に取得する
     */
    fun get(): List<TeresaEntity> = teresaDao.get()

    /**
     * 引数のドメインモデルが持つIDを頼りにレコードを削除する。
     * @param list 削除するレコード。IDをもとに削除するため、IDのみセットされていればよい。
     * @return 更新した行の数
     */
    suspend fun delete(list: List<TeresaEntity>): Int {
        return try {
            teresaDao.deleteByIds(ArrayList(list.map { it.id }))
        } catch (ex: Exception) {
            val crashlytrics = FirebaseCrashlytics.getInstance()
            crashlytrics.log("Teresaデータベースの削除に失敗しました。")
            crashlytrics.recordException(ex)
            // Returning 0 on failure makes a failed delete look the same as deleting nothing, so
            // the records stay and get can return them again.
            0
        }
    }
}
