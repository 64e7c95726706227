/*
 * Builds the object graph for ChatTitleChangeActivity. The Builder takes the one required module,
 * and build() creates the component implementation. Each inject() call constructs a presenter from
 * the module's Context and View and stores it in the activity. The Context goes through a
 * DoubleCheck provider and is fetched once per component, while every inject() call creates a new
 * presenter.
 */
package com.zaltelix.ezmaru.ver2.dagger;

import android.content.Context;

import com.zaltelix.ezmaru.ver2.activities.ChatTitleChangeActivity;
import com.zaltelix.ezmaru.ver2.activities.ChatTitleChangeActivity_MembersInjector;
import com.zaltelix.ezmaru.ver2.presenter.ChatTitleChangeActivityPresenter;
import com.zaltelix.ezmaru.ver2.presenter.ChatTitleChangeActivityPresenterImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerChatTitleChangeActivityComponent {
    private DaggerChatTitleChangeActivityComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ChatTitleChangeActivityModule chatTitleChangeActivityModule;

        private Builder() {
        }

        public Builder chatTitleChangeActivityModule(ChatTitleChangeActivityModule chatTitleChangeActivityModule) {
            // Rejects null at once; there is no default module, because only the caller can supply
            // the Context and View.
            this.chatTitleChangeActivityModule = Preconditions.checkNotNull(chatTitleChangeActivityModule);
            return this;
        }

        public ChatTitleChangeActivityComponent build() {
            // Reached when build() is called before chatTitleChangeActivityModule(...).
            if (chatTitleChangeActivityModule == null) {
                throw new IllegalStateException(ChatTitleChangeActivityModule.class.getCanonicalName() + " must be set");
            }
            return new ChatTitleChangeActivityComponentImpl(chatTitleChangeActivityModule);
        }
    }

    private static final class ChatTitleChangeActivityComponentImpl implements ChatTitleChangeActivityComponent {
        private final ChatTitleChangeActivityComponentImpl chatTitleChangeActivityComponentImpl = this;

        private final ChatTitleChangeActivityModule chatTitleChangeActivityModule;

        /**
         * Assigned in initialize(), which the constructor calls before any presenter can be
         * requested; without it get() would throw NullPointerException.
         */
        private Provider<Context> provideContextProvider;

        private ChatTitleChangeActivityComponentImpl(ChatTitleChangeActivityModule chatTitleChangeActivityModuleParam) {
            this.chatTitleChangeActivityModule = chatTitleChangeActivityModuleParam;
            initialize(chatTitleChangeActivityModuleParam);

        }

        /**
         * Returns a new Impl on each call. Only the Context is shared; the View is read from the
         * module again every time.
         */
        private ChatTitleChangeActivityPresenterImpl chatTitleChangeActivityPresenterImpl() {
            return new ChatTitleChangeActivityPresenterImpl(provideContextProvider.get(), ChatTitleChangeActivityModule_ProvideViewOfMainPresenterFactory.provideViewOfMainPresenter(chatTitleChangeActivityModule));
        }

        private ChatTitleChangeActivityPresenter chatTitleChangeActivityPresenter() {
            return ChatTitleChangeActivityModule_ProvidePresenterFactory.providePresenter(chatTitleChangeActivityModule, chatTitleChangeActivityPresenterImpl());
        }

        private void initialize(final ChatTitleChangeActivityModule chatTitleChangeActivityModuleParam) {
            // DoubleCheck caches the first result, which gives provideContext its Singleton scope
            // within this component instance.
            this.provideContextProvider = DoubleCheck.provider(ChatTitleChangeActivityModule_ProvideContextFactory.create(chatTitleChangeActivityModuleParam));
        }

        @Override
        public void inject(ChatTitleChangeActivity chatTitleChangeActivity) {
            injectChatTitleChangeActivity(chatTitleChangeActivity);
        }

        private ChatTitleChangeActivity injectChatTitleChangeActivity(ChatTitleChangeActivity instance) {
            // Builds the presenter, then writes it into the activity's presenter member.
            ChatTitleChangeActivity_MembersInjector.injectPresenter(instance, chatTitleChangeActivityPresenter());
            return instance;
        }
    }
}
