/*
 * Holds a fixed list of selectable keys, published when the owner is created, and the key–value
 * pair the activity last edited. On pause it merges that pair into the stored map of modified
 * strings and writes the map back as JSON under "ModifiedRemoteConfig".
 */
package jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfig
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig.Companion.getStringMap

class EditRemoteConfigInputViewModel(
    application: Application,
    private val remoteConfig: EditRemoteConfig
) : AndroidViewModel(application), DefaultLifecycleObserver {

    private val defaultKeys = listOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "Z",
        "NEW",
        "DEFAULT",
        "a",
        "b",
        "c",
        "z",
        ""
    )

    val keys = MutableLiveData<List<String>>()

    var editedPair: Pair<String, String>? = null

    override fun onCreate(owner: LifecycleOwner) {
        keys.setValue(defaultKeys)
    }

    // 編集されたRemoteConfigの値を
    // プリファレンスに保存
    override fun onPause(owner: LifecycleOwner) {
        // A value equal to its default drops the override; any other value is stored. With default
        // A = "1", saving "1" removes A and saving "2" sets it, and a key with no default is
        // always stored. editedPair is not cleared, so every pause writes it again.
        editedPair?.also { (key, value) ->
            val defaultMap = EditRemoteConfig.getAllRemoteConfigStrings()
            val modifiedMap = remoteConfig.preferenceConfig.getStringMap().toMutableMap().apply {
                if (defaultMap[key] == value) {
                    remove(key)
                } else {
                    put(key, value)
                }
            }
            remoteConfig.preferenceConfig.setString("ModifiedRemoteConfig", Gson().toJson(modifiedMap))
        }
    }
}
