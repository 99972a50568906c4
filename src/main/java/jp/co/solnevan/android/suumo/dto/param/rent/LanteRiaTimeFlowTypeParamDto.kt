/*
 * Gives the rent commute-time screen its own Parcelable type for flow-type parameters but declares
 * no fields itself. The Parcel constructor hands the source straight to FlowTypeParamDto's
 * constructor.
 */
package jp.co.solnevan.android.suumo.dto.param.rent

import android.os.Parcel
import android.os.Parcelable
import jp.co.solnevan.android.suumo.dto.param.FlowTypeParamDto

/**
 * 賃貸通勤時間画面のFlowType用のパラメータDTOです。<br>
 */
class LanteRiaTimeFlowTypeParamDto : FlowTypeParamDto {

    constructor() : super()

    constructor(source: Parcel) : super(source)

    companion object {

        // A CREATOR on this subclass lets the framework rebuild this exact type from a Parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<LanteRiaTimeFlowTypeParamDto> =
            object : Parcelable.Creator<LanteRiaTimeFlowTypeParamDto> {
                override fun createFromParcel(source: Parcel): LanteRiaTimeFlowTypeParamDto =
                    LanteRiaTimeFlowTypeParamDto(source)

                override fun newArray(size: Int): Array<LanteRiaTimeFlowTypeParamDto?> =
                    arrayOfNulls(size)
            }
    }
}
