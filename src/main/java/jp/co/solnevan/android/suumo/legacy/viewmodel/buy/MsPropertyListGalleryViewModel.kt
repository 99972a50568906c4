/*
 * Drives a property photo gallery screen. setup must run first: it restores the property item from
 * a JSON string in the screen parameters, publishes the summary and footer data, and starts the
 * detail fetch whose observer builds the photo list. The open methods send an action beacon and
 * then emit a one-shot transition event for the activity. onResume and refreshItems rebuild the
 * footer balloon and the list's action item, so mylist and balloon changes made on other screens
 * appear when the user returns.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy

import android.app.Application
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.google.gson.GsonBuilder

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.toAreaText
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsPropertyListGalleryActivity
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsPropertyListGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsPropertyRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

/**
 * 物件一覧の写真ギャラリー画面のViewModel
 */
@OpenForTesting
class MsPropertyListGalleryViewModel(
	application: Application,
	private val propertyRepository: MsPropertyRepository,
	private val mylistRepository: BuyMylistRepository,
	private val bkRepository: BkRepository,
	private val preferenceConfig: PreferenceConfig,
	private val balloonRepository: MsBalloonRepository
) : BaseViewModel<MsPropertyListGalleryParamDto>(application), DefaultLifecycleObserver {

	/**
	 * Assigned only in setup, from the JSON string in the parameters; reading it before setup
	 * throws UninitializedPropertyAccessException.
	 */
	lateinit var propertyItem: PropertyListResponseDto.Item

	// 概要表示用LiveData
	val summaryData = MutableLiveData<MsPropertyListGalleryActivity.SummaryVariable>()

	// フッター表示用LiveData
	val footerData = MutableLiveData<MsPropertyListGalleryActivity.ActionFooterVariable>()

	// 画像リスト表示用LiveData
	val itemList = MutableLiveData<List<MsPropertyListGalleryActivity.ItemVariable>>()

	// ローディング状態
	val loadingState = MutableLiveData<Event<Boolean>>()

	// エラー状態
	val errorEvent = MutableLiveData<Event<Unit>>()

	val extraEvent = MutableLiveData<Event<Any>>()

	/**
	 * Each open method sets exactly one of these events; wrapping the TransitionData in Event lets
	 * the activity run each transition once.
	 */
	val inquiryEvent = MutableLiveData<Event<TransitionData<*>>>()
	val visitEvent = MutableLiveData<Event<TransitionData<*>>>()
	val quickVisitEvent = MutableLiveData<Event<TransitionData<*>>>()
	val detailEvent = MutableLiveData<Event<TransitionData<*>>>()

	var firstLoad = true

	/**
	 * Everything here runs synchronously except the photo list, which is filled later by the
	 * getDetail observer; the summary and footer are visible before the fetch completes.
	 */
	override fun setup(
		activity: BaseActivity,
		dto: MsPropertyListGalleryParamDto
	) {
		super.setup(activity, dto)
		// This flag is written as true on every setup, before any data is loaded.
		preferenceConfig.putBoolean("prefecture_photo_flg", true)
		val gson = GsonBuilder().create()
		// Parsed with a default Gson instance, so the JSON keys must match the Item's serialized
		// field names.
		propertyItem = gson.fromJson(getParam().propertyListResponseDtoItemString, PropertyListResponseDto.Item::class.java)

		// Loading is switched on before the fetch starts and switched off in the observer on its
		// first result, whether that result succeeds or fails.
		loadingState.setValue(Event(true))

		// 概要表示データ
		kotlin.run {
			val shumokuSmallPhotoImage = propertyItem.kanigazoB
			val bukkenBukkenNybu = propertyItem.bukkenNm

			val molMonetaryDisp = propertyItem.msIchiranKakakuDisp ?: ""
			val conditionalExpressionPpierIchiranTstkDispKbn = propertyItem.hanbaiki?.trim()

			val priceShowFullText = SpannableStringBuilder()
			// A null price becomes "" via the elvis operator, so null, "", "未定" and "価格未定" all
			// render as the gray "価格未定"; any other text, such as "3,980万円", is shown bold as
			// given.
			if (!(molMonetaryDisp == "価格未定" || molMonetaryDisp == "未定" || molMonetaryDisp.isEmpty())) {
				// 価格は通常表示
				SuumoViewUtil.appendBoldMonospace(
					priceShowFullText,
					molMonetaryDisp
				)
			} else {
				// 価格未定はグレーで表示
				SuumoViewUtil.appendBoldMonospaceColored(
					priceShowFullText,
					"価格未定",
					ContextCompat.getColor(
						getContext(),
						R.color.color_gray_3
					)
				)
			}

			// hanbaiki is trimmed first, so a value of "  X " is appended as " (X)", and a blank
			// value adds nothing.
			if (!conditionalExpressionPpierIchiranTstkDispKbn.isNullOrEmpty()) {
				SuumoViewUtil.appendTextAppearance(
					getContext(),
					priceShowFullText,
					" ($conditionalExpressionPpierIchiranTstkDispKbn)",
					R.style.ms_mspropertylistgallery_priod_textview
				)
			}

			val tatemonoMadoridori = propertyItem.madori
			val ninyouTotalEriaSpecifications = propertyItem.menseki.toAreaText()
			// 所在地は都道府県・市区郡・町村を連結して表示
			val shozaichiAddress = propertyItem.todofuken
			val shozaichiRegion = propertyItem.shigunku
			val shozaichiTown = propertyItem.choson

			// Only non-empty parts are kept, so madori "3LDK", an empty area and an address give
			// "3LDK | <address>"; if all three are empty, the line is "".
			val informationData = mutableListOf<String>().apply {
				if (!tatemonoMadoridori.isNullOrEmpty()) {
					add(tatemonoMadoridori)
				}

				if (!ninyouTotalEriaSpecifications.isNullOrEmpty()) {
					add(ninyouTotalEriaSpecifications)
				}
				// A null address part is treated as "", so a missing town still leaves the
				// prefecture and city joined with no separator.
				val shozaichiString = "${shozaichiAddress.orEmpty()}${shozaichiRegion.orEmpty()}${shozaichiTown.orEmpty()}"
				if (shozaichiString.isNotEmpty()) {
					add(shozaichiString)
				}
			}.joinToString(" | ")

			summaryData.setValue(
				MsPropertyListGalleryActivity.SummaryVariable(
					shumokuSmallPhotoImage,
					bukkenBukkenNybu,
					priceShowFullText,
					informationData
				)
			)
		}

		// フッター表示データ
		kotlin.run {
			val isMoshikomiKanou = getParam().canInquiry
			// The balloon here may be null; unlike the action item built later, the footer has no
			// fallback drawable.
			val inquiryBalloon = balloonRepository.getInquiryBalloon(true)
			val isKengakuKanou = getParam().canVisit
			val isShousaiKengakuKanou = getParam().canQuickVisit
			val shousaiKengakuResourceId = getParam().quickBalloonResourceId
			footerData.setValue(
				MsPropertyListGalleryActivity.ActionFooterVariable().apply {
					isShow = true
					canInquiry = isMoshikomiKanou
					inquiryBalloonResourceId = inquiryBalloon
					canVisit = isKengakuKanou
					canQuickVisit = isShousaiKengakuKanou
					quickVisitBalloonResourceId = shousaiKengakuResourceId
				}
			)
		}

		// 画像リスト表示
		mutableListOf<MsPropertyListGalleryActivity.ItemVariable>().apply {

			// observeForever receives results whatever the lifecycle state; the list filled below
			// is this apply block's receiver, and that same instance is published.
			val responseLiveData = propertyRepository.getDetail(getParam().projectCd)
			responseLiveData.observeForever { result ->
				loadingState.setValue(Event(false)) // ローディング完了
				when (result) {
					is Result.Success -> {
						with(result.data) {
							// When basicSankakuKbn is "0", the feature image list is used flat
							// with no category. Any other value uses the carousel list grouped by
							// category. In both branches, a missing or empty source yields null.
							val convertItems = when (result.data.basicSankakuKbn) {
								"0" -> {
									this.sozaiData?.bukkenTokuchoSozaiList?.takeIf { it.isNotEmpty() }?.let { propertyFeature ->
										mutableListOf<MsPropertyListGalleryActivity.ItemVariable>().apply {
											addAll(
												propertyFeature.map {
													MsPropertyListGalleryActivity.PhotoItemVariable(
														photoUrl = it.gazoUrl,
														photoCaption = it.gazoCaption
													)
												}
											)
										}
									}
								}
								// basicSankakuKbnが"0"以外
								else -> {
									// Only categories whose categoryCd is a key of
									// getCategoryLabels contribute images, each tagged with that
									// label. A category with an unknown code is skipped even if it
									// has images.
									this.sozaiData?.mainCarouselSozaiList?.takeIf { it.isNotEmpty() }?.let { propertyFeature ->
										mutableListOf<MsPropertyListGalleryActivity.ItemVariable>().apply {
											// カテゴリ名が定義されているカテゴリの画像のみ、カテゴリ名付きで追加
											propertyFeature.forEach { item ->
												if (MsPropertyDetailFeatureFragment.getCategoryLabels().containsKey(item.categoryCd)) {
													val list = mutableListOf<MsPropertyListGalleryActivity.PhotoItemVariable>()
													item.sozaiList?.takeIf { it.isNotEmpty() }?.forEach {
														list.add(
															MsPropertyListGalleryActivity.PhotoItemVariable(
																photoUrl = it.gazoUrl,
																photoCategoryName = MsPropertyDetailFeatureFragment.getCategoryLabels()[item.categoryCd],
																photoCaption = it.gazoCaption
															)
														)
													}
													addAll(list)
												}
											}
										}.takeIf { it.isNotEmpty() }
									}
								}
							}
							// With photos, the list is the photos followed by one
							// ActionItemVariable at the end. Without photos, it holds a single
							// empty PhotoItemVariable and no action item.
							convertItems?.let { list ->
								addAll(list)

								// フッター処理
								val input = mylistRepository.find(getParam().projectCd)
								// A non-null find result means the project is already in the
								// mylist; this selects the "already added" text and the active
								// favorite icon.
								val bukkenAddCancelBehaviorFlag = input != null
								val buttonShobunBullet = kotlin.run {
									val tatemonoKoshIdaibu = getParam().projectCd
									val tatemonoMshokenKayol = getParam().canInquiry
									val tatemonoKengakuKayol = getParam().canVisit
									val tatemonoMshanKayol = getParam().canQuickVisit
									val tatemonoKskengakuBollen = getParam().quickBalloonResourceId
									// When the balloon repository returns null, the action item
									// falls back to the default inquiry balloon drawable.
									val tatemonoMshokenBollen = this@MsPropertyListGalleryViewModel.balloonRepository.getInquiryBalloon(true) ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
									val buttonShobunText = getString(
										this@MsPropertyListGalleryViewModel,
										if (bukkenAddCancelBehaviorFlag) R.string.label_buy_mspropertylistgallery_action_page_item_already_added_mylist else R.string.label_buy_mspropertylistgallery_action_page_item_added_mylist
									)

									val buttonShobunImage = if (bukkenAddCancelBehaviorFlag) R.drawable.ic_ms_icon_on_off_18px_favorite_active else R.drawable.ic_ms_icon_on_off_18px_favorite_inactive_blue
									MsPropertyListGalleryActivity.ActionItemVariable(
										projectCd = tatemonoKoshIdaibu,
										canInquiry = tatemonoMshokenKayol,
										inquiryBalloonResourceId = tatemonoMshokenBollen,
										canVisit = tatemonoKengakuKayol,
										canQuickVisit = tatemonoMshanKayol,
										quickVisitBalloonResourceId = tatemonoKskengakuBollen,
										buttonMylistText = buttonShobunText,
										buttonMylistImage = buttonShobunImage
									)
								}
								add(buttonShobunBullet)
							} ?: add(
								MsPropertyListGalleryActivity.PhotoItemVariable()
							)
							itemList.setValue(this@apply)
						}
					}
					else -> {
						// Any result other than Success only raises the error event; itemList
						// keeps its previous value, and loading was already turned off above.
						errorEvent.setValue(Event(Unit)) // エラー発生
					}
				}
			}

			// beacon送信
			bkRepository.sendViewBeacon(
				BeaconData(this@MsPropertyListGalleryViewModel.javaClass)
			)
		}
	}

	fun openDetail(last: Boolean) {
		// The last flag only changes the beacon name, TapDetailLast versus TapDetail; the detail
		// transition is the same either way.
		if (last) {
			bkRepository.sendActionBeacon(
				actionName = "TapDetailLast",
				data = BeaconData(this.javaClass)
			)
		} else {
			bkRepository.sendActionBeacon(
				actionName = "TapDetail",
				data = BeaconData(this.javaClass)
			)
		}
		// 物件詳細へ遷移
		detailEvent.setValue(
			Event(
				TransitionData(
					param = BuyDetailParamDto().apply {
						projectCd = getParam().projectCd
						type = "010"
					}
				)
			)
		)
	}

	fun openVisit(last: Boolean) {

		// The beacon value combines both inputs: quick visit with last false gives
		// "soku_list-photo_photo_summary", and ordinary visit with last true gives
		// "kengaku_list-photo_last".
		val taishouKbn = if (getParam().canQuickVisit) "soku" else "kengaku"
		val suffix = if (last) "_last" else "_photo_summary"

		bkRepository.sendActionBeacon(
			actionName = "Kengaku",
			data = BeaconData(this.javaClass)
				.addParam("hankyo_type", "${taishouKbn}_list-photo${suffix}")

		)

		// The same canQuickVisit flag that named the beacon picks the target. The quick visit
		// screen receives quickVisitUrl, while the ordinary visit screen receives flow data
		// carrying the referring category and project code.
		if (getParam().canQuickVisit) {
			quickVisitEvent.setValue(
				Event(
					TransitionData(
						param = MsQuickVisitParamDto().apply {
							projectCd = getParam().projectCd
							type = "010"
							url = this@MsPropertyListGalleryViewModel.getParam().quickVisitUrl
						}
					)
				)
			)
		} else {
			// 見学の遷移元パラメータを設定
			val flowData = BeaconFlowData().apply {
				referCategoryCode = "010"
				referNarrowCondition = NcParam(getParam().projectCd)
			}
			visitEvent.setValue(
				Event(
					TransitionData(
						param = BuyVisitParamDto().apply {
							projectCd = getParam().projectCd
							type = "010"
						},
						flowData = flowData
					)
				)
			)
		}
	}

	fun openInquiry(last: Boolean) {
		// The value is "hankyo_list-photo_last" or "hankyo_list-photo_photo_summary".
		val taishouKbn = "hankyo_list-photo" + if (last) "_last" else "_photo_summary"
		bkRepository.sendActionBeacon(
			actionName = "Hankyo",
			data = BeaconData(this.javaClass)
				.addParam(
					"hankyo_type",
					taishouKbn
				)
		)

		// The inquiry input screen is opened with a one-element project list and fromCd 1.
		val inputProjectCdLs = listOf(getParam().projectCd)
		inquiryEvent.setValue(
			Event(
				TransitionData(
					param = RalvoVelInputParamDto().apply {
						projectCds = inputProjectCdLs
						fromCd = 1
					}
				)
			)
		)
	}

	/**
	 * The footer object is changed in place and then set again so observers are notified. If setup
	 * has not produced footer data yet, only refreshItems runs.
	 */
	override fun onResume(owner: LifecycleOwner) {
		// 気になるボタンの種別表示と申し込みボタンのバルーンを更新
		footerData.value?.apply {
			inquiryBalloonResourceId = balloonRepository.getInquiryBalloon(true)
			footerData.setValue(this)
		}
		refreshItems()
	}

	/**
	 * Does nothing until the first successful fetch has set itemList. Otherwise it builds a new
	 * list in which each ActionItemVariable is recreated with the current mylist state and
	 * balloon, keeping its other fields, while photo items are reused unchanged.
	 */
	fun refreshItems() {
		val itemLs = itemList.value ?: return
		val updateItemLs = mutableListOf<MsPropertyListGalleryActivity.ItemVariable>()
		itemLs.forEach { originItem ->
			updateItemLs.add(
				when(originItem){
					is MsPropertyListGalleryActivity.ActionItemVariable -> {
						val input = mylistRepository.find(getParam().projectCd)
						val bukkenAddCancelBehaviorFlag = input != null
						// The same null fallback as in setup applies, so a refresh never clears
						// the action item's balloon.
						val inquiryBalloonNgineId = balloonRepository.getInquiryBalloon(true) ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
						val buttonShobunText = getString(this, if (bukkenAddCancelBehaviorFlag) R.string.label_buy_mspropertylistgallery_action_page_item_already_added_mylist else R.string.label_buy_mspropertylistgallery_action_page_item_added_mylist)

						val buttonShobunImage = if (bukkenAddCancelBehaviorFlag) R.drawable.ic_ms_icon_on_off_18px_favorite_active else R.drawable.ic_ms_icon_on_off_18px_favorite_inactive_blue
						MsPropertyListGalleryActivity.ActionItemVariable(
							projectCd = originItem.projectCd,
							canInquiry = originItem.canInquiry,
							inquiryBalloonResourceId = inquiryBalloonNgineId,
							canVisit = originItem.canVisit,
							canQuickVisit = originItem.canQuickVisit,
							quickVisitBalloonResourceId = originItem.quickVisitBalloonResourceId,
							buttonMylistText = buttonShobunText,
							buttonMylistImage = buttonShobunImage
						)
					}
					else -> {
						originItem
					}
				}
			)
		}
		// Publishing a new list instance, rather than the old one, lets observers see a changed
		// value.
		itemList.setValue(updateItemLs)
	}
}
