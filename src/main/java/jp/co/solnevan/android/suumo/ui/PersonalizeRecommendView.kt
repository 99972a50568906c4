/*
 * Shows a horizontal carousel of recommended properties for one cassette type, and turns taps on
 * it into tracking calls and screen transitions. Nothing is wired up until init runs: it picks the
 * activity-scoped ViewModel for the type, builds a placeholder adapter and a live adapter,
 * inflates the layout, and registers observers. Listener callbacks look items up in the
 * ViewModel's data, log beacons, and post Event values to its LiveData fields. The observers
 * registered in init then turn those events into activity starts. The view's visibility, title and
 * list follow the states of recommendLiveData, and init must have run before the view is detached,
 * because detaching reads the lateinit viewModel.
 */
package jp.co.solnevan.android.suumo.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.util.MylistChangeObserver
import jp.co.solnevan.android.suumo.viewmodel.ui.PersonalizeRecommendViewModel

import jp.co.solnevan.android.suumo.R

import model.Resource

import event.Event
import event.EventObserver
import event.ImpressionObserver

import databinding.UiPersonalizerecommendsviewBinding

import factory.ViewModelFactory

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil

import binding.AppDataBindingComponent

import constant.IntentKeys

import livedata.observeResource

import transition.TransitionData

import adapter.PropertyRecommendAdapter

/**
 * おすすめ物件カセット
 */
class PersonalizeRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Each constant carries the ViewModel subclass used as the ViewModelProvider key, so each
     * cassette type gets its own ViewModel instance within the hosting activity.
     */
    enum class CassetteType(val viewModelClass: Class<out PersonalizeRecommendViewModel>) {
        RENT(PersonalizeRecommendViewModel.FactoryKey.Rent::class.java),
        NH(PersonalizeRecommendViewModel.FactoryKey.Nh::class.java),
        LA(PersonalizeRecommendViewModel.FactoryKey.La::class.java),
        UH(PersonalizeRecommendViewModel.FactoryKey.Uh::class.java),
        UM(PersonalizeRecommendViewModel.FactoryKey.Um::class.java),
        NEW(PersonalizeRecommendViewModel.FactoryKey.New::class.java)
    }

    /**
     * Row data for one card in either adapter; area, access, the two resource ids and buttonType
     * are var, so they can be changed on an existing instance.
     */
    data class RecommendItemVariable(
        val propertyCd: String?,
        val imageUrl: String?,
        val type: String?,
        val typeName: String?,
        val pictId: String?,
        val pictName: String?,
        val priceText: CharSequence,
        val priceColor: Int,
        var area: String?,
        var access: String?,
        var mylistResourceId: Int,
        var browseStatusResourceId: Int,
        var buttonType: Int) {
        /**
         * Computed once at construction: a null, empty or whitespace-only pictName gives true;
         * since pictName is a val, the flag cannot drift from it.
         */
        val hasNoPict: Boolean = (pictName == null || pictName.isBlank())
    }

    /**
     * Assigned in init and read again in onDetachedFromWindow, so detaching a view whose init
     * never ran throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PersonalizeRecommendViewModel

    lateinit var cassetteType: CassetteType

    /**
     * The cast runs at construction, so inflating this view under a context that is not a
     * FragmentActivity fails with ClassCastException.
     */
    private val activity = context as FragmentActivity

    /**
     * Read once in init by both adapters and by the layout inflation, so replacing it after init
     * does not affect them.
     */
    var dataBindingComponent: DataBindingComponent = AppDataBindingComponent()

    private val mylistChangeObserver = MylistChangeObserver(context)

    /**
     * Wraps the tracking params given to init in beacon data tagged with the hosting activity's
     * class; used for the cassette-created and cassette-tapped beacons.
     */
    private fun buildBeaconData(params: List<Param>): BeaconData {
        return BeaconData(activity.javaClass).addParams(params)
    }

    /**
     * Call once per view: a second call inflates the layout again into this FrameLayout and adds a
     * second set of LiveData observers and lifecycle observers.
     */
    fun init(
        viewModelFactory: ViewModelFactory,
        type: CassetteType,
        params: List<Param>,
        impressionObserver: ImpressionObserver
    ) {
        this.cassetteType = type

        // Stays hidden until recommendLiveData first reports Loading. ViewModelProvider scoped to
        // the activity hands the same ViewModel instance to every view in that activity that uses
        // the same cassette type.
        this.visibility = View.GONE
        // CashetteTypeごとに定義された専用のViewModelを選択する。
        this.viewModel = ViewModelProvider(this.activity, viewModelFactory)
            .get(type.viewModelClass)

        // CassetteTypeをViewModelに設定する
        viewModel.cassetteType = this.cassetteType

        // The placeholder adapter gets no listener, so taps on the blank loading card trigger
        // nothing.
        val placeholderAdapter = PropertyRecommendAdapter(activity, dataBindingComponent, null)
        val adapter = PropertyRecommendAdapter(activity, dataBindingComponent, object : PropertyRecommendAdapter.PropertyRecommendListener {

            override fun onItemClick(propertyCd: String) {
                viewModel.run {
                    // An unknown code returns before anything is tracked or emitted.
                    val item = recommendData.items.firstOrNull { it.propertyCd == propertyCd }
                        ?: return
                    // Inside viewModel.run the implicit javaClass is the ViewModel's class, not
                    // the activity's, so this beacon is tagged differently from the ones built
                    // with activity.javaClass.
                    bkRepository.trackEvent("TapDetail", BeaconData(javaClass).apply {
                        addParam(Param("action_type", "action_NewArrivalRecommendCassette_ms"))
                    }, BkRepository.Target.BEACON_KINESIS)
                    // Each item is routed by its own type; an item without one opens nothing.
                    emitBuyDetail(item.type ?: return, item.pictName, propertyCd)
                }
            }

            override fun onMylistClick(propertyCode: String?, condition: String?): Boolean {
                return if (propertyCode != null && condition != null) {
                    // The Boolean comes straight from toggleMylist; if either argument is null,
                    // nothing is toggled and false is returned.
                    viewModel.toggleMylist(BeaconData(activity.javaClass), cassetteType, propertyCode, condition)
                } else false
            }

            override fun onInquiryClick(propertyCd: String, type: String) {
                viewModel.run {
                    // Type "040" takes the rent path and matches the property by bukkenCd; all
                    // other types match by projectCd. A missing match returns before any tracking.
                    if (type == "040") {
                        val property = recommendData.propertyList.firstOrNull { it.bukkenCd == propertyCd }
                            ?: return
                        trackHankyo("fr", propertyCd)
                        val dto = RentInquiryInputParamDto().apply {
                            propertyCds.add(propertyCd)
                            hankyoType = "hankyo_cassettein"
                        }
                        // The rent flow data carries the KissParam and the user's prefecture code,
                        // which the rentInquiryEvent observer attaches to the intent.
                        val flowData = BeaconFlowData().apply {
                            kissParam = KissParam(propertyCd, property.kissCd)
                            flowSource = userDataRepository.getPrefectureCd()
                        }
                        rentInquiryEvent.value = Event(TransitionData(dto, flowData))
                        return
                    } else {
                        // If no property matches, the tap is silently ignored: no beacon and no
                        // event.
                        val property = recommendData.propertyList
                            .firstOrNull { it.projectCd == propertyCd }
                        if (property != null) {
                            // The tracking label depends on shubetsu, while the screen chosen
                            // below depends on isMs. These are separate checks, so the label and
                            // the target screen are not derived from the same field.
                            if (property.shubetsu == "010") {
                                trackHankyo("ms", propertyCd)
                            } else {
                                trackHankyo("kr", propertyCd)
                            }
                            // MS properties go to the RalvoVel input screen without flow data, and
                            // the others go to the buy inquiry screen with a flowId taken from
                            // BeaconUtil.getDomain(type).
                            if (property.isMs) {
                                val dto = RalvoVelInputParamDto().apply {
                                    projectCds = listOf(propertyCd)
                                    fromCd = 3
                                }
                                ralvoVelEvent.value = Event(TransitionData(dto))
                            } else {
                                val dto = BuyInquiryInputParamDto().apply {
                                    projectCds = listOf(propertyCd)
                                }
                                val flowData = BeaconFlowData().apply {
                                    flowId = BeaconUtil.getDomain(type)
                                }
                                buyInquiryEvent.value = Event(TransitionData(dto, flowData))
                            }
                        }
                    }
                }
            }

            override fun onVisitClick(propertyCd: String) {
                viewModel.run {
                    // The visit beacon is sent before the lookup, so it is logged even when the
                    // code matches no item.
                    bkRepository.trackEvent("Kengaku", BeaconData(javaClass).apply {
                        addParam(Param("hankyo_type", "kengaku_NewArrivalRecommendCassette_ms"))
                        addParam(Param("nc", propertyCd))
                    }, BkRepository.Target.BEACON_KINESIS)
                    // Searches items, not propertyList, for the quick-visit URL. For example, an
                    // item with a non-null quickVisitUrl opens the quick-visit screen and returns,
                    // while a null URL or no match falls through to the standard visit form.
                    val quickVisitUrl = recommendData.items
                        .firstOrNull { it.propertyCd == propertyCd }
                        ?.quickVisitUrl
                    if (quickVisitUrl != null) {
                        val dto = MsQuickVisitParamDto().apply {
                            projectCd = propertyCd
                            type = "010"
                            url = quickVisitUrl
                        }
                        msQuickVisitEvent.value = Event(TransitionData(dto))
                        return
                    }
                    // Standard visit request with from = 7 and type "010", plus flow data naming
                    // "010" and the property code as NcParam.
                    val dto = BuyVisitParamDto().apply {
                        projectCd = propertyCd
                        from = 7
                        type = "010"
                    }
                    val flowData = BeaconFlowData().apply {
                        flowName = "010"
                        ncParam = NcParam(propertyCd)
                    }
                    buyVisitEvent.value = Event(TransitionData(dto, flowData))
                }
            }

            override fun onCassetteTapped(pictId: String?, pictShubetsu: String?, connectorCassetteCd: String?) {
                // Both pictId and pictShubetsu must be non-null for the tap to be reported;
                // connectorCassetteCd is passed through even when it is null.
                if (pictId != null && pictShubetsu != null) {
                    viewModel.onRecommendCassetteTapped(buildBeaconData(params), cassetteType, pictId, connectorCassetteCd, pictShubetsu)
                }
            }
        })

        // attachToParent is true, so the inflated layout becomes a child of this FrameLayout, and
        // the binding is built with the same DataBindingComponent as the adapters.
        val binding: UiPersonalizerecommendsviewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.ui_personalizerecommendsview,
            this,
            true,
            dataBindingComponent
        )

        // Horizontal list with item animations turned off, so submitted lists redraw without
        // change animations.
        with(binding.placeholderRecyclerView) {
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = linearLayoutManager
            itemAnimator = null
            this.adapter = placeholderAdapter
        }
        // One card with empty strings and zeros, so the placeholder list shows a single blank card
        // while loading.
        placeholderAdapter.submitList(listOf(
            RecommendItemVariable(
                propertyCd = "",
                imageUrl = "",
                type = "",
                typeName = "",
                pictId = "",
                pictName = "",
                priceText = "",
                priceColor = 0,
                area = "",
                access = "",
                mylistResourceId = 0,
                browseStatusResourceId = 0,
                buttonType = 0)
        ))

        // Same setup as the placeholder list, but it holds the adapter whose listener handles
        // taps.
        with(binding.recommendRecyclerView) {
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = linearLayoutManager
            itemAnimator = null
            this.adapter = adapter
        }

        // Maps each resource state to a visibility. For example, Loading gives VISIBLE with the
        // placeholder, Success with three items gives VISIBLE with the title and the list, and
        // Success with an empty list, or any other state, gives GONE.
        observeResource(viewModel.recommendLiveData, activity) {
            this.visibility = if (it is Resource.Loading) {
                View.VISIBLE
            } else if (it is Resource.Success) {
                val items = it.data
                if (items.isNotEmpty()) {
                    // firstLoad is kept on the view rather than the ViewModel, so only the first
                    // non-empty Success per view sends the cassette-created beacon and registers
                    // the impression callback.
                    if (firstLoad) {
                        firstLoad = false
                        viewModel.trackCassetteCreated(buildBeaconData(params), cassetteType)
                        // The block is handed to impressionObserver together with this view; when
                        // it runs is up to that observer.
                        impressionObserver.track(this) {
                                viewModel.run {
                                    // 買い系(KR)カセットのみ種別を付与する
                                    when (cassetteType) {
                                        // NH, LA, UH and UM pass their type to the impression
                                        // beacon, while RENT and NEW pass null.
                                        CassetteType.NH, CassetteType.LA, CassetteType.UH, CassetteType.UM ->
                                            trackRecommendImpression(BeaconData(activity.javaClass), cassetteType)
                                        else -> trackRecommendImpression(BeaconData(activity.javaClass), null)
                                    }
                                }
                            }
                    }

                    binding.titleTextView.visibility = View.VISIBLE
                    binding.titleTextView.text = when (cassetteType) {
                        CassetteType.RENT -> context.getString(R.string.label_ui_personalizerecommendview_title_rent)
                        CassetteType.NH -> context.getString(R.string.label_ui_personalizerecommendview_title_kr_new_house)
                        CassetteType.LA -> context.getString(R.string.label_ui_personalizerecommendview_title_kr_land)
                        CassetteType.UH -> context.getString(R.string.label_ui_personalizerecommendview_title_kr_used_house)
                        CassetteType.UM -> context.getString(R.string.label_ui_personalizerecommendview_title_kr_used_mansion)
                        CassetteType.NEW -> context.getString(R.string.label_ui_personalizerecommendview_title_new)
                        else -> ""
                    }
                    // The placeholder is hidden here and is not shown again by this view, even if
                    // a later Loading arrives.
                    binding.placeholderView.visibility = View.GONE
                    adapter.submitList(items)
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
        }

        // Every observer below uses the activity as its lifecycle owner, so they stay registered
        // until the activity is destroyed, not until this view detaches. EventObserver receives
        // each Event's content only once.
        viewModel.run {
            // 共通イベント
            // マイリスト上限数到達ダイアログ
            mylistLimitDialogEvent.observe(activity, EventObserver {
                // Shows the mylist-limit alert under the tag "alert"; the trailing 8 is passed
                // through to AlertDialogFragmentX.Manager unchanged.
                AlertDialogFragmentX.Manager(
                    "alert",
                    context.getString(R.string.label_common_mylist_limit_dialog_title),
                    context.getString(R.string.label_common_mylist_limit_dialog_body),
                    8
                ).show(activity)
            })

            // 賃貸物件詳細へ遷移
            rentDetailEvent.observe(activity, EventObserver {
                // The pattern repeated below: build the intent from the event's param, attach its
                // flow data for beacon tracking, and start the activity.
                val intent = ActivityIntents.create(activity, RentPropertyDetailActivity::class.java, it.param)
                BeaconFlowHelper.attach(intent, it.flowData)
                activity.startActivity(intent)
            })

            // MS物件詳細へ遷移
            msDetailEvent.observe(activity, EventObserver {
                val intent = ActivityIntents.create(activity, MsPropertyDetailActivity::class.java, it.param)
                BeaconFlowHelper.attach(intent, it.flowData)
                activity.startActivity(intent)
            })

            // BUY物件詳細へ遷移
            buyDetailEvent.observe(activity, EventObserver {
                val intent = ActivityIntents.create(activity, BuyPropertyDetailActivity::class.java, it.param)
                BeaconFlowHelper.attach(intent, it.flowData)
                activity.startActivity(intent)
            })

            // KR物件詳細へ遷移
            krDetailEvent.observe(activity, EventObserver {
                val intent = ActivityIntents.create(activity, KrPropertyDetailActivity::class.java, it.param)
                BeaconFlowHelper.attach(intent, it.flowData)
                activity.startActivity(intent)
            })

            // 賃貸問い合わせ入力画面へ遷移
            rentInquiryEvent.observe(activity, EventObserver {
                val intent = ActivityIntents.create(activity, RentInquiryInputActivity::class.java, it.param)
                BeaconFlowHelper.attach(intent, it.flowData)
                activity.startActivity(intent)
            })

            // MS問い合わせ入力画面へ遷移
            ralvoVelEvent.observe(activity, EventObserver {
                // The RalvoVel event carries only a DTO, so no flow data is attached to this
                // intent.
                activity.startActivity(ActivityIntents.create(activity, RalvoVelInputActivity::class.java, it.param))
            })

            // BUY問い合わせ入力画面へ遷移
            buyInquiryEvent.observe(activity, EventObserver {
                val intent = ActivityIntents.create(activity, BuyInquiryInputActivity::class.java, it.param)
                BeaconFlowHelper.attach(intent, it.flowData)
                activity.startActivity(intent)
            })

            // 物件見学お申し込み画面へ遷移
            buyVisitEvent.observe(activity, EventObserver {
                val intent = ActivityIntents.create(activity, BuyVisitActivity::class.java, it.param)
                BeaconFlowHelper.attach(intent, it.flowData)
                // Both visit screens receive KEY_EVENT "403"; the quick-visit intent, unlike this
                // one, has no flow data attached.
                intent.putExtra(IntentKeys.KEY_EVENT, "403")
                activity.startActivity(intent)
            })

            // クイック見学申込
            msQuickVisitEvent.observe(activity, EventObserver {
                val intent = ActivityIntents.create(activity, MsQuickVisitActivity::class.java, it.param)
                intent.putExtra(IntentKeys.KEY_EVENT, "403")
                activity.startActivity(intent)
            })
        }

        // Lets the ViewModel receive the activity's lifecycle callbacks; onDetachedFromWindow
        // removes it again.
        activity.lifecycle.addObserver(viewModel)

        // Any mylist change reported by MylistChangeObserver asks the ViewModel to refresh the
        // mylist state. Observation starts only here and stops on detach.
        mylistChangeObserver.startObserving { viewModel.updateMylist() }
    }

    /**
     * Stops mylist observation and unregisters the ViewModel from the activity lifecycle. The
     * LiveData observers from init stay bound to the activity.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mylistChangeObserver.stopObserving()
        activity.lifecycle.removeObserver(viewModel)
    }

    /**
     * Initialized during construction, before init can run, so the first non-empty Success always
     * sees true.
     */
    private var firstLoad = true
}
