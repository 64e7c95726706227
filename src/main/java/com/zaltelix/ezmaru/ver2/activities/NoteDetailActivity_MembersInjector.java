/*
 * Sets NoteDetailActivity's presenter field from a Dagger Provider. create wraps the provider, and
 * injectMembers takes a presenter from it on each call and hands it to injectPresenter, which
 * assigns the package-visible field directly.
 */
package com.zaltelix.ezmaru.ver2.activities;

import com.zaltelix.ezmaru.ver2.presenter.NoteDetailActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteDetailActivity_MembersInjector implements MembersInjector<NoteDetailActivity> {
  private final Provider<NoteDetailActivityPresenter> presenterProvider;

  public NoteDetailActivity_MembersInjector(Provider<NoteDetailActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteDetailActivity> create(Provider<NoteDetailActivityPresenter> presenterProvider) {
    return new NoteDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NoteDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NoteDetailActivity instance,
      NoteDetailActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
