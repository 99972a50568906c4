package jp.co.solnevan.android.suumo.legacy.testing

/**
 * Util for tests.
 */
class TestUtil {

    /**
     * Gives extension functions a TestUtil.Companion receiver to attach to.
     */
    companion object
}
