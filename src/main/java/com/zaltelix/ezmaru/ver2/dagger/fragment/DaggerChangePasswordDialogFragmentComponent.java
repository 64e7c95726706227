/*
 * Wires a ChangePasswordDialogFragment to its presenter using the Dagger library. A caller gets a
 * Builder from builder(), must pass it a non-null ChangePasswordDialogFragmentModule, and then
 * calls build() to get a component that holds that module. Each inject call builds a new
 * ChangePasswordDialogFragmentPresenterImpl from the module's context and view. It hands that
 * object to the module's providePresenter and stores whatever that returns in the fragment.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import com.zaltelix.ezmaru.ver2.activities.fragments.ChangePasswordDialogFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.ChangePasswordDialogFragment_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChangePasswordDialogFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChangePasswordDialogFragmentPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerChangePasswordDialogFragmentComponent {
  private DaggerChangePasswordDialogFragmentComponent() {
  }

  /**
   * Each call returns a new, empty Builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ChangePasswordDialogFragmentModule changePasswordDialogFragmentModule;

    private Builder() {
    }

    public Builder changePasswordDialogFragmentModule(
        ChangePasswordDialogFragmentModule changePasswordDialogFragmentModule) {
      // A null module fails here with NullPointerException, so the error appears at the setter
      // rather than at build time.
      this.changePasswordDialogFragmentModule = Preconditions.checkNotNull(changePasswordDialogFragmentModule);
      return this;
    }

    public ChangePasswordDialogFragmentComponent build() {
      // If the module setter was never called, build throws IllegalStateException instead of
      // creating a component with a null module.
      Preconditions.checkBuilderRequirement(changePasswordDialogFragmentModule, ChangePasswordDialogFragmentModule.class);
      return new ChangePasswordDialogFragmentComponentImpl(changePasswordDialogFragmentModule);
    }
  }

  private static final class ChangePasswordDialogFragmentComponentImpl implements ChangePasswordDialogFragmentComponent {
    private final ChangePasswordDialogFragmentComponentImpl changePasswordDialogFragmentComponentImpl = this;

    private ChangePasswordDialogFragmentComponentImpl(ChangePasswordDialogFragmentModule changePasswordDialogFragmentModuleParam) {

      this.changePasswordDialogFragmentModule = changePasswordDialogFragmentModuleParam;


    }

    private final ChangePasswordDialogFragmentModule changePasswordDialogFragmentModule;

    /**
     * Runs again on every inject, so no presenter implementation is kept between injections; the
     * context and view both come from the one stored module.
     */
    private ChangePasswordDialogFragmentPresenterImpl changePasswordDialogFragmentPresenterImpl(
        ) {
      return new ChangePasswordDialogFragmentPresenterImpl(ChangePasswordDialogFragmentModule_ProvideContextFactory.provideContext(changePasswordDialogFragmentModule), ChangePasswordDialogFragmentModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(changePasswordDialogFragmentModule));
    }

    private ChangePasswordDialogFragmentPresenter changePasswordDialogFragmentPresenter(
        ) {
      // The module's providePresenter decides what the fragment finally receives; the
      // implementation built above is only its argument.
      return ChangePasswordDialogFragmentModule_ProvidePresenterFactory.providePresenter(changePasswordDialogFragmentModule, changePasswordDialogFragmentPresenterImpl());
    }

    @Override
    public void inject(ChangePasswordDialogFragment changePasswordDialogFragment) {
      injectChangePasswordDialogFragment(changePasswordDialogFragment);
    }

    private ChangePasswordDialogFragment injectChangePasswordDialogFragment(
        ChangePasswordDialogFragment instance) {
      // The presenter is set through the fragment's members injector; inject ignores the returned
      // instance.
      ChangePasswordDialogFragment_MembersInjector.injectPresenter(instance, changePasswordDialogFragmentPresenter());
      return instance;
    }
  }
}
