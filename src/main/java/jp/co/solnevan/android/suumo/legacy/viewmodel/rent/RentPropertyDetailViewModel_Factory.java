/*
 * Builds a RentPropertyDetailViewModel for Dagger out of thirteen providers: the Application,
 * eleven repositories and PreferenceConfig. The constructor only stores the providers, so nothing
 * is resolved when the factory itself is created. Each get call then asks every provider for its
 * value once and passes the results, in a fixed order, to the view model constructor. The factory
 * keeps no other state, and whether two view models share a repository instance is decided by the
 * providers, not by this class.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentDetailRecommendRepository;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentPropertyRepository;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentPvCountRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RentPropertyDetailViewModel_Factory implements Factory<RentPropertyDetailViewModel> {
  /**
   * Providers are held rather than values so each dependency is fetched at get time; the fields
   * are final and set only by the constructor.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<RentPropertyRepository> rentPropertyRepositoryProvider;

  public final Provider<RentDetailRecommendRepository> rentDetailRecommendRepositoryProvider;

  public final Provider<RentPvCountRepository> rentPvCountRepositoryProvider;

  public final Provider<RentInquiryRetentionRepository> rentInquiryRetentionRepositoryProvider;

  public final Provider<InquiryHistoryRepository> inquiryHistoryRepositoryProvider;

  public final Provider<MylistRepository> mylistRepositoryProvider;

  public final Provider<HistoryRepository> historyRepositoryProvider;

  public final Provider<BrowsedRepository> browsedRepositoryProvider;

  public final Provider<BkRepository> bkRepositoryProvider;

  public final Provider<BeaconRepository> beaconRepositoryProvider;

  public final Provider<PreferenceConfig> preferenceConfigProvider;

  public final Provider<AppsFlyerRepository> appsFlyerRepositoryProvider;

  /**
   * Accepts dagger.internal.Provider arguments and stores them in javax.inject.Provider fields,
   * which compiles only because the former is a subtype of the latter; no argument is checked
   * here, so a null provider only fails later, inside get.
   */
  public RentPropertyDetailViewModel_Factory(dagger.internal.Provider<Application> applicationProvider,
      dagger.internal.Provider<RentPropertyRepository> rentPropertyRepositoryProvider,
      dagger.internal.Provider<RentDetailRecommendRepository> rentDetailRecommendRepositoryProvider,
      dagger.internal.Provider<RentPvCountRepository> rentPvCountRepositoryProvider,
      dagger.internal.Provider<RentInquiryRetentionRepository> rentInquiryRetentionRepositoryProvider,
      dagger.internal.Provider<InquiryHistoryRepository> inquiryHistoryRepositoryProvider,
      dagger.internal.Provider<MylistRepository> mylistRepositoryProvider,
      dagger.internal.Provider<HistoryRepository> historyRepositoryProvider,
      dagger.internal.Provider<BrowsedRepository> browsedRepositoryProvider,
      dagger.internal.Provider<BkRepository> bkRepositoryProvider,
      dagger.internal.Provider<BeaconRepository> beaconRepositoryProvider,
      dagger.internal.Provider<PreferenceConfig> preferenceConfigProvider,
      dagger.internal.Provider<AppsFlyerRepository> appsFlyerRepositoryProvider) {
    // Assignments mirror the parameter list one to one, so adding a dependency needs a field, a
    // parameter, an assignment and a matching position in the get call.
    this.applicationProvider = applicationProvider;
    this.rentPropertyRepositoryProvider = rentPropertyRepositoryProvider;
    this.rentDetailRecommendRepositoryProvider = rentDetailRecommendRepositoryProvider;
    this.rentPvCountRepositoryProvider = rentPvCountRepositoryProvider;
    this.rentInquiryRetentionRepositoryProvider = rentInquiryRetentionRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.browsedRepositoryProvider = browsedRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
  }

  /**
   * Returns a new view model on every call; Java evaluates the arguments left to right,
   * application first and AppsFlyerRepository last, so a provider that throws stops the providers
   * after it from being called.
   */
  @Override
  public RentPropertyDetailViewModel get() {
    return new RentPropertyDetailViewModel(applicationProvider.get(), rentPropertyRepositoryProvider.get(), rentDetailRecommendRepositoryProvider.get(), rentPvCountRepositoryProvider.get(), rentInquiryRetentionRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), mylistRepositoryProvider.get(), historyRepositoryProvider.get(), browsedRepositoryProvider.get(), bkRepositoryProvider.get(), beaconRepositoryProvider.get(), preferenceConfigProvider.get(), appsFlyerRepositoryProvider.get());
  }
}
