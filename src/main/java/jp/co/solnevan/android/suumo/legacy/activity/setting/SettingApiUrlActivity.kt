/*
 * Shows a settings screen that lists each API code from UrlCheckUtil.urlTitles with its configured
 * URL, the host part of that URL and a flag telling whether the value equals its production
 * counterpart, and lets the user copy two ids to the clipboard. onCreate sets up the toolbar and
 * two buttons that open EditRemoteConfigActivity and EditApiActivity. It also sets up two layouts
 * whose view tags hold the wka and Pusna device id strings; the text views and both copy handlers
 * read those tags. onResume rebuilds the list each time: it collects the production-matching codes
 * into productionList, builds one SettingApiUrlItemDto per title entry and hands the rows to
 * SettingApiUrlAdapter. The two layout fields are lateinit and assigned in onCreate, so the click
 * handlers depend on onCreate having run first.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.salesforce.marketingcloud.SharedHelpers

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiActivity
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigActivity
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.setting.adapter.SettingApiUrlAdapter
import jp.co.solnevan.android.suumo.legacy.dto.app.SettingApiUrlItemDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil

import calvizo.core.util.StringUtil
import calvizo.pusna.rs.PusnaRsManager
import calvizo.pusna.rs.PusnaRsState
import calvizo.pusna.rs.PusnaRsStateController
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference

/**
 * 設定画面（Api接続先切り替え）
 *
 */
class SettingApiUrlActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Handles the two id layouts and the two edit buttons; the layouts are matched by object
     * reference and the buttons by resource id, and all three checks below are tested on every
     * click.
     */
    override fun onClick(v: View) {
        // Only the two id layouts copy to the clipboard here; a short click copies just the tapped
        // layout's value, while onLongClick copies both values together.
        if (v == wkaLayout || v == pusnaDeviceIdLayout) {
            // The copied text is a fixed label followed by the layout's tag, which onCreate set to
            // the id or to an empty string; if the tag were ever null, string concatenation would
            // put the text null after the label.
            val id: String = when (v) {
                wkaLayout -> {
                    "wk_a = " + (wkaLayout.tag as String?)
                }
                // This tag is empty unless the device was in the REGISTERED state and its id
                // passed the prefix check in onCreate, so a copy can hold only the label.
                pusnaDeviceIdLayout -> {
                    "Pusnaデバイス" + "Id = " + (pusnaDeviceIdLayout.tag as String?)
                }
                else -> {
                    ""
                }
            }
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(id, id))
            // The same string was used above as both clip label and clip text; this toast differs
            // from the long-press toast, so the user can tell which kind of copy happened.
            SuumoViewUtil.showToast(this, Toast.LENGTH_SHORT, "コピーしました！")
        }

        // Opens the remote config editor; the next check opens the API editor, and because the two
        // resource ids differ, at most one of them fires for a single click.
        if (v.id == R.id.setting_settingapiurl_edit_textview) {
            // 設定画面へ遷移
            val intent = Intent(this, EditRemoteConfigActivity::class.java)
            // A newly constructed BeaconFlowData is passed to BeaconFlowManager.putClearData
            // together with the intent before the launch, the same sequence the API editor branch
            // uses below.
            val flowData = BeaconFlowData()
            BeaconFlowManager.putClearData(intent, flowData)
            // When the launched screen is closed this activity resumes, and onResume rebuilds the
            // list, so values changed meanwhile show up on return.
            startActivity(intent)
        }
        // Opens the API connection editor, following the same intent and flow-data steps as the
        // branch above.
        if (v.id == R.id.setting_settingapiurl_edit_api_textview) {
            // API接続先の設定画面へ遷移
            val intent = Intent(this, EditApiActivity::class.java)
            val flowData = BeaconFlowData()
            BeaconFlowManager.putClearData(intent, flowData)
            startActivity(intent)
        }
    }

    /**
     * Runs once per activity instance and has to assign wkaLayout and pusnaDeviceIdLayout before
     * any click reaches onClick or onLongClick, because both handlers read those lateinit fields.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_setttingapiurl)

        findViewById<Toolbar>(R.id.setting_setttingapiurl_toolbar).let { toolbar ->
            toolbar.setTitle(R.string.label_setting_setttingapiurl_title)
            ToolbarHelper.setUpNavigation(toolbar, this)
        }

        // Both edit buttons share this activity as their listener; onClick tells them apart by
        // resource id.
        findViewById<View>(R.id.setting_settingapiurl_edit_textview).apply {
            setOnClickListener(this@SettingApiUrlActivity)
        }
        findViewById<View>(R.id.setting_settingapiurl_edit_api_textview).apply {
            setOnClickListener(this@SettingApiUrlActivity)
        }

        // The tag stored on this layout is the single source of the wka value: the text view below
        // shows it and both click handlers copy it, so the value is computed only here.
        wkaLayout = findViewById<ViewGroup>(R.id.setting_settingapiurl_wka_layout).apply {
            setOnClickListener(this@SettingApiUrlActivity)
            // A long press on either layout copies both ids at once, through onLongClick.
            setOnLongClickListener(this@SettingApiUrlActivity)
            // When BeaconManagerX returns no user data the tag becomes an empty string, so the
            // text view is blank and copies carry only their labels; otherwise beaconUserUuid is
            // read from a second getUserData call.
            val id = if (BeaconManagerX.getUserData(this@SettingApiUrlActivity) == null) {
                ""
            } else {
                BeaconManagerX.getUserData(this@SettingApiUrlActivity).beaconUserUuid
            }
            tag = id
        }
        // Reads the tag assigned just above, so this lookup has to stay after the wkaLayout
        // assignment.
        findViewById<TextView>(R.id.setting_settingapiurl_wka_textview).apply {
            text = wkaLayout.tag as String?
        }

        // Follows the same pattern as wkaLayout: the tag carries the Pusna device id or an empty
        // string, and the text view and both copy handlers read it from there.
        pusnaDeviceIdLayout =
            findViewById<ViewGroup>(R.id.setting_settingapiurl_pusna_device_id_layout).apply {
                setOnClickListener(this@SettingApiUrlActivity)
                setOnLongClickListener(this@SettingApiUrlActivity)

                // 登録状態でなければ表示しない
                val manager = PusnaRsManager.create(this@SettingApiUrlActivity)
                // The id is kept only when PusnaRsStateController reports REGISTERED and the
                // stored id starts with the app_package_name string; takeIf yields null when the
                // prefix does not match, and the elvis operator turns that null into an empty
                // string. For example, a stored id with a different prefix shows as blank.
                val pusnaDeviceId = if (PusnaRsState.REGISTERED == PusnaRsStateController.currentState) {
                    // Within this method, the PusnaRsManager instance is used only to supply the
                    // context for PusnaRsPreference.getDeviceId.
                    PusnaRsPreference.getDeviceId(manager.context)
                        .takeIf { it.startsWith(getString(R.string.app_package_name)) } ?: ""
                } else {
                    ""
                }
                // The tag ends up empty both when the device is not registered and when the prefix
                // check fails, so the screen cannot tell these two cases apart.
                tag = pusnaDeviceId
            }
        // Has to come after the pusnaDeviceIdLayout assignment, for the same reason as the wka
        // text view.
        findViewById<TextView>(R.id.setting_settingapiurl_pusna_device_id_textview).apply {
            text = pusnaDeviceIdLayout.tag as String?
        }

        // 計測用 ---
        val event = BeaconData(javaClass)
        // The screen view is tracked here, so it is recorded once per creation and not again on
        // each resume when the list is rebuilt.
        BeaconTracker.trackView(this, event, 0)
    }

    /**
     * Assigned in onCreate and read by onClick and onLongClick; reading either field before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var wkaLayout: ViewGroup
    /**
     * Its tag holds the Pusna device id string, or an empty string, as decided in onCreate.
     */
    lateinit var pusnaDeviceIdLayout: ViewGroup

    /**
     * A long press on either id layout copies both values, whichever layout was pressed.
     */
    override fun onLongClick(v: View): Boolean {
        if (v == wkaLayout || v == pusnaDeviceIdLayout) {

            // Produces two lines. For example, with no Pusna registration the clip reads wka =
            // followed by the uuid on the first line and pusnaID = with nothing after it on the
            // second.
            val id = "wka = ${wkaLayout.tag as String?}\npusnaID = ${pusnaDeviceIdLayout.tag as String?}"
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(id, id))
            SuumoViewUtil.showToast(this, Toast.LENGTH_SHORT, "すべてコピーしました！")

            // Returning true consumes the long press, so Android does not also deliver a click on
            // release, and onClick's single-value copy does not overwrite the combined one.
            return true
        }

        // Any other view leaves the long press unhandled.
        return false
    }

    /**
     * Rebuilds the list from scratch on every resume, including the first one after onCreate and
     * each return from the editors started in onClick, and installs a new adapter and item
     * listener each time.
     */
    override fun onResume() {
        super.onResume()

        // リストを作成
        val itemList = ArrayList<SettingApiUrlItemDto>()
        // The application context is used for all the production comparisons; the URL read later
        // in the loop goes through the activity's resources or through applicationContext.
        val context = applicationContext
        // Its entries decide which rows appear and in what order: each key becomes apiCd and each
        // value becomes apiName.
        val apiUrlTitles = UrlCheckUtil.urlTitles

        // urlが本番のものと同じであればProduction扱いとする環境との比較
        val productionList = ArrayList<String>()
        // Each if in this block guards only the single add that follows it; the deeper indentation
        // from here on does not nest the later checks under this one, so every comparison runs
        // regardless of earlier results. Codes backed by a DefaultDomainService entry are compared
        // through SharedHelpers.equalsDomainString, which takes the service, the context, the
        // resource id of the current value and the production string; most other codes compare two
        // string resources directly.
        if (SharedHelpers.equalsDomainString(DefaultDomainService.BUKKEN_INFO_V3_API, context, R.string.property_list_url,
                        context.resources.getString(R.string.product_property_list_url)))
            productionList.add("BukkenAPI")
            // This is the same domain-service comparison as above, using the v4 service and its
            // own pair of resources; the detail check below follows the same pattern.
            if (SharedHelpers.equalsDomainString(DefaultDomainService.BUKKEN_INFO_V4_API, context, R.string.property_list_v4_url,
                            context.resources.getString(R.string.product_property_list_v4_url)))
                productionList.add("BukkenAPIv4")
            if (SharedHelpers.equalsDomainString(DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_URL, context, R.string.property_detail_url,
                            context.resources.getString(R.string.product_property_detail_url)))
                productionList.add("BukkenDetailAPI")
        // RentPropertyCassetteAPI is compared as two plain resource strings, with no domain
        // service involved, even though it sits between domain-service checks.
        if (context.resources.getString(R.string.product_rent_property_cassette_url)
                        .equals(context.resources.getString(R.string.rent_property_cassette_url)))
            productionList.add("RentPropertyCassetteAPI")
            // The MS detail code goes back to a domain-service comparison with MS_SHOSAI_URL,
            // while the MS codes after it use plain resource equality.
            if (SharedHelpers.equalsDomainString(DefaultDomainService.MS_SHOSAI_URL, context, R.string.ms_detail_url,
                            context.resources.getString(R.string.product_ms_detail_url)))
                productionList.add("MSShosaiAPI")
            if (context.resources.getString(R.string.product_ms_quickvisitinfo_url)
                            .equals(context.resources.getString(R.string.ms_quickvisitinfo_url)))
                productionList.add("MSQuickVisitInfoAPI")
            if (context.resources.getString(R.string.product_recommend_ms_inquiry_input_url)
                            .equals(context.resources.getString(R.string.recommend_ms_inquiry_input_url)))
                productionList.add("RecommendRalvoVelInputApi")
            if (context.resources.getString(R.string.product_recommend_ms_inquiry_confirm_url)
                            .equals(context.resources.getString(R.string.recommend_ms_inquiry_confirm_url)))
                productionList.add("RecommendRalvoVelConfirmApi")
            if (context.resources.getString(R.string.product_recommend_ms_inquiry_finish_url)
                            .equals(context.resources.getString(R.string.recommend_ms_inquiry_finish_url)))
                productionList.add("RecommendRalvoVelFinishApi")
            if (context.resources.getString(R.string.product_ms_app_top_recommend_url)
                            .equals(context.resources.getString(R.string.ms_app_top_recommend_url)))
                productionList.add("MsAppTopRecommendUrl")
            if (context.resources.getString(R.string.product_ms_app_top_search_recommend_url)
                            .equals(context.resources.getString(R.string.ms_app_top_search_recommend_url)))
                productionList.add("MsAppTopSearchRecommendUrl")
            if (context.resources.getString(R.string.product_ms_contents_order_url)
                            .equals(context.resources.getString(R.string.ms_contents_order_url)))
                productionList.add("MsContentsOrderUrl")
            if (context.resources.getString(R.string.product_ms_detail_nearby_recommend_url)
                            .equals(context.resources.getString(R.string.ms_detail_nearby_recommend_url)))
                productionList.add("MsDetailNearbyRecommendUrl")
            if (context.resources.getString(R.string.product_ms_detail_recommend_url)
                            .equals(context.resources.getString(R.string.ms_detail_recommend_url)))
                productionList.add("MsDetailRecommendUrl")
            if (context.resources.getString(R.string.product_ms_list_recommend_url)
                            .equals(context.resources.getString(R.string.ms_list_recommend_url)))
                productionList.add("MsListRecommendUrl")
            // Some codes hand the whole decision to a UrlCheckUtil predicate rather than a
            // resource pair, and its Boolean result is used as it is; Inquiry further down follows
            // the same pattern.
            if (UrlCheckUtil.isKrDetailUrlValid(context))
                productionList.add("KrBukkenShosaiAPI")
            if (context.resources.getString(R.string.product_kr_reservation_url)
                            .equals(context.resources.getString(R.string.kr_reservation_url)))
                productionList.add("KrReservationAPI")
            if (context.resources.getString(R.string.product_address_url)
                            .equals(context.resources.getString(R.string.address_url)))
                productionList.add("AddressAPI")
            if (context.resources.getString(R.string.product_railway_line_url)
                            .equals(context.resources.getString(R.string.railway_line_url)))
                productionList.add("EnsenAPI")
            if (context.resources.getString(R.string.product_property_count_url)
                            .equals(context.resources.getString(R.string.property_count_url)))
                productionList.add("BukkenCountAPI")
            if (context.resources.getString(R.string.product_property_count_v4_url)
                            .equals(context.resources.getString(R.string.property_count_v4_url)))
                productionList.add("BukkenCountAPIv4")
            if (context.resources.getString(R.string.product_company_url)
                            .equals(context.resources.getString(R.string.company_url)))
                productionList.add("KaishaChinBaiAPI")
            if (UrlCheckUtil.isInquiryUrlSame(context))
                productionList.add("Inquiry")
            if (context.resources.getString(R.string.product_commuting_time_url)
                            .equals(context.resources.getString(R.string.commuting_time_url)))
                productionList.add("CommutingAPI")
            if (context.resources.getString(R.string.product_railway_map_image_url)
                            .equals(context.resources.getString(R.string.railway_map_image_url)))
                productionList.add("RailwayMapImageAPI")
            if (context.resources.getString(R.string.product_railway_map_info_url)
                            .equals(context.resources.getString(R.string.railway_map_info_url)))
                productionList.add("RailwayMapInfoAPI")
            if (context.resources.getString(R.string.product_notice_user_url)
                            .equals(context.resources.getString(R.string.notice_user_url)))
                productionList.add("NoticeUserAPI")
            if (context.resources.getString(R.string.product_notice_add_url)
                            .equals(context.resources.getString(R.string.notice_add_url)))
                productionList.add("NoticeAddAPI")
            if (context.resources.getString(R.string.product_notice_list_url)
                            .equals(context.resources.getString(R.string.notice_list_url)))
                productionList.add("NoticeListAPI")
            if (context.resources.getString(R.string.product_notice_delete_url)
                            .equals(context.resources.getString(R.string.notice_delete_url)))
                productionList.add("NoticeDeleteAPI")
            if (context.resources.getString(R.string.product_notice_read_url)
                            .equals(context.resources.getString(R.string.notice_read_url)))
                productionList.add("NoticeReadAPI")
            if (context.resources.getString(R.string.product_notice_control_url)
                            .equals(context.resources.getString(R.string.notice_control_url)))
                productionList.add("NoticeControlAPI")
            if (UrlCheckUtil.isRentVisitUrlSame(context))
                productionList.add("KengakuYoyaku")
            if (UrlCheckUtil.isBuyMsVisitUrlSame(context))
                productionList.add("MsKengakuYoyaku")
            if (UrlCheckUtil.isBuyKrVisitUrlSame(context))
                productionList.add("KrKengakuYoyaku")
            // KrKengakuYoyaku can be added twice, once by the isBuyKrVisitUrlSame predicate above
            // and once by this resource pair. The second add has no extra effect because the list
            // is only tested for membership.
            if (context.resources.getString(R.string.product_buy_kr_reservation_url)
                            .equals(context.resources.getString(R.string.buy_kr_reservation_url)))
                productionList.add("KrKengakuYoyaku")
            if (context.resources.getString(R.string.product_resize_image_url)
                            .equals(context.resources.getString(R.string.resize_image_url)))
                productionList.add("ResizeImage")
            if (context.resources.getString(R.string.product_rule_url)
                            .equals(context.resources.getString(R.string.rule_url)))
                productionList.add("Rule")
            if (context.resources.getString(R.string.product_privacy_policy_url)
                            .equals(context.resources.getString(R.string.privacy_policy_url)))
                productionList.add("PrivacyPolicy")
            if (context.resources.getString(R.string.product_krinfo_policy_url)
                            .equals(context.resources.getString(R.string.krinfo_policy_url)))
                productionList.add("KrinfoPolicy")
            if (context.resources.getString(R.string.product_terms_info_rent_url)
                            .equals(context.resources.getString(R.string.terms_info_rent_url)))
                productionList.add("TermsInfoRent")
            if (context.resources.getString(R.string.product_terms_info_ms_url)
                            .equals(context.resources.getString(R.string.terms_info_ms_url)))
                productionList.add("TermsInfoMs")
            if (context.resources.getString(R.string.product_terms_info_kr_url)
                            .equals(context.resources.getString(R.string.terms_info_kr_url)))
                productionList.add("TermsInfoKr")
            if (context.resources.getString(R.string.product_feedback_contracted_url)
                            .equals(context.resources.getString(R.string.feedback_contracted_url)))
                productionList.add("FeedbackContracted")
            if (context.resources.getString(R.string.product_feedback_mistake_url)
                            .equals(context.resources.getString(R.string.feedback_mistake_url)))
                productionList.add("FeedbackMistake")
            if (context.resources.getString(R.string.product_feedback_other_url)
                            .equals(context.resources.getString(R.string.feedback_other_url)))
                productionList.add("FeedbackOther")
            if (context.resources.getString(R.string.product_suumo_hotline_url)
                            .equals(context.resources.getString(R.string.suumo_hotline_url)))
                productionList.add("SuumoHotline")
            if (context.resources.getString(R.string.product_kr_movie_thumbnail_url)
                            .equals(context.resources.getString(R.string.kr_movie_thumbnail_url)))
                productionList.add("KrMovieThumbnailUrl")
            if (context.resources.getString(R.string.product_kr_movie_url)
                            .equals(context.resources.getString(R.string.kr_movie_url)))
                productionList.add("KrMovieUrl")
            if (context.resources.getString(R.string.product_ms_jukatsu_campaign_url)
                            .equals(context.resources.getString(R.string.ms_jukatsu_campaign_url)))
                productionList.add("MsJukatsuCampaign")
            if (context.resources.getString(R.string.product_beacon_url)
                            .equals(context.resources.getString(R.string.beacon_url)))
                productionList.add("BeaconUrl")
            if (context.resources.getString(R.string.product_teresa_url)
                            .equals(context.resources.getString(R.string.teresa_url)))
                productionList.add("TeresaUrl")
            if (context.resources.getString(R.string.product_payment_simulation_url)
                            .equals(context.resources.getString(R.string.payment_simulation_url)))
                productionList.add("PaymentSimulationUrl")
            // These three codes share one comparison of the ekispert key resources, so they are
            // always flagged together or not at all; this compares a key value rather than a URL.
            if (context.resources.getString(R.string.product_ekispert_key)
                            .equals(context.resources.getString(R.string.ekispert_key)))
                productionList.add("BusArroundSearchAPI")
            if (context.resources.getString(R.string.product_ekispert_key)
                            .equals(context.resources.getString(R.string.ekispert_key)))
                productionList.add("BusRosenSearchAPI")
            if (context.resources.getString(R.string.product_ekispert_key)
                            .equals(context.resources.getString(R.string.ekispert_key)))
                productionList.add("BusStopSearchAPI")
            if (context.resources.getString(R.string.product_google_maps_geocode_url)
                            .equals(context.resources.getString(R.string.google_maps_geocode_url)))
                productionList.add("GoogleGeocodeAPI")
            if (context.resources.getString(R.string.product_review_popup_url)
                            .equals(context.resources.getString(R.string.review_popup_url)))
                productionList.add("ReviewPopupUrl")
            if (context.resources.getString(R.string.product_google_play_url)
                            .equals(context.resources.getString(R.string.google_play_url)))
                productionList.add("GooglePlayUrl")
            if (context.resources.getString(R.string.product_hikkoshi_campaign_url)
                            .equals(context.resources.getString(R.string.hikkoshi_campaign_url)))
                productionList.add("HikkoshiCampaignUrl")
            // GoogleStaticMapsKey is also flagged from a key pair rather than from a URL.
            if (context.resources.getString(R.string.product_google_maps_static_api_key)
                            .equals(context.resources.getString(R.string.google_maps_static_api_key)))
                productionList.add("GoogleStaticMapsKey")
            if (context.resources.getString(R.string.product_build_top_smp_url)
                            .equals(context.resources.getString(R.string.build_top_smp_url)))
                productionList.add("BuildTopUrl")
            if (context.resources.getString(R.string.product_reform_top_smp_url)
                            .equals(context.resources.getString(R.string.reform_top_smp_url)))
                productionList.add("ReformTopSmpUrl")
            if (context.resources.getString(R.string.product_reform_advisor_smp_url)
                            .equals(context.resources.getString(R.string.reform_advisor_smp_url)))
                productionList.add("ReformAdvisorSmpUrl")
            if (context.resources.getString(R.string.product_reform_prefecture_top_smp_url)
                            .equals(context.resources.getString(R.string.reform_prefecture_top_smp_url)))
                productionList.add("ReformPrefectureTopSmpUrl")
            if (context.resources.getString(R.string.product_counter_mansion_smp_url)
                            .equals(context.resources.getString(R.string.counter_mansion_smp_url)))
                productionList.add("CounterMansionSmpUrl")
            if (context.resources.getString(R.string.product_counter_build_smp_url)
                            .equals(context.resources.getString(R.string.counter_build_smp_url)))
                productionList.add("CounterBuildSmpUrl")
            if (context.resources.getString(R.string.product_moving_smp_url)
                            .equals(context.resources.getString(R.string.moving_smp_url)))
                productionList.add("MovingSmpUrl")
            if (context.resources.getString(R.string.product_customer_mistake_url)
                            .equals(context.resources.getString(R.string.customer_mistake_url)))
                productionList.add("CustomerMistakeUrl")
            if (context.resources.getString(R.string.product_customer_contracted_url)
                            .equals(context.resources.getString(R.string.customer_contracted_url)))
                productionList.add("CustomerContractedUrl")
            if (context.resources.getString(R.string.product_shop_mistake_url)
                            .equals(context.resources.getString(R.string.shop_mistake_url)))
                productionList.add("ShopMistakeUrl")
            if (context.resources.getString(R.string.product_rent_about_mail_domain_url)
                            .equals(context.resources.getString(R.string.rent_about_mail_domain_url)))
                productionList.add("RentAboutMailDomainUrl")
            // The authentication platform codes all pass
            // DefaultDomainService.AUTHENTICATION_PLATFORM, each with its own resource pair;
            // MemberProfileUrl between them uses a UrlCheckUtil predicate instead.
            if (SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.rid_login_url,
                            context.resources.getString(R.string.product_rid_login_url)))
                productionList.add("RidLoginUrl")
            if (SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.member_url,
                            context.resources.getString(R.string.product_member_url)))
                productionList.add("RidProfile")
            if (UrlCheckUtil.isSuumoProfileWebUrlValid(context))
                productionList.add("MemberProfileUrl")
            if (SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.contact_us_url,
                            context.resources.getString(R.string.product_contact_us_url)))
                productionList.add("ContactUsUrl")
            if (SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.logout_url,
                            context.resources.getString(R.string.product_logout_url)))
                productionList.add("LogoutUrl")
            // Each of the three mylist codes relies on its own UrlCheckUtil predicate rather than
            // on a resource comparison.
            if (UrlCheckUtil.isMylistListUrlValid(context))
                productionList.add("MylistListUrl")
            if (UrlCheckUtil.isMylistAddUrlValid(context))
                productionList.add("MylistAddUrl")
            if (UrlCheckUtil.isMylistDeleteUrlValid(context))
                productionList.add("MylistDeleteUrl")
            if (context.resources.getString(R.string.product_rent_recommend_odan_personalize_url)
                            .equals(context.resources.getString(R.string.rent_recommend_odan_personalize_url)))
                productionList.add("RentRecommendOdanPersonalizeUrl")
            if (context.resources.getString(R.string.product_kr_property_detail_recommend_url)
                            .equals(context.resources.getString(R.string.kr_property_detail_recommend_url)))
                productionList.add("KrPropertyDetailRecommendUrl")
            if (context.resources.getString(R.string.product_rent_recommend_inquiry_confirm_url)
                            .equals(context.resources.getString(R.string.rent_recommend_inquiry_confirm_url)))
                productionList.add("RentRecommendInquiryConfirmUrl")
            if (context.resources.getString(R.string.product_rent_recommend_inquiry_finish_url)
                            .equals(context.resources.getString(R.string.rent_recommend_inquiry_finish_url)))
                productionList.add("RentRecommendInquiryFinishUrl")
            if (context.resources.getString(R.string.product_rent_recommend_personalize_url)
                            .equals(context.resources.getString(R.string.rent_recommend_personalize_url)))
                productionList.add("RentRecommendPersonalizeUrl")
            if (context.resources.getString(R.string.product_rent_recommend_list_url)
                            .equals(context.resources.getString(R.string.rent_recommend_list_url)))
                productionList.add("RentRecommendListUrl")
            if (context.resources.getString(R.string.product_rent_recommend_detail_url)
                            .equals(context.resources.getString(R.string.rent_recommend_detail_url)))
                productionList.add("RentRecommendDetailUrl")
            if (context.resources.getString(R.string.product_rent_inquiry_count_url)
                            .equals(context.resources.getString(R.string.rent_inquiry_count_url)))
                productionList.add("RentInquiryCountUrl")
            if (context.resources.getString(R.string.product_rent_mylist_register_url)
                            .equals(context.resources.getString(R.string.rent_mylist_register_url)))
                productionList.add("RentMylistRegisterUrl")
            if (context.resources.getString(R.string.product_rent_mylist_delete_url)
                            .equals(context.resources.getString(R.string.rent_mylist_delete_url)))
                productionList.add("RentMylistDeleteUrl")
            if (context.resources.getString(R.string.product_recommend_kr_inquiry_input_url)
                            .equals(context.resources.getString(R.string.recommend_kr_inquiry_input_url)))
                productionList.add("RecommendKrInquiryInputUrl")
            if (context.resources.getString(R.string.product_recommend_kr_inquiry_confirm_url)
                            .equals(context.resources.getString(R.string.recommend_kr_inquiry_confirm_url)))
                productionList.add("RecommendKrInquiryConfirmUrl")
            if (context.resources.getString(R.string.product_recommend_kr_inquiry_finish_url)
                            .equals(context.resources.getString(R.string.recommend_kr_inquiry_finish_url)))
                productionList.add("RecommendKrInquiryFinishUrl")
            if (context.resources.getString(R.string.product_contents_order_url)
                            .equals(context.resources.getString(R.string.contents_order_url)))
                productionList.add("ContentsOrderUrl")
            if (context.resources.getString(R.string.product_rent_contents_order_url)
                            .equals(context.resources.getString(R.string.rent_contents_order_url)))
                productionList.add("RentContentsOrderUrl")
            if (context.resources.getString(R.string.product_survey_url)
                            .equals(context.resources.getString(R.string.survey_url)))
                productionList.add("SurveyAPI")
            if (context.resources.getString(R.string.product_about_service_review_url)
                            .equals(context.resources.getString(R.string.about_service_review_url)))
                productionList.add("AboutServiceReviewUrl")
            // KarteUrl is decided entirely by UrlCheckUtil.isKarteUrlSame.
            if (UrlCheckUtil.isKarteUrlSame(context))
                productionList.add("KarteUrl")
            if (context.resources.getString(R.string.product_ms_static_map_marker_url)
                            .equals(context.resources.getString(R.string.ms_static_map_marker_url)))
                productionList.add("MarkerIconUrlDomain")
            if (context.resources.getString(R.string.product_ms_price_mail_permission_url)
                            .equals(context.resources.getString(R.string.ms_price_mail_permission_url)))
                productionList.add("MsPriceMailPermissionUrl")
            if (context.resources.getString(R.string.product_ms_mail_magazine_url)
                            .equals(context.resources.getString(R.string.ms_mail_magazine_url)))
                productionList.add("MsMailMagazineUrl")
            if (context.resources.getString(R.string.product_ms_price_mail_permission_api_url)
                            .equals(context.resources.getString(R.string.ms_price_mail_permission_api_url)))
                productionList.add("MsPriceMailPermissionApiUrl")
            if (context.resources.getString(R.string.product_mail_magazine_registration_url)
                            .equals(context.resources.getString(R.string.mail_magazine_registration_url)))
                productionList.add("MailMagazineRegistration")
            if (context.resources.getString(R.string.product_kr_move_url)
                            .equals(context.resources.getString(R.string.kr_move_url)))
                productionList.add("KrMoveUrl")
            if (context.resources.getString(R.string.product_baikyaku_url)
                            .equals(context.resources.getString(R.string.baikyaku_url)))
                productionList.add("BaikyakuUrl")
            if (context.resources.getString(R.string.product_hikkoshi_url)
                            .equals(context.resources.getString(R.string.hikkoshi_url)))
                productionList.add("HikkoshiUrl")
            if (context.resources.getString(R.string.product_kr_premium_article_concept_url)
                            .equals(context.resources.getString(R.string.kr_premium_article_concept_url)))
                productionList.add("KrPremiumArticleConceptUrl")
            if (context.resources.getString(R.string.product_suumo_url)
                            .equals(context.resources.getString(R.string.suumo_url)))
                productionList.add("SuumoUrl")
            if (context.resources.getString(R.string.product_knowhow_search_house_introduction_url)
                            .equals(context.resources.getString(R.string.knowhow_search_house_introduction_url)))
                productionList.add("KnowHowSearchHouseIntroductionUrl")
            if (context.resources.getString(R.string.product_knowhow_rent_url)
                            .equals(context.resources.getString(R.string.knowhow_rent_url)))
                productionList.add("KnowHowRentUrl")
            if (context.resources.getString(R.string.product_knowhow_myhome_url)
                            .equals(context.resources.getString(R.string.knowhow_myhome_url)))
                productionList.add("KnowHowMyHomeUrl")
            if (context.resources.getString(R.string.product_knowhow_searchbuildland_url)
                            .equals(context.resources.getString(R.string.knowhow_searchbuildland_url)))
                productionList.add("KnowHowSearchBuildLandUrl")
            if (context.resources.getString(R.string.product_knowhow_reform_url)
                            .equals(context.resources.getString(R.string.knowhow_reform_url)))
                productionList.add("KnowHowReformUrl")
            if (context.resources.getString(R.string.product_knowhow_moneysystem_url)
                            .equals(context.resources.getString(R.string.knowhow_moneysystem_url)))
                productionList.add("KnowHowMoneySystemUrl")
            if (context.resources.getString(R.string.product_points_url)
                            .equals(context.resources.getString(R.string.points_url)))
                productionList.add("PointsAPI")
            if (context.resources.getString(R.string.product_oauth_url)
                            .equals(context.resources.getString(R.string.oauth_url)))
                productionList.add("OAuthAPI")
            if (context.resources.getString(R.string.product_premium_free_url)
                            .equals(context.resources.getString(R.string.premium_free_url)))
                productionList.add("PremiumFreeUrl")
            if (context.resources.getString(R.string.product_buy_top_banner_used_mansion_url)
                            .equals(context.resources.getString(R.string.buy_top_banner_used_mansion_url)))
                productionList.add("BuyTopBannerUsedMansionUrl")
            if (context.resources.getString(R.string.product_buy_top_banner_new_house_url)
                            .equals(context.resources.getString(R.string.buy_top_banner_new_house_url)))
                productionList.add("BuyTopBannerNewHouseUrl")
            if (context.resources.getString(R.string.product_buy_top_banner_used_house_url)
                            .equals(context.resources.getString(R.string.buy_top_banner_used_house_url)))
                productionList.add("BuyTopBannerUsedHouseUrl")
            if (context.resources.getString(R.string.product_buy_top_banner_land_url)
                            .equals(context.resources.getString(R.string.buy_top_banner_land_url)))
                productionList.add("BuyTopBannerLandUrl")
            if (context.resources.getString(R.string.product_rent_message_url)
                            .equals(context.resources.getString(R.string.rent_message_url)))
                productionList.add("RentMessageUrl")
            if (context.resources.getString(R.string.product_rent_initial_cost_visible_url)
                            .equals(context.resources.getString(R.string.rent_initial_cost_visible_url)))
                // After this last check productionList is complete, and from here on it is only
                // read.
                productionList.add("RentInitialCostVisibleUrl")

        // Builds one row per urlTitles entry. Each DTO is newly created, so isProduct changes only
        // through the membership check at the end of this loop body.
        for (entryUrlTitle in apiUrlTitles.entries) {
            val settingApiUrlItemDto = SettingApiUrlItemDto()
            settingApiUrlItemDto.apiName = entryUrlTitle.value
            settingApiUrlItemDto.apiCd = entryUrlTitle.key

            // API接続先
            val urlResourceIds = UrlCheckUtil.urlResourceIds
            // A code with no resource id in urlResourceIds gets an empty apiDomain and no
            // apiFullUrl assignment, and its row is still added to the list.
            if (!urlResourceIds.containsKey(settingApiUrlItemDto.apiCd)) {
                // 対象外の場合はドメインを空にする
                settingApiUrlItemDto.apiDomain = ""
            } else {
                // 対象の場合はリソースIDからURLを取得する
                var domain = resources.getString(urlResourceIds[settingApiUrlItemDto.apiCd]!!)

                // APIコードからドメインサービスを判定する
                DefaultDomainService.run {
                    (listOf(
                            DefaultDomainService.BUKKEN_INFO_V3_API,
                            DefaultDomainService.AUTHENTICATION_PLATFORM,
                            DefaultDomainService.KR_ONE_FEED_RECOMMEND_URL, DefaultDomainService.KR_RECOMMEND_URL,
                            DefaultDomainService.MATCHING_CONDITION_CONVERT_URL,
                            DefaultDomainService.MATCHING_PROPERTY_LIST_URL, DefaultDomainService.MATCHING_PROPERTY_LIST_COUNT_URL,
                            DefaultDomainService.MATCHING_PROPERTY_SUGGEST_URL, DefaultDomainService.BUKKEN_INFO_V4_API,
                            DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_URL, DefaultDomainService.KR_SHOSAI_URL,
                            DefaultDomainService.MS_SHOSAI_URL)
                            .firstOrNull { it.apiCodeList.contains(settingApiUrlItemDto.apiCd) }
                            )
                }?.let {
                    // If the code appears in the apiCodeList of any listed DefaultDomainService
                    // entry, the plain resource read is replaced by
                    // DefaultDomainService.getStringResource for the same resource id. The matched
                    // entry itself is not used, so the order of the list above does not change the
                    // result.
                    domain = DefaultDomainService.getStringResource(urlResourceIds[settingApiUrlItemDto.apiCd]!!, applicationContext)
                }

                // A blank value falls to the (Empty) branch; the split loop below uses
                // StringUtil.isEmpty only to skip empty parts.
                if (!StringUtil.isBlank(domain)) {
                    settingApiUrlItemDto.apiFullUrl = domain

                    for (buf in domain.split("/")) {
                        if ("https:" == buf || "http:" == buf || "market:" == buf
                                || "wss:" == buf || StringUtil.isEmpty(buf)) {
                            // This also skips the empty part that split produces between the two
                            // slashes after a scheme.
                            continue
                        }
                        settingApiUrlItemDto.apiDomain = buf
                        // Stops at the first accepted part, so later path segments never replace
                        // it.
                        break
                    }
                } else {
                    // A blank value shows the marker (Empty) in both fields, and the row's toast
                    // then shows the same marker.
                    settingApiUrlItemDto.apiFullUrl = "(Empty)"
                    settingApiUrlItemDto.apiDomain = "(Empty)"
                }
            }

            // 上記のProductionListみるリストと見比べてそこに含まれていたらPDとする。
            if (productionList.contains(settingApiUrlItemDto.apiCd)) {
                // Codes absent from productionList keep whatever isProduct value the DTO was
                // constructed with.
                settingApiUrlItemDto.isProduct = true
            }

            itemList.add(settingApiUrlItemDto)
        }

        // The same list view is looked up again on each resume, and its adapter and click listener
        // are replaced below.
        val listView: ListView = findViewById(R.id.setting_setttingapiurl_listview)
        // The new adapter wraps the itemList built during this resume, so the rows reflect the
        // values read just now.
        val adapter = SettingApiUrlAdapter(this, itemList)

        listView.apply {
            this.adapter = adapter
            // Replaces the item listener set on any earlier resume.
            setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    // The clicked item is read back through the adapter as a SettingApiUrlItemDto.
                    // Its full URL is shown in a short toast, but rows outside urlResourceIds
                    // never had apiFullUrl assigned in this method.
                    val item = parent.getItemAtPosition(position) as SettingApiUrlItemDto
                    Toast.makeText(this@SettingApiUrlActivity.applicationContext, item.apiFullUrl,
                            Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

}
