/*
 * A FrameLayout that asks a recommendation API for properties related to an inquiry and shows the
 * results as checkable rows. Call setUp first, because sendInquiry switches on phase and a null
 * phase throws NullPointerException. sendInquiry builds the request from three sources: the given
 * target properties, the user's mylist bookmarks (resolved to an area code through the address
 * master) and the inquiry history for the targets' types. It posts the request to a URL chosen by
 * phase. On success, RecommendKrInquiryTaskCallback keeps the log values and inflates at most
 * min(5, maxCount) rows, and it tags each check box with its Recommend. getCheckedItems, getItems
 * and setCheck read the selection back through those tags, and apiTask holds the pending request
 * until it finishes or the view detaches.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.beacon.BeaconUserDataDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RecommendKrInquiryRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RecommendKrInquiryResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX;
import jp.co.solnevan.android.suumo.legacy.ui.DispatchClickListener;
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.OtherApi;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import jp.co.solnevan.android.suumo.legacy.ws.parser.RecommendKrInquiryParser;

import org.apache.commons.collections4.CollectionUtils;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

/**
 * 物件候補
 */
public class BuyInquiryRecommendsView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

    /**
     * Callbacks to the host screen: onItemsLoaded fires after the rows are added, and
     * onSelectionChanged fires from onCheckedChanged each time a box changes.
     */
    public interface ActionListener {
        /**
         * アイテムの取得が完了した時に呼ばれる
         */
        public void onItemsLoaded();

        /**
         * チェックボタンのチェックが変化した
         *
         * @param recommend 変化したアイテム
         * @param isChecked true:チェックが付いた false:チェックが外れた
         */
        public void onItemCheckChanged(Recommend recommend, boolean isChecked);

        /**
         * 選択アイテムが変化した
         *
         * @param selected true:一つ以上チェックが付いている状態
         */
        void onSelectionChanged(boolean selected);
    }

    /**
     * クライアントサイドのアイテムオブジェクト
     */
    public static class Recommend {
        /**
         * Identity of the item: equals, hashCode and setCheck all compare this code, and the
         * callback fills it from projectCd.
         */
        public String bukkenCode;
        public String bukkenType;
        /**
         * Filled from the same projectCd as bukkenCode.
         */
        public String projectCode;
        public String bukkenName;
        public String imageUrl;
        public String price;
        public String layout;
        public String buildingArea;
        public String landArea;
        public String builtYear;
        public String address;
        /**
         * Taken from the response's display field, while address is assembled from its parts.
         */
        public String addressDisplay;
        public String prefecture;
        public String access;
        /**
         * True only when the response flag kenchikujokenFlg is exactly "1"; it controls the
         * conditional-land label on the row.
         */
        public boolean conditionalLand;
        public String companyName;
        public String remark;
        public String companyCode;
        public String counterCode;
        /**
         * The callback sets this to 3 for every item it builds.
         */
        public int sourceType;


        /**
         * Two items are equal when their bukkenCode matches, whatever their other fields hold, so
         * this item's bukkenCode must be non-null. findViewWithTag in setCheck relies on this
         * comparison.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof Recommend) {
                Recommend r = (Recommend) obj;
                return this.bukkenCode.equals(r.bukkenCode);
            }
            return false;
        }

        /**
         * Agrees with equals by hashing only bukkenCode, and maps a null code to 0.
         */
        @Override
        public final int hashCode() {
            return bukkenCode == null ? 0 : bukkenCode.hashCode();
        }

        public static class Source {
        }
    }

    /**
     * One target property passed to sendInquiry. It is sent as a target only when all three fields
     * are non-null.
     */
    public static class Property {
        public String bukkenCode;
        public String areaCode;
        public String bukkenType;
    }

    /**
     * Chooses the request URL, how actionContent is sent, and whether the company name appears on
     * each row.
     */
    public enum InquiryPhase {
        INPUT,
        CONFIRM,
        FINISH
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set by setUp and applied after the fixed cap of 5. At 0 no row is shown and onItemsLoaded is
     * not called. It must not be negative, because subList(0, negative) throws.
     */
    public int maxCount;

    /**
     * アクションリスナー
     */
    public ActionListener actionListener;

    /**
     * 表示するアイテムのリスト
     */
    public List displayedItems = new ArrayList();

    /**
     * 物件レコメンド機能時に動作させるタグ系
     */
    public String recId;
    /**
     * Together with recId, these are copied from the response meta for the action log and stay
     * null until a response arrives.
     */
    public String beaconName;
    public String beaconValue;

    /**
     * 現在の問い合わせフェーズ
     */
    public InquiryPhase phase;

    /**
     * Parent of the item rows, whose child order is the display order that getCheckedItems and
     * getItems walk.
     */
    public final ViewGroup itemsLayout;

    public final Context context;

    /**
     * 物件レコメンデーション API 呼び出し時のタスク
     */
    public ApiTask apiTask;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public BuyInquiryRecommendsView(Context context) {
        // Delegates with null attributes, so both constructors inflate the same layout.
        this(context, null);
    }

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param attrs   属性セット
     */
    public BuyInquiryRecommendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates into this view itself, so the lookup below must come after this line.
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buyinquiryrecommendsview, this);
        itemsLayout = this.<ViewGroup>findViewById(R.id.ui_buy_buyinquiryrecommendsview_items_layout);
    }

    /**
     * Must run before sendInquiry. onCheckedChanged also dereferences actionListener without a
     * null check, so a listener is required once rows can be checked.
     */
    public void setUp(ActionListener actionListener, InquiryPhase phase, int maxCount) {
        this.actionListener = actionListener;
        this.phase = phase;
        this.maxCount = maxCount;
    }

    /**
     * アイテムの読み込みを開始します。
     *
     * @param recommendId   レコメンドID
     * @param actionContent 対象アクションコンテンツ
     * @param properties    対象物件のリスト
     */
    public final void sendInquiry(String recommendId, String actionContent, List properties) {
        // Local alias so that nested blocks read the same context as the field.
        final Context context = this.context;
        {
            // 物件レコメンデーション API パラメータ生成
            String uuid = "";
            // When no beacon user data exists, uuid stays as it was initialised.
            BeaconUserDataDto bukkenBeaconUserDataDto = BeaconManagerX.getUserData(context.getApplicationContext());
            if (bukkenBeaconUserDataDto != null) {
                String userId = bukkenBeaconUserDataDto.beaconUserUuid;
                uuid = userId;
            }

            final String targetActionContent;
            {
                // In INPUT and FINISH the content passes through unchanged. In CONFIRM the value
                // "DEFAULT" becomes null, so actionContent must be non-null there. The default
                // branch keeps the final variable definitely assigned.
                switch (phase) {
                    case INPUT:
                    case FINISH:
                        targetActionContent = actionContent;
                        break;
                    case CONFIRM:
                        targetActionContent = actionContent.equals("DEFAULT") ? null : actionContent;
                        break;
                    default:
                        targetActionContent = null;
                        break;
                }
            }

            // Device information, sent below as the request's source.
            String deviceInfo = OtherApi.Beacon.getDeviceInfo(context.getApplicationContext());

            final RecommendKrInquiryRequestDto requestDto; // リクエスト
            {
                // Collects the code of every property, including those skipped as targets, and is
                // sent in the query and used to drop bookmarks that are already targets.
                final List<String> bukkenCodes = new ArrayList<>();
                final String source = deviceInfo;

                // 対象物件
                final List<RecommendKrInquiryRequestDto.Query.InputBukken> inputBukkens = new ArrayList<>();
                {
                    List<RecommendKrInquiryRequestDto.Query.InputBukken.Bukken> targetBukkens = new ArrayList<>();

                    // The raw list is cast element by element, so an element that is not a
                    // Property throws ClassCastException.
                    for (Property property : (List<Property>) properties) {
                        if (property.bukkenCode == null ||
                                property.areaCode == null ||
                                property.bukkenType == null) {
                            continue;
                        }


                        // Targets carry no registration time, so the fourth argument is null;
                        // mylist entries carry a formatted time.
                        targetBukkens.add(new RecommendKrInquiryRequestDto.Query.InputBukken.Bukken(property.bukkenCode,
                                property.areaCode,
                                property.bukkenType, null));
                    }

                    // The "target" group is added even when every property was skipped.
                    inputBukkens.add(new RecommendKrInquiryRequestDto.Query.InputBukken("target", targetBukkens));
                }

                // マイリスト物件
                {
                    List<RecommendKrInquiryRequestDto.Query.InputBukken.Bukken> mylistBukkens = new ArrayList<>();
                    {
                        // Address master, used to turn a bookmark's prefecture name into an area
                        // code.
                        JushoMasterDao jushoMasterDao = new JushoMasterDao(context.getApplicationContext());
                        for (Property p : (List<Property>) properties) {
                            bukkenCodes.add(p.bukkenCode);
                        }
                        // Bookmarks come from MylistUtil with the limit argument 120.
                        List<BookmarkDto> bDtos = MylistUtil.listBookmarks(120, context);
                        for (BookmarkDto b : bDtos) {
                            // Each bookmark is cast to BaibaiBookmarkDto, so any other bookmark
                            // type throws ClassCastException.
                            BaibaiBookmarkDto baibaiBDto = (BaibaiBookmarkDto) b;

                            // 契約済み以外で対象物件に含まれていない場合のみ、マイリスト物件パラメータに加える
                            if ("1".equals(b.contractFlg)
                                    || bukkenCodes.contains(baibaiBDto.projectCd)) {
                                continue;
                            }

                            String[] binds = {baibaiBDto.todofuken};
                            // Looks up master rows whose grouped name matches the prefecture. No
                            // wildcards are added, so LIKE matches the whole name.
                            DaoUtil.QueryParam queryParam = jushoMasterDao.newQueryParam();
                            queryParam.whereClause = "shikugun_kukuri1_nm like ?";
                            queryParam.bindVariables = binds;
                            final List<JushoMasterDto> jm = DaoUtil.queryList(queryParam);

                            // A bookmark whose prefecture has no master row is dropped.
                            if (CollectionUtils.isEmpty(jm)) {
                                continue;
                            }
                            // When several rows match, the first row's area code is used.
                            String cityCode = jm.get(0).areaCd;

                            // registDate is read as epoch milliseconds and formatted in the
                            // Japanese locale as year-month-day hour:minute:second.
                            mylistBukkens.add(new RecommendKrInquiryRequestDto.Query.InputBukken.Bukken(baibaiBDto.projectCd,
                                    cityCode,
                                    ((BaibaiBookmarkDto) b).shubetsu, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(new Date(b.registDate))));
                        }
                    }
                    // The "mylist" group is sent even when it is empty.
                    inputBukkens.add(new RecommendKrInquiryRequestDto.Query.InputBukken("mylist",
                            mylistBukkens));
                }

                final List<RecommendKrInquiryRequestDto.Query.CountParameter> countParameters = new ArrayList<>();
                {
                    // Asks for 10 "rec" items. The callback then shows at most 5 of them.
                    String num = String.valueOf(10);
                    countParameters.add(new RecommendKrInquiryRequestDto.Query.CountParameter("rec", num));
                }
                final List<RecommendKrInquiryRequestDto.Query.SearchQuery> searchQueries = new ArrayList<>();

                final List<RecommendKrInquiryRequestDto.Query.FilterParameter> filterParameters = new ArrayList<>();
                {
                    // 問い合わせ済み除外処理
                    Set<String> bukkenTypeList = new LinkedHashSet<>();
                    // The LinkedHashSet removes duplicate types in first-seen order: types [A, B,
                    // A] give {A, B}, so history is loaded twice, not three times.
                    for (Property property : (List<Property>) properties) {
                        bukkenTypeList.add(property.bukkenType);
                    }
                    // History lists for all types are concatenated.
                    List<String> inquiredList = new ArrayList<String>();
                    for (String bType : bukkenTypeList) {
                        inquiredList.addAll(InquiryHistoryUtil.loadInquiryHistory(context, bType));
                    }
                    // The filter is added only when some history exists. Its list is a plain copy
                    // of inquiredList, so duplicates across types remain.
                    if (!inquiredList.isEmpty()) {
                        List<String> distinctInquiredList = new ArrayList<>(inquiredList);
                        filterParameters.add(new RecommendKrInquiryRequestDto.Query.FilterParameter(distinctInquiredList));
                    }

                }

                final List<RecommendKrInquiryRequestDto.Query.ExtendParameter> extendParameters = new ArrayList<>();
                // Arguments are positional. The fifth is sent as null, and searchQueries and
                // extendParameters go out empty.
                final RecommendKrInquiryRequestDto.Query query =
                        new RecommendKrInquiryRequestDto.Query(uuid,
                                recommendId,
                                bukkenCodes,
                                targetActionContent,
                                null,
                                source,
                                inputBukkens,
                                countParameters,
                                searchQueries,
                                filterParameters,
                                extendParameters
                        );
                requestDto = new RecommendKrInquiryRequestDto(query);
            }

            // The three branches differ only in the URL resource. Each signs that URL with the
            // same uid and key resources and posts the parameters from requestDto.toParam().
            if (this.phase == InquiryPhase.INPUT) {
                // API 呼び出しタスクを作成
                final ApiTask.Callback callback = new RecommendKrInquiryTaskCallback();
                final String urlString = context.getResources().getString(R.string.recommend_kr_inquiry_input_url);
                final String url = RentBuyApi.buildSignedUrl(context,
                        R.string.kr_inquiry_recommend_uid, R.string.kr_inquiry_recommend_key, urlString);

                // API 呼び出しタスクをキック
                RecommendKrInquiryParser handler = new RecommendKrInquiryParser();
                ApiTask task = new ApiTask<>("post", url, requestDto.toParam(), handler);
                task.enqueue(callback);
                // Kept so that onDetachedFromWindow can cancel the request. The callback clears it
                // on every outcome.
                apiTask = task;
            } else if (this.phase == InquiryPhase.CONFIRM) {
                // API 呼び出しタスクを作成
                final ApiTask.Callback callback = new RecommendKrInquiryTaskCallback();
                final String urlString = context.getResources().getString(R.string.recommend_kr_inquiry_confirm_url);
                final String url = RentBuyApi.buildSignedUrl(context,
                        R.string.kr_inquiry_recommend_uid, R.string.kr_inquiry_recommend_key, urlString);

                // API 呼び出しタスクをキック
                RecommendKrInquiryParser handler = new RecommendKrInquiryParser();
                // CONFIRM uses the confirm URL with the same request and parser.
                ApiTask task = new ApiTask<>("post", url, requestDto.toParam(), handler);
                task.enqueue(callback);
                apiTask = task;
            } else if (this.phase == InquiryPhase.FINISH) {
                // API 呼び出しタスクを作成
                final ApiTask.Callback callback = new RecommendKrInquiryTaskCallback();
                final String urlString = context.getResources().getString(R.string.recommend_kr_inquiry_finish_url);
                final String url = RentBuyApi.buildSignedUrl(context,
                        R.string.kr_inquiry_recommend_uid, R.string.kr_inquiry_recommend_key, urlString);

                // API 呼び出しタスクをキック
                RecommendKrInquiryParser handler = new RecommendKrInquiryParser();
                // FINISH uses the finish URL with the same request and parser.
                ApiTask task = new ApiTask<>("post", url, requestDto.toParam(), handler);
                task.enqueue(callback);
                apiTask = task;
            }
        }
    }

    /**
     * 物件レコメンデーション API コールバック。
     */
    public class RecommendKrInquiryTaskCallback implements ApiTask.Callback<RecommendKrInquiryResponseDto> {

        /**
         * Clears the task first, then reads result.meta without a null check, so the response must
         * carry meta. When contents is null, no row is built and the listener is not called.
         */
        @Override
        public final void onSuccess(RecommendKrInquiryResponseDto result) {
            final Context context = BuyInquiryRecommendsView.this.context;

            // タスク参照をクリア
            BuyInquiryRecommendsView.this.apiTask = null;

            // レスポンスを展開
            {
                RecommendKrInquiryResponseDto.Meta meta = result.meta;
                // Stored before any item is checked, so getRecId and the beacon getters work even
                // when no row is shown.
                recId = meta.recommendId; // 行動ログ用の値は保持しておく
                beaconName = meta.beaconName;
                beaconValue = meta.beaconValue;
            }
            List<RecommendKrInquiryResponseDto.Content> contentsList = result.contents;
            if (contentsList != null) {
                List<Recommend> tmpRecommendList = new ArrayList<>();
                // "rec"のコンテンツのみを対象とする
                for (RecommendKrInquiryResponseDto.Content content : contentsList) {
                    // Only entries whose type is "rec" are shown, and a null bukkens list is
                    // skipped.
                    if ("rec".equals(content.contentsType)) {
                        List<RecommendKrInquiryResponseDto.Content.Bukken> buklenList = content.bukkens;
                        if (buklenList != null) {
                            for (RecommendKrInquiryResponseDto.Content.Bukken bukken : buklenList) {
                                Recommend item = new Recommend();
                                // Both codes come from projectCd, the same key that the request
                                // compares bookmarks against.
                                item.bukkenCode = bukken.projectCd;
                                item.bukkenType = bukken.shubetsu;
                                item.projectCode = bukken.projectCd;
                                item.bukkenName = bukken.bukkenNm;
                                item.imageUrl = bukken.kanigazoB;
                                item.price = bukken.kakaku;
                                item.layout = bukken.madori;
                                item.buildingArea = bukken.menseki;
                                item.landArea = bukken.tochiMenseki;
                                item.builtYear = bukken.chikunen;
                                // The prefecture, city and town are joined with an empty separator
                                // through SuumoStringUtil.joinNonBlank.
                                item.address = SuumoStringUtil.joinNonBlank("", bukken.todofuken, bukken.shigunku, bukken.choson);
                                item.addressDisplay = bukken.shozaichi1Disp;
                                item.access = bukken.kotsu;
                                item.conditionalLand = "1".equals(bukken.kenchikujokenFlg);
                                item.companyName = bukken.kaishaNm;
                                item.remark = "";
                                item.prefecture = bukken.todofuken;
                                item.companyCode = bukken.kaishaCd;
                                item.counterCode = bukken.madoCd;
                                item.sourceType = 3;
                                tmpRecommendList.add(item);
                            }
                        }
                    }
                }

                // 最大5件まで表示する
                // それ以上は選択肢にしない
                int size = Math.min(5, tmpRecommendList.size());
                // For example, 8 parsed items with maxCount 3 give min(5, 8) = 5, then min(3, 5) =
                // 3, so the first 3 are shown in response order.
                size = Math.min(maxCount, size);
                // subList returns a view of tmpRecommendList, and the items keep the order in
                // which the response listed them.
                displayedItems = tmpRecommendList.subList(0, size);

                // When nothing remains, no row is inflated, the content layout keeps its inflated
                // visibility and onItemsLoaded is not called.
                if (!CollectionUtils.isEmpty(displayedItems)) {

                    for (Recommend recommend : (List<Recommend>) displayedItems) {
                        // 物件種別
                        final ParamUtil.KrType krType = new ParamUtil.KrType(recommend.bukkenType, false);

                        // ビュー生成
                        final View itemview = LayoutInflater.from(context).inflate(R.layout.ui_buy_buyinquiryrecommendsview_item, itemsLayout, false);

                        // チェックボックス
                        {
                            // The Recommend tag is how getCheckedItems, getItems and setCheck
                            // recover the item behind each box.
                            CheckBox checkBox = itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_checkbox);
                            checkBox.setOnCheckedChangeListener(BuyInquiryRecommendsView.this);
                            checkBox.setTag(recommend);
                            // 行のタップでチェックを切り替える
                            itemview.setOnClickListener(v -> checkBox.toggle());
                        }

                        // 物件名ラベル
                        SuumoViewUtil.setTextOrDash(itemview.<TextView>findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_property_name_textview), recommend.bukkenName);

                        // 価格ラベル
                        {
                            // A blank price, or one equal to "未定" or "価格未定", is greyed and shown
                            // as "価格未定". Any other text is shown unchanged.
                            final TextView priceTextView = itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_price_textview);
                            String price = recommend.price;
                            if (StringUtil.isBlank(price) || SuumoStringUtil.equalsAny(price, "未定", "価格未定")) {
                                priceTextView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_9));
                                price = "価格未定";
                            }
                            priceTextView.setText(price);
                        }

                        // 物件画像
                        SuumoViewUtil.loadImageWithBackground(itemview.<ImageView>findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_imageview), recommend.imageUrl, R.drawable.img_common_no_image_with_bg);

                        // 部屋の間取り
                        if (krType.is030) {
                            // Items with is030 set show no layout row.
                            itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_room_layout_tablerow).setVisibility(View.GONE);
                        } else {
                            SuumoViewUtil.setTextOrDash(itemview.<TextView>findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_room_layout_textview), recommend.layout);
                        }

                        // 部屋の面積
                        if (krType.is030) {
                            // Items with is030 set show no area row. Otherwise the heading depends
                            // on is011, and the value goes through convertTsuboToSquareMeter.
                            itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_area_tablerow).setVisibility(View.GONE);
                        } else {
                            itemview.<TextView>findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_area_head_textview).setText(krType.is011 ? R.string.label_common_buy_occupied_area : R.string.label_common_buy_building_area);
                            SuumoViewUtil.setTextOrDash(itemview.<TextView>findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_area_textview), SuumoStringUtil.convertTsuboToSquareMeter(recommend.buildingArea));
                        }

                        // 土地の面積
                        if (krType.is011) {
                            // Items with is011 set show no land-area row.
                            itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_land_area_tablerow).setVisibility(View.GONE);
                        } else {
                            SuumoViewUtil.setTextOrDash(itemview.<TextView>findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_land_area_textview), SuumoStringUtil.convertTsuboToSquareMeter(recommend.landArea));
                        }

                        // 築年月
                        if (krType.is030) {
                            // Items with is030 set show no built-year row.
                            itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_built_year_tablerow).setVisibility(View.GONE);
                        } else {
                            SuumoViewUtil.setTextOrDash(itemview.<TextView>findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_built_year_textview), recommend.builtYear);
                        }

                        // 所在地
                        SuumoViewUtil.setTextOrDash(itemview.<TextView>findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_address_textview), recommend.address);

                        // アクセス
                        SuumoViewUtil.setTextOrHide(itemview.<TextView>findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_access_textview), recommend.access);

                        // 条件付き土地
                        itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_conditional_land_textview).setVisibility(recommend.conditionalLand ? View.VISIBLE : View.GONE);

                        // 不動産会社
                        if (phase == InquiryPhase.CONFIRM) {
                            // The company name is made visible only in CONFIRM. In other phases
                            // the view keeps its inflated visibility.
                            TextView companyTextView = itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_kaisha_name_textview);
                            companyTextView.setVisibility(View.VISIBLE);
                            companyTextView.setText(recommend.companyName);
                        }

                        // 物件ごとの詳細ボタン
                        {
                            // The detail button container is always shown, and the body gets 10dp
                            // top and 8dp bottom padding to make room for it.
                            final View containerView = itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_show_detail_button_container_view);
                            containerView.setVisibility(View.VISIBLE);
                            itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_body_container_view).setPadding(0, DisplayUtil.dpToPx(10, getContext()), 0, DisplayUtil.dpToPx(8, getContext()));

                            // The click is handed to DispatchClickListener with the code 1, this
                            // view, the item and the row's check box.
                            containerView.setOnClickListener(new DispatchClickListener(1, BuyInquiryRecommendsView.this, recommend, (CheckBox) itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_checkbox)));
                        }

                        // 追加
                        itemsLayout.addView(itemview);
                    }

                    // コンテンツレイアウトの表示
                    findViewById(R.id.ui_buy_buyinquiryrecommendsview_content_layout).setVisibility(View.VISIBLE);
                    // アクションリスナー
                    if (actionListener != null) {
                        // Called once per response, after every row has been added and the content
                        // layout is visible.
                        actionListener.onItemsLoaded();
                    }
                }
            }
        }

        @Override
        public final void onCancelled() {
            // On cancel, as on error, only the task reference is cleared. No row is added and the
            // listener is not called.
            BuyInquiryRecommendsView.this.apiTask = null;
        }

        @Override
        public final void onError(int errConn, int errPara) {
            // Error codes are ignored, and the view keeps whatever rows it already shows.
            BuyInquiryRecommendsView.this.apiTask = null;
        }
    }

    /**
     * アイテムのチェックボックスのチェックが変化したときのリスナー
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs after the box has changed, so getCheckedItems already reflects the new state. For
        // example, unchecking one of two checked boxes leaves one checked, so selected is true. It
        // also runs when setCheck changes a box, and actionListener must be non-null.
        boolean selected = !getCheckedItems().isEmpty() || isChecked;

        // アクションリスナー
        actionListener.onSelectionChanged(selected);
    }

    /**
     * チェックされたアイテムのリストを返します。
     *
     * @return チェックされたアイテムのリスト
     */
    public List<Recommend> getCheckedItems() {
        // Walks rows in display order and returns the tags of checked boxes, so the result is
        // empty when nothing is checked or no row exists.
        List<Recommend> items = new ArrayList<>();
        for (int i = 0, l = itemsLayout.getChildCount(); i < l; i++) {
            final View itemview = itemsLayout.getChildAt(i);
            final CheckBox checkBox = itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_checkbox);
            if (checkBox.isChecked()) {
                items.add((Recommend) checkBox.getTag());
            }
        }
        return items;
    }

    /**
     * アイテムのリストを返します。
     *
     * @return アイテムのリスト
     */
    public List<Recommend> getItems() {
        // Returns every row's item in display order, checked or not, unlike displayedItems, which
        // is a list view.
        List<Recommend> items = new ArrayList<>();
        for (int i = 0, l = itemsLayout.getChildCount(); i < l; i++) {
            final View itemview = itemsLayout.getChildAt(i);
            final CheckBox checkBox = itemview.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_checkbox);
            items.add((Recommend) checkBox.getTag());
        }
        return items;
    }

    /**
     * 行動ログ用recommendId取得
     */
    public String getRecId() {
        // Null until the first successful response.
        return recId;
    }

    /**
     * 行動ログ用beaconName取得
     */
    public String getBeaconName() {
        return beaconName;
    }

    /**
     * 行動ログ用beaconValue取得
     */
    public String getBeaconValue() {
        return beaconValue;
    }

    /**
     * タスクの後処理を行う
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending request, if any, when the view leaves the window, so that a late
        // response does not add rows to a detached view.
        TaskUtil.cancel(apiTask);
    }

    /**
     * Searches displayedItems for the first item with this code, and every item there must have a
     * non-null bukkenCode. An unknown code returns silently. The Boolean is unboxed, so a null
     * check throws NullPointerException.
     */
    public void setCheck(String bukkenCode, Boolean check) {
        // 物件コードが一致するアイテムを探す
        Recommend selectRecomend = (Recommend) displayedItems.stream()
                .filter(e -> ((Recommend) e).bukkenCode.equals(bukkenCode))
                .findFirst()
                .orElse(null);

        if (selectRecomend == null) {
            return;
        }

        // 該当アイテムのチェックボックスを更新する
        View checkedView = itemsLayout.findViewWithTag(selectRecomend);
        // findViewWithTag compares tags through Recommend.equals and returns the check box that
        // carries the tag. findViewById then returns that same box, because its own id matches.
        // setChecked fires onCheckedChanged only when the state really changes.
        CheckBox checkBox = checkedView.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_checkbox);
        checkBox.setChecked(check);
    }
}
