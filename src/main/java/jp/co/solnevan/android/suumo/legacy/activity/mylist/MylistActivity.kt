package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel

/**
 * マイリスト: the rent properties and the buy projects that the user has kept, with sort, bulk
 * select, comparison, map and inquiry.
 */
class MylistActivity : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * An entry of the mylist.
     */
    open class ItemVariable

    /**
     * A rent property of the mylist.
     */
    data class RentPropertyItemVariable(
        val contractFlg: String,
        var isChecked: Boolean,
        val typeName: String,
        val propertyCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val rentAndManagementExpense: SpannableStringBuilder,
        val deposit: SpannableStringBuilder,
        val keyMoney: SpannableStringBuilder,
        val roomLayoutAndOccupiedArea: String,
        val address: String,
        val access: String,
        val floor: String,
        val featurePicts: ArrayList<PictsView.PictX>,
        val presetText: String,
        val isDeleteHidden: Boolean,
    ) : ItemVariable()

    /**
     * A buy project of the mylist.
     */
    data class BuyProjectItemVariable(
        val contractFlg: String,
        var isChecked: Boolean,
        val typeName: String,
        val projectType: String,
        val isFrk: Boolean,
        val isObi: Boolean,
        val projectCd: String,
        val projectName: String,
        val projectImageUrl: String?,
        val price: SpannableStringBuilder,
        val address: String,
        val access: String,
        val salePeriod: String,
        val nyukyojiki: String,
        val occupiedArea: String,
        val roomLayout: String,
        val buildingAge: String,
        val landArea: String,
        val buttonType: Int,
        val isKenchikujoken: Boolean,
        val noAccess: Boolean,
        val koshinjoho: String?,
        val historyCount: Int,
        val isMs: Boolean,
        val isDeleteHidden: Boolean,
    ) : ItemVariable()

    /**
     * The header above the properties whose publication has ended.
     */
    class PublishHeaderItemVariable : ItemVariable() {
        var isDeleteHidden: Boolean = false
        var hasSpace: Boolean = false
    }

    /**
     * The counter footer below the list.
     */
    class CounterFooterItemVariable : ItemVariable()

    @Inject

    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: MylistViewModel
    lateinit var binding: MylistActivityBinding
    private val bindingComponent = SuumoBindingComponent()
    lateinit var adapter: MylistAdapter

    var bulkSelectHeaderView: View? = null
    var bulkSelectFooterView: View? = null
    var isSortLocked = false
    var isMapLoaded = false
    var isInitialState = true
    var isPendingRefresh = false
    var isMoving = false
    var isDragging = false
    var pendingCount = 0

    /**
     * The sort bar's buttons by sort code.
     */
    val sortBarProperties: MutableMap<String, RadioButton> = LinkedHashMap()

    fun getViewModel(): MylistViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (application as SuumoApplication).appComponent
        appComponent?.injectMylistActivity(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_mylist, bindingComponent)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MylistViewModel::class.java)
        viewModel.initialize(this, null)
        lifecycle.addObserver(viewModel)

        adapter = MylistAdapter(this, MylistAdapterActionListener(this), bindingComponent)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(MylistRecyclerScrollListener(this))
        viewModel.itemVariables.observe(this) { adapter.submitList(it) }

        // The sort bar's buttons follow the order of the registration-order options.
        val buttons = listOf(binding.radioButton1, binding.radioButton2, binding.radioButton3, binding.radioButton4, binding.radioButton5)
        PropertyListConditionConstants.registrationOrderOptions.keys.zip(buttons).forEach { (code, button) ->
            sortBarProperties[code] = button
        }
        sortBarProperties.values.forEach { it.setOnClickListener(MylistClickListener(this, 14)) }
    }

    fun changeSortOrder(sortCode: String) {
        viewModel.sortCode = sortCode
        viewModel.rebuildList(false)
    }

    /**
     * Bulk select on: the list's check boxes select the shown properties together.
     */
    var isBulkSelect = false

    fun updateBulkSelectState(enable: Boolean) {
        isBulkSelect = enable
        adapter.notifyDataSetChanged()
    }

    fun updateBulkSelectUnderline() {
        binding.bottomDivider.visibility = if (binding.recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }

    fun setHeaderVisible(visible: Boolean, animate: Boolean) {
        binding.sortLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateTitleCount(count: Int) {
        binding.countText.text = count.toString()
    }

    /**
     * Hands the kept properties' codes to another app (share sheet).
     */
    fun shareBookmarks(bookmarks: List<BookmarkDto>?) {
        val text = bookmarks.orEmpty().joinToString("\n") { it.toString() }
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, null))
    }
}
