/*
 * Builds the top section of a property detail screen: the photo slider, the name, catch copy,
 * price, layout type, an occupied-area row, feature pictograms and the inquiry and visit buttons.
 * setUp stores the Data and the listener and then fills every child view from that Data. Photo
 * taps and button clicks come back to this class, which casts the stored listener to
 * BuyPropertyDetailActivity. From there it opens the photo viewer, or, for the buttons, sends log
 * or beacon calls and either moves to the inquiry or visit screen or shows a confirmation dialog.
 * setUp must therefore run before any click, and the listener must be that activity.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import i0.d_2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.PhotoSlideView;
import jp.co.solnevan.android.suumo.ui.PictGrid;
import jp.co.solnevan.android.suumo.ui.buy.BuyAdvanceInfoTable;

import n9.DialogHelper;
import n9.ToastHelper;
import n9.NetworkUtil;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;

import vb.StringUtils;

import r0.ListUtils;

/**
 * 物件詳細のセクション、トップ。
 */
public class BuyPropertyDetailTopSection extends LinearLayout
        implements View.OnClickListener, PhotoSlideView.PhotoClickListener {

    //--------------------------------------------------------------------------
    //  Fields
    //--------------------------------------------------------------------------

    /**
     * 渡すべきデータのデリゲート宣言
     */
    public static final class Data {
        /**
         * Added to the slider last and only when non-empty, after all four photo lists.
         */
        public String mainPhotoUrl;
        public String mainPhotoCaption;//メイン画像のキャプション
        public String mainPhotoCategory;//メイン画像のカテゴリー

        /**
         * The four lists are joined in the order floor plans, exterior, interior, other; null or
         * empty lists are skipped.
         */
        public List<KrDetailResponseDto.LayoutGazo> floorPlans;
        public List<KrDetailResponseDto.LayoutGazo> exteriorPhotos;
        public List<KrDetailResponseDto.LayoutGazo> interiorPhotos;
        public List<KrDetailResponseDto.LayoutGazo> otherPhotos;

        /**
         * Set on the name view as given and made visible even when null.
         */
        public String propertyName;//物件名
        public String catchCopy;//キャッチコピーのTextView
        /**
         * Null, empty or the exact string "未定" shows the undecided-price label in gray instead.
         */
        public String price;//価格
        public String roomLayout;//部屋のタイプ(ex．2DK)
        /**
         * Falls back to "-" through defaultString when there is no value.
         */
        public String occupiedArea;//専有面積
        /**
         * Each feature flag adds a pictogram only when it is exactly "1".
         */
        public String featureNotOccupancy;
        public String featureNewMansion;//新築マンション
        public String featureUsedMansion;//中古マンション
        public String featureNewTownHouse;//新築タウンハウス
        public String featureUsedTownHouse;//中古タウンハウス
        public String featureNewHouse;//新築戸建
        public String featureUsedHouse;//中古戸建
        public String featureNewTerraceHouse;//新築テラスハウス
        public String featureUsedTerraceHouse;//中古テラスハウス
        public String featureLand;//土地
        public String featureConditionalLand;//条件付き土地
        public String featureImmediateOccupancy;//即入居可
        public String featureFixedTermLeasehold;//定借有り
        public String featureSellerAgency;//売主代理
        public String featureNewArrivals;//新着
        public String featurePriceUpdate;//価格更新
        /**
         * The inquiry button is always added, but it is disabled unless this is exactly "1".
         */
        public String inquiryEnabled;
        /**
         * The visit button is added at all only when this is exactly "1".
         */
        public String visitEnabled;
    }

    //--------------------------------------------------------------------------
    //  Params
    //--------------------------------------------------------------------------

    //外のクラスから指定して渡すべきデータのデリゲート宣言
    public Data data;

    //--------------------------------------------------------------------------
    //  Listeners
    //--------------------------------------------------------------------------

    public interface Listener {
    }

    /**
     * Cast to BuyPropertyDetailActivity in both onPhotoClick and onClick.
     */
    public Listener listener;

    //--------------------------------------------------------------------------
    //  Constructors
    //--------------------------------------------------------------------------

    public BuyPropertyDetailTopSection(Context context) {
        // Delegates with null attributes so the layout and orientation are set up in one place.
        this(context, null);
    }

    public BuyPropertyDetailTopSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailtopsection, this);
        // Vertical orientation stacks the inflated children top to bottom.
        setOrientation(VERTICAL);
        // Full parent width and content height; a parent can still replace these layout params.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------

    /**
     * セットアップ
     */
    public void setUp(Data data, Listener listener) {
        //渡すべきデータのデリゲート
        this.data = data;

        //Listenerの登録
        this.listener = listener;

        //--------------------------------------------------------------------------
        //  物件写真 PhotoSlideView
        //--------------------------------------------------------------------------
        List<PhotoSlideView.SlidePhoto> photo = new ArrayList<PhotoSlideView.SlidePhoto>();

        // A list of lists so that one loop handles all four categories in a fixed order.
        List<List<KrDetailResponseDto.LayoutGazo>> photos = new ArrayList<List<KrDetailResponseDto.LayoutGazo>>();
        photos.add(data.floorPlans);
        photos.add(data.exteriorPhotos);
        photos.add(data.interiorPhotos);
        photos.add(data.otherPhotos);
        for (List<KrDetailResponseDto.LayoutGazo> list : photos) {
            // ListUtils.isEmpty guards against null as well as empty lists here, so a missing
            // category does not break the loop.
            if (ListUtils.isEmpty(list)) {
                continue;
            }
            for (KrDetailResponseDto.LayoutGazo photoDto : list) {

                // Each slide copies the photo's URL, caption and category, which onPhotoClick
                // later reads back.
                PhotoSlideView.SlidePhoto slide = new PhotoSlideView.SlidePhoto(photoDto.gazoUrl, photoDto.gazoCaption, photoDto.gazoCategory);
                // A photo whose category is in the activity's figureTypeLabels is still added but
                // marked visible false, so indexes into the list stay the same.
                if (BuyPropertyDetailActivity.figureTypeLabels.indexOf(photoDto.gazoCategory) != -1) {
                    slide.visible = false;
                }
                photo.add(slide);
            }
        }
        // The main photo goes after all category photos; for example, 2 floor plans, 1 exterior
        // photo and a main photo give the main photo index 3.
        if (StringUtils.isNotEmpty(data.mainPhotoUrl)) {
            PhotoSlideView.SlidePhoto slide = new PhotoSlideView.SlidePhoto(data.mainPhotoUrl, data.mainPhotoCaption, data.mainPhotoCategory);
            if (BuyPropertyDetailActivity.figureTypeLabels.indexOf(data.mainPhotoCategory) != -1) {
                slide.visible = false;
            }
            photo.add(slide);
        }
        // The slider is made visible and configured even if the photo list is empty.
        PhotoSlideView photoView = (PhotoSlideView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_main_photoslideview);
            photoView.setVisibility(VISIBLE);
            PhotoSlideView.SlideOptions options = new PhotoSlideView.SlideOptions();
            options.pageSize = 1;
            options.aspectRatio = (float) (0.7);
            options.fitToWidth = true;
            options.centered = true;
            //ロジックとレイアウトの関連付けをする

            //photoViewにoptionsを食わせる
            photoView.setOptions(options);
            // Taps on slides come back to onPhotoClick in this class.
            photoView.setOnPhotoClickListener(this);
            photoView.setItems(photo);


        //--------------------------------------------------------------------------
        //  文字列表示 TextView
        //--------------------------------------------------------------------------
        //-物件名-
        TextView nameText = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_property_name_ms_textview);
        // The name is set and made visible without any empty check.
        nameText.setText(data.propertyName);
        nameText.setVisibility(VISIBLE);

        //-キャッチコピー-
        ToastHelper.setText((TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_catch_ms_textview), data.catchCopy);

        //-価格- 空または「未定」の場合は、グレーで「価格未定」を出す
        TextView price = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_price_textview);
        // Both checks must pass to show the raw price; "未定" is compared exactly.
        if (!StringUtils.isEmpty(data.price) && !"未定".equals(data.price)) {
            price.setText(data.price);
        } else {
            price.setText(R.string.label_common_buy_list_price_undecided);
            // The gray color is set only in this branch; the normal branch never sets a color.
            price.setTextColor(d_2.b_2.a(getResources(), R.color.color_gray_3, null));
        }
            // Shown in both branches, so the price line is always visible.
            price.setVisibility(VISIBLE);
        //-部屋のタイプ(ex．2DK)-
        ToastHelper.setText((TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_room_layout_textview), data.roomLayout);

        //--------------------------------------------------------------------------
        //  行を実装すべき列 BuyAdvanceInfoTable
        //--------------------------------------------------------------------------
        BuyAdvanceInfoTable advanceInfoTable = (BuyAdvanceInfoTable) findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);
        //専有面積
        String occupiedArea = getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_occupied_area);
        // For example, a null area becomes the row value "-".
        String occupiedAreaNext = StringUtils.defaultString(data.occupiedArea, "-");
        // The label comes from a string resource and the value from Data.
        advanceInfoTable.addRow(occupiedArea, occupiedAreaNext);

        //--------------------------------------------------------------------------
        //  物件の特徴コードから出力
        //--------------------------------------------------------------------------
        PictGrid featureArea = (PictGrid) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pictgrid);
        // setFeaturePict reads this.data, which is why data is assigned at the very start of
        // setUp.
        setFeaturePict(featureArea);

        //--------------------------------------------------------------------------
        //  問い合わせ、見学予約ボタン buttonview
        //  clickListener の実装はこのクラス下部分で
        //--------------------------------------------------------------------------
        ButtonsView buttonView = (ButtonsView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_action_buttonsview);
        // Added with this class as the click handler; onClick tells the buttons apart by their
        // view tag.
        buttonView.addButtonFromResourceWithDefaultWeight(R.string.label_ui_buy_buyembedactionview_inquiry_button, 5, ButtonsView.ButtonType.inquiryTag, this);
        // Anything but "1", including null, leaves the button present but disabled.
        if (!"1".equals(data.inquiryEnabled)) {
            buttonView.setButtonEnabled(ButtonsView.ButtonType.inquiryTag, false);
        }
        // With visitEnabled other than "1", no visit button exists, so onClick never sees the
        // visit tag.
        if ("1".equals(data.visitEnabled)) {
            buttonView.addButtonFromResourceWithDefaultWeight(R.string.label_ui_buy_buyembedactionview_visit_button, 1, ButtonsView.ButtonType.visitTag, this);
        }
    }

    //PhotoClickListenerを実装
    @Override
    public final void onPhotoClick(PhotoSlideView view, int index) {
        //リスナーは物件詳細のアクティビティ
        final BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) listener;
        //Main枠の画像をフォトギャラリーへ遷移し閲覧できるようにする
        if (view.getId() == R.id.ui_buy_buypropertydetail_buypropertydetailtopsection_main_photoslideview) {
            //スライドの写真をPhotoDtoに変換する
            List<PhotoSlideView.SlidePhoto> items = view.getItems();
            // Every slide is converted, including the ones marked visible false, so the tapped
            // index lines up with the list.
            ArrayList<PhotoDto> photos = new ArrayList<>();
            // The order matches the slide order built in setUp, main photo last.
            for (PhotoSlideView.SlidePhoto item : items) {
                PhotoDto dto = new PhotoDto(item.url, item.caption, item.category);
                dto.type = 3;
                photos.add(dto);
            }
            //フォトギャラリーへ遷移するためのイベントハンドリング
            activity.openPhotoViewer2(photos, index, true, "06-HON-XXX-OTHX-0014",
                    activity.getString(R.string.label_buy_buypropertydetail_pv_title_photo_main));
        }
    }

    /**
     * 物件の特徴をピクトとして追加する
     */
    private void setFeaturePict(PictGrid grid) {

        // The order of these checks sets the order of the pictograms; property kinds and
        // conditions use GREEN frames.
        if ("1".equals(data.featureNotOccupancy)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_not_occupancy), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureNewMansion)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_new_mansion), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureUsedMansion)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_used_mansion), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureNewTownHouse)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_new_town_house), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureUsedTownHouse)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_used_town_house), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureNewHouse)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_new_house), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureUsedHouse)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_used_house), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureNewTerraceHouse)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_new_terrace_house), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureUsedTerraceHouse)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_used_terrace_house), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureLand)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_land), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureConditionalLand)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_conditional_land), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureImmediateOccupancy)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_immediate_occupancy), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureFixedTermLeasehold)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_fixed_term_leasehold), PictGrid.FrameStyle.GREEN);
        }

        if ("1".equals(data.featureSellerAgency)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_seller_agency), PictGrid.FrameStyle.GREEN);
        }

        // New arrivals and price update are the only two with RED frames.
        if ("1".equals(data.featureNewArrivals)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_new_arrivals), PictGrid.FrameStyle.RED);
        }

        // The last check, so when set this pictogram comes after all the others.
        if ("1".equals(data.featurePriceUpdate)) {
            grid.addItem(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailtopsection_feature_pict_price_update), PictGrid.FrameStyle.RED);
        }
    }

    /**
     * Views whose tag matches neither button type are ignored.
     */
    @Override
    public final void onClick(View view) {
        // Final but assigned separately in each branch, after the tag is known.
        final BuyPropertyDetailActivity activity;
        // ButtonType.equals is called with the view tag, so a null tag just fails the check.
        if (ButtonsView.ButtonType.inquiryTag.equals(view.getTag())) {
            //-問い合わせ-
            activity = (BuyPropertyDetailActivity) listener;
            // The click is logged before the confirmation check, so it is logged whether the user
            // moves on or gets the dialog.
            activity.logHankyoClick();
            //確認済みなら問い合わせ画面へ遷移、未確認なら確認ダイアログを出す
            if (NetworkUtil.isInquiryKenpinConfirmed(activity)) {
                // Reached only when the activity reports the inquiry confirmation as done.
                activity.openInquiryInput();
            } else {
                // Otherwise a dialog tagged "inquiryKenpinConfirm" is shown and no screen is
                // opened.
                DialogHelper.showDialog(activity.getSupportFragmentManager(), null, "inquiryKenpinConfirm",
                        activity.getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                        activity.getString(R.string.msg_common_kenpin_shiryo_seikyu));
            }

        } else if (ButtonsView.ButtonType.visitTag.equals(view.getTag())) {
            //-見学予約する-
            activity = (BuyPropertyDetailActivity) listener;
            //見学のビーコンを送信する
            PropertyListDetailResponseDto response = activity.propertyListDetailResponse;
            // The beacon parameter takes the first property code, the snet ID and the project code
            // from the activity's list-detail response.
            KrSnetParam param = new KrSnetParam(response.getFirstBukkenCd(), response.krSnetId, response.projectCd);
            param.isKengaku = true;
            // Carries the activity's page beacon params plus the visit param.
            BeaconData beaconData = new BeaconData(activity.getClass());
            beaconData.addParams(activity.pageBeacon.params);
            beaconData.params.add(param);
            // Sent before the confirmation check, so the visit beacon goes out even when only the
            // dialog appears.
            BeaconTracker.trackEvent(activity, "Kengaku", beaconData, 0);
            // When confirmed, the reservation screen opens; otherwise a dialog tagged
            // "visitKenpinConfirm" is shown.
            if (NetworkUtil.isVisitKenpinConfirmed(activity)) {
                //確認済みなら予約入力画面へ遷移
                activity.openVisitReservation();
            } else {
                // Uses the visit-specific title and message resources, not the inquiry ones.
                DialogHelper.showDialog(activity.getSupportFragmentManager(), null, "visitKenpinConfirm",
                        activity.getString(R.string.label_common_kenpin_kengaku_yoyaku_title),
                        activity.getString(R.string.msg_common_kenpin_kengaku_yoyaku));
            }
        }
    }

}
