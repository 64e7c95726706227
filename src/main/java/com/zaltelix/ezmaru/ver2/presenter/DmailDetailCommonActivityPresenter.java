package com.zaltelix.ezmaru.ver2.presenter;

import com.zaltelix.ezmaru.ver2.beans.Dmail;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * draw() depends on state loaded by getDmailDetail, so detail must load first.
 */
public interface DmailDetailCommonActivityPresenter
{
    interface View
    {
        /**
         * Called only when the withdraw answer has RESULT equal to SUCCESS.
         */
        Action0 onSuccessDraw();
        Action1<Dmail> showDmailInfo();
        Action0 showError();
        Action0 onFinish();
        /**
         * Receives true when the server reports BOOKMARK_YN as "Y".
         */
        Action1<Boolean> showBookmarkImg();
    }
    /**
     * 공지 메일의 상세 정보를 불러옵니다.
     */
    void getDmailDetail(boolean completed);

    /**
     * 공지 메일을 삭제합니다.
     */
    void delete(boolean type, String smsCode);

    /**
     * 공지 메일을 회수합니다.
     */
    void draw();

    /**
     * 북마크 정보를 업데이트 합니다.
     */
    void bookmark(Dmail dmail);
}
