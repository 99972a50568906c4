/*
 * Shows remote-config entries as a radio group of area labels above a list of key/value rows. The
 * ViewModel supplies both lists as LiveData. ConfigListCallback with kind 0 turns the label list
 * into radio buttons, and with kind 1 it pushes the filtered items into the inner ListAdapter.
 * Each row shows a key and its value, coloured by whether the value is modified, and hands its
 * item to a ClickDispatcher on click.
 */
package jp.co.solnevan.android.suumo.common.screen.editremoteconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfigItem
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory

class EditRemoteConfigActivity : AppCompatActivity() {
	companion object {
		const val DEFAULT_INDEX = 0
	}


	@Inject
	lateinit var viewModelFactory: SuumoViewModelFactory
	val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[EditRemoteConfigViewModel::class.java] }

	val adapter = Adapter()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		setContentView(R.layout.activity_edit_remote_config)
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
			insets
		}

		(application as SuumoApplication).appComponent?.injectEditRemoteConfigActivity(this)
		viewModel.router = EditRemoteConfigRouter(this)
		// Registering the ViewModel as a lifecycle observer lets its onCreate fill allItems and
		// its onResume run the filter, which feed the two observers registered below.
		lifecycle.addObserver(viewModel)

		val toolbar: Toolbar = findViewById(R.id.toolbar)
		ToolbarHelper.setUpNavigation(toolbar, this)

		viewModel.allItems.observeLiveData(this, ConfigListCallback(this, 0))

		val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
		// With no item animator, rows from a newly submitted filtered list appear without change
		// animations.
		recyclerView.itemAnimator = null
		recyclerView.adapter = adapter

		viewModel.filteredItems.observeLiveData(this, ConfigListCallback(this, 1))

		findViewById<View>(R.id.warning_text).apply {
			visibility = View.VISIBLE
		}
	}

	inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val rootLayout: View = itemView.findViewById(R.id.root_layout)
		val keyTextView: TextView = itemView.findViewById(R.id.key_textview)
		val valueTextView: TextView = itemView.findViewById(R.id.value_textview)
	}

	/**
	 * Both callbacks use isSameAs, so a row that keeps its identity is also treated as unchanged
	 * and is not rebound.
	 */
	class DiffCallback : DiffUtil.ItemCallback<EditRemoteConfigItem>() {
		override fun areItemsTheSame(
			oldItem: EditRemoteConfigItem,
			newItem: EditRemoteConfigItem
		): Boolean {
			return oldItem.isSameAs(newItem)
		}

		override fun areContentsTheSame(
			oldItem: EditRemoteConfigItem,
			newItem: EditRemoteConfigItem
		): Boolean {
			return oldItem.isSameAs(newItem)
		}
	}

	inner class Adapter : ListAdapter<EditRemoteConfigItem, ViewHolder>(DiffCallback()) {

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			val item = getItem(position)
			val key = item.key
			holder.keyTextView.text = key
			holder.valueTextView.text = item.value
			val context = this@EditRemoteConfigActivity
			// Modified values are drawn in gl_red3 and all others in gl_gray6.
			holder.valueTextView.setTextColor(if (item.isModified) {
				context.getColor(R.color.gl_red3)
			} else {
				context.getColor(R.color.gl_gray6)
			})
			// A row click opens the input screen for the row's item (ClickDispatcher code 8).
			holder.rootLayout.setOnClickListener(ClickDispatcher(8, this@EditRemoteConfigActivity, item))
		}

		override fun onCreateViewHolder(
			parent: ViewGroup,
			viewType: Int
		): ViewHolder {
			// The view is inflated with attachToRoot false because RecyclerView attaches it
			// itself.
			val view = LayoutInflater.from(parent.context).inflate(R.layout.ui_editremoteconfig_item, parent, false)
			return ViewHolder(view)
		}
	}
}
