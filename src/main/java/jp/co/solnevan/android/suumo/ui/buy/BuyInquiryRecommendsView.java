/*
 * Shows property recommendations related to the properties being inquired about, as checkable
 * cards. setUp must come first to supply the listener, inquiry phase and display limit.
 * requestInquiry then builds one request from the inquired property keys and the user's bookmarks,
 * and posts it to the endpoint for the current phase. InquiryCallback stores the response meta for
 * the getters and passes the "rec" properties to onContactRecommbdShopsCallback, which appends up
 * to five cards. Checkbox changes are reported to the listener, and the current selection is read
 * back through each checkbox's tag.
 */
package jp.co.solnevan.android.suumo.ui.buy;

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

import g5.ItemClickListener;

import ha.ApiClient;
import ha.ApiRequest;
import ha.SessionHelper;

import ia.ResponseParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.ds.beacon.BeaconUserDataDto;
import jp.co.solnevan.android.suumo.dto.ds.master.dynamic.JushoMasterDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiBookmarkDto;
import jp.co.solnevan.android.suumo.dto.ds.transaction.BookmarkDto;
import jp.co.solnevan.android.suumo.dto.ws.request.RecommendKrInquiryRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.RecommendKrInquiryResponseDto;

import e5.BeaconUserDataHelper;
import k8.DetailButtonClickListener;
import n9.ArrayUtils;
import n9.FilterHelper;
import n9.MylistHelper;
import n9.RequestCanceller;
import n9.ToastHelper;
import s6.DbAccessor;
import vb.DimensionUtil;
import vb.StringUtils;
import x6.AreaNameResolver;
import y8.ProjectCdMatcher;
import fb.ListUtils;

/**
 * This view is itself the checked-change listener of every card checkbox, so any box toggled by
 * the user or by setCheck ends up in onCheckedChanged.
 */
