package androidx.work

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Small listeners that screens hand to the framework; [caseIndex] says which one. An insets
 * listener pads the view by the system bars, so that a screen drawn edge to edge keeps its content
 * clear of them; a completion listener has nothing more to do. (The app's own code; the package is
 * only where its callers look for it.)
 */
class FrameworkListener(@Suppress("UNUSED_PARAMETER") caseIndex: Int) : OnApplyWindowInsetsListener, OnCompleteListener<Any?> {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
    }
}
