/*
 * Dagger factory for MsPropertyListViewModel that holds thirteen concrete provider factories, one
 * for each constructor parameter of the view model. The constructor only stores them, and nothing
 * is fetched until get() runs. get() calls the providers left to right and passes their results by
 * position. So the fields, the constructor parameters and the arguments in get() must stay in one
 * order that matches the view model's constructor. The fields are typed as the concrete _Factory
 * classes, so this factory works only with those providers, not with any Provider instance.
 */
package jp.co.solnevan.android.suumo.ms.screen.list;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuySearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsJukatsuRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsPropertyRepository_Factory;

/**
 * Builds MsPropertyListViewModel from the providers held in fields. Each get() returns a new view
 * model and asks every provider for a value again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyListViewModel_Factory implements Factory<MsPropertyListViewModel> {
  /**
   * First constructor argument: the Application, supplied by the app module's provide-application
   * factory.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  /**
   * Second argument: the Context, which comes from its own provider and not from
   * applicationProvider.
   */
  public final AppModule_ProvideContextFactory contextProvider;

  public final MsPropertyRepository_Factory propertyRepositoryProvider;

  public final MsJukatsuRepository_Factory jukatsuRepositoryProvider;

  public final BuySearchHistoryRepository_Factory buySearchHistoryRepositoryProvider;

  public final BrowsedRepository_Factory browsedRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final AppsFlyerRepository_Factory appsFlyerRepositoryProvider;

  public final MsBalloonRepository_Factory balloonRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  /**
   * Last argument. Adding a view model parameter means adding a field, a constructor parameter and
   * a get() argument, all in the same position.
   */
  public final BeaconRepository_Factory beaconRepositoryProvider;

  /**
   * Parameters keep the same order as the MsPropertyListViewModel constructor.
   */
  public MsPropertyListViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      AppModule_ProvideContextFactory contextProvider,
      MsPropertyRepository_Factory propertyRepositoryProvider,
      MsJukatsuRepository_Factory jukatsuRepositoryProvider,
      BuySearchHistoryRepository_Factory buySearchHistoryRepositoryProvider,
      BrowsedRepository_Factory browsedRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      AppsFlyerRepository_Factory appsFlyerRepositoryProvider,
      MsBalloonRepository_Factory balloonRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      BeaconRepository_Factory beaconRepositoryProvider) {
    // Only references are stored here. None of the providers is called, so building the factory
    // does nothing beyond these assignments.
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.propertyRepositoryProvider = propertyRepositoryProvider;
    this.jukatsuRepositoryProvider = jukatsuRepositoryProvider;
    this.buySearchHistoryRepositoryProvider = buySearchHistoryRepositoryProvider;
    this.browsedRepositoryProvider = browsedRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.balloonRepositoryProvider = balloonRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
  }

  /**
   * Each call runs every provider's get() once, in argument order, because Java evaluates
   * arguments left to right. If any provider throws, the exception leaves get() before the view
   * model is built, and the providers after it are never asked.
   */
  @Override
  public final MsPropertyListViewModel get() {
    return new MsPropertyListViewModel(applicationProvider.get(), contextProvider.get(), propertyRepositoryProvider.get(), jukatsuRepositoryProvider.get(), buySearchHistoryRepositoryProvider.get(), browsedRepositoryProvider.get(), buyMylistRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), bkRepositoryProvider.get(), appsFlyerRepositoryProvider.get(), balloonRepositoryProvider.get(), preferenceConfigProvider.get(), beaconRepositoryProvider.get());
  }
}
