/*
 * Fills FileFragment's file-list presenter. The Builder takes a required FileModule and an
 * optional RestApiModule. Each inject() call builds a new FileListPresenterImpl from FileModule's
 * Context, View and model plus the REST API object from RestApiModule, passes it through
 * FileModule's presenter binding, and sets it on the fragment. Nothing is scoped, so each value is
 * fetched anew per injection.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import com.zaltelix.ezmaru.ver2.activities.fragments.FileFragment;
import com.zaltelix.ezmaru.ver2.activities.fragments.FileFragment_MembersInjector;
import com.zaltelix.ezmaru.ver2.core.network.RestApiModule;
import com.zaltelix.ezmaru.ver2.core.network.RestApiModule_ProvideRestApisFactory;
import com.zaltelix.ezmaru.ver2.presenter.FileListPresenter;
import com.zaltelix.ezmaru.ver2.presenter.FileListPresenterImpl;

import dagger.internal.Preconditions;

public final class DaggerFileFragmentComponent {
    private DaggerFileFragmentComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private FileModule fileModule;
        private RestApiModule restApiModule;

        private Builder() {
        }

        public Builder fileModule(FileModule fileModule) {
            this.fileModule = Preconditions.checkNotNull(fileModule);
            return this;
        }

        /**
         * Optional setter; a null argument is still rejected rather than treated as absent.
         */
        public Builder restApiModule(RestApiModule restApiModule) {
            this.restApiModule = Preconditions.checkNotNull(restApiModule);
            return this;
        }

        public FileFragmentComponent build() {
            // FileModule has no default because it holds the Context and View, so build() fails
            // without it.
            if (fileModule == null) {
                throw new IllegalStateException(FileModule.class.getCanonicalName() + " must be set");
            }
            // When no RestApiModule was supplied, a default one is created with its no-argument
            // constructor.
            if (restApiModule == null) {
                this.restApiModule = new RestApiModule();
            }
            return new FileFragmentComponentImpl(fileModule, restApiModule);
        }
    }

    private static final class FileFragmentComponentImpl implements FileFragmentComponent {
        private final RestApiModule restApiModule;

        private final FileModule fileModule;

        private final FileFragmentComponentImpl fileFragmentComponentImpl = this;

        private FileListPresenterImpl fileListPresenterImpl() {
            // Takes four dependencies: Context, View and model from FileModule, and the REST API
            // object from RestApiModule, in the order the constructor expects.
            return new FileListPresenterImpl(FileModule_ProvideContextFactory.provideContext(fileModule), FileModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(fileModule), RestApiModule_ProvideRestApisFactory.provideRestApis(restApiModule), FileModule_ProvideModelFactory.provideModel(fileModule));
        }

        private FileListPresenter fileListPresenter() {
            return FileModule_ProvidePresenterFactory.providePresenter(fileModule, fileListPresenterImpl());
        }

        private FileFragmentComponentImpl(FileModule fileModuleParam, RestApiModule restApiModuleParam) {
            this.fileModule = fileModuleParam;
            this.restApiModule = restApiModuleParam;
        }

        @Override
        public void inject(FileFragment fileFragment) {
            injectFileFragment(fileFragment);
        }

        private FileFragment injectFileFragment(FileFragment instance) {
            // The fragment's member is injectFileListPresenter, not injectPresenter as in the
            // activity components.
            FileFragment_MembersInjector.injectFileListPresenter(instance, fileListPresenter());
            return instance;
        }
    }
}
