/*
 * Produces the FileListPresenter binding by passing a FileListPresenterImpl through the module,
 * which returns it unchanged as the interface type. The get path pulls the implementation from a
 * Provider. The static providePresenter accepts one directly.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.FileListPresenter;
import com.zaltelix.ezmaru.ver2.presenter.FileListPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileModule_ProvidePresenterFactory implements Factory<FileListPresenter> {
  private final FileModule module;

  private final Provider<FileListPresenterImpl> fileListPresenterProvider;

  public FileModule_ProvidePresenterFactory(
      FileModule module, Provider<FileListPresenterImpl> fileListPresenterProvider) {
    this.module = module;
    this.fileListPresenterProvider = fileListPresenterProvider;
  }

  @Override
  public FileListPresenter get() {
    // The Provider is called on every get, so that Provider decides whether each call returns a
    // fresh presenter.
    return providePresenter(module, fileListPresenterProvider.get());
  }

  public static FileModule_ProvidePresenterFactory create(
      FileModule module, Provider<FileListPresenterImpl> fileListPresenterProvider) {
    return new FileModule_ProvidePresenterFactory(module, fileListPresenterProvider);
  }

  public static FileListPresenter providePresenter(
      FileModule instance, FileListPresenterImpl fileListPresenter) {
    // Rejects a null presenter from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providePresenter(fileListPresenter));
  }
}
