/*
 * Shows the company's comments in a table, a company-detail button, and an ad annotation that
 * folds open and shut. setUp joins the non-empty comments, adds the button only when a company URL
 * exists, and wires both the annotation layout and its arrow button to toggleAnnotation. Toggling
 * reads the text's max line count as its state: three lines means folded, so it expands and sends
 * a beacon once per activity; any other count folds it back. While expanded, the layout is not
 * clickable, so folding goes through the arrow button. A tap on the button sends a link beacon and
 * opens the activity's brand detail URL.
 */
package jp.co.solnevan.android.suumo.ui.buy.buypropertydetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.buy.BuyPropertyDetailActivity;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.param.KrSnetParam;
import jp.co.solnevan.android.suumo.ui.ButtonsView;
import jp.co.solnevan.android.suumo.ui.InfoTable;

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;

import util.StringUtils;

/**
 * 企業情報セクション
 */
public class BuyPropertyDetailCompanyInfoSection extends LinearLayout implements View.OnClickListener {

	/** リスナ */
	public CompanyInfoListener listener;

	/** 広告掲載注釈のレイアウト */
	public LinearLayout annotationLayout;
	/** 広告掲載注釈のテキスト */
	public TextView annotationText;
	/** 広告掲載注釈の畳むボタン */
	public ImageButton annotationCollapseButton;

	/** 広告掲載注釈の折りたたみ時の行数 */
	private static final int ANNOTATION_COLLAPSED_LINES = 3;

	public BuyPropertyDetailCompanyInfoSection(final Context context) {
		this(context, null);
	}

	public BuyPropertyDetailCompanyInfoSection(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection, this);

		// 広告掲載注釈の開閉に使うビュー
		annotationLayout = (LinearLayout) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_advertisement_annotation_layout);
		// The text, the layout and the arrow are looked up once here, because toggleAnnotation
		// changes all three together on each call.
		annotationText = (TextView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_advertisement_annotation_text_view);
		annotationCollapseButton = (ImageButton) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_advertisement_annotation_collapse_button);
	}

	/**
	 * 広告掲載のボタンイベント
	 * @param listener リスナ
	 */
	public final void toggleAnnotation(final CompanyInfoListener listener) {
		// 折りたたまれている場合
		if (annotationText.getMaxLines() == ANNOTATION_COLLAPSED_LINES) {
			// 全文を表示する
			annotationText.setMaxLines(Integer.MAX_VALUE);
			// 縦並びにする
			annotationLayout.setOrientation(LinearLayout.VERTICAL);
			// 横幅いっぱいにする
			annotationText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
			// 矢印の向きを変更
			annotationCollapseButton.setImageResource(R.drawable.ic_kr_normal_14_px_arrow_up_blue);
			// クリック無効にする
			annotationLayout.setClickable(false);
			// 初めて開いた時のみビーコン送信
			final BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) listener;
			// annotationOpenLogged lives on the activity, so the open event is sent only the first
			// time for each activity, however often the annotation is toggled.
			if (!activity.annotationOpenLogged) {
				final BeaconData data = new BeaconData(activity.getClass());
				data.setScreenName(activity.screenInfo.screenName);
				BeaconTracker.trackEvent(activity, "TapOpenAnnotation", data, 0);
				activity.annotationOpenLogged = true;
			}
		} else {
			// 掲載情報を畳む
			annotationText.setMaxLines(ANNOTATION_COLLAPSED_LINES);
			// 矢印の横の残り幅に合わせる
			annotationText.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			// 横並びに矢印を表示
			annotationLayout.setOrientation(LinearLayout.HORIZONTAL);
			// 矢印の向きを変更
			annotationCollapseButton.setImageResource(R.drawable.ic_kr_normal_14_px_arrow_down_blue);
			// クリック有効にする
			annotationLayout.setClickable(true);
		}
	}

	/**
	 * クリック
	 */
	@Override
	public final void onClick(final View v) {
		/*
		 * 「企業詳細をみる」ボタン
		 */
		if (ButtonsView.ButtonType.pc2Tag.equals(v.getTag())) {
			// The field listener is set in setUp only when this button is added, so it is present
			// whenever this tag can be tapped; it must be a BuyPropertyDetailActivity.
			final BuyPropertyDetailActivity activity = (BuyPropertyDetailActivity) listener;
			final PropertyListDetailResponseDto detail = activity.propertyListDetail;
			// The beacon parameter carries the first property code, the listing id and the project
			// code from the activity's list detail, and is marked as a tapped link.
			final KrSnetParam param = new KrSnetParam(detail.getFirstBukkenCd(), detail.krSnetId, detail.projectCd);
			param.linkTapped = true;
			final BeaconData data = new BeaconData(activity.getClass());
			data.setScreenName(activity.screenInfo.screenName);
			data.params.add(param);
			BeaconTracker.trackEvent(activity, "KaishaDetailLink", data, 0);
			// The opened URL comes from the activity's krDetail, not from info.companyUrl, which
			// only decides whether the button exists.
			activity.startActivity(i_2.x(activity.krDetail.kaishaBrandShosaiUrl));
			return;
		}
	}

	/**
	 * セットアップ
	 * @param info セクションの情報
	 * @param listener 各種ボタンクリック時のリスナー
	 */
	public void setUp(final CompanyInfoData info, final CompanyInfoListener listener) {
		final InfoTable infoTable = (InfoTable) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_infotable);

		// 統括コメントのフォーマット
		final List<String> comments = new ArrayList<>();

		// Empty comments are skipped so no blank lines appear. For example, ["A", "", "B"] becomes
		// "A\nB".
		for (final String descr : info.descriptions) {
			if (StringUtils.isEmpty(descr))
				continue;

			comments.add(descr);
		}

		// 企業情報
		final String descriptions = StringUtils.join(comments, "\n");
		infoTable.addPlainRow(getContext().getString(R.string.label_ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_company_description), descriptions);

		// ボタン要素
		final ButtonsView companyButton = (ButtonsView) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_see_company_detail_buttonsview);
		// Without a URL, the button is hidden and this.listener stays unset. The annotation
		// handlers below use the listener parameter instead, so they still work.
		if (StringUtils.isEmpty(info.companyUrl)) {
			companyButton.setVisibility(View.GONE);
		} else {
			// pc2Tag is the tag that onClick matches to recognise this button.
			companyButton.addButtonFromResourceWithDefaultWeight(R.string.label_ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_see_company_detail_button, 4, ButtonsView.ButtonType.pc2Tag, this);
			this.listener = listener;
		}


		// 掲載情報の詳細をみる
		((LinearLayout) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_advertisement_annotation_layout)).setOnClickListener(v -> toggleAnnotation(listener));
		// 掲載情報の畳む
		((ImageButton) findViewById(R.id.ui_buy_buypropertydetail_buypropertydetailcompanyinfosection_advertisement_annotation_collapse_button)).setOnClickListener(v -> toggleAnnotation(listener));
	}

	/**
	 * 企業情報データクラス
	 */
	public static final class CompanyInfoData {
		/** 統括コメント */
		public List<String> descriptions;
		/** 企業サイトURL */
		public String companyUrl;
	}

	/**
	 * リスナ
	 */
	public interface CompanyInfoListener {
	}
}
