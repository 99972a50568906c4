/*
 * Wires the app's dependency graph from a single AppModule and hands it to screens, views and
 * fragments. builder() collects the module, and build() creates AppComponentImpl, whose
 * constructor runs initialize() once to create every factory in dependency order. Each factory is
 * kept in a field, so a binding with many consumers is wired through one shared factory object.
 * The last factory built wraps a method that assembles the view-model map on request. Most inject
 * methods give the screen a SuumoViewModelFactory; two screens take repository or analytics
 * objects straight from stored factories.
 */
package jp.co.solnevan.android.suumo.legacy.di.component;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import jp.co.solnevan.android.suumo.common.log.teresa.TeresaManager_Factory;
import jp.co.solnevan.android.suumo.common.log.teresa.repository.TeresaDatabaseRepository_Factory;
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiActivity;
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiActivity_MembersInjector;
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiViewModel;
import jp.co.solnevan.android.suumo.common.screen.editapi.EditApiViewModel_Factory;
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigActivity;
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigActivity_MembersInjector;
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigViewModel;
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigViewModel_Factory;
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity;
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputActivity_MembersInjector;
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputViewModel;
import jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput.EditRemoteConfigInputViewModel_Factory;
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity;
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity_MembersInjector;
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaViewModel;
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaViewModel_Factory;
import jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewActivity;
import jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewActivity_MembersInjector;
import jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewViewModel;
import jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewViewModel_Factory;
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity;
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoActivity_MembersInjector;
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoViewModel;
import jp.co.solnevan.android.suumo.kr.screen.krverticalphoto.KrVerticalPhotoViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.activity.KnowHowActivity;
import jp.co.solnevan.android.suumo.legacy.activity.KnowHowActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.PersonalizeTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.PersonalizeTopActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTopActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPhotoActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleConceptActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleConceptActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleReportActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.KrPremiumArticleReportActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity;
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.home.TutorialActivity;
import jp.co.solnevan.android.suumo.legacy.activity.home.TutorialActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity;
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistWelneVikActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity;
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity;
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.api.ApiUtilWrapper_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.CommuteTimeApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.CompanyApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.ContentsOrderApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.QuickVisitInfoApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.RentRecommendOdanPersonalizeApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.PersonalizeRecommendKrApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentPropertyCassetteApi_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentRecommendListApi_Factory;
import jp.co.solnevan.android.suumo.legacy.config.EditRemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideDatabaseFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideIODispatcherFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideTeresaDaoFactory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao_Factory;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao_Factory;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.KrRecommendPropertyDetailDialogFragment_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.history.InquiryHistoryFragment_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil_Wrapper_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.KnRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeOrderRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeSearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.RidRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrConceptRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrPropertyDetailRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.inquiryhistory.InquiryHistoryPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.ComparisonRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentLaunchRecommendDateRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapView;
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapView_MembersInjector;
import jp.co.solnevan.android.suumo.legacy.util.DateProvider_Factory;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtilWrapper_Factory;
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil_Wrapper_Factory;
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient_Factory;
import jp.co.solnevan.android.suumo.legacy.util.PermissionUtilWrapper_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.KnowHowViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.KnowHowViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.PersonalizeTopViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.PersonalizeTopViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrPhotoViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrPhotoViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.BuyShopDetailViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.BuyShopDetailViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.KrPremiumArticleConceptViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.KrPremiumArticleConceptViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.KrPremiumArticleReportViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.KrPremiumArticleReportViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.KrRecommendPropertyDetailDialogViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.dialog.KrRecommendPropertyDetailDialogViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryListViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryListViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryTopViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.history.HistoryTopViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.home.TutorialViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.home.TutorialViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.inquiryhistory.InquiryHistoryViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.inquiryhistory.InquiryHistoryViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.ComparisonViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.ComparisonViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistKrGalleryViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistKrGalleryViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapCarouselViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapCarouselViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistMapViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistRentGalleryViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistRentGalleryViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistWelneVikViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistWelneVikViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.newarrival.NewArrivalRecommendViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.newarrival.NewArrivalRecommendViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.MyconditionMaedashiViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.MyconditionMaedashiViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeChangeTypeViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeChangeTypeViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeCounterViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeCounterViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeHistoryViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeHistoryViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeMylistViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeMylistViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeRecommendViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeRecommendViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeRetentionViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeRetentionViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeSearchHistoryViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.PersonalizeSearchHistoryViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.verticalphoto.VerticalPhotoViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.verticalphoto.VerticalPhotoViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.citysearch.MsCitySearchApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsPropertyDetailApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.jukatsucampaign.MsJukatsuCampaign_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.listrecommend.MsPropertyListRecommendApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.personalizecontentsorder.MsPersonalizeContentsOrderApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.personalizerecommend.MsPersonalizeRecommendApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.personalizesearchrecommend.MsPersonalizeSearchRecommendApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.zipsearch.MsZipSearchApi_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsJukatsuRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikActivity_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikViewModel;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.WelneVikViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryActivity_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryViewModel;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery.MsPriceListGalleryViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionActivity_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionViewModel;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricemailpermission.MsPriceMailPermissionViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.viewmodel.MsPropertyDetailSubActionViewModel;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.viewmodel.MsPropertyDetailSubActionViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.viewmodel.MsPropertyDetailSubFooterViewModel;
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.viewmodel.MsPropertyDetailSubFooterViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailComparisonView_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.MsPropertyDetailRecommendView_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel.MsPropertyDetailComparisonViewModel;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel.MsPropertyDetailComparisonViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel.MsPropertyDetailRecommendViewModel;
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel.MsPropertyDetailRecommendViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.repository.RalvoVelInputRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.view.MsInputQuestionOneAnswerFormView_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel.MsInputQuestionOneAnswerFormViewModel;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel.MsInputQuestionOneAnswerFormViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.viewmodel.MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryActivity_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryViewModel;
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.MsPropertyListGalleryViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapActivity;
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapActivity_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapAnalytics_Factory;
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapViewModel;
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.viewmodel.MsPropertyListMapMenuViewModel;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.viewmodel.MsPropertyListMapMenuViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListInquiredPropertyViewModel;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListInquiredPropertyViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListMenuViewModel;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListMenuViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListRepeatViewModel;
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListRepeatViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopActivity_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopViewModel;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeMylistRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeOrderRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizePickUpRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository.MsPersonalizeSearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeCounterViewModel;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeCounterViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeHistoryViewModel;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeHistoryViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeMylistViewModel;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeMylistViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizePickUpViewModel;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizePickUpViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendReportViewModel;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendReportViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendViewModel;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeRecommendViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeSearchHistoryViewModel;
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel.MsPersonalizeSearchHistoryViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionActivity;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionActivity_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionAnalytics_Factory;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionViewModel;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.repository.MelmeNiaConditionRepository_CommuteFetcher_Factory;
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.repository.MelmeNiaConditionRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopActivity_MembersInjector;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopJukatsuCampaignViewModel;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopJukatsuCampaignViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopRetentionViewModel;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopRetentionViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopSearchHistoryViewModel;
import jp.co.solnevan.android.suumo.ms.screen.top.ui.viewmodel.MsTopSearchHistoryViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoponefeedrecommend.KrPersonalizeTopOneFeedRecommendApi_Factory;
import jp.co.solnevan.android.suumo.odan.data.api.krpersonalizetoprecommend.KrPersonalizeTopRecommendApi_Factory;
import jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert.MatchingConditionConvertApi_Factory;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListApi_Factory;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylistcount.MatchingPropertyListCountApi_Factory;
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertysuggest.MatchingPropertySuggestApi_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopAnalytics_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopUseCase_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopInputBukkenRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopOneFeedRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopSearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionAnalytics_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionUseCase_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea.MatchingConditionAreaActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea.MatchingConditionAreaActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea.MatchingConditionAreaViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea.MatchingConditionAreaViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionpeople.MatchingConditionPeopleViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditionprice.MatchingConditionPriceViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype.MatchingConditionTypeActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype.MatchingConditionTypeActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype.MatchingConditionTypeViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingconditiontype.MatchingConditionTypeViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsAnalytics_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsUseCase_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.MatchingPropertyConditionsViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaAnalytics_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaUseCase_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area.MatchingPropertyConditionsAreaViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.MatchingPropertyConditionsCityFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListAnalytics_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListUseCase_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalAnalytics_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalView;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalViewModel;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingConditionConvertRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertySuggestRepository_Factory;
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectActivity;
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectAnalytics_Factory;
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectUseCase_Factory;
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectViewModel;
import jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioAnalytics_Factory;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioUseCase_Factory;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioViewModel;
import jp.co.solnevan.android.suumo.odan.screen.selnolio.SelnoLioViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionActivity;
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionViewModel;
import jp.co.solnevan.android.suumo.odan.screen.tutorial.AcceptPermissionViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.screen.welcome.WelcomeActivity;
import jp.co.solnevan.android.suumo.odan.screen.welcome.WelcomeActivity_MembersInjector;
import jp.co.solnevan.android.suumo.odan.screen.welcome.WelcomeAnalytics_Factory;
import jp.co.solnevan.android.suumo.odan.screen.welcome.WelcomeUseCase_Factory;
import jp.co.solnevan.android.suumo.odan.screen.welcome.WelcomeViewModel;
import jp.co.solnevan.android.suumo.odan.screen.welcome.WelcomeViewModel_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyListConditionTextUtil_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertySaveConditionUtil_Factory;
import jp.co.solnevan.android.suumo.rent.api.karte.RentKarteApi_Factory;
import jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration.RentMailMagazineRegistrationApi_Factory;
import jp.co.solnevan.android.suumo.rent.api.rentcontentsorder.RentContentsOrderApi_Factory;
import jp.co.solnevan.android.suumo.rent.api.rentinitialcostvisible.RentInitialCostVisibleApi_Factory;
import jp.co.solnevan.android.suumo.rent.api.rentinquirycount.RentInquiryCountApi_Factory;
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryApi_Factory;
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailApi_Factory;
import jp.co.solnevan.android.suumo.rent.api.rentrecommendpersonalize.RentRecommendPersonalizeApi_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentCityStationCountRepository_CountFetcher_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentCityStationCountRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityActivity;
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityViewModel;
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeActivity;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeViewModel;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.repository.LanteRiaTimeRepository_CommuteFetcher_Factory;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.repository.LanteRiaTimeRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity;
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsViewModel;
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.conditions.repository.RentConditionsCountRepository_CountFetcher_Factory;
import jp.co.solnevan.android.suumo.rent.screen.conditions.repository.RentConditionsCountRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity;
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexViewModel;
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsViewModel;
import jp.co.solnevan.android.suumo.rent.screen.inquirycards.RentInquiryCardsViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmViewModel;
import jp.co.solnevan.android.suumo.rent.screen.inquirycardsconfirm.RentInquiryCardsConfirmViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmViewModel;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository.RentKarteRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository.RentMailMagazineRegistrationRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository.RentMailMagazineRegistrationRepository_MailMagazineRegistrationFetcher_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishViewModel;
import jp.co.solnevan.android.suumo.rent.screen.inquiryfinish.RentInquiryFinishViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputViewModel;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListActivity;
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListViewModel;
import jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordActivity;
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordViewModel;
import jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.keyword.repository.RentKeywordCountRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.keyword.repository.RentKeywordCountRepository_ListFetcher_Factory;
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity;
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoViewModel;
import jp.co.solnevan.android.suumo.rent.screen.listphoto.RentListPhotoViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsActivity;
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsViewModel;
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.RentOtherConditionsViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopViewModel;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeOrderRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeSearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeTopPickupVisibilityRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertycards.RentPropertyCardsActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertycards.RentPropertyCardsActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.propertycards.RentPropertyCardsAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertycards.RentPropertyCardsViewModel;
import jp.co.solnevan.android.suumo.rent.screen.propertycards.RentPropertyCardsViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailViewModel;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository.RentDetailOpenedSectionsRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.repository.RentDetailRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListViewModel;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.repository.RentListRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.repository.RentPrRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.repository.RentPropertyListOtherPickupVisibilityRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapViewModel;
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.railway.RentRailwayMapActivity;
import jp.co.solnevan.android.suumo.rent.screen.railway.RentRailwayMapActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.railway.RentRailwayMapAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.railway.RentRailwayMapViewModel;
import jp.co.solnevan.android.suumo.rent.screen.railway.RentRailwayMapViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailViewModel;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.RentRecommendDetailViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.repository.RentRecommendDetailRepository_DetailFetcher_Factory;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.repository.RentRecommendDetailRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.recommenddetail.repository.RentRecommendDetailRepository_ListFetcher_Factory;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexViewModel;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListActivity;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListViewModel;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.repository.RentShopListRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity;
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapViewModel;
import jp.co.solnevan.android.suumo.rent.screen.shopmap.RentShopMapViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity;
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationViewModel;
import jp.co.solnevan.android.suumo.rent.screen.station.RentStationViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListActivity;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListViewModel;
import jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapActivity;
import jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapActivity_MembersInjector;
import jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapAnalytics_Factory;
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormViewModel;
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormViewModel_Factory;
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormViewModel_Validator_Factory;
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormViewModel_VariableCreator_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.detailnearbyrecommend.MsDetailNearbyRecommendApi_Factory;
import jp.co.solnevan.android.suumo.ms.data.api.detailrecommend.MsPropertyDetailRecommendApi_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.repository.MsDetailRepository_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.BuyBulkTopViewModel_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrTopViewModel_Factory;
import jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend.KrPropertyDetailRecommendApi_Factory;
import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.repository.KrPropertyDetailRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrReservationApi_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrPropertyDetailReservationRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrPropertyDetailViewModel_Factory;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailViewModel;
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.BuyBulkTopViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrTopViewModel;
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.KrPropertyDetailViewModel;

