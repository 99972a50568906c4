/*
 * Holds the country codes and the name/value items for the selected code, and publishes both
 * through LiveData for the activity. As a lifecycle observer it publishes the codes on create and
 * re-selects a country on every resume. The items are therefore rebuilt from each service's
 * resolved environment each time the screen returns.
 */
package jp.co.solnevan.android.suumo.common.screen.editapi

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService.*
import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfig

class EditApiViewModel(
    application: Application,
    val appContext: Context,
    remoteConfig: EditRemoteConfig
) : AndroidViewModel(application), DefaultLifecycleObserver {

    lateinit var router: EditApiRouter

    val countryCodes = listOf("ODAN", "KR", "MS", "RENT")
    val countries = MutableLiveData<List<String>>()
    val items = MutableLiveData<List<EditApiItem>>()

    /**
     * Empty means nothing chosen yet; onResume then falls back to the first code.
     */
    var selectedCountry: String = ""

    fun selectCountry(country: String) {
        selectedCountry = country

        // Each code maps to a fixed list of services; any other string yields an empty list, which
        // clears the items.
        val list = when (country) {
            "ODAN" -> buildItems(listOf(
                BUKKEN_INFO_V3_API, BUKKEN_INFO_V3_UID, BUKKEN_INFO_V3_KEY,
                AUTHENTICATION_PLATFORM,
                KR_ONE_FEED_RECOMMEND_URL, KR_ONE_FEED_RECOMMEND_UID, KR_ONE_FEED_RECOMMEND_KEY,
                KR_RECOMMEND_URL, KR_RECOMMEND_UID, KR_RECOMMEND_KEY,
                MATCHING_CONDITION_CONVERT_URL, MATCHING_CONDITION_CONVERT_UID, MATCHING_CONDITION_CONVERT_KEY,
                MATCHING_PROPERTY_LIST_URL, MATCHING_PROPERTY_LIST_UID, MATCHING_PROPERTY_LIST_KEY,
                MATCHING_PROPERTY_LIST_COUNT_URL, MATCHING_PROPERTY_LIST_COUNT_UID, MATCHING_PROPERTY_LIST_COUNT_KEY,
                MATCHING_PROPERTY_SUGGEST_URL, MATCHING_PROPERTY_SUGGEST_UID, MATCHING_PROPERTY_SUGGEST_KEY
            ))

            "KR" -> buildItems(listOf(
                BUKKEN_INFO_V3_API, BUKKEN_INFO_V3_UID, BUKKEN_INFO_V3_KEY,
                KR_SHOSAI_URL, KR_SHOSAI_UID, KR_SHOSAI_KEY
            ))

            "MS" -> buildItems(listOf(
                BUKKEN_INFO_V3_API, BUKKEN_INFO_V3_UID, BUKKEN_INFO_V3_KEY,
                MS_SHOSAI_URL, MS_SHOSAI_UID, MS_SHOSAI_KEY
            ))

            "RENT" -> buildItems(listOf(
                BUKKEN_INFO_V4_API, BUKKEN_INFO_V4_UID, BUKKEN_INFO_V4_KEY,
                CHINTAI_BUKKEN_SHOSAI_URL, CHINTAI_BUKKEN_SHOSAI_UID, CHINTAI_BUKKEN_SHOSAI_KEY
            ))

            else -> emptyList<EditApiItem>()
        }
        // setValue must be called on the main thread; it is reached from the radio listener and
        // from onResume.
        items.setValue(list)
    }

    // Services without a resolved name/value pair are skipped
    private fun buildItems(services: List<DefaultDomainService>): List<EditApiItem> {
        // mapNotNull keeps order, so the rows follow the service list; for example, if only two of
        // KR's six services resolve, two rows are shown.
        return services.mapNotNull { service ->
            service.resolveEnvironment(appContext)?.let { (name, value) ->
                EditApiItem(name, value, service)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        countries.setValue(countryCodes)
    }

    override fun onResume(owner: LifecycleOwner) {
        // The first resume has no selection, so "ODAN" is chosen; later resumes keep the last
        // choice.
        val country = selectedCountry.takeIf { it.isNotEmpty() } ?: countryCodes.first()
        selectCountry(country)
    }
}
