/*
 * Builds the object graph that hands a VersionInfoActivity its presenter. A caller gets a Builder,
 * sets a VersionInfoActivityModule, calls build, then calls inject. Inject asks the module for the
 * context and view, builds a VersionInfoActivityPresenterImpl, passes it through the module's
 * providePresenter, and stores the result on the activity. No instance is kept between calls, so
 * every inject creates a new presenter.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.VersionInfoActivity;
import com.zaltelix.ezmaru.ver2.activities.VersionInfoActivity_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.VersionInfoActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.VersionInfoActivityPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerVersionInfoActivityComponent {
  private DaggerVersionInfoActivityComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private VersionInfoActivityModule versionInfoActivityModule;

    private Builder() {}

    public Builder versionInfoActivityModule(VersionInfoActivityModule versionInfoActivityModule) {
      // A null module throws NullPointerException here, before build runs.
      this.versionInfoActivityModule = Preconditions.checkNotNull(versionInfoActivityModule);
      return this;
    }

    public VersionInfoActivityComponent build() {
      // Throws IllegalStateException if the module was never set, since all presenter arguments
      // are read from it.
      Preconditions.checkBuilderRequirement(versionInfoActivityModule, VersionInfoActivityModule.class);
      return new VersionInfoActivityComponentImpl(versionInfoActivityModule);
    }
  }

  private static final class VersionInfoActivityComponentImpl implements VersionInfoActivityComponent {
    private final VersionInfoActivityModule versionInfoActivityModule;

    private final VersionInfoActivityComponentImpl versionInfoActivityComponentImpl = this;

    private VersionInfoActivityComponentImpl(VersionInfoActivityModule versionInfoActivityModule) {


      this.versionInfoActivityModule = versionInfoActivityModule;
    }

    private VersionInfoActivityPresenterImpl versionInfoActivityPresenterImpl() {
      // Only the context and the view are passed, with no code argument. Each value goes through a
      // static factory method that throws NullPointerException if the module returns null.
      return new VersionInfoActivityPresenterImpl(
          VersionInfoActivityModule_ProvideContextFactory.provideContext(versionInfoActivityModule),
          VersionInfoActivityModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(
              versionInfoActivityModule));
    }

    private VersionInfoActivityPresenter versionInfoActivityPresenter() {
      return VersionInfoActivityModule_ProvidePresenterFactory.providePresenter(
          versionInfoActivityModule, versionInfoActivityPresenterImpl());
    }

    @Override
    public void inject(VersionInfoActivity versionInfoActivity) {
      injectVersionInfoActivity(versionInfoActivity);
    }

    private VersionInfoActivity injectVersionInfoActivity(VersionInfoActivity instance) {
      VersionInfoActivity_MembersInjector.injectPresenter(
          instance, versionInfoActivityPresenter());
      return instance;
    }
  }
}