/**
 * The component that Dagger generates from AppComponent and AppModule, written out: each screen's
 * inject method sets its injected fields through the screen's MembersInjector, from the factories
 * of the tree. No binding is scoped, so each get() builds a new instance; the view-model factory
 * maps each view model class to its factory.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  // Private and empty: the class only holds builder() and the nested types and is never
  // instantiated.
  private DaggerAppComponent() {
  }

  // Each call returns a new Builder, and each build() makes a separate AppComponentImpl, so two
  // components never share factory fields.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the only input the graph takes; AppModule is the one builder requirement, so nothing
  // else must be supplied before build().
  public static final class Builder {
    /**
     * Null until appModule() is called; build() refuses to proceed while it is still null.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module, so the failure
     * shows at this call rather than later inside initialize(). Calling this twice keeps the
     * second module. Returns the builder for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming AppModule when appModule() was
     * never called. Otherwise the whole graph is wired inside the AppComponentImpl constructor
     * before this returns, so the component handed back is fully set up.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  // The component that implements the AppComponent interface. It keeps one factory per binding in
  // a field, so a binding needed by many others, such as bkRepositoryProvider, is created once and
  // passed by reference into each consumer's factory.
  private static final class AppComponentImpl implements AppComponent {

  /**
   * Every factory field is assigned exactly once, in initialize(), and only read afterwards.
   * Before that call each one is null, which is why the assignment order there matters.
   */
  private AppModule_ProvideApplicationFactory appModuleProvideApplicationProvider;
  private AppModule_ProvideContextFactory appModuleProvideContextProvider;
  /**
   * One of the most shared nodes: edit config, remote config through it, many repositories and
   * most view-model factories take this same object.
   */
  private PreferenceConfig_Factory preferenceConfigProvider;
  private EditRemoteConfig_Factory editRemoteConfigProvider;
  private EditApiViewModel_Factory editApiViewModelProvider;
  private EditRemoteConfigViewModel_Factory editRemoteConfigViewModelProvider;
  private EditRemoteConfigInputViewModel_Factory editRemoteConfigInputViewModelProvider;
  private SolnoLiaViewModel_Factory solnoLiaViewModelProvider;
  private KrPropertyDetailReservationWebViewViewModel_Factory krPropertyDetailReservationWebViewViewModelProvider;
  /**
   * Several view models take this both directly and through bkRepositoryProvider, which is built
   * from it.
   */
  private BeaconRepository_Factory beaconRepositoryProvider;
  private KnRepository_Factory knRepositoryProvider;
  private AppModule_ProvideIODispatcherFactory appModuleProvideIODispatcherProvider;
  private AppModule_ProvideDatabaseFactory appModuleProvideDatabaseProvider;
  private AppModule_ProvideTeresaDaoFactory appModuleProvideTeresaDaoProvider;
  private TeresaDatabaseRepository_Factory teresaDatabaseRepositoryProvider;
  private TeresaManager_Factory teresaManagerProvider;
  /**
   * Taken by nearly every view-model and analytics factory in the graph; its own five inputs are
   * built before it.
   */
  private BkRepository_Factory bkRepositoryProvider;
  private AppsFlyerRepository_Factory appsFlyerRepositoryProvider;
  private KrVerticalPhotoViewModel_Factory krVerticalPhotoViewModelProvider;
  private BaseViewModel_Factory baseViewModelProvider;
  private KnowHowViewModel_Factory knowHowViewModelProvider;
  private ContentsOrderApi_Factory contentsOrderApiProvider;
  private PersonalizeOrderRepository_Factory personalizeOrderRepositoryProvider;
  private MyconditionDao_Factory myconditionDaoProvider;
  private NoticeClient_Factory noticeClientProvider;
  private MyconditionRepository_Factory myconditionRepositoryProvider;
  private ChintaiJokenHistoryDao_Factory chintaiJokenHistoryDaoProvider;
  private SearchHistoryRepository_Factory searchHistoryRepositoryProvider;
  private ChintaiHistoryDao_Factory chintaiHistoryDaoProvider;
  /**
   * Shared by list, history, personalize, matching, Ms, Kr and rent repositories and fetchers, so
   * it is built early.
   */
  private PropertyListApi_Factory propertyListApiProvider;
  private HistoryRepository_Factory historyRepositoryProvider;
  private InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;
  private PersonalizeTopViewModel_Factory personalizeTopViewModelProvider;
  private KrPhotoViewModel_Factory krPhotoViewModelProvider;
  private BuyShopDetailViewModel_Factory buyShopDetailViewModelProvider;
  private KrConceptRepository_Factory krConceptRepositoryProvider;
  private KrPremiumArticleConceptViewModel_Factory krPremiumArticleConceptViewModelProvider;
  private KrPremiumArticleReportViewModel_Factory krPremiumArticleReportViewModelProvider;
  private KrPropertyDetailApi_Factory krPropertyDetailApiProvider;
  private KrPropertyDetailRepository_Factory krPropertyDetailRepositoryProvider;
  private RidRepository_Factory ridRepositoryProvider;
  private BaibaiBookmarkDao_Factory baibaiBookmarkDaoProvider;
  private BuyMylistRepository_Factory buyMylistRepositoryProvider;
  private BaibaiHistoryDao_Factory baibaiHistoryDaoProvider;
  private BuyHistoryRepository_Factory buyHistoryRepositoryProvider;
  private KrRecommendPropertyDetailDialogViewModel_Factory krRecommendPropertyDetailDialogViewModelProvider;
  private HistoryListViewModel_Factory historyListViewModelProvider;
  private HistoryPropertyRepository_Factory historyPropertyRepositoryProvider;
  private ChintaiBookmarkDao_Factory chintaiBookmarkDaoProvider;
  private MylistRepository_Factory mylistRepositoryProvider;
  private HistoryTopViewModel_Factory historyTopViewModelProvider;
  private PermissionUtilWrapper_Factory permissionUtilWrapperProvider;
  private TutorialViewModel_Factory tutorialViewModelProvider;
  private InquiryHistoryPropertyRepository_Factory inquiryHistoryPropertyRepositoryProvider;
  private InquiryHistoryViewModel_Factory inquiryHistoryViewModelProvider;
  private PropertyDetailApi_Factory propertyDetailApiProvider;
  private MsPropertyDetailApi_Factory msPropertyDetailApiProvider;
  private ComparisonRepository_Factory comparisonRepositoryProvider;
  private ComparisonViewModel_Factory comparisonViewModelProvider;
  private MylistKrGalleryViewModel_Factory mylistKrGalleryViewModelProvider;
  private QuickVisitInfoApi_Factory quickVisitInfoApiProvider;
  private MylistPropertyRepository_Factory mylistPropertyRepositoryProvider;
  private MylistMapCarouselViewModel_Factory mylistMapCarouselViewModelProvider;
  private MylistMapViewModel_Factory mylistMapViewModelProvider;
  private MylistRentGalleryViewModel_Factory mylistRentGalleryViewModelProvider;
  /**
   * Depends only on editRemoteConfigProvider. Taken by the mylist, Kr personalize top, matching
   * condition, rent-buy select, rent list, Kr top and Kr detail factories.
   */
  private RemoteConfig_Factory remoteConfigProvider;
  private InquiryPresetRepository_Factory inquiryPresetRepositoryProvider;
  private MylistViewModel_Factory mylistViewModelProvider;
  private MylistWelneVikViewModel_Factory mylistWelneVikViewModelProvider;
  private NewArrivalRecommendViewModel_Factory newArrivalRecommendViewModelProvider;
  private MyconditionMaedashiViewModel_Factory myconditionMaedashiViewModelProvider;
  private PersonalizeChangeTypeViewModel_Factory personalizeChangeTypeViewModelProvider;
  private PersonalizeCounterViewModel_Factory personalizeCounterViewModelProvider;
  private PersonalizeHistoryRepository_Factory personalizeHistoryRepositoryProvider;
  private PersonalizeHistoryViewModel_Factory personalizeHistoryViewModelProvider;
  private PersonalizeMylistRepository_Factory personalizeMylistRepositoryProvider;
  private PersonalizeMylistViewModel_Factory personalizeMylistViewModelProvider;
  private RentRecommendOdanPersonalizeApi_Factory rentRecommendOdanPersonalizeApiProvider;
  private PersonalizeRecommendKrApi_Factory personalizeRecommendKrApiProvider;
  private PersonalizeRecommendRepository_Factory personalizeRecommendRepositoryProvider;
  private PersonalizeRecommendViewModel_Factory personalizeRecommendViewModelProvider;
  private PersonalizeRetentionRepository_Factory personalizeRetentionRepositoryProvider;
  private RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider;
  private MsRetentionRepository_Factory msRetentionRepositoryProvider;
  private PersonalizeRetentionViewModel_Factory personalizeRetentionViewModelProvider;
  private PersonalizeSearchHistoryRepository_Factory personalizeSearchHistoryRepositoryProvider;
  private PersonalizeSearchHistoryViewModel_Factory personalizeSearchHistoryViewModelProvider;
  private VerticalPhotoViewModel_Factory verticalPhotoViewModelProvider;
  private MsBalloonRepository_Factory msBalloonRepositoryProvider;
  private WelneVikViewModel_Factory welneVikViewModelProvider;
  private MsPriceListGalleryViewModel_Factory msPriceListGalleryViewModelProvider;
  private MsPriceMailPermissionViewModel_Factory msPriceMailPermissionViewModelProvider;
  private MsPropertyDetailSubActionViewModel_Factory msPropertyDetailSubActionViewModelProvider;
  private MsPropertyDetailSubFooterViewModel_Factory msPropertyDetailSubFooterViewModelProvider;
  private MsPropertyDetailComparisonViewModel_Factory msPropertyDetailComparisonViewModelProvider;
  private MsPropertyDetailRecommendViewModel_Factory msPropertyDetailRecommendViewModelProvider;
  private MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory msInputQuestionOneAnswerFormViewModelQuestionOneAnswerValidatorProvider;
  private MsZipSearchApi_Factory msZipSearchApiProvider;
  private MsCitySearchApi_Factory msCitySearchApiProvider;
  private RalvoVelInputRepository_Factory ralvoVelInputRepositoryProvider;
  private MsInputQuestionOneAnswerFormViewModel_Factory msInputQuestionOneAnswerFormViewModelProvider;
  private MsPropertyListRecommendApi_Factory msPropertyListRecommendApiProvider;
  private MsPropertyRepository_Factory msPropertyRepositoryProvider;
  private MsPropertyListGalleryViewModel_Factory msPropertyListGalleryViewModelProvider;
  private BaibaiJokenHistoryDao_Factory baibaiJokenHistoryDaoProvider;
  private BuySearchHistoryRepository_Factory buySearchHistoryRepositoryProvider;
  private MsPropertyListMapAnalytics_Factory msPropertyListMapAnalyticsProvider;
  private MsPropertyListMapViewModel_Factory msPropertyListMapViewModelProvider;
  private MsPropertyListMapMenuViewModel_Factory msPropertyListMapMenuViewModelProvider;
  private MsPropertyListInquiredPropertyViewModel_Factory msPropertyListInquiredPropertyViewModelProvider;
  private MsPropertyListMenuViewModel_Factory msPropertyListMenuViewModelProvider;
  private MsPropertyListRepeatViewModel_Factory msPropertyListRepeatViewModelProvider;
  private MsPersonalizeContentsOrderApi_Factory msPersonalizeContentsOrderApiProvider;
  private MsPersonalizeOrderRepository_Factory msPersonalizeOrderRepositoryProvider;
  private MsPersonalizeTopViewModel_Factory msPersonalizeTopViewModelProvider;
  private MsPersonalizeCounterViewModel_Factory msPersonalizeCounterViewModelProvider;
  private MsPersonalizeHistoryRepository_Factory msPersonalizeHistoryRepositoryProvider;
  private MsPersonalizeHistoryViewModel_Factory msPersonalizeHistoryViewModelProvider;
  private MsPersonalizeMylistRepository_Factory msPersonalizeMylistRepositoryProvider;
  private MsPersonalizeMylistViewModel_Factory msPersonalizeMylistViewModelProvider;
  private MsPersonalizePickUpRepository_Factory msPersonalizePickUpRepositoryProvider;
  private MsPersonalizePickUpViewModel_Factory msPersonalizePickUpViewModelProvider;
  private MsPersonalizeRecommendApi_Factory msPersonalizeRecommendApiProvider;
  private MsPersonalizeSearchRecommendApi_Factory msPersonalizeSearchRecommendApiProvider;
  private MsPersonalizeRecommendRepository_Factory msPersonalizeRecommendRepositoryProvider;
  private MsPersonalizeRecommendReportViewModel_Factory msPersonalizeRecommendReportViewModelProvider;
  private MsPersonalizeRecommendViewModel_Factory msPersonalizeRecommendViewModelProvider;
  private MsPersonalizeSearchHistoryRepository_Factory msPersonalizeSearchHistoryRepositoryProvider;
  private MsPersonalizeSearchHistoryViewModel_Factory msPersonalizeSearchHistoryViewModelProvider;
  private CommuteTimeApi_Factory commuteTimeApiProvider;
  private MelmeNiaConditionRepository_CommuteFetcher_Factory melmeNiaConditionRepositoryCommuteFetcherProvider;
  private MelmeNiaConditionRepository_Factory melmeNiaConditionRepositoryProvider;
  private MelmeNiaConditionAnalytics_Factory melmeNiaConditionAnalyticsProvider;
  private EnsenEkiMasterDao_Factory ensenEkiMasterDaoProvider;
  private MelmeNiaConditionViewModel_Factory melmeNiaConditionViewModelProvider;
  private MsTopViewModel_Factory msTopViewModelProvider;
  private MsJukatsuCampaign_Factory msJukatsuCampaignProvider;
  /**
   * Read by two view-model factories and also directly by injectMsPropertyDetailActivity. It and
   * mylistRepositoryProvider are the repository factories that an inject method reads on its own.
   */
  private MsJukatsuRepository_Factory msJukatsuRepositoryProvider;
  private MsTopJukatsuCampaignViewModel_Factory msTopJukatsuCampaignViewModelProvider;
  private MsTopRetentionViewModel_Factory msTopRetentionViewModelProvider;
  private MsTopSearchHistoryViewModel_Factory msTopSearchHistoryViewModelProvider;
  private KrPersonalizeTopInputBukkenRepository_Factory krPersonalizeTopInputBukkenRepositoryProvider;
  private JushoMasterDao_Factory jushoMasterDaoProvider;
  private MatchingConditionUtil_Factory matchingConditionUtilProvider;
  private MatchingPropertyListConditionTextUtil_Factory matchingPropertyListConditionTextUtilProvider;
  private MatchingPropertyListApi_Factory matchingPropertyListApiProvider;
  private MatchingPropertyListRepository_Factory matchingPropertyListRepositoryProvider;
  private MatchingPropertyConditionUtil_Factory matchingPropertyConditionUtilProvider;
  private KrPersonalizeTopHistoryRepository_Factory krPersonalizeTopHistoryRepositoryProvider;
  private KrPersonalizeTopRecommendApi_Factory krPersonalizeTopRecommendApiProvider;
  private KrPersonalizeTopRecommendRepository_Factory krPersonalizeTopRecommendRepositoryProvider;
  private MatchingPropertyListCountApi_Factory matchingPropertyListCountApiProvider;
  private MatchingPropertyListCountRepository_Factory matchingPropertyListCountRepositoryProvider;
  private KrPersonalizeTopUseCase_Factory krPersonalizeTopUseCaseProvider;
  private KrPersonalizeTopSearchHistoryRepository_Factory krPersonalizeTopSearchHistoryRepositoryProvider;
  /**
   * Has no inputs; only KrPersonalizeTopAnalytics and RentTopAnalytics take it.
   */
  private BeaconUtil_Wrapper_Factory beaconUtilWrapperProvider;
  private KrPersonalizeTopAnalytics_Factory krPersonalizeTopAnalyticsProvider;
  private BrowsedRepository_Factory browsedRepositoryProvider;
  private MatchingPropertySaveConditionUtil_Factory matchingPropertySaveConditionUtilProvider;
  private KrPersonalizeTopOneFeedRecommendApi_Factory krPersonalizeTopOneFeedRecommendApiProvider;
  private KrPersonalizeTopOneFeedRecommendRepository_Factory krPersonalizeTopOneFeedRecommendRepositoryProvider;
  private DateProvider_Factory dateProviderProvider;
  private KrPersonalizeTopViewModel_Factory krPersonalizeTopViewModelProvider;
  private MatchingConditionUseCase_Factory matchingConditionUseCaseProvider;
  private MatchingConditionAnalytics_Factory matchingConditionAnalyticsProvider;
  private MatchingConditionViewModel_Factory matchingConditionViewModelProvider;
  private MatchingConditionAreaViewModel_Factory matchingConditionAreaViewModelProvider;
  private MatchingConditionPeopleViewModel_Factory matchingConditionPeopleViewModelProvider;
  private MatchingConditionPriceViewModel_Factory matchingConditionPriceViewModelProvider;
  private MatchingConditionTypeViewModel_Factory matchingConditionTypeViewModelProvider;
  private MatchingPropertyConditionsAnalytics_Factory matchingPropertyConditionsAnalyticsProvider;
  private MatchingPropertyConditionsUseCase_Factory matchingPropertyConditionsUseCaseProvider;
  private MatchingPropertyConditionsViewModel_Factory matchingPropertyConditionsViewModelProvider;
  private MatchingPropertyConditionsAreaUseCase_Factory matchingPropertyConditionsAreaUseCaseProvider;
  private MatchingPropertyConditionsAreaAnalytics_Factory matchingPropertyConditionsAreaAnalyticsProvider;
  private MatchingPropertyConditionsAreaViewModel_Factory matchingPropertyConditionsAreaViewModelProvider;
  private MatchingConditionConvertApi_Factory matchingConditionConvertApiProvider;
  private MatchingConditionConvertRepository_Factory matchingConditionConvertRepositoryProvider;
  private ApiUtilWrapper_Factory apiUtilWrapperProvider;
  private MatchingPropertySuggestApi_Factory matchingPropertySuggestApiProvider;
  private MatchingPropertySuggestRepository_Factory matchingPropertySuggestRepositoryProvider;
  private MatchingPropertyListUseCase_Factory matchingPropertyListUseCaseProvider;
  private MatchingPropertyListAnalytics_Factory matchingPropertyListAnalyticsProvider;
  private MatchingPropertyListViewModel_Factory matchingPropertyListViewModelProvider;
  private MatchingPropertyListConditionModalAnalytics_Factory matchingPropertyListConditionModalAnalyticsProvider;
  private MatchingPropertyListConditionModalViewModel_Factory matchingPropertyListConditionModalViewModelProvider;
  private RentBuySelectAnalytics_Factory rentBuySelectAnalyticsProvider;
  private RentBuySelectUseCase_Factory rentBuySelectUseCaseProvider;
  private RentBuySelectViewModel_Factory rentBuySelectViewModelProvider;
  private WelcomeViewModel_Factory welcomeViewModelProvider;
  private SelnoLioAnalytics_Factory selnoLioAnalyticsProvider;
  private SelnoLioUseCase_Factory selnoLioUseCaseProvider;
  private SelnoLioViewModel_Factory selnoLioViewModelProvider;
  private AcceptPermissionViewModel_Factory acceptPermissionViewModelProvider;
  private RentCityStationCountRepository_CountFetcher_Factory rentCityStationCountRepositoryCountFetcherProvider;
  private RentCityStationCountRepository_Factory rentCityStationCountRepositoryProvider;
  private RentCityAnalytics_Factory rentCityAnalyticsProvider;
  private RentCityViewModel_Factory rentCityViewModelProvider;
  private LanteRiaTimeRepository_CommuteFetcher_Factory lanteRiaTimeRepositoryCommuteFetcherProvider;
  private LanteRiaTimeRepository_Factory lanteRiaTimeRepositoryProvider;
  private CompanyApi_Factory companyApiProvider;
  private RentInitialCostVisibleApi_Factory rentInitialCostVisibleApiProvider;
  private RentPropertyRepository_Factory rentPropertyRepositoryProvider;
  private LanteRiaTimeAnalytics_Factory lanteRiaTimeAnalyticsProvider;
  private LanteRiaTimeViewModel_Factory lanteRiaTimeViewModelProvider;
  private RentConditionsCountRepository_CountFetcher_Factory rentConditionsCountRepositoryCountFetcherProvider;
  private RentConditionsCountRepository_Factory rentConditionsCountRepositoryProvider;
  private RentConditionsAnalytics_Factory rentConditionsAnalyticsProvider;
  private RentConditionsViewModel_Factory rentConditionsViewModelProvider;
  private IxmeNexAnalytics_Factory ixmeNexAnalyticsProvider;
  private IxmeNexViewModel_Factory ixmeNexViewModelProvider;
  private RentInquiryCardsAnalytics_Factory rentInquiryCardsAnalyticsProvider;
  private RentInquiryCardsViewModel_Factory rentInquiryCardsViewModelProvider;
  private RentInquiryRepository_Factory rentInquiryRepositoryProvider;
  private RentInquiryCardsConfirmAnalytics_Factory rentInquiryCardsConfirmAnalyticsProvider;
  private RentInquiryCardsConfirmViewModel_Factory rentInquiryCardsConfirmViewModelProvider;
  private RentPropertyCassetteApi_Factory rentPropertyCassetteApiProvider;
  private RentRecommendInquiryApi_Factory rentRecommendInquiryApiProvider;
  private RentInquiryRecommendRepository_Factory rentInquiryRecommendRepositoryProvider;
  private RentKarteApi_Factory rentKarteApiProvider;
  private RentKarteRepository_Factory rentKarteRepositoryProvider;
  private RentMailMagazineRegistrationApi_Factory rentMailMagazineRegistrationApiProvider;
  private RentMailMagazineRegistrationRepository_MailMagazineRegistrationFetcher_Factory rentMailMagazineRegistrationRepositoryMailMagazineRegistrationFetcherProvider;
  private RentMailMagazineRegistrationRepository_Factory rentMailMagazineRegistrationRepositoryProvider;
  private RentInquiryConfirmAnalytics_Factory rentInquiryConfirmAnalyticsProvider;
  private RentInquiryConfirmViewModel_Factory rentInquiryConfirmViewModelProvider;
  private RentInquiryFinishAnalytics_Factory rentInquiryFinishAnalyticsProvider;
  private RentInquiryFinishViewModel_Factory rentInquiryFinishViewModelProvider;
  private RentInquiryInputAnalytics_Factory rentInquiryInputAnalyticsProvider;
  private IntentUtilWrapper_Factory intentUtilWrapperProvider;
  private RentInquiryInputViewModel_Factory rentInquiryInputViewModelProvider;
  private RentJukoListAnalytics_Factory rentJukoListAnalyticsProvider;
  private RentJukoListViewModel_Factory rentJukoListViewModelProvider;
  private RentKeywordCountRepository_ListFetcher_Factory rentKeywordCountRepositoryListFetcherProvider;
  private RentKeywordCountRepository_Factory rentKeywordCountRepositoryProvider;
  private RentKeywordAnalytics_Factory rentKeywordAnalyticsProvider;
  private RentKeywordViewModel_Factory rentKeywordViewModelProvider;
  private RentListPhotoAnalytics_Factory rentListPhotoAnalyticsProvider;
  private RentListPhotoViewModel_Factory rentListPhotoViewModelProvider;
  private RentOtherConditionsAnalytics_Factory rentOtherConditionsAnalyticsProvider;
  private RentOtherConditionsViewModel_Factory rentOtherConditionsViewModelProvider;
  private RentContentsOrderApi_Factory rentContentsOrderApiProvider;
  private RentPersonalizeOrderRepository_Factory rentPersonalizeOrderRepositoryProvider;
  private RentRecommendPersonalizeApi_Factory rentRecommendPersonalizeApiProvider;
  private RentPersonalizeRecommendRepository_Factory rentPersonalizeRecommendRepositoryProvider;
  private RentPersonalizeSearchHistoryRepository_Factory rentPersonalizeSearchHistoryRepositoryProvider;
  private RentInquiryCountApi_Factory rentInquiryCountApiProvider;
  private RentInquiryCountRepository_Factory rentInquiryCountRepositoryProvider;
  private RentPersonalizeTopPickupVisibilityRepository_Factory rentPersonalizeTopPickupVisibilityRepositoryProvider;
  private RentLaunchRecommendDateRepository_Factory rentLaunchRecommendDateRepositoryProvider;
  private RentPersonalizeTopAnalytics_Factory rentPersonalizeTopAnalyticsProvider;
  private RentPersonalizeTopViewModel_Factory rentPersonalizeTopViewModelProvider;
  private RentPropertyCardsAnalytics_Factory rentPropertyCardsAnalyticsProvider;
  private RentPropertyCardsViewModel_Factory rentPropertyCardsViewModelProvider;
  private RentRecommendDetailApi_Factory rentRecommendDetailApiProvider;
  private RentDetailRecommendRepository_Factory rentDetailRecommendRepositoryProvider;
  private RentDetailOpenedSectionsRepository_Factory rentDetailOpenedSectionsRepositoryProvider;
  private RentPropertyDetailAnalytics_Factory rentPropertyDetailAnalyticsProvider;
  private RentPropertyDetailViewModel_Factory rentPropertyDetailViewModelProvider;
  private RentPrRepository_Factory rentPrRepositoryProvider;
  private RentRecommendListApi_Factory rentRecommendListApiProvider;
  private RentListRecommendRepository_Factory rentListRecommendRepositoryProvider;
  private RentPropertyListOtherPickupVisibilityRepository_Factory rentPropertyListOtherPickupVisibilityRepositoryProvider;
  private RentPropertyListAnalytics_Factory rentPropertyListAnalyticsProvider;
  private RentPropertyListViewModel_Factory rentPropertyListViewModelProvider;
  private RentPropertyListMapAnalytics_Factory rentPropertyListMapAnalyticsProvider;
  private RentPropertyListMapViewModel_Factory rentPropertyListMapViewModelProvider;
  private RentRailwayMapAnalytics_Factory rentRailwayMapAnalyticsProvider;
  private RentRailwayMapViewModel_Factory rentRailwayMapViewModelProvider;
  private RentRecommendDetailRepository_ListFetcher_Factory rentRecommendDetailRepositoryListFetcherProvider;
  private RentRecommendDetailRepository_DetailFetcher_Factory rentRecommendDetailRepositoryDetailFetcherProvider;
  private RentRecommendDetailRepository_Factory rentRecommendDetailRepositoryProvider;
  private RentRecommendDetailAnalytics_Factory rentRecommendDetailAnalyticsProvider;
  private RentRecommendDetailViewModel_Factory rentRecommendDetailViewModelProvider;
  private CalsaDexAnalytics_Factory calsaDexAnalyticsProvider;
  private CalsaDexViewModel_Factory calsaDexViewModelProvider;
  private RentShopListRepository_Factory rentShopListRepositoryProvider;
  private RentShopListAnalytics_Factory rentShopListAnalyticsProvider;
  private RentShopListViewModel_Factory rentShopListViewModelProvider;
  private RentShopMapAnalytics_Factory rentShopMapAnalyticsProvider;
  private RentShopMapViewModel_Factory rentShopMapViewModelProvider;
  private RentStationAnalytics_Factory rentStationAnalyticsProvider;
  private RentStationViewModel_Factory rentStationViewModelProvider;
  private AreaTodofukenMappingDao_Factory areaTodofukenMappingDaoProvider;
  private MasterUpdateUtil_Wrapper_Factory masterUpdateUtilWrapperProvider;
  private RentTopAnalytics_Factory rentTopAnalyticsProvider;
  private RentTopViewModel_Factory rentTopViewModelProvider;
  private RentTraceListAnalytics_Factory rentTraceListAnalyticsProvider;
  private RentTraceListViewModel_Factory rentTraceListViewModelProvider;
  private RentInquiryFormViewModel_Validator_Factory rentInquiryFormViewModelValidatorProvider;
  private RentInquiryFormViewModel_VariableCreator_Factory rentInquiryFormViewModelVariableCreatorProvider;
  private RentInquiryFormViewModel_Factory rentInquiryFormViewModelProvider;
  /**
   * No view-model factory takes this; it reaches its screen through an inject method, not through
   * the map.
   */
  private RentTraceMapAnalytics_Factory rentTraceMapAnalyticsProvider;
  private MsDetailNearbyRecommendApi_Factory msDetailNearbyRecommendApiProvider;
  private MsPropertyDetailRecommendApi_Factory msPropertyDetailRecommendApiProvider;
  private MsDetailRepository_Factory msDetailRepositoryProvider;
  private MsPropertyDetailViewModel_Factory msPropertyDetailViewModelProvider;
  private MsPropertyListViewModel_Factory msPropertyListViewModelProvider;
  private BuyBulkTopViewModel_Factory buyBulkTopViewModelProvider;
  private KrTopViewModel_Factory krTopViewModelProvider;
  private KrPropertyDetailRecommendApi_Factory krPropertyDetailRecommendApiProvider;
  private KrPropertyDetailRecommendRepository_Factory krPropertyDetailRecommendRepositoryProvider;
  private KrReservationApi_Factory krReservationApiProvider;
  private KrPropertyDetailReservationRepository_Factory krPropertyDetailReservationRepositoryProvider;
  private KrPropertyDetailViewModel_Factory krPropertyDetailViewModelProvider;

    /**
     * Points at a method reference rather than a built map; assigned last in initialize().
     */
    private SuumoViewModelFactory_Factory suumoViewModelFactoryProvider;

    /**
     * All wiring happens here, once, so no inject method can run on a component whose fields are
     * still unset.
     */
    private AppComponentImpl(AppModule appModule) {
      initialize(appModule);
    }

    /**
     * Assignment order is the dependency order: each factory constructor is handed the fields it
     * needs as they are at that moment, and a field not yet assigned is still null. A new binding
     * must go after everything it takes. The module itself is passed only to the AppModule_
     * factories; every other factory reaches module bindings through them.
     */
    private void initialize(final AppModule appModule) {
      // The root binding: it comes straight from the module with no other input. Most view-model
      // factories and the context factory take it, so it is built first.
      this.appModuleProvideApplicationProvider = new AppModule_ProvideApplicationFactory(appModule);
      // Context is derived from the module and the application factory just built; swapping these
      // two lines would hand this factory a null application.
      this.appModuleProvideContextProvider = new AppModule_ProvideContextFactory(appModule, this.appModuleProvideApplicationProvider);
      // Needs only context; the edit-config factory next and dozens of later factories take it.
      this.preferenceConfigProvider = new PreferenceConfig_Factory(this.appModuleProvideContextProvider);
      // Sits on preference config; RemoteConfig_Factory further down is built from this one rather
      // than from preferences directly.
      this.editRemoteConfigProvider = new EditRemoteConfig_Factory(this.preferenceConfigProvider);
      // Takes application, context and edit config, all three already set.
      this.editApiViewModelProvider = new EditApiViewModel_Factory(this.appModuleProvideApplicationProvider, this.appModuleProvideContextProvider, this.editRemoteConfigProvider);
      // This and the next view-model factory take the same application and edit-config objects, so
      // both draw from one config source.
      this.editRemoteConfigViewModelProvider = new EditRemoteConfigViewModel_Factory(this.appModuleProvideApplicationProvider, this.editRemoteConfigProvider);
      this.editRemoteConfigInputViewModelProvider = new EditRemoteConfigInputViewModel_Factory(this.appModuleProvideApplicationProvider, this.editRemoteConfigProvider);
      // Application is its only input; the reservation web-view factory next is wired the same
      // way.
      this.solnoLiaViewModelProvider = new SolnoLiaViewModel_Factory(this.appModuleProvideApplicationProvider);
      this.krPropertyDetailReservationWebViewViewModelProvider = new KrPropertyDetailReservationWebViewViewModel_Factory(this.appModuleProvideApplicationProvider);
      // Needs only context. It must be set before bkRepositoryProvider, which takes it, and
      // several view models take it directly as well.
      this.beaconRepositoryProvider = new BeaconRepository_Factory(this.appModuleProvideContextProvider);
      // Context is the only input; bkRepositoryProvider is its only consumer in this component.
      this.knRepositoryProvider = new KnRepository_Factory(this.appModuleProvideContextProvider);
      // Comes straight from the module; bkRepositoryProvider is the one factory here that takes
      // it.
      this.appModuleProvideIODispatcherProvider = new AppModule_ProvideIODispatcherFactory(appModule);
      // Needs the module and context. The Teresa DAO on the next line is drawn from it, so the
      // database, the DAO and the Teresa database repository must be built in that order.
      this.appModuleProvideDatabaseProvider = new AppModule_ProvideDatabaseFactory(appModule, this.appModuleProvideContextProvider);
      // Database factory in, DAO out; this DAO is taken only by the Teresa database repository.
      this.appModuleProvideTeresaDaoProvider = new AppModule_ProvideTeresaDaoFactory(appModule, this.appModuleProvideDatabaseProvider);
      // Takes context and the DAO factory; feeds bkRepositoryProvider and nothing else.
      this.teresaDatabaseRepositoryProvider = new TeresaDatabaseRepository_Factory(this.appModuleProvideContextProvider, this.appModuleProvideTeresaDaoProvider);
      // Needs context alone; it is the last of the five inputs that bkRepositoryProvider takes.
      this.teresaManagerProvider = new TeresaManager_Factory(this.appModuleProvideContextProvider);
      // Takes five factories: beacon, kn, IO dispatcher, Teresa database repository and Teresa
      // manager. It must follow all of them, and it must come before every view-model and
      // analytics factory below that takes it.
      this.bkRepositoryProvider = new BkRepository_Factory(this.beaconRepositoryProvider, this.knRepositoryProvider, this.appModuleProvideIODispatcherProvider, this.teresaDatabaseRepositoryProvider, this.teresaManagerProvider);
      // Context only; Kr photo, rent, Ms list, buy top and Kr top factories take it later.
      this.appsFlyerRepositoryProvider = new AppsFlyerRepository_Factory(this.appModuleProvideContextProvider);
      // Five inputs: application, bk, preference config, beacon and the repository just above, all
      // already set.
      this.krVerticalPhotoViewModelProvider = new KrVerticalPhotoViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider, this.preferenceConfigProvider, this.beaconRepositoryProvider, this.appsFlyerRepositoryProvider);
      // No inputs, so its place in the order is free; the map registers it under
      // BaseViewModel.class.
      this.baseViewModelProvider = new BaseViewModel_Factory();
      // Application and bk are its only inputs, the same pair used by the shop, report,
      // history-list, map and price-gallery view models below.
      this.knowHowViewModelProvider = new KnowHowViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider);
      // This API is taken by personalizeOrderRepositoryProvider alone.
      this.contentsOrderApiProvider = new ContentsOrderApi_Factory(this.appModuleProvideContextProvider);
      // Wraps the contents-order API; only PersonalizeTopViewModel takes it.
      this.personalizeOrderRepositoryProvider = new PersonalizeOrderRepository_Factory(this.contentsOrderApiProvider);
      // This DAO feeds the mycondition repository and also, directly, the four search-history
      // repositories for personalize, Ms, Kr and rent.
      this.myconditionDaoProvider = new MyconditionDao_Factory(this.appModuleProvideContextProvider);
      // Needs context; the mycondition repository next is its only consumer.
      this.noticeClientProvider = new NoticeClient_Factory(this.appModuleProvideContextProvider);
      // Built from context, the DAO and the notice client; shared by personalize, Ms, Kr and rent
      // factories below.
      this.myconditionRepositoryProvider = new MyconditionRepository_Factory(this.appModuleProvideContextProvider, this.myconditionDaoProvider, this.noticeClientProvider);
      // Taken only by the search-history repository on the next line.
      this.chintaiJokenHistoryDaoProvider = new ChintaiJokenHistoryDao_Factory(this.appModuleProvideContextProvider);
      // Context plus the chintai condition-history DAO; shared by personalize, Ms top, Kr and rent
      // factories.
      this.searchHistoryRepositoryProvider = new SearchHistoryRepository_Factory(this.appModuleProvideContextProvider, this.chintaiJokenHistoryDaoProvider);
      // Needed by historyRepositoryProvider, which is why it and the list API are created just
      // before it.
      this.chintaiHistoryDaoProvider = new ChintaiHistoryDao_Factory(this.appModuleProvideContextProvider);
      // First appearance of the list API: created from context here so the history repository and
      // many later factories can take it.
      this.propertyListApiProvider = new PropertyListApi_Factory(this.appModuleProvideContextProvider);
      // Takes context, the chintai history DAO and the list API; taken by many rent and
      // personalize factories.
      this.historyRepositoryProvider = new HistoryRepository_Factory(this.appModuleProvideContextProvider, this.chintaiHistoryDaoProvider, this.propertyListApiProvider);
      // Context only; among the most widely taken repositories, used by personalize, Ms, Kr and
      // rent factories.
      this.inquiryHistoryRepositoryProvider = new InquiryHistoryRepository_Factory(this.appModuleProvideContextProvider);
      // Takes eight factories; personalizeOrderRepositoryProvider is the one input that no other
      // view model here takes.
      this.personalizeTopViewModelProvider = new PersonalizeTopViewModel_Factory(this.appModuleProvideApplicationProvider, this.personalizeOrderRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.historyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.beaconRepositoryProvider, this.bkRepositoryProvider);
      // Same inputs as the Kr vertical-photo view model except preference config.
      this.krPhotoViewModelProvider = new KrPhotoViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider, this.beaconRepositoryProvider, this.appsFlyerRepositoryProvider);
      this.buyShopDetailViewModelProvider = new BuyShopDetailViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider);
      // Context only; KrPremiumArticleConceptViewModel and KrPropertyDetailViewModel both take
      // this one object.
      this.krConceptRepositoryProvider = new KrConceptRepository_Factory(this.appModuleProvideContextProvider);
      // Adds the concept repository to the application-and-bk pair that the report view model next
      // uses alone.
      this.krPremiumArticleConceptViewModelProvider = new KrPremiumArticleConceptViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider, this.krConceptRepositoryProvider);
      this.krPremiumArticleReportViewModelProvider = new KrPremiumArticleReportViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider);
      // Context only; taken by the Kr detail repository next and by the comparison and
      // mylist-property repositories further down.
      this.krPropertyDetailApiProvider = new KrPropertyDetailApi_Factory(this.appModuleProvideContextProvider);
      // Combines the list API and the Kr detail API; only the Kr recommend dialog view model takes
      // it.
      this.krPropertyDetailRepositoryProvider = new KrPropertyDetailRepository_Factory(this.propertyListApiProvider, this.krPropertyDetailApiProvider);
      // Context only; taken by the Kr dialog, mylist, personalize mylist, Ms personalize mylist
      // and Ms list-repeat factories.
      this.ridRepositoryProvider = new RidRepository_Factory(this.appModuleProvideContextProvider);
      // This DAO is taken only by the buy mylist repository next.
      this.baibaiBookmarkDaoProvider = new BaibaiBookmarkDao_Factory(this.appModuleProvideContextProvider);
      // Context and the baibai bookmark DAO; this buy-side mylist repository is taken by
      // personalize, Ms, Kr and matching factories.
      this.buyMylistRepositoryProvider = new BuyMylistRepository_Factory(this.appModuleProvideContextProvider, this.baibaiBookmarkDaoProvider);
      // Taken only by the buy history repository next.
      this.baibaiHistoryDaoProvider = new BaibaiHistoryDao_Factory(this.appModuleProvideContextProvider);
      // Context and the baibai history DAO; shared by history, personalize, Ms and Kr factories.
      this.buyHistoryRepositoryProvider = new BuyHistoryRepository_Factory(this.appModuleProvideContextProvider, this.baibaiHistoryDaoProvider);
      // Six inputs, all built within the last few lines: application, Kr detail, rid, buy mylist,
      // buy history and bk.
      this.krRecommendPropertyDetailDialogViewModelProvider = new KrRecommendPropertyDetailDialogViewModel_Factory(this.appModuleProvideApplicationProvider, this.krPropertyDetailRepositoryProvider, this.ridRepositoryProvider, this.buyMylistRepositoryProvider, this.buyHistoryRepositoryProvider, this.bkRepositoryProvider);
      this.historyListViewModelProvider = new HistoryListViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider);
      // Takes only the list API, unlike historyRepositoryProvider, which also reads the chintai
      // history DAO.
      this.historyPropertyRepositoryProvider = new HistoryPropertyRepository_Factory(this.propertyListApiProvider);
      // Taken only by mylistRepositoryProvider.
      this.chintaiBookmarkDaoProvider = new ChintaiBookmarkDao_Factory(this.appModuleProvideContextProvider);
      // Context and the chintai bookmark DAO; this rent mylist repository is taken by many rent
      // screens and personalize view models.
      this.mylistRepositoryProvider = new MylistRepository_Factory(this.appModuleProvideContextProvider, this.chintaiBookmarkDaoProvider);
      // Seven inputs mixing rent history and mylist with buy history, so all three repositories
      // must be set first.
      this.historyTopViewModelProvider = new HistoryTopViewModel_Factory(this.appModuleProvideApplicationProvider, this.historyPropertyRepositoryProvider, this.historyRepositoryProvider, this.buyHistoryRepositoryProvider, this.mylistRepositoryProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      // No inputs; the tutorial, Kr personalize-top and accept-permission factories take it.
      this.permissionUtilWrapperProvider = new PermissionUtilWrapper_Factory();
      // Application, permission wrapper, bk and preference config; AcceptPermissionViewModel later
      // takes exactly the same four.
      this.tutorialViewModelProvider = new TutorialViewModel_Factory(this.appModuleProvideApplicationProvider, this.permissionUtilWrapperProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      // List API only; taken by the inquiry-history view model next.
      this.inquiryHistoryPropertyRepositoryProvider = new InquiryHistoryPropertyRepository_Factory(this.propertyListApiProvider);
      // Five inputs: the property repository just built plus application, inquiry history, bk and
      // preference config.
      this.inquiryHistoryViewModelProvider = new InquiryHistoryViewModel_Factory(this.appModuleProvideApplicationProvider, this.inquiryHistoryPropertyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      // Context only; taken by the comparison and mylist-property repositories, the rent property
      // repository and the rent recommend-detail fetcher.
      this.propertyDetailApiProvider = new PropertyDetailApi_Factory(this.appModuleProvideContextProvider);
      // Context only; taken by the comparison, mylist-property and Ms property repositories.
      this.msPropertyDetailApiProvider = new MsPropertyDetailApi_Factory(this.appModuleProvideContextProvider);
      // Context plus four APIs: the list API, the rent detail API, the Kr detail API and the Ms
      // detail API. Every one of them must be set above it.
      this.comparisonRepositoryProvider = new ComparisonRepository_Factory(this.appModuleProvideContextProvider, this.propertyListApiProvider, this.propertyDetailApiProvider, this.krPropertyDetailApiProvider, this.msPropertyDetailApiProvider);
      // Takes the comparison repository with history, bk and preference config.
      this.comparisonViewModelProvider = new ComparisonViewModel_Factory(this.appModuleProvideApplicationProvider, this.comparisonRepositoryProvider, this.historyRepositoryProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      // Application, bk and preference config; the WelneVik and vertical-photo view models below
      // take the same three.
      this.mylistKrGalleryViewModelProvider = new MylistKrGalleryViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      // Context only; paired with the list API in most personalize and Ms repositories.
      this.quickVisitInfoApiProvider = new QuickVisitInfoApi_Factory(this.appModuleProvideContextProvider);
      // Six inputs: context and five APIs, all built above.
      this.mylistPropertyRepositoryProvider = new MylistPropertyRepository_Factory(this.appModuleProvideContextProvider, this.propertyListApiProvider, this.quickVisitInfoApiProvider, this.propertyDetailApiProvider, this.krPropertyDetailApiProvider, this.msPropertyDetailApiProvider);
      // Takes the mylist property repository and the buy mylist repository together.
      this.mylistMapCarouselViewModelProvider = new MylistMapCarouselViewModel_Factory(this.appModuleProvideApplicationProvider, this.mylistPropertyRepositoryProvider, this.buyMylistRepositoryProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      this.mylistMapViewModelProvider = new MylistMapViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider);
      // Takes the rent mylist repository, bk and preference config.
      this.mylistRentGalleryViewModelProvider = new MylistRentGalleryViewModel_Factory(this.appModuleProvideApplicationProvider, this.mylistRepositoryProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      // Built from edit remote config, so remote config reads go through the edit layer's factory.
      this.remoteConfigProvider = new RemoteConfig_Factory(this.editRemoteConfigProvider);
      // Context only; taken by the mylist, Ms balloon, Ms input form, rent inquiry input and rent
      // inquiry form factories.
      this.inquiryPresetRepositoryProvider = new InquiryPresetRepository_Factory(this.appModuleProvideContextProvider);
      // Nine inputs; the last two, remote config and inquiry preset, were created on the two
      // preceding lines.
      this.mylistViewModelProvider = new MylistViewModel_Factory(this.appModuleProvideApplicationProvider, this.mylistPropertyRepositoryProvider, this.ridRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.bkRepositoryProvider, this.preferenceConfigProvider, this.historyRepositoryProvider, this.remoteConfigProvider, this.inquiryPresetRepositoryProvider);
      this.mylistWelneVikViewModelProvider = new MylistWelneVikViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      // Takes rent and buy mylist and history repositories, with no bk input.
      this.newArrivalRecommendViewModelProvider = new NewArrivalRecommendViewModel_Factory(this.appModuleProvideApplicationProvider, this.mylistRepositoryProvider, this.buyMylistRepositoryProvider, this.historyRepositoryProvider, this.buyHistoryRepositoryProvider);
      // Application, rent mylist, history and bk.
      this.myconditionMaedashiViewModelProvider = new MyconditionMaedashiViewModel_Factory(this.appModuleProvideApplicationProvider, this.mylistRepositoryProvider, this.historyRepositoryProvider, this.bkRepositoryProvider);
      // This and the counter factory next take the same five inputs: application, history,
      // mycondition, search history and bk.
      this.personalizeChangeTypeViewModelProvider = new PersonalizeChangeTypeViewModel_Factory(this.appModuleProvideApplicationProvider, this.historyRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.bkRepositoryProvider);
      this.personalizeCounterViewModelProvider = new PersonalizeCounterViewModel_Factory(this.appModuleProvideApplicationProvider, this.historyRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.bkRepositoryProvider);
      // List API and quick-visit API; the mylist repository two lines down takes the same pair as
      // a separate factory.
      this.personalizeHistoryRepositoryProvider = new PersonalizeHistoryRepository_Factory(this.propertyListApiProvider, this.quickVisitInfoApiProvider);
      // Eleven inputs covering rent and buy history and mylist, inquiry history, mycondition and
      // search history.
      this.personalizeHistoryViewModelProvider = new PersonalizeHistoryViewModel_Factory(this.appModuleProvideApplicationProvider, this.personalizeHistoryRepositoryProvider, this.historyRepositoryProvider, this.buyHistoryRepositoryProvider, this.mylistRepositoryProvider, this.buyMylistRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.preferenceConfigProvider, this.bkRepositoryProvider);
      this.personalizeMylistRepositoryProvider = new PersonalizeMylistRepository_Factory(this.propertyListApiProvider, this.quickVisitInfoApiProvider);
      // Eight inputs, with rid alongside rent and buy mylist.
      this.personalizeMylistViewModelProvider = new PersonalizeMylistViewModel_Factory(this.appModuleProvideApplicationProvider, this.personalizeMylistRepositoryProvider, this.ridRepositoryProvider, this.mylistRepositoryProvider, this.buyMylistRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.preferenceConfigProvider, this.bkRepositoryProvider);
      // Context only; taken solely by the personalize recommend repository.
      this.rentRecommendOdanPersonalizeApiProvider = new RentRecommendOdanPersonalizeApi_Factory(this.appModuleProvideContextProvider);
      // Context only; also taken solely by that repository.
      this.personalizeRecommendKrApiProvider = new PersonalizeRecommendKrApi_Factory(this.appModuleProvideContextProvider);
      // Combines context, the list API, both recommend APIs and quick visit.
      this.personalizeRecommendRepositoryProvider = new PersonalizeRecommendRepository_Factory(this.appModuleProvideContextProvider, this.propertyListApiProvider, this.rentRecommendOdanPersonalizeApiProvider, this.personalizeRecommendKrApiProvider, this.quickVisitInfoApiProvider);
      // Eleven inputs; the map also registers this single factory under six FactoryKey classes.
      this.personalizeRecommendViewModelProvider = new PersonalizeRecommendViewModel_Factory(this.appModuleProvideApplicationProvider, this.personalizeRecommendRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.historyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.mylistRepositoryProvider, this.buyMylistRepositoryProvider, this.preferenceConfigProvider, this.beaconRepositoryProvider, this.bkRepositoryProvider);
      // List API and quick visit, like the other personalize repositories.
      this.personalizeRetentionRepositoryProvider = new PersonalizeRetentionRepository_Factory(this.propertyListApiProvider, this.quickVisitInfoApiProvider);
      // Preference config only; taken by the personalize retention, rent inquiry, rent list, rent
      // detail and rent top factories.
      this.rentInquiryRetentionRepositoryProvider = new RentInquiryRetentionRepository_Factory(this.preferenceConfigProvider);
      // Preference config only; taken by the personalize retention, Ms list-repeat, pick-up, top
      // and top-retention factories.
      this.msRetentionRepositoryProvider = new MsRetentionRepository_Factory(this.preferenceConfigProvider);
      // Eleven inputs, both retention repositories among them, so both must come before it.
      this.personalizeRetentionViewModelProvider = new PersonalizeRetentionViewModel_Factory(this.appModuleProvideApplicationProvider, this.historyRepositoryProvider, this.preferenceConfigProvider, this.personalizeRetentionRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.bkRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.mylistRepositoryProvider, this.rentInquiryRetentionRepositoryProvider, this.msRetentionRepositoryProvider);
      // Context, the mycondition DAO and the list API: the same three inputs that the Ms, Kr and
      // rent search-history repositories take later.
      this.personalizeSearchHistoryRepositoryProvider = new PersonalizeSearchHistoryRepository_Factory(this.appModuleProvideContextProvider, this.myconditionDaoProvider, this.propertyListApiProvider);
      // Takes the rent mylist repository as well as bk.
      this.personalizeSearchHistoryViewModelProvider = new PersonalizeSearchHistoryViewModel_Factory(this.appModuleProvideApplicationProvider, this.personalizeSearchHistoryRepositoryProvider, this.bkRepositoryProvider, this.mylistRepositoryProvider);
      this.verticalPhotoViewModelProvider = new VerticalPhotoViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      // Inquiry preset is its only input; many Ms view models below take it, so it sits before the
      // first of them.
      this.msBalloonRepositoryProvider = new MsBalloonRepository_Factory(this.inquiryPresetRepositoryProvider);
      // Takes buy mylist and the balloon repository with bk and preference config.
      this.welneVikViewModelProvider = new WelneVikViewModel_Factory(this.appModuleProvideApplicationProvider, this.buyMylistRepositoryProvider, this.bkRepositoryProvider, this.preferenceConfigProvider, this.msBalloonRepositoryProvider);
      this.msPriceListGalleryViewModelProvider = new MsPriceListGalleryViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider);
      // Beacon rather than bk is its input besides application.
      this.msPriceMailPermissionViewModelProvider = new MsPriceMailPermissionViewModel_Factory(this.appModuleProvideApplicationProvider, this.beaconRepositoryProvider);
      // Balloon repository and bk.
      this.msPropertyDetailSubActionViewModelProvider = new MsPropertyDetailSubActionViewModel_Factory(this.appModuleProvideApplicationProvider, this.msBalloonRepositoryProvider, this.bkRepositoryProvider);
      // Inquiry and buy history, balloon and bk.
      this.msPropertyDetailSubFooterViewModelProvider = new MsPropertyDetailSubFooterViewModel_Factory(this.appModuleProvideApplicationProvider, this.inquiryHistoryRepositoryProvider, this.buyHistoryRepositoryProvider, this.msBalloonRepositoryProvider, this.bkRepositoryProvider);
      // Application and balloon only.
      this.msPropertyDetailComparisonViewModelProvider = new MsPropertyDetailComparisonViewModel_Factory(this.appModuleProvideApplicationProvider, this.msBalloonRepositoryProvider);
      // Application and context, with no repository.
      this.msPropertyDetailRecommendViewModelProvider = new MsPropertyDetailRecommendViewModel_Factory(this.appModuleProvideApplicationProvider, this.appModuleProvideContextProvider);
      // Nested validator binding with application as its only input; the form view model's factory
      // takes it a few lines down.
      this.msInputQuestionOneAnswerFormViewModelQuestionOneAnswerValidatorProvider = new MsInputQuestionOneAnswerFormViewModel_QuestionOneAnswerValidator_Factory(this.appModuleProvideApplicationProvider);
      // Both search APIs need only context and are taken only by the RalvoVel input repository.
      this.msZipSearchApiProvider = new MsZipSearchApi_Factory(this.appModuleProvideContextProvider);
      this.msCitySearchApiProvider = new MsCitySearchApi_Factory(this.appModuleProvideContextProvider);
      // Combines the zip and city search APIs.
      this.ralvoVelInputRepositoryProvider = new RalvoVelInputRepository_Factory(this.msZipSearchApiProvider, this.msCitySearchApiProvider);
      // Validator, input repository and inquiry preset; the map also registers it under six
      // FactoryKey classes.
      this.msInputQuestionOneAnswerFormViewModelProvider = new MsInputQuestionOneAnswerFormViewModel_Factory(this.appModuleProvideApplicationProvider, this.msInputQuestionOneAnswerFormViewModelQuestionOneAnswerValidatorProvider, this.ralvoVelInputRepositoryProvider, this.inquiryPresetRepositoryProvider);
      // Context only; taken by the Ms property repository next.
      this.msPropertyListRecommendApiProvider = new MsPropertyListRecommendApi_Factory(this.appModuleProvideContextProvider);
      // Four APIs: list, quick visit, Ms detail and Ms list recommend. Shared by the Ms gallery,
      // map, list, top, detail and commute-condition factories.
      this.msPropertyRepositoryProvider = new MsPropertyRepository_Factory(this.propertyListApiProvider, this.quickVisitInfoApiProvider, this.msPropertyDetailApiProvider, this.msPropertyListRecommendApiProvider);
      // Six inputs including the balloon repository.
      this.msPropertyListGalleryViewModelProvider = new MsPropertyListGalleryViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPropertyRepositoryProvider, this.buyMylistRepositoryProvider, this.bkRepositoryProvider, this.preferenceConfigProvider, this.msBalloonRepositoryProvider);
      // Taken only by the buy search-history repository.
      this.baibaiJokenHistoryDaoProvider = new BaibaiJokenHistoryDao_Factory(this.appModuleProvideContextProvider);
      // Context and the baibai condition-history DAO; taken by the Ms list map, Ms list, buy bulk
      // top and Kr top factories.
      this.buySearchHistoryRepositoryProvider = new BuySearchHistoryRepository_Factory(this.appModuleProvideContextProvider, this.baibaiJokenHistoryDaoProvider);
      // bk only; the Ms list map view model and its menu view model both take this one analytics
      // object.
      this.msPropertyListMapAnalyticsProvider = new MsPropertyListMapAnalytics_Factory(this.bkRepositoryProvider);
      // Eight inputs, the analytics factory just built among them.
      this.msPropertyListMapViewModelProvider = new MsPropertyListMapViewModel_Factory(this.appModuleProvideApplicationProvider, this.appModuleProvideContextProvider, this.msPropertyRepositoryProvider, this.buySearchHistoryRepositoryProvider, this.buyMylistRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.msBalloonRepositoryProvider, this.msPropertyListMapAnalyticsProvider);
      // Application, mycondition and the shared map analytics.
      this.msPropertyListMapMenuViewModelProvider = new MsPropertyListMapMenuViewModel_Factory(this.appModuleProvideApplicationProvider, this.myconditionRepositoryProvider, this.msPropertyListMapAnalyticsProvider);
      // Five inputs including the balloon repository.
      this.msPropertyListInquiredPropertyViewModelProvider = new MsPropertyListInquiredPropertyViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPropertyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.msBalloonRepositoryProvider, this.bkRepositoryProvider);
      this.msPropertyListMenuViewModelProvider = new MsPropertyListMenuViewModel_Factory(this.appModuleProvideApplicationProvider, this.myconditionRepositoryProvider, this.bkRepositoryProvider);
      // Nine inputs, including the Ms retention repository and rid.
      this.msPropertyListRepeatViewModelProvider = new MsPropertyListRepeatViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPropertyRepositoryProvider, this.msRetentionRepositoryProvider, this.buyMylistRepositoryProvider, this.buyHistoryRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.ridRepositoryProvider, this.bkRepositoryProvider, this.msBalloonRepositoryProvider);
      // Context only; only the Ms personalize order repository takes it.
      this.msPersonalizeContentsOrderApiProvider = new MsPersonalizeContentsOrderApi_Factory(this.appModuleProvideContextProvider);
      this.msPersonalizeOrderRepositoryProvider = new MsPersonalizeOrderRepository_Factory(this.msPersonalizeContentsOrderApiProvider);
      // Same inputs as PersonalizeTopViewModel, except that the Ms order repository replaces the
      // personalize one.
      this.msPersonalizeTopViewModelProvider = new MsPersonalizeTopViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPersonalizeOrderRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.historyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.beaconRepositoryProvider, this.bkRepositoryProvider);
      // Same five inputs as PersonalizeCounterViewModel.
      this.msPersonalizeCounterViewModelProvider = new MsPersonalizeCounterViewModel_Factory(this.appModuleProvideApplicationProvider, this.historyRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.bkRepositoryProvider);
      // List API and quick visit, mirroring the personalize history repository.
      this.msPersonalizeHistoryRepositoryProvider = new MsPersonalizeHistoryRepository_Factory(this.propertyListApiProvider, this.quickVisitInfoApiProvider);
      // Ten inputs; the balloon repository is added to buy-side history and mylist.
      this.msPersonalizeHistoryViewModelProvider = new MsPersonalizeHistoryViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPersonalizeHistoryRepositoryProvider, this.buyHistoryRepositoryProvider, this.buyMylistRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.preferenceConfigProvider, this.bkRepositoryProvider, this.msBalloonRepositoryProvider);
      this.msPersonalizeMylistRepositoryProvider = new MsPersonalizeMylistRepository_Factory(this.propertyListApiProvider, this.quickVisitInfoApiProvider);
      this.msPersonalizeMylistViewModelProvider = new MsPersonalizeMylistViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPersonalizeMylistRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.ridRepositoryProvider, this.buyMylistRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.preferenceConfigProvider, this.bkRepositoryProvider, this.msBalloonRepositoryProvider);
      // Adds the balloon repository to the usual list API and quick-visit pair.
      this.msPersonalizePickUpRepositoryProvider = new MsPersonalizePickUpRepository_Factory(this.propertyListApiProvider, this.quickVisitInfoApiProvider, this.msBalloonRepositoryProvider);
      // Nine inputs, including Ms retention and rent mylist.
      this.msPersonalizePickUpViewModelProvider = new MsPersonalizePickUpViewModel_Factory(this.appModuleProvideApplicationProvider, this.historyRepositoryProvider, this.preferenceConfigProvider, this.msRetentionRepositoryProvider, this.msPersonalizePickUpRepositoryProvider, this.bkRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.mylistRepositoryProvider, this.msBalloonRepositoryProvider);
      // This and the search-recommend API next take context only and feed only the Ms recommend
      // repository.
      this.msPersonalizeRecommendApiProvider = new MsPersonalizeRecommendApi_Factory(this.appModuleProvideContextProvider);
      this.msPersonalizeSearchRecommendApiProvider = new MsPersonalizeSearchRecommendApi_Factory(this.appModuleProvideContextProvider);
      // Six inputs: context, list API, quick visit, both Ms recommend APIs and balloon.
      this.msPersonalizeRecommendRepositoryProvider = new MsPersonalizeRecommendRepository_Factory(this.appModuleProvideContextProvider, this.propertyListApiProvider, this.quickVisitInfoApiProvider, this.msPersonalizeRecommendApiProvider, this.msPersonalizeSearchRecommendApiProvider, this.msBalloonRepositoryProvider);
      // Eight inputs; the map also registers it under FactoryKey.Ms and FactoryKey.Search.
      this.msPersonalizeRecommendReportViewModelProvider = new MsPersonalizeRecommendReportViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPersonalizeRecommendRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.buyHistoryRepositoryProvider, this.buyMylistRepositoryProvider, this.beaconRepositoryProvider, this.bkRepositoryProvider);
      // Ten inputs; the map also registers it under FactoryKey.New.
      this.msPersonalizeRecommendViewModelProvider = new MsPersonalizeRecommendViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPersonalizeRecommendRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.buyHistoryRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.buyMylistRepositoryProvider, this.beaconRepositoryProvider, this.bkRepositoryProvider, this.msBalloonRepositoryProvider);
      // Same three inputs as the personalize search-history repository.
      this.msPersonalizeSearchHistoryRepositoryProvider = new MsPersonalizeSearchHistoryRepository_Factory(this.appModuleProvideContextProvider, this.myconditionDaoProvider, this.propertyListApiProvider);
      this.msPersonalizeSearchHistoryViewModelProvider = new MsPersonalizeSearchHistoryViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPersonalizeSearchHistoryRepositoryProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      // Context only; the MelmeNia and LanteRia commute fetchers both take this single API
      // factory.
      this.commuteTimeApiProvider = new CommuteTimeApi_Factory(this.appModuleProvideContextProvider);
      // The fetcher wraps the commute API; the repository next takes only the fetcher.
      this.melmeNiaConditionRepositoryCommuteFetcherProvider = new MelmeNiaConditionRepository_CommuteFetcher_Factory(this.commuteTimeApiProvider);
      this.melmeNiaConditionRepositoryProvider = new MelmeNiaConditionRepository_Factory(this.melmeNiaConditionRepositoryCommuteFetcherProvider);
      this.melmeNiaConditionAnalyticsProvider = new MelmeNiaConditionAnalytics_Factory(this.bkRepositoryProvider);
      // Context only. First needed by the MelmeNia view model next, and later by the matching
      // utils and the rent station, keyword, conditions, railway and LanteRia factories.
      this.ensenEkiMasterDaoProvider = new EnsenEkiMasterDao_Factory(this.appModuleProvideContextProvider);
      // Five inputs, including the Ms property repository from the Ms list section.
      this.melmeNiaConditionViewModelProvider = new MelmeNiaConditionViewModel_Factory(this.appModuleProvideApplicationProvider, this.melmeNiaConditionRepositoryProvider, this.msPropertyRepositoryProvider, this.melmeNiaConditionAnalyticsProvider, this.ensenEkiMasterDaoProvider);
      // Application, context, Ms retention, search history and bk.
      this.msTopViewModelProvider = new MsTopViewModel_Factory(this.appModuleProvideApplicationProvider, this.appModuleProvideContextProvider, this.msRetentionRepositoryProvider, this.searchHistoryRepositoryProvider, this.bkRepositoryProvider);
      // Context only; taken only by the jukatsu repository next.
      this.msJukatsuCampaignProvider = new MsJukatsuCampaign_Factory(this.appModuleProvideContextProvider);
      this.msJukatsuRepositoryProvider = new MsJukatsuRepository_Factory(this.msJukatsuCampaignProvider);
      // Application, jukatsu repository and bk.
      this.msTopJukatsuCampaignViewModelProvider = new MsTopJukatsuCampaignViewModel_Factory(this.appModuleProvideApplicationProvider, this.msJukatsuRepositoryProvider, this.bkRepositoryProvider);
      this.msTopRetentionViewModelProvider = new MsTopRetentionViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPropertyRepositoryProvider, this.msRetentionRepositoryProvider, this.searchHistoryRepositoryProvider, this.bkRepositoryProvider);
      this.msTopSearchHistoryViewModelProvider = new MsTopSearchHistoryViewModel_Factory(this.appModuleProvideApplicationProvider, this.msPropertyRepositoryProvider, this.searchHistoryRepositoryProvider, this.bkRepositoryProvider);
      // Context and the list API; taken only by the Kr personalize-top use case.
      this.krPersonalizeTopInputBukkenRepositoryProvider = new KrPersonalizeTopInputBukkenRepository_Factory(this.appModuleProvideContextProvider, this.propertyListApiProvider);
      // Context only; taken by the matching utils and use cases and by the rent city, conditions,
      // keyword and station factories.
      this.jushoMasterDaoProvider = new JushoMasterDao_Factory(this.appModuleProvideContextProvider);
      // Context plus both master DAOs, which is why those DAOs come before it; taken by many
      // matching, Kr and buy-top factories.
      this.matchingConditionUtilProvider = new MatchingConditionUtil_Factory(this.appModuleProvideContextProvider, this.jushoMasterDaoProvider, this.ensenEkiMasterDaoProvider);
      // Same three inputs as the matching condition util, built as a separate factory.
      this.matchingPropertyListConditionTextUtilProvider = new MatchingPropertyListConditionTextUtil_Factory(this.appModuleProvideContextProvider, this.jushoMasterDaoProvider, this.ensenEkiMasterDaoProvider);
      this.matchingPropertyListApiProvider = new MatchingPropertyListApi_Factory(this.appModuleProvideContextProvider);
      // Context and the matching list API.
      this.matchingPropertyListRepositoryProvider = new MatchingPropertyListRepository_Factory(this.appModuleProvideContextProvider, this.matchingPropertyListApiProvider);
      this.matchingPropertyConditionUtilProvider = new MatchingPropertyConditionUtil_Factory(this.appModuleProvideContextProvider);
      // List API only; taken solely by the Kr personalize-top use case.
      this.krPersonalizeTopHistoryRepositoryProvider = new KrPersonalizeTopHistoryRepository_Factory(this.propertyListApiProvider);
      // Context only; taken only by the Kr recommend repository next.
      this.krPersonalizeTopRecommendApiProvider = new KrPersonalizeTopRecommendApi_Factory(this.appModuleProvideContextProvider);
      // Recommend API and list API; taken by both the Kr personalize-top use case and its view
      // model.
      this.krPersonalizeTopRecommendRepositoryProvider = new KrPersonalizeTopRecommendRepository_Factory(this.krPersonalizeTopRecommendApiProvider, this.propertyListApiProvider);
      this.matchingPropertyListCountApiProvider = new MatchingPropertyListCountApi_Factory(this.appModuleProvideContextProvider);
      // Wraps the count API. Taken by the Kr use case, both matching-conditions use cases, the
      // list use case, the condition modal and Kr top.
      this.matchingPropertyListCountRepositoryProvider = new MatchingPropertyListCountRepository_Factory(this.matchingPropertyListCountApiProvider);
      // Fifteen inputs, every one built above; if any of them moved below this line, this factory
      // would be handed null.
      this.krPersonalizeTopUseCaseProvider = new KrPersonalizeTopUseCase_Factory(this.appModuleProvideContextProvider, this.krPersonalizeTopInputBukkenRepositoryProvider, this.buyHistoryRepositoryProvider, this.buyMylistRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.beaconRepositoryProvider, this.matchingConditionUtilProvider, this.matchingPropertyListConditionTextUtilProvider, this.matchingPropertyListRepositoryProvider, this.matchingPropertyConditionUtilProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.krPersonalizeTopHistoryRepositoryProvider, this.krPersonalizeTopRecommendRepositoryProvider, this.matchingPropertyListCountRepositoryProvider);
      // Same three inputs as the other search-history repositories.
      this.krPersonalizeTopSearchHistoryRepositoryProvider = new KrPersonalizeTopSearchHistoryRepository_Factory(this.appModuleProvideContextProvider, this.myconditionDaoProvider, this.propertyListApiProvider);
      this.beaconUtilWrapperProvider = new BeaconUtil_Wrapper_Factory();
      // Application, bk, the beacon util wrapper and the matching condition util.
      this.krPersonalizeTopAnalyticsProvider = new KrPersonalizeTopAnalytics_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider, this.beaconUtilWrapperProvider, this.matchingConditionUtilProvider);
      // Context only; taken by the Kr personalize-top, matching list, Ms list and several rent
      // factories.
      this.browsedRepositoryProvider = new BrowsedRepository_Factory(this.appModuleProvideContextProvider);
      this.matchingPropertySaveConditionUtilProvider = new MatchingPropertySaveConditionUtil_Factory(this.appModuleProvideContextProvider);
      // Context only; taken only by the one-feed repository next.
      this.krPersonalizeTopOneFeedRecommendApiProvider = new KrPersonalizeTopOneFeedRecommendApi_Factory(this.appModuleProvideContextProvider);
      // One-feed API and the matching condition util.
      this.krPersonalizeTopOneFeedRecommendRepositoryProvider = new KrPersonalizeTopOneFeedRecommendRepository_Factory(this.krPersonalizeTopOneFeedRecommendApiProvider, this.matchingConditionUtilProvider);
      // No inputs; taken by the Kr personalize-top view model, the rent launch-recommend date
      // repository and the rent top view model.
      this.dateProviderProvider = new DateProvider_Factory();
      // Fifteen inputs; it takes the Kr recommend repository both directly and through the use
      // case built from it.
      this.krPersonalizeTopViewModelProvider = new KrPersonalizeTopViewModel_Factory(this.appModuleProvideApplicationProvider, this.krPersonalizeTopUseCaseProvider, this.buyHistoryRepositoryProvider, this.krPersonalizeTopSearchHistoryRepositoryProvider, this.krPersonalizeTopAnalyticsProvider, this.buyMylistRepositoryProvider, this.browsedRepositoryProvider, this.permissionUtilWrapperProvider, this.remoteConfigProvider, this.matchingConditionUtilProvider, this.matchingPropertySaveConditionUtilProvider, this.krPersonalizeTopOneFeedRecommendRepositoryProvider, this.krPersonalizeTopRecommendRepositoryProvider, this.beaconRepositoryProvider, this.dateProviderProvider);
      // Context, the matching condition util and both master DAOs; the five condition view models
      // below share this one use-case factory.
      this.matchingConditionUseCaseProvider = new MatchingConditionUseCase_Factory(this.appModuleProvideContextProvider, this.matchingConditionUtilProvider, this.jushoMasterDaoProvider, this.ensenEkiMasterDaoProvider);
      // bk and the matching condition util; shared by the same five view models.
      this.matchingConditionAnalyticsProvider = new MatchingConditionAnalytics_Factory(this.bkRepositoryProvider, this.matchingConditionUtilProvider);
      // The only one of the five that also takes remote config.
      this.matchingConditionViewModelProvider = new MatchingConditionViewModel_Factory(this.appModuleProvideApplicationProvider, this.matchingConditionUseCaseProvider, this.matchingConditionAnalyticsProvider, this.remoteConfigProvider);
      this.matchingConditionAreaViewModelProvider = new MatchingConditionAreaViewModel_Factory(this.appModuleProvideApplicationProvider, this.matchingConditionUseCaseProvider, this.matchingConditionAnalyticsProvider);
      this.matchingConditionPeopleViewModelProvider = new MatchingConditionPeopleViewModel_Factory(this.appModuleProvideApplicationProvider, this.matchingConditionUseCaseProvider, this.matchingConditionAnalyticsProvider);
      this.matchingConditionPriceViewModelProvider = new MatchingConditionPriceViewModel_Factory(this.appModuleProvideApplicationProvider, this.matchingConditionUseCaseProvider, this.matchingConditionAnalyticsProvider);
      this.matchingConditionTypeViewModelProvider = new MatchingConditionTypeViewModel_Factory(this.appModuleProvideApplicationProvider, this.matchingConditionUseCaseProvider, this.matchingConditionAnalyticsProvider);
      this.matchingPropertyConditionsAnalyticsProvider = new MatchingPropertyConditionsAnalytics_Factory(this.bkRepositoryProvider);
      // Context, the jusho DAO and the count repository; the area use case two lines down takes
      // the same three.
      this.matchingPropertyConditionsUseCaseProvider = new MatchingPropertyConditionsUseCase_Factory(this.appModuleProvideContextProvider, this.jushoMasterDaoProvider, this.matchingPropertyListCountRepositoryProvider);
      this.matchingPropertyConditionsViewModelProvider = new MatchingPropertyConditionsViewModel_Factory(this.appModuleProvideApplicationProvider, this.matchingPropertyConditionsAnalyticsProvider, this.matchingPropertyConditionsUseCaseProvider);
      this.matchingPropertyConditionsAreaUseCaseProvider = new MatchingPropertyConditionsAreaUseCase_Factory(this.appModuleProvideContextProvider, this.jushoMasterDaoProvider, this.matchingPropertyListCountRepositoryProvider);
      this.matchingPropertyConditionsAreaAnalyticsProvider = new MatchingPropertyConditionsAreaAnalytics_Factory(this.bkRepositoryProvider);
      this.matchingPropertyConditionsAreaViewModelProvider = new MatchingPropertyConditionsAreaViewModel_Factory(this.appModuleProvideApplicationProvider, this.matchingPropertyConditionsAreaUseCaseProvider, this.matchingPropertyConditionsAreaAnalyticsProvider);
      this.matchingConditionConvertApiProvider = new MatchingConditionConvertApi_Factory(this.appModuleProvideContextProvider);
      // Context, the convert API and the matching condition util.
      this.matchingConditionConvertRepositoryProvider = new MatchingConditionConvertRepository_Factory(this.appModuleProvideContextProvider, this.matchingConditionConvertApiProvider, this.matchingConditionUtilProvider);
      // No inputs; taken only by the suggest API next.
      this.apiUtilWrapperProvider = new ApiUtilWrapper_Factory();
      // Context and the API util wrapper.
      this.matchingPropertySuggestApiProvider = new MatchingPropertySuggestApi_Factory(this.appModuleProvideContextProvider, this.apiUtilWrapperProvider);
      this.matchingPropertySuggestRepositoryProvider = new MatchingPropertySuggestRepository_Factory(this.appModuleProvideContextProvider, this.matchingPropertySuggestApiProvider);
      // Nine inputs; the convert, suggest, list and count repositories must all come before it.
      this.matchingPropertyListUseCaseProvider = new MatchingPropertyListUseCase_Factory(this.appModuleProvideContextProvider, this.matchingConditionConvertRepositoryProvider, this.matchingPropertyListRepositoryProvider, this.matchingPropertySuggestRepositoryProvider, this.matchingPropertyListCountRepositoryProvider, this.beaconRepositoryProvider, this.matchingConditionUtilProvider, this.matchingPropertyConditionUtilProvider, this.matchingPropertySaveConditionUtilProvider);
      this.matchingPropertyListAnalyticsProvider = new MatchingPropertyListAnalytics_Factory(this.bkRepositoryProvider, this.matchingConditionUtilProvider);
      // Six inputs including browsed and buy mylist.
      this.matchingPropertyListViewModelProvider = new MatchingPropertyListViewModel_Factory(this.appModuleProvideApplicationProvider, this.matchingPropertyListUseCaseProvider, this.matchingPropertyListAnalyticsProvider, this.bkRepositoryProvider, this.buyMylistRepositoryProvider, this.browsedRepositoryProvider);
      this.matchingPropertyListConditionModalAnalyticsProvider = new MatchingPropertyListConditionModalAnalytics_Factory(this.bkRepositoryProvider);
      // Application, the count repository and the modal analytics.
      this.matchingPropertyListConditionModalViewModelProvider = new MatchingPropertyListConditionModalViewModel_Factory(this.appModuleProvideApplicationProvider, this.matchingPropertyListCountRepositoryProvider, this.matchingPropertyListConditionModalAnalyticsProvider);
      this.rentBuySelectAnalyticsProvider = new RentBuySelectAnalytics_Factory(this.bkRepositoryProvider);
      this.rentBuySelectUseCaseProvider = new RentBuySelectUseCase_Factory(this.appModuleProvideContextProvider);
      // Application, analytics, use case and remote config.
      this.rentBuySelectViewModelProvider = new RentBuySelectViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentBuySelectAnalyticsProvider, this.rentBuySelectUseCaseProvider, this.remoteConfigProvider);
      // The welcome analytics and use-case factories are made inline and kept in no field, since
      // no other factory in this component takes them; they still get bk and context.
      this.welcomeViewModelProvider = new WelcomeViewModel_Factory(this.appModuleProvideApplicationProvider, new WelcomeAnalytics_Factory(this.bkRepositoryProvider), new WelcomeUseCase_Factory(this.appModuleProvideContextProvider));
      this.selnoLioAnalyticsProvider = new SelnoLioAnalytics_Factory(this.bkRepositoryProvider);
      // Matching condition util and both master DAOs, without context.
      this.selnoLioUseCaseProvider = new SelnoLioUseCase_Factory(this.matchingConditionUtilProvider, this.jushoMasterDaoProvider, this.ensenEkiMasterDaoProvider);
      this.selnoLioViewModelProvider = new SelnoLioViewModel_Factory(this.appModuleProvideApplicationProvider, this.selnoLioAnalyticsProvider, this.selnoLioUseCaseProvider);
      // Same four inputs as the tutorial view model.
      this.acceptPermissionViewModelProvider = new AcceptPermissionViewModel_Factory(this.appModuleProvideApplicationProvider, this.permissionUtilWrapperProvider, this.bkRepositoryProvider, this.preferenceConfigProvider);
      // Context only; taken only by the count repository next.
      this.rentCityStationCountRepositoryCountFetcherProvider = new RentCityStationCountRepository_CountFetcher_Factory(this.appModuleProvideContextProvider);
      // Wraps the count fetcher; shared by the rent city, keyword and station view models.
      this.rentCityStationCountRepositoryProvider = new RentCityStationCountRepository_Factory(this.rentCityStationCountRepositoryCountFetcherProvider);
      this.rentCityAnalyticsProvider = new RentCityAnalytics_Factory(this.bkRepositoryProvider);
      // Application, the count repository, the jusho DAO and analytics.
      this.rentCityViewModelProvider = new RentCityViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentCityStationCountRepositoryProvider, this.jushoMasterDaoProvider, this.rentCityAnalyticsProvider);
      // Second fetcher built on the commute API, separate from the MelmeNia one.
      this.lanteRiaTimeRepositoryCommuteFetcherProvider = new LanteRiaTimeRepository_CommuteFetcher_Factory(this.commuteTimeApiProvider);
      this.lanteRiaTimeRepositoryProvider = new LanteRiaTimeRepository_Factory(this.lanteRiaTimeRepositoryCommuteFetcherProvider);
      // Context only; taken by the rent property and rent shop-list repositories.
      this.companyApiProvider = new CompanyApi_Factory(this.appModuleProvideContextProvider);
      // Context only; taken only by the rent property repository next.
      this.rentInitialCostVisibleApiProvider = new RentInitialCostVisibleApi_Factory(this.appModuleProvideContextProvider);
      // List, rent detail, company and initial-cost APIs; this is the factory that most rent
      // screens take.
      this.rentPropertyRepositoryProvider = new RentPropertyRepository_Factory(this.propertyListApiProvider, this.propertyDetailApiProvider, this.companyApiProvider, this.rentInitialCostVisibleApiProvider);
      this.lanteRiaTimeAnalyticsProvider = new LanteRiaTimeAnalytics_Factory(this.bkRepositoryProvider);
      // Five inputs: application, the commute repository, the rent property repository, analytics
      // and the ensen-eki DAO.
      this.lanteRiaTimeViewModelProvider = new LanteRiaTimeViewModel_Factory(this.appModuleProvideApplicationProvider, this.lanteRiaTimeRepositoryProvider, this.rentPropertyRepositoryProvider, this.lanteRiaTimeAnalyticsProvider, this.ensenEkiMasterDaoProvider);
      // Built on the list API; the repository next takes only this fetcher.
      this.rentConditionsCountRepositoryCountFetcherProvider = new RentConditionsCountRepository_CountFetcher_Factory(this.propertyListApiProvider);
      // Shared by the rent conditions and other-conditions view models.
      this.rentConditionsCountRepositoryProvider = new RentConditionsCountRepository_Factory(this.rentConditionsCountRepositoryCountFetcherProvider);
      this.rentConditionsAnalyticsProvider = new RentConditionsAnalytics_Factory(this.bkRepositoryProvider);
      // Six inputs including mycondition and both master DAOs.
      this.rentConditionsViewModelProvider = new RentConditionsViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentConditionsCountRepositoryProvider, this.myconditionRepositoryProvider, this.jushoMasterDaoProvider, this.ensenEkiMasterDaoProvider, this.rentConditionsAnalyticsProvider);
      this.ixmeNexAnalyticsProvider = new IxmeNexAnalytics_Factory(this.bkRepositoryProvider);
      // Application, analytics and the rent mylist repository.
      this.ixmeNexViewModelProvider = new IxmeNexViewModel_Factory(this.appModuleProvideApplicationProvider, this.ixmeNexAnalyticsProvider, this.mylistRepositoryProvider);
      this.rentInquiryCardsAnalyticsProvider = new RentInquiryCardsAnalytics_Factory(this.bkRepositoryProvider);
      this.rentInquiryCardsViewModelProvider = new RentInquiryCardsViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentInquiryCardsAnalyticsProvider);
      // No inputs; taken by the cards-confirm and inquiry-confirm view models.
      this.rentInquiryRepositoryProvider = new RentInquiryRepository_Factory();
      this.rentInquiryCardsConfirmAnalyticsProvider = new RentInquiryCardsConfirmAnalytics_Factory(this.bkRepositoryProvider);
      // Five inputs, the rent inquiry repository just built among them.
      this.rentInquiryCardsConfirmViewModelProvider = new RentInquiryCardsConfirmViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentInquiryRetentionRepositoryProvider, this.appsFlyerRepositoryProvider, this.rentInquiryRepositoryProvider, this.rentInquiryCardsConfirmAnalyticsProvider);
      // Context only; this and the recommend-inquiry API next are taken only by the inquiry
      // recommend repository.
      this.rentPropertyCassetteApiProvider = new RentPropertyCassetteApi_Factory(this.appModuleProvideContextProvider);
      this.rentRecommendInquiryApiProvider = new RentRecommendInquiryApi_Factory(this.appModuleProvideContextProvider);
      // Seven inputs; the inquiry confirm and finish view models both take this one factory.
      this.rentInquiryRecommendRepositoryProvider = new RentInquiryRecommendRepository_Factory(this.appModuleProvideContextProvider, this.rentPropertyCassetteApiProvider, this.rentRecommendInquiryApiProvider, this.historyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.rentInquiryRetentionRepositoryProvider, this.mylistRepositoryProvider);
      // Context only; taken only by the karte repository.
      this.rentKarteApiProvider = new RentKarteApi_Factory(this.appModuleProvideContextProvider);
      this.rentKarteRepositoryProvider = new RentKarteRepository_Factory(this.rentKarteApiProvider);
      this.rentMailMagazineRegistrationApiProvider = new RentMailMagazineRegistrationApi_Factory(this.appModuleProvideContextProvider);
      // The fetcher wraps the mail-magazine API; the repository next takes only the fetcher.
      this.rentMailMagazineRegistrationRepositoryMailMagazineRegistrationFetcherProvider = new RentMailMagazineRegistrationRepository_MailMagazineRegistrationFetcher_Factory(this.rentMailMagazineRegistrationApiProvider);
      this.rentMailMagazineRegistrationRepositoryProvider = new RentMailMagazineRegistrationRepository_Factory(this.rentMailMagazineRegistrationRepositoryMailMagazineRegistrationFetcherProvider);
      this.rentInquiryConfirmAnalyticsProvider = new RentInquiryConfirmAnalytics_Factory(this.bkRepositoryProvider);
      // Eleven inputs; the karte, mail-magazine, inquiry and inquiry-recommend repositories all
      // come before it.
      this.rentInquiryConfirmViewModelProvider = new RentInquiryConfirmViewModel_Factory(this.appModuleProvideApplicationProvider, this.appsFlyerRepositoryProvider, this.searchHistoryRepositoryProvider, this.historyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.rentInquiryRetentionRepositoryProvider, this.rentInquiryRecommendRepositoryProvider, this.rentKarteRepositoryProvider, this.rentInquiryRepositoryProvider, this.rentMailMagazineRegistrationRepositoryProvider, this.rentInquiryConfirmAnalyticsProvider);
      this.rentInquiryFinishAnalyticsProvider = new RentInquiryFinishAnalytics_Factory(this.bkRepositoryProvider);
      // Application, the inquiry recommend repository and analytics.
      this.rentInquiryFinishViewModelProvider = new RentInquiryFinishViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentInquiryRecommendRepositoryProvider, this.rentInquiryFinishAnalyticsProvider);
      this.rentInquiryInputAnalyticsProvider = new RentInquiryInputAnalytics_Factory(this.bkRepositoryProvider);
      // No inputs; taken only by the rent inquiry input view model.
      this.intentUtilWrapperProvider = new IntentUtilWrapper_Factory();
      // Seven inputs including inquiry preset and the intent wrapper.
      this.rentInquiryInputViewModelProvider = new RentInquiryInputViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentPropertyRepositoryProvider, this.inquiryPresetRepositoryProvider, this.rentInquiryRetentionRepositoryProvider, this.appsFlyerRepositoryProvider, this.rentInquiryInputAnalyticsProvider, this.intentUtilWrapperProvider);
      this.rentJukoListAnalyticsProvider = new RentJukoListAnalytics_Factory(this.bkRepositoryProvider);
      // Seven inputs, including the browsed and rent property repositories.
      this.rentJukoListViewModelProvider = new RentJukoListViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentPropertyRepositoryProvider, this.mylistRepositoryProvider, this.browsedRepositoryProvider, this.historyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.rentJukoListAnalyticsProvider);
      // Context only; taken only by the keyword count repository.
      this.rentKeywordCountRepositoryListFetcherProvider = new RentKeywordCountRepository_ListFetcher_Factory(this.appModuleProvideContextProvider);
      this.rentKeywordCountRepositoryProvider = new RentKeywordCountRepository_Factory(this.rentKeywordCountRepositoryListFetcherProvider);
      this.rentKeywordAnalyticsProvider = new RentKeywordAnalytics_Factory(this.bkRepositoryProvider);
      // Takes both the keyword count and the city-station count repositories, plus both master
      // DAOs.
      this.rentKeywordViewModelProvider = new RentKeywordViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentKeywordCountRepositoryProvider, this.rentCityStationCountRepositoryProvider, this.rentKeywordAnalyticsProvider, this.jushoMasterDaoProvider, this.ensenEkiMasterDaoProvider);
      this.rentListPhotoAnalyticsProvider = new RentListPhotoAnalytics_Factory(this.bkRepositoryProvider);
      this.rentListPhotoViewModelProvider = new RentListPhotoViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentListPhotoAnalyticsProvider, this.mylistRepositoryProvider);
      this.rentOtherConditionsAnalyticsProvider = new RentOtherConditionsAnalytics_Factory(this.bkRepositoryProvider);
      // Takes the conditions count repository, shared with the rent conditions view model.
      this.rentOtherConditionsViewModelProvider = new RentOtherConditionsViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentConditionsCountRepositoryProvider, this.rentOtherConditionsAnalyticsProvider);
      // Context only; taken only by the rent personalize order repository.
      this.rentContentsOrderApiProvider = new RentContentsOrderApi_Factory(this.appModuleProvideContextProvider);
      this.rentPersonalizeOrderRepositoryProvider = new RentPersonalizeOrderRepository_Factory(this.rentContentsOrderApiProvider);
      // Context only; taken only by the rent personalize recommend repository.
      this.rentRecommendPersonalizeApiProvider = new RentRecommendPersonalizeApi_Factory(this.appModuleProvideContextProvider);
      // Context, the list API and the rent recommend API.
      this.rentPersonalizeRecommendRepositoryProvider = new RentPersonalizeRecommendRepository_Factory(this.appModuleProvideContextProvider, this.propertyListApiProvider, this.rentRecommendPersonalizeApiProvider);
      this.rentPersonalizeSearchHistoryRepositoryProvider = new RentPersonalizeSearchHistoryRepository_Factory(this.appModuleProvideContextProvider, this.myconditionDaoProvider, this.propertyListApiProvider);
      this.rentInquiryCountApiProvider = new RentInquiryCountApi_Factory(this.appModuleProvideContextProvider);
      // Wraps the inquiry count API; taken by the rent personalize top, detail and list view
      // models.
      this.rentInquiryCountRepositoryProvider = new RentInquiryCountRepository_Factory(this.rentInquiryCountApiProvider);
      this.rentPersonalizeTopPickupVisibilityRepositoryProvider = new RentPersonalizeTopPickupVisibilityRepository_Factory(this.preferenceConfigProvider);
      // Preference config and the date provider; the rent personalize top and property cards
      // factories take it.
      this.rentLaunchRecommendDateRepositoryProvider = new RentLaunchRecommendDateRepository_Factory(this.preferenceConfigProvider, this.dateProviderProvider);
      this.rentPersonalizeTopAnalyticsProvider = new RentPersonalizeTopAnalytics_Factory(this.bkRepositoryProvider);
      // Fifteen inputs, including the order, recommend, search-history, pickup-visibility and
      // launch-date repositories built just above.
      this.rentPersonalizeTopViewModelProvider = new RentPersonalizeTopViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentPropertyRepositoryProvider, this.rentPersonalizeOrderRepositoryProvider, this.rentPersonalizeRecommendRepositoryProvider, this.rentPersonalizeSearchHistoryRepositoryProvider, this.historyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.rentInquiryRetentionRepositoryProvider, this.mylistRepositoryProvider, this.beaconRepositoryProvider, this.rentInquiryCountRepositoryProvider, this.preferenceConfigProvider, this.rentPersonalizeTopPickupVisibilityRepositoryProvider, this.rentLaunchRecommendDateRepositoryProvider, this.rentPersonalizeTopAnalyticsProvider);
      this.rentPropertyCardsAnalyticsProvider = new RentPropertyCardsAnalytics_Factory(this.bkRepositoryProvider);
      // Five inputs; shares the launch-date repository with the rent personalize top.
      this.rentPropertyCardsViewModelProvider = new RentPropertyCardsViewModel_Factory(this.appModuleProvideApplicationProvider, this.inquiryHistoryRepositoryProvider, this.rentLaunchRecommendDateRepositoryProvider, this.preferenceConfigProvider, this.rentPropertyCardsAnalyticsProvider);
      // Context only; taken only by the detail recommend repository.
      this.rentRecommendDetailApiProvider = new RentRecommendDetailApi_Factory(this.appModuleProvideContextProvider);
      this.rentDetailRecommendRepositoryProvider = new RentDetailRecommendRepository_Factory(this.appModuleProvideContextProvider, this.rentRecommendDetailApiProvider);
      // Preference config only; taken only by the rent detail view model.
      this.rentDetailOpenedSectionsRepositoryProvider = new RentDetailOpenedSectionsRepository_Factory(this.preferenceConfigProvider);
      this.rentPropertyDetailAnalyticsProvider = new RentPropertyDetailAnalytics_Factory(this.bkRepositoryProvider);
      // Thirteen inputs, with the opened-sections and detail-recommend repositories built just
      // above.
      this.rentPropertyDetailViewModelProvider = new RentPropertyDetailViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentPropertyRepositoryProvider, this.rentDetailRecommendRepositoryProvider, this.rentInquiryRetentionRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.mylistRepositoryProvider, this.historyRepositoryProvider, this.browsedRepositoryProvider, this.rentInquiryCountRepositoryProvider, this.rentDetailOpenedSectionsRepositoryProvider, this.preferenceConfigProvider, this.appsFlyerRepositoryProvider, this.rentPropertyDetailAnalyticsProvider);
      this.rentPrRepositoryProvider = new RentPrRepository_Factory(this.propertyListApiProvider);
      // Context only; taken only by the list recommend repository.
      this.rentRecommendListApiProvider = new RentRecommendListApi_Factory(this.appModuleProvideContextProvider);
      this.rentListRecommendRepositoryProvider = new RentListRecommendRepository_Factory(this.appModuleProvideContextProvider, this.rentRecommendListApiProvider);
      this.rentPropertyListOtherPickupVisibilityRepositoryProvider = new RentPropertyListOtherPickupVisibilityRepository_Factory(this.preferenceConfigProvider);
      // Unlike most analytics factories here, it takes remote config as well as bk.
      this.rentPropertyListAnalyticsProvider = new RentPropertyListAnalytics_Factory(this.bkRepositoryProvider, this.remoteConfigProvider);
      // Seventeen inputs, the most of any factory in this component; each one must already be
      // assigned.
      this.rentPropertyListViewModelProvider = new RentPropertyListViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentPropertyRepositoryProvider, this.rentPrRepositoryProvider, this.rentListRecommendRepositoryProvider, this.rentPropertyListOtherPickupVisibilityRepositoryProvider, this.rentInquiryRetentionRepositoryProvider, this.mylistRepositoryProvider, this.myconditionRepositoryProvider, this.searchHistoryRepositoryProvider, this.browsedRepositoryProvider, this.historyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.rentInquiryCountRepositoryProvider, this.preferenceConfigProvider, this.remoteConfigProvider, this.appsFlyerRepositoryProvider, this.rentPropertyListAnalyticsProvider);
      this.rentPropertyListMapAnalyticsProvider = new RentPropertyListMapAnalytics_Factory(this.bkRepositoryProvider);
      // Nine inputs, mostly repositories that the rent list view model also takes.
      this.rentPropertyListMapViewModelProvider = new RentPropertyListMapViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentPropertyRepositoryProvider, this.rentInquiryRetentionRepositoryProvider, this.mylistRepositoryProvider, this.myconditionRepositoryProvider, this.browsedRepositoryProvider, this.historyRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.rentPropertyListMapAnalyticsProvider);
      this.rentRailwayMapAnalyticsProvider = new RentRailwayMapAnalytics_Factory(this.bkRepositoryProvider);
      // Application, analytics and the ensen-eki DAO.
      this.rentRailwayMapViewModelProvider = new RentRailwayMapViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentRailwayMapAnalyticsProvider, this.ensenEkiMasterDaoProvider);
      // The list fetcher wraps the list API and the detail fetcher next wraps the rent detail API;
      // the repository takes both.
      this.rentRecommendDetailRepositoryListFetcherProvider = new RentRecommendDetailRepository_ListFetcher_Factory(this.propertyListApiProvider);
      this.rentRecommendDetailRepositoryDetailFetcherProvider = new RentRecommendDetailRepository_DetailFetcher_Factory(this.propertyDetailApiProvider);
      this.rentRecommendDetailRepositoryProvider = new RentRecommendDetailRepository_Factory(this.rentRecommendDetailRepositoryListFetcherProvider, this.rentRecommendDetailRepositoryDetailFetcherProvider);
      this.rentRecommendDetailAnalyticsProvider = new RentRecommendDetailAnalytics_Factory(this.bkRepositoryProvider);
      // Six inputs including browsed.
      this.rentRecommendDetailViewModelProvider = new RentRecommendDetailViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentRecommendDetailRepositoryProvider, this.mylistRepositoryProvider, this.historyRepositoryProvider, this.browsedRepositoryProvider, this.rentRecommendDetailAnalyticsProvider);
      this.calsaDexAnalyticsProvider = new CalsaDexAnalytics_Factory(this.bkRepositoryProvider);
      // Takes bk both directly and through the analytics factory built on the line before.
      this.calsaDexViewModelProvider = new CalsaDexViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider, this.rentPropertyRepositoryProvider, this.calsaDexAnalyticsProvider);
      // List API and company API.
      this.rentShopListRepositoryProvider = new RentShopListRepository_Factory(this.propertyListApiProvider, this.companyApiProvider);
      this.rentShopListAnalyticsProvider = new RentShopListAnalytics_Factory(this.bkRepositoryProvider);
      this.rentShopListViewModelProvider = new RentShopListViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentShopListRepositoryProvider, this.rentShopListAnalyticsProvider);
      this.rentShopMapAnalyticsProvider = new RentShopMapAnalytics_Factory(this.bkRepositoryProvider);
      // Application and analytics only.
      this.rentShopMapViewModelProvider = new RentShopMapViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentShopMapAnalyticsProvider);
      this.rentStationAnalyticsProvider = new RentStationAnalytics_Factory(this.bkRepositoryProvider);
      // Five inputs, including both master DAOs and the city-station count repository.
      this.rentStationViewModelProvider = new RentStationViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentCityStationCountRepositoryProvider, this.jushoMasterDaoProvider, this.ensenEkiMasterDaoProvider, this.rentStationAnalyticsProvider);
      // Context only; taken only by the rent top view model.
      this.areaTodofukenMappingDaoProvider = new AreaTodofukenMappingDao_Factory(this.appModuleProvideContextProvider);
      // No inputs; taken only by the rent top view model.
      this.masterUpdateUtilWrapperProvider = new MasterUpdateUtil_Wrapper_Factory();
      // bk, the beacon util wrapper and application.
      this.rentTopAnalyticsProvider = new RentTopAnalytics_Factory(this.bkRepositoryProvider, this.beaconUtilWrapperProvider, this.appModuleProvideApplicationProvider);
      // Ten inputs, including the area mapping DAO, the date provider and the master-update
      // wrapper.
      this.rentTopViewModelProvider = new RentTopViewModel_Factory(this.appModuleProvideApplicationProvider, this.appsFlyerRepositoryProvider, this.rentInquiryRetentionRepositoryProvider, this.rentPropertyRepositoryProvider, this.searchHistoryRepositoryProvider, this.areaTodofukenMappingDaoProvider, this.dateProviderProvider, this.masterUpdateUtilWrapperProvider, this.preferenceConfigProvider, this.rentTopAnalyticsProvider);
      this.rentTraceListAnalyticsProvider = new RentTraceListAnalytics_Factory(this.bkRepositoryProvider);
      this.rentTraceListViewModelProvider = new RentTraceListViewModel_Factory(this.appModuleProvideApplicationProvider, this.rentPropertyRepositoryProvider, this.mylistRepositoryProvider, this.browsedRepositoryProvider, this.appsFlyerRepositoryProvider, this.rentTraceListAnalyticsProvider);
      // Both nested form bindings take only application; the form view model takes them together
      // with inquiry preset.
      this.rentInquiryFormViewModelValidatorProvider = new RentInquiryFormViewModel_Validator_Factory(this.appModuleProvideApplicationProvider);
      this.rentInquiryFormViewModelVariableCreatorProvider = new RentInquiryFormViewModel_VariableCreator_Factory(this.appModuleProvideApplicationProvider);
      this.rentInquiryFormViewModelProvider = new RentInquiryFormViewModel_Factory(this.appModuleProvideApplicationProvider, this.inquiryPresetRepositoryProvider, this.rentInquiryFormViewModelValidatorProvider, this.rentInquiryFormViewModelVariableCreatorProvider);
      // bk is its only input.
      this.rentTraceMapAnalyticsProvider = new RentTraceMapAnalytics_Factory(this.bkRepositoryProvider);
      // Context only; this and the Ms detail recommend API next are taken only by the Ms detail
      // repository.
      this.msDetailNearbyRecommendApiProvider = new MsDetailNearbyRecommendApi_Factory(this.appModuleProvideContextProvider);
      this.msPropertyDetailRecommendApiProvider = new MsPropertyDetailRecommendApi_Factory(this.appModuleProvideContextProvider);
      this.msDetailRepositoryProvider = new MsDetailRepository_Factory(this.msDetailNearbyRecommendApiProvider, this.msPropertyDetailRecommendApiProvider);
      // Six inputs; shares the Ms property repository with the list side.
      this.msPropertyDetailViewModelProvider = new MsPropertyDetailViewModel_Factory(this.appModuleProvideApplicationProvider, this.msDetailRepositoryProvider, this.msPropertyRepositoryProvider, this.buyHistoryRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.beaconRepositoryProvider);
      // Thirteen inputs, the jukatsu repository among them.
      this.msPropertyListViewModelProvider = new MsPropertyListViewModel_Factory(this.appModuleProvideApplicationProvider, this.appModuleProvideContextProvider, this.msPropertyRepositoryProvider, this.msJukatsuRepositoryProvider, this.buySearchHistoryRepositoryProvider, this.browsedRepositoryProvider, this.buyMylistRepositoryProvider, this.inquiryHistoryRepositoryProvider, this.bkRepositoryProvider, this.appsFlyerRepositoryProvider, this.msBalloonRepositoryProvider, this.preferenceConfigProvider, this.beaconRepositoryProvider);
      // Five inputs including the matching condition util.
      this.buyBulkTopViewModelProvider = new BuyBulkTopViewModel_Factory(this.appModuleProvideApplicationProvider, this.appsFlyerRepositoryProvider, this.bkRepositoryProvider, this.buySearchHistoryRepositoryProvider, this.matchingConditionUtilProvider);
      // Ten inputs, four of them matching utilities.
      this.krTopViewModelProvider = new KrTopViewModel_Factory(this.appModuleProvideApplicationProvider, this.bkRepositoryProvider, this.appsFlyerRepositoryProvider, this.buySearchHistoryRepositoryProvider, this.matchingPropertyListCountRepositoryProvider, this.remoteConfigProvider, this.matchingConditionUtilProvider, this.matchingPropertyConditionUtilProvider, this.matchingPropertySaveConditionUtilProvider, this.matchingPropertyListConditionTextUtilProvider);
      // Context only; taken only by the Kr detail recommend repository.
      this.krPropertyDetailRecommendApiProvider = new KrPropertyDetailRecommendApi_Factory(this.appModuleProvideContextProvider);
      // Context, the recommend API and the list API.
      this.krPropertyDetailRecommendRepositoryProvider = new KrPropertyDetailRecommendRepository_Factory(this.appModuleProvideContextProvider, this.krPropertyDetailRecommendApiProvider, this.propertyListApiProvider);
      // Context only; taken only by the reservation repository next.
      this.krReservationApiProvider = new KrReservationApi_Factory(this.appModuleProvideContextProvider);
      this.krPropertyDetailReservationRepositoryProvider = new KrPropertyDetailReservationRepository_Factory(this.appModuleProvideContextProvider, this.krReservationApiProvider);
      // Eight inputs, including the concept, recommend and reservation repositories.
      this.krPropertyDetailViewModelProvider = new KrPropertyDetailViewModel_Factory(this.appModuleProvideApplicationProvider, this.krPropertyDetailRecommendRepositoryProvider, this.krConceptRepositoryProvider, this.bkRepositoryProvider, this.krPropertyDetailReservationRepositoryProvider, this.beaconRepositoryProvider, this.matchingConditionUtilProvider, this.remoteConfigProvider);
      // Receives a method reference, not a built map: the map method runs only when this
      // Provider's get() is called and reads the fields at that time, by which point all are set.
      // Placed last so every view-model factory it refers to already exists.
      this.suumoViewModelFactoryProvider = new SuumoViewModelFactory_Factory(this::mapOfClassOfAndProviderOfViewModel);
    }

    /**
     * Each call builds a new ImmutableMap from the current field values, kept in insertion order.
     * A field still null would make put throw NullPointerException, and two puts with the same
     * class would make build() throw IllegalArgumentException, so each key class appears once. The
     * raw (Provider) casts drop the type check, so only this list keeps each key paired with a
     * factory for that class or its FactoryKey variants.
     */
    private ImmutableMap<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // The size passed is only a capacity hint for the builder; it neither limits nor checks how
      // many entries are added.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(107)
          .put(EditApiViewModel.class, (Provider) editApiViewModelProvider)
          .put(EditRemoteConfigViewModel.class, (Provider) editRemoteConfigViewModelProvider)
          .put(EditRemoteConfigInputViewModel.class, (Provider) editRemoteConfigInputViewModelProvider)
          .put(SolnoLiaViewModel.class, (Provider) solnoLiaViewModelProvider)
          .put(KrPropertyDetailReservationWebViewViewModel.class, (Provider) krPropertyDetailReservationWebViewViewModelProvider)
          .put(KrVerticalPhotoViewModel.class, (Provider) krVerticalPhotoViewModelProvider)
          .put(BaseViewModel.class, (Provider) baseViewModelProvider)
          .put(KnowHowViewModel.class, (Provider) knowHowViewModelProvider)
          .put(PersonalizeTopViewModel.class, (Provider) personalizeTopViewModelProvider)
          .put(KrPhotoViewModel.class, (Provider) krPhotoViewModelProvider)
          .put(BuyShopDetailViewModel.class, (Provider) buyShopDetailViewModelProvider)
          .put(KrPremiumArticleConceptViewModel.class, (Provider) krPremiumArticleConceptViewModelProvider)
          .put(KrPremiumArticleReportViewModel.class, (Provider) krPremiumArticleReportViewModelProvider)
          .put(KrRecommendPropertyDetailDialogViewModel.class, (Provider) krRecommendPropertyDetailDialogViewModelProvider)
          .put(HistoryListViewModel.class, (Provider) historyListViewModelProvider)
          .put(HistoryTopViewModel.class, (Provider) historyTopViewModelProvider)
          .put(TutorialViewModel.class, (Provider) tutorialViewModelProvider)
          .put(InquiryHistoryViewModel.class, (Provider) inquiryHistoryViewModelProvider)
          .put(ComparisonViewModel.class, (Provider) comparisonViewModelProvider)
          .put(MylistKrGalleryViewModel.class, (Provider) mylistKrGalleryViewModelProvider)
          .put(MylistMapCarouselViewModel.class, (Provider) mylistMapCarouselViewModelProvider)
          .put(MylistMapViewModel.class, (Provider) mylistMapViewModelProvider)
          .put(MylistRentGalleryViewModel.class, (Provider) mylistRentGalleryViewModelProvider)
          .put(MylistViewModel.class, (Provider) mylistViewModelProvider)
          .put(MylistWelneVikViewModel.class, (Provider) mylistWelneVikViewModelProvider)
          .put(NewArrivalRecommendViewModel.class, (Provider) newArrivalRecommendViewModelProvider)
          .put(MyconditionMaedashiViewModel.class, (Provider) myconditionMaedashiViewModelProvider)
          .put(PersonalizeChangeTypeViewModel.class, (Provider) personalizeChangeTypeViewModelProvider)
          .put(PersonalizeCounterViewModel.class, (Provider) personalizeCounterViewModelProvider)
          .put(PersonalizeHistoryViewModel.class, (Provider) personalizeHistoryViewModelProvider)
          .put(PersonalizeMylistViewModel.class, (Provider) personalizeMylistViewModelProvider)
          .put(PersonalizeRecommendViewModel.class, (Provider) personalizeRecommendViewModelProvider)
          .put(PersonalizeRecommendViewModel.FactoryKey.La.class, (Provider) personalizeRecommendViewModelProvider)
          .put(PersonalizeRecommendViewModel.FactoryKey.New.class, (Provider) personalizeRecommendViewModelProvider)
          .put(PersonalizeRecommendViewModel.FactoryKey.Nh.class, (Provider) personalizeRecommendViewModelProvider)
          .put(PersonalizeRecommendViewModel.FactoryKey.Rent.class, (Provider) personalizeRecommendViewModelProvider)
          .put(PersonalizeRecommendViewModel.FactoryKey.Uh.class, (Provider) personalizeRecommendViewModelProvider)
          .put(PersonalizeRecommendViewModel.FactoryKey.Um.class, (Provider) personalizeRecommendViewModelProvider)
          .put(PersonalizeRetentionViewModel.class, (Provider) personalizeRetentionViewModelProvider)
          .put(PersonalizeSearchHistoryViewModel.class, (Provider) personalizeSearchHistoryViewModelProvider)
          .put(VerticalPhotoViewModel.class, (Provider) verticalPhotoViewModelProvider)
          .put(WelneVikViewModel.class, (Provider) welneVikViewModelProvider)
          .put(MsPriceListGalleryViewModel.class, (Provider) msPriceListGalleryViewModelProvider)
          .put(MsPriceMailPermissionViewModel.class, (Provider) msPriceMailPermissionViewModelProvider)
          .put(MsPropertyDetailSubActionViewModel.class, (Provider) msPropertyDetailSubActionViewModelProvider)
          .put(MsPropertyDetailSubFooterViewModel.class, (Provider) msPropertyDetailSubFooterViewModelProvider)
          .put(MsPropertyDetailComparisonViewModel.class, (Provider) msPropertyDetailComparisonViewModelProvider)
          .put(MsPropertyDetailComparisonViewModel.FactoryKey.IMAGE.class, (Provider) msPropertyDetailComparisonViewModelProvider)
          .put(MsPropertyDetailComparisonViewModel.FactoryKey.FEATURE.class, (Provider) msPropertyDetailComparisonViewModelProvider)
          .put(MsPropertyDetailComparisonViewModel.FactoryKey.ROOMLAYOUT.class, (Provider) msPropertyDetailComparisonViewModelProvider)
          .put(MsPropertyDetailComparisonViewModel.FactoryKey.MODELROOM.class, (Provider) msPropertyDetailComparisonViewModelProvider)
          .put(MsPropertyDetailComparisonViewModel.FactoryKey.PREMIUM.class, (Provider) msPropertyDetailComparisonViewModelProvider)
          .put(MsPropertyDetailRecommendViewModel.class, (Provider) msPropertyDetailRecommendViewModelProvider)
          .put(MsPropertyDetailRecommendViewModel.FactoryKey.FEATURE.class, (Provider) msPropertyDetailRecommendViewModelProvider)
          .put(MsInputQuestionOneAnswerFormViewModel.class, (Provider) msInputQuestionOneAnswerFormViewModelProvider)
          .put(MsInputQuestionOneAnswerFormViewModel.FactoryKey.NAME.class, (Provider) msInputQuestionOneAnswerFormViewModelProvider)
          .put(MsInputQuestionOneAnswerFormViewModel.FactoryKey.RUBY.class, (Provider) msInputQuestionOneAnswerFormViewModelProvider)
          .put(MsInputQuestionOneAnswerFormViewModel.FactoryKey.MAIL.class, (Provider) msInputQuestionOneAnswerFormViewModelProvider)
          .put(MsInputQuestionOneAnswerFormViewModel.FactoryKey.ADDRESS.class, (Provider) msInputQuestionOneAnswerFormViewModelProvider)
          .put(MsInputQuestionOneAnswerFormViewModel.FactoryKey.SURVEY.class, (Provider) msInputQuestionOneAnswerFormViewModelProvider)
          .put(MsInputQuestionOneAnswerFormViewModel.FactoryKey.TELNUM.class, (Provider) msInputQuestionOneAnswerFormViewModelProvider)
          .put(MsPropertyListGalleryViewModel.class, (Provider) msPropertyListGalleryViewModelProvider)
          .put(MsPropertyListMapViewModel.class, (Provider) msPropertyListMapViewModelProvider)
          .put(MsPropertyListMapMenuViewModel.class, (Provider) msPropertyListMapMenuViewModelProvider)
          .put(MsPropertyListInquiredPropertyViewModel.class, (Provider) msPropertyListInquiredPropertyViewModelProvider)
          .put(MsPropertyListMenuViewModel.class, (Provider) msPropertyListMenuViewModelProvider)
          .put(MsPropertyListRepeatViewModel.class, (Provider) msPropertyListRepeatViewModelProvider)
          .put(MsPersonalizeTopViewModel.class, (Provider) msPersonalizeTopViewModelProvider)
          .put(MsPersonalizeCounterViewModel.class, (Provider) msPersonalizeCounterViewModelProvider)
          .put(MsPersonalizeHistoryViewModel.class, (Provider) msPersonalizeHistoryViewModelProvider)
          .put(MsPersonalizeMylistViewModel.class, (Provider) msPersonalizeMylistViewModelProvider)
          .put(MsPersonalizePickUpViewModel.class, (Provider) msPersonalizePickUpViewModelProvider)
          .put(MsPersonalizeRecommendReportViewModel.class, (Provider) msPersonalizeRecommendReportViewModelProvider)
          .put(MsPersonalizeRecommendViewModel.class, (Provider) msPersonalizeRecommendViewModelProvider)
          .put(MsPersonalizeRecommendReportViewModel.FactoryKey.Ms.class, (Provider) msPersonalizeRecommendReportViewModelProvider)
          .put(MsPersonalizeRecommendReportViewModel.FactoryKey.Search.class, (Provider) msPersonalizeRecommendReportViewModelProvider)
          .put(MsPersonalizeRecommendViewModel.FactoryKey.New.class, (Provider) msPersonalizeRecommendViewModelProvider)
          .put(MsPersonalizeSearchHistoryViewModel.class, (Provider) msPersonalizeSearchHistoryViewModelProvider)
          .put(MelmeNiaConditionViewModel.class, (Provider) melmeNiaConditionViewModelProvider)
          .put(MsTopViewModel.class, (Provider) msTopViewModelProvider)
          .put(MsTopJukatsuCampaignViewModel.class, (Provider) msTopJukatsuCampaignViewModelProvider)
          .put(MsTopRetentionViewModel.class, (Provider) msTopRetentionViewModelProvider)
          .put(MsTopSearchHistoryViewModel.class, (Provider) msTopSearchHistoryViewModelProvider)
          .put(KrPersonalizeTopViewModel.class, (Provider) krPersonalizeTopViewModelProvider)
          .put(MatchingConditionViewModel.class, (Provider) matchingConditionViewModelProvider)
          .put(MatchingConditionAreaViewModel.class, (Provider) matchingConditionAreaViewModelProvider)
          .put(MatchingConditionPeopleViewModel.class, (Provider) matchingConditionPeopleViewModelProvider)
          .put(MatchingConditionPriceViewModel.class, (Provider) matchingConditionPriceViewModelProvider)
          .put(MatchingConditionTypeViewModel.class, (Provider) matchingConditionTypeViewModelProvider)
          .put(MatchingPropertyConditionsViewModel.class, (Provider) matchingPropertyConditionsViewModelProvider)
          .put(MatchingPropertyConditionsAreaViewModel.class, (Provider) matchingPropertyConditionsAreaViewModelProvider)
          .put(MatchingPropertyListViewModel.class, (Provider) matchingPropertyListViewModelProvider)
          .put(MatchingPropertyListConditionModalViewModel.class, (Provider) matchingPropertyListConditionModalViewModelProvider)
          .put(RentBuySelectViewModel.class, (Provider) rentBuySelectViewModelProvider)
          .put(WelcomeViewModel.class, (Provider) welcomeViewModelProvider)
          .put(SelnoLioViewModel.class, (Provider) selnoLioViewModelProvider)
          .put(AcceptPermissionViewModel.class, (Provider) acceptPermissionViewModelProvider)
          .put(RentCityViewModel.class, (Provider) rentCityViewModelProvider)
          .put(LanteRiaTimeViewModel.class, (Provider) lanteRiaTimeViewModelProvider)
          .put(RentConditionsViewModel.class, (Provider) rentConditionsViewModelProvider)
          .put(IxmeNexViewModel.class, (Provider) ixmeNexViewModelProvider)
          .put(RentInquiryCardsViewModel.class, (Provider) rentInquiryCardsViewModelProvider)
          .put(RentInquiryCardsConfirmViewModel.class, (Provider) rentInquiryCardsConfirmViewModelProvider)
          .put(RentInquiryConfirmViewModel.class, (Provider) rentInquiryConfirmViewModelProvider)
          .put(RentInquiryFinishViewModel.class, (Provider) rentInquiryFinishViewModelProvider)
          .put(RentInquiryInputViewModel.class, (Provider) rentInquiryInputViewModelProvider)
          .put(RentJukoListViewModel.class, (Provider) rentJukoListViewModelProvider)
          .put(RentKeywordViewModel.class, (Provider) rentKeywordViewModelProvider)
          .put(RentListPhotoViewModel.class, (Provider) rentListPhotoViewModelProvider)
          .put(RentOtherConditionsViewModel.class, (Provider) rentOtherConditionsViewModelProvider)
          .put(RentPersonalizeTopViewModel.class, (Provider) rentPersonalizeTopViewModelProvider)
          .put(RentPropertyCardsViewModel.class, (Provider) rentPropertyCardsViewModelProvider)
          .put(RentPropertyDetailViewModel.class, (Provider) rentPropertyDetailViewModelProvider)
          .put(RentPropertyListViewModel.class, (Provider) rentPropertyListViewModelProvider)
          .put(RentPropertyListMapViewModel.class, (Provider) rentPropertyListMapViewModelProvider)
          .put(RentRailwayMapViewModel.class, (Provider) rentRailwayMapViewModelProvider)
          .put(RentRecommendDetailViewModel.class, (Provider) rentRecommendDetailViewModelProvider)
          .put(CalsaDexViewModel.class, (Provider) calsaDexViewModelProvider)
          .put(RentShopListViewModel.class, (Provider) rentShopListViewModelProvider)
          .put(RentShopMapViewModel.class, (Provider) rentShopMapViewModelProvider)
          .put(RentStationViewModel.class, (Provider) rentStationViewModelProvider)
          .put(RentTopViewModel.class, (Provider) rentTopViewModelProvider)
          .put(RentTraceListViewModel.class, (Provider) rentTraceListViewModelProvider)
          .put(RentInquiryFormViewModel.class, (Provider) rentInquiryFormViewModelProvider)
          .put(MsPropertyDetailViewModel.class, (Provider) msPropertyDetailViewModelProvider)
          .put(MsPropertyListViewModel.class, (Provider) msPropertyListViewModelProvider)
          .put(BuyBulkTopViewModel.class, (Provider) buyBulkTopViewModelProvider)
          .put(KrTopViewModel.class, (Provider) krTopViewModelProvider)
          .put(KrPropertyDetailViewModel.class, (Provider) krPropertyDetailViewModelProvider)
          .build();
    }

    /**
     * Calls get() on the stored factory each time; nothing in this class caches the result, so
     * each inject method below fetches its own.
     */
    private SuumoViewModelFactory suumoViewModelFactory() {
      return suumoViewModelFactoryProvider.get();
    }

    /**
     * Typical inject method: it sets one field, the view-model factory, through the screen's
     * members injector. That factory is backed by the full map, not by this screen's view model
     * alone.
     */
    @Override
    public void injectSolnoLiaActivity(SolnoLiaActivity instance) {
      SolnoLiaActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMylistWelneVikActivity(MylistWelneVikActivity instance) {
      MylistWelneVikActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectInquiryHistoryFragment(InquiryHistoryFragment instance) {
      // Fragments follow the same route as activities: one view-model factory field.
      InquiryHistoryFragment_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectComparisonActivity(ComparisonActivity instance) {
      ComparisonActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentJukoListActivity(RentJukoListActivity instance) {
      RentJukoListActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectBuyBulkTopActivity(BuyBulkTopActivity instance) {
      BuyBulkTopActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentInquiryCardsConfirmActivity(RentInquiryCardsConfirmActivity instance) {
      RentInquiryCardsConfirmActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsInputQuestionOneAnswerFormView(MsInputQuestionOneAnswerFormView instance) {
      // Custom views are injected the same way; the view's factory field stays unset until this
      // runs.
      MsInputQuestionOneAnswerFormView_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentTopActivity(RentTopActivity instance) {
      RentTopActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentShopMapActivity(RentShopMapActivity instance) {
      RentShopMapActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsPropertyListActivity(MsPropertyListActivity instance) {
      MsPropertyListActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsPropertyDetailSubActionView(MsPropertyDetailSubActionView instance) {
      MsPropertyDetailSubActionView_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectKnowHowActivity(KnowHowActivity instance) {
      KnowHowActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectHistoryTopFragment(HistoryTopFragment instance) {
      HistoryTopFragment_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMatchingPropertyListActivity(MatchingPropertyListActivity instance) {
      MatchingPropertyListActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsPriceMailPermissionActivity(MsPriceMailPermissionActivity instance) {
      MsPriceMailPermissionActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentInquiryCardsActivity(RentInquiryCardsActivity instance) {
      RentInquiryCardsActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentPersonalizeTopActivity(RentPersonalizeTopActivity instance) {
      RentPersonalizeTopActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMylistRentGalleryActivity(MylistRentGalleryActivity instance) {
      MylistRentGalleryActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectLanteRiaTimeActivity(LanteRiaTimeActivity instance) {
      LanteRiaTimeActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentBuySelectActivity(RentBuySelectActivity instance) {
      RentBuySelectActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    /**
     * Sets two fields: the view-model factory, and a jukatsu repository taken straight from its
     * stored factory, outside the view-model map.
     */
    @Override
    public void injectMsPropertyDetailActivity(MsPropertyDetailActivity instance) {
      MsPropertyDetailActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
      // The same jukatsu repository factory that MsTopJukatsuCampaignViewModel and
      // MsPropertyListViewModel take.
      MsPropertyDetailActivity_MembersInjector.injectMsJukatsuRepository(instance, this.msJukatsuRepositoryProvider.get());
    }

    @Override
    public void injectEditApiActivity(EditApiActivity instance) {
      EditApiActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMatchingPropertyConditionsActivity(MatchingPropertyConditionsActivity instance) {
      MatchingPropertyConditionsActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMylistMapView(MylistMapView instance) {
      MylistMapView_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectEditRemoteConfigInputActivity(EditRemoteConfigInputActivity instance) {
      EditRemoteConfigInputActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMatchingPropertyListConditionModalView(MatchingPropertyListConditionModalView instance) {
    }

    @Override
    public void injectMatchingPropertyConditionsPrefecturesFragment(MatchingPropertyConditionsPrefecturesFragment instance) {
    }

    @Override
    public void injectSelnoLioActivity(SelnoLioActivity instance) {
      SelnoLioActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMylistMapCarouselView(MylistMapCarouselView instance) {
      MylistMapCarouselView_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectCalsaDexActivity(CalsaDexActivity instance) {
      CalsaDexActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentInquiryConfirmActivity(RentInquiryConfirmActivity instance) {
      RentInquiryConfirmActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsPropertyDetailComparisonView(MsPropertyDetailComparisonView instance) {
      MsPropertyDetailComparisonView_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectBuyShopDetailActivity(BuyShopDetailActivity instance) {
      BuyShopDetailActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentListPhotoActivity(RentListPhotoActivity instance) {
      RentListPhotoActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentStationActivity(RentStationActivity instance) {
      RentStationActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentPropertyDetailActivity(RentPropertyDetailActivity instance) {
      RentPropertyDetailActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectPersonalizeTopActivity(PersonalizeTopActivity instance) {
      PersonalizeTopActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectKrRecommendPropertyDetailDialogFragment(KrRecommendPropertyDetailDialogFragment instance) {
      KrRecommendPropertyDetailDialogFragment_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentTraceListActivity(RentTraceListActivity instance) {
      RentTraceListActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsTopActivity(MsTopActivity instance) {
      MsTopActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentConditionsActivity(RentConditionsActivity instance) {
      RentConditionsActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectNewArrivalActivity(NewArrivalActivity instance) {
      NewArrivalActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectHistoryListActivity(HistoryListActivity instance) {
      HistoryListActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentRailwayMapActivity(RentRailwayMapActivity instance) {
      RentRailwayMapActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectKrPremiumArticleConceptActivity(KrPremiumArticleConceptActivity instance) {
      KrPremiumArticleConceptActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectKrPropertyDetailActivity(KrPropertyDetailActivity instance) {
      KrPropertyDetailActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMatchingConditionAreaActivity(MatchingConditionAreaActivity instance) {
      MatchingConditionAreaActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMatchingConditionPeopleActivity(MatchingConditionPeopleActivity instance) {
      MatchingConditionPeopleActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsPropertyDetailRecommendView(MsPropertyDetailRecommendView instance) {
      MsPropertyDetailRecommendView_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMylistKrGalleryActivity(MylistKrGalleryActivity instance) {
      MylistKrGalleryActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsPropertyListMapActivity(MsPropertyListMapActivity instance) {
      MsPropertyListMapActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentInquiryInputActivity(RentInquiryInputActivity instance) {
      RentInquiryInputActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentKeywordActivity(RentKeywordActivity instance) {
      RentKeywordActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMatchingConditionActivity(MatchingConditionActivity instance) {
      MatchingConditionActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectIxmeNexActivity(IxmeNexActivity instance) {
      IxmeNexActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentPropertyCardsActivity(RentPropertyCardsActivity instance) {
      RentPropertyCardsActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentShopListActivity(RentShopListActivity instance) {
      RentShopListActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentPropertyListMapActivity(RentPropertyListMapActivity instance) {
      RentPropertyListMapActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMylistActivity(MylistActivity instance) {
      MylistActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsPersonalizeTopActivity(MsPersonalizeTopActivity instance) {
      MsPersonalizeTopActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMatchingConditionTypeActivity(MatchingConditionTypeActivity instance) {
      MatchingConditionTypeActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMatchingPropertyConditionsAreaActivity(MatchingPropertyConditionsAreaActivity instance) {
      MatchingPropertyConditionsAreaActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectKrPhotoActivity(KrPhotoActivity instance) {
      KrPhotoActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMyconditionActivity(MyconditionActivity instance) {
      MyconditionActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectEditRemoteConfigActivity(EditRemoteConfigActivity instance) {
      EditRemoteConfigActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsPropertyDetailSubFooterView(MsPropertyDetailSubFooterView instance) {
      MsPropertyDetailSubFooterView_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectKrPropertyDetailReservationWebViewActivity(KrPropertyDetailReservationWebViewActivity instance) {
      KrPropertyDetailReservationWebViewActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectTutorialActivity(TutorialActivity instance) {
      TutorialActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMatchingConditionPriceActivity(MatchingConditionPriceActivity instance) {
      MatchingConditionPriceActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectKrPremiumArticleReportActivity(KrPremiumArticleReportActivity instance) {
      KrPremiumArticleReportActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    /**
     * Sets no view-model factory; this screen gets its analytics and rent mylist repository
     * directly.
     */
    @Override
    public void injectRentTraceMapActivity(RentTraceMapActivity instance) {
      // The one place rentTraceMapAnalyticsProvider is read.
      RentTraceMapActivity_MembersInjector.injectAnalytics(instance, this.rentTraceMapAnalyticsProvider.get());
      // The same rent mylist repository factory that many rent view models take.
      RentTraceMapActivity_MembersInjector.injectMylistRepository(instance, this.mylistRepositoryProvider.get());
    }

    @Override
    public void injectKrPersonalizeTopActivity(KrPersonalizeTopActivity instance) {
      KrPersonalizeTopActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentRecommendDetailActivity(RentRecommendDetailActivity instance) {
      RentRecommendDetailActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectVerticalPhotoActivity(VerticalPhotoActivity instance) {
      VerticalPhotoActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectKrTopActivity(KrTopActivity instance) {
      KrTopActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMsPropertyListGalleryActivity(MsPropertyListGalleryActivity instance) {
      MsPropertyListGalleryActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectWelneVikActivity(WelneVikActivity instance) {
      WelneVikActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectAcceptPermissionActivity(AcceptPermissionActivity instance) {
      AcceptPermissionActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMatchingPropertyConditionsCityFragment(MatchingPropertyConditionsCityFragment instance) {
    }

    @Override
    public void injectMsPriceListGalleryActivity(MsPriceListGalleryActivity instance) {
      MsPriceListGalleryActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentCityActivity(RentCityActivity instance) {
      RentCityActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentInquiryFinishActivity(RentInquiryFinishActivity instance) {
      RentInquiryFinishActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectKrVerticalPhotoActivity(KrVerticalPhotoActivity instance) {
      KrVerticalPhotoActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentOtherConditionsActivity(RentOtherConditionsActivity instance) {
      RentOtherConditionsActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectMelmeNiaConditionActivity(MelmeNiaConditionActivity instance) {
      MelmeNiaConditionActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    @Override
    public void injectRentPropertyListActivity(RentPropertyListActivity instance) {
      RentPropertyListActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

    /**
     * Named inject rather than injectWelcomeActivity, unlike the other methods; it still sets only
     * the view-model factory.
     */
    @Override
    public void inject(WelcomeActivity instance) {
      WelcomeActivity_MembersInjector.injectViewModelFactory(instance, suumoViewModelFactory());
    }

  }
}
