/*
 * Sets FileFragment's package-private fileListPresenter field, from a Provider when injectMembers
 * is used, or directly through the static method.
 */
package com.zaltelix.ezmaru.ver2.activities.fragments;

import com.zaltelix.ezmaru.ver2.presenter.FileListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileFragment_MembersInjector implements MembersInjector<FileFragment> {
    private final Provider<FileListPresenter> fileListPresenterProvider;

    public FileFragment_MembersInjector(Provider<FileListPresenter> fileListPresenterProvider) {  
        this.fileListPresenterProvider = fileListPresenterProvider;
    }

    public static MembersInjector<FileFragment> create(Provider<FileListPresenter> fileListPresenterProvider) {
        return new FileFragment_MembersInjector(fileListPresenterProvider);
    }

    @Override
    public void injectMembers(FileFragment instance) {  
        // Calls get once per injected fragment; whether that returns a new presenter or a shared
        // one depends on how the provider is bound.
        injectFileListPresenter(instance, fileListPresenterProvider.get());
    }
    
    public static void injectFileListPresenter(FileFragment instance, FileListPresenter fileListPresenter) {
        instance.fileListPresenter = fileListPresenter;
    }
}
