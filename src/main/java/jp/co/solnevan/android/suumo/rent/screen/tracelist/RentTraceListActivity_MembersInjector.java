/*
 * Sets the activity's view-model factory field. The constructor or create captures a provider.
 * Each injectMembers call then asks that provider for one SuumoViewModelFactory and writes it
 * through the static injectViewModelFactory. The field is assigned directly rather than through a
 * setter, so it is filled only when injectMembers or the static method runs.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentTraceListActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentTraceListActivity_MembersInjector implements MembersInjector<RentTraceListActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentTraceListActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentTraceListActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentTraceListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentTraceListActivity instance) {
    // A new get is made on every injection, so whether activities share a factory instance depends
    // on how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.tracelist.RentTraceListActivity.viewModelFactory")
  public static void injectViewModelFactory(RentTraceListActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
