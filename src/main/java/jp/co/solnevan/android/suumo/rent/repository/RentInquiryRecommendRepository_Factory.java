/*
 * Assembles a RentInquiryRecommendRepository from seven sources. These are the application
 * Context, the property-cassette API, the recommend-inquiry API, and repositories for history,
 * inquiry history, inquiry retention and my-list. Each source is held as its own concrete factory.
 * get() calls every factory once, in a fixed order, and passes the results straight to the
 * repository constructor. Nothing is cached, so each get() repeats all seven calls and returns a
 * new repository.
 */
package jp.co.solnevan.android.suumo.rent.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentPropertyCassetteApi_Factory;
import jp.co.solnevan.android.suumo.legacy.di.module.AppModule_ProvideContextFactory;
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository_Factory;
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository_Factory;
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentInquiryRecommendRepository_Factory implements Factory<RentInquiryRecommendRepository> {
  public final AppModule_ProvideContextFactory contextProvider;

  public final RentPropertyCassetteApi_Factory propertyCassetteApiProvider;

  /**
   * This factory's get() constructs a new RentRecommendInquiryApi on each call, so every
   * repository built here gets its own API object.
   */
  public final RentRecommendInquiryApi_Factory recommendInquiryApiProvider;

  public final HistoryRepository_Factory historyRepositoryProvider;

  public final InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider;

  public final RentInquiryRetentionRepository_Factory inquiryRetentionRepositoryProvider;

  public final MylistRepository_Factory mylistRepositoryProvider;

  /**
   * Every parameter has a distinct type, so a misplaced argument fails to compile rather than
   * silently wiring the wrong source; null factories are not rejected until get() runs.
   */
  public RentInquiryRecommendRepository_Factory(AppModule_ProvideContextFactory contextProvider,
      RentPropertyCassetteApi_Factory propertyCassetteApiProvider,
      RentRecommendInquiryApi_Factory recommendInquiryApiProvider,
      HistoryRepository_Factory historyRepositoryProvider,
      InquiryHistoryRepository_Factory inquiryHistoryRepositoryProvider,
      RentInquiryRetentionRepository_Factory inquiryRetentionRepositoryProvider,
      MylistRepository_Factory mylistRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.propertyCassetteApiProvider = propertyCassetteApiProvider;
    this.recommendInquiryApiProvider = recommendInquiryApiProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.inquiryHistoryRepositoryProvider = inquiryHistoryRepositoryProvider;
    this.inquiryRetentionRepositoryProvider = inquiryRetentionRepositoryProvider;
    this.mylistRepositoryProvider = mylistRepositoryProvider;
  }

  @Override
  public final RentInquiryRecommendRepository get() {
    // Java evaluates these arguments left to right, so the Context is obtained first and the
    // my-list repository last. The order mirrors the repository constructor's parameters and must
    // be kept in step if that constructor changes.
    return new RentInquiryRecommendRepository(contextProvider.get(), propertyCassetteApiProvider.get(), recommendInquiryApiProvider.get(), historyRepositoryProvider.get(), inquiryHistoryRepositoryProvider.get(), inquiryRetentionRepositoryProvider.get(), mylistRepositoryProvider.get());
  }
}
