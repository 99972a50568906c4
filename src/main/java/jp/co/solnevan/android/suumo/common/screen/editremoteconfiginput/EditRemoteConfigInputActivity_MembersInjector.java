package jp.co.solnevan.android.suumo.common.screen.editremoteconfiginput;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditRemoteConfigInputActivity_MembersInjector implements MembersInjector<EditRemoteConfigInputActivity> {
  @Override
  public void injectMembers(EditRemoteConfigInputActivity instance) {
  }
}
