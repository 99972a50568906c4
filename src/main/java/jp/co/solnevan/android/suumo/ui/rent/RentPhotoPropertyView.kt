/*
 * Renders one property's photo and figures. setup reads a PropertyListDetailResponseDto, passes
 * each field through DialogUtils.nullToDash, formats the management fee and the layout, area and
 * floor line, and pushes a single PropertyVariable into the binding. PropertyVariable's defaults
 * show "-" in each text field, so a default-built instance shows placeholders only.
 */
package jp.co.solnevan.android.suumo.ui.rent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import util.DialogUtils
import component.BindingComponent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListDetailResponseDto
import databinding.RentPhotoPropertyViewBinding

class RentPhotoPropertyView  @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : LinearLayout(mContext, attrs) {

    private val mContext: Context
    lateinit var binding: RentPhotoPropertyViewBinding

    /**
     * The management expense default reads "(管理費 -)", and the last field defaults to "- | - | -",
     * the same three-part pattern that setup builds.
     */
    data class PropertyVariable(
            val imageUrl: String? = null,
            val propertyName: String = DEFAULT,
            val rent: String = DEFAULT,
            val managementExpense: String = "(管理費 $DEFAULT)",
            val deposit: String = DEFAULT,
            val keyMoney: String = DEFAULT,
            val roomLayoutAndOccupiedAreaAndFloor: String = "$DEFAULT | $DEFAULT | $DEFAULT")

    companion object {
        private const val DEFAULT = "-"
    }

    init {
        // The constructor parameter is stored in a field so setup can resolve string resources
        // later.
        this.mContext = mContext
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.uix_rent_rentphotopropertyview, this, true, BindingComponent())
    }

    fun setup(dto: PropertyListDetailResponseDto) {
        // kanigazoB が空の場合は、madorigazoB を設定する.
        val imageUrl = if (dto.kanigazoB.isNullOrBlank()) dto.madorigazoB else dto.kanigazoB
        val propertyName = DialogUtils.nullToDash(dto.chintaiBukkenNm)
        val rent = DialogUtils.nullToDash(dto.getsugaku)
        // The fee is not shown raw: it is inserted as the single argument of a string resource.
        val managementExpense = mContext.getString(R.string.label_common_rent_management_expense,
                DialogUtils.nullToDash(dto.kanrihi))
        val deposit = DialogUtils.nullToDash(dto.shikikin)
        val keyMoney = DialogUtils.nullToDash(dto.reikin)
        // The area goes through nullToDash before withUnit, so withUnit always gets a non-null
        // string. For parts A, B and C the result is "A | B | C".
        val roomLayout = listOf(
                DialogUtils.nullToDash(dto.madori),
                DialogUtils.withUnit(DialogUtils.nullToDash(dto.menseki)),
                DialogUtils.nullToDash(dto.kaisoDisp)
        ).joinToString(" | ")

        // Each call replaces the whole variable, so no value from an earlier setup carries over.
        binding.setPropertyVariable(PropertyVariable(imageUrl,
                propertyName,
                rent,
                managementExpense,
                deposit,
                keyMoney,
                roomLayout))
    }
}
