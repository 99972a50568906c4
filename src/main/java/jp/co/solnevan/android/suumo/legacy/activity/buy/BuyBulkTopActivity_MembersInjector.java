/*
 * Fills BuyBulkTopActivity's viewModelFactory field from a provider: create builds the injector,
 * and injectMembers performs the assignment on a given instance.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for BuyBulkTopActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class BuyBulkTopActivity_MembersInjector implements MembersInjector<BuyBulkTopActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public BuyBulkTopActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<BuyBulkTopActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new BuyBulkTopActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BuyBulkTopActivity instance) {
    // The provider is asked on each injection, so each instance receives whatever the provider
    // returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static form lets callers set the field without an injector instance; the annotation
   * records the field's fully qualified name.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.buy.BuyBulkTopActivity.viewModelFactory")
  public static void injectViewModelFactory(BuyBulkTopActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
