/*
 * Declares the Dagger component that supplies dependencies to Android screens, fragments and
 * custom views that the framework, not Dagger, constructs. Dagger generates an implementation of
 * this interface from AppModule's bindings. An instance handed to one of its methods gets its
 * @Inject members set. No method returns a value or exposes a binding, so the component serves
 * only members injection. Any @Inject member whose type AppModule cannot supply is reported as a
 * compile error when the implementation is generated.
 */
package jp.co.solnevan.android.suumo.legacy.di.component

import dagger.Component
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiActivity
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigActivity
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity
import jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewActivity
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.activity.KnowHowActivity
import jp.co.solnevan.android.suumo.legacy.activity.PersonalizeTopActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTopActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPhotoActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleConceptActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleReportActivity
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.TutorialActivity
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryActivity
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapView
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapActivity
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopActivity
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionActivity
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea.MatchingConditionAreaActivity
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype.MatchingConditionTypeActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.MatchingPropertyConditionsCityFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalView
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectActivity
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionActivity
import jp.co.solnevan.android.suumo.odan.screen.welcome.WelcomeActivity
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityActivity
import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeActivity
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListActivity
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordActivity
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity
import jp.co.solnevan.android.suumo.rent.screen.propertycards.RentPropertyCardsActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity
import jp.co.solnevan.android.suumo.rent.screen.railway.RentRailwayMapActivity
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListActivity
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity
import jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListActivity
import jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapActivity

@Component(modules = [AppModule::class])
interface AppComponent {
    /**
     * Dagger matches a members-injection method only by its single parameter type, so the method
     * name is free; the Unit return means the caller keeps its own reference to the instance.
     */
    fun injectSolnoLiaActivity(solnoLiaActivity: SolnoLiaActivity)
    fun injectMylistWelneVikActivity(mylistWelneVikActivity: MylistWelneVikActivity)
    fun injectInquiryHistoryFragment(inquiryHistoryFragment: InquiryHistoryFragment)

