/*
 * Builds the object graph that hands a NoteDetailActivity its presenter. A caller gets a Builder,
 * sets a NoteDetailActivityModule, calls build, then calls inject on the returned component.
 * Inject asks the module for the context, view and code, constructs a
 * NoteDetailActivityPresenterImpl from them, passes it through the module's providePresenter, and
 * stores the result on the activity. Nothing is cached, so each inject call yields a new
 * presenter.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.NoteDetailActivity;
import com.zaltelix.ezmaru.ver2.activities.NoteDetailActivity_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.NoteDetailActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.NoteDetailActivityPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerNoteDetailActivityComponent {
  private DaggerNoteDetailActivityComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NoteDetailActivityModule noteDetailActivityModule;

    private Builder() {}

    public Builder noteDetailActivityModule(NoteDetailActivityModule noteDetailActivityModule) {
      // A null module fails here with a NullPointerException, before build is ever reached.
      this.noteDetailActivityModule = Preconditions.checkNotNull(noteDetailActivityModule);
      return this;
    }

    public NoteDetailActivityComponent build() {
      // Throws IllegalStateException when the module setter was never called, because every
      // provider in the component reads from this one module.
      Preconditions.checkBuilderRequirement(noteDetailActivityModule, NoteDetailActivityModule.class);
      return new NoteDetailActivityComponentImpl(noteDetailActivityModule);
    }
  }

  private static final class NoteDetailActivityComponentImpl implements NoteDetailActivityComponent {
    private final NoteDetailActivityModule noteDetailActivityModule;

    private final NoteDetailActivityComponentImpl noteDetailActivityComponentImpl = this;

    private NoteDetailActivityComponentImpl(NoteDetailActivityModule noteDetailActivityModule) {


      this.noteDetailActivityModule = noteDetailActivityModule;
    }

    /**
     * Each argument comes from a static factory method that throws NullPointerException if the
     * module returns null, so a module built with a null code fails at injection rather than
     * inside the presenter.
     */
    private NoteDetailActivityPresenterImpl noteDetailActivityPresenterImpl() {
      return new NoteDetailActivityPresenterImpl(
          NoteDetailActivityModule_ProvideContextFactory.provideContext(noteDetailActivityModule),
          NoteDetailActivityModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(
              noteDetailActivityModule),
          NoteDetailActivityModule_ProvideCodeFactory.provideCode(noteDetailActivityModule));
    }

    private NoteDetailActivityPresenter noteDetailActivityPresenter() {
      return NoteDetailActivityModule_ProvidePresenterFactory.providePresenter(
          noteDetailActivityModule, noteDetailActivityPresenterImpl());
    }

    @Override
    public void inject(NoteDetailActivity noteDetailActivity) {
      injectNoteDetailActivity(noteDetailActivity);
    }

    private NoteDetailActivity injectNoteDetailActivity(NoteDetailActivity instance) {
      NoteDetailActivity_MembersInjector.injectPresenter(
          instance, noteDetailActivityPresenter());
      return instance;
    }
  }
}
