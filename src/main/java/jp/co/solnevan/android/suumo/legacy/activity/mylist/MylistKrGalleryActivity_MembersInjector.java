/*
 * Sets MylistKrGalleryActivity's viewModelFactory field from a provider. injectMembers fetches the
 * factory and passes it to the static injectViewModelFactory for the assignment.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory;

/**
 * Dagger-generated injector for MylistKrGalleryActivity: sets its injected fields (viewModelFactory) from their providers.
 */
@QualifierMetadata
@DaggerGenerated
public final class MylistKrGalleryActivity_MembersInjector implements MembersInjector<MylistKrGalleryActivity> {
  /**
   * Consulted anew on each injectMembers call; whether activities share a factory depends on the
   * provider alone.
   */
  private final Provider<SuumoViewModelFactory> viewModelFactoryProvider;

  public MylistKrGalleryActivity_MembersInjector(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same result as the constructor, reached through a static call.
   */
  public static MembersInjector<MylistKrGalleryActivity> create(Provider<SuumoViewModelFactory> viewModelFactoryProvider) {
    return new MylistKrGalleryActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MylistKrGalleryActivity instance) {
    // The provider is read before the field write, so an exception from get leaves the activity
    // untouched.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field with no checks; the annotation records its fully qualified name.
   */
  @InjectedFieldSignature("jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistKrGalleryActivity.viewModelFactory")
  public static void injectViewModelFactory(MylistKrGalleryActivity instance, SuumoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
