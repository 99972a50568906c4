/*
 * Fills the viewModelFactory field of a RentKeywordActivity. A provider is held from construction
 * or create(), and each injectMembers call fetches one SuumoViewModelFactory from it and passes it
 * to the static setter, which assigns the field.
 */
package jp.co.solnevan.android.suumo.rent.screen.keyword;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentKeywordActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentKeywordActivity_MembersInjector implements MembersInjector<RentKeywordActivity> {
  /**
   * Kept for the injector's lifetime and read once per injection, not once per injector.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentKeywordActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentKeywordActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentKeywordActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentKeywordActivity instance) {
    // A new get() on every call, so the provider's own binding decides whether the instance is
    // shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.keyword.RentKeywordActivity.viewModelFactory")
  public static void injectViewModelFactory(RentKeywordActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Writes the field directly with no check, so a null argument leaves the field null.
    instance.viewModelFactory = viewModelFactory;
  }
}
