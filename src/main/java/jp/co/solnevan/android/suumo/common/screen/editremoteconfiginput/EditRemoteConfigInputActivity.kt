/*
 * Lets a user pick a remote config key and type a value for it, handing each edit to
 * EditRemoteConfigInputViewModel, which saves it when the screen pauses. The key and value come
 * from the saved instance state if there is one, and otherwise from the launching intent's "key"
 * and "value" extras. They are written back under the same names on save. The view model's key
 * list fills a dropdown, and picking an entry replaces the shown key.
 */
package jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory

class EditRemoteConfigInputActivity : AppCompatActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    private val viewModel: EditRemoteConfigInputViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[EditRemoteConfigInputViewModel::class.java]
    }

    private lateinit var key: String

    lateinit var inputEditText: TextInputEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_edit_remote_config_input)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        (application as SuumoApplication).appComponent?.injectEditRemoteConfigInputActivity(this)
        // Registering the view model as an observer is what runs its onCreate, which fills keys,
        // and its onPause, which saves the edit.
        lifecycle.addObserver(viewModel)
        ToolbarHelper.setUpNavigation(findViewById<Toolbar>(R.id.toolbar), this)

        inputEditText = findViewById<TextInputEditText>(R.id.input_edit_text).also { view ->
            view.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.editedPair = key to (s?.toString() ?: "")
                }
            })
        }

        // A non-null Pair is built whenever saved state exists, even if both strings are null, so
        // the intent extras are read only on first creation.
        val keyValuePair = if (savedInstanceState != null) {
            savedInstanceState.getString("key") to savedInstanceState.getString("value")
        } else {
            null
        } ?: run {
            val key: String? = intent.getStringExtra("key")
            val value: String? = intent.getStringExtra("value")
            key to value
        }

        // A missing key becomes the empty string rather than null.
        key = keyValuePair.first ?: ""

        findViewById<TextView>(R.id.key_text).text = key
        inputEditText.setText(keyValuePair.second)

        viewModel.keys.observeLiveData(this) {
            findViewById<AutoCompleteTextView>(R.id.auto_complete).apply {
                setAdapter(ArrayAdapter(this@EditRemoteConfigInputActivity, R.layout.item_1_layout_edit_remote_config_activity, it))
                // Passing false clears the field without running the adapter's filtering.
                setText("", false)
                setOnItemClickListener { parent, _, position, _ ->
                    val selectedKey = parent.getItemAtPosition(position) as String
                    // Only the key variable and its label change here; the text in inputEditText
                    // is left as it is.
                    key = selectedKey
                    this@EditRemoteConfigInputActivity.findViewById<TextView>(R.id.key_text).text = selectedKey
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key is read back from the label, so a key picked from the dropdown survives
        // recreation.
        outState.putString("key", findViewById<TextView>(R.id.key_text).text as? String)
        outState.putString("value", inputEditText.text.toString())
        super.onSaveInstanceState(outState)
    }
}
