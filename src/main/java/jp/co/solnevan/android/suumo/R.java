package jp.co.solnevan.android.suumo;

public final class R {

    public static final class anim {

        public static int activity_tab_close_enter = 0x7f01000c;
        public static int activity_tab_close_exit = 0x7f01000d;
        public static int buy_detail_buypropertydetail_footer_hide_translate = 0x7f01001a;
        public static int buy_detail_buypropertydetail_footer_show_translate = 0x7f01001b;
        public static int buy_detail_krpropertydetail_footer_hide_translate = 0x7f01001c;
        public static int buy_detail_krpropertydetail_footer_show_translate = 0x7f01001d;
        public static int buy_detail_mspropertydetail_mylist_scale = 0x7f01001e;
        public static int buy_detail_msroomlayout_enter_left_translate = 0x7f01001f;
        public static int buy_detail_msroomlayout_enter_right_translate = 0x7f010020;
        public static int buy_detail_msroomlayout_exit_left_translate = 0x7f010021;
        public static int buy_detail_msroomlayout_exit_right_translate = 0x7f010022;
        public static int buy_mspropertydetail_mspropertydetailappealview_show_alpha = 0x7f010023;
        public static int common_activity_animation_none_close_enter = 0x7f010024;
        public static int common_activity_animation_none_close_exit = 0x7f010025;
        public static int common_activity_animation_none_open_enter = 0x7f010026;
        public static int common_activity_animation_pull_close_enter = 0x7f010027;
        public static int common_activity_animation_pull_close_exit = 0x7f010028;
        public static int common_activity_animation_pull_open_enter = 0x7f010029;
        public static int common_activity_animation_pull_open_exit = 0x7f01002a;
        public static int common_detail_tab_hide_translate = 0x7f01002b;
        public static int common_detail_tab_show_translate = 0x7f01002c;
        public static int common_list_mylist_scale = 0x7f01002d;
        public static int common_property_list_footer_hide_translate = 0x7f01002e;
        public static int common_property_list_footer_show_translate = 0x7f01002f;
        public static int commuting_input_area_appear = 0x7f010030;
        public static int commuting_input_area_disappear = 0x7f010031;
        public static int commuting_input_line_appear = 0x7f010032;
        public static int commuting_input_line_disappear = 0x7f010033;
        public static int kr_personalize_top_float_hide = 0x7f010039;
        public static int kr_personalize_top_float_show = 0x7f01003a;
        public static int mspropertylistmap_carouseview_hide = 0x7f01004b;
        public static int mspropertylistmap_carouseview_show = 0x7f01004c;
        public static int mspropertylistmap_menuview_hide = 0x7f01004d;
        public static int mspropertylistmap_menuview_show = 0x7f01004e;
        public static int mspropertylistmap_sortview_hide = 0x7f01004f;
        public static int mspropertylistmap_sortview_show = 0x7f010050;
        public static int odan_mylist_footer_hide = 0x7f010054;
        public static int odan_mylist_footer_show = 0x7f010055;
        public static int odan_mylist_header_hide = 0x7f010056;
        public static int odan_mylist_header_show = 0x7f010057;
        public static int prefecture_popupwindow_scale_up = 0x7f010058;
        public static int setting_settingabout_donsuumo_walk = 0x7f010059;
        public static int setting_settingabout_suumo_walk = 0x7f01005a;
        public static int ui_buy_krpropertydetail_uf_modal_view_appear = 0x7f01005b;
        public static int ui_buy_krpropertydetail_uf_modal_view_disappear = 0x7f01005c;
        public static int ui_buy_mspropertydetail_msinputquestiononeanswerformview_back_in_translate = 0x7f01005d;
        public static int ui_buy_mspropertydetail_msinputquestiononeanswerformview_back_out_translate = 0x7f01005e;
        public static int ui_buy_mspropertydetail_msinputquestiononeanswerformview_forward_in_translate = 0x7f01005f;
        public static int ui_buy_mspropertydetail_msinputquestiononeanswerformview_forward_out_translate = 0x7f010060;
        public static int ui_buy_msupdateinfoview_in_translate = 0x7f010061;
        public static int ui_buy_msupdateinfoview_out_translate = 0x7f010062;
        public static int ui_krpersonalizetop_mv_modal_view_appear = 0x7f010063;
        public static int ui_krpersonalizetop_mv_modal_view_disappear = 0x7f010064;
        public static int ui_matchingpropertylist_notification_view_appear = 0x7f010065;
        public static int ui_matchingpropertylist_notification_view_disappear = 0x7f010066;
        public static int ui_rent_rentpropertylistinfeedview_listitem_right_translate = 0x7f010067;
        public static int ui_rent_rentshopdetailpropertyview_hide_translate = 0x7f010068;
        public static int ui_rent_rentshopdetailpropertyview_show_translate = 0x7f010069;
        public static int uix_rentinquiryinputview_back_in_translate = 0x7f01006a;
        public static int uix_rentinquiryinputview_back_out_translate = 0x7f01006b;
        public static int uix_rentinquiryinputview_forward_in_translate = 0x7f01006c;
        public static int uix_rentinquiryinputview_forward_out_translate = 0x7f01006d;
    }

