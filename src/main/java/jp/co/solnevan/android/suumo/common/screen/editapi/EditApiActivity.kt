/*
 * Shows a screen that lists name/value pairs per country code, with a radio group of country codes
 * at the top and a RecyclerView of items below. The view model publishes both lists through
 * LiveData. EditApiListConsumer instances fill the radio group (mode 0) or submit items to the
 * adapter (mode 1). Picking a radio button calls back into the view model, which republishes the
 * item list for that code.
 */
package jp.co.solnevan.android.suumo.common.screen.editapi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.FrameworkListener
import app.click.ClickDispatcher
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory

class EditApiActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Created lazily on first access, so the factory must already be injected by then; in onCreate
     * the first access comes after injection.
     */
    val viewModel: EditApiViewModel by viewModels { viewModelFactory }

    val itemAdapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_edit_api)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), FrameworkListener(25))
        val appComponent = (application as SuumoApplication).appComponent
        // Must run before viewModel is touched, because the lazy delegate reads viewModelFactory
        // when it first builds the view model.
        appComponent?.injectEditApiActivity(this)
        viewModel.router = EditApiRouter(this)
        // Registering during onCreate still delivers the view model's onCreate and later onResume,
        // which publish the country list and then the items for the selected country.
        lifecycle.addObserver(viewModel)

        // Setup Toolbar
        ToolbarHelper.setUpNavigation(findViewById<Toolbar>(R.id.toolbar), this)

        // Setup Radio Group
        viewModel.countries.observeLiveData(this, EditApiListConsumer(this, 0))

        // Setup RecyclerView
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            // With no item animator, replacing the list on each country change redraws rows
            // without change animations.
            itemAnimator = null
            adapter = itemAdapter
        }
        viewModel.items.observeLiveData(this, EditApiListConsumer(this, 1))

        // Show warning text
        findViewById<View>(R.id.warning_text).visibility = View.VISIBLE
    }



    inner class Adapter :
        ListAdapter<EditApiItem, ViewHolder>(DiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.ui_editapi_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            val name = item.name
            holder.keyTextView.text = name
            holder.valueTextView.text = item.value

            holder.rootLayout.setOnClickListener(
                ClickDispatcher(
                    7,
                    this@EditApiActivity,
                    item
                )
            )
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<EditApiItem>() {
        override fun areItemsTheSame(
            oldItem: EditApiItem,
            newItem: EditApiItem
        ): Boolean {
            // Identity uses both name and value, so a row whose value changes counts as a removed
            // item plus a new one rather than an updated row.
            return oldItem.name == newItem.name && oldItem.value == newItem.value
        }

        override fun areContentsTheSame(
            oldItem: EditApiItem,
            newItem: EditApiItem
        ): Boolean {
            return oldItem.name == newItem.name && oldItem.value == newItem.value
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: View = itemView.findViewById(R.id.root_layout)
        val keyTextView: TextView = itemView.findViewById(R.id.key_textview)
        val valueTextView: TextView = itemView.findViewById(R.id.value_textview)
    }

    companion object {
        const val placeholderId = 0
    }
}
