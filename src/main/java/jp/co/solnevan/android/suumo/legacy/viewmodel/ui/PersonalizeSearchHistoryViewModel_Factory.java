/*
 * Dagger factory for PersonalizeSearchHistoryViewModel that pairs the application with the
 * personalize search history, bk and mylist repository factories. The constructor saves the four
 * providers in final fields, and get() takes one value from each to build the view model.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeSearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;

// Daggerが生成したコード
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PersonalizeSearchHistoryViewModel_Factory implements Factory<PersonalizeSearchHistoryViewModel> {
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final PersonalizeSearchHistoryRepository_Factory personalizeSearchHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  /**
   * Arguments are stored without null checks, so a null provider is noticed only as a
   * NullPointerException when get() runs.
   */
  public PersonalizeSearchHistoryViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      PersonalizeSearchHistoryRepository_Factory personalizeSearchHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.personalizeSearchHistoryRepositoryProvider = personalizeSearchHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
  }

  /**
   * Builds a new view model on each call, invoking each provider once, left to right.
   */
  @Override
  public PersonalizeSearchHistoryViewModel get() {
    // The argument order must follow the view model constructor: application, search history, bk,
    // mylist. A provider that throws ends the call before the later providers run.
    return new PersonalizeSearchHistoryViewModel(applicationProvider.get(), personalizeSearchHistoryRepositoryProvider.get(), bkRepositoryProvider.get(), mylistRepositoryProvider.get());
  }
}
