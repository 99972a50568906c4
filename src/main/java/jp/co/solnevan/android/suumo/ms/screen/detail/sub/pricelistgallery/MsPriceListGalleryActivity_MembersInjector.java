package jp.co.solnevan.android.suumo.ms.screen.detail.sub.pricelistgallery;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsPriceListGalleryActivity_MembersInjector implements MembersInjector<MsPriceListGalleryActivity> {

  public MsPriceListGalleryActivity_MembersInjector() {
  }

  /**
   * Nothing is injected into MsPriceListGalleryActivity; the instance is left as it is.
   */
  @Override
  public void injectMembers(MsPriceListGalleryActivity instance) {

  }
}
