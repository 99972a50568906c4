/*
 * Renders a list of recommended properties into a container, with one data-bound item view per
 * Recommend, and then sets up a footer text whose link opens a URL. setItems is the one entry
 * point. It stores the list and may write a count into the section title. It also binds each item
 * and wires click and tag-layout callbacks to a RecommendsViewEventListener. The tag callback
 * replaces entries in that same stored list and hands it back through onItemsChanged.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.KrRecommendsViewItemBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters

/**
 * おすすめ物件の一覧を表示するビュー
 */
class BuyKrRecommendsView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) :
	FrameLayout(context, attrs) {

	private val containerLayout: ViewGroup
	private val pendingBindings: LinkedHashMap<Any, Any> = LinkedHashMap()
	/**
	 * This is the same list instance passed to setItems, later changed in place by tag callbacks,
	 * and it is null until setItems runs.
	 */
	var items: MutableList<Recommend>? = null
		private set

	init {
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buykrrecommendsview, this)
		containerLayout =
			findViewById<ViewGroup>(R.id.ui_buy_buykrrecommendsview_container_layout)
	}

	fun setItems(
		items: MutableList<Recommend>,
		krType: String?,
		listener: RecommendsViewEventListener?
	) {
		this.items = items

		// 物件種目コードによってお勧めポイントのタイトルを動的に設定する
		val requireSetCountTitle = setOf("020", "021", "030")
		// Only these three codes replace the title with a count. For any other krType, including
		// null, the title keeps its layout text. For example, five items format the string with 5.
		if (requireSetCountTitle.contains(krType)) {
			val countTitle =
				findViewById<TextView>(R.id.ui_buy_buykrrecommendsview_title)
			countTitle.text = String.format(
				context.getString(R.string.label_ui_buy_buykrrecommendsview_section_title_count),
				items.size)
		}

		items.forEachIndexed { i, item ->

			// 物件枠を生成しコンテナに配置する
			val binding: KrRecommendsViewItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
					R.layout.ui_buy_buykrrecommendsview_item,
					containerLayout,
					false,
					SuumoBindingComponent())
			// Only the bound copy carries area strings passed through orDash and
			// shortenSquareMeters. The click listener and tag callback below use the unmodified
			// item.
			binding.setRecommend(item.copy(
				landArea = item.landArea.orDash().shortenSquareMeters(),
				occupiedArea = item.occupiedArea.orDash().shortenSquareMeters()
			))
			// This is false when krType maps to no PropertyType, or to one that is not a house.
			binding.setSelected(PropertyType.fromValue(krType)?.isHouse() ?: false)
			binding.setClickListener(View.OnClickListener { listener?.onItemClick(item) })

			// 関心リンクボタンのレイアウトを設定する
			binding.tagsView.configure(item.tags) {
				binding.tagsView.let {
					// Tags are taken from the original item, not from the current entry, so
					// repeated callbacks only toggle between the full tags and an empty list.
					items[i] = items[i].copy(tags = if (it.isMargin) item.tags else emptyList())
					listener?.onItemsChanged(items)
				}
			}

			// bindingsの最終処理を遅らせる
			post { binding.executePendingBindings() }
			// The root is added right after the post call, so the deferred executePendingBindings
			// runs on a view already inside the container.
			containerLayout.addView(binding.root)
		}

		val tagText = findViewById<TextView>(R.id.ui_buy_buykrrecommendsview_tag_text)
		tagText.highlightColor = Color.TRANSPARENT

		// Without LinkMovementMethod the ClickableSpan would receive no taps, and the transparent
		// highlight above stops a selection background on the tapped link.
		tagText.movementMethod = LinkMovementMethod.getInstance()
		val link = tagText.context.getString(R.string.label_ui_buy_buykrrecommendsview_tag_text)
		val spannableLink = SpannableString(link)
		// The span starts where the link label occurs inside the link text and runs for that
		// label's length. setSpan throws if the label is not part of the link text.
		var urlHead =
			link.indexOf(
				context.getString(R.string.label_ui_buy_buykrrecommendsview_tag_text_link))
		var urlTail =
			context.getString(R.string.label_ui_buy_buykrrecommendsview_tag_text_link).length + urlHead
		val url = context.getString(R.string.suumo_tag_info_url)
		spannableLink.setSpan(object : ClickableSpan() {
			override fun onClick(widget: View) {
				context.startActivity(Intent(Intent.ACTION_VIEW,
						Uri.parse(url)))
			}

			override fun updateDrawState(ds: TextPaint) {
				super.updateDrawState(ds)
				ds.isUnderlineText = false
				// The link colour follows the pressed state of the whole TextView, and invalidate
				// asks for a redraw so the new colour shows.
				ds.color = if (tagText.isPressed) {
					Color.parseColor("#7f0066c0")
				} else {
					ContextCompat.getColor(context, R.color.gl_deep_blue)
				}
				tagText.invalidate()
			}
		}, urlHead, urlTail, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		tagText.text = spannableLink
		// The footer becomes visible only here, after its span is in place.
		tagText.visibility = View.VISIBLE
	}

	interface RecommendsViewEventListener {
		fun onItemClick(item: Recommend)
		fun onItemsChanged(items: MutableList<Recommend>)
	}

	data class Recommend(val propertyType: PropertyType,
						 val propertyName: String?,
						 val projectCd: String?,
						 val price: String?,
						 val priceText: SpannableStringBuilder,
						 val address: String?,
						 val occupiedArea: String?,
						 val roomLayout: String?,
						 val recommendReason: String?,
						 val propertyImageUrl: String?,
						 val access: String?,
						 val landArea: String?,
						 val builtYear: String?,
						 val pictId: String?,
						 val tags: List<String>)

	companion object {
		private val DEFAULT_VALUE = 0
	}
}
