/*
 * Inflates its layout with data binding directly into this LinearLayout during construction, so
 * binding is always set once the view exists. setAvailability then passes the three flags into the
 * binding's availability variable.
 */
package jp.co.solnevan.android.suumo.rent.screen.calsadex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.CalsaDexContentsLinkViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

/**
 * お部屋のこだわりや店舗のおしらせの有無を表すViewクラスです。
 * <br>
 * - お部屋のこだわり
 * - 店舗のおしらせ
 */
@OpenForTesting
class CalsaDexContentsLinkView
    @JvmOverloads
    constructor(
        mContext: Context,
        attrs: AttributeSet? = null
    ) : LinearLayout(mContext, attrs) {

        @VisibleForTesting
        lateinit var binding: CalsaDexContentsLinkViewBinding

        // Declared above init, so it is already set when inflate uses it. Assigning it again later
        // does not re-inflate or rebind the layout.
        var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

        init {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.uix_rentshopdetailcontentslinkview,
                this,
                true,
                dataBindingComponent
            )
        }

        fun setAvailability(availability: Availability?) {
            // Null is accepted and passed through as is. Data binding applies the change on its
            // next rebind.
            binding.availability = availability
        }

        /**
         * アクションのコールバック用のインターフェースです。
         */
        interface ActionListener {
            fun onFirstAction()
            fun onSecondAction()
            fun onThirdAction()
            fun onFourthAction()
        }

        /**
         * お部屋のこだわりや店舗のおしらせの有無を表すデータクラスです。
         */
        data class Availability(
            val appealPoint: Boolean,
            val publishedProperty: Boolean,
            val staffComment: Boolean
        )
    }
