/*
 * An empty interface; SuumoBindingAdapterImpl is the shown class that implements it.
 */
package jp.co.solnevan.android.suumo.legacy.binding

interface SuumoBindingAdapter
