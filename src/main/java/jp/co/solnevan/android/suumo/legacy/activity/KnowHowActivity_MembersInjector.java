package jp.co.solnevan.android.suumo.legacy.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for KnowHowActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class KnowHowActivity_MembersInjector implements MembersInjector<KnowHowActivity> {
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public KnowHowActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<KnowHowActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new KnowHowActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(KnowHowActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.KnowHowActivity.viewModelFactory")
  public static void injectViewModelFactory(KnowHowActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
