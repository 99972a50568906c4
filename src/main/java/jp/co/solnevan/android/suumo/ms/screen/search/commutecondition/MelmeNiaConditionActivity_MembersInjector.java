/*
 * Fills the viewModelFactory field of a MelmeNiaConditionActivity from a SuumoViewModelFactory
 * provider. create() or the constructor stores the provider; injectMembers() asks it for a value
 * on every call and hands it to the static injectViewModelFactory(), which writes the field
 * directly. The activity must be injected before it reads viewModelFactory, since nothing else
 * here assigns that field.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MelmeNiaConditionActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MelmeNiaConditionActivity_MembersInjector implements MembersInjector<MelmeNiaConditionActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MelmeNiaConditionActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MelmeNiaConditionActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MelmeNiaConditionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MelmeNiaConditionActivity instance) {
    // The provider is queried on each injection, so whether activities share one factory depends
    // on the provider's scope, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionActivity.viewModelFactory")
  public static void injectViewModelFactory(MelmeNiaConditionActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
