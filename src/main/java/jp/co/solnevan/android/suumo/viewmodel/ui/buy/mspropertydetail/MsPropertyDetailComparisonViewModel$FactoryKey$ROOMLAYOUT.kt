/*
 * Declares an open subclass of MsPropertyDetailComparisonViewModel with a protected constructor
 * taking no arguments.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertydetail

open class `MsPropertyDetailComparisonViewModel$FactoryKey$ROOMLAYOUT` protected constructor()
    : MsPropertyDetailComparisonViewModel(null!!, null!!)
