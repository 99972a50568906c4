/*
 * Connects MsPriceListGalleryActivity to Dagger's MembersInjector contract, but injectMembers has
 * an empty body, so injecting an activity sets nothing and leaves it unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsPriceListGalleryActivity_MembersInjector implements MembersInjector<MsPriceListGalleryActivity> {
  @Override
  public void injectMembers(MsPriceListGalleryActivity instance) {
  }
}
