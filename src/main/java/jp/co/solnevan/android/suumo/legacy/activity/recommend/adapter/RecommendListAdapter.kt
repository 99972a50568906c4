/*
 * Displays a list of `ItemVariable`s of four kinds: rent, KR and MS property cassettes plus a
 * footer. `getItemViewType` maps each item's class to a view type, and `onCreateViewHolder`
 * inflates a layout for that type. `onBindViewHolder` then branches on the holder's binding class.
 * It fills the views and attaches click listeners that call back into the activity held as
 * `listener`: `RecommendItemClickListener2` for rent, `RecommendItemClickListener` for KR,
 * `MsItemClickListener` for MS. `onViewRecycled` reports a recycled cassette's code through
 * `onCassetteImpression`. `DiffCallback` lets `ListAdapter` match items by code and rebind them
 * only when displayed fields change.
 */
package jp.co.solnevan.android.suumo.legacy.activity.recommend.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.appcompat.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jp.co.solnevan.android.suumo.databinding.RecommendListActivityKrItemBinding
import jp.co.solnevan.android.suumo.databinding.RecommendListActivityMsItemBinding
import jp.co.solnevan.android.suumo.databinding.RecommendListActivityRentItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity.FooterItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity.ItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity.KrPropertyItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity.MsPropertyItemVariable
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity.RentPropertyItemVariable
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import calvizo.core.util.DisplayUtil

/**
 * おすすめ物件リストのAdapter.
 */
