/*
 * Answers map-view callbacks from activity state: whether a touch may hide the overlays, whether a
 * pin is a favourite, and when to refresh bookmark flags after the camera settles.
 * isMapInteractive and onCameraIdle share the activity's isDirty flag and the same animation
 * checks, so neither goes ahead while a refresh is pending.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import android.os.Handler
import android.os.Looper
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.view.MsPropertyListMapView

class MsPropertyListMapViewActionListener(
    private val activity: MsPropertyListMapActivity
) : MsPropertyListMapView.ActionListener {
    /**
     * Returns false without touching the overlays when none is shown, when the menu, sort button
     * or carousel is animating, or when a refresh is pending; otherwise it starts all three hide
     * animations and returns true.
     */
    override fun isMapInteractive(): Boolean {
        with(activity) {
            if (!isAnyViewShown() ||
                menuView.animating ||
                sortButton.value.animating ||
                carouselView.isAnimating ||
                isDirty
            ) {
                return false
            }

            menuView.startAnimation(menuView.hideAnim)
            sortButton.value.startAnimation(sortButton.value.hideAnim)
            carouselView.startAnimation(carouselView.hideAnim)
        }
        return true
    }

    override fun isChecked(projectCd: String): Boolean {
        // A project counts as checked when it is a value in favoriteProjects, at any carousel
        // position.
        return activity.viewModel.favoriteProjects.containsValue(projectCd)
    }

    override fun onMarkerSelected(projectCd: String) {
        // The pin tap is tracked only when the carousel managed to scroll to that project.
        if (!activity.carouselView.scrollToProject(projectCd)) {
            return
        }

        activity.viewModel.analytics.trackTapPin(projectCd)
    }

    /**
     * Acts only when no overlay is shown and nothing is animating or pending, then refreshes
     * bookmark flags one second later and returns true.
     */
    override fun onCameraIdle(): Boolean {
        with(activity) {
            if (isAnyViewShown() ||
                menuView.animating ||
                sortButton.value.animating ||
                carouselView.isAnimating ||
                isDirty
            ) {
                return false
            }

            // Ignore further camera-idle events until the delayed task has run
            isDirty = true
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                viewModel.refreshBookmarkFlags()
                isDirty = false
            }, 1000)
        }
        return true
    }
}
