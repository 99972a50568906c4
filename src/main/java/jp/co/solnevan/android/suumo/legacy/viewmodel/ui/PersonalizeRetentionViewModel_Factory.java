/*
 * Dagger factory through which the generated component obtains PersonalizeRetentionViewModel. It
 * feeds the view model the application, the history repository, the preference config and eight
 * more repositories covering personalize retention, my conditions, search history, Bk, inquiry
 * history, my list, rent inquiry retention and ms retention. The empty scope and qualifier
 * metadata mark an unscoped, unqualified binding, so the factory keeps no view model between
 * calls. Nothing is fetched until get() runs.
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
import jp.co.solnevan.android.suumo.legacy.repository.PersonalizeRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository_Factory;

/**
 * Builds a new PersonalizeRetentionViewModel on every get(), from the application, the preference config and its repositories.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PersonalizeRetentionViewModel_Factory implements Factory<PersonalizeRetentionViewModel> {
  /**
   * Every field holds a concrete generated factory and is set once by the constructor.
   */
  public final AppModule_ProvideApplicationFactory applicationProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  /**
   * The preference config sits third, between the history and personalize retention repositories,
   * because that is where the view model's constructor takes it.
   */
  public final PreferenceConfig_Factory preferenceConfigProvider;

  public final PersonalizeRetentionRepository_Factory personalizeRetentionRepositoryProvider;

  public final MyconditionRepository_Factory myconditionRepositoryProvider;

  public final SearchHistoryRepository_Factory searchHistoryRepositoryProvider;

  public final BkRepository_Factory bkRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  public final RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider;

  /**
   * The ms retention repository comes from the ms package; all other repositories here come from
   * legacy.
   */
  public final MsRetentionRepository_Factory msRetentionRepositoryProvider;

  public PersonalizeRetentionViewModel_Factory(AppModule_ProvideApplicationFactory applicationProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      PreferenceConfig_Factory preferenceConfigProvider,
      PersonalizeRetentionRepository_Factory personalizeRetentionRepositoryProvider,
      MyconditionRepository_Factory myconditionRepositoryProvider,
      SearchHistoryRepository_Factory searchHistoryRepositoryProvider,
      BkRepository_Factory bkRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider,
      RentInquiryRetentionRepository_Factory rentInquiryRetentionRepositoryProvider,
      MsRetentionRepository_Factory msRetentionRepositoryProvider) {
    // Only stores the eleven providers; none of them is called here.
    this.applicationProvider = applicationProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.preferenceConfigProvider = preferenceConfigProvider;
    this.personalizeRetentionRepositoryProvider = personalizeRetentionRepositoryProvider;
    this.myconditionRepositoryProvider = myconditionRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.bkRepositoryProvider = bkRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
    this.rentInquiryRetentionRepositoryProvider = rentInquiryRetentionRepositoryProvider;
    this.msRetentionRepositoryProvider = msRetentionRepositoryProvider;
  }

  @Override
  public PersonalizeRetentionViewModel get() {
    // Each call asks all eleven providers again, left to right in constructor order, so the
    // application is fetched first and the ms retention repository last, and any side effect in a
    // provider's get() happens in that order; adding or moving a view model parameter needs the
    // same change in this call, the fields and the constructor above.
    return new PersonalizeRetentionViewModel(applicationProvider.get(),
        historyRepositoryProvider.get(),
        preferenceConfigProvider.get(),
        personalizeRetentionRepositoryProvider.get(),
        myconditionRepositoryProvider.get(),
        searchHistoryRepositoryProvider.get(),
        bkRepositoryProvider.get(),
        inquiryHistoryRepositoryProvider.get(),
        mylistRepositoryProvider.get(),
        rentInquiryRetentionRepositoryProvider.get(),
        msRetentionRepositoryProvider.get());
  }
}
