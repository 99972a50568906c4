/*
 * Ignores the response body, always returning a new empty object and error code 0.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class ConceptParser : ApiTask.Parser<Any> {
    override fun parse(response: String): Any {
        return Any()
    }

    override fun getErrorCode(): Int {
        return 0
    }
}
