/*
 * Sets the view model factory on a MylistMapCarouselView that already exists. create wraps a
 * provider, and each injectMembers call asks that provider for a value and passes it to the static
 * setter, which writes the field.
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MylistMapCarouselView: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MylistMapCarouselView_MembersInjector implements MembersInjector<MylistMapCarouselView> {
  /**
   * Consulted once per injectMembers call, not when the injector is built.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MylistMapCarouselView_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MylistMapCarouselView> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MylistMapCarouselView_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MylistMapCarouselView instance) {
    // The view must already be constructed; this only assigns the field and runs no other setup.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView.viewModelFactory")
  public static void injectViewModelFactory(MylistMapCarouselView instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
