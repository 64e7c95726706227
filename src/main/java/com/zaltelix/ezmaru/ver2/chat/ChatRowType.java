/*
 * Lists the kinds of chat-list rows. Each Row's getViewType returns one of these ordinals, so
 * reordering the constants changes every view-type number.
 */
package com.zaltelix.ezmaru.ver2.chat;

public enum ChatRowType {
    MESSAGE_MINE_ROW,
    MESSAGE_MINE_ATTACHIMAGE_ROW,
    MESSAGE_YOURS_ROW,
    MESSAGE_YOURS_ATTACHIMAGE_ROW,
    MESSAGE_DAY_DIVIDER_ROW,
    MESSAGE_INVITE_ROW,
    MESSAGE_EXIT_ROW,
    MESSAGE_VCHAT_ROW,
    MESSAGE_MINE_DRAW_ROW,
    MESSAGE_YOURS_DRAW_ROW,
    MESSAGE_CHANGEROOM_ROW,
    MESSAGE_READ_HERE_ROW,
    MESSAGE_USER_OUT_ROW;
}
