/*
 * Carries a Parcelable parameter object and a BeaconFlowData to the next screen, and can be
 * destructured into both values.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData

/**
 * 遷移先の画面に渡すデータ
 */
class TransitionData<out T : Parcelable>(val paramDto: T, val flow: BeaconFlowData) {

    /**
     * Pairs the parameter with a freshly built BeaconFlowData when the caller has none.
     */
    constructor(paramDto: T) : this(paramDto, BeaconFlowData())

    /** Destructured by its users as (paramDto, flow). */
    operator fun component1(): T = paramDto

    operator fun component2(): BeaconFlowData = flow
}
