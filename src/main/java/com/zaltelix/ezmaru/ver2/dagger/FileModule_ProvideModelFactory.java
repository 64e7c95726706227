/*
 * Exposes the FileModule's adapter as a BaseModel<Photo>, through either get or the static
 * provideModel method. Both paths share one null check.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.BaseModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileModule_ProvideModelFactory implements Factory<BaseModel<Photo>> {
  private final FileModule module;

  public FileModule_ProvideModelFactory(FileModule module) {
    this.module = module;
  }

  @Override
  public BaseModel<Photo> get() {
    return provideModel(module);
  }

  public static FileModule_ProvideModelFactory create(FileModule module) {
    return new FileModule_ProvideModelFactory(module);
  }

  public static BaseModel<Photo> provideModel(FileModule instance) {
    // Throws NullPointerException when the module was constructed with a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideModel());
  }
}
