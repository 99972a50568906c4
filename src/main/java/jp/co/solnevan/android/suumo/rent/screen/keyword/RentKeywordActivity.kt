/*
 * Sets up the rent keyword search screen. It injects the view model factory, starts
 * RentKeywordViewModel with the RentListParamDto taken from the intent, and inflates the tabbed
 * layout. List clicks from the adapter go straight to the view model, and pressing Enter or Done
 * in the text field is handled by SearchEditorActionListener. The view model sends results back
 * through two LiveData streams: item lists, which replace the adapter's data, and Intents, which
 * are started as screen transitions.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentKeywordBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import jp.co.solnevan.android.suumo.rent.screen.keyword.ui.adapter.RentKeywordAdapter
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto

class RentKeywordActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = this.application as SuumoApplication
        val component = application.appComponent
        // Injection has to happen before the ViewModelProvider lookup below, because that lookup
        // reads the lateinit viewModelFactory.
        component?.injectRentKeywordActivity(this)

        val model = ViewModelProvider(this, viewModelFactory)
            .get(RentKeywordViewModel::class.java)
        // The extra is stored under the DTO's canonical class name; getParcelableExtra returns
        // null when it is missing, and that null is passed to initialize as is.
        model.initialize(this, intent.getParcelableExtra(RentListParamDto::class.java.canonicalName))
        val binding: RentKeywordBinding =
            inflateTabBinding(
                R.layout.rent_rentkeyword,
                SuumoBindingComponent()
            )
        val bindingComponent = SuumoBindingComponent()
        // Each adapter callback does nothing but forward its arguments to the matching view model
        // method.
        val adapter = RentKeywordAdapter(this, bindingComponent, object : RentKeywordAdapter.Listener {
            override fun onCityClick(city: String, cityCode: String?, keywords: ArrayList<String>) {
                model.onCityClicked(city, cityCode, keywords)
            }

            override fun onStationClick(station: String, stationCode: String?, keywords: ArrayList<String>) {
                model.onStationClicked(station, stationCode, keywords)
            }

            override fun onSpecificPropertyNameClick() {
                model.onSpecificPropertyNameClicked()
            }

            override fun onSearchClick() {
                model.onSearch()
            }
        })
        // With no item animator, replacing adapter.data redraws the rows without change
        // animations.
        binding.listView.itemAnimator = null
        binding.listView.adapter = adapter

        binding.listView.isFocusable = false
        binding.listView.isFocusableInTouchMode = false

        // Starts as true because the field starts empty; the watcher below keeps it equal to "the
        // text is empty", so typing "a" sets it to false and deleting the text sets it back to
        // true.
        binding.favorite = true
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(editable: Editable?) {
                binding.favorite = editable == null || editable.isEmpty()
            }
        })

        // Each emission replaces the adapter's whole row list; rows are not merged.
        model.itemsLiveData.observeLiveData(this) {
            adapter.data = it
        }
        model.transitionLiveData.observeLiveData(this) {
            startActivity(it)
        }
        // Pressing Enter or the Done action runs the search; see SearchEditorActionListener.
        binding.editText.setOnEditorActionListener(
            SearchEditorActionListener(
                model,
                this
            )
        )
        // Clears the entered keyword
        binding.clickListener = InquiryConfirmClickListener(binding, 2)

        val titleId = R.string.label_common_keyword_search_title
        binding.toolbar.setTitle(titleId)
        ToolbarHelper.setUpNavigation(binding.toolbar, this)
    }
}
