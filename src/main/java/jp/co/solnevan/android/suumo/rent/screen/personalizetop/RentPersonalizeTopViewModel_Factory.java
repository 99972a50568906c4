package jp.co.solnevan.android.suumo.rent.screen.personalizetop;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig;
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentLaunchRecommendDateRepository;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentLaunchRecommendDateRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeOrderRepository;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeOrderRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeRecommendRepository;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeSearchHistoryRepository;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeSearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeTopPickupVisibilityRepository;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeTopPickupVisibilityRepository_Factory;

/**
 * Dagger factory for RentPersonalizeTopViewModel with fifteen dependencies. Each get() call
 * constructs a new ViewModel and calls get() once on every held factory. Whether any dependency is
 * shared between ViewModels therefore depends entirely on those factories.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentPersonalizeTopViewModel_Factory implements Factory<RentPersonalizeTopViewModel> {
    /**
     * The fields are declared in a different order from the constructor parameters. That order has
     * no effect; only the argument order in get() matters.
     */
    public final AppModule_ProvideApplicationFactory applicationFactory;

    public final RentPersonalizeTopAnalytics_Factory analyticsFactory;
    public final HistoryRepository_Factory historyRepositoryFactory;
    public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryFactory;
    public final RentInquiryRetentionRepository_Factory inquiryRetentionRepositoryFactory;
    public final MylistRepository_Factory mylistRepositoryFactory;
    public final RentPersonalizeSearchHistoryRepository_Factory searchHistoryRepositoryFactory;
    public final RentPersonalizeRecommendRepository_Factory recommendRepositoryFactory;
    public final RentPersonalizeOrderRepository_Factory orderRepositoryFactory;
    public final RentLaunchRecommendDateRepository_Factory launchRecommendDateRepositoryFactory;
    public final RentPersonalizeTopPickupVisibilityRepository_Factory pickupVisibilityRepositoryFactory;
    public final PreferenceConfig_Factory preferenceConfigFactory;
    public final RentInquiryCountRepository_Factory inquiryCountRepositoryFactory;
    public final BeaconRepository_Factory beaconRepositoryFactory;
    public final RentPropertyRepository_Factory propertyRepositoryFactory;

    /**
     * Parameter order mirrors the ViewModel constructor: application, property, order, recommend,
     * search history, history, inquiry history, inquiry retention, mylist, beacon, inquiry count,
     * preference config, pickup visibility, launch recommend date, analytics. Each parameter is
     * stored in the field of its own factory type.
     */
    public RentPersonalizeTopViewModel_Factory(AppModule_ProvideApplicationFactory provideApplicationProvider, RentPropertyRepository_Factory rentPropertyRepositoryProvider, RentPersonalizeOrderRepository_Factory rentPersonalizeOrderRepositoryProvider, RentPersonalizeRecommendRepository_Factory rentPersonalizeRecommendRepositoryProvider, RentPersonalizeSearchHistoryRepository_Factory rentPersonalizeSearchHistoryRepositoryProvider, HistoryRepository_Factory historyRepositoryProvider, InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider, RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider, MylistRepository_Factory mylistRepositoryProvider, BeaconRepository_Factory beaconRepositoryProvider, RentInquiryCountRepository_Factory rentInquiryCountRepositoryProvider, PreferenceConfig_Factory preferenceConfigProvider, RentPersonalizeTopPickupVisibilityRepository_Factory rentPersonalizeTopPickupVisibilityRepositoryProvider, RentLaunchRecommendDateRepository_Factory rentLaunchRecommendDateRepositoryProvider, RentPersonalizeTopAnalytics_Factory rentPersonalizeTopAnalyticsProvider) {
        this.applicationFactory                    = provideApplicationProvider;
        this.propertyRepositoryFactory             = rentPropertyRepositoryProvider;
        this.orderRepositoryFactory                = rentPersonalizeOrderRepositoryProvider;
        this.recommendRepositoryFactory            = rentPersonalizeRecommendRepositoryProvider;
        this.searchHistoryRepositoryFactory        = rentPersonalizeSearchHistoryRepositoryProvider;
        this.historyRepositoryFactory              = historyRepositoryProvider;
        this.inquiryHistoryRepositoryFactory       = inquiryHistoryRepositoryProvider;
        this.inquiryRetentionRepositoryFactory     = rentInquiryRetentionRepositoryProvider;
        this.mylistRepositoryFactory               = mylistRepositoryProvider;
        this.beaconRepositoryFactory               = beaconRepositoryProvider;
        this.inquiryCountRepositoryFactory         = rentInquiryCountRepositoryProvider;
        this.preferenceConfigFactory               = preferenceConfigProvider;
        this.pickupVisibilityRepositoryFactory     = rentPersonalizeTopPickupVisibilityRepositoryProvider;
        this.launchRecommendDateRepositoryFactory  = rentLaunchRecommendDateRepositoryProvider;
        this.analyticsFactory                      = rentPersonalizeTopAnalyticsProvider;
    }

    @Override
    public final RentPersonalizeTopViewModel get() {
        // Every factory's get() returns Object, so each cast is checked only at runtime. If a cast
        // is paired with the wrong factory, javac accepts it and construction throws
        // ClassCastException. Keep this list in the ViewModel constructor's parameter order when
        // adding or removing a dependency.
        return new RentPersonalizeTopViewModel((Application) this.applicationFactory.get(), (RentPropertyRepository) this.propertyRepositoryFactory.get(), (RentPersonalizeOrderRepository) this.orderRepositoryFactory.get(), (RentPersonalizeRecommendRepository) this.recommendRepositoryFactory.get(), (RentPersonalizeSearchHistoryRepository) this.searchHistoryRepositoryFactory.get(), (HistoryRepository) this.historyRepositoryFactory.get(), (InquiryHistoryRepository) this.inquiryHistoryRepositoryFactory.get(), (RentInquiryRetentionRepository) this.inquiryRetentionRepositoryFactory.get(), (MylistRepository) this.mylistRepositoryFactory.get(), (BeaconRepository) this.beaconRepositoryFactory.get(), (RentInquiryCountRepository) this.inquiryCountRepositoryFactory.get(), (PreferenceConfig) this.preferenceConfigFactory.get(), (RentPersonalizeTopPickupVisibilityRepository) this.pickupVisibilityRepositoryFactory.get(), (RentLaunchRecommendDateRepository) this.launchRecommendDateRepositoryFactory.get(), (RentPersonalizeTopAnalytics) this.analyticsFactory.get());
    }
}
