/*
 * Members injector for MsPropertyListMapActivity that has no providers, so injectMembers leaves
 * the activity exactly as it was passed in.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsPropertyListMapActivity_MembersInjector implements MembersInjector<MsPropertyListMapActivity> {
  @Override
  public void injectMembers(MsPropertyListMapActivity instance) {
  }
}
