package jp.co.solnevan.android.suumo;

public final class R {


    public static final class styleable {

        public static int[] AspectImageView = { 2130968658, 2130968659, 2130968661, 2130968662 };
        public static int AspectImageView_app_ratioBase = 1;
        public static int AspectImageView_app_ratio = 0;
        public static int AspectImageView_app_srcMaxHeight = 2;
        public static int AspectImageView_app_srcMaxWidth = 3;
        public static int[] ButtonsView = { 2130969845, 2130969846, 2130969847, 2130969848, 2130969849 };
        public static int ButtonsView_suumo_baseMaxWidth = 0;
        public static int ButtonsView_suumo_buttonFocusable = 1;
        public static int ButtonsView_suumo_buttonLines = 2;
        public static int ButtonsView_suumo_buttonTextSize = 3;
        public static int ButtonsView_suumo_buttonsMargin = 4;
        public static int[] CheckedItemView = { 2130968797 };
        public static int CheckedItemView_checkMark = 0;
        public static int[] ComparisonActionButtonsView = { 2130969851, 2130969852 };
        public static int ComparisonActionButtonsView_suumo_comparison_action_buttonTextSize = 0;
        public static int ComparisonActionButtonsView_suumo_comparison_action_buttonsMargin = 1;
        public static int[] MsButtonView = { 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554 };
        public static int MsButtonView_ms_baseMaxWidth = 0;
        public static int MsButtonView_ms_buttonFocusable = 1;
        public static int MsButtonView_ms_buttonHeight = 2;
        public static int MsButtonView_ms_buttonLines = 3;
        public static int MsButtonView_ms_buttonTextSize = 4;
        public static int MsButtonView_ms_buttonsMargin = 5;
        public static int[] MsButtonsView = { 2130969853, 2130969854, 2130969856 };
        public static int MsButtonsView_suumo_ms_buttonHeight = 0;
        public static int MsButtonsView_suumo_ms_buttonTextSize = 1;
        public static int MsButtonsView_suumo_ms_lineSpacingExtra = 2;
        public static int[] MsFlowPictsView = { 2130969398, 2130969482, 2130969977 };
        public static int MsFlowPictsView_lineHeight = 0;
        public static int MsFlowPictsView_maxLines = 1;
        public static int MsFlowPictsView_textSize = 2;
        public static int[] MsInfoTable = { 2130969855 };
        public static int MsInfoTable_suumo_ms_headerWidth = 0;
        public static int[] OdanButtonsView = { 2130969857, 2130969858, 2130969859, 2130969860, 2130969861 };
        public static int OdanButtonsView_suumo_odan_baseMaxWidth = 0;
        public static int OdanButtonsView_suumo_odan_buttonFocusable = 1;
        public static int OdanButtonsView_suumo_odan_buttonLines = 2;
        public static int OdanButtonsView_suumo_odan_buttonTextSize = 3;
        public static int OdanButtonsView_suumo_odan_buttonsMargin = 4;
        public static int[] PhotoSlideViewX = { 2130968649 };
        public static int PhotoSlideViewX_app_pageStyle = 0;
        public static int[] PictGrid = { 2130969850, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969872, 2130969873 };
        public static int PictGrid_suumo_columnCount = 0;
        public static int PictGrid_suumo_pictLines = 1;
        public static int PictGrid_suumo_pictMaxWidth = 2;
        public static int PictGrid_suumo_pictPaddingSide = 3;
        public static int PictGrid_suumo_pictPaddingTop = 4;
        public static int PictGrid_suumo_pictSpacing = 5;
        public static int PictGrid_suumo_pictWidth = 6;
        public static int PictGrid_suumo_rowCount = 7;
        public static int PictGrid_suumo_textSize = 8;
        public static int[] PictView = { 2130968657, 2130968660, 2130968663, 2130968664 };
        public static int PictView_app_radius = 0;
        public static int PictView_app_solidColor = 1;
        public static int PictView_app_strokeColor = 2;
        public static int PictView_app_strokeWidth = 3;
        public static int[] PictsView = { 2130968648, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968665, 2130968666 };
        public static int PictsView_app_columnCount = 0;
        public static int PictsView_app_pictCornerRadius = 1;
        public static int PictsView_app_pictLines = 2;
        public static int PictsView_app_pictMaxWidth = 3;
        public static int PictsView_app_pictPaddingSide = 4;
        public static int PictsView_app_pictPaddingTop = 5;
        public static int PictsView_app_pictSpacing = 6;
        public static int PictsView_app_pictWidth = 7;
        public static int PictsView_app_textSize = 8;
        public static int PictsView_app_textStyle = 9;
        public static int[] RentButtonView = { 2130969868, 2130969869, 2130969870, 2130969871 };
        public static int RentButtonView_suumo_rent_buttonIcon = 0;
        public static int RentButtonView_suumo_rent_buttonText = 1;
        public static int RentButtonView_suumo_rent_buttonTextColor = 2;
        public static int RentButtonView_suumo_rent_buttonViewTextSize = 3;
    }

    public static final class xml {
        public static int data_extraction_rules = 2132082689;
        public static int network_security_config = 2132082691;
        public static int remote_config_defaults = 2132082692;
    }
}
