/*
 * Dagger factory through which the generated component obtains KrPropertyDetailViewModel. It pairs
 * the application with the recommend, concept, Bk, reservation and beacon repositories, the
 * matching condition util and the remote config. The empty scope and qualifier metadata mark the
 * binding as unscoped and unqualified, so the factory holds no view model of its own.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.kr.screen.krpropertydetail.repository.KrPropertyDetailRecommendRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrConceptRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.KrPropertyDetailReservationRepository_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;

/**
 * Builds a new KrPropertyDetailViewModel on every get(), from the application and its seven dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPropertyDetailViewModel_Factory implements Factory<KrPropertyDetailViewModel> {
  /**
   * Fields hold concrete generated factories, set once by the constructor;
   * recommendRepositoryProvider, conceptRepositoryProvider and reservationRepositoryProvider carry
   * the Kr types named in their declarations.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final KrPropertyDetailRecommendRepository_Factory recommendRepositoryProvider;

  public final KrConceptRepository_Factory conceptRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final KrPropertyDetailReservationRepository_Factory reservationRepositoryProvider;

  public final BeaconRepository_Factory beaconRepositoryProvider;

  public final MatchingConditionUtil_Factory matchingConditionUtilProvider;

  public final RemoteConfig_Factory remoteConfigProvider;

  public KrPropertyDetailViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      KrPropertyDetailRecommendRepository_Factory recommendRepositoryProvider,
      KrConceptRepository_Factory conceptRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      KrPropertyDetailReservationRepository_Factory reservationRepositoryProvider,
      BeaconRepository_Factory beaconRepositoryProvider,
      MatchingConditionUtil_Factory matchingConditionUtilProvider,
      RemoteConfig_Factory remoteConfigProvider) {
    // Only stores the providers; none is asked for a value until get().
    this.applicationProvider = applicationProvider;
    this.recommendRepositoryProvider = recommendRepositoryProvider;
    this.conceptRepositoryProvider = conceptRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.beaconRepositoryProvider = beaconRepositoryProvider;
    this.matchingConditionUtilProvider = matchingConditionUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public KrPropertyDetailViewModel get() {
    // All eight providers are asked again on every call, left to right in the order of
    // KrPropertyDetailViewModel's constructor, so the application is fetched first and the remote
    // config last; a change to that constructor's parameters must be matched here and in the
    // constructor above.
    return new KrPropertyDetailViewModel(applicationProvider.get(),
        recommendRepositoryProvider.get(),
        conceptRepositoryProvider.get(),
        bkRepositoryProvider.get(),
        reservationRepositoryProvider.get(),
        beaconRepositoryProvider.get(),
        matchingConditionUtilProvider.get(),
        remoteConfigProvider.get());
  }
}
