/*
 * Compares pairs of string resources, each product_ URL or key against its unprefixed counterpart,
 * and holds two fixed lookup tables of endpoint titles and string resource IDs.
 * isProductUrlConfigValid walks the pairs in a fixed order and returns false at the first pair
 * that does not hold, calling this class's single-pair helpers for some of them; those helpers can
 * also be called on their own. Most pairs are compared with String.equals, while some go through
 * SharedHelpers.equalsDomainString together with a DefaultDomainService constant. urlTitles and
 * urlResourceIds are filled once in the static initializer, share most of their keys and keep
 * insertion order; no method in this class reads them. isHttpsUrl and matchesAnyPattern are
 * standalone string checks that touch no resources.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;

import com.salesforce.marketingcloud.SharedHelpers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;

/**
 * Has only static members and no instance state. Every method's result depends only on its
 * arguments and, for the Context-taking ones, on the string resources that Context resolves, so
 * calls can be made in any order and repeated without changing anything here.
 */
public class UrlCheckUtil {

    /**
     * Maps a short key to a display title, in the order the static initializer put them. It holds
     * every key of urlResourceIds except GoogleStaticMapsUrl, plus twelve entries whose key equals
     * its title and that have no resource ID at all (for example the RID and マイリスト entries). Code
     * that walks this map and looks each key up in urlResourceIds must be ready for get to return
     * null on those twelve keys.
     */
    public static final Map<String, String> urlTitles;
    /**
     * Maps the same kind of key to an R.string ID, boxed as Integer, of the unprefixed resource of
     * a pair; the map holds IDs, never the URL text, so turning a value into a URL needs a
     * Resources lookup. A get on a key that is missing here, such as one of the twelve title-only
     * keys, returns null, and unboxing that straight into an int throws NullPointerException.
     */
    public static final Map<String, Integer> urlResourceIds;

    /**
     * Parses the string with java.net.URL and compares only its protocol part, so the host, path
     * and query play no part and nothing is fetched over the network. Any string the URL
     * constructor rejects counts as not HTTPS instead of raising an exception to the caller.
     */
    public static boolean isHttpsUrl(String str) {
        try {
            // The comparison is an exact, case-sensitive equals against the literal. Example: a
            // string that begins with the https scheme followed by a host gives "https" and
            // returns true; the same string with the http scheme gives "http" and returns false;
            // an ftp string parses but also returns false.
            return "https".equals(new URL(str).getProtocol());
        } catch (MalformedURLException unused) {
            // Reached when the text has no scheme at all, such as a bare host name, or a scheme
            // that java.net.URL has no handler for; both cases return false rather than failing.
            return false;
        }
    }

