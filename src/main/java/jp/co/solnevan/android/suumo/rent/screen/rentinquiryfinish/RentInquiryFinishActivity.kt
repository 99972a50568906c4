/*
 * Shows the rent inquiry finish screen, built from the RentInquiryFinishParamDto passed in the
 * intent. onCreate restores the preset-save checkbox, posts the finish broadcast and may start a
 * recommendation fetch whose result lands in `recommendData`. It also sends one beacon that
 * describes the inquired properties. The close button, CTA button and back navigation all lead to
 * `openRecommendCards` or a plain finish. Every one of those exits saves the preset choice first.
 * Cards are opened only once `recommendData` has arrived; until then these exits just close the
 * screen.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryFinishActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.RentInquiryRecommendParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ActivityTransitionUtil
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryApi
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.rent.data.rentinquirycards.RentInquiryCardProperty
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.rentinquirycards.RentInquiryCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.rentinquirycards.data.RentInquiryCardsParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish.data.RentInquiryFinishParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish.ui.view.RentMessageTextView
import calvizo.core.util.UrlBuilderUtil

/**
 * 賃貸お問い合わせ完了画面
 */
open class RentInquiryFinishActivity :
  BaseActivity(),
  View.OnClickListener,
  AlertDialogFragment.DialogListener,
  ProgressDialogFragment.DialogListener {

  private lateinit var binding: RentInquiryFinishActivityBinding
  @Inject
  lateinit var recommendRepository: RentInquiryRecommendRepository
  private lateinit var paramDto: RentInquiryFinishParamDto
  private lateinit var messageView: RentMessageTextView
  @Inject
  lateinit var analytics: RentInquiryFinishAnalytics
  /**
   * Stays null until the fetch emits, and for good when the fetch is skipped. While null, back and
   * both buttons only finish.
   */
  private var recommendData: RentInquiryRecommendRepository.RecommendData? = null

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // On API 34 and later the transitions are registered here. Below 34, `finish` applies the
    // close animation instead, so each version gets exactly one path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      ActivityTransitionUtil.overrideOpenTransition(this)
      ActivityTransitionUtil.overrideCloseTransition(this, R.anim.common_activity_animation_pull_close_enter, R.anim.common_activity_animation_pull_close_exit)
    }

    binding = DataBindingUtil.setContentView(this, R.layout.rent_inquiryfinish, SuumoBindingComponent())

    val component = (application as SuumoApplication).appComponent
    // Injection must run before `recommendRepository` and `analytics` are used later in onCreate.
    // The `!!` throws if the component is null.
    component!!.inject(this)

    // The extra key is the DTO's canonical class name. A missing extra throws here.
    paramDto = intent.getParcelableExtra<RentInquiryFinishParamDto>(RentInquiryFinishParamDto::class.java.canonicalName)!!

    findViewById<Toolbar>(R.id.toolbar).also {
      it.setTitle(R.string.label_rentinquiry_title)
      it.setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
      // Toolbar close goes through onBackPressed, so it follows the same cards-or-finish rule.
      it.setNavigationOnClickListener { onBackPressed() }
    }

    messageView = (findViewById<RentMessageTextView>(R.id.rent_detail_rentinquiryfinish_campaign_message)).also { messageView ->
      messageView.type = "completion"
      messageView.loadMessages()
    }

    // When the key has never been written, the box starts checked. `savePresetCheck` writes the
    // same key.
    val pref = PreferenceManager.getDefaultSharedPreferences(this)
    // presetをセーブするか否かの情報があればそれを呼び出し、なければデフォルトtrue
    binding.presetSaveCheckBox.isChecked =
      pref.getBoolean(
        "inquiry_preset_save_check",
        true
      )

    binding.noticeLayout.setOnClickListener {
      binding.noticeLayout.visibility = View.GONE
    }

    binding.closeButton.setOnClickListener {
      openRecommendCards(true)
    }

    binding.ctaButton.setOnClickListener {
      openRecommendCards(false)
    }

    findViewById<View>(R.id.rent_detail_rentinquiryfinish_domain_textview).setOnClickListener(this)
    RentInquiryFinishBroadcast.finishEvent.post(Unit)

    // ===== 賃貸おすすめ物件検索API =====
    if (paramDto.agreed) {
      binding.noticeLayout.visibility = View.GONE
    } else if (paramDto.prType == null) {
      val inquiryPropertyCds = paramDto.properties.map { it.name }
      // A null list of posted ids is sent as an empty list.
      val postPropertyIds = paramDto.propertyIds ?: emptyList()
      recommendRepository.fetchRecommend(
        inquiryPropertyCds,
        RentRecommendInquiryRequestDto.ScreenType.FINISH,
        postPropertyIds
      ).subscribe { dto -> recommendData = dto }
    }

    // init analytics
    val flow = beaconFlowData
    analytics.flowId = flow.flowId
    val dto = paramDto
    val properties = dto.properties
    val smapicParam = flow.smapicParam
    val hankyoType = dto.hankyoType
    val buttonPreset = dto.remarks
    val params = KissParam()

    // 物件の住所が1件でも有効ならレコメンドパラメータを付ける
    val recommendParams =
      if (
        properties.isNullOrEmpty()
          .not() &&
        properties.any { !it.address.isNullOrBlank() && it.address != "orig" }
      ) {
        RentInquiryRecommendParam()
      } else null

    // Each property adds a name and rent entry. An address and layout entry is added only when the
    // recommend param exists.
    properties.forEach {
      params.add(KissParam.Entry(it.name, it.rent))
      recommendParams?.add(RentInquiryRecommendParam.Entry(it.address, it.layout))
    }

    // The beacon holds the flow params and the KISS params, in that order. Recommend, smapic,
    // hankyo_type and button_preset parts follow, each skipped when null.
    val beaconData = BeaconData(RentInquiryFinishAnalytics::class.java)
    beaconData.params.addAll(BeaconUtil.createFlowParams(analytics.flowId))
    beaconData.add(params)
    recommendParams?.let { beaconData.add(it) }
    smapicParam?.let { beaconData.add(it) }
    hankyoType?.let { SharedHelpers.addBeaconParam("hankyo_type", it, beaconData) }
    buttonPreset?.let { SharedHelpers.addBeaconParam("button_preset", it, beaconData) }
    analytics.bkRepository.send(beaconData, BkRepository.Target.BEACON_KINESIS)
  }

  override fun finish() {
    super.finish()

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      overridePendingTransition(R.anim.common_activity_animation_pull_close_enter, R.anim.common_activity_animation_pull_close_exit)
    }
  }

  override fun onBackPressed() {
    // Cards are shown only if data has arrived and either its response contents or its pickup
    // items are non-null. This path also logs the "close" conduct type.
    val showCards = recommendData.let {
      if (it == null) false
      else it.response?.contents != null || it.pickupItems != null
    }
    if (showCards) {
      openRecommendCards(true)
    } else {
      savePresetCheck()
      finish()
    }
  }

  /**
   * @param isCloseBtnOnClick 押下ボタンが閉じるボタンか（ボタン名をセットするために渡してる）
   */
  private fun openRecommendCards(isCloseBtnOnClick: Boolean) {
    // The tap event and the preset save happen before the data check, so they occur even when the
    // screen just finishes.
    val beaconData = BeaconData(RentInquiryFinishAnalytics::class.java)
    beaconData.params.addAll(BeaconUtil.createFlowParams(analytics.flowId))
    val status = if (isCloseBtnOnClick) "close" else "cta"
    beaconData.params.add(Param("conduct_type", status))
    BkRepository.sendEvent(analytics.bkRepository, "TapSwipeConductor", beaconData)
    savePresetCheck()

    val recommend = recommendData ?: run {
      finish()
      return
    }
    // おすすめ物件カード表示用への変換
    val recommendProperties: List<RentInquiryCardProperty> = listOf(
      RentRecommendInquiryApi.ContentsType.RECOMMEND,
      RentRecommendInquiryApi.ContentsType.MYLIST
    ).map { type ->
      val data = recommend.response
      val bukkens = data?.contents?.find { it.contentsType == type }?.bukkens
      if (data == null || bukkens == null) {
        emptyList()
      } else {
        val source = if (type == RentRecommendInquiryApi.ContentsType.RECOMMEND) {
          RentInquiryCardProperty.RecommendSource.API
        } else {
          RentInquiryCardProperty.RecommendSource.MYLIST
        }
        bukkens.map {
          val id = data.meta.recommendId
          val name = data.meta.beaconName
          val value = data.meta.beaconValue
          RentInquiryCardProperty(
            bukkenCd = it.bukkenCd,
            bukkenNm = it.chintaiBukkenNm,
            photoCdn = it.kanigazoBCdn,
            rent = it.kakaku,
            administrationFee = it.kanrihi,
            cashDeposit = it.shikikin,
            deposit = it.reikin,
            busFee = it.kotsu,
            layOut = it.madori,
            area = it.menseki,
            floor = it.kaisoDisp,
            todofuken = it.todofuken,
            shikuchoson = it.shigunku,
            chosonAddr = it.choson,
            busName = it.kaishaNm,
            timeToStation = it.chikugonensuDisp,
            recommendSource = source,
            kissCd = it.kissCd,
            recommendId = id,
            recommendTitle = name,
            recommendValue = value
          )
        }
      }
    }.fold(mutableListOf<RentInquiryCardProperty>()) { acc, list -> acc.addAll(list); acc }
    // おすすめPickup物件カード表示用への変換
    val pickupProperties: MutableList<RentInquiryCardProperty> = listOf(
      recommend.pickupItems?.retentionResult?.let { it to RentInquiryCardProperty.RecommendSource.PICKUP_RETENTION },
      recommend.pickupItems?.threeVisitResult?.let { it to RentInquiryCardProperty.RecommendSource.PICKUP_THREEVISIT },
    ).filterNotNull().map {
      val pickup = it.first
      RentInquiryCardProperty(
        bukkenCd = pickup.bukkenCd,
        bukkenNm = pickup.bukkenNm,
        photoCdn = pickup.kanigazoWideCdnUrl,
        rent = pickup.chinryoDisp,
        administrationFee = pickup.kanrihiDisp,
        cashDeposit = pickup.shikikinDisp,
        deposit = pickup.reikinDisp,
        busFee = pickup.kotsuDisp1,
        layOut = pickup.madoriDisp,
        area = pickup.menseki,
        floor = pickup.kaidateDisp,
        todofuken = pickup.todofukenNm,
        shikuchoson = pickup.shikugunNm,
        chosonAddr = pickup.chosonNm,
        busName = pickup.kaishaMadoguchiNm,
        timeToStation = pickup.chikugonenDisp,
        recommendSource = it.second,
        kissCd = pickup.kissCd,
        recommendId = null,
        recommendTitle = null,
        recommendValue = null
      )
    }.toMutableList()

    // The cards screen starts even if both lists are empty. It receives the recommend cards
    // followed by the pickups, plus the contact details from the inquiry params. This screen is
    // then finished.
    startActivity(
      IntentUtil.createParcelableIntent(
        this,
        RentInquiryCardsActivity::class.java,
        RentInquiryCardsParamDto(
          recommendProperties + pickupProperties,
          paramDto.name,
          paramDto.kana,
          paramDto.email,
          paramDto.phone,
          paramDto.postalCode
        )
      )
    )
    finish()
  }

  /**
   * An unchecked box clears the stored inquiry preset. Either way, the checkbox state is persisted
   * for the next onCreate.
   */
  private fun savePresetCheck() {
    if (!binding.presetSaveCheckBox.isChecked) {
      InquiryPresetUtil.clear(applicationContext)
    }

    PreferenceUtil.putBoolean(
      this,
      "inquiry_preset_save_check",
      binding.presetSaveCheckBox.isChecked
    )
  }

  public override fun onPause() {
    super.onPause()
    // Cancels the message view's loading task, which `loadMessages` may have started in onCreate.
    TaskUtil.cancel(messageView.task)
  }

  // onClick
  override fun onClick(v: View) {
    // Only the mail-domain text view is registered with this listener.
    if (v.id == R.id.rent_detail_rentinquiryfinish_domain_textview) {
      savePresetCheck()
      binding.noticeLayout.visibility = View.GONE
      val url = getString(
        R.string.rent_about_mail_domain_url
      )
      val urlBuilder = UrlBuilderUtil.UrlBuilder(
        url
      )
      var uri: String? = null

      try {
        // Each property adds one "bc" query parameter. Properties named A and B give "01_A" and
        // "01_B".
        for (preset in paramDto.properties) {
          urlBuilder.appendQueryParameter("bc", "01_" + preset.name)
        }
        uri = urlBuilder.builder.toString()
      } catch (e: Exception) {
        // do nothing
      }

      // Any exception while building leaves `uri` null, and that null is still passed to
      // createWebIntent.
      startActivity(IntentUtil.createWebIntent(uri))
    }
  }

  // 確認ダイアログのイベントインターフェース
  override fun onDialogPositiveClick(dialogTag: String) {
  }

  /**
   * Dialog button clicks, positive or negative, take no action on this screen.
   */
  override fun onDialogNegativeClick(dialogTag: String) {
  }
}
