/*
 * A RecyclerView adapter that lists browsing-history properties as cards, in one of two card
 * designs fixed by mapMode. onCreateViewHolder inflates a single layout that holds both designs
 * and picks up their views. onBindViewHolder shows one design, hides the other, and fills type,
 * price, room layout, building age or area, and city from the item's fields. Taps are resolved to
 * a position through the RecyclerView captured on attach, and the item's projectCd and shubetsu
 * are passed to ActionListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ExtensionsKt;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.PictView;
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import calvizo.core.util.StringUtil;

/**
 *
 * 閲覧履歴一覧のSliding paneラベル表示用のアダプタクラス
 */
public class BuyHistorySlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

	public final Context context;
	public final LayoutInflater inflater;
	/**
	 * Raw list whose elements are cast to PropertyListResponseDto.Item in both bind and click. The
	 * adapter reads the caller's list directly, so getItemCount and positions always follow its
	 * current contents.
	 */
	public final List items;

	public final ActionListener actionListener;
	public final ImageViewUtil imageViewUtil = new ImageViewUtil();
	/**
	 * Set in onAttachedToRecyclerView and cleared on detach. onClick needs it to turn a tapped
	 * view into an adapter position.
	 */
	public RecyclerView recyclerView;
	/**
	 * Fixed for the adapter's lifetime. It is unboxed in every `if`, so it must be non-null.
	 */
	public final Boolean mapMode;

	public interface ActionListener {
		void onListItemClick(String projectCd, String productDiv);
	}

	public BuyHistorySlideAdapter(Context context, List items, ActionListener listener, Boolean mapMode) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.actionListener = listener;
		this.mapMode = mapMode;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public View listItemCardView;
		public View cardView;
		public ImageView thumbnailImageView;
		public TextView buildingAgeTextView;
		public PictView typePictView;
		public TextView priceTextView;
		public TextView areaTextView;
		public TextView cityTextView;

		// マップモード用
		public ImageView contentImageView;
		public TextView typeTextView;
		public TextView subTextView;

		public ViewHolder(View view) {
			super(view);
		}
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
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.ui_buy_buyhistoryslideview_listitem, parent, false);
		// The adapter itself is the click listener for every row's root view. onClick then filters
		// by view id.
		view.setOnClickListener(this);
		ViewHolder holder = new ViewHolder(view);

		holder.listItemCardView = view.findViewById(R.id.ui_buy_buyhistoryslideview_listitem_cardview);
		holder.cardView = view.findViewById(R.id.cardView);
		holder.thumbnailImageView = (ImageView) view.findViewById(R.id.ui_buy_buyhistoryslideview_listitem_thumbnail_imageview);
		holder.buildingAgeTextView = (TextView) view.findViewById(R.id.ui_buy_buyhistoryslideview_listitem_room_layout_building_age_textview);
		holder.typePictView = (PictView) view.findViewById(R.id.ui_buy_buyhistoryslideview_listitem_type_pictview);
		holder.priceTextView = (TextView) view.findViewById(R.id.ui_buy_buyhistoryslideview_listitem_price_textview);
		holder.areaTextView = (TextView) view.findViewById(R.id.ui_buy_buyhistoryslideview_listitem_area_textview);
		holder.cityTextView = (TextView) view.findViewById(R.id.ui_buy_buyhistoryslideview_listitem_city_textview);

		// In map mode priceTextView and cityTextView are re-pointed at the map card's views, so
		// the shared price and city code below writes into the visible card.
		if(mapMode){
			holder.contentImageView = (ImageView) view.findViewById(R.id.content_imageView);
			holder.typeTextView = (TextView) view.findViewById(R.id.type_textView);
			holder.priceTextView = (TextView) view.findViewById(R.id.price_textView);
			holder.subTextView = (TextView) view.findViewById(R.id.subText_textView);
			holder.cityTextView = (TextView) view.findViewById(R.id.access_textView);
		}

		return holder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int viewPosition) {
		ViewHolder vh = (ViewHolder) holder;

		// Both designs live in one inflated view, and exactly one is shown per bind.
		vh.listItemCardView.setVisibility(mapMode ? View.GONE : View.VISIBLE);
		vh.cardView.setVisibility(mapMode ? View.VISIBLE : View.GONE);

		PropertyListResponseDto.Item item = (PropertyListResponseDto.Item) items.get(viewPosition);

		// 物件区分
		String category = "";
		// Only 011, 020 and 021 get their own labels. Any other code, including null and "030",
		// gets the land label.
		if ("011".equals(item.shubetsu)) {
			// 中古マンション
			category = context.getString(R.string.label_ui_buy_buyhistoryslideview_listitem_type_used_mansion);
		} else if ("020".equals(item.shubetsu)) {
			// 新築戸建
			category = context.getString(R.string.label_ui_buy_buyhistoryslideview_listitem_type_new_house);
		} else if ("021".equals(item.shubetsu)) {
			// 中古戸建
			category = context.getString(R.string.label_ui_buy_buyhistoryslideview_listitem_type_used_house);
		} else {
			// 土地
			category = context.getString(R.string.label_ui_buy_buyhistoryslideview_listitem_type_land);
		}
		if (mapMode) {
			imageViewUtil.loadImage(vh.contentImageView, item.kanigazoB, 0, 0, false);
			vh.typeTextView.setText(category);
		} else {
			// 画像
			SuumoViewUtil.loadImageWithDefaultPlaceholder(vh.thumbnailImageView, item.kanigazoB);
			// 種別
			vh.typePictView.setText(category);
		}
		// An empty price becomes "-", which both colour checks below treat like an undecided
		// price.
		String kakaku = StringUtil.defaultIfEmpty(item.kakaku, "-");

		if (mapMode) {
			// 価格
			// 価格が未定の場合は文字色をグレーに。それ以外の場合は赤
			if (context.getString(R.string.label_common_buy_undecided).equals(kakaku)
					|| context.getString(R.string.label_common_buy_list_price_undecided).equals(kakaku) || "-".equals(kakaku)) {
				vh.priceTextView.setTextColor(context.getResources().getColor(R.color.color_gray_3, null));
			} else {
				vh.priceTextView.setTextColor(context.getResources().getColor(R.color.color_red_1, null));
			}
			vh.priceTextView.setText(kakaku);
			// For land ("030") the sub text is the land area alone. Otherwise it is room layout
			// and area, e.g. an empty madori gives "- / " followed by the shortened menseki.
			if ("030".equals(item.shubetsu)) {
				// 土地、土地面積
				String landMenseki = ExtensionsKt.shortenSquareMeters(item.tochiMenseki);
				SuumoViewUtil.setText(vh.subTextView, landMenseki);
			} else {
				// 間取りと面積
				vh.subTextView.setText(StringUtil.defaultIfEmpty(item.madori, "-") + " / " + ExtensionsKt.shortenSquareMeters(item.menseki));
			}
		} else {
		// The non-map branch starts here. Land hides the room-layout and building-age row
		// entirely.
		if ("030".equals(item.shubetsu)) {
			// 土地の場合は表示無し
			vh.buildingAgeTextView.setVisibility(View.GONE);

		} else {
			vh.buildingAgeTextView.setVisibility(View.VISIBLE);
			String madori = item.madori;
			String buildingAge = null;
			// A new house (020) always shows the new-construction label. Other types format
			// chikugonensu into the building-age string only when it is non-empty, otherwise
			// buildingAge stays null.
			if("020".equals(item.shubetsu)) {
				// 新築戸建の場合
				buildingAge = context.getString(R.string.label_ui_buy_buyhistoryslideview_listitem_new_construcion);
			} else {
				// それ以外の場合
				if (!TextUtils.isEmpty(item.chikugonensu)) {
					// 築年数に数値を返却している場合のみ築年数表記保持
					String chikunen = item.chikugonensu;
					buildingAge = context.getString(R.string.label_common_buy_buildingage, chikunen);
				}
			}

			// If both parts are empty the row shows just "-". Otherwise each missing part shows
			// "-", e.g. madori "2LDK" with no age gives "2LDK/-".
			if (StringUtils.isAllEmpty(madori, buildingAge)) {
				// どれも表示対象なし
				vh.buildingAgeTextView.setText("-");
			} else {
				vh.buildingAgeTextView.setText(StringUtil.defaultIfEmpty(madori, "-") + "/" + StringUtil.defaultIfEmpty(buildingAge, "-"));
			}
		}
		// 価格
		// 価格が未定の場合は文字色をグレーに。それ以外の場合は赤
		if (context.getString(R.string.label_common_buy_undecided).equals(kakaku)
				|| context.getString(R.string.label_common_buy_list_price_undecided).equals(kakaku) || "-".equals(kakaku)) {
			vh.priceTextView.setTextColor(context.getResources().getColor(R.color.color_gray_3, null));
		} else {
			// Unlike the map card, which uses color_red_1, the list card uses R.color.red for a
			// decided price.
			vh.priceTextView.setTextColor(context.getResources().getColor(R.color.red, null));
		}
		vh.priceTextView.setText(kakaku);
		// 面積
		String menseki = ExtensionsKt.shortenSquareMeters(item.menseki);
		SuumoViewUtil.setText(vh.areaTextView, menseki);
		}
		// 地域
		String shigunku = StringUtil.defaultIfEmpty(item.shigunku, "");
		String choson = StringUtil.defaultIfEmpty(item.choson, "");

		String city = shigunku + choson;
		city = StringUtil.defaultIfEmpty(city, "-");

		vh.cityTextView.setText(city);
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onClick(View v) {
		// Only clicks on a view whose id is root_layout are handled. A missing listener, or a
		// position of NO_POSITION (e.g. the row is being removed), makes the tap a no-op.
		if (v.getId() == R.id.root_layout) {
			if (actionListener != null) {
				int position = recyclerView.getChildAdapterPosition(v);
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				PropertyListResponseDto.Item item = (PropertyListResponseDto.Item) items.get(position);
				// The second argument of onListItemClick is named productDiv but receives the
				// item's shubetsu code.
				actionListener.onListItemClick(item.projectCd, item.shubetsu);
			}
		}
	}
}
