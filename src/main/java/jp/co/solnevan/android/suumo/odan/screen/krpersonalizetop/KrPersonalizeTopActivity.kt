/*
 * Hosts the personalised top as a RecyclerView with one row for each entry in cassettes. onCreate
 * injects the factory, binds the layout and attaches CassetteAdapter. It then registers its
 * observers before calling viewModel.initialize. The cassette-type observer replaces cassettes,
 * and the search history, history and mylist LiveData each trigger a full notifyDataSetChanged.
 * CassetteAdapter uses enum ordinals as view types. On bind it reads the view model's current
 * LiveData values rather than anything kept in the holder, so a rebind shows the latest data.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopBinding
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRegistrationAppealViewBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMatchingConditionViewX
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopMyListView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopRecommendView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopSearchHistoryView
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopHistoryViewAdapter
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopMyListViewAdapter
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter.KrPersonalizeTopRecommendViewAdapter

/**
 * Personalised top for used condominiums and houses: a list of cassettes (search history, browsing
 * history, mylist, recommendations, ...) in the order that the view model posts.
 */
class KrPersonalizeTopActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * The cassettes of the top; label is the cassette type that the beacons carry.
     */
    enum class CassetteTypeEnum(val label: String) {
        /**
         * NONE has an empty label. Like every type without its own branch in onCreateViewHolder,
         * it gets an empty placeholder View.
         */
        NONE(""),
        REGISTRATION_APPEAL("RegistrationAppealCassette"),
        MATCHING_CONDITION("MatchingCassette"),
        CONFIRM_CONDITION("ConfirmConditionCassette"),
        SEARCH_HISTORY_CASSETTE("SearchHistoryCassette"),
        HISTORY_CASSETTE("HistoryCassette"),
        MY_LIST_CASSETTE("MylistCassette"),
        RECOMMEND_CASSETTE("Plcm2RecommendCassette"),
        RECOMMEND_CASSETTE_FILTER("RecommendFilterCassette"),
        /**
         * These three one-feed types share one label, so a label cannot be turned back into a
         * single type. The adapter's view types use the ordinal instead, which is unique for each
         * entry.
         */
        RECOMMEND_CASSETTE_ONE_FEED_TITLE("OneFeedCassette"),
        RECOMMEND_CASSETTE_ONE_FEED_PROPERTY("OneFeedCassette"),
        RECOMMEND_CASSETTE_ONE_FEED_BOARDER("OneFeedCassette"),
    }

    /**
     * An entry of the recommendation cassettes (property, border, ...).
     */
    open class RecommendItemVariable

    /**
     * Filled by injectKrPersonalizeTopActivity in onCreate. It must be set before the
     * ViewModelProvider call reads it, or the lateinit access throws.
     */
    @Inject

    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Set in onCreate. The adapter reaches viewModel only when it creates or binds holders, and
     * while cassettes is still empty no holder exists before this is assigned.
     */
    lateinit var viewModel: KrPersonalizeTopViewModel
    lateinit var binding: KrPersonalizeTopBinding
    /**
     * The adapter's row list: getItemCount is its size and each row's view type is its entry's
     * ordinal. After replacing it, the adapter must be notified for the rows to change.
     */
    var cassettes: List<CassetteTypeEnum> = emptyList()

    /**
     * The float card's beacon values: (name, value) of the cassette type and of whether new
     * arrivals exist.
     */
    var searchParams = ArrayList<Pair<String, String>>()

    /**
     * True while the float card is being hidden.
     */
    var floatBusy = false
    /**
     * Loaded on first read, because AnimationUtils needs the activity's resources, which cannot be
     * used while field initialisers run at construction.
     */
    val floatHideAnim: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.kr_personalize_top_float_hide) }
    /**
     * An inner class instance, so it reads this activity's cassettes and viewModel directly. It
     * exists from construction and is attached in onCreate.
     */
    val adapter = CassetteAdapter()

    /**
     * The condition card (the X design under the matching pattern "B"), made once by
     * KrPersonalizeTopLambda kind 0, and the MV modal that kind 4 lays over the screen.
     */
    var matchingConditionView: KrPersonalizeTopMatchingConditionView? = null
    /**
     * When both cards are set, the adapter shows this X card. When neither is set, a
     * MATCHING_CONDITION row fails on the !! of matchingConditionView.
     */
    var matchingConditionViewX: KrPersonalizeTopMatchingConditionViewX? = null
    var mvModalView: View? = null

    /**
     * The progress that KrPersonalizeTopLambda kind 11 shows while the cassettes load.
     */
    val progressDialogManager = ProgressDialogFragmentX.Manager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // appComponent is nullable. When it is null, the injection below is skipped and
        // viewModelFactory stays unset.
        val appComponent = (application as SuumoApplication).appComponent
        appComponent?.injectKrPersonalizeTopActivity(this)
        binding = inflateTabBinding(R.layout.activity_krpersonalizetop, SuumoBindingComponent())
        findViewById<Toolbar>(R.id.kr_personalizetop_toolbar).setTitle(R.string.label_mypage_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The float card's taps go to a single FloatTapListener built with the binding and this
        // activity.
        binding.setClickListener(FloatTapListener(binding, this))
        // ViewModelProvider returns the same view model for this activity across configuration
        // changes and creates it through viewModelFactory only the first time.
        viewModel = ViewModelProvider(this, viewModelFactory).get(KrPersonalizeTopViewModel::class.java)
        // The kind decides what each KrPersonalizeTopLambda does with its value: 0 takes the
        // cassette type list, 4 the MV modal event and 11 the loading flag.
        viewModel.cassetteTypes.observeLiveData(this, KrPersonalizeTopLambda(this, 0))
        viewModel.mvModalEvent.observeLiveData(this, KrPersonalizeTopLambda(this, 4))
        viewModel.showLoading.observeLiveData(this, KrPersonalizeTopLambda(this, 11))
        // Each of these three redraws every row, because onBindViewHolder reads the current value
        // of all three LiveData for whichever cassette views are bound.
        viewModel.searchHistoryItem.observe(this) { adapter.notifyDataSetChanged() }
        viewModel.historyLiveData.observe(this) { adapter.notifyDataSetChanged() }
        viewModel.myListLiveData.observe(this) { adapter.notifyDataSetChanged() }
        viewModel.initialize(this, null)
        // the MV modal, as the config's flag says
        KrPersonalizeTopAction(viewModel, 0).invoke()
    }

    /**
     * The condition card's tap opens the matched list of the matching answers.
     */
    fun createMatchingConditionClickListener() = object : KrPersonalizeTopMatchingConditionView.OnConditionClickListener {
        override fun onConditionClick() = viewModel.showMatchingPropertyList()
    }

    /**
     * The X card: the answers open the matched list; the previous and the saved conditions open it
     * with their own search.
     */
    fun createMatchingConditionXClickListener() = object : KrPersonalizeTopMatchingConditionViewX.OnConditionClickListener {
        override fun onConditionClick() = viewModel.showMatchingPropertyList()
        override fun onPreviousConditionClick() {
            // loadCondition returns null when no previous condition is stored, and then the tap
            // does nothing. Otherwise the list opens with that condition's request.
            viewModel.useCase.matchingPropertyConditionUtil.loadCondition()?.let { viewModel.router.openMatchingPropertyList(it.matchingPropertyListRequestDto) }
        }
        override fun onSavedConditionClick() {
            // Works like the previous condition, but reads from the view model's saved-condition
            // store.
            viewModel.matchingPropertySaveConditionUtil.loadCondition()?.let { viewModel.router.openMatchingPropertyList(it.matchingPropertyListRequestDto) }
        }
    }

    /**
     * Leaves the screen unless it is the only one of the task (the top of the app is not left by
     * back from here).
     */
    fun finishIfTopLevelScreen() {
        // isTaskRoot is true when this activity is the first of its task. In that case finish is
        // skipped and the screen stays.
        if (!isTaskRoot) {
            finish()
        }
    }

    inner class CassetteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = cassettes.size

        /**
         * The ordinal is the view type, and onCreateViewHolder turns it back with
         * CassetteTypeEnum.entries. Rows of the same type can therefore share recycled holders.
         */
        override fun getItemViewType(position: Int): Int = cassettes[position].ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = this@KrPersonalizeTopActivity
            // Each call builds a new view for every type except MATCHING_CONDITION, which returns
            // an instance kept in the activity.
            val view: View = when (CassetteTypeEnum.entries[viewType]) {
                CassetteTypeEnum.SEARCH_HISTORY_CASSETTE ->
                    KrPersonalizeTopSearchHistoryView(context, viewModel.memoryViewActionListener)
                CassetteTypeEnum.HISTORY_CASSETTE ->
                    KrPersonalizeTopHistoryView(context, viewModel.historyViewActionListener)
                CassetteTypeEnum.MY_LIST_CASSETTE ->
                    KrPersonalizeTopMyListView(context, viewModel.myListViewActionListener)
                CassetteTypeEnum.RECOMMEND_CASSETTE ->
                    KrPersonalizeTopRecommendView(context, viewModel.recommendViewActionListener)
                // Inflated against parent to get its layout params but not attached, because
                // RecyclerView attaches the holder's view itself.
                CassetteTypeEnum.REGISTRATION_APPEAL ->
                    DataBindingUtil.inflate<KrPersonalizeTopRegistrationAppealViewBinding>(
                        layoutInflater, R.layout.ui_krpersonalizetopregistrationappealview, parent, false, SuumoBindingComponent()
                    ).apply {
                        // The two buttons get KrPersonalizeTopClickListener with kinds 0 and 1 on
                        // this activity.
                        setRegisterListener(KrPersonalizeTopClickListener(context, 0))
                        setLaterListener(KrPersonalizeTopClickListener(context, 1))
                    }.root
                // Prefers the X card when it exists. The same view object is returned each time
                // this type is created.
                CassetteTypeEnum.MATCHING_CONDITION -> matchingConditionViewX ?: matchingConditionView!!
                else -> View(context)
            }
            // Replaces any params the view already had, so every cassette spans the list's width
            // and sizes its height to its content.
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            // All per-row state lives in the view itself.
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * Separate is-checks pick the filling for each cassette view class. A view that matches
         * none of them is left as it was created.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            if (view is KrPersonalizeTopSearchHistoryView) {
                // the last search, as the view model built it (titles, kind, area, new arrivals)
                val item = viewModel.searchHistoryItem.value ?: return
                view.visibility = View.VISIBLE
                view.binding.setTitleText(item.titleText)
                view.binding.setSubtitleText(item.typeText)
                // requestType 2 or 7 selects the area icon, and any other value selects the
                // station icon. For example, 7 gives the area icon and 3 the station icon.
                view.binding.setIconResId(if (item.requestType == 2 || item.requestType == 7) {
                    R.drawable.ic_ui_mypagesearchhistoryview_search_area
                } else {
                    R.drawable.ic_ui_mypagesearchhistoryview_search_station
                })
                view.binding.setContactText(item.areaText)
                view.binding.setDescription(item.conditionText)
                view.binding.setLabelText(item.newArrivalText)
                // A count of 0 blanks the footer and hides the header text. A count of 5 shows "5"
                // and makes the header visible.
                view.binding.setFooterText(if (item.newArrivalCount == 0) "" else item.newArrivalCount.toString())
                view.binding.headerTextView.visibility = if (item.newArrivalCount == 0) View.GONE else View.VISIBLE
            }
            if (view is KrPersonalizeTopHistoryView) {
                // the viewed properties that the server still returns, with whether each is kept
                val items = viewModel.historyLiveData.value.orEmpty().map { (item, isMyListed) ->
                    KrPersonalizeTopHistoryView.ItemVariable(
                        item.projectCd, item.kanigazo, PropertyType.fromValue(item.shubetsu).typeName,
                        viewModel.priceText(item.kakaku), viewModel.priceColor(item.kakaku),
                        viewModel.madoriText(item), viewModel.accessText(item),
                        if (isMyListed) R.drawable.btn_ui_personalize_mylist_on else R.drawable.btn_ui_personalize_mylist_off,
                        if (item.shiryoSanFlg == "1") 1 else 0
                    )
                }
                // When there are no history rows, the whole cassette layout is hidden.
                view.binding.rootLayout.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                (view.binding.historyRecyclerView.adapter as KrPersonalizeTopHistoryViewAdapter).submitList(items)
            }
            if (view is KrPersonalizeTopMyListView) {
                // the kept properties, at most 10, then a "more" row
                val items = viewModel.myListLiveData.value.orEmpty().take(10).map { item ->
                    KrPersonalizeTopMyListView.MyListItemVariable(
                        item.projectCd, item.kanigazo, PropertyType.fromValue(item.shubetsu).typeName,
                        viewModel.priceText(item.kakaku).toString(), viewModel.priceColor(item.kakaku),
                        viewModel.madoriText(item), viewModel.accessText(item),
                        if (item.shiryoSanFlg == "1") 1 else 0
                    )
                }.toMutableList<KrPersonalizeTopMyListView.ItemVariable>()
                // The more row is added only when take(10) returned exactly ten items. So 10 and
                // 25 kept properties both show ten rows plus the more row, while 7 show seven rows
                // and no more row.
                if (items.size == 10) items.add(KrPersonalizeTopMyListView.MoreItemVariable())
                // Checked after the more row is added, so only an empty mylist hides the
                // container.
                view.binding.container.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                (view.binding.recyclerView.adapter as KrPersonalizeTopMyListViewAdapter).submitList(items)
            }
            if (view is KrPersonalizeTopRecommendView) {
                // the n-th recommendation cassette shows the view model's n-th loaded cassette
                val (cassette, items) = viewModel.getRecommendItemVariable(position) ?: return
                view.cassette = cassette
                view.binding.setTitle(cassette.condition)
                // An empty item list puts the view into its empty state through setIsEmpty, while
                // the layout stays visible.
                view.binding.setIsEmpty(items.isEmpty())
                view.binding.rootLayout.visibility = View.VISIBLE
                (view.binding.recyclerView.adapter as KrPersonalizeTopRecommendViewAdapter).submitList(items)
            }
        }
    }
}