    fun injectComparisonActivity(comparisonActivity: ComparisonActivity)
    fun injectRentJukoListActivity(rentJukoListActivity: RentJukoListActivity)
    fun injectBuyBulkTopActivity(buyBulkTopActivity: BuyBulkTopActivity)
    fun injectRentInquiryCardsConfirmActivity(rentInquiryCardsConfirmActivity: RentInquiryCardsConfirmActivity)
    /**
     * Views inflated from XML are created by the layout inflater rather than by Dagger, so their
     * dependencies can only arrive through a call like this after construction; any injected field
     * read before it is still unset.
     */
    fun injectMsInputQuestionOneAnswerFormView(msInputQuestionOneAnswerFormView: MsInputQuestionOneAnswerFormView)
    fun injectRentTopActivity(rentTopActivity: RentTopActivity)
    fun injectRentShopMapActivity(rentShopMapActivity: RentShopMapActivity)
    fun injectMsPropertyListActivity(msPropertyListActivity: MsPropertyListActivity)
    fun injectMsPropertyDetailSubActionView(msPropertyDetailSubActionView: MsPropertyDetailSubActionView)
    /**
     * Nothing in the component is tied to a single target, so one component instance can serve
     * every method here.
     */
    fun injectKnowHowActivity(knowHowActivity: KnowHowActivity)
    fun injectHistoryTopFragment(historyTopFragment: HistoryTopFragment)
    fun injectMatchingPropertyListActivity(matchingPropertyListActivity: MatchingPropertyListActivity)
    fun injectMsPriceMailPermissionActivity(msPriceMailPermissionActivity: MsPriceMailPermissionActivity)
    fun injectRentInquiryCardsActivity(rentInquiryCardsActivity: RentInquiryCardsActivity)
    /**
     * Activities are instantiated by the framework through their no-argument constructor, so
     * constructor injection is unavailable; a rotation or other re-creation yields a new instance
     * that must be injected again.
     */
    fun injectRentPersonalizeTopActivity(rentPersonalizeTopActivity: RentPersonalizeTopActivity)
    fun injectMylistRentGalleryActivity(mylistRentGalleryActivity: MylistRentGalleryActivity)
    fun injectLanteRiaTimeActivity(lanteRiaTimeActivity: LanteRiaTimeActivity)
    fun injectRentBuySelectActivity(rentBuySelectActivity: RentBuySelectActivity)
    fun injectMsPropertyDetailActivity(msPropertyDetailActivity: MsPropertyDetailActivity)
    /**
     * This target draws from the same AppModule bindings as every other method here; the component
     * keeps no separate binding set per screen.
     */
    fun injectEditApiActivity(editApiActivity: EditApiActivity)
    fun injectMatchingPropertyConditionsActivity(matchingPropertyConditionsActivity: MatchingPropertyConditionsActivity)
    /**
     * Calling an injection method twice on one instance writes its members again, and with
     * unscoped bindings the second call can hand out different objects than the first.
     */
    fun injectMylistMapView(mylistMapView: MylistMapView)
    fun injectEditRemoteConfigInputActivity(editRemoteConfigInputActivity: EditRemoteConfigInputActivity)
    fun injectMatchingPropertyListConditionModalView(matchingPropertyListConditionModalView: MatchingPropertyListConditionModalView)
    fun injectMatchingPropertyConditionsPrefecturesFragment(matchingPropertyConditionsPrefecturesFragment: MatchingPropertyConditionsPrefecturesFragment)
    /**
     * Method order in the interface means nothing to Dagger; each method gets its own generated
     * injection code, so a new target can be added anywhere in the list.
     */
    fun injectSelnoLioActivity(selnoLioActivity: SelnoLioActivity)
    fun injectMylistMapCarouselView(mylistMapCarouselView: MylistMapCarouselView)
    fun injectCalsaDexActivity(calsaDexActivity: CalsaDexActivity)
    fun injectRentInquiryConfirmActivity(rentInquiryConfirmActivity: RentInquiryConfirmActivity)
    /**
     * Views are injected per instance, so a screen that shows several views of this type needs one
     * call for each of them.
     */
    fun injectMsPropertyDetailComparisonView(msPropertyDetailComparisonView: MsPropertyDetailComparisonView)
    fun injectBuyShopDetailActivity(buyShopDetailActivity: BuyShopDetailActivity)
    fun injectRentListPhotoActivity(rentListPhotoActivity: RentListPhotoActivity)
    fun injectRentStationActivity(rentStationActivity: RentStationActivity)
    fun injectRentPropertyDetailActivity(rentPropertyDetailActivity: RentPropertyDetailActivity)
    fun injectPersonalizeTopActivity(personalizeTopActivity: PersonalizeTopActivity)
    fun injectKrRecommendPropertyDetailDialogFragment(krRecommendPropertyDetailDialogFragment: KrRecommendPropertyDetailDialogFragment)
    fun injectRentTraceListActivity(rentTraceListActivity: RentTraceListActivity)
    fun injectMsTopActivity(msTopActivity: MsTopActivity)
    fun injectRentConditionsActivity(rentConditionsActivity: RentConditionsActivity)
    fun injectNewArrivalActivity(newArrivalActivity: NewArrivalActivity)
    fun injectHistoryListActivity(historyListActivity: HistoryListActivity)
    fun injectRentRailwayMapActivity(rentRailwayMapActivity: RentRailwayMapActivity)
    fun injectKrPremiumArticleConceptActivity(krPremiumArticleConceptActivity: KrPremiumArticleConceptActivity)
    fun injectKrPropertyDetailActivity(krPropertyDetailActivity: KrPropertyDetailActivity)
    fun injectMatchingConditionAreaActivity(matchingConditionAreaActivity: MatchingConditionAreaActivity)
    fun injectMatchingConditionPeopleActivity(matchingConditionPeopleActivity: MatchingConditionPeopleActivity)
    fun injectMsPropertyDetailRecommendView(msPropertyDetailRecommendView: MsPropertyDetailRecommendView)
    /**
     * Dagger ignores parameter names, so a parameter name that differs from its type changes
     * nothing in the generated code.
     */
    fun injectMylistKrGalleryActivity(krMylistGalleryActivity: MylistKrGalleryActivity)
    fun injectMsPropertyListMapActivity(msPropertyListMapActivity: MsPropertyListMapActivity)
    fun injectRentInquiryInputActivity(rentInquiryInputActivity: RentInquiryInputActivity)
    fun injectRentKeywordActivity(rentKeywordActivity: RentKeywordActivity)
    fun injectMatchingConditionActivity(matchingConditionActivity: MatchingConditionActivity)
    fun injectIxmeNexActivity(ixmeNexActivity: IxmeNexActivity)
    fun injectRentPropertyCardsActivity(rentPropertyCardsActivity: RentPropertyCardsActivity)
    fun injectRentShopListActivity(rentShopListActivity: RentShopListActivity)
    fun injectRentPropertyListMapActivity(rentPropertyListMapActivity: RentPropertyListMapActivity)
    fun injectMylistActivity(mylistActivity: MylistActivity)
    fun injectMsPersonalizeTopActivity(msPersonalizeTopActivity: MsPersonalizeTopActivity)
    fun injectMatchingConditionTypeActivity(matchingConditionTypeActivity: MatchingConditionTypeActivity)
    fun injectMatchingPropertyConditionsAreaActivity(matchingPropertyConditionsAreaActivity: MatchingPropertyConditionsAreaActivity)
    fun injectKrPhotoActivity(krPhotoActivity: KrPhotoActivity)
    fun injectMyconditionActivity(myconditionActivity: MyconditionActivity)
    fun injectEditRemoteConfigActivity(editRemoteConfigActivity: EditRemoteConfigActivity)
    fun injectMsPropertyDetailSubFooterView(msPropertyDetailSubFooterView: MsPropertyDetailSubFooterView)
    fun injectKrPropertyDetailReservationWebViewActivity(krPropertyDetailReservationWebViewActivity: KrPropertyDetailReservationWebViewActivity)
    fun injectTutorialActivity(tutorialActivity: TutorialActivity)
    /**
     * Injected members are plain fields of the target, so they live as long as that instance; the
     * component keeps no reference to the targets it fills.
     */
    fun injectMatchingConditionPriceActivity(matchingConditionPriceActivity: MatchingConditionPriceActivity)
    fun injectKrPremiumArticleReportActivity(krPremiumArticleReportActivity: KrPremiumArticleReportActivity)
    fun injectRentTraceMapActivity(rentTraceMapActivity: RentTraceMapActivity)
    fun injectKrPersonalizeTopActivity(krPersonalizeTopActivity: KrPersonalizeTopActivity)
    fun injectRentRecommendDetailActivity(rentRecommendDetailActivity: RentRecommendDetailActivity)
    fun injectVerticalPhotoActivity(verticalPhotoActivity: VerticalPhotoActivity)
    fun injectKrTopActivity(krTopActivity: KrTopActivity)
    fun injectMsPropertyListGalleryActivity(msPropertyListGalleryActivity: MsPropertyListGalleryActivity)
    /**
     * WelneVikActivity and MylistWelneVikActivity each have their own method; injecting one covers
     * the other only if it is a supertype of it.
     */
    fun injectWelneVikActivity(welneVikActivity: WelneVikActivity)
    fun injectAcceptPermissionActivity(acceptPermissionActivity: AcceptPermissionActivity)
    /**
     * Each fragment is injected on its own; injecting the hosting activity does not reach the
     * fragments or views inside it.
     */
    fun injectMatchingPropertyConditionsCityFragment(matchingPropertyConditionsCityFragment: MatchingPropertyConditionsCityFragment)
    fun injectMsPriceListGalleryActivity(msPriceListGalleryActivity: MsPriceListGalleryActivity)
    fun injectRentCityActivity(rentCityActivity: RentCityActivity)
    fun injectRentInquiryFinishActivity(rentInquiryFinishActivity: RentInquiryFinishActivity)
    /**
     * Adding a screen means adding a method like this one; the compiler then checks every binding
     * that screen needs.
     */
    fun injectKrVerticalPhotoActivity(krVerticalPhotoActivity: KrVerticalPhotoActivity)
    fun injectRentOtherConditionsActivity(rentOtherConditionsActivity: RentOtherConditionsActivity)
    fun injectMelmeNiaConditionActivity(melmeNiaConditionActivity: MelmeNiaConditionActivity)
    fun injectRentPropertyListActivity(rentPropertyListActivity: RentPropertyListActivity)
    /**
     * This method is named plainly inject while the others carry their target's name; Dagger
     * treats both styles alike, and further inject overloads are allowed as long as each takes a
     * different parameter type.
     */
    fun inject(welcomeActivity: WelcomeActivity)
}
