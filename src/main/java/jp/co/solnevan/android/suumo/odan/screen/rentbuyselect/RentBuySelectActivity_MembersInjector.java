/*
 * Fills the view-model factory field of a RentBuySelectActivity that was created elsewhere.
 * create() or the constructor stores the provider. injectMembers() draws one value from it per
 * call and hands it to the static setter. The setter can also be called alone to set the field
 * directly.
 */
package jp.co.solnevan.android.suumo.odan.screen.rentbuyselect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentBuySelectActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentBuySelectActivity_MembersInjector implements MembersInjector<RentBuySelectActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentBuySelectActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentBuySelectActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentBuySelectActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentBuySelectActivity instance) {
    // The provider is queried at injection time, not when this injector is built, so each activity
    // gets whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.odan.screen.rentbuyselect.RentBuySelectActivity.viewModelFactory")
  public static void injectViewModelFactory(RentBuySelectActivity instance, SuumoViewModelFactory viewModelFactory) {
    // This writes the field directly, so the field must stay visible to this package. It holds the
    // factory only after this line runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
