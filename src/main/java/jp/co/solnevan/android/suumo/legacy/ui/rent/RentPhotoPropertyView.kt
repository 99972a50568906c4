/*
 * Shows a summary card for one rental property from a PropertyListDetailResponseDto. The layout is
 * inflated through data binding at construction. setup converts the DTO fields into display
 * strings, packs them into a PropertyVariable and hands it to the binding.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPhotoPropertyViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.formatArea
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.toDisplayText

@OpenForTesting
class RentPhotoPropertyView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null
) : LinearLayout(mContext, attrs) {

    @VisibleForTesting
    lateinit var binding: RentPhotoPropertyViewBinding

    init {
        // The layout is inflated with attachToRoot true and a SuumoBindingComponent. Because this
        // runs in init, the lateinit binding is always set before setup can be called.
        binding = DataBindingUtil.inflate<RentPhotoPropertyViewBinding>(
            LayoutInflater.from(context),
            R.layout.uix_rent_rentphotopropertyview,
            this,
            true,
            SuumoBindingComponent())
    }

    fun setup(dto: PropertyListDetailResponseDto) {
        // imageUrl uses madorigazoB whenever kanigazoB is null, empty or only whitespace, even if
        // madorigazoB is itself null. The last field joins three parts with " | ", giving e.g. "X
        // | Y | Z", and the middle part is passed through formatArea.
        binding.setPropertyVariable(PropertyVariable(
            imageUrl = if (dto.kanigazoB.isNullOrBlank()) dto.madorigazoB else dto.kanigazoB,
            propertyName = toDisplayText(dto.chintaiBukkenNm),
            rent = toDisplayText(dto.getsugaku),
            managementExpense =
                mContext.getString(R.string.label_common_rent_management_expense, toDisplayText(dto.kanrihi)),
            deposit = toDisplayText(dto.shikikin),
            keyMoney = toDisplayText(dto.reikin),
            roomLayoutAndOccupiedAreaAndFloor =
                listOf(toDisplayText(dto.madori), formatArea(toDisplayText(dto.menseki)), toDisplayText(dto.kaisoDisp)).joinToString(" | ")
        ))
    }

    /**
     * Only imageUrl may be null; every other field is already a display string.
     */
    data class PropertyVariable(
        val imageUrl: String?,
        val propertyName: String,
        val rent: String,
        val managementExpense: String,
        val deposit: String,
        val keyMoney: String,
        val roomLayoutAndOccupiedAreaAndFloor: String
    )
}
