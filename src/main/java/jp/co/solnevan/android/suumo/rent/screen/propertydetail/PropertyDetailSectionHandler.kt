/*
 * Applies one kind of update from the property detail screen's data to that screen. Each instance
 * is fixed to an integer kind when it is built, and invoke casts its untyped argument to the type
 * that kind expects. It then binds the value into activity.binding, wires click listeners, shows a
 * toast or dialog, or starts another activity. The click listeners are
 * RentPropertyDetailClickListener instances that also carry numeric kinds. The activity's binding,
 * viewModel and toolbar menu must already exist before invoke runs, because every branch reads
 * them directly.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.rent.RentVisitActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.FooterSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.LinkSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MylistButtonVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MylistToggleVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.PanoramaSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RecommendSectionVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.ShopButtonSectionsVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentInquiryBalloonButtonView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailPropertySummaryView
import jp.co.solnevan.android.suumo.rent.screen.propertymap.RentPropertyMapActivity
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListActivity
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertyDescriptionSection
import jp.co.solnevan.android.suumo.rent.ui.section.RentPropertySurroundingSection

/**
 * The kind is not checked when the handler is built. Values 0 to 28 each have their own branch,
 * and any other value, negative or larger, falls to the else branch, which opens CalsaDexActivity.
 */
