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
    LAYOUT_IDS.put("layout/activity_krpersonalizetop_0", R.layout.activity_krpersonalizetop);
    LAYOUT_IDS.put("layout/activity_rentinquirycards_0", R.layout.activity_rentinquirycards);
    LAYOUT_IDS.put("layout/activity_rentinquirycards_card_0", R.layout.activity_rentinquirycards_card);
    LAYOUT_IDS.put("layout/activity_rentinquirycardsconfirm_0", R.layout.activity_rentinquirycardsconfirm);
    LAYOUT_IDS.put("layout/activity_rentshopmap_0", R.layout.activity_rentshopmap);
    LAYOUT_IDS.put("layout/activity_renttracelist_0", R.layout.activity_renttracelist);
    LAYOUT_IDS.put("layout/activity_renttracelist_listitem_0", R.layout.activity_renttracelist_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_detail_krpremiumarticleconcept_0", R.layout.activityx_buy_detail_krpremiumarticleconcept);
    LAYOUT_IDS.put("layout/activityx_buy_detail_krpremiumarticlereport_0", R.layout.activityx_buy_detail_krpremiumarticlereport);
    LAYOUT_IDS.put("layout/activityx_buy_detail_mspricelistgallery_0", R.layout.activityx_buy_detail_mspricelistgallery);
    LAYOUT_IDS.put("layout/activityx_buy_detail_mspricelistgallery_photo_page_item_0", R.layout.activityx_buy_detail_mspricelistgallery_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_buy_detail_welnevik_0", R.layout.activityx_buy_detail_welnevik);
    LAYOUT_IDS.put("layout/activityx_buy_detail_welnevik_action_page_item_0", R.layout.activityx_buy_detail_welnevik_action_page_item);
    LAYOUT_IDS.put("layout/activityx_buy_detail_welnevik_action_page_item_inquiry_0", R.layout.activityx_buy_detail_welnevik_action_page_item_inquiry);
    LAYOUT_IDS.put("layout/activityx_buy_detail_welnevik_action_page_item_mylist_0", R.layout.activityx_buy_detail_welnevik_action_page_item_mylist);
    LAYOUT_IDS.put("layout/activityx_buy_detail_welnevik_action_page_item_quickvisit_0", R.layout.activityx_buy_detail_welnevik_action_page_item_quickvisit);
    LAYOUT_IDS.put("layout/activityx_buy_detail_welnevik_action_page_item_visit_0", R.layout.activityx_buy_detail_welnevik_action_page_item_visit);
    LAYOUT_IDS.put("layout/activityx_buy_detail_welnevik_photo_page_item_0", R.layout.activityx_buy_detail_welnevik_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_buy_krphoto_0", R.layout.activityx_buy_krphoto);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_border_listitem_0", R.layout.activityx_buy_mspropertylist_border_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_bulkinquiry_listitem_0", R.layout.activityx_buy_mspropertylist_bulkinquiry_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_condition_listitem_0", R.layout.activityx_buy_mspropertylist_condition_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_inquiredproperty_listitem_0", R.layout.activityx_buy_mspropertylist_inquiredproperty_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_listfooter_0", R.layout.activityx_buy_mspropertylist_listfooter);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_menu_listitem_0", R.layout.activityx_buy_mspropertylist_menu_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_ms_listitem_0", R.layout.activityx_buy_mspropertylist_ms_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_recommend_listitem_0", R.layout.activityx_buy_mspropertylist_recommend_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_recommendheader_listitem_0", R.layout.activityx_buy_mspropertylist_recommendheader_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_recommendloading_listitem_0", R.layout.activityx_buy_mspropertylist_recommendloading_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_repeat_listitem_0", R.layout.activityx_buy_mspropertylist_repeat_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_roomlayout_listitem_0", R.layout.activityx_buy_mspropertylist_roomlayout_listitem);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylist_zero_layout_0", R.layout.activityx_buy_mspropertylist_zero_layout);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylistgallery_0", R.layout.activityx_buy_mspropertylistgallery);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylistgallery_action_footer_0", R.layout.activityx_buy_mspropertylistgallery_action_footer);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylistgallery_summary_footer_0", R.layout.activityx_buy_mspropertylistgallery_summary_footer);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylistgallery_action_page_item_0", R.layout.activityx_buy_mspropertylistgallery_action_page_item);
    LAYOUT_IDS.put("layout/activityx_buy_mspropertylistgallery_photo_page_item_0", R.layout.activityx_buy_mspropertylistgallery_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_calsadex_0", R.layout.activityx_calsadex);
    LAYOUT_IDS.put("layout/activityx_comparison_0", R.layout.activityx_comparison);
    LAYOUT_IDS.put("layout/activityx_history_list_0", R.layout.activityx_history_list);
    LAYOUT_IDS.put("layout/activityx_krverticalphoto_krverticalphoto_0", R.layout.activityx_krverticalphoto_krverticalphoto);
    LAYOUT_IDS.put("layout/activityx_krverticalphoto_krverticalphoto_actionitem_0", R.layout.activityx_krverticalphoto_krverticalphoto_actionitem);
    LAYOUT_IDS.put("layout/activityx_krverticalphoto_krverticalphoto_photoitem_0", R.layout.activityx_krverticalphoto_krverticalphoto_photoitem);
    LAYOUT_IDS.put("layout/activityx_mscommutecondition_0", R.layout.activityx_mscommutecondition);
    LAYOUT_IDS.put("layout/activityx_mscommutestationlist_0", R.layout.activityx_mscommutestationlist);
    LAYOUT_IDS.put("layout/activityx_mspropertylistmap_0", R.layout.activityx_mspropertylistmap);
    LAYOUT_IDS.put("layout/activityx_mspropertylistmap_sort_button_0", R.layout.activityx_mspropertylistmap_sort_button);
    LAYOUT_IDS.put("layout/activityx_mspropertylistmap_zero_layout_0", R.layout.activityx_mspropertylistmap_zero_layout);
    LAYOUT_IDS.put("layout/activityx_mylist_0", R.layout.activityx_mylist);
    LAYOUT_IDS.put("layout/activityx_mylist_buy_listitem_0", R.layout.activityx_mylist_buy_listitem);
    LAYOUT_IDS.put("layout/activityx_mylist_counter_footer_0", R.layout.activityx_mylist_counter_footer);
    LAYOUT_IDS.put("layout/activityx_mylist_krgallery_0", R.layout.activityx_mylist_krgallery);
    LAYOUT_IDS.put("layout/activityx_mylist_mylistkrgallery_action_page_item_0", R.layout.activityx_mylist_mylistkrgallery_action_page_item);
    LAYOUT_IDS.put("layout/activityx_mylist_mylistkrgallery_photo_page_item_0", R.layout.activityx_mylist_mylistkrgallery_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_mylist_mylistmsgallery_0", R.layout.activityx_mylist_mylistmsgallery);
    LAYOUT_IDS.put("layout/activityx_mylist_mylistmsgallery_action_page_item_0", R.layout.activityx_mylist_mylistmsgallery_action_page_item);
    LAYOUT_IDS.put("layout/activityx_mylist_mylistmsgallery_photo_page_item_0", R.layout.activityx_mylist_mylistmsgallery_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_mylist_mylistrentgallery_0", R.layout.activityx_mylist_mylistrentgallery);
    LAYOUT_IDS.put("layout/activityx_mylist_mylistrentgallery_action_page_item_0", R.layout.activityx_mylist_mylistrentgallery_action_page_item);
    LAYOUT_IDS.put("layout/activityx_mylist_mylistrentgallery_photo_page_item_0", R.layout.activityx_mylist_mylistrentgallery_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_mylist_publishheader_listitem_0", R.layout.activityx_mylist_publishheader_listitem);
    LAYOUT_IDS.put("layout/activityx_mylist_rent_listitem_0", R.layout.activityx_mylist_rent_listitem);
    LAYOUT_IDS.put("layout/activityx_rentcity_0", R.layout.activityx_rentcity);
    LAYOUT_IDS.put("layout/activityx_rentcity_item_0", R.layout.activityx_rentcity_item);
    LAYOUT_IDS.put("layout/activityx_rentjukolist_0", R.layout.activityx_rentjukolist);
    LAYOUT_IDS.put("layout/activityx_rentjukolist_listitem_0", R.layout.activityx_rentjukolist_listitem);
    LAYOUT_IDS.put("layout/activityx_rentpropertydetail_0", R.layout.activityx_rentpropertydetail);
    LAYOUT_IDS.put("layout/activityx_rentpropertylist_0", R.layout.activityx_rentpropertylist);
    LAYOUT_IDS.put("layout/activityx_rentpropertylist_condition_listheader_0", R.layout.activityx_rentpropertylist_condition_listheader);
    LAYOUT_IDS.put("layout/activityx_rentpropertylist_count_listheader_0", R.layout.activityx_rentpropertylist_count_listheader);
    LAYOUT_IDS.put("layout/activityx_rentpropertylist_juko_listitem_0", R.layout.activityx_rentpropertylist_juko_listitem);
    LAYOUT_IDS.put("layout/activityx_rentpropertylist_listheader_0", R.layout.activityx_rentpropertylist_listheader);
    LAYOUT_IDS.put("layout/activityx_rentpropertylist_listitem_0", R.layout.activityx_rentpropertylist_listitem);
    LAYOUT_IDS.put("layout/activityx_rentpropertylist_menu_listheader_0", R.layout.activityx_rentpropertylist_menu_listheader);
    LAYOUT_IDS.put("layout/activityx_rentpropertylist_no1_listitem_0", R.layout.activityx_rentpropertylist_no1_listitem);
    LAYOUT_IDS.put("layout/activityx_rentpropertylist_other_pickup_listitem_0", R.layout.activityx_rentpropertylist_other_pickup_listitem);
    LAYOUT_IDS.put("layout/activityx_rentpropertylist_pr_listitem_0", R.layout.activityx_rentpropertylist_pr_listitem);
    LAYOUT_IDS.put("layout/activityx_rentstation_0", R.layout.activityx_rentstation);
    LAYOUT_IDS.put("layout/activityx_rentstation_line_item_0", R.layout.activityx_rentstation_line_item);
    LAYOUT_IDS.put("layout/activityx_rentstation_station_item_0", R.layout.activityx_rentstation_station_item);
    LAYOUT_IDS.put("layout/activityx_verticalphoto_krgallery_photo_page_item_0", R.layout.activityx_verticalphoto_krgallery_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_verticalphoto_verticalphoto_0", R.layout.activityx_verticalphoto_verticalphoto);
    LAYOUT_IDS.put("layout/activityx_verticalphoto_verticalphoto_actionitem_0", R.layout.activityx_verticalphoto_verticalphoto_actionitem);
    LAYOUT_IDS.put("layout/activityx_verticalphoto_verticalphoto_photoitem_0", R.layout.activityx_verticalphoto_verticalphoto_photoitem);
    LAYOUT_IDS.put("layout/buy_buybulktop_0", R.layout.buy_buybulktop);
    LAYOUT_IDS.put("layout/buy_buytop_0", R.layout.buy_buytop);
    LAYOUT_IDS.put("layout/buy_condition_mscityadmincondition_0", R.layout.buy_condition_mscityadmincondition);
    LAYOUT_IDS.put("layout/buy_condition_mscitycondition_0", R.layout.buy_condition_mscitycondition);
    LAYOUT_IDS.put("layout/buy_condition_msroomlayout_room_0", R.layout.buy_condition_msroomlayout_room);
    LAYOUT_IDS.put("layout/buy_condition_msstationcondition_0", R.layout.buy_condition_msstationcondition);
    LAYOUT_IDS.put("layout/buy_detail_buyshopdetail_0", R.layout.buy_detail_buyshopdetail);
    LAYOUT_IDS.put("layout/buy_detail_buyshopdetail_staff_introduction_section_0", R.layout.buy_detail_buyshopdetail_staff_introduction_section);
    LAYOUT_IDS.put("layout/buy_detail_msbuildingfeature_0", R.layout.buy_detail_msbuildingfeature);
    LAYOUT_IDS.put("layout/buy_detail_msdescription_0", R.layout.buy_detail_msdescription);
    LAYOUT_IDS.put("layout/buy_detail_msdescription_period_section_0", R.layout.buy_detail_msdescription_period_section);
    LAYOUT_IDS.put("layout/buy_detail_msenvironment_0", R.layout.buy_detail_msenvironment);
    LAYOUT_IDS.put("layout/buy_detail_msinquiryconfirm_0", R.layout.buy_detail_msinquiryconfirm);
    LAYOUT_IDS.put("layout/buy_detail_msinquiryconfirm_property_listitem_0", R.layout.buy_detail_msinquiryconfirm_property_listitem);
    LAYOUT_IDS.put("layout/buy_detail_msinquiryfinish_0", R.layout.buy_detail_msinquiryfinish);
    LAYOUT_IDS.put("layout/buy_detail_msinquiryinput_0", R.layout.buy_detail_msinquiryinput);
    LAYOUT_IDS.put("layout/buy_detail_msinteriorspace_0", R.layout.buy_detail_msinteriorspace);
    LAYOUT_IDS.put("layout/buy_detail_mslocation_0", R.layout.buy_detail_mslocation);
    LAYOUT_IDS.put("layout/buy_detail_mspremiumfree_0", R.layout.buy_detail_mspremiumfree);
    LAYOUT_IDS.put("layout/buy_detail_mspremiumsheet_0", R.layout.buy_detail_mspremiumsheet);
    LAYOUT_IDS.put("layout/buy_detail_msroomlayout_0", R.layout.buy_detail_msroomlayout);
    LAYOUT_IDS.put("layout/buy_detail_msroommap_0", R.layout.buy_detail_msroommap);
    LAYOUT_IDS.put("layout/buy_detail_msroommapnote_0", R.layout.buy_detail_msroommapnote);
    LAYOUT_IDS.put("layout/buy_detail_mssurroundingmap_0", R.layout.buy_detail_mssurroundingmap);
    LAYOUT_IDS.put("layout/buy_detail_ralvovel_companyinfo_0", R.layout.buy_detail_ralvovel_companyinfo);
    LAYOUT_IDS.put("layout/buy_detail_ralvovel_property_listitem_0", R.layout.buy_detail_ralvovel_property_listitem);
    LAYOUT_IDS.put("layout/buy_dg_mspropertydetail_common_footer_0", R.layout.buy_dg_mspropertydetail_common_footer);
    LAYOUT_IDS.put("layout/buy_krtop_button_0", R.layout.buy_krtop_button);
    LAYOUT_IDS.put("layout/buy_mscity_0", R.layout.buy_mscity);
    LAYOUT_IDS.put("layout/buy_mscityadmin_0", R.layout.buy_mscityadmin);
    LAYOUT_IDS.put("layout/buy_mskeywordsearch_0", R.layout.buy_mskeywordsearch);
    LAYOUT_IDS.put("layout/buy_mspersonalize_top_0", R.layout.buy_mspersonalize_top);
    LAYOUT_IDS.put("layout/buy_mspropertydetail_0", R.layout.buy_mspropertydetail);
    LAYOUT_IDS.put("layout/buy_mspropertydetail_action_0", R.layout.buy_mspropertydetail_action);
    LAYOUT_IDS.put("layout/buy_mspropertydetail_premiumsheet_common_footer_0", R.layout.buy_mspropertydetail_premiumsheet_common_footer);
    LAYOUT_IDS.put("layout/buy_mspropertydetail_reservemenu_action_0", R.layout.buy_mspropertydetail_reservemenu_action);
    LAYOUT_IDS.put("layout/buy_mspropertydetail_sub_action_0", R.layout.buy_mspropertydetail_sub_action);
    LAYOUT_IDS.put("layout/buy_mspropertydetail_sub_footer_0", R.layout.buy_mspropertydetail_sub_footer);
    LAYOUT_IDS.put("layout/buy_mspropertylist_0", R.layout.buy_mspropertylist);
    LAYOUT_IDS.put("layout/buy_msstation_0", R.layout.buy_msstation);
    LAYOUT_IDS.put("layout/buy_mstop_0", R.layout.buy_mstop);
    LAYOUT_IDS.put("layout/buy_mstop_button_0", R.layout.buy_mstop_button);
    LAYOUT_IDS.put("layout/buy_property_list_matching_condition_complete_0", R.layout.buy_property_list_matching_condition_complete);
    LAYOUT_IDS.put("layout/buy_property_list_matching_condition_lead_0", R.layout.buy_property_list_matching_condition_lead);
    LAYOUT_IDS.put("layout/common_ui_dialog_singlechoicedialog_0", R.layout.common_ui_dialog_singlechoicedialog);
    LAYOUT_IDS.put("layout/common_ui_dialog_singlechoicedialog_listitem_0", R.layout.common_ui_dialog_singlechoicedialog_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_dg_mspropertydetail_charm_section_0", R.layout.fragment_buy_dg_mspropertydetail_charm_section);
    LAYOUT_IDS.put("layout/fragment_buy_dg_mspropertydetail_map_section_0", R.layout.fragment_buy_dg_mspropertydetail_map_section);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_buyinquirysuggestdialog_0", R.layout.fragment_buy_dialog_buyinquirysuggestdialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_msballoondialog_0", R.layout.fragment_buy_dialog_msballoondialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_mseventdialog_0", R.layout.fragment_buy_dialog_mseventdialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_msinquiryinputcancelpopupdialog_0", R.layout.fragment_buy_dialog_msinquiryinputcancelpopupdialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_msinquirysuggestpopupdialog_0", R.layout.fragment_buy_dialog_msinquirysuggestpopupdialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_mslayoutgroupdialog_0", R.layout.fragment_buy_dialog_mslayoutgroupdialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_mslayoutgroupdialog_item_0", R.layout.fragment_buy_dialog_mslayoutgroupdialog_item);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_msroommapconditiondialog_0", R.layout.fragment_buy_dialog_msroommapconditiondialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_mstelcancelsuggestdialog_0", R.layout.fragment_buy_dialog_mstelcancelsuggestdialog);
    LAYOUT_IDS.put("layout/fragment_buy_mscitychoice_0", R.layout.fragment_buy_mscitychoice);
    LAYOUT_IDS.put("layout/fragment_buy_mscitychoice_listitem_0", R.layout.fragment_buy_mscitychoice_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_msinputquestiononeanswer_0", R.layout.fragment_buy_msinputquestiononeanswer);
    LAYOUT_IDS.put("layout/fragment_buy_mskeywordsearch_0", R.layout.fragment_buy_mskeywordsearch);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_dg_map_section_0", R.layout.fragment_buy_mspropertydetail_dg_map_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_feature_page_0", R.layout.fragment_buy_mspropertydetail_feature_page);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_footer_0", R.layout.fragment_buy_mspropertydetail_footer);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_headline_report_section_0", R.layout.fragment_buy_mspropertydetail_headline_report_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_image_page_0", R.layout.fragment_buy_mspropertydetail_image_page);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_model_room_page_0", R.layout.fragment_buy_mspropertydetail_model_room_page);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_note_0", R.layout.fragment_buy_mspropertydetail_note);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_obi_footer_0", R.layout.fragment_buy_mspropertydetail_obi_footer);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_premium_page_0", R.layout.fragment_buy_mspropertydetail_premium_page);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_report_section_0", R.layout.fragment_buy_mspropertydetail_report_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetail_room_layout_page_0", R.layout.fragment_buy_mspropertydetail_room_layout_page);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_column_building_feature_section_0", R.layout.fragment_buy_mspropertydetailfeature_column_building_feature_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_column_environment_section_0", R.layout.fragment_buy_mspropertydetailfeature_column_environment_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_column_interior_space_section_0", R.layout.fragment_buy_mspropertydetailfeature_column_interior_space_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_column_location_section_0", R.layout.fragment_buy_mspropertydetailfeature_column_location_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_description_section_0", R.layout.fragment_buy_mspropertydetailfeature_description_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_description_section_premerit_cassette_0", R.layout.fragment_buy_mspropertydetailfeature_description_section_premerit_cassette);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_occupancydate_row_0", R.layout.fragment_buy_mspropertydetailfeature_occupancydate_row);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_price_row_0", R.layout.fragment_buy_mspropertydetailfeature_price_row);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_room_layout_section_0", R.layout.fragment_buy_mspropertydetailfeature_room_layout_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_schedule_section_0", R.layout.fragment_buy_mspropertydetailfeature_schedule_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailfeature_top_section_0", R.layout.fragment_buy_mspropertydetailfeature_top_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailimage_category_section_0", R.layout.fragment_buy_mspropertydetailimage_category_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailimage_count_section_0", R.layout.fragment_buy_mspropertydetailimage_count_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailimage_grid_section_0", R.layout.fragment_buy_mspropertydetailimage_grid_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailmodelroom_about_section_0", R.layout.fragment_buy_mspropertydetailmodelroom_about_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailmodelroom_campaign_section_0", R.layout.fragment_buy_mspropertydetailmodelroom_campaign_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailmodelroom_event_section_0", R.layout.fragment_buy_mspropertydetailmodelroom_event_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailmodelroom_guide_map_section_0", R.layout.fragment_buy_mspropertydetailmodelroom_guide_map_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailmodelroom_schedule_section_0", R.layout.fragment_buy_mspropertydetailmodelroom_schedule_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailmodelroom_visit_menu_section_0", R.layout.fragment_buy_mspropertydetailmodelroom_visit_menu_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailobi_0", R.layout.fragment_buy_mspropertydetailobi);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailobi_period_section_0", R.layout.fragment_buy_mspropertydetailobi_period_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailobi_price_row_0", R.layout.fragment_buy_mspropertydetailobi_price_row);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailpremium_listheader_0", R.layout.fragment_buy_mspropertydetailpremium_listheader);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailpremium_listitem_0", R.layout.fragment_buy_mspropertydetailpremium_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_msroomlayout_0", R.layout.fragment_buy_msroomlayout);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailroomlayout_price_list_section_0", R.layout.fragment_buy_mspropertydetailroomlayout_price_list_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailroomlayout_room_layout_section_0", R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailroomlayout_room_layout_section_head_0", R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section_head);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailroomlayout_room_map_section_0", R.layout.fragment_buy_mspropertydetailroomlayout_room_map_section);
    LAYOUT_IDS.put("layout/fragment_buy_msstationchoice_0", R.layout.fragment_buy_msstationchoice);
    LAYOUT_IDS.put("layout/fragment_buy_msstationchoice_child_listitem_0", R.layout.fragment_buy_msstationchoice_child_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_msstationchoice_group_listitem_0", R.layout.fragment_buy_msstationchoice_group_listitem);
    LAYOUT_IDS.put("layout/fragment_dialog_teldialog_0", R.layout.fragment_dialog_teldialog);
    LAYOUT_IDS.put("layout/fragment_history_historytop_0", R.layout.fragment_history_historytop);
    LAYOUT_IDS.put("layout/fragment_history_historytop_listheader_0", R.layout.fragment_history_historytop_listheader);
    LAYOUT_IDS.put("layout/fragment_history_inquiryhistory_0", R.layout.fragment_history_inquiryhistory);
    LAYOUT_IDS.put("layout/fragment_kr_dialog_krpermissionconfirmdialog_0", R.layout.fragment_kr_dialog_krpermissionconfirmdialog);
    LAYOUT_IDS.put("layout/fragment_kr_krrecommendpropertydetaildialog_0", R.layout.fragment_kr_krrecommendpropertydetaildialog);
    LAYOUT_IDS.put("layout/fragment_matching_condition_asking_price_0", R.layout.fragment_matching_condition_asking_price);
    LAYOUT_IDS.put("layout/fragment_matching_condition_plan_to_live_0", R.layout.fragment_matching_condition_plan_to_live);
    LAYOUT_IDS.put("layout/fragment_matching_condition_prefectures_0", R.layout.fragment_matching_condition_prefectures);
    LAYOUT_IDS.put("layout/fragment_matching_condition_property_type_0", R.layout.fragment_matching_condition_property_type);
    LAYOUT_IDS.put("layout/fragment_matching_condition_region_0", R.layout.fragment_matching_condition_region);
    LAYOUT_IDS.put("layout/fragment_matching_condition_station_and_city_0", R.layout.fragment_matching_condition_station_and_city);
    LAYOUT_IDS.put("layout/fragment_matching_proprety_conditions_area_city_0", R.layout.fragment_matching_proprety_conditions_area_city);
    LAYOUT_IDS.put("layout/fragment_matching_proprety_conditions_area_prefectures_0", R.layout.fragment_matching_proprety_conditions_area_prefectures);
    LAYOUT_IDS.put("layout/fragment_mskeywordsearchlist_0", R.layout.fragment_mskeywordsearchlist);
    LAYOUT_IDS.put("layout/fragment_mskeywordsearchlist_child_listitem_0", R.layout.fragment_mskeywordsearchlist_child_listitem);
    LAYOUT_IDS.put("layout/fragment_mskeywordsearchlist_footer_0", R.layout.fragment_mskeywordsearchlist_footer);
    LAYOUT_IDS.put("layout/fragment_mskeywordsearchlist_group_listitem_0", R.layout.fragment_mskeywordsearchlist_group_listitem);
    LAYOUT_IDS.put("layout/fragment_rent_dialog_rentinquirycards_preventiondialog_0", R.layout.fragment_rent_dialog_rentinquirycards_preventiondialog);
    LAYOUT_IDS.put("layout/fragment_rent_dialog_rentinquirysuggestdialog_0", R.layout.fragment_rent_dialog_rentinquirysuggestdialog);
    LAYOUT_IDS.put("layout/fragment_rent_dialog_renttelsuggestdialog_0", R.layout.fragment_rent_dialog_renttelsuggestdialog);
    LAYOUT_IDS.put("layout/fragment_tutorial_location_0", R.layout.fragment_tutorial_location);
    LAYOUT_IDS.put("layout/fragment_tutorial_login_0", R.layout.fragment_tutorial_login);
    LAYOUT_IDS.put("layout/fragment_tutorial_notification_0", R.layout.fragment_tutorial_notification);
    LAYOUT_IDS.put("layout/fragment_tutorial_welcome_0", R.layout.fragment_tutorial_welcome);
    LAYOUT_IDS.put("layout/fragmentx_buy_krphotoactionitem_0", R.layout.fragmentx_buy_krphotoactionitem);
    LAYOUT_IDS.put("layout/fragmentx_buy_krphotoitem_0", R.layout.fragmentx_buy_krphotoitem);
    LAYOUT_IDS.put("layout/fragmentx_rent_about_directmail_0", R.layout.fragmentx_rent_about_directmail);
    LAYOUT_IDS.put("layout/fragmentx_rent_conditions_checkbox_listitem_0", R.layout.fragmentx_rent_conditions_checkbox_listitem);
    LAYOUT_IDS.put("layout/fragmentx_rentkartedialog_0", R.layout.fragmentx_rentkartedialog);
    LAYOUT_IDS.put("layout/inquiryhistory_inquiryhistorytop_item_date_divider_0", R.layout.inquiryhistory_inquiryhistorytop_item_date_divider);
    LAYOUT_IDS.put("layout/kr_personalize_top_matching_condition_view_0", R.layout.kr_personalize_top_matching_condition_view);
    LAYOUT_IDS.put("layout/kr_personalize_top_matching_condition_view_x_0", R.layout.kr_personalize_top_matching_condition_view_x);
    LAYOUT_IDS.put("layout/kr_property_detail_recommend_tag_item_0", R.layout.kr_property_detail_recommend_tag_item);
    LAYOUT_IDS.put("layout/kr_property_detail_recommend_tags_view_0", R.layout.kr_property_detail_recommend_tags_view);
    LAYOUT_IDS.put("layout/matching_condition_city_listitem_0", R.layout.matching_condition_city_listitem);
    LAYOUT_IDS.put("layout/matching_condition_prefecture_listitem_0", R.layout.matching_condition_prefecture_listitem);
    LAYOUT_IDS.put("layout/matching_condition_property_type_listitem_0", R.layout.matching_condition_property_type_listitem);
    LAYOUT_IDS.put("layout/matching_condition_region_listitem_0", R.layout.matching_condition_region_listitem);
    LAYOUT_IDS.put("layout/matching_condition_station_child_listitem_0", R.layout.matching_condition_station_child_listitem);
    LAYOUT_IDS.put("layout/matching_condition_station_group_listitem_0", R.layout.matching_condition_station_group_listitem);
    LAYOUT_IDS.put("layout/matching_property_conditions_0", R.layout.matching_property_conditions);
    LAYOUT_IDS.put("layout/matching_property_conditions_area_0", R.layout.matching_property_conditions_area);
    LAYOUT_IDS.put("layout/matching_property_conditions_area_activity_0", R.layout.matching_property_conditions_area_activity);
    LAYOUT_IDS.put("layout/matching_property_conditions_area_listitem_0", R.layout.matching_property_conditions_area_listitem);
    LAYOUT_IDS.put("layout/matching_property_conditions_room_layout_0", R.layout.matching_property_conditions_room_layout);
    LAYOUT_IDS.put("layout/matching_property_conditions_single_slider_0", R.layout.matching_property_conditions_single_slider);
    LAYOUT_IDS.put("layout/matching_property_conditions_slider_0", R.layout.matching_property_conditions_slider);
    LAYOUT_IDS.put("layout/matching_property_conditions_toggle_0", R.layout.matching_property_conditions_toggle);
    LAYOUT_IDS.put("layout/matching_property_conditions_type_0", R.layout.matching_property_conditions_type);
    LAYOUT_IDS.put("layout/matching_property_list_0", R.layout.matching_property_list);
    LAYOUT_IDS.put("layout/matching_property_list_empty_layout_0", R.layout.matching_property_list_empty_layout);
    LAYOUT_IDS.put("layout/matching_property_list_error_layout_0", R.layout.matching_property_list_error_layout);
    LAYOUT_IDS.put("layout/matching_property_list_condition_modal_room_layout_0", R.layout.matching_property_list_condition_modal_room_layout);
    LAYOUT_IDS.put("layout/matching_property_list_condition_modal_single_slider_0", R.layout.matching_property_list_condition_modal_single_slider);
    LAYOUT_IDS.put("layout/matching_property_list_condition_modal_slider_0", R.layout.matching_property_list_condition_modal_slider);
    LAYOUT_IDS.put("layout/matching_property_list_condition_modal_toggle_0", R.layout.matching_property_list_condition_modal_toggle);
    LAYOUT_IDS.put("layout/matching_property_list_condition_modal_type_0", R.layout.matching_property_list_condition_modal_type);
    LAYOUT_IDS.put("layout/matchingcondition_0", R.layout.matchingcondition);
    LAYOUT_IDS.put("layout/matchingconditionarea_0", R.layout.matchingconditionarea);
    LAYOUT_IDS.put("layout/matchingconditionpeople_0", R.layout.matchingconditionpeople);
    LAYOUT_IDS.put("layout/matchingconditionprice_0", R.layout.matchingconditionprice);
    LAYOUT_IDS.put("layout/matchingconditiontype_0", R.layout.matchingconditiontype);
    LAYOUT_IDS.put("layout/matchingpropertylist_border_listitem_0", R.layout.matchingpropertylist_border_listitem);
    LAYOUT_IDS.put("layout/matchingpropertylist_listfooter_0", R.layout.matchingpropertylist_listfooter);
    LAYOUT_IDS.put("layout/matchingpropertylist_listitem_0", R.layout.matchingpropertylist_listitem);
    LAYOUT_IDS.put("layout/matchingpropertylist_sort_listheader_0", R.layout.matchingpropertylist_sort_listheader);
    LAYOUT_IDS.put("layout/matchingpropertylist_suggest_0", R.layout.matchingpropertylist_suggest);
    LAYOUT_IDS.put("layout/mycondition_mycondition_0", R.layout.mycondition_mycondition);
    LAYOUT_IDS.put("layout/newarrival_newarrival_listview_0", R.layout.newarrival_newarrival_listview);
    LAYOUT_IDS.put("layout/odan_conditions_sliderview_0", R.layout.odan_conditions_sliderview);
    LAYOUT_IDS.put("layout/odan_mylistmap_buy_listitem_0", R.layout.odan_mylistmap_buy_listitem);
    LAYOUT_IDS.put("layout/odan_mylistmap_rent_listitem_0", R.layout.odan_mylistmap_rent_listitem);
    LAYOUT_IDS.put("layout/recommend_recommendlist_0", R.layout.recommend_recommendlist);
    LAYOUT_IDS.put("layout/recommend_recommendlist_listitem_kr_0", R.layout.recommend_recommendlist_listitem_kr);
    LAYOUT_IDS.put("layout/recommend_recommendlist_listitem_ms_0", R.layout.recommend_recommendlist_listitem_ms);
    LAYOUT_IDS.put("layout/recommend_recommendlist_listitem_rent_0", R.layout.recommend_recommendlist_listitem_rent);
    LAYOUT_IDS.put("layout/rent_commutetime_0", R.layout.rent_commutetime);
    LAYOUT_IDS.put("layout/rent_commutetime_destination_0", R.layout.rent_commutetime_destination);
    LAYOUT_IDS.put("layout/rent_conditionsavedialog_0", R.layout.rent_conditionsavedialog);
    LAYOUT_IDS.put("layout/rent_detail_photo_0", R.layout.rent_detail_photo);
    LAYOUT_IDS.put("layout/rent_detail_play_button_0", R.layout.rent_detail_play_button);
    LAYOUT_IDS.put("layout/rent_detail_section_header_0", R.layout.rent_detail_section_header);
    LAYOUT_IDS.put("layout/rent_inquiry_extended_property_listitem_0", R.layout.rent_inquiry_extended_property_listitem);
    LAYOUT_IDS.put("layout/rent_inquiry_property_listitem_0", R.layout.rent_inquiry_property_listitem);
    LAYOUT_IDS.put("layout/rent_inquiryconfirm_0", R.layout.rent_inquiryconfirm);
    LAYOUT_IDS.put("layout/rent_inquiryfinish_0", R.layout.rent_inquiryfinish);
    LAYOUT_IDS.put("layout/rent_inquiryinput_0", R.layout.rent_inquiryinput);
    LAYOUT_IDS.put("layout/rent_maildomainsuggestpopupwindow_0", R.layout.rent_maildomainsuggestpopupwindow);
    LAYOUT_IDS.put("layout/rent_mapbutton_0", R.layout.rent_mapbutton);
    LAYOUT_IDS.put("layout/rent_panorama_0", R.layout.rent_panorama);
    LAYOUT_IDS.put("layout/rent_personalize_pickup_0", R.layout.rent_personalize_pickup);
    LAYOUT_IDS.put("layout/rent_personalize_pickup_listitem_0", R.layout.rent_personalize_pickup_listitem);
    LAYOUT_IDS.put("layout/rent_personalize_property_list_0", R.layout.rent_personalize_property_list);
    LAYOUT_IDS.put("layout/rent_personalize_property_list_banner_0", R.layout.rent_personalize_property_list_banner);
    LAYOUT_IDS.put("layout/rent_personalize_property_list_title_0", R.layout.rent_personalize_property_list_title);
    LAYOUT_IDS.put("layout/rent_personalize_property_listitem_0", R.layout.rent_personalize_property_listitem);
    LAYOUT_IDS.put("layout/rent_personalize_searchconditionview_0", R.layout.rent_personalize_searchconditionview);
    LAYOUT_IDS.put("layout/rent_personalize_top_0", R.layout.rent_personalize_top);
    LAYOUT_IDS.put("layout/rent_propertylistmap_listitem_0", R.layout.rent_propertylistmap_listitem);
    LAYOUT_IDS.put("layout/rent_propertylistmap_loadingitem_0", R.layout.rent_propertylistmap_loadingitem);
    LAYOUT_IDS.put("layout/rent_propertylistmap_marker_0", R.layout.rent_propertylistmap_marker);
    LAYOUT_IDS.put("layout/rent_rentcommutestation_0", R.layout.rent_rentcommutestation);
    LAYOUT_IDS.put("layout/rent_rentconditions_0", R.layout.rent_rentconditions);
    LAYOUT_IDS.put("layout/rent_rentconditions_action_0", R.layout.rent_rentconditions_action);
    LAYOUT_IDS.put("layout/rent_rentconditions_checksview_0", R.layout.rent_rentconditions_checksview);
    LAYOUT_IDS.put("layout/rent_rentconditions_sectiontitle_0", R.layout.rent_rentconditions_sectiontitle);
    LAYOUT_IDS.put("layout/rent_rentconditions_sliderview_0", R.layout.rent_rentconditions_sliderview);
    LAYOUT_IDS.put("layout/rent_rentinquiryrecommendsview_0", R.layout.rent_rentinquiryrecommendsview);
    LAYOUT_IDS.put("layout/rent_rentinquiryrecommendsview_item_0", R.layout.rent_rentinquiryrecommendsview_item);
    LAYOUT_IDS.put("layout/rent_rentinquiryrecommendsview_title_0", R.layout.rent_rentinquiryrecommendsview_title);
    LAYOUT_IDS.put("layout/rent_rentkeyword_0", R.layout.rent_rentkeyword);
    LAYOUT_IDS.put("layout/rent_rentkeyword_listheader_0", R.layout.rent_rentkeyword_listheader);
    LAYOUT_IDS.put("layout/rent_rentkeyword_listitem_0", R.layout.rent_rentkeyword_listitem);
    LAYOUT_IDS.put("layout/rent_rentlistphoto_0", R.layout.rent_rentlistphoto);
    LAYOUT_IDS.put("layout/rent_rentlistphoto_page_item_0", R.layout.rent_rentlistphoto_page_item);
    LAYOUT_IDS.put("layout/rent_rentlistphoto_page_item_action_0", R.layout.rent_rentlistphoto_page_item_action);
    LAYOUT_IDS.put("layout/rent_rentotherconditions_0", R.layout.rent_rentotherconditions);
    LAYOUT_IDS.put("layout/rent_rentpropertycards_0", R.layout.rent_rentpropertycards);
    LAYOUT_IDS.put("layout/rent_rentpropertycards_card_0", R.layout.rent_rentpropertycards_card);
    LAYOUT_IDS.put("layout/rent_rentpropertylistmap_0", R.layout.rent_rentpropertylistmap);
    LAYOUT_IDS.put("layout/rent_rentpropertymap_0", R.layout.rent_rentpropertymap);
    LAYOUT_IDS.put("layout/rent_rentrecommenddetail_0", R.layout.rent_rentrecommenddetail);
    LAYOUT_IDS.put("layout/rent_rentrecommenddetail_inquirycheckview_0", R.layout.rent_rentrecommenddetail_inquirycheckview);
    LAYOUT_IDS.put("layout/rent_rentrecommenddetail_interestbuttonview_0", R.layout.rent_rentrecommenddetail_interestbuttonview);
    LAYOUT_IDS.put("layout/rent_rentshoplist_0", R.layout.rent_rentshoplist);
    LAYOUT_IDS.put("layout/rent_rentshoplist_listheader_0", R.layout.rent_rentshoplist_listheader);
    LAYOUT_IDS.put("layout/rent_rentshoplist_listitem_0", R.layout.rent_rentshoplist_listitem);
    LAYOUT_IDS.put("layout/rent_renttop_0", R.layout.rent_renttop);
    LAYOUT_IDS.put("layout/rent_renttop_button_0", R.layout.rent_renttop_button);
    LAYOUT_IDS.put("layout/rent_search_flow_footer_0", R.layout.rent_search_flow_footer);
    LAYOUT_IDS.put("layout/rent_sortpopupwindow_0", R.layout.rent_sortpopupwindow);
    LAYOUT_IDS.put("layout/rent_sortpopupwindow_listitem_0", R.layout.rent_sortpopupwindow_listitem);
    LAYOUT_IDS.put("layout/rent_teldialog_0", R.layout.rent_teldialog);
    LAYOUT_IDS.put("layout/rentbuyselect_0", R.layout.rentbuyselect);
    LAYOUT_IDS.put("layout/selnolio_0", R.layout.selnolio);
    LAYOUT_IDS.put("layout/ui_buy_buyinquiryfinish_message_view_0", R.layout.ui_buy_buyinquiryfinish_message_view);
    LAYOUT_IDS.put("layout/ui_buy_buyinquiryfinish_survey_banner_0", R.layout.ui_buy_buyinquiryfinish_survey_banner);
    LAYOUT_IDS.put("layout/ui_buy_buyinquirysaleintentionview_0", R.layout.ui_buy_buyinquirysaleintentionview);
    LAYOUT_IDS.put("layout/ui_buy_buykrrecommendsview_item_0", R.layout.ui_buy_buykrrecommendsview_item);
    LAYOUT_IDS.put("layout/ui_buy_buypropertydetail_review_row_0", R.layout.ui_buy_buypropertydetail_review_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_mscharmsarticleheadlineview_0", R.layout.ui_buy_dg_mscharmsarticleheadlineview);
    LAYOUT_IDS.put("layout/ui_buy_dg_mscharmsarticleheadlineview_item_0", R.layout.ui_buy_dg_mscharmsarticleheadlineview_item);
    LAYOUT_IDS.put("layout/ui_buy_dg_mscharmsslideview_listitem_0", R.layout.ui_buy_dg_mscharmsslideview_listitem);
    LAYOUT_IDS.put("layout/ui_buy_dg_mscharmsview_0", R.layout.ui_buy_dg_mscharmsview);
    LAYOUT_IDS.put("layout/ui_buy_dg_mscharmsview_item_0", R.layout.ui_buy_dg_mscharmsview_item);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_0", R.layout.ui_buy_dg_msinfotable);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_custom_row_0", R.layout.ui_buy_dg_msinfotable_custom_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_row_0", R.layout.ui_buy_dg_msinfotable_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_text_and_link_row_0", R.layout.ui_buy_dg_msinfotable_text_and_link_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_msreportsview_0", R.layout.ui_buy_dg_msreportsview);
    LAYOUT_IDS.put("layout/ui_buy_dg_msreportsview_item_0", R.layout.ui_buy_dg_msreportsview_item);
    LAYOUT_IDS.put("layout/ui_buy_krpremiumarticle_krpremiumarticlereportbody_0", R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportbody);
    LAYOUT_IDS.put("layout/ui_buy_krpremiumarticle_krpremiumarticlereportimage_0", R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportimage);
    LAYOUT_IDS.put("layout/ui_buy_krpremiumarticle_krpremiumarticlereportspacer_0", R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportspacer);
    LAYOUT_IDS.put("layout/ui_buy_krpremiumarticle_krpremiumarticlereporttitle_0", R.layout.ui_buy_krpremiumarticle_krpremiumarticlereporttitle);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_common_round_table_section_0", R.layout.ui_buy_krpropertydetail_common_round_table_section);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailbaseinfosection_0", R.layout.ui_buy_krpropertydetail_krpropertydetailbaseinfosection);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailcommondescriptionsection_0", R.layout.ui_buy_krpropertydetail_krpropertydetailcommondescriptionsection);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailcompanyinfosection_0", R.layout.ui_buy_krpropertydetail_krpropertydetailcompanyinfosection);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetaildecorationtabview_0", R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationtabview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetaildecorationviewsection_0", R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationviewsection);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailinfotable_row_0", R.layout.ui_buy_krpropertydetail_krpropertydetailinfotable_row);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailinfotable_view_row_0", R.layout.ui_buy_krpropertydetail_krpropertydetailinfotable_view_row);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetaillandbaseinfosection_0", R.layout.ui_buy_krpropertydetail_krpropertydetaillandbaseinfosection);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetaillandpropertydescriptionsection_0", R.layout.ui_buy_krpropertydetail_krpropertydetaillandpropertydescriptionsection);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailnewhousepropertydescriptionsection_0", R.layout.ui_buy_krpropertydetail_krpropertydetailnewhousepropertydescriptionsection);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailpremiumbannerview_0", R.layout.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailreservation_webview_0", R.layout.ui_buy_krpropertydetail_krpropertydetailreservation_webview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailreservationcalendaritemview_0", R.layout.ui_buy_krpropertydetail_krpropertydetailreservationcalendaritemview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailreservationview_0", R.layout.ui_buy_krpropertydetail_krpropertydetailreservationview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailshopinfosection_0", R.layout.ui_buy_krpropertydetail_krpropertydetailshopinfosection);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailusedhousepropertydescriptionsection_0", R.layout.ui_buy_krpropertydetail_krpropertydetailusedhousepropertydescriptionsection);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetailuserfeedback_modalview_0", R.layout.ui_buy_krpropertydetail_krpropertydetailuserfeedback_modalview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetalireservationcalendarview_0", R.layout.ui_buy_krpropertydetail_krpropertydetalireservationcalendarview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_reservationbuttonview_0", R.layout.ui_buy_krpropertydetail_reservationbuttonview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_other_property_table_section_0", R.layout.ui_buy_krpropertydetail_other_property_table_section);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_visitbuttonview_0", R.layout.ui_buy_krpropertydetail_visitbuttonview);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_common_round_table_section_0", R.layout.ui_buy_krrecommendpropertydetail_common_round_table_section);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krpropertydetaillandpropertydescriptionsection_0", R.layout.ui_buy_krrecommendpropertydetail_krpropertydetaillandpropertydescriptionsection);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krpropertydetailnewhousepropertydescriptionsection_0", R.layout.ui_buy_krrecommendpropertydetail_krpropertydetailnewhousepropertydescriptionsection);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krpropertydetailusedhousepropertydescriptionsection_0", R.layout.ui_buy_krrecommendpropertydetail_krpropertydetailusedhousepropertydescriptionsection);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_0", R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection_0", R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcompanyinfosection_0", R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcompanyinfosection);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_row_0", R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_row);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row_0", R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandbaseinfosection_0", R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandbaseinfosection);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandtopsection_0", R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandtopsection);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_0", R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection);
    LAYOUT_IDS.put("layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_0", R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection);
    LAYOUT_IDS.put("layout/ui_buy_krverticalphoto_inquirybuttonview_0", R.layout.ui_buy_krverticalphoto_inquirybuttonview);
    LAYOUT_IDS.put("layout/ui_buy_krverticalphoto_reservationbuttonview_0", R.layout.ui_buy_krverticalphoto_reservationbuttonview);
    LAYOUT_IDS.put("layout/ui_buy_mscharmsslideview_listitem_0", R.layout.ui_buy_mscharmsslideview_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mscharmsview_0", R.layout.ui_buy_mscharmsview);
    LAYOUT_IDS.put("layout/ui_buy_mscharmsview_item_0", R.layout.ui_buy_mscharmsview_item);
    LAYOUT_IDS.put("layout/ui_buy_mscityadminchoiceview_0", R.layout.ui_buy_mscityadminchoiceview);
    LAYOUT_IDS.put("layout/ui_buy_mscityadminchoiceview_child_listitem_0", R.layout.ui_buy_mscityadminchoiceview_child_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mscityadminchoiceview_group_listitem_0", R.layout.ui_buy_mscityadminchoiceview_group_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mscolumnview_0", R.layout.ui_buy_mscolumnview);
    LAYOUT_IDS.put("layout/ui_buy_mseventsview_item_0", R.layout.ui_buy_mseventsview_item);
    LAYOUT_IDS.put("layout/ui_buy_msflowpicts_lineview_0", R.layout.ui_buy_msflowpicts_lineview);
    LAYOUT_IDS.put("layout/ui_buy_msflowpicts_textview_0", R.layout.ui_buy_msflowpicts_textview);
    LAYOUT_IDS.put("layout/ui_buy_msimagetabgridview_0", R.layout.ui_buy_msimagetabgridview);
    LAYOUT_IDS.put("layout/ui_buy_msimagetabgridview_item_0", R.layout.ui_buy_msimagetabgridview_item);
    LAYOUT_IDS.put("layout/ui_buy_msinfotable_border_0", R.layout.ui_buy_msinfotable_border);
    LAYOUT_IDS.put("layout/ui_buy_msinfotable_row_0", R.layout.ui_buy_msinfotable_row);
    LAYOUT_IDS.put("layout/ui_buy_msinquiryrecommendview_0", R.layout.ui_buy_msinquiryrecommendview);
    LAYOUT_IDS.put("layout/ui_buy_msinquiryrecommendview_item_0", R.layout.ui_buy_msinquiryrecommendview_item);
    LAYOUT_IDS.put("layout/ui_buy_msjukatsuview_0", R.layout.ui_buy_msjukatsuview);
    LAYOUT_IDS.put("layout/ui_buy_mslistmap_menuview_0", R.layout.ui_buy_mslistmap_menuview);
    LAYOUT_IDS.put("layout/ui_buy_mslistmenuview_0", R.layout.ui_buy_mslistmenuview);
    LAYOUT_IDS.put("layout/ui_buy_mspanoramasview_item_0", R.layout.ui_buy_mspanoramasview_item);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizecounterview_0", R.layout.ui_buy_mspersonalize_mspersonalizecounterview);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizehistoryview_0", R.layout.ui_buy_mspersonalize_mspersonalizehistoryview);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizehistoryview_listitem_0", R.layout.ui_buy_mspersonalize_mspersonalizehistoryview_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizemylistview_0", R.layout.ui_buy_mspersonalize_mspersonalizemylistview);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem_0", R.layout.ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizemylistview_more_listitem_0", R.layout.ui_buy_mspersonalize_mspersonalizemylistview_more_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizemylistview_property_listitem_0", R.layout.ui_buy_mspersonalize_mspersonalizemylistview_property_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizerecommendreportview_0", R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizerecommendreportview_listitem_0", R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizerecommendsview_0", R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizerecommendsview_listitem_0", R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizesearchhistoryview_0", R.layout.ui_buy_mspersonalize_mspersonalizesearchhistoryview);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_personalizepickupview_0", R.layout.ui_buy_mspersonalize_personalizepickupview);
    LAYOUT_IDS.put("layout/ui_buy_msphotogridview_0", R.layout.ui_buy_msphotogridview);
    LAYOUT_IDS.put("layout/ui_buy_msphotogridview_item_0", R.layout.ui_buy_msphotogridview_item);
    LAYOUT_IDS.put("layout/ui_buy_msphotoslidepager_action_item_0", R.layout.ui_buy_msphotoslidepager_action_item);
    LAYOUT_IDS.put("layout/ui_buy_msphotoslidepager_action_item_inquiry_0", R.layout.ui_buy_msphotoslidepager_action_item_inquiry);
    LAYOUT_IDS.put("layout/ui_buy_msphotoslidepager_action_item_mylist_0", R.layout.ui_buy_msphotoslidepager_action_item_mylist);
    LAYOUT_IDS.put("layout/ui_buy_msphotoslidepager_action_item_quickvisit_0", R.layout.ui_buy_msphotoslidepager_action_item_quickvisit);
    LAYOUT_IDS.put("layout/ui_buy_msphotoslidepager_action_item_visit_0", R.layout.ui_buy_msphotoslidepager_action_item_visit);
    LAYOUT_IDS.put("layout/ui_buy_msphotoslidepager_page_item_0", R.layout.ui_buy_msphotoslidepager_page_item);
    LAYOUT_IDS.put("layout/ui_buy_msphotoslideview_0", R.layout.ui_buy_msphotoslideview);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheet_photoslidepager_page_item_0", R.layout.ui_buy_mspremiumsheet_photoslidepager_page_item);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheet_photoslideview_0", R.layout.ui_buy_mspremiumsheet_photoslideview);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheet_quickvisitinfoview_0", R.layout.ui_buy_mspremiumsheet_quickvisitinfoview);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_action_0", R.layout.ui_buy_mspremiumsheetview_action);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_action_external_link_0", R.layout.ui_buy_mspremiumsheetview_action_external_link);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_advertising_0", R.layout.ui_buy_mspremiumsheetview_advertising);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_column_head_0", R.layout.ui_buy_mspremiumsheetview_column_head);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_main_image_0", R.layout.ui_buy_mspremiumsheetview_main_image);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_summary_0", R.layout.ui_buy_mspremiumsheetview_summary);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_title_0", R.layout.ui_buy_mspremiumsheetview_title);
    LAYOUT_IDS.put("layout/ui_buy_mspricelistphotoslidepager_page_item_0", R.layout.ui_buy_mspricelistphotoslidepager_page_item);
    LAYOUT_IDS.put("layout/ui_buy_mspricelistphotoslideview_0", R.layout.ui_buy_mspricelistphotoslideview);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_comparison_section_0", R.layout.ui_buy_mspropertydetail_comparison_section);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_comparison_section_layout_0", R.layout.ui_buy_mspropertydetail_comparison_section_layout);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_comparisonview_0", R.layout.ui_buy_mspropertydetail_comparisonview);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_comparisonview_current_item_0", R.layout.ui_buy_mspropertydetail_comparisonview_current_item);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_comparisonview_line_layout_0", R.layout.ui_buy_mspropertydetail_comparisonview_line_layout);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_comparisonview_target_listitem_0", R.layout.ui_buy_mspropertydetail_comparisonview_target_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_address_layout_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_address_layout);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_mail_layout_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_mail_layout);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_name_layout_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_name_layout);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_ruby_layout_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_ruby_layout);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_layout_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_layout);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_tel_layout_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_tel_layout);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerpropertynameview_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerpropertynameview);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinquiryinput_checkbox_item_0", R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_mspropertydetailappealview_0", R.layout.ui_buy_mspropertydetail_mspropertydetailappealview);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_sub_charm_section_0", R.layout.ui_buy_mspropertydetail_sub_charm_section);
    LAYOUT_IDS.put("layout/ui_buy_mspropertylist_conditiontextview_0", R.layout.ui_buy_mspropertylist_conditiontextview);
    LAYOUT_IDS.put("layout/ui_buy_mspropertylist_maptutorialview_0", R.layout.ui_buy_mspropertylist_maptutorialview);
    LAYOUT_IDS.put("layout/ui_buy_mspropertylist_mspropertylistinquiredpropertyview_0", R.layout.ui_buy_mspropertylist_mspropertylistinquiredpropertyview);
    LAYOUT_IDS.put("layout/ui_buy_mspropertylist_mspropertylistinquiredpropertyview_listitem_0", R.layout.ui_buy_mspropertylist_mspropertylistinquiredpropertyview_listitem);
    LAYOUT_IDS.put("layout/ui_buy_mspropertylist_mspropertylistrepeatview_0", R.layout.ui_buy_mspropertylist_mspropertylistrepeatview);
    LAYOUT_IDS.put("layout/ui_buy_mspropertylist_readmoreview_0", R.layout.ui_buy_mspropertylist_readmoreview);
    LAYOUT_IDS.put("layout/ui_buy_msquickvisitmenuview_0", R.layout.ui_buy_msquickvisitmenuview);
    LAYOUT_IDS.put("layout/ui_buy_msquickvisitmenuview_item_0", R.layout.ui_buy_msquickvisitmenuview_item);
    LAYOUT_IDS.put("layout/ui_buy_msreportsview_0", R.layout.ui_buy_msreportsview);
    LAYOUT_IDS.put("layout/ui_buy_msreportsview_item_0", R.layout.ui_buy_msreportsview_item);
    LAYOUT_IDS.put("layout/ui_buy_msretentionview_0", R.layout.ui_buy_msretentionview);
    LAYOUT_IDS.put("layout/ui_buy_msroomlayoutsview_item_0", R.layout.ui_buy_msroomlayoutsview_item);
    LAYOUT_IDS.put("layout/ui_buy_msroomlayoutsview_item_pict_0", R.layout.ui_buy_msroomlayoutsview_item_pict);
    LAYOUT_IDS.put("layout/ui_buy_msroomsview_0", R.layout.ui_buy_msroomsview);
    LAYOUT_IDS.put("layout/ui_buy_mssimplecolumnssview_item_0", R.layout.ui_buy_mssimplecolumnssview_item);
    LAYOUT_IDS.put("layout/ui_buy_mssurroundingsview_item_0", R.layout.ui_buy_mssurroundingsview_item);
    LAYOUT_IDS.put("layout/ui_buy_mstopsearchhistoryview_0", R.layout.ui_buy_mstopsearchhistoryview);
    LAYOUT_IDS.put("layout/ui_buy_msupdateinfoview_0", R.layout.ui_buy_msupdateinfoview);
    LAYOUT_IDS.put("layout/ui_buy_msupdateinfoview_item_0", R.layout.ui_buy_msupdateinfoview_item);
    LAYOUT_IDS.put("layout/ui_comparison_listitem_0", R.layout.ui_comparison_listitem);
    LAYOUT_IDS.put("layout/ui_dg_msquickvisitinfoview_0", R.layout.ui_dg_msquickvisitinfoview);
    LAYOUT_IDS.put("layout/ui_dg_msquickvisitinfoview_body_item_0", R.layout.ui_dg_msquickvisitinfoview_body_item);
    LAYOUT_IDS.put("layout/ui_dg_msquickvisitinfoview_header_item_0", R.layout.ui_dg_msquickvisitinfoview_header_item);
    LAYOUT_IDS.put("layout/ui_dg_msroomlayoutsview_item_0", R.layout.ui_dg_msroomlayoutsview_item);
    LAYOUT_IDS.put("layout/ui_inquiryhistorytopcardview_item_buy_0", R.layout.ui_inquiryhistorytopcardview_item_buy);
    LAYOUT_IDS.put("layout/ui_inquiryhistorytopcardview_item_footer_0", R.layout.ui_inquiryhistorytopcardview_item_footer);
    LAYOUT_IDS.put("layout/ui_inquiryhistorytopcardview_item_rent_0", R.layout.ui_inquiryhistorytopcardview_item_rent);
    LAYOUT_IDS.put("layout/ui_inspectionview_0", R.layout.ui_inspectionview);
    LAYOUT_IDS.put("layout/ui_krpersonalizesearchhistoryview_x_0", R.layout.ui_krpersonalizesearchhistoryview_x);
    LAYOUT_IDS.put("layout/ui_krpersonalizesearchhistoryview_xx_0", R.layout.ui_krpersonalizesearchhistoryview_xx);
    LAYOUT_IDS.put("layout/ui_krpersonalizetophistoryview_0", R.layout.ui_krpersonalizetophistoryview);
    LAYOUT_IDS.put("layout/ui_krpersonalizetophistoryview_listitem_0", R.layout.ui_krpersonalizetophistoryview_listitem);
    LAYOUT_IDS.put("layout/ui_krpersonalizetophistoryview_x_0", R.layout.ui_krpersonalizetophistoryview_x);
    LAYOUT_IDS.put("layout/ui_krpersonalizetopmylistview_0", R.layout.ui_krpersonalizetopmylistview);
    LAYOUT_IDS.put("layout/ui_krpersonalizetopmylistview_listitem_0", R.layout.ui_krpersonalizetopmylistview_listitem);
    LAYOUT_IDS.put("layout/ui_krpersonalizetopmylistview_more_listitem_0", R.layout.ui_krpersonalizetopmylistview_more_listitem);
    LAYOUT_IDS.put("layout/ui_krpersonalizetopregistrationappealview_0", R.layout.ui_krpersonalizetopregistrationappealview);
    LAYOUT_IDS.put("layout/ui_krpersonalizetoponefeedrecommendpropertyphoto_0", R.layout.ui_krpersonalizetoponefeedrecommendpropertyphoto);
    LAYOUT_IDS.put("layout/ui_krpersonalizetoponefeedrecommendtitleview_0", R.layout.ui_krpersonalizetoponefeedrecommendtitleview);
    LAYOUT_IDS.put("layout/ui_krpersonalizetoponefeedrecommendview_listitem_0", R.layout.ui_krpersonalizetoponefeedrecommendview_listitem);
    LAYOUT_IDS.put("layout/ui_krpersonalizetoponefeedrecommendview_separatoritem_0", R.layout.ui_krpersonalizetoponefeedrecommendview_separatoritem);
    LAYOUT_IDS.put("layout/ui_krpersonalizetoprecommendview_0", R.layout.ui_krpersonalizetoprecommendview);
    LAYOUT_IDS.put("layout/ui_krpersonalizetoprecommendview_listitem_0", R.layout.ui_krpersonalizetoprecommendview_listitem);
    LAYOUT_IDS.put("layout/ui_krpropertydetaildecorationtabview_tab_item_0", R.layout.ui_krpropertydetaildecorationtabview_tab_item);
    LAYOUT_IDS.put("layout/ui_matchingpropertylist_condition_modalview_0", R.layout.ui_matchingpropertylist_condition_modalview);
    LAYOUT_IDS.put("layout/ui_matchingpropertylist_conditionsview_0", R.layout.ui_matchingpropertylist_conditionsview);
    LAYOUT_IDS.put("layout/ui_matchingpropertylist_conditionview_0", R.layout.ui_matchingpropertylist_conditionview);
    LAYOUT_IDS.put("layout/ui_matchingpropertylist_readmoreview_0", R.layout.ui_matchingpropertylist_readmoreview);
    LAYOUT_IDS.put("layout/ui_mscommutecondition_destinationview_0", R.layout.ui_mscommutecondition_destinationview);
    LAYOUT_IDS.put("layout/ui_mscommutestationlist_listitem_0", R.layout.ui_mscommutestationlist_listitem);
    LAYOUT_IDS.put("layout/ui_msinquiryballoonbuttonsview_0", R.layout.ui_msinquiryballoonbuttonsview);
    LAYOUT_IDS.put("layout/ui_mspropertydetail_recommend_section_0", R.layout.ui_mspropertydetail_recommend_section);
    LAYOUT_IDS.put("layout/ui_mspropertydetail_recommend_section_layout_0", R.layout.ui_mspropertydetail_recommend_section_layout);
    LAYOUT_IDS.put("layout/ui_mspropertydetail_recommendview_0", R.layout.ui_mspropertydetail_recommendview);
    LAYOUT_IDS.put("layout/ui_mspropertydetail_recommendview_listitem_0", R.layout.ui_mspropertydetail_recommendview_listitem);
    LAYOUT_IDS.put("layout/ui_mspropertylistmap_0", R.layout.ui_mspropertylistmap);
    LAYOUT_IDS.put("layout/ui_mspropertylistmap_carouselview_0", R.layout.ui_mspropertylistmap_carouselview);
    LAYOUT_IDS.put("layout/ui_mspropertylistmap_carouselview_listitem_0", R.layout.ui_mspropertylistmap_carouselview_listitem);
    LAYOUT_IDS.put("layout/ui_mspropertylistmap_carouselview_loaditem_0", R.layout.ui_mspropertylistmap_carouselview_loaditem);
    LAYOUT_IDS.put("layout/ui_mspropertylistmap_sortpopupwindow_0", R.layout.ui_mspropertylistmap_sortpopupwindow);
    LAYOUT_IDS.put("layout/ui_mspropertylistmap_sortpopupwindow_listitem_0", R.layout.ui_mspropertylistmap_sortpopupwindow_listitem);
    LAYOUT_IDS.put("layout/ui_msquickballoonbuttonsview_0", R.layout.ui_msquickballoonbuttonsview);
    LAYOUT_IDS.put("layout/ui_msquickvisitinfodaysview_0", R.layout.ui_msquickvisitinfodaysview);
    LAYOUT_IDS.put("layout/ui_msquickvisitinfodaysview_body_item_0", R.layout.ui_msquickvisitinfodaysview_body_item);
    LAYOUT_IDS.put("layout/ui_msquickvisitinfodaysview_header_item_0", R.layout.ui_msquickvisitinfodaysview_header_item);
    LAYOUT_IDS.put("layout/ui_msquickvisitinfoview_0", R.layout.ui_msquickvisitinfoview);
    LAYOUT_IDS.put("layout/ui_msquickvisitinfoview_body_item_0", R.layout.ui_msquickvisitinfoview_body_item);
    LAYOUT_IDS.put("layout/ui_msquickvisitinfoview_header_item_0", R.layout.ui_msquickvisitinfoview_header_item);
    LAYOUT_IDS.put("layout/ui_mycondition_maedashi_0", R.layout.ui_mycondition_maedashi);
    LAYOUT_IDS.put("layout/ui_mycondition_maedashi_more_listitem_0", R.layout.ui_mycondition_maedashi_more_listitem);
    LAYOUT_IDS.put("layout/ui_mycondition_maedashi_property_listitem_0", R.layout.ui_mycondition_maedashi_property_listitem);
    LAYOUT_IDS.put("layout/ui_mylistmap_0", R.layout.ui_mylistmap);
    LAYOUT_IDS.put("layout/ui_mylistmap_carousel_0", R.layout.ui_mylistmap_carousel);
    LAYOUT_IDS.put("layout/ui_newarrival_recommend_more_listitem_0", R.layout.ui_newarrival_recommend_more_listitem);
    LAYOUT_IDS.put("layout/ui_newarrival_recommend_property_listitem_0", R.layout.ui_newarrival_recommend_property_listitem);
    LAYOUT_IDS.put("layout/ui_odan_gallery_specview_0", R.layout.ui_odan_gallery_specview);
    LAYOUT_IDS.put("layout/ui_odan_matchinglistmenuview_0", R.layout.ui_odan_matchinglistmenuview);
    LAYOUT_IDS.put("layout/ui_personalizechangetypeview_0", R.layout.ui_personalizechangetypeview);
    LAYOUT_IDS.put("layout/ui_personalizecounterview_0", R.layout.ui_personalizecounterview);
    LAYOUT_IDS.put("layout/ui_personalizehistoryview_0", R.layout.ui_personalizehistoryview);
    LAYOUT_IDS.put("layout/ui_personalizehistoryview_listitem_0", R.layout.ui_personalizehistoryview_listitem);
    LAYOUT_IDS.put("layout/ui_personalizemylistview_0", R.layout.ui_personalizemylistview);
    LAYOUT_IDS.put("layout/ui_personalizemylistview_dummy_listitem_0", R.layout.ui_personalizemylistview_dummy_listitem);
    LAYOUT_IDS.put("layout/ui_personalizemylistview_more_listitem_0", R.layout.ui_personalizemylistview_more_listitem);
    LAYOUT_IDS.put("layout/ui_personalizemylistview_property_listitem_0", R.layout.ui_personalizemylistview_property_listitem);
    LAYOUT_IDS.put("layout/ui_personalizerecommendsview_0", R.layout.ui_personalizerecommendsview);
    LAYOUT_IDS.put("layout/ui_personalizerecommendsview_listitem_0", R.layout.ui_personalizerecommendsview_listitem);
    LAYOUT_IDS.put("layout/ui_personalizeretentionview_0", R.layout.ui_personalizeretentionview);
    LAYOUT_IDS.put("layout/ui_personalizesearchhistoryview_0", R.layout.ui_personalizesearchhistoryview);
    LAYOUT_IDS.put("layout/ui_recommend_recommendlist_listitem_footer_0", R.layout.ui_recommend_recommendlist_listitem_footer);
    LAYOUT_IDS.put("layout/ui_rent_rentconditiontextview_0", R.layout.ui_rent_rentconditiontextview);
    LAYOUT_IDS.put("layout/ui_rent_rentdetailinfotable_tel_row_0", R.layout.ui_rent_rentdetailinfotable_tel_row);
    LAYOUT_IDS.put("layout/ui_rent_rentinfotable_text_and_map_button_row_0", R.layout.ui_rent_rentinfotable_text_and_map_button_row);
    LAYOUT_IDS.put("layout/ui_rent_rentlistmapmenuview_0", R.layout.ui_rent_rentlistmapmenuview);
    LAYOUT_IDS.put("layout/ui_rent_rentlistmenuview_0", R.layout.ui_rent_rentlistmenuview);
    LAYOUT_IDS.put("layout/ui_rent_rentphotoslidepager_page_item_movie_0", R.layout.ui_rent_rentphotoslidepager_page_item_movie);
    LAYOUT_IDS.put("layout/ui_rent_rentpropertydetailfeatureview_0", R.layout.ui_rent_rentpropertydetailfeatureview);
    LAYOUT_IDS.put("layout/ui_rent_rentpropertylistinfeedview_listitem_0", R.layout.ui_rent_rentpropertylistinfeedview_listitem);
    LAYOUT_IDS.put("layout/ui_rent_rentpropertylistinfeedview_0", R.layout.ui_rent_rentpropertylistinfeedview);
    LAYOUT_IDS.put("layout/ui_rent_rentshopdetailfeatureview_0", R.layout.ui_rent_rentshopdetailfeatureview);
    LAYOUT_IDS.put("layout/ui_rent_rentshopdetailinfotable_homepage_row_0", R.layout.ui_rent_rentshopdetailinfotable_homepage_row);
    LAYOUT_IDS.put("layout/ui_rent_rentshopdetailinfotable_map_row_0", R.layout.ui_rent_rentshopdetailinfotable_map_row);
    LAYOUT_IDS.put("layout/ui_rent_rentshopdetailinfotable_row_0", R.layout.ui_rent_rentshopdetailinfotable_row);
    LAYOUT_IDS.put("layout/ui_rent_rentshopdetailinfotable_tel_row_0", R.layout.ui_rent_rentshopdetailinfotable_tel_row);
    LAYOUT_IDS.put("layout/ui_rent_rentshopdetailpropertyview_0", R.layout.ui_rent_rentshopdetailpropertyview);
    LAYOUT_IDS.put("layout/ui_rentinquirycardsconfirm_property_item_0", R.layout.ui_rentinquirycardsconfirm_property_item);
    LAYOUT_IDS.put("layout/ui_rentinquiryconfirm_inquiry_button_0", R.layout.ui_rentinquiryconfirm_inquiry_button);
    LAYOUT_IDS.put("layout/ui_rentinquiryrecommendscontainerview_0", R.layout.ui_rentinquiryrecommendscontainerview);
    LAYOUT_IDS.put("layout/ui_rentlistfooter_0", R.layout.ui_rentlistfooter);
    LAYOUT_IDS.put("layout/uix_odan_free_green_border_button_0", R.layout.uix_odan_free_green_border_button);
    LAYOUT_IDS.put("layout/uix_rent_rentdetailphotopropertyview_0", R.layout.uix_rent_rentdetailphotopropertyview);
    LAYOUT_IDS.put("layout/uix_rentinquiry_privacypolicy_rules_aboutdirectmail_0", R.layout.uix_rentinquiry_privacypolicy_rules_aboutdirectmail);
    LAYOUT_IDS.put("layout/uix_rentinquiryformview_0", R.layout.uix_rentinquiryformview);
    LAYOUT_IDS.put("layout/uix_rentinquirypropertycontainerview_0", R.layout.uix_rentinquirypropertycontainerview);
    LAYOUT_IDS.put("layout/uix_rentkarteview_0", R.layout.uix_rentkarteview);
    LAYOUT_IDS.put("layout/uix_rentkarteview_description_listitem_0", R.layout.uix_rentkarteview_description_listitem);
    LAYOUT_IDS.put("layout/uix_rentkarteview_largetitle_listitem_0", R.layout.uix_rentkarteview_largetitle_listitem);
    LAYOUT_IDS.put("layout/uix_rentkarteview_middletitle_listitem_0", R.layout.uix_rentkarteview_middletitle_listitem);
    LAYOUT_IDS.put("layout/uix_rentkarteview_separator_listitem_0", R.layout.uix_rentkarteview_separator_listitem);
    LAYOUT_IDS.put("layout/uix_rentkarteview_smalltitle_listitem_0", R.layout.uix_rentkarteview_smalltitle_listitem);
    LAYOUT_IDS.put("layout/uix_rentproperty_free_green_border_button_0", R.layout.uix_rentproperty_free_green_border_button);
    LAYOUT_IDS.put("layout/uix_rentproperty_wide_tel_button_0", R.layout.uix_rentproperty_wide_tel_button);
    LAYOUT_IDS.put("layout/uix_rentpropertybasicinfoview_0", R.layout.uix_rentpropertybasicinfoview);
    LAYOUT_IDS.put("layout/uix_rentpropertydescriptionview_0", R.layout.uix_rentpropertydescriptionview);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailinquirybuttonsview_0", R.layout.uix_rentpropertydetailinquirybuttonsview);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailinquirytitleview_0", R.layout.uix_rentpropertydetailinquirytitleview);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailpropertysummaryview_0", R.layout.uix_rentpropertydetailpropertysummaryview);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailrecommendview_0", R.layout.uix_rentpropertydetailrecommendview);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailverticalinquirybuttonsview_0", R.layout.uix_rentpropertydetailverticalinquirybuttonsview);
    LAYOUT_IDS.put("layout/uix_rentpropertyfeatureview_0", R.layout.uix_rentpropertyfeatureview);
    LAYOUT_IDS.put("layout/uix_rentpropertylist_listitem_depositkeymoneyfree_0", R.layout.uix_rentpropertylist_listitem_depositkeymoneyfree);
    LAYOUT_IDS.put("layout/uix_rentpropertylistphotocarouselview_0", R.layout.uix_rentpropertylistphotocarouselview);
    LAYOUT_IDS.put("layout/uix_rentpropertylistphotocarouselview_actionitem_0", R.layout.uix_rentpropertylistphotocarouselview_actionitem);
    LAYOUT_IDS.put("layout/uix_rentpropertylistphotocarouselview_photoitem_0", R.layout.uix_rentpropertylistphotocarouselview_photoitem);
    LAYOUT_IDS.put("layout/uix_rentpropertyshopinfoview_0", R.layout.uix_rentpropertyshopinfoview);
    LAYOUT_IDS.put("layout/uix_rentpropertysurroundingsview_0", R.layout.uix_rentpropertysurroundingsview);
    LAYOUT_IDS.put("layout/uix_rentrecommenddetailshopinfoview_0", R.layout.uix_rentrecommenddetailshopinfoview);
    LAYOUT_IDS.put("layout/uix_rentshopappealpointview_0", R.layout.uix_rentshopappealpointview);
    LAYOUT_IDS.put("layout/uix_rentshopdetailcontentslinkview_0", R.layout.uix_rentshopdetailcontentslinkview);
    LAYOUT_IDS.put("layout/uix_rentshopdetailpublishedproperty_erroritem_0", R.layout.uix_rentshopdetailpublishedproperty_erroritem);
    LAYOUT_IDS.put("layout/uix_rentshopdetailpublishedproperty_listitem_0", R.layout.uix_rentshopdetailpublishedproperty_listitem);
    LAYOUT_IDS.put("layout/uix_rentshopdetailpublishedproperty_loadingitem_0", R.layout.uix_rentshopdetailpublishedproperty_loadingitem);
    LAYOUT_IDS.put("layout/uix_rentshopdetailstaffcommentview_0", R.layout.uix_rentshopdetailstaffcommentview);
    LAYOUT_IDS.put("layout/welcome_0", R.layout.welcome);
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
      case R.layout.activity_krpersonalizetop:
        return "layout/activity_krpersonalizetop_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopBindingImpl(view, component) : invalidTag("activity_krpersonalizetop", tag);
      case R.layout.activity_rentinquirycards:
        return "layout/activity_rentinquirycards_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryCardsBindingImpl(view, component) : invalidTag("activity_rentinquirycards", tag);
      case R.layout.activity_rentinquirycards_card:
        return "layout/activity_rentinquirycards_card_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryCardsCardBindingImpl(view, component) : invalidTag("activity_rentinquirycards_card", tag);
      case R.layout.activity_rentinquirycardsconfirm:
        return "layout/activity_rentinquirycardsconfirm_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryCardsConfirmBindingImpl(view, component) : invalidTag("activity_rentinquirycardsconfirm", tag);
      case R.layout.activity_rentshopmap:
        return "layout/activity_rentshopmap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentShopMapActivityBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.inquiryButton), (android.widget.TextView) view.findViewById(R.id.noticeTextView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("activity_rentshopmap", tag);
      case R.layout.activity_renttracelist:
        return "layout/activity_renttracelist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentTraceListActivityBindingImpl(component, view, (android.widget.FrameLayout) view.findViewById(R.id.info_button_layout), (android.widget.LinearLayout) view.findViewById(R.id.menu_layout), (android.widget.FrameLayout) view.findViewById(R.id.sort_button_layout), (android.widget.FrameLayout) view.findViewById(R.id.condition_change_button_layout), (android.widget.TextView) view.findViewById(R.id.condition_change_button_textView), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.FrameLayout) view.findViewById(R.id.show_map_button_layout), (android.widget.TextView) view.findViewById(R.id.show_map_button_textView), (android.widget.FrameLayout) view.findViewById(R.id.footer_layout), (android.widget.TextView) view.findViewById(R.id.inquiry_button), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("activity_renttracelist", tag);
      case R.layout.activity_renttracelist_listitem:
        return "layout/activity_renttracelist_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentTraceListItemBindingImpl(view, component) : invalidTag("activity_renttracelist_listitem", tag);
      case R.layout.activityx_buy_detail_krpremiumarticleconcept:
        return "layout/activityx_buy_detail_krpremiumarticleconcept_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPremiumArticleActivityBindingImpl(component, view, view.findViewById(R.id.footerView), view.findViewWithTag("binding_3"), (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (android.widget.ProgressBar) view.findViewById(R.id.progressBar), (android.webkit.WebView) view.findViewById(R.id.webView)) : invalidTag("activityx_buy_detail_krpremiumarticleconcept", tag);
      case R.layout.activityx_buy_detail_krpremiumarticlereport:
        return "layout/activityx_buy_detail_krpremiumarticlereport_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportActivityBindingImpl(component, view, view.findViewById(R.id.footerView), view.findViewWithTag("binding_3"), (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_5")) : invalidTag("activityx_buy_detail_krpremiumarticlereport", tag);
      case R.layout.activityx_buy_detail_mspricelistgallery:
        return "layout/activityx_buy_detail_mspricelistgallery_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPriceListGalleryActivityBindingImpl(view, component) : invalidTag("activityx_buy_detail_mspricelistgallery", tag);
      case R.layout.activityx_buy_detail_mspricelistgallery_photo_page_item:
        return "layout/activityx_buy_detail_mspricelistgallery_photo_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPriceListGalleryPhotoPageItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewById(R.id.photo_frameLayout), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView)) : invalidTag("activityx_buy_detail_mspricelistgallery_photo_page_item", tag);
      case R.layout.activityx_buy_detail_welnevik:
        return "layout/activityx_buy_detail_welnevik_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.WelneVikActivityBindingImpl(view, component) : invalidTag("activityx_buy_detail_welnevik", tag);
      case R.layout.activityx_buy_detail_welnevik_action_page_item:
        return "layout/activityx_buy_detail_welnevik_action_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.WelneVikActionPageItemBindingImpl(view, component) : invalidTag("activityx_buy_detail_welnevik_action_page_item", tag);
      case R.layout.activityx_buy_detail_welnevik_action_page_item_inquiry:
        return "layout/activityx_buy_detail_welnevik_action_page_item_inquiry_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemInquiryBindingImpl(view, component) : invalidTag("activityx_buy_detail_welnevik_action_page_item_inquiry", tag);
      case R.layout.activityx_buy_detail_welnevik_action_page_item_mylist:
        return "layout/activityx_buy_detail_welnevik_action_page_item_mylist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemMylistBindingImpl(view, component) : invalidTag("activityx_buy_detail_welnevik_action_page_item_mylist", tag);
      case R.layout.activityx_buy_detail_welnevik_action_page_item_quickvisit:
        return "layout/activityx_buy_detail_welnevik_action_page_item_quickvisit_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemQuickvisitBindingImpl(view, component) : invalidTag("activityx_buy_detail_welnevik_action_page_item_quickvisit", tag);
      case R.layout.activityx_buy_detail_welnevik_action_page_item_visit:
        return "layout/activityx_buy_detail_welnevik_action_page_item_visit_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxBuyDetailWelnevikActionPageItemVisitBindingImpl(view, component) : invalidTag("activityx_buy_detail_welnevik_action_page_item_visit", tag);
      case R.layout.activityx_buy_detail_welnevik_photo_page_item:
        return "layout/activityx_buy_detail_welnevik_photo_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.WelneVikPhotoPageItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.titleTextView), (android.widget.TextView) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewById(R.id.category_TextView), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (android.widget.TextView) view.findViewById(R.id.caption_textView), (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewById(R.id.photo_frameLayout), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView)) : invalidTag("activityx_buy_detail_welnevik_photo_page_item", tag);
      case R.layout.activityx_buy_krphoto:
        return "layout/activityx_buy_krphoto_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPhotoActivityBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.titleTextView), (android.widget.TextView) view.findViewById(R.id.category_textView), (android.widget.LinearLayout) view.findViewById(R.id.footer_linearLayout), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewWithTag("binding_5"), (android.widget.TextView) view.findViewById(R.id.current_num_textView), (android.widget.ImageView) view.findViewById(R.id.previous_arrow_imageView), (android.widget.LinearLayout) view.findViewById(R.id.page_count_linearLayout), (android.widget.LinearLayout) view.findViewWithTag("binding_9"), (jp.co.solnevan.android.suumo.legacy.ui.KrPhotoViewPager) view.findViewById(R.id.photo_viewPager), (android.widget.ImageView) view.findViewById(R.id.next_arrow_imageView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("activityx_buy_krphoto", tag);
      case R.layout.activityx_buy_mspropertylist_border_listitem:
        return "layout/activityx_buy_mspropertylist_border_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemBorderBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.layout), (android.widget.TextView) view.findViewWithTag("binding_2"), component) : invalidTag("activityx_buy_mspropertylist_border_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_bulkinquiry_listitem:
        return "layout/activityx_buy_mspropertylist_bulkinquiry_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemBulkInquiryBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("activityx_buy_mspropertylist_bulkinquiry_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_condition_listitem:
        return "layout/activityx_buy_mspropertylist_condition_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemConditionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListConditionTextView) view.findViewById(R.id.textView)) : invalidTag("activityx_buy_mspropertylist_condition_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_inquiredproperty_listitem:
        return "layout/activityx_buy_mspropertylist_inquiredproperty_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemInquiredPropertyBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListInquiredPropertyView) view.findViewById(R.id.inquiredPropertyView)) : invalidTag("activityx_buy_mspropertylist_inquiredproperty_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_listfooter:
        return "layout/activityx_buy_mspropertylist_listfooter_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemFooterBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListReadMoreView) view.findViewWithTag("binding_2")) : invalidTag("activityx_buy_mspropertylist_listfooter", tag);
      case R.layout.activityx_buy_mspropertylist_menu_listitem:
        return "layout/activityx_buy_mspropertylist_menu_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemMenuBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMenuView) view.findViewById(R.id.menuView)) : invalidTag("activityx_buy_mspropertylist_menu_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_ms_listitem:
        return "layout/activityx_buy_mspropertylist_ms_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemPropertyBindingImpl(view, component) : invalidTag("activityx_buy_mspropertylist_ms_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_recommend_listitem:
        return "layout/activityx_buy_mspropertylist_recommend_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRecommendBindingImpl(view, component) : invalidTag("activityx_buy_mspropertylist_recommend_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_recommendheader_listitem:
        return "layout/activityx_buy_mspropertylist_recommendheader_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRecommendHeaderBindingImpl(view, (android.widget.ImageView) view.findViewById(R.id.triangle_imageView), (android.widget.LinearLayout) view.findViewById(R.id.root_layout), component) : invalidTag("activityx_buy_mspropertylist_recommendheader_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_recommendloading_listitem:
        return "layout/activityx_buy_mspropertylist_recommendloading_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRecommendLoadingBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2")) : invalidTag("activityx_buy_mspropertylist_recommendloading_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_repeat_listitem:
        return "layout/activityx_buy_mspropertylist_repeat_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRepeatBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatView) view.findViewWithTag("binding_2")) : invalidTag("activityx_buy_mspropertylist_repeat_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_roomlayout_listitem:
        return "layout/activityx_buy_mspropertylist_roomlayout_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemRoomLayoutBindingImpl(view, component) : invalidTag("activityx_buy_mspropertylist_roomlayout_listitem", tag);
      case R.layout.activityx_buy_mspropertylist_zero_layout:
        return "layout/activityx_buy_mspropertylist_zero_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListItemZeorBindingImpl(view, component) : invalidTag("activityx_buy_mspropertylist_zero_layout", tag);
      case R.layout.activityx_buy_mspropertylistgallery:
        return "layout/activityx_buy_mspropertylistgallery_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryActivityBindingImpl(view, component) : invalidTag("activityx_buy_mspropertylistgallery", tag);
      case R.layout.activityx_buy_mspropertylistgallery_action_footer:
        return "layout/activityx_buy_mspropertylistgallery_action_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxBuyMspropertylistgalleryActionFooterBindingImpl(view, component) : invalidTag("activityx_buy_mspropertylistgallery_action_footer", tag);
      case R.layout.activityx_buy_mspropertylistgallery_summary_footer:
        return "layout/activityx_buy_mspropertylistgallery_summary_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxBuyMspropertylistgallerySummaryFooterBindingImpl(view, component) : invalidTag("activityx_buy_mspropertylistgallery_summary_footer", tag);
      case R.layout.activityx_buy_mspropertylistgallery_action_page_item:
        return "layout/activityx_buy_mspropertylistgallery_action_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryActionPageItemBindingImpl(view, component) : invalidTag("activityx_buy_mspropertylistgallery_action_page_item", tag);
      case R.layout.activityx_buy_mspropertylistgallery_photo_page_item:
        return "layout/activityx_buy_mspropertylistgallery_photo_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListGalleryPhotoPageItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.category_TextView), (android.widget.ImageView) view.findViewWithTag("binding_3"), (android.widget.FrameLayout) view.findViewById(R.id.photo_frameLayout), (android.widget.FrameLayout) view.findViewById(R.id.caption_layout), (android.widget.TextView) view.findViewById(R.id.caption_textView), (android.widget.TextView) view.findViewById(R.id.advertising_textView), (jp.co.solnevan.android.suumo.ms.ui.view.MsPhotoFrameLayout) view.findViewWithTag("binding_8"), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView)) : invalidTag("activityx_buy_mspropertylistgallery_photo_page_item", tag);
      case R.layout.activityx_calsadex:
        return "layout/activityx_calsadex_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexActivityBindingImpl(view, component) : invalidTag("activityx_calsadex", tag);
      case R.layout.activityx_comparison:
        return "layout/activityx_comparison_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ComparisonActivityBindingImpl(view, component) : invalidTag("activityx_comparison", tag);
      case R.layout.activityx_history_list:
        return "layout/activityx_history_list_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxHistoryListBindingImpl(component, view, (com.google.android.material.tabs.TabLayout) view.findViewById(R.id.history_list_tablayout), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.history_list_toolbar), (androidx.viewpager.widget.ViewPager) view.findViewById(R.id.history_list_viewpager)) : invalidTag("activityx_history_list", tag);
      case R.layout.activityx_krverticalphoto_krverticalphoto:
        return "layout/activityx_krverticalphoto_krverticalphoto_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrVerticalPhotoActivityBindingImpl(component, view) : invalidTag("activityx_krverticalphoto_krverticalphoto", tag);
      case R.layout.activityx_krverticalphoto_krverticalphoto_actionitem:
        return "layout/activityx_krverticalphoto_krverticalphoto_actionitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrVerticalPhotoActionBindingImpl(view, component) : invalidTag("activityx_krverticalphoto_krverticalphoto_actionitem", tag);
      case R.layout.activityx_krverticalphoto_krverticalphoto_photoitem:
        return "layout/activityx_krverticalphoto_krverticalphoto_photoitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrVerticalPhotoItemBindingImpl(view, component) : invalidTag("activityx_krverticalphoto_krverticalphoto_photoitem", tag);
      case R.layout.activityx_mscommutecondition:
        return "layout/activityx_mscommutecondition_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MelmeNiaConditionActivityBindingImpl(component, view, (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.add_station_button_cardView), (android.widget.LinearLayout) view.findViewById(R.id.add_station_layout), view.findViewWithTag("binding_4"), (android.widget.LinearLayout) view.findViewById(R.id.destination_container_layout), (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout) view.findViewWithTag("binding_8"), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("activityx_mscommutecondition", tag);
      case R.layout.activityx_mscommutestationlist:
        return "layout/activityx_mscommutestationlist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MelmeNiaStationListActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (android.widget.ListView) view.findViewById(R.id.listview)) : invalidTag("activityx_mscommutestationlist", tag);
      case R.layout.activityx_mspropertylistmap:
        return "layout/activityx_mspropertylistmap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapActivityBindingImpl(view, component) : invalidTag("activityx_mspropertylistmap", tag);
      case R.layout.activityx_mspropertylistmap_sort_button:
        return "layout/activityx_mspropertylistmap_sort_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapSortButtonViewBindingImpl(view, component) : invalidTag("activityx_mspropertylistmap_sort_button", tag);
      case R.layout.activityx_mspropertylistmap_zero_layout:
        return "layout/activityx_mspropertylistmap_zero_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxMspropertylistmapZeroLayoutBindingImpl(view, component) : invalidTag("activityx_mspropertylistmap_zero_layout", tag);
      case R.layout.activityx_mylist:
        return "layout/activityx_mylist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistActivityBindingImpl(view, component) : invalidTag("activityx_mylist", tag);
      case R.layout.activityx_mylist_buy_listitem:
        return "layout/activityx_mylist_buy_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistActivityBuyItemBindingImpl(view, component) : invalidTag("activityx_mylist_buy_listitem", tag);
      case R.layout.activityx_mylist_counter_footer:
        return "layout/activityx_mylist_counter_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistCounterFooterBindingImpl(view, component) : invalidTag("activityx_mylist_counter_footer", tag);
      case R.layout.activityx_mylist_krgallery:
        return "layout/activityx_mylist_krgallery_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistKrGalleryActivityBindingImpl(view, component) : invalidTag("activityx_mylist_krgallery", tag);
      case R.layout.activityx_mylist_mylistkrgallery_action_page_item:
        return "layout/activityx_mylist_mylistkrgallery_action_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistKrGalleryActionPageItemBindingImpl(view, component) : invalidTag("activityx_mylist_mylistkrgallery_action_page_item", tag);
      case R.layout.activityx_mylist_mylistkrgallery_photo_page_item:
        return "layout/activityx_mylist_mylistkrgallery_photo_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistKrGalleryPhotoPageItemBindingImpl(view, (android.widget.ImageView) view.findViewWithTag("binding_1"), (android.widget.LinearLayout) view.findViewById(R.id.caption_layout), (android.widget.LinearLayout) view.findViewById(R.id.headerLayout), (android.widget.TextView) view.findViewById(R.id.category_TextView), (android.widget.TextView) view.findViewById(R.id.caption_TextView), component, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewById(R.id.photo_frameLayout), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView), (android.widget.ImageView) view.findViewById(R.id.caption_arrow)) : invalidTag("activityx_mylist_mylistkrgallery_photo_page_item", tag);
      case R.layout.activityx_mylist_mylistmsgallery:
        return "layout/activityx_mylist_mylistmsgallery_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistWelneVikActivityBindingImpl(view, component) : invalidTag("activityx_mylist_mylistmsgallery", tag);
      case R.layout.activityx_mylist_mylistmsgallery_action_page_item:
        return "layout/activityx_mylist_mylistmsgallery_action_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistWelneVikActionPageItemBindingImpl(view, component) : invalidTag("activityx_mylist_mylistmsgallery_action_page_item", tag);
      case R.layout.activityx_mylist_mylistmsgallery_photo_page_item:
        return "layout/activityx_mylist_mylistmsgallery_photo_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistWelneVikPhotoPageItemBindingImpl(view, (android.widget.ImageView) view.findViewById(R.id.caption_arrow), (android.widget.LinearLayout) view.findViewById(R.id.category_Layout), (android.widget.LinearLayout) view.findViewById(R.id.caption_layout), (android.widget.TextView) view.findViewById(R.id.category_TextView), (android.widget.TextView) view.findViewById(R.id.caption_TextView), component, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewById(R.id.photo_frameLayout), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView)) : invalidTag("activityx_mylist_mylistmsgallery_photo_page_item", tag);
      case R.layout.activityx_mylist_mylistrentgallery:
        return "layout/activityx_mylist_mylistrentgallery_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistRentGalleryActivityBindingImpl(view, component) : invalidTag("activityx_mylist_mylistrentgallery", tag);
      case R.layout.activityx_mylist_mylistrentgallery_action_page_item:
        return "layout/activityx_mylist_mylistrentgallery_action_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistRentGalleryActionPageItemBindingImpl(view, component) : invalidTag("activityx_mylist_mylistrentgallery_action_page_item", tag);
      case R.layout.activityx_mylist_mylistrentgallery_photo_page_item:
        return "layout/activityx_mylist_mylistrentgallery_photo_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistRentGalleryPhotoPageItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewWithTag("binding_2"), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView)) : invalidTag("activityx_mylist_mylistrentgallery_photo_page_item", tag);
      case R.layout.activityx_mylist_publishheader_listitem:
        return "layout/activityx_mylist_publishheader_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistActivityPublishHeaderItemBindingImpl(component, view, view.findViewById(R.id.end_Space_View), (android.widget.TextView) view.findViewById(R.id.status_Textview)) : invalidTag("activityx_mylist_publishheader_listitem", tag);
      case R.layout.activityx_mylist_rent_listitem:
        return "layout/activityx_mylist_rent_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistActivityRentItemBindingImpl(view, component) : invalidTag("activityx_mylist_rent_listitem", tag);
      case R.layout.activityx_rentcity:
        return "layout/activityx_rentcity_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentCityActivityBindingImpl(component, view) : invalidTag("activityx_rentcity", tag);
      case R.layout.activityx_rentcity_item:
        return "layout/activityx_rentcity_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentCityActivityItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("activityx_rentcity_item", tag);
      case R.layout.activityx_rentjukolist:
        return "layout/activityx_rentjukolist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentJukoListActivityBindingImpl(view, component) : invalidTag("activityx_rentjukolist", tag);
      case R.layout.activityx_rentjukolist_listitem:
        return "layout/activityx_rentjukolist_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentJukoListItemBindingImpl(component, view) : invalidTag("activityx_rentjukolist_listitem", tag);
      case R.layout.activityx_rentpropertydetail:
        return "layout/activityx_rentpropertydetail_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailActivityBindingImpl(view, component) : invalidTag("activityx_rentpropertydetail", tag);
      case R.layout.activityx_rentpropertylist:
        return "layout/activityx_rentpropertylist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuView) view.findViewById(R.id.menuView), (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.TextView) view.findViewWithTag("binding_4"), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("activityx_rentpropertylist", tag);
      case R.layout.activityx_rentpropertylist_condition_listheader:
        return "layout/activityx_rentpropertylist_condition_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityConditionBindingImpl(component, view, (jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentConditionTextView) view.findViewById(R.id.conditionView)) : invalidTag("activityx_rentpropertylist_condition_listheader", tag);
      case R.layout.activityx_rentpropertylist_count_listheader:
        return "layout/activityx_rentpropertylist_count_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityCountBindingImpl(view, component) : invalidTag("activityx_rentpropertylist_count_listheader", tag);
      case R.layout.activityx_rentpropertylist_juko_listitem:
        return "layout/activityx_rentpropertylist_juko_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityJukoItemBindingImpl(view, component) : invalidTag("activityx_rentpropertylist_juko_listitem", tag);
      case R.layout.activityx_rentpropertylist_listheader:
        return "layout/activityx_rentpropertylist_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxRentpropertylistListheaderBindingImpl(component, view) : invalidTag("activityx_rentpropertylist_listheader", tag);
      case R.layout.activityx_rentpropertylist_listitem:
        return "layout/activityx_rentpropertylist_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityItemBindingImpl(view, component) : invalidTag("activityx_rentpropertylist_listitem", tag);
      case R.layout.activityx_rentpropertylist_menu_listheader:
        return "layout/activityx_rentpropertylist_menu_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityMenuBindingImpl(component, view, (jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuView) view.findViewById(R.id.menuView)) : invalidTag("activityx_rentpropertylist_menu_listheader", tag);
      case R.layout.activityx_rentpropertylist_no1_listitem:
        return "layout/activityx_rentpropertylist_no1_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ActivityxRentpropertylistNo1ListitemBindingImpl(component, view) : invalidTag("activityx_rentpropertylist_no1_listitem", tag);
      case R.layout.activityx_rentpropertylist_other_pickup_listitem:
        return "layout/activityx_rentpropertylist_other_pickup_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityOtherPickupBindingImpl(view, component) : invalidTag("activityx_rentpropertylist_other_pickup_listitem", tag);
      case R.layout.activityx_rentpropertylist_pr_listitem:
        return "layout/activityx_rentpropertylist_pr_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityPrBindingImpl(view, component) : invalidTag("activityx_rentpropertylist_pr_listitem", tag);
      case R.layout.activityx_rentstation:
        return "layout/activityx_rentstation_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentStationActivityBindingImpl(component, view) : invalidTag("activityx_rentstation", tag);
      case R.layout.activityx_rentstation_line_item:
        return "layout/activityx_rentstation_line_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentStationActivityLineItemBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.arrowImageView), (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.TextView) view.findViewById(R.id.lineTextView), (android.widget.TextView) view.findViewById(R.id.companyTextView)) : invalidTag("activityx_rentstation_line_item", tag);
      case R.layout.activityx_rentstation_station_item:
        return "layout/activityx_rentstation_station_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentStationActivityStationItemBindingImpl(view, view.findViewById(R.id.divider), (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.LinearLayout) view.findViewById(R.id.layout), (android.widget.TextView) view.findViewById(R.id.textView), component) : invalidTag("activityx_rentstation_station_item", tag);
      case R.layout.activityx_verticalphoto_krgallery_photo_page_item:
        return "layout/activityx_verticalphoto_krgallery_photo_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrGalleryPhotoPageItemBindingImpl(view, component) : invalidTag("activityx_verticalphoto_krgallery_photo_page_item", tag);
      case R.layout.activityx_verticalphoto_verticalphoto:
        return "layout/activityx_verticalphoto_verticalphoto_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.VerticalPhotoActivityBindingImpl(view, component) : invalidTag("activityx_verticalphoto_verticalphoto", tag);
      case R.layout.activityx_verticalphoto_verticalphoto_actionitem:
        return "layout/activityx_verticalphoto_verticalphoto_actionitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.VerticalPhotoActionBindingImpl(view, component) : invalidTag("activityx_verticalphoto_verticalphoto_actionitem", tag);
      case R.layout.activityx_verticalphoto_verticalphoto_photoitem:
        return "layout/activityx_verticalphoto_verticalphoto_photoitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.VerticalPhotoItemBindingImpl(view, component) : invalidTag("activityx_verticalphoto_verticalphoto_photoitem", tag);
      case R.layout.buy_buybulktop:
        return "layout/buy_buybulktop_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyBuybulktopBindingImpl(view, component) : invalidTag("buy_buybulktop", tag);
      case R.layout.buy_buytop:
        return "layout/buy_buytop_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyBuytopBindingImpl(view, component) : invalidTag("buy_buytop", tag);
      case R.layout.buy_condition_mscityadmincondition:
        return "layout/buy_condition_mscityadmincondition_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsMitaTixConditionActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView) view.findViewById(R.id.choiceView), (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_condition_mscityadmincondition", tag);
      case R.layout.buy_condition_mscitycondition:
        return "layout/buy_condition_mscitycondition_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCityConditionActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_condition_mscitycondition", tag);
      case R.layout.buy_condition_msroomlayout_room:
        return "layout/buy_condition_msroomlayout_room_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomLayoutRoomBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.rooms_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.ui.view.MsRoomsView) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewById(R.id.sale_Period_TextView)) : invalidTag("buy_condition_msroomlayout_room", tag);
      case R.layout.buy_condition_msstationcondition:
        return "layout/buy_condition_msstationcondition_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsStationConditionActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_condition_msstationcondition", tag);
      case R.layout.buy_detail_buyshopdetail:
        return "layout/buy_detail_buyshopdetail_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyShopDetailActivityBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.access_section_layout), (jp.co.solnevan.android.suumo.legacy.ui.buy.BuyEmbedMapView) view.findViewWithTag("binding_3"), (android.widget.LinearLayout) view.findViewWithTag("binding_4"), (jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView) view.findViewById(R.id.photoSlideView), (android.widget.TextView) view.findViewWithTag("binding_6"), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewWithTag("binding_7"), (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (android.widget.LinearLayout) view.findViewWithTag("binding_9"), (android.widget.TextView) view.findViewWithTag("binding_10"), (jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewCommentView) view.findViewWithTag("binding_11"), (android.widget.LinearLayout) view.findViewWithTag("binding_12"), (jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewStarView) view.findViewWithTag("binding_13"), (android.widget.LinearLayout) view.findViewWithTag("binding_14"), (android.widget.LinearLayout) view.findViewWithTag("binding_15"), (android.widget.TextView) view.findViewWithTag("binding_16"), (android.widget.ImageView) view.findViewWithTag("binding_17"), (android.widget.TextView) view.findViewWithTag("binding_18"), (android.widget.TextView) view.findViewWithTag("binding_19"), (android.widget.TextView) view.findViewWithTag("binding_20"), (jp.co.solnevan.android.suumo.legacy.ui.InfoTable) view.findViewWithTag("binding_21"), (android.widget.TextView) view.findViewWithTag("binding_22"), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewWithTag("binding_23"), (android.widget.LinearLayout) view.findViewWithTag("binding_24"), (jp.co.solnevan.android.suumo.legacy.ui.PhotoSlideView) view.findViewWithTag("binding_25"), (android.widget.LinearLayout) view.findViewWithTag("binding_26"), (android.widget.TextView) view.findViewWithTag("binding_27"), (android.widget.LinearLayout) view.findViewWithTag("binding_28"), (android.widget.TextView) view.findViewWithTag("binding_29"), (android.widget.ImageView) view.findViewById(R.id.staff_imageView), (android.widget.LinearLayout) view.findViewWithTag("binding_31"), (android.widget.TextView) view.findViewWithTag("binding_32"), (jp.co.solnevan.android.suumo.legacy.ui.PictGrid) view.findViewWithTag("binding_33"), (jp.co.solnevan.android.suumo.legacy.ui.InfoTable) view.findViewWithTag("binding_34"), (android.widget.TextView) view.findViewWithTag("binding_35"), (android.widget.LinearLayout) view.findViewWithTag("binding_36"), (android.widget.LinearLayout) view.findViewWithTag("binding_37"), (android.widget.LinearLayout) view.findViewWithTag("binding_38")) : invalidTag("buy_detail_buyshopdetail", tag);
      case R.layout.buy_detail_buyshopdetail_staff_introduction_section:
        return "layout/buy_detail_buyshopdetail_staff_introduction_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyDetailBuyshopdetailStaffIntroductionSectionBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2"), (android.widget.TextView) view.findViewWithTag("binding_3"), (android.widget.LinearLayout) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewWithTag("binding_5"), (android.widget.TextView) view.findViewWithTag("binding_6"), (android.widget.ImageView) view.findViewWithTag("binding_7"), view.findViewById(R.id.topBorderView)) : invalidTag("buy_detail_buyshopdetail_staff_introduction_section", tag);
      case R.layout.buy_detail_msbuildingfeature:
        return "layout/buy_detail_msbuildingfeature_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsBuildingFeatureActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView) view.findViewById(R.id.action_view), (android.widget.FrameLayout) view.findViewById(R.id.content_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView) view.findViewById(R.id.columnsView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView) view.findViewById(R.id.footerView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView) view.findViewById(R.id.photoGridView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_detail_msbuildingfeature", tag);
      case R.layout.buy_detail_msdescription:
        return "layout/buy_detail_msdescription_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsDescriptionActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView) view.findViewById(R.id.action_view), view.findViewById(R.id.common_section_bottom_space), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable) view.findViewById(R.id.info_table), (android.widget.TextView) view.findViewById(R.id.common_section_textView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable) view.findViewById(R.id.company_info_table), (android.widget.TextView) view.findViewWithTag("binding_7"), (android.widget.LinearLayout) view.findViewById(R.id.content_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView) view.findViewById(R.id.footer_view), (android.widget.TextView) view.findViewById(R.id.informationday_textView), (android.widget.TextView) view.findViewById(R.id.note_view), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable) view.findViewById(R.id.notice_table), (android.widget.LinearLayout) view.findViewById(R.id.notice_container), (android.widget.LinearLayout) view.findViewById(R.id.periods_container), (android.widget.ScrollView) view.findViewById(R.id.scrollView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_detail_msdescription", tag);
      case R.layout.buy_detail_msdescription_period_section:
        return "layout/buy_detail_msdescription_period_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsDescriptionActivityPeriodSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable) view.findViewById(R.id.infoTable), (android.widget.Button) view.findViewById(R.id.moreButton), (jp.co.solnevan.android.suumo.legacy.ui.PictView) view.findViewById(R.id.pictView), (android.widget.TextView) view.findViewById(R.id.property_code_textView), (android.widget.TextView) view.findViewById(R.id.property_name_textView), (android.widget.LinearLayout) view.findViewById(R.id.room_layouts_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView) view.findViewById(R.id.roomlayoutsView)) : invalidTag("buy_detail_msdescription_period_section", tag);
      case R.layout.buy_detail_msenvironment:
        return "layout/buy_detail_msenvironment_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsEnvironmentActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView) view.findViewById(R.id.action_view), (android.widget.FrameLayout) view.findViewById(R.id.content_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView) view.findViewById(R.id.columnsView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView) view.findViewById(R.id.footerView), (android.widget.FrameLayout) view.findViewById(R.id.surrounding_section_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView) view.findViewById(R.id.photoGridView), (android.widget.LinearLayout) view.findViewWithTag("binding_8"), view.findViewById(R.id.divider), (android.widget.TextView) view.findViewById(R.id.charm), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.environment.ui.view.MsSurroundingsView) view.findViewById(R.id.surroundingsView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_detail_msenvironment", tag);
      case R.layout.buy_detail_msinquiryconfirm:
        return "layout/buy_detail_msinquiryconfirm_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelConfirmActivityBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.address_textView), (android.widget.LinearLayout) view.findViewById(R.id.bottom_layout), view.findViewById(R.id.budget_bottomSpace), (android.widget.TextView) view.findViewById(R.id.budget_textView), (android.widget.TextView) view.findViewById(R.id.buildingArea_textView), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.buttonsView), (android.widget.LinearLayout) view.findViewById(R.id.companyInfo_bottom_layout), (android.widget.TextView) view.findViewById(R.id.companyInfoHeader_bottom_textView), (android.widget.TextView) view.findViewById(R.id.companyInfoHeader_textView), (android.widget.LinearLayout) view.findViewById(R.id.companyInfo_layout), (android.widget.FrameLayout) view.findViewById(R.id.footer_layout), (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (android.widget.TextView) view.findViewById(R.id.inspection_textView), (android.widget.TextView) view.findViewById(R.id.kana_textView), (android.widget.FrameLayout) view.findViewById(R.id.mailMagazine_layout), (android.widget.TextView) view.findViewById(R.id.mailMagazine_textView), (android.widget.TextView) view.findViewById(R.id.mail_textView), (android.widget.TextView) view.findViewById(R.id.name_textView), (android.widget.LinearLayout) view.findViewById(R.id.policyContents_bottom_layout), (android.widget.LinearLayout) view.findViewById(R.id.policyContents_layout), (android.widget.TextView) view.findViewById(R.id.policyHeader_bottom_textView), (android.widget.TextView) view.findViewById(R.id.policyHeader_textView), (android.widget.TextView) view.findViewById(R.id.policy_textView), (android.widget.FrameLayout) view.findViewById(R.id.priceMail_layout), (android.widget.LinearLayout) view.findViewById(R.id.property_layout), (jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView) view.findViewById(R.id.recommendView), view.findViewById(R.id.roomLayout_bottomSpace), (android.widget.TextView) view.findViewById(R.id.roomLayout_textView), (android.widget.TextView) view.findViewById(R.id.rules_bottom_textView), (android.widget.TextView) view.findViewById(R.id.rules_textView), view.findViewById(R.id.space_view), (android.widget.FrameLayout) view.findViewById(R.id.survey_layout), (android.widget.FrameLayout) view.findViewById(R.id.tel_layout), (android.widget.TextView) view.findViewById(R.id.tel_textView), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.under_buttonsView), (android.widget.TextView) view.findViewById(R.id.zip_textView), (android.widget.LinearLayout) view.findViewById(R.id.inquiry_url_warning_layout)) : invalidTag("buy_detail_msinquiryconfirm", tag);
      case R.layout.buy_detail_msinquiryconfirm_property_listitem:
        return "layout/buy_detail_msinquiryconfirm_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelConfirmPropertyListItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.propertyName_textView)) : invalidTag("buy_detail_msinquiryconfirm_property_listitem", tag);
      case R.layout.buy_detail_msinquiryfinish:
        return "layout/buy_detail_msinquiryfinish_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelFinishActivityBindingImpl(view, component) : invalidTag("buy_detail_msinquiryfinish", tag);
      case R.layout.buy_detail_msinquiryinput:
        return "layout/buy_detail_msinquiryinput_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelInputActivityBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.address_imageView), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.address_search_buttonsView), (android.widget.ImageView) view.findViewById(R.id.budget_any_imageView), (android.widget.LinearLayout) view.findViewById(R.id.budget_layout), (android.widget.TextView) view.findViewById(R.id.budget_textView), (android.widget.ImageView) view.findViewById(R.id.buildingArea_any_imageView), (android.widget.LinearLayout) view.findViewById(R.id.buildingArea_layout), (android.widget.TextView) view.findViewById(R.id.buildingArea_textView), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.buttonsView), (android.widget.Spinner) view.findViewById(R.id.city_spinner), (android.widget.TextView) view.findViewById(R.id.delete_textView), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding.bind(view.findViewById(R.id.mrm_item_5xdkldk)), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding.bind(view.findViewById(R.id.mrm_item_4kdkldk)), (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (android.widget.RelativeLayout) view.findViewById(R.id.input_all_layout), (android.widget.FrameLayout) view.findViewById(R.id.input_question_layout), (android.widget.TextView) view.findViewById(R.id.kana_error_textView), (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.kana_mei_editText), (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.kana_sei_editText), (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.mail_editText), (android.widget.TextView) view.findViewById(R.id.mail_error_textView), (android.widget.ImageView) view.findViewById(R.id.mail_imageView), (android.widget.CheckBox) view.findViewById(R.id.mail_magazine_checkBox), (android.widget.TextView) view.findViewById(R.id.name_error_textView), (android.widget.ImageView) view.findViewById(R.id.name_imageView), (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.name_mei_editText), (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.name_sei_editText), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding.bind(view.findViewById(R.id.mrm_item_Nldk)), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding.bind(view.findViewById(R.id.mrm_item_2nldk)), (android.widget.TextView) view.findViewById(R.id.prefecture_city_address_error_textView), (android.widget.Spinner) view.findViewById(R.id.prefecture_spinner), (android.widget.CheckBox) view.findViewById(R.id.price_mail_checkBox), (android.widget.LinearLayout) view.findViewById(R.id.property_layout), (jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView) view.findViewById(R.id.recommendView), (android.widget.ImageView) view.findViewById(R.id.roomlayout_any_imageView), (jp.co.solnevan.android.suumo.legacy.ui.SoftInputDetectableLinearLayout) view.findViewById(R.id.root_layout), (jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView) view.findViewById(R.id.scrollView), (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.tel_editText), (android.widget.TextView) view.findViewById(R.id.tel_error_textView), (android.widget.ImageView) view.findViewById(R.id.tel_imageView), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding.bind(view.findViewById(R.id.mrm_item_3kdkldk)), (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.town_address_editText), (android.widget.TextView) view.findViewById(R.id.town_address_error_textView), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding.bind(view.findViewById(R.id.mrm_item_2kdkldk)), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.under_buttonsView), (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.zip_editText), (android.widget.TextView) view.findViewById(R.id.zip_error_textView), (android.widget.ImageView) view.findViewById(R.id.zip_imageView)) : invalidTag("buy_detail_msinquiryinput", tag);
      case R.layout.buy_detail_msinteriorspace:
        return "layout/buy_detail_msinteriorspace_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsGaldaZoActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView) view.findViewById(R.id.action_layout), (android.widget.FrameLayout) view.findViewById(R.id.content_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView) view.findViewById(R.id.columnsView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView) view.findViewById(R.id.footer_layout), view.findViewById(R.id.panoramaBorderView), (android.widget.TextView) view.findViewById(R.id.panoramaHeaderView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.galdazo.view.MsPanoramasView) view.findViewById(R.id.panoramasView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPhotoGridView) view.findViewById(R.id.photoGridView), view.findViewById(R.id.pointBorderView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView) view.findViewById(R.id.point_columnsView), (android.widget.TextView) view.findViewById(R.id.pointHeaderView), (android.widget.LinearLayout) view.findViewById(R.id.point_typeLayout), (android.widget.TextView) view.findViewById(R.id.point_typeTextView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar), (android.view.ViewGroup) view.findViewById(R.id.charm)) : invalidTag("buy_detail_msinteriorspace", tag);
      case R.layout.buy_detail_mslocation:
        return "layout/buy_detail_mslocation_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsLocationActivityBindingImpl(component, view, view.findViewById(R.id.access_section_border), (android.widget.LinearLayout) view.findViewById(R.id.content_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.ui.view.MsSimpleColumnsView) view.findViewById(R.id.access_simpleColumnsView), (android.widget.TextView) view.findViewById(R.id.access_textView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView) view.findViewById(R.id.map_buttonsView), (android.widget.FrameLayout) view.findViewById(R.id.action_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsColumnsView) view.findViewById(R.id.columnsView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView) view.findViewById(R.id.footerView), view.findViewById(R.id.guide_map_section_border), (android.widget.LinearLayout) view.findViewById(R.id.guide_map_section_layout), (android.widget.FrameLayout) view.findViewById(R.id.charm_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.location.ui.view.MsSimpleColumnsView) view.findViewById(R.id.simpleColumnsView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_detail_mslocation", tag);
      case R.layout.buy_detail_mspremiumfree:
        return "layout/buy_detail_mspremiumfree_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumFreeActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView) view.findViewById(R.id.buttonsView), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (android.widget.TextView) view.findViewById(R.id.note_textView), (android.widget.Space) view.findViewById(R.id.spaceView), (android.widget.TextView) view.findViewById(R.id.suggest_textView), (android.webkit.WebView) view.findViewById(R.id.webview)) : invalidTag("buy_detail_mspremiumfree", tag);
      case R.layout.buy_detail_mspremiumsheet:
        return "layout/buy_detail_mspremiumsheet_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView) view.findViewById(R.id.action_view), (android.widget.LinearLayout) view.findViewById(R.id.action_layout), (jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsCharmsView) view.findViewById(R.id.charmsView), (android.widget.FrameLayout) view.findViewById(R.id.charm_layout), (android.widget.TextView) view.findViewById(R.id.premium_note_textView), (android.widget.LinearLayout) view.findViewById(R.id.content_layout), (android.widget.TextView) view.findViewWithTag("binding_8"), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView) view.findViewById(R.id.footerView), (android.widget.TextView) view.findViewById(R.id.common_note_textView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.premiumsheet.ui.view.MsPremiumSheetView) view.findViewById(R.id.premiumSheetView), (android.widget.ScrollView) view.findViewById(R.id.scrollView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_detail_mspremiumsheet", tag);
      case R.layout.buy_detail_msroomlayout:
        return "layout/buy_detail_msroomlayout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomLayoutActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView) view.findViewById(R.id.action_view), (android.widget.FrameLayout) view.findViewById(R.id.page_layout), (android.widget.TextView) view.findViewById(R.id.page_textView), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView) view.findViewById(R.id.footerView), (android.widget.ImageView) view.findViewById(R.id.prev_imageView), (android.widget.TextView) view.findViewWithTag("binding_1"), (android.widget.ImageView) view.findViewById(R.id.next_imageView), (android.widget.TextView) view.findViewById(R.id.common_note_textView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar), (android.widget.FrameLayout) view.findViewById(R.id.charm), (android.widget.TextView) view.findViewById(R.id.roomlayout_note_textView)) : invalidTag("buy_detail_msroomlayout", tag);
      case R.layout.buy_detail_msroommap:
        return "layout/buy_detail_msroommap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomMapActivityBindingImpl(component, view, (android.widget.Button) view.findViewWithTag("binding_2"), (android.widget.LinearLayout) view.findViewById(R.id.content_layout), (android.widget.Button) view.findViewById(R.id.group_select_button), (jp.co.solnevan.android.suumo.legacy.ui.SelectableImageView) view.findViewById(R.id.wide_imageView), (android.widget.LinearLayout) view.findViewById(R.id.ruler_x_layout), (android.widget.LinearLayout) view.findViewById(R.id.ruler_y_layout), (jp.co.solnevan.android.suumo.legacy.ui.SelectableImageView) view.findViewById(R.id.narrow_imageView), (android.widget.LinearLayout) view.findViewById(R.id.zoom_button_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap.ui.view.MsRoomMapZoomLayout) view.findViewById(R.id.zoom_layout)) : invalidTag("buy_detail_msroommap", tag);
      case R.layout.buy_detail_msroommapnote:
        return "layout/buy_detail_msroommapnote_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomMapNoteActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_detail_msroommapnote", tag);
      case R.layout.buy_detail_mssurroundingmap:
        return "layout/buy_detail_mssurroundingmap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsSurroundingMapActivityBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.bus_stop_layout), (androidx.drawerlayout.widget.DrawerLayout) view.findViewById(R.id.drawer_layout), (android.widget.Button) view.findViewById(R.id.local_button), (android.widget.Button) view.findViewById(R.id.model_room_button), (android.widget.Button) view.findViewById(R.id.surrounding_button), (jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.ui.view.MsSurroundingDrawerView) view.findViewById(R.id.surrounding_drawer_view), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_detail_mssurroundingmap", tag);
      case R.layout.buy_detail_ralvovel_companyinfo:
        return "layout/buy_detail_ralvovel_companyinfo_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelCompanyInfoBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.companyInfo_textView), (android.widget.TextView) view.findViewById(R.id.propertyName_textView)) : invalidTag("buy_detail_ralvovel_companyinfo", tag);
      case R.layout.buy_detail_ralvovel_property_listitem:
        return "layout/buy_detail_ralvovel_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelPropertyListItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.property_name_view)) : invalidTag("buy_detail_ralvovel_property_listitem", tag);
      case R.layout.buy_dg_mspropertydetail_common_footer:
        return "layout/buy_dg_mspropertydetail_common_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailCommonFooterBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.annotation_textView), (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewById(R.id.mapView), (android.widget.LinearLayout) view.findViewById(R.id.banner_layout), (android.widget.Space) view.findViewWithTag("binding_5"), (android.widget.Button) view.findViewById(R.id.button), (android.widget.FrameLayout) view.findViewById(R.id.quickVisitInfo_layout), view.findViewById(R.id.infotable_borderView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable) view.findViewById(R.id.infoTable), view.findViewById(R.id.topBorderView), (android.widget.LinearLayout) view.findViewById(R.id.quickvisit_layout), (android.widget.LinearLayout) view.findViewWithTag("binding_12"), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView) view.findViewById(R.id.quickVisitInfoView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitMenuView) view.findViewById(R.id.quickVisitMenuView), (android.widget.FrameLayout) view.findViewById(R.id.charm), (android.widget.ImageView) view.findViewById(R.id.banner_imageView)) : invalidTag("buy_dg_mspropertydetail_common_footer", tag);
      case R.layout.buy_krtop_button:
        return "layout/buy_krtop_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyKrtopButtonBindingImpl(view, component) : invalidTag("buy_krtop_button", tag);
      case R.layout.buy_mscity:
        return "layout/buy_mscity_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCityActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_mscity", tag);
      case R.layout.buy_mscityadmin:
        return "layout/buy_mscityadmin_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsMitaTixActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.search.mitatix.ui.view.MsMitaTixChoiceView) view.findViewById(R.id.choiceView), (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_mscityadmin", tag);
      case R.layout.buy_mskeywordsearch:
        return "layout/buy_mskeywordsearch_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsKeywordActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_mskeywordsearch", tag);
      case R.layout.buy_mspersonalize_top:
        return "layout/buy_mspersonalize_top_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeTopActivityBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.layout), (jp.co.solnevan.android.suumo.legacy.ui.DetectableScrollView) view.findViewById(R.id.detectablescrollview), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_mspersonalize_top", tag);
      case R.layout.buy_mspropertydetail:
        return "layout/buy_mspropertydetail_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailActivityBindingImpl(component, view, (com.google.android.material.appbar.AppBarLayout) view.findViewById(R.id.appBarLayout), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailAppealView) view.findViewById(R.id.appeal_view), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (android.widget.ProgressBar) view.findViewById(R.id.progressBar), (com.google.android.material.tabs.TabLayout) view.findViewById(R.id.tabLayout), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar), (androidx.viewpager.widget.ViewPager) view.findViewById(R.id.viewPager)) : invalidTag("buy_mspropertydetail", tag);
      case R.layout.buy_mspropertydetail_action:
        return "layout/buy_mspropertydetail_action_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailActtionBindingImpl(view, component) : invalidTag("buy_mspropertydetail_action", tag);
      case R.layout.buy_mspropertydetail_premiumsheet_common_footer:
        return "layout/buy_mspropertydetail_premiumsheet_common_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailPremiumSheetCommonFooterBindingImpl(component, view, (android.widget.Button) view.findViewById(R.id.button), view.findViewById(R.id.topBorderView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable) view.findViewById(R.id.infoTable), view.findViewById(R.id.infotable_borderView), (android.widget.LinearLayout) view.findViewWithTag("binding_6"), (android.widget.LinearLayout) view.findViewById(R.id.quickVisitInfo_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView) view.findViewById(R.id.quickVisitInfoView)) : invalidTag("buy_mspropertydetail_premiumsheet_common_footer", tag);
      case R.layout.buy_mspropertydetail_reservemenu_action:
        return "layout/buy_mspropertydetail_reservemenu_action_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailReserveMenuActionBindingImpl(view, component) : invalidTag("buy_mspropertydetail_reservemenu_action", tag);
      case R.layout.buy_mspropertydetail_sub_action:
        return "layout/buy_mspropertydetail_sub_action_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubActtionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView) view.findViewById(R.id.buttonsView), (android.widget.TextView) view.findViewById(R.id.action_textView)) : invalidTag("buy_mspropertydetail_sub_action", tag);
      case R.layout.buy_mspropertydetail_sub_footer:
        return "layout/buy_mspropertydetail_sub_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubFloatBarBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView) view.findViewById(R.id.buttonsView), (android.widget.TextView) view.findViewById(R.id.suggest_textView)) : invalidTag("buy_mspropertydetail_sub_footer", tag);
      case R.layout.buy_mspropertylist:
        return "layout/buy_mspropertylist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMenuView) view.findViewById(R.id.fixedMenuView), (android.widget.Button) view.findViewWithTag("binding_3"), (android.widget.FrameLayout) view.findViewById(R.id.empty_layout), (jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMapTutorialView) view.findViewWithTag("binding_5"), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_mspropertylist", tag);
      case R.layout.buy_msstation:
        return "layout/buy_msstation_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsStationActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("buy_msstation", tag);
      case R.layout.buy_mstop:
        return "layout/buy_mstop_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsTopActivityBindingImpl(view, component) : invalidTag("buy_mstop", tag);
      case R.layout.buy_mstop_button:
        return "layout/buy_mstop_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyMstopButtonBindingImpl(view, component) : invalidTag("buy_mstop_button", tag);
      case R.layout.buy_property_list_matching_condition_complete:
        return "layout/buy_property_list_matching_condition_complete_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyPropertyListMatchingConditionCompleteBindingImpl(view, component) : invalidTag("buy_property_list_matching_condition_complete", tag);
      case R.layout.buy_property_list_matching_condition_lead:
        return "layout/buy_property_list_matching_condition_lead_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyPropertyListMatchingConditionLeadBindingImpl(view, component) : invalidTag("buy_property_list_matching_condition_lead", tag);
      case R.layout.common_ui_dialog_singlechoicedialog:
        return "layout/common_ui_dialog_singlechoicedialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.SingleChoiceDialogFragmentBindingImpl(component, view, (android.widget.Button) view.findViewById(R.id.closeButton), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.Button) view.findViewById(R.id.setButton), (android.widget.TextView) view.findViewById(R.id.titleTextView)) : invalidTag("common_ui_dialog_singlechoicedialog", tag);
      case R.layout.common_ui_dialog_singlechoicedialog_listitem:
        return "layout/common_ui_dialog_singlechoicedialog_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.SingleChoiceDialogListItemBindingImpl(view, (android.widget.ImageView) view.findViewById(R.id.checkImageview), (android.widget.LinearLayout) view.findViewById(R.id.listItem), (android.widget.TextView) view.findViewById(R.id.sortText), component) : invalidTag("common_ui_dialog_singlechoicedialog_listitem", tag);
      case R.layout.fragment_buy_dg_mspropertydetail_charm_section:
        return "layout/fragment_buy_dg_mspropertydetail_charm_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailCharmSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView) view.findViewById(R.id.charmsSlideView)) : invalidTag("fragment_buy_dg_mspropertydetail_charm_section", tag);
      case R.layout.fragment_buy_dg_mspropertydetail_map_section:
        return "layout/fragment_buy_dg_mspropertydetail_map_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsPropertyDetailFragmentMapSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView) view.findViewById(R.id.staticMapImageview)) : invalidTag("fragment_buy_dg_mspropertydetail_map_section", tag);
      case R.layout.fragment_buy_dialog_buyinquirysuggestdialog:
        return "layout/fragment_buy_dialog_buyinquirysuggestdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyInquirySuggestDialogFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.fragment_buy_buyinquirysuggestdialog_buttonsview), (android.widget.ImageButton) view.findViewById(R.id.fragment_buy_dialog_buyinquirysuggestdialog_close_imageview)) : invalidTag("fragment_buy_dialog_buyinquirysuggestdialog", tag);
      case R.layout.fragment_buy_dialog_msballoondialog:
        return "layout/fragment_buy_dialog_msballoondialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsBalloonDialogFragmentBindingImpl(view, component) : invalidTag("fragment_buy_dialog_msballoondialog", tag);
      case R.layout.fragment_buy_dialog_mseventdialog:
        return "layout/fragment_buy_dialog_mseventdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsEventDialogFragmentBindingImpl(view, component) : invalidTag("fragment_buy_dialog_mseventdialog", tag);
      case R.layout.fragment_buy_dialog_msinquiryinputcancelpopupdialog:
        return "layout/fragment_buy_dialog_msinquiryinputcancelpopupdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelInputCancelPopupDialogFragmentBindingImpl(component, view, (android.widget.Button) view.findViewById(R.id.cancelButton), (android.widget.Button) view.findViewById(R.id.confirmButton)) : invalidTag("fragment_buy_dialog_msinquiryinputcancelpopupdialog", tag);
      case R.layout.fragment_buy_dialog_msinquirysuggestpopupdialog:
        return "layout/fragment_buy_dialog_msinquirysuggestpopupdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelSuggestPopupDialogFragmentBindingImpl(view, component) : invalidTag("fragment_buy_dialog_msinquirysuggestpopupdialog", tag);
      case R.layout.fragment_buy_dialog_mslayoutgroupdialog:
        return "layout/fragment_buy_dialog_mslayoutgroupdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsLayoutGroupDialogFragmentBindingImpl(view, component) : invalidTag("fragment_buy_dialog_mslayoutgroupdialog", tag);
      case R.layout.fragment_buy_dialog_mslayoutgroupdialog_item:
        return "layout/fragment_buy_dialog_mslayoutgroupdialog_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsLayoutGroupDialogItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.item_textView)) : invalidTag("fragment_buy_dialog_mslayoutgroupdialog_item", tag);
      case R.layout.fragment_buy_dialog_msroommapconditiondialog:
        return "layout/fragment_buy_dialog_msroommapconditiondialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomMapConditionDialogFragmentBindingImpl(view, component) : invalidTag("fragment_buy_dialog_msroommapconditiondialog", tag);
      case R.layout.fragment_buy_dialog_mstelcancelsuggestdialog:
        return "layout/fragment_buy_dialog_mstelcancelsuggestdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsTelCancelSuggestDialogFragmentBindingImpl(view, component) : invalidTag("fragment_buy_dialog_mstelcancelsuggestdialog", tag);
      case R.layout.fragment_buy_mscitychoice:
        return "layout/fragment_buy_mscitychoice_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCityChoiceFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (android.widget.ListView) view.findViewById(R.id.listView)) : invalidTag("fragment_buy_mscitychoice", tag);
      case R.layout.fragment_buy_mscitychoice_listitem:
        return "layout/fragment_buy_mscitychoice_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCityChoiceItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.count_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("fragment_buy_mscitychoice_listitem", tag);
      case R.layout.fragment_buy_msinputquestiononeanswer:
        return "layout/fragment_buy_msinputquestiononeanswer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsInputQuestionOneAnswerFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView) view.findViewById(R.id.nameInputFormView), (android.widget.Button) view.findViewById(R.id.backButton), (android.widget.LinearLayout) view.findViewById(R.id.footerView), (jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView) view.findViewById(R.id.rubyInputFormView), (jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView) view.findViewById(R.id.mailInputFormView), (android.widget.Button) view.findViewById(R.id.nextButton), (jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView) view.findViewById(R.id.recommendView), (jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView) view.findViewById(R.id.surveyInputFormView), (jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView) view.findViewWithTag("binding_10"), (jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView) view.findViewById(R.id.addressInputFormView), (jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView) view.findViewById(R.id.telInputFormView), (android.widget.Button) view.findViewById(R.id.underConfirmButton)) : invalidTag("fragment_buy_msinputquestiononeanswer", tag);
      case R.layout.fragment_buy_mskeywordsearch:
        return "layout/fragment_buy_mskeywordsearch_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsKeywordSearchFragmentBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.clearImageView), view.findViewById(R.id.clearView), (android.widget.EditText) view.findViewById(R.id.editText), (android.widget.ImageView) view.findViewById(R.id.voice_imageView)) : invalidTag("fragment_buy_mskeywordsearch", tag);
      case R.layout.fragment_buy_mspropertydetail_dg_map_section:
        return "layout/fragment_buy_mspropertydetail_dg_map_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailDgMapSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.StaticMapImageView) view.findViewById(R.id.staticMapImageview)) : invalidTag("fragment_buy_mspropertydetail_dg_map_section", tag);
      case R.layout.fragment_buy_mspropertydetail_feature_page:
        return "layout/fragment_buy_mspropertydetail_feature_page_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeaturePageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_2")) : invalidTag("fragment_buy_mspropertydetail_feature_page", tag);
      case R.layout.fragment_buy_mspropertydetail_footer:
        return "layout/fragment_buy_mspropertydetail_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFloatBarBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsButtonsView) view.findViewById(R.id.buttonsView), (android.widget.Space) view.findViewById(R.id.spaceView), (android.widget.TextView) view.findViewById(R.id.suggest_textView)) : invalidTag("fragment_buy_mspropertydetail_footer", tag);
      case R.layout.fragment_buy_mspropertydetail_headline_report_section:
        return "layout/fragment_buy_mspropertydetail_headline_report_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailHeadlineReportSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsArticleHeadlineView) view.findViewById(R.id.charmsView)) : invalidTag("fragment_buy_mspropertydetail_headline_report_section", tag);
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
      case R.layout.fragment_buy_mspropertydetail_report_section:
        return "layout/fragment_buy_mspropertydetail_report_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailReportSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsReportsView) view.findViewWithTag("binding_2")) : invalidTag("fragment_buy_mspropertydetail_report_section", tag);
      case R.layout.fragment_buy_mspropertydetail_room_layout_page:
        return "layout/fragment_buy_mspropertydetail_room_layout_page_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentRoomLayoutPageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("fragment_buy_mspropertydetail_room_layout_page", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_column_building_feature_section:
        return "layout/fragment_buy_mspropertydetailfeature_column_building_feature_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureColumnBuildingSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView) view.findViewById(R.id.columnView)) : invalidTag("fragment_buy_mspropertydetailfeature_column_building_feature_section", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_column_environment_section:
        return "layout/fragment_buy_mspropertydetailfeature_column_environment_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureColumnEnvironmentSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView) view.findViewById(R.id.columnView)) : invalidTag("fragment_buy_mspropertydetailfeature_column_environment_section", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_column_interior_space_section:
        return "layout/fragment_buy_mspropertydetailfeature_column_interior_space_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureColumnGaldaZoSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView) view.findViewById(R.id.columnView)) : invalidTag("fragment_buy_mspropertydetailfeature_column_interior_space_section", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_column_location_section:
        return "layout/fragment_buy_mspropertydetailfeature_column_location_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureColumnLocationSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsColumnView) view.findViewById(R.id.columnView)) : invalidTag("fragment_buy_mspropertydetailfeature_column_location_section", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_description_section:
        return "layout/fragment_buy_mspropertydetailfeature_description_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureDescriptionSectionBindingImpl(component, view, (android.widget.Button) view.findViewById(R.id.button), (android.widget.TextView) view.findViewById(R.id.completion_textView), (android.widget.TextView) view.findViewById(R.id.h3_title_textView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable) view.findViewById(R.id.infoTable), (android.widget.TextView) view.findViewById(R.id.mainCatch_textView), (android.widget.Space) view.findViewById(R.id.mainCatchTopSpace), (android.widget.LinearLayout) view.findViewById(R.id.mapView), (android.widget.TextView) view.findViewById(R.id.note_textView), (jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBinding) androidx.databinding.DataBindingUtil.bind(view.findViewWithTag("layout/fragment_buy_mspropertydetailfeature_description_section_premerit_cassette_0")), (android.widget.Space) view.findViewById(R.id.spaceButton), (android.widget.Space) view.findViewById(R.id.spaceCompletion)) : invalidTag("fragment_buy_mspropertydetailfeature_description_section", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_description_section_premerit_cassette:
        return "layout/fragment_buy_mspropertydetailfeature_description_section_premerit_cassette_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureDescriptionSectionPremeritCassetteBindingImpl(component, view, (androidx.cardview.widget.CardView) view) : invalidTag("fragment_buy_mspropertydetailfeature_description_section_premerit_cassette", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_occupancydate_row:
        return "layout/fragment_buy_mspropertydetailfeature_occupancydate_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureSaleScheduleRowBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.inquiryLayout), (android.widget.TextView) view.findViewById(R.id.textView), component) : invalidTag("fragment_buy_mspropertydetailfeature_occupancydate_row", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_price_row:
        return "layout/fragment_buy_mspropertydetailfeature_price_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeaturePriceRowBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.inquiryLayout), (android.widget.TextView) view.findViewById(R.id.textView), (android.widget.TextView) view.findViewById(R.id.priceMailTextView), component) : invalidTag("fragment_buy_mspropertydetailfeature_price_row", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_room_layout_section:
        return "layout/fragment_buy_mspropertydetailfeature_room_layout_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureRoomLayoutSectionBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.roomLayout_textView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView) view.findViewById(R.id.roomLayoutsView), (android.widget.LinearLayout) view.findViewById(R.id.visitLayout)) : invalidTag("fragment_buy_mspropertydetailfeature_room_layout_section", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_schedule_section:
        return "layout/fragment_buy_mspropertydetailfeature_schedule_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureScheduleSectionBindingImpl(component, view, (android.widget.FrameLayout) view.findViewById(R.id.quickvisit_layout), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsQuickVisitInfoView) view.findViewById(R.id.quickVisitInfoView), (android.widget.LinearLayout) view.findViewById(R.id.action_layout)) : invalidTag("fragment_buy_mspropertydetailfeature_schedule_section", tag);
      case R.layout.fragment_buy_mspropertydetailfeature_top_section:
        return "layout/fragment_buy_mspropertydetailfeature_top_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureTopSectionBindingImpl(component, view, (android.widget.FrameLayout) view.findViewById(R.id.action_layout), (android.widget.TextView) view.findViewById(R.id.head_textView), (android.widget.ImageView) view.findViewById(R.id.mapImageView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideView) view.findViewById(R.id.photoSlideView), (android.widget.TextView) view.findViewById(R.id.premerit_textView), (android.widget.TextView) view.findViewById(R.id.priceTextView), (android.widget.TextView) view.findViewById(R.id.propertyInfoTextView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsUpdateInfoView) view.findViewById(R.id.updateInfoView)) : invalidTag("fragment_buy_mspropertydetailfeature_top_section", tag);
      case R.layout.fragment_buy_mspropertydetailimage_category_section:
        return "layout/fragment_buy_mspropertydetailimage_category_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailImageSectionCategoryBindingImpl(component, view, (android.widget.RadioButton) view.findViewWithTag("binding_2"), (android.widget.RadioButton) view.findViewWithTag("binding_3"), (android.widget.RadioButton) view.findViewWithTag("binding_4"), (android.widget.RadioButton) view.findViewWithTag("binding_5"), (android.widget.RadioButton) view.findViewWithTag("binding_6"), (android.widget.RadioButton) view.findViewWithTag("binding_7"), (android.widget.RadioGroup) view.findViewWithTag("binding_8")) : invalidTag("fragment_buy_mspropertydetailimage_category_section", tag);
      case R.layout.fragment_buy_mspropertydetailimage_count_section:
        return "layout/fragment_buy_mspropertydetailimage_count_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailImageSectionCountBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.count_textView)) : invalidTag("fragment_buy_mspropertydetailimage_count_section", tag);
      case R.layout.fragment_buy_mspropertydetailimage_grid_section:
        return "layout/fragment_buy_mspropertydetailimage_grid_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailImageSectionGridBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsImageTabGridView) view.findViewWithTag("binding_2")) : invalidTag("fragment_buy_mspropertydetailimage_grid_section", tag);
      case R.layout.fragment_buy_mspropertydetailmodelroom_about_section:
        return "layout/fragment_buy_mspropertydetailmodelroom_about_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomAboutSectionBindingImpl(component, view, view.findViewById(R.id.border_view), (android.widget.TextView) view.findViewById(R.id.business_hours_textView), (android.widget.TextView) view.findViewById(R.id.comment_textView), (jp.co.solnevan.android.suumo.legacy.ui.PictView) view.findViewById(R.id.pictView), (android.widget.TextView) view.findViewById(R.id.mailaddress_textView), (android.widget.TextView) view.findViewById(R.id.modelRoom_name_textView), (android.widget.TextView) view.findViewById(R.id.regular_holiday_textView), (android.widget.TextView) view.findViewById(R.id.site_annotation_textView), (android.widget.LinearLayout) view.findViewWithTag("binding_10"), (android.widget.TextView) view.findViewWithTag("binding_11")) : invalidTag("fragment_buy_mspropertydetailmodelroom_about_section", tag);
      case R.layout.fragment_buy_mspropertydetailmodelroom_campaign_section:
        return "layout/fragment_buy_mspropertydetailmodelroom_campaign_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomCampaignSectionBindingImpl(component, view, view.findViewById(R.id.border_view), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsEventsView) view.findViewById(R.id.eventsView)) : invalidTag("fragment_buy_mspropertydetailmodelroom_campaign_section", tag);
      case R.layout.fragment_buy_mspropertydetailmodelroom_event_section:
        return "layout/fragment_buy_mspropertydetailmodelroom_event_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomEventSectionBindingImpl(component, view, view.findViewById(R.id.border_view), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsEventsView) view.findViewById(R.id.eventsView)) : invalidTag("fragment_buy_mspropertydetailmodelroom_event_section", tag);
      case R.layout.fragment_buy_mspropertydetailmodelroom_guide_map_section:
        return "layout/fragment_buy_mspropertydetailmodelroom_guide_map_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomGuideMapSectionBindingImpl(view, (android.widget.FrameLayout) view.findViewWithTag("binding_1"), (android.widget.TextView) view.findViewWithTag("binding_2"), component, (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewWithTag("binding_4")) : invalidTag("fragment_buy_mspropertydetailmodelroom_guide_map_section", tag);
      case R.layout.fragment_buy_mspropertydetailmodelroom_schedule_section:
        return "layout/fragment_buy_mspropertydetailmodelroom_schedule_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomScheduleSectionBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.acceptance_period_textView), (android.widget.TextView) view.findViewById(R.id.body_textView), view.findViewById(R.id.border_view), (android.widget.LinearLayout) view.findViewById(R.id.calendar_layout), (android.widget.TextView) view.findViewById(R.id.head_textView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsQuickVisitInfoView) view.findViewById(R.id.quickVisitInfoView)) : invalidTag("fragment_buy_mspropertydetailmodelroom_schedule_section", tag);
      case R.layout.fragment_buy_mspropertydetailmodelroom_visit_menu_section:
        return "layout/fragment_buy_mspropertydetailmodelroom_visit_menu_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailModelRoomVisitMenuSectionBindingImpl(component, view, view.findViewById(R.id.border_view), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsEventsView) view.findViewById(R.id.eventsView)) : invalidTag("fragment_buy_mspropertydetailmodelroom_visit_menu_section", tag);
      case R.layout.fragment_buy_mspropertydetailobi:
        return "layout/fragment_buy_mspropertydetailobi_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.InfoTable) view.findViewById(R.id.company_section_infoTable), (android.widget.TextView) view.findViewById(R.id.company_section_project_code_textView), (android.widget.TextView) view.findViewById(R.id.informationday_textView), (jp.co.solnevan.android.suumo.legacy.ui.InfoTable) view.findViewById(R.id.other_section_msinfoTable), (android.widget.TextView) view.findViewById(R.id.other_section_textView), (android.widget.LinearLayout) view.findViewById(R.id.period_section_items_layout), (android.widget.TextView) view.findViewById(R.id.periods_section_notice_advertisement_note_textView), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.schedule_section_buttonsView), (android.widget.TextView) view.findViewById(R.id.schedule_section_completion_textView), (android.widget.TextView) view.findViewById(R.id.schedule_section_h1_textView), (jp.co.solnevan.android.suumo.legacy.ui.InfoTable) view.findViewById(R.id.schedule_section_infoTable), (jp.co.solnevan.android.suumo.legacy.ui.PictView) view.findViewById(R.id.schedule_section_pict_textView)) : invalidTag("fragment_buy_mspropertydetailobi", tag);
      case R.layout.fragment_buy_mspropertydetailobi_period_section:
        return "layout/fragment_buy_mspropertydetailobi_period_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiPeriodSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.InfoTable) view.findViewById(R.id.infoTable), (jp.co.solnevan.android.suumo.legacy.ui.PictView) view.findViewById(R.id.pictView), (android.widget.TextView) view.findViewById(R.id.property_code_textView), (android.widget.TextView) view.findViewById(R.id.property_name_textView)) : invalidTag("fragment_buy_mspropertydetailobi_period_section", tag);
      case R.layout.fragment_buy_mspropertydetailobi_price_row:
        return "layout/fragment_buy_mspropertydetailobi_price_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentObiPriceRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.priceMailTextView), (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("fragment_buy_mspropertydetailobi_price_row", tag);
      case R.layout.fragment_buy_mspropertydetailpremium_listheader:
        return "layout/fragment_buy_mspropertydetailpremium_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumListHeaderBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2")) : invalidTag("fragment_buy_mspropertydetailpremium_listheader", tag);
      case R.layout.fragment_buy_mspropertydetailpremium_listitem:
        return "layout/fragment_buy_mspropertydetailpremium_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumListItemBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.imageView)) : invalidTag("fragment_buy_mspropertydetailpremium_listitem", tag);
      case R.layout.fragment_buy_msroomlayout:
        return "layout/fragment_buy_msroomlayout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomLayoutFragmentBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.room_layout_type_textView), (android.widget.TextView) view.findViewById(R.id.room_layout_textView), (androidx.constraintlayout.helper.widget.Flow) view.findViewById(R.id.flow), (android.widget.FrameLayout) view.findViewById(R.id.imageLayout), (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewById(R.id.imageView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsInfoTable) view.findViewById(R.id.infoTable), (android.widget.TextView) view.findViewById(R.id.occupied_area_textView), (android.widget.FrameLayout) view.findViewById(R.id.panorama_layout), (androidx.constraintlayout.widget.ConstraintLayout) view.findViewById(R.id.pictContainer), (android.widget.TextView) view.findViewById(R.id.balcony_area_textView), (android.widget.TextView) view.findViewById(R.id.roof_balcony_area_textView), (android.widget.TextView) view.findViewById(R.id.private_garden_textView), (jp.co.solnevan.android.suumo.databinding.MsPropertyDetailHeadlineReportSectionBinding) androidx.databinding.DataBindingUtil.bind(view.findViewWithTag("layout/fragment_buy_mspropertydetail_headline_report_section_0")), (android.widget.TextView) view.findViewById(R.id.price_range_textView), (android.widget.TextView) view.findViewById(R.id.deposit_textView), (android.widget.TextView) view.findViewById(R.id.price_room_layout_supplement_textView), (android.widget.LinearLayout) view.findViewById(R.id.rooms_layout), (android.widget.TextView) view.findViewById(R.id.sale_price_note_textView)) : invalidTag("fragment_buy_msroomlayout", tag);
      case R.layout.fragment_buy_mspropertydetailroomlayout_price_list_section:
        return "layout/fragment_buy_mspropertydetailroomlayout_price_list_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutPriceListSectionBindingImpl(component, view, view.findViewById(R.id.border_view), (android.widget.TextView) view.findViewById(R.id.caption_textView), (android.widget.TextView) view.findViewById(R.id.more_read_textView), (android.widget.TextView) view.findViewById(R.id.note_textView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPriceListPhotoSlideView) view.findViewById(R.id.photoSlideView)) : invalidTag("fragment_buy_mspropertydetailroomlayout_price_list_section", tag);
      case R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section:
        return "layout/fragment_buy_mspropertydetailroomlayout_room_layout_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomLayoutSectionBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.head_textView), (android.widget.TextView) view.findViewById(R.id.titleTextView), (android.widget.LinearLayout) view.findViewWithTag("binding_4"), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsRoomLayoutsView) view.findViewById(R.id.roomlayoutsView)) : invalidTag("fragment_buy_mspropertydetailroomlayout_room_layout_section", tag);
      case R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section_head:
        return "layout/fragment_buy_mspropertydetailroomlayout_room_layout_section_head_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomMapSectionHeadBindingImpl(component, view, 0) : invalidTag("fragment_buy_mspropertydetailroomlayout_room_layout_section_head", tag);
      case R.layout.fragment_buy_mspropertydetailroomlayout_room_map_section:
        return "layout/fragment_buy_mspropertydetailroomlayout_room_map_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomMapSectionBindingImpl(component, view, view.findViewById(R.id.border_view), (android.widget.FrameLayout) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewWithTag("binding_4")) : invalidTag("fragment_buy_mspropertydetailroomlayout_room_map_section", tag);
      case R.layout.fragment_buy_msstationchoice:
        return "layout/fragment_buy_msstationchoice_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsStationChoiceFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (android.widget.ExpandableListView) view.findViewById(R.id.listView), (android.widget.LinearLayout) view.findViewById(R.id.over_layout), (androidx.appcompat.widget.SwitchCompat) view.findViewById(R.id.over_switch), (android.widget.TextView) view.findViewById(R.id.over_textView)) : invalidTag("fragment_buy_msstationchoice", tag);
      case R.layout.fragment_buy_msstationchoice_child_listitem:
        return "layout/fragment_buy_msstationchoice_child_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsStationChoiceChildItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("fragment_buy_msstationchoice_child_listitem", tag);
      case R.layout.fragment_buy_msstationchoice_group_listitem:
        return "layout/fragment_buy_msstationchoice_group_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsStationChoiceGroupItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.company_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("fragment_buy_msstationchoice_group_listitem", tag);
      case R.layout.fragment_dialog_teldialog:
        return "layout/fragment_dialog_teldialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyTelDialogFragmentBindingImpl(component, view) : invalidTag("fragment_dialog_teldialog", tag);
      case R.layout.fragment_history_historytop:
        return "layout/fragment_history_historytop_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.HistoryTopFragmentBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.footerLayout), (android.widget.ScrollView) view.findViewById(R.id.scrollView), (android.widget.ListView) view.findViewById(R.id.listView), (android.widget.TextView) view.findViewById(R.id.titleTextView), (android.widget.Button) view.findViewById(R.id.btnBulkSelect), (jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView) view.findViewWithTag("binding_7"), (android.widget.LinearLayout) view.findViewById(R.id.fixHeaderLayout), (jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView) view.findViewWithTag("binding_9"), (jp.co.solnevan.android.suumo.legacy.ui.InspectionView) view.findViewById(R.id.inspection_view)) : invalidTag("fragment_history_historytop", tag);
      case R.layout.fragment_history_historytop_listheader:
        return "layout/fragment_history_historytop_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.HistoryTopHeaderBindingImpl(view, component) : invalidTag("fragment_history_historytop_listheader", tag);
      case R.layout.fragment_history_inquiryhistory:
        return "layout/fragment_history_inquiryhistory_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.InquiryHistoryFragmentBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.root_layout), (jp.co.solnevan.android.suumo.legacy.ui.InspectionView) view.findViewById(R.id.inspection_view), (android.widget.Button) view.findViewById(R.id.closeButton), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.Button) view.findViewById(R.id.search_button)) : invalidTag("fragment_history_inquiryhistory", tag);
      case R.layout.fragment_kr_dialog_krpermissionconfirmdialog:
        return "layout/fragment_kr_dialog_krpermissionconfirmdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrIxreRioConfirmDialogFragmentBindingImpl(view, component) : invalidTag("fragment_kr_dialog_krpermissionconfirmdialog", tag);
      case R.layout.fragment_kr_krrecommendpropertydetaildialog:
        return "layout/fragment_kr_krrecommendpropertydetaildialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailDialogFragmentBindingImpl(view, component) : invalidTag("fragment_kr_krrecommendpropertydetaildialog", tag);
      case R.layout.fragment_matching_condition_asking_price:
        return "layout/fragment_matching_condition_asking_price_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionAskingPriceFragmentBindingImpl(view, component) : invalidTag("fragment_matching_condition_asking_price", tag);
      case R.layout.fragment_matching_condition_plan_to_live:
        return "layout/fragment_matching_condition_plan_to_live_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionPlanToLiveFragmentBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_2"), (android.widget.ImageButton) view.findViewWithTag("binding_3"), (android.widget.ImageButton) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewWithTag("binding_5"), (android.widget.ImageButton) view.findViewWithTag("binding_6"), (android.widget.ImageButton) view.findViewWithTag("binding_7"), view.findViewById(R.id.divider_view)) : invalidTag("fragment_matching_condition_plan_to_live", tag);
      case R.layout.fragment_matching_condition_prefectures:
        return "layout/fragment_matching_condition_prefectures_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefecturesFragmentBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.prefectures_recyclerview)) : invalidTag("fragment_matching_condition_prefectures", tag);
      case R.layout.fragment_matching_condition_property_type:
        return "layout/fragment_matching_condition_property_type_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeFragmentBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.root_layout), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.property_type_recyclerview), (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewById(R.id.first_question_title_view)) : invalidTag("fragment_matching_condition_property_type", tag);
      case R.layout.fragment_matching_condition_region:
        return "layout/fragment_matching_condition_region_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionRegionFragmentBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.region_recyclerview)) : invalidTag("fragment_matching_condition_region", tag);
      case R.layout.fragment_matching_condition_station_and_city:
        return "layout/fragment_matching_condition_station_and_city_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionStationAndCityFragmentBindingImpl(view, component) : invalidTag("fragment_matching_condition_station_and_city", tag);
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
      case R.layout.fragment_rent_dialog_rentinquirycards_preventiondialog:
        return "layout/fragment_rent_dialog_rentinquirycards_preventiondialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryCardsPreventionDialogFragmentBindingImpl(view, component) : invalidTag("fragment_rent_dialog_rentinquirycards_preventiondialog", tag);
      case R.layout.fragment_rent_dialog_rentinquirysuggestdialog:
        return "layout/fragment_rent_dialog_rentinquirysuggestdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquirySuggestDialogFragmentBindingImpl(view, component) : invalidTag("fragment_rent_dialog_rentinquirysuggestdialog", tag);
      case R.layout.fragment_rent_dialog_renttelsuggestdialog:
        return "layout/fragment_rent_dialog_renttelsuggestdialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentTelSuggestDialogFragmentBindingImpl(view, component) : invalidTag("fragment_rent_dialog_renttelsuggestdialog", tag);
      case R.layout.fragment_tutorial_location:
        return "layout/fragment_tutorial_location_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.TutorialLocationFragmentBindingImpl(view, component) : invalidTag("fragment_tutorial_location", tag);
      case R.layout.fragment_tutorial_login:
        return "layout/fragment_tutorial_login_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.TutorialLoginFragmentBindingImpl(view, component) : invalidTag("fragment_tutorial_login", tag);
      case R.layout.fragment_tutorial_notification:
        return "layout/fragment_tutorial_notification_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.TutorialNotificationFragmentBindingImpl(view, component) : invalidTag("fragment_tutorial_notification", tag);
      case R.layout.fragment_tutorial_welcome:
        return "layout/fragment_tutorial_welcome_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.TutorialWelcomeFragmentBindingImpl(view, component) : invalidTag("fragment_tutorial_welcome", tag);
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
      case R.layout.kr_personalize_top_matching_condition_view:
        return "layout/kr_personalize_top_matching_condition_view_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMatchingConditionViewBindingImpl(view, component) : invalidTag("kr_personalize_top_matching_condition_view", tag);
      case R.layout.kr_personalize_top_matching_condition_view_x:
        return "layout/kr_personalize_top_matching_condition_view_x_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMatchingConditionViewXBindingImpl(view, component) : invalidTag("kr_personalize_top_matching_condition_view_x", tag);
      case R.layout.kr_property_detail_recommend_tag_item:
        return "layout/kr_property_detail_recommend_tag_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailRecommendTagItemBindingImpl(view, component) : invalidTag("kr_property_detail_recommend_tag_item", tag);
      case R.layout.kr_property_detail_recommend_tags_view:
        return "layout/kr_property_detail_recommend_tags_view_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailRecommendTagsViewBindingImpl(view, component) : invalidTag("kr_property_detail_recommend_tags_view", tag);
      case R.layout.matching_condition_city_listitem:
        return "layout/matching_condition_city_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionCityItemBindingImpl(view, view.findViewWithTag("binding_1"), (android.widget.CheckBox) view.findViewWithTag("binding_2"), (android.widget.LinearLayout) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewWithTag("binding_4"), component) : invalidTag("matching_condition_city_listitem", tag);
      case R.layout.matching_condition_prefecture_listitem:
        return "layout/matching_condition_prefecture_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionPrefectureItemBindingImpl(view, component) : invalidTag("matching_condition_prefecture_listitem", tag);
      case R.layout.matching_condition_property_type_listitem:
        return "layout/matching_condition_property_type_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeItemBindingImpl(view, component) : invalidTag("matching_condition_property_type_listitem", tag);
      case R.layout.matching_condition_region_listitem:
        return "layout/matching_condition_region_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionRegionItemBindingImpl(view, component) : invalidTag("matching_condition_region_listitem", tag);
      case R.layout.matching_condition_station_child_listitem:
        return "layout/matching_condition_station_child_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionStationChildItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("matching_condition_station_child_listitem", tag);
      case R.layout.matching_condition_station_group_listitem:
        return "layout/matching_condition_station_group_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionStationGroupItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.company_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView)) : invalidTag("matching_condition_station_group_listitem", tag);
      case R.layout.matching_property_conditions:
        return "layout/matching_property_conditions_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsAreaView) view.findViewById(R.id.areaView), (jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSingleSliderView) view.findViewWithTag("binding_3"), (jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsToggleView) view.findViewById(R.id.busToggle), (jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView) view.findViewById(R.id.buttonsView), (jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView) view.findViewById(R.id.buttonsFooterView), (android.widget.Button) view.findViewById(R.id.footer), (jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSliderView) view.findViewById(R.id.priceSliderView), (jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSliderView) view.findViewById(R.id.occupiedAreaSliderView), (jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsRoomLayoutView) view.findViewById(R.id.roomLayoutView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar), (jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsTypeView) view.findViewById(R.id.typeView), (jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.MatchingPropertyConditionsSingleSliderView) view.findViewWithTag("binding_13")) : invalidTag("matching_property_conditions", tag);
      case R.layout.matching_property_conditions_area:
        return "layout/matching_property_conditions_area_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaViewBindingImpl(view, component) : invalidTag("matching_property_conditions_area", tag);
      case R.layout.matching_property_conditions_area_activity:
        return "layout/matching_property_conditions_area_activity_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView) view.findViewById(R.id.prefecture_buttons_view), (androidx.viewpager2.widget.ViewPager2) view.findViewById(R.id.pager), (jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView) view.findViewById(R.id.city_buttons_view), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar), (android.widget.TextView) view.findViewById(R.id.toolbar_title_view)) : invalidTag("matching_property_conditions_area_activity", tag);
      case R.layout.matching_property_conditions_area_listitem:
        return "layout/matching_property_conditions_area_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaPrefecturesItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.LinearLayout) view.findViewById(R.id.container), (android.widget.TextView) view.findViewWithTag("binding_4")) : invalidTag("matching_property_conditions_area_listitem", tag);
      case R.layout.matching_property_conditions_room_layout:
        return "layout/matching_property_conditions_room_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsRoomLayoutViewBindingImpl(view, component) : invalidTag("matching_property_conditions_room_layout", tag);
      case R.layout.matching_property_conditions_single_slider:
        return "layout/matching_property_conditions_single_slider_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsSingleSliderBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.title), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter)) : invalidTag("matching_property_conditions_single_slider", tag);
      case R.layout.matching_property_conditions_slider:
        return "layout/matching_property_conditions_slider_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsSliderBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewWithTag("binding_6"), (android.widget.TextView) view.findViewWithTag("binding_7"), (android.widget.TextView) view.findViewWithTag("binding_8")) : invalidTag("matching_property_conditions_slider", tag);
      case R.layout.matching_property_conditions_toggle:
        return "layout/matching_property_conditions_toggle_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsToggleBindingImpl(component, view, (androidx.appcompat.widget.SwitchCompat) view.findViewById(R.id.bus_switch)) : invalidTag("matching_property_conditions_toggle", tag);
      case R.layout.matching_property_conditions_type:
        return "layout/matching_property_conditions_type_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsTypeViewBindingImpl(view, component) : invalidTag("matching_property_conditions_type", tag);
      case R.layout.matching_property_list:
        return "layout/matching_property_list_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListActivityBindingImpl(view, component) : invalidTag("matching_property_list", tag);
      case R.layout.matching_property_list_empty_layout:
        return "layout/matching_property_list_empty_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListEmptyLayoutBindingImpl(view, component) : invalidTag("matching_property_list_empty_layout", tag);
      case R.layout.matching_property_list_error_layout:
        return "layout/matching_property_list_error_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListErrorLayoutBindingImpl(view, component) : invalidTag("matching_property_list_error_layout", tag);
      case R.layout.matching_property_list_condition_modal_room_layout:
        return "layout/matching_property_list_condition_modal_room_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalRoomLayoutViewBindingImpl(view, component) : invalidTag("matching_property_list_condition_modal_room_layout", tag);
      case R.layout.matching_property_list_condition_modal_single_slider:
        return "layout/matching_property_list_condition_modal_single_slider_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalSingleSliderViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter)) : invalidTag("matching_property_list_condition_modal_single_slider", tag);
      case R.layout.matching_property_list_condition_modal_slider:
        return "layout/matching_property_list_condition_modal_slider_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalSliderViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter), (android.widget.TextView) view.findViewById(R.id.topTextViewFrom), (android.widget.TextView) view.findViewById(R.id.topTextViewTo)) : invalidTag("matching_property_list_condition_modal_slider", tag);
      case R.layout.matching_property_list_condition_modal_toggle:
        return "layout/matching_property_list_condition_modal_toggle_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalToggleViewBindingImpl(view, component) : invalidTag("matching_property_list_condition_modal_toggle", tag);
      case R.layout.matching_property_list_condition_modal_type:
        return "layout/matching_property_list_condition_modal_type_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalTypeViewBindingImpl(view, component) : invalidTag("matching_property_list_condition_modal_type", tag);
      case R.layout.matchingcondition:
        return "layout/matchingcondition_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionBindingImpl(component, view, (android.widget.Button) view.findViewWithTag("binding_2"), (android.widget.RelativeLayout) view.findViewById(R.id.filterView), view.findViewWithTag("binding_4"), (android.widget.Button) view.findViewWithTag("binding_5"), (androidx.constraintlayout.widget.ConstraintLayout) view.findViewWithTag("binding_6"), (androidx.viewpager2.widget.ViewPager2) view.findViewById(R.id.matching_condition_pager), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.matching_condition_toolbar), (android.widget.ImageView) view.findViewWithTag("binding_9"), (android.widget.Button) view.findViewWithTag("binding_10"), (android.widget.Button) view.findViewWithTag("binding_11"), (android.widget.Button) view.findViewWithTag("binding_12")) : invalidTag("matchingcondition", tag);
      case R.layout.matchingconditionarea:
        return "layout/matchingconditionarea_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionAreaBindingImpl(component, view, (android.widget.Button) view.findViewWithTag("binding_2"), (android.widget.Button) view.findViewWithTag("binding_3"), (jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout) view.findViewById(R.id.buttonsView), (android.widget.Button) view.findViewWithTag("binding_5"), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar), (androidx.viewpager2.widget.ViewPager2) view.findViewById(R.id.view_pager)) : invalidTag("matchingconditionarea", tag);
      case R.layout.matchingconditionpeople:
        return "layout/matchingconditionpeople_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionPeopleBindingImpl(component, view, (android.widget.Button) view.findViewById(R.id.buttonsView), (jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout) view.findViewById(R.id.layout), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("matchingconditionpeople", tag);
      case R.layout.matchingconditionprice:
        return "layout/matchingconditionprice_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionPriceBindingImpl(component, view, (android.widget.RelativeLayout) view.findViewById(R.id.root_layout), (android.widget.Button) view.findViewWithTag("binding_3"), view.findViewById(R.id.buttonsView), (androidx.constraintlayout.widget.ConstraintLayout) view.findViewById(R.id.layout), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("matchingconditionprice", tag);
      case R.layout.matchingconditiontype:
        return "layout/matchingconditiontype_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingConditionTypeBindingImpl(component, view, (android.widget.Button) view.findViewById(R.id.button), (jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout) view.findViewById(R.id.buttonsView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("matchingconditiontype", tag);
      case R.layout.matchingpropertylist_border_listitem:
        return "layout/matchingpropertylist_border_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListItemBorderBindingImpl(view, component) : invalidTag("matchingpropertylist_border_listitem", tag);
      case R.layout.matchingpropertylist_listfooter:
        return "layout/matchingpropertylist_listfooter_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListItemFooterBindingImpl(component, view, (jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListReadMoreView) view.findViewWithTag("binding_2")) : invalidTag("matchingpropertylist_listfooter", tag);
      case R.layout.matchingpropertylist_listitem:
        return "layout/matchingpropertylist_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListItemPropertyBindingImpl(view, component) : invalidTag("matchingpropertylist_listitem", tag);
      case R.layout.matchingpropertylist_sort_listheader:
        return "layout/matchingpropertylist_sort_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListSortBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.title_view)) : invalidTag("matchingpropertylist_sort_listheader", tag);
      case R.layout.matchingpropertylist_suggest:
        return "layout/matchingpropertylist_suggest_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListSuggestBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.title_view), (android.widget.TextView) view.findViewWithTag("binding_3"), view.findViewWithTag("binding_4"), (android.widget.LinearLayout) view.findViewById(R.id.balloon_layout), (android.widget.TextView) view.findViewById(R.id.balloon_text_view), (android.widget.TextView) view.findViewWithTag("binding_7"), (android.widget.Button) view.findViewWithTag("binding_8"), (androidx.cardview.widget.CardView) view.findViewWithTag("binding_9")) : invalidTag("matchingpropertylist_suggest", tag);
      case R.layout.mycondition_mycondition:
        return "layout/mycondition_mycondition_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MyConditionActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.InspectionView) view.findViewById(R.id.inspection_view), (android.widget.LinearLayout) view.findViewWithTag("binding_3"), (android.widget.ListView) view.findViewById(R.id.listView), (android.widget.Button) view.findViewById(R.id.searchButton), (androidx.cardview.widget.CardView) view.findViewWithTag("binding_6"), (android.widget.LinearLayout) view.findViewWithTag("binding_7"), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.my_condition_toolbar), (android.widget.TextView) view.findViewById(R.id.search_icon_text), (android.widget.TextView) view.findViewById(R.id.search_place_info_text), (android.widget.ImageView) view.findViewById(R.id.search_imageview), (jp.co.solnevan.android.suumo.legacy.ui.PictsView) view.findViewById(R.id.search_pictView), (android.widget.TextView) view.findViewById(R.id.search_condition_text)) : invalidTag("mycondition_mycondition", tag);
      case R.layout.newarrival_newarrival_listview:
        return "layout/newarrival_newarrival_listview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.NewArrivalListViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.empty_notification_layout), (android.widget.LinearLayout) view.findViewById(R.id.empty_recommend_layout), (android.widget.ListView) view.findViewById(R.id.listview)) : invalidTag("newarrival_newarrival_listview", tag);
      case R.layout.odan_conditions_sliderview:
        return "layout/odan_conditions_sliderview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.OdanConditionsRangedSliderViewBindingImpl(view, component) : invalidTag("odan_conditions_sliderview", tag);
      case R.layout.odan_mylistmap_buy_listitem:
        return "layout/odan_mylistmap_buy_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistMapViewBuyItemBindingImpl(view, component) : invalidTag("odan_mylistmap_buy_listitem", tag);
      case R.layout.odan_mylistmap_rent_listitem:
        return "layout/odan_mylistmap_rent_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistMapViewRentItemBindingImpl(view, component) : invalidTag("odan_mylistmap_rent_listitem", tag);
      case R.layout.recommend_recommendlist:
        return "layout/recommend_recommendlist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RecommendListActivityBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.InspectionView) view.findViewById(R.id.inspection_view), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.Button) view.findViewById(R.id.researchButton), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("recommend_recommendlist", tag);
      case R.layout.recommend_recommendlist_listitem_kr:
        return "layout/recommend_recommendlist_listitem_kr_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RecommendListActivityKrItemBindingImpl(view, component) : invalidTag("recommend_recommendlist_listitem_kr", tag);
      case R.layout.recommend_recommendlist_listitem_ms:
        return "layout/recommend_recommendlist_listitem_ms_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RecommendListActivityMsItemBindingImpl(view, component) : invalidTag("recommend_recommendlist_listitem_ms", tag);
      case R.layout.recommend_recommendlist_listitem_rent:
        return "layout/recommend_recommendlist_listitem_rent_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RecommendListActivityRentItemBindingImpl(view, component) : invalidTag("recommend_recommendlist_listitem_rent", tag);
      case R.layout.rent_commutetime:
        return "layout/rent_commutetime_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.LanteRiaConditionsBindingImpl(component, view, (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.add_station_button_cardView), (android.widget.LinearLayout) view.findViewById(R.id.add_station_layout), view.findViewWithTag("binding_4"), (android.widget.LinearLayout) view.findViewById(R.id.destination_container_layout), (jp.co.solnevan.android.suumo.databinding.RentSearchFlowFooterBinding) androidx.databinding.DataBindingUtil.bind(view.findViewWithTag("layout/rent_search_flow_footer_0")), (android.widget.LinearLayout) view.findViewWithTag("binding_7"), (jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout) view.findViewWithTag("binding_8"), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("rent_commutetime", tag);
      case R.layout.rent_commutetime_destination:
        return "layout/rent_commutetime_destination_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.LanteRiaInputAddPartBindingImpl(view, component) : invalidTag("rent_commutetime_destination", tag);
      case R.layout.rent_conditionsavedialog:
        return "layout/rent_conditionsavedialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentConditionsavedialogBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.LinearLayout) view.findViewById(R.id.container_Layout), (android.widget.TextView) view.findViewWithTag("binding_4")) : invalidTag("rent_conditionsavedialog", tag);
      case R.layout.rent_detail_photo:
        return "layout/rent_detail_photo_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.IxmeNexActivityBindingImpl(view, component) : invalidTag("rent_detail_photo", tag);
      case R.layout.rent_detail_play_button:
        return "layout/rent_detail_play_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentDetailPlayButtonBindingImpl(view, component) : invalidTag("rent_detail_play_button", tag);
      case R.layout.rent_detail_section_header:
        return "layout/rent_detail_section_header_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentDetailSectionHeaderBindingImpl(view, component) : invalidTag("rent_detail_section_header", tag);
      case R.layout.rent_inquiry_extended_property_listitem:
        return "layout/rent_inquiry_extended_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryExtendedPropertyListitemBindingImpl(view, component) : invalidTag("rent_inquiry_extended_property_listitem", tag);
      case R.layout.rent_inquiry_property_listitem:
        return "layout/rent_inquiry_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryConfirmListItemBindingImpl(view, component) : invalidTag("rent_inquiry_property_listitem", tag);
      case R.layout.rent_inquiryconfirm:
        return "layout/rent_inquiryconfirm_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryConfirmActivityBindingImpl(view, component) : invalidTag("rent_inquiryconfirm", tag);
      case R.layout.rent_inquiryfinish:
        return "layout/rent_inquiryfinish_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryFinishActivityBindingImpl(view, component) : invalidTag("rent_inquiryfinish", tag);
      case R.layout.rent_inquiryinput:
        return "layout/rent_inquiryinput_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryInputActivityBindingImpl(view, component) : invalidTag("rent_inquiryinput", tag);
      case R.layout.rent_maildomainsuggestpopupwindow:
        return "layout/rent_maildomainsuggestpopupwindow_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentMailDomainSuggestPopupWindowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.item_1_textView), (android.widget.TextView) view.findViewById(R.id.item_2_textView), (android.widget.TextView) view.findViewById(R.id.item_3_textView), (android.widget.TextView) view.findViewById(R.id.item_4_textView), (android.widget.TextView) view.findViewById(R.id.item_5_textView), (android.widget.TextView) view.findViewById(R.id.item_6_textView)) : invalidTag("rent_maildomainsuggestpopupwindow", tag);
      case R.layout.rent_mapbutton:
        return "layout/rent_mapbutton_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentMapbuttonBindingImpl(view, component) : invalidTag("rent_mapbutton", tag);
      case R.layout.rent_panorama:
        return "layout/rent_panorama_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPanoramaBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar), (jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView) view.findViewById(R.id.webView)) : invalidTag("rent_panorama", tag);
      case R.layout.rent_personalize_pickup:
        return "layout/rent_personalize_pickup_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupBindingImpl(component, view) : invalidTag("rent_personalize_pickup", tag);
      case R.layout.rent_personalize_pickup_listitem:
        return "layout/rent_personalize_pickup_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPersonalizePickupListItemBindingImpl(view, component) : invalidTag("rent_personalize_pickup_listitem", tag);
      case R.layout.rent_personalize_property_list:
        return "layout/rent_personalize_property_list_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("rent_personalize_property_list", tag);
      case R.layout.rent_personalize_property_list_banner:
        return "layout/rent_personalize_property_list_banner_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListBannerBindingImpl(view, component) : invalidTag("rent_personalize_property_list_banner", tag);
      case R.layout.rent_personalize_property_list_title:
        return "layout/rent_personalize_property_list_title_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListTitleBindingImpl(view, component) : invalidTag("rent_personalize_property_list_title", tag);
      case R.layout.rent_personalize_property_listitem:
        return "layout/rent_personalize_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListItemBindingImpl(view, component) : invalidTag("rent_personalize_property_listitem", tag);
      case R.layout.rent_personalize_searchconditionview:
        return "layout/rent_personalize_searchconditionview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPersonalizeSearchHistoryViewBindingImpl(view, component) : invalidTag("rent_personalize_searchconditionview", tag);
      case R.layout.rent_personalize_top:
        return "layout/rent_personalize_top_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPersonalizeTopBindingImpl(view, component) : invalidTag("rent_personalize_top", tag);
      case R.layout.rent_propertylistmap_listitem:
        return "layout/rent_propertylistmap_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListMapListItemBindingImpl(view, component) : invalidTag("rent_propertylistmap_listitem", tag);
      case R.layout.rent_propertylistmap_loadingitem:
        return "layout/rent_propertylistmap_loadingitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertylistmapLoadingitemBindingImpl(view, component) : invalidTag("rent_propertylistmap_loadingitem", tag);
      case R.layout.rent_propertylistmap_marker:
        return "layout/rent_propertylistmap_marker_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertylistmapMarkerBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_2")) : invalidTag("rent_propertylistmap_marker", tag);
      case R.layout.rent_rentcommutestation:
        return "layout/rent_rentcommutestation_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.LanteRiaTimeSelectStationBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.HeaderView) view.findViewById(R.id.headerView), (android.widget.ListView) view.findViewById(R.id.listview)) : invalidTag("rent_rentcommutestation", tag);
      case R.layout.rent_rentconditions:
        return "layout/rent_rentconditions_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentconditionsBindingImpl(view, component) : invalidTag("rent_rentconditions", tag);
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
      case R.layout.rent_rentinquiryrecommendsview_item:
        return "layout/rent_rentinquiryrecommendsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsViewItemBindingImpl(view, component) : invalidTag("rent_rentinquiryrecommendsview_item", tag);
      case R.layout.rent_rentinquiryrecommendsview_title:
        return "layout/rent_rentinquiryrecommendsview_title_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentinquiryrecommendsviewTitleBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.titleTextView)) : invalidTag("rent_rentinquiryrecommendsview_title", tag);
      case R.layout.rent_rentkeyword:
        return "layout/rent_rentkeyword_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKeywordBindingImpl(view, component) : invalidTag("rent_rentkeyword", tag);
      case R.layout.rent_rentkeyword_listheader:
        return "layout/rent_rentkeyword_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKeywordListHeaderBindingImpl(view, component) : invalidTag("rent_rentkeyword_listheader", tag);
      case R.layout.rent_rentkeyword_listitem:
        return "layout/rent_rentkeyword_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKeywordListItemBindingImpl(view, component) : invalidTag("rent_rentkeyword_listitem", tag);
      case R.layout.rent_rentlistphoto:
        return "layout/rent_rentlistphoto_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentListPhotoBindingImpl(view, component) : invalidTag("rent_rentlistphoto", tag);
      case R.layout.rent_rentlistphoto_page_item:
        return "layout/rent_rentlistphoto_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentlistphotoPageItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewWithTag("binding_2"), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView)) : invalidTag("rent_rentlistphoto_page_item", tag);
      case R.layout.rent_rentlistphoto_page_item_action:
        return "layout/rent_rentlistphoto_page_item_action_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentlistphotoPageItemActionBindingImpl(view, component) : invalidTag("rent_rentlistphoto_page_item_action", tag);
      case R.layout.rent_rentotherconditions:
        return "layout/rent_rentotherconditions_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentotherconditionsBindingImpl(view, component) : invalidTag("rent_rentotherconditions", tag);
      case R.layout.rent_rentpropertycards:
        return "layout/rent_rentpropertycards_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyCardsBindingImpl(view, component) : invalidTag("rent_rentpropertycards", tag);
      case R.layout.rent_rentpropertycards_card:
        return "layout/rent_rentpropertycards_card_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyCardsCardBindingImpl(view, component) : invalidTag("rent_rentpropertycards_card", tag);
      case R.layout.rent_rentpropertylistmap:
        return "layout/rent_rentpropertylistmap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentpropertylistmapBindingImpl(component, view, (android.widget.ImageView) view.findViewWithTag("binding_2"), (android.widget.FrameLayout) view.findViewById(R.id.contentLayout), (android.widget.LinearLayout) view.findViewById(R.id.searchBottomSheetLayout), (android.widget.LinearLayout) view.findViewById(R.id.listBehavior), (android.widget.FrameLayout) view.findViewById(R.id.listContainer), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.listView), (jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.view.SyleFenMenuView) view.findViewById(R.id.menuView), (android.widget.FrameLayout) view.findViewById(R.id.listContainerHeader), (android.widget.Button) view.findViewById(R.id.searchLocationButton), (android.widget.TextView) view.findViewWithTag("binding_11"), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("rent_rentpropertylistmap", tag);
      case R.layout.rent_rentpropertymap:
        return "layout/rent_rentpropertymap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyMapBindingImpl(component, view, (jp.co.solnevan.android.suumo.rent.ui.RentButtonView) view.findViewById(R.id.inquiryButtonview), (android.widget.TextView) view.findViewById(R.id.noticeTextView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("rent_rentpropertymap", tag);
      case R.layout.rent_rentrecommenddetail:
        return "layout/rent_rentrecommenddetail_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRecommendDetailBindingImpl(view, component) : invalidTag("rent_rentrecommenddetail", tag);
      case R.layout.rent_rentrecommenddetail_inquirycheckview:
        return "layout/rent_rentrecommenddetail_inquirycheckview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentrecommenddetailInquirycheckviewBindingImpl(view, component) : invalidTag("rent_rentrecommenddetail_inquirycheckview", tag);
      case R.layout.rent_rentrecommenddetail_interestbuttonview:
        return "layout/rent_rentrecommenddetail_interestbuttonview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRentrecommenddetailInterestbuttonviewBindingImpl(view, component) : invalidTag("rent_rentrecommenddetail_interestbuttonview", tag);
      case R.layout.rent_rentshoplist:
        return "layout/rent_rentshoplist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentShopListActivityBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.footerLayout), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.inquiryButton), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("rent_rentshoplist", tag);
      case R.layout.rent_rentshoplist_listheader:
        return "layout/rent_rentshoplist_listheader_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentShopListHeaderBindingImpl(view, component) : invalidTag("rent_rentshoplist_listheader", tag);
      case R.layout.rent_rentshoplist_listitem:
        return "layout/rent_rentshoplist_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentShopListItemBindingImpl(view, component) : invalidTag("rent_rentshoplist_listitem", tag);
      case R.layout.rent_renttop:
        return "layout/rent_renttop_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRenttopBindingImpl(view, component) : invalidTag("rent_renttop", tag);
      case R.layout.rent_renttop_button:
        return "layout/rent_renttop_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentRenttopButtonBindingImpl(view, component) : invalidTag("rent_renttop_button", tag);
      case R.layout.rent_search_flow_footer:
        return "layout/rent_search_flow_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentSearchFlowFooterBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.buttonsForSearch), (android.widget.LinearLayout) view.findViewById(R.id.buttonsForConfigure), (jp.co.solnevan.android.suumo.rent.ui.RentButtonView) view.findViewById(R.id.searchButton), (jp.co.solnevan.android.suumo.rent.ui.RentButtonView) view.findViewById(R.id.conditionButton), (jp.co.solnevan.android.suumo.rent.ui.RentButtonView) view.findViewById(R.id.configureButton), (jp.co.solnevan.android.suumo.rent.ui.RentButtonView) view.findViewById(R.id.clearButton)) : invalidTag("rent_search_flow_footer", tag);
      case R.layout.rent_sortpopupwindow:
        return "layout/rent_sortpopupwindow_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentSortpopupwindowBindingImpl(component, view, (android.widget.ListView) view.findViewById(R.id.listView), (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.tipView)) : invalidTag("rent_sortpopupwindow", tag);
      case R.layout.rent_sortpopupwindow_listitem:
        return "layout/rent_sortpopupwindow_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentSortpopupwindowListitemBindingImpl(view, (android.widget.ImageView) view.findViewById(R.id.checkImageview), (android.widget.LinearLayout) view.findViewById(R.id.listItem), (android.widget.TextView) view.findViewById(R.id.sortText), component) : invalidTag("rent_sortpopupwindow_listitem", tag);
      case R.layout.rent_teldialog:
        return "layout/rent_teldialog_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentTelDialogFragmentBindingImpl(view, component) : invalidTag("rent_teldialog", tag);
      case R.layout.rentbuyselect:
        return "layout/rentbuyselect_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentBuySelectBindingImpl(view, component) : invalidTag("rentbuyselect", tag);
      case R.layout.selnolio:
        return "layout/selnolio_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.SelnoLioBindingImpl(view, component) : invalidTag("selnolio", tag);
      case R.layout.ui_buy_buyinquiryfinish_message_view:
        return "layout/ui_buy_buyinquiryfinish_message_view_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyInquiryFinishMessageBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox)) : invalidTag("ui_buy_buyinquiryfinish_message_view", tag);
      case R.layout.ui_buy_buyinquiryfinish_survey_banner:
        return "layout/ui_buy_buyinquiryfinish_survey_banner_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyInquiryFinishSurveyBannerBindingImpl(view, component) : invalidTag("ui_buy_buyinquiryfinish_survey_banner", tag);
      case R.layout.ui_buy_buyinquirysaleintentionview:
        return "layout/ui_buy_buyinquirysaleintentionview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.BuyInquirySaleIntentionViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.primary_icon_imageview), (android.widget.RadioGroup) view.findViewById(R.id.primary_radiogroup), (android.widget.TextView) view.findViewWithTag("binding_4"), (android.widget.RadioGroup) view.findViewById(R.id.secondary_radiogroup)) : invalidTag("ui_buy_buyinquirysaleintentionview", tag);
      case R.layout.ui_buy_buykrrecommendsview_item:
        return "layout/ui_buy_buykrrecommendsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendsViewItemBindingImpl(view, component) : invalidTag("ui_buy_buykrrecommendsview_item", tag);
      case R.layout.ui_buy_buypropertydetail_review_row:
        return "layout/ui_buy_buypropertydetail_review_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyBuypropertydetailReviewRowBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_2"), (jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewStarView) view.findViewWithTag("binding_3")) : invalidTag("ui_buy_buypropertydetail_review_row", tag);
      case R.layout.ui_buy_dg_mscharmsarticleheadlineview:
        return "layout/ui_buy_dg_mscharmsarticleheadlineview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsCharmsArticleHeadlineViewBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.items_layout), (android.widget.TextView) view.findViewById(R.id.title_textView), component) : invalidTag("ui_buy_dg_mscharmsarticleheadlineview", tag);
      case R.layout.ui_buy_dg_mscharmsarticleheadlineview_item:
        return "layout/ui_buy_dg_mscharmsarticleheadlineview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsCharmsArticleHeadlineViewItemBindingImpl(view, component) : invalidTag("ui_buy_dg_mscharmsarticleheadlineview_item", tag);
      case R.layout.ui_buy_dg_mscharmsslideview_listitem:
        return "layout/ui_buy_dg_mscharmsslideview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsDgCharmSlideViewItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.ImageView) view.findViewById(R.id.imageView), (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("ui_buy_dg_mscharmsslideview_listitem", tag);
      case R.layout.ui_buy_dg_mscharmsview:
        return "layout/ui_buy_dg_mscharmsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsCharmsViewBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.dg_mscharmsview_items), (android.widget.TextView) view.findViewById(R.id.title_textView), component) : invalidTag("ui_buy_dg_mscharmsview", tag);
      case R.layout.ui_buy_dg_mscharmsview_item:
        return "layout/ui_buy_dg_mscharmsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsCharmsViewItemBindingImpl(view, component) : invalidTag("ui_buy_dg_mscharmsview_item", tag);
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
      case R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportbody:
        return "layout/ui_buy_krpremiumarticle_krpremiumarticlereportbody_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportBodyViewBindingImpl(view, component) : invalidTag("ui_buy_krpremiumarticle_krpremiumarticlereportbody", tag);
      case R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportimage:
        return "layout/ui_buy_krpremiumarticle_krpremiumarticlereportimage_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportImageViewBindingImpl(view, (android.widget.ImageView) view.findViewById(R.id.imageView), (android.widget.TextView) view.findViewById(R.id.title_view), component) : invalidTag("ui_buy_krpremiumarticle_krpremiumarticlereportimage", tag);
      case R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportspacer:
        return "layout/ui_buy_krpremiumarticle_krpremiumarticlereportspacer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportSpacerViewBindingImpl(component, view, view.findViewById(R.id.spacer_view)) : invalidTag("ui_buy_krpremiumarticle_krpremiumarticlereportspacer", tag);
      case R.layout.ui_buy_krpremiumarticle_krpremiumarticlereporttitle:
        return "layout/ui_buy_krpremiumarticle_krpremiumarticlereporttitle_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportTitleViewBindingImpl(view, component) : invalidTag("ui_buy_krpremiumarticle_krpremiumarticlereporttitle", tag);
      case R.layout.ui_buy_krpropertydetail_common_round_table_section:
        return "layout/ui_buy_krpropertydetail_common_round_table_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailCommonRoundTableSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable) view.findViewById(R.id.infoTable)) : invalidTag("ui_buy_krpropertydetail_common_round_table_section", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailbaseinfosection:
        return "layout/ui_buy_krpropertydetail_krpropertydetailbaseinfosection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailBaseInfoSectionBindingImpl(view, component) : invalidTag("ui_buy_krpropertydetail_krpropertydetailbaseinfosection", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailcommondescriptionsection:
        return "layout/ui_buy_krpropertydetail_krpropertydetailcommondescriptionsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailCommonDescriptionSectionBindingImpl(view, component) : invalidTag("ui_buy_krpropertydetail_krpropertydetailcommondescriptionsection", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailcompanyinfosection:
        return "layout/ui_buy_krpropertydetail_krpropertydetailcompanyinfosection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailCompanyInfoSectionBindingImpl(component, view, (android.widget.ImageButton) view.findViewWithTag("binding_2"), (android.widget.LinearLayout) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewWithTag("binding_4"), (jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable) view.findViewById(R.id.infoTable), (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewWithTag("binding_6")) : invalidTag("ui_buy_krpropertydetail_krpropertydetailcompanyinfosection", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationtabview:
        return "layout/ui_buy_krpropertydetail_krpropertydetaildecorationtabview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailDecorationTabViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.container_gridLayout)) : invalidTag("ui_buy_krpropertydetail_krpropertydetaildecorationtabview", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationviewsection:
        return "layout/ui_buy_krpropertydetail_krpropertydetaildecorationviewsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailDecorationViewSectionBindingImpl(view, component) : invalidTag("ui_buy_krpropertydetail_krpropertydetaildecorationviewsection", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailinfotable_row:
        return "layout/ui_buy_krpropertydetail_krpropertydetailinfotable_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailInfoTableRowBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_2"), (android.widget.TextView) view.findViewWithTag("binding_3")) : invalidTag("ui_buy_krpropertydetail_krpropertydetailinfotable_row", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailinfotable_view_row:
        return "layout/ui_buy_krpropertydetail_krpropertydetailinfotable_view_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailInfoTableViewRowBindingImpl(view, (android.widget.LinearLayout) view.findViewWithTag("binding_1"), (android.widget.TextView) view.findViewWithTag("binding_2"), component) : invalidTag("ui_buy_krpropertydetail_krpropertydetailinfotable_view_row", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetaillandbaseinfosection:
        return "layout/ui_buy_krpropertydetail_krpropertydetaillandbaseinfosection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailLandBaseInfoSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable) view.findViewWithTag("binding_2"), (android.widget.TextView) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewWithTag("binding_4"), (android.widget.LinearLayout) view.findViewWithTag("binding_5")) : invalidTag("ui_buy_krpropertydetail_krpropertydetaillandbaseinfosection", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetaillandpropertydescriptionsection:
        return "layout/ui_buy_krpropertydetail_krpropertydetaillandpropertydescriptionsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailLandPropertyDescriptionSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable) view.findViewWithTag("binding_2"), (android.widget.LinearLayout) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewWithTag("binding_5"), (android.widget.LinearLayout) view.findViewWithTag("binding_6"), (android.widget.TextView) view.findViewWithTag("binding_7"), (android.widget.LinearLayout) view.findViewWithTag("binding_8"), (android.widget.TextView) view.findViewWithTag("binding_9")) : invalidTag("ui_buy_krpropertydetail_krpropertydetaillandpropertydescriptionsection", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailnewhousepropertydescriptionsection:
        return "layout/ui_buy_krpropertydetail_krpropertydetailnewhousepropertydescriptionsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailNewHousePropertyDescriptionSectionBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2"), (android.widget.TextView) view.findViewWithTag("binding_3"), (jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewWithTag("binding_5"), (android.widget.LinearLayout) view.findViewWithTag("binding_6"), (android.widget.TextView) view.findViewWithTag("binding_7")) : invalidTag("ui_buy_krpropertydetail_krpropertydetailnewhousepropertydescriptionsection", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailpremiumbannerview:
        return "layout/ui_buy_krpropertydetail_krpropertydetailpremiumbannerview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailPremiumBannerViewBindingImpl(view, component) : invalidTag("ui_buy_krpropertydetail_krpropertydetailpremiumbannerview", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailreservation_webview:
        return "layout/ui_buy_krpropertydetail_krpropertydetailreservation_webview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationWebViewBindingImpl(component, view, (android.widget.ProgressBar) view.findViewById(R.id.progressbar), view.findViewWithTag("binding_3"), (android.webkit.WebView) view.findViewById(R.id.webView), (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar)) : invalidTag("ui_buy_krpropertydetail_krpropertydetailreservation_webview", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailreservationcalendaritemview:
        return "layout/ui_buy_krpropertydetail_krpropertydetailreservationcalendaritemview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationCalendarItemViewBindingImpl(view, component) : invalidTag("ui_buy_krpropertydetail_krpropertydetailreservationcalendaritemview", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailreservationview:
        return "layout/ui_buy_krpropertydetail_krpropertydetailreservationview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationViewBindingImpl(view, component) : invalidTag("ui_buy_krpropertydetail_krpropertydetailreservationview", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailshopinfosection:
        return "layout/ui_buy_krpropertydetail_krpropertydetailshopinfosection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailShopInfoSectionBindingImpl(view, component) : invalidTag("ui_buy_krpropertydetail_krpropertydetailshopinfosection", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailusedhousepropertydescriptionsection:
        return "layout/ui_buy_krpropertydetail_krpropertydetailusedhousepropertydescriptionsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailUsedHousePropertyDescriptionSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailInfoTable) view.findViewById(R.id.infoTable), (android.widget.TextView) view.findViewWithTag("binding_3"), (android.widget.LinearLayout) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewById(R.id.building_area_text), (android.widget.TextView) view.findViewById(R.id.land_area_text), (android.widget.LinearLayout) view.findViewWithTag("binding_7"), (android.widget.TextView) view.findViewWithTag("binding_8")) : invalidTag("ui_buy_krpropertydetail_krpropertydetailusedhousepropertydescriptionsection", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetailuserfeedback_modalview:
        return "layout/ui_buy_krpropertydetail_krpropertydetailuserfeedback_modalview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailUserFeedbackModalViewBindingImpl(view, component) : invalidTag("ui_buy_krpropertydetail_krpropertydetailuserfeedback_modalview", tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetalireservationcalendarview:
        return "layout/ui_buy_krpropertydetail_krpropertydetalireservationcalendarview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationCalendarViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.item_container)) : invalidTag("ui_buy_krpropertydetail_krpropertydetalireservationcalendarview", tag);
      case R.layout.ui_buy_krpropertydetail_reservationbuttonview:
        return "layout/ui_buy_krpropertydetail_reservationbuttonview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationButtonViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.balloon_imageView), (android.widget.Button) view.findViewById(R.id.button_textview)) : invalidTag("ui_buy_krpropertydetail_reservationbuttonview", tag);
      case R.layout.ui_buy_krpropertydetail_other_property_table_section:
        return "layout/ui_buy_krpropertydetail_other_property_table_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailOtherPropertyFeatureSectionBindingImpl(view, component) : invalidTag("ui_buy_krpropertydetail_other_property_table_section", tag);
      case R.layout.ui_buy_krpropertydetail_visitbuttonview:
        return "layout/ui_buy_krpropertydetail_visitbuttonview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailVisitButtonViewBindingImpl(component, view, 0) : invalidTag("ui_buy_krpropertydetail_visitbuttonview", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_common_round_table_section:
        return "layout/ui_buy_krrecommendpropertydetail_common_round_table_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailCommonRoundTableSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable) view.findViewById(R.id.table)) : invalidTag("ui_buy_krrecommendpropertydetail_common_round_table_section", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krpropertydetaillandpropertydescriptionsection:
        return "layout/ui_buy_krrecommendpropertydetail_krpropertydetaillandpropertydescriptionsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailLandPropertyDescriptionSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable) view.findViewById(R.id.infoTable), (android.widget.LinearLayout) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewWithTag("binding_5"), (android.widget.LinearLayout) view.findViewWithTag("binding_6"), (android.widget.TextView) view.findViewWithTag("binding_7"), (android.widget.LinearLayout) view.findViewWithTag("binding_8"), (android.widget.TextView) view.findViewWithTag("binding_9")) : invalidTag("ui_buy_krrecommendpropertydetail_krpropertydetaillandpropertydescriptionsection", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krpropertydetailnewhousepropertydescriptionsection:
        return "layout/ui_buy_krrecommendpropertydetail_krpropertydetailnewhousepropertydescriptionsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailNewHousePropertyDescriptionSectionBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2"), (android.widget.TextView) view.findViewById(R.id.title_view), (jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable) view.findViewById(R.id.infoTable), (android.widget.TextView) view.findViewWithTag("binding_5"), (android.widget.LinearLayout) view.findViewById(R.id.detail_layout), (android.widget.TextView) view.findViewById(R.id.note_view)) : invalidTag("ui_buy_krrecommendpropertydetail_krpropertydetailnewhousepropertydescriptionsection", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krpropertydetailusedhousepropertydescriptionsection:
        return "layout/ui_buy_krrecommendpropertydetail_krpropertydetailusedhousepropertydescriptionsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailUsedHousePropertyDescriptionSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable) view.findViewById(R.id.infoTable), (android.widget.TextView) view.findViewWithTag("binding_3"), (android.widget.LinearLayout) view.findViewById(R.id.private_road_burden_layout), (android.widget.TextView) view.findViewById(R.id.areaView), (android.widget.TextView) view.findViewWithTag("binding_6"), (android.widget.LinearLayout) view.findViewWithTag("binding_7"), (android.widget.TextView) view.findViewById(R.id.note_view)) : invalidTag("ui_buy_krrecommendpropertydetail_krpropertydetailusedhousepropertydescriptionsection", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection:
        return "layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailBaseInfoSectionBindingImpl(view, component) : invalidTag("ui_buy_krrecommendpropertydetail_krrecommendpropertydetailbaseinfosection", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection:
        return "layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailCommonDescriptionSectionBindingImpl(view, component) : invalidTag("ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcommondescriptionsection", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcompanyinfosection:
        return "layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcompanyinfosection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailCompanyInfoSectionBindingImpl(component, view, (android.widget.ImageButton) view.findViewById(R.id.button), (android.widget.LinearLayout) view.findViewById(R.id.layout), (android.widget.TextView) view.findViewWithTag("binding_4"), (jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable) view.findViewById(R.id.infoTable)) : invalidTag("ui_buy_krrecommendpropertydetail_krrecommendpropertydetailcompanyinfosection", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_row:
        return "layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailInfoTableRowBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_2"), (android.widget.TextView) view.findViewWithTag("binding_3")) : invalidTag("ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_row", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row:
        return "layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailInfoTableViewRowBindingImpl(view, (android.widget.LinearLayout) view.findViewWithTag("binding_1"), (android.widget.TextView) view.findViewById(R.id.title_view), component) : invalidTag("ui_buy_krrecommendpropertydetail_krrecommendpropertydetailinfotable_view_row", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandbaseinfosection:
        return "layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandbaseinfosection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailLandBaseInfoSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailInfoTable) view.findViewById(R.id.infoTable), (android.widget.TextView) view.findViewById(R.id.title_view), (android.widget.TextView) view.findViewWithTag("binding_4"), (android.widget.LinearLayout) view.findViewById(R.id.contentLayout)) : invalidTag("ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandbaseinfosection", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandtopsection:
        return "layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandtopsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailLandTopSectionBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.property_name_view), (android.widget.TextView) view.findViewWithTag("binding_3"), (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewWithTag("binding_5"), (jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlideView) view.findViewById(R.id.photo_slide_view), (android.widget.TextView) view.findViewWithTag("binding_7"), (android.widget.TextView) view.findViewWithTag("binding_8")) : invalidTag("ui_buy_krrecommendpropertydetail_krrecommendpropertydetaillandtopsection", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection:
        return "layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailShopInfoSectionBindingImpl(view, component) : invalidTag("ui_buy_krrecommendpropertydetail_krrecommendpropertydetailshopinfosection", tag);
      case R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection:
        return "layout/ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailTopSectionBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.property_name_view), (android.widget.TextView) view.findViewWithTag("binding_3"), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.feature_pictsview), (android.widget.TextView) view.findViewWithTag("binding_5"), (jp.co.solnevan.android.suumo.legacy.ui.buy.krrecommendpropertydetail.KrRecommendPropertyDetailPhotoSlideView) view.findViewById(R.id.photo_slide_view), (android.widget.TextView) view.findViewById(R.id.roomLayoutView), (android.widget.TextView) view.findViewWithTag("binding_8"), (android.widget.TextView) view.findViewWithTag("binding_9")) : invalidTag("ui_buy_krrecommendpropertydetail_krrecommendpropertydetailtopsection", tag);
      case R.layout.ui_buy_krverticalphoto_inquirybuttonview:
        return "layout/ui_buy_krverticalphoto_inquirybuttonview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrVerticalPhotoInquiryButtonViewBindingImpl(component, view) : invalidTag("ui_buy_krverticalphoto_inquirybuttonview", tag);
      case R.layout.ui_buy_krverticalphoto_reservationbuttonview:
        return "layout/ui_buy_krverticalphoto_reservationbuttonview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrVerticalPhotoReservationButtonViewBindingImpl(component, view) : invalidTag("ui_buy_krverticalphoto_reservationbuttonview", tag);
      case R.layout.ui_buy_mscharmsslideview_listitem:
        return "layout/ui_buy_mscharmsslideview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsCharmSlideViewItemBindingImpl(view, (android.widget.FrameLayout) view.findViewById(R.id.charm_layout), (android.widget.TextView) view.findViewById(R.id.textView), component, (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewById(R.id.imageView)) : invalidTag("ui_buy_mscharmsslideview_listitem", tag);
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
      case R.layout.ui_buy_mscolumnview:
        return "layout/ui_buy_mscolumnview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsColumnViewBindingImpl(view, component) : invalidTag("ui_buy_mscolumnview", tag);
      case R.layout.ui_buy_mseventsview_item:
        return "layout/ui_buy_mseventsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsEventsViewItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.title_view), (android.widget.Button) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewWithTag("binding_4")) : invalidTag("ui_buy_mseventsview_item", tag);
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
      case R.layout.ui_buy_msinquiryrecommendview_item:
        return "layout/ui_buy_msinquiryrecommendview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RalvoVelRecommendViewItemBindingImpl(view, component) : invalidTag("ui_buy_msinquiryrecommendview_item", tag);
      case R.layout.ui_buy_msjukatsuview:
        return "layout/ui_buy_msjukatsuview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsJukatsuViewBindingImpl(view, (android.widget.TextView) view.findViewById(R.id.annotation_textView), component, (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewById(R.id.imageView)) : invalidTag("ui_buy_msjukatsuview", tag);
      case R.layout.ui_buy_mslistmap_menuview:
        return "layout/ui_buy_mslistmap_menuview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapMenuViewBindingImpl(view, component) : invalidTag("ui_buy_mslistmap_menuview", tag);
      case R.layout.ui_buy_mslistmenuview:
        return "layout/ui_buy_mslistmenuview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMenuViewBindingImpl(view, component) : invalidTag("ui_buy_mslistmenuview", tag);
      case R.layout.ui_buy_mspanoramasview_item:
        return "layout/ui_buy_mspanoramasview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPanoramasViewBindingImpl(view, component) : invalidTag("ui_buy_mspanoramasview_item", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizecounterview:
        return "layout/ui_buy_mspersonalize_mspersonalizecounterview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeCounterViewBindingImpl(view, component) : invalidTag("ui_buy_mspersonalize_mspersonalizecounterview", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizehistoryview:
        return "layout/ui_buy_mspersonalize_mspersonalizehistoryview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeHistoryViewBindingImpl(view, (android.widget.TextView) view.findViewById(R.id.textView), component, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("ui_buy_mspersonalize_mspersonalizehistoryview", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizehistoryview_listitem:
        return "layout/ui_buy_mspersonalize_mspersonalizehistoryview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeHistoryViewListItemBindingImpl(view, component) : invalidTag("ui_buy_mspersonalize_mspersonalizehistoryview_listitem", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizemylistview:
        return "layout/ui_buy_mspersonalize_mspersonalizemylistview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewBindingImpl(view, (android.widget.TextView) view.findViewById(R.id.textView), component, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("ui_buy_mspersonalize_mspersonalizemylistview", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem:
        return "layout/ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewDummyListItemBindingImpl(component, view, 0) : invalidTag("ui_buy_mspersonalize_mspersonalizemylistview_dummy_listitem", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizemylistview_more_listitem:
        return "layout/ui_buy_mspersonalize_mspersonalizemylistview_more_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewMoreListItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView)) : invalidTag("ui_buy_mspersonalize_mspersonalizemylistview_more_listitem", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizemylistview_property_listitem:
        return "layout/ui_buy_mspersonalize_mspersonalizemylistview_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeMylistViewPropertyListItemBindingImpl(view, component) : invalidTag("ui_buy_mspersonalize_mspersonalizemylistview_property_listitem", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview:
        return "layout/ui_buy_mspersonalize_mspersonalizerecommendreportview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendReportViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomTitleTextview), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.dummyRecyclerview), (android.widget.FrameLayout) view.findViewById(R.id.progress), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.topTitleTextview)) : invalidTag("ui_buy_mspersonalize_mspersonalizerecommendreportview", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview_listitem:
        return "layout/ui_buy_mspersonalize_mspersonalizerecommendreportview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendReportViewListItemBindingImpl(view, component) : invalidTag("ui_buy_mspersonalize_mspersonalizerecommendreportview_listitem", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview:
        return "layout/ui_buy_mspersonalize_mspersonalizerecommendsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.dummyRecyclerview), (android.widget.FrameLayout) view.findViewById(R.id.progress), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.titleTextview)) : invalidTag("ui_buy_mspersonalize_mspersonalizerecommendsview", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview_listitem:
        return "layout/ui_buy_mspersonalize_mspersonalizerecommendsview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendViewListItemBindingImpl(view, component) : invalidTag("ui_buy_mspersonalize_mspersonalizerecommendsview_listitem", tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizesearchhistoryview:
        return "layout/ui_buy_mspersonalize_mspersonalizesearchhistoryview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizeSearchHistoryViewBindingImpl(view, component) : invalidTag("ui_buy_mspersonalize_mspersonalizesearchhistoryview", tag);
      case R.layout.ui_buy_mspersonalize_personalizepickupview:
        return "layout/ui_buy_mspersonalize_personalizepickupview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPersonalizePickUpViewBindingImpl(view, component) : invalidTag("ui_buy_mspersonalize_personalizepickupview", tag);
      case R.layout.ui_buy_msphotogridview:
        return "layout/ui_buy_msphotogridview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPhotoGridViewBindingImpl(component, view, view.findViewWithTag("binding_2"), (androidx.gridlayout.widget.GridLayout) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("ui_buy_msphotogridview", tag);
      case R.layout.ui_buy_msphotogridview_item:
        return "layout/ui_buy_msphotogridview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPhotoGridViewItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewById(R.id.imageView)) : invalidTag("ui_buy_msphotogridview_item", tag);
      case R.layout.ui_buy_msphotoslidepager_action_item:
        return "layout/ui_buy_msphotoslidepager_action_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPhotoSlidePagerActionItemBindingImpl(view, component) : invalidTag("ui_buy_msphotoslidepager_action_item", tag);
      case R.layout.ui_buy_msphotoslidepager_action_item_inquiry:
        return "layout/ui_buy_msphotoslidepager_action_item_inquiry_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMsphotoslidepagerActionItemInquiryBindingImpl(view, component) : invalidTag("ui_buy_msphotoslidepager_action_item_inquiry", tag);
      case R.layout.ui_buy_msphotoslidepager_action_item_mylist:
        return "layout/ui_buy_msphotoslidepager_action_item_mylist_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMsphotoslidepagerActionItemMylistBindingImpl(view, component) : invalidTag("ui_buy_msphotoslidepager_action_item_mylist", tag);
      case R.layout.ui_buy_msphotoslidepager_action_item_quickvisit:
        return "layout/ui_buy_msphotoslidepager_action_item_quickvisit_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMsphotoslidepagerActionItemQuickvisitBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.ui.view.MsQuickVisitInfoDaysView) view.findViewById(R.id.quickVisitInfoDaysView)) : invalidTag("ui_buy_msphotoslidepager_action_item_quickvisit", tag);
      case R.layout.ui_buy_msphotoslidepager_action_item_visit:
        return "layout/ui_buy_msphotoslidepager_action_item_visit_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMsphotoslidepagerActionItemVisitBindingImpl(view, component) : invalidTag("ui_buy_msphotoslidepager_action_item_visit", tag);
      case R.layout.ui_buy_msphotoslidepager_page_item:
        return "layout/ui_buy_msphotoslidepager_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPhotoSlidePagerPageItemBindingImpl(view, component) : invalidTag("ui_buy_msphotoslidepager_page_item", tag);
      case R.layout.ui_buy_msphotoslideview:
        return "layout/ui_buy_msphotoslideview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPhotoSlideViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.loupe_imageView), (android.widget.ImageView) view.findViewById(R.id.nextButton), (android.widget.TextView) view.findViewById(R.id.page_textView), (android.widget.ImageView) view.findViewWithTag("binding_5"), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideViewPager) view.findViewById(R.id.viewPager)) : invalidTag("ui_buy_msphotoslideview", tag);
      case R.layout.ui_buy_mspremiumsheet_photoslidepager_page_item:
        return "layout/ui_buy_mspremiumsheet_photoslidepager_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetPhotoSlidePagerPageItemBindingImpl(view, component) : invalidTag("ui_buy_mspremiumsheet_photoslidepager_page_item", tag);
      case R.layout.ui_buy_mspremiumsheet_photoslideview:
        return "layout/ui_buy_mspremiumsheet_photoslideview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetPhotoSlideViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.next_imageView), (android.widget.TextView) view.findViewById(R.id.page_textView), (android.widget.ImageView) view.findViewById(R.id.prev_imageView), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideViewPager) view.findViewById(R.id.viewPager)) : invalidTag("ui_buy_mspremiumsheet_photoslideview", tag);
      case R.layout.ui_buy_mspremiumsheet_quickvisitinfoview:
        return "layout/ui_buy_mspremiumsheet_quickvisitinfoview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetQuickVisitInfoViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.items_layout), (android.widget.TextView) view.findViewWithTag("binding_3")) : invalidTag("ui_buy_mspremiumsheet_quickvisitinfoview", tag);
      case R.layout.ui_buy_mspremiumsheetview_action:
        return "layout/ui_buy_mspremiumsheetview_action_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewActionBindingImpl(view, component) : invalidTag("ui_buy_mspremiumsheetview_action", tag);
      case R.layout.ui_buy_mspremiumsheetview_action_external_link:
        return "layout/ui_buy_mspremiumsheetview_action_external_link_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewExternalLinkBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("ui_buy_mspremiumsheetview_action_external_link", tag);
      case R.layout.ui_buy_mspremiumsheetview_advertising:
        return "layout/ui_buy_mspremiumsheetview_advertising_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewTitleBindingImpl(view, component) : invalidTag("ui_buy_mspremiumsheetview_advertising", tag);
      case R.layout.ui_buy_mspremiumsheetview_column_head:
        return "layout/ui_buy_mspremiumsheetview_column_head_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewColumnHeadBindingImpl(view, component) : invalidTag("ui_buy_mspremiumsheetview_column_head", tag);
      case R.layout.ui_buy_mspremiumsheetview_main_image:
        return "layout/ui_buy_mspremiumsheetview_main_image_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewMainImageBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2"), (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewWithTag("binding_3")) : invalidTag("ui_buy_mspremiumsheetview_main_image", tag);
      case R.layout.ui_buy_mspremiumsheetview_summary:
        return "layout/ui_buy_mspremiumsheetview_summary_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewSummaryBindingImpl(view, component) : invalidTag("ui_buy_mspremiumsheetview_summary", tag);
      case R.layout.ui_buy_mspremiumsheetview_title:
        return "layout/ui_buy_mspremiumsheetview_title_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewTitleBindingImpl(view, component) : invalidTag("ui_buy_mspremiumsheetview_title", tag);
      case R.layout.ui_buy_mspricelistphotoslidepager_page_item:
        return "layout/ui_buy_mspricelistphotoslidepager_page_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPriceListPhotoSlidePagerPageItemBindingImpl(view, component) : invalidTag("ui_buy_mspricelistphotoslidepager_page_item", tag);
      case R.layout.ui_buy_mspricelistphotoslideview:
        return "layout/ui_buy_mspricelistphotoslideview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPriceListPhotoSlideViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.prev_view), (android.widget.ImageView) view.findViewById(R.id.next_view), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPhotoSlideViewPager) view.findViewById(R.id.view_pager)) : invalidTag("ui_buy_mspricelistphotoslideview", tag);
      case R.layout.ui_buy_mspropertydetail_comparison_section:
        return "layout/ui_buy_mspropertydetail_comparison_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonSectionBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2")) : invalidTag("ui_buy_mspropertydetail_comparison_section", tag);
      case R.layout.ui_buy_mspropertydetail_comparison_section_layout:
        return "layout/ui_buy_mspropertydetail_comparison_section_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonSectionLayoutBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.container), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView) view.findViewById(R.id.comparisonView)) : invalidTag("ui_buy_mspropertydetail_comparison_section_layout", tag);
      case R.layout.ui_buy_mspropertydetail_comparisonview:
        return "layout/ui_buy_mspropertydetail_comparisonview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonViewBindingImpl(component, view, (jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailComparisonviewCurrentItemBinding) androidx.databinding.DataBindingUtil.bind(view.findViewWithTag("layout/ui_buy_mspropertydetail_comparisonview_current_item_0"), component), (android.widget.RadioButton) view.findViewWithTag("binding_3"), (jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailComparisonviewLineLayoutBinding) androidx.databinding.DataBindingUtil.bind(view.findViewWithTag("layout/ui_buy_mspropertydetail_comparisonview_line_layout_0"), component), (android.widget.RadioButton) view.findViewWithTag("binding_5"), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.history_recyclerView), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.nearby_recyclerView)) : invalidTag("ui_buy_mspropertydetail_comparisonview", tag);
      case R.layout.ui_buy_mspropertydetail_comparisonview_current_item:
        return "layout/ui_buy_mspropertydetail_comparisonview_current_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailComparisonviewCurrentItemBindingImpl(view, component) : invalidTag("ui_buy_mspropertydetail_comparisonview_current_item", tag);
      case R.layout.ui_buy_mspropertydetail_comparisonview_line_layout:
        return "layout/ui_buy_mspropertydetail_comparisonview_line_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailComparisonviewLineLayoutBindingImpl(component, view, view.findViewWithTag("binding_2"), view.findViewWithTag("binding_3")) : invalidTag("ui_buy_mspropertydetail_comparisonview_line_layout", tag);
      case R.layout.ui_buy_mspropertydetail_comparisonview_target_listitem:
        return "layout/ui_buy_mspropertydetail_comparisonview_target_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonViewTargetItemBindingImpl(view, component) : invalidTag("ui_buy_mspropertydetail_comparisonview_target_listitem", tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview:
        return "layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsInputQuestionOneAnswerFormViewBindingImpl(component, view, jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBinding.bind(view.findViewById(R.id.address_layout)), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBinding.bind(view.findViewById(R.id.mail_layout)), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBinding.bind(view.findViewById(R.id.name_layout)), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBinding.bind(view.findViewById(R.id.ruby_layout)), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBinding.bind(view.findViewById(R.id.survey_layout)), jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBinding.bind(view.findViewById(R.id.tel_layout))) : invalidTag("ui_buy_mspropertydetail_msinputquestiononeanswerformview", tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_address_layout:
        return "layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_address_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewAddressLayoutBindingImpl(view, component) : invalidTag("ui_buy_mspropertydetail_msinputquestiononeanswerformview_address_layout", tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item:
        return "layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.CheckBox) view.findViewById(R.id.checkBox)) : invalidTag("ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item", tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_mail_layout:
        return "layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_mail_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewMailLayoutBindingImpl(component, view, (com.google.android.material.textfield.TextInputEditText) view.findViewById(R.id.mail_editText), (android.widget.TextView) view.findViewWithTag("binding_3")) : invalidTag("ui_buy_mspropertydetail_msinputquestiononeanswerformview_mail_layout", tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_name_layout:
        return "layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_name_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewNameLayoutBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_1"), (com.google.android.material.textfield.TextInputEditText) view.findViewWithTag("binding_2"), (com.google.android.material.textfield.TextInputEditText) view.findViewWithTag("binding_3"), (jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerPropertyNameView) view.findViewById(R.id.property_name_view)) : invalidTag("ui_buy_mspropertydetail_msinputquestiononeanswerformview_name_layout", tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_ruby_layout:
        return "layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_ruby_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewRubyLayoutBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_2"), (com.google.android.material.textfield.TextInputEditText) view.findViewWithTag("binding_3"), (com.google.android.material.textfield.TextInputEditText) view.findViewWithTag("binding_4")) : invalidTag("ui_buy_mspropertydetail_msinputquestiononeanswerformview_ruby_layout", tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_layout:
        return "layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewSurveyLayoutBindingImpl(view, component) : invalidTag("ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_layout", tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_tel_layout:
        return "layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_tel_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewTelLayoutBindingImpl(component, view, (android.widget.CheckBox) view.findViewWithTag("binding_2"), (android.widget.CheckBox) view.findViewWithTag("binding_3"), (com.google.android.material.textfield.TextInputEditText) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewWithTag("binding_5")) : invalidTag("ui_buy_mspropertydetail_msinputquestiononeanswerformview_tel_layout", tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerpropertynameview:
        return "layout/ui_buy_mspropertydetail_msinputquestiononeanswerpropertynameview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsInputQuestionOneAnswerPropertyNameViewBindingImpl(view, component) : invalidTag("ui_buy_mspropertydetail_msinputquestiononeanswerpropertynameview", tag);
      case R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item:
        return "layout/ui_buy_mspropertydetail_msinquiryinput_checkbox_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.CheckBox) view.findViewById(R.id.checkBox)) : invalidTag("ui_buy_mspropertydetail_msinquiryinput_checkbox_item", tag);
      case R.layout.ui_buy_mspropertydetail_mspropertydetailappealview:
        return "layout/ui_buy_mspropertydetail_mspropertydetailappealview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailAppealViewBindingImpl(view, component) : invalidTag("ui_buy_mspropertydetail_mspropertydetailappealview", tag);
      case R.layout.ui_buy_mspropertydetail_sub_charm_section:
        return "layout/ui_buy_mspropertydetail_sub_charm_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailSubCharmSectionBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.DgMsCharmsSlideView) view.findViewById(R.id.charmsSlideView)) : invalidTag("ui_buy_mspropertydetail_sub_charm_section", tag);
      case R.layout.ui_buy_mspropertylist_conditiontextview:
        return "layout/ui_buy_mspropertylist_conditiontextview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsConditionTextViewBindingImpl(view, component) : invalidTag("ui_buy_mspropertylist_conditiontextview", tag);
      case R.layout.ui_buy_mspropertylist_maptutorialview:
        return "layout/ui_buy_mspropertylist_maptutorialview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapTutorialViewBindingImpl(view, component) : invalidTag("ui_buy_mspropertylist_maptutorialview", tag);
      case R.layout.ui_buy_mspropertylist_mspropertylistinquiredpropertyview:
        return "layout/ui_buy_mspropertylist_mspropertylistinquiredpropertyview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListInquiredPropertyViewBindingImpl(view, component) : invalidTag("ui_buy_mspropertylist_mspropertylistinquiredpropertyview", tag);
      case R.layout.ui_buy_mspropertylist_mspropertylistinquiredpropertyview_listitem:
        return "layout/ui_buy_mspropertylist_mspropertylistinquiredpropertyview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListInquiredPropertyViewListItemBindingImpl(view, component) : invalidTag("ui_buy_mspropertylist_mspropertylistinquiredpropertyview_listitem", tag);
      case R.layout.ui_buy_mspropertylist_mspropertylistrepeatview:
        return "layout/ui_buy_mspropertylist_mspropertylistrepeatview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListRepeatViewBindingImpl(view, component) : invalidTag("ui_buy_mspropertylist_mspropertylistrepeatview", tag);
      case R.layout.ui_buy_mspropertylist_readmoreview:
        return "layout/ui_buy_mspropertylist_readmoreview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsListReadMoreViewBindingImpl(component, view) : invalidTag("ui_buy_mspropertylist_readmoreview", tag);
      case R.layout.ui_buy_msquickvisitmenuview:
        return "layout/ui_buy_msquickvisitmenuview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitMenuViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.arrow_imageView), (android.widget.Space) view.findViewById(R.id.bottomSpaceView), (android.widget.LinearLayout) view.findViewById(R.id.items_layout)) : invalidTag("ui_buy_msquickvisitmenuview", tag);
      case R.layout.ui_buy_msquickvisitmenuview_item:
        return "layout/ui_buy_msquickvisitmenuview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitMenuViewItemBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.header_layout), view.findViewById(R.id.border), (android.widget.TextView) view.findViewById(R.id.title_textView), (android.widget.ImageView) view.findViewById(R.id.expand_imageView), (android.widget.FrameLayout) view.findViewById(R.id.body_layout), (android.widget.TextView) view.findViewById(R.id.catchCopy_textView), (android.widget.TextView) view.findViewById(R.id.main_textView), (android.widget.TextView) view.findViewById(R.id.time_textView)) : invalidTag("ui_buy_msquickvisitmenuview_item", tag);
      case R.layout.ui_buy_msreportsview:
        return "layout/ui_buy_msreportsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsReportsViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.items_layout)) : invalidTag("ui_buy_msreportsview", tag);
      case R.layout.ui_buy_msreportsview_item:
        return "layout/ui_buy_msreportsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsReportsViewItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewById(R.id.imageView), (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (jp.co.solnevan.android.suumo.legacy.ui.PictsView) view.findViewById(R.id.pictsView), (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("ui_buy_msreportsview_item", tag);
      case R.layout.ui_buy_msretentionview:
        return "layout/ui_buy_msretentionview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRetentionViewBindingImpl(view, component) : invalidTag("ui_buy_msretentionview", tag);
      case R.layout.ui_buy_msroomlayoutsview_item:
        return "layout/ui_buy_msroomlayoutsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomLayoutsViewBindingImpl(view, component) : invalidTag("ui_buy_msroomlayoutsview_item", tag);
      case R.layout.ui_buy_msroomlayoutsview_item_pict:
        return "layout/ui_buy_msroomlayoutsview_item_pict_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomLayoutsViewPictBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("ui_buy_msroomlayoutsview_item_pict", tag);
      case R.layout.ui_buy_msroomsview:
        return "layout/ui_buy_msroomsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsRoomViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.items_layout)) : invalidTag("ui_buy_msroomsview", tag);
      case R.layout.ui_buy_mssimplecolumnssview_item:
        return "layout/ui_buy_mssimplecolumnssview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsSimpleColumnsViewBindingImpl(view, component) : invalidTag("ui_buy_mssimplecolumnssview_item", tag);
      case R.layout.ui_buy_mssurroundingsview_item:
        return "layout/ui_buy_mssurroundingsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsSurroundingsViewItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.name_textView), (android.widget.TextView) view.findViewById(R.id.walk_time_textView)) : invalidTag("ui_buy_mssurroundingsview_item", tag);
      case R.layout.ui_buy_mstopsearchhistoryview:
        return "layout/ui_buy_mstopsearchhistoryview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsTopSearchHistoryViewBindingImpl(view, component) : invalidTag("ui_buy_mstopsearchhistoryview", tag);
      case R.layout.ui_buy_msupdateinfoview:
        return "layout/ui_buy_msupdateinfoview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsUpdateInfoViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.arrowImageView), (jp.co.solnevan.android.suumo.legacy.ui.NonMultipleLinearLayout) view.findViewById(R.id.items_layout), (android.widget.TextView) view.findViewById(R.id.count_textView), (android.widget.FrameLayout) view.findViewById(R.id.firstitem_layout), (android.widget.LinearLayout) view.findViewById(R.id.count_layout)) : invalidTag("ui_buy_msupdateinfoview", tag);
      case R.layout.ui_buy_msupdateinfoview_item:
        return "layout/ui_buy_msupdateinfoview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsUpdateInfoViewItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.date_textView), view.findViewById(R.id.item_border), (android.widget.TextView) view.findViewById(R.id.item_textView), (android.widget.FrameLayout) view.findViewById(R.id.item_layout)) : invalidTag("ui_buy_msupdateinfoview_item", tag);
      case R.layout.ui_comparison_listitem:
        return "layout/ui_comparison_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.ComparisonListItemBindingImpl(view, component) : invalidTag("ui_comparison_listitem", tag);
      case R.layout.ui_dg_msquickvisitinfoview:
        return "layout/ui_dg_msquickvisitinfoview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.items_layout), (android.widget.TextView) view.findViewWithTag("binding_3")) : invalidTag("ui_dg_msquickvisitinfoview", tag);
      case R.layout.ui_dg_msquickvisitinfoview_body_item:
        return "layout/ui_dg_msquickvisitinfoview_body_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBodyItemBindingImpl(view, (android.widget.FrameLayout) view.findViewWithTag("binding_1"), (android.widget.ImageView) view.findViewById(R.id.status_imageView), (android.widget.TextView) view.findViewById(R.id.date_textView), component) : invalidTag("ui_dg_msquickvisitinfoview_body_item", tag);
      case R.layout.ui_dg_msquickvisitinfoview_header_item:
        return "layout/ui_dg_msquickvisitinfoview_header_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewHeaderItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.week_textView)) : invalidTag("ui_dg_msquickvisitinfoview_header_item", tag);
      case R.layout.ui_dg_msroomlayoutsview_item:
        return "layout/ui_dg_msroomlayoutsview_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.DgMsRoomLayoutsViewBindingImpl(view, component) : invalidTag("ui_dg_msroomlayoutsview_item", tag);
      case R.layout.ui_inquiryhistorytopcardview_item_buy:
        return "layout/ui_inquiryhistorytopcardview_item_buy_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.InquiryHistoryActivityBuyItemBindingImpl(view, component) : invalidTag("ui_inquiryhistorytopcardview_item_buy", tag);
      case R.layout.ui_inquiryhistorytopcardview_item_footer:
        return "layout/ui_inquiryhistorytopcardview_item_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.InquiryHistoryActivityFooterItemBindingImpl(component, view, 0) : invalidTag("ui_inquiryhistorytopcardview_item_footer", tag);
      case R.layout.ui_inquiryhistorytopcardview_item_rent:
        return "layout/ui_inquiryhistorytopcardview_item_rent_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.InquiryHistoryActivityRentItemBindingImpl(view, component) : invalidTag("ui_inquiryhistorytopcardview_item_rent", tag);
      case R.layout.ui_inspectionview:
        return "layout/ui_inspectionview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.InspectionViewBindingImpl(view, component) : invalidTag("ui_inspectionview", tag);
      case R.layout.ui_krpersonalizesearchhistoryview_x:
        return "layout/ui_krpersonalizesearchhistoryview_x_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeSearchHistoryXViewBindingImpl(view, component) : invalidTag("ui_krpersonalizesearchhistoryview_x", tag);
      case R.layout.ui_krpersonalizesearchhistoryview_xx:
        return "layout/ui_krpersonalizesearchhistoryview_xx_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeSearchHistoryXXViewBindingImpl(view, component) : invalidTag("ui_krpersonalizesearchhistoryview_xx", tag);
      case R.layout.ui_krpersonalizetophistoryview:
        return "layout/ui_krpersonalizetophistoryview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopHistoryViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.root_layout), (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_3"), (android.widget.TextView) view.findViewWithTag("binding_4")) : invalidTag("ui_krpersonalizetophistoryview", tag);
      case R.layout.ui_krpersonalizetophistoryview_listitem:
        return "layout/ui_krpersonalizetophistoryview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopHistoryViewListItemBindingImpl(view, component) : invalidTag("ui_krpersonalizetophistoryview_listitem", tag);
      case R.layout.ui_krpersonalizetophistoryview_x:
        return "layout/ui_krpersonalizetophistoryview_x_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopHistoryViewXBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2"), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewWithTag("binding_4")) : invalidTag("ui_krpersonalizetophistoryview_x", tag);
      case R.layout.ui_krpersonalizetopmylistview:
        return "layout/ui_krpersonalizetopmylistview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMyListViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.container), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewWithTag("binding_4")) : invalidTag("ui_krpersonalizetopmylistview", tag);
      case R.layout.ui_krpersonalizetopmylistview_listitem:
        return "layout/ui_krpersonalizetopmylistview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMyListViewListItemBindingImpl(view, component) : invalidTag("ui_krpersonalizetopmylistview_listitem", tag);
      case R.layout.ui_krpersonalizetopmylistview_more_listitem:
        return "layout/ui_krpersonalizetopmylistview_more_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopMyListViewListMoreItemBindingImpl(component, view) : invalidTag("ui_krpersonalizetopmylistview_more_listitem", tag);
      case R.layout.ui_krpersonalizetopregistrationappealview:
        return "layout/ui_krpersonalizetopregistrationappealview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRegistrationAppealViewBindingImpl(view, component) : invalidTag("ui_krpersonalizetopregistrationappealview", tag);
      case R.layout.ui_krpersonalizetoponefeedrecommendpropertyphoto:
        return "layout/ui_krpersonalizetoponefeedrecommendpropertyphoto_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopOneFeedRecommendPropertyPhotoFragmentBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.photoView)) : invalidTag("ui_krpersonalizetoponefeedrecommendpropertyphoto", tag);
      case R.layout.ui_krpersonalizetoponefeedrecommendtitleview:
        return "layout/ui_krpersonalizetoponefeedrecommendtitleview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopOneFeedRecommendTitleViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.action_textView), (android.widget.TextView) view.findViewById(R.id.titleTextView)) : invalidTag("ui_krpersonalizetoponefeedrecommendtitleview", tag);
      case R.layout.ui_krpersonalizetoponefeedrecommendview_listitem:
        return "layout/ui_krpersonalizetoponefeedrecommendview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopOneFeedRecommendItemBindingImpl(view, component) : invalidTag("ui_krpersonalizetoponefeedrecommendview_listitem", tag);
      case R.layout.ui_krpersonalizetoponefeedrecommendview_separatoritem:
        return "layout/ui_krpersonalizetoponefeedrecommendview_separatoritem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopOneFeedRecommendViewSeparatorItemBindingImpl(view, component) : invalidTag("ui_krpersonalizetoponefeedrecommendview_separatoritem", tag);
      case R.layout.ui_krpersonalizetoprecommendview:
        return "layout/ui_krpersonalizetoprecommendview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRecommendViewBindingImpl(view, component) : invalidTag("ui_krpersonalizetoprecommendview", tag);
      case R.layout.ui_krpersonalizetoprecommendview_listitem:
        return "layout/ui_krpersonalizetoprecommendview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRecommendViewListItemBindingImpl(view, component) : invalidTag("ui_krpersonalizetoprecommendview_listitem", tag);
      case R.layout.ui_krpropertydetaildecorationtabview_tab_item:
        return "layout/ui_krpropertydetaildecorationtabview_tab_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailDecorationTabItemBindingImpl(component, view) : invalidTag("ui_krpropertydetaildecorationtabview_tab_item", tag);
      case R.layout.ui_matchingpropertylist_condition_modalview:
        return "layout/ui_matchingpropertylist_condition_modalview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalViewBindingImpl(view, component) : invalidTag("ui_matchingpropertylist_condition_modalview", tag);
      case R.layout.ui_matchingpropertylist_conditionsview:
        return "layout/ui_matchingpropertylist_conditionsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionsViewBindingImpl(view, component) : invalidTag("ui_matchingpropertylist_conditionsview", tag);
      case R.layout.ui_matchingpropertylist_conditionview:
        return "layout/ui_matchingpropertylist_conditionview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionViewBindingImpl(view, component) : invalidTag("ui_matchingpropertylist_conditionview", tag);
      case R.layout.ui_matchingpropertylist_readmoreview:
        return "layout/ui_matchingpropertylist_readmoreview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingListReadMoreViewBindingImpl(view, component) : invalidTag("ui_matchingpropertylist_readmoreview", tag);
      case R.layout.ui_mscommutecondition_destinationview:
        return "layout/ui_mscommutecondition_destinationview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MelmeNiaConditionAddPartsBindingImpl(view, component) : invalidTag("ui_mscommutecondition_destinationview", tag);
      case R.layout.ui_mscommutestationlist_listitem:
        return "layout/ui_mscommutestationlist_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MelmeNiaStationListItemBindingImpl(component, view, view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.name_textView)) : invalidTag("ui_mscommutestationlist_listitem", tag);
      case R.layout.ui_msinquiryballoonbuttonsview:
        return "layout/ui_msinquiryballoonbuttonsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.balloon_imageView)) : invalidTag("ui_msinquiryballoonbuttonsview", tag);
      case R.layout.ui_mspropertydetail_recommend_section:
        return "layout/ui_mspropertydetail_recommend_section_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendSectionBindingImpl(component, view, (android.widget.FrameLayout) view.findViewById(R.id.container)) : invalidTag("ui_mspropertydetail_recommend_section", tag);
      case R.layout.ui_mspropertydetail_recommend_section_layout:
        return "layout/ui_mspropertydetail_recommend_section_layout_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendSectionLayoutBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2"), (jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView) view.findViewById(R.id.recommendView), view.findViewById(R.id.topMargin)) : invalidTag("ui_mspropertydetail_recommend_section_layout", tag);
      case R.layout.ui_mspropertydetail_recommendview:
        return "layout/ui_mspropertydetail_recommendview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("ui_mspropertydetail_recommendview", tag);
      case R.layout.ui_mspropertydetail_recommendview_listitem:
        return "layout/ui_mspropertydetail_recommendview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsDetailRecommendViewItemBindingImpl(view, component) : invalidTag("ui_mspropertydetail_recommendview_listitem", tag);
      case R.layout.ui_mspropertylistmap:
        return "layout/ui_mspropertylistmap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapViewBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2"), (android.widget.FrameLayout) view.findViewById(R.id.no_latlng_layout)) : invalidTag("ui_mspropertylistmap", tag);
      case R.layout.ui_mspropertylistmap_carouselview:
        return "layout/ui_mspropertylistmap_carouselview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapCarouselViewBindingImpl(view, component) : invalidTag("ui_mspropertylistmap_carouselview", tag);
      case R.layout.ui_mspropertylistmap_carouselview_listitem:
        return "layout/ui_mspropertylistmap_carouselview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapCarouselItemBindingImpl(view, component) : invalidTag("ui_mspropertylistmap_carouselview_listitem", tag);
      case R.layout.ui_mspropertylistmap_carouselview_loaditem:
        return "layout/ui_mspropertylistmap_carouselview_loaditem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapCarouselLoadItemBindingImpl(view, component) : invalidTag("ui_mspropertylistmap_carouselview_loaditem", tag);
      case R.layout.ui_mspropertylistmap_sortpopupwindow:
        return "layout/ui_mspropertylistmap_sortpopupwindow_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapSortPopupWindowBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_2")) : invalidTag("ui_mspropertylistmap_sortpopupwindow", tag);
      case R.layout.ui_mspropertylistmap_sortpopupwindow_listitem:
        return "layout/ui_mspropertylistmap_sortpopupwindow_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapSortPopupWindowListItemBindingImpl(view, component) : invalidTag("ui_mspropertylistmap_sortpopupwindow_listitem", tag);
      case R.layout.ui_msquickballoonbuttonsview:
        return "layout/ui_msquickballoonbuttonsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.balloon_imageView)) : invalidTag("ui_msquickballoonbuttonsview", tag);
      case R.layout.ui_msquickvisitinfodaysview:
        return "layout/ui_msquickvisitinfodaysview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoDaysViewBindingImpl(view, component) : invalidTag("ui_msquickvisitinfodaysview", tag);
      case R.layout.ui_msquickvisitinfodaysview_body_item:
        return "layout/ui_msquickvisitinfodaysview_body_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoDaysViewBodyItemBindingImpl(view, (android.widget.FrameLayout) view.findViewById(R.id.container), (android.widget.ImageView) view.findViewById(R.id.status_imageView), (android.widget.TextView) view.findViewById(R.id.date_textView), component) : invalidTag("ui_msquickvisitinfodaysview_body_item", tag);
      case R.layout.ui_msquickvisitinfodaysview_header_item:
        return "layout/ui_msquickvisitinfodaysview_header_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoDaysViewHeaderItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.week_textView)) : invalidTag("ui_msquickvisitinfodaysview_header_item", tag);
      case R.layout.ui_msquickvisitinfoview:
        return "layout/ui_msquickvisitinfoview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.items_layout), (android.widget.TextView) view.findViewById(R.id.titleTextView), (android.widget.LinearLayout) view.findViewById(R.id.remarksLayout)) : invalidTag("ui_msquickvisitinfoview", tag);
      case R.layout.ui_msquickvisitinfoview_body_item:
        return "layout/ui_msquickvisitinfoview_body_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewBodyItemBindingImpl(view, (android.widget.FrameLayout) view.findViewById(R.id.container), (android.widget.ImageView) view.findViewById(R.id.status_imageView), (android.widget.TextView) view.findViewById(R.id.date_textView), component) : invalidTag("ui_msquickvisitinfoview_body_item", tag);
      case R.layout.ui_msquickvisitinfoview_header_item:
        return "layout/ui_msquickvisitinfoview_header_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewHeaderItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.week_textView)) : invalidTag("ui_msquickvisitinfoview_header_item", tag);
      case R.layout.ui_mycondition_maedashi:
        return "layout/ui_mycondition_maedashi_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MyconditionMaedashiViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("ui_mycondition_maedashi", tag);
      case R.layout.ui_mycondition_maedashi_more_listitem:
        return "layout/ui_mycondition_maedashi_more_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MycondtionMaedashiViewMoreListItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView)) : invalidTag("ui_mycondition_maedashi_more_listitem", tag);
      case R.layout.ui_mycondition_maedashi_property_listitem:
        return "layout/ui_mycondition_maedashi_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MycondtionMaedashiViewPropertyListItemBindingImpl(view, component) : invalidTag("ui_mycondition_maedashi_property_listitem", tag);
      case R.layout.ui_mylistmap:
        return "layout/ui_mylistmap_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistMapViewBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2"), (android.widget.LinearLayout) view.findViewById(R.id.no_latlng_layout)) : invalidTag("ui_mylistmap", tag);
      case R.layout.ui_mylistmap_carousel:
        return "layout/ui_mylistmap_carousel_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MylistMapCarouselViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.carousel_layout), (jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselViewPager) view.findViewWithTag("binding_3")) : invalidTag("ui_mylistmap_carousel", tag);
      case R.layout.ui_newarrival_recommend_more_listitem:
        return "layout/ui_newarrival_recommend_more_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.NewArrivalRecommendViewMoreListItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView)) : invalidTag("ui_newarrival_recommend_more_listitem", tag);
      case R.layout.ui_newarrival_recommend_property_listitem:
        return "layout/ui_newarrival_recommend_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.NewArrivalRecommendViewPropertyListItemBindingImpl(view, component) : invalidTag("ui_newarrival_recommend_property_listitem", tag);
      case R.layout.ui_odan_gallery_specview:
        return "layout/ui_odan_gallery_specview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.OdanGallerySpecViewBindingImpl(view, component) : invalidTag("ui_odan_gallery_specview", tag);
      case R.layout.ui_odan_matchinglistmenuview:
        return "layout/ui_odan_matchinglistmenuview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.MatchingListMenuViewBindingImpl(view, component) : invalidTag("ui_odan_matchinglistmenuview", tag);
      case R.layout.ui_personalizechangetypeview:
        return "layout/ui_personalizechangetypeview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeChangeTypeViewBindingImpl(view, component) : invalidTag("ui_personalizechangetypeview", tag);
      case R.layout.ui_personalizecounterview:
        return "layout/ui_personalizecounterview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeCounterViewBindingImpl(view, component) : invalidTag("ui_personalizecounterview", tag);
      case R.layout.ui_personalizehistoryview:
        return "layout/ui_personalizehistoryview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeHistoryViewBindingImpl(view, (android.widget.TextView) view.findViewById(R.id.textView), component, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("ui_personalizehistoryview", tag);
      case R.layout.ui_personalizehistoryview_listitem:
        return "layout/ui_personalizehistoryview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeHistoryViewListItemBindingImpl(view, component) : invalidTag("ui_personalizehistoryview_listitem", tag);
      case R.layout.ui_personalizemylistview:
        return "layout/ui_personalizemylistview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewBindingImpl(view, (android.widget.TextView) view.findViewById(R.id.textView), component, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView)) : invalidTag("ui_personalizemylistview", tag);
      case R.layout.ui_personalizemylistview_dummy_listitem:
        return "layout/ui_personalizemylistview_dummy_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewDummyListItemBindingImpl(component, view, 0) : invalidTag("ui_personalizemylistview_dummy_listitem", tag);
      case R.layout.ui_personalizemylistview_more_listitem:
        return "layout/ui_personalizemylistview_more_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewMoreListItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView)) : invalidTag("ui_personalizemylistview_more_listitem", tag);
      case R.layout.ui_personalizemylistview_property_listitem:
        return "layout/ui_personalizemylistview_property_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeMylistViewPropertyListItemBindingImpl(view, component) : invalidTag("ui_personalizemylistview_property_listitem", tag);
      case R.layout.ui_personalizerecommendsview:
        return "layout/ui_personalizerecommendsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeRecommendViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.dummyRecyclerview), (android.widget.FrameLayout) view.findViewById(R.id.progress), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.titleTextview)) : invalidTag("ui_personalizerecommendsview", tag);
      case R.layout.ui_personalizerecommendsview_listitem:
        return "layout/ui_personalizerecommendsview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeRecommendViewListItemBindingImpl(view, component) : invalidTag("ui_personalizerecommendsview_listitem", tag);
      case R.layout.ui_personalizeretentionview:
        return "layout/ui_personalizeretentionview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeRetentionViewBindingImpl(view, component) : invalidTag("ui_personalizeretentionview", tag);
      case R.layout.ui_personalizesearchhistoryview:
        return "layout/ui_personalizesearchhistoryview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.PersonalizeSearchHistoryViewBindingImpl(view, component) : invalidTag("ui_personalizesearchhistoryview", tag);
      case R.layout.ui_recommend_recommendlist_listitem_footer:
        return "layout/ui_recommend_recommendlist_listitem_footer_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RecommendListActivityFooterItemBindingImpl(component, view, 0) : invalidTag("ui_recommend_recommendlist_listitem_footer", tag);
      case R.layout.ui_rent_rentconditiontextview:
        return "layout/ui_rent_rentconditiontextview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentConditionTextViewBindingImpl(view, component) : invalidTag("ui_rent_rentconditiontextview", tag);
      case R.layout.ui_rent_rentdetailinfotable_tel_row:
        return "layout/ui_rent_rentdetailinfotable_tel_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentDetailInfoTableTelRowBindingImpl(view, component) : invalidTag("ui_rent_rentdetailinfotable_tel_row", tag);
      case R.layout.ui_rent_rentinfotable_text_and_map_button_row:
        return "layout/ui_rent_rentinfotable_text_and_map_button_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInfoTableTextAndMapButtonRowBindingImpl(component, view, (jp.co.solnevan.android.suumo.databinding.RentMapbuttonBinding) androidx.databinding.DataBindingUtil.bind(view.findViewWithTag("layout/rent_mapbutton_0"), component)) : invalidTag("ui_rent_rentinfotable_text_and_map_button_row", tag);
      case R.layout.ui_rent_rentlistmapmenuview:
        return "layout/ui_rent_rentlistmapmenuview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.SyleFenMenuViewBindingImpl(view, component) : invalidTag("ui_rent_rentlistmapmenuview", tag);
      case R.layout.ui_rent_rentlistmenuview:
        return "layout/ui_rent_rentlistmenuview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentListMenuViewBindingImpl(view, component) : invalidTag("ui_rent_rentlistmenuview", tag);
      case R.layout.ui_rent_rentphotoslidepager_page_item_movie:
        return "layout/ui_rent_rentphotoslidepager_page_item_movie_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPhotoSliderPagerPageItemMovieBindingImpl(view, component) : invalidTag("ui_rent_rentphotoslidepager_page_item_movie", tag);
      case R.layout.ui_rent_rentpropertydetailfeatureview:
        return "layout/ui_rent_rentpropertydetailfeatureview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailFeaturePictsViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.pict1), (android.widget.TextView) view.findViewById(R.id.pict2), (android.widget.TextView) view.findViewById(R.id.pict3), (android.widget.TextView) view.findViewById(R.id.pict4), (android.widget.TextView) view.findViewById(R.id.pict5), (android.widget.TextView) view.findViewById(R.id.pict6), (android.widget.TextView) view.findViewById(R.id.pict7), (android.widget.TextView) view.findViewById(R.id.pict8)) : invalidTag("ui_rent_rentpropertydetailfeatureview", tag);
      case R.layout.ui_rent_rentpropertylistinfeedview:
        return "layout/ui_rent_rentpropertylistinfeedview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityInfeedViewBindingImpl(view, component) : invalidTag("ui_rent_rentpropertylistinfeedview", tag);
      case R.layout.ui_rent_rentpropertylistinfeedview_listitem:
        return "layout/ui_rent_rentpropertylistinfeedview_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityInfeedItemBindingImpl(view, component) : invalidTag("ui_rent_rentpropertylistinfeedview_listitem", tag);
      case R.layout.ui_rent_rentshopdetailfeatureview:
        return "layout/ui_rent_rentshopdetailfeatureview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexFeaturePictsViewBindingImpl(component, view) : invalidTag("ui_rent_rentshopdetailfeatureview", tag);
      case R.layout.ui_rent_rentshopdetailinfotable_homepage_row:
        return "layout/ui_rent_rentshopdetailinfotable_homepage_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexInfoTableHomePageRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.link1), (android.widget.TextView) view.findViewById(R.id.link2), (android.widget.TextView) view.findViewById(R.id.link3), (android.widget.TextView) view.findViewById(R.id.link4), (android.widget.TextView) view.findViewById(R.id.link5)) : invalidTag("ui_rent_rentshopdetailinfotable_homepage_row", tag);
      case R.layout.ui_rent_rentshopdetailinfotable_map_row:
        return "layout/ui_rent_rentshopdetailinfotable_map_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexInfoTableMapRowBindingImpl(view, component) : invalidTag("ui_rent_rentshopdetailinfotable_map_row", tag);
      case R.layout.ui_rent_rentshopdetailinfotable_row:
        return "layout/ui_rent_rentshopdetailinfotable_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexInfoTableRowBindingImpl(view, component) : invalidTag("ui_rent_rentshopdetailinfotable_row", tag);
      case R.layout.ui_rent_rentshopdetailinfotable_tel_row:
        return "layout/ui_rent_rentshopdetailinfotable_tel_row_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexInfoTableTelRowBindingImpl(view, component) : invalidTag("ui_rent_rentshopdetailinfotable_tel_row", tag);
      case R.layout.ui_rent_rentshopdetailpropertyview:
        return "layout/ui_rent_rentshopdetailpropertyview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexPropertyViewBindingImpl(view, component) : invalidTag("ui_rent_rentshopdetailpropertyview", tag);
      case R.layout.ui_rentinquirycardsconfirm_property_item:
        return "layout/ui_rentinquirycardsconfirm_property_item_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryCardsConfirmPropertyItemBindingImpl(view, component) : invalidTag("ui_rentinquirycardsconfirm_property_item", tag);
      case R.layout.ui_rentinquiryconfirm_inquiry_button:
        return "layout/ui_rentinquiryconfirm_inquiry_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryConfirmInquiryButtonBindingImpl(view, component) : invalidTag("ui_rentinquiryconfirm_inquiry_button", tag);
      case R.layout.ui_rentinquiryrecommendscontainerview:
        return "layout/ui_rentinquiryrecommendscontainerview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsContainerViewBindingImpl(view, component) : invalidTag("ui_rentinquiryrecommendscontainerview", tag);
      case R.layout.ui_rentlistfooter:
        return "layout/ui_rentlistfooter_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityFooterBindingImpl(view, component) : invalidTag("ui_rentlistfooter", tag);
      case R.layout.uix_odan_free_green_border_button:
        return "layout/uix_odan_free_green_border_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UixOdanFreeGreenBorderButtonBindingImpl(view, component) : invalidTag("uix_odan_free_green_border_button", tag);
      case R.layout.uix_rent_rentdetailphotopropertyview:
        return "layout/uix_rent_rentdetailphotopropertyview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.IxmeNexPropertyViewBindingImpl(component, view) : invalidTag("uix_rent_rentdetailphotopropertyview", tag);
      case R.layout.uix_rentinquiry_privacypolicy_rules_aboutdirectmail:
        return "layout/uix_rentinquiry_privacypolicy_rules_aboutdirectmail_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UixRentinquiryPrivacypolicyRulesAboutdirectmailBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.about_direct_mail_textView), (android.widget.TextView) view.findViewById(R.id.privacy_policy_textView), (android.widget.TextView) view.findViewById(R.id.rules_textView)) : invalidTag("uix_rentinquiry_privacypolicy_rules_aboutdirectmail", tag);
      case R.layout.uix_rentinquiryformview:
        return "layout/uix_rentinquiryformview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryFormViewBindingImpl(view, component) : invalidTag("uix_rentinquiryformview", tag);
      case R.layout.uix_rentinquirypropertycontainerview:
        return "layout/uix_rentinquirypropertycontainerview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentInquiryPropertyContainerViewBindingImpl(component, view) : invalidTag("uix_rentinquirypropertycontainerview", tag);
      case R.layout.uix_rentkarteview:
        return "layout/uix_rentkarteview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteViewBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.LinearLayout) view.findViewById(R.id.karte_checkbox_layout), (android.widget.TextView) view.findViewById(R.id.textView)) : invalidTag("uix_rentkarteview", tag);
      case R.layout.uix_rentkarteview_description_listitem:
        return "layout/uix_rentkarteview_description_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteViewDescriptionItemBindingImpl(view, component) : invalidTag("uix_rentkarteview_description_listitem", tag);
      case R.layout.uix_rentkarteview_largetitle_listitem:
        return "layout/uix_rentkarteview_largetitle_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteViewLargeTitleItemBindingImpl(component, view, view.findViewById(R.id.border_view), (android.widget.TextView) view.findViewWithTag("binding_3")) : invalidTag("uix_rentkarteview_largetitle_listitem", tag);
      case R.layout.uix_rentkarteview_middletitle_listitem:
        return "layout/uix_rentkarteview_middletitle_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteViewMiddleTitleItemBindingImpl(view, component) : invalidTag("uix_rentkarteview_middletitle_listitem", tag);
      case R.layout.uix_rentkarteview_separator_listitem:
        return "layout/uix_rentkarteview_separator_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UixRentkarteviewSeparatorListitemBindingImpl(component, view, view) : invalidTag("uix_rentkarteview_separator_listitem", tag);
      case R.layout.uix_rentkarteview_smalltitle_listitem:
        return "layout/uix_rentkarteview_smalltitle_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentKarteViewSmallTitleItemBindingImpl(view, component) : invalidTag("uix_rentkarteview_smalltitle_listitem", tag);
      case R.layout.uix_rentproperty_free_green_border_button:
        return "layout/uix_rentproperty_free_green_border_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UixRentpropertyFreeGreenBorderButtonBindingImpl(view, component) : invalidTag("uix_rentproperty_free_green_border_button", tag);
      case R.layout.uix_rentproperty_wide_tel_button:
        return "layout/uix_rentproperty_wide_tel_button_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyWideTelButtonBindingImpl(view, component) : invalidTag("uix_rentproperty_wide_tel_button", tag);
      case R.layout.uix_rentpropertybasicinfoview:
        return "layout/uix_rentpropertybasicinfoview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyBasicInfoViewBindingImpl(view, component) : invalidTag("uix_rentpropertybasicinfoview", tag);
      case R.layout.uix_rentpropertydescriptionview:
        return "layout/uix_rentpropertydescriptionview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UixRentpropertydescriptionviewBindingImpl(component, view, view.findViewById(R.id.description_section_begin_view), (jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable) view.findViewById(R.id.description_section_infoTable)) : invalidTag("uix_rentpropertydescriptionview", tag);
      case R.layout.uix_rentpropertydetailinquirybuttonsview:
        return "layout/uix_rentpropertydetailinquirybuttonsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailInquiryButtonsViewBindingImpl(view, component) : invalidTag("uix_rentpropertydetailinquirybuttonsview", tag);
      case R.layout.uix_rentpropertydetailinquirytitleview:
        return "layout/uix_rentpropertydetailinquirytitleview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailInquiryTitleViewBindingImpl(view, component) : invalidTag("uix_rentpropertydetailinquirytitleview", tag);
      case R.layout.uix_rentpropertydetailpropertysummaryview:
        return "layout/uix_rentpropertydetailpropertysummaryview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailPropertySummaryViewBindingImpl(view, component) : invalidTag("uix_rentpropertydetailpropertysummaryview", tag);
      case R.layout.uix_rentpropertydetailrecommendview:
        return "layout/uix_rentpropertydetailrecommendview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailRecommendViewBindingImpl(view, component) : invalidTag("uix_rentpropertydetailrecommendview", tag);
      case R.layout.uix_rentpropertydetailverticalinquirybuttonsview:
        return "layout/uix_rentpropertydetailverticalinquirybuttonsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailVerticalInquiryButtonsViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2")) : invalidTag("uix_rentpropertydetailverticalinquirybuttonsview", tag);
      case R.layout.uix_rentpropertyfeatureview:
        return "layout/uix_rentpropertyfeatureview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyFeatureBindingImpl(view, component) : invalidTag("uix_rentpropertyfeatureview", tag);
      case R.layout.uix_rentpropertylist_listitem_depositkeymoneyfree:
        return "layout/uix_rentpropertylist_listitem_depositkeymoneyfree_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UixRentpropertylistListitemDepositkeymoneyfreeBindingImpl(view, (android.widget.LinearLayout) view.findViewWithTag("binding_1"), (android.widget.TextView) view.findViewById(R.id.deposit_TextView), (android.widget.TextView) view.findViewWithTag("binding_3"), component) : invalidTag("uix_rentpropertylist_listitem_depositkeymoneyfree", tag);
      case R.layout.uix_rentpropertylistphotocarouselview:
        return "layout/uix_rentpropertylistphotocarouselview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListPhotoCarouselViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerview)) : invalidTag("uix_rentpropertylistphotocarouselview", tag);
      case R.layout.uix_rentpropertylistphotocarouselview_actionitem:
        return "layout/uix_rentpropertylistphotocarouselview_actionitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListPhotoCarouselViewActionItemBindingImpl(view, component) : invalidTag("uix_rentpropertylistphotocarouselview_actionitem", tag);
      case R.layout.uix_rentpropertylistphotocarouselview_photoitem:
        return "layout/uix_rentpropertylistphotocarouselview_photoitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyListPhotoCarouselViewPhotoItemBindingImpl(view, component) : invalidTag("uix_rentpropertylistphotocarouselview_photoitem", tag);
      case R.layout.uix_rentpropertyshopinfoview:
        return "layout/uix_rentpropertyshopinfoview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertyShopInfoViewBindingImpl(component, view) : invalidTag("uix_rentpropertyshopinfoview", tag);
      case R.layout.uix_rentpropertysurroundingsview:
        return "layout/uix_rentpropertysurroundingsview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentPropertySurroundingsViewBindingImpl(view, component) : invalidTag("uix_rentpropertysurroundingsview", tag);
      case R.layout.uix_rentrecommenddetailshopinfoview:
        return "layout/uix_rentrecommenddetailshopinfoview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.UixRentrecommenddetailshopinfoviewBindingImpl(component, view, (jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInfoTable) view.findViewWithTag("binding_2")) : invalidTag("uix_rentrecommenddetailshopinfoview", tag);
      case R.layout.uix_rentshopappealpointview:
        return "layout/uix_rentshopappealpointview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.RentShopAppealPointViewBindingImpl(view, component) : invalidTag("uix_rentshopappealpointview", tag);
      case R.layout.uix_rentshopdetailcontentslinkview:
        return "layout/uix_rentshopdetailcontentslinkview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexContentsLinkViewBindingImpl(view, component) : invalidTag("uix_rentshopdetailcontentslinkview", tag);
      case R.layout.uix_rentshopdetailpublishedproperty_erroritem:
        return "layout/uix_rentshopdetailpublishedproperty_erroritem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexPublishedPropertyErrorBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.root_layout)) : invalidTag("uix_rentshopdetailpublishedproperty_erroritem", tag);
      case R.layout.uix_rentshopdetailpublishedproperty_listitem:
        return "layout/uix_rentshopdetailpublishedproperty_listitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexPublishedPropertyItemBindingImpl(view, component) : invalidTag("uix_rentshopdetailpublishedproperty_listitem", tag);
      case R.layout.uix_rentshopdetailpublishedproperty_loadingitem:
        return "layout/uix_rentshopdetailpublishedproperty_loadingitem_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexPublishedPropertyLoadingBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.root_layout)) : invalidTag("uix_rentshopdetailpublishedproperty_loadingitem", tag);
      case R.layout.uix_rentshopdetailstaffcommentview:
        return "layout/uix_rentshopdetailstaffcommentview_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.CalsaDexStaffCommentViewBindingImpl(view, component) : invalidTag("uix_rentshopdetailstaffcommentview", tag);
      case R.layout.welcome:
        return "layout/welcome_0".equals(tag) ? new jp.co.solnevan.android.suumo.databinding.WelcomeBindingImpl(view, component) : invalidTag("welcome", tag);
    }
    return null;
  }

  private static ViewDataBinding invalidTag(String layout, Object tag) {
    throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The recommendation dialog's section view is the one bound layout with a <merge> root.
    if (layoutId == R.layout.ui_buy_krrecommendpropertydetail_krrecommendpropertydetailsectionview) {
      return new jp.co.solnevan.android.suumo.databinding.KrRecommendPropertyDetailSectionViewBindingImpl(component, views);
    }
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
