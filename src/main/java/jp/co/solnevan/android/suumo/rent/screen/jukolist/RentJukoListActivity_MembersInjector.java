/*
 * Fills the viewModelFactory field of a RentJukoListActivity. The constructor or create() stores
 * one provider, and injectMembers asks that provider for a SuumoViewModelFactory and passes it to
 * the static setter, which writes the field.
 */
package jp.co.solnevan.android.suumo.rent.screen.jukolist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for RentJukoListActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class RentJukoListActivity_MembersInjector implements MembersInjector<RentJukoListActivity> {
  /**
   * Queried again on every injectMembers call, so the activity gets whatever the provider returns
   * at that moment.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public RentJukoListActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RentJukoListActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new RentJukoListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RentJukoListActivity instance) {
    // get() runs each time, so whether two activities share a factory is decided by the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.jukolist.RentJukoListActivity.viewModelFactory")
  public static void injectViewModelFactory(RentJukoListActivity instance, SuumoViewModelFactory viewModelFactory) {
    // Direct field assignment, so the field must be visible to this package. The value is stored
    // as given, null included.
    instance.viewModelFactory = viewModelFactory;
  }
}
