package jp.co.solnevan.android.suumo.legacy.activity.feedback

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Small listeners that screens hand to the framework; [caseIndex] says which caller it serves. As
 * an insets listener it pads the view by the system bars, so that a screen drawn edge to edge keeps
 * its content clear of them. As a permission-result, completion or marker-click listener it has
 * nothing more to do: a marker click is left to the map's own handling.
 */
class MultiCallbackListener(@Suppress("UNUSED_PARAMETER") caseIndex: Int = 0) :
    OnApplyWindowInsetsListener,
    ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>>,
    OnCompleteListener<Any?>,
    GoogleMap.OnMarkerClickListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    override fun onActivityResult(result: Map<String, @JvmSuppressWildcards Boolean>) {
    }

    override fun onComplete(task: Task<Any?>) {
    }

    override fun onMarkerClick(marker: Marker): Boolean = false
}
