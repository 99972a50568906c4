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
    LAYOUT_IDS.put("layout/activityx_buy_detail_mspricelistgallery_photo_page_item_0", R.layout.activityx_buy_detail_mspricelistgallery_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_mspropertylistmap_zero_layout_0", R.layout.activityx_mspropertylistmap_zero_layout);
    LAYOUT_IDS.put("layout/activityx_mylist_mylistrentgallery_photo_page_item_0", R.layout.activityx_mylist_mylistrentgallery_photo_page_item);
    LAYOUT_IDS.put("layout/activityx_rentstation_line_item_0", R.layout.activityx_rentstation_line_item);
    LAYOUT_IDS.put("layout/activityx_rentstation_station_item_0", R.layout.activityx_rentstation_station_item);
    LAYOUT_IDS.put("layout/activityx_verticalphoto_krgallery_photo_page_item_0", R.layout.activityx_verticalphoto_krgallery_photo_page_item);
    LAYOUT_IDS.put("layout/buy_condition_mscitycondition_0", R.layout.buy_condition_mscitycondition);
    LAYOUT_IDS.put("layout/buy_condition_msstationcondition_0", R.layout.buy_condition_msstationcondition);
    LAYOUT_IDS.put("layout/buy_detail_msinquiryconfirm_property_listitem_0", R.layout.buy_detail_msinquiryconfirm_property_listitem);
    LAYOUT_IDS.put("layout/buy_detail_msroommapnote_0", R.layout.buy_detail_msroommapnote);
    LAYOUT_IDS.put("layout/buy_detail_ralvovel_companyinfo_0", R.layout.buy_detail_ralvovel_companyinfo);
    LAYOUT_IDS.put("layout/buy_detail_ralvovel_property_listitem_0", R.layout.buy_detail_ralvovel_property_listitem);
    LAYOUT_IDS.put("layout/buy_mstop_button_0", R.layout.buy_mstop_button);
    LAYOUT_IDS.put("layout/common_ui_dialog_singlechoicedialog_0", R.layout.common_ui_dialog_singlechoicedialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_buyinquirysuggestdialog_0", R.layout.fragment_buy_dialog_buyinquirysuggestdialog);
    LAYOUT_IDS.put("layout/fragment_buy_dialog_mslayoutgroupdialog_item_0", R.layout.fragment_buy_dialog_mslayoutgroupdialog_item);
    LAYOUT_IDS.put("layout/fragment_buy_mscitychoice_0", R.layout.fragment_buy_mscitychoice);
    LAYOUT_IDS.put("layout/fragment_buy_mscitychoice_listitem_0", R.layout.fragment_buy_mscitychoice_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_mskeywordsearch_0", R.layout.fragment_buy_mskeywordsearch);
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
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailobi_price_row_0", R.layout.fragment_buy_mspropertydetailobi_price_row);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailpremium_listheader_0", R.layout.fragment_buy_mspropertydetailpremium_listheader);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailpremium_listitem_0", R.layout.fragment_buy_mspropertydetailpremium_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_mspropertydetailroomlayout_room_layout_section_head_0", R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section_head);
    LAYOUT_IDS.put("layout/fragment_buy_msstationchoice_0", R.layout.fragment_buy_msstationchoice);
    LAYOUT_IDS.put("layout/fragment_buy_msstationchoice_child_listitem_0", R.layout.fragment_buy_msstationchoice_child_listitem);
    LAYOUT_IDS.put("layout/fragment_buy_msstationchoice_group_listitem_0", R.layout.fragment_buy_msstationchoice_group_listitem);
    LAYOUT_IDS.put("layout/fragment_matching_condition_property_type_0", R.layout.fragment_matching_condition_property_type);
    LAYOUT_IDS.put("layout/fragment_matching_condition_region_0", R.layout.fragment_matching_condition_region);
    LAYOUT_IDS.put("layout/fragment_matching_proprety_conditions_area_city_0", R.layout.fragment_matching_proprety_conditions_area_city);
    LAYOUT_IDS.put("layout/fragment_matching_proprety_conditions_area_prefectures_0", R.layout.fragment_matching_proprety_conditions_area_prefectures);
    LAYOUT_IDS.put("layout/fragment_mskeywordsearchlist_0", R.layout.fragment_mskeywordsearchlist);
    LAYOUT_IDS.put("layout/fragment_mskeywordsearchlist_footer_0", R.layout.fragment_mskeywordsearchlist_footer);
    LAYOUT_IDS.put("layout/fragment_tutorial_location_0", R.layout.fragment_tutorial_location);
    LAYOUT_IDS.put("layout/fragment_tutorial_login_0", R.layout.fragment_tutorial_login);
    LAYOUT_IDS.put("layout/fragment_tutorial_notification_0", R.layout.fragment_tutorial_notification);
    LAYOUT_IDS.put("layout/fragmentx_rent_about_directmail_0", R.layout.fragmentx_rent_about_directmail);
    LAYOUT_IDS.put("layout/fragmentx_rent_conditions_checkbox_listitem_0", R.layout.fragmentx_rent_conditions_checkbox_listitem);
    LAYOUT_IDS.put("layout/fragmentx_rentkartedialog_0", R.layout.fragmentx_rentkartedialog);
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
    LAYOUT_IDS.put("layout/rent_personalize_property_list_0", R.layout.rent_personalize_property_list);
    LAYOUT_IDS.put("layout/rent_personalize_property_list_title_0", R.layout.rent_personalize_property_list_title);
    LAYOUT_IDS.put("layout/rent_propertylistmap_marker_0", R.layout.rent_propertylistmap_marker);
    LAYOUT_IDS.put("layout/rent_rentconditions_action_0", R.layout.rent_rentconditions_action);
    LAYOUT_IDS.put("layout/rent_rentconditions_checksview_0", R.layout.rent_rentconditions_checksview);
    LAYOUT_IDS.put("layout/rent_rentconditions_sectiontitle_0", R.layout.rent_rentconditions_sectiontitle);
    LAYOUT_IDS.put("layout/rent_rentconditions_sliderview_0", R.layout.rent_rentconditions_sliderview);
    LAYOUT_IDS.put("layout/rent_rentinquiryrecommendsview_0", R.layout.rent_rentinquiryrecommendsview);
    LAYOUT_IDS.put("layout/rent_rentinquiryrecommendsview_title_0", R.layout.rent_rentinquiryrecommendsview_title);
    LAYOUT_IDS.put("layout/rent_rentlistphoto_page_item_0", R.layout.rent_rentlistphoto_page_item);
    LAYOUT_IDS.put("layout/rent_rentrecommenddetail_inquirycheckview_0", R.layout.rent_rentrecommenddetail_inquirycheckview);
    LAYOUT_IDS.put("layout/rent_sortpopupwindow_0", R.layout.rent_sortpopupwindow);
    LAYOUT_IDS.put("layout/rent_sortpopupwindow_listitem_0", R.layout.rent_sortpopupwindow_listitem);
    LAYOUT_IDS.put("layout/ui_buy_buyinquirysaleintentionview_0", R.layout.ui_buy_buyinquirysaleintentionview);
    LAYOUT_IDS.put("layout/ui_buy_buypropertydetail_review_row_0", R.layout.ui_buy_buypropertydetail_review_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_mscharmsarticleheadlineview_0", R.layout.ui_buy_dg_mscharmsarticleheadlineview);
    LAYOUT_IDS.put("layout/ui_buy_dg_mscharmsview_0", R.layout.ui_buy_dg_mscharmsview);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_0", R.layout.ui_buy_dg_msinfotable);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_custom_row_0", R.layout.ui_buy_dg_msinfotable_custom_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_row_0", R.layout.ui_buy_dg_msinfotable_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_msinfotable_text_and_link_row_0", R.layout.ui_buy_dg_msinfotable_text_and_link_row);
    LAYOUT_IDS.put("layout/ui_buy_dg_msreportsview_0", R.layout.ui_buy_dg_msreportsview);
    LAYOUT_IDS.put("layout/ui_buy_dg_msreportsview_item_0", R.layout.ui_buy_dg_msreportsview_item);
    LAYOUT_IDS.put("layout/ui_buy_krpremiumarticle_krpremiumarticlereportspacer_0", R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportspacer);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetaildecorationtabview_0", R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationtabview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_krpropertydetalireservationcalendarview_0", R.layout.ui_buy_krpropertydetail_krpropertydetalireservationcalendarview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_reservationbuttonview_0", R.layout.ui_buy_krpropertydetail_reservationbuttonview);
    LAYOUT_IDS.put("layout/ui_buy_krpropertydetail_visitbuttonview_0", R.layout.ui_buy_krpropertydetail_visitbuttonview);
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
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizerecommendreportview_0", R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview);
    LAYOUT_IDS.put("layout/ui_buy_mspersonalize_mspersonalizerecommendsview_0", R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview);
    LAYOUT_IDS.put("layout/ui_buy_mspremiumsheetview_main_image_0", R.layout.ui_buy_mspremiumsheetview_main_image);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_comparison_section_0", R.layout.ui_buy_mspropertydetail_comparison_section);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_comparisonview_line_layout_0", R.layout.ui_buy_mspropertydetail_comparisonview_line_layout);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item_0", R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item);
    LAYOUT_IDS.put("layout/ui_buy_mspropertydetail_msinquiryinput_checkbox_item_0", R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item);
    LAYOUT_IDS.put("layout/ui_buy_msquickvisitmenuview_item_0", R.layout.ui_buy_msquickvisitmenuview_item);
    LAYOUT_IDS.put("layout/ui_buy_msreportsview_0", R.layout.ui_buy_msreportsview);
    LAYOUT_IDS.put("layout/ui_buy_msroomlayoutsview_item_pict_0", R.layout.ui_buy_msroomlayoutsview_item_pict);
    LAYOUT_IDS.put("layout/ui_buy_msroomsview_0", R.layout.ui_buy_msroomsview);
    LAYOUT_IDS.put("layout/ui_buy_mssurroundingsview_item_0", R.layout.ui_buy_mssurroundingsview_item);
    LAYOUT_IDS.put("layout/ui_dg_msquickvisitinfoview_body_item_0", R.layout.ui_dg_msquickvisitinfoview_body_item);
    LAYOUT_IDS.put("layout/ui_dg_msquickvisitinfoview_header_item_0", R.layout.ui_dg_msquickvisitinfoview_header_item);
    LAYOUT_IDS.put("layout/ui_dg_msroomlayoutsview_item_0", R.layout.ui_dg_msroomlayoutsview_item);
    LAYOUT_IDS.put("layout/ui_mscommutestationlist_listitem_0", R.layout.ui_mscommutestationlist_listitem);
    LAYOUT_IDS.put("layout/ui_msinquiryballoonbuttonsview_0", R.layout.ui_msinquiryballoonbuttonsview);
    LAYOUT_IDS.put("layout/ui_mspropertydetail_recommend_section_0", R.layout.ui_mspropertydetail_recommend_section);
    LAYOUT_IDS.put("layout/ui_mspropertydetail_recommendview_0", R.layout.ui_mspropertydetail_recommendview);
    LAYOUT_IDS.put("layout/ui_mspropertylistmap_sortpopupwindow_0", R.layout.ui_mspropertylistmap_sortpopupwindow);
    LAYOUT_IDS.put("layout/ui_msquickballoonbuttonsview_0", R.layout.ui_msquickballoonbuttonsview);
    LAYOUT_IDS.put("layout/ui_msquickvisitinfodaysview_header_item_0", R.layout.ui_msquickvisitinfodaysview_header_item);
    LAYOUT_IDS.put("layout/ui_msquickvisitinfoview_header_item_0", R.layout.ui_msquickvisitinfoview_header_item);
    LAYOUT_IDS.put("layout/ui_odan_matchinglistmenuview_0", R.layout.ui_odan_matchinglistmenuview);
    LAYOUT_IDS.put("layout/ui_personalizerecommendsview_0", R.layout.ui_personalizerecommendsview);
    LAYOUT_IDS.put("layout/ui_rent_rentpropertydetailfeatureview_0", R.layout.ui_rent_rentpropertydetailfeatureview);
    LAYOUT_IDS.put("layout/uix_odan_free_green_border_button_0", R.layout.uix_odan_free_green_border_button);
    LAYOUT_IDS.put("layout/uix_rentinquiry_privacypolicy_rules_aboutdirectmail_0", R.layout.uix_rentinquiry_privacypolicy_rules_aboutdirectmail);
    LAYOUT_IDS.put("layout/uix_rentkarteview_0", R.layout.uix_rentkarteview);
    LAYOUT_IDS.put("layout/uix_rentkarteview_largetitle_listitem_0", R.layout.uix_rentkarteview_largetitle_listitem);
    LAYOUT_IDS.put("layout/uix_rentproperty_free_green_border_button_0", R.layout.uix_rentproperty_free_green_border_button);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailinquirytitleview_0", R.layout.uix_rentpropertydetailinquirytitleview);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailrecommendview_0", R.layout.uix_rentpropertydetailrecommendview);
    LAYOUT_IDS.put("layout/uix_rentpropertydetailverticalinquirybuttonsview_0", R.layout.uix_rentpropertydetailverticalinquirybuttonsview);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    switch (layoutId) {
      case R.layout.activityx_buy_detail_mspricelistgallery_photo_page_item:
        if ("layout/activityx_buy_detail_mspricelistgallery_photo_page_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPriceListGalleryPhotoPageItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewById(R.id.photo_frameLayout), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView));
        }
        throw new IllegalArgumentException("The tag for activityx_buy_detail_mspricelistgallery_photo_page_item is invalid. Received: " + tag);
      case R.layout.activityx_mspropertylistmap_zero_layout:
        if ("layout/activityx_mspropertylistmap_zero_layout_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.ActivityxMspropertylistmapZeroLayoutBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activityx_mspropertylistmap_zero_layout is invalid. Received: " + tag);
      case R.layout.activityx_mylist_mylistrentgallery_photo_page_item:
        if ("layout/activityx_mylist_mylistrentgallery_photo_page_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MylistRentGalleryPhotoPageItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewWithTag("binding_2"), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView));
        }
        throw new IllegalArgumentException("The tag for activityx_mylist_mylistrentgallery_photo_page_item is invalid. Received: " + tag);
      case R.layout.activityx_rentstation_line_item:
        if ("layout/activityx_rentstation_line_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentStationActivityLineItemBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.arrowImageView), (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.TextView) view.findViewById(R.id.lineTextView), (android.widget.TextView) view.findViewById(R.id.companyTextView));
        }
        throw new IllegalArgumentException("The tag for activityx_rentstation_line_item is invalid. Received: " + tag);
      case R.layout.activityx_rentstation_station_item:
        if ("layout/activityx_rentstation_station_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentStationActivityStationItemBindingImpl(view, view.findViewById(R.id.divider), (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.LinearLayout) view.findViewById(R.id.layout), (android.widget.TextView) view.findViewById(R.id.textView), component);
        }
        throw new IllegalArgumentException("The tag for activityx_rentstation_station_item is invalid. Received: " + tag);
      case R.layout.activityx_verticalphoto_krgallery_photo_page_item:
        if ("layout/activityx_verticalphoto_krgallery_photo_page_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.KrGalleryPhotoPageItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for activityx_verticalphoto_krgallery_photo_page_item is invalid. Received: " + tag);
      case R.layout.buy_condition_mscitycondition:
        if ("layout/buy_condition_mscitycondition_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsCityConditionActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar));
        }
        throw new IllegalArgumentException("The tag for buy_condition_mscitycondition is invalid. Received: " + tag);
      case R.layout.buy_condition_msstationcondition:
        if ("layout/buy_condition_msstationcondition_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsStationConditionActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar));
        }
        throw new IllegalArgumentException("The tag for buy_condition_msstationcondition is invalid. Received: " + tag);
      case R.layout.buy_detail_msinquiryconfirm_property_listitem:
        if ("layout/buy_detail_msinquiryconfirm_property_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RalvoVelConfirmPropertyListItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.propertyName_textView));
        }
        throw new IllegalArgumentException("The tag for buy_detail_msinquiryconfirm_property_listitem is invalid. Received: " + tag);
      case R.layout.buy_detail_msroommapnote:
        if ("layout/buy_detail_msroommapnote_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsRoomMapNoteActivityBindingImpl(component, view, (androidx.appcompat.widget.Toolbar) view.findViewById(R.id.toolbar));
        }
        throw new IllegalArgumentException("The tag for buy_detail_msroommapnote is invalid. Received: " + tag);
      case R.layout.buy_detail_ralvovel_companyinfo:
        if ("layout/buy_detail_ralvovel_companyinfo_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RalvoVelCompanyInfoBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.companyInfo_textView), (android.widget.TextView) view.findViewById(R.id.propertyName_textView));
        }
        throw new IllegalArgumentException("The tag for buy_detail_ralvovel_companyinfo is invalid. Received: " + tag);
      case R.layout.buy_detail_ralvovel_property_listitem:
        if ("layout/buy_detail_ralvovel_property_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RalvoVelPropertyListItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.property_name_view));
        }
        throw new IllegalArgumentException("The tag for buy_detail_ralvovel_property_listitem is invalid. Received: " + tag);
      case R.layout.buy_mstop_button:
        if ("layout/buy_mstop_button_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.BuyMstopButtonBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for buy_mstop_button is invalid. Received: " + tag);
      case R.layout.common_ui_dialog_singlechoicedialog:
        if ("layout/common_ui_dialog_singlechoicedialog_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.SingleChoiceDialogFragmentBindingImpl(component, view, (android.widget.Button) view.findViewById(R.id.closeButton), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.Button) view.findViewById(R.id.setButton), (android.widget.TextView) view.findViewById(R.id.titleTextView));
        }
        throw new IllegalArgumentException("The tag for common_ui_dialog_singlechoicedialog is invalid. Received: " + tag);
      case R.layout.fragment_buy_dialog_buyinquirysuggestdialog:
        if ("layout/fragment_buy_dialog_buyinquirysuggestdialog_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.BuyInquirySuggestDialogFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.buttonsView), (android.widget.ImageButton) view.findViewById(R.id.closeButton));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_dialog_buyinquirysuggestdialog is invalid. Received: " + tag);
      case R.layout.fragment_buy_dialog_mslayoutgroupdialog_item:
        if ("layout/fragment_buy_dialog_mslayoutgroupdialog_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsLayoutGroupDialogItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.item_textView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_dialog_mslayoutgroupdialog_item is invalid. Received: " + tag);
      case R.layout.fragment_buy_mscitychoice:
        if ("layout/fragment_buy_mscitychoice_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsCityChoiceFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (android.widget.ListView) view.findViewById(R.id.listView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mscitychoice is invalid. Received: " + tag);
      case R.layout.fragment_buy_mscitychoice_listitem:
        if ("layout/fragment_buy_mscitychoice_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsCityChoiceItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.count_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mscitychoice_listitem is invalid. Received: " + tag);
      case R.layout.fragment_buy_mskeywordsearch:
        if ("layout/fragment_buy_mskeywordsearch_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsKeywordSearchFragmentBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.clearImageView), view.findViewById(R.id.clearView), (android.widget.EditText) view.findViewById(R.id.editText), (android.widget.ImageView) view.findViewById(R.id.voice_imageView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mskeywordsearch is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetail_feature_page:
        if ("layout/fragment_buy_mspropertydetail_feature_page_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeaturePageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_2"));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetail_feature_page is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetail_image_page:
        if ("layout/fragment_buy_mspropertydetail_image_page_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentImagePageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetail_image_page is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetail_model_room_page:
        if ("layout/fragment_buy_mspropertydetail_model_room_page_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentModelRoomPageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetail_model_room_page is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetail_note:
        if ("layout/fragment_buy_mspropertydetail_note_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailNoteBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.close_textView), (android.widget.LinearLayout) view.findViewById(R.id.closed_note_layout), (android.widget.TextView) view.findViewById(R.id.closed_note_textView), (android.widget.TextView) view.findViewById(R.id.next_textView), (android.widget.FrameLayout) view.findViewWithTag("binding_6"), (android.widget.LinearLayout) view.findViewWithTag("binding_7"), (android.widget.TextView) view.findViewWithTag("binding_8"));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetail_note is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetail_obi_footer:
        if ("layout/fragment_buy_mspropertydetail_obi_footer_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailObiFooterBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.ButtonsView) view.findViewById(R.id.buttonsView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetail_obi_footer is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetail_premium_page:
        if ("layout/fragment_buy_mspropertydetail_premium_page_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumPageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetail_premium_page is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetail_room_layout_page:
        if ("layout/fragment_buy_mspropertydetail_room_layout_page_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentRoomLayoutPageBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetail_room_layout_page is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetailfeature_occupancydate_row:
        if ("layout/fragment_buy_mspropertydetailfeature_occupancydate_row_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeatureSaleScheduleRowBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.inquiryLayout), (android.widget.TextView) view.findViewById(R.id.textView), component);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetailfeature_occupancydate_row is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetailfeature_price_row:
        if ("layout/fragment_buy_mspropertydetailfeature_price_row_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentFeaturePriceRowBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.inquiryLayout), (android.widget.TextView) view.findViewById(R.id.textView), (android.widget.TextView) view.findViewById(R.id.priceMailTextView), component);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetailfeature_price_row is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetailimage_count_section:
        if ("layout/fragment_buy_mspropertydetailimage_count_section_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailImageSectionCountBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.count_textView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetailimage_count_section is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetailobi_price_row:
        if ("layout/fragment_buy_mspropertydetailobi_price_row_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentObiPriceRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.priceMailTextView), (android.widget.TextView) view.findViewById(R.id.textView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetailobi_price_row is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetailpremium_listheader:
        if ("layout/fragment_buy_mspropertydetailpremium_listheader_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumListHeaderBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2"));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetailpremium_listheader is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetailpremium_listitem:
        if ("layout/fragment_buy_mspropertydetailpremium_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailFragmentPremiumListHeaderBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2"));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetailpremium_listitem is invalid. Received: " + tag);
      case R.layout.fragment_buy_mspropertydetailroomlayout_room_layout_section_head:
        if ("layout/fragment_buy_mspropertydetailroomlayout_room_layout_section_head_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRoomLayoutRoomMapSectionHeadBindingImpl(component, view, 0);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_mspropertydetailroomlayout_room_layout_section_head is invalid. Received: " + tag);
      case R.layout.fragment_buy_msstationchoice:
        if ("layout/fragment_buy_msstationchoice_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsStationChoiceFragmentBindingImpl(component, view, (jp.co.solnevan.android.suumo.ms.ui.view.MsButtonView) view.findViewById(R.id.footer_button), (android.widget.LinearLayout) view.findViewById(R.id.footer_layout), (android.widget.ExpandableListView) view.findViewById(R.id.listView), (android.widget.LinearLayout) view.findViewById(R.id.over_layout), (androidx.appcompat.widget.SwitchCompat) view.findViewById(R.id.over_switch), (android.widget.TextView) view.findViewById(R.id.over_textView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_msstationchoice is invalid. Received: " + tag);
      case R.layout.fragment_buy_msstationchoice_child_listitem:
        if ("layout/fragment_buy_msstationchoice_child_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsStationChoiceChildItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_msstationchoice_child_listitem is invalid. Received: " + tag);
      case R.layout.fragment_buy_msstationchoice_group_listitem:
        if ("layout/fragment_buy_msstationchoice_group_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsStationChoiceGroupItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.company_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView));
        }
        throw new IllegalArgumentException("The tag for fragment_buy_msstationchoice_group_listitem is invalid. Received: " + tag);
      case R.layout.fragment_matching_condition_property_type:
        if ("layout/fragment_matching_condition_property_type_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingConditionPropertyTypeFragmentBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.root_layout), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.property_type_recyclerview), (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_4"), (android.widget.TextView) view.findViewById(R.id.first_question_title_view));
        }
        throw new IllegalArgumentException("The tag for fragment_matching_condition_property_type is invalid. Received: " + tag);
      case R.layout.fragment_matching_condition_region:
        if ("layout/fragment_matching_condition_region_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingConditionRegionFragmentBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.region_recyclerview));
        }
        throw new IllegalArgumentException("The tag for fragment_matching_condition_region is invalid. Received: " + tag);
      case R.layout.fragment_matching_proprety_conditions_area_city:
        if ("layout/fragment_matching_proprety_conditions_area_city_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsCityFragmentBindingImpl(view, (android.widget.TextView) view.findViewById(R.id.prefecture), component, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerview));
        }
        throw new IllegalArgumentException("The tag for fragment_matching_proprety_conditions_area_city is invalid. Received: " + tag);
      case R.layout.fragment_matching_proprety_conditions_area_prefectures:
        if ("layout/fragment_matching_proprety_conditions_area_prefectures_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsPrefecturesFragmentBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerview));
        }
        throw new IllegalArgumentException("The tag for fragment_matching_proprety_conditions_area_prefectures is invalid. Received: " + tag);
      case R.layout.fragment_mskeywordsearchlist:
        if ("layout/fragment_mskeywordsearchlist_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListFragmentBindingImpl(component, view, (android.widget.ExpandableListView) view.findViewById(R.id.listView));
        }
        throw new IllegalArgumentException("The tag for fragment_mskeywordsearchlist is invalid. Received: " + tag);
      case R.layout.fragment_mskeywordsearchlist_footer:
        if ("layout/fragment_mskeywordsearchlist_footer_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsKeywordSearchListFooterBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView));
        }
        throw new IllegalArgumentException("The tag for fragment_mskeywordsearchlist_footer is invalid. Received: " + tag);
      case R.layout.fragment_tutorial_location:
        if ("layout/fragment_tutorial_location_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.TutorialLocationFragmentBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_location is invalid. Received: " + tag);
      case R.layout.fragment_tutorial_login:
        if ("layout/fragment_tutorial_login_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.TutorialLoginFragmentBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_login is invalid. Received: " + tag);
      case R.layout.fragment_tutorial_notification:
        if ("layout/fragment_tutorial_notification_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.TutorialNotificationFragmentBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_notification is invalid. Received: " + tag);
      case R.layout.fragmentx_rent_about_directmail:
        if ("layout/fragmentx_rent_about_directmail_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentAboutDirectMailDialogFragmentBindingImpl(component, view, (android.widget.FrameLayout) view.findViewById(R.id.close_button), (android.widget.ScrollView) view.findViewById(R.id.scrollView), view.findViewById(R.id.top_boarder));
        }
        throw new IllegalArgumentException("The tag for fragmentx_rent_about_directmail is invalid. Received: " + tag);
      case R.layout.fragmentx_rent_conditions_checkbox_listitem:
        if ("layout/fragmentx_rent_conditions_checkbox_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentConditionsCheckboxBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkbox));
        }
        throw new IllegalArgumentException("The tag for fragmentx_rent_conditions_checkbox_listitem is invalid. Received: " + tag);
      case R.layout.fragmentx_rentkartedialog:
        if ("layout/fragmentx_rentkartedialog_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentKarteDialogFragmentBindingImpl(component, view, (android.widget.FrameLayout) view.findViewById(R.id.close_layout), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView));
        }
        throw new IllegalArgumentException("The tag for fragmentx_rentkartedialog is invalid. Received: " + tag);
      case R.layout.kr_property_detail_recommend_tags_view:
        if ("layout/kr_property_detail_recommend_tags_view_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailRecommendTagsViewBindingImpl(component, view, (androidx.constraintlayout.helper.widget.Flow) view.findViewById(R.id.flow), (androidx.constraintlayout.widget.ConstraintLayout) view.findViewById(R.id.layout));
        }
        throw new IllegalArgumentException("The tag for kr_property_detail_recommend_tags_view is invalid. Received: " + tag);
      case R.layout.matching_condition_station_child_listitem:
        if ("layout/matching_condition_station_child_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingConditionStationChildItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView));
        }
        throw new IllegalArgumentException("The tag for matching_condition_station_child_listitem is invalid. Received: " + tag);
      case R.layout.matching_condition_station_group_listitem:
        if ("layout/matching_condition_station_group_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingConditionStationGroupItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.company_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView));
        }
        throw new IllegalArgumentException("The tag for matching_condition_station_group_listitem is invalid. Received: " + tag);
      case R.layout.matching_property_conditions_single_slider:
        if ("layout/matching_property_conditions_single_slider_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsSingleSliderBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.title), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter));
        }
        throw new IllegalArgumentException("The tag for matching_property_conditions_single_slider is invalid. Received: " + tag);
      case R.layout.matching_property_conditions_slider:
        if ("layout/matching_property_conditions_slider_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsSliderBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewWithTag("binding_6"), (android.widget.TextView) view.findViewWithTag("binding_7"), (android.widget.TextView) view.findViewWithTag("binding_8"));
        }
        throw new IllegalArgumentException("The tag for matching_property_conditions_slider is invalid. Received: " + tag);
      case R.layout.matching_property_conditions_toggle:
        if ("layout/matching_property_conditions_toggle_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsToggleBindingImpl(component, view, (androidx.appcompat.widget.SwitchCompat) view.findViewById(R.id.bus_switch));
        }
        throw new IllegalArgumentException("The tag for matching_property_conditions_toggle is invalid. Received: " + tag);
      case R.layout.matching_property_list_condition_modal_single_slider:
        if ("layout/matching_property_list_condition_modal_single_slider_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalSingleSliderViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter));
        }
        throw new IllegalArgumentException("The tag for matching_property_list_condition_modal_single_slider is invalid. Received: " + tag);
      case R.layout.matching_property_list_condition_modal_slider:
        if ("layout/matching_property_list_condition_modal_slider_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionModalSliderViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter), (android.widget.TextView) view.findViewById(R.id.topTextViewFrom), (android.widget.TextView) view.findViewById(R.id.topTextViewTo));
        }
        throw new IllegalArgumentException("The tag for matching_property_list_condition_modal_slider is invalid. Received: " + tag);
      case R.layout.newarrival_newarrival_listview:
        if ("layout/newarrival_newarrival_listview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.NewArrivalListViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.empty_notification_layout), (android.widget.LinearLayout) view.findViewById(R.id.empty_recommend_layout), (android.widget.ListView) view.findViewById(R.id.listview));
        }
        throw new IllegalArgumentException("The tag for newarrival_newarrival_listview is invalid. Received: " + tag);
      case R.layout.rent_conditionsavedialog:
        if ("layout/rent_conditionsavedialog_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentConditionsavedialogBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.LinearLayout) view.findViewById(R.id.container_Layout), (android.widget.TextView) view.findViewWithTag("binding_4"));
        }
        throw new IllegalArgumentException("The tag for rent_conditionsavedialog is invalid. Received: " + tag);
      case R.layout.rent_maildomainsuggestpopupwindow:
        if ("layout/rent_maildomainsuggestpopupwindow_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentMailDomainSuggestPopupWindowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.item_1_textView), (android.widget.TextView) view.findViewById(R.id.item_2_textView), (android.widget.TextView) view.findViewById(R.id.item_3_textView), (android.widget.TextView) view.findViewById(R.id.item_4_textView), (android.widget.TextView) view.findViewById(R.id.item_5_textView), (android.widget.TextView) view.findViewById(R.id.item_6_textView));
        }
        throw new IllegalArgumentException("The tag for rent_maildomainsuggestpopupwindow is invalid. Received: " + tag);
      case R.layout.rent_mapbutton:
        if ("layout/rent_mapbutton_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentMapbuttonBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for rent_mapbutton is invalid. Received: " + tag);
      case R.layout.rent_personalize_property_list:
        if ("layout/rent_personalize_property_list_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView));
        }
        throw new IllegalArgumentException("The tag for rent_personalize_property_list is invalid. Received: " + tag);
      case R.layout.rent_personalize_property_list_title:
        if ("layout/rent_personalize_property_list_title_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentPersonalizePropertyListTitleBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for rent_personalize_property_list_title is invalid. Received: " + tag);
      case R.layout.rent_propertylistmap_marker:
        if ("layout/rent_propertylistmap_marker_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentPropertylistmapMarkerBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_2"));
        }
        throw new IllegalArgumentException("The tag for rent_propertylistmap_marker is invalid. Received: " + tag);
      case R.layout.rent_rentconditions_action:
        if ("layout/rent_rentconditions_action_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentRentconditionsActionBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for rent_rentconditions_action is invalid. Received: " + tag);
      case R.layout.rent_rentconditions_checksview:
        if ("layout/rent_rentconditions_checksview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentRentconditionsChecksviewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.checkListLayout));
        }
        throw new IllegalArgumentException("The tag for rent_rentconditions_checksview is invalid. Received: " + tag);
      case R.layout.rent_rentconditions_sectiontitle:
        if ("layout/rent_rentconditions_sectiontitle_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentRentconditionsSectiontitleBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for rent_rentconditions_sectiontitle is invalid. Received: " + tag);
      case R.layout.rent_rentconditions_sliderview:
        if ("layout/rent_rentconditions_sliderview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentRentconditionsSliderviewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomMaxLabel), (android.widget.TextView) view.findViewById(R.id.bottomMidLabel), (android.widget.TextView) view.findViewById(R.id.bottomMinLabel), (com.google.android.material.slider.RangeSlider) view.findViewById(R.id.slider), (android.widget.TextView) view.findViewById(R.id.topTextViewCenter), (android.widget.TextView) view.findViewById(R.id.topTextViewFrom), (android.widget.TextView) view.findViewById(R.id.topTextViewTo));
        }
        throw new IllegalArgumentException("The tag for rent_rentconditions_sliderview is invalid. Received: " + tag);
      case R.layout.rent_rentinquiryrecommendsview:
        if ("layout/rent_rentinquiryrecommendsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentInquiryRecommendsViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.items_layout));
        }
        throw new IllegalArgumentException("The tag for rent_rentinquiryrecommendsview is invalid. Received: " + tag);
      case R.layout.rent_rentinquiryrecommendsview_title:
        if ("layout/rent_rentinquiryrecommendsview_title_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentRentinquiryrecommendsviewTitleBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.titleTextView));
        }
        throw new IllegalArgumentException("The tag for rent_rentinquiryrecommendsview_title is invalid. Received: " + tag);
      case R.layout.rent_rentlistphoto_page_item:
        if ("layout/rent_rentlistphoto_page_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentRentlistphotoPageItemBindingImpl(component, view, (jp.co.solnevan.android.suumo.legacy.ui.PhotoFrameLayout) view.findViewWithTag("binding_2"), (uk.co.senab.photoview.PhotoView) view.findViewById(R.id.photoView));
        }
        throw new IllegalArgumentException("The tag for rent_rentlistphoto_page_item is invalid. Received: " + tag);
      case R.layout.rent_rentrecommenddetail_inquirycheckview:
        if ("layout/rent_rentrecommenddetail_inquirycheckview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentRentrecommenddetailInquirycheckviewBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for rent_rentrecommenddetail_inquirycheckview is invalid. Received: " + tag);
      case R.layout.rent_sortpopupwindow:
        if ("layout/rent_sortpopupwindow_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentSortpopupwindowBindingImpl(component, view, (android.widget.ListView) view.findViewById(R.id.listView), (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.tipView));
        }
        throw new IllegalArgumentException("The tag for rent_sortpopupwindow is invalid. Received: " + tag);
      case R.layout.rent_sortpopupwindow_listitem:
        if ("layout/rent_sortpopupwindow_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentSortpopupwindowListitemBindingImpl(view, (android.widget.ImageView) view.findViewById(R.id.checkImageview), (android.widget.LinearLayout) view.findViewById(R.id.listItem), (android.widget.TextView) view.findViewById(R.id.sortText), component);
        }
        throw new IllegalArgumentException("The tag for rent_sortpopupwindow_listitem is invalid. Received: " + tag);
      case R.layout.ui_buy_buyinquirysaleintentionview:
        if ("layout/ui_buy_buyinquirysaleintentionview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.BuyInquirySaleIntentionViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.primary_icon_imageview), (android.widget.RadioGroup) view.findViewById(R.id.primary_radiogroup), (android.widget.TextView) view.findViewWithTag("binding_4"), (android.widget.RadioGroup) view.findViewById(R.id.secondary_radiogroup));
        }
        throw new IllegalArgumentException("The tag for ui_buy_buyinquirysaleintentionview is invalid. Received: " + tag);
      case R.layout.ui_buy_buypropertydetail_review_row:
        if ("layout/ui_buy_buypropertydetail_review_row_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.UiBuyBuypropertydetailReviewRowBindingImpl(component, view, (android.widget.TextView) view.findViewWithTag("binding_2"), (jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewStarView) view.findViewWithTag("binding_3"));
        }
        throw new IllegalArgumentException("The tag for ui_buy_buypropertydetail_review_row is invalid. Received: " + tag);
      case R.layout.ui_buy_dg_mscharmsarticleheadlineview:
        if ("layout/ui_buy_dg_mscharmsarticleheadlineview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsCharmsArticleHeadlineViewBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.items_layout), (android.widget.TextView) view.findViewById(R.id.title_textView), component);
        }
        throw new IllegalArgumentException("The tag for ui_buy_dg_mscharmsarticleheadlineview is invalid. Received: " + tag);
      case R.layout.ui_buy_dg_mscharmsview:
        if ("layout/ui_buy_dg_mscharmsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsCharmsViewBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.items_layout), (android.widget.TextView) view.findViewById(R.id.title_textView), component);
        }
        throw new IllegalArgumentException("The tag for ui_buy_dg_mscharmsview is invalid. Received: " + tag);
      case R.layout.ui_buy_dg_msinfotable:
        if ("layout/ui_buy_dg_msinfotable_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsInfoTableBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.infoTable));
        }
        throw new IllegalArgumentException("The tag for ui_buy_dg_msinfotable is invalid. Received: " + tag);
      case R.layout.ui_buy_dg_msinfotable_custom_row:
        if ("layout/ui_buy_dg_msinfotable_custom_row_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsInfoTableCustomRowBindingImpl(view, (android.widget.LinearLayout) view.findViewById(R.id.body_layout), (android.widget.TextView) view.findViewById(R.id.head_textView), component);
        }
        throw new IllegalArgumentException("The tag for ui_buy_dg_msinfotable_custom_row is invalid. Received: " + tag);
      case R.layout.ui_buy_dg_msinfotable_row:
        if ("layout/ui_buy_dg_msinfotable_row_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsInfoTableRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.body_textView), (android.widget.TextView) view.findViewById(R.id.head_textView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_dg_msinfotable_row is invalid. Received: " + tag);
      case R.layout.ui_buy_dg_msinfotable_text_and_link_row:
        if ("layout/ui_buy_dg_msinfotable_text_and_link_row_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsInfoTableTextAndLinkRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.body_textView), (android.widget.TextView) view.findViewById(R.id.head_textView), (android.widget.TextView) view.findViewById(R.id.link_textView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_dg_msinfotable_text_and_link_row is invalid. Received: " + tag);
      case R.layout.ui_buy_dg_msreportsview:
        if ("layout/ui_buy_dg_msreportsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsReportsViewItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for ui_buy_dg_msreportsview is invalid. Received: " + tag);
      case R.layout.ui_buy_dg_msreportsview_item:
        if ("layout/ui_buy_dg_msreportsview_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsReportsViewItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for ui_buy_dg_msreportsview_item is invalid. Received: " + tag);
      case R.layout.ui_buy_krpremiumarticle_krpremiumarticlereportspacer:
        if ("layout/ui_buy_krpremiumarticle_krpremiumarticlereportspacer_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.KrPremiumArticleReportSpacerViewBindingImpl(component, view, view.findViewById(R.id.spacer_view));
        }
        throw new IllegalArgumentException("The tag for ui_buy_krpremiumarticle_krpremiumarticlereportspacer is invalid. Received: " + tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetaildecorationtabview:
        if ("layout/ui_buy_krpropertydetail_krpropertydetaildecorationtabview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailDecorationTabViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.container_gridLayout));
        }
        throw new IllegalArgumentException("The tag for ui_buy_krpropertydetail_krpropertydetaildecorationtabview is invalid. Received: " + tag);
      case R.layout.ui_buy_krpropertydetail_krpropertydetalireservationcalendarview:
        if ("layout/ui_buy_krpropertydetail_krpropertydetalireservationcalendarview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationCalendarViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.item_container));
        }
        throw new IllegalArgumentException("The tag for ui_buy_krpropertydetail_krpropertydetalireservationcalendarview is invalid. Received: " + tag);
      case R.layout.ui_buy_krpropertydetail_reservationbuttonview:
        if ("layout/ui_buy_krpropertydetail_reservationbuttonview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailReservationButtonViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.balloon_imageView), (android.widget.Button) view.findViewById(R.id.button_textview));
        }
        throw new IllegalArgumentException("The tag for ui_buy_krpropertydetail_reservationbuttonview is invalid. Received: " + tag);
      case R.layout.ui_buy_krpropertydetail_visitbuttonview:
        if ("layout/ui_buy_krpropertydetail_visitbuttonview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.KrPropertyDetailVisitButtonViewBindingImpl(component, view, 0);
        }
        throw new IllegalArgumentException("The tag for ui_buy_krpropertydetail_visitbuttonview is invalid. Received: " + tag);
      case R.layout.ui_buy_mscharmsview:
        if ("layout/ui_buy_mscharmsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsCharmsViewItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for ui_buy_mscharmsview is invalid. Received: " + tag);
      case R.layout.ui_buy_mscharmsview_item:
        if ("layout/ui_buy_mscharmsview_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsCharmsViewItemBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for ui_buy_mscharmsview_item is invalid. Received: " + tag);
      case R.layout.ui_buy_mscityadminchoiceview:
        if ("layout/ui_buy_mscityadminchoiceview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsMitaTixChoiceViewBindingImpl(component, view, (android.widget.ExpandableListView) view.findViewById(R.id.listview));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mscityadminchoiceview is invalid. Received: " + tag);
      case R.layout.ui_buy_mscityadminchoiceview_child_listitem:
        if ("layout/ui_buy_mscityadminchoiceview_child_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsMitaTixChoiceChildItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), (android.widget.TextView) view.findViewById(R.id.count_textView), view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.label_textView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mscityadminchoiceview_child_listitem is invalid. Received: " + tag);
      case R.layout.ui_buy_mscityadminchoiceview_group_listitem:
        if ("layout/ui_buy_mscityadminchoiceview_group_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsMitaTixChoiceGroupItemBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkBox), view.findViewById(R.id.divider_view), (android.widget.ImageView) view.findViewById(R.id.expand_imageView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mscityadminchoiceview_group_listitem is invalid. Received: " + tag);
      case R.layout.ui_buy_msflowpicts_lineview:
        if ("layout/ui_buy_msflowpicts_lineview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsFlowPictsLineViewBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for ui_buy_msflowpicts_lineview is invalid. Received: " + tag);
      case R.layout.ui_buy_msflowpicts_textview:
        if ("layout/ui_buy_msflowpicts_textview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsFlowPictsTextViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_msflowpicts_textview is invalid. Received: " + tag);
      case R.layout.ui_buy_msimagetabgridview:
        if ("layout/ui_buy_msimagetabgridview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsImageTabGridViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.items_gridlayout), (android.widget.Button) view.findViewById(R.id.more_button), (android.widget.LinearLayout) view.findViewById(R.id.container_Layout));
        }
        throw new IllegalArgumentException("The tag for ui_buy_msimagetabgridview is invalid. Received: " + tag);
      case R.layout.ui_buy_msimagetabgridview_item:
        if ("layout/ui_buy_msimagetabgridview_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsImageTabGridViewItemBindingImpl(view, (android.widget.FrameLayout) view.findViewWithTag("binding_1"), (android.widget.ImageView) view.findViewById(R.id.imageView), (android.widget.TextView) view.findViewById(R.id.advertising_textView), component);
        }
        throw new IllegalArgumentException("The tag for ui_buy_msimagetabgridview_item is invalid. Received: " + tag);
      case R.layout.ui_buy_msinfotable_border:
        if ("layout/ui_buy_msinfotable_border_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsInfoTableRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.head_textView), (android.widget.TextView) view.findViewById(R.id.body_textView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_msinfotable_border is invalid. Received: " + tag);
      case R.layout.ui_buy_msinfotable_row:
        if ("layout/ui_buy_msinfotable_row_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsInfoTableRowBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.head_textView), (android.widget.TextView) view.findViewById(R.id.body_textView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_msinfotable_row is invalid. Received: " + tag);
      case R.layout.ui_buy_msinquiryrecommendview:
        if ("layout/ui_buy_msinquiryrecommendview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RalvoVelRecommendViewBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for ui_buy_msinquiryrecommendview is invalid. Received: " + tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizehistoryview:
        if ("layout/ui_buy_mspersonalize_mspersonalizehistoryview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPersonalizeHistoryViewBindingImpl(view, (android.widget.TextView) view.findViewById(R.id.textView), component, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mspersonalize_mspersonalizehistoryview is invalid. Received: " + tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizerecommendreportview:
        if ("layout/ui_buy_mspersonalize_mspersonalizerecommendreportview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendReportViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.bottomTitleTextview), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.dummyRecyclerview), (android.widget.FrameLayout) view.findViewById(R.id.progress), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.topTitleTextview));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mspersonalize_mspersonalizerecommendreportview is invalid. Received: " + tag);
      case R.layout.ui_buy_mspersonalize_mspersonalizerecommendsview:
        if ("layout/ui_buy_mspersonalize_mspersonalizerecommendsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.dummyRecyclerview), (android.widget.FrameLayout) view.findViewById(R.id.progress), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.titleTextview));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mspersonalize_mspersonalizerecommendsview is invalid. Received: " + tag);
      case R.layout.ui_buy_mspremiumsheetview_main_image:
        if ("layout/ui_buy_mspremiumsheetview_main_image_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPremiumSheetViewMainImageBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2"), (jp.co.solnevan.android.suumo.legacy.ui.AspectImageView) view.findViewWithTag("binding_3"));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mspremiumsheetview_main_image is invalid. Received: " + tag);
      case R.layout.ui_buy_mspropertydetail_comparison_section:
        if ("layout/ui_buy_mspropertydetail_comparison_section_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailComparisonSectionBindingImpl(component, view, (android.widget.FrameLayout) view.findViewWithTag("binding_2"));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mspropertydetail_comparison_section is invalid. Received: " + tag);
      case R.layout.ui_buy_mspropertydetail_comparisonview_line_layout:
        if ("layout/ui_buy_mspropertydetail_comparisonview_line_layout_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailComparisonviewLineLayoutBindingImpl(component, view, view.findViewWithTag("binding_2"), view.findViewWithTag("binding_3"));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mspropertydetail_comparisonview_line_layout is invalid. Received: " + tag);
      case R.layout.ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item:
        if ("layout/ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinputquestiononeanswerformviewCheckboxItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.CheckBox) view.findViewById(R.id.checkBox));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mspropertydetail_msinputquestiononeanswerformview_checkbox_item is invalid. Received: " + tag);
      case R.layout.ui_buy_mspropertydetail_msinquiryinput_checkbox_item:
        if ("layout/ui_buy_mspropertydetail_msinquiryinput_checkbox_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBindingImpl(component, view, (androidx.cardview.widget.CardView) view.findViewById(R.id.cardView), (android.widget.CheckBox) view.findViewById(R.id.checkBox));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mspropertydetail_msinquiryinput_checkbox_item is invalid. Received: " + tag);
      case R.layout.ui_buy_msquickvisitmenuview_item:
        if ("layout/ui_buy_msquickvisitmenuview_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsQuickVisitMenuViewItemBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.header_layout), view.findViewById(R.id.border), (android.widget.TextView) view.findViewById(R.id.title_textView), (android.widget.ImageView) view.findViewById(R.id.expand_imageView), (android.widget.FrameLayout) view.findViewById(R.id.body_layout), (android.widget.TextView) view.findViewById(R.id.catchCopy_textView), (android.widget.TextView) view.findViewById(R.id.main_textView), (android.widget.TextView) view.findViewById(R.id.time_textView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_msquickvisitmenuview_item is invalid. Received: " + tag);
      case R.layout.ui_buy_msreportsview:
        if ("layout/ui_buy_msreportsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsReportsViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewById(R.id.items_layout));
        }
        throw new IllegalArgumentException("The tag for ui_buy_msreportsview is invalid. Received: " + tag);
      case R.layout.ui_buy_msroomlayoutsview_item_pict:
        if ("layout/ui_buy_msroomlayoutsview_item_pict_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsRoomLayoutsViewPictBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.textView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_msroomlayoutsview_item_pict is invalid. Received: " + tag);
      case R.layout.ui_buy_msroomsview:
        if ("layout/ui_buy_msroomsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsRoomViewBindingImpl(component, view, (androidx.gridlayout.widget.GridLayout) view.findViewById(R.id.items_layout));
        }
        throw new IllegalArgumentException("The tag for ui_buy_msroomsview is invalid. Received: " + tag);
      case R.layout.ui_buy_mssurroundingsview_item:
        if ("layout/ui_buy_mssurroundingsview_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsSurroundingsViewItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.name_textView), (android.widget.TextView) view.findViewById(R.id.walk_time_textView));
        }
        throw new IllegalArgumentException("The tag for ui_buy_mssurroundingsview_item is invalid. Received: " + tag);
      case R.layout.ui_dg_msquickvisitinfoview_body_item:
        if ("layout/ui_dg_msquickvisitinfoview_body_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewBodyItemBindingImpl(view, (android.widget.FrameLayout) view.findViewWithTag("binding_1"), (android.widget.ImageView) view.findViewById(R.id.status_imageView), (android.widget.TextView) view.findViewById(R.id.date_textView), component);
        }
        throw new IllegalArgumentException("The tag for ui_dg_msquickvisitinfoview_body_item is invalid. Received: " + tag);
      case R.layout.ui_dg_msquickvisitinfoview_header_item:
        if ("layout/ui_dg_msquickvisitinfoview_header_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsQuickVisitInfoViewHeaderItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.week_textView));
        }
        throw new IllegalArgumentException("The tag for ui_dg_msquickvisitinfoview_header_item is invalid. Received: " + tag);
      case R.layout.ui_dg_msroomlayoutsview_item:
        if ("layout/ui_dg_msroomlayoutsview_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.DgMsRoomLayoutsViewBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for ui_dg_msroomlayoutsview_item is invalid. Received: " + tag);
      case R.layout.ui_mscommutestationlist_listitem:
        if ("layout/ui_mscommutestationlist_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MelmeNiaStationListItemBindingImpl(component, view, view.findViewById(R.id.divider_view), (android.widget.TextView) view.findViewById(R.id.name_textView));
        }
        throw new IllegalArgumentException("The tag for ui_mscommutestationlist_listitem is invalid. Received: " + tag);
      case R.layout.ui_msinquiryballoonbuttonsview:
        if ("layout/ui_msinquiryballoonbuttonsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.balloon_imageView));
        }
        throw new IllegalArgumentException("The tag for ui_msinquiryballoonbuttonsview is invalid. Received: " + tag);
      case R.layout.ui_mspropertydetail_recommend_section:
        if ("layout/ui_mspropertydetail_recommend_section_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendSectionBindingImpl(component, view, (android.widget.FrameLayout) view.findViewById(R.id.container));
        }
        throw new IllegalArgumentException("The tag for ui_mspropertydetail_recommend_section is invalid. Received: " + tag);
      case R.layout.ui_mspropertydetail_recommendview:
        if ("layout/ui_mspropertydetail_recommendview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailRecommendViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView));
        }
        throw new IllegalArgumentException("The tag for ui_mspropertydetail_recommendview is invalid. Received: " + tag);
      case R.layout.ui_mspropertylistmap_sortpopupwindow:
        if ("layout/ui_mspropertylistmap_sortpopupwindow_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyListMapSortPopupWindowBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_2"));
        }
        throw new IllegalArgumentException("The tag for ui_mspropertylistmap_sortpopupwindow is invalid. Received: " + tag);
      case R.layout.ui_msquickballoonbuttonsview:
        if ("layout/ui_msquickballoonbuttonsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBindingImpl(component, view, (android.widget.ImageView) view.findViewById(R.id.balloon_imageView));
        }
        throw new IllegalArgumentException("The tag for ui_msquickballoonbuttonsview is invalid. Received: " + tag);
      case R.layout.ui_msquickvisitinfodaysview_header_item:
        if ("layout/ui_msquickvisitinfodaysview_header_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoDaysViewHeaderItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.week_textView));
        }
        throw new IllegalArgumentException("The tag for ui_msquickvisitinfodaysview_header_item is invalid. Received: " + tag);
      case R.layout.ui_msquickvisitinfoview_header_item:
        if ("layout/ui_msquickvisitinfoview_header_item_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MsQuickVisitInfoViewHeaderItemBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.week_textView));
        }
        throw new IllegalArgumentException("The tag for ui_msquickvisitinfoview_header_item is invalid. Received: " + tag);
      case R.layout.ui_odan_matchinglistmenuview:
        if ("layout/ui_odan_matchinglistmenuview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.MatchingListMenuViewBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for ui_odan_matchinglistmenuview is invalid. Received: " + tag);
      case R.layout.ui_personalizerecommendsview:
        if ("layout/ui_personalizerecommendsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.PersonalizeRecommendViewBindingImpl(component, view, (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.dummyRecyclerview), (android.widget.FrameLayout) view.findViewById(R.id.progress), (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.recyclerView), (android.widget.TextView) view.findViewById(R.id.titleTextview));
        }
        throw new IllegalArgumentException("The tag for ui_personalizerecommendsview is invalid. Received: " + tag);
      case R.layout.ui_rent_rentpropertydetailfeatureview:
        if ("layout/ui_rent_rentpropertydetailfeatureview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailFeaturePictsViewBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.pict1), (android.widget.TextView) view.findViewById(R.id.pict2), (android.widget.TextView) view.findViewById(R.id.pict3), (android.widget.TextView) view.findViewById(R.id.pict4), (android.widget.TextView) view.findViewById(R.id.pict5), (android.widget.TextView) view.findViewById(R.id.pict6), (android.widget.TextView) view.findViewById(R.id.pict7), (android.widget.TextView) view.findViewById(R.id.pict8));
        }
        throw new IllegalArgumentException("The tag for ui_rent_rentpropertydetailfeatureview is invalid. Received: " + tag);
      case R.layout.uix_odan_free_green_border_button:
        if ("layout/uix_odan_free_green_border_button_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.UixOdanFreeGreenBorderButtonBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for uix_odan_free_green_border_button is invalid. Received: " + tag);
      case R.layout.uix_rentinquiry_privacypolicy_rules_aboutdirectmail:
        if ("layout/uix_rentinquiry_privacypolicy_rules_aboutdirectmail_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.UixRentinquiryPrivacypolicyRulesAboutdirectmailBindingImpl(component, view, (android.widget.TextView) view.findViewById(R.id.about_direct_mail_textView), (android.widget.TextView) view.findViewById(R.id.privacy_policy_textView), (android.widget.TextView) view.findViewById(R.id.rules_textView));
        }
        throw new IllegalArgumentException("The tag for uix_rentinquiry_privacypolicy_rules_aboutdirectmail is invalid. Received: " + tag);
      case R.layout.uix_rentkarteview:
        if ("layout/uix_rentkarteview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentKarteViewBindingImpl(component, view, (android.widget.CheckBox) view.findViewById(R.id.checkbox), (android.widget.LinearLayout) view.findViewById(R.id.karte_checkbox_layout), (android.widget.TextView) view.findViewById(R.id.textView));
        }
        throw new IllegalArgumentException("The tag for uix_rentkarteview is invalid. Received: " + tag);
      case R.layout.uix_rentkarteview_largetitle_listitem:
        if ("layout/uix_rentkarteview_largetitle_listitem_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentKarteViewLargeTitleItemBindingImpl(component, view, view.findViewById(R.id.border_view), (android.widget.TextView) view.findViewWithTag("binding_3"));
        }
        throw new IllegalArgumentException("The tag for uix_rentkarteview_largetitle_listitem is invalid. Received: " + tag);
      case R.layout.uix_rentproperty_free_green_border_button:
        if ("layout/uix_rentproperty_free_green_border_button_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.UixRentpropertyFreeGreenBorderButtonBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for uix_rentproperty_free_green_border_button is invalid. Received: " + tag);
      case R.layout.uix_rentpropertydetailinquirytitleview:
        if ("layout/uix_rentpropertydetailinquirytitleview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailInquiryTitleViewBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for uix_rentpropertydetailinquirytitleview is invalid. Received: " + tag);
      case R.layout.uix_rentpropertydetailrecommendview:
        if ("layout/uix_rentpropertydetailrecommendview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailRecommendViewBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for uix_rentpropertydetailrecommendview is invalid. Received: " + tag);
      case R.layout.uix_rentpropertydetailverticalinquirybuttonsview:
        if ("layout/uix_rentpropertydetailverticalinquirybuttonsview_0".equals(tag)) {
          return new jp.co.solnevan.android.suumo.databinding.RentPropertyDetailVerticalInquiryButtonsViewBindingImpl(component, view, (android.widget.LinearLayout) view.findViewWithTag("binding_2"));
        }
        throw new IllegalArgumentException("The tag for uix_rentpropertydetailverticalinquirybuttonsview is invalid. Received: " + tag);
    }
    return null;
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
