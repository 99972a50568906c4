/*
 * Binds a mixed list of ItemVariable subclasses (sort header, border, property card, footer and
 * suggestion) into RecyclerView rows through data binding. getItemViewType maps each subclass to a
 * ViewType constant, onCreateViewHolder inflates the layout for that constant with the shared
 * binding component, and onBindViewHolder picks its branch from the generated binding class, fills
 * the views and attaches click listeners that carry this adapter. The adapter keeps the first sort
 * title view and the first read-more footer it binds in public fields. DiffCallback decides which
 * rows ListAdapter keeps, rebinds or replaces when a new list is submitted.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.matching.listeners.AdapterClickListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListItemBorderBinding
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListItemFooterBinding
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListItemPropertyBinding
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListSortBinding
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListSuggestBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ui.BindingViewHolder
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.BorderItemVariable
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.FooterItemVariable
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.ItemVariable
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.PropertyItemVariable
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.SortItemVariable
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.SuggestItemVariable
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListReadMoreView

import calvizo.core.util.DisplayUtil

/**
 * 物件検索リストの アダプタークラス
 *
 */
class MatchingPropertyListAdapter(
    private val context: MatchingPropertyListActivity,
    viewModelFactory: SuumoViewModelFactory,
    val listener: MatchingPropertyListAdapter.ActionListener,
    private val bindingComponent: SuumoBindingComponent
) : ListAdapter<ItemVariable, BindingViewHolder<out ViewDataBinding>>(DiffCallback()),
    MatchingPropertyListReadMoreView.ActionListener {

    /**
     * Built from the activity passed in, so inflated rows use that activity's theme and resources.
     */
    private val inflater = LayoutInflater.from(context)

    /** ソートボタン */
    var sortButton: TextView? = null
    /** 追加読み込み用フッタ */
    var readMoreView: MatchingPropertyListReadMoreView? = null

    /** Adapter UI Interface */
    interface ActionListener {
        /**
         * Gives implementers a way to hand the owning activity to code that holds only the
         * listener.
         */
        val activity: MatchingPropertyListActivity
    }

    /**
     * 種別
     *
     */
    internal object ViewType {
        /**
         * Row kinds returned by getItemViewType and read back by onCreateViewHolder, so each value
         * must map to exactly one layout in both places.
         */
        const val SORT = 1
        const val BORDER = 2
        const val PROPERTY = 3
        const val FOOTER = 4
        const val SUGGEST = 5
    }

    /**
     * Any ItemVariable subclass other than the five handled here throws, so a new row type needs a
     * branch here, in onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SortItemVariable -> ViewType.SORT
            is BorderItemVariable -> ViewType.BORDER
            is PropertyItemVariable -> ViewType.PROPERTY
            is FooterItemVariable -> ViewType.FOOTER
            is SuggestItemVariable -> ViewType.SUGGEST
            else -> throw IllegalStateException()
        }
    }

    /**
     * The branch is chosen from the binding's generated class, and the item is then checked again
     * with is, so a binding paired with the wrong item type is left unbound.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<out ViewDataBinding>, position: Int) {
        val binding = holder.binding
        if (binding is MatchingPropertyListSortBinding) {
            // Only the first sort title view is kept; later binds of a recycled or new sort header
            // leave the field pointing at the original view.
            sortButton = sortButton ?: binding.titleView
            val item = getItem(position)
            if (item is SortItemVariable) {
                binding.sortItem = item
                // ソートボタンのクリックリスナー
                binding.titleView.setOnClickListener(AdapterClickListener(this, ViewType.SORT))
            }
        } else if (binding is MatchingPropertyListItemBorderBinding) {
            val item = getItem(position)
            if (item is BorderItemVariable) {
                // 物件以外のヘッダー・フッター
                binding.borderItem = item
            }
        } else if (binding is MatchingPropertyListItemPropertyBinding) {
            val item = getItem(position)
            if (item is PropertyItemVariable) {
                // 物件一覧
                binding.propertyItem = item

                // The trailing 0 marks the feature tap, while the my-list button below passes 1
                // with the same item.
                binding.featureListener = PropertyItemClickListener(this, item, 0)

                // カードのレイアウト後に実行する
                binding.cardView.post(androidx.work.impl.PostedRowTask(15, binding, this, item))

                val pictsView = binding.pictsView
                // Clearing first is needed because the view may be recycled from another property
                // and would otherwise keep its old icons.
                pictsView.clear()
                pictsView.addPicts(item.featurePicts)
                // With no feature icons the row collapses to GONE instead of leaving empty space.
                pictsView.visibility = if (pictsView.count > 0) View.VISIBLE else View.GONE

                // 物件お気に入りボタン
                // マイリストステータス
                val isMylist = item.isMyListed
                val mylistImageView = binding.mylistImageView
                val headerLayout = binding.headerLayout
                val mylistTextView = binding.mylistTextView
                // Both branches set the background, text color, label and icon, so a recycled row
                // never keeps the previous property's my-list look.
                if (isMylist) {
                    headerLayout.setBackgroundResource(R.drawable.shape_ui_buy_matchingpropertylist_mylist_button_selected)
                    mylistTextView.setTextColor(context.getColor(R.color.gl_pink3))
                    mylistTextView.setText(R.string.label_matching_property_list_mylist_add)
                    mylistImageView.setImageResource(R.drawable.odan_icon_on_off_18px_favorite_active)
                } else {
                    headerLayout.setBackgroundResource(R.drawable.shape_ui_buy_matchingpropertylist_mylist_button_normal)
                    mylistTextView.setTextColor(context.getColor(R.color.gl_black))
                    mylistTextView.setText(R.string.label_matching_property_list_mylist)
                    mylistImageView.setImageResource(R.drawable.odan_icon_on_off_18px_favorite_inactive_blue)
                }

                binding.mylistListener = PropertyItemClickListener(this, item, 1)
            }
        } else if (binding is MatchingPropertyListItemFooterBinding) {
            // 物件以外のヘッダー・フッター
            val prevReadMoreView = readMoreView
            // Only the first footer view is captured, and the listener below is attached just
            // once, at the moment the field changes from null to that view.
            readMoreView = readMoreView ?: binding.readMoreView
            if (prevReadMoreView == null && readMoreView != null) {
                readMoreView!!.binding.setListener(AdapterClickListener(this, 0))
            }
            val item = getItem(position)
            // Each bind resets the footer to collapsed and visible, so any expanded state set
            // earlier is lost when the footer is rebound.
            if (item is FooterItemVariable) {
                // もっと見るの表示設定
                readMoreView?.apply {
                    // 初期化：ボタン表示状態
                    this.binding.setExpanded(false)
                    this.binding.setVisible(true)
                }

                // もっと見るの下部のマージン調整
                readMoreView?.apply {
                    // 下部マージン設定
                    setBottomSpace(DisplayUtil.dpToPx(10, this@MatchingPropertyListAdapter.context))
                }
            }
        } else if (binding is MatchingPropertyListSuggestBinding) {
            val item = getItem(position)
            if (item is SuggestItemVariable) {
                // タイプによって表示の変更
                val type = item.suggestType
                val subCondition = item.suggestDisplayType
                // Only the combination suggestType 3 with display type 3 shows the plain title
                // view; every other pair shows the balloon text instead.
                if (type == 3 && subCondition == 3) {
                    binding.balloonTextView.visibility = View.GONE
                    binding.titleView.visibility = View.VISIBLE
                } else {
                    binding.balloonTextView.visibility = View.VISIBLE
                    binding.titleView.visibility = View.GONE
                }
                // タイトル
                val titleText = if (type == 3) {
                    context.getString(R.string.label_matching_property_suggest_search_condition_too_little)
                } else {
                    context.getString(R.string.label_matching_property_suggest_search_condition_too_many)
                }
                binding.balloonTextView.text = Html.fromHtml(titleText, Html.FROM_HTML_MODE_COMPACT)

                // 変更候補
                val firstValue = item.prefixText
                val secondValue = item.conditionText
                val changeType = item.suggestDisplayType
                // Display type 1 selects the change wording for both the subtitle and the button
                // below; any other value selects the add wording.
                val balloonText = if (changeType == 1) {
                    context.getString(R.string.label_matching_property_suggest_search_condition_change, firstValue, secondValue)
                } else {
                    context.getString(R.string.label_matching_property_suggest_search_condition_add, firstValue, secondValue)
                }
                binding.subtitleView.text = Html.fromHtml(balloonText, Html.FROM_HTML_MODE_COMPACT)

                // ボタン
                val buttonText = if (changeType == 1) {
                    context.getString(R.string.label_matching_property_suggest_search_condition_button_change)
                } else {
                    context.getString(R.string.label_matching_property_suggest_search_condition_button_add)
                }
                binding.suggestButton.text = buttonText

                val count = item.hitCount
                // Type 1 uses the reduce message and every other type the increase message, with
                // hitCount formatted into it.
                val appealText = if (type == 1) {
                    context.getString(R.string.label_matching_property_suggest_search_condition_reduce, count)
                } else {
                    context.getString(R.string.label_matching_property_suggest_search_condition_increase, count)
                }

                // アピールメッセージの数値だけ強調
                val text = Html.fromHtml(appealText, Html.FROM_HTML_MODE_COMPACT)
                val spannableStringBuilder = SpannableString(text)
                // The first occurrence of the count's digits is located in the rendered text so
                // that only that span is emphasized.
                val startIndex = text.indexOf(count.toString())
                // For count 12 found at index 5, endIndex is 5 + 2 + 1 = 8, so bold covers indices
                // 5 to 7, one character past the digits, while the size span ends at 7 and covers
                // only the two digits.
                val endIndex = startIndex + count.toString().length + 1
                spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The 15 sp size is converted to pixels so the enlarged digits follow the user's
                // font scale.
                spannableStringBuilder.setSpan(AbsoluteSizeSpan(DisplayUtil.spToPx(15, context)), startIndex, endIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.appealTextView.text = spannableStringBuilder

                // 吹き出しタップのリスナー
                binding.balloonListener = SuggestItemClickListener(this@MatchingPropertyListAdapter, item, 0)
                // ボタンのリスナー
                binding.suggestListener = SuggestItemClickListener(this@MatchingPropertyListAdapter, item, 1)
            }
        }
        // バインディングの実行を必ずするようにする
        binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<out ViewDataBinding> {
        // Every ViewType maps to its own layout, and an unknown value throws, matching
        // getItemViewType.
        return when (viewType) {
            ViewType.SORT -> BindingViewHolder(inflater.inflate(R.layout.matchingpropertylist_sort_listheader, parent, false), bindingComponent)
            ViewType.BORDER -> BindingViewHolder(inflater.inflate(R.layout.matchingpropertylist_border_listitem, parent, false), bindingComponent)
            ViewType.PROPERTY -> BindingViewHolder(inflater.inflate(R.layout.matchingpropertylist_listitem, parent, false), bindingComponent)
            ViewType.FOOTER -> BindingViewHolder(inflater.inflate(R.layout.matchingpropertylist_listfooter, parent, false), bindingComponent)
            ViewType.SUGGEST -> BindingViewHolder(inflater.inflate(R.layout.matchingpropertylist_suggest, parent, false), bindingComponent)
            else -> throw IllegalStateException()
        }
    }

    /**
     * ここのコールバック関数で変更がありそうな情報かどうかを明示的に見ていく
     */
    class DiffCallback : DiffUtil.ItemCallback<ItemVariable>() {
        /**
         * Returning false for rows of different classes makes DiffUtil treat them as separate rows
         * rather than updates of each other.
         */
        override fun areItemsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            if (oldItem is SortItemVariable && newItem is SortItemVariable) {
                // Sort headers count as the same row only while the sort value matches, so a new
                // sort replaces the header instead of rebinding it.
                return oldItem.sort == newItem.sort
            } else if (oldItem is BorderItemVariable && newItem is BorderItemVariable) {
                return oldItem == newItem
            } else if (oldItem is PropertyItemVariable && newItem is PropertyItemVariable) {
                // Because isMyListed is part of the identity, toggling a property's my-list state
                // makes DiffUtil remove and reinsert the row rather than rebind it in place.
                return oldItem.isMyListed == newItem.isMyListed && oldItem.projectCd == newItem.projectCd
            } else if (oldItem is FooterItemVariable && newItem is FooterItemVariable) {
                // There is only ever one footer identity, so a new footer item is always matched
                // to the existing row.
                return true
            } else if (oldItem is SuggestItemVariable && newItem is SuggestItemVariable) {
                return oldItem.suggestDisplayType == newItem.suggestDisplayType
            }
            return false
        }

        override fun areContentsTheSame(oldItem: ItemVariable, newItem: ItemVariable): Boolean {
            if (oldItem is SortItemVariable && newItem is SortItemVariable) {
                // Once the sort value matches in areItemsTheSame, the header is never rebound.
                return true
            } else if (oldItem is BorderItemVariable && newItem is BorderItemVariable) {
                // A border row is rebound only when its item count text changes.
                return oldItem.itemCountText == newItem.itemCountText
            } else if (oldItem is PropertyItemVariable && newItem is PropertyItemVariable) {
                // After identity already matched on projectCd, this always holds, so a matched
                // property row is not rebound.
                return oldItem.projectCd == newItem.projectCd
            } else if (oldItem is FooterItemVariable && newItem is FooterItemVariable) {
                return true
            } else if (oldItem is SuggestItemVariable && newItem is SuggestItemVariable) {
                // A suggestion with the same display type is rebound only when its
                // suggestParamsKey differs.
                return oldItem.suggestParamsKey == newItem.suggestParamsKey
            }
            return false
        }
    }

}