    public static final class array {

        public static int arrays_ui_maildomainsuggestpopupwindow_kr_domain = 0x7f030000;
        public static int bukken_bookmark_dialog_items = 0x7f030001;
        public static int twitter = 0x7f030002;
        public static int white_list_for_buy_panorama = 0x7f030003;
        public static int white_list_for_knowhow = 0x7f030004;
        public static int white_list_for_kr_reservation = 0x7f030005;
        public static int white_list_for_kr_reservation_inquiry = 0x7f030006;
        public static int white_list_for_mspremiumfree = 0x7f030007;
        public static int white_list_for_mspricemailpermission = 0x7f030008;
        public static int white_list_for_msquickvisit = 0x7f030009;
        public static int white_list_for_withdraw = 0x7f03000a;
        public static int white_list_urls = 0x7f03000b;
        public static int white_list_urls_for_login = 0x7f03000c;
    }

    public static final class attr {

        public static int app_columnCount = 0x7f040048;
        public static int app_pageStyle = 0x7f040049;
        public static int app_pictCornerRadius = 0x7f04004a;
        public static int app_pictLines = 0x7f04004b;
        public static int app_pictMaxWidth = 0x7f04004c;
        public static int app_pictPaddingSide = 0x7f04004d;
        public static int app_pictPaddingTop = 0x7f04004e;
        public static int app_pictSpacing = 0x7f04004f;
        public static int app_pictWidth = 0x7f040050;
        public static int app_radius = 0x7f040051;
        public static int app_ratio = 0x7f040052;
        public static int app_ratioBase = 0x7f040053;
        public static int app_solidColor = 0x7f040054;
        public static int app_srcMaxHeight = 0x7f040055;
        public static int app_srcMaxWidth = 0x7f040056;
        public static int app_strokeColor = 0x7f040057;
        public static int app_strokeWidth = 0x7f040058;
        public static int app_textSize = 0x7f040059;
        public static int app_textStyle = 0x7f04005a;
        public static int checkMark = 0x7f0400dd;
        public static int lineHeight = 0x7f040336;
        public static int maxLines = 0x7f04038a;
        public static int ms_baseMaxWidth = 0x7f0403cd;
        public static int ms_buttonFocusable = 0x7f0403ce;
        public static int ms_buttonHeight = 0x7f0403cf;
        public static int ms_buttonLines = 0x7f0403d0;
        public static int ms_buttonTextSize = 0x7f0403d1;
        public static int ms_buttonsMargin = 0x7f0403d2;
        public static int suumo_baseMaxWidth = 0x7f0404f5;
        public static int suumo_buttonFocusable = 0x7f0404f6;
        public static int suumo_buttonLines = 0x7f0404f7;
        public static int suumo_buttonTextSize = 0x7f0404f8;
        public static int suumo_buttonsMargin = 0x7f0404f9;
        public static int suumo_columnCount = 0x7f0404fa;
        public static int suumo_comparison_action_buttonTextSize = 0x7f0404fb;
        public static int suumo_comparison_action_buttonsMargin = 0x7f0404fc;
        public static int suumo_ms_buttonHeight = 0x7f0404fd;
        public static int suumo_ms_buttonTextSize = 0x7f0404fe;
        public static int suumo_ms_headerWidth = 0x7f0404ff;
        public static int suumo_ms_lineSpacingExtra = 0x7f040500;
        public static int suumo_odan_baseMaxWidth = 0x7f040501;
        public static int suumo_odan_buttonFocusable = 0x7f040502;
        public static int suumo_odan_buttonLines = 0x7f040503;
        public static int suumo_odan_buttonTextSize = 0x7f040504;
        public static int suumo_odan_buttonsMargin = 0x7f040505;
        public static int suumo_pictLines = 0x7f040506;
        public static int suumo_pictMaxWidth = 0x7f040507;
        public static int suumo_pictPaddingSide = 0x7f040508;
        public static int suumo_pictPaddingTop = 0x7f040509;
        public static int suumo_pictSpacing = 0x7f04050a;
        public static int suumo_pictWidth = 0x7f04050b;
        public static int suumo_rent_buttonIcon = 0x7f04050c;
        public static int suumo_rent_buttonText = 0x7f04050d;
        public static int suumo_rent_buttonTextColor = 0x7f04050e;
        public static int suumo_rent_buttonViewTextSize = 0x7f04050f;
        public static int suumo_rowCount = 0x7f040510;
        public static int suumo_textSize = 0x7f040511;
        public static int textSize = 0x7f040579;
    }

    public static final class bool {

        public static int beacon_log_stop = 0x7f050002;
        public static int common_is_tablet = 0x7f050003;
    }

}
