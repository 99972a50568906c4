/*
 * Builds a list card for a land property. The constructor inflates the card layout, hands it to
 * the inherited addContentView, and then collects its child views into one holder so that later
 * calls skip repeated lookups. The favorite control is a narrow mylist button: setMylist forwards
 * its clicks to a caller's listener with this card as the argument. setMylisted and
 * setMylistedWithAnim push a boolean state into that same button.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.PictsView

class KrPropertyListLandItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KrPropertyListItemCardView(context, attrs) {

  data class Item(
      val propertyName: String,
      val isFrk: Boolean,
      val thumbnail: String?,
      val isConditionalLand: Boolean,
      val newUpdateFlg: String?,
      val land: String,
      val price: String,
      val address: String,
      val access: String,
      val isJukatsuPict: Boolean,
      val isPanoramaPict: Boolean,
      val isMoviePict: Boolean,
      val isVisitPict: Boolean,
  )

  data class ViewHolder(
      val thumbnailCardView: View,
      val conditionalLandTextView: TextView,
      val thumbnailImageView: ImageView,
      val dummyCornerImageView: ImageView,
      val cornerImageView: ImageView,
      val landTextView: TextView,
      val priceTextView: TextView,
      val addressTextView: TextView,
      val accessTextView: TextView,
      val featurePictsView: PictsView,
      val myListButton: KrPropertyListMylistNarrowButtonView,
  )

  /**
   * Assigned exactly once inside the init block's let, which Kotlin allows for a val because let
   * runs its lambda in place exactly once.
   */
  private val holder: ViewHolder

  init {
    // Inflated with no parent, so the layout is not attached here and placing it is left to
    // addContentView.
    View.inflate(context, R.layout.ui_buy_krpropertylist_krpropertylistlanditemview, null).let { layout ->
      addContentView(layout)
      // The lookups below search this view rather than layout, so they depend on addContentView
      // having put the layout inside it; moving them above that call would leave them without the
      // children.
      holder = ViewHolder(
          thumbnailCardView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_thumbnail_cardview),
          conditionalLandTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_conditional_land_textview),
          thumbnailImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_thumbnail_imageview),
          dummyCornerImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_new_or_update_dummy_imageview),
          cornerImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_new_or_update_imageview),
          landTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_land_textview),
          priceTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_price_textview),
          addressTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_address_textview),
          accessTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_access_textview),
          featurePictsView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_feature_pictsview),
          myListButton = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_mylist_krpropertylistmylistnarrowbuttonview),
      )
    }
  }

  override fun setMylist(onMylistedChangeListener: MylistedChangeListener?) {
    // Each call installs a new click listener on the button, replacing the one set by any earlier
    // call.
    holder.myListButton.setUp(object : KrPropertyListMylistNarrowButtonView.NarrowMylistClickListener {
      override fun onMylistClick() {
        // The qualified this passes the card itself, not the anonymous object, and a null listener
        // makes the click do nothing. The button's look is not changed here, so the receiver must
        // call setMylisted to show the new state.
        onMylistedChangeListener?.onMylistedChange(this@KrPropertyListLandItemView)
      }
    })
  }

  override fun setMylisted(mylisted: Boolean) {
    holder.myListButton.setMylistedState(mylisted)
  }

  override fun setMylistedWithAnim(mylisted: Boolean) {
    // Makes the same call as setMylisted, so the state is applied at once.
    holder.myListButton.setMylistedState(mylisted)
  }

}
