/*
 * Shows one inquired property by inflating a data-bound layout into this FrameLayout and passing
 * an ItemVariable to the nested property item binding. ItemVariable holds the display values and
 * is Parcelable. Its CharSequence fields go through TextUtils, so styled text keeps its spans
 * across parceling. Its companion turns a "-" value into a styled label for display.
 */
package jp.co.solnevan.android.suumo.legacy.ui.rent

import android.app.Application
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentInquiryPropertyContainerViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

/**
 * お問合せ物件1件を表示する
 */
class RentInquiryPropertyContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Assigned once in init. setupContent reaches propertyItem through it, so inflation must
     * finish before any item is set.
     */
    val binding: RentInquiryPropertyContainerViewBinding

    init {
        val bindingComponent = SuumoBindingComponent()
        // Passing true attaches the inflated layout as a child of this view. The
        // SuumoBindingComponent instance is handed to the binding so its adapters are used for
        // this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.uix_rentinquirypropertycontainerview,
            this,
            true,
            bindingComponent)
    }

    fun setupContent(variable: ItemVariable) {
        // Each call replaces the shown item. This view keeps no copy of the variable.
        this.binding.propertyItem.setItem(variable)
    }

    data class ItemVariable(
        val propertyImageUrl: String?,
        val roomLayoutImageUrl: String?,
        val propertyName: String,
        val rentAndManagementExpense: CharSequence,
        val access: String?,
        val address: String?,
        val deposit: CharSequence,
        val keyMoney: CharSequence,
        val roomLayout: String,
        val shopName: String
    ) : Parcelable {
        /**
         * Computed once when the object is built, and not written to the parcel. createFromParcel
         * builds a new instance, so it is recomputed there. Null, "" and "  " all give true.
         */
        val isAccessBlank = access.isNullOrBlank()
        val isAddressBlank = address.isNullOrBlank()

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<ItemVariable> {
                // Must read fields in exactly the order writeToParcel writes them. The three
                // non-null String fields fall back to "" if readString returns null.
                override fun createFromParcel(parcel: Parcel) = ItemVariable(
                    propertyImageUrl = parcel.readString(),
                    roomLayoutImageUrl = parcel.readString(),
                    propertyName = parcel.readString() ?: "",
                    rentAndManagementExpense = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    access = parcel.readString(),
                    address = parcel.readString(),
                    deposit = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    keyMoney = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    roomLayout = parcel.readString() ?: "",
                    shopName = parcel.readString() ?: ""
                )

                override fun newArray(size: Int) = arrayOfNulls<ItemVariable>(size)
            }

            // Only an exact "-" is replaced. For example, "-" becomes the label text of
            // labelResId, appended in bold monospace with the gl_orange4 color, while "5" or " -"
            // go through toDisplayText instead.
            fun formatDisplayValue(labelResId: Int, app: Application, value: String): CharSequence {
                return if (value == "-") {
                    SpannableStringBuilder().also {
                        SuumoViewUtil.appendBoldMonospaceColored(
                            it,
                            app.getString(labelResId),
                            ContextCompat.getColor(app, R.color.gl_orange4)
                        )
                    }
                } else {
                    value.toDisplayText()
                }
            }
        }

        override fun describeContents() = 0

        /**
         * Write order must match createFromParcel. The CharSequence fields use
         * TextUtils.writeToParcel so that spans from formatDisplayValue survive.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(propertyImageUrl)
            writeString(roomLayoutImageUrl)
            writeString(propertyName)
            TextUtils.writeToParcel(rentAndManagementExpense, parcel, flags)
            writeString(access)
            writeString(address)
            TextUtils.writeToParcel(deposit, parcel, flags)
            TextUtils.writeToParcel(keyMoney, parcel, flags)
            writeString(roomLayout)
            writeString(shopName)
        }
    }
}
