/*
 * Fetches a concept page's HTML with a GET request, delivers it through LiveData as a Result, and
 * keeps a process-wide map as a cache. fetchConceptPage creates a ConceptPageResult whose
 * constructor starts the request at once, so the returned LiveData is already tied to a request in
 * flight. Failures and null responses are not set as values here; they are handed, together with
 * the LiveData, to BeaconLogHelper.postError.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import android.content.Context
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.repository.Result
import beacon.BeaconLogHelper
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

class KrConceptRepository(context: Context) {
    companion object {
        @Volatile
        private var cache: LinkedHashMap<String, Any>? = null

        fun fetchConceptPage(url: String): MutableLiveData<Result<ConceptPageData>> {
            return ConceptPageResult(url).getLiveData()
        }

        /**
         * Returns the shared map and creates it at most once. The unlocked read avoids locking
         * after creation, and the second read inside the lock stops two threads from each
         * installing a new map.
         */
        fun getCache(): MutableMap<String, Any> {
            return cache ?: synchronized(this) {
                return cache ?: LinkedHashMap<String, Any>()
                    .also {
                    cache = it
                }
            }
        }
    }

    data class ConceptPageData(
        val htmlString: String
    )

    enum class ConceptPageHttpStatus {
        SUCCESS, NOT_FOUND, OTHER
    }

    class ConceptPageResult(url: String) {
        private val liveData = MutableLiveData<Result<ConceptPageData>>()

        fun getLiveData(): MutableLiveData<Result<ConceptPageData>> {
            return liveData
        }

        init {
            ApiTask("get", url, null,
                object : ApiTask.Parser<String> {

                    private var errorCode = 0

                    override fun getErrorCode(): Int = errorCode

                    // A blank body is passed on but flagged with error code -3
                    override fun parse(string: String): String? {
                        return string
                            .also {
                                if (string.isNullOrBlank()) errorCode = -3
                            }
                    }
                }
            )
                .enqueue(
                    object : ApiTask.Callback<String> {

                        // Cancellation leaves the LiveData without a value.
                        override fun onCancelled() {
                        }

                        override fun onError(type: Int, errorCode: Int) {
                            BeaconLogHelper.postError(1, liveData)
                        }

                        // A null body goes to the same error path as onError. A non-null body,
                        // blank or not, becomes a Success.
                        override fun onSuccess(contents: String?) {
                            contents?.also {
                                liveData.value = Result.Success(ConceptPageData(it))
                            }
                                ?: BeaconLogHelper.postError(1, liveData)
                        }
                    }
                )
        }
    }
}
