/*
 * Function object that accepts an Event of any type and does nothing with it.
 */
package jp.co.solnevan.android.suumo.activity.mylist

import util.Event

internal object EventIgnorer : (Event<*>) -> Unit {

    override fun invoke(it: Event<*>) {}
}
