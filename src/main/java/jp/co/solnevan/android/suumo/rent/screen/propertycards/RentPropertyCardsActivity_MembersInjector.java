/*
 * Sets the viewModelFactory field of a RentPropertyCardsActivity from a stored Provider. create()
 * and the constructor only keep the provider. injectMembers pulls one SuumoViewModelFactory and
 * hands it to the static injectViewModelFactory, which assigns the field directly, so that field
 * cannot be private.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertycards;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentPropertyCardsActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentPropertyCardsActivity_MembersInjector implements MembersInjector<RentPropertyCardsActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentPropertyCardsActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentPropertyCardsActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentPropertyCardsActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentPropertyCardsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Being public and static, this writer accepts any SuumoViewModelFactory and bypasses the stored
   * provider.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.propertycards.RentPropertyCardsActivity.viewModelFactory")
  public static void injectViewModelFactory(RentPropertyCardsActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
