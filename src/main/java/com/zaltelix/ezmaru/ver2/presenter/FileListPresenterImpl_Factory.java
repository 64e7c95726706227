/*
 * Builds FileListPresenterImpl objects for dependency injection by holding one provider for each
 * constructor argument. get asks each provider for a value and passes the values to newInstance,
 * which constructs a new presenter on every call, so the paging fields of two presenters are never
 * shared. create wraps a set of providers in a factory, and newInstance can be called directly
 * when the four dependencies are already at hand.
 */
package com.zaltelix.ezmaru.ver2.presenter;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.BaseModel;
import com.zaltelix.ezmaru.ver2.core.network.RestApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileListPresenterImpl_Factory implements Factory<FileListPresenterImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<FileListPresenter.View> viewProvider;

    private final Provider<RestApis> restApisProvider;

    private final Provider<BaseModel<Photo>> baseModelProvider;

    public FileListPresenterImpl_Factory(Provider<Context> contextProvider,
                                         Provider<FileListPresenter.View> viewProvider,
                                         Provider<RestApis> restApisProvider,
                                         Provider<BaseModel<Photo>> baseModelProvider) {
        this.contextProvider = contextProvider;
        this.viewProvider = viewProvider;
        this.restApisProvider = restApisProvider;
        this.baseModelProvider = baseModelProvider;
    }

    @Override
    public FileListPresenterImpl get() {
        // Providers are read in constructor order: context, view, REST API object and model. Each
        // provider's get runs on every call here, not once at construction.
        return newInstance(contextProvider.get(), viewProvider.get(), restApisProvider.get(), baseModelProvider.get());
    }

    public static FileListPresenterImpl_Factory create(Provider<Context> contextProvider,
                                                       Provider<FileListPresenter.View> viewProvider,
                                                       Provider<RestApis> restApisProvider,
                                                       Provider<BaseModel<Photo>> baseModelProvider) {
        return new FileListPresenterImpl_Factory(contextProvider, viewProvider, restApisProvider, baseModelProvider);
    }

    public static FileListPresenterImpl newInstance(Context context, FileListPresenter.View view, RestApis restApis, BaseModel<Photo> baseModel) {
        return new FileListPresenterImpl(context, view, restApis, baseModel);
    }
}
