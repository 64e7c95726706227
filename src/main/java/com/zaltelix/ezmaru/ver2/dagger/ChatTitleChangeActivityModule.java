/*
 * Supplies the Dagger graph with the Context and presenter View passed to the constructor, and
 * binds the presenter interface to ChatTitleChangeActivityPresenterImpl, which Dagger builds
 * itself from those two values.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.presenter.ChatTitleChangeActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.ChatTitleChangeActivityPresenterImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ChatTitleChangeActivityModule {
    private Context context;
    private ChatTitleChangeActivityPresenter.View view;

    public ChatTitleChangeActivityModule(Context context, ChatTitleChangeActivityPresenter.View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Marked Singleton, so a component built with this module keeps the first Context it obtains
     * for its whole lifetime.
     */
    @Provides
    @Singleton
    Context provideContext() {return context;}

    @Provides
    ChatTitleChangeActivityPresenter.View provideViewOfMainPresenter() {
        return view;
    }

    /**
     * Exposes the injected Impl under its interface type; this binding is unscoped, so each
     * request yields a new Impl.
     */
    @Provides
    ChatTitleChangeActivityPresenter providePresenter(ChatTitleChangeActivityPresenterImpl presenter) {
        return presenter;
    }
}
