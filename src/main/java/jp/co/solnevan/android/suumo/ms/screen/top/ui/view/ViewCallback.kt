/*
 * Dispatches one callback per integer kind to many screens and serialization helpers: `invoke`
 * casts the stored target and the argument to the types that kind expects, then acts on them. It
 * either starts an activity, updates view-model state or views, or builds and describes serial
 * descriptors. Any kind not matched by a branch falls through to the tutorial-login branch. The
 * file-level suppression lets the serialization branches read members such as `_annotations` and
 * `aSerializer` that are not public. A target or argument of the wrong type throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package jp.co.solnevan.android.suumo.ms.screen.top.ui.view

import android.app.Application
import android.text.SpannableStringBuilder
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.tutorial.TutorialLoginFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopJukatsuCampaignViewModel
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity
import jp.co.solnevan.android.suumo.odan.screen.selnolio.data.SelnoLioVariable
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionActivity
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionLoginFragment
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto
import jp.co.solnevan.android.suumo.rent.screen.city.ui.adapter.RentCityAdapter
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputViewModel
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.ui.view.RentInquiryPropertyContainerView
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordActivity
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.PersonalizeTopFunction
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer

/**
 * The opt-in is needed because kinds 18 to 22 call internal kotlinx.serialization builders and
 * descriptor classes. Each instance binds one target to one kind, so the same class can serve as a
 * lambda for many unrelated call sites.
 */
