/*
 * Static helpers that set LoginTaskFragment's userApi, exponeaApi and appReviewUnderlyingData
 * fields. Each helper writes its argument into the public field named by its
 * InjectedFieldSignature.
 */
package cz.o2.active.fragments.tasks;

import com.gardenex.kit.media.domain.shared.model.AppReviewUnderlyingData;

import cz.o2.active.api.ExponeaApi;
import cz.o2.domobilu.api.UserApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LoginTaskFragment_MembersInjector {
  @InjectedFieldSignature("cz.o2.active.fragments.tasks.LoginTaskFragment.userApi")
  public static void injectUserApi(LoginTaskFragment instance, UserApi userApi) {
    // The argument is stored as given, with no null check, and each call overwrites any earlier
    // value.
    instance.userApi = userApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.tasks.LoginTaskFragment.exponeaApi")
  public static void injectExponeaApi(LoginTaskFragment instance, ExponeaApi exponeaApi) {
    instance.exponeaApi = exponeaApi;
  }

  @InjectedFieldSignature("cz.o2.active.fragments.tasks.LoginTaskFragment.appReviewUnderlyingData")
  public static void injectAppReviewUnderlyingData(LoginTaskFragment instance,
      AppReviewUnderlyingData appReviewUnderlyingData) {
    instance.appReviewUnderlyingData = appReviewUnderlyingData;
  }
}