class RecommendListAdapter(private val context: RecommendListActivity,
                                    val listener: RecommendListActivity,
                                    private val bindingComponent: SuumoBindingComponent)
    : ListAdapter<ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()) {

    /**
     * These values are what `getItemViewType` returns and `onCreateViewHolder` receives, so both
     * methods must keep using the same constants.
     */
    @IntDef(ViewType.RENT_RECOMMEND_LIST, ViewType.KR_RECOMMEND_LIST, ViewType.MS_RECOMMEND_LIST, ViewType.FOOTER)
    internal annotation class ViewType {
        companion object {
            const val RENT_RECOMMEND_LIST = 0
            const val KR_RECOMMEND_LIST = 1
            const val MS_RECOMMEND_LIST = 2
            const val FOOTER = 3
        }
    }

    /**
     * The inflater is created once from the activity and reused for every holder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Any item that is not one of the three property classes, a `FooterItemVariable` included,
     * becomes FOOTER.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is RentPropertyItemVariable -> ViewType.RENT_RECOMMEND_LIST
            is KrPropertyItemVariable -> ViewType.KR_RECOMMEND_LIST
            is MsPropertyItemVariable -> ViewType.MS_RECOMMEND_LIST
            else -> ViewType.FOOTER
        }
    }

    /**
     * Only the inflated layout differs between branches. The else branch inflates the footer for
     * FOOTER and for any unknown value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, @ViewType viewType: Int): BindingViewHolder<out ViewDataBinding> {
        return when (viewType) {
            ViewType.RENT_RECOMMEND_LIST -> {
                // `onBindViewHolder` and `onViewRecycled` pick their branch by the binding class,
                // not by `viewType`, so the layout chosen here decides which bind branch runs
                // later.
                BindingViewHolder(
                    inflater.inflate(jp.co.solnevan.android.suumo.R.layout.recommend_recommendlist_listitem_rent, parent, false),
                    bindingComponent
                )
            }

            ViewType.KR_RECOMMEND_LIST -> {
                BindingViewHolder(
                    inflater.inflate(jp.co.solnevan.android.suumo.R.layout.recommend_recommendlist_listitem_kr, parent, false),
                    bindingComponent
                )
            }

            ViewType.MS_RECOMMEND_LIST -> {
                BindingViewHolder(
                    inflater.inflate(jp.co.solnevan.android.suumo.R.layout.recommend_recommendlist_listitem_ms, parent, false),
                    bindingComponent
                )
            }
            else -> {
                BindingViewHolder(
                    inflater.inflate(
                        jp.co.solnevan.android.suumo.R.layout.ui_recommend_recommendlist_listitem_footer,
                        parent,
                        false
                    ), bindingComponent
                )
            }
        }
    }

    /**
     * リサイクルされるViewHolderの物件コードをlistenerに通知する.
     *
     * @param holder 使われなくなったViewholder
     */
    override fun onViewRecycled(holder: BindingViewHolder<out ViewDataBinding>) {
        // Footer bindings match no branch, so nothing is reported for them.
        val binding = holder.binding
        when (binding) {
            is RecommendListActivityRentItemBinding -> {
                // A holder whose variable was never set has a null property and reports nothing.
                // Rent cassettes report `propertyCd`; KR and MS cassettes report `projectCd`.
                binding.propertyItem?.let { listener.onCassetteImpression(it.propertyCd) }
            }
            is RecommendListActivityKrItemBinding -> {
                binding.variable?.let { listener.onCassetteImpression(it.projectCd) }
            }
            is RecommendListActivityMsItemBinding -> {
                binding.variable?.let { listener.onCassetteImpression(it.projectCd) }
            }
        }
    }

    /**
     * ViewHolderの型に合わせてDataBindingを行う.
     * ImageViewUtilを用いて画像の読み込みをしたり、Card単位のクリックイベントをセットしたりする.
     *
     * @param holder viewHolder
     * @param position 表示するItemの座標
     */
    @Suppress("ComplexMethod")
    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        // Each branch reads the item again by position and returns early on a class mismatch. That
        // early return also skips `executePendingBindings` at the end.
        val binding = holder.binding
        when (binding) {
            is RecommendListActivityRentItemBinding -> {
                // If the item here is not a rent item, the method returns and the binding is left
                // as it was.
                val propertyItem = getItem(position) as? RentPropertyItemVariable ?: return
                binding.setPropertyItem(propertyItem)

                binding.featurePictsView.apply {
                    // Holders are reused, so the previous item's pictures are cleared before
                    // adding this item's. Visibility follows the count after adding: an empty
                    // `featurePicts` list hides the view.
                    clear()
                    addPicts(propertyItem.featurePicts)
                    visibility = if (count > 0) View.VISIBLE else View.GONE
                }
                // One listener class covers all three areas. Codes 0, 1 and 2 select the detail,
                // share and feature actions.
                binding.setDetailClickListener(RecommendItemClickListener2(this, propertyItem, 0))
                binding.setShareClickListener(RecommendItemClickListener2(this, propertyItem, 1))
                binding.setFeatureClickListener(RecommendItemClickListener2(this, propertyItem, 2))
            }
            is RecommendListActivityKrItemBinding -> {
                val propertyItem = getItem(position) as? KrPropertyItemVariable ?: return
                binding.variable = propertyItem

                // 画像読み込み
                val imageUrl = propertyItem.projectImageUrl
                // Both null and an empty URL count as no image and drive the radius, clickability,
                // foreground and zoom icon below.
                val noImage = imageUrl.isNullOrEmpty()

                // 画像の有無で角丸サイズを切り替え
                binding.thumbnailCard.radius = DisplayUtil.dpToPx(if (noImage) 4 else 8, context).toFloat()

                binding.thumbnailCard.apply {
                    // With an image, the thumbnail becomes clickable and gets a ripple foreground
                    // and a code 2 listener. Without one, clickability and foreground are reset so
                    // a recycled card does not keep the previous item's state.
                    if (!noImage) {
                        isClickable = true
                        val typedValue = TypedValue()
                        // `resolveRefs` is true, so `resourceId` holds the drawable that the
                        // theme's `selectableItemBackground` attribute points to.
                        this@RecommendListAdapter.context.theme.resolveAttribute(
                            R.attr.selectableItemBackground,
                            typedValue,
                            true
                        )
                        foreground = AppCompatResources.getDrawable(
                            this@RecommendListAdapter.context,
                            typedValue.resourceId
                        )
                        setOnClickListener(
                            RecommendItemClickListener(
                                this@RecommendListAdapter,
                                propertyItem,
                                2
                            )
                        )
                    } else {
                        isClickable = false
                        foreground = null
                    }
                }
                // The zoom icon is shown only when there is an image to zoom.
                binding.zoomIcon.visibility = if (noImage) View.GONE else View.VISIBLE
                // frkの時はサムネイル画像を隠しtypeFrkPictViewのみ表示
                binding.thumbnailLayout.visibility = if (propertyItem.isFrk) View.GONE else View.VISIBLE
                // For FRK items the thumbnail area is hidden and the type picture is shown;
                // otherwise the reverse. Exactly one of the two is visible.
                binding.typePictView.visibility = if (propertyItem.isFrk) View.VISIBLE else View.GONE

                // サムネイル
                ImageViewUtil().loadImage(binding.thumbnailImage, imageUrl)

                // 物件種別によってテキスト、テキストエリアの有無を設定
                val projectType = propertyItem.projectType
                val landAreaLayout = binding.landAreaRow
                val buildingAreaLayout = binding.buildingAreaRow
                val occupiedAreaTextView = binding.occupiedAreaText
                val topLandAreaTextView = binding.landAreaDetailText
                val roomLayoutTextView = binding.roomLayoutText
                // "011" shows room layout and occupied area. "020" and "021" show room layout plus
                // the building and land area rows. "030" shows only the top land area text. Any
                // other value changes none of these views, so a recycled holder keeps the previous
                // item's settings.
                when (projectType) {
                    "011" -> {
                        roomLayoutTextView.visibility = View.VISIBLE
                        topLandAreaTextView.visibility = View.GONE
                        occupiedAreaTextView.visibility = View.VISIBLE
                        buildingAreaLayout.visibility = View.GONE
                        landAreaLayout.visibility = View.GONE
                    }
                    "020", "021" -> {
                        roomLayoutTextView.visibility = View.VISIBLE
                        topLandAreaTextView.visibility = View.GONE
                        occupiedAreaTextView.visibility = View.GONE
                        buildingAreaLayout.visibility = View.VISIBLE
                        landAreaLayout.visibility = View.VISIBLE
                    }
                    "030" -> {
                        roomLayoutTextView.visibility = View.GONE
                        topLandAreaTextView.visibility = View.VISIBLE
                        occupiedAreaTextView.visibility = View.GONE
                        buildingAreaLayout.visibility = View.GONE
                        landAreaLayout.visibility = View.GONE
                    }
                }

                // 特集画像
                binding.featurePictsView.apply {
                    // The feature pictures are cleared before adding, as in the rent branch, so
                    // reused holders show only this item's pictures.
                    clear()
                    addPicts(propertyItem.featurePicts)
                    visibility = if (count > 0) View.VISIBLE else View.GONE
                }

                // クリックイベント
                binding.setCardClickListener(RecommendItemClickListener(this, propertyItem, 3))
                // Card, zoom and area clicks use codes 3, 0 and 1. The thumbnail listener above
                // uses 2.
                binding.setZoomClickListener(RecommendItemClickListener(this, propertyItem, 0))
                binding.setAreaClickListener(RecommendItemClickListener(this, propertyItem, 1))
            }
            is RecommendListActivityMsItemBinding -> {
                // MS items reuse the thumbnail handling of the KR branch but attach
                // `MsItemClickListener`.
                val propertyItem = getItem(position) as? MsPropertyItemVariable ?: return
                binding.variable = propertyItem

                // サムネイル画像
                val imageUrl = propertyItem.projectImageUrl
                val noImage = imageUrl.isNullOrEmpty()

                // 画像の有無で角丸サイズを切り替え
                binding.thumbnailCard.radius = DisplayUtil.dpToPx(if (noImage) 4 else 8, context).toFloat()
                binding.thumbnailCard.apply {
                    if (!noImage) {
                        isClickable = true
                        val typedValue = TypedValue()
                        this@RecommendListAdapter.context.theme.resolveAttribute(
                            R.attr.selectableItemBackground,
                            typedValue,
                            true
                        )
                        foreground = AppCompatResources.getDrawable(
                            this@RecommendListAdapter.context,
                            typedValue.resourceId
                        )
                        // Code 0 makes a thumbnail click call `requestPropertyDetail`.
                        setOnClickListener(
                            MsItemClickListener(
                                this@RecommendListAdapter,
                                propertyItem,
                                0
                            )
                        )
                    } else {
                        isClickable = false
                        foreground = null
                    }
                }
                binding.zoomIcon.visibility = if (noImage) View.GONE else View.VISIBLE

                // サムネイル
                ImageViewUtil().loadImage(binding.thumbnailImage, imageUrl)

                // クリックイベント
                binding.setFooterClickListener(MsItemClickListener(this, propertyItem, 1))
                // The footer (code 1) calls `openPropertyDetail`, the row (2) calls `onSaveClick`,
                // and the header (3) calls `openInquiryInput`. The zoom icon (4) takes the visit
                // screen path, which also sends a beacon.
                binding.setRowClickListener(MsItemClickListener(this, propertyItem, 2))
                binding.setHeaderClickListener(MsItemClickListener(this, propertyItem, 3))
                binding.setZoomClickListener(MsItemClickListener(this, propertyItem, 4))
            }
        }

        // Runs the bindings at once instead of on the next frame, so the holder shows this item's
        // data before RecyclerView lays it out.
        binding?.executePendingBindings()
    }

    /**
     * [ItemVariable]に対してのDiffの定義.
     *
     */
    class DiffCallback : DiffUtil.ItemCallback<ItemVariable>() {

        /**
         * [ItemVariable]の内容が同じかを判別するためのロジック.
         *
         * クラスごとに判定の定義をする.
         * コードに加えて表示に関わるパラメータを比較する.
         *
         * @param oldItem 比較対象1
         * @param newItem 比較対象2
         * @return 比較結果
         */
        override fun areContentsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            // Only the listed fields are compared, so a change in any other field does not trigger
            // a rebind. For example, two KR items with the same `projectCd` but different `isFrk`
            // return false and are rebound. Items of different classes always return false.
            when {
                oldItem is RentPropertyItemVariable && newItem is RentPropertyItemVariable -> {
                    return oldItem.propertyCd == newItem.propertyCd &&
                            oldItem.mylistResourceId == newItem.mylistResourceId &&
                            oldItem.presetText == newItem.presetText &&
                            oldItem.propertyImageUrl == newItem.propertyImageUrl
                }
                oldItem is KrPropertyItemVariable && newItem is KrPropertyItemVariable -> {
                    return oldItem.projectCd == newItem.projectCd &&
                            oldItem.mylistResourceId == newItem.mylistResourceId &&
                            oldItem.projectImageUrl == newItem.projectImageUrl &&
                            oldItem.isConditionalLand == newItem.isConditionalLand &&
                            oldItem.isFrk == newItem.isFrk
                }
                oldItem is MsPropertyItemVariable && newItem is MsPropertyItemVariable -> {
                    return oldItem.projectCd == newItem.projectCd &&
                            oldItem.mylistResourceId == newItem.mylistResourceId &&
                            oldItem.projectImageUrl == newItem.projectImageUrl
                }
                // フッターは等しいと判定する
                oldItem is FooterItemVariable && newItem is FooterItemVariable -> {
                    // Footers always count as unchanged, so a footer is never rebound by a list
                    // update.
                    return true
                }
                else -> return false
            }
        }

        /**
         * [ItemVariable]が同一のアイテムかを判別する. コードが一致すれば同一と見なす.
         *
         * @param oldItem 比較対象1
         * @param newItem 比較対象2
         * @return 比較結果
         */
        override fun areItemsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            // Identity is the code alone: `propertyCd` for rent, `projectCd` for KR and MS. A KR
            // item and an MS item with the same `projectCd` are still different items because
            // their classes differ.
            when {
                oldItem is RentPropertyItemVariable && newItem is RentPropertyItemVariable -> {
                    return oldItem.propertyCd == newItem.propertyCd
                }
                oldItem is KrPropertyItemVariable && newItem is KrPropertyItemVariable -> {
                    return oldItem.projectCd == newItem.projectCd
                }
                oldItem is MsPropertyItemVariable && newItem is MsPropertyItemVariable -> {
                    return oldItem.projectCd == newItem.projectCd
                }
                // フッターは等しいと判定する
                oldItem is FooterItemVariable && newItem is FooterItemVariable -> {
                    return true
                }
                else -> return false
            }
        }
    }

    interface RecommendListListener
}
