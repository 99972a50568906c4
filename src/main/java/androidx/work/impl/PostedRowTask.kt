package androidx.work.impl

import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListItemPropertyBinding
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity

/**
 * Work an adapter posts to run once a row has been laid out; [caseIndex] says which, [binding],
 * [adapter] and [item] are the row it works on. (The app's own code; the package is only where its
 * caller looks for it.)
 */
class PostedRowTask(
    private val caseIndex: Int,
    private val binding: Any?,
    @Suppress("unused") private val adapter: Any?,
    private val item: Any?,
) : Runnable {

    override fun run() {
        when (caseIndex) {
            // A matching-list property card without an image gets no tap effect, as the other
            // property lists treat their image cards.
            15 -> {
                val rowBinding = binding as MatchingPropertyListItemPropertyBinding
                val variable = item as MatchingPropertyListActivity.PropertyItemVariable
                if (variable.propertyImageUrl.isNullOrEmpty()) {
                    rowBinding.cardView.isClickable = false
                    rowBinding.cardView.foreground = null
                }
            }
        }
    }
}
