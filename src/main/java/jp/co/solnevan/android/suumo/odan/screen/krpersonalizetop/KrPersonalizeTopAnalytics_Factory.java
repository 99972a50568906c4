/*
 * Builds KrPersonalizeTopAnalytics from the Application, a BkRepository and a
 * MatchingConditionUtil, which it takes from the concrete factories held in the fields, plus a
 * BeaconUtil.Wrapper made in place. get() resolves the dependencies in constructor order and
 * returns a new analytics object on every call, and nothing is cached here.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil_Wrapper_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil;
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KrPersonalizeTopAnalytics_Factory implements Factory<KrPersonalizeTopAnalytics> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final BkRepository_Factory repositoryProvider;

  public final MatchingConditionUtil_Factory utilProvider;

  public KrPersonalizeTopAnalytics_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      BkRepository_Factory repositoryProvider, BeaconUtil_Wrapper_Factory beaconUtilWrapperFactory,
      MatchingConditionUtil_Factory utilProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public KrPersonalizeTopAnalytics get() {
    // Each provider is asked once per get(), so repeated calls may receive new or shared
    // dependencies depending on those factories.
    Application application = applicationProvider.get();
    BkRepository repository = repositoryProvider.get();
    // The wrapper is created directly; the wrapper factory is not used.
    BeaconUtil.Wrapper beaconUtilWrapper = new BeaconUtil.Wrapper();
    MatchingConditionUtil matchingConditionUtil = utilProvider.get();
    return new KrPersonalizeTopAnalytics(application, repository, beaconUtilWrapper, matchingConditionUtil);
  }
}
