/*
 * Holds the key chosen on the SolnoLia screen and writes it into config.preferences under the
 * service's preference key when the screen pauses.
 */
package jp.co.solnevan.android.suumo.common.screen.solnolia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig

class SolnoLiaViewModel @Inject constructor(
	application: Application
) : AndroidViewModel(application), DefaultLifecycleObserver {

	val separator = " : "
	lateinit var service: DefaultDomainService

	val entries = MutableLiveData<List<String>>()
	private var key: String? = null
	val keyData = MutableLiveData<String>()

	fun updateKey(value: String) {
		// Keeps the text before the first " : ", so "stg : x" gives "stg", while text without the
		// separator is kept whole.
		val key = value.split(separator).first()
		this.key = key
		this.keyData.value = key
	}

	override fun onPause(owner: LifecycleOwner) {
		super.onPause(owner)
		// Nothing is written until updateKey has run at least once, and apply writes
		// asynchronously.
		key?.also {
			val domainService = service
			val config = PreferenceConfig(getApplication<Application>().applicationContext)
			val editor = config.preferences.edit()
			editor.putString(domainService.preferenceKey, it)
			editor.apply()
		}
	}
}
