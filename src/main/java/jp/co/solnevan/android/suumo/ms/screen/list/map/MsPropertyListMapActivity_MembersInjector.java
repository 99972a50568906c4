package jp.co.solnevan.android.suumo.ms.screen.list.map;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for the map activity; it declares no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyListMapActivity_MembersInjector implements MembersInjector<MsPropertyListMapActivity> {

}
