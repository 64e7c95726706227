/*
 * Dagger module for the main view pager screen. It holds the Context and presenter View given at
 * construction, hands them out, and binds MainViewPagerActivityPresenter to its Impl class.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.presenter.MainViewPagerActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.MainViewPagerActivityPresenterImpl;

import dagger.Provides;

@dagger.Module
public class MainViewPagerActivityModule {

    private Context context;
    private MainViewPagerActivityPresenter.View view;

    public MainViewPagerActivityModule(Context context, MainViewPagerActivityPresenter.View view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    MainViewPagerActivityPresenter.View provideViewOfMainPresenter() {
        return view;
    }

    /**
     * Dagger supplies the Impl argument, so that class must be constructible from this graph,
     * which offers the Context and View above.
     */
    @Provides
    MainViewPagerActivityPresenter providePresenter(MainViewPagerActivityPresenterImpl presenter) {
        return presenter;
    }
}
