package jp.co.solnevan.android.suumo.rent.screen.detailphoto;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class IxmeNexActivity_MembersInjector implements MembersInjector<IxmeNexActivity> {
  @Override
  public void injectMembers(IxmeNexActivity instance) {
  }
}
