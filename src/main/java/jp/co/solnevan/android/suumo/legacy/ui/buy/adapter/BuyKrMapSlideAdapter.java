/*
 * An adapter for the property card strip shown in live-map mode. Each card shows an image, a price
 * shortened to its lower bound, a bookmark icon, and area rows chosen by property type. Every card
 * except selectedPosition gets a mask. Bookmarked project codes are read once from
 * BaibaiBookmarkDao into a HashSet in the constructor, then updated locally whenever the bookmark
 * button is toggled through mapSlideView.actionListener. Card taps are resolved through the
 * RecyclerView captured on attach, reported to the same listener, and sent as a TapCassette
 * beacon. postSelectedPosition moves the selection on the main thread and rebinds everything.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyKrMapSlideView;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.ExtensionsKt;
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

/**
 * [概要]
 * ライブマップのマップモードでのスライド一覧表示用のアダプタークラス
 */

public class BuyKrMapSlideAdapter extends RecyclerView.Adapter<BuyKrMapSlideAdapter.ViewHolder> implements View.OnClickListener {
	public final Context context;
	public final LayoutInflater inflater;
	/**
	 * Raw list whose elements are cast to PropertyListResponseDto.Item wherever they are read.
	 */
	public final ArrayList items;
	/**
	 * Starts at 0, so the first card is unmasked until postSelectedPosition changes it.
	 */
	public int selectedPosition;

	public final BuyKrMapSlideView mapSlideView;
	/**
	 * The adapter's view of which project codes are bookmarked. After construction it changes only
	 * through toggles made in onClick, never by re-reading the DAO.
	 */
	public java.util.HashSet<String> mylistProjectCds;
	public RecyclerView recyclerView;


	public class ViewHolder extends RecyclerView.ViewHolder {
		public final CardView cassetteCardView;
		public final ImageView propertyImageView;
		public final TextView priceTextView;
		public final ViewGroup mylistLayout;
		public final ImageView mylistImageView;

		public final LinearLayout landAreaLayout;
		public final TextView landAreaLabelTextView;
		public final TextView landAreaTextView;
		public final LinearLayout buildingAreaLayout;
		public final TextView buildingAreaTextView;
		public final LinearLayout occupiedAreaLayout;
		public final TextView occupiedAreaTextView;
		public final LinearLayout roomLayoutLayout;
		public final TextView roomLayoutTextView;
		public final LinearLayout builtYearLayout;
		public final TextView builtYearTextView;

		public final View maskView;

