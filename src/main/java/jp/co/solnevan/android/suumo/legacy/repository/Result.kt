/*
 * Models the state of an asynchronous load: a shared Loading instance, Success holding data that
 * may be null, or Error carrying an integer code.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import kotlin.annotation.AnnotationRetention.SOURCE

sealed class Result<out R> {

    /**
     * The private constructor makes Loading.loading the only instance.
     */
    class Loading private constructor() : Result<Nothing>() {
        companion object {
            val loading = Loading()
        }
    }

    data class Success<out T>(val data: T?) : Result<T>()

    @Retention(SOURCE)
    annotation class ErrorCode

    data class Error(@ErrorCode val code: Int) : Result<Nothing>()
}
