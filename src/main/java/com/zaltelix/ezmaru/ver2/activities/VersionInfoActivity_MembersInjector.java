/*
 * Sets the presenter field of a VersionInfoActivity: injectMembers takes one presenter from the
 * provider per call and passes it to injectPresenter.
 */
package com.zaltelix.ezmaru.ver2.activities;

import com.zaltelix.ezmaru.ver2.presenter.VersionInfoActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VersionInfoActivity_MembersInjector 
implements MembersInjector<VersionInfoActivity> {
  private final Provider<VersionInfoActivityPresenter> presenterProvider;

  public VersionInfoActivity_MembersInjector(Provider<VersionInfoActivityPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VersionInfoActivity> create(Provider<VersionInfoActivityPresenter> presenterProvider) {  
    return new VersionInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VersionInfoActivity instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can assign it; this assigns the
   * package-private field directly, which works because this class is in the same package.
   */
  public static void injectPresenter(VersionInfoActivity instance, VersionInfoActivityPresenter presenter) {  
    instance.presenter = presenter;
  }
}
