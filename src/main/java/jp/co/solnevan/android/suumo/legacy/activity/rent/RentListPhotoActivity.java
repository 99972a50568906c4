/*
 * Shows a rental property's photos full screen in a ViewPager, with page arrows, a page label, a
 * caption and an action footer for inquiry, detail and my-list actions. onCreate reads the
 * parameter DTO from the intent and builds the photo list with main photos moved to the front. It
 * then creates the adapter with the current my-list state and jumps to the photo whose URL matches
 * initialUrl. Each page change runs updatePage and updateFooter, which set arrow, label, caption
 * and footer visibility from the pager's current item. Clicks from the views and from the
 * adapter's ActionListener callbacks send beacon events and open the detail, inquiry or my-list
 * flows.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.RentListPhotoPagerAdapter;
import jp.co.solnevan.android.suumo.legacy.activity.rent.detail.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentListPhotoParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentMylistLimitDialog;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.ui.RentButtonView;

import org.apache.commons.lang3.StringUtils;

/**
 *   賃貸 画像一覧クラス
 *   	- 賃貸の画像一覧を表示する
 */
public class RentListPhotoActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
        AlertDialogFragment.DialogListener, RentListPhotoPagerAdapter.ActionListener {

    //-------------------------------------------------------
    // 定数
    //-------------------------------------------------------
    /** デフォルトポジション */
    public static final int DEFAULT_POSITION;

    //-------------------------------------------------------
    // メンバ変数
    //-------------------------------------------------------
    /** パラメータDTO */
    public RentListPhotoParamDto paramDto;
    /** ナビゲーションレイアウト */
    public View navigationLayout;
    /** ページ文字列用テキストビュー */
    public TextView pageTextView;
    /** <ボタン */
    public ImageView previousArrow;
    /** >ボタン */
    public ImageView nextArrow;
    /** キャプション */
    public TextView captionView;
    /** アクションフッター */
    public LinearLayout actionFooter;
    /** footer show ani **/
    public Animation footerShowAnimation;
    /** footer hide ani **/
    public Animation footerHideAnimation;
    /** ViewPager **/
    public ViewPager viewPager;
    /** Adapter */
    public RentListPhotoPagerAdapter pagerAdapter;

    //-------------------------------------------------------
    // 定数 初期化
    //-------------------------------------------------------
    static {
        // Fallback start page when paramDto.initialUrl matches no photo. Index 0 is the first
        // page, which after reordering is the first main photo if there is one.
        DEFAULT_POSITION = 0;
    }

    //--------------------------------------------------------------------------------------------------------------
    // マッピング メソッド
    //--------------------------------------------------------------------------------------------------------------
    /**
     * 初期化メソッド.<br>
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // 親クラス
        super.onCreate(savedInstanceState);

        // レイアウト設定
        setContentView(R.layout.rent_rentlistphoto);

        // パラメータ設定
        paramDto = getIntent().getExtras().getParcelable(RentListPhotoParamDto.class.getCanonicalName());

        // ボタン/テキストビュー取得
        navigationLayout = findViewById(R.id.rent_rentlistphoto_navigation_layout);
        pageTextView = (TextView) findViewById(R.id.rent_rentlistphoto_page_textView);
        // Shows "-" for both numbers until updatePage fills in the real page and total at the end
        // of onCreate.
        pageTextView.setText(getString(R.string.label_rent_rentlistphoto_page_textview, "-", "-"));	// 初回はダミー表示
        viewPager = (ViewPager) findViewById(R.id.rent_rentlistphoto_viewpager);
        findViewById(R.id.rent_rentlistphoto_close_button).setOnClickListener(this);
        previousArrow = (ImageView) findViewById(R.id.rent_rentlistphoto_previous_arrow_imageview);
        previousArrow.setOnClickListener(this);
        nextArrow = (ImageView) findViewById(R.id.rent_rentlistphoto_next_arrow_imageview);
        nextArrow.setOnClickListener(this);
        captionView = (TextView) findViewById(R.id.rent_rentlistphoto_caption);
        actionFooter = (LinearLayout) findViewById(R.id.rent_rentlistphoto_action_footer_layout);
        // Both animations are loaded once here and reused by updateFooter on every page change.
        footerShowAnimation = AnimationUtils.loadAnimation(getApplication(), R.anim.common_property_list_footer_show_translate);
        footerHideAnimation = AnimationUtils.loadAnimation(getApplication(), R.anim.common_property_list_footer_hide_translate);

        // 問合せボタン
        final RentButtonView inquiryCommonButton = findViewById(R.id.rent_rentlistphoto_action_footer_inquiry_buttonview);
        // スパンを作成
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        // スパンに文字列を追加
        if (this.paramDto.isShowDetail) {
            // With detail shown, the inquiry label is built as two styled lines in one
            // SpannableStringBuilder, and the detail button gets this activity as its click
            // listener.
            SuumoViewUtil.appendTextAppearance(
                    getApplication(), ssb,
                    getString(R.string.label_common_inquiry_vacant_room_button_first_line_break_line),
                    R.style.ui_rent_rentbuttonview_text_first_line);
            SuumoViewUtil.appendTextAppearance(
                    getApplication(), ssb,
                    getString(R.string.label_common_inquiry_vacant_room_button_second_line_free),
                    R.style.ui_rent_rentbuttonview_text_second_line);
            findViewById(R.id.rent_rentlistphoto_action_footer_showdetail_buttonview).setOnClickListener(this);
        } else {
            // Without detail, a single-line label is used, and the detail button is set to GONE so
            // it takes no footer space and cannot reach onClick.
            SuumoViewUtil.appendTextAppearance(
                    getApplication(), ssb,
                    getString(R.string.label_common_inquiry_vacant_room_button_free),
                    R.style.ui_rent_rentbuttonview_text);
            findViewById(R.id.rent_rentlistphoto_action_footer_showdetail_buttonview).setVisibility(View.GONE);
        }
        // テキストをセット
        inquiryCommonButton.setText(ssb);
        // Clicks on the footer inquiry button go through onClick to onInquiryClicked(false).
        inquiryCommonButton.setOnClickListener(this);

        //-------------------------------
        // ビーコン送信
        //-------------------------------
        BeaconData beaconData = new BeaconData(getClass());

        // 業態情報を設定
        beaconData.params.addAll(BeaconUtil.createCommonParams(beaconInfo.businessType));

        // KISS param
        beaconData.params.add(beaconInfo.kissParam);

        // \~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~
        // ビーコン送信
        // /~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~
        BeaconTracker.trackView(this, beaconData, 0);

        // アダプター設定
        final List<PropertyDetailResponseDto.Result.Gazo> gazoList = this.paramDto.gazoList;
        final List<PhotoDto> photos = new ArrayList<PhotoDto>();
        boolean inMylist = false;

        // A null or empty gazoList skips the loop, leaving photos empty.
        if (!ArrayUtil.isNullOrEmpty(gazoList)) {
            // frontCount is the insert index for the next main photo, so main photos (category
            // "01") keep their order at the front and the others follow in their original order.
            // Example: categories [02 A, 01 B, 03 C, 01 D] give [B, D, A, C].
            int frontCount = 0;
            for (final PropertyDetailResponseDto.Result.Gazo gazo : gazoList) {
                // メイン画像は先頭に表示する
                if (StringUtils.equals("01", gazo.gazoCategoryLarge)) {
                    photos.add(frontCount++, new PhotoDto(gazo.getImageUrl(), gazo.gazoCaption));
                } else {
                    photos.add(new PhotoDto(gazo.getImageUrl(), gazo.gazoCaption));
                }
            }
        }

        // A single empty PhotoDto is added so the adapter always has at least one page to show.
        if (ArrayUtil.isNullOrEmpty(photos)) {
            photos.add(new PhotoDto());
        }

        //マイリストチェック
        if (MylistUtil.findMylistItem(this, 1, this.paramDto.propertyCd) != null) {
            // The adapter starts with the stored my-list state; onMyListClicked later sets
            // pagerAdapter.inMyList directly.
            inMylist = true;
        }
        this.pagerAdapter = new RentListPhotoPagerAdapter(this, photos, inMylist);
        // Registering this activity routes the adapter's my-list, inquiry and page-tap callbacks
        // to onMyListClicked, onInquiryClicked and onActionPageClicked below.
        this.pagerAdapter.actionListener = this;

        // 物件アイテム設定
        String gazoUrl = "";
        // gazoUrl comes from the first entry of the original, unreordered gazoList, not from
        // photos[0]. It stays empty when that list is null or empty.
        if (ArrayUtil.isNotEmpty(this.paramDto.gazoList)) {
            gazoUrl = this.paramDto.gazoList.get(0).originalGazoUrl;
        }
        this.pagerAdapter.setPropertyItem(gazoUrl, this.paramDto.rent, this.paramDto.expense, this.paramDto.jushoTotalDisp);

        this.viewPager.addOnPageChangeListener(this);
        this.viewPager.setAdapter(this.pagerAdapter);

        // startポジション(URL一致で検索)
        int startPosition = ((List<String>)photos.stream().map(photoDto -> photoDto.url).collect(Collectors.toList())).indexOf(this.paramDto.initialUrl);
        // Example: photo URLs [u1, u2, u3] with initialUrl u2 give startPosition 1. A URL found in
        // none of them gives -1, so the pager starts at DEFAULT_POSITION.
        if (startPosition == -1) {
            // 0番目を指定
            startPosition = DEFAULT_POSITION; 
        }
        // updatePage and updateFooter are also called directly after this, so the first page's
        // arrows, label, caption and footer are set here without relying on a page-change
        // callback.
        this.viewPager.setCurrentItem(startPosition);

        // 表示更新
        updatePage(startPosition);
        updateFooter();
    }

    /**
     * ページ変更リスナー メソッド.
     * @see androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageSelected(int)
    **/
    @Override
    public final void onPageSelected(final int position) {
        // Any page change brings the navigation back if onActionPageClicked had hidden it.
        this.navigationLayout.setVisibility(View.VISIBLE);
        updatePage(position);
        updateFooter();
    }

    /**
    * ページ変更リスナー メソッド.
    * @see androidx.viewpager.widget.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
    **/
    @Override
    public final void onPageScrollStateChanged(final int state) {

    }

    /**
     * ページ変更リスナー メソッド.
    **/
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 処理なし
    }

    /**
    * footer表示更新 メソッド.
    */
    public final void updateFooter() {
        // lastflg is true only on the final adapter page, for example index 4 when getCount() is
        // 5.
        boolean lastflg = this.viewPager.getCurrentItem() == this.pagerAdapter.getCount() - 1;
        // フッター隠す
        if (lastflg && this.actionFooter.getVisibility() == View.VISIBLE) {
            // The footer is hidden with INVISIBLE rather than GONE, and INVISIBLE is the state the
            // else-if checks to show it again. The animations only run when visibility actually
            // changes.
            this.actionFooter.startAnimation(this.footerHideAnimation);
            this.actionFooter.setVisibility(View.INVISIBLE);
        // 表示
        }else if (this.actionFooter.getVisibility() == View.INVISIBLE) {
            this.actionFooter.startAnimation(this.footerShowAnimation);
            this.actionFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
    * ページ更新 メソッド.
    * @param position
    */
    public final void updatePage(final int position) {

        // とりあず全部出す
        this.previousArrow.setVisibility(View.VISIBLE);
        // All three views are made visible first, so each call starts from the same state and only
        // the matching case below hides views; a page moved away from an edge gets its arrow back.
        this.nextArrow.setVisibility(View.VISIBLE);
        this.pageTextView.setVisibility(View.VISIBLE);

        // 一枚限定
        if (this.pagerAdapter.getCount() == 1) {
            // A single page hides both arrows but keeps the page label.
            this.previousArrow.setVisibility(View.GONE);
            this.nextArrow.setVisibility(View.GONE);
        // 先頭
        } else if (viewPager.getCurrentItem() == 0) {
            // These are else-if branches: with two or more pages, the first page hides only the
            // previous arrow, and the last page hides the next arrow and the page label.
            this.previousArrow.setVisibility(View.GONE);
        // 最後
        } else if (viewPager.getCurrentItem() == this.pagerAdapter.getCount() - 1) {
            this.nextArrow.setVisibility(View.GONE);
            // On other pages the label shows current index + 1 over getCount() - 1. Example: with
            // 6 pages at index 2 it reads 3 and 5.
            this.pageTextView.setVisibility(View.GONE);
        }

        // ダミー分減算
        this.pageTextView.setText(getString(R.string.label_rent_rentlistphoto_page_textview, String.valueOf(viewPager.getCurrentItem() + 1), String.valueOf(this.pagerAdapter.getCount() - 1)));

        //キャプション
        String caption = this.pagerAdapter.photos.get(position).caption;
        // The caption comes from photos at the given position. A null caption counts as empty, and
        // an empty caption hides the caption view.
        if (caption == null) caption = "";
        this.captionView.setText(caption);
        this.captionView.setVisibility(caption.isEmpty() ? View.GONE : View.VISIBLE);
    }

    //--------------------------------------------------------------------------------------------------------------
    // リスナー等 メソッド
    //--------------------------------------------------------------------------------------------------------------
    @Override
    public void onClick(final View v) {
        // Dispatches by view id; ids not listed below are ignored.
        final int id = v.getId();
        if (id == R.id.rent_rentlistphoto_close_button) {
            finish();
        } else if (id == R.id.rent_rentlistphoto_previous_arrow_imageview) {
            // The arrows move one page with smooth scrolling; the resulting page selection then
            // refreshes arrows, label and footer.
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1, true);
        } else if (id == R.id.rent_rentlistphoto_next_arrow_imageview) {
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + 1, true);
        } else if (id == R.id.rent_rentlistphoto_action_footer_showdetail_buttonview) {
            //-------------------------------
            // Beacon - Update Param - Common
            //-------------------------------

            // ビーコン送信 移動クリック
            final BeaconData beaconDataShowDetail = new BeaconData(getClass());
            // beacon共通変数を設定
            beaconDataShowDetail.params.addAll(BeaconUtil.createCommonParams(beaconInfo.businessType));

            // \~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~
            // ビーコン送信
            // /~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~
            BeaconTracker.trackEvent(this, "PhotoPropertyDetail", beaconDataShowDetail, 0);

            // The local paramDto shadows the field, so this.paramDto is needed to read the
            // property code. After starting the detail screen this activity finishes, so going
            // back from detail skips the photo viewer.
            final RentDetailParamDto paramDto = RentDetailParamDto.Companion.create(this.paramDto.propertyCd);
            paramDto.fromListPhoto = true;
            startActivity(IntentUtil.createParcelableIntent(this, RentPropertyDetailActivity.class, paramDto));
            finish();
        } else if (id == R.id.rent_rentlistphoto_action_footer_inquiry_buttonview) {
            // The footer inquiry button always passes false for isLast, which selects a non-last
            // hankyo_type.
            onInquiryClicked(false);
        }
    }

    @Override
    public final void onDialogPositive(final String tag) {
        // Positive and negative answers to the dialog tagged "alertBack" both close the screen;
        // other tags are ignored.
        if ("alertBack".equals(tag)) {
            finish();
        }
    }

    @Override
    public final void onDialogNegative(final String tag) {
        if ("alertBack".equals(tag)) {
            finish();
        }
    }

    @Override public final void onMyListClicked() {

        // マイリスト利用可否チェック
        if (!MylistUtil.checkMylistAvailable(this)) {
            // When checkMylistAvailable returns false, neither the stored list nor the adapter
            // changes.
            return;
        }

        // 一覧からの遷移かどうかでマイリストのタイプを決定する
        String mylistType = "list_photo_last_personalize";
        // mylistType only labels the beacons below; it does not affect how the item is stored.
        if (this.paramDto.isFromList) {
            mylistType = "mylist_list_photo";
        }

        // The current state is read from MylistUtil again rather than from pagerAdapter.inMyList,
        // so the toggle follows the stored data.
        if (MylistUtil.findMylistItem(this, 1, this.paramDto.propertyCd) != null) {

            // マイリストから削除
            MylistUtil.removeMylist(this, this.paramDto.propertyCd);
            // Setting the flag and calling notifyDataSetChanged makes the adapter redraw its pages
            // with the new my-list state.
            this.pagerAdapter.inMyList = false;
            this.pagerAdapter.notifyDataSetChanged();

            // ビーコン送信 除外クリック
            final BeaconData beaconDataDelete = new BeaconData(getClass());

            // 業態情報を設定
            beaconDataDelete.params.addAll(BeaconUtil.createCommonParams(beaconInfo.businessType));

            // 物件コード
            beaconDataDelete.params.add(new Param("bc", this.paramDto.propertyCd));

            // マイリストのタイプ
            beaconDataDelete.params.add(new Param("mylist_type", mylistType));

            // \~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~
            // ビーコン送信
            // /~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~
            BeaconTracker.trackEvent(this, "RemoveMylist", beaconDataDelete, 0);
        } else {
            // マイリストに保存
            int result;
            // Juko items go through addJukoMylist with a one-entry LinkedHashMap keyed by
            // propertyListResponseDtoItemJukoInfo. Both paths give an int result code that is
            // handled below.
            if (this.paramDto.isFromJuko) {
                Map propertyListItemMap = new LinkedHashMap<>();
                PropertyListResponseDto.Item item = this.paramDto.propertyListResponseDtoItem;
                propertyListItemMap.put(this.paramDto.propertyListResponseDtoItemJukoInfo, item);
                result = MylistUtil.addJukoMylist(getApplicationContext(), propertyListItemMap).resultCode;
            } else {
                result = MylistUtil.addMylist(getApplicationContext(), this.paramDto.propertyListResponseDtoItem);
            }

            // 登録上限
            if (result == 2) {
                // Result 2 shows the limit dialog and leaves the adapter state unchanged.
                RentMylistLimitDialog.Companion.show(this);
            // 結果が1の場合はマイリストから削除する
            } else if (result == 1) {
                // Result 1 removes the property code and clears the adapter flag, and no beacon is
                // sent on this path.
                MylistUtil.removeMylist(this, this.paramDto.propertyCd);
                this.pagerAdapter.inMyList = false;
                this.pagerAdapter.notifyDataSetChanged();
            } else {
                // マイリストに登録された場合
                this.pagerAdapter.inMyList = true;
                // Any other result counts as added: the flag turns on and an AddMylist beacon
                // follows, carrying the KISS param instead of the property code sent on removal.
                this.pagerAdapter.notifyDataSetChanged();

                // ビーコン送信 追加クリック
                final BeaconData beaconDataDelete = new BeaconData(getClass());

                // 業態情報を設定
                beaconDataDelete.params.addAll(BeaconUtil.createCommonParams(beaconInfo.businessType));

                // KISS param
                beaconDataDelete.params.add(beaconInfo.kissParam);

                // マイリストのタイプ
                beaconDataDelete.params.add(new Param("mylist_type", mylistType));

                // \~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~
                // ビーコン送信
                // /~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~
                BeaconTracker.trackEvent(this, "AddMylist", beaconDataDelete, 0);
            }
        }

    }

    /**
     * isLast is a Boolean that gets unboxed in the branches, so a null value would throw
     * NullPointerException.
     */
    @Override public final void onInquiryClicked(Boolean isLast) {

        // ビーコン送信 問い合わせクリック
        final BeaconData beaconDataClick = new BeaconData(getClass());

        // Both branches always overwrite this value. From a list it becomes hankyo_list_photo or
        // hankyo_list_photo_last; otherwise it becomes hankyo_list_photo_personalize or
        // hankyo_list_photo_last_personalize.
        String hankyoType = "hankyo_list_photo";    // default入れとく
        // 一覧から来たかどうか、最後のページかどうかで種別を決める
        if(this.paramDto.isFromList) {
            if (isLast) hankyoType = "hankyo_list_photo_last";
            else hankyoType = "hankyo_list_photo";
        } else {
            if (isLast) hankyoType = "hankyo_list_photo_last_personalize";
            else hankyoType = "hankyo_list_photo_personalize";
        }

        beaconDataClick.params.addAll(BeaconUtil.createCommonParams(beaconInfo.businessType));
        beaconDataClick.params.add(beaconInfo.kissParam);
        beaconDataClick.params.add(new Param("hankyo_type", hankyoType));

        // \~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~----\~~
        // ビーコン送信
        // /~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~----/~~
        BeaconTracker.trackEvent(this, "Hankyo", beaconDataClick, 0);

        // The same property code goes into both propertyCds and jukoTopPropertyCds, and the
        // hankyoType sent in the beacon is passed on to the inquiry input screen. This screen is
        // not finished, so it stays under the inquiry screen.
        final RentInquiryInputParamDto afterDto = new RentInquiryInputParamDto();
        afterDto.propertyCds.add(this.paramDto.propertyCd);
        afterDto.jukoTopPropertyCds.add(this.paramDto.propertyCd);
        afterDto.hankyoType = hankyoType;

        // シンプル入力画面へ
        startActivity(IntentUtil.createParcelableIntent(getApplicationContext(), RentInquiryInputActivity.class, afterDto));
    }

    @Override public final void onActionPageClicked() {
        // Toggles the navigation between VISIBLE and GONE; onPageSelected shows it again on the
        // next page change.
        this.navigationLayout.setVisibility(this.navigationLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

}
