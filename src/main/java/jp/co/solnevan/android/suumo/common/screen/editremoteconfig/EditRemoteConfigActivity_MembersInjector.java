package jp.co.solnevan.android.suumo.common.screen.editremoteconfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditRemoteConfigActivity_MembersInjector implements MembersInjector<EditRemoteConfigActivity> {
  @Override
  public void injectMembers(EditRemoteConfigActivity instance) {
  }
}
