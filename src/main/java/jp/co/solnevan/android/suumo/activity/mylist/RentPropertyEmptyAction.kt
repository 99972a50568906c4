package jp.co.solnevan.android.suumo.activity.mylist

/**
 * do nothing.
 */
internal object RentPropertyEmptyAction : () -> Unit {
    /**
     * Callback for where a no-op is required; invoking it has no effect.
     */
    override fun invoke() {
        // do nothing
    }
}
