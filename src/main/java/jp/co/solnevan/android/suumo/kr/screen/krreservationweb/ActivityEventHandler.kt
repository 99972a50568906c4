/*
 * Runs one action on the reservation web-view activity for an event value, chosen by the kind code
 * fixed at construction. Depending on the kind, it finishes the activity, loads a URL, opens a web
 * or dial intent, or shows, updates or hides the progress bar. Each branch casts the value to the
 * type that kind expects.
 */
package jp.co.solnevan.android.suumo.kr.screen.krreservationweb

import android.app.Activity
import android.view.View
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class ActivityEventHandler(
  private val activity: KrPropertyDetailReservationWebViewActivity,
  private val kind: Int
) : (Any) -> Unit {
  
  override fun invoke(value: Any) {
    when (kind) {
      0 -> {
        activity.finish()
      }
      1 -> {
        activity.webView.loadUrl(value as String)
      }
      2 -> {
        activity.startActivity(IntentUtil.createWebIntent((value as Event<String>).content))
      }
      3 -> {
        activity.startActivity(IntentUtil.createDialIntent((value as Event<String>).content))
      }
      4 -> {
        activity.binding.progressBar.visibility = View.VISIBLE
      }

      5 -> {
        activity.binding.progressBar.progress = (value as Event<Int>).content
      }

      6 -> {
        activity.binding.progressBar.visibility = View.GONE
      }

      else -> {
        // Kind 7, which the activity uses for closeWithResultEvent, lands here, as does any
        // unlisted code.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
      }
    }
  }
}
