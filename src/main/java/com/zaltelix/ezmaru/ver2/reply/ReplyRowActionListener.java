/*
 * Callback that receives the CODE of a reply the user chose to delete.
 */
package com.zaltelix.ezmaru.ver2.reply;

public interface ReplyRowActionListener {
    void onReplyDeleteAction(String code);
}
