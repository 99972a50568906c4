/*
 * Runs a list screen's menu bar with sort, show-map and save-condition controls, driven by a
 * MsPropertyListMenuViewModel taken from the host activity. initialize must run first: it fetches
 * the view model, seeds the sort data and registers observers whose callbacks build the sort radio
 * buttons and enable or disable the map and save buttons. A sort option tap only records
 * selectSortValue. The primary listener later compares it with checkedSortValue, writes it into
 * the request DTO and restarts the search. selectSort lets a caller move the highlight and scroll
 * position directly.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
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
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListMenuViewModel
import kotlin.jvm.JvmOverloads

class MsPropertyListMenuView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * The constructor throws ClassCastException unless the context is a FragmentActivity, which
     * initialize uses as view model store and lifecycle owner.
     */
    val activity: FragmentActivity = context as FragmentActivity
    /**
     * View binding を行うオブジェクト
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    private val binding: MsPropertyListMenuViewBinding = DataBindingUtil.inflate<MsPropertyListMenuViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_mslistmenuview,
        this,
        true,
        dataBindingComponent
    )

    private val conditionSaveLayout: LinearLayout by lazy { binding.conditionSaveLayout }
    private val conditionSaveTextView: TextView by lazy { binding.conditionSaveText }
    private val showMapLayout: LinearLayout by lazy { binding.showMapLayout }
    private val showMapTextView: TextView by lazy { binding.showMapText }
    private val sortTabLayout: FrameLayout by lazy { binding.sortTabLayout }
    private val sortScrollView: HorizontalScrollView by lazy { binding.sortScrollView }
    private val sortRadioGroup: RadioGroup by lazy { binding.sortRadioGroup }
    /**
     * Filled by propertyListResultCallback with one button per sort option, each tagged with its
     * sort key; selectSort finds buttons here by that tag.
     */
    val sortButtons = mutableListOf<RadioButton>()

    /**
     * selectSortValue is the option last tapped and checkedSortValue the one currently applied;
     * they differ only between a tap and the sort click, and "0" is used when the request has no
     * sort.
     */
    var selectSortValue: String = "0"
    var checkedSortValue: String = "0"
    lateinit var paramDto: BuyListParamDto
    lateinit var viewModel: MsPropertyListMenuViewModel

    /**
     * 条件保存ボタンの有効・無効
     */
    var conditionSaveButtonEnabled: Boolean
        get() = conditionSaveLayout.isEnabled
        set(isEnable) {
            // Clickability, text color and icon always change together: black with the normal save
            // icon, or gray with the disabled icon.
            conditionSaveLayout.isEnabled = isEnable
            if (isEnable) {
                conditionSaveTextView.setTextColor(ContextCompat.getColor(context, R.color.gl_black))
                conditionSaveTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_ms_icon_normal_24px_save,
                    0,
                    0,
                    0
                )
            } else {
                conditionSaveTextView.setTextColor(ContextCompat.getColor(context, R.color.gl_gray5))
                conditionSaveTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_ms_icon_normal_24px_save_disable,
                    0,
                    0,
                    0
                )
            }
        }

    /**
     * 地図表示ボタンの有効・無効
     */
    var showMapButtonEnabled: Boolean
        get() = showMapLayout.isEnabled
        set(isEnable) {
            // Same pattern as the save button, using the map icons.
            showMapLayout.isEnabled = isEnable
            if (isEnable) {
                showMapTextView.setTextColor(ContextCompat.getColor(context, R.color.gl_black))
                showMapTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_ms_icon_normal_24px_map,
                    0,
                    0,
                    0
                )
            } else {
                showMapTextView.setTextColor(ContextCompat.getColor(context, R.color.gl_gray5))
                showMapTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_ms_icon_normal_24px_map_disable,
                    0,
                    0,
                    0
                )
            }
        }

    /**
     * ソートタブが表示されているか
     */
    val showSortTab: Boolean
        get() = sortTabLayout.visibility == View.VISIBLE

    /**
     * ソートタブの表示・非表示設定
     */
    fun updateSortTabVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden tab takes no layout space.
        sortTabLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Must run before any click or selectSort, since viewModel and the sort buttons are set up
     * here. The view model is keyed by the MenuType's class name, so FIXEDMENU and LISTMENU menus
     * in one activity get separate instances.
     */
    fun initialize(viewModelFactory: SuumoViewModelFactory, param: BuyListParamDto, type: MenuType) {

        // ViewModel の取得
        activity.run {
            // ViewModelとDtoの保持
            viewModel =
                ViewModelProvider(this, viewModelFactory)[type.vmKey.name, MsPropertyListMenuViewModel::class.java]
            (this as? BaseActivity)?.also {
                // The view model's own initialize runs only when the activity is a BaseActivity.
                viewModel.initialize(it, param)
            }

            // ソートデータ設定
            var sortValue = (viewModel.paramDto as BuyListParamDto).propertyListRequestDto.sort
            // A null or empty sort becomes "0". The value is set before observing, and LiveData
            // hands its current value to a newly active observer, so propertyListResultCallback
            // builds the buttons after registration.
            viewModel.propertyListResult.value = SortData(
                PropertyListConditionConstants.sortOrderRoomCountOptions,
                if (sortValue.isNullOrEmpty()) "0" else sortValue
            )

            // Observer 登録
            viewModel.propertyListResult.observe(this, Observer(::propertyListResultCallback))
            viewModel.conditionCheckResult.observe(this, EventObserver(::conditionCheckResultCallback))
            viewModel.historyResult.observe(this, EventObserver(::historyResultCallback))

            binding.apply {
                // The layout's primary, secondary and tertiary listener variables are bound to the
                // sort, map and save-condition actions.
                setPrimaryListener(OnClickListener { onSortClick() })
                setSecondaryListener(OnClickListener { onShowMapClick() })
                setTertiaryListener(OnClickListener { onSaveConditionClick() })
            }

            // ライフサイクル登録
            lifecycle.addObserver(viewModel)
        }
    }

    /**
     * ソート順が変わったら、ソートボタンの表示を更新します
     * @param showTab ソートタブを表示する場合は true
     */
    fun selectSort(tabScrollX: Int, sortValue: String, showTab: Boolean) {

        // The scroll position is restored whether or not the sort changed.
        sortScrollView.scrollX = tabScrollX

        // ソート順が変化した場合のみ処理を実行
        if (sortValue != checkedSortValue) {
            // 現在の選択をリセット
            sortButtons.first { it.tag as String == checkedSortValue }.run {
                // Unbolds, unchecks and re-enables the previously applied button; first throws
                // NoSuchElementException if no button carries checkedSortValue as its tag.
                typeface = Typeface.DEFAULT
                isChecked = false
                isEnabled = true
            }
        }

        // The new sort's button must exist too. It is bolded, checked and disabled, and both sort
        // values take its key. Example: checked "0", selectSort(120, "3", true) scrolls to 120,
        // resets "0", marks "3" and leaves select and checked both "3".
        sortButtons.first { it.tag as String == sortValue }.run {
            typeface = Typeface.DEFAULT_BOLD
            isChecked = true
            isEnabled = false
            selectSortValue = sortValue
            checkedSortValue = sortValue
            updateSortTabVisibility(showTab)
        }
    }

    /**
     * ソートタブの横スクロール位置
     */
    fun getSortTabScrollX(): Int {
        return sortScrollView.scrollX
    }

    /**
     * 検索履歴の取得結果を受け取ります
     */
    private fun historyResultCallback(event: Boolean?) {
        // A null event counts as false, disabling both buttons together.
        if (event == true) {
            showMapButtonEnabled = true
            conditionSaveButtonEnabled = true
        } else {
            showMapButtonEnabled = false
            conditionSaveButtonEnabled = false
        }
    }

    /**
     * 条件保存が適用可能か検知します
     */
    private fun conditionCheckResultCallback(event: Boolean?) {
        // Only enables; a false or null result leaves the save button as it is.
        if (event == true) {
            // 保存条件ボタンを有効にします。
            conditionSaveButtonEnabled = true
        }
    }

    /**
     * ソート情報が更新されたら、ソートボタンを更新します。
     * @param sortData ソートデータ
     */
    private fun propertyListResultCallback(sortData: SortData) {
        sortData.keyValue?.forEach { (key, value) ->
            // 表示名を設定
            var sortText: String = value.text
            // Shortens the two price sort labels; every other label is shown unchanged.
            sortText = if (sortText == "価格高い順") {
                "高い順"
            } else if (sortText == "価格安い順") {
                "安い順"
            } else {
                sortText
            }

            // Inflated with this as parent only for layout params, since attachToRoot is false,
            // then added to the radio group below.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.ui_buy_mslistmenuview_sort_item, this, false) as RadioButton

            val isSelected = (key == sortData.sortValue)

            view.apply {
                // 内部データを設定
                tag = key
                // 表示名を設定
                text = sortText
                // 選択状態を設定
                typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                isChecked = isSelected
                // The selected button is disabled so it cannot be tapped again.
                isEnabled = !isSelected

                // クリックリスナーを設定
                setOnClickListener { v -> selectSortValue = v.tag as String }
            }

            (sortButtons as MutableList<RadioButton>).add(view)
            // A tap on any of these buttons only stores its tag in selectSortValue; nothing is
            // applied until onSortClick.
            sortRadioGroup.addView(view)
        }

        // 現在のソートID値を保持
        selectSortValue = sortData.sortValue
        // Both values are equal after a rebuild, so no sort change is pending.
        checkedSortValue = selectSortValue
    }

    /*
    クリックリスナー
     */
    // ソートクリック
    private fun onSortClick() {
        // Example: checked "0", tapping the option tagged "3" sets selectSortValue to "3"; this
        // click then writes "3" into the shared request DTO and restarts the search.
        // checkedSortValue is not changed here; only selectSort and propertyListResultCallback
        // update it.
        if (selectSortValue != checkedSortValue) {
            // viewModel.paramDto を書き換え
            (viewModel.paramDto as BuyListParamDto).propertyListRequestDto.sort = selectSortValue

            viewModel.restartSearch()
        }
    }

    // 地図表示クリック
    private fun onShowMapClick() {
        viewModel.showMap()
    }

    // 条件保存クリック
    private fun onSaveConditionClick() {
        // Pairs the selected sort with whether it differs from "0", e.g. "3" gives ("3", true) and
        // "0" gives ("0", false); it uses selectSortValue, which may be a tapped but not yet
        // applied option.
        val checkSortPair = Pair(selectSortValue, if (selectSortValue == "0") false else true)

        viewModel.applySearchCondition(checkSortPair)
    }

    // ソートデータ
    data class SortData(
        var keyValue: Map<String, Value>?,
        var sortValue: String
    )

    /**
     * Each constant holds a view model FactoryKey class whose name becomes the ViewModelProvider
     * key in initialize.
     */
    enum class MenuType(val vmKey: Class<out MsPropertyListMenuViewModel>) {
        FIXEDMENU(MsPropertyListMenuViewModel.FactoryKey.FIXEDMENU::class.java),
        LISTMENU(MsPropertyListMenuViewModel.FactoryKey.LISTMENU::class.java)
    }
}
