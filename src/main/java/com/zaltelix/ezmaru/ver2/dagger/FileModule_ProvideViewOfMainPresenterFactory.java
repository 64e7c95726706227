/*
 * Exposes the FileModule's FileListPresenter.View through a Factory. Its get method and its static
 * method share a single null check on the module's value.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.presenter.FileListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileModule_ProvideViewOfMainPresenterFactory implements Factory<FileListPresenter.View> {
  private final FileModule module;

  public FileModule_ProvideViewOfMainPresenterFactory(FileModule module) {
    this.module = module;
  }

  @Override
  public FileListPresenter.View get() {
    return provideViewOfMainPresenter(module);
  }

  public static FileModule_ProvideViewOfMainPresenterFactory create(FileModule module) {
    return new FileModule_ProvideViewOfMainPresenterFactory(module);
  }

  public static FileListPresenter.View provideViewOfMainPresenter(FileModule instance) {
    // Throws NullPointerException if the module was built with a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideViewOfMainPresenter());
  }
}
