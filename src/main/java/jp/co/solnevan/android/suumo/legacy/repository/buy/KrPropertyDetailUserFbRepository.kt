/*
 * Keeps a companion map from string keys to UserFbStatus, shared by every instance.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

class KrPropertyDetailUserFbRepository {
    companion object {
        private val userFbStatusMap = mutableMapOf<String, UserFbStatus>()
    }

    class UserFbStatus

}
