/*
 * Builds a page-view beacon for the welcome screen that records whether the user is a new install,
 * then hands it to BkRepository to send.
 */
package jp.co.solnevan.android.suumo.odan.screen.welcome

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class WelcomeAnalytics(private val bkRepository: BkRepository) {

    fun sendLogWelcome(isNewInstallUser: Boolean) {
        // 送信するログを決める
        val data = BeaconData(WelcomeAnalytics::class.java).apply {
            // 新規インストールユーザーであることの判定
            addParam(Param(
                KEY_WELCOME_TYPE,
                if (isNewInstallUser) TYPE_FIRST_VISIT else TYPE_REVISIT
            ))
        }

        // 送信する
        bkRepository.trackPvBeacon(data)
    }

    companion object {
        private const val KEY_WELCOME_TYPE = "welcome_type"
        private const val TYPE_FIRST_VISIT = "FirstVisit"
        private const val TYPE_REVISIT = "Revisit"
    }

}
