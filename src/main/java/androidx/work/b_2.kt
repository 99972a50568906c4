package androidx.work

import app.listeners2.MultiClickListener

/**
 * Callback that a screen hands to a child view or adapter; [caseIndex] says which one, [e] and [f]
 * are the values it works on. (The app's own code; the package is only where its callers look for
 * it.)
 */
class b_2(private val caseIndex: Int, @JvmField val e: Any?, @JvmField val f: Any?) : (Int) -> Unit {

    override fun invoke(position: Int) {
        when (caseIndex) {
            // A room layout tap in the new-condo list: e is the MsPropertyListAdapter and f the
            // project code; MultiClickListener opens the room layout gallery at position.
            10 -> MultiClickListener(position, this, 13).onClick(null)
        }
    }
}
