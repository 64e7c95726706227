/*
 * Connects a MiniProfileDialogFragment to its presenter through a component built by the Dagger
 * library. The caller must give the Builder a non-null MiniProfileDialogFragmentModule before
 * calling build(). On inject, the component takes a context and a view from the module through the
 * static methods of the module's factories, and builds a new
 * MiniProfileDialogFragmentPresenterImpl from them. The module's providePresenter then turns that
 * into the presenter the fragment receives.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.activities.fragments.MiniProfileDialogFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.MiniProfileDialogFragment_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.fragment.MiniProfileDialogFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.MiniProfileDialogFragmentPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerMiniProfileDialogFragmentComponent {
  private DaggerMiniProfileDialogFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MiniProfileDialogFragmentModule miniProfileDialogFragmentModule;

    private Builder() {
    }

    public Builder miniProfileDialogFragmentModule(
        MiniProfileDialogFragmentModule miniProfileDialogFragmentModule) {
      // checkNotNull throws NullPointerException for a null module, so a bad value is caught here.
      this.miniProfileDialogFragmentModule = Preconditions.checkNotNull(miniProfileDialogFragmentModule);
      return this;
    }

    public MiniProfileDialogFragmentComponent build() {
      // build throws IllegalStateException when the setter was skipped.
      Preconditions.checkBuilderRequirement(miniProfileDialogFragmentModule, MiniProfileDialogFragmentModule.class);
      return new MiniProfileDialogFragmentComponentImpl(miniProfileDialogFragmentModule);
    }
  }

  private static final class MiniProfileDialogFragmentComponentImpl implements MiniProfileDialogFragmentComponent {
    private final MiniProfileDialogFragmentComponentImpl miniProfileDialogFragmentComponentImpl = this;

    private MiniProfileDialogFragmentComponentImpl(MiniProfileDialogFragmentModule miniProfileDialogFragmentModuleParam) {

      this.miniProfileDialogFragmentModule = miniProfileDialogFragmentModuleParam;


    }

    private final MiniProfileDialogFragmentModule miniProfileDialogFragmentModule;

    private MiniProfileDialogFragmentPresenterImpl miniProfileDialogFragmentPresenterImpl() {
      // The factory methods throw NullPointerException if the module returns a null context or
      // view, so the constructor never receives null from them.
      return new MiniProfileDialogFragmentPresenterImpl(MiniProfileDialogFragmentModule_ProvideContextFactory.provideContext(miniProfileDialogFragmentModule), MiniProfileDialogFragmentModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(miniProfileDialogFragmentModule));
    }

    private MiniProfileDialogFragmentPresenter miniProfileDialogFragmentPresenter() {
      // Uses the factory's static path, so no Provider object is made; a null from the module's
      // providePresenter throws NullPointerException.
      return MiniProfileDialogFragmentModule_ProvidePresenterFactory.providePresenter(miniProfileDialogFragmentModule, miniProfileDialogFragmentPresenterImpl());
    }

    @Override
    public void inject(MiniProfileDialogFragment miniProfileDialogFragment) {
      injectMiniProfileDialogFragment(miniProfileDialogFragment);
    }

    private MiniProfileDialogFragment injectMiniProfileDialogFragment(
        MiniProfileDialogFragment instance) {
      // Every inject call gives the fragment a presenter built from a fresh implementation.
      MiniProfileDialogFragment_MembersInjector.injectPresenter(instance, miniProfileDialogFragmentPresenter());
      return instance;
    }
  }
}
