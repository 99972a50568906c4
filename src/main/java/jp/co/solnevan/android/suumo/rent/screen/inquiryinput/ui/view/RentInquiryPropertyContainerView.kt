/*
 * Shows one rental property's summary inside an inquiry form, as a FrameLayout that inflates a
 * data-bound layout into itself. Callers build an ItemVariable, optionally using formatValue for
 * money text, and hand it to setupContent, which passes it to the nested list item's binding.
 * ItemVariable writes and reads its own Parcel by hand so its CharSequence fields keep their
 * styling. Its blank flags are derived in the constructor, so they are recomputed after
 * unparcelling rather than stored.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput.ui.view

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
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

class RentInquiryPropertyContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Inflation happens once at construction with attachToParent true, so the layout becomes this
     * view's child and binding is ready before any setupContent call.
     */
    private val binding =
        DataBindingUtil.inflate<RentInquiryPropertyContainerViewBinding>(
            LayoutInflater.from(context),
            R.layout.uix_rentinquirypropertycontainerview,
            this,
            true,
            SuumoBindingComponent(),
        )

    /**
     * May be called again to replace the shown item; the included list item's binding renders it
     * from the variable's fields.
     */
    fun setupContent(variable: ItemVariable) {
        binding.rentInquiryExtendedPropertyListitem.setItem(variable)
    }

    /**
     * Holds display-ready values; image URLs, access and address may be absent, while names, room
     * layout and shop name are always present text.
     */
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
        val shopName: String,
    ) : Parcelable {
        /**
         * Lets the layout treat access as missing when it is null, empty or whitespace only;
         * isAddressEmpty below works the same way for address.
         */
        val isAccessEmpty: Boolean = access.isNullOrBlank()

        val isAddressEmpty: Boolean = address.isNullOrBlank()

        override fun describeContents(): Int = 0

        /**
         * Field order here must match createFromParcel exactly, since a Parcel is read back by
         * position; moving or adding a field in only one place shifts every later value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(propertyImageUrl)
            dest.writeString(roomLayoutImageUrl)
            dest.writeString(propertyName)
            // TextUtils.writeToParcel keeps parcelable spans such as colors and styles, which
            // writeString would drop.
            TextUtils.writeToParcel(rentAndManagementExpense, dest, flags)
            dest.writeString(access)
            dest.writeString(address)
            TextUtils.writeToParcel(deposit, dest, flags)
            TextUtils.writeToParcel(keyMoney, dest, flags)
            dest.writeString(roomLayout)
            dest.writeString(shopName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ItemVariable> = object : Parcelable.Creator<ItemVariable> {
                override fun createFromParcel(p: Parcel): ItemVariable {
                    val propertyImageUrl = p.readString()
                    val roomLayoutImageUrl = p.readString()
                    // A null read for a non-null field becomes an empty string instead of breaking
                    // the constructor.
                    val propertyName = p.readString() ?: ""
                    // The money fields are read with the creator that pairs with
                    // TextUtils.writeToParcel, restoring their spans.
                    val creator = TextUtils.CHAR_SEQUENCE_CREATOR
                    val rentAndManagementExpense: CharSequence = creator.createFromParcel(p)
                    val access = p.readString()
                    val address = p.readString()
                    val deposit: CharSequence = creator.createFromParcel(p)
                    val keyMoney: CharSequence = creator.createFromParcel(p)
                    val roomLayout = p.readString() ?: ""
                    val shopName = p.readString() ?: ""
                    return ItemVariable(
                        propertyImageUrl,
                        roomLayoutImageUrl,
                        propertyName,
                        rentAndManagementExpense,
                        access,
                        address,
                        deposit,
                        keyMoney,
                        roomLayout,
                        shopName,
                    )
                }

                override fun newArray(size: Int): Array<ItemVariable?> = arrayOfNulls(size)
            }

            // A dash value is replaced by the given resource string, colored orange.
            fun formatValue(resId: Int, application: Application, value: String): CharSequence = if (value == "-") {
                // Only the exact string "-" takes this branch; a value such as "- " or an empty
                // string goes to orDash instead.
                SpannableStringBuilder().apply {
                    SuumoViewUtil.appendBoldMonospaceColored(
                        this,
                        application.getString(resId),
                        ContextCompat.getColor(
                            application,
                            R.color.gl_orange4,
                        ),
                    )
                }
            } else {
                // Both branches return a CharSequence, so the result fits directly into
                // ItemVariable's money fields.
                value.orDash()
            }
        }
    }
}
