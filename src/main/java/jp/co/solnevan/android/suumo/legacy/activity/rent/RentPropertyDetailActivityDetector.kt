/*
 * Reacts to scroll gestures on the rent property detail screen by marking the inquiry form's view
 * model as scrolled and hiding the soft keyboard; it keeps no state and reads everything from the
 * activity on each call.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager

class RentPropertyDetailActivityDetector(
    private val activity: RentPropertyDetailActivity
) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        val inquiryFormView = activity.inquiryFormView
        if (inquiryFormView != null) {
            val viewModel = inquiryFormView.viewModel
            if (viewModel != null) {
                viewModel.setScrolled(true)
            }
        }
        // Hide the soft keyboard while the page is being scrolled
        val currentFocus = activity.getCurrentFocus()
        if (currentFocus != null) {
            val systemService = activity.getSystemService("input_method")
            (systemService as InputMethodManager).hideSoftInputFromWindow(currentFocus.getWindowToken(), 2)
        }
        // The gesture goes to the base listener only when both events are present; otherwise the
        // scroll is reported as not consumed.
        if (e1 != null && e2 != null) {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
        return false
    }
}
