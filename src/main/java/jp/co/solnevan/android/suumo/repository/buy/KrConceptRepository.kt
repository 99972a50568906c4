/*
 * Keeps a process-wide map from property code to concept page HTTP status, shared by every
 * instance through the companion. ConceptPageLoader fetches a concept page and exposes the outcome
 * through LiveData. getStatus reads the shared map and falls back to OTHER for codes with no
 * entry.
 */
package jp.co.solnevan.android.suumo.repository.buy

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.ApiRequest
import data.Resource

/**
 * コンセプトページを管理しています
 *
 */
class KrConceptRepository(context: Context) {

    companion object {
        @Volatile
        private var conceptPages: MutableMap<String, ConceptPageHttpStatus>? = null

        /**
         * コンセプトページのステータスを保持しています
         */
        fun getStatusMap(): MutableMap<String, ConceptPageHttpStatus> {
            // Double-checked locking: the volatile read skips the lock once the map exists, and
            // the second check stops two threads from each creating one.
            return conceptPages ?: synchronized(this) {
                conceptPages ?: mutableMapOf<String, ConceptPageHttpStatus>().also { conceptPages = it }
            }
        }
    }

    enum class ConceptPageHttpStatus {
        SUCCESS,
        NOT_FOUND,
        OTHER,
    }

    data class ConceptPageData(val htmlString: String)

    /*
     * コンセプトページをロードします
     *
     * @param url コンセプトページのURL.
     */
    class ConceptPageLoader(url: String) {
        val result = MutableLiveData<Resource<ConceptPageData>>()

        init {
            // The request starts as soon as the loader is constructed, and its callback is given
            // this loader.
            ApiRequest("get", url, null, ConceptPageParser())
                .enqueue(ConceptPageCallback(this))
        }
    }

    /**
     * @param propertyCode 物件コード
     * @return 保存されているステータスコードを返します。
     */
    fun getStatus(propertyCode: String): ConceptPageHttpStatus =
        getStatusMap()[propertyCode] ?: ConceptPageHttpStatus.OTHER
}
