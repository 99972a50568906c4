package androidx.work

import android.view.View
import app.listeners2.MultiClickListener
import com.google.android.gms.maps.GoogleMap
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistKrGalleryClickListener
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistKrGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistWelneVikClickListener
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistWelneVikPagerAdapter
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapView
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * Callback that a screen hands to a child view, adapter or map; [caseIndex] says which one, [owner]
 * and [value] are the values it works on. (The app's own code; the package is only where its callers
 * look for it.)
 */
class ChildViewCallback(private val caseIndex: Int, @JvmField val owner: Any?, @JvmField val value: Any?) :
    (Int) -> Unit, GoogleMap.OnMapLoadedCallback, PhotoViewAttacher.OnViewTapListener {

    override fun invoke(position: Int) {
        when (caseIndex) {
            // A room layout tap in the new-condo list: owner is the MsPropertyListAdapter and value the
            // project code; MultiClickListener opens the room layout gallery at position.
            10 -> MultiClickListener(position, this, 13).onClick(null)
        }
    }

    /** Case 9: owner is the MylistMapView whose map finished loading. */
    override fun onMapLoaded() {
        (owner as MylistMapView).listener.onMapLoaded()
    }

    /**
     * Cases 7 and 8: a tap on the photo of a mylist gallery page (owner is its pager adapter) does what
     * the page's own item tap does.
     */
    override fun onViewTap(view: View, x: Float, y: Float) {
        when (caseIndex) {
            7 -> MylistKrGalleryClickListener(owner as MylistKrGalleryPagerAdapter, 0).onClick(view)
            8 -> MylistWelneVikClickListener(owner as MylistWelneVikPagerAdapter, 0).onClick(view)
        }
    }
}
