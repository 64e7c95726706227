/*
 * Gives a MoreFragment its presenter through a component built by the Dagger library. The Builder
 * needs a non-null MoreFragmentModule before build(). On each inject, the component builds a new
 * MoreFragmentPresenterImpl from the module's context and view. It passes that object to the
 * module's providePresenter and sets the result on the fragment.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.activities.fragments.MoreFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MoreFragment_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.fragment.MoreFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.MoreFragmentPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerMoreFragmentComponent {
  private DaggerMoreFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MoreFragmentModule moreFragmentModule;

    private Builder() {
    }

    public Builder moreFragmentModule(MoreFragmentModule moreFragmentModule) {
      // A null module throws NullPointerException here.
      this.moreFragmentModule = Preconditions.checkNotNull(moreFragmentModule);
      return this;
    }

    public MoreFragmentComponent build() {
      // Throws IllegalStateException if the module was never supplied.
      Preconditions.checkBuilderRequirement(moreFragmentModule, MoreFragmentModule.class);
      return new MoreFragmentComponentImpl(moreFragmentModule);
    }
  }

  private static final class MoreFragmentComponentImpl implements MoreFragmentComponent {
    private final MoreFragmentComponentImpl moreFragmentComponentImpl = this;

    private MoreFragmentComponentImpl(MoreFragmentModule moreFragmentModuleParam) {

      this.moreFragmentModule = moreFragmentModuleParam;


    }

    private final MoreFragmentModule moreFragmentModule;

    private MoreFragmentPresenterImpl moreFragmentPresenterImpl() {
      // The factories throw NullPointerException when the module returns a null context or view.
      return new MoreFragmentPresenterImpl(MoreFragmentModule_ProvideContextFactory.provideContext(moreFragmentModule), MoreFragmentModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(moreFragmentModule));
    }

    private MoreFragmentPresenter moreFragmentPresenter() {
      // A null from the module's providePresenter throws NullPointerException rather than reaching
      // the fragment.
      return MoreFragmentModule_ProvidePresenterFactory.providePresenter(moreFragmentModule, moreFragmentPresenterImpl());
    }

    @Override
    public void inject(MoreFragment moreFragment) {
      injectMoreFragment(moreFragment);
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      // Sets the presenter through the members injector; inject discards the return value.
      MoreFragment_MembersInjector.injectPresenter(instance, moreFragmentPresenter());
      return instance;
    }
  }
}
