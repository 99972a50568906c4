/*
 * Hosts a property-list menu with a condition-save button and a horizontally scrolling row of sort
 * radio buttons. init must run first: it gets an activity-scoped view model keyed by the menu
 * type, seeds its menu state with the sort options and the current sort, and observes that state
 * to build the buttons. It also observes the enabled event to style the save button. A tap on a
 * sort button goes through selectSortOption, which moves the bold, checked, disabled look from the
 * old key to the new one and records the new key. The visible, scroll and selection getters let
 * callers save this state and later restore it through selectSortOption.
 */
package jp.co.solnevan.android.suumo.ui.buy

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
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import common.EventObserver
import common.SortOption
import compat.ColorCompat
import component.BindingComponent
import constants.CodeTables
import databinding.MsPropertyListMenuViewBinding
import factory.ViewModelFactory
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

class MsPropertyListMenuView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null): LinearLayout(context, attrs) {

  lateinit var paramDto: BuyListParamDto

  lateinit var viewModel: MsPropertyListMenuViewModel
  /**
   * The cast throws unless the view is inflated with a FragmentActivity context, which also owns
   * the view model and the observers.
   */
  private val activity: FragmentActivity = context as FragmentActivity

  private lateinit var menuType: MenuType

  private val binding: MsPropertyListMenuViewBinding
  var dataBindingComponent: DataBindingComponent = BindingComponent()

  private val conditionSaveLayout: LinearLayout by lazy { binding.conditionSaveLayout }
  private val conditionSaveTextView: TextView by lazy { binding.conditionSaveTextView }
  private val sortTabLayout: FrameLayout by lazy { binding.sortTabLayout }
  private val sortScrollView: HorizontalScrollView by lazy { binding.sortScrollView }
  private val sortRadioGroup: RadioGroup by lazy { binding.sortRadioGroup }
  /**
   * Filled by populateSortButtons; each button's tag holds its sort key, which selectSortOption
   * uses to find the button.
   */
  private val sortButtons = ArrayList<RadioButton>()

  var selectSortValue = "0"
    private set
  /**
   * Tracks the key whose button now has the selected look, so the next selection knows which
   * button to reset.
   */
  private var previousSortValue = "0"

  val conditionSaveButtonEnabled: Boolean
    get() = conditionSaveLayout.isEnabled

  val showSortTab: Boolean
    get() = sortTabLayout.visibility == View.VISIBLE

  val sortTabScrollX: Int
    get() = sortScrollView.scrollX

