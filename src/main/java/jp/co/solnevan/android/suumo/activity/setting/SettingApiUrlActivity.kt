/*
 * Builds a settings screen that lists every entry of NetworkUtil.API_NAME_MAP with its full URL,
 * extracted domain and a product flag, and shows two identifiers the user can copy. onCreate does
 * all the work in one pass. It fills the two identifier layouts and their tags, gathers into
 * productAPIs the keys whose NetworkUtil.has* check returns true, then turns each map entry into a
 * SettingApiUrlItemDto for ApiUrlListAdapter. The layout tags are the shared state: onCreate
 * writes them and onClick and onLongClick read them back, so both handlers depend on onCreate
 * having run first. A tap copies one identifier, a long press copies both, and tapping a list row
 * toasts that row's full URL.
 */
package jp.co.solnevan.android.suumo.activity.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import e5.BeaconUserDataHelper

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.app.SettingApiUrlItemDto

import n9.NetworkUtil
import n9.ToastHelper
import n9.ToolbarHelper

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

import vb.StringUtils

import xb.DeviceIdProvider

import z5.ApiUrlListAdapter

/**
 * The activity is both the click and the long-click listener for the two identifier layouts, and
 * both handlers tell the sources apart by comparing the view with the two lateinit fields.
 */
open class SettingApiUrlActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    /** wk_aを表示するエリア  */
    lateinit var wkaLayout: ViewGroup
    /** PusnaデバイスIDを表示するエリア  */
    lateinit var pusnaDeviceIdLayout: ViewGroup

    // ****************************************************************************************************
    // Lifecycle
    // ****************************************************************************************************

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_setttingapiurl)

        // ActionBarの設定
        val toolbar = findViewById<Toolbar>(R.id.setting_setttingapiurl_toolbar)
        toolbar.setTitle(R.string.label_setting_setttingapiurl_title)
        ToolbarHelper.setUp(toolbar, this)

        // 識別子を画面に表示するエリア
        wkaLayout = findViewById(R.id.setting_settingapiurl_wka_layout)
        // The listeners go on the layout, not on its text view, so the handlers receive the layout
        // itself and can match it by identity.
        wkaLayout.setOnClickListener(this)
        wkaLayout.setOnLongClickListener(this)
        // 端末IDを取得
        wkaLayout.tag = if (BeaconUserDataHelper.getUserData(this) == null) "" else BeaconUserDataHelper.getUserData(this)!!.beaconUserUuid
        // 表示
        (findViewById<View>(R.id.setting_settingapiurl_wka_textview) as TextView).text = wkaLayout.tag as String?

        pusnaDeviceIdLayout = findViewById(R.id.setting_settingapiurl_pusna_device_id_layout)
        pusnaDeviceIdLayout.setOnClickListener(this)
        pusnaDeviceIdLayout.setOnLongClickListener(this)

        // 端末IDを取得
        val deviceIdProvider = DeviceIdProvider(applicationContext)
        // The device ID is shown only when the provider reports isAvailable and the ID begins with
        // the app_package_name string; in every other case the tag is an empty string. For
        // example, an available ID without that prefix leaves the text view blank, and the click
        // handlers then copy the label with nothing after it.
        pusnaDeviceIdLayout.tag =
            if (deviceIdProvider.isAvailable && deviceIdProvider.deviceId.startsWith(getString(R.string.app_package_name))) deviceIdProvider.deviceId else ""
        // 表示
        (findViewById<View>(R.id.setting_settingapiurl_pusna_device_id_textview) as TextView).text = pusnaDeviceIdLayout.tag as String

        // APIのドメイン一覧
        val baseDtos = ArrayList<SettingApiUrlItemDto>()
        // リリースするAPIを判定する用のリスト
        val productAPIs = ArrayList<String>()

        // 画面に表示する内容を作成
        val apis = NetworkUtil.API_NAME_MAP
        // 本番APIを判定
        val context = applicationContext
        // Each has* check below adds its key only when it returns true. The added string must
        // equal the key in NetworkUtil.API_NAME_MAP exactly, because the loop further down marks a
        // row as product by plain string equality, so a misspelled or missing entry leaves
        // isProduct unset for that API. The order of these checks does not change the output,
        // since only membership is used.
        if (NetworkUtil.hasBukkenAPI(context)) {
            productAPIs.add("BukkenAPI")
        }
        if (NetworkUtil.hasBukkenAPIv4(context)) {
            productAPIs.add("BukkenAPIv4")
        }
        if (NetworkUtil.hasBukkenDetailAPI(context)) {
            productAPIs.add("BukkenDetailAPI")
        }
        if (NetworkUtil.hasRentPropertyCassetteAPI(context)) {
            productAPIs.add("RentPropertyCassetteAPI")
        }
        if (NetworkUtil.hasMSShosaiAPI(context)) {
            productAPIs.add("MSShosaiAPI")
        }
        if (NetworkUtil.hasMSQuickVisitInfoAPI(context)) {
            productAPIs.add("MSQuickVisitInfoAPI")
        }
        if (NetworkUtil.hasRecommendRalvoVelInputApi(context)) {
            productAPIs.add("RecommendRalvoVelInputApi")
        }
        if (NetworkUtil.hasRecommendRalvoVelConfirmApi(context)) {
            productAPIs.add("RecommendRalvoVelConfirmApi")
        }
        if (NetworkUtil.hasRecommendRalvoVelFinishApi(context)) {
            productAPIs.add("RecommendRalvoVelFinishApi")
        }
        if (NetworkUtil.hasMsAppTopRecommendUrl(context)) {
            productAPIs.add("MsAppTopRecommendUrl")
        }
        if (NetworkUtil.hasMsAppTopSearchRecommendUrl(context)) {
            productAPIs.add("MsAppTopSearchRecommendUrl")
        }
        if (NetworkUtil.hasMsContentsOrderUrl(context)) {
            productAPIs.add("MsContentsOrderUrl")
        }
        if (NetworkUtil.hasMsDetailNearbyRecommendUrl(context)) {
            productAPIs.add("MsDetailNearbyRecommendUrl")
        }
        if (NetworkUtil.hasKrBukkenShosaiAPI(context)) {
            productAPIs.add("KrBukkenShosaiAPI")
        }
        if (NetworkUtil.hasAddressAPI(context)) {
            productAPIs.add("AddressAPI")
        }
        if (NetworkUtil.hasEnsenAPI(context)) {
            productAPIs.add("EnsenAPI")
        }
        if (NetworkUtil.hasBukkenCountAPI(context)) {
            productAPIs.add("BukkenCountAPI")
        }
        if (NetworkUtil.hasBukkenCountAPIv4(context)) {
            productAPIs.add("BukkenCountAPIv4")
        }
        if (NetworkUtil.hasKaishaChinBaiAPI(context)) {
            productAPIs.add("KaishaChinBaiAPI")
        }
        if (NetworkUtil.hasInquiry(context)) {
            productAPIs.add("Inquiry")
        }
        if (NetworkUtil.hasCommutingAPI(context)) {
            productAPIs.add("CommutingAPI")
        }
        if (NetworkUtil.hasRailwayMapImageAPI(context)) {
            productAPIs.add("RailwayMapImageAPI")
        }
        if (NetworkUtil.hasRailwayMapInfoAPI(context)) {
            productAPIs.add("RailwayMapInfoAPI")
        }
        if (NetworkUtil.hasNoticeUserAPI(context)) {
            productAPIs.add("NoticeUserAPI")
        }
        if (NetworkUtil.hasNoticeAddAPI(context)) {
            productAPIs.add("NoticeAddAPI")
        }
        if (NetworkUtil.hasNoticeListAPI(context)) {
            productAPIs.add("NoticeListAPI")
        }
        if (NetworkUtil.hasNoticeDeleteAPI(context)) {
            productAPIs.add("NoticeDeleteAPI")
        }
        if (NetworkUtil.hasNoticeReadAPI(context)) {
            productAPIs.add("NoticeReadAPI")
        }
        if (NetworkUtil.hasNoticeControlAPI(context)) {
            productAPIs.add("NoticeControlAPI")
        }
        if (NetworkUtil.hasKengakuYoyaku(context)) {
            productAPIs.add("KengakuYoyaku")
        }
        if (NetworkUtil.hasMsKengakuYoyaku(context)) {
            productAPIs.add("MsKengakuYoyaku")
        }
        if (NetworkUtil.hasKrKengakuYoyaku(context)) {
            productAPIs.add("KrKengakuYoyaku")
        }
        if (NetworkUtil.hasResizeImage(context)) {
            productAPIs.add("ResizeImage")
        }
        if (NetworkUtil.hasRule(context)) {
            productAPIs.add("Rule")
        }
        if (NetworkUtil.hasPrivacyPolicy(context)) {
            productAPIs.add("PrivacyPolicy")
        }
        if (NetworkUtil.hasKrinfoPolicy(context)) {
            productAPIs.add("KrinfoPolicy")
        }
        if (NetworkUtil.hasTermsInfoRent(context)) {
            productAPIs.add("TermsInfoRent")
        }
        if (NetworkUtil.hasTermsInfoMs(context)) {
            productAPIs.add("TermsInfoMs")
        }
        if (NetworkUtil.hasTermsInfoKr(context)) {
            productAPIs.add("TermsInfoKr")
        }
        if (NetworkUtil.hasFeedbackContracted(context)) {
            productAPIs.add("FeedbackContracted")
        }
        if (NetworkUtil.hasFeedbackMistake(context)) {
            productAPIs.add("FeedbackMistake")
        }
        if (NetworkUtil.hasFeedbackOther(context)) {
            productAPIs.add("FeedbackOther")
        }
        if (NetworkUtil.hasKrMovieThumbnailUrl(context)) {
            productAPIs.add("KrMovieThumbnailUrl")
        }
        if (NetworkUtil.hasKrMovieUrl(context)) {
            productAPIs.add("KrMovieUrl")
        }
        if (NetworkUtil.hasMsJukatsuCampaign(context)) {
            productAPIs.add("MsJukatsuCampaign")
        }
        if (NetworkUtil.hasBeaconUrl(context)) {
            productAPIs.add("BeaconUrl")
        }
        if (NetworkUtil.hasPaymentSimulationUrl(context)) {
            productAPIs.add("PaymentSimulationUrl")
        }
        if (NetworkUtil.hasBusArroundSearchAPI(context)) {
            productAPIs.add("BusArroundSearchAPI")
        }
        if (NetworkUtil.hasBusRosenSearchAPI(context)) {
            productAPIs.add("BusRosenSearchAPI")
        }
        if (NetworkUtil.hasBusStopSearchAPI(context)) {
            productAPIs.add("BusStopSearchAPI")
        }
        if (NetworkUtil.hasGoogleGeocodeAPI(context)) {
            productAPIs.add("GoogleGeocodeAPI")
        }
        if (NetworkUtil.hasReviewPopupUrl(context)) {
            productAPIs.add("ReviewPopupUrl")
        }
        if (NetworkUtil.hasGooglePlayUrl(context)) {
            productAPIs.add("GooglePlayUrl")
        }
        if (NetworkUtil.hasHikkoshiCampaignUrl(context)) {
            productAPIs.add("HikkoshiCampaignUrl")
        }
        if (NetworkUtil.hasGoogleStaticMapsKey(context)) {
            productAPIs.add("GoogleStaticMapsKey")
        }
        if (NetworkUtil.hasGoogleMapsClientId(context)) {
            productAPIs.add("GoogleMapsClientId")
        }
        if (NetworkUtil.hasBuildTopUrl(context)) {
            productAPIs.add("BuildTopUrl")
        }
        if (NetworkUtil.hasReformTopSmpUrl(context)) {
            productAPIs.add("ReformTopSmpUrl")
        }
        if (NetworkUtil.hasReformAdvisorSmpUrl(context)) {
            productAPIs.add("ReformAdvisorSmpUrl")
        }
        if (NetworkUtil.hasReformPrefectureTopSmpUrl(context)) {
            productAPIs.add("ReformPrefectureTopSmpUrl")
        }
        if (NetworkUtil.hasCounterMansionSmpUrl(context)) {
            productAPIs.add("CounterMansionSmpUrl")
        }
        if (NetworkUtil.hasCounterBuildSmpUrl(context)) {
            productAPIs.add("CounterBuildSmpUrl")
        }
        if (NetworkUtil.hasMovingSmpUrl(context)) {
            productAPIs.add("MovingSmpUrl")
        }
        if (NetworkUtil.hasCustomerMistakeUrl(context)) {
            productAPIs.add("CustomerMistakeUrl")
        }
        if (NetworkUtil.hasCustomerContractedUrl(context)) {
            productAPIs.add("CustomerContractedUrl")
        }
        if (NetworkUtil.hasShopMistakeUrl(context)) {
            productAPIs.add("ShopMistakeUrl")
        }
        if (NetworkUtil.hasRentAboutMailDomainUrl(context)) {
            productAPIs.add("RentAboutMailDomainUrl")
        }
        if (NetworkUtil.hasRidLoginUrl(context)) {
            productAPIs.add("RidLoginUrl")
        }
        if (NetworkUtil.hasRidProfile(context)) {
            productAPIs.add("RidProfile")
        }
        if (NetworkUtil.hasMemberProfileUrl(context)) {
            productAPIs.add("MemberProfileUrl")
        }
        if (NetworkUtil.hasContactUsUrl(context)) {
            productAPIs.add("ContactUsUrl")
        }
        if (NetworkUtil.hasMylistListUrl(context)) {
            productAPIs.add("MylistListUrl")
        }
        if (NetworkUtil.hasMylistAddUrl(context)) {
            productAPIs.add("MylistAddUrl")
        }
        if (NetworkUtil.hasMylistDeleteUrl(context)) {
            productAPIs.add("MylistDeleteUrl")
        }
        if (NetworkUtil.hasRentRecommendOdanPersonalizeUrl(context)) {
            productAPIs.add("RentRecommendOdanPersonalizeUrl")
        }
        if (NetworkUtil.hasKrPropertyDetailRecommendUrl(context)) {
            productAPIs.add("KrPropertyDetailRecommendUrl")
        }
        if (NetworkUtil.hasRentRecommendInquiryConfirmUrl(context)) {
            productAPIs.add("RentRecommendInquiryConfirmUrl")
        }
        if (NetworkUtil.hasRentRecommendInquiryFinishUrl(context)) {
            productAPIs.add("RentRecommendInquiryFinishUrl")
        }
        if (NetworkUtil.hasRentPvCountUrl(context)) {
            productAPIs.add("RentPvCountUrl")
        }
        if (NetworkUtil.hasRentRecommendPersonalizeUrl(context)) {
            productAPIs.add("RentRecommendPersonalizeUrl")
        }
        if (NetworkUtil.hasRentRecommendListUrl(context)) {
            productAPIs.add("RentRecommendListUrl")
        }
        if (NetworkUtil.hasRentRecommendDetailUrl(context)) {
            productAPIs.add("RentRecommendDetailUrl")
        }
        if (NetworkUtil.hasRecommendKrInquiryInputUrl(context)) {
            productAPIs.add("RecommendKrInquiryInputUrl")
        }
        if (NetworkUtil.hasRecommendKrInquiryConfirmUrl(context)) {
            productAPIs.add("RecommendKrInquiryConfirmUrl")
        }
        if (NetworkUtil.hasRecommendKrInquiryFinishUrl(context)) {
            productAPIs.add("RecommendKrInquiryFinishUrl")
        }
        if (NetworkUtil.hasContentsOrderUrl(context)) {
            productAPIs.add("ContentsOrderUrl")
        }
        if (NetworkUtil.hasRentContentsOrderUrl(context)) {
            productAPIs.add("RentContentsOrderUrl")
        }
        if (NetworkUtil.hasSurveyAPI(context)) {
            productAPIs.add("SurveyAPI")
        }
        if (NetworkUtil.hasAboutServiceReviewUrl(context)) {
            productAPIs.add("AboutServiceReviewUrl")
        }
        if (NetworkUtil.hasKarteUrl(context)) {
            productAPIs.add("KarteUrl")
        }
        if (NetworkUtil.hasMarkerIconUrlDomain(context)) {
            productAPIs.add("MarkerIconUrlDomain")
        }
        if (NetworkUtil.hasMsPriceMailPermissionUrl(context)) {
            productAPIs.add("MsPriceMailPermissionUrl")
        }
        if (NetworkUtil.hasMsMailMagazineUrl(context)) {
            productAPIs.add("MsMailMagazineUrl")
        }
        if (NetworkUtil.hasMsPriceMailPermissionApiUrl(context)) {
            productAPIs.add("MsPriceMailPermissionApiUrl")
        }
        if (NetworkUtil.hasMailMagazineRegistration(context)) {
            productAPIs.add("MailMagazineRegistration")
        }
        if (NetworkUtil.hasKrMoveUrl(context)) {
            productAPIs.add("KrMoveUrl")
        }
        if (NetworkUtil.hasBaikyakuUrl(context)) {
            productAPIs.add("BaikyakuUrl")
        }
        if (NetworkUtil.hasHikkoshiUrl(context)) {
            productAPIs.add("HikkoshiUrl")
        }
        if (NetworkUtil.hasKrPremiumArticleConceptUrl(context)) {
            productAPIs.add("KrPremiumArticleConceptUrl")
        }
        if (NetworkUtil.hasSuumoUrl(context)) {
            productAPIs.add("SuumoUrl")
        }
        if (NetworkUtil.hasKnowHowSearchHouseIntroductionUrl(context)) {
            productAPIs.add("KnowHowSearchHouseIntroductionUrl")
        }
        if (NetworkUtil.hasKnowHowRentUrl(context)) {
            productAPIs.add("KnowHowRentUrl")
        }
        if (NetworkUtil.hasKnowHowMyHomeUrl(context)) {
            productAPIs.add("KnowHowMyHomeUrl")
        }
        if (NetworkUtil.hasKnowHowSearchBuildLandUrl(context)) {
            productAPIs.add("KnowHowSearchBuildLandUrl")
        }
        if (NetworkUtil.hasKnowHowReformUrl(context)) {
            productAPIs.add("KnowHowReformUrl")
        }
        if (NetworkUtil.hasKnowHowMoneySystemUrl(context)) {
            productAPIs.add("KnowHowMoneySystemUrl")
        }
        if (NetworkUtil.hasPointsAPI(context)) {
            productAPIs.add("PointsAPI")
        }
        if (NetworkUtil.hasOAuthAPI(context)) {
            productAPIs.add("OAuthAPI")
        }
        if (NetworkUtil.hasPremiumFreeUrl(context)) {
            productAPIs.add("PremiumFreeUrl")
        }
        if (NetworkUtil.hasCallCrayonPublishUrl(context)) {
            productAPIs.add("CallCrayonPublishUrl")
        }
        if (NetworkUtil.hasBuyTopBannerUsedMansionUrl(context)) {
            productAPIs.add("BuyTopBannerUsedMansionUrl")
        }
        if (NetworkUtil.hasBuyTopBannerNewHouseUrl(context)) {
            productAPIs.add("BuyTopBannerNewHouseUrl")
        }
        if (NetworkUtil.hasBuyTopBannerUsedHouseUrl(context)) {
            productAPIs.add("BuyTopBannerUsedHouseUrl")
        }
        if (NetworkUtil.hasBuyTopBannerLandUrl(context)) {
            productAPIs.add("BuyTopBannerLandUrl")
        }
        if (NetworkUtil.hasRentMessageUrl(context)) {
            productAPIs.add("RentMessageUrl")
        }
        if (NetworkUtil.hasRentInitialCostVisibleUrl(context)) {
            // This is the last check. A key added to API_NAME_MAP with no matching check here is
            // still listed but never flagged, and a check here whose key is absent from that map
            // has no visible effect.
            productAPIs.add("RentInitialCostVisibleUrl")
        }

        // Rows follow the iteration order of the map's entries. Each key becomes apiCd and is also
        // used to look up API_URL_RES_ID_MAP, and each value becomes apiName.
        val apiList = apis.entries
        val apiMap = NetworkUtil.API_URL_RES_ID_MAP
        for (api in apiList) {
            // A fresh DTO is made for each entry, and any field not assigned below keeps the
            // default that SettingApiUrlItemDto gives it.
            val list = SettingApiUrlItemDto()
            list.apiName = api.value
            list.apiCd = api.key
            // An entry with no string resource gets an empty domain and no apiFullUrl assignment,
            // but it still appears in the list.
            if (!apiMap.containsKey(list.apiCd)) {
                list.apiDomain = ""
            } else {
                // The !! depends on the containsKey check just above, and the resource ID resolves
                // to whatever URL string the app's resources hold for it.
                val apiUrl = resources.getString(apiMap[list.apiCd]!!)
                // When StringUtils.c returns true for the URL, the else branch sets both fields to
                // the literal "(Empty)" instead.
                if (!StringUtils.c(apiUrl)) {
                    // URLより余計な文字列を削除する
                    list.apiFullUrl = apiUrl
                    for (url in apiUrl.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                        if (url != "https:" && url != "http:"
                            && url != "market:" && url != "wss:" && !StringUtils.d(url)) {
                            list.apiDomain = url
                            break
                        }
                    }
                } else {
                    list.apiFullUrl = "(Empty)"
                    list.apiDomain = "(Empty)"
                }
            }
            // isProduct is only ever set to true here, so a row whose apiCd is not in productAPIs
            // keeps the DTO's default.
            if (productAPIs.contains(list.apiCd)) {
                list.isProduct = true
            }
            baseDtos.add(list)
        }

        val listView = findViewById<ListView>(R.id.setting_setttingapiurl_listview)
        // The adapter receives the finished list, and nothing later in this class adds to
        // baseDtos.
        val adapter = ApiUrlListAdapter(this, baseDtos)
        listView.adapter = adapter

        // Tapping a row shows its apiFullUrl, which is the full URL, the literal "(Empty)", or the
        // DTO default for entries without a resource ID. Inside the lambda, the local named
        // listView shadows the outer ListView and holds the tapped DTO.
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                val listView = parent.getItemAtPosition(
                    position) as SettingApiUrlItemDto
                Toast.makeText(applicationContext,
                    listView.apiFullUrl, Toast.LENGTH_SHORT).show()
            }

        // Records the screen view with BeaconTracker once the whole screen has been built.
        BeaconTracker.trackView(this@SettingApiUrlActivity, BeaconData(javaClass), 0)
    }

    // ****************************************************************************************************
    // OnClickListener
    // ****************************************************************************************************

    override fun onClick(v: View) {
        // Only the two identifier layouts react, and a click from any other view routed here does
        // nothing.
        if (v == wkaLayout || v == pusnaDeviceIdLayout) {

            // The prefix shows which identifier was copied; for example, a wkaLayout tag of "abc"
            // copies "wk_a = abc". The else branch cannot be reached once the guard above has
            // passed.
            val clipboardText = when (v) {
                this.wkaLayout -> {
                    "wk_a = " + this.wkaLayout.tag as String?
                }
                this.pusnaDeviceIdLayout -> {
                    "PusnaデバイスId = " + this.pusnaDeviceIdLayout.tag as String
                }
                else -> {
                    ""
                }
            }
            // クリップボードにコピー
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The same string serves as both the clip label and the clip text.
            val data = ClipData.newPlainText(clipboardText, clipboardText)
            clipboardManager.setPrimaryClip(data)

            // The confirmation toast is shown after setPrimaryClip has been called.
            ToastHelper.show(this, "コピーしました！", Toast.LENGTH_SHORT)
        }
    }

    // ****************************************************************************************************
    // OnLongClickListener
    // ****************************************************************************************************

    final override fun onLongClick(v: View): Boolean {
        // This uses the same guard as onClick, but a long press on either layout copies both
        // identifiers together.
        if (v == wkaLayout || v == pusnaDeviceIdLayout) {
            val buff = StringBuilder()
            // The result is two lines, "wka = " plus the first tag and then "pusnaID = " plus the
            // second. These labels differ from the ones onClick uses for single copies.
            buff.append("wka = ").append(wkaLayout.tag as String?).append("\n")
            buff.append("pusnaID = ").append(pusnaDeviceIdLayout.tag as String)
            // クリップボードにコピー
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val data = ClipData.newPlainText(buff.toString(), buff.toString())
            clipboardManager.setPrimaryClip(data)

            ToastHelper.show(this, "すべてコピーしました！", Toast.LENGTH_SHORT)
            // Returning true consumes the long press, so Android does not also deliver onClick for
            // it, and the two-value clip is not replaced by a single-value one.
            return true
        }
        // Other views get false, which leaves their long press unhandled.
        return false
    }

}
