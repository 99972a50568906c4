/*
 * Fills the injected viewModelFactory field of MsPropertyListActivity. Dagger hands a provider to
 * create or to the constructor, and each injectMembers call then takes one SuumoViewModelFactory
 * from it and writes it through the static setter.
 */
package jp.co.solnevan.android.suumo.ms.screen.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MsPropertyListActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyListActivity_MembersInjector implements MembersInjector<MsPropertyListActivity> {
  /**
   * Kept for the injector's whole life. get is called once per injectMembers call, so whether
   * activities share one factory depends on how this provider is bound.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MsPropertyListActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point that only wraps the constructor, so callers need not name this class's
   * constructor directly.
   */
  public static MembersInjector<MsPropertyListActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MsPropertyListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MsPropertyListActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity.viewModelFactory")
  public static void injectViewModelFactory(MsPropertyListActivity instance, SuumoViewModelFactory viewModelFactory) {
    // A direct field write, so viewModelFactory must not be private on the activity. Other code
    // can also call this static setter to put in a chosen factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