public class BuyInquiryRecommendsView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

	public static final int DEFAULT_PHASE_INDEX = 0;

	// インスタンス変数
	public final Context context;
	/**
	 * Holds one inflated row per rendered card. Each row's checkbox carries its BukkenItem as its
	 * tag, and setCheck, getCheckedItems and getItems all find items through that tag.
	 */
	public final ViewGroup itemsLayout;
	
	/**
	 * The request started last by requestInquiry. Each callback sets it to null, and
	 * onDetachedFromWindow cancels whatever is still stored here.
	 */
	public ApiRequest<RecommendKrInquiryResponseDto> pendingRequest;
	/**
	 * Set in setUp. onCheckedChanged calls it without a null check, while rendering checks it for
	 * null first.
	 */
	public InquiryListener listener;

	/**
	 * Replaced by the trimmed recommendation list after a successful response. setCheck searches
	 * this list, not the rows.
	 */
	public List<BukkenItem> items = new ArrayList<BukkenItem>();
	public InquiryPhase phase;
	/**
	 * Upper limit on rendered cards. Rendering also caps the count at five, whichever is lower.
	 */
	public int displayCount;
	
	/**
	 * Copied from the response meta on success and null before that. Read through the three
	 * getters at the end of the class.
	 */
	public String beaconName, beaconValue, recId;
	
	/**
	 * Starts true and is cleared by the first checkbox change. It is not read within this class.
	 */
	public boolean firstCheckPending = true;
	
	/**
	 * Each phase selects its own endpoint in requestInquiry. CONFIRM also changes the opt-in
	 * handling and shows the company name on cards.
	 */
	public enum InquiryPhase {
		INPUT,
		CONFIRM,
		FINISH;
	}

	/**
	 * onAllCheckChanged is fired from onCheckedChanged, and onItemsRendered after cards have been
	 * added.
	 */
	public interface InquiryListener {
		void onAllCheckChanged(boolean allChecked);
		void onItemCheckChanged(BukkenItem item, boolean checked);
		void onItemsRendered();
	}

	// コンストラクタ
	public BuyInquiryRecommendsView(Context context) {
		this(context, null);
	}

	public BuyInquiryRecommendsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// レイアウトの読み込み
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buyinquiryrecommendsview, this);

		// レイアウトをフィールドに設定
		itemsLayout = (ViewGroup)findViewById(R.id.ui_buy_buyinquiryrecommendsview_items_layout);
	}

	/**
	 * 初期値の設定
	 * 初期表示する情報を引数に指定する
	 */
	public void setUp(InquiryListener listener, InquiryPhase phase, int displayCount) {
		// phase is read by the switch in requestInquiry and during rendering, so this must run
		// before any request is made.
		this.listener = listener;
		this.phase = phase;
		this.displayCount = displayCount;
	}
	
	/**
	 * 物件IDを指定して、対象の物件にチェックをつける
	 * @param bukkenId 物件ID
	 * @param selected	trueならチェックを入れる。falseならばチェックを外す
	 */
	public void setCheck(String bukkenId, Boolean selected) {
		// An id matching no current item returns silently, which includes every call made before
		// results arrive.
		BukkenItem item = (BukkenItem) items.stream().filter(new ProjectCdMatcher(bukkenId)).findFirst().orElse(null);
		if (item == null) return;
		// The tag is set on each row's checkbox, not on the row, so this lookup returns the
		// checkbox. findViewById with its own id then returns the same view.
		View itemLayout = itemsLayout.findViewWithTag(item);
		// 該当アイテムのチェック状態を設定
		CheckBox checkBox = (CheckBox) itemLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_checkbox);
		// A real state change fires onCheckedChanged, so the listener hears about programmatic
		// checks too.
		checkBox.setChecked(selected);
	}
	
	/**
	 * 問い合わせフェーズに応じた物件レコメンドを取得する
	 * @param bukkenKeys 表示物件の各キー リスト
	 */
	public final void requestInquiry(List<BukkenKey> bukkenKeys, String emailAddress, String optInFlg) {
		// Ten recommendations are requested, but at most five are ever rendered.
		int contactRecommendSize = 10;
		
		BeaconUserDataDto user = BeaconUserDataHelper.getUserData(context.getApplicationContext());
		// Falls back to an empty string when no beacon user data is stored.
		String beaconUserUuid = user != null ? user.beaconUserUuid : "";

		String projectCd;
		
		int phaseCount = 0;
		switch (phase) {
		case INPUT:
			phaseCount = 0;
       		break;
		case CONFIRM:
			phaseCount = 1;
			// Only in CONFIRM is the "DEFAULT" opt-in value turned into null. The other phases
			// send optInFlg exactly as given.
			if (optInFlg.equals("DEFAULT")) {
				optInFlg = null;
			}
       		break;
		case FINISH:
			phaseCount = 2;
       		break;
		}
		
		String cid = SessionHelper.getSessionId(context.getApplicationContext());
		
		List<RecommendKrInquiryRequestDto.Query.InputBukken> input_bukkens = new ArrayList<RecommendKrInquiryRequestDto.Query.InputBukken>();
		String type = "target";
		List<RecommendKrInquiryRequestDto.Query.InputBukken.Bukken> list_bukken = new ArrayList<RecommendKrInquiryRequestDto.Query.InputBukken.Bukken>();
		for(BukkenKey data : bukkenKeys){
			projectCd = data.projectCd;
			String area_cd = data.areaCd;
			String shubetsu = data.shubetsu;
			// A key with any null field is left out of the target group. Its projectCd still goes
			// into projectCds below.
			if(projectCd != null 
					&&  area_cd != null 
					&& shubetsu != null){
				RecommendKrInquiryRequestDto.Query.InputBukken.Bukken bukken = new RecommendKrInquiryRequestDto.Query.InputBukken.Bukken(projectCd, area_cd, shubetsu, null);
				list_bukken.add(bukken);
			}
		}
		// The target group is added even when empty, so input_bukkens always ends up with a target
		// group followed by a mylist group.
		input_bukkens.add(new RecommendKrInquiryRequestDto.Query.InputBukken(type, list_bukken));

		ArrayList<RecommendKrInquiryRequestDto.Query.InputBukken.Bukken> mylistBukkens = new ArrayList<RecommendKrInquiryRequestDto.Query.InputBukken.Bukken>();
		type = "mylist";
		// マイリストから連絡済み・対象物件を除いた物件
		AreaNameResolver areaHelper = new AreaNameResolver(context.getApplicationContext());
		List<String> projectCds = new ArrayList<String>();
		// projectCds serves two purposes: it excludes these properties from the bookmark group,
		// and it is sent as a field of the query.
		for(BukkenKey data : bukkenKeys){
			projectCds.add(data.projectCd);
		}

		// Every bookmark is cast to BaibaiBookmarkDto in the loop, so the helper must return only
		// that subtype here.
		ArrayList<BookmarkDto> list_mylist = (ArrayList<BookmarkDto>) (ArrayList) MylistHelper.getBookmarks(context, 120);
		for(BookmarkDto bookmarkDto : list_mylist){
			BaibaiBookmarkDto baibaimDto = (BaibaiBookmarkDto)bookmarkDto;
			// 連絡済みを除く
			if("1".equals(bookmarkDto.contractFlg)){
				continue;
			}
			// 対象物件を除く
			if(projectCds.contains(baibaimDto.projectCd)){
				continue;
			}
			String town = baibaimDto.todofuken;
			DbAccessor.Query areaQuery = areaHelper.createQuery();
			// Without % wildcards, LIKE compares against the whole prefecture name rather than
			// matching part of it.
			areaQuery.selection = "shikugun_kukuri1_nm like ?";
			areaQuery.selectionArgs = new String[]{town};
			// The areaCd of the first matching row is used. A bookmark whose prefecture name
			// matches no row is left out.
			ArrayList<JushoMasterDto> area = (ArrayList<JushoMasterDto>)DbAccessor.find(areaQuery);
			if (area.isEmpty()) {
				continue;
			}
			projectCd = baibaimDto.projectCd;
			String area_cd = area.get(0).areaCd;
			String shubetsu = ((BaibaiBookmarkDto)bookmarkDto).shubetsu;
			// 必要日付フォーマット
			String regetDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(new Date(bookmarkDto.registDate));

			RecommendKrInquiryRequestDto.Query.InputBukken.Bukken bukken = new RecommendKrInquiryRequestDto.Query.InputBukken.Bukken(projectCd, area_cd, shubetsu, regetDate);
			mylistBukkens.add(bukken);
		}
		input_bukkens.add(new RecommendKrInquiryRequestDto.Query.InputBukken(type, mylistBukkens));

		ArrayList<RecommendKrInquiryRequestDto.Query.CountParameter> count_parameters = new ArrayList<RecommendKrInquiryRequestDto.Query.CountParameter>();
		type = "rec";
		String count = String.valueOf(contactRecommendSize);
		// A single count parameter of type "rec" with the value "10" asks for the recommendation
		// batch.
		count_parameters.add(new RecommendKrInquiryRequestDto.Query.CountParameter(type, count));

		// The search query and extend parameter lists are sent empty.
		List<RecommendKrInquiryRequestDto.Query.SearchQuery> list_search_query = new ArrayList<RecommendKrInquiryRequestDto.Query.SearchQuery>();

		List<RecommendKrInquiryRequestDto.Query.FilterParameter> list_filter_params = new ArrayList<RecommendKrInquiryRequestDto.Query.FilterParameter>();

		// 表示物件の物件種別ごとのフィルタ値を集める
		Set<String> types = new LinkedHashSet<String>();
		// The LinkedHashSet removes duplicates and keeps first-seen order. For example, keys of
		// types "010", "020", "010" query FilterHelper once for "010" and then once for "020".
		for(BukkenKey data : bukkenKeys){
			types.add(data.shubetsu);
		}
		List<String> shubetsuList = new ArrayList<String>();
		for(String dataType : types){
			shubetsuList.addAll(FilterHelper.getFilterValues(context, dataType));
		}

		// 物件種別のフィルタはあったら利用
		if (!shubetsuList.isEmpty()) {
			List<String> newer = new ArrayList<String>(shubetsuList);
			list_filter_params.add(new RecommendKrInquiryRequestDto.Query.FilterParameter(newer));
		}
		
		List<RecommendKrInquiryRequestDto.Query.ExtendParameter> extend_parameters = new ArrayList<RecommendKrInquiryRequestDto.Query.ExtendParameter>();
		
		// リクエスト生成
		RecommendKrInquiryRequestDto.Query query = new RecommendKrInquiryRequestDto.Query(
				beaconUserUuid,
				emailAddress,
				projectCds,
				optInFlg,
				null,
				cid,
				input_bukkens,
				count_parameters,
				list_search_query,
				list_filter_params,
				extend_parameters
				);

		RecommendKrInquiryRequestDto recommendKrInquiryRequestDto = new RecommendKrInquiryRequestDto(query);

    	// Apiのリクエスト組み立て
		if(phaseCount == 0){
			ApiRequest request = new ApiRequest<>(
	        				"post",
	        				ApiClient.buildUrl(context, context.getResources().getString(R.string.recommend_kr_inquiry_input_url)),
	        				recommendKrInquiryRequestDto.toParam(),
	        				new ResponseParser());
			request.execute(new InquiryCallback());
			// The request is stored after execute so that onDetachedFromWindow can cancel it.
			pendingRequest = request;
		} else if(phaseCount == 1){
			ApiRequest request = new ApiRequest<>(
	        				"post",
	        				ApiClient.buildUrl(context, context.getResources().getString(R.string.recommend_kr_inquiry_confirm_url)),
	        				recommendKrInquiryRequestDto.toParam(),
	        				new ResponseParser());
			request.execute(new InquiryCallback());
			pendingRequest = request;
		} else if(phaseCount == 2){
			ApiRequest request = new ApiRequest<>(
	        				"post",
	        				ApiClient.buildUrl(context, context.getResources().getString(R.string.recommend_kr_inquiry_finish_url)),
	        				recommendKrInquiryRequestDto.toParam(),
	        				new ResponseParser());
			request.execute(new InquiryCallback());
			pendingRequest = request;
		}
	}

	/**
	 * チェックした物件を取得
	 */
	public List<BukkenItem> getCheckedItems() {
		List<BukkenItem> checkedProperties = new ArrayList<BukkenItem>();
		// Walks the rows in display order and collects each checked box's tag. This assumes every
		// child of itemsLayout holds the card checkbox.
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			View item = itemsLayout.getChildAt(i);
			CheckBox checkBox = (CheckBox)item.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_checkbox);
			if (checkBox.isChecked()) {
				checkedProperties.add((BukkenItem)checkBox.getTag());
			}
		}
		return checkedProperties;
	}
	
	/**
	 * 表示している物件の一覧を取得
	 */
	public List<BukkenItem> getItems() {
		List<BukkenItem> properties = new ArrayList<BukkenItem>();
		// The result follows the rows actually added, so after a second successful response it
		// includes cards from both renders.
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			View item = itemsLayout.getChildAt(i);
			CheckBox checkBox = (CheckBox)item.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_checkbox);
			properties.add((BukkenItem)checkBox.getTag());
		}
		return properties;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// True while at least one box is checked. For example, unchecking the only checked box
		// gives an empty list and isChecked false, so the result is false.
		boolean all = !getCheckedItems().isEmpty() || isChecked;
		listener.onAllCheckChanged(all);
		firstCheckPending = false;
	}

	/**
	 * All three callbacks clear pendingRequest, so detaching later does not cancel a request that
	 * has already ended.
	 */
	public final class InquiryCallback implements ApiRequest.Callback {

		@Override
		public final void onStart() {
			pendingRequest = null;
		}

		@Override
		public final void onSuccess(Object result) {
			pendingRequest = null;
			RecommendKrInquiryResponseDto recommendKrInquiryResponseDto = (RecommendKrInquiryResponseDto) result;

			RecommendKrInquiryResponseDto.Meta meta = recommendKrInquiryResponseDto.meta;
			// meta is read without a null check. Its values feed getRecId, getBeaconName and
			// getBeaconValue.
			recId = meta.recommendId;
			beaconName = meta.beaconName;
			beaconValue = meta.beaconValue;
			
			List<RecommendKrInquiryResponseDto.Content> contentList = recommendKrInquiryResponseDto.contents;
			// If Recommend Data exists.
			if(contentList != null){
				List<BukkenItem> items = new ArrayList<BukkenItem>();
				for (int i = 0; i < contentList.size(); i++) {
					RecommendKrInquiryResponseDto.Content content = contentList.get(i);
					// Only content groups of type "rec" become cards; groups of any other type are
					// skipped.
					if("rec".equals(content.contentsType)){
						List<RecommendKrInquiryResponseDto.Content.Bukken> bukken_list = content.bukkens;
						if(bukken_list != null){
							for (RecommendKrInquiryResponseDto.Content.Bukken bk : bukken_list) {
								BukkenItem item = new BukkenItem();
								// 物件ID 物件種別
								item.projectCd = bk.projectCd;
								// id is set to projectCd, so BukkenItem equality and hashing
								// compare project codes.
								item.id = bk.projectCd;
								item.shubetsu = bk.shubetsu;
								// 物件名
								item.name = bk.bukkenNm;
								// 物件画像
								item.imageUrl = bk.kanigazoB;
								item.price = bk.kakaku;
								item.madori = bk.madori;
								item.area = bk.menseki;
								item.landArea = bk.tochiMenseki;
								item.builtYear = bk.chikunen;
								// The prefecture, city and town parts are concatenated with an
								// empty separator.
								item.address = ArrayUtils.join("", bk.todofuken, bk.shigunku, bk.choson);
								item.displayAddress = bk.shozaichi1Disp;
					            item.access = bk.kotsu;
					            // Only the exact string "1" marks a conditional land card.
					            item.conditionalLand = "1".equals(bk.kenchikujokenFlg);
					            item.companyName = bk.kaishaNm;
					            item.note = "";
					            item.todofuken = bk.todofuken;
					            item.viewType = 3;
		        				items.add(item);
		        			}
		        		}
					}
				}
				// The full list is passed on; trimming to the display limit happens in the
				// rendering method.
				onContactRecommbdShopsCallback(items);
			}
		}

		@Override
		public final void onFailure(int errorType, int responseCode) {
			// On failure nothing is rendered and the listener is not notified.
			pendingRequest = null;
		}
	}

	/**
	 * レコメンド結果の物件カードを表示
	 */
	private void onContactRecommbdShopsCallback(List<BukkenItem> recommendProperties) {
		// Keeps the first min(displayCount, 5, size) entries. For example, displayCount 3 with 8
		// results keeps 3, and displayCount 10 with 4 results keeps 4. subList returns a view over
		// the passed list.
		this.items = recommendProperties.subList(0, Math.min(displayCount, Math.min(5, recommendProperties.size())));

		// An empty result returns before the content layout is made visible and before
		// onItemsRendered fires.
		if (ListUtils.isEmpty(items)) {
			return;
		}

		for (BukkenItem item : items) {
			boolean isManshon = "010".equals(item.shubetsu);
			boolean isOccupiedLand = "011".equals(item.shubetsu);
			boolean isKodate = "020".equals(item.shubetsu);
			boolean isGoyathu = "021".equals(item.shubetsu);
			boolean isTochi = "030".equals(item.shubetsu);

			View recommendsLayout;

			// The row is inflated with attachToRoot false so its layout params come from
			// itemsLayout. It is added explicitly at the end of the loop.
			recommendsLayout = LayoutInflater.from(context).inflate(R.layout.ui_buy_buyinquiryrecommendsview_item, itemsLayout, false);
			// チェックボックス
			CheckBox checkBox = (CheckBox)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_checkbox);
			checkBox.setOnCheckedChangeListener(this);
			// The tag is what getItems, getCheckedItems and setCheck use to map a checkbox back to
			// its item.
			checkBox.setTag(item);
			recommendsLayout.setOnClickListener(new ItemClickListener(checkBox, 14));

			// 物件名
			TextView nameTextView = (TextView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_property_name_textview);
			ToastHelper.setText(nameTextView, item.name);

			// 価格
			TextView priceTextView = (TextView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_price_textview);
			String price = item.price;
			// 価格未定時は「価格未定」と表記する
			if (StringUtils.isEmpty(price) || ArrayUtils.contains(price, "未定", "価格未定")) {
				priceTextView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_9));
				price = "価格未定";
			}
			priceTextView.setText(price);

			// 画像
			ImageView imageView = (ImageView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_imageview);
			ToastHelper.loadImage(imageView, item.imageUrl, R.drawable.img_common_no_image_with_bg);

			// 間取り
			if (isTochi) {
				recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_room_layout_tablerow).setVisibility(View.GONE);
			} else {
				TextView roomTextView = (TextView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_room_layout_textview);
				ToastHelper.setText(roomTextView, item.madori);
			}

			// 建物面積
			if (isTochi) {
				recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_area_tablerow).setVisibility(View.GONE);
			} else {
				TextView areaHeadTextView = (TextView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_area_head_textview);
				// The heading changes with the type while the value shown stays item.area.
				areaHeadTextView.setText(isOccupiedLand ? R.string.label_common_buy_occupied_area : R.string.label_common_buy_building_area);
				TextView areaTextView = (TextView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_area_textview);
				ToastHelper.setText(areaTextView, ArrayUtils.formatArea(item.area));
			}

			// 土地面積

			if (isOccupiedLand) {
				recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_land_area_tablerow).setVisibility(View.GONE);
			} else {
				TextView landAreaTextView = (TextView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_land_area_textview);
				ToastHelper.setText(landAreaTextView, ArrayUtils.formatArea(item.landArea));
			}

			// 築年数

			if (isTochi) {
				recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_built_year_tablerow).setVisibility(View.GONE);
			} else {
				TextView builtYearTextView = (TextView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_built_year_textview);
				ToastHelper.setText(builtYearTextView, item.builtYear);
			}

			// 住所
			TextView locationTextView = (TextView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_address_textview);
			ToastHelper.setText(locationTextView, item.address);

			// アクセス
			TextView accessTextView = (TextView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_access_textview);
			// A card without access text hides the field rather than leaving it blank.
			ToastHelper.setTextOrHide(accessTextView, item.access);

			// 条件付き土地
			View conditionalTextView = recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_conditional_land_textview);
			conditionalTextView.setVisibility(item.conditionalLand ? View.VISIBLE : View.GONE);

			// 会社名
			if(phase == InquiryPhase.CONFIRM){
				TextView companyTextView = (TextView)recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_kaisha_name_textview);
				companyTextView.setVisibility(View.VISIBLE);
				companyTextView.setText(item.companyName);
			}

			View button = recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_show_detail_button_container_view);
			button.setVisibility(View.VISIBLE);
			// Applies 10dp of top padding and 8dp of bottom padding, converted to pixels for the
			// device.
			recommendsLayout.findViewById(R.id.ui_buy_buyinquiryrecommendsview_item_body_container_view).setPadding(0, DimensionUtil.dpToPx(getContext(), 10), 0, DimensionUtil.dpToPx(getContext(), 8));
			button.setOnClickListener(new DetailButtonClickListener(this, item, checkBox, 1));
			// Rows are appended to existing children; earlier rows are not removed first.
			itemsLayout.addView(recommendsLayout);
		}

		// リストアイテムの表示
        findViewById(R.id.ui_buy_buyinquiryrecommendsview_content_layout).setVisibility(View.VISIBLE);
		// ListenerからLoading画面を終了
		if(listener != null){
			listener.onItemsRendered();
		}
	}

	// インナークラス
	public static final class BukkenItem{
		public String id;
		public String projectCd;
		public String shubetsu;
		/**
		 * 整形なしの物件名
		 * */
		public String name;
		public String imageUrl;
		public String price;
		public String madori;
		public String area;
		public String landArea;
		public String builtYear;
		public String address;
		public String displayAddress;
		public String access;
		public boolean conditionalLand;
		public String companyName;
		public String note;
		public String todofuken;
		public int viewType;

		@Override
		public final int hashCode() {
			if(id == null){
				return 0;
			}
			return id.hashCode();
		}

		@Override
		public final boolean equals(Object obj) {
			if (obj instanceof BukkenItem) {
				BukkenItem item = (BukkenItem)obj;
				return id.equals(item.id);
			}
			return false;
		}
	}

	/**
	 * Identifies one inquired property. All three fields must be non-null for it to enter the
	 * target group.
	 */
	public static final class BukkenKey {
		public String projectCd;
		public String areaCd;
		public String shubetsu;
	}

	/**
	 *
	 * 画面から外れた時点で実行中の通信は中止する
	 */
	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the request still stored in pendingRequest. It is null when no request is in
		// flight.
		RequestCanceller.cancel(pendingRequest);
    }
	
	public String getBeaconName() {
		return beaconName;
	}
	
	public String getBeaconValue() {
		return beaconValue;
	}
	
	public String getRecId() {
		return recId;
	}
}
