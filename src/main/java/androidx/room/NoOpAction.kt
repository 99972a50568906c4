package androidx.room

/**
 * The action of a dialog's cancel button (and of a router call that needs no follow-up): it does
 * nothing, the dialog closes by itself. [caseIndex] names the caller's case. (The app's own code;
 * the package is only where its callers look for it.)
 */
class NoOpAction(@Suppress("UNUSED_PARAMETER") caseIndex: Int) : () -> Unit {
    override fun invoke() {
    }
}
