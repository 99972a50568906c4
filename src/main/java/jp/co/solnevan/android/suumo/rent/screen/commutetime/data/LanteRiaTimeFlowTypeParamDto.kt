/*
 * Subclasses FlowTypeParamDto without adding any fields, which gives it a distinct type that
 * Parcelable can rebuild; the parcel constructor leaves all reading to the superclass.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime.data

import android.os.Parcel
import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto

import kotlin.jvm.JvmField

class LanteRiaTimeFlowTypeParamDto : FlowTypeParamDto {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        // @JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
        // machinery looks for it when unparceling.
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanteRiaTimeFlowTypeParamDto> {
            override fun createFromParcel(parcel: Parcel): LanteRiaTimeFlowTypeParamDto {
                return LanteRiaTimeFlowTypeParamDto(parcel)
            }

            override fun newArray(size: Int): Array<LanteRiaTimeFlowTypeParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
