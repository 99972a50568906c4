/*
 * Fills two fields of the map activity: an analytics object and the mylist repository. Providers
 * for both are captured at construction. Each injectMembers call asks each provider for one
 * instance and assigns it through the matching static setter, analytics first and then the
 * repository. The static setters can also be called on their own with ready-made values, bypassing
 * the providers.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracemap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository;

/**
 * Dagger-generated injector for RentTraceMapActivity: sets its injected fields (analytics, mylistRepository) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentTraceMapActivity_MembersInjector implements MembersInjector<RentTraceMapActivity> {
  private final Provider<RentTraceMapAnalytics> analyticsProvider;
  private final Provider<MylistRepository> mylistRepositoryProvider;

  public RentTraceMapActivity_MembersInjector(Provider<RentTraceMapAnalytics> analyticsProvider, Provider<MylistRepository> mylistRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
  }

  public static MembersInjector<RentTraceMapActivity> create(Provider<RentTraceMapAnalytics> analyticsProvider, Provider<MylistRepository> mylistRepositoryProvider) {
    return new RentTraceMapActivity_MembersInjector(analyticsProvider, mylistRepositoryProvider);
  }

  @Override
  public void injectMembers(RentTraceMapActivity instance) {
    // If the analytics provider's get throws, neither field is set; if the repository provider's
    // get throws, analytics is already assigned while mylistRepository is not.
    injectAnalytics(instance, analyticsProvider.get());
    injectMylistRepository(instance, mylistRepositoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapActivity.analytics")
  public static void injectAnalytics(RentTraceMapActivity instance, RentTraceMapAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.tracemap.RentTraceMapActivity.mylistRepository")
  public static void injectMylistRepository(RentTraceMapActivity instance, MylistRepository mylistRepository) {
    instance.mylistRepository = mylistRepository;
  }
}
