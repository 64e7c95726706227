/*
 * Supplies the bindings for the file list: the context, the presenter's view, and the adapter
 * passed to the constructor. The adapter doubles as the BaseModel<Photo> binding. It also maps
 * FileListPresenter to FileListPresenterImpl. Because RestApiModule is included, its bindings are
 * available to any component that uses this module.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.adapter.FileAdapter;
import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.BaseModel;
import com.zaltelix.ezmaru.ver2.core.network.RestApiModule;
import com.zaltelix.ezmaru.ver2.presenter.FileListPresenter;
import com.zaltelix.ezmaru.ver2.presenter.FileListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module(includes=RestApiModule.class)
public class FileModule {

    private Context context;
    private FileListPresenter.View view;
    private FileAdapter fileAdapter;

    public FileModule(Context context, FileListPresenter.View view, FileAdapter fileAdapter) {
        this.context = context;
        this.fileAdapter = fileAdapter;
        this.view = view;
    }


    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    BaseModel<Photo> provideModel() {
        return this.fileAdapter;
    }

    @Provides
    FileListPresenter.View provideViewOfMainPresenter() {
        return view;
    }

    @Provides
    FileListPresenter providePresenter(FileListPresenterImpl presenter) {
        return presenter;
    }

}
