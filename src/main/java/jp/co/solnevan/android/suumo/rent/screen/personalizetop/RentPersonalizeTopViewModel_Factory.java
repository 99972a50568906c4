/*
 * Assembles RentPersonalizeTopViewModel instances for Dagger from fifteen generated factories.
 * These cover the application, property, order, recommendation, search history, history, inquiry
 * history, inquiry retention, mylist, beacon, inquiry count, preferences, pickup visibility,
 * launch recommendation date and analytics. The constructor only stores them, and get is the
 * single place where dependencies are resolved: it pulls one value from each factory and passes
 * all of them to a new view model. Nothing is cached, so every get call yields a distinct view
 * model with freshly requested dependencies, including a new analytics object built over its own
 * repository.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentLaunchRecommendDateRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository_Factory;
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeOrderRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeSearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeTopPickupVisibilityRepository_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentPersonalizeTopViewModel_Factory implements Factory<RentPersonalizeTopViewModel> {
    /**
     * Declared apart from the rest but passed first to the view model; a field's position has no
     * bearing on argument order.
     */
    public final AppModule_ProvideApplicationFactory applicationFactory;

    /**
     * The fields below are listed in a different order from the constructor parameters. Only the
     * assignments in the constructor and the argument list in get decide which factory feeds which
     * slot.
     */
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
    /**
     * Declared last, but taken as the second constructor parameter and passed as the second view
     * model argument.
     */
    public final RentPropertyRepository_Factory propertyRepositoryFactory;

    /**
     * Takes all fifteen factories in the view model's argument order and stores each one
     * unchanged. No argument is checked, so a null factory only shows up as a NullPointerException
     * when get calls it.
     */
    public RentPersonalizeTopViewModel_Factory(AppModule_ProvideApplicationFactory provideApplicationProvider, RentPropertyRepository_Factory rentPropertyRepositoryProvider, RentPersonalizeOrderRepository_Factory rentPersonalizeOrderRepositoryProvider, RentPersonalizeRecommendRepository_Factory rentPersonalizeRecommendRepositoryProvider, RentPersonalizeSearchHistoryRepository_Factory rentPersonalizeSearchHistoryRepositoryProvider, HistoryRepository_Factory historyRepositoryProvider, InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider, RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider, MylistRepository_Factory mylistRepositoryProvider, BeaconRepository_Factory beaconRepositoryProvider, RentInquiryCountRepository_Factory rentInquiryCountRepositoryProvider, PreferenceConfig_Factory preferenceConfigProvider, RentPersonalizeTopPickupVisibilityRepository_Factory rentPersonalizeTopPickupVisibilityRepositoryProvider, RentLaunchRecommendDateRepository_Factory rentLaunchRecommendDateRepositoryProvider, RentPersonalizeTopAnalytics_Factory rentPersonalizeTopAnalyticsProvider) {
        // The assignments follow the parameter list, which is also the argument sequence used in
        // get; keeping the three in step makes a mismatch easy to spot.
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
        // Analytics is both the last parameter and the last argument, so its repository is
        // requested after every other dependency in a get call.
        this.analyticsFactory                      = rentPersonalizeTopAnalyticsProvider;
    }

    @Override
    public final RentPersonalizeTopViewModel get() {
        // Keep this list in the ViewModel constructor's parameter order when
        // adding or removing a dependency.
        return new RentPersonalizeTopViewModel(this.applicationFactory.get(), this.propertyRepositoryFactory.get(), this.orderRepositoryFactory.get(), this.recommendRepositoryFactory.get(), this.searchHistoryRepositoryFactory.get(), this.historyRepositoryFactory.get(), this.inquiryHistoryRepositoryFactory.get(), this.inquiryRetentionRepositoryFactory.get(), this.mylistRepositoryFactory.get(), this.beaconRepositoryFactory.get(), this.inquiryCountRepositoryFactory.get(), this.preferenceConfigFactory.get(), this.pickupVisibilityRepositoryFactory.get(), this.launchRecommendDateRepositoryFactory.get(), this.analyticsFactory.get());
    }
}
