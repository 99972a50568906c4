/*
 * Builds and shows a buy-side shop detail screen from the shop detail and company review data
 * carried by a BuyShopDetailParamDto. onCreate wires the binding and BuyShopDetailViewModel, then
 * initViewModel registers an observer on each section field of the view model and only afterwards
 * builds the section objects (shop info, access, event, review, staff, photos, footer) from the
 * DTOs and hands them to those same fields. The observers render each section into the
 * data-binding layout. Further observers turn view model events into dialogs, screen transitions,
 * phone calls and beacon sends, and a page view beacon is sent last.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import beacon.BeaconParamFactory
import bindingcomponent.BindingComponent
import bindings.ActivityBuyShopDetailBinding
import bindings.BuyDetailStaffIntroductionSectionBinding
import bindings.UiBuyPropertyDetailReviewRowBinding
import clicklistener.AccessPhotoClickListener
import clicklistener.BackIconClickListener
import clicklistener.EmbedMapClickListener
import clicklistener.InquiryClickListener
import clicklistener.ResultListener
import clicklistener.TelClickListener
import clicklistener.ViewClickListener
import com.google.android.gms.maps.model.LatLng
import dialogviewmodel.InquirySuggestViewModel
import dialogviewmodel.TelDialogViewModel
import factory.ViewModelFactory
import helper.DialogUtils
import hours.BusinessHours
import image.ImageUrlBuilder
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.KrPhotoActivity
import jp.co.solnevan.android.suumo.dto.param.buy.detail.BuyShopDetailParamDto
import jp.co.solnevan.android.suumo.fragment.buy.dialog.BuyTelDialogFragment
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.InfoTable
import jp.co.solnevan.android.suumo.ui.PhotoSlideView
import jp.co.solnevan.android.suumo.ui.PictGrid
import jp.co.solnevan.android.suumo.ui.buy.BuyReviewCommentView
import listener.ActivityFinishClickListener
import listener.DescriptionClickListener
import listener.MapClickListener
import photo.ShopPhotoClickListener
import suggest.BuyInquirySuggestDialog
import util.Event
import util.EventObserver
import util.MapCameraHelper
import util.NetworkUtil
import viewmodel.BuyShopDetailViewModel

/**
 * Screen activity whose state lives in BuyShopDetailViewModel; the nested data classes are the
 * per-section view data that initViewModel builds and its observers consume.
 */
class BuyShopDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate only when the application's dataManager is non-null, and it must be set
     * before the ViewModelProvider call that reads it.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Shared by every observer and by the section-building code in initViewModel; it holds the
     * section fields, event fields, repository and parameters.
     */
    lateinit var mViewModel: BuyShopDetailViewModel
    /**
     * Inflated in onCreate before initView and initViewModel, both of which read its child views.
     */
    lateinit var mBinding: ActivityBuyShopDetailBinding

    /**
     * データバインディング用コンポーネント
     */
    var dataBindingComponent: BindingComponent = BindingComponent()

    /**
     * Order matters: the factory, binding and view model must all exist before initView and
     * initViewModel run, because both use mBinding and mViewModel without null checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // アプリケーションコンポーネント取得
        val appComponent = (application as SuumoApplication).dataManager
        // When dataManager is null, viewModelFactory stays uninitialised, and the lateinit read in
        // the ViewModelProvider call below would throw.
        if (appComponent != null) {
            viewModelFactory = appComponent.viewModelFactory()
        }

        // XMLレイアウトファイルに対するデータバインディング設定.
        mBinding = DataBindingUtil.setContentView(this, R.layout.buy_detail_buyshopdetail, dataBindingComponent)

        // 店舗詳細パラメーター取得
        val paramDto = i_2.k(this, BuyShopDetailParamDto::class.java)

        // ViewModelのインスタンス生成。取得する時にViewModelFactoryを設定する必要がある。
        mViewModel = ViewModelProvider(this, viewModelFactory).get(BuyShopDetailViewModel::class.java)

        // ViewModelにライフサイクルオーナーとパラメーターを渡す
        mViewModel.initialize(this, paramDto)

        // View 初期化
        initView()
        // ライフサイクルイベントオブザーバーの設定
        initViewModel()
    }

    /**
     * Viewを初期化する
     *
     */
    private fun initView() {
        // ヘッダーの設定
        val headerView = mBinding.header

        // タイトルを設定する
        headerView.setTitle(R.string.label_buy_detail_buyshopdetail_title)
        // 戻るボタンを設定する
        headerView.setBackIcon(BackIconClickListener(this))
    }

    /**
     * ViewModelとライフサイクルイベントを関連付けする
     *
     */
    private fun initViewModel() {

        //　Viewの最新配置イベント
        DialogUtils.observeNonNull(mViewModel.shopInfoSection, this) {
            // Pushes the name, catch, comment and see-detail flags to the layout; the Variable
            // class derives the gone flags from blank text.
            mBinding.setShopInfoVariable(it.variable)
            val tableView = mBinding.shopInfoTable

            // Row actions raised by the table, such as taps on link text, go to ResultListener.
            tableView.setOnTableRowActionListener(ResultListener(this))

            // The array fixes the display order: contact, review, location, nearest station,
            // business hours, holiday, features, license. Optional entries that are null are
            // dropped by filterNotNull, so a missing row leaves no gap.
            arrayOf<InfoTable.RowItem?>(
                it.telNumberRow,
                it.reviewRow.let { row ->
                    if (row.canDispReview) {
                        // The review row is inflated without a parent and not attached here; its
                        // root is handed to the table through the ViewRow built below.
                        val b = DataBindingUtil.inflate<UiBuyPropertyDetailReviewRowBinding>(
                            LayoutInflater.from(this),
                            R.layout.ui_buy_buypropertydetail_review_row,
                            null,
                            false
                        )
                        // Only reached when canDispReview is true, which the builder sets when
                        // tempoKuchikomiDispFlg is "1".
                        b.scoreView.setScore(row.reviewScore, false)
                        // The comment count from the DTO is formatted into the string resource as
                        // its argument.
                        b.showCommentText.text = getString(R.string.label_buy_buyshopdetail_review_row_show_comment, row.reviewCommentCount)
                        b.showCommentText.setOnClickListener(
                            ViewClickListener(
                                this,
                                1
                            )
                        )

                        // The review entry becomes a ViewRow titled with the review label and
                        // holding the inflated score layout; when reviews may not be shown the
                        // entry is null and is filtered out.
                        InfoTable.ViewRow(
                            getString(R.string.label_buy_detail_buyshopdetail_review_title),
                            b.root
                        )
                    } else null
                },
                it.shopAddressRow,
                it.nearestStationRow,
                it.businessHoursRow,
                it.regularHolidayRow,
                it.shopFeatureRow,
                it.licenseNumberRow
            )
                .filterNotNull()
                .forEach { row ->
                    when (row) {
                        is InfoTable.TextRow -> {
                            // Each row subtype is dispatched to the matching InfoTable add method,
                            // passing through the fields that subtype carries.
                            tableView.addTextRow(row.title, row.value, false)
                        }
                        is InfoTable.ShopLocationRow -> {
                            // Used for the location entry when the builder chose a
                            // ShopLocationRow, passing its note, link text, tag and link-enabled
                            // flag.
                            tableView.addLocationRow(row.title, row.value, row.note, row.linkText, row.linkTag, row.linkEnabled)
                        }
                        is InfoTable.TelRow -> {
                            // The contact row always arrives as a TelRow, because the builder
                            // creates it unconditionally, even when its text is empty.
                            tableView.addTelRow(row.title, row.value, row.note, row.linkText, row.linkEnabled)
                        }
                        is InfoTable.EmptyRow -> {
                            // Inflates a button row, clears the head label found by its tag, and
                            // returns the row's ButtonsView for the two calls below.
                            val buttonsView = tableView.inflateRow(
                                R.layout.ui_infotable_button_row,
                                null
                            ).let { view ->
                                view.findViewWithTag<TextView>(
                                    tableView.tableContext.getString(R.string.tag_ui_infotable_head)
                                ).text = null
                                view.findViewById<ButtonsView>(R.id.ui_infotable_button_row_buttonsView)
                            }

                            // Adds a text button with null text, 0 and a null type, then disables
                            // it by the same null type.
                            buttonsView.addTextButton(null, 0, null, tableView)
                            buttonsView.setButtonEnabled(null, false)
                        }
                        is InfoTable.ViewRow -> {
                            // Adds the custom view together with the row's title and note.
                            tableView.addViewRow(row.title, row.view, row.note)
                        }
                    }
                }
            // The button is added only when the raw tenpoShozaichi passed as shopAddress is
            // non-blank; this check is separate from isSeeDetailButtonGone, which comes from
            // tenpoShosaiUrl.
            if (!it.shopAddress.isNullOrBlank()) {
                mBinding.seeShopDetailButtons.addButton(
                    R.string.label_buy_detail_buyshopdetail_see_shop_detail,
                    4,
                    ButtonsView.ButtonType.SHOP_DETAIL,
                    DescriptionClickListener(this, 1)
                )
            }
        }

        //　Viewの最新配置イベント
        DialogUtils.observeNonNull(mViewModel.accessSection, this) {
            // Binds the three gone flags; isAccessSectionGone is true only when both map parts are
            // gone.
            mBinding.setAccessVariable(it.variable)
            // The map photo slider is configured only when at least one map image URL exists, and
            // it shows one photo at a time.
            if (!it.variable.isShopMapSectionGone) mBinding.shopMapPhotoSlide.apply {
                setOptions(PhotoSlideView.SlideOptions().apply {
                    displayCount = 1
                })
                // Photo taps go to AccessPhotoClickListener, although the builder marks every map
                // photo item as not tappable.
                setOnPhotoClickListener(AccessPhotoClickListener(this@BuyShopDetailActivity))
                // photoList holds zero to two items, and is never empty when this block runs,
                // because the gone flag requires both URLs to be blank.
                setItems(it.photoList)
            }
            // isShopDetailMapSectionGone is exactly latLng == null, so setPoint below only ever
            // receives a non-null position.
            if (!it.variable.isShopDetailMapSectionGone) {
                mBinding.embedMap.setEmbedMapListener(EmbedMapClickListener(this))
                mBinding.embedMap.setPoint(it.latLng)
            }
        }

        //　Viewの最新配置イベント
        DialogUtils.observeNonNull(mViewModel.shopEventSection, this) {
            // The event section object is bound directly as the variable, with no nested Variable,
            // unlike the other sections.
            mBinding.setShopEventVariable(it)
            // The image tap listener is attached only when the section is shown and has an image
            // URL.
            if (!it.isShopEventSectionGone && !it.isShopEventImageGone) {
                mBinding.shopEventImage.setOnClickListener(ActivityFinishClickListener(this, 3))
            }
        }

        //　Viewの最新配置イベント
        DialogUtils.observeNonNull(mViewModel.reviewSection, this) {
            // The more button always gets its listener, even when the review section is hidden.
            mBinding.setReviewVariable(it.variable)
            mBinding.reviewMoreButton.setOnClickListener(MapClickListener(this, 2))
            // The average score comes from tempoSogoScore on the shop detail DTO, not from the
            // company review DTO.
            mBinding.reviewScore.setScore(it.averageScore, false)
            // isNewArrivalCommentGone is true exactly when reviewComment is null, so
            // setReviewComment below never receives null.
            if (!it.variable.isNewArrivalCommentGone && !it.variable.isReviewGone) {
                mBinding.reviewCommentView.setReviewComment(it.reviewComment)
            }
        }

        //　Viewの最新配置イベント
        DialogUtils.observeNonNull(mViewModel.staffSection, this) {
            // Binds the main staff member's text and gone flags.
            mBinding.setStaffVariable(it.variable)
            // The whole staff block is skipped only when there is neither a main staff name nor
            // any listed staff.
            if (!it.variable.isStaffSectionGone) {

                // License pictograms are added in a fixed order (broker, FP, consulting), each
                // only when its flag was "1".
                mBinding.staffPictGrid.apply {
                    // Each license flag is true only when its DTO field is exactly "1".
                    if (it.hasBrokerLicense) addPict(
                        getString(R.string.label_buy_detail_buyshopdetail_staff_pict_takuken),
                        PictGrid.FrameStyle.LICENSE
                    )
                    if (it.hasFinancialPlannerLicense) addPict(
                        getString(R.string.label_buy_detail_buyshopdetail_staff_pict_fp),
                        PictGrid.FrameStyle.LICENSE
                    )
                    if (it.hasConsultantLicense) addPict(
                        getString(R.string.label_buy_detail_buyshopdetail_staff_pict_consulting),
                        PictGrid.FrameStyle.LICENSE
                    )
                }
                // Each of the three rows is added only when its text is non-blank; the table
                // itself is gone only when all three are blank, so a visible table always has at
                // least one row.
                if (!it.variable.isSpecialtyAreaTableGone) {
                    mBinding.specialtyAreaTable.apply {
                        if (!it.staffSpecialtyArea.isNullOrBlank()) {
                            // The third argument false is passed to each of these text rows.
                            addTextRow(getString(R.string.label_buy_detail_buyshopdetail_specialty_area), it.staffSpecialtyArea, false)
                        }
                        // The staff comment row follows the specialty-area row, so it is the
                        // second row when both are present.
                        if (!it.staffComment.isNullOrBlank()) {
                            addTextRow(
                                getString(R.string.label_buy_detail_buyshopdetail_comment),
                                it.staffComment,
                                false
                            )
                        }
                        // The property comment row is added last, after any specialty-area and
                        // comment rows.
                        if (!it.staffPropertyComment.isNullOrBlank()) {
                            addTextRow(
                                getString(R.string.label_buy_detail_buyshopdetail_about_property),
                                it.staffPropertyComment,
                                false
                            )
                        }
                    }
                }
                // A null staff list adds nothing; the builder already drops entries with blank
                // names.
                mBinding.staffIntroductionLayout.apply {
                    // Each staff entry is inflated with the same BindingComponent the activity
                    // uses for its own layout.
                    it.staffList?.forEachIndexed { index, staff ->
                        val binding = DataBindingUtil.inflate<BuyDetailStaffIntroductionSectionBinding>(
                            LayoutInflater.from(
                                this@BuyShopDetailActivity
                            ),
                            R.layout.buy_detail_buyshopdetail_staff_introduction_section,
                            null,
                            false,
                            dataBindingComponent
                        )
                        // The staff entry's image URL, name, age and experience feed this child
                        // binding.
                        binding.setStaffIntroduction(staff)
                        // Only the first introduction shows its divider; for example, with three
                        // staff, index 0 shows it and indexes 1 and 2 hide it.
                        binding.divider.visibility = if (index == 0) View.VISIBLE else View.GONE
                        // Children are appended, so a repeated emission would add another copy of
                        // every entry.
                        addView(binding.root)
                    }
                }
            }
        }

        //　Viewの最新配置イベント
        DialogUtils.observeNonNull(mViewModel.shopPhotoSection, this) {
            // The gone flag is true when the photo list is null or empty, so setItems below always
            // gets at least one item.
            mBinding.setShopPhotoVariable(it.variable)
            if (!it.variable.isShopPhotoSectionGone) {
                // Shop photos display one at a time in a slider of height 300.
                mBinding.shopPhotoSlide.apply {
                    setOptions(PhotoSlideView.SlideOptions().apply {
                        displayCount = 1
                        height = 300
                    })
                    // Shop photo taps go to ShopPhotoClickListener.
                    setOnPhotoClickListener(ShopPhotoClickListener(this@BuyShopDetailActivity))
                    setItems(it.photoList)
                }
            }
        }

        //　Viewの最新配置イベント
        DialogUtils.observeNonNull(mViewModel.footer, this) {
            // The inquiry button is always added and then enabled or disabled by isInquiryEnabled.
            mBinding.footerButtons.apply {
                // The inquiry button is added with the free-inquiry label, 5 and the INQUIRY type.
                addButton(
                    R.string.label_common_buy_inquiry_with_free_button,
                    5,
                    ButtonsView.ButtonType.INQUIRY,
                    InquiryClickListener(this@BuyShopDetailActivity, 0)
                )
                // Enable state is set by button type, so it applies to the inquiry button just
                // added.
                setButtonEnabled(ButtonsView.ButtonType.INQUIRY, it.isInquiryEnabled)

                // 営業時間外は電話ボタンをテキストなしで表示する
                val telClickListener = TelClickListener(this@BuyShopDetailActivity, 0)
                // isBusinessHours comes from BusinessHours.isOpen() as checked once while the
                // footer was built, not at the time the button is tapped.
                if (it.isBusinessHours) {
                    // Inside business hours the label is chosen by isNewMansion, which is true
                    // when the flow data's propertyType is "010".
                    addButton(
                        if (it.isNewMansion) R.string.label_buy_detail_buyshopdetail_tel_button
                        else R.string.label_common_buy_tel_contact_button,
                        2, ButtonsView.ButtonType.TEL,
                        telClickListener
                    )
                } else {
                    // Outside business hours a text button with empty text is added instead, using
                    // the same listener and the TEL type.
                    addTextButton("", 7, ButtonsView.ButtonType.TEL, telClickListener)
                }
                // Because both branches use the TEL type, this enable flag applies to whichever
                // tel button was added.
                setButtonEnabled(ButtonsView.ButtonType.TEL, it.isTelEnabled)
            }
        }

        // 検品資料請求ダイアログ表示
        mViewModel.showKenpinInquiry.observe(this, EventObserver {
            // The positive button calls startInquiry; the negative button only closes the dialog.
            AlertDialogFragmentX.Manager(
                "kenpinInquiry",
                getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                getString(R.string.msg_common_kenpin_shiryo_seikyu)
            ).apply {
                // startInquiry runs only from this OK button in this flow, which itself appears
                // only when kenpin has not been confirmed.
                setPositiveButton("OK") { mViewModel.startInquiry() }
                setNegativeButton { }
            }.show(this@BuyShopDetailActivity)
        })

        //TEL 表示
        mViewModel.showTelConfirm.observe(this, EventObserver { resource ->
            BuyTelDialogFragment.TelDialogBuilder().apply {
                // The tag "tel" is also the key of the TelDialogViewModel below and the tag that
                // dismissTelDialog removes.
                tag = "tel"
                // A null number or contact name is replaced with an empty string; hours and
                // holiday pass through as they are.
                telNumber = resource.telNumber ?: ""
                // freeFrag receives the isFree flag as it stands.
                freeFrag = resource.isFree
                contactName = resource.contactName ?: ""
                // Business hours and regular holiday text are passed to the dialog unchanged,
                // nulls included.
                businessHours = resource.hours
                regularHoliday = resource.holiday
                // The pattern BUY_SHOP_DETAIL is set on the builder, marking the dialog as opened
                // from this screen.
                pattern = BuyTelDialogFragment.Pattern.BUY_SHOP_DETAIL
            }.show(this@BuyShopDetailActivity)
        })

        //TELダイアログの結果
        ViewModelProvider(this)["tel", TelDialogViewModel::class.java].apply {
            // On OK, the trimmed number is read again from the shop DTO, not from the dialog, and
            // is sent to callTel only when it is non-null; cancel and dismiss both call
            // onTelDialogCancel.
            onTelOk.observe(this@BuyShopDetailActivity, EventObserver { mViewModel.paramDto().krDetailResponseDto?.toiawaseTelDispTrimed?.also { mViewModel.callTel.l(Event(it)) } } )
            // Cancel and dismiss lead to the same view model call, so either way of leaving the
            // dialog is handled identically.
            onCancel.observe(this@BuyShopDetailActivity, EventObserver { mViewModel.onTelDialogCancel() } )
            onDismiss.observe(this@BuyShopDetailActivity, EventObserver { mViewModel.onTelDialogCancel() } )
        }

        // Removes the dialog tagged "tel"; callTel raises this event after the call is started.
        mViewModel.dismissTelDialog.observe(this, EventObserver {
            DialogUtils.dismissDialog(this@BuyShopDetailActivity, "tel")
        })

        //問合せサジェスト表示
        mViewModel.showInquirySuggest.observe(this, EventObserver {
            // Shown with the tag "inquirySuggest", which matches the InquirySuggestViewModel key
            // and the dismiss call below.
            DialogUtils.showDialog(BuyInquirySuggestDialog(),
                this@BuyShopDetailActivity, "inquirySuggest", true)
        })

        //問合せサジェストの結果
        ViewModelProvider(this)["inquirySuggest", InquirySuggestViewModel::class.java].apply {
            // Order on accept: close the suggestion, notify the view model, clear
            // needsInquirySuggest, then either ask for kenpin confirmation (whose OK starts the
            // inquiry) or start the inquiry at once.
            onPositive.observe(this@BuyShopDetailActivity, EventObserver {
                mViewModel.dismissInquirySuggest.l(Event(Unit))
                mViewModel.onInquirySuggestAccepted()
                mViewModel.needsInquirySuggest = false
                // When kenpin is not yet confirmed, the inquiry starts only after the user taps OK
                // in the kenpin dialog.
                if (!NetworkUtil.isKenpinConfirmed(mViewModel.context)) mViewModel.showKenpinInquiry.l(Event(Unit)) else  {
                    mViewModel.startInquiry()
                }
            })
            // Declining only closes the suggestion; needsInquirySuggest is left unchanged.
            onNegative.observe(this@BuyShopDetailActivity, EventObserver { mViewModel.dismissInquirySuggest.l(Event(Unit)) })
        }

        // Removes the fragment tagged "inquirySuggest" for both the accept and the decline path.
        mViewModel.dismissInquirySuggest.observe(this, EventObserver {
            DialogUtils.dismissDialog(this@BuyShopDetailActivity, "inquirySuggest")
        })

        //問合せ画面遷移
        mViewModel.startInquiryInput.observe(this, EventObserver {
            // The inquiry, service review and shop photo transitions each attach the event's
            // flowData to the intent through BeaconFlowHelper.putFlowData.
            startActivity(i_2.C(this@BuyShopDetailActivity, BuyInquiryInputActivity::class.java, it.param)
                .apply { BeaconFlowHelper.putFlowData(this, it.flowData) })
        })

        //サービス評価画面遷移
        mViewModel.startServiceReview.observe(this, EventObserver {
            // The service review screen gets its param and flowData the same way the inquiry
            // screen does.
            startActivity(i_2.C(this@BuyShopDetailActivity, BuyServiceReviewActivity::class.java, it.param)
                .apply { BeaconFlowHelper.putFlowData(this, it.flowData) })
        })

        //大マップ画面遷移
        mViewModel.startShopMap.observe(this, EventObserver {
            // APIが無い場合画面遷移しない
            if (MapCameraHelper.showPlayServicesError(this, "googlePlayServicesError")) return@EventObserver
            // Reached only when showPlayServicesError returns false; unlike the other transitions,
            // no flow data is attached here.
            startActivity(i_2.C(this@BuyShopDetailActivity, BuyShopMapActivity::class.java, it.param))
        })

        //外部画面遷移
        mViewModel.startUrl.observe(this, EventObserver {
            // The event value itself is handed to i_2.x to build the intent.
            startActivity(i_2.x(it))
        })

        //店舗写真画面遷移
        mViewModel.startShopPhoto.observe(this, EventObserver {
            // Opens KrPhotoActivity with the event's param and flow data.
            startActivity(i_2.C(this@BuyShopDetailActivity, KrPhotoActivity::class.java, it.param)
                .apply { BeaconFlowHelper.putFlowData(this, it.flowData) } )
        })

        //画面終了
        mViewModel.finishActivity.observe(this, EventObserver {
            // Any finishActivity event closes this screen.
            finish()
        })

        //電話発信
        mViewModel.callTel.observe(this, EventObserver { number ->
            startActivity(i_2.y(number))
            // After the call intent starts, a "TelOK" action beacon is sent with the flow data's
            // propertyType and krSnet, and then the tel dialog is dismissed.
            mViewModel.bkRepository.sendAction("TelOK",
                BeaconData(BuyShopDetailViewModel::class.java)
                    .addParam(BeaconParamFactory.create(mViewModel.beaconFlowData().propertyType))
                    .addParam(mViewModel.beaconFlowData().krSnet),
                BkRepository.Target.BEACON
            )

            // Raising dismissTelDialog closes the "tel" dialog through the observer above.
            mViewModel.dismissTelDialog.l(Event(Unit))
        })

        // The mapper is used here only for its context, for string resources and image URL
        // building.
        val mapper = mViewModel.sectionMapper

        // 店舗情報セクション
        val krDetail = mViewModel.paramDto().krDetailResponseDto
        // The contact text is built only when toiawaseTelDisp is non-blank: the trimmed number,
        // then the daihyo block, then the free block, with null blocks appended as empty strings.
        val telText = StringBuilder()
        if (!krDetail?.toiawaseTelDisp.isNullOrBlank()) {
            telText.append(krDetail?.toiawaseTelDispTrimed)
            telText.append(krDetail?.toiawaseTelDaihyoBlock ?: "")
            telText.append(krDetail?.toiawaseTelFreeBlock ?: "")
        }
        // Always created; when toiawaseTelDisp is blank its value is the empty string.
        val telNumberRow = InfoTable.TelRow(
            mapper.context.getString(R.string.label_buy_detail_buyshopdetail_contact),
            telText.toString(),
            mapper.context.getString(R.string.label_buy_detail_buyshopdetail_tel_row_note)
        )
        // A blank address is treated as absent, so no location row is created for it.
        val shopAddress = krDetail?.tenpoShozaichi?.takeIf { it.isNotBlank() }
        val shopAddressRow: InfoTable.RowItem? = if (shopAddress != null) {
            // 緯度経度がある場合は地図付きの行にする
            if (i_2.r(krDetail?.tenpoIdo, krDetail?.tenpoKeido)) {
                // The location row carries the address as its value.
                InfoTable.ShopLocationRow(mapper.context.getString(R.string.label_common_buy_location), shopAddress)
            } else {
                InfoTable.TextRow(mapper.context.getString(R.string.label_common_buy_location), shopAddress)
            }
        } else null
        // This check uses isNotEmpty, so a whitespace-only station string still produces a row,
        // unlike the blank checks on the address and license.
        val nearestStationRow = krDetail?.tenpoMoyoriEki?.takeIf { it.isNotEmpty() }?.let {
            InfoTable.TextRow(mapper.context.getString(R.string.label_buy_detail_buyshopdetail_nearest_station), it)
        }
        // The hours, holiday and feature rows are always created, with their values passed through
        // DialogUtils.valueOrHyphen.
        val businessHoursRow = InfoTable.TextRow(
            mapper.context.getString(R.string.label_buy_detail_buyshopdetail_business_hours),
            DialogUtils.valueOrHyphen(krDetail?.tenpoEigyoJikan)
        )
        val regularHolidayRow = InfoTable.TextRow(
            mapper.context.getString(R.string.label_buy_detail_buyshopdetail_regular_holiday),
            DialogUtils.valueOrHyphen(krDetail?.tenpoTeikyubi)
        )
        // Features are joined with " / ", so ["A", "B"] becomes "A / B"; a null list passes null
        // to valueOrHyphen.
        val shopFeatureRow = InfoTable.TextRow(
            mapper.context.getString(R.string.label_buy_detail_buyshopdetail_shop_feature),
            DialogUtils.valueOrHyphen(krDetail?.tenpoTokuchoList?.joinToString(" / "))
        )
        // The license row is created only when tenpoMenkyoShozokuDantai is non-blank.
        val licenseNumberRow = krDetail?.tenpoMenkyoShozokuDantai?.takeIf { it.isNotBlank() }?.let {
            InfoTable.TextRow(mapper.context.getString(R.string.label_buy_detail_buyshopdetail_license_number), it)
        }
        // The fourth argument makes isSeeDetailButtonGone true when tenpoShosaiUrl is null or
        // blank.
        val shopInfoVariable = ShopInfoSection.Variable(
            krDetail?.tenpoNm,
            krDetail?.tenpoCatch,
            krDetail?.tenpoComment,
            krDetail?.tenpoShosaiUrl.isNullOrBlank()
        )
        // Reviews may be shown only when tempoKuchikomiDispFlg is exactly "1"; score and count
        // stay as strings.
        val reviewRow = ShopInfoSection.ReviewRow(
            "1" == krDetail?.tempoKuchikomiDispFlg,
            krDetail?.tempoSogoScore,
            krDetail?.tempoKuchikomiCnt
        )
        // The raw tenpoShozaichi is passed as shopAddress, which the observer checks with
        // isNullOrBlank before adding the detail button.
        mViewModel.shopInfoSection.l(
            ShopInfoSection(
                shopInfoVariable, telNumberRow, reviewRow, shopAddressRow, nearestStationRow,
                businessHoursRow, regularHolidayRow, shopFeatureRow, licenseNumberRow, krDetail?.tenpoShozaichi
            )
        )

        // アクセスセクション
        val accessDetail = mViewModel.paramDto().krDetailResponseDto
        // latLng is built by i_2.t from tenpoIdo and tenpoKeido, and a null result hides the
        // embedded map.
        val latLng = i_2.t(accessDetail?.tenpoIdo, accessDetail?.tenpoKeido)
        // The map photo area is gone only when both the wide-area and the detailed map image URLs
        // are blank.
        val isShopMapSectionGone = accessDetail?.tenpoKoikichizuGazoUrl.isNullOrBlank() &&
                accessDetail?.tenpoShosaichizuGazoUrl.isNullOrBlank()
        // A null latLng hides the embedded map, so the observer skips setPoint.
        val isShopDetailMapSectionGone = latLng == null
        // listOfNotNull keeps only the non-blank URLs; for example, with only a detailed map URL
        // the list holds one item.
        val mapPhotoList = listOfNotNull(
            accessDetail?.tenpoKoikichizuGazoUrl?.takeIf { it.isNotBlank() }?.let {
                // Each map photo keeps its caption and is marked as not tappable.
                PhotoSlideView.PhotoItem(it, accessDetail?.tenpoKoikichizuGazoCaption, null).apply { isTappable = false }
            },
            accessDetail?.tenpoShosaichizuGazoUrl?.takeIf { it.isNotBlank() }?.let {
                PhotoSlideView.PhotoItem(it, accessDetail?.tenpoShosaichizuGazoCaption, null).apply { isTappable = false }
            }
        )
        // isAccessSectionGone is true only when both the photo area and the embedded map are gone.
        mViewModel.accessSection.l(
            AccessSection(
                AccessSection.Variable(
                    isShopMapSectionGone,
                    isShopDetailMapSectionGone,
                    isShopMapSectionGone && isShopDetailMapSectionGone
                ),
                mapPhotoList,
                latLng
            )
        )

        // 店舗イベントセクション（1件目が空の場合は2件目を使う）
        val eventDetail = mViewModel.paramDto().krDetailResponseDto
        // The first event is used unless its catch, image URL and caption are all blank; for
        // example, a blank catch1 and image URL1 but a caption1 of "x" still selects event 1.
        val shopEventSection = if (eventDetail?.tenpoEventCatch1.isNullOrBlank() &&
            eventDetail?.tenpoEventGazoUrl1.isNullOrBlank() &&
            eventDetail?.tenpoEventCaption1.isNullOrBlank()
        ) {
            // Image URLs are built at 400 by 300 for either event.
            ShopEventSectionVariable(
                DialogUtils.valueOrHyphen(eventDetail?.tenpoEventCatch2),
                ImageUrlBuilder.build(mapper.context, eventDetail?.tenpoEventGazoUrl2, 400, 300),
                eventDetail?.tenpoEventCaption2
            )
        } else {
            ShopEventSectionVariable(
                DialogUtils.valueOrHyphen(eventDetail?.tenpoEventCatch1),
                ImageUrlBuilder.build(mapper.context, eventDetail?.tenpoEventGazoUrl1, 400, 300),
                eventDetail?.tenpoEventCaption1
            )
        }
        // The chosen event variable is handed to shopEventSection through l.
        mViewModel.shopEventSection.l(shopEventSection)

        // 口コミセクション
        val reviewDetail = mViewModel.paramDto().krDetailResponseDto
        val companyReview = mViewModel.paramDto().companyReviewResponseDto
        // A review comment exists only when the company review DTO's own flag is "1"; otherwise it
        // is null, which sets isNewArrivalCommentGone.
        val reviewComment = companyReview?.takeIf { "1" == it.tempoKuchikomiDispFlg }?.let { review ->
            BuyReviewCommentView.ReviewComment().apply {
                // The four scores, avatar, nickname, consultation type and info flag are copied
                // without change.
                sogoScore = review.shcSogoScore
                rikaiScore = review.shcRikaiScore
                seiriScore = review.shcSeiriScore
                teianScore = review.shcTeianScore
                avatarCd = review.cusAvatarCd
                nickname = review.cusNickname
                kounyuSoudanKbn = review.kounyuSoudanKbn
                cusInfoDisp = review.cusInfoDisp
                // 文字列中の「\n」を改行に置き換える
                comment = if (!review.cusComment.isNullOrBlank()) {
                    // The pattern matches a literal backslash followed by n, so the six-character
                    // text a\nb\nc becomes a, b and c on three lines.
                    review.cusComment?.let { Regex("\\\\n").replace(it, "\n") }
                } else review.cusComment
                // Null or blank comments are passed through unchanged.
                shopComment = if (!review.tempoComment.isNullOrBlank()) {
                    review.tempoComment?.let { Regex("\\\\n").replace(it, "\n") }
                } else review.tempoComment
            }
        }
        // isReviewGone comes from the shop detail DTO's flag, while the comment comes from the
        // company review DTO, so the two flags can differ.
        mViewModel.reviewSection.l(
            ReviewSection(
                ReviewSection.Variable(
                    "1" != reviewDetail?.tempoKuchikomiDispFlg,
                    reviewDetail?.tempoKuchikomiCnt,
                    reviewComment == null
                ),
                reviewComment,
                reviewDetail?.tempoSogoScore
            )
        )

        // スタッフセクション
        val staffDetail = mViewModel.paramDto().krDetailResponseDto
        // Staff entries with blank names are dropped before mapping, with images built at 180 by
        // 120.
        val staffList = staffDetail?.staffList
            ?.filter { !it.staffNm.isNullOrBlank() }
            ?.map { staff ->
                StaffSection.StaffIntroductionVariable(
                    ImageUrlBuilder.build(mapper.context, staff.staffGazoUrl, 180, 120),
                    staff.staffNm,
                    staff.staffNenrei,
                    staff.staffGyokaiKeiken
                )
            }
        // The table is gone only when specialty area, comment and property comment are all blank.
        val isSpecialtyAreaTableGone = staffDetail?.tantoshaTokuiArea.isNullOrBlank() &&
                staffDetail?.tantoshaComment.isNullOrBlank() &&
                staffDetail?.tantoshaBukkenComment.isNullOrBlank()
        // For example, a blank tantoshaNm with one named staff entry keeps the section visible.
        val isStaffSectionGone = staffDetail?.tantoshaNm.isNullOrBlank() && staffList.isNullOrEmpty()
        // The main staff image uses the same 180 by 120 size as the listed staff.
        val staffVariable = StaffSection.Variable(
            ImageUrlBuilder.build(mapper.context, staffDetail?.tantoshaGazoUrl, 180, 120),
            staffDetail?.tantoshaNm,
            staffDetail?.tantoshaNenrei,
            staffDetail?.tantoshaGyokaiKeiken,
            staffDetail?.tantoshaBaikyakuJissekiSu,
            isSpecialtyAreaTableGone,
            isStaffSectionGone,
            staffList.isNullOrEmpty()
        )
        // Each license flag is true only for the exact string "1".
        mViewModel.staffSection.l(
            StaffSection(
                staffVariable,
                "1" == staffDetail?.tantoshaTakkenShikakuFlg,
                "1" == staffDetail?.tantoshaFpShikakuFlg,
                "1" == staffDetail?.tantoshaConsulShikakuFlg,
                staffDetail?.tantoshaTokuiArea,
                staffDetail?.tantoshaComment,
                staffDetail?.tantoshaBukkenComment,
                staffList
            )
        )

        // 店舗写真セクション
        val photoDetail = mViewModel.paramDto().krDetailResponseDto
        // A null photo list from the DTO stays null.
        val photoList = photoDetail?.tenpoShashinList?.map {
            PhotoSlideView.PhotoItem(it.gazoUrl, it.gazoCaption, null)
        }
        // The section is gone when the list is null or empty.
        mViewModel.shopPhotoSection.l(
            ShopPhotoSection(ShopPhotoSection.Variable(photoList.isNullOrEmpty()), photoList)
        )

        // フッター
        val footerDetail = mViewModel.paramDto().krDetailResponseDto
        // propertyType for the new-mansion check comes from the flow data, whereas the page view
        // beacon below uses the param DTO's propertyType.
        val flowData = mViewModel.beaconFlowData()
        // Inquiry needs shiryoSeikyuFlg to be "1"; tel needs a non-blank toiawaseTelDisp and a
        // true result from i_2.d; business hours are read once here.
        mViewModel.footer.l(
            Footer(
                "1" == footerDetail?.shiryoSeikyuFlg,
                "010" == flowData.propertyType,
                !footerDetail?.toiawaseTelDisp.isNullOrBlank() && i_2.d(mapper.context),
                BusinessHours.isOpen()
            )
        )

        // ページビューのビーコン送信
        val beaconData = BeaconData(BuyShopDetailViewModel::class.java)
            .addParam(BeaconParamFactory.create(mViewModel.paramDto().propertyType))
            .addParam(mViewModel.beaconFlowData().krSnet)
        // The page view beacon is sent after every section has been handed to the view model.
        mViewModel.bkRepository.sendPageView(beaconData)
    }

    /**
     * The tel, hours, holiday and feature rows are always present, while the address, station and
     * license rows may be null and are then skipped.
     */
    data class ShopInfoSection(
        val variable: Variable,
        val telNumberRow: InfoTable.RowItem,
        val reviewRow: ReviewRow,
        val shopAddressRow: InfoTable.RowItem?,
        val nearestStationRow: InfoTable.RowItem?,
        val businessHoursRow: InfoTable.RowItem,
        val regularHolidayRow: InfoTable.RowItem,
        val shopFeatureRow: InfoTable.RowItem,
        val licenseNumberRow: InfoTable.RowItem?,
        val shopAddress: String?
    ) {
        /**
         * The three gone flags are derived from blank text when the object is created.
         */
        data class Variable(
            val shopName: String?,
            val shopCatch: String?,
            val shopComment: String?,
            val isSeeDetailButtonGone: Boolean
        ) {
            /**
             * For example, a shop name of "  " gives true here and hides the name.
             */
            val isShopNameGone = shopName.isNullOrBlank()
            val isShopCatchGone = shopCatch.isNullOrBlank()
            val isShopCommentGone = shopComment.isNullOrBlank()
        }

        /**
         * The score and count stay as strings exactly as received.
         */
        data class ReviewRow(
            val canDispReview: Boolean,
            val reviewScore: String?,
            val reviewCommentCount: String?
        )
    }

    /**
     * latLng is null exactly when isShopDetailMapSectionGone is true.
     */
    data class AccessSection(
        val variable: Variable,
        val photoList: List<PhotoSlideView.PhotoItem>,
        val latLng: LatLng?
    ) {
        /**
         * isAccessSectionGone is built as the AND of the other two flags.
         */
        data class Variable(
            val isShopMapSectionGone: Boolean,
            val isShopDetailMapSectionGone: Boolean,
            val isAccessSectionGone: Boolean
        )
    }

    /**
     * shopEventCatch is never null, because it always comes from valueOrHyphen.
     */
    data class ShopEventSectionVariable(
        val shopEventCatch: String,
        val shopEventImageUrl: String?,
        val shopEventCaption: String?
    ) {
        /**
         * A catch of "-" counts as empty; for example, "-" with a null URL and an empty caption
         * hides the whole section.
         */
        val isShopEventSectionGone = (shopEventCatch.isBlank() || shopEventCatch == "-") &&
                shopEventImageUrl.isNullOrBlank() &&
                shopEventCaption.isNullOrBlank()
        /**
         * Gates the image tap listener in the event observer.
         */
        val isShopEventImageGone = shopEventImageUrl.isNullOrBlank()
        val isShopEventCaptionGone = shopEventCaption.isNullOrBlank()
    }

    /**
     * averageScore is the shop detail DTO's tempoSogoScore.
     */
    data class ReviewSection(
        val variable: Variable,
        val reviewComment: BuyReviewCommentView.ReviewComment?,
        val averageScore: String?
    ) {
        /**
         * isNewArrivalCommentGone is true when no review comment was built.
         */
        data class Variable(
            val isReviewGone: Boolean,
            val commentCount: String?,
            val isNewArrivalCommentGone: Boolean
        )
    }

    /**
     * The three license flags decide which pictograms the staff observer adds.
     */
    data class StaffSection(
        val variable: Variable,
        val hasBrokerLicense: Boolean,
        val hasFinancialPlannerLicense: Boolean,
        val hasConsultantLicense: Boolean,
        val staffSpecialtyArea: String?,
        val staffComment: String?,
        val staffPropertyComment: String?,
        val staffList: List<StaffIntroductionVariable>?
    ) {
        /**
         * The two section-level flags are computed by the builder; the rest are derived from blank
         * text.
         */
        data class Variable(
            val staffImageUrl: String?,
            val staffName: String?,
            val staffAge: String?,
            val staffExperience: String?,
            val staffAchievement: String?,
            val isSpecialtyAreaTableGone: Boolean,
            val isStaffSectionGone: Boolean,
            val isStaffIntroductionSectionGone: Boolean
        ) {
            /**
             * Age, experience, achievement and name are hidden when blank.
             */
            val isStaffAgeGone = staffAge.isNullOrBlank()
            val isStaffExperienceGone = staffExperience.isNullOrBlank()
            val isStaffAchievementGone = staffAchievement.isNullOrBlank()
            val isStaffNameGone = staffName.isNullOrBlank()
        }

        /**
         * One entry per staff member with a non-blank name.
         */
        data class StaffIntroductionVariable(
            val imageUrl: String?,
            val name: String?,
            val age: String?,
            val experience: String?
        ) {
            /**
             * Age and experience are hidden when blank.
             */
            val isAgeGone = age.isNullOrBlank()
            val isExperienceGone = experience.isNullOrBlank()
        }
    }

    /**
     * photoList may be null; the variable's flag covers both the null and the empty case.
     */
    data class ShopPhotoSection(
        val variable: Variable,
        val photoList: List<PhotoSlideView.PhotoItem>?
    ) {
        data class Variable(
            val isShopPhotoSectionGone: Boolean
        )
    }

    /**
     * All flags default to false.
     */
    data class Footer(
        val isInquiryEnabled: Boolean = false,
        val isNewMansion: Boolean = false,
        val isTelEnabled: Boolean = false,
        val isBusinessHours: Boolean = false
    )

    /**
     * Carries a number, free flag, contact name, hours and holiday text, with every field null or
     * false by default.
     */
    data class TelConfirm(
        val telNumber: String? = null,
        val isFree: Boolean = false,
        val contactName: String? = null,
        val hours: String? = null,
        val holiday: String? = null
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