class PropertyDetailSectionHandler(
        val activity: RentPropertyDetailActivity,
        val kind : Int
) : (Any?) -> Unit {

    /**
     * The argument must match the type the current kind casts to. A value of another type, or null
     * where a non-null type is expected, makes the cast throw before any view changes, so callers
     * must pair each kind with its exact payload.
     */
    override operator fun invoke(arg : Any?) {
        when(kind) {
            0 -> {
                arg as LinkSectionVariable
                activity.binding.setLinkSection(arg)
                // Kinds 15, 16 and 17 each tell RentPropertyDetailClickListener which of the three
                // link texts was tapped. The kind numbers belong to that class, not to this
                // handler.
                val footerListener = RentPropertyDetailClickListener(activity, 15)
                activity.binding.linkSectionCustomerPropertyMistakeTextView.setOnClickListener(footerListener)
                activity.binding.linkSectionCustomerPropertyContractTextView.setOnClickListener(RentPropertyDetailClickListener(activity, 16))
                activity.binding.linkSectionShopPropertyMistakeTextView.setOnClickListener(RentPropertyDetailClickListener(activity, 17))
            }
            1 -> {
                arg as RecommendSectionVariable
                activity.binding.setRecommendSection(arg)
                val recommendView = activity.binding.recommendView
                val recommendList = arg.recommendList
                val listener = RecommendActionListener(activity)
                // The recommend list and a listener bound to the activity are handed to the view
                // together, so the view builds its sub-views and their tap handling from the same
                // list.
                recommendView.addSubViewOf(recommendList, listener)
            }
            2 -> {
                arg as FooterSectionVariable
                activity.binding.setFooterSection(arg)

                val inquiryView = activity.binding.footerSectionInquiryTextView
                // The label is built as three spans. The first and third use the first-line style
                // and the middle one uses the second-line style, so the second visual line mixes
                // two text appearances. The order of the appends sets the order of the text.
                inquiryView.text = SpannableStringBuilder().also {
                    SuumoViewUtil.appendTextAppearance(activity, it, activity.getString(R.string.label_common_inquiry_new_vacant_room_button_first_line), R.style.ui_rent_rentbuttonview_text_first_line)
                    SuumoViewUtil.appendTextAppearance(activity, it, activity.getString(R.string.label_common_inquiry_new_vacant_room_button_second_line_first), R.style.ui_rent_rentbuttonview_text_second_line)
                    SuumoViewUtil.appendTextAppearance(activity, it, activity.getString(R.string.label_common_inquiry_new_vacant_room_button_second_line_second), R.style.ui_rent_rentbuttonview_text_first_line)
                }


                val telView = activity.binding.footerSectionTelTextView
                telView.text = SpannableStringBuilder().also {
                    SuumoViewUtil.appendTextAppearance(activity, it, activity.getString(R.string.label_common_tel_button_first_line_brake_line), R.style.ui_rent_rentbuttonview_text_first_line)
                    SuumoViewUtil.appendTextAppearance(activity, it, activity.getString(R.string.label_common_tel_button_second_line), R.style.ui_rent_rentbuttonview_text_second_line)
                }
                // The button and its surrounding layout get separate listeners of the same kind 4,
                // so a tap on either one triggers the same action.
                listOf(activity.binding.footerSectionInquiryButton, activity.binding.footerInquiryLayout).forEach {
                    it.setOnClickListener(RentPropertyDetailClickListener(activity, 4))
                }
                activity.binding.footerSectionTelTextView.setOnClickListener(RentPropertyDetailClickListener(activity, 5))
            }
            3 -> {
                arg as RentPropertyDetailPropertySummaryView.PropertyVariable
                // The same PropertyVariable is pushed into four summary views in different
                // sections, so they always show identical data. The list that map returns is
                // discarded; map is used only for the setter calls.
                listOf(activity.binding.summarySectionPropertySummaryView,
                        activity.binding.featureView.propertySummaryView,
                        activity.binding.basicInfoView.basicSectionPropertySummaryView,
                        activity.binding.surroundingsView.surroundingsSectionPropertySummaryView).map {
                    it.binding.setPropertyVariable(arg)
                }

            }
            4 -> {
                arg as ShopButtonSectionsVariable
                activity.binding.setShopButtonSections(arg)
                activity.binding.shopButtonSectionLayout.setOnClickListener(RentPropertyDetailClickListener(activity, 12))
                activity.binding.shopButtonSectionSelectShopButtonView.setOnClickListener(RentPropertyDetailClickListener(activity, 13))
                activity.binding.shopButtonBottomSectionSelectShopButtonView.setOnClickListener(RentPropertyDetailClickListener(activity, 14))
            }
            5 -> {
                arg as PanoramaSectionVariable
                activity.binding.setPanoramaSection(arg)
                val panoramaViewListener = RentPropertyDetailClickListener(activity, 11)
                activity.binding.panoramaSectionImageView.setOnClickListener(panoramaViewListener)
            }
            6 -> {
                arg as Boolean
                // True shows the progress bar and false sets it to GONE rather than INVISIBLE, so
                // the hidden bar takes no layout space.
                activity.binding.progressBar.visibility = if (arg) View.VISIBLE else View.GONE
            }
            7 -> {
                arg as MylistButtonVariable
                activity.binding.setMylistButton(arg)
                activity.binding.summarySectionMylistLayout.setOnClickListener(RentPropertyDetailClickListener(activity, 25))
            }
            8 -> {
                arg as Boolean
                // The argument hides the items: true hides both the mylist and share menu items,
                // and false shows them again.
                activity.binding.toolbar.menu.findItem(R.id.menu_common_detail_mylist).isVisible = !arg
                activity.binding.toolbar.menu.findItem(R.id.menu_common_detail_share).isVisible = !arg
            }
            9 -> {
                arg as MylistToggleVariable
                // A single isMylist flag drives the photo slider, the toolbar icon, the appeal
                // image and the view model, so all four always agree. The scale animation plays
                // only when isMylist and withAnimation are both true, so removing an item from the
                // list never animates.
                activity.binding.topSectionPhotoSlideView.changeMylistState(arg.isMylist)
                activity.binding.toolbar.menu.findItem(R.id.menu_common_detail_mylist).apply {
                    setIcon(if (arg.isMylist) R.drawable.btn_common_mylist_selected else R.drawable.ic_common_menu_mylist_normal)
                    if (arg.isMylist && arg.withAnimation) {
                        // This looks up the view that shows the menu item in the activity window,
                        // using the menu item id. The animation is started on that view, not on
                        // the MenuItem.
                        val root = activity.findViewById<View>(R.id.menu_common_detail_mylist)
                        val anim = AnimationUtils.loadAnimation(activity, R.anim.common_list_mylist_scale)
                        root.startAnimation(anim)
                    }
                }
                activity.binding.mylistAppealButtonImage.setImageResource(if (arg.isMylist)
                    R.drawable.word_list_mylist_added
                else
                    R.drawable.word_list_mylist_add
                )
                // The view model is told about the new state only after every view has been
                // updated.
                activity.viewModel.updateMylistButton(arg.isMylist)
            }
            10 -> {
                arg as Boolean
                activity.binding.setIsInquiryEnabled(arg)
            }

            11 -> {
                arg as String
                SuumoViewUtil.showToast(activity, Toast.LENGTH_SHORT, arg)
            }

            12 -> {
                // The Unit argument carries no data. The branch only shows the mylist-limit alert
                // under the tag "alert".
                arg as Unit
                AlertDialogFragmentX.Manager(
                        "alert",
                        activity.getString(R.string.label_common_mylist_limit_dialog_title),
                        activity.getString(R.string.label_common_mylist_limit_dialog_body)
                ).show(activity
                )
            }
            13 -> {
                arg as Unit
                // The activity's current inquiryRequireCount is passed on. This branch changes no
                // views itself.
                activity.viewModel.updateInquiryBalloon(activity.inquiryRequireCount)
            }
            14 -> {
                arg as RentInquiryBalloonButtonView.InquiryBalloonButtonVariable
                activity.binding.topSectionInquiryButtonView.run {
                    val subTitleTextView = findViewById<TextView>(R.id.inquiry_button_subtitle)
                    // A non-null subtitle is set and made visible. A null subtitle hides the text
                    // view with GONE, so the button collapses to the appeal text only.
                    arg.subTitle?.let {
                        subTitleTextView.text = it
                        subTitleTextView.visibility = View.VISIBLE
                    } ?: let {
                        subTitleTextView.visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.inquiry_button_appeal_textview).apply {
                        text = arg.appeal
                    }
                }
            }
            15 -> {
                // Only the Pair itself is checked at runtime, because its generic element types
                // are erased. If the elements have the wrong types, the failure happens later,
                // when first or second is read.
                arg as Pair<RentTelDialogParamDto, String>
                RentTelDialogFragment.showDialog(activity, arg.first, arg.second)
            }
            16 -> {
                arg as RentPropertySurroundingSection
                activity.binding.setSurroundingSection(arg)
                // The surrounding items go straight to the list view as well as to the binding,
                // because the binding variable alone does not fill that list.
                activity.binding.surroundingsView.surroundingsSectionSurroundingsView.setItems(arg.surroundings)
                val photoListener = RentPropertyDetailClickListener(activity, 24)

                activity.binding.surroundingsView.surroundingMoreButton.setOnClickListener(photoListener)
            }
            17 -> {
                arg as RentInquirySuggestDialogFragment.PropertyInfo
                // The bundle key is the canonical class name of PropertyInfo, so the dialog must
                // read its argument with that same key.
                val bundle = Bundle().also { bundle ->
                    bundle.putParcelable(RentInquirySuggestDialogFragment.PropertyInfo::class.java.canonicalName, arg)
                }
                RentInquirySuggestDialogFragment()
                        .apply { arguments = bundle }
                        .showDialogFragment(
                        activity,
                        "rent_inquiry_suggest",
                        true)
            }
            18 -> {
                arg as Boolean
                activity.binding.setIsTelEnabled(arg)
            }

            19 -> {
                arg as Boolean
                activity.binding.setIsVisitEnabled(arg)
            }
            20 -> {
                arg as TransitionData<*>
                // Any focused view loses focus before the inquiry input screen opens.
                activity.currentFocus?.clearFocus()
                // Request code 12 for inquiry input and 13 for inquiry confirm let the activity
                // tell their results apart. BeaconFlowManager.putRewriteData attaches the flow
                // data to the intent before it is started.
                activity.startActivityForResult(IntentUtil.createParcelableIntent(activity, RentInquiryInputActivity::class.java, arg.paramDto).also {
                    BeaconFlowManager.putRewriteData(it, arg.flow)
                }, 12)
            }
            21 -> {
                arg as TransitionData<*>
                activity.startActivityForResult(IntentUtil.createParcelableIntent(activity, RentInquiryConfirmActivity::class.java, arg.paramDto).also {
                    BeaconFlowManager.putRewriteData(it, arg.flow)
                }, 13)
            }
            22 -> {
                arg as TransitionData<*>
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RentVisitActivity::class.java, arg.paramDto).also {
                    BeaconFlowManager.putRewriteData(it, arg.flow)
                })
            }
            23 -> {
                arg as TransitionData<*>
                // This opens another instance of the same detail activity, with the paramDto of
                // the chosen property.
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RentPropertyDetailActivity::class.java, arg.paramDto).also {
                    BeaconFlowManager.putRewriteData(it, arg.flow)
                })
            }
            24 -> {
                arg as TransitionData<*>
                activity.startActivity(IntentUtil.createParcelableIntent(activity, IxmeNexActivity::class.java, arg.paramDto).also {
                    BeaconFlowManager.putRewriteData(it, arg.flow)
                })
            }
            25 -> {
                arg as TransitionData<*>
                // The map screen opens only when showPlayServicesErrorIfUnavailable returns false.
                // When it returns true, nothing is started.
                if (!MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) {
                    activity.startActivity(IntentUtil.createParcelableIntent(activity, RentPropertyMapActivity::class.java, arg.paramDto).also {
                        BeaconFlowManager.putRewriteData(it, arg.flow)
                    })
                }
            }
            26 -> {
                arg as RentPropertyDescriptionSection
                // The description rows are appended to the table, with null as the second
                // argument.
                activity.binding.descriptionView.descriptionInfoTable.addRows(arg.descriptionInfo, null)
            }

            27 -> {
                arg as TransitionData<*>
                // The shop map follows the same Play Services check as the property map in kind
                // 25.
                if (!MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) {
                    activity.startActivity(IntentUtil.createParcelableIntent(activity, RentShopMapActivity::class.java, arg.paramDto).also {
                        BeaconFlowManager.putRewriteData(it, arg.flow)
                    })
                }
            }

            28 -> {
                arg as TransitionData<*>
                // Unlike the other navigation branches, this one does not call
                // BeaconFlowManager.putRewriteData, so no flow data is attached to the shop list
                // intent.
                activity.startActivity(IntentUtil.createParcelableIntent(activity, RentShopListActivity::class.java, arg.paramDto))
            }
            else -> {
                // This branch catches kind 29 and every other value not listed above, and always
                // expects a TransitionData argument.
                arg as TransitionData<*>
                activity.startActivity(IntentUtil.createParcelableIntent(activity, CalsaDexActivity::class.java, arg.paramDto).also {
                    BeaconFlowManager.putRewriteData(it, arg.flow)
                })
            }
        }
    }
}
