/*
 * Fetches buy-top banners for a property type code and shows each one that passes its checks as a
 * clickable image. loadBanners picks the URL by type code and enqueues one ApiTask, and
 * BuyTopBannerCallback adds an image view per valid banner. The view starts hidden and becomes
 * visible only after at least one banner view is added. bannerTask acts as a single in-flight
 * guard: it is set on enqueue, and every callback clears it.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActionListener;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BuyTopBannerResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.parser.BuyTopBannerParser;

public class BuyTopBannerView extends LinearLayout implements View.OnClickListener {

	// //////////////////////////////////////////////////////////////////////
	// member fields
	// //////////////////////////////////////////////////////////////////////
	public KrTopActionListener host;

	/**
	 * Non-null only while a request is pending, and loadBanners starts nothing while it is set.
	 */
	public ApiTask bannerTask;

	public final Context context;

	// //////////////////////////////////////////////////////////////////////
	// constructor
	// //////////////////////////////////////////////////////////////////////
	public BuyTopBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		this.setVisibility(View.GONE);
	}

	// //////////////////////////////////////////////////////////////////////
	// public/protected method
	// //////////////////////////////////////////////////////////////////////
	public final void loadBanners(String typeCd, KrTopActionListener host) {
		this.host = host;
		if (bannerTask == null) {
			BuyTopBannerCallback buyTopBannerCallback = new BuyTopBannerCallback();
			boolean isNewHouse = "020".equals(typeCd);
			// 開発種別+住居系で取得するURLを変更
			String url = null;
			// Only four type codes map to a banner URL. Any other code returns without a request,
			// and the view stays hidden.
			if (isNewHouse) {
				url = context.getResources().getString(R.string.buy_top_banner_new_house_url);
			} else if ("021".equals(typeCd)) {
				url = context.getResources().getString(R.string.buy_top_banner_used_house_url);
			} else if ("011".equals(typeCd)) {
				url = context.getResources().getString(R.string.buy_top_banner_used_mansion_url);
			} else if ("030".equals(typeCd)) {
				url = context.getResources().getString(R.string.buy_top_banner_land_url);
			} else {
				return;
			}
			// This local shadows the field. It is stored in the field only after it has been
			// enqueued.
			ApiTask bannerTask = new ApiTask<>("get", url, null,
					new BuyTopBannerParser());
			bannerTask.enqueue(buyTopBannerCallback);
			this.bannerTask = bannerTask;
		}
	}

	// //////////////////////////////////////////////////////////////////////
	// interface
	// //////////////////////////////////////////////////////////////////////
	public interface ActionListener {
	}

	// //////////////////////////////////////////////////////////////////////
	// event listener
	// //////////////////////////////////////////////////////////////////////

	// ==========================================================
	// implements View.OnClickListener
	// ==========================================================
	@Override
	public final void onClick(View view) {

		if (view.getId() == R.id.ui_buy_buytopbannerview_imageview) {
			// バナーのURLへ遷移
			BuyTopBannerResponseDto.Banner item = (BuyTopBannerResponseDto.Banner) view.getTag();
			// The tag is the Banner attached in onSuccess, so the opened page is that banner's
			// url. host is the listener passed to the latest loadBanners call.
			host.getActivity().startActivity(IntentUtil.createWebIntent(item.url));
		}
	}

	// ==========================================================
	// implements ApiTask.Callback
	// ==========================================================
	public class BuyTopBannerCallback implements ApiTask.Callback<BuyTopBannerResponseDto> {
		@Override
		public final void onSuccess(BuyTopBannerResponseDto res) {
			// Cleared first, whatever the response holds, so that a later loadBanners call can
			// request again.
			bannerTask = null;
			if (!ArrayUtil.isNullOrEmpty(res.banners)) {

				// 掲載期間のチェックに使う現在時刻の文字列を作成
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN);
				// Formatted with the same pattern that is later given to isDateBetween, so both
				// sides of the period check parse alike.
				String now = sdf.format(new Date());

				// 画像一覧を作成
				for (BuyTopBannerResponseDto.Banner banner : res.banners) {
					if (banner == null) {
						continue;
					}

					// タブレットかどうかで画像URLを変更
					String imageUrl = null;
					// Tablets use the tablet image URL and phones use the phone one. The checks
					// below apply to whichever URL is chosen.
					if (SuumoDisplayUtil.isTablet(context)) {
						imageUrl = banner.imageUrlTablet;
					} else {
						imageUrl = banner.imageUrlPhone;
					}

					// 画像表示のチェック
					if (!SuumoStringUtil.allNotBlank(banner.url, imageUrl) || !UrlUtil.isValidUrl(banner.url)
							|| !UrlUtil.isValidUrl(imageUrl) || !banner.isEnable
							|| !SuumoDateUtil.isDateBetween(now, banner.startDate, banner.endDate,
									"yyyy/MM/dd HH:mm:ss")) {
						// A banner is skipped unless its link and chosen image URL are both
						// non-blank and valid, it is enabled, and the current time falls within
						// its start and end dates.
						continue;
					}

					AspectImageView imageView = (AspectImageView) LayoutInflater.from(context).inflate(
							R.layout.ui_buy_buytopbannerview_item, BuyTopBannerView.this, false);
					// onClick reads this tag to find the link to open.
					imageView.setTag(banner);

					imageView.setOnClickListener(BuyTopBannerView.this);
					BuyTopBannerView.this.addView(imageView);

					// 先頭のバナーは上部marginを0にする
					if (BuyTopBannerView.this.getChildCount() == 1) {
						// The position comes from the views actually added. The top margin is
						// therefore zeroed for the first banner that passed the checks.
						LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
						layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin,
								layoutParams.bottomMargin);
						imageView.setLayoutParams(layoutParams);
					}

					// 読み込めるものだけ表示
					final ImageView finalImageView = imageView;
					// loadImage
					Picasso.get().load(imageUrl).into(imageView, new Callback() {

						@Override
						public void onSuccess() {
							// The view is made visible only once Picasso reports that the image
							// loaded. On error, nothing changes the view.
							finalImageView.setVisibility(View.VISIBLE);

						}

						@Override
						public void onError(Exception e) {

						}
					});
				}

				// This counts added views, not loaded images, so the container is shown even if
				// every image later fails to load.
				if (BuyTopBannerView.this.getChildCount() > 0) {
					BuyTopBannerView.this.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public final void onError(int code, int statusCode) {
			// Failure and cancellation only free the request guard, and nothing is shown or
			// retried.
			bannerTask = null;
		}

		@Override
		public final void onCancelled() {
			bannerTask = null;
		}
	}

}
