package jp.co.solnevan.android.suumo.activity.mylist

/**
 * Callback for where a no-op is required; invoking it has no effect.
 */
internal object BuyProjectEmptyAction : () -> Unit {
    /**
     * do nothing
     */
    override fun invoke() {
        // do nothing
    }
}
