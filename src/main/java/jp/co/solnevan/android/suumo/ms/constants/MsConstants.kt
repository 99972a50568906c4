/*
 * Declares an empty companion object and an empty nested class, neither with members.
 */
package jp.co.solnevan.android.suumo.ms.constants

class MsConstants {

    companion object {

    }

    class DSGHeaderConstants {
    }
}