		public ViewHolder(View view) {
			super(view);
			cassetteCardView = (CardView) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_cassette_cardview);
			propertyImageView = (ImageView) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_propertyimage_imageview);
			priceTextView = (TextView) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_price_textview);
			mylistLayout = (ViewGroup) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_mylist_layout);
			// The bookmark button and the card root share this adapter as their listener, and
			// onClick tells them apart by view id.
			mylistLayout.setOnClickListener(BuyKrMapSlideAdapter.this); // マイリストボタンのクリックリスナー
			mylistImageView = (ImageView) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_mylist_imageview);

			landAreaLayout = (LinearLayout) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_land_area_layout);
			landAreaLabelTextView = (TextView) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_land_area_label_textview);
			landAreaTextView = (TextView) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_land_area_textview);
			buildingAreaLayout = (LinearLayout) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_building_area_layout);
			buildingAreaTextView = (TextView) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_building_area_textview);
			occupiedAreaLayout = (LinearLayout) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_occupied_area_layout);
			occupiedAreaTextView = (TextView) view.findViewById(R.id.ui_buy_krmapslideadapter_listitem_occupied_area_textview);
			roomLayoutLayout = (LinearLayout) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_room_layout_layout);
			roomLayoutTextView = (TextView) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_room_layout_textview);
			builtYearLayout = (LinearLayout) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_built_year_layout);
			builtYearTextView = (TextView) view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_built_year_textview);

			maskView = view.findViewById(R.id.ui_buy_buykrmapslideadapter_listitem_mask_view);
		}
	}

	/**
	 * Declares no methods. The callbacks this adapter uses live on mapSlideView.actionListener.
	 */
	public interface ActionListener {
	}

	/**
	 * コンストラクタ
	 */
	public BuyKrMapSlideAdapter(Context context, ArrayList items, BuyKrMapSlideView mapSlideView) {
		this.context = context;
		this.items = items;
		this.mapSlideView = mapSlideView;
		this.inflater = LayoutInflater.from(context);

		// マイリスト登録済み物件のプロジェクトコードのCollectionを構築
		final BaibaiBookmarkDao dao = new BaibaiBookmarkDao(context);
		// Codes are fetched with the current login state. A HashSet keeps the contains check in
		// each bind cheap.
		this.mylistProjectCds = new HashSet<String>(dao.findProjectCodes(RidUtil.isLoggedIn(context)));

		// 表示を更新
		notifyDataSetChanged();
	}

	@Override
	public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = null;
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.ui_buy_buykrmaplideview_listitem, parent, false);
		// Root taps reach the item callback only if the root carries the cassette card id that
		// onClick checks.
		view.setOnClickListener(this);
		return new ViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int viewPosition) {
		ViewHolder vh = holder;

		PropertyListResponseDto.Item item = (PropertyListResponseDto.Item) items.get(viewPosition);

		final int margin = DisplayUtil.dpToPx(10, context); // 10dp
		// The first card gets 10dp on both sides, and later cards only on the right. This gives a
		// leading margin plus a constant 10dp gap between cards.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)vh.cassetteCardView.getLayoutParams();
		if(viewPosition==0) {
			// 最初のアイテムの場合は左右にマージン
			layoutParams.setMargins(margin, 0, margin, 0);
		} else {
			// 最後、中間のアイテムの場合は右にマージン
			layoutParams.setMargins(0, 0, margin, 0);
		}

		// 画像
		String imageBaseUrl = item.kanigazo;
		new ImageViewUtil().loadImage(vh.propertyImageView, imageBaseUrl, 0, 0, false);

		// 価格
		String kakaku = item.kakaku;
		// "未定" or a blank price becomes "価格未定". Otherwise the lazy group takes the text before the
		// first range separator, so "3000万円～4000万円" becomes "3000万円〜".
		if ("未定".equals(kakaku) || StringUtil.isBlank(kakaku)) {
			kakaku = "価格未定";
		} else {
			// 価格帯の場合は下限価格のみ表示
			String priceRangeRegex = "(.+?)[~～〜･・•].*";

			Matcher matcher = Pattern.compile(priceRangeRegex).matcher(kakaku);
			if ( matcher.find() ) {
				kakaku = matcher.group(1) + "〜";
			}
			// Results over 8 characters are cut to 7 plus an ellipsis. For example "1億2000万円〜" (9
			// characters) becomes "1億2000万…", while an 8-character price is kept whole.
			if (kakaku.length() > 8) {
				kakaku = kakaku.substring(0, 7) + "…";
			}
		}
		vh.priceTextView.setText(kakaku);
		// 価格文字色
		int textColor = context.getString(R.string.label_common_buy_list_price_undecided).equals(kakaku)
				? R.color.color_gray_3 : R.color.color_red_1;
		vh.priceTextView.setTextColor(ContextCompat.getColor(context, textColor));

		// マイリストアイコン反映処理
		boolean isFav = mylistProjectCds.contains(item.projectCd); // お気に入りか否か
		MylistUtil.setCommonListMylistBackground(vh.mylistImageView, isFav, false); // アイコン表示
		// The bind-time position is stored on the bookmark button, because its clicks use this tag
		// rather than asking the RecyclerView.
		vh.mylistLayout.setTag(Integer.valueOf(viewPosition));

		// All rows are made visible first, then each known type hides the rows it does not use.
		vh.landAreaLayout.setVisibility(View.VISIBLE);
		vh.buildingAreaLayout.setVisibility(View.VISIBLE);
		vh.occupiedAreaLayout.setVisibility(View.VISIBLE);
		vh.roomLayoutLayout.setVisibility(View.VISIBLE);
		vh.builtYearLayout.setVisibility(View.VISIBLE);
		// 011 shows occupied area, layout and built year. 030 shows only land area, with the area
		// label. 020 shows land, building area and layout. 021 adds built year to those. Any other
		// code leaves all five rows visible, and this bind sets none of their text.
		if ("011".equals(item.shubetsu)) {
			// 中古マンションの場合
			// 占有面積表示
			vh.landAreaLayout.setVisibility(View.GONE);
			vh.buildingAreaLayout.setVisibility(View.GONE);

			String occupiedArea = ExtensionsKt.shortenSquareMeters(item.menseki);
			SuumoViewUtil.setText(vh.occupiedAreaTextView, occupiedArea);
			SuumoViewUtil.setText(vh.roomLayoutTextView, item.madori);
			SuumoViewUtil.setText(vh.builtYearTextView, item.chikunen);
		} else if ("030".equals(item.shubetsu)) {
			// 土地面積表示
			String landArea = ExtensionsKt.shortenSquareMeters(item.tochiMenseki);
			SuumoViewUtil.setText(vh.landAreaTextView, landArea);
			vh.buildingAreaLayout.setVisibility(View.GONE);
			vh.occupiedAreaLayout.setVisibility(View.GONE);
			vh.roomLayoutLayout.setVisibility(View.GONE);
			vh.builtYearLayout.setVisibility(View.GONE);

			String label = context.getString(R.string.label_ui_buy_buykrmapslideview_area);
			vh.landAreaLabelTextView.setText(label);
		} else if ("020".equals(item.shubetsu)) {
			// 新築戸建
			// 土地面積(敷地)も売土地同様表示
			String landArea = ExtensionsKt.shortenSquareMeters(item.tochiMenseki);
			SuumoViewUtil.setText(vh.landAreaTextView, landArea);
			vh.occupiedAreaLayout.setVisibility(View.GONE);

			// 建物面積を表示
			String buildingArea = ExtensionsKt.shortenSquareMeters(item.menseki);
			SuumoViewUtil.setText(vh.buildingAreaTextView, buildingArea);
			SuumoViewUtil.setText(vh.roomLayoutTextView, item.madori);
			vh.builtYearLayout.setVisibility(View.GONE);

			String label = context.getString(R.string.label_common_buy_land);
			vh.landAreaLabelTextView.setText(label);
		} else if ("021".equals(item.shubetsu)) {
			// 中古戸建の場合
			// 土地面積(敷地)
			String landArea = ExtensionsKt.shortenSquareMeters(item.tochiMenseki);
			SuumoViewUtil.setText(vh.landAreaTextView, landArea);
			vh.occupiedAreaLayout.setVisibility(View.GONE);

			// 建物面積を表示
			String buildingArea = ExtensionsKt.shortenSquareMeters(item.menseki);
			SuumoViewUtil.setText(vh.buildingAreaTextView, buildingArea);
			SuumoViewUtil.setText(vh.roomLayoutTextView, item.madori);
			SuumoViewUtil.setText(vh.builtYearTextView, item.chikunen);

			String label = context.getString(R.string.label_common_buy_land);
			vh.landAreaLabelTextView.setText(label);
		}

		// 選択中以外のアイテムはマスクを表示
		vh.maskView.setVisibility(selectedPosition == viewPosition ? View.GONE : View.VISIBLE);
	}

	/**
	 * 選択位置をメインスレッドで反映し、表示を更新する
	 */
	public final void postSelectedPosition(final int position) {
		// The update is posted to the main looper, so the field write and notifyDataSetChanged run
		// on the UI thread whatever thread calls this. The new value therefore takes effect later,
		// not on return.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				selectedPosition = position;
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * クリックイベント処理
	 */
	@Override
	public final void onClick(View v) {
		int i = v.getId();

		// Without a mapSlideView, every tap is ignored.
		if (mapSlideView == null) {
			return;
		}
		if (i == R.id.ui_buy_buykrmapslideadapter_listitem_cassette_cardview) {
			// リスナがある場合、タップされた物件を通知
			int position = recyclerView.getChildAdapterPosition(v); // クリックされたアイテムのposition
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			PropertyListResponseDto.Item item = (PropertyListResponseDto.Item) items.get(position);
			// The item callback and the beacon are both skipped when no listener is set.
			if (mapSlideView.actionListener != null) {
				mapSlideView.actionListener.onItemClicked(item);
				// イベントデータ送信
				BeaconData beaconData = new BeaconData(mapSlideView.getClass());
				beaconData.pageName = "地図から探す";
				beaconData.pageId = "06-HON-XXX-LIST-0001";
				// The page id's segment is replaced using the item's shubetsu. The picture flags
				// below are sent with fixed values.
				beaconData.replacePageIdSegment(item.shubetsu);
				beaconData.params.add(new Param("se", item.shubetsu));
				beaconData.params.add(new Param("nc", item.projectCd));
				beaconData.params.add(new Param("new_pict", "0"));
				beaconData.params.add(new Param("price_update_pict", "0"));
				beaconData.params.add(new Param("browsing_pict", "0"));
				beaconData.params.add(new Param("feature_pict", "none"));
				BeaconTracker.trackEvent(mapSlideView.getContext(), "TapCassette", beaconData, 0);
			}

		} else if (i == R.id.ui_buy_buykrmapslideadapter_listitem_mylist_layout) {
			// マイリスト登録/削除ボタンの場合Mylist登録/削除処理
			if(MylistUtil.isActionAllowed(context)) {
				// タグに保持した位置
				int pos = (Integer) v.getTag();
				// 表示に対する要素
				PropertyListResponseDto.Item item = (PropertyListResponseDto.Item) items.get(pos);

				boolean isCurrent = mylistProjectCds.contains(item.projectCd);
				// 登録/削除を行い、更新後の登録状態を受け取る
				boolean isFav = mapSlideView.actionListener.onItemToggled(item, isCurrent);

				// 登録状態に合わせてHashSetを更新
				if ( isFav ) {
					mylistProjectCds.add(item.projectCd);
				} else {
					mylistProjectCds.remove(item.projectCd);
				}

				// マイリストアイコンを変更
				FrameLayout vg = (FrameLayout)v;
				ImageView ico = (ImageView)vg.getChildAt(0);
				MylistUtil.setCommonListMylistBackground(ico, isFav, true);
			}
		}
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}



}
