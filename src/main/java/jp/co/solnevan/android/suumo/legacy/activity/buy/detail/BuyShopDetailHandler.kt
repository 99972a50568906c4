/*
 * Shows and wires up a buying-side shop detail screen by running one of many small actions against
 * a BuyShopDetailActivity. The handler is a Function1 whose integer action code is fixed when it
 * is built, so invoke sends each call to one private method and casts the incoming value to the
 * type that method needs. Bind actions take section data, push it into the activity's mBinding,
 * then fill tables, photo sliders, button bars and staff cells by hand. Transition actions build
 * intents from a TransitionData paramDto, attaching beacon flow data on most paths, and start the
 * next activity. The remaining actions drive mViewModel events, beacons and tagged dialog
 * fragments.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.BuyDetailBuyshopdetailStaffIntroductionSectionBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyBuypropertydetailReviewRowBinding
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPhotoActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.BuyShopDetailParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyInquirySuggestDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.removeFragment
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.InfoTable
import jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.PictGrid
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil

/**
 * Each instance serves exactly one action code for one activity. Behaviour is chosen when the
 * handler is built, not by the value passed to invoke.
 */
class BuyShopDetailHandler(
    val activity: BuyShopDetailActivity,
    val action: Int
) : Function1<Any?, Unit> {

    /**
     * The value is cast without a check, so a value of the wrong type for the action throws
     * ClassCastException, and so does null cast to a non-null type. Codes 5, 10, 14, 16 to 22
     * ignore the value entirely. Any code outside 0 to 22, for example 23 or -1, falls through to
     * openInquiryInput and must carry a TransitionData.
     */
    override fun invoke(value: Any?) {
        when (action) {
            0 -> openServiceReview(value as TransitionData<*>)
            1 -> bindShopInfo(value as BuyShopDetailActivity.ShopInfoSection)
            2 -> openShopMap(value as TransitionData<*>)
            3 -> openUrl(value as String)
            4 -> openPhoto(value as TransitionData<*>)
            5 -> finishActivity()
            6 -> callTel(value as String)
            7 -> bindAccess(value as BuyShopDetailActivity.AccessSection)
            8 -> bindShopEvent(value as BuyShopDetailActivity.ShopEventSectionVariable)
            9 -> bindReview(value as BuyShopDetailActivity.ReviewSection)
            10 -> suggestTel()
            11 -> bindStaff(value as BuyShopDetailActivity.StaffSection)
            12 -> bindShopPhoto(value as BuyShopDetailActivity.ShopPhotoSection)
            13 -> bindFooter(value as BuyShopDetailActivity.Footer)
            14 -> showKenpinInquiryDialog()
            15 -> showTelDialog(value as BuyShopDetailActivity.TelConfirm)
            16 -> checkShiryoRequest()
            17 -> recheckShiryoRequest()
            18 -> removeTelDialog()
            19 -> showInquirySuggestDialog()
            20 -> handleServiceButton()
            21 -> closeServiceButton()
            22 -> removeInquirySuggestDialog()
            else -> openInquiryInput(value as TransitionData<*>)
        }
    }

    /**
     * Builds a parcelable intent for the service review screen from the transition's paramDto.
     */
    private fun openServiceReview(data: TransitionData<*>) {
        val intent = IntentUtil.createParcelableIntent(
                activity, BuyServiceReviewActivity::class.java, data.paramDto
        )
        // The beacon flow is written into the intent before startActivity, so it travels with the
        // intent to the next screen.
        BeaconFlowManager.putRewriteData(intent, data.flow)
        activity.startActivity(intent)
    }

    /**
     * Sets the shop info binding variable, then appends rows to the info table in a fixed order:
     * tel, review, address, nearest station, hours, holiday, feature, license.
     */
    private fun bindShopInfo(section: BuyShopDetailActivity.ShopInfoSection) {
        activity.mBinding.setShopInfoVariable(section.variable)

        val binding = this.activity.mBinding
        val shopInfoTable = binding.shopInfoTable
        shopInfoTable.setOnTableRowActionListener(BuyShopDetailListener(this.activity, 1))

        // 口コミ行（表示する場合のみ作成）
        val reviewRow = section.reviewRow
        // Stays null when reviews may not be shown, and listOfNotNull below then drops it so the
        // table just has one row fewer.
        val reviewCustomRow: InfoTable.CustomRow?
        if (!reviewRow.canDispReview) {
            reviewCustomRow = null
        } else {
            // Inflated with no parent and not attached; the view only enters the layout later
            // through addCustomRow.
            val reviewBinding = DataBindingUtil.inflate<UiBuyBuypropertydetailReviewRowBinding>(
                LayoutInflater.from(activity),
                R.layout.ui_buy_buypropertydetail_review_row,
                null,
                false
            )
            // The score is set on the star view before the row is handed to the table.
            reviewBinding.reviewStarView.setScore(reviewRow.reviewScore, false)
            // The comment count is formatted into the label resource, so a count of 12 yields the
            // label text carrying 12.
            val commentLabel = activity.getString(
                R.string.label_buy_buyshopdetail_review_row_show_comment,
                reviewRow.reviewCommentCount
            )
            val commentText = reviewBinding.showCommentTextView
            commentText.text = commentLabel
            // Tapping the comment text goes to BuyShopDetailClickListener code 5.
            commentText.setOnClickListener(BuyShopDetailClickListener(activity, 5))
            val reviewTitle = activity.getString(R.string.label_buy_detail_buyshopdetail_review_title)
            reviewCustomRow = InfoTable.CustomRow()
            reviewCustomRow.headText = reviewTitle
            reviewCustomRow.bodyView = reviewBinding.root
        }

        // Any section row that is null is removed here. Every remaining row keeps its position in
        // the list above.
        val rowList = listOfNotNull<InfoTable.Row>(
            section.telNumberRow,
            reviewCustomRow,
            section.shopAddressRow,
            section.nearestStationRow,
            section.businessHoursRow,
            section.regularHolidayRow,
            section.shopFeatureRow,
            section.licenseNumberRow
        )
        // Rows are dispatched by runtime type. A row matching none of the five branches is skipped
        // without error.
        for (row in rowList) {
            if (row is InfoTable.TextRow) {
                // Plain text rows are added with the trailing flag false, as every add call in
                // this class does.
                shopInfoTable.addRow(row.headText, row.bodyText, false)
            } else if (row is InfoTable.TextAndButtonRow) {
                shopInfoTable.addTextAndButtonRow(
                    row.buttonBackgroundRes,
                    row.headText,
                    row.bodyText,
                    row.buttonText,
                    row.tag,
                    false
                )
            } else if (row is InfoTable.ButtonRow) {
                // 見出しもボタンも空のボタン行を追加する
                val rowView = shopInfoTable.createRow(R.layout.ui_infotable_button_row, null)
                // For a ButtonRow the head text found by tag is cleared to null. None of the row's
                // own fields are read in this branch.
                rowView.findViewWithTag<TextView>(
                    shopInfoTable.context.getString(R.string.tag_ui_infotable_head)
                ).setText(null)
                val rowButtonsView =
                    rowView.findViewById<ButtonsView>(R.id.ui_infotable_button_row_buttonsView)
                // The button gets a null text and tag, and setButtonEnabled with a null tag then
                // disables it.
                rowButtonsView.addWeightedButton(null, 0, null, shopInfoTable)
                rowButtonsView.setButtonEnabled(null, false)
            } else if (row is InfoTable.TelRowX) {
                // Tel rows pass number, note and body separately so the table can lay them out as
                // a telephone entry.
                shopInfoTable.addTelRow(
                    row.headText, row.numberText, row.noteText, row.bodyText
                )
            } else if (row is InfoTable.CustomRow) {
                // The custom row's body is the inflated review view built above.
                shopInfoTable.addCustomRow(row.bodyView, row.headText)
            }
        }

        // 店舗詳細を見るボタン作成
        val buttonsView = binding.seeDetailButtons
        // The see-detail button is added only when the address is non-null and not blank. An
        // address of "  " therefore adds no button.
        val address = section.shopAddress
        if (!address.isNullOrBlank()) {
            // The button's click goes to BuyShopDetailClickListener code 0.
            buttonsView.addButtonFromResourceNoWeight(
                R.string.label_buy_detail_buyshopdetail_see_shop_detail,
                4,
                ButtonsView.Tag.other1Tag,
                BuyShopDetailClickListener(this.activity, 0)
            )
        }
    }

    /**
     * Opens the shop map screen from the transition's paramDto. Unlike the review, photo and
     * inquiry transitions, no beacon flow is put into this intent.
     */
    private fun openShopMap(data: TransitionData<*>) {
        val activity = activity
        // When the Play services check returns true, the method stops and no map screen is
        // started.
        if (MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) return

        val intent = IntentUtil.createParcelableIntent(
                activity, BuyShopMapActivity::class.java, data.paramDto
        )
        activity.startActivity(intent)
    }

    /**
     * The URL string is passed straight to the web intent with no checking here.
     */
    private fun openUrl(url: String) {
        // URL遷移
        this.activity.startActivity(IntentUtil.createWebIntent(url))
    }

    /**
     * Starts the photo gallery screen from the transition's paramDto.
     */
    private fun openPhoto(data: TransitionData<*>) {
        // 写真ギャラリーに遷移
        val intent = IntentUtil.createParcelableIntent(
                this.activity, KrPhotoActivity::class.java, data.paramDto
        )
        // The beacon flow is attached before the gallery is started, as in openServiceReview.
        BeaconFlowManager.putRewriteData(intent, data.flow)
        this.activity.startActivity(intent)
    }

    /**
     * Used by action 5; the value passed to invoke is not used.
     */
    private fun finishActivity() {
        activity.finish()
    }

    /**
     * Starts the dialer, then sends a TelOK event beacon and posts the shiryo request event.
     */
    private fun callTel(tel: String) {
        // 電話発信
        this.activity.startActivity(IntentUtil.createDialIntent(tel))
        // The dial intent is started first. The "TelOK" beacon and shiryoRequestEvent follow whether
        // or not the dialer is actually used.
        val viewModel = activity.mViewModel
        // A fresh BeaconData is built on every call, keyed by the view model's class.
        val beaconData = BeaconData(viewModel.javaClass)
        val params = beaconData.params
        // The page id follows the property type; the snet and kiss parameters follow.
        beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(viewModel.flowData.pageType))
        params.add(viewModel.flowData.krSnetParam)
        params.add(viewModel.flowData.kissParam)
        // The beacon goes out through the view model's repository before the request event is
        // posted, so the beacon call comes first.
        BkRepository.trackEventBeacon(viewModel.bkRepository, "TelOK", beaconData)
        viewModel.shiryoRequestEvent.setValue(Event(Unit))
    }

    /**
     * Sets the access variable, then configures the map photo slider and the embedded map. Each is
     * handled only when its own gone flag is false, so either one, both or neither may be set up.
     */
    private fun bindAccess(section: BuyShopDetailActivity.AccessSection) {
        activity.mBinding.setAccessVariable(section.variable)
        val variable = section.variable
        // 地図
        if (!variable.isShopMapSectionGone) {
            val photoSlideView = activity.mBinding.photoSlideView
            val options = PhotoSlideView.Options()
            options.captionStyle = 1
            photoSlideView.options = options
            // Photo taps use BuyShopDetailListener code 3 and embedded map events use code 4.
            photoSlideView.setOnPhotoClickListener(BuyShopDetailListener(activity, 3))
            photoSlideView.setItems(section.photoList)
        }
        if (!variable.isShopDetailMapSectionGone) {
            val embedMapView = activity.mBinding.embedMapView
            embedMapView.setEmbedMapListener(BuyShopDetailListener(activity, 4))
            embedMapView.setPoint(section.latLng)
        }
    }

    /**
     * The variable is bound before the emptiness check, so the layout still receives data when
     * everything is empty.
     */
    private fun bindShopEvent(variable: BuyShopDetailActivity.ShopEventSectionVariable) {
        activity.mBinding.setShopEventVariable(variable)
        if (variable.isAllEmpty) return
        // The event layout becomes clickable only when an image URL exists. It uses click listener
        // code 4.
        if (!variable.isImageUrlEmpty) {
            activity.mBinding.shopEventLayout
                .setOnClickListener(BuyShopDetailClickListener(activity, 4))
        }
    }

    /**
     * Binds the review section. The review layout gets click listener code 1 whether or not the
     * comment part is visible.
     */
    private fun bindReview(section: BuyShopDetailActivity.ReviewSection) {
        activity.mBinding.setReviewVariable(section.variable)

        // レビュー詳細
        activity.mBinding.reviewSectionLayout
            .setOnClickListener(BuyShopDetailClickListener(activity, 1))

        val binding = this.activity.mBinding
        // 総合評価
        binding.reviewStarView.setScore(section.averageScore, false)
        // レビュー
        val variable = section.variable
        // The review comment is set only when both the new arrival comment and the review are
        // visible.
        if (!variable.isNewArrivalCommentGone && !variable.isReviewGone) {
            activity.mBinding.reviewCommentView.setReviewComment(section.reviewComment)
        }
    }

    /**
     * Posts the shop's trimmed inquiry tel number on transitionEvent. It does nothing if the
     * detail response or the number is missing.
     */
    private fun suggestTel() {
        val viewModel = activity.mViewModel
        // The view model's paramDto must be a BuyShopDetailParamDto, or this cast throws.
        val bsdParamDto = viewModel.paramDto as BuyShopDetailParamDto
        val detailResponseDto = bsdParamDto.krDetailResponseDto
        if (detailResponseDto == null) return

        val telNumber = detailResponseDto.toiawaseTelDispTrimed
        if (telNumber == null) return

        viewModel.transitionEvent.setValue(Event(telNumber))
    }

    /**
     * Nothing below runs when the staff section is gone. Icons, specialty rows and staff cells are
     * all appended only while it is visible.
     */
    private fun bindStaff(staffSection: BuyShopDetailActivity.StaffSection) {
        val binding = this.activity.mBinding
        binding.setStaffVariable(staffSection.variable)

        val variable = staffSection.variable
        // 担当者
        if (!variable.isStaffSectionGone) {
            // アイコン
            val staffPictGrid = binding.staffPictGrid
            // アイコンには、担当者が保持する有効な免許のみ表示する。
            // アイコンは以下で表す。情報が登録されている場合、以下の順にアイコンをレイアウトする。
            // 宅建取引士
            if (staffSection.hasBrokerLicense) {
                // Licence icons are appended in the fixed order broker, planner, consultant, all
                // green. A staff member holding only the FP licence gets one icon.
                staffPictGrid.addPict(
                    activity.getString(R.string.label_buy_detail_buyshopdetail_staff_pict_takuken),
                    PictGrid.Pict.GREEN
                )
            }
            // FP
            if (staffSection.hasFinancialPlannerLicense) {
                staffPictGrid.addPict(
                    activity.getString(R.string.label_buy_detail_buyshopdetail_staff_pict_fp),
                    PictGrid.Pict.GREEN
                )
            }
            // 住宅コンサルタント
            if (staffSection.hasConsultantLicense) {
                staffPictGrid.addPict(
                    activity.getString(R.string.label_buy_detail_buyshopdetail_staff_pict_consulting),
                    PictGrid.Pict.GREEN
                )
            }
            // 得意エリア
            if (!variable.isSpecialtyAreaTableGone) {
                // Each of the three specialty rows is added only for a non-null, non-blank string,
                // so the table can end up with zero to three rows.
                val infoTable = binding.specialtyAreaTable
                // 得意エリア
                val staffSpecialtyArea = staffSection.staffSpecialtyArea
                if (!staffSpecialtyArea.isNullOrBlank()) {
                    infoTable.addRow(
                        activity.getString(R.string.label_buy_detail_buyshopdetail_specialty_area),
                        staffSpecialtyArea,
                        false
                    )
                }

                // コメント
                val staffComment = staffSection.staffComment
                if (!staffComment.isNullOrBlank()) {
                    infoTable.addRow(
                        activity.getString(R.string.label_buy_detail_buyshopdetail_comment),
                        staffComment,
                        false
                    )
                }

                // 物件について
                val staffPropertyComment = staffSection.staffPropertyComment
                if (!staffPropertyComment.isNullOrBlank()) {
                    infoTable.addRow(
                        activity.getString(R.string.label_buy_detail_buyshopdetail_about_property),
                        staffPropertyComment,
                        false
                    )
                }
            }
            // スタッフ
            val layout = binding.staffIntroductionLayout
            // This flag marks the first staff cell. The separator is shown on that cell only, so a
            // list of three gives VISIBLE, GONE, GONE.
            var first = true
            val staffList = staffSection.staffList
            // A null staff list adds no cells; an empty list does the same.
            if (staffList != null) {
                for (variable in staffList) {
                    val cellBinding =
                        DataBindingUtil.inflate<BuyDetailBuyshopdetailStaffIntroductionSectionBinding>(
                            LayoutInflater.from(this.activity),
                            R.layout.buy_detail_buyshopdetail_staff_introduction_section,
                            null,
                            false,
                            this.activity.bindingComponent
                        )
                    // The inflate result is asserted non-null, so a null binding would throw here.
                    cellBinding!!.setStaffIntroductionVariable(variable)
                    if (first) {
                        cellBinding.staffSeperator.visibility = ViewGroup.VISIBLE
                    } else {
                        cellBinding.staffSeperator.visibility = ViewGroup.GONE
                    }
                    // Each cell's root is appended to the introduction layout in list order.
                    layout.addView(cellBinding.root)
                    first = false
                }
            }
        }
    }

    /**
     * Binds the shop photo variable and, if the section is visible, configures the slider and
     * loads its photos.
     */
    private fun bindShopPhoto(shopPhotoSection: BuyShopDetailActivity.ShopPhotoSection) {
        activity.mBinding.setShopPhotoVariable(shopPhotoSection.variable)
        // 写真
        if (!shopPhotoSection.variable.isShopPhotoSectionGone) {
            val photoSlideView = activity.mBinding.shopPhotoSlideView
            val options = PhotoSlideView.Options()
            options.captionStyle = 1
            options.pageMargin = 300
            photoSlideView.setOptions(options)
            // Photo taps in this slider use BuyShopDetailListener code 2, while the access map
            // slider uses code 3.
            photoSlideView.setOnPhotoClickListener(
                BuyShopDetailListener(activity, 2)
            )
            photoSlideView.setItems(shopPhotoSection.photoList)
        }
    }

    /**
     * Fills the footer button bar. The inquiry button is always added, then enabled or disabled
     * from the footer flag.
     */
    private fun bindFooter(footer: BuyShopDetailActivity.Footer) {
        val buttonsView = this.activity.mBinding.footerButtons
        //お問い合わせボタン
        buttonsView.addButtonFromResourceNoWeight(
            R.string.label_common_buy_inquiry_with_free_button, 5, ButtonsView.Tag.inquiryTag,
            BuyShopDetailClickListener(this.activity, 2)
        )
        buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, footer.isInquiryEnabled)
        //電話ボタン
        val telListener = BuyShopDetailClickListener(this.activity, 3)
        // During business hours a labelled tel button is added, and new mansions get a different
        // label resource. Outside business hours a weighted button with empty text is added
        // instead.
        if (footer.isBusinessHours) {
            // 電話可な場合は電話ボタンを表示
            var telTextId = R.string.label_common_buy_tel_contact_button
            if (footer.isNewMansion) {
                telTextId = R.string.label_buy_detail_buyshopdetail_tel_button
            }
            buttonsView.addButtonFromResourceNoWeight(
                telTextId, 2, ButtonsView.Tag.telTag, telListener
            )
        } else {
            buttonsView.addWeightedButton("", 7, ButtonsView.Tag.telTag, telListener)
        }
        // Both tel branches use telTag and the same listener, so this enable flag applies to
        // whichever button was added.
        buttonsView.setButtonEnabled(ButtonsView.Tag.telTag, footer.isTelEnabled)
    }

    /**
     * Shows an alert under the tag "kenpinInquiry" with a title and message from resources.
     */
    private fun showKenpinInquiryDialog() {
        val activity = this.activity

        val title = activity.getString(R.string.label_common_kenpin_shiryo_seikyu_title)
        val message = activity.getString(R.string.msg_common_kenpin_shiryo_seikyu)

        val manager = AlertDialogFragmentX.Manager("kenpinInquiry", title, message)
        // OK opens the inquiry without the URL check that failed.
        manager.setPositiveButton("OK") { activity.mViewModel.openInquiry() }
        // Cancel has an empty handler, so it only closes the dialog.
        manager.setNegativeButton("キャンセル") {}
        manager.show(activity)
    }

    /**
     * Builds the tel confirmation dialog under the tag "tel". A null number or contact name
     * becomes an empty string, while hours and holiday are passed through as they are.
     */
    private fun showTelDialog(confirm: BuyShopDetailActivity.TelConfirm) {
        // 電話確認
        BuyTelDialogFragment.Builder().apply {
            this.tag = "tel"
            this.telNumber = confirm.telNumber ?: ""
            this.freeFrag = confirm.isFree
            this.contactName = confirm.contactName ?: ""
            this.businessHours = confirm.hours
            this.regularHoliday = confirm.holiday
            this.displayType = BuyTelDialogFragment.Pattern.BUY_SHOP_DETAIL
        }.show(activity)
    }

    /**
     * Actions 16 and 17 both end in the same view model call; they differ only by action code.
     */
    private fun checkShiryoRequest() {
        activity.mViewModel.checkShiryoRequest()
    }

    private fun recheckShiryoRequest() {
        activity.mViewModel.checkShiryoRequest()
    }

    /**
     * Removes the fragment tagged "tel", the same tag showTelDialog uses.
     */
    private fun removeTelDialog() {
        activity.removeFragment("tel")
    }

    /**
     * Shows the inquiry suggestion dialog through its Manager.
     */
    private fun showInquirySuggestDialog() {
        BuyInquirySuggestDialogFragmentX.Manager().show(activity)
    }

    /**
     * Handles the service button in the inquiry suggestion.
     */
    private fun handleServiceButton() {
        val viewModel = activity.mViewModel
        // The suggestion dialog closes first. The hankyo beacon is then sent, and tel suggestion is
        // turned off before branching.
        viewModel.clickEvent.setValue(Event(Unit))
        viewModel.sendHankyoBeacon()
        // Tel suggestion is turned off before branching, so both branches leave it disabled.
        viewModel.telSuggestEnabled = false
        // When the inquiry URL differs, the kenpin confirmation is asked for. Only a matching URL
        // opens the inquiry.
        if (!UrlCheckUtil.isInquiryUrlSame(viewModel.getApplication())) {
            viewModel.actionEvent.setValue(Event(Unit))
        } else {
            viewModel.openInquiry()
        }
    }

    /**
     * Posts only clickEvent, the same first step as handleServiceButton, with no beacon and no
     * inquiry.
     */
    private fun closeServiceButton() {
        val vm = activity.mViewModel
        vm.clickEvent.setValue(Event(Unit))
    }

    /**
     * Removes the fragment registered under the tag "inquirySuggest".
     */
    private fun removeInquirySuggestDialog() {
        activity.removeFragment("inquirySuggest")
    }

    /**
     * Default action: opens the inquiry input screen from the paramDto and attaches the beacon
     * flow before starting it.
     */
    private fun openInquiryInput(data: TransitionData<*>) {
        val intent = IntentUtil.createParcelableIntent(
                activity, BuyInquiryInputActivity::class.java, data.paramDto
        )
        BeaconFlowManager.putRewriteData(intent, data.flow)
        activity.startActivity(intent)
    }

}
