package jp.co.solnevan.android.suumo;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's binding mapper, in the form that the data binding build step generates: it makes the
 * binding of each layout from the layout's root view, which carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

  static {
    LAYOUT_IDS.put("layout/activity_buy_detail_mspricemailpermission_0", R.layout.activity_buy_detail_mspricemailpermission);
    LAYOUT_IDS.put("layout/activity_rentshopmap_0", R.layout.activity_rentshopmap);
    LAYOUT_IDS.put("layout/activityx_buy_detail_krpremiumarticleconcept_0", R.layout.activityx_buy_detail_krpremiumarticleconcept);
    LAYOUT_IDS.put("layout/activityx_buy_detail_krpremiumarticlereport_0", R.layout.activityx_buy_detail_krpremiumarticlereport);
    LAYOUT_IDS.put("layout/activityx_buy_detail_mspricelistgallery_photo_page_item_0", R.layout.activityx_buy_detail_mspricelistgallery_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_buy_krphoto_0", R.layout.activityx_buy_krphoto);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_bulkinquiry_listitem_0", R.layout.activityx_buy_mspropertylist_bulkinquiry_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_recommendheader_listitem_0", R.layout.activityx_buy_mspropertylist_recommendheader_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_recommendloading_listitem_0", R.layout.activityx_buy_mspropertylist_recommendloading_listitem);
    LAYOUT_IDS.put("layout/activityx_history_list_0", R.layout.activityx_history_list);
    LAYOUT_IDS.put("layout/activityx_mscommutecondition_0", R.layout.activityx_mscommutecondition);
    LAYOUT_IDS.put("layout/activityx_mscommutestationlist_0", R.layout.activityx_mscommutestationlist);
    LAYOUT_IDS.put("layout/activityx_mspropertylistmap_zero_layout_0", R.layout.activityx_mspropertylistmap_zero_layout);
    LAYOUT_IDS.put("layout/activityx_mylist_mylistrentgallery_photo_page_item_0", R.layout.activityx_mylist_mylistrentgallery_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_rentcity_item_0", R.layout.activityx_rentcity_item);
    LAYOUT_IDS.put("layout/activityx_rentjukolist_0", R.layout.activityx_rentjukolist);
    LAYOUT_IDS.put("layout/activityx_rentstation_line_item_0", R.layout.activityx_rentstation_line_item);
    LAYOUT_IDS.put("layout/activityx_rentstation_station_item_0", R.layout.activityx_rentstation_station_item);
    LAYOUT_IDS.put("layout/activityx_verticalphoto_krgallery_photo_page_item_0", R.layout.activityx_verticalphoto_krgallery_photo_page_item);
    LAYOUT_IDS.put("layout/buy_condition_mscityadmincondition_0", R.layout.buy_condition_mscityadmincondition);
    LAYOUT_IDS.put("layout/buy_condition_mscitycondition_0", R.layout.buy_condition_mscitycondition);
    LAYOUT_IDS.put("layout/buy_condition_msstationcondition_0", R.layout.buy_condition_msstationcondition);
    LAYOUT_IDS.put("layout/buy_detail_msinquiryconfirm_property_listitem_0", R.layout.buy_detail_msinquiryconfirm_property_listitem);
    LAYOUT_IDS.put("layout/buy_detail_msroommapnote_0", R.layout.buy_detail_msroommapnote);
    LAYOUT_IDS.put("layout/buy_detail_ralvovel_companyinfo_0", R.layout.buy_detail_ralvovel_companyinfo);
    LAYOUT_IDS.put("layout/buy_detail_ralvovel_property_listitem_0", R.layout.buy_detail_ralvovel_property_listitem);
    LAYOUT_IDS.put("layout/buy_mscity_0", R.layout.buy_mscity);
    LAYOUT_IDS.put("layout/buy_mskeywordsearch_0", R.layout.buy_mskeywordsearch);
    LAYOUT_IDS.put("layout/buy_mspersonalize_top_0", R.layout.buy_mspersonalize_top);
    LAYOUT_IDS.put("layout/buy_msstation_0", R.layout.buy_msstation);
    LAYOUT_IDS.put("layout/buy_mstop_button_0", R.layout.buy_mstop_button);
    LAYOUT_IDS.put("layout/common_ui_dialog_singlechoicedialog_0", R.layout.common_ui_dialog_singlechoicedialog);
    LAYOUT_IDS.put("layout/common_ui_dialog_singlechoicedialog_listitem_0", R.layout.common_ui_dialog_singlechoicedialog_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_dg_mspropertydetail_map_section_0", R.layout.fragment_buy_dg_mspropertydetail_map_section);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_buyinquirysuggestdialog_0", R.layout.fragment_buy_dialog_buyinquirysuggestdialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_msinquiryinputcancelpopupdialog_0", R.layout.fragment_buy_dialog_msinquiryinputcancelpopupdialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_mslayoutgroupdialog_item_0", R.layout.fragment_buy_dialog_mslayoutgroupdialog_item);
    LAYOUT_IDS.put("layout/fragment_buy_mscitychoice_0", R.layout.fragment_buy_mscitychoice);
    LAYOUT_IDS.put("layout/fragment_buy_mscitychoice_listitem_0", R.layout.fragment_buy_mscitychoice_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_mskeywordsearch_0", R.layout.fragment_buy_mskeywordsearch);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_dg_map_section_0", R.layout.fragment_buy_mspropertydetail_dg_map_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_feature_page_0", R.layout.fragment_buy_mspropertydetail_feature_page);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_image_page_0", R.layout.fragment_buy_mspropertydetail_image_page);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_model_room_page_0", R.layout.fragment_buy_mspropertydetail_model_room_page);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_note_0", R.layout.fragment_buy_mspropertydetail_note);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_obi_footer_0", R.layout.fragment_buy_mspropertydetail_obi_footer);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_premium_page_0", R.layout.fragment_buy_mspropertydetail_premium_page);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_room_layout_page_0", R.layout.fragment_buy_mspropertydetail_room_layout_page);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_occupancydate_row_0", R.layout.fragment_buy_mspropertydetailfeature_occupancydate_row);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_price_row_0", R.layout.fragment_buy_mspropertydetailfeature_price_row);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailimage_count_section_0", R.layout.fragment_buy_mspropertydetailimage_count_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailobi_0", R.layout.fragment_buy_mspropertydetailobi);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailobi_period_section_0", R.layout.fragment_buy_mspropertydetailobi_period_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailobi_price_row_0", R.layout.fragment_buy_mspropertydetailobi_price_row);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailpremium_listheader_0", R.layout.fragment_buy_mspropertydetailpremium_listheader);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailpremium_listitem_0", R.layout.fragment_buy_mspropertydetailpremium_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailroomlayout_room_layout_section_head_0", R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section_head);
    LAYOUT_IDS.put("layout/fragment_buy_msstationchoice_0", R.layout.fragment_buy_msstationchoice);
    LAYOUT_IDS.put("layout/fragment_buy_msstationchoice_child_listitem_0", R.layout.fragment_buy_msstationchoice_child_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_msstationchoice_group_listitem_0", R.layout.fragment_buy_msstationchoice_group_listitem);
    LAYOUT_IDS.put("layout/fragment_matching_condition_prefectures_0", R.layout.fragment_matching_condition_prefectures);
    LAYOUT_IDS.put("layout/fragment_matching_condition_property_type_0", R.layout.fragment_matching_condition_property_type);
    LAYOUT_IDS.put("layout/fragment_matching_condition_region_0", R.layout.fragment_matching_condition_region);
    LAYOUT_IDS.put("layout/fragment_matching_proprety_conditions_area_city_0", R.layout.fragment_matching_proprety_conditions_area_city);
    LAYOUT_IDS.put("layout/fragment_matching_proprety_conditions_area_prefectures_0", R.layout.fragment_matching_proprety_conditions_area_prefectures);
    LAYOUT_IDS.put("layout/fragment_mskeywordsearchlist_0", R.layout.fragment_mskeywordsearchlist);
    LAYOUT_IDS.put("layout/fragment_mskeywordsearchlist_child_listitem_0", R.layout.fragment_mskeywordsearchlist_child_listitem);
    LAYOUT_IDS.put("layout/fragment_mskeywordsearchlist_footer_0", R.layout.fragment_mskeywordsearchlist_footer);
    LAYOUT_IDS.put("layout/fragment_mskeywordsearchlist_group_listitem_0", R.layout.fragment_mskeywordsearchlist_group_listitem);
    LAYOUT_IDS.put("layout/fragment_tutorial_location_0", R.layout.fragment_tutorial_location);
    LAYOUT_IDS.put("layout/fragment_tutorial_login_0", R.layout.fragment_tutorial_login);
    LAYOUT_IDS.put("layout/fragment_tutorial_notification_0", R.layout.fragment_tutorial_notification);
    LAYOUT_IDS.put("layout/fragmentx_buy_krphotoactionitem_0", R.layout.fragmentx_buy_krphotoactionitem);
    LAYOUT_IDS.put("layout/fragmentx_buy_krphotoitem_0", R.layout.fragmentx_buy_krphotoitem);
    LAYOUT_IDS.put("layout/fragmentx_rent_about_directmail_0", R.layout.fragmentx_rent_about_directmail);
    LAYOUT_IDS.put("layout/fragmentx_rent_conditions_checkbox_listitem_0", R.layout.fragmentx_rent_conditions_checkbox_listitem);
    LAYOUT_IDS.put("layout/fragmentx_rentkartedialog_0", R.layout.fragmentx_rentkartedialog);
    LAYOUT_IDS.put("layout/inquiryhistory_inquiryhistorytop_item_date_divider_0", R.layout.inquiryhistory_inquiryhistorytop_item_date_divider);
    LAYOUT_IDS.put("layout/kr_property_detail_recommend_tag_item_0", R.layout.kr_property_detail_recommend_tag_item);
    LAYOUT_IDS.put("layout/kr_property_detail_recommend_tags_view_0", R.layout.kr_property_detail_recommend_tags_view);
    LAYOUT_IDS.put("layout/matching_condition_station_child_listitem_0", R.layout.matching_condition_station_child_listitem);
    LAYOUT_IDS.put("layout/matching_condition_station_group_listitem_0", R.layout.matching_condition_station_group_listitem);
    LAYOUT_IDS.put("layout/matching_property_conditions_single_slider_0", R.layout.matching_property_conditions_single_slider);
    LAYOUT_IDS.put("layout/matching_property_conditions_slider_0", R.layout.matching_property_conditions_slider);
    LAYOUT_IDS.put("layout/matching_property_conditions_toggle_0", R.layout.matching_property_conditions_toggle);
    LAYOUT_IDS.put("layout/matching_property_list_condition_modal_single_slider_0", R.layout.matching_property_list_condition_modal_single_slider);
    LAYOUT_IDS.put("layout/matching_property_list_condition_modal_slider_0", R.layout.matching_property_list_condition_modal_slider);
    LAYOUT_IDS.put("layout/newarrival_newarrival_listview_0", R.layout.newarrival_newarrival_listview);
    LAYOUT_IDS.put("layout/rent_conditionsavedialog_0", R.layout.rent_conditionsavedialog);
    LAYOUT_IDS.put("layout/rent_maildomainsuggestpopupwindow_0", R.layout.rent_maildomainsuggestpopupwindow);
    LAYOUT_IDS.put("layout/rent_mapbutton_0", R.layout.rent_mapbutton);
    LAYOUT_IDS.put("layout/rent_panorama_0", R.layout.rent_panorama);
    LAYOUT_IDS.put("layout/rent_personalize_property_list_0", R.layout.rent_personalize_property_list);
    LAYOUT_IDS.put("layout/rent_personalize_property_list_title_0", R.layout.rent_personalize_property_list_title);
    LAYOUT_IDS.put("layout/rent_propertylistmap_marker_0", R.layout.rent_propertylistmap_marker);
    LAYOUT_IDS.put("layout/rent_rentcommutestation_0", R.layout.rent_rentcommutestation);
    LAYOUT_IDS.put("layout/rent_rentconditions_action_0", R.layout.rent_rentconditions_action);
    LAYOUT_IDS.put("layout/rent_rentconditions_checksview_0", R.layout.rent_rentconditions_checksview);
    LAYOUT_IDS.put("layout/rent_rentconditions_sectiontitle_0", R.layout.rent_rentconditions_sectiontitle);
    LAYOUT_IDS.put("layout/rent_rentconditions_sliderview_0", R.layout.rent_rentconditions_sliderview);
    LAYOUT_IDS.put("layout/rent_rentinquiryrecommendsview_0", R.layout.rent_rentinquiryrecommendsview);
    LAYOUT_IDS.put("layout/rent_rentinquiryrecommendsview_title_0", R.layout.rent_rentinquiryrecommendsview_title);
    LAYOUT_IDS.put("layout/rent_rentkeyword_listheader_0", R.layout.rent_rentkeyword_listheader);
    LAYOUT_IDS.put("layout/rent_rentlistphoto_page_item_0", R.layout.rent_rentlistphoto_page_item);
    LAYOUT_IDS.put("layout/rent_rentpropertymap_0", R.layout.rent_rentpropertymap);
    LAYOUT_IDS.put("layout/rent_rentrecommenddetail_inquirycheckview_0", R.layout.rent_rentrecommenddetail_inquirycheckview);
    LAYOUT_IDS.put("layout/rent_rentshoplist_0", R.layout.rent_rentshoplist);
    LAYOUT_IDS.put("layout/rent_sortpopupwindow_0", R.layout.rent_sortpopupwindow);
    LAYOUT_IDS.put("layout/rent_sortpopupwindow_listitem_0", R.layout.rent_sortpopupwindow_listitem);
    LAYOUT_IDS.put("layout/ui_buy_buyinquirysaleintentionview_0", R.layout.ui_buy_buyinquirysaleintentionview);
    LAYOUT_IDS.put("layout/ui_buy_buypropertydetail_review_row_0", R.layout.ui_buy_buypropertydetail_review_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_mscharmsarticleheadlineview_0", R.layout.ui_buy_dg_mscharmsarticleheadlineview);
    LAYOUT_IDS.put("layout/ui_buy_dg_mscharmsarticleheadlineview_item_0", R.layout.ui_buy_dg_mscharmsarticleheadlineview_item);
    LAYOUT_IDS.put("layout/ui_buy_dg_mscharmsview_0", R.layout.ui_buy_dg_mscharmsview);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_0", R.layout.ui_buy_dg_msinfotable);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_custom_row_0", R.layout.ui_buy_dg_msinfotable_custom_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_row_0", R.layout.ui_buy_dg_msinfotable_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_text_and_link_row_0", R.layout.ui_buy_dg_msinfotable_text_and_link_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_msreportsview_0", R.layout.ui_buy_dg_msreportsview);
    LAYOUT_IDS.put("layout/ui_buy_dg_msreportsview_item_0", R.layout.ui_buy_dg_msreportsview_item);
    LAYOUT_IDS.put("layout/ui_buy_krpremiumarticle_krpremiumarticlereportspacer_0", R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportspacer);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetaildecorationtabview_0", R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationtabview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailreservation_webview_0", R.layout.ui_buy_krpropertydetail_krpropertydetailreservation_webview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetalireservationcalendarview_0", R.layout.ui_buy_krpropertydetail_krpropertydetalireservationcalendarview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_reservationbuttonview_0", R.layout.ui_buy_krpropertydetail_reservationbuttonview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_visitbuttonview_0", R.layout.ui_buy_krpropertydetail_visitbuttonview);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_common_round_table_section_0", R.layout.ui_buy_krrecommendpropertydetail_common_round_table_section);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row_0", R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row);
    LAYOUT_IDS.put("layout/ui_buy_mscharmsview_0", R.layout.ui_buy_mscharmsview);
    LAYOUT_IDS.put("layout/ui_buy_mscharmsview_item_0", R.layout.ui_buy_mscharmsview_item);
    LAYOUT_IDS.put("layout/ui_buy_mscityadminchoiceview_0", R.layout.ui_buy_mscityadminchoiceview);
    LAYOUT_IDS.put("layout/ui_buy_mscityadminchoiceview_child_listitem_0", R.layout.ui_buy_mscityadminchoiceview_child_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mscityadminchoiceview_group_listitem_0", R.layout.ui_buy_mscityadminchoiceview_group_listitem);
    LAYOUT_IDS.put("layout/ui_buy_msflowpicts_lineview_0", R.layout.ui_buy_msflowpicts_lineview);
    LAYOUT_IDS.put("layout/ui_buy_msflowpicts_textview_0", R.layout.ui_buy_msflowpicts_textview);
    LAYOUT_IDS.put("layout/ui_buy_msimagetabgridview_0", R.layout.ui_buy_msimagetabgridview);
    LAYOUT_IDS.put("layout/ui_buy_msimagetabgridview_item_0", R.layout.ui_buy_msimagetabgridview_item);
    LAYOUT_IDS.put("layout/ui_buy_msinfotable_border_0", R.layout.ui_buy_msinfotable_border);
    LAYOUT_IDS.put("layout/ui_buy_msinfotable_row_0", R.layout.ui_buy_msinfotable_row);
    LAYOUT_IDS.put("layout/ui_buy_msinquiryrecommendview_0", R.layout.ui_buy_msinquiryrecommendview);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizehistoryview_0", R.layout.ui_buy_mspersonalize_mspersonalizehistoryview);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem_0", R.layout.ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizerecommendreportview_0", R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizerecommendsview_0", R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview);
    LAYOUT_IDS.put("layout/ui_buy_msphotogridview_0", R.layout.ui_buy_msphotogridview);
    LAYOUT_IDS.put("layout/ui_buy_msphotogridview_item_0", R.layout.ui_buy_msphotogridview_item);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_advertising_0", R.layout.ui_buy_mspremiumsheetview_advertising);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_main_image_0", R.layout.ui_buy_mspremiumsheetview_main_image);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_title_0", R.layout.ui_buy_mspremiumsheetview_title);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_comparison_section_0", R.layout.ui_buy_mspropertydetail_comparison_section);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_comparisonview_line_layout_0", R.layout.ui_buy_mspropertydetail_comparisonview_line_layout);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinquiryinput_checkbox_item_0", R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item);
    LAYOUT_IDS.put("layout/ui_buy_msquickvisitmenuview_0", R.layout.ui_buy_msquickvisitmenuview);
    LAYOUT_IDS.put("layout/ui_buy_msquickvisitmenuview_item_0", R.layout.ui_buy_msquickvisitmenuview_item);
    LAYOUT_IDS.put("layout/ui_buy_msreportsview_0", R.layout.ui_buy_msreportsview);
    LAYOUT_IDS.put("layout/ui_buy_msroomlayoutsview_item_pict_0", R.layout.ui_buy_msroomlayoutsview_item_pict);
    LAYOUT_IDS.put("layout/ui_buy_msroomsview_0", R.layout.ui_buy_msroomsview);
    LAYOUT_IDS.put("layout/ui_buy_mssurroundingsview_item_0", R.layout.ui_buy_mssurroundingsview_item);
    LAYOUT_IDS.put("layout/ui_dg_msquickvisitinfoview_body_item_0", R.layout.ui_dg_msquickvisitinfoview_body_item);
    LAYOUT_IDS.put("layout/ui_dg_msquickvisitinfoview_header_item_0", R.layout.ui_dg_msquickvisitinfoview_header_item);
    LAYOUT_IDS.put("layout/ui_dg_msroomlayoutsview_item_0", R.layout.ui_dg_msroomlayoutsview_item);
    LAYOUT_IDS.put("layout/ui_krpersonalizetophistoryview_x_0", R.layout.ui_krpersonalizetophistoryview_x);
    LAYOUT_IDS.put("layout/ui_krpersonalizetoprecommendview_0", R.layout.ui_krpersonalizetoprecommendview);
    LAYOUT_IDS.put("layout/ui_mscommutestationlist_listitem_0", R.layout.ui_mscommutestationlist_listitem);
    LAYOUT_IDS.put("layout/ui_msinquiryballoonbuttonsview_0", R.layout.ui_msinquiryballoonbuttonsview);
    LAYOUT_IDS.put("layout/ui_mspropertydetail_recommend_section_0", R.layout.ui_mspropertydetail_recommend_section);
    LAYOUT_IDS.put("layout/ui_mspropertydetail_recommendview_0", R.layout.ui_mspropertydetail_recommendview);
    LAYOUT_IDS.put("layout/ui_mspropertylistmap_0", R.layout.ui_mspropertylistmap);
    LAYOUT_IDS.put("layout/ui_mspropertylistmap_sortpopupwindow_0", R.layout.ui_mspropertylistmap_sortpopupwindow);
    LAYOUT_IDS.put("layout/ui_msquickballoonbuttonsview_0", R.layout.ui_msquickballoonbuttonsview);
    LAYOUT_IDS.put("layout/ui_msquickvisitinfodaysview_header_item_0", R.layout.ui_msquickvisitinfodaysview_header_item);
    LAYOUT_IDS.put("layout/ui_msquickvisitinfoview_header_item_0", R.layout.ui_msquickvisitinfoview_header_item);
    LAYOUT_IDS.put("layout/ui_mylistmap_0", R.layout.ui_mylistmap);
    LAYOUT_IDS.put("layout/ui_mylistmap_carousel_0", R.layout.ui_mylistmap_carousel);
    LAYOUT_IDS.put("layout/ui_odan_matchinglistmenuview_0", R.layout.ui_odan_matchinglistmenuview);
    LAYOUT_IDS.put("layout/ui_personalizemylistview_dummy_listitem_0", R.layout.ui_personalizemylistview_dummy_listitem);
    LAYOUT_IDS.put("layout/ui_personalizerecommendsview_0", R.layout.ui_personalizerecommendsview);
    LAYOUT_IDS.put("layout/ui_rent_rentinfotable_text_and_map_button_row_0", R.layout.ui_rent_rentinfotable_text_and_map_button_row);
    LAYOUT_IDS.put("layout/ui_rent_rentlistmapmenuview_0", R.layout.ui_rent_rentlistmapmenuview);
    LAYOUT_IDS.put("layout/ui_rent_rentpropertydetailfeatureview_0", R.layout.ui_rent_rentpropertydetailfeatureview);
    LAYOUT_IDS.put("layout/ui_rent_rentshopdetailfeatureview_0", R.layout.ui_rent_rentshopdetailfeatureview);
    LAYOUT_IDS.put("layout/ui_rent_rentshopdetailinfotable_homepage_row_0", R.layout.ui_rent_rentshopdetailinfotable_homepage_row);
    LAYOUT_IDS.put("layout/ui_rentlistfooter_0", R.layout.ui_rentlistfooter);
    LAYOUT_IDS.put("layout/uix_odan_free_green_border_button_0", R.layout.uix_odan_free_green_border_button);
    LAYOUT_IDS.put("layout/uix_rent_rentdetailphotopropertyview_0", R.layout.uix_rent_rentdetailphotopropertyview);
    LAYOUT_IDS.put("layout/uix_rentinquiry_privacypolicy_rules_aboutdirectmail_0", R.layout.uix_rentinquiry_privacypolicy_rules_aboutdirectmail);
    LAYOUT_IDS.put("layout/uix_rentkarteview_0", R.layout.uix_rentkarteview);
    LAYOUT_IDS.put("layout/uix_rentkarteview_description_listitem_0", R.layout.uix_rentkarteview_description_listitem);
    LAYOUT_IDS.put("layout/uix_rentkarteview_largetitle_listitem_0", R.layout.uix_rentkarteview_largetitle_listitem);
    LAYOUT_IDS.put("layout/uix_rentkarteview_middletitle_listitem_0", R.layout.uix_rentkarteview_middletitle_listitem);
    LAYOUT_IDS.put("layout/uix_rentkarteview_smalltitle_listitem_0", R.layout.uix_rentkarteview_smalltitle_listitem);
    LAYOUT_IDS.put("layout/uix_rentproperty_free_green_border_button_0", R.layout.uix_rentproperty_free_green_border_button);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailinquirytitleview_0", R.layout.uix_rentpropertydetailinquirytitleview);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailrecommendview_0", R.layout.uix_rentpropertydetailrecommendview);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailverticalinquirybuttonsview_0", R.layout.uix_rentpropertydetailverticalinquirybuttonsview);
    LAYOUT_IDS.put("layout/uix_rentpropertylistphotocarouselview_0", R.layout.uix_rentpropertylistphotocarouselview);
    LAYOUT_IDS.put("layout/uix_rentpropertylistphotocarouselview_photoitem_0", R.layout.uix_rentpropertylistphotocarouselview_photoitem);
    LAYOUT_IDS.put("layout/uix_rentshopdetailpublishedproperty_erroritem_0", R.layout.uix_rentshopdetailpublishedproperty_erroritem);
    LAYOUT_IDS.put("layout/uix_rentshopdetailpublishedproperty_loadingitem_0", R.layout.uix_rentshopdetailpublishedproperty_loadingitem);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch (layoutId) {
      case R.layout.activity_buy_detail_mspricemailpermission:
        return "layout/activity_buy_detail_mspricemailpermission_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPriceMailPermissionActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView) view.findViewById(R.id.webView)) : invalidTag("activity_buy_detail_mspricemailpermission", tag);
      case R.layout.activity_rentshopmap:
        return "layout/activity_rentshopmap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentShopMapActivityBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.inquiryButton), (android.widget.TextView) view.findViewById(R.id.noticeTextView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("activity_rentshopmap", tag);
      case R.layout.activityx_buy_detail_krpremiumarticleconcept:
        return "layout/activityx_buy_detail_krpremiumarticleconcept_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPremiumArticleActivityBindingImpl(component, view, view.findViewById(R.id.footerView), view.findViewWithTag("binding_3"), (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (android.widget.ProgressBar) view.findViewById(R.id.progressBar), (android.webkit.WebView) view.findViewById(R.id.webView)) : invalidTag("activityx_buy_detail_krpremiumarticleconcept", tag);
      case R.layout.activityx_buy_detail_krpremiumarticlereport:
        return "layout/activityx_buy_detail_krpremiumarticlereport_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportActivityBindingImpl(component, view, view.findViewById(R.id.footerView), view.findViewWithTag("binding_3"), (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_5")) : invalidTag("activityx_buy_detail_krpremiumarticlereport", tag);
      case R.layout.activityx_buy_detail_mspricelistgallery_photo_page_item:
        return "layout/activityx_buy_detail_mspricelistgallery_photo_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPriceListGalleryPhotoPageItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewById(R.id.photo_frameLayout), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView)) : invalidTag("activityx_buy_detail_mspricelistgallery_photo_page_item", tag);
      case R.layout.activityx_buy_krphoto:
        return "layout/activityx_buy_krphoto_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPhotoActivityBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.titleTextView), (android.widget.TextView) view.findViewById(R.id.category_textView), (android.widget.LinearLayout) view.findViewById(R.id.footer_linearLayout), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewWithTag("binding_5"), (android.widget.TextView) view.findViewById(R.id.current_num_textView), (android.widget.ImageView) view.findViewById(R.id.previous_arrow_imageView), (android.widget.LinearLayout) view.findViewById(R.id.page_count_linearLayout), (android.widget.LinearLayout) view.findViewWithTag("binding_9"), (jp.co.solnevan.android.suumo.legacy.ui.KrPhotoViewPager) view.findViewById(R.id.photo_viewPager), (android.widget.ImageView) view.findViewById(R.id.next_arrow_imageView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("activityx_buy_krphoto", tag);
      case R.layout.activityx_buy_mspropertylist_bulkinquiry_listitem:
        return "layout/activityx_buy_mspropertylist_bulkinquiry_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemBulkInquiryBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("activityx_buy_mspropertylist_bulkinquiry_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_recommendheader_listitem:
        return "layout/activityx_buy_mspropertylist_recommendheader_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRecommendHeaderBindingImpl(view, (android.widget.ImageView) view.findViewById(R.id.triangle_imageView), (android.widget.LinearLayout) view.findViewById(R.id.root_layout), component) : invalidTag("activityx_buy_mspropertylist_recommendheader_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_recommendloading_listitem:
        return "layout/activityx_buy_mspropertylist_recommendloading_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRecommendLoadingBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2")) : invalidTag("activityx_buy_mspropertylist_recommendloading_listitem", tag);
      case R.layout.activityx_history_list:
        return "layout/activityx_history_list_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxHistoryListBindingImpl(component, view, (com.google.android.material.tabs.TabLayout) view.findViewById(R.id.history_list_tablayout), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.history_list_toolbar), (androidx.viewpager.widget.ViewPager) view.findViewById(R.id.history_list_viewpager)) : invalidTag("activityx_history_list", tag);
      case R.layout.activityx_mscommutecondition:
        return "layout/activityx_mscommutecondition_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MelmeNiaConditionActivityBindingImpl(component, view, (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.add_station_button_cardView), (android.widget.LinearLayout) view.findViewById(R.id.add_station_layout), view.findViewWithTag("binding_4"), (android.widget.LinearLayout) view.findViewById(R.id.destination_container_layout), (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout) view.findViewWithTag("binding_8"), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("activityx_mscommutecondition", tag);
      case R.layout.activityx_mscommutestationlist:
        return "layout/activityx_mscommutestationlist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MelmeNiaStationListActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (android.widget.ListView) view.findViewById(R.id.listview)) : invalidTag("activityx_mscommutestationlist", tag);
      case R.layout.activityx_mspropertylistmap_zero_layout:
        return "layout/activityx_mspropertylistmap_zero_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxMspropertylistmapZeroLayoutBindingImpl(view, component) : invalidTag("activityx_mspropertylistmap_zero_layout", tag);
      case R.layout.activityx_mylist_mylistrentgallery_photo_page_item:
        return "layout/activityx_mylist_mylistrentgallery_photo_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistRentGalleryPhotoPageItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewWithTag("binding_2"), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView)) : invalidTag("activityx_mylist_mylistrentgallery_photo_page_item", tag);
      case R.layout.activityx_rentcity_item:
        return "layout/activityx_rentcity_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentCityActivityItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("activityx_rentcity_item", tag);
      case R.layout.activityx_rentjukolist:
        return "layout/activityx_rentjukolist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentJukoListActivityBindingImpl(view, component) : invalidTag("activityx_rentjukolist", tag);
      case R.layout.activityx_rentstation_line_item:
        return "layout/activityx_rentstation_line_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentStationActivityLineItemBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.arrowImageView), (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.TextView) view.findViewById(R.id.lineTextView), (android.widget.TextView) view.findViewById(R.id.companyTextView)) : invalidTag("activityx_rentstation_line_item", tag);
      case R.layout.activityx_rentstation_station_item:
        return "layout/activityx_rentstation_station_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentStationActivityStationItemBindingImpl(view, view.findViewById(R.id.divider), (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.LinearLayout) view.findViewById(R.id.layout), (android.widget.TextView) view.findViewById(R.id.textView), component) : invalidTag("activityx_rentstation_station_item", tag);
      case R.layout.activityx_verticalphoto_krgallery_photo_page_item:
        return "layout/activityx_verticalphoto_krgallery_photo_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrGalleryPhotoPageItemBindingImpl(view, component) : invalidTag("activityx_verticalphoto_krgallery_photo_page_item", tag);
      case R.layout.buy_condition_mscityadmincondition:
        return "layout/buy_condition_mscityadmincondition_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsMitaTixConditionActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView) view.findViewById(R.id.choiceView), (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_condition_mscityadmincondition", tag);
      case R.layout.buy_condition_mscitycondition:
        return "layout/buy_condition_mscitycondition_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCityConditionActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_condition_mscitycondition", tag);
      case R.layout.buy_condition_msstationcondition:
        return "layout/buy_condition_msstationcondition_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsStationConditionActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_condition_msstationcondition", tag);
      case R.layout.buy_detail_msinquiryconfirm_property_listitem:
        return "layout/buy_detail_msinquiryconfirm_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelConfirmPropertyListItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.propertyName_textView)) : invalidTag("buy_detail_msinquiryconfirm_property_listitem", tag);
      case R.layout.buy_detail_msroommapnote:
        return "layout/buy_detail_msroommapnote_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomMapNoteActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_detail_msroommapnote", tag);
      case R.layout.buy_detail_ralvovel_companyinfo:
        return "layout/buy_detail_ralvovel_companyinfo_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelCompanyInfoBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.companyInfo_textView), (android.widget.TextView) view.findViewById(R.id.propertyName_textView)) : invalidTag("buy_detail_ralvovel_companyinfo", tag);
      case R.layout.buy_detail_ralvovel_property_listitem:
        return "layout/buy_detail_ralvovel_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelPropertyListItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.property_name_view)) : invalidTag("buy_detail_ralvovel_property_listitem", tag);
      case R.layout.buy_mscity:
        return "layout/buy_mscity_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCityActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_mscity", tag);
      case R.layout.buy_mskeywordsearch:
        return "layout/buy_mskeywordsearch_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsKeywordActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_mskeywordsearch", tag);
      case R.layout.buy_mspersonalize_top:
        return "layout/buy_mspersonalize_top_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeTopActivityBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.layout), (jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView) view.findViewById(R.id.detectablescrollview), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_mspersonalize_top", tag);
      case R.layout.buy_msstation:
        return "layout/buy_msstation_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsStationActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_msstation", tag);
      case R.layout.buy_mstop_button:
        return "layout/buy_mstop_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyMstopButtonBindingImpl(view, component) : invalidTag("buy_mstop_button", tag);
      case R.layout.common_ui_dialog_singlechoicedialog:
        return "layout/common_ui_dialog_singlechoicedialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.SingleChoiceDialogFragmentBindingImpl(component, view, (android.widget.Button) view.findViewById(R.id.closeButton), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.Button) view.findViewById(R.id.setButton), (android.widget.TextView) view.findViewById(R.id.titleTextView)) : invalidTag("common_ui_dialog_singlechoicedialog", tag);
      case R.layout.common_ui_dialog_singlechoicedialog_listitem:
        return "layout/common_ui_dialog_singlechoicedialog_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.SingleChoiceDialogListItemBindingImpl(view, (android.widget.ImageView) view.findViewById(R.id.checkImageview), (android.widget.LinearLayout) view.findViewById(R.id.listItem), (android.widget.TextView) view.findViewById(R.id.sortText), component) : invalidTag("common_ui_dialog_singlechoicedialog_listitem", tag);
      case R.layout.fragment_buy_dg_mspropertydetail_map_section:
        return "layout/fragment_buy_dg_mspropertydetail_map_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailFragmentMapSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView) view.findViewById(R.id.staticMapImageview)) : invalidTag("fragment_buy_dg_mspropertydetail_map_section", tag);
      case R.layout.fragment_buy_dialog_buyinquirysuggestdialog:
        return "layout/fragment_buy_dialog_buyinquirysuggestdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyInquirySuggestDialogFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.buttonsView), (android.widget.ImageButton) view.findViewById(R.id.closeButton)) : invalidTag("fragment_buy_dialog_buyinquirysuggestdialog", tag);
      case R.layout.fragment_buy_dialog_msinquiryinputcancelpopupdialog:
        return "layout/fragment_buy_dialog_msinquiryinputcancelpopupdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelInputCancelPopupDialogFragmentBindingImpl(component, view, (android.widget.Button) view.findViewById(R.id.cancelButton), (android.widget.Button) view.findViewById(R.id.confirmButton)) : invalidTag("fragment_buy_dialog_msinquiryinputcancelpopupdialog", tag);
      case R.layout.fragment_buy_dialog_mslayoutgroupdialog_item:
        return "layout/fragment_buy_dialog_mslayoutgroupdialog_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsLayoutGroupDialogItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.item_textView)) : invalidTag("fragment_buy_dialog_mslayoutgroupdialog_item", tag);
      case R.layout.fragment_buy_mscitychoice:
        return "layout/fragment_buy_mscitychoice_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCityChoiceFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (android.widget.ListView) view.findViewById(R.id.listView)) : invalidTag("fragment_buy_mscitychoice", tag);
      case R.layout.fragment_buy_mscitychoice_listitem:
        return "layout/fragment_buy_mscitychoice_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCityChoiceItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.count_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("fragment_buy_mscitychoice_listitem", tag);
      case R.layout.fragment_buy_mskeywordsearch:
        return "layout/fragment_buy_mskeywordsearch_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsKeywordSearchFragmentBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.clearImageView), view.findViewById(R.id.clearView), (android.widget.EditText) view.findViewById(R.id.editText), (android.widget.ImageView) view.findViewById(R.id.voice_imageView)) : invalidTag("fragment_buy_mskeywordsearch", tag);
      case R.layout.fragment_buy_mspropertydetail_dg_map_section:
        return "layout/fragment_buy_mspropertydetail_dg_map_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailDgMapSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView) view.findViewById(R.id.staticMapImageview)) : invalidTag("fragment_buy_mspropertydetail_dg_map_section", tag);
      case R.layout.fragment_buy_mspropertydetail_feature_page:
        return "layout/fragment_buy_mspropertydetail_feature_page_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeaturePageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_2")) : invalidTag("fragment_buy_mspropertydetail_feature_page", tag);
      case R.layout.fragment_buy_mspropertydetail_image_page:
        return "layout/fragment_buy_mspropertydetail_image_page_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentImagePageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("fragment_buy_mspropertydetail_image_page", tag);
      case R.layout.fragment_buy_mspropertydetail_model_room_page:
        return "layout/fragment_buy_mspropertydetail_model_room_page_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentModelRoomPageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("fragment_buy_mspropertydetail_model_room_page", tag);
      case R.layout.fragment_buy_mspropertydetail_note:
        return "layout/fragment_buy_mspropertydetail_note_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailNoteBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.close_textView), (android.widget.LinearLayout) view.findViewById(R.id.closed_note_layout), (android.widget.TextView) view.findViewById(R.id.closed_note_textView), (android.widget.TextView) view.findViewById(R.id.next_textView), (android.widget.FrameLayout) view.findViewWithTag("binding_6"), (android.widget.LinearLayout) view.findViewWithTag("binding_7"), (android.widget.TextView) view.findViewWithTag("binding_8")) : invalidTag("fragment_buy_mspropertydetail_note", tag);
      case R.layout.fragment_buy_mspropertydetail_obi_footer:
        return "layout/fragment_buy_mspropertydetail_obi_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiFooterBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.buttonsView)) : invalidTag("fragment_buy_mspropertydetail_obi_footer", tag);
      case R.layout.fragment_buy_mspropertydetail_premium_page:
        return "layout/fragment_buy_mspropertydetail_premium_page_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumPageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("fragment_buy_mspropertydetail_premium_page", tag);
      case R.layout.fragment_buy_mspropertydetail_room_layout_page:
        return "layout/fragment_buy_mspropertydetail_room_layout_page_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentRoomLayoutPageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("fragment_buy_mspropertydetail_room_layout_page", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_occupancydate_row:
        return "layout/fragment_buy_mspropertydetailfeature_occupancydate_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureSaleScheduleRowBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.inquiryLayout), (android.widget.TextView) view.findViewById(R.id.textView), component) : invalidTag("fragment_buy_mspropertydetailfeature_occupancydate_row", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_price_row:
        return "layout/fragment_buy_mspropertydetailfeature_price_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeaturePriceRowBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.inquiryLayout), (android.widget.TextView) view.findViewById(R.id.textView), (android.widget.TextView) view.findViewById(R.id.priceMailTextView), component) : invalidTag("fragment_buy_mspropertydetailfeature_price_row", tag);
      case R.layout.fragment_buy_mspropertydetailimage_count_section:
        return "layout/fragment_buy_mspropertydetailimage_count_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailImageSectionCountBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.count_textView)) : invalidTag("fragment_buy_mspropertydetailimage_count_section", tag);
      case R.layout.fragment_buy_mspropertydetailobi:
        return "layout/fragment_buy_mspropertydetailobi_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.InfoTable) view.findViewById(R.id.company_section_infoTable), (android.widget.TextView) view.findViewById(R.id.company_section_project_code_textView), (android.widget.TextView) view.findViewById(R.id.informationday_textView), (jp.co.solnevan.android.suumo.legacy.ui.InfoTable) view.findViewById(R.id.other_section_msinfoTable), (android.widget.TextView) view.findViewById(R.id.other_section_textView), (android.widget.LinearLayout) view.findViewById(R.id.period_section_items_layout), (android.widget.TextView) view.findViewById(R.id.periods_section_notice_advertisement_note_textView), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.schedule_section_buttonsView), (android.widget.TextView) view.findViewById(R.id.schedule_section_completion_textView), (android.widget.TextView) view.findViewById(R.id.schedule_section_h1_textView), (jp.co.solnevan.android.suumo.legacy.ui.InfoTable) view.findViewById(R.id.schedule_section_infoTable), (jp.co.solnevan.android.suumo.legacy.ui.PictView) view.findViewById(R.id.schedule_section_pict_textView)) : invalidTag("fragment_buy_mspropertydetailobi", tag);
      case R.layout.fragment_buy_mspropertydetailobi_period_section:
        return "layout/fragment_buy_mspropertydetailobi_period_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiPeriodSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.InfoTable) view.findViewById(R.id.infoTable), (jp.co.solnevan.android.suumo.legacy.ui.PictView) view.findViewById(R.id.pictView), (android.widget.TextView) view.findViewById(R.id.property_code_textView), (android.widget.TextView) view.findViewById(R.id.property_name_textView)) : invalidTag("fragment_buy_mspropertydetailobi_period_section", tag);
      case R.layout.fragment_buy_mspropertydetailobi_price_row:
        return "layout/fragment_buy_mspropertydetailobi_price_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentObiPriceRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.priceMailTextView), (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("fragment_buy_mspropertydetailobi_price_row", tag);
      case R.layout.fragment_buy_mspropertydetailpremium_listheader:
        return "layout/fragment_buy_mspropertydetailpremium_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumListHeaderBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2")) : invalidTag("fragment_buy_mspropertydetailpremium_listheader", tag);
      case R.layout.fragment_buy_mspropertydetailpremium_listitem:
        return "layout/fragment_buy_mspropertydetailpremium_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumListHeaderBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2")) : invalidTag("fragment_buy_mspropertydetailpremium_listitem", tag);
      case R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section_head:
        return "layout/fragment_buy_mspropertydetailroomlayout_room_layout_section_head_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomMapSectionHeadBindingImpl(component, view, 0) : invalidTag("fragment_buy_mspropertydetailroomlayout_room_layout_section_head", tag);
      case R.layout.fragment_buy_msstationchoice:
        return "layout/fragment_buy_msstationchoice_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsStationChoiceFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (android.widget.ExpandableListView) view.findViewById(R.id.listView), (android.widget.LinearLayout) view.findViewById(R.id.over_layout), (androidx.appcompat.widget.SwitchCompat) view.findViewById(R.id.over_switch), (android.widget.TextView) view.findViewById(R.id.over_textView)) : invalidTag("fragment_buy_msstationchoice", tag);
      case R.layout.fragment_buy_msstationchoice_child_listitem:
        return "layout/fragment_buy_msstationchoice_child_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsStationChoiceChildItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("fragment_buy_msstationchoice_child_listitem", tag);
      case R.layout.fragment_buy_msstationchoice_group_listitem:
        return "layout/fragment_buy_msstationchoice_group_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsStationChoiceGroupItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.company_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("fragment_buy_msstationchoice_group_listitem", tag);
      case R.layout.fragment_matching_condition_prefectures:
        return "layout/fragment_matching_condition_prefectures_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefecturesFragmentBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.prefectures_recyclerview)) : invalidTag("fragment_matching_condition_prefectures", tag);
      case R.layout.fragment_matching_condition_property_type:
        return "layout/fragment_matching_condition_property_type_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeFragmentBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.root_layout), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.property_type_recyclerview), (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewById(R.id.first_question_title_view)) : invalidTag("fragment_matching_condition_property_type", tag);
      case R.layout.fragment_matching_condition_region:
        return "layout/fragment_matching_condition_region_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionRegionFragmentBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.region_recyclerview)) : invalidTag("fragment_matching_condition_region", tag);
      case R.layout.fragment_matching_proprety_conditions_area_city:
        return "layout/fragment_matching_proprety_conditions_area_city_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsCityFragmentBindingImpl(view, (android.widget.TextView) view.findViewById(R.id.prefecture), component, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerview)) : invalidTag("fragment_matching_proprety_conditions_area_city", tag);
      case R.layout.fragment_matching_proprety_conditions_area_prefectures:
        return "layout/fragment_matching_proprety_conditions_area_prefectures_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsPrefecturesFragmentBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerview)) : invalidTag("fragment_matching_proprety_conditions_area_prefectures", tag);
      case R.layout.fragment_mskeywordsearchlist:
        return "layout/fragment_mskeywordsearchlist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListFragmentBindingImpl(component, view, (android.widget.ExpandableListView) view.findViewById(R.id.listView)) : invalidTag("fragment_mskeywordsearchlist", tag);
      case R.layout.fragment_mskeywordsearchlist_child_listitem:
        return "layout/fragment_mskeywordsearchlist_child_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListChildItemBindingImpl(component, view, view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView), (android.widget.TextView) view.findViewById(R.id.property_error_textView)) : invalidTag("fragment_mskeywordsearchlist_child_listitem", tag);
      case R.layout.fragment_mskeywordsearchlist_footer:
        return "layout/fragment_mskeywordsearchlist_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListFooterBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("fragment_mskeywordsearchlist_footer", tag);
      case R.layout.fragment_mskeywordsearchlist_group_listitem:
        return "layout/fragment_mskeywordsearchlist_group_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListGroupItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("fragment_mskeywordsearchlist_group_listitem", tag);
      case R.layout.fragment_tutorial_location:
        return "layout/fragment_tutorial_location_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.TutorialLocationFragmentBindingImpl(view, component) : invalidTag("fragment_tutorial_location", tag);
      case R.layout.fragment_tutorial_login:
        return "layout/fragment_tutorial_login_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.TutorialLoginFragmentBindingImpl(view, component) : invalidTag("fragment_tutorial_login", tag);
      case R.layout.fragment_tutorial_notification:
        return "layout/fragment_tutorial_notification_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.TutorialNotificationFragmentBindingImpl(view, component) : invalidTag("fragment_tutorial_notification", tag);
      case R.layout.fragmentx_buy_krphotoactionitem:
        return "layout/fragmentx_buy_krphotoactionitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPhotoActionItemFragmentBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2"), (android.widget.TextView) view.findViewById(R.id.titleTextView), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewWithTag("binding_4"), (jp.co.solnevan.android.suumo.legacy.ui.buy.BuyPhotoSlideActionMylistButton) view.findViewById(R.id.mylist_button), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewWithTag("binding_6")) : invalidTag("fragmentx_buy_krphotoactionitem", tag);
      case R.layout.fragmentx_buy_krphotoitem:
        return "layout/fragmentx_buy_krphotoitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPhotoItemFragmentBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.caption_textView), (android.widget.RelativeLayout) view.findViewById(R.id.pageritem_layout), (jp.co.solnevan.android.suumo.legacy.ui.PhotoWebImageView) view.findViewById(R.id.pageritem_photoWebImageView)) : invalidTag("fragmentx_buy_krphotoitem", tag);
      case R.layout.fragmentx_rent_about_directmail:
        return "layout/fragmentx_rent_about_directmail_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentAboutDirectMailDialogFragmentBindingImpl(component, view, (android.widget.FrameLayout) view.findViewById(R.id.close_button), (android.widget.ScrollView) view.findViewById(R.id.scrollView), view.findViewById(R.id.top_boarder)) : invalidTag("fragmentx_rent_about_directmail", tag);
      case R.layout.fragmentx_rent_conditions_checkbox_listitem:
        return "layout/fragmentx_rent_conditions_checkbox_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentConditionsCheckboxBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkbox)) : invalidTag("fragmentx_rent_conditions_checkbox_listitem", tag);
      case R.layout.fragmentx_rentkartedialog:
        return "layout/fragmentx_rentkartedialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteDialogFragmentBindingImpl(component, view, (android.widget.FrameLayout) view.findViewById(R.id.close_layout), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("fragmentx_rentkartedialog", tag);
      case R.layout.inquiryhistory_inquiryhistorytop_item_date_divider:
        return "layout/inquiryhistory_inquiryhistorytop_item_date_divider_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.InquiryHistoryActivityDateDividerItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.date_divider_textview), (android.widget.Space) view.findViewById(R.id.date_divider_top_space)) : invalidTag("inquiryhistory_inquiryhistorytop_item_date_divider", tag);
      case R.layout.kr_property_detail_recommend_tag_item:
        return "layout/kr_property_detail_recommend_tag_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailRecommendTagItemBindingImpl(view, component) : invalidTag("kr_property_detail_recommend_tag_item", tag);
      case R.layout.kr_property_detail_recommend_tags_view:
        return "layout/kr_property_detail_recommend_tags_view_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailRecommendTagItemBindingImpl(view, component) : invalidTag("kr_property_detail_recommend_tags_view", tag);
      case R.layout.matching_condition_station_child_listitem:
        return "layout/matching_condition_station_child_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionStationChildItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("matching_condition_station_child_listitem", tag);
      case R.layout.matching_condition_station_group_listitem:
        return "layout/matching_condition_station_group_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionStationGroupItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.company_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("matching_condition_station_group_listitem", tag);
      case R.layout.matching_property_conditions_single_slider:
        return "layout/matching_property_conditions_single_slider_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsSingleSliderBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.title), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter)) : invalidTag("matching_property_conditions_single_slider", tag);
      case R.layout.matching_property_conditions_slider:
        return "layout/matching_property_conditions_slider_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsSliderBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewWithTag("binding_6"), (android.widget.TextView) view.findViewWithTag("binding_7"), (android.widget.TextView) view.findViewWithTag("binding_8")) : invalidTag("matching_property_conditions_slider", tag);
      case R.layout.matching_property_conditions_toggle:
        return "layout/matching_property_conditions_toggle_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsToggleBindingImpl(component, view, (androidx.appcompat.widget.SwitchCompat) view.findViewById(R.id.bus_switch)) : invalidTag("matching_property_conditions_toggle", tag);
      case R.layout.matching_property_list_condition_modal_single_slider:
        return "layout/matching_property_list_condition_modal_single_slider_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalSingleSliderViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter)) : invalidTag("matching_property_list_condition_modal_single_slider", tag);
      case R.layout.matching_property_list_condition_modal_slider:
        return "layout/matching_property_list_condition_modal_slider_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalSliderViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter), (android.widget.TextView) view.findViewById(R.id.topTextViewFrom), (android.widget.TextView) view.findViewById(R.id.topTextViewTo)) : invalidTag("matching_property_list_condition_modal_slider", tag);
      case R.layout.newarrival_newarrival_listview:
        return "layout/newarrival_newarrival_listview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.NewArrivalListViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.empty_notification_layout), (android.widget.LinearLayout) view.findViewById(R.id.empty_recommend_layout), (android.widget.ListView) view.findViewById(R.id.listview)) : invalidTag("newarrival_newarrival_listview", tag);
      case R.layout.rent_conditionsavedialog:
        return "layout/rent_conditionsavedialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentConditionsavedialogBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.LinearLayout) view.findViewById(R.id.container_Layout), (android.widget.TextView) view.findViewWithTag("binding_4")) : invalidTag("rent_conditionsavedialog", tag);
      case R.layout.rent_maildomainsuggestpopupwindow:
        return "layout/rent_maildomainsuggestpopupwindow_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentMailDomainSuggestPopupWindowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.item_1_textView), (android.widget.TextView) view.findViewById(R.id.item_2_textView), (android.widget.TextView) view.findViewById(R.id.item_3_textView), (android.widget.TextView) view.findViewById(R.id.item_4_textView), (android.widget.TextView) view.findViewById(R.id.item_5_textView), (android.widget.TextView) view.findViewById(R.id.item_6_textView)) : invalidTag("rent_maildomainsuggestpopupwindow", tag);
      case R.layout.rent_mapbutton:
        return "layout/rent_mapbutton_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentMapbuttonBindingImpl(view, component) : invalidTag("rent_mapbutton", tag);
      case R.layout.rent_panorama:
        return "layout/rent_panorama_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPanoramaBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar), (jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView) view.findViewById(R.id.webView)) : invalidTag("rent_panorama", tag);
      case R.layout.rent_personalize_property_list:
        return "layout/rent_personalize_property_list_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("rent_personalize_property_list", tag);
      case R.layout.rent_personalize_property_list_title:
        return "layout/rent_personalize_property_list_title_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListTitleBindingImpl(view, component) : invalidTag("rent_personalize_property_list_title", tag);
      case R.layout.rent_propertylistmap_marker:
        return "layout/rent_propertylistmap_marker_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertylistmapMarkerBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_2")) : invalidTag("rent_propertylistmap_marker", tag);
      case R.layout.rent_rentcommutestation:
        return "layout/rent_rentcommutestation_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.LanteRiaTimeSelectStationBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (android.widget.ListView) view.findViewById(R.id.listview)) : invalidTag("rent_rentcommutestation", tag);
      case R.layout.rent_rentconditions_action:
        return "layout/rent_rentconditions_action_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentconditionsActionBindingImpl(view, component) : invalidTag("rent_rentconditions_action", tag);
      case R.layout.rent_rentconditions_checksview:
        return "layout/rent_rentconditions_checksview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentconditionsChecksviewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.checkListLayout)) : invalidTag("rent_rentconditions_checksview", tag);
      case R.layout.rent_rentconditions_sectiontitle:
        return "layout/rent_rentconditions_sectiontitle_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentconditionsSectiontitleBindingImpl(view, component) : invalidTag("rent_rentconditions_sectiontitle", tag);
      case R.layout.rent_rentconditions_sliderview:
        return "layout/rent_rentconditions_sliderview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentconditionsSliderviewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter), (android.widget.TextView) view.findViewById(R.id.topTextViewFrom), (android.widget.TextView) view.findViewById(R.id.topTextViewTo)) : invalidTag("rent_rentconditions_sliderview", tag);
      case R.layout.rent_rentinquiryrecommendsview:
        return "layout/rent_rentinquiryrecommendsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.items_layout)) : invalidTag("rent_rentinquiryrecommendsview", tag);
      case R.layout.rent_rentinquiryrecommendsview_title:
        return "layout/rent_rentinquiryrecommendsview_title_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentinquiryrecommendsviewTitleBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.titleTextView)) : invalidTag("rent_rentinquiryrecommendsview_title", tag);
      case R.layout.rent_rentkeyword_listheader:
        return "layout/rent_rentkeyword_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKeywordListHeaderBindingImpl(view, component) : invalidTag("rent_rentkeyword_listheader", tag);
      case R.layout.rent_rentlistphoto_page_item:
        return "layout/rent_rentlistphoto_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentlistphotoPageItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewWithTag("binding_2"), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView)) : invalidTag("rent_rentlistphoto_page_item", tag);
      case R.layout.rent_rentpropertymap:
        return "layout/rent_rentpropertymap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyMapBindingImpl(component, view, (jp.co.solnevan.android.suumo.rent.ui.RentButtonView) view.findViewById(R.id.inquiryButtonview), (android.widget.TextView) view.findViewById(R.id.noticeTextView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("rent_rentpropertymap", tag);
      case R.layout.rent_rentrecommenddetail_inquirycheckview:
        return "layout/rent_rentrecommenddetail_inquirycheckview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentrecommenddetailInquirycheckviewBindingImpl(view, component) : invalidTag("rent_rentrecommenddetail_inquirycheckview", tag);
      case R.layout.rent_rentshoplist:
        return "layout/rent_rentshoplist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentShopListActivityBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.footerLayout), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.inquiryButton), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("rent_rentshoplist", tag);
      case R.layout.rent_sortpopupwindow:
        return "layout/rent_sortpopupwindow_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentSortpopupwindowBindingImpl(component, view, (android.widget.ListView) view.findViewById(R.id.listView), (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.tipView)) : invalidTag("rent_sortpopupwindow", tag);
      case R.layout.rent_sortpopupwindow_listitem:
        return "layout/rent_sortpopupwindow_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentSortpopupwindowListitemBindingImpl(view, (android.widget.ImageView) view.findViewById(R.id.checkImageview), (android.widget.LinearLayout) view.findViewById(R.id.listItem), (android.widget.TextView) view.findViewById(R.id.sortText), component) : invalidTag("rent_sortpopupwindow_listitem", tag);
      case R.layout.ui_buy_buyinquirysaleintentionview:
        return "layout/ui_buy_buyinquirysaleintentionview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyInquirySaleIntentionViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.primary_icon_imageview), (android.widget.RadioGroup) view.findViewById(R.id.primary_radiogroup), (android.widget.TextView) view.findViewWithTag("binding_4"), (android.widget.RadioGroup) view.findViewById(R.id.secondary_radiogroup)) : invalidTag("ui_buy_buyinquirysaleintentionview", tag);
      case R.layout.ui_buy_buypropertydetail_review_row:
        return "layout/ui_buy_buypropertydetail_review_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyBuypropertydetailReviewRowBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_2"), (jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewStarView) view.findViewWithTag("binding_3")) : invalidTag("ui_buy_buypropertydetail_review_row", tag);
      case R.layout.ui_buy_dg_mscharmsarticleheadlineview:
        return "layout/ui_buy_dg_mscharmsarticleheadlineview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsCharmsArticleHeadlineViewBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.items_layout), (android.widget.TextView) view.findViewById(R.id.title_textView), component) : invalidTag("ui_buy_dg_mscharmsarticleheadlineview", tag);
      case R.layout.ui_buy_dg_mscharmsarticleheadlineview_item:
        return "layout/ui_buy_dg_mscharmsarticleheadlineview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsCharmsArticleHeadlineViewItemBindingImpl(view, component) : invalidTag("ui_buy_dg_mscharmsarticleheadlineview_item", tag);
      case R.layout.ui_buy_dg_mscharmsview:
        return "layout/ui_buy_dg_mscharmsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsCharmsViewBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.items_layout), (android.widget.TextView) view.findViewById(R.id.title_textView), component) : invalidTag("ui_buy_dg_mscharmsview", tag);
      case R.layout.ui_buy_dg_msinfotable:
        return "layout/ui_buy_dg_msinfotable_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsInfoTableBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.infoTable)) : invalidTag("ui_buy_dg_msinfotable", tag);
      case R.layout.ui_buy_dg_msinfotable_custom_row:
        return "layout/ui_buy_dg_msinfotable_custom_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsInfoTableCustomRowBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.body_layout), (android.widget.TextView) view.findViewById(R.id.head_textView), component) : invalidTag("ui_buy_dg_msinfotable_custom_row", tag);
      case R.layout.ui_buy_dg_msinfotable_row:
        return "layout/ui_buy_dg_msinfotable_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsInfoTableRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.body_textView), (android.widget.TextView) view.findViewById(R.id.head_textView)) : invalidTag("ui_buy_dg_msinfotable_row", tag);
      case R.layout.ui_buy_dg_msinfotable_text_and_link_row:
        return "layout/ui_buy_dg_msinfotable_text_and_link_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsInfoTableTextAndLinkRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.body_textView), (android.widget.TextView) view.findViewById(R.id.head_textView), (android.widget.TextView) view.findViewById(R.id.link_textView)) : invalidTag("ui_buy_dg_msinfotable_text_and_link_row", tag);
      case R.layout.ui_buy_dg_msreportsview:
        return "layout/ui_buy_dg_msreportsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsReportsViewBindingImpl(component, view, 0) : invalidTag("ui_buy_dg_msreportsview", tag);
      case R.layout.ui_buy_dg_msreportsview_item:
        return "layout/ui_buy_dg_msreportsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsReportsViewItemBindingImpl(view, component) : invalidTag("ui_buy_dg_msreportsview_item", tag);
      case R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportspacer:
        return "layout/ui_buy_krpremiumarticle_krpremiumarticlereportspacer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportSpacerViewBindingImpl(component, view, view.findViewById(R.id.spacer_view)) : invalidTag("ui_buy_krpremiumarticle_krpremiumarticlereportspacer", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationtabview:
        return "layout/ui_buy_krpropertydetail_krpropertydetaildecorationtabview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailDecorationTabViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.container_gridLayout)) : invalidTag("ui_buy_krpropertydetail_krpropertydetaildecorationtabview", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailreservation_webview:
        return "layout/ui_buy_krpropertydetail_krpropertydetailreservation_webview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationWebViewBindingImpl(component, view, (android.widget.ProgressBar) view.findViewById(R.id.progressbar), view.findViewWithTag("binding_3"), (android.webkit.WebView) view.findViewById(R.id.webView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("ui_buy_krpropertydetail_krpropertydetailreservation_webview", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetalireservationcalendarview:
        return "layout/ui_buy_krpropertydetail_krpropertydetalireservationcalendarview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationCalendarViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.item_container)) : invalidTag("ui_buy_krpropertydetail_krpropertydetalireservationcalendarview", tag);
      case R.layout.ui_buy_krpropertydetail_reservationbuttonview:
        return "layout/ui_buy_krpropertydetail_reservationbuttonview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationButtonViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.balloon_imageView), (android.widget.Button) view.findViewById(R.id.button_textview)) : invalidTag("ui_buy_krpropertydetail_reservationbuttonview", tag);
      case R.layout.ui_buy_krpropertydetail_visitbuttonview:
        return "layout/ui_buy_krpropertydetail_visitbuttonview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailVisitButtonViewBindingImpl(component, view, 0) : invalidTag("ui_buy_krpropertydetail_visitbuttonview", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_common_round_table_section:
        return "layout/ui_buy_krrecommendpropertydetail_common_round_table_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailCommonRoundTableSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable) view.findViewById(R.id.table)) : invalidTag("ui_buy_krrecommendpropertydetail_common_round_table_section", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row:
        return "layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailInfoTableViewRowBindingImpl(view, (android.widget.LinearLayout) view.findViewWithTag("binding_1"), (android.widget.TextView) view.findViewById(R.id.title_view), component) : invalidTag("ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row", tag);
      case R.layout.ui_buy_mscharmsview:
        return "layout/ui_buy_mscharmsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCharmsViewBindingImpl(component, view, 0) : invalidTag("ui_buy_mscharmsview", tag);
      case R.layout.ui_buy_mscharmsview_item:
        return "layout/ui_buy_mscharmsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCharmsViewItemBindingImpl(view, component) : invalidTag("ui_buy_mscharmsview_item", tag);
      case R.layout.ui_buy_mscityadminchoiceview:
        return "layout/ui_buy_mscityadminchoiceview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsMitaTixChoiceViewBindingImpl(component, view, (android.widget.ExpandableListView) view.findViewById(R.id.listview)) : invalidTag("ui_buy_mscityadminchoiceview", tag);
      case R.layout.ui_buy_mscityadminchoiceview_child_listitem:
        return "layout/ui_buy_mscityadminchoiceview_child_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsMitaTixChoiceChildItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.count_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("ui_buy_mscityadminchoiceview_child_listitem", tag);
      case R.layout.ui_buy_mscityadminchoiceview_group_listitem:
        return "layout/ui_buy_mscityadminchoiceview_group_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsMitaTixChoiceGroupItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), view.findViewById(R.id.divider_view), (android.widget.ImageView) view.findViewById(R.id.expand_imageView)) : invalidTag("ui_buy_mscityadminchoiceview_group_listitem", tag);
      case R.layout.ui_buy_msflowpicts_lineview:
        return "layout/ui_buy_msflowpicts_lineview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsFlowPictsLineViewBindingImpl(view, component) : invalidTag("ui_buy_msflowpicts_lineview", tag);
      case R.layout.ui_buy_msflowpicts_textview:
        return "layout/ui_buy_msflowpicts_textview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsFlowPictsTextViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("ui_buy_msflowpicts_textview", tag);
      case R.layout.ui_buy_msimagetabgridview:
        return "layout/ui_buy_msimagetabgridview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsImageTabGridViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.items_gridlayout), (android.widget.Button) view.findViewById(R.id.more_button), (android.widget.LinearLayout) view.findViewById(R.id.container_Layout)) : invalidTag("ui_buy_msimagetabgridview", tag);
      case R.layout.ui_buy_msimagetabgridview_item:
        return "layout/ui_buy_msimagetabgridview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsImageTabGridViewItemBindingImpl(view, (android.widget.FrameLayout) view.findViewWithTag("binding_1"), (android.widget.ImageView) view.findViewById(R.id.imageView), (android.widget.TextView) view.findViewById(R.id.advertising_textView), component) : invalidTag("ui_buy_msimagetabgridview_item", tag);
      case R.layout.ui_buy_msinfotable_border:
        return "layout/ui_buy_msinfotable_border_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsInfoTableRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.head_textView), (android.widget.TextView) view.findViewById(R.id.body_textView)) : invalidTag("ui_buy_msinfotable_border", tag);
      case R.layout.ui_buy_msinfotable_row:
        return "layout/ui_buy_msinfotable_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsInfoTableRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.head_textView), (android.widget.TextView) view.findViewById(R.id.body_textView)) : invalidTag("ui_buy_msinfotable_row", tag);
      case R.layout.ui_buy_msinquiryrecommendview:
        return "layout/ui_buy_msinquiryrecommendview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelRecommendViewBindingImpl(view, component) : invalidTag("ui_buy_msinquiryrecommendview", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizehistoryview:
        return "layout/ui_buy_mspersonalize_mspersonalizehistoryview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeHistoryViewBindingImpl(view, (android.widget.TextView) view.findViewById(R.id.textView), component, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("ui_buy_mspersonalize_mspersonalizehistoryview", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem:
        return "layout/ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewDummyListItemBindingImpl(component, view, 0) : invalidTag("ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview:
        return "layout/ui_buy_mspersonalize_mspersonalizerecommendreportview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendReportViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomTitleTextview), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.dummyRecyclerview), (android.widget.FrameLayout) view.findViewById(R.id.progress), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.topTitleTextview)) : invalidTag("ui_buy_mspersonalize_mspersonalizerecommendreportview", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview:
        return "layout/ui_buy_mspersonalize_mspersonalizerecommendsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.dummyRecyclerview), (android.widget.FrameLayout) view.findViewById(R.id.progress), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.titleTextview)) : invalidTag("ui_buy_mspersonalize_mspersonalizerecommendsview", tag);
      case R.layout.ui_buy_msphotogridview:
        return "layout/ui_buy_msphotogridview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPhotoGridViewBindingImpl(component, view, view.findViewWithTag("binding_2"), (androidx.gridlayout.widget.GridLayout) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("ui_buy_msphotogridview", tag);
      case R.layout.ui_buy_msphotogridview_item:
        return "layout/ui_buy_msphotogridview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPhotoGridViewItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewById(R.id.imageView)) : invalidTag("ui_buy_msphotogridview_item", tag);
      case R.layout.ui_buy_mspremiumsheetview_advertising:
        return "layout/ui_buy_mspremiumsheetview_advertising_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewTitleBindingImpl(view, component) : invalidTag("ui_buy_mspremiumsheetview_advertising", tag);
      case R.layout.ui_buy_mspremiumsheetview_main_image:
        return "layout/ui_buy_mspremiumsheetview_main_image_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewMainImageBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2"), (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewWithTag("binding_3")) : invalidTag("ui_buy_mspremiumsheetview_main_image", tag);
      case R.layout.ui_buy_mspremiumsheetview_title:
        return "layout/ui_buy_mspremiumsheetview_title_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewTitleBindingImpl(view, component) : invalidTag("ui_buy_mspremiumsheetview_title", tag);
      case R.layout.ui_buy_mspropertydetail_comparison_section:
        return "layout/ui_buy_mspropertydetail_comparison_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonSectionBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2")) : invalidTag("ui_buy_mspropertydetail_comparison_section", tag);
      case R.layout.ui_buy_mspropertydetail_comparisonview_line_layout:
        return "layout/ui_buy_mspropertydetail_comparisonview_line_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailComparisonviewLineLayoutBindingImpl(component, view, view.findViewWithTag("binding_2"), view.findViewWithTag("binding_3")) : invalidTag("ui_buy_mspropertydetail_comparisonview_line_layout", tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item:
        return "layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.CheckBox) view.findViewById(R.id.checkBox)) : invalidTag("ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item", tag);
      case R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item:
        return "layout/ui_buy_mspropertydetail_msinquiryinput_checkbox_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.CheckBox) view.findViewById(R.id.checkBox)) : invalidTag("ui_buy_mspropertydetail_msinquiryinput_checkbox_item", tag);
      case R.layout.ui_buy_msquickvisitmenuview:
        return "layout/ui_buy_msquickvisitmenuview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitMenuViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.arrow_imageView), (android.widget.Space) view.findViewById(R.id.bottomSpaceView), (android.widget.LinearLayout) view.findViewById(R.id.items_layout)) : invalidTag("ui_buy_msquickvisitmenuview", tag);
      case R.layout.ui_buy_msquickvisitmenuview_item:
        return "layout/ui_buy_msquickvisitmenuview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitMenuViewItemBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.header_layout), view.findViewById(R.id.border), (android.widget.TextView) view.findViewById(R.id.title_textView), (android.widget.ImageView) view.findViewById(R.id.expand_imageView), (android.widget.FrameLayout) view.findViewById(R.id.body_layout), (android.widget.TextView) view.findViewById(R.id.catchCopy_textView), (android.widget.TextView) view.findViewById(R.id.main_textView), (android.widget.TextView) view.findViewById(R.id.time_textView)) : invalidTag("ui_buy_msquickvisitmenuview_item", tag);
      case R.layout.ui_buy_msreportsview:
        return "layout/ui_buy_msreportsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsReportsViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.items_layout)) : invalidTag("ui_buy_msreportsview", tag);
      case R.layout.ui_buy_msroomlayoutsview_item_pict:
        return "layout/ui_buy_msroomlayoutsview_item_pict_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomLayoutsViewPictBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("ui_buy_msroomlayoutsview_item_pict", tag);
      case R.layout.ui_buy_msroomsview:
        return "layout/ui_buy_msroomsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.items_layout)) : invalidTag("ui_buy_msroomsview", tag);
      case R.layout.ui_buy_mssurroundingsview_item:
        return "layout/ui_buy_mssurroundingsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsSurroundingsViewItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.name_textView), (android.widget.TextView) view.findViewById(R.id.walk_time_textView)) : invalidTag("ui_buy_mssurroundingsview_item", tag);
      case R.layout.ui_dg_msquickvisitinfoview_body_item:
        return "layout/ui_dg_msquickvisitinfoview_body_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBodyItemBindingImpl(view, (android.widget.FrameLayout) view.findViewWithTag("binding_1"), (android.widget.ImageView) view.findViewById(R.id.status_imageView), (android.widget.TextView) view.findViewById(R.id.date_textView), component) : invalidTag("ui_dg_msquickvisitinfoview_body_item", tag);
      case R.layout.ui_dg_msquickvisitinfoview_header_item:
        return "layout/ui_dg_msquickvisitinfoview_header_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewHeaderItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.week_textView)) : invalidTag("ui_dg_msquickvisitinfoview_header_item", tag);
      case R.layout.ui_dg_msroomlayoutsview_item:
        return "layout/ui_dg_msroomlayoutsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsRoomLayoutsViewBindingImpl(view, component) : invalidTag("ui_dg_msroomlayoutsview_item", tag);
      case R.layout.ui_krpersonalizetophistoryview_x:
        return "layout/ui_krpersonalizetophistoryview_x_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopHistoryViewXBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2"), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewWithTag("binding_4")) : invalidTag("ui_krpersonalizetophistoryview_x", tag);
      case R.layout.ui_krpersonalizetoprecommendview:
        return "layout/ui_krpersonalizetoprecommendview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRecommendViewBindingImpl(view, component) : invalidTag("ui_krpersonalizetoprecommendview", tag);
      case R.layout.ui_mscommutestationlist_listitem:
        return "layout/ui_mscommutestationlist_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MelmeNiaStationListItemBindingImpl(component, view, view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.name_textView)) : invalidTag("ui_mscommutestationlist_listitem", tag);
      case R.layout.ui_msinquiryballoonbuttonsview:
        return "layout/ui_msinquiryballoonbuttonsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.balloon_imageView)) : invalidTag("ui_msinquiryballoonbuttonsview", tag);
      case R.layout.ui_mspropertydetail_recommend_section:
        return "layout/ui_mspropertydetail_recommend_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendSectionBindingImpl(component, view, (android.widget.FrameLayout) view.findViewById(R.id.container)) : invalidTag("ui_mspropertydetail_recommend_section", tag);
      case R.layout.ui_mspropertydetail_recommendview:
        return "layout/ui_mspropertydetail_recommendview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("ui_mspropertydetail_recommendview", tag);
      case R.layout.ui_mspropertylistmap:
        return "layout/ui_mspropertylistmap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapViewBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2"), (android.widget.FrameLayout) view.findViewById(R.id.no_latlng_layout)) : invalidTag("ui_mspropertylistmap", tag);
      case R.layout.ui_mspropertylistmap_sortpopupwindow:
        return "layout/ui_mspropertylistmap_sortpopupwindow_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapSortPopupWindowBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_2")) : invalidTag("ui_mspropertylistmap_sortpopupwindow", tag);
      case R.layout.ui_msquickballoonbuttonsview:
        return "layout/ui_msquickballoonbuttonsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.balloon_imageView)) : invalidTag("ui_msquickballoonbuttonsview", tag);
      case R.layout.ui_msquickvisitinfodaysview_header_item:
        return "layout/ui_msquickvisitinfodaysview_header_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoDaysViewHeaderItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.week_textView)) : invalidTag("ui_msquickvisitinfodaysview_header_item", tag);
      case R.layout.ui_msquickvisitinfoview_header_item:
        return "layout/ui_msquickvisitinfoview_header_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewHeaderItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.week_textView)) : invalidTag("ui_msquickvisitinfoview_header_item", tag);
      case R.layout.ui_mylistmap:
        return "layout/ui_mylistmap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistMapViewBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2"), (android.widget.LinearLayout) view.findViewById(R.id.no_latlng_layout)) : invalidTag("ui_mylistmap", tag);
      case R.layout.ui_mylistmap_carousel:
        return "layout/ui_mylistmap_carousel_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistMapCarouselViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.carousel_layout), (jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselViewPager) view.findViewWithTag("binding_3")) : invalidTag("ui_mylistmap_carousel", tag);
      case R.layout.ui_odan_matchinglistmenuview:
        return "layout/ui_odan_matchinglistmenuview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingListMenuViewBindingImpl(view, component) : invalidTag("ui_odan_matchinglistmenuview", tag);
      case R.layout.ui_personalizemylistview_dummy_listitem:
        return "layout/ui_personalizemylistview_dummy_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewDummyListItemBindingImpl(component, view, 0) : invalidTag("ui_personalizemylistview_dummy_listitem", tag);
      case R.layout.ui_personalizerecommendsview:
        return "layout/ui_personalizerecommendsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeRecommendViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.dummyRecyclerview), (android.widget.FrameLayout) view.findViewById(R.id.progress), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.titleTextview)) : invalidTag("ui_personalizerecommendsview", tag);
      case R.layout.ui_rent_rentinfotable_text_and_map_button_row:
        return "layout/ui_rent_rentinfotable_text_and_map_button_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInfoTableTextAndMapButtonRowBindingImpl(component, view, (jp.co.solnevan.android.suumo.databinding.RentMapbuttonBinding) androidx.databinding.DataBindingUtil.bind(view.findViewWithTag("layout/rent_mapbutton_0"), component)) : invalidTag("ui_rent_rentinfotable_text_and_map_button_row", tag);
      case R.layout.ui_rent_rentlistmapmenuview:
        return "layout/ui_rent_rentlistmapmenuview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.SyleFenMenuViewBindingImpl(view, component) : invalidTag("ui_rent_rentlistmapmenuview", tag);
      case R.layout.ui_rent_rentpropertydetailfeatureview:
        return "layout/ui_rent_rentpropertydetailfeatureview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailFeaturePictsViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.pict1), (android.widget.TextView) view.findViewById(R.id.pict2), (android.widget.TextView) view.findViewById(R.id.pict3), (android.widget.TextView) view.findViewById(R.id.pict4), (android.widget.TextView) view.findViewById(R.id.pict5), (android.widget.TextView) view.findViewById(R.id.pict6), (android.widget.TextView) view.findViewById(R.id.pict7), (android.widget.TextView) view.findViewById(R.id.pict8)) : invalidTag("ui_rent_rentpropertydetailfeatureview", tag);
      case R.layout.ui_rent_rentshopdetailfeatureview:
        return "layout/ui_rent_rentshopdetailfeatureview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexFeaturePictsViewBindingImpl(component, view) : invalidTag("ui_rent_rentshopdetailfeatureview", tag);
      case R.layout.ui_rent_rentshopdetailinfotable_homepage_row:
        return "layout/ui_rent_rentshopdetailinfotable_homepage_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexInfoTableHomePageRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.link1), (android.widget.TextView) view.findViewById(R.id.link2), (android.widget.TextView) view.findViewById(R.id.link3), (android.widget.TextView) view.findViewById(R.id.link4), (android.widget.TextView) view.findViewById(R.id.link5)) : invalidTag("ui_rent_rentshopdetailinfotable_homepage_row", tag);
      case R.layout.ui_rentlistfooter:
        return "layout/ui_rentlistfooter_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityFooterBindingImpl(view, component) : invalidTag("ui_rentlistfooter", tag);
      case R.layout.uix_odan_free_green_border_button:
        return "layout/uix_odan_free_green_border_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UixOdanFreeGreenBorderButtonBindingImpl(view, component) : invalidTag("uix_odan_free_green_border_button", tag);
      case R.layout.uix_rent_rentdetailphotopropertyview:
        return "layout/uix_rent_rentdetailphotopropertyview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.IxmeNexPropertyViewBindingImpl(component, view) : invalidTag("uix_rent_rentdetailphotopropertyview", tag);
      case R.layout.uix_rentinquiry_privacypolicy_rules_aboutdirectmail:
        return "layout/uix_rentinquiry_privacypolicy_rules_aboutdirectmail_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UixRentinquiryPrivacypolicyRulesAboutdirectmailBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.about_direct_mail_textView), (android.widget.TextView) view.findViewById(R.id.privacy_policy_textView), (android.widget.TextView) view.findViewById(R.id.rules_textView)) : invalidTag("uix_rentinquiry_privacypolicy_rules_aboutdirectmail", tag);
      case R.layout.uix_rentkarteview:
        return "layout/uix_rentkarteview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteViewBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.LinearLayout) view.findViewById(R.id.karte_checkbox_layout), (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("uix_rentkarteview", tag);
      case R.layout.uix_rentkarteview_description_listitem:
        return "layout/uix_rentkarteview_description_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteViewDescriptionItemBindingImpl(view, component) : invalidTag("uix_rentkarteview_description_listitem", tag);
      case R.layout.uix_rentkarteview_largetitle_listitem:
        return "layout/uix_rentkarteview_largetitle_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteViewLargeTitleItemBindingImpl(component, view, view.findViewById(R.id.border_view), (android.widget.TextView) view.findViewWithTag("binding_3")) : invalidTag("uix_rentkarteview_largetitle_listitem", tag);
      case R.layout.uix_rentkarteview_middletitle_listitem:
        return "layout/uix_rentkarteview_middletitle_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteViewMiddleTitleItemBindingImpl(view, component) : invalidTag("uix_rentkarteview_middletitle_listitem", tag);
      case R.layout.uix_rentkarteview_smalltitle_listitem:
        return "layout/uix_rentkarteview_smalltitle_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteViewSmallTitleItemBindingImpl(view, component) : invalidTag("uix_rentkarteview_smalltitle_listitem", tag);
      case R.layout.uix_rentproperty_free_green_border_button:
        return "layout/uix_rentproperty_free_green_border_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UixRentpropertyFreeGreenBorderButtonBindingImpl(view, component) : invalidTag("uix_rentproperty_free_green_border_button", tag);
      case R.layout.uix_rentpropertydetailinquirytitleview:
        return "layout/uix_rentpropertydetailinquirytitleview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailInquiryTitleViewBindingImpl(view, component) : invalidTag("uix_rentpropertydetailinquirytitleview", tag);
      case R.layout.uix_rentpropertydetailrecommendview:
        return "layout/uix_rentpropertydetailrecommendview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailRecommendViewBindingImpl(view, component) : invalidTag("uix_rentpropertydetailrecommendview", tag);
      case R.layout.uix_rentpropertydetailverticalinquirybuttonsview:
        return "layout/uix_rentpropertydetailverticalinquirybuttonsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailVerticalInquiryButtonsViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2")) : invalidTag("uix_rentpropertydetailverticalinquirybuttonsview", tag);
      case R.layout.uix_rentpropertylistphotocarouselview:
        return "layout/uix_rentpropertylistphotocarouselview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListPhotoCarouselViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerview)) : invalidTag("uix_rentpropertylistphotocarouselview", tag);
      case R.layout.uix_rentpropertylistphotocarouselview_photoitem:
        return "layout/uix_rentpropertylistphotocarouselview_photoitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListPhotoCarouselViewPhotoItemBindingImpl(view, component) : invalidTag("uix_rentpropertylistphotocarouselview_photoitem", tag);
      case R.layout.uix_rentshopdetailpublishedproperty_erroritem:
        return "layout/uix_rentshopdetailpublishedproperty_erroritem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexPublishedPropertyErrorBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.root_layout)) : invalidTag("uix_rentshopdetailpublishedproperty_erroritem", tag);
      case R.layout.uix_rentshopdetailpublishedproperty_loadingitem:
        return "layout/uix_rentshopdetailpublishedproperty_loadingitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexPublishedPropertyLoadingBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.root_layout)) : invalidTag("uix_rentshopdetailpublishedproperty_loadingitem", tag);
    }
    return null;
  }

  private static ViewDataBinding invalidTag(String layout, Object tag) {
    throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    for (Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        return null;
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
