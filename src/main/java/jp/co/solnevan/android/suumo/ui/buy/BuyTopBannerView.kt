/*
 * Builds a vertical column of banner images from a BuyTopBannerResponseDto delivered to
 * BannerCallback. The column starts hidden and is shown once at least one banner passes its
 * checks. Each accepted banner gets its own inflated AspectImageView, which carries the banner as
 * its tag and sends clicks to onClick. onClick reads the url back from that tag and starts an
 * activity from the top screen's activity. Images load through Picasso, using the tablet or phone
 * URL depending on the device.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.i_2
import com.google.android.material.internal.c_2
import com.squareup.picasso.Picasso
import ha.ApiRequest
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.buy.KrTopActivity
import jp.co.solnevan.android.suumo.dto.ws.response.BuyTopBannerResponseDto
import jp.co.solnevan.android.suumo.ui.AspectImageView
import m1.BannerListener
import n9.ArrayUtils
import n9.DeviceUtil
import n9.UrlBuilder
import r0.ListUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class BuyTopBannerView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {

    var pendingRequest: ApiRequest<BuyTopBannerResponseDto>? = null
    var listener: Listener? = null
    val viewContext: Context

    init {
        this.viewContext = context
        orientation = VERTICAL
        visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ui_buy_buytopbannerview_imageview -> {
                // BannerCallback sets the tag before attaching this click listener, so every item
                // clicked here carries its banner.
                val banner = v.tag as BuyTopBannerResponseDto.Banner
                val url = banner.url
                // The listener is the top screen's callback that holds its activity
                val activity: BaseActivity = (listener as BannerListener).activity as KrTopActivity
                activity.startActivity(i_2.x(url))
            }
        }
    }

    interface Listener

    inner class BannerCallback : ApiRequest.ApiCallback {

        override fun onSuccess(obj: Any) {
            val response = obj as BuyTopBannerResponseDto
            pendingRequest = null
            if (!ListUtils.isEmpty(response.banners)) {
                // The time is formatted in the device's default time zone, using the same pattern
                // that is passed along with each banner's start and end dates below.
                val now = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).format(Date())
                for (banner in response.banners) {
                    if (banner == null) {
                        continue
                    }
                    val imageUrl = if (DeviceUtil.isTablet(viewContext)) {
                        banner.imageUrlTablet
                    } else {
                        banner.imageUrlPhone
                    }
                    // A banner is kept only if the link and the chosen image URL are both
                    // non-empty and pass UrlBuilder.isValidUrl, the banner is enabled, and c_2.e
                    // returns true for now and its start and end dates.
                    if (ArrayUtils.isNoneEmpty(banner.url, imageUrl) && UrlBuilder.isValidUrl(banner.url)
                        && UrlBuilder.isValidUrl(imageUrl) && banner.isEnable
                        && c_2.e(now, banner.startDate, banner.endDate, "yyyy/MM/dd HH:mm:ss")
                    ) {
                        val view = LayoutInflater.from(viewContext)
                            .inflate(R.layout.ui_buy_buytopbannerview_item, this@BuyTopBannerView, false) as AspectImageView
                        view.tag = banner
                        view.setOnClickListener(this@BuyTopBannerView)
                        addView(view)
                        // The index comes from the raw response list. For banners [null, A, B], A
                        // sits at index 1 and keeps its top margin.
                        if (response.banners.indexOf(banner) == 0) {
                            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                            layoutParams.setMargins(
                                layoutParams.leftMargin, 0, layoutParams.rightMargin,
                                layoutParams.bottomMargin
                            )
                            view.layoutParams = layoutParams
                        }
                        Picasso.get().load(imageUrl).into(view, BannerLoadCallback(view))
                    }
                }
                // If no banner passes, the view stays GONE as set in init. Errors and cancels also
                // leave it hidden.
                if (childCount > 0) {
                    visibility = View.VISIBLE
                }
            }
        }

        override fun onError(errorCode: Int, subErrorCode: Int) {
            pendingRequest = null
        }

        override fun onCancel() {
            pendingRequest = null
        }
    }
}