  init {
    binding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.ui_buy_mslistmenuview, this, true, dataBindingComponent
    )
  }

  /**
   * @param param 初期化パラデータ
   */
  fun init(viewModelFactory: ViewModelFactory, param: BuyListParamDto, type: MenuType) {
    this.menuType = type
    // Scoped to the activity, so every menu view of the same type in one activity gets the same
    // view model instance.
    viewModel = ViewModelProvider(activity, viewModelFactory).get(type.viewModelClass)
    if(activity is BaseActivity) {
      viewModel.initialize(activity, param)
    }

    // 並替データ
    val sortValue = viewModel.param.propertyListRequestDto.sort
    // Set before observing, so the observer receives this value once the activity is started and
    // builds the buttons from it; a null or empty sort falls back to "0".
    viewModel.menuState.value = SortData(
        keyValue = CodeTables.sortOptions,
        sortValue = if(sortValue.isNullOrEmpty()) "0" else sortValue,
    )

    viewModel.menuState.observe(activity, Observer<SortData> { populateSortButtons(this, it) })

    viewModel.menuEnabled.observe(activity, EventObserver { enabled ->
      setConditionSaveButtonEnabled(enabled)
    })

    binding.fixedMenuLayout.visibility = if (menuType != MenuType.FIXEDMENU) View.GONE else View.VISIBLE
    binding.conditionSaveClickListener =
        View.OnClickListener { viewModel.onConditionSaveClick() }
    binding.sortClickListener =
        View.OnClickListener { setSortTabVisible(!showSortTab) }

    activity.lifecycle.addObserver(viewModel)
  }

  /** 並び替えの選択状態とソートタブの表示・非表示を設定する */
  fun selectSortOption(visible: Boolean, scrollX: Int, sortValue: String) {
    sortScrollView.scrollX = scrollX

    // sv is null when the same key is chosen again; then the old button is left alone and only the
    // current one is restyled. Both lookups throw if no button has the key, so the buttons must be
    // populated first.
    val sv = sortValue.takeIf { it != previousSortValue }
    if (sv != null) {
      val previous = sortButtons.first { it.tag as String == previousSortValue }
      previous.typeface = Typeface.DEFAULT
      previous.isChecked = false
      previous.isEnabled = true
    }

    val current = sortButtons.first { it.tag as String == sortValue }
    current.typeface = Typeface.DEFAULT_BOLD
    current.isChecked = true
    current.isEnabled = false

    // Example: with previous at 0, tapping key 2 resets button 0, selects button 2 and stores 2 in
    // both fields; tapping 2 again leaves both fields at 2.
    selectSortValue = sv ?: previousSortValue
    previousSortValue = sv ?: previousSortValue
    sortTabLayout.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /** 条件保存ボタンの活性・非活性 */
  fun setConditionSaveButtonEnabled(isEnable: Boolean) {
    conditionSaveLayout.isEnabled = isEnable
    if (isEnable) {
      conditionSaveTextView.setTextColor(ColorCompat.getColor(context, R.color.gl_black))
      conditionSaveTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ui_buy_mslistmenuview_condition_save, 0, 0, 0)
    } else {
      conditionSaveTextView.setTextColor(ColorCompat.getColor(context, R.color.gl_gray5))
      conditionSaveTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ui_buy_mslistmenuview_condition_save_disabled, 0, 0, 0)
    }
  }

  /** ソートタブ表示 */
  fun setSortTabVisible(isEnable: Boolean) {
    sortTabLayout.visibility = if (isEnable) View.VISIBLE else View.GONE
  }

  /**
   * Equality and hash use both fields, so two instances with the same options and sort key compare
   * equal.
   */
  class SortData (
      var keyValue: Map<String, SortOption>?,
      var sortValue: String,
  ) {

    override fun toString(): String {
      return "SortData(keyValue=$keyValue, sortValue=$sortValue)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SortData) return false

      if (keyValue != other.keyValue) return false
      if (sortValue != other.sortValue) return false

      return true
    }

    override fun hashCode(): Int {
      var result = keyValue?.hashCode() ?: 0
      result = 31 * result + sortValue.hashCode()
      return result
    }
  }

  /**
   * The class is the key passed to ViewModelProvider, so each type gets its own view model.
   */
  enum class MenuType(val viewModelClass: Class<out MsPropertyListMenuViewModel>) {
    FIXEDMENU(MsPropertyListMenuViewModel.FactoryKey.FIXEDMENU::class.java),
    LISTMENU(MsPropertyListMenuViewModel.FactoryKey.LISTMENU::class.java),
  }
  companion object {
    const val MENU_DEFAULT_INDEX = 0

    fun populateSortButtons(menuView: MsPropertyListMenuView, sortData: MsPropertyListMenuView.SortData) {
      sortData.keyValue?.forEach { (sortKey, sortValues) ->
        val sortButton = LayoutInflater.from(menuView.context)
            .inflate(R.layout.ui_buy_mslistmenuview_sort_item,
                menuView,
                false) as RadioButton
        // Only the button that matches the current key starts checked, bold and disabled, so the
        // selected button can't be tapped again.
        val isChecked = sortData.sortValue == sortKey
        val sortValue = sortValues.value
        sortButton.run {
          tag = sortKey
          // Shortens the two price-order labels; every other label is shown as given.
          text = when(sortValue) {
            "価格高い順" -> "高い順"
            "価格安い順" -> "安い順"
            else -> sortValue
          }
          typeface = if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
          this.isChecked = isChecked
          this.isEnabled = !isChecked
          setOnClickListener {
            menuView.selectSortOption(true, menuView.sortScrollView.scrollX, it.tag as String)
          }
        }
        menuView.sortButtons.add(sortButton)
        menuView.sortRadioGroup.addView(sortButton)
      }
      menuView.previousSortValue = sortData.sortValue
      menuView.selectSortValue = sortData.sortValue
    }

  }
}
