/*
 * Fills a shared table layout with a property's basic facts: a custom price row, layout, areas,
 * floor, address, traffic and completion date, each falling back to "-" when empty. setUp must run
 * first, because it stores the data and the listener that the price-row builder and the click
 * handlers read later. The address row gets a map button when i_2.r accepts the coordinates, and
 * that button's "location" action reaches onRowAction. The price row's simulation button, shown
 * only when the price is usable and simulation is allowed, opens a URL built from the activity's
 * detail data.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;

import web.UrlUtil;

import i0.d_2;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.InfoTable;

import common.ArrayUtils;
import common.KrType;

import util.StringUtils;

/**
 * セクションの基本的な情報表示部分
 */
public class BuyPropertyDetailBaseInfoSection extends LinearLayout
	implements View.OnClickListener, InfoTable.OnTableRowActionListener {

	/** リスナ */
	public BaseInfoListener listener;


	/** セクションの情報 */
	public BaseInfoData info;


	/**
	 * Passes null attributes, so both constructors inflate the same layout.
	 */
	public BuyPropertyDetailBaseInfoSection(final Context context) {
		this(context, null);
	}

	public BuyPropertyDetailBaseInfoSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_buy_buypropertydetail_common_table_section, this);
	}

	/**
	 * セットアップ
	 */
	public void setUp(final BaseInfoData info, final BaseInfoListener listener) {
		// Both fields are set before any row is built, because getPriceRowView reads info and the
		// click handlers cast listener.
		this.info = info;
		this.listener = listener;

		/*
		 * 広告種別が「4」の場合、
		 * 広告掲載の注釈を表示
		 */
		if ("4".equals(info.advertisementType)) {
			// The note is only ever made visible here; any other type leaves it as the layout
			// defines it.
			findViewById(R.id.ui_buy_buypropertydetail_common_table_section_notice_advertisement_note_textview).setVisibility(View.VISIBLE);
		}

		final InfoTable infoTable = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_common_table_section_infotable);

		// Registering this section lets it receive row actions, such as the "location" action
		// given to the address button.
		infoTable.setOnTableRowActionListener(this);

		// 価格の行はラベルビューをカスタム
		infoTable.addCustomRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_price), getPriceRowView(), null);

		// 間取り
		infoTable.addRow(
			getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_room_layout),
			StringUtils.defaultIfEmpty(info.roomLayout, "-"),
			true
		);

		// 面積
		infoTable.addRow(
			getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_occupied_area),
			StringUtils.defaultIfEmpty(info.occupiedArea, "-"),
			true
		);

		// その他面積
		infoTable.addRow(
			getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_other_area),
			StringUtils.defaultIfEmpty(info.otherArea, "-"),
			true
		);

		// 所在地（階数）
		infoTable.addRow(
			getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_location_floor),
			StringUtils.defaultIfEmpty(info.locationFloor, "-"),
			true
		);

		// 所在地
		if (StringUtils.isEmpty(info.address)) {
			// With no address, no map button is offered, whatever the coordinates are.
			infoTable.addRow(
				getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_location),
				"-",
				true
			);
		} else {
			// マップ表示ボタンを追加
			if (i_2.r(info.latitude, info.longitude)) {
				// The action string "location" is what onRowAction matches to open the map; the
				// button text is empty and its look comes from the drawable.
				infoTable.addTextAndButtonRow(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_location),
					info.address,
					"",
					R.drawable.selector_common_map_open_textview,
					"location",
					true
				);
			} else {
				infoTable.addRow(
					getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_location),
					info.address,
					true
				);
			}
		}

		// 交通情報
		final String traffic = ArrayUtils.join("\n", info.trafficLine, info.trafficStation, info.trafficBus);
		// Line, station and bus are joined with newlines, one per line; if the joined text is
		// empty, the row shows "-".
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_traffic), StringUtils.defaultIfEmpty(traffic, "-"), false);

		// 完成・築年月
		infoTable.addRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_completion_date), StringUtils.defaultIfEmpty(info.completionDate, "-"), false);
	}

	/**
	 * 価格行ビューを取得
	 * @return 価格行ビュー
	 */
	private View getPriceRowView() {
		// 価格行のレイアウト
		final View v = View.inflate(getContext(), R.layout.ui_buy_buypropertydetail_price_row, null);

		// 価格テキスト
		final TextView priceTextView = (TextView) v.findViewById(R.id.ui_buy_buypropertydetail_price_row_textview);

		// 価格（なければ「-」）
		final String price = StringUtils.defaultIfEmpty(info.price, "-");

		// 未定の場合は色変更
		if ("\u672a\u5b9a".equals(price)) {
			// The escaped string is the value the comment above calls undecided, and it gets a
			// gray color; a missing price of "-" instead gets a 13sp text size.
			priceTextView.setTextColor(d_2.b_2.a(getResources(), R.color.color_gray_3, null));
			// 情報なしの場合は文字サイズを小さくする
		}else if("-".equals(price)){
			priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		}

		priceTextView.setText(price);

		// 「シミュレーション」ボタン
		final ButtonsView payButton = (ButtonsView) v.findViewById(R.id.ui_buy_buypropertydetail_price_row_payment_simulation_buttonsview);
		// The button carries other1Tag, which onClick checks to recognise a tap on it.
		payButton.addButtonWithDefaultWeight(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailbaseinfosection_see_payment_simulation), 6, ButtonsView.ButtonType.other1Tag, this);

		/*
		 * 掲載価格の未定時、
		 * 又はフラグ判定により
		 * シミュレーションボタンを表示しない場合は
		 * ボタンを非表示にする。
		 * （最初からクリックリスナーがないが、VISIBILITYをGONEにしておく）
		 */
		if (info.mapInfo.simulationDisabled
			|| "1".equals(info.paymentSimulationFlag)
			|| "\u672a\u5b9a".equals(price)
			|| "-".equals(price)) {
			// The button is hidden when the type flags disable simulation, when the flag is "1",
			// or when the price is undecided or missing. For example, a price of "-" hides it
			// whatever the flags say.
			payButton.setVisibility(View.GONE);
		// 未定時以外
		} else {
			// シミュレーションボタン
			payButton.setOnClickListener(this);
		}

		return v;
	}

	/**
	 * 行アクション
	 * @param action 行のアクション
	 */
	@Override
	public final void onRowAction(final String action) {
		// 所在地マップ
		if ("location".equals(action)) {
			((BuyPropertyDetailActivity) listener).openMap();
		}
	}

	/**
	 * クリック
	 */
	@Override
	public final void onClick(final View v) {
		/*
		 * 「返済シミュレーション」ボタン
		 */
		if (ButtonsView.ButtonType.other1Tag.equals(v.getTag())) {
			// The listener must be a BuyPropertyDetailActivity. The URL uses the activity's
			// krDetail price, management fee and repair reserve display values, not this section's
			// info.
			final BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) listener;
			final KrDetailResponseDto detail = activity.krDetail;
			activity.startActivity(i_2.x(UrlUtil.createPaymentSimulationUrl(activity, detail.kakakuDisp, detail.kanrihiDisp, detail.shuzenTsumitatekinDisp, true)));
		}
	}

	/**
	 * 基本的な情報データクラス
	 */
	public static final class BaseInfoData {
		/** フラグ群 */
		public KrType.KrTypeFlags mapInfo;

		/**
		 * Each string is shown as given; an empty value shows "-" in its row, and an empty address
		 * also means no map button.
		 */
		public String price;
		public String roomLayout;
		public String occupiedArea;
		public String otherArea;
		public String locationFloor;
		public String address;
		public String latitude;
		public String longitude;
		public String trafficLine;
		public String trafficStation;
		public String trafficBus;
		public String completionDate;

		// 広告種別フラグ
		public String advertisementType;
		// 返済シミュレーション対象フラグ
		public String paymentSimulationFlag;
	}

	/**
	 * リスナ
	 */
	public interface BaseInfoListener {
	}
}
