/*
 * Routes one LiveData Observer class to three behaviours, chosen by the integer type given at
 * construction. The untyped first and second arguments are cast in onChanged to whatever that
 * branch needs. Type 0 forwards values to a callback, using an AtomicBoolean to skip the first
 * one. Type 1 binds a RepeatVariable into a list cassette and wires its click listeners. Any other
 * type loads a campaign banner through Picasso. Nothing is checked at construction, so a pair that
 * does not match the type fails with ClassCastException only when onChanged first runs.
 */
package jp.co.solnevan.android.suumo.legacy

import android.view.View
import androidx.lifecycle.Observer
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListAdapter
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatClickListener
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListRepeatView
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.CampaignImageCallback
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.MsTopJukatsuCampaignView
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver

class DispatchObserver<T>(private val type: Int,
                             private val first: Any,
                             private val second: Any,
): Observer<T> {
    override fun onChanged(value: T) {
        when(type){
            0 ->
            {
                // getAndSet(false) reads the old flag and clears it in one atomic step. If the
                // flag starts true, only the first change is swallowed and every later one reaches
                // the callback; if it starts false, nothing is skipped.
                val atomicBoolean = first as AtomicBoolean
                val observer = second as (value: T) -> Unit
                if (!atomicBoolean.getAndSet(false)) {
                    observer(value)
                }

            }
            1 ->
            {
                // The value is cast as nullable. A null value only calls adapter.onEmpty() and
                // leaves the binding as it was.
                value as MsPropertyListRepeatView.RepeatVariable?
                val adapter = first as MsPropertyListAdapter
                val view = second as MsPropertyListRepeatView

                if (value == null) {
                    adapter.onEmpty()
                    return
                }

                view.binding.apply {
                    // binding
                    setRepeatVariable(value)

                    // The progress placeholder is hidden and the cassette shown whenever a value
                    // arrives.
                    this.progressLayout.visibility = View.GONE
                    this.cassetteLayout.visibility = View.VISIBLE

                    // imageLoad
                    ImageViewUtil().apply {
                        val imageView = thumbnailImage
                        loadImage(
                            imageView, value.imageUrl,
                        )
                    }

                    // A null inquiryBalloonId leaves whatever image inquiryBalloonImage already
                    // had. The quick-visit balloon below is hidden on null instead.
                    value.inquiryBalloonId?.let {
                        this.inquiryBalloonImage.setImageResource(it)
                    }

                    val resId: Int? = value.quickVisitBalloonId
                    val qvBalloon = this.quickVisitBalloonImage
                    if (resId != null) {
                        qvBalloon.visibility = View.VISIBLE
                        qvBalloon.setImageResource(resId)
                    } else {
                        qvBalloon.visibility = View.GONE
                    }

                    // listener
                    setItemListener(MsPropertyListRepeatClickListener(
                        view,
                        value,
                        0))

                    // The item, primary and secondary listeners are the same class, told apart by
                    // 0, 1 and 2. The detail listener is a ClickDispatchListener built from the
                    // view and the adapter rather than the value.
                    setDetailListener(ClickDispatchListener(
                        12,
                        view, adapter))

                    setPrimaryListener(MsPropertyListRepeatClickListener(
                        view,
                        value,
                        1))

                    setSecondaryListener(MsPropertyListRepeatClickListener(
                        view,
                        value,
                        2))
                }

            }
            else -> {
                // A null value, or a null or empty topBannerPath, returns before loading, so value
                // is non-null at the !! below.
                value as MsTopJukatsuCampaignView.CampaignData?

                if (value?.topBannerPath.isNullOrEmpty()) {
                    return
                }

                // Picasso.get() returns the singleton that SuumoApplication.onCreate installs, so
                // banner failures also reach its PROTOCOL_ERROR listener.
                val creator: RequestCreator? =
                    Picasso.get().load(value!!.topBannerPath)

                val token = first as MsTopJukatsuCampaignView
                val entity: MsImpressionObserver = second as MsImpressionObserver
                // The image loads into binding.imageView. The callback receives the data, the view and
                // the impression observer.
                creator?.into(
                    token.binding.imageView, CampaignImageCallback(value, token, entity))
            }

        }

    }
}
