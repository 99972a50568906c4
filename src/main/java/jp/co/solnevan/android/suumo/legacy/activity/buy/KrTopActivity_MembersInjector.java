/*
 * Dagger members injector for KrTopActivity. It keeps a provider of SuumoViewModelFactory, set
 * through the constructor or create. On injectMembers it fetches one value from that provider and
 * passes it to the static injectViewModelFactory, which writes the activity's field.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for KrTopActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class KrTopActivity_MembersInjector implements MembersInjector<KrTopActivity> {
  /**
   * Queried once per injectMembers call; the provider's scope decides whether separate calls share
   * one factory.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public KrTopActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<KrTopActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new KrTopActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KrTopActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it can also be called with a factory the caller supplies.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.buy.KrTopActivity.viewModelFactory")
  public static void injectViewModelFactory(KrTopActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
