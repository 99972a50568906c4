/*
 * Lets the user pick an environment for one DefaultDomainService received through the intent. The
 * service's envs are listed as "key : value" lines. Typing or tapping a line feeds the text to the
 * ViewModel, which keeps the part before the separator and echoes it into valueText. The ViewModel
 * stores that key in preferences when the screen pauses.
 */
package jp.co.solnevan.android.suumo.common.screen.solnolia

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.ListView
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
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory

class SolnoLiaActivity : AppCompatActivity() {

	@Inject
	lateinit var viewModelFactory: SuumoViewModelFactory

	val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[SolnoLiaViewModel::class.java] }

	private lateinit var valueText: TextView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		setContentView(R.layout.activity_edit_api_input)
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
			insets
		}

		(application as SuumoApplication).appComponent?.injectSolnoLiaActivity(this)
		lifecycle.addObserver(viewModel)

		val toolbar: Toolbar = findViewById(R.id.toolbar)
		ToolbarHelper.setUpNavigation(toolbar, this)

		valueText = findViewById(R.id.value_text)
		findViewById<TextInputEditText>(R.id.input_edit_text).addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun afterTextChanged(editable: Editable?) {
				// A null Editable is passed on as an empty string, which updateKey turns into an
				// empty key.
				viewModel.updateKey((editable ?: "").toString())
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}
		})

		@Suppress("DEPRECATION")
		val domainService = intent.getParcelableExtra<DefaultDomainService>(DefaultDomainService::class.java.canonicalName)!!
		with(viewModel) {
			// service must be set here, before any pause, since onPause reads this lateinit field
			// whenever a key has been entered.
			service = domainService
			entries.value = domainService.envs.map { "${it.key}$separator${it.value}" }
		}
		val keyText = findViewById<TextView>(R.id.key_text)
		// A null result leaves both texts as laid out; otherwise the pair's first value goes to
		// keyText and its second to valueText.
		domainService.resolveEnvironment(this)?.also {
			keyText.text = it.first
			valueText.text = it.second
		}

		viewModel.keyData.observeLiveData(this) {
			// Each new key replaces the value that resolveEnvironment put in valueText.
			valueText.text = it
		}
		viewModel.entries.observeLiveData(this) { entries ->
			val listView = findViewById<ListView>(R.id.list_view)
			// The adapter is rebuilt for each emitted list, and because entries was set above, the
			// first list arrives once the activity starts.
			listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries)
			// Picking an entry fills the input, which then yields the key before the separator
			listView.setOnItemClickListener { _, _, position, _ ->
				findViewById<TextInputEditText>(R.id.input_edit_text).setText(entries[position])
			}
		}
	}
}
