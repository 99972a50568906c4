/*
 * When invoked with any Throwable, it discards the Throwable and throws NullPointerException.
 */
package jp.co.solnevan.android.suumo.legacy.repository

internal class LocationRepositoryCurrentLocationCallback :
    (Throwable) -> Unit {

    override operator fun invoke(it: Throwable) {
        throw NullPointerException()
    }
}
