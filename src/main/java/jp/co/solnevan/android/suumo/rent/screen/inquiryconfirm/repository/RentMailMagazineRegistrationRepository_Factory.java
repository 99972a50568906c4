/*
 * Produces RentMailMagazineRegistrationRepository objects. It asks the fetcher factory for a
 * MailMagazineRegistrationFetcher and passes it to the repository constructor.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentMailMagazineRegistrationRepository_Factory implements Factory<RentMailMagazineRegistrationRepository> {
  /**
   * Typed as the concrete fetcher factory, whose own get builds the fetcher from a
   * RentMailMagazineRegistrationApi, so one call here walks that whole chain.
   */
  public final RentMailMagazineRegistrationRepository_MailMagazineRegistrationFetcher_Factory fetcherProvider;

  public RentMailMagazineRegistrationRepository_Factory(
      RentMailMagazineRegistrationRepository_MailMagazineRegistrationFetcher_Factory fetcherProvider) {
    this.fetcherProvider = fetcherProvider;
  }

  @Override
  public final RentMailMagazineRegistrationRepository get() {
    return new RentMailMagazineRegistrationRepository(fetcherProvider.get());
  }
}
