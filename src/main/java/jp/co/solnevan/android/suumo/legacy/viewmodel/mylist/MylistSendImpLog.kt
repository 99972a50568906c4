/*
 * Shares one static mutable list of strings across the whole process.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.mylist

class MylistSendImpLog {
    companion object {
        @JvmField
        val sentImpLogs = ArrayList<String>()
    }
}
