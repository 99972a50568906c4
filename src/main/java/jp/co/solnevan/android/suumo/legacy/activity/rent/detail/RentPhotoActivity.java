/*
 * Shows a property's photos full screen in a PhotoViewPager backed by a RentPhotoPagerAdapter,
 * reading a RentPhotoParamDto from the launching intent or saved state and rebuilding the property
 * detail from the JSON string it carries. The adapter reports taps, mylist toggles, inquiry clicks
 * and control changes back through its ActionListener methods, which update views, fire beacons or
 * start other activities. Each page change runs updateControls, which works out arrow, header and
 * footer visibility and the page label from the position and from the adapter's controlsVisible
 * and withActionPage flags. Beacon data is built by createBeaconData from the inherited
 * beaconFlowData, and every handler relies on the views and adapter that onCreate assigns.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.detail;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.GsonBuilder;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.RentPhotoPagerAdapter;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentPhotoParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentMylistLimitDialog;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam;
import jp.co.solnevan.android.suumo.legacy.ui.PhotoViewPager;
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData;
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPhotoPropertyView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.rent.screen.rentmovie.RentMovieActivity;
import jp.co.solnevan.android.suumo.rent.screen.rentmovie.data.RentMovieParamDto;
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType;

import calvizo.core.util.StringUtil;

/**
 *
 * 賃貸 物件一覧及び詳細
 * 物件詳細 | 写真全画面画面.
 *
 */
