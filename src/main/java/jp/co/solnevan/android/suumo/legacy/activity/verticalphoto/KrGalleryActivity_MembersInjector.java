/*
 * Dagger members injector for KrGalleryActivity whose injectMembers leaves the given instance
 * untouched, so injecting the activity sets no fields.
 */
package jp.co.solnevan.android.suumo.legacy.activity.verticalphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class KrGalleryActivity_MembersInjector implements MembersInjector<KrGalleryActivity> {
  @Override
  public void injectMembers(KrGalleryActivity instance) {
  }
}
