/*
 * Dagger members injector that fills KrPropertyDetailActivity's viewModelFactory field. create
 * wraps a provider in a new injector. injectMembers asks that provider for a value on each call
 * and hands it to the static injectViewModelFactory, which does the assignment.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for KrPropertyDetailActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrPropertyDetailActivity_MembersInjector implements MembersInjector<KrPropertyDetailActivity> {
  /**
   * Held for the injector's lifetime and queried once per injectMembers call.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public KrPropertyDetailActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<KrPropertyDetailActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new KrPropertyDetailActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KrPropertyDetailActivity instance) {
    // Whether each call gets a new or a shared factory depends on the provider's scope, not on
    // this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity.viewModelFactory")
  public static void injectViewModelFactory(KrPropertyDetailActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
