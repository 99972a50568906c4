/*
 * Assigns MyconditionActivity's viewModelFactory from a provider; injectMembers gets the factory
 * and delegates the write to the static injectViewModelFactory.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mycondition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MyconditionActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MyconditionActivity_MembersInjector implements MembersInjector<MyconditionActivity> {
  /**
   * Each injectMembers call requests a value from this provider. Injecting the same activity twice
   * may therefore assign a different factory, depending on the provider.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MyconditionActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Wraps the provider in a new injector, same as the constructor.
   */
  public static MembersInjector<MyconditionActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MyconditionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyconditionActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field assignment with no null check; the annotation names the field written.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity.viewModelFactory")
  public static void injectViewModelFactory(MyconditionActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
