/*
 * Supplies CalsaDexActivity with its view-model factory in the same way as the recommend-detail
 * injector. The constructor keeps a provider, and injectMembers fetches one factory from it per
 * call and passes it to the static setter, which assigns the activity's field directly. Because
 * another class assigns that field, it must be at least package-visible.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for CalsaDexActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalsaDexActivity_MembersInjector implements MembersInjector<CalsaDexActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public CalsaDexActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CalsaDexActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new CalsaDexActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CalsaDexActivity instance) {
    // A fresh provider lookup on each injection; no value is kept here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.rent.screen.shopdetail.CalsaDexActivity.viewModelFactory")
  public static void injectViewModelFactory(CalsaDexActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
