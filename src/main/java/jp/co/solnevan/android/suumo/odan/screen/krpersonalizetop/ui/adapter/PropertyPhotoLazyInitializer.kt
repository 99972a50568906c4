package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.adapter

import androidx.fragment.app.Fragment

/**
 * Reads one value of a one-feed photo page's arguments (set by the photo pager's createFragment):
 * kind 0 the image URL, 1 the project code, any other kind the page index as text. A missing
 * argument gives "".
 */
class PropertyPhotoLazyInitializer(private val fragment: Fragment, private val kind: Int) : () -> String {
    override fun invoke(): String {
        val arguments = fragment.arguments
        return when (kind) {
            0 -> arguments?.getString("URL")
            1 -> arguments?.getString("PROJECT_CD")
            else -> arguments?.getInt("INDEX")?.toString()
        } ?: ""
    }
}
