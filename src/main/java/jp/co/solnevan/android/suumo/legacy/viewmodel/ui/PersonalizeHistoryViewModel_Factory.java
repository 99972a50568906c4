/*
 * Assembles a PersonalizeHistoryViewModel from eleven dependencies, each supplied by a stored
 * factory object. Only references are captured when this object is built. Every get() call
 * resolves all eleven factories in field order and passes their values, in the same order, to the
 * view model constructor. A fresh view model is made per call, and nothing is kept between calls.
 * The set spans the application, history, buy history, mylist, buy mylist, inquiry history,
 * mycondition, search history, preference config and Bk sources.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideApplicationFactory;
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;

/**
 * Empty scope and qualifier metadata means this class imposes no single-instance rule and no
 * qualifier on its result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalizeHistoryViewModel_Factory implements Factory<PersonalizeHistoryViewModel> {
  // As with all eleven fields, it is public and final, so callers can read the stored factory but
  // never replace it.
  public final AppModule_ProvideApplicationFactory applicationProvider;

  // Second in both the field list and the constructor call; moving it would shift every later
  // argument.
  public final PersonalizeHistoryRepository_Factory personalizeHistoryRepositoryProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final BuyHistoryRepository_Factory buyHistoryRepositoryProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final BuyMylistRepository_Factory buyMylistRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final PreferenceConfig_Factory preferenceConfigProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  // Eleven factories are accepted in the order the view model's constructor declares its
  // parameters; storing them is the only work done, and null values are not rejected.
  public PersonalizeHistoryViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      PersonalizeHistoryRepository_Factory personalizeHistoryRepositoryProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      BuyHistoryRepository_Factory buyHistoryRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      BuyMylistRepository_Factory buyMylistRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      BkRepository_Factory bkRepositoryProvider) {
    // Assignments follow the parameter list one to one, so every field keeps the factory passed in
    // the matching position.
    this.applicationProvider = applicationProvider;
    this.personalizeHistoryRepositoryProvider = personalizeHistoryRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.buyHistoryRepositoryProvider = buyHistoryRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.buyMylistRepositoryProvider = buyMylistRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
  }

  @Override
  public final PersonalizeHistoryViewModel get() {
    // Resolves the eleven factories from applicationProvider through bkRepositoryProvider, left to
    // right, and passes each value positionally; if one throws, the later ones are skipped and the
    // exception reaches the caller.
    return new PersonalizeHistoryViewModel(applicationProvider.get(), personalizeHistoryRepositoryProvider.get(), historyRepositoryProvider.get(), buyHistoryRepositoryProvider.get(), mylistRepositoryProvider.get(), buyMylistRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), myconditionRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), preferenceConfigProvider.get(), bkRepositoryProvider.get());
  }
}