@OptIn(InternalSerializationApi::class)
class ViewCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The value returned is Unit for the side-effect branches. Kinds 7, 16, 17, 19 and 21 return a
     * computed value instead, and kind 7 and kind 17 may return null.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val data = arg as TransitionData<*>
            with(target as MsTopRetentionView) {
                // The flow data is put on the intent inside `also`, so it is attached before
                // `startActivity` receives the intent.
                context.startActivity(IntentUtil.createParcelableIntent(context, RalvoVelInputActivity::class.java, data.paramDto).also {
                    BeaconFlowManager.putFlowData(it, data.flow)
                })
            }
        }
        1 -> {
            val data = arg as TransitionData<*>
            with(target as MsTopSearchHistoryView) {
                context.startActivity(IntentUtil.createParcelableIntent(context, MsPropertyListActivity::class.java, data.paramDto).also {
                    BeaconFlowManager.putFlowData(it, data.flow)
                })
            }
        }
        2 -> {
            // Only `Result.Success` carries campaign data. Any other `Result` clears the campaign
            // by posting null.
            val response = arg as Result<*>
            with(target as MsTopJukatsuCampaignViewModel) {
                if (response is Result.Success<*>) {
                    // The success payload must be an `MsJukatsuCampaignResponseDto`; any other
                    // payload type throws here.
                    val campaign = response.data as MsJukatsuCampaignResponseDto
                    campaignData.setValue(
                        MsTopJukatsuCampaignView.CampaignData(
                            campaign.isDisp,
                            campaign.link,
                            campaign.topBannerPath,
                            campaign.detailSokuBannerPath,
                            campaign.detailKengakuHankyoBannerPath,
                            campaign.annotation,
                            campaign.detailActionAppeal,
                            campaign.detailLinkText
                        )
                    )
                } else {
                    campaignData.setValue(null)
                }
            }
            Unit
        }
        5 -> {
            val position = arg as Int
            (target as AcceptPermissionActivity).viewPager.setCurrentItem(position)
            Unit
        }
        6 -> {
            // The cast only checks the argument type; the callback object itself is not used.
            arg as OnBackPressedCallback
            with(target as AcceptPermissionLoginFragment) {
                // The tutorial is marked finished before the host activity closes. If the fragment
                // is detached, `activity` is null and nothing is closed.
                viewModel.finishTutorial()
                activity?.finish()
            }
            Unit
        }
        7 -> {
            // Returns the first content item whose `contentsType` equals the requested one. The
            // result is null when the target list is null or when no item matches.
            val countItem = arg as RentRecommendInquiryRequestDto.CountParametersItem
            @Suppress("UNCHECKED_CAST")
            (target as ArrayList<RentRecommendInquiryResponseDto.ContentsItem>?)
                ?.firstOrNull { it.contentsType == countItem.contentsType }
        }
        8 -> {
            // `List<Nothing>` lets any list pass to `submitList` without naming the adapter's item
            // type.
            @Suppress("UNCHECKED_CAST") val list = arg as List<Nothing>
            (target as RentCityAdapter).submitList(list)
            Unit
        }
        11 -> with(target as RentInquiryInputViewModel) {
            // The successful answer (the caller shows the network alert for the rest).
            val dto = arg as RentPropertyListInquiryInputResponseDto
            val application = getApplication<Application>()
            val param = paramDto
            // The count of returned items must equal the count of requested codes. For example,
            // 3 codes but 2 items shows the mismatch alert and returns before any tracking,
            // caching or redraw.
            if (dto.item.size != param.propertyCds.size) {
                emptyEvent.value = Event(Unit)
                // On this path `loadingFlag` is not reset, because that step comes last.
                return@with Unit
            }
            appsFlyerRepository.logAddToCart("040", param.propertyCds, null)
            appsFlyerRepository.logAddToCartForTypes(listOf("040"), param.propertyCds)

            inquiryInputResponse = dto
            // Only the first returned item is shown in the carousel, and only when the input is
            // started to show the property info; otherwise the confirm lists every room.
            if (param.showPropertyInfo) {
                val item = dto.item.first()
                val kanigazoB = item.kanigazoB
                val madorigazoB = item.madorigazoB
                val name = item.chintaiBukkenNm.toDisplayText()
                val getsugaku = item.getsugaku
                val kanrihi = item.kanrihi
                // Two styled spans are appended in order: the monthly rent first, then the
                // management expense inserted into the string resource's format.
                val rentText = SpannableStringBuilder()
                SuumoViewUtil.appendTextAppearance(
                    application,
                    rentText,
                    getsugaku.toDisplayText(),
                    R.style.rent_inquiry_extended_listitem_rent_textview,
                )
                val managementExpenseFormat =
                    application.getString(R.string.label_common_rent_management_expense_with_space)
                SuumoViewUtil.appendTextAppearance(
                    application,
                    rentText,
                    String.format(managementExpenseFormat, kanrihi.toDisplayText()),
                    R.style.rent_inquiry_extended_listitem_management_expense_textview,
                )
                val kotsu = item.kotsu
                // Null parts are dropped and the rest are concatenated with no separator, so
                // prefecture, city and town become one string.
                val address = listOfNotNull(item.todofuken, item.shigunku, item.choson).joinToString("")
                val deposit = RentInquiryPropertyContainerView.ItemVariable.formatValue(
                    R.string.label_common_rent_deposit_free,
                    application,
                    item.shikikin.orEmpty(),
                )
                val keyMoney = RentInquiryPropertyContainerView.ItemVariable.formatValue(
                    R.string.label_common_rent_keymoney_free,
                    application,
                    item.reikin.orEmpty(),
                )
                // The four parts are joined as "a | b | c | d". The area text has its spelled-out
                // unit replaced by the ㎡ sign.
                val spec = listOf(
                    item.madori.toDisplayText(),
                    item.menseki.toDisplayText().replace("平米", "㎡"),
                    item.kaisoDisp.toDisplayText(),
                    item.chikugonensuDisp.toDisplayText(),
                ).joinToString(" | ")
                val itemVariable = RentInquiryPropertyContainerView.ItemVariable(
                    kanigazoB,
                    madorigazoB,
                    name,
                    rentText,
                    kotsu,
                    address,
                    deposit,
                    keyMoney,
                    spec,
                    item.kaishaNm.toDisplayText(),
                )
                itemVariableEvent.value = Event(itemVariable)
            }
            if (param.propertyCds.isNotEmpty()) {
                // Only the first requested code is stored.
                retentionRepository.addRetainedPropertyCd(param.propertyCds[0])
            }
            // Loading ends only after the tracking, caching and optional redraw above have run.
            loadingFlag.value = false
            Unit
        }
        14 -> {
            val param = arg as RentListParamDto
            with(target as RentKeywordActivity) {
                // The activity itself is the context for the intent, and the keyword screen stays
                // on the back stack.
                startActivity(IntentUtil.createParcelableIntent(this, RentPropertyListActivity::class.java, param))
            }
            Unit
        }
        16 -> with(target as TypeReference) { (arg as KTypeProjection).asString() }
        17 -> {
            @Suppress("UNCHECKED_CAST") val create = target as (Throwable) -> Throwable
            val exception = arg as Throwable
            // 再生成した例外のメッセージが元の例外と一致する場合のみ採用する
            runCatching {
                create(exception).let {
                    if (exception.message != it.message && it.message != exception.toString()) null else it
                }
            }.getOrNull()
        }
        18 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            // Two elements are declared, "type" as a String and then "value". This fixes their
            // indices at 0 and 1.
            builder.element("type", String.serializer().descriptor)
            val serializer = target as PolymorphicSerializer<*>
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL,
                    builder = { PersonalizeTopFunction(16).invoke(this) },
                ),
            )
            // The serializer's annotations are copied onto the class descriptor being built.
            builder.annotations = serializer._annotations
            Unit
        }
        19 -> {
            val index = arg as Int
            val descriptor = target as SerialDescriptorImpl
            // Builds one element's description from its name and its descriptor's serial name, so
            // index 0 named "id" with descriptor "kotlin.Int" gives "id: kotlin.Int". An index
            // outside the element lists throws.
            descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
        }
        20 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            // An object serializer declares no elements. Only its annotations are set on the
            // descriptor.
            builder.annotations = (target as ObjectSerializer<*>)._annotations
            Unit
        }
        21 -> {
            val index = arg as Int
            val descriptor = target as PluginGeneratedSerialDescriptor
            // Same "name: serialName" form as kind 19, but for plugin-generated descriptors, which
            // keep their names in `names`.
            descriptor.names[index] + ": " + descriptor.getElementDescriptor(index).serialName
        }
        22 -> {
            val builder = arg as ClassSerialDescriptorBuilder
            val serializer = target as TripleSerializer<*, *, *>
            // The elements are declared in the order first, second, third, matching the three
            // component serializers.
            builder.element("first", serializer.aSerializer.descriptor)
            builder.element("second", serializer.bSerializer.descriptor)
            builder.element("third", serializer.cSerializer.descriptor)
            Unit
        }
        23 -> {
            @Suppress("UNCHECKED_CAST") val presetList = arg as List<String>
            with(target as EditRemoteConfigInputActivity) {
                val parent = findViewById<LinearLayout>(R.id.preset_layout)
                // Old buttons are removed first, so repeated calls replace the presets instead of
                // adding duplicates. An empty list leaves the layout empty.
                parent.removeAllViews()
                presetList.forEach {
                    val button = TextView(this)
                    button.text = it
                    // `setPadding` takes raw pixels, so the padding does not scale with screen
                    // density.
                    button.setPadding(16, 16, 16, 16)
                    // Each button gets its own listener with kind 27, holding the activity and
                    // that button.
                    button.setOnClickListener(ClickDispatchListener(27, this, button))
                    parent.addView(button)
                }
            }
            Unit
        }
        26 -> {
            val url = arg as String
            (target as MsPriceMailPermissionActivity).webView.loadPage(url)
            Unit
        }
        27 -> {
            arg as OnBackPressedCallback
            (target as RentInquirySuggestDialogFragment).dismissWithResult(false)
            Unit
        }
        28 -> {
            val variable = arg as SelnoLioVariable
            (target as SelnoLioActivity).binding.setVariable(variable)
            Unit
        }
        else -> {
            // This branch catches every kind without its own branch, such as 3, 4 or 9. It repeats
            // kind 6 for the tutorial login fragment: finish the tutorial, then close the host
            // activity if one is attached.
            arg as OnBackPressedCallback
            with(target as TutorialLoginFragment) {
                viewModel.finishTutorial()
                activity?.finish()
            }
            Unit
        }
    }
}
