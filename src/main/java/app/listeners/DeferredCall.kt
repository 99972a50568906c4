/*
 * Runs one deferred action on target, chosen by kind, and reuses position as its argument: a row
 * index, a font failure reason, a side sheet state or a scroll position.
 */
package app.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.deferred.TaskRunnable
import com.google.android.material.sidesheet.SideSheetBehavior
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapCarouselView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.adapter.MatchingPropertyConditionsAreaCityAdapter
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity

// kind selects which deferred action runs on target
class DeferredCall(
	val position: Int,
	val target: Any?,
	val kind: Int,
) : Runnable {

	override fun run() {
		when (kind) {
			0 -> {
				(target as MatchingPropertyConditionsAreaCityAdapter).notifyItemChanged(position)
			}
			1 -> {
				(target as ResourcesCompat.FontCallback).onFontRetrievalFailed(position)
			}
			2 -> {
				(target as SideSheetBehavior<View>).state = position
			}
			3 -> {
				(target as MylistActivity).run {
					// Unless the activity is dragging, not moving and position is 1, this
					// schedules TaskRunnable with 13 on the main looper 500 ms later instead of
					// showing the header, map overlay and footer.
					if (isMoving || isDragging.not() || position != 1) {
						Handler(Looper.getMainLooper())
							.postDelayed(TaskRunnable(target, 13), 500)
					} else {
						setHeaderVisible(true, true)
						showMapOverlay()
						showFooter()
					}
				}
			}
			4 -> {
				(target as MsPropertyListMapCarouselView).scrollToPosition(position)
			}
			else -> {
				(target as RentPropertyListMapActivity).binding.listView.smoothScrollToPosition(position)
			}
		}
	}
}
