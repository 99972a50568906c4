/*
 * Gives MylistActivity its SuumoViewModelFactory. injectMembers takes one from the provider held
 * since construction and writes it to the activity's viewModelFactory field.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MylistActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MylistActivity_MembersInjector implements MembersInjector<MylistActivity> {
  /**
   * Stored at construction and only read in injectMembers.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MylistActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Builds a new injector around the provider, exactly as the constructor does.
   */
  public static MembersInjector<MylistActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MylistActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MylistActivity instance) {
    // One provider lookup per injection.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field write, usable without a provider; the annotation names the target field.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity.viewModelFactory")
  public static void injectViewModelFactory(MylistActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
