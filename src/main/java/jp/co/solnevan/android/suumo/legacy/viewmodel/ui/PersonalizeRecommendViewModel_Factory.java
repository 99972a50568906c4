/*
 * Constructs a PersonalizeRecommendViewModel from eleven dependencies supplied by factory objects.
 * Building this class stores the factories and does nothing else. Each get() call resolves all
 * eleven in declaration order and passes them positionally to the view model constructor, yielding
 * a new instance every time. Beacon and Bk repository factories come last, after the mycondition,
 * search history, history, inquiry history, mylist, buy mylist and preference config sources.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;

/**
 * The empty scope and qualifier metadata record no caching rule or qualifier for the built view
 * model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalizeRecommendViewModel_Factory implements Factory<PersonalizeRecommendViewModel> {
  // Argument one of eleven; its position must stay first to match the view model constructor.
  public final AppModule_ProvideApplicationFactory applicationProvider;

  // The recommend repository factory comes second, directly after the application factory, in the
  // fields, the constructor and get().
  public final PersonalizeRecommendRepository_Factory personalizeRecommendRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  // Tenth of eleven; it must stay before bkRepositoryProvider because get() passes arguments
  // purely by position.
  public final BeaconRepository_Factory beaconRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  // Receives the eleven factories in constructor-parameter order; the last two share one line but
  // keep that order.
  public PersonalizeRecommendViewModel_Factory(
      AppModule_ProvideApplicationFactory applicationProvider,
      PersonalizeRecommendRepository_Factory personalizeRecommendRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      BeaconRepository_Factory beaconRepositoryProvider, BkRepository_Factory bkRepositoryProvider) {
    // Each line copies one reference into a final field, unchecked, so a null only surfaces later
    // as a NullPointerException in get().
    this.applicationProvider = applicationProvider;
    this.personalizeRecommendRepositoryProvider = personalizeRecommendRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final PersonalizeRecommendViewModel get() {
    // Java evaluates these arguments left to right, so the factories are called from application
    // to Bk, once each per call; any failure stops the build and no view model is returned.
    return new PersonalizeRecommendViewModel(applicationProvider.get(), personalizeRecommendRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), historyRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), mylistRepositoryProvider.get(), buyMylistRepositoryProvider.get(), preferenceConfigProvider.get(), beaconRepositoryProvider.get(), bkRepositoryProvider.get());
  }
}
