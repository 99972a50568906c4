/*
 * Parcelable parameter type that adds no fields of its own; both constructors defer to
 * FlowTypeParamDto, so the parcel layout is entirely the superclass's.
 */
package jp.co.solnevan.android.suumo.ms.data.param

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import kotlin.jvm.JvmField

class MelmeNiaConditionFlowTypeParamDto : FlowTypeParamDto {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    companion object {

        // Lets unparcelling rebuild this subclass rather than the parent type.
        @JvmField
        val CREATOR = object : Parcelable.Creator<MelmeNiaConditionFlowTypeParamDto?> {
            override fun createFromParcel(parcel: Parcel) = MelmeNiaConditionFlowTypeParamDto(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MelmeNiaConditionFlowTypeParamDto?>(size)
        }
    }
}
