/*
 * Member injector for the property list activity; its injectMembers sets nothing, so an injected
 * instance is left unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MsPropertyListActivity_MembersInjector implements MembersInjector<MsPropertyListActivity> {
  @Override
  public void injectMembers(MsPropertyListActivity instance) {
  }
}
