/*
 * Row kinds; the adapter uses each constant's ordinal as its view type.
 */
package com.zaltelix.ezmaru.ver2.reply;

public enum ReplyRowType {
    REPLYLIST_HEADER,
    REPLYLIST_NOTIFY,
    REPLYLIST_REPLY,
    REPLYLIST_EMPTY
}
