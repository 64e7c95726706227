/*
 * Holds the context, view and user info passed in at construction and hands each back unchanged as
 * a binding, so a presenter built by injection receives the instances the caller supplied. The
 * presenter interface is bound to BottomProfilePopupViewPresenterImpl, whose instance injection
 * creates and passes in.
 */
package com.zaltelix.ezmaru.ver2.dagger.fragment;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.beans.UserInfo;
import com.zaltelix.ezmaru.ver2.presenter.fragment.BottomProfilePopupViewPresenter;
import com.zaltelix.ezmaru.ver2.presenter.fragment.BottomProfilePopupViewPresenterImpl;

import dagger.Provides;

@dagger.Module
public class BottomProfilePopupViewModule {

    private Context context;
    private BottomProfilePopupViewPresenter.View view;
    private UserInfo userInfo;

    public BottomProfilePopupViewModule(Context context, BottomProfilePopupViewPresenter.View view, UserInfo userInfo) {
        this.context = context;
        this.view = view;
        this.userInfo = userInfo;
    }

    @Provides
    Context provideContext(){
        return this.context;
    }

    @Provides
    BottomProfilePopupViewPresenter.View provideViewOfMainPresenter(){
        return this.view;
    }

    @Provides
    UserInfo provideUserInfo(){
        return this.userInfo;
    }

    /**
     * Because the return type is the interface, anything that injects
     * BottomProfilePopupViewPresenter gets the Impl object unchanged.
     */
    @Provides
    BottomProfilePopupViewPresenter providePresenter(BottomProfilePopupViewPresenterImpl bottomProfilePopupViewPresenter){
        return bottomProfilePopupViewPresenter;
    }

}
