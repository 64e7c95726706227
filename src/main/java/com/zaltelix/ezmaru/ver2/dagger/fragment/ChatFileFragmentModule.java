/*
 * Captures a context, view, file adapter and scode at construction and exposes each as a binding.
 * The adapter is offered under the BaseModel<Photo> type, so code asking for that model gets this
 * very adapter, and the presenter interface resolves to ChatFileFragmentPresenterImpl.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.adapter.FileAdapter;
import com.zaltelix.ezmaru.ver2.beans.Photo;
import com.zaltelix.ezmaru.ver2.core.BaseModel;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChatFileFragmentPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.ChatFileFragmentPresenterImpl;

import dagger.Provides;

@dagger.Module
public class ChatFileFragmentModule {

    private Context context;
    private ChatFileFragmentPresenter.View view;
    private FileAdapter fileAdapter;
    /**
     * Bound as a plain unqualified String, so a second unqualified String binding in the same
     * component would be a duplicate.
     */
    private String scode;

    public ChatFileFragmentModule(Context context, ChatFileFragmentPresenter.View view, FileAdapter fileAdapter, String scode) {
        this.context = context;
        this.view = view;
        this.fileAdapter = fileAdapter;
        this.scode = scode;
    }

    @Provides
    Context provideContext(){
        return this.context;
    }

    /**
     * Requires FileAdapter to be a BaseModel<Photo>; anything injecting BaseModel<Photo> receives
     * the adapter object itself.
     */
    @Provides
    BaseModel<Photo> provideModel(){
        return this.fileAdapter;
    }

    @Provides
    ChatFileFragmentPresenter.View provideViewOfMainPresenter(){
        return this.view;
    }

    @Provides
    String provideScode(){
        return this.scode;
    }

    /**
     * Returns the injected Impl unchanged, typed as the interface.
     */
    @Provides
    ChatFileFragmentPresenter providePresenter(ChatFileFragmentPresenterImpl chatFileFragmentPresenter){
        return chatFileFragmentPresenter;
    }


}
