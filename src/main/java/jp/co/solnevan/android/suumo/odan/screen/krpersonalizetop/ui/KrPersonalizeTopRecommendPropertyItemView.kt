/*
 * Inflates one property row of the recommendation list and routes its favorite and whole-row taps
 * to the view model's adapter listener by project code. PropertyItemVariable is the row data, and
 * its derived display flags are computed once from the constructor values when it is created. The
 * click handlers read the binding's current itemVariable at tap time, so they follow whichever
 * item was bound last.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrPersonalizeTopRecommendViewListItemXBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel

/**
 * おすすめリスト物件Item
 */
@OpenForTesting
class KrPersonalizeTopRecommendPropertyItemView constructor(context: Context, private val listener: KrPersonalizeTopViewModel.KrPersonalizeTopRecommendViewAdapterListenerX) : RelativeLayout(context, null) {

    interface ActionListener {
        fun onPropertyClick(projectCode: String)

        fun onFavoriteClick(projectCode: String)
    }

    /**
     * Carries the display values for one row; isMyListed and tagResourceId are the only
     * constructor fields that can be reassigned.
     */
    data class PropertyItemVariable(
        val position: Int,
        // プロジェクトコード
        val projectCd: String,
        // 物件種別
        val type: String,
        // 物件種別名
        val typeName: String,
        // 登録状態
        var isMyListed: Boolean,
        // タグ内容
        var tagResourceId: Int?,
        val isFrk: Boolean,
        // 物件名称、区画名
        val propertyName: String,
        // 物件画像URL
        val propertyImageUrl: String?,
        // 価格
        val price: SpannableStringBuilder,
        // 間取＋マンションの築年数
        val roomLayoutAndBuildingAge: String,
        // 専有面積
        val buildingArea: String,
        // 土地面積、敷地面積
        val landArea: String,
        // 所在地＋アクセス
        val addressAndAccess: String,
        // 更新フラグ
        val isUpdate: Boolean,
        // 条件付き土地フラグ
        val isConditionalLand: Boolean,
        val featurePicts: List<KrPersonalizeTopApiCommonData.FeaturePicts>?,
        val isLast: Boolean
    ) : KrPersonalizeTopActivity.RecommendItemVariable() {

        /**
         * Evaluated once at construction, so assigning tagResourceId later leaves isNoTag
         * unchanged unless it is set as well.
         */
        var isNoTag: Boolean = tagResourceId == null

        /**
         * True unless the item is Frk and has a tag; for example, isFrk true with tagResourceId 5
         * gives false, and isFrk false gives true whatever the tag is.
         */
        val isDisplayTag: Boolean = !isFrk || tagResourceId === null

        /**
         * Identity comparison, so the type string must map through fromType to exactly
         * PropertyType.Land.
         */
        val isLand: Boolean = PropertyType.fromType(type) === PropertyType.Land

        /**
         * Covers used and new houses; fromType is called once for each comparison.
         */
        val isHouse: Boolean = PropertyType.fromType(type) === PropertyType.UsedHouse ||
                PropertyType.fromType(type) === PropertyType.NewHouse

        /**
         * Only Land and UsedMansion count here.
         */
        val isLandOrMansion: Boolean = PropertyType.fromType(type) === PropertyType.Land || PropertyType.fromType(type) === PropertyType.UsedMansion

        val isFrkFlag: Boolean = isFrk

        val isNotUpdate: Boolean = !isUpdate

        val isNotConditionalLand: Boolean = !isConditionalLand
    }

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cassette: KrPersonalizeTopApiCommonData.Cassette

    @VisibleForTesting
    val binding: KrPersonalizeTopRecommendViewListItemXBinding

    private val dataBindingComponent = SuumoBindingComponent()

    init {
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        val activity = context as FragmentActivity
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_krpersonalizetoprecommendview_listitem_x, this, true, getDataBindingComponent())

        binding.favoriteClickListener = View.OnClickListener {
            // If no item is bound yet, the tap does nothing.
            binding.itemVariable?.let { listener.onFavoriteClick(it.projectCd) }
        }
        binding.itemClickListener = View.OnClickListener {
            binding.itemVariable?.let { listener.onPropertyClick(it.projectCd) }
        }
        binding.i()
    }

    fun getDataBindingComponent(): DataBindingComponent {
        return dataBindingComponent
    }

    companion object {
        internal val defaultValue: Int = 0
    }
}
