/*
 * Shows the rent inquiry confirmation screen: the chosen inquiry content and contact fields, the
 * property or properties asked about, privacy links, the karte mail-magazine views and the
 * recommend sections, all backed by RentInquiryConfirmViewModel. onCreate injects the factory,
 * inflates the layout and registers LiveData observers, most of which forward to
 * RentInquiryConfirmCallback or RentInquiryConfirmClickListener instances selected by an integer.
 * viewModel.init is called only after every observer is in place, so its first emissions reach
 * them. Recommend check states live in recommendLiveData and are changed by setting a copied
 * value, whether the change comes from a tap or from the detail screen's result. Scroll changes
 * run checkInviewAndTrack, which sends once-only in-view beacons and updates the footer border.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.launch
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryConfirmActivityBinding
import jp.co.solnevan.android.suumo.databinding.RentInquiryConfirmListItemBinding
import jp.co.solnevan.android.suumo.databinding.RentInquiryExtendedPropertyListitemBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.ConditionConstants
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.RentInquiryRecommendParam
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.observeOnce
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.rent.dto.RentRecommendCheckDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentInquiryRecommendsContainerView
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.view.RentKarteView
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data.RentRecommendDetailParamDto

class RentInquiryConfirmActivity : BaseActivity() {

    class ActivityRequestCode {
        companion object {
            /**
             * onActivityResult acts only on results that carry this request code; any other code
             * is passed to the superclass and otherwise ignored.
             */
            const val red = 11
        }
    }

    /**
     * Filled by the injectRentInquiryConfirmActivity call in onCreate, which must run before
     * ViewModelProvider reads it, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: RentInquiryConfirmViewModel

    lateinit var binding: RentInquiryConfirmActivityBinding

    /**
     * One component instance is passed to setContentView and to every item inflate, so the
     * activity layout and all property rows use the same binding adapters.
     */
    private val bindingComponent = SuumoBindingComponent()

    //ProgressDialogFragmentX用Manager
    internal val progressManager = ProgressDialogFragmentX.Manager("progress", "", false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold; a cancelled result, a missing Intent or a missing
        // RentRecommendCheckDto leaves the recommend states untouched.
        if (requestCode == ActivityRequestCode.red && resultCode == Activity.RESULT_OK && data != null) {
            val checkDto = data.getParcelableExtraCompat(RentRecommendCheckDto::class.java)

            if (checkDto != null) {
                // オススメ詳細画面でのチェック状態を反映する
                val propertyCd = checkDto.propertyCd
                val recommendLiveData = viewModel.recommendLiveData
                val sectionVariable = recommendLiveData.value
                // Nothing happens while recommendLiveData has no value yet, for example before the
                // view model has loaded the recommend sections.
                if (sectionVariable != null) {
                    // Changes go to the copy made by copy(), and the copy is then handed back to
                    // recommendLiveData.
                    val copiedVariable = sectionVariable.copy()
                    val recommend = copiedVariable.findByPropertyCd(propertyCd)
                    // If no recommend matches propertyCd, the unchanged copy is still set, so
                    // observers receive one more emission with the same check states.
                    if (recommend != null) {
                        recommend.isChecked = checkDto.inquiryChecked
                    }
                    // Setting a new value is what makes LiveData notify the recommendCallback
                    // observer; changing the held object alone would not redraw the sections.
                    recommendLiveData.setValue(copiedVariable)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectRentInquiryConfirmActivity(this)

        // The binding must exist before any of the observers below run, because they and the setup
        // code write to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.rent_inquiryconfirm, bindingComponent)

        //Param
        val paramDto = intent.getParcelableExtra<RentInquiryConfirmParamDto>(RentInquiryConfirmParamDto::class.java.canonicalName)

        //ViewModelの初期化
        viewModel = ViewModelProvider(this, viewModelFactory)[RentInquiryConfirmViewModel::class.java]

        // Each EventObserver below unwraps the Event posted by the view model and hands its
        // content to the callback or lambda.
        viewModel.finishLiveData.observe(this, EventObserver(RentInquiryConfirmCallback(this, 0)))

        // A recommend's detail screen; its check comes back in onActivityResult.
        viewModel.recommendLoadLiveData.observe(this, EventObserver(RentInquiryConfirmCallback(this, 1)))

        // The event carries no data the observer uses; it only starts loadKarte in a coroutine
        // launched through viewModel.launch.
        viewModel.karteLoadLiveData.observe(this, EventObserver {
            viewModel.launch { viewModel.loadKarte() }
        })

        // The content is shown on every contentReady emission; the loading itself shows the
        // progress dialog (progressLiveData).
        viewModel.contentReady.observeLiveData(this) {
            binding.detectablescrollview.visibility = View.VISIBLE
        }

        // The karte details (conditions and properties) in a dialog.
        viewModel.dialogLiveData.observe(this, EventObserver(RentInquiryConfirmCallback(this, 6)))

        viewModel.progressLiveData.observe(this, EventObserver { isProgressVisible ->
            progressManager.apply {
                if (isProgressVisible) {
                    show(this@RentInquiryConfirmActivity)
                } else {
                    dismiss(this@RentInquiryConfirmActivity)
                }
            }
        })

        viewModel.errorMessageLiveData.observe(this, EventObserver(RentInquiryConfirmCallback(this, 9)))

        viewModel.doneLiveData.observe(this, EventObserver {
            //終了処理
            finish()
        })

        // 問い合わせ履歴あり: the notice above the form (the binding's collapsed flag hides it).
        val historyCallback = RentInquiryConfirmCallback(this, 5)
        // The value is negated before it reaches the callback, so an existing history (true) is
        // passed on as false.
        viewModel.existsInquiryHistory.observeLiveData(this) { historyCallback(!it) }
        val mailMagazineCallback = RentInquiryConfirmCallback(this, 2)
        viewModel.mailMagazineChecked.observeLiveData(this) { mailMagazineCallback(it) }

        val karteCheckedCallback = RentInquiryConfirmCallback(this, 10)
        viewModel.karteMailMagazineChecked.observeLiveData(this) { karteCheckedCallback(it) }

        val karteCallback = RentInquiryConfirmCallback(this, 13)
        // Together with karteMailMagazineChecked, this feeds the top and bottom karte views, which
        // share one action listener set up further down.
        viewModel.karteLiveData.observeLiveData(this) { karteCallback(it) }

        //オススメの変更
        val recommendCallback = RentInquiryConfirmCallback(this, 14)
        viewModel.recommendLiveData.observeLiveData(this) { variable -> recommendCallback(variable) }

        //ツールバーのセットアップ
        binding.toolbar.apply {
            setTitle(R.string.label_rentinquiry_title)
            setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
            // Index 0 on the navigation icon and index 1 on modifyTextView select two behaviours
            // of the same listener class, both built with paramDto.
            setNavigationOnClickListener(RentInquiryConfirmNavClickListener(this@RentInquiryConfirmActivity, paramDto, 0))
        }

        binding.modifyTextView.setOnClickListener(RentInquiryConfirmNavClickListener(this, paramDto, 1))

        //問い合わせ情報のセットアップ
        binding.contentTextView.text = ConditionConstants.Inquiry.contentLabels[paramDto.contentCd]
        binding.nameTextView.text = paramDto.name
        binding.mailTextView.text = paramDto.mail
        binding.telTextView.text = orDash(paramDto.tel)
        binding.otherTextView.text = orDash(paramDto.other)
        //物件情報の表示
        binding.propertyLayout.apply {
            val rentInquiryExtendedPropertyInfo = paramDto.extendedPropertyInfo
            // An extended property info takes the place of the properties list: exactly one
            // extended row is added and paramDto.properties is not read at all.
            if (rentInquiryExtendedPropertyInfo != null) {
                // attachToRoot is false so the row gets layout parameters from propertyLayout
                // without being attached; addView below attaches it once.
                val listItemBinding = DataBindingUtil.inflate<RentInquiryExtendedPropertyListitemBinding>(
                        LayoutInflater.from(this@RentInquiryConfirmActivity),
                        R.layout.rent_inquiry_extended_property_listitem,
                        this,
                        false,
                        bindingComponent
                )
                listItemBinding.item = rentInquiryExtendedPropertyInfo
                addView(listItemBinding.root)
            } else {
                paramDto.properties.forEachIndexed { index, property ->
                    val listItemBinding = DataBindingUtil.inflate<RentInquiryConfirmListItemBinding>(
                            LayoutInflater.from(this@RentInquiryConfirmActivity),
                            R.layout.rent_inquiry_property_listitem,
                            this,
                            false,
                            bindingComponent
                    )
                    listItemBinding.property = property
                    listItemBinding.managementExpenseTextView.text = getString(R.string.label_common_rent_management_expense, orDash(property.managementExpense))
                    // Only the last row gets true; with three properties, indices 0 and 1 get
                    // false and index 2 gets true.
                    listItemBinding.dividerVisible = index == paramDto.properties.size - 1
                    addView(listItemBinding.root)
                }
            }
        }

        //メルマガレイアウトをタップするとチェックボックスの状態を切り替える
        binding.mailMagazineLayout.setOnClickListener(RentInquiryConfirmClickListener(this, 2))

        //プライバシーポリシーのリンク
        val onPartnerPolicyClick = { RentInquiryConfirmCallback(this, 7).invoke(null) }
        // The top and bottom policy blocks share the same three handlers, so a tap on either copy
        // does the same thing.
        binding.privacyPolicyBottom.aboutDirectMailTextView.setOnClickListener { onPartnerPolicyClick() }
        binding.privacyPolicyTop.aboutDirectMailTextView.setOnClickListener { onPartnerPolicyClick() }
        // Callback index 3 receives a string resource id, the group policy here and the rules
        // below, while index 7 above receives null.
        val onGroupPolicyClick = { RentInquiryConfirmCallback(this, 3).invoke(R.string.privacy_policy_url) }
        binding.privacyPolicyBottom.privacyPolicyTextView.setOnClickListener { onGroupPolicyClick() }
        binding.privacyPolicyTop.privacyPolicyTextView.setOnClickListener { onGroupPolicyClick() }
        val onAppPolicyClick = { RentInquiryConfirmCallback(this, 3).invoke(R.string.rule_url) }
        binding.privacyPolicyBottom.rulesTextView.setOnClickListener { onAppPolicyClick() }
        binding.privacyPolicyTop.rulesTextView.setOnClickListener { onAppPolicyClick() }

        //メルマガカルテイベント通知
        val rentKarteActionListener = object : RentKarteView.ActionListener {
            // Inverts karteMailMagazineChecked; while that LiveData has no value the tap does
            // nothing.
            override fun onSubmitClick() {
                // カルテのメルマガチェック状態を反転する
                val checkedLiveData = viewModel.karteMailMagazineChecked
                val checked = checkedLiveData.value
                if (checked != null) {
                    checkedLiveData.setValue(!checked)
                }
            }

            // Posts the loaded karte data to dialogLiveData, whose observer opens the dialog;
            // without karte data or a response the tap has no effect.
            override fun onCancelClick() {
                val karteVariable = viewModel.karteLiveData.value
                if (karteVariable != null) {
                    val response = karteVariable.data
                    if (response != null) {
                        viewModel.dialogLiveData.setValue(Event(response))
                    }
                }
            }
        }

        binding.bottomKarteView.listener = rentKarteActionListener
        binding.topKarteView.listener = rentKarteActionListener

        // Both flags start true. With expandedFlag true, checkInviewAndTrack skips the top-button
        // position test and may send the to-comp beacon at once.
        binding.setCheckedFlag(true)
        // 開閉フラグを展開状態にする
        binding.setExpandedFlag(true)

        binding.expandToggleTextView.setOnClickListener(RentInquiryConfirmClickListener(this, 1))

        binding.setClickHandler(RentInquiryConfirmClickListener(this, 0))

        // スクロール時のinviewの判定
        binding.detectablescrollview.setOnScrollChangedListener { _, _, _, _ -> checkInviewAndTrack() }
        //初回表示時のinviewの判定
        binding.detectablescrollview.post { checkInviewAndTrack() }

        binding.recommendsContainerView.setActionListener(object : RentInquiryRecommendsContainerView.ActionListener {
            // No beacon is sent and no screen opens if the section value is missing or no
            // recommend has this propertyCd.
            override fun onMylistToggled(propertyCd: String, toChecked: Boolean) {
                val sectionVariable = viewModel.recommendLiveData.value
                if (sectionVariable != null) {
                    val recommend = sectionVariable.findByPropertyCd(propertyCd)
                    if (recommend != null) {
                        val analytics = viewModel.analytics
                        val beaconData = analytics.buildBeaconData()
                        val recommendParam = RentInquiryRecommendParam()
                        recommendParam.recId = recommend.recId
                        // The Entry carries the recommend's source with a null second value; the
                        // recId is set on the parameter itself.
                        recommendParam.add(RentInquiryRecommendParam.Entry(recommend.source, null))
                        val kissParam = KissParam(recommend.propertyCd, recommend.kissCd)
                        beaconData.params.add(kissParam)
                        beaconData.params.add(recommendParam)
                        beaconData.addParam(Param(recommend.beaconName, recommend.beaconValue))
                        if (toChecked) {
                            // The click_button parameter is added only when the toggle goes to
                            // checked; unchecking sends the same beacon without it.
                            SharedHelpers.addBeaconParam("click_button", "true", beaconData)
                        }
                        BkRepository.trackEventBeacon(analytics.bkRepository, "RecommendModalClick", beaconData)
                        // The detail screen receives the current isChecked and From.CONFIRM; the
                        // state it sends back is applied in onActivityResult.
                        val detailParamDto = RentRecommendDetailParamDto(recommend.propertyCd, recommend.isChecked, RentRecommendDetailParamDto.From.CONFIRM)
                        // Posting this event opens the recommend's detail screen (the
                        // recommendLoadLiveData observer registered in onCreate).
                        viewModel.recommendLoadLiveData.setValue(Event(detailParamDto))
                    }
                }
            }

            override fun onPropertyClicked(propertyCd: String) {
                // チェック状態を反転する
                val recommendLiveData = viewModel.recommendLiveData
                val sectionVariable = recommendLiveData.value
                if (sectionVariable != null) {
                    // As in onActivityResult, the check is inverted on a copy, and the copy is set
                    // even when no recommend matches propertyCd.
                    val copiedVariable = sectionVariable.copy()
                    val recommend = copiedVariable.findByPropertyCd(propertyCd)
                    if (recommend != null) {
                        recommend.isChecked = !recommend.isChecked
                    }
                    recommendLiveData.setValue(copiedVariable)
                }
            }

            // checkInviewAndTrack calls this for each section currently on screen, so despite its
            // name it serves as the per-type in-view tracker.
            override fun onSectionMoreClicked(type: RentInquiryRecommendsContainerView.RecommendType) {
                // 種別ごとに一度だけ表示をトラッキングする
                val trackedTypes = viewModel.trackedRecommendTypes
                if (!trackedTypes.contains(type)) {
                    // The type is recorded before the pickup is looked up, so if that pickup is
                    // null at the first call, no impression is sent for the type later either.
                    trackedTypes.add(type)
                    val analytics = viewModel.analytics
                    when (type) {
                        // The first, second and third views all map to RECOMMEND, so a single
                        // RecInview beacon covers all three.
                        RentInquiryRecommendsContainerView.RecommendType.RECOMMEND -> {
                            val beaconData = analytics.buildBeaconData()
                            BkRepository.trackEventBeacon(analytics.bkRepository, "RecInview", beaconData)
                        }
                        RentInquiryRecommendsContainerView.RecommendType.PICKUP_RETENTION -> {
                            val sectionVariable = viewModel.recommendLiveData.value
                            if (sectionVariable != null) {
                                val recommend = sectionVariable.pickupRetention
                                if (recommend != null) {
                                    // Each pickup beacon carries the KissParam of that section's
                                    // own recommend; the three pickup branches differ only in the
                                    // field read and the event name.
                                    val beaconData = analytics.buildBeaconData().apply { addParam(KissParam(recommend.propertyCd, recommend.kissCd)) }
                                    BkRepository.trackEventBeacon(analytics.bkRepository, "ImpFormRetentionCassette", beaconData)
                                }
                            }
                        }
                        RentInquiryRecommendsContainerView.RecommendType.PICKUP_MYLIST -> {
                            val sectionVariable = viewModel.recommendLiveData.value
                            if (sectionVariable != null) {
                                val recommend = sectionVariable.pickupMylist
                                if (recommend != null) {
                                    val beaconData = analytics.buildBeaconData().apply { addParam(KissParam(recommend.propertyCd, recommend.kissCd)) }
                                    BkRepository.trackEventBeacon(analytics.bkRepository, "ImpFormFavCassette", beaconData)
                                }
                            }
                        }
                        RentInquiryRecommendsContainerView.RecommendType.PICKUP_THREEVISIT -> {
                            val sectionVariable = viewModel.recommendLiveData.value
                            if (sectionVariable != null) {
                                val recommend = sectionVariable.pickupThreeVisit
                                if (recommend != null) {
                                    val beaconData = analytics.buildBeaconData().apply { addParam(KissParam(recommend.propertyCd, recommend.kissCd)) }
                                    BkRepository.trackEventBeacon(analytics.bkRepository, "ImpFormThreeCassette", beaconData)
                                }
                            }
                        }
                    }
                }
            }

        })

        //物理戻るボタン
        onBackPressedDispatcher.addCallback {
            finish()
        }

        //問い合わせ完了の通知
        RentInquiryFinishBroadcast.finishEvent.observeOnce(this) {
            finish()
        }

        //画面のセットアップ
        viewModel.init(this, paramDto)
    }

    override fun onDestroy() {
        super.onDestroy()
        //finishEventの登録解除
        RentInquiryFinishBroadcast.finishEvent.removeObservers(this)
    }

    private fun checkInviewAndTrack() {
        // オススメのInviewを検知してトラッキング
        val recommendsContainerView = binding.recommendsContainerView
        // While the container is hidden, no section impression is checked, but the to-comp logic
        // and the border update below still run.
        if (recommendsContainerView.visibility == View.VISIBLE) {
            val containerBinding = recommendsContainerView.viewBinding
            // The pickup sections are the fifth, sixth and fourth views (setupContent).
            listOf<Pair<View, RentInquiryRecommendsContainerView.RecommendType>>(
                    containerBinding.fifthRecommendsView to RentInquiryRecommendsContainerView.RecommendType.PICKUP_RETENTION,
                    containerBinding.sixthRecommendsView to RentInquiryRecommendsContainerView.RecommendType.PICKUP_THREEVISIT,
                    containerBinding.fourthRecommendsView to RentInquiryRecommendsContainerView.RecommendType.PICKUP_MYLIST,
                    containerBinding.firstRecommendsView to RentInquiryRecommendsContainerView.RecommendType.RECOMMEND,
                    containerBinding.secondRecommendsView to RentInquiryRecommendsContainerView.RecommendType.RECOMMEND,
                    containerBinding.thirdRecommendsView to RentInquiryRecommendsContainerView.RecommendType.RECOMMEND
            ).forEach { (recommendView, type) ->
                if (recommendView.getLocalVisibleRect(Rect())) {
                    // If the container has no listener, the call is skipped and nothing is
                    // tracked.
                    recommendsContainerView.listener?.onSectionMoreClicked(type)
                }
            }
        }

        // 展開状態でない場合は上部の問い合わせボタンが画面内にあるときのみトラッキングする
        if (binding.expandedFlag != true) {
            //表示判定
            if (binding.topInquiryButton.root.visibility == View.VISIBLE) {
                //ウィンドウ内の座標を取得
                val location = IntArray(2)
                binding.topInquiryButton.root.getLocationInWindow(location)
                // Only the button's top edge is tested: with y = 1500 and a frame from 0 to 1200
                // the button counts as off screen; with y = 800 it counts as on screen.
                val y = location[1]
                //画面の可視領域のサイズを取得
                val displayFrame = Rect()
                binding.topInquiryButton.root.getWindowVisibleDisplayFrame(displayFrame)

                if (y !in displayFrame.top..displayFrame.bottom) {
                    updateBottomButtonVisibility()
                    // Returning early skips the to-comp beacon, so it waits until the top button
                    // scrolls into view; the border is still updated.
                    return
                }
            } else {
                updateBottomButtonVisibility()
                return
            }
        }

        // 完了ボタンへの到達を一度だけトラッキング
        if (!viewModel.isToCompTracked && viewModel.isToCompTrackable) {
            val hasRecommend = viewModel.recommendLiveData.value != null
            val analytics = viewModel.analytics
            // rec01 is sent when recommendLiveData holds a value and rec00 when it holds none,
            // whatever that value contains.
            val beaconData = analytics.buildBeaconData().apply { addParam(Param("to_comp_type", if (hasRecommend) "rec01" else "rec00")) }
            BkRepository.trackEventBeacon(analytics.bkRepository, "InviewToComp", beaconData)
            viewModel.isToCompTracked = true
        }
        updateBottomButtonVisibility()
    }

    /**
     * After the recommend sections change size, the in-view state and the footer border are
     * worked out again.
     */
    fun updateRecommendWrapAndSize() {
        // Reruns the whole check, so the same per-type and once-only guards apply and nothing is
        // sent twice.
        checkInviewAndTrack()
    }

    private fun updateBottomButtonVisibility() {
        // The border is hidden once the scroll reaches the end of the content: with a child bottom
        // of 3000 and a height of 1000, scrollY 2000 gives 3000 <= 3000 (GONE) and scrollY 1900
        // gives VISIBLE.
        binding.footerTopBorderView.visibility = if (binding.detectablescrollview.getChildAt(0).bottom <= binding.detectablescrollview.height + binding.detectablescrollview.scrollY) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
