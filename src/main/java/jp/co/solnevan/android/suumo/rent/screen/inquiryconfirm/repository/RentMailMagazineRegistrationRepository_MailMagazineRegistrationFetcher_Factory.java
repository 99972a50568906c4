/*
 * Creates the nested RentMailMagazineRegistrationRepository.MailMagazineRegistrationFetcher. get
 * obtains an API object from RentMailMagazineRegistrationApi_Factory and passes it to the
 * fetcher's constructor. RentMailMagazineRegistrationRepository_Factory uses this class to supply
 * the fetcher its repository needs.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import jp.co.solnevan.android.suumo.rent.api.mailmagazineregistration.RentMailMagazineRegistrationApi_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RentMailMagazineRegistrationRepository_MailMagazineRegistrationFetcher_Factory implements Factory<RentMailMagazineRegistrationRepository.MailMagazineRegistrationFetcher> {
  public final RentMailMagazineRegistrationApi_Factory apiProvider;

  public RentMailMagazineRegistrationRepository_MailMagazineRegistrationFetcher_Factory(
      RentMailMagazineRegistrationApi_Factory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final RentMailMagazineRegistrationRepository.MailMagazineRegistrationFetcher get() {
    // A new fetcher is built on each call. Whether the API object is shared depends on its
    // factory.
    return new RentMailMagazineRegistrationRepository.MailMagazineRegistrationFetcher(apiProvider.get());
  }
}