public class RentPhotoActivity extends BaseActivity implements
        View.OnClickListener,
        Animation.AnimationListener,
        ViewPager.OnPageChangeListener,
        PhotoViewPager.OnSwipeCloseListener,
        RentPhotoPagerAdapter.ActionListener {

    /**
     * 排他日報タイプ
     */
    public enum ContentKeyAndOther {
        /**
         * PHOTO pairs content key "02" with a fixed other-request text and is used by both photo
         * inquiry paths: the footer photo button and onPhotoInquiryClicked.
         */
        PHOTO("02", "写真をもっと見たい"),
        /**
         * VACANCY carries key "01" with a null other text, so openInquiry sets otherRequest to
         * null for every vacancy inquiry.
         */
        VACANCY("01", null)
        ;

        private ContentKeyAndOther(String contentKey, String other) {
            this.contentKey = contentKey;
            this.other = other;
        }

        /**
         * openInquiry copies these two values into the inquiry param's contentKey and
         * otherRequest.
         */
        private final String contentKey;
        private final String other;

        /**
         * @return contentKey
         */
        public String getContentKey() {
            return contentKey;
        }

        /**
         * @return other
         */
        public String getOther() {
            return other;
        }
    }

    /** ヘッダ */
    public LinearLayout headerLayout;

    /** フッタ */
    public LinearLayout footerLayout;

    /** ページ表示用テキストビュー */
    public TextView pageTextView;
    
    /** 前矢印ボタン用ImageView */
    public ImageView previousArrow;

    /** 次矢印ボタン用ImageView */
    public ImageView nextArrow;

    /** 写真一覧用ViewPager */
    public PhotoViewPager photoViewPager;

    /** ページャアダプター */
    public RentPhotoPagerAdapter photoAdapter;

    /** 物件詳細からの場合受け取って行く */
    public PropertyListDetailResponseDto propertyDetail;

    /** 写真詳細用情報 */
    public RentPhotoParamDto photoParam;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_detail_photo);

        // 写真一覧モードのON
        PreferenceUtil.putBoolean(getApplicationContext(), "prefecture_photo_flg", true);

        // Saved state is used whenever it exists; otherwise the intent extra is read. Both use the
        // canonical class name as key, which must match the key that onSaveInstanceState writes.
        if (savedInstanceState == null) {
            photoParam = getIntent().getParcelableExtra(RentPhotoParamDto.class.getCanonicalName());
        } else {
            photoParam = savedInstanceState.getParcelable(RentPhotoParamDto.class.getCanonicalName());
        }

        // propertyDetail is rebuilt only when the param exists and carries a non-empty JSON
        // string; otherwise it keeps its null default.
        if (photoParam != null
                && StringUtil.isNotEmpty(photoParam.propertyListDetailResponseDtoString)) {
            // Gson で復元する
            propertyDetail = (PropertyListDetailResponseDto) new GsonBuilder().create()
                    .fromJson(photoParam.propertyListDetailResponseDtoString, PropertyListDetailResponseDto.class);
        }
        
        // ヘッダ関連
        headerLayout = (LinearLayout) findViewById(R.id.rent_detail_photo_header_linearLayout);
        
        // ページ関連
        pageTextView = (TextView) findViewById(R.id.rent_detail_photo_page_textview);
        // Both slots of the page label show "-" until updateControls writes the real page number
        // and photo count.
        pageTextView.setText(getString(R.string.label_rent_rentlistphoto_page_textview, "-", "-"));
        
        previousArrow = (ImageView) findViewById(R.id.rent_detail_photo_previous_arrow_imageview);
        // Both arrows go to onClick, which moves the pager by one page with smooth scrolling.
        previousArrow.setOnClickListener(this);
        
        nextArrow = (ImageView) findViewById(R.id.rent_detail_photo_next_arrow_imageview);
        nextArrow.setOnClickListener(this);

        // フッタ関連
        boolean isEnableProperty = StringUtil.isNotEmpty(photoParam.propertyCd);
        // Stays false when there is no property code, so the adapter starts with the mylist state
        // off.
        boolean isMylisted = false;

        // フッタ初期化
        footerLayout = (LinearLayout) findViewById(R.id.rent_detail_photo_footer_layout);

        // アイテムエリアを初期化する
        LinearLayout footerItemsLayout = (LinearLayout) findViewById(R.id.rent_detail_photo_footer_items);
        // Footer items are shown only when the param carries a non-empty property code.
        footerItemsLayout.setVisibility(isEnableProperty ? View.VISIBLE : View.GONE);
        // フッター内のButtonの表示非表示アニメーションを抑制
        LayoutTransition layoutTransition = new LayoutTransition();
        // Only CHANGING transitions animate; APPEARING and DISAPPEARING are disabled, so a button
        // shown or hidden inside the footer items appears or vanishes at once while the other
        // layout changes still animate.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);
        footerItemsLayout.setLayoutTransition(layoutTransition);
        // Property view setup, the mylist lookup and the footer button listeners all run only when
        // a property code is present.
        if (isEnableProperty) {

            // 物件情報を設定する
            RentPhotoPropertyView propertyView = (RentPhotoPropertyView) findViewById(R.id.rent_detail_photo_property_view);
            propertyView.setup(propertyDetail);

            // 当端末に保存したマイリストかどうかの判定
            isMylisted = MylistUtil.findSavedProperty(this, 1, photoParam.propertyCd) != null;

            // フッター周り
            findViewById(R.id.rent_detail_photo_footer_inquiry_photo_buttonview).setOnClickListener(this);
            // Both footer buttons go to onClick's inquiry branches.
            findViewById(R.id.rent_detail_photo_footer_inquiry_buttonview).setOnClickListener(this);

        }

        // ページャー設定
        photoAdapter = new RentPhotoPagerAdapter(
                this,
                photoParam.photoList,
                isEnableProperty,
                isMylisted
                );
        // The adapter reports taps, toggles and inquiry clicks back to this activity through
        // actionListener.
        photoAdapter.actionListener = this;

        photoViewPager = (PhotoViewPager) findViewById(R.id.rent_detail_photo_viewpager);
        // onSwipeEnabled later sets or clears this same listener.
        photoViewPager.setOnSwipeCloseListener(this);
        photoViewPager.b(this);
        // The adapter is attached before setCurrentItem so the pager has its page count when the
        // start page is chosen.
        photoViewPager.setAdapter(photoAdapter);
        // photoParam.position goes through the adapter's findPositionOfPhoto rather than being
        // used as a pager index directly.
        int photo = photoAdapter.findPositionOfPhoto(photoParam.position);
        // updateControls is called with the same index here so the arrows, header, footer and page
        // label match the starting page.
        photoViewPager.setCurrentItem(photo);
        // 操作ボタン初期状態定義
        updateControls(photo);
        
        // ビーコン登録
        BeaconData beaconData = createBeaconData(true);
        // The view beacon is built with createBeaconData(true), so it includes the kiss param.
        BeaconTracker.trackView(this, beaconData, 1);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // photoParam is never changed after onCreate, so a recreated activity opens again at the
        // photo it was first launched with.
        outState.putParcelable(
                RentPhotoParamDto.class.getCanonicalName(), photoParam);
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onClick(View v) {

        // Each inquiry branch sends the same hankyo type string to the Hankyo beacon and to the
        // inquiry param, which keeps them paired. The arrow branches move the current item by one
        // in either direction; updateControls hides the previous arrow on the first page and the
        // next arrow on the last.
        int id = v.getId();
        if (id == R.id.rent_detail_photo_footer_inquiry_photo_buttonview) {
            // 写真一覧からの導線
            trackHankyoEvent("hankyo_photo_big_photo");
            openInquiry("hankyo_photo_big_photo", ContentKeyAndOther.PHOTO);
        } else if (id == R.id.rent_detail_photo_footer_inquiry_buttonview) {
            // 空き部屋からの導線
            trackHankyoEvent("hankyo_photo_big_kushitsu");
            openInquiry("hankyo_photo_big_kushitsu", ContentKeyAndOther.VACANCY);
        } else if (id == R.id.rent_detail_photo_previous_arrow_imageview) {
            //前へ移動
            photoViewPager.setCurrentItem(
                    photoViewPager.getCurrentItem() - 1, true);
        } else if (id == R.id.rent_detail_photo_next_arrow_imageview) {
            //次へ移動
            photoViewPager.setCurrentItem(
                    photoViewPager.getCurrentItem() + 1, true);

        }        
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Every fade started by onControlsVisibilityChanged and onArrowModeChanged has this
        // activity as its listener, so the adapter is notified of a data change each time one of
        // those fades starts.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void W2(int position, float positionOffset) {
    }

    @Override
    public final void q2(int state) {
    }
    
    @Override
    public final void O(int position) {
        // Passes the position straight to updateControls.
        updateControls(position);
    }

    @Override
    public final void onSwipeEnabled(boolean enable) {
        // Passing null detaches the swipe-close listener, so nothing is reported back until it is
        // enabled again.
        photoViewPager.setOnSwipeCloseListener(enable ? this : null);
    }
    
    @Override
    public final void onControlsVisibilityChanged(boolean visible) {
        // Fades in when the header becomes visible and fades out when it is hidden.
        Animation fade = visible ? new AlphaAnimation(0.0F, 1.0F) : new AlphaAnimation(1.0F, 0.0F);
        fade.setAnimationListener(this);

        View fadeHeader = headerLayout;
        fadeHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
        // One 700 ms run with no repeat; the same settings are used for the arrow fades.
        fade.setDuration(700);
        fade.setRepeatMode(Animation.RESTART);
        fade.setRepeatCount(0);
        fadeHeader.startAnimation(fade);
    }

    /**
     * 前後の矢印の表示モードを切り替える.
     * @param enabled 矢印を表示するかどうか
     */
    @Override
    public final void onArrowModeChanged(boolean enabled) {
        // Stores the arrow-mode flag under the same key that onCreate sets to true on every
        // launch.
        PreferenceUtil.putBoolean(this, "prefecture_photo_flg", enabled);
        // The old visibilities are saved first so that only arrows whose visibility actually
        // changes get a fade.
        int oldNextVisibility = nextArrow.getVisibility();
        int oldPreviousVisibility = previousArrow.getVisibility();
        if (enabled) {
            // With 5 pages and current item 4, next is hidden and previous shown; with current
            // item 0, previous is hidden.
            int currentItem = photoViewPager.getCurrentItem();
            nextArrow.setVisibility(
                    currentItem == photoAdapter.getCount() - 1 ? View.GONE : View.VISIBLE);
            previousArrow.setVisibility(currentItem != 0 ? View.VISIBLE : View.GONE);
        } else {
            nextArrow.setVisibility(View.GONE);
            previousArrow.setVisibility(View.GONE);
        }
        // When both arrows change in the same direction, they share one fade instance.
        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeIn.setAnimationListener(this);
        fadeOut.setAnimationListener(this);
        // 表示状態が変わった矢印のみアニメーションする
        if (nextArrow.getVisibility() != oldNextVisibility) {
            Animation fade = nextArrow.getVisibility() == View.VISIBLE ? fadeIn : fadeOut;
            fade.setDuration(700);
            fade.setRepeatMode(Animation.RESTART);
            fade.setRepeatCount(0);
            nextArrow.startAnimation(fade);
        }
        if (previousArrow.getVisibility() != oldPreviousVisibility) {
            Animation fade = previousArrow.getVisibility() == View.VISIBLE ? fadeIn : fadeOut;
            fade.setDuration(700);
            fade.setRepeatMode(Animation.RESTART);
            fade.setRepeatCount(0);
            previousArrow.startAnimation(fade);
        }
    }
    
    /**
     * 操作ボタンの表示状態を更新する
     * @param position アイテムの位置座標
     */
    public final void updateControls(int position) {
        // All three controls first follow the adapter's controlsVisible flag; the position checks
        // below then override them at the edges.
        previousArrow.setVisibility(
                photoAdapter.controlsVisible ? View.VISIBLE : View.GONE);
        nextArrow.setVisibility(
                photoAdapter.controlsVisible ? View.VISIBLE : View.GONE);
        headerLayout.setVisibility(
                photoAdapter.controlsVisible ? View.VISIBLE : View.GONE);
        //アクションページがある場合はフッターを表示
        if (photoAdapter.withActionPage) {
            // Footer visibility is only ever turned on here, and only when the adapter has an
            // action page; without one, this method leaves the footer as it is.
            footerLayout.setVisibility(View.VISIBLE);
        }
        
        //写真１枚の場合
        if (photoAdapter.getCount() == 1) {
            //前後のArrowは非表示
            previousArrow.setVisibility(View.GONE);
            // The branches are checked in order and only one runs. A single page hides both
            // arrows, index 0 hides previous, and the last index hides next (plus header and
            // footer when there is an action page). An action page anywhere else hides only the
            // footer. With 6 pages at position 5, the third branch runs.
            nextArrow.setVisibility(View.GONE);
        } else if (position == 0) {
            //１ページ目の場合は前へのArrowは非表示
            previousArrow.setVisibility(View.GONE);
        } else if (position == photoAdapter.getCount() - 1) {
            //最後のページの場合
            nextArrow.setVisibility(View.GONE);
            //アクションページがある場合
            if (photoAdapter.withActionPage) {
                //ヘッダーとフッターは非表示
                headerLayout.setVisibility(View.GONE);
                // Cancels any header fade started by onControlsVisibilityChanged so it does not
                // keep running on the header just hidden.
                headerLayout.clearAnimation();
                footerLayout.setVisibility(View.GONE);
            }
        } else if (photoAdapter.isActionPage(position)
                //アクションページの場合(最後のページ以外)
                && position != photoAdapter.getCount() - 1) {
            //フッターは非表示
            footerLayout.setVisibility(View.GONE);
        }
        
        // The label changes only on photo pages, so an action page keeps the previous page's text.
        // The total comes from photoList.size() rather than getCount(), so it counts photos only.
        if (!photoAdapter.isActionPage(position)) {
            String page = photoAdapter.getPageNumberText(position);
            pageTextView.setText(getString(R.string.label_rent_rentlistphoto_page_textview,
                    page, String.valueOf(photoAdapter.photoList.size())));
        }
    }
    
    @Override
    public final void onImageTapped() {

        //物件コードがnullの場合動画ページへ遷移しない
        if (photoParam.propertyCd == null || photoParam.dogaUrl == null) {
            // No movie screen opens when either the property code or the movie URL is null; this
            // check does not catch empty strings.
            return;
        }
        //動画ページ遠移用
        RentMovieParamDto param = new RentMovieParamDto(photoParam.propertyCd,
                photoParam.dogaUrl, photoParam.prTypeFrom == RentListPrType.SMAPIC);

        // 画面遷移データ作成
        BeaconFlowData flowData = new BeaconFlowData();
        // Both branches build the same KissParam; only the screen ID differs, depending on
        // isJukoTop.
        if (photoParam.isJukoTop) {
            // 住戸TOP画面
            flowData.screenId = "06-HON-040-OTHX-0004";

            KissParam kissParam = new KissParam(photoParam.propertyCd, photoParam.kissCd);
            flowData.kissParam = kissParam;
        } else {
            flowData.screenId = "06-HON-040-OTHX-0001";
            KissParam kissParam = new KissParam(photoParam.propertyCd, photoParam.kissCd);
            flowData.kissParam = kissParam;
        }

        new TransitionData<RentMovieParamDto>(param, flowData);

        // The movie param goes into the intent as a parcelable, and the flow data is attached to
        // the same intent before it starts.
        Intent movieIntent = IntentUtil.createParcelableIntent(this, RentMovieActivity.class, param);
        BeaconFlowManager.putFlowData(movieIntent, flowData);

        startActivity(movieIntent);
    }

    /**
     * 写真からの問い合わせ処理.
     * @param isLastPage 最後のページからかどうか
     */
    @Override
    public final void onPhotoInquiryClicked(boolean isLastPage) {
        String hankyoType;
        if (isLastPage) {
            hankyoType = "hankyo_photo_big_last_photo";
        } else {
            hankyoType = "hankyo_photo_big_between_photo";
        }
        // The hankyo type follows isLastPage; for example, true gives
        // "hankyo_photo_big_last_photo". The same string goes to the beacon and the inquiry.
        trackHankyoEvent(hankyoType);
        openInquiry(hankyoType, ContentKeyAndOther.PHOTO);
    }

    /**
     * 空き部屋からの問い合わせ処理.
     * @param isLastPage 最後のページからかどうか
     */
    @Override
    public final void onVacancyInquiryClicked(boolean isLastPage) {
        String hankyoType;
        if (isLastPage) {
            hankyoType = "hankyo_photo_big_last_kushitsu";
        } else {
            hankyoType = "hankyo_photo_big_between_kushitsu";
        }
        // Mirrors onPhotoInquiryClicked with vacancy type strings and the VACANCY content key.
        trackHankyoEvent(hankyoType);
        openInquiry(hankyoType, ContentKeyAndOther.VACANCY);
    }

    /**
     * フッタのマイリスト追加・削除処理.
     */
    @Override
    public final void onFooterToggled(boolean isAnimated) {

        if (!MylistUtil.isMylistAvailable(this)) {
            return;
        }
        // The int result picks one of three cases: 0 means added, 1 means the property was already
        // registered and is now removed, 2 shows the limit dialog. Any other value does nothing.
        int downloadStatus = MylistUtil.addMylist(this, propertyDetail);
        // isAnimated picks the mylist_type value for both the add and the remove beacons.
        String mylistType = isAnimated ? "photo_detail_last"
                : "photo_detail_between";

        if (downloadStatus == 0) {

            // マイリスト追加

            // ビーコン登録
            BeaconData beaconData = createBeaconData(true);
            Param flowParam = new Param("mylist_type", mylistType);
            beaconData.params.add(flowParam);

            BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0);
            
            SuumoViewUtil.showToast(this, 0,
                    getString(R.string.msg_common_mylist_success_dialog_body));

            // アダプタに状態を通知
            photoAdapter.mylistAdded = true;
            // The adapter flag is changed before notifyDataSetChanged so the pages see the new
            // mylist state.
            photoAdapter.notifyDataSetChanged();

        } else if (downloadStatus == 1) {

            // マイリスト登録済
            // マイリスト削除
            MylistUtil.deleteMylist(this, propertyDetail.bukkenCd);

            // ビーコン登録
            BeaconData beaconData = createBeaconData(false);
            // The removal beacon uses createBeaconData(false), so the kiss param is left out and
            // the property code is added separately as "bc".
            Param flowParam = new Param("mylist_type", mylistType);
            beaconData.params.add(flowParam);

            // 物件コード
            Param propertyCdParam = new Param("bc", photoParam.propertyCd);
            beaconData.params.add(propertyCdParam);

            BeaconTracker.trackEvent(this, "RemoveMylist", beaconData, 0);

            SuumoViewUtil.showToast(this, 0,
                    getString(R.string.msg_common_mylist_delete_registered_dialog_body));

            // アダプタに状態を通知
            photoAdapter.mylistAdded = false;
            photoAdapter.notifyDataSetChanged();
        } else if (downloadStatus == 2) {
            // 登録上限の場合のダイアログ表示
            RentMylistLimitDialog.Companion.show(this);
        }
    }

    /**
     * ビーコン用データ作成.
     *
     * @return BeaconData
     */
    public final BeaconData createBeaconData(Boolean mylisted) {

        // Screen IDs and flow params come from the inherited beaconFlowData; the flow params go
        // through BeaconUtil.copyParams before being added.
        BeaconData beaconData = new BeaconData(getClass());
        beaconData.screenId = beaconFlowData.screenId;
        beaconData.subScreenId = beaconFlowData.subScreenId;
        beaconData.addParams(BeaconUtil.copyParams(beaconFlowData.flowParams));
        // The kiss param is added only when the flag is true; only the RemoveMylist path passes
        // false.
        if (mylisted) {
            beaconData.addParam(beaconFlowData.kissParam);
        }
        // The smapic param is added only when the photos were opened from a SMAPIC list type.
        if (photoParam.prTypeFrom == RentListPrType.SMAPIC) {
            beaconData.addParam(beaconFlowData.smapicParam);
        }

        return beaconData;
    }

    /**
     * 排他日報Beacon
     * @param type
     */
    public final void trackHankyoEvent(String type) {
        // Builds its data with the kiss param included, adds a hankyo_type param and sends it as a
        // "Hankyo" event.
        BeaconData beaconData = createBeaconData(true);
        Param flowParam = new Param("hankyo_type", type);
        beaconData.params.add(flowParam);
        BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);
    }

    /**
     * 問い合わせ画面を起動する.
     *
     * @param hankyoType 排他日報タイプ
     * @param contentKeyandOther 排他日報属性
     */
    public final void openInquiry(String hankyoType, ContentKeyAndOther contentKeyandOther) {

        // 問い合わせ入力
        RentInquiryInputParamDto paramDto = new RentInquiryInputParamDto();
        // Exactly one property code is sent; the juko-top code is added only when it is non-empty.
        paramDto.propertyCds.add(photoParam.propertyCd);
        if (StringUtil.isNotEmpty(photoParam.jukoTopPropertyCd)) {
            // 住戸TOPがある場合追加する
            paramDto.jukoTopPropertyCds.add(photoParam.jukoTopPropertyCd);
        }
        paramDto.prTypeFrom = photoParam.prTypeFrom;
        paramDto.hankyoType = hankyoType;
        // コンテンツキーとその他
        paramDto.contentKey = contentKeyandOther.getContentKey();
        paramDto.otherRequest = contentKeyandOther.getOther();

        Intent intent = IntentUtil.createParcelableIntent(this, RentInquiryInputActivity.class, paramDto);
        // ビーコン用データセット
        SmapicParam smapicParam = beaconFlowData.smapicParam.copy();
        smapicParam.isInquiry = true;
        BeaconFlowData flowData = new BeaconFlowData();
        flowData.smapicParam = smapicParam;
        BeaconFlowManager.putFlowData(intent, flowData);

        // The activity stays on the back stack, so returning from the inquiry screen comes back to
        // the same photo pager.
        this.startActivity(intent);

    }
}
