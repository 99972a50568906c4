/*
 * Supplies the remote-config screen with its fixed label list and with the items filtered by the
 * selected label. The last label is restored each time the screen resumes.
 */
package jp.co.solnevan.android.suumo.common.screen.editremoteconfig

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfig
import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfigItem

class EditRemoteConfigViewModel(
	application: Application,
	val remoteConfig: EditRemoteConfig,
) : AndroidViewModel(application), DefaultLifecycleObserver {
	var router: EditRemoteConfigRouter? = null

	private val areaCodes = listOf("ODAN", "KR", "MS", "RENT")
	private val otherLabel = "Other"

	private val allowedKeys by lazy {
		application.resources.getStringArray(R.array.edit_remote_config_keys).toList()
	}

	val allItems = MutableLiveData<List<String>>()
	val filteredItems = MutableLiveData<List<EditRemoteConfigItem>>()

	private var query: String = ""

	/**
	 * Only keys listed in edit_remote_config_keys are kept. The Other label takes keys that
	 * contain none of the area codes, and any other query matches by substring. For example, "KR"
	 * takes both "KR_A" and "X_KR", while Other takes neither.
	 */
	fun filterItems(query: String) {
		this.query = query
		filteredItems.value = mutableListOf<EditRemoteConfigItem>().apply {
			if (query == otherLabel) {
				remoteConfig.getEditItems().forEach { item ->
					if (item.key in allowedKeys && areaCodes.all { item.key.contains(it).not() }) {
						add(item)
					}
				}
			} else {
				remoteConfig.getEditItems().forEach { item ->
					if (item.key in allowedKeys && item.key.contains(query)) {
						add(item)
					}
				}
			}
		}
	}

	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)
		allItems.value = areaCodes + otherLabel
	}

	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
		// An empty query, as on the first resume, falls back to ODAN, because an empty string
		// would otherwise match every allowed key.
		filterItems(query.takeIf { it.isNotEmpty() } ?: areaCodes.first())
	}
}
