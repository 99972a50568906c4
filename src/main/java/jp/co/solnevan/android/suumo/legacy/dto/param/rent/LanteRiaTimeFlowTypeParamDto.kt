/*
 * Parcelable flow-type parameter with no fields of its own, so FlowTypeParamDto handles everything
 * that is written and read.
 */
package jp.co.solnevan.android.suumo.legacy.dto.param.rent

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import kotlin.jvm.JvmField

class LanteRiaTimeFlowTypeParamDto : FlowTypeParamDto {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanteRiaTimeFlowTypeParamDto> = object : Parcelable.Creator<LanteRiaTimeFlowTypeParamDto> {
            override fun createFromParcel(parcel: Parcel): LanteRiaTimeFlowTypeParamDto {
                return LanteRiaTimeFlowTypeParamDto(parcel)
            }

            override fun newArray(size: Int): Array<LanteRiaTimeFlowTypeParamDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)
}