    /**
     * Returns true only when every pair of URL or key resources holds: each product_ string either
     * equals its unprefixed counterpart or passes SharedHelpers.equalsDomainString together with a DefaultDomainService value.
     * The first pair that does not hold returns false, because every condition uses short-circuit
     * || or &&, so later strings are not read at all. A new pair is only covered once it is added
     * here; urlResourceIds is not consulted.
     */
    public static boolean isProductUrlConfigValid(Context context) {
        // Only the product_ side is fetched as text here. This class never resolves
        // property_list_url itself; the Context and that resource ID are handed to
        // SharedHelpers.equalsDomainString together with the text, so how the domain part is
        // compared is decided inside that call.
        String string = context.getResources().getString(R.string.product_property_list_url);
        // Pairs that have a DefaultDomainService value go through SharedHelpers.equalsDomainString instead of a plain equals.
        // That value is passed as the first argument, the unprefixed resource ID as the third and
        // the product_ string as the fourth. Later calls keep the same argument order.
        if (!SharedHelpers.equalsDomainString(DefaultDomainService.BUKKEN_INFO_V3_API, context, R.string.property_list_url, string)) {
            return false;
        }
        // Same shape as the first check, with the v4 constant and the v4 resources. The v3 pair is
        // checked first, so when both pairs differ the v4 string is never read.
        String string2 = context.getResources().getString(R.string.product_property_list_v4_url);
        if (!SharedHelpers.equalsDomainString(DefaultDomainService.BUKKEN_INFO_V4_API, context, R.string.property_list_v4_url, string2)) {
            return false;
        }
        // Five plain pairs for address, railway line, both count endpoints and company.
        // String.equals compares character by character, so a difference of only a trailing slash,
        // "/api/" in one resource against "/api" in the other, or a change of letter case already
        // makes the pair fail and returns false.
        if (!context.getResources().getString(R.string.product_address_url).equals(context.getResources().getString(R.string.address_url)) || !context.getResources().getString(R.string.product_railway_line_url).equals(context.getResources().getString(R.string.railway_line_url)) || !context.getResources().getString(R.string.product_property_count_url).equals(context.getResources().getString(R.string.property_count_url)) || !context.getResources().getString(R.string.product_property_count_v4_url).equals(context.getResources().getString(R.string.property_count_v4_url)) || !context.getResources().getString(R.string.product_company_url).equals(context.getResources().getString(R.string.company_url))) {
            return false;
        }
        // Both KR movie pairs, thumbnail then movie, compared with exact equals; the movie pair is
        // only read when the thumbnail pair matches.
        if (!context.getResources().getString(R.string.product_kr_movie_thumbnail_url).equals(context.getResources().getString(R.string.kr_movie_thumbnail_url)) || !context.getResources().getString(R.string.product_kr_movie_url).equals(context.getResources().getString(R.string.kr_movie_url))) {
            return false;
        }
        // isInquiryUrlSame and isRentVisitUrlSame run the same equals comparison as their own
        // bodies, for the inquiry_url and rent_visit_url pairs. Calling them here keeps a single
        // definition of those two pairs, so changing either helper also changes this method's
        // result.
        if (!isInquiryUrlSame(context) || !isRentVisitUrlSame(context) || !context.getResources().getString(R.string.product_resize_image_url).equals(context.getResources().getString(R.string.resize_image_url))) {
            return false;
        }
        // The SharedHelpers.equalsDomainString pair runs first. Its || chain stops there, and none of the string pairs after it
        // are read when it does not hold.
        if (!SharedHelpers.equalsDomainString(DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_URL, context, R.string.property_detail_url, context.getResources().getString(R.string.product_property_detail_url)) || !context.getResources().getString(R.string.product_rent_property_cassette_url).equals(context.getResources().getString(R.string.rent_property_cassette_url)) || !context.getResources().getString(R.string.product_railway_map_image_url).equals(context.getResources().getString(R.string.railway_map_image_url)) || !context.getResources().getString(R.string.product_railway_map_info_url).equals(context.getResources().getString(R.string.railway_map_info_url)) || !context.getResources().getString(R.string.product_commuting_time_url).equals(context.getResources().getString(R.string.commuting_time_url)) || !context.getResources().getString(R.string.product_ekispert_key).equals(context.getResources().getString(R.string.ekispert_key)) || !context.getResources().getString(R.string.product_ekispert_key).equals(context.getResources().getString(R.string.ekispert_key)) || !context.getResources().getString(R.string.product_ekispert_key).equals(context.getResources().getString(R.string.ekispert_key)) || !context.getResources().getString(R.string.product_google_maps_geocode_url).equals(context.getResources().getString(R.string.google_maps_geocode_url)) || !context.getResources().getString(R.string.product_notice_user_url).equals(context.getResources().getString(R.string.notice_user_url)) || !context.getResources().getString(R.string.product_notice_add_url).equals(context.getResources().getString(R.string.notice_add_url)) || !context.getResources().getString(R.string.product_notice_delete_url).equals(context.getResources().getString(R.string.notice_delete_url)) || !context.getResources().getString(R.string.product_notice_list_url).equals(context.getResources().getString(R.string.notice_list_url)) || !context.getResources().getString(R.string.product_notice_read_url).equals(context.getResources().getString(R.string.notice_read_url)) || !context.getResources().getString(R.string.product_notice_control_url).equals(context.getResources().getString(R.string.notice_control_url))) {
            return false;
        }
        // Written the other way round from the blocks above: all eleven conditions joined by &&
        // must hold to enter the block, and if any of them fails control skips the whole block and
        // reaches the final return false. Every remaining check, down to return true, is nested
        // inside this block, so a new check added after it would not be reached unless it is
        // placed inside.
        if (SharedHelpers.equalsDomainString(DefaultDomainService.MS_SHOSAI_URL, context, R.string.ms_detail_url, context.getResources().getString(R.string.product_ms_detail_url)) && context.getResources().getString(R.string.product_ms_quickvisitinfo_url).equals(context.getResources().getString(R.string.ms_quickvisitinfo_url)) && context.getResources().getString(R.string.product_recommend_ms_inquiry_input_url).equals(context.getResources().getString(R.string.recommend_ms_inquiry_input_url)) && context.getResources().getString(R.string.product_recommend_ms_inquiry_confirm_url).equals(context.getResources().getString(R.string.recommend_ms_inquiry_confirm_url)) && context.getResources().getString(R.string.product_recommend_ms_inquiry_finish_url).equals(context.getResources().getString(R.string.recommend_ms_inquiry_finish_url)) && context.getResources().getString(R.string.product_ms_app_top_recommend_url).equals(context.getResources().getString(R.string.ms_app_top_recommend_url)) && context.getResources().getString(R.string.product_ms_app_top_search_recommend_url).equals(context.getResources().getString(R.string.ms_app_top_search_recommend_url)) && context.getResources().getString(R.string.product_ms_contents_order_url).equals(context.getResources().getString(R.string.ms_contents_order_url)) && context.getResources().getString(R.string.product_ms_detail_nearby_recommend_url).equals(context.getResources().getString(R.string.ms_detail_nearby_recommend_url)) && context.getResources().getString(R.string.product_ms_detail_recommend_url).equals(context.getResources().getString(R.string.ms_detail_recommend_url)) && context.getResources().getString(R.string.product_ms_list_recommend_url).equals(context.getResources().getString(R.string.ms_list_recommend_url))) {
            // isKrDetailUrlValid, a domain-aware check, runs first, then eighteen plain equals
            // pairs covering the KR reservation, campaign, policy and terms pages, the feedback
            // forms and several setting files. Its return false leaves the method before any of
            // the later blocks in this branch.
            if (!isKrDetailUrlValid(context) || !context.getResources().getString(R.string.product_kr_reservation_url).equals(context.getResources().getString(R.string.kr_reservation_url)) || !context.getResources().getString(R.string.product_ms_jukatsu_campaign_url).equals(context.getResources().getString(R.string.ms_jukatsu_campaign_url)) || !context.getResources().getString(R.string.product_rule_url).equals(context.getResources().getString(R.string.rule_url)) || !context.getResources().getString(R.string.product_privacy_policy_url).equals(context.getResources().getString(R.string.privacy_policy_url)) || !context.getResources().getString(R.string.product_krinfo_policy_url).equals(context.getResources().getString(R.string.krinfo_policy_url)) || !context.getResources().getString(R.string.product_terms_info_rent_url).equals(context.getResources().getString(R.string.terms_info_rent_url)) || !context.getResources().getString(R.string.product_terms_info_ms_url).equals(context.getResources().getString(R.string.terms_info_ms_url)) || !context.getResources().getString(R.string.product_terms_info_kr_url).equals(context.getResources().getString(R.string.terms_info_kr_url)) || !context.getResources().getString(R.string.product_feedback_contracted_url).equals(context.getResources().getString(R.string.feedback_contracted_url)) || !context.getResources().getString(R.string.product_feedback_mistake_url).equals(context.getResources().getString(R.string.feedback_mistake_url)) || !context.getResources().getString(R.string.product_feedback_other_url).equals(context.getResources().getString(R.string.feedback_other_url)) || !context.getResources().getString(R.string.product_suumo_hotline_url).equals(context.getResources().getString(R.string.suumo_hotline_url)) || !context.getResources().getString(R.string.product_beacon_url).equals(context.getResources().getString(R.string.beacon_url)) || !context.getResources().getString(R.string.product_teresa_url).equals(context.getResources().getString(R.string.teresa_url)) || !context.getResources().getString(R.string.product_payment_simulation_url).equals(context.getResources().getString(R.string.payment_simulation_url)) || !context.getResources().getString(R.string.product_review_popup_url).equals(context.getResources().getString(R.string.review_popup_url)) || !context.getResources().getString(R.string.product_google_play_url).equals(context.getResources().getString(R.string.google_play_url)) || !context.getResources().getString(R.string.product_hikkoshi_campaign_url).equals(context.getResources().getString(R.string.hikkoshi_campaign_url))) {
                return false;
            }
            // The two buying-visit helpers run before the reservation pair. The Google static maps
            // API key is a key rather than a URL but is compared with the same exact equals, so
            // any difference between the product_ key and the other one fails the whole
            // validation.
            if (!isBuyMsVisitUrlSame(context) || !isBuyKrVisitUrlSame(context) || !context.getResources().getString(R.string.product_buy_kr_reservation_url).equals(context.getResources().getString(R.string.buy_kr_reservation_url)) || !context.getResources().getString(R.string.product_google_maps_static_api_key).equals(context.getResources().getString(R.string.google_maps_static_api_key))) {
                return false;
            }
            // Eleven plain pairs: the smartphone-site pages for building, reform, counters and
            // moving, the three customer or shop mistake and contracted forms, and the mail-domain
            // page. The first one that differs returns false and the rest are not read.
            if (!context.getResources().getString(R.string.product_build_top_smp_url).equals(context.getResources().getString(R.string.build_top_smp_url)) || !context.getResources().getString(R.string.product_reform_top_smp_url).equals(context.getResources().getString(R.string.reform_top_smp_url)) || !context.getResources().getString(R.string.product_reform_advisor_smp_url).equals(context.getResources().getString(R.string.reform_advisor_smp_url)) || !context.getResources().getString(R.string.product_reform_prefecture_top_smp_url).equals(context.getResources().getString(R.string.reform_prefecture_top_smp_url)) || !context.getResources().getString(R.string.product_counter_mansion_smp_url).equals(context.getResources().getString(R.string.counter_mansion_smp_url)) || !context.getResources().getString(R.string.product_counter_build_smp_url).equals(context.getResources().getString(R.string.counter_build_smp_url)) || !context.getResources().getString(R.string.product_moving_smp_url).equals(context.getResources().getString(R.string.moving_smp_url)) || !context.getResources().getString(R.string.product_customer_mistake_url).equals(context.getResources().getString(R.string.customer_mistake_url)) || !context.getResources().getString(R.string.product_customer_contracted_url).equals(context.getResources().getString(R.string.customer_contracted_url)) || !context.getResources().getString(R.string.product_shop_mistake_url).equals(context.getResources().getString(R.string.shop_mistake_url)) || !context.getResources().getString(R.string.product_rent_about_mail_domain_url).equals(context.getResources().getString(R.string.rent_about_mail_domain_url))) {
                return false;
            }
            // The rid_login_url, member_url, contact_us_url and logout_url pairs, and the profile
            // and mylist helpers, all pass the same authenticationPlatform value to SharedHelpers.equalsDomainString. Each of
            // them is still checked against its own resource pair.
            if (!SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.rid_login_url, context.getResources().getString(R.string.product_rid_login_url))) {
                return false;
            }
            if (!SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.member_url, context.getResources().getString(R.string.product_member_url))) {
                return false;
            }
            // Kept between the member_url and contact_us_url checks; the helper makes the same
            // kind of equalsDomainString call as the inline checks around it, for the profile web
            // URL pair.
            if (!isSuumoProfileWebUrlValid(context)) {
                return false;
            }
            if (!SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.contact_us_url, context.getResources().getString(R.string.product_contact_us_url))) {
                return false;
            }
            if (!SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.logout_url, context.getResources().getString(R.string.product_logout_url))) {
                return false;
            }
            // The three mylist helpers run in list, add, delete order. Each one returns its
            // equalsDomainString result unchanged, so this method's result for these pairs is
            // exactly what those three calls return.
            if (!isMylistListUrlValid(context)) {
                return false;
            }
            if (!isMylistAddUrlValid(context)) {
                return false;
            }
            if (!isMylistDeleteUrlValid(context)) {
                return false;
            }
            // Three plain recommendation pairs; they come before the four matching endpoints below
            // and are read only after every authentication-platform check has passed.
            if (!context.getResources().getString(R.string.product_rent_recommend_odan_personalize_url).equals(context.getResources().getString(R.string.rent_recommend_odan_personalize_url)) || !context.getResources().getString(R.string.product_kr_property_detail_recommend_url).equals(context.getResources().getString(R.string.kr_property_detail_recommend_url)) || !context.getResources().getString(R.string.product_personalize_recommend_kr_url).equals(context.getResources().getString(R.string.personalize_recommend_kr_url))) {
                return false;
            }
            // From here each domain-aware check passes its own DefaultDomainService constant,
            // unlike the authentication block above where one constant is shared. When a new pair
            // of this kind is added, its constant, its unprefixed resource ID and its product_
            // string have to match one another in the call.
            if (!SharedHelpers.equalsDomainString(DefaultDomainService.KR_ONE_FEED_RECOMMEND_URL, context, R.string.kr_personalize_top_one_feed_recommend_url, context.getResources().getString(R.string.product_kr_personalize_top_one_feed_recommend_url))) {
                return false;
            }
            if (!SharedHelpers.equalsDomainString(DefaultDomainService.KR_RECOMMEND_URL, context, R.string.kr_personalize_top_recommend_url, context.getResources().getString(R.string.product_kr_personalize_top_recommend_url))) {
                return false;
            }
            // The three matching checks that follow use the same argument order; swapping the
            // resource ID of one pair with another's would compare against the wrong resource
            // without any compile error, because every ID is a plain int.
            if (!SharedHelpers.equalsDomainString(DefaultDomainService.MATCHING_CONDITION_CONVERT_URL, context, R.string.matching_condition_convert_url, context.getResources().getString(R.string.product_matching_condition_convert_url))) {
                return false;
            }
            if (!SharedHelpers.equalsDomainString(DefaultDomainService.MATCHING_PROPERTY_LIST_URL, context, R.string.matching_property_list_url, context.getResources().getString(R.string.product_matching_property_list_url))) {
                return false;
            }
            if (!SharedHelpers.equalsDomainString(DefaultDomainService.MATCHING_PROPERTY_LIST_COUNT_URL, context, R.string.matching_property_list_count_url, context.getResources().getString(R.string.product_matching_property_list_count_url))) {
                return false;
            }
            if (!SharedHelpers.equalsDomainString(DefaultDomainService.MATCHING_PROPERTY_SUGGEST_URL, context, R.string.matching_property_suggest_url, context.getResources().getString(R.string.product_matching_property_suggest_url))) {
                return false;
            }
            // The last and longest chain: recommendation, contents-order, survey, mail, article
            // and banner pairs. isKarteUrlSame is called in the middle of the chain, so the karte
            // pair is only checked when all pairs before it match. Passing this chain is the only
            // way to reach return true.
            if (!context.getResources().getString(R.string.product_rent_recommend_inquiry_confirm_url).equals(context.getResources().getString(R.string.rent_recommend_inquiry_confirm_url)) || !context.getResources().getString(R.string.product_rent_recommend_inquiry_finish_url).equals(context.getResources().getString(R.string.rent_recommend_inquiry_finish_url)) || !context.getResources().getString(R.string.product_rent_recommend_personalize_url).equals(context.getResources().getString(R.string.rent_recommend_personalize_url)) || !context.getResources().getString(R.string.product_rent_recommend_list_url).equals(context.getResources().getString(R.string.rent_recommend_list_url)) || !context.getResources().getString(R.string.product_rent_recommend_detail_url).equals(context.getResources().getString(R.string.rent_recommend_detail_url)) || !context.getResources().getString(R.string.product_rent_inquiry_count_url).equals(context.getResources().getString(R.string.rent_inquiry_count_url)) || !context.getResources().getString(R.string.product_rent_mylist_register_url).equals(context.getResources().getString(R.string.rent_mylist_register_url)) || !context.getResources().getString(R.string.product_rent_mylist_delete_url).equals(context.getResources().getString(R.string.rent_mylist_delete_url)) || !context.getResources().getString(R.string.product_recommend_kr_inquiry_input_url).equals(context.getResources().getString(R.string.recommend_kr_inquiry_input_url)) || !context.getResources().getString(R.string.product_recommend_kr_inquiry_confirm_url).equals(context.getResources().getString(R.string.recommend_kr_inquiry_confirm_url)) || !context.getResources().getString(R.string.product_recommend_kr_inquiry_finish_url).equals(context.getResources().getString(R.string.recommend_kr_inquiry_finish_url)) || !context.getResources().getString(R.string.product_contents_order_url).equals(context.getResources().getString(R.string.contents_order_url)) || !context.getResources().getString(R.string.product_rent_contents_order_url).equals(context.getResources().getString(R.string.rent_contents_order_url)) || !context.getResources().getString(R.string.product_survey_url).equals(context.getResources().getString(R.string.survey_url)) || !context.getResources().getString(R.string.product_about_service_review_url).equals(context.getResources().getString(R.string.about_service_review_url)) || !isKarteUrlSame(context) || !context.getResources().getString(R.string.product_ms_static_map_marker_url).equals(context.getResources().getString(R.string.ms_static_map_marker_url)) || !context.getResources().getString(R.string.product_ms_price_mail_permission_url).equals(context.getResources().getString(R.string.ms_price_mail_permission_url)) || !context.getResources().getString(R.string.product_ms_mail_magazine_url).equals(context.getResources().getString(R.string.ms_mail_magazine_url)) || !context.getResources().getString(R.string.product_ms_price_mail_permission_api_url).equals(context.getResources().getString(R.string.ms_price_mail_permission_api_url)) || !context.getResources().getString(R.string.product_mail_magazine_registration_url).equals(context.getResources().getString(R.string.mail_magazine_registration_url)) || !context.getResources().getString(R.string.product_kr_move_url).equals(context.getResources().getString(R.string.kr_move_url)) || !context.getResources().getString(R.string.product_baikyaku_url).equals(context.getResources().getString(R.string.baikyaku_url)) || !context.getResources().getString(R.string.product_hikkoshi_url).equals(context.getResources().getString(R.string.hikkoshi_url)) || !context.getResources().getString(R.string.product_kr_premium_article_concept_url).equals(context.getResources().getString(R.string.kr_premium_article_concept_url)) || !context.getResources().getString(R.string.product_suumo_url).equals(context.getResources().getString(R.string.suumo_url)) || !context.getResources().getString(R.string.product_knowhow_search_house_introduction_url).equals(context.getResources().getString(R.string.knowhow_search_house_introduction_url)) || !context.getResources().getString(R.string.product_knowhow_rent_url).equals(context.getResources().getString(R.string.knowhow_rent_url)) || !context.getResources().getString(R.string.product_knowhow_myhome_url).equals(context.getResources().getString(R.string.knowhow_myhome_url)) || !context.getResources().getString(R.string.product_knowhow_searchbuildland_url).equals(context.getResources().getString(R.string.knowhow_searchbuildland_url)) || !context.getResources().getString(R.string.product_knowhow_reform_url).equals(context.getResources().getString(R.string.knowhow_reform_url)) || !context.getResources().getString(R.string.product_knowhow_moneysystem_url).equals(context.getResources().getString(R.string.knowhow_moneysystem_url)) || !context.getResources().getString(R.string.product_points_url).equals(context.getResources().getString(R.string.points_url)) || !context.getResources().getString(R.string.product_oauth_url).equals(context.getResources().getString(R.string.oauth_url)) || !context.getResources().getString(R.string.product_premium_free_url).equals(context.getResources().getString(R.string.premium_free_url)) || !context.getResources().getString(R.string.product_buy_top_banner_used_mansion_url).equals(context.getResources().getString(R.string.buy_top_banner_used_mansion_url)) || !context.getResources().getString(R.string.product_buy_top_banner_new_house_url).equals(context.getResources().getString(R.string.buy_top_banner_new_house_url)) || !context.getResources().getString(R.string.product_buy_top_banner_used_house_url).equals(context.getResources().getString(R.string.buy_top_banner_used_house_url)) || !context.getResources().getString(R.string.product_buy_top_banner_land_url).equals(context.getResources().getString(R.string.buy_top_banner_land_url)) || !context.getResources().getString(R.string.product_rent_message_url).equals(context.getResources().getString(R.string.rent_message_url)) || !context.getResources().getString(R.string.product_rent_initial_cost_visible_url).equals(context.getResources().getString(R.string.rent_initial_cost_visible_url))) {
                return false;
            }
            // Reached only after every block above has passed. A configuration in which all
            // product_ strings equal their counterparts, or satisfy equalsDomainString where that
            // is used, lands here.
            return true;
        }
        // Taken when any of the eleven conditions of the enclosing if is false. This return false
        // is the only outcome of that whole block's condition failing.
        return false;
    }

    /**
     * Plain equals on the buying KR visit pair. Called by isProductUrlConfigValid and usable on
     * its own to test just this pair; an identical pair gives true, and one extra character on
     * either side gives false.
     */
    public static boolean isBuyKrVisitUrlSame(Context context) {
        return context.getResources().getString(R.string.product_buy_kr_visit_url).equals(context.getResources().getString(R.string.buy_kr_visit_url));
    }

    /**
     * Same comparison for the buying MS visit pair. It runs before isBuyKrVisitUrlSame inside
     * isProductUrlConfigValid, so the KR visit pair is only read there when this returns true.
     */
    public static boolean isBuyMsVisitUrlSame(Context context) {
        return context.getResources().getString(R.string.product_buy_ms_visit_url).equals(context.getResources().getString(R.string.buy_ms_visit_url));
    }

    /**
     * Exact equals on the inquiry pair. Its resource inquiry_url also appears in urlResourceIds
     * under the Inquiry key, so the map ID and this check refer to the same resource.
     */
    public static boolean isInquiryUrlSame(Context context) {
        return context.getResources().getString(R.string.product_inquiry_url).equals(context.getResources().getString(R.string.inquiry_url));
    }

    /**
     * Exact equals on the karte pair, whose unprefixed resource is also the urlResourceIds value
     * for KarteUrl.
     */
    public static boolean isKarteUrlSame(Context context) {
        return context.getResources().getString(R.string.product_karte_url).equals(context.getResources().getString(R.string.karte_url));
    }

    /**
     * Checks the KR detail URL pair through SharedHelpers.equalsDomainString with the krShosaiUrl value, in the same argument
     * order as the SharedHelpers.equalsDomainString calls in isProductUrlConfigValid.
     */
    public static boolean isKrDetailUrlValid(Context context) {
        return SharedHelpers.equalsDomainString(DefaultDomainService.KR_SHOSAI_URL, context, R.string.kr_detail_url, context.getResources().getString(R.string.product_kr_detail_url));
    }

    /**
     * Checks the profile web URL pair through SharedHelpers.equalsDomainString with the authenticationPlatform value.
     */
    public static boolean isSuumoProfileWebUrlValid(Context context) {
        return SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.suumo_profile_web_url, context.getResources().getString(R.string.product_suumo_profile_web_url));
    }

    /**
     * Checks the mylist add URL pair through SharedHelpers.equalsDomainString with the authenticationPlatform value.
     */
    public static boolean isMylistAddUrlValid(Context context) {
        return SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.mylist_add_url, context.getResources().getString(R.string.product_mylist_add_url));
    }

    /**
     * Checks the mylist delete URL pair through SharedHelpers.equalsDomainString with the authenticationPlatform value.
     */
    public static boolean isMylistDeleteUrlValid(Context context) {
        return SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.mylist_delete_url, context.getResources().getString(R.string.product_mylist_delete_url));
    }

    /**
     * Checks the mylist list URL pair through SharedHelpers.equalsDomainString with the authenticationPlatform value.
     */
    public static boolean isMylistListUrlValid(Context context) {
        return SharedHelpers.equalsDomainString(DefaultDomainService.AUTHENTICATION_PLATFORM, context, R.string.mylist_list_url, context.getResources().getString(R.string.product_mylist_list_url));
    }

    /**
     * Exact equals on the rent visit pair, the resource stored in urlResourceIds under
     * KengakuYoyaku.
     */
    public static boolean isRentVisitUrlSame(Context context) {
        return context.getResources().getString(R.string.product_rent_visit_url).equals(context.getResources().getString(R.string.rent_visit_url));
    }

    /**
     * Takes a raw List and casts each element to String, so a non-String element throws
     * ClassCastException and a null element makes matches throw NullPointerException. An empty
     * list gives false. Each element is a regular expression that must match the whole of str, not
     * part of it.
     */
    public static boolean matchesAnyPattern(String str, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // String.matches compiles the pattern on every call and requires a full match.
            // Example: for str "abc123", the pattern "abc" gives false, while "abc.*" or "abc\\d+"
            // gives true. A pattern that is not a valid regular expression throws
            // PatternSyntaxException from this line.
            if (str.matches((String) it.next())) {
                // Returns on the first pattern that matches, so later patterns are never compiled;
                // list order only changes how much work is done, never the result, unless a later
                // element would throw.
                return true;
            }
        }
        // Reached only when no element matched, including the empty-list case.
        return false;
    }

    static {
        // Collects the titles. A LinkedHashMap keeps keys in the order they are first put, so
        // urlTitles iterates in exactly the order of the put calls below; putting an existing key
        // again would replace its title but keep its original position.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Collects the resource IDs in the same key order; being a separate map, it can hold keys
        // the title map lacks and the other way round.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // The first of twelve title-only entries: the key and title are the same text and no
        // matching put into linkedHashMap2 follows, so urlResourceIds has no entry for this key.
        linkedHashMap.put("資料請求（問い合わせ）&見学予約", "資料請求（問い合わせ）&見学予約");
        linkedHashMap.put("KengakuYoyaku", "見学予約 (賃貸)");
        // The usual shape of an entry: one put of the title and one put of the ID under the same
        // key. If a key is misspelled in one of the two puts, the maps silently hold two unrelated
        // keys and nothing checks it.
        linkedHashMap2.put("KengakuYoyaku", Integer.valueOf(R.string.rent_visit_url));
        linkedHashMap.put("MsKengakuYoyaku", "見学予約 (MS)");
        linkedHashMap2.put("MsKengakuYoyaku", Integer.valueOf(R.string.buy_ms_visit_url));
        linkedHashMap.put("KrKengakuYoyaku", "見学予約 (KR)");
        linkedHashMap2.put("KrKengakuYoyaku", Integer.valueOf(R.string.buy_kr_visit_url));
        linkedHashMap.put("KrReservation", "KR即時予約（売買）");
        linkedHashMap2.put("KrReservation", Integer.valueOf(R.string.buy_kr_reservation_url));
        linkedHashMap.put("Inquiry", "資料請求API");
        linkedHashMap2.put("Inquiry", Integer.valueOf(R.string.inquiry_url));
        linkedHashMap.put("KarteUrl", "賃貸カスタマーカルテAPI");
        linkedHashMap2.put("KarteUrl", Integer.valueOf(R.string.karte_url));
        // Another title-only entry; the API keys that follow, down to the next such entry, keep
        // their order behind it in urlTitles.
        linkedHashMap.put("賃貸・売買系API", "賃貸・売買系API");
        linkedHashMap.put("BukkenAPI", "スーモ物件API");
        linkedHashMap2.put("BukkenAPI", Integer.valueOf(R.string.property_list_url));
        linkedHashMap.put("BukkenAPIv4", "スーモ物件API(v4)");
        linkedHashMap2.put("BukkenAPIv4", Integer.valueOf(R.string.property_list_v4_url));
        linkedHashMap.put("BukkenDetailAPI", "賃貸物件詳細API");
        linkedHashMap2.put("BukkenDetailAPI", Integer.valueOf(R.string.property_detail_url));
        linkedHashMap.put("RentPropertyCassetteAPI", "賃貸カセット用物件情報API");
        linkedHashMap2.put("RentPropertyCassetteAPI", Integer.valueOf(R.string.rent_property_cassette_url));
        linkedHashMap.put("MSShosaiAPI", "MS物件詳細API");
        linkedHashMap2.put("MSShosaiAPI", Integer.valueOf(R.string.ms_detail_url));
        linkedHashMap.put("KrBukkenShosaiAPI", "KR物件詳細API");
        linkedHashMap2.put("KrBukkenShosaiAPI", Integer.valueOf(R.string.kr_detail_url));
        linkedHashMap.put("KrReservationAPI", "予約枠サマリリスト取得API");
        linkedHashMap2.put("KrReservationAPI", Integer.valueOf(R.string.kr_reservation_url));
        linkedHashMap.put("MSQuickVisitInfoAPI", "予約枠情報返却API");
        linkedHashMap2.put("MSQuickVisitInfoAPI", Integer.valueOf(R.string.ms_quickvisitinfo_url));
        linkedHashMap.put("KaishaChinBaiAPI", "スーモ会社API(賃貸・売買)");
        linkedHashMap2.put("KaishaChinBaiAPI", Integer.valueOf(R.string.company_url));
        linkedHashMap.put("EnsenAPI", "スーモ沿線API");
        linkedHashMap2.put("EnsenAPI", Integer.valueOf(R.string.railway_line_url));
        linkedHashMap.put("AddressAPI", "スーモ住所API");
        linkedHashMap2.put("AddressAPI", Integer.valueOf(R.string.address_url));
        linkedHashMap.put("BukkenCountAPI", "件数カウントAPI");
        linkedHashMap2.put("BukkenCountAPI", Integer.valueOf(R.string.property_count_url));
        linkedHashMap.put("BukkenCountAPIv4", "件数カウントAPI(v4)");
        linkedHashMap2.put("BukkenCountAPIv4", Integer.valueOf(R.string.property_count_v4_url));
        linkedHashMap.put("SurveyAPI", "サーベイAPI");
        linkedHashMap2.put("SurveyAPI", Integer.valueOf(R.string.survey_url));
        linkedHashMap.put("AboutServiceReviewUrl", "接客項目についてのリンク");
        linkedHashMap2.put("AboutServiceReviewUrl", Integer.valueOf(R.string.about_service_review_url));
        linkedHashMap.put("PointsAPI", "周辺環境API");
        linkedHashMap2.put("PointsAPI", Integer.valueOf(R.string.points_url));
        linkedHashMap.put("OAuthAPI", "OAuth API");
        linkedHashMap2.put("OAuthAPI", Integer.valueOf(R.string.oauth_url));
        linkedHashMap.put("PremiumFreeUrl", "プレミアムフリーURL");
        linkedHashMap2.put("PremiumFreeUrl", Integer.valueOf(R.string.premium_free_url));
        linkedHashMap.put("BuyTopBannerUsedMansionUrl", "売買トップバナー設定ファイル（中古マンション）");
        linkedHashMap2.put("BuyTopBannerUsedMansionUrl", Integer.valueOf(R.string.buy_top_banner_used_mansion_url));
        linkedHashMap.put("BuyTopBannerNewHouseUrl", "売買トップバナー設定ファイル（新築一戸建て）");
        linkedHashMap2.put("BuyTopBannerNewHouseUrl", Integer.valueOf(R.string.buy_top_banner_new_house_url));
        linkedHashMap.put("BuyTopBannerUsedHouseUrl", "売買トップバナー設定ファイル（中古一戸建て）");
        linkedHashMap2.put("BuyTopBannerUsedHouseUrl", Integer.valueOf(R.string.buy_top_banner_used_house_url));
        linkedHashMap.put("BuyTopBannerLandUrl", "売買トップバナー設定ファイル（土地）");
        linkedHashMap2.put("BuyTopBannerLandUrl", Integer.valueOf(R.string.buy_top_banner_land_url));
        linkedHashMap.put("RentMessageUrl", "賃貸メッセージ設定ファイル");
        linkedHashMap2.put("RentMessageUrl", Integer.valueOf(R.string.rent_message_url));
        linkedHashMap.put("RentInitialCostVisibleUrl", "賃貸詳細初期費用ボタン表出");
        linkedHashMap2.put("RentInitialCostVisibleUrl", Integer.valueOf(R.string.rent_initial_cost_visible_url));
        linkedHashMap.put("BuildTopUrl", "注文TOP（スマホサイト）");
        linkedHashMap2.put("BuildTopUrl", Integer.valueOf(R.string.build_top_smp_url));
        linkedHashMap.put("リフォーム系API", "リフォーム系API");
        linkedHashMap.put("ReformTopSmpUrl", "リフォームTOP（スマホサイト）");
        linkedHashMap2.put("ReformTopSmpUrl", Integer.valueOf(R.string.reform_top_smp_url));
        linkedHashMap.put("ReformPrefectureTopSmpUrl", "リフォーム都道府県TOP（スマホサイト）");
        linkedHashMap2.put("ReformPrefectureTopSmpUrl", Integer.valueOf(R.string.reform_prefecture_top_smp_url));
        linkedHashMap.put("ReformAdvisorSmpUrl", "リフォーム相談（スマホサイト）");
        linkedHashMap2.put("ReformAdvisorSmpUrl", Integer.valueOf(R.string.reform_advisor_smp_url));
        linkedHashMap.put("カウンター系API", "カウンター系API");
        linkedHashMap.put("CounterMansionSmpUrl", "スーモカウンター(新築マンション)(スマホサイト)");
        linkedHashMap2.put("CounterMansionSmpUrl", Integer.valueOf(R.string.counter_mansion_smp_url));
        linkedHashMap.put("CounterBuildSmpUrl", "スーモカウンター(注文住宅)(スマホサイト)");
        linkedHashMap2.put("CounterBuildSmpUrl", Integer.valueOf(R.string.counter_build_smp_url));
        linkedHashMap.put("プッシュ通知系API", "プッシュ通知系API");
        linkedHashMap.put("NoticeUserAPI", "ユーザー情報登録API ");
        linkedHashMap2.put("NoticeUserAPI", Integer.valueOf(R.string.notice_user_url));
        linkedHashMap.put("NoticeAddAPI", "お知らせ条件登録API ");
        linkedHashMap2.put("NoticeAddAPI", Integer.valueOf(R.string.notice_add_url));
        linkedHashMap.put("NoticeListAPI", "お知らせ条件表示API ");
        linkedHashMap2.put("NoticeListAPI", Integer.valueOf(R.string.notice_list_url));
        linkedHashMap.put("NoticeDeleteAPI", "お知らせ条件削除API ");
        linkedHashMap2.put("NoticeDeleteAPI", Integer.valueOf(R.string.notice_delete_url));
        linkedHashMap.put("NoticeReadAPI", "お知らせ条件既読登録API");
        linkedHashMap2.put("NoticeReadAPI", Integer.valueOf(R.string.notice_read_url));
        linkedHashMap.put("NoticeControlAPI", "お知らせ通知一括設定API");
        linkedHashMap2.put("NoticeControlAPI", Integer.valueOf(R.string.notice_control_url));
        linkedHashMap.put("ブリッジサーバAPI", "ブリッジサーバAPI");
        linkedHashMap.put("CommutingAPI", "通勤通学時間検索(ブリッジAPI)");
        linkedHashMap2.put("CommutingAPI", Integer.valueOf(R.string.commuting_time_url));
        linkedHashMap.put("RailwayMapImageAPI", "路線図画像DLAPI");
        linkedHashMap2.put("RailwayMapImageAPI", Integer.valueOf(R.string.railway_map_image_url));
        linkedHashMap.put("RailwayMapInfoAPI", "路線図駅情報取得API");
        linkedHashMap2.put("RailwayMapInfoAPI", Integer.valueOf(R.string.railway_map_info_url));
        linkedHashMap.put("BusArroundSearchAPI", "バス検索 - 周辺バス");
        // Each bus search key maps to its own resource; the key names and resource names differ in
        // form, so the map is the only link between them.
        linkedHashMap2.put("BusArroundSearchAPI", Integer.valueOf(R.string.bus_around_url));
        linkedHashMap.put("BusRosenSearchAPI", "バス検索 - 路線検索");
        linkedHashMap2.put("BusRosenSearchAPI", Integer.valueOf(R.string.bus_route_network_url));
        linkedHashMap.put("BusStopSearchAPI", "バス検索 - 路線全ルート");
        linkedHashMap2.put("BusStopSearchAPI", Integer.valueOf(R.string.bus_stop_url));
        linkedHashMap.put("設定系", "設定系");
        linkedHashMap.put("Rule", "利用規約");
        linkedHashMap2.put("Rule", Integer.valueOf(R.string.rule_url));
        linkedHashMap.put("PrivacyPolicy", "プライバシーポリシー");
        linkedHashMap2.put("PrivacyPolicy", Integer.valueOf(R.string.privacy_policy_url));
        linkedHashMap.put("KrinfoPolicy", "個人情報及び広告・宣伝を含む電子メールについて（KR）");
        linkedHashMap2.put("KrinfoPolicy", Integer.valueOf(R.string.krinfo_policy_url));
        linkedHashMap.put("TermsInfoRent", "情報の見方(賃貸)");
        linkedHashMap2.put("TermsInfoRent", Integer.valueOf(R.string.terms_info_rent_url));
        linkedHashMap.put("TermsInfoMs", "情報の見方(MS)");
        linkedHashMap2.put("TermsInfoMs", Integer.valueOf(R.string.terms_info_ms_url));
        linkedHashMap.put("TermsInfoKr", "情報の見方(KR)");
        linkedHashMap2.put("TermsInfoKr", Integer.valueOf(R.string.terms_info_kr_url));
        linkedHashMap.put("FeedbackContracted", "ご意見・ご要望：成約済みリンク");
        linkedHashMap2.put("FeedbackContracted", Integer.valueOf(R.string.feedback_contracted_url));
        linkedHashMap.put("FeedbackMistake", "ご意見・ご要望：情報誤りリンク");
        linkedHashMap2.put("FeedbackMistake", Integer.valueOf(R.string.feedback_mistake_url));
        linkedHashMap.put("FeedbackOther", "ご意見・ご要望：その他問合せリンク");
        linkedHashMap2.put("FeedbackOther", Integer.valueOf(R.string.feedback_other_url));
        linkedHashMap.put("SuumoHotline", "SUUMOホットライン");
        linkedHashMap2.put("SuumoHotline", Integer.valueOf(R.string.suumo_hotline_url));
        linkedHashMap.put("Google系", "Google系");
        linkedHashMap.put("GoogleGeocodeAPI", "GoogleMap");
        linkedHashMap2.put("GoogleGeocodeAPI", Integer.valueOf(R.string.google_maps_geocode_url));
        linkedHashMap.put("GooglePlayUrl", "Google Play Url");
        linkedHashMap2.put("GooglePlayUrl", Integer.valueOf(R.string.google_play_url));
        linkedHashMap.put("GoogleStaticMapsKey", "Google静的MapsAPIキー");
        linkedHashMap2.put("GoogleStaticMapsKey", Integer.valueOf(R.string.google_maps_static_api_key));
        linkedHashMap.put("その他", "その他");
        linkedHashMap.put("ResizeImage", "画像縮小モジュール");
        linkedHashMap2.put("ResizeImage", Integer.valueOf(R.string.resize_image_url));
        linkedHashMap.put("KrMovieThumbnailUrl", "KR動画サムネイルURL");
        linkedHashMap2.put("KrMovieThumbnailUrl", Integer.valueOf(R.string.kr_movie_thumbnail_url));
        linkedHashMap.put("KrMovieUrl", "KR動画URL");
        linkedHashMap2.put("KrMovieUrl", Integer.valueOf(R.string.kr_movie_url));
        linkedHashMap.put("MsJukatsuCampaign", "MS住活キャンペーン設定ファイル");
        linkedHashMap2.put("MsJukatsuCampaign", Integer.valueOf(R.string.ms_jukatsu_campaign_url));
        linkedHashMap.put("ReviewPopupUrl", "レビュー促進POPUP設定ファイル");
        linkedHashMap2.put("ReviewPopupUrl", Integer.valueOf(R.string.review_popup_url));
        linkedHashMap.put("HikkoshiCampaignUrl", "引っ越しキャンペーンURL");
        linkedHashMap2.put("HikkoshiCampaignUrl", Integer.valueOf(R.string.hikkoshi_campaign_url));
        linkedHashMap.put("BeaconUrl", "ビーコン");
        linkedHashMap2.put("BeaconUrl", Integer.valueOf(R.string.beacon_url));
        linkedHashMap.put("TeresaUrl", "Teresa");
        linkedHashMap2.put("TeresaUrl", Integer.valueOf(R.string.teresa_url));
        linkedHashMap.put("PaymentSimulationUrl", "支払額シミュレーション");
        linkedHashMap2.put("PaymentSimulationUrl", Integer.valueOf(R.string.payment_simulation_url));
        linkedHashMap.put("CustomerMistakeUrl", "【賃貸】個人のお客様用：物件情報間違いURL");
        linkedHashMap2.put("CustomerMistakeUrl", Integer.valueOf(R.string.customer_mistake_url));
        linkedHashMap.put("CustomerContractedUrl", "【賃貸】個人のお客様用：物件成約済みURL");
        linkedHashMap2.put("CustomerContractedUrl", Integer.valueOf(R.string.customer_contracted_url));
        linkedHashMap.put("ShopMistakeUrl", "【賃貸】不動産会社用：物件情報間違いURL");
        linkedHashMap2.put("ShopMistakeUrl", Integer.valueOf(R.string.shop_mistake_url));
        linkedHashMap.put("RentAboutMailDomainUrl", "ドメイン指定受信URL");
        linkedHashMap2.put("RentAboutMailDomainUrl", Integer.valueOf(R.string.rent_about_mail_domain_url));
        // This key gets a resource ID but no title, so it is the one urlResourceIds key that a
        // walk over urlTitles never visits.
        linkedHashMap2.put("GoogleStaticMapsUrl", Integer.valueOf(R.string.google_maps_static_url));
        linkedHashMap.put("RentRecommendOdanPersonalizeUrl", "横断パーソTOP用賃貸リコメンドAPI");
        linkedHashMap2.put("RentRecommendOdanPersonalizeUrl", Integer.valueOf(R.string.rent_recommend_odan_personalize_url));
        linkedHashMap.put("KrPropertyDetailRecommendUrl", "KR詳細レコメンド");
        linkedHashMap2.put("KrPropertyDetailRecommendUrl", Integer.valueOf(R.string.kr_property_detail_recommend_url));
        linkedHashMap.put("PersonalizeRecommendKrUrl", "パーソナライズKRリコメンド");
        linkedHashMap2.put("PersonalizeRecommendKrUrl", Integer.valueOf(R.string.personalize_recommend_kr_url));
        linkedHashMap.put("krOneFeedRecommendUrl", "パーソTOP1Feedリコメンド");
        linkedHashMap2.put("krOneFeedRecommendUrl", Integer.valueOf(R.string.kr_personalize_top_one_feed_recommend_url));
        linkedHashMap.put("krRecommendAPI", "KRパーソTOP軸リコメンド");
        linkedHashMap2.put("krRecommendAPI", Integer.valueOf(R.string.kr_personalize_top_recommend_url));
        linkedHashMap.put("matchingConditionConvertUrl", "おうち希望条件変換API");
        linkedHashMap2.put("matchingConditionConvertUrl", Integer.valueOf(R.string.matching_condition_convert_url));
        linkedHashMap.put("matchingPropertyListApi", "Matching2.0 検索一覧API");
        linkedHashMap2.put("matchingPropertyListApi", Integer.valueOf(R.string.matching_property_list_url));
        linkedHashMap.put("matchingPropertyListCountApi", "Matching2.0 検索一覧件数API");
        linkedHashMap2.put("matchingPropertyListCountApi", Integer.valueOf(R.string.matching_property_list_count_url));
        linkedHashMap.put("matchingPropertySuggestApi", "条件絞り込み・条件緩和された検索条件をサジェストするAPI");
        linkedHashMap2.put("matchingPropertySuggestApi", Integer.valueOf(R.string.matching_property_suggest_url));
        linkedHashMap.put("RentRecommendInquiryConfirmUrl", "賃貸資料請求確認リコメンドAPI");
        linkedHashMap2.put("RentRecommendInquiryConfirmUrl", Integer.valueOf(R.string.rent_recommend_inquiry_confirm_url));
        linkedHashMap.put("RentRecommendInquiryFinishUrl", "賃貸資料請求完了リコメンドAPI");
        linkedHashMap2.put("RentRecommendInquiryFinishUrl", Integer.valueOf(R.string.rent_recommend_inquiry_finish_url));
        linkedHashMap.put("RentRecommendPersonalizeUrl", "賃貸パーソTOP用リコメンドAPI");
        linkedHashMap2.put("RentRecommendPersonalizeUrl", Integer.valueOf(R.string.rent_recommend_personalize_url));
        linkedHashMap.put("RentRecommendListUrl", "賃貸一覧インフィード用リコメンドAPI");
        linkedHashMap2.put("RentRecommendListUrl", Integer.valueOf(R.string.rent_recommend_list_url));
        linkedHashMap.put("RentRecommendDetailUrl", "賃貸詳細用リコメンドAPI");
        linkedHashMap2.put("RentRecommendDetailUrl", Integer.valueOf(R.string.rent_recommend_detail_url));
        linkedHashMap.put("RentInquiryCountUrl", "賃貸物件人気度API");
        linkedHashMap2.put("RentInquiryCountUrl", Integer.valueOf(R.string.rent_inquiry_count_url));
        linkedHashMap.put("RentMylistRegisterUrl", "賃貸人気度登録API");
        linkedHashMap2.put("RentMylistRegisterUrl", Integer.valueOf(R.string.rent_mylist_register_url));
        linkedHashMap.put("RentMylistDeleteUrl", "賃貸人気度削除API");
        linkedHashMap2.put("RentMylistDeleteUrl", Integer.valueOf(R.string.rent_mylist_delete_url));
        linkedHashMap.put("RecommendKrInquiryInputUrl", "KR資料請求入力画面レコメンド");
        linkedHashMap2.put("RecommendKrInquiryInputUrl", Integer.valueOf(R.string.recommend_kr_inquiry_input_url));
        linkedHashMap.put("RecommendKrInquiryConfirmUrl", "KR資料請求確認画面レコメンド");
        linkedHashMap2.put("RecommendKrInquiryConfirmUrl", Integer.valueOf(R.string.recommend_kr_inquiry_confirm_url));
        linkedHashMap.put("RecommendKrInquiryFinishUrl", "KR資料請求完了画面レコメンド");
        linkedHashMap2.put("RecommendKrInquiryFinishUrl", Integer.valueOf(R.string.recommend_kr_inquiry_finish_url));
        linkedHashMap.put("RecommendRalvoVelInputApi", "MS資料請求入力リコメンド");
        linkedHashMap2.put("RecommendRalvoVelInputApi", Integer.valueOf(R.string.recommend_ms_inquiry_input_url));
        linkedHashMap.put("RecommendRalvoVelConfirmApi", "MS資料請求確認リコメンド");
        linkedHashMap2.put("RecommendRalvoVelConfirmApi", Integer.valueOf(R.string.recommend_ms_inquiry_confirm_url));
        linkedHashMap.put("RecommendRalvoVelFinishApi", "MS資料請求完了リコメンド");
        linkedHashMap2.put("RecommendRalvoVelFinishApi", Integer.valueOf(R.string.recommend_ms_inquiry_finish_url));
        linkedHashMap.put("MsAppTopRecommendUrl", "MSアプリトップリコメンドAPI");
        linkedHashMap2.put("MsAppTopRecommendUrl", Integer.valueOf(R.string.ms_app_top_recommend_url));
        linkedHashMap.put("MsAppTopSearchRecommendUrl", "MSアプリトップ検索条件に基づいたリコメンドAPI");
        linkedHashMap2.put("MsAppTopSearchRecommendUrl", Integer.valueOf(R.string.ms_app_top_search_recommend_url));
        linkedHashMap.put("ContentsOrderUrl", "APPコンテンツ順序リコメンドAPI");
        linkedHashMap2.put("ContentsOrderUrl", Integer.valueOf(R.string.contents_order_url));
        linkedHashMap.put("MsDetailNearbyRecommendUrl", "MSスマホ物件詳細近隣物件API");
        linkedHashMap2.put("MsDetailNearbyRecommendUrl", Integer.valueOf(R.string.ms_detail_nearby_recommend_url));
        linkedHashMap.put("MsDetailRecommendUrl", "MSアプリ物件詳細リコメンドAPI");
        linkedHashMap2.put("MsDetailRecommendUrl", Integer.valueOf(R.string.ms_detail_recommend_url));
        linkedHashMap.put("MsListRecommendUrl", "MSアプリ物件一覧リコメンドAPI");
        linkedHashMap2.put("MsListRecommendUrl", Integer.valueOf(R.string.ms_list_recommend_url));
        linkedHashMap.put("RentContentsOrderUrl", "賃貸APPコンテンツ順序リコメンドAPI");
        linkedHashMap2.put("RentContentsOrderUrl", Integer.valueOf(R.string.rent_contents_order_url));
        linkedHashMap.put("MsContentsOrderUrl", "MSコンテンツ順序リコメンドAPI");
        linkedHashMap2.put("MsContentsOrderUrl", Integer.valueOf(R.string.ms_contents_order_url));
        linkedHashMap.put("MarkerIconUrlDomain", "MS静的マップのマーカーURL");
        linkedHashMap2.put("MarkerIconUrlDomain", Integer.valueOf(R.string.ms_static_map_marker_url));
        linkedHashMap.put("MsPriceMailPermissionUrl", "MS物件情報更新メール配信登録画面URL");
        linkedHashMap2.put("MsPriceMailPermissionUrl", Integer.valueOf(R.string.ms_price_mail_permission_url));
        linkedHashMap.put("MsMailMagazineUrl", "MS非会員メルマガ管理登録API");
        linkedHashMap2.put("MsMailMagazineUrl", Integer.valueOf(R.string.ms_mail_magazine_url));
        linkedHashMap.put("MsPriceMailPermissionApiUrl", "MS物件情報更新メール許諾登録API");
        linkedHashMap2.put("MsPriceMailPermissionApiUrl", Integer.valueOf(R.string.ms_price_mail_permission_api_url));
        linkedHashMap.put("MailMagazineRegistration", "非会員メルマガ管理登録API");
        linkedHashMap2.put("MailMagazineRegistration", Integer.valueOf(R.string.mail_magazine_registration_url));
        linkedHashMap.put("KrMoveUrl", "KR引っ越し導線URL");
        linkedHashMap2.put("KrMoveUrl", Integer.valueOf(R.string.kr_move_url));
        linkedHashMap.put("BaikyakuUrl", "全国トップ 売却査定URL");
        linkedHashMap2.put("BaikyakuUrl", Integer.valueOf(R.string.baikyaku_url));
        linkedHashMap.put("HikkoshiUrl", "全国トップ 引っ越し見積もりURL");
        linkedHashMap2.put("HikkoshiUrl", Integer.valueOf(R.string.hikkoshi_url));
        linkedHashMap.put("KrPremiumArticleConceptUrl", "プレミアム記事(コンセプト)");
        linkedHashMap2.put("KrPremiumArticleConceptUrl", Integer.valueOf(R.string.kr_premium_article_concept_url));
        linkedHashMap.put("SuumoUrl", "SUUMO URL");
        linkedHashMap2.put("SuumoUrl", Integer.valueOf(R.string.suumo_url));
        linkedHashMap.put("MovingSmpUrl", "パーソナライズTOP引っ越しバナー(スマホサイト)");
        linkedHashMap2.put("MovingSmpUrl", Integer.valueOf(R.string.moving_smp_url));
        linkedHashMap.put("SaleSmpUrl", "パーソナライズTOP売却バナー(スマホサイト)");
        linkedHashMap2.put("SaleSmpUrl", Integer.valueOf(R.string.sale_smp_url));
        linkedHashMap.put("記事コンテンツ", "記事コンテンツ");
        linkedHashMap.put("KnowHowSearchHouseIntroductionUrl", "住まい探し入門編URL");
        linkedHashMap2.put("KnowHowSearchHouseIntroductionUrl", Integer.valueOf(R.string.knowhow_search_house_introduction_url));
        linkedHashMap.put("KnowHowRentUrl", "賃貸部屋探し編URL");
        linkedHashMap2.put("KnowHowRentUrl", Integer.valueOf(R.string.knowhow_rent_url));
        linkedHashMap.put("KnowHowMyHomeUrl", "マイホーム購入編URL");
        linkedHashMap2.put("KnowHowMyHomeUrl", Integer.valueOf(R.string.knowhow_myhome_url));
        linkedHashMap.put("KnowHowSearchBuildLandUrl", "注文住宅・土地探し編URL");
        linkedHashMap2.put("KnowHowSearchBuildLandUrl", Integer.valueOf(R.string.knowhow_searchbuildland_url));
        linkedHashMap.put("KnowHowReformUrl", "リフォーム編URL");
        linkedHashMap2.put("KnowHowReformUrl", Integer.valueOf(R.string.knowhow_reform_url));
        linkedHashMap.put("KnowHowMoneySystemUrl", "お金・制度編URL");
        linkedHashMap2.put("KnowHowMoneySystemUrl", Integer.valueOf(R.string.knowhow_moneysystem_url));
        // Title-only entry whose key is also written in Latin letters; like the other such entries
        // it has no resource ID, and the five authentication-platform keys that follow do have
        // one.
        linkedHashMap.put("RID", "RID");
        linkedHashMap.put("RidLoginUrl", "リクルートIDログイン URL (Web) ");
        linkedHashMap2.put("RidLoginUrl", Integer.valueOf(R.string.rid_login_url));
        linkedHashMap.put("MemberProfileUrl", "会員取得API");
        linkedHashMap2.put("MemberProfileUrl", Integer.valueOf(R.string.member_url));
        linkedHashMap.put("RidProfile", "SUUMOプロフィール URL (Web)");
        linkedHashMap2.put("RidProfile", Integer.valueOf(R.string.suumo_profile_web_url));
        linkedHashMap.put("ContactUsUrl", "SUUMOお問い合わせ URL (Web)");
        linkedHashMap2.put("ContactUsUrl", Integer.valueOf(R.string.contact_us_url));
        linkedHashMap.put("LogoutUrl", "ログアウトAPI ");
        linkedHashMap2.put("LogoutUrl", Integer.valueOf(R.string.logout_url));
        // Last title-only entry; the three mylist keys after it map to the resources checked by
        // the mylist helpers.
        linkedHashMap.put("マイリスト", "マイリスト");
        linkedHashMap.put("MylistListUrl", "マイリスト一覧API");
        linkedHashMap2.put("MylistListUrl", Integer.valueOf(R.string.mylist_list_url));
        linkedHashMap.put("MylistAddUrl", "マイリスト追加API");
        linkedHashMap2.put("MylistAddUrl", Integer.valueOf(R.string.mylist_add_url));
        linkedHashMap.put("MylistDeleteUrl", "マイリスト削除API");
        linkedHashMap2.put("MylistDeleteUrl", Integer.valueOf(R.string.mylist_delete_url));
        // Wraps the filled map in an unmodifiable view: put, remove or clear through urlTitles
        // throws UnsupportedOperationException. The LinkedHashMap behind it is only referenced by
        // this block, so the contents stay as built here.
        urlTitles = Collections.unmodifiableMap(linkedHashMap);
        // Same wrapping for the ID map. Both fields are assigned only after every put has run, so
        // no code sees a partly filled map.
        urlResourceIds = Collections.unmodifiableMap(linkedHashMap2);
    }
}
