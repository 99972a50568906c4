/*
 * Assigns the view model factory to a MylistMapView after construction. The injector holds a
 * provider, and each injectMembers call takes one value from it and hands it to the static setter,
 * which stores it on the instance.
 */
package jp.co.solnevan.android.suumo.legacy.ui.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MylistMapView: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MylistMapView_MembersInjector implements MembersInjector<MylistMapView> {
  /**
   * Read lazily, once for every view passed to injectMembers.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MylistMapView_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MylistMapView> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MylistMapView_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MylistMapView instance) {
    // Performs only the field assignment; the instance must have been created elsewhere
    // beforehand.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Usable without an injector instance; it writes the field directly, so that field cannot be
   * private.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapView.viewModelFactory")
  public static void injectViewModelFactory(MylistMapView instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
