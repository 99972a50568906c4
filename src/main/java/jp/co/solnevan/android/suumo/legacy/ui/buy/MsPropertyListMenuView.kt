/*
 * A horizontal menu bar with a condition-save button, a show-map button and a scrolling row of
 * sort radio buttons, all inflated from one data-bound layout. `init` must run first: it fetches
 * an activity-scoped view model for the chosen `MenuType`, seeds `listLiveData` with the sort map
 * and the current sort key, and builds the sort buttons in that LiveData's observer. Two further
 * LiveData streams switch the enabled look of the save and map buttons. Every click goes through
 * `SortClickListener` to the view model. `selectSortOption` and `sortTabScrollX` let a caller save
 * and restore the sort selection and scroll position.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMenuViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.Value
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

class MsPropertyListMenuView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    companion object {
        const val ZERO = 0
    }

    /**
     * Each constant carries the class used as the `ViewModelProvider` key, so the two menu types
     * get separate view model instances within the same activity.
     */
    enum class MenuType(val vmKey: Class<out MsPropertyListMenuViewModel>) {
        FIXEDMENU(MsPropertyListMenuViewModel.FactoryKey.FIXEDMENU::class.java),
        LISTMENU(MsPropertyListMenuViewModel.FactoryKey.LISTMENU::class.java)
    }

    /**
     * Throws `ClassCastException` during construction if the context is not a `FragmentActivity`.
     */
    private val activity = context as FragmentActivity

    /**
     * Read by the `binding` initializer below during construction, so assigning a new component
     * afterwards does not change the already inflated binding.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    private val binding = DataBindingUtil.inflate<MsPropertyListMenuViewBinding>(
        LayoutInflater.from(context), R.layout.ui_buy_mslistmenuview, this, true, dataBindingComponent
    )

    /**
     * Each view is read from the binding only on first access through the delegated properties
     * below.
     */
    private val conditionSaveLayoutLazy = lazy { binding.conditionSaveLayout }
    private val conditionSaveTextViewLazy = lazy { binding.conditionSaveTextView }
    private val showMapLayoutLazy = lazy { binding.showMapLayout }
    private val showMapTextViewLazy = lazy { binding.showMapTextView }
    private val sortTabLayoutLazy = lazy { binding.sortTabLayout }
    private val sortScrollViewLazy = lazy { binding.sortScrollView }
    private val sortRadioGroupLazy = lazy { binding.sortRadioGroup }

    // viewLayer
    private val conditionSaveLayout by conditionSaveLayoutLazy
    private val conditionSaveTextView by conditionSaveTextViewLazy
    private val showMapLayout by showMapLayoutLazy
    private val showMapTextView by showMapTextViewLazy
    private val sortTabLayout by sortTabLayoutLazy
    private val sortScrollView by sortScrollViewLazy

    private val sortRadioGroup by sortRadioGroupLazy
    /**
     * Filled by the `listLiveData` observer; `selectSortOption` finds buttons here by their string
     * tag.
     */
    private val sortButtons: MutableList<RadioButton> = ArrayList()

    // data
    var selectSortValue = "0"
        private set
    private var currentSortValue = "0"

    // ViewModel
    lateinit var viewModel: MsPropertyListMenuViewModel

    // Dto
    lateinit var paramDto: BuyListParamDto

    fun init(viewModelFactory: SuumoViewModelFactory, param: BuyListParamDto, type: MenuType) {
        // Scoped to the activity, so calling `init` again with the same type returns the same view
        // model instance.
        viewModel = ViewModelProvider(activity, viewModelFactory)[type.vmKey]
        (activity as? BaseActivity)?.run {
            viewModel.initialize(this, param)
        }
        with(viewModel) {
            // A null or empty sort in the view model's request parameter falls back to "0".
            val sortValue = (getParam() as BuyListParamDto).propertyListRequestDto.sort.let {
                if (it.isNullOrEmpty()) "0" else it
            }
            SortData(PropertyListConditionConstants.SORT_MAP, sortValue).let {
                listLiveData.setValue(it)
            }
            // Each emission inflates one radio button per map entry and appends it to the radio
            // group.
            listLiveData.observe(activity, Observer { data ->
                data.keyValue?.entries?.forEach { entry ->

                    val key = entry.key
                    val value = entry.value

                    (LayoutInflater.from(context).inflate(R.layout.ui_buy_mslistmenuview_sort_item, this@MsPropertyListMenuView, false) as RadioButton).apply {
                        // The button whose key equals the current sort key is drawn bold, checked
                        // and disabled, so it cannot be clicked again.
                        val isSelected = data.sortValue == key

                        // Two specific labels are replaced by shorter texts; every other label is
                        // shown unchanged.
                        text = value.value.run {
                            when (this) {
                                "\u4fa1\u683c\u9ad8\u3044\u9806" -> "\u9ad8\u3044\u9806"
                                "\u4fa1\u683c\u5b89\u3044\u9806" -> "\u5b89\u3044\u9806"
                                else -> this
                            }
                        }
                        // The tag holds the sort key, which `selectSortOption` and the click
                        // handler read back as a String.
                        tag = key
                        typeface = when (isSelected) {
                            true -> Typeface.DEFAULT_BOLD
                            else -> Typeface.DEFAULT
                        }
                        isChecked = isSelected
                        isEnabled = !isSelected
                        setOnClickListener(SortClickListener());
                        sortButtons.add(this)
                    }.let {
                        sortRadioGroup.addView(it)
                    }
                }

                // After the buttons are built, both the public and the internal sort key are set
                // to the emitted value.
                selectSortValue = data.sortValue
                currentSortValue = selectSortValue
            })
            // viewModelのLiveDataを監視する
            queryCheckLiveData.observe(activity, EventObserver {
                // Each event's Boolean sets the enabled state and look of the save button.
                conditionSaveButtonEnabled = it
            })
            dialogLiveData.observe(activity, EventObserver {
                showMapButtonEnabled = it
            })
        }
        // listener設定
        SortClickListener().also {
            // One listener instance serves the sort, condition-save and show-map bindings.
            binding.setSortClickListener(it)
            binding.setConditionSaveClickListener(it)
            binding.setShowMapClickListener(it)
        }
        // Ties the view model to the activity lifecycle, so it receives the activity's lifecycle
        // callbacks.
        activity.lifecycle.addObserver(viewModel)
    }

    /**
     * Enabling restores black text and the normal save icon; disabling uses gray text and the
     * disabled icon. ZERO means no drawable on the top, end and bottom.
     */
    var conditionSaveButtonEnabled
        get() = conditionSaveLayout.isEnabled
        set(isEnabled) {
            conditionSaveLayout.isEnabled = isEnabled
            if (isEnabled) {
                conditionSaveTextView.run {
                    setTextColor(ContextCompat.getColor(this@MsPropertyListMenuView.context, R.color.gl_black))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ms_icon_normal_24px_save, ZERO, ZERO, ZERO)
                }
            } else {
                conditionSaveTextView.run {
                    setTextColor(ContextCompat.getColor(this@MsPropertyListMenuView.context, R.color.gl_gray5))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ms_icon_normal_24px_save_disable, ZERO, ZERO, ZERO)
                }
            }
        }

    /**
     * Same pattern as the save button, but for the map button, and driven only by
     * `dialogLiveData`.
     */
    private var showMapButtonEnabled
        get() = showMapLayout.isEnabled
        set(isEnabled) {
            showMapLayout.isEnabled = isEnabled
            if (isEnabled) {
                showMapTextView.run {
                    setTextColor(ContextCompat.getColor(this@MsPropertyListMenuView.context, R.color.gl_black))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ms_icon_normal_24px_map, ZERO, ZERO, ZERO)
                }
            } else {
                showMapTextView.run {
                    setTextColor(ContextCompat.getColor(this@MsPropertyListMenuView.context, R.color.gl_gray5))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ms_icon_normal_24px_map_disable, ZERO, ZERO, ZERO)
                }
            }
        }

    val showSortTab get() = sortTabLayout.visibility == View.VISIBLE

    fun setSortTabVisible(visible: Boolean) {
        sortTabLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Example: current key "0" and call with "3": the "0" button becomes plain, unchecked and
     * enabled, then "3" becomes bold, checked and disabled, and both keys become "3". If the key
     * is unchanged, only the second block runs. `first` throws `NoSuchElementException` when no
     * button has the tag.
     */
    fun selectSortOption(sortScrollX: Int, sortValue: String, showSortTab: Boolean) {
        sortScrollView.scrollX = sortScrollX
        if (sortValue != currentSortValue) {
            sortButtons.first { (it.tag as String) == currentSortValue }.apply {
                typeface = Typeface.DEFAULT
                isChecked = false
                isEnabled = true
            }
        }
        sortButtons.first { (it.tag as String) == sortValue }.apply {
            typeface = Typeface.DEFAULT_BOLD
            isChecked = true
            isEnabled = false
            selectSortValue = sortValue
            currentSortValue = sortValue
        }
        setSortTabVisible(showSortTab)
    }

    /**
     * Read together with `showSortTab` so a caller can later pass these values back to
     * `selectSortOption`.
     */
    val sortTabScrollX
        get() = sortScrollView.scrollX

    inner class SortClickListener : View.OnClickListener {
        /**
         * Dispatches by view: radio buttons pass their tag key, and the map text view is passed
         * itself to the sort option handler. The save layout uses the current menu type's result,
         * and the map layout triggers the dialog listener built with the activity.
         */
        override fun onClick(v: View?) {
            viewModel.apply {
                when (v) {
                    is RadioButton -> sortOptionClickListener().onClick(v.tag as String)
                    binding.showMapTextView -> sortOptionClickListener().onClick(v)
                    binding.conditionSaveLayout -> {
                        currentMenuType().onClick(v).run { this }.also {
                            // nullチェック
                            if (it != null) {
                                // A non-null result from the menu type becomes the query.
                                setQuery(it)
                            } else {
                                // Otherwise `paramDto` is used only when `needSave` approves it;
                                // `paramDto` must already be assigned, or reading it throws.
                                if(needSave(paramDto)) setQuery(paramDto)
                            }
                        }
                    }
                    binding.showMapLayout -> {
                        dialogListener(activity)().onClick(v)
                    }
                }
            }
        }
    }

    /* 以下DataClass */

    data class SortData(
        var keyValue: Map<String, Value>?,
        var sortValue: String
    )

}
