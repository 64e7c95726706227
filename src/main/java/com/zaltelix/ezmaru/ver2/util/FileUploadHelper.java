/*
 * Starts background uploads of local file paths by building an intent with FileUploader.getIntent,
 * tagged with a kind ("note", "dmail", "newboard", "chat" or "calendar") and an identifier, and
 * passing it to context.startService. The note, dmail and chat variants also attach their bean
 * under the "object" extra, so the service receives the record along with the paths. The chat
 * variants first append the chat to the open ChatActivity's list and call readynCheckProcessing,
 * so for those the context must be a ChatActivity. The private helpers either post a local
 * "ACTION_BROADCAST_FILEUPLOAD_COMPLETE" broadcast, or start the same upload and then finish the
 * calling activity.
 */
package com.zaltelix.ezmaru.ver2.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.activities.ChatActivity;
import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.beans.Dmail;
import com.zaltelix.ezmaru.ver2.beans.Note;
import com.zaltelix.ezmaru.ver2.core.CustomMultipartEntity;
import com.zaltelix.ezmaru.ver2.service.FileUploader;

import java.util.ArrayList;

import org.apache.http.entity.mime.content.FileBody;

public class FileUploadHelper {
    /**
     * The paths are handed to the service as strings, and the note's CODE is the identifier
     * FileUploader.getIntent receives with the "note" kind.
     */
    public static void uploadNoteFile(Context context, String url, ArrayList<String> files, Note noteInfo) {

        CustomMultipartEntity multipartEntity = new CustomMultipartEntity(new CustomMultipartEntity.ProgressListener() {
            @Override
            public void transferred(long num) {
            }
        });


        for (String file : files) {
            multipartEntity.addPart("file", new FileBody(new java.io.File(file)));
        }
        Intent intent12 = FileUploader.getIntent(context, url, files, "note", noteInfo.CODE);
        // This putExtra overload only compiles if Note is Parcelable or Serializable, so the
        // service receives the whole note record.
        intent12.putExtra("object", noteInfo);
        context.startService(intent12);
    }

    /**
     * Only receivers registered with LocalBroadcastManager in this process see the broadcast.
     * After the context, the signature follows onClick(DialogInterface, int). dialog and which are
     * not read.
     */
    private static void notifyNoteUploadComplete(Context context, DialogInterface dialog, int which) {
        Intent br = new Intent("ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        br.putExtra("type", "ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(br);
    }

    /**
     * The service is started before the cast, so a context that is not an Activity throws
     * ClassCastException after the upload has already begun.
     */
    private static void startNoteUploadAndFinish(Context context, String url, ArrayList files, Note noteInfo, DialogInterface dialog, int which) {
        Intent intent = FileUploader.getIntent(context, url, files, "note", noteInfo.CODE);
        intent.putExtra("object", noteInfo);
        context.startService(intent);
        ((Activity)context).finish();
    }

    public static void uploadDmailFile(Context context, String url, ArrayList<String> files, Dmail DmailInfo) {

        CustomMultipartEntity multipartEntity = new CustomMultipartEntity(new CustomMultipartEntity.ProgressListener() {
            @Override
            public void transferred(long num) {
            }
        });


        for (String file : files) {
            multipartEntity.addPart("file", new FileBody(new java.io.File(file)));
        }
        // The "dmail" kind and the dmail's CODE select the target, mirroring the note path.
        Intent intent12 = FileUploader.getIntent(context, url, files, "dmail", DmailInfo.CODE);
        intent12.putExtra("object", DmailInfo);
        context.startService(intent12);
    }

    private static void notifyDmailUploadComplete(Context context, DialogInterface dialog, int which) {
        Intent br = new Intent("ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        br.putExtra("type", "ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(br);
    }

    private static void startDmailUploadAndFinish(Context context, String url, ArrayList files, Dmail DmailInfo, DialogInterface dialog, int which) {
        Intent intent = FileUploader.getIntent(context, url, files, "dmail", DmailInfo.CODE);
        intent.putExtra("object", DmailInfo);
        context.startService(intent);
        ((Activity)context).finish();
    }

    /**
     * Notices use the "newboard" kind with bid as the identifier and attach no bean extra.
     */
    public static void uploadNoticeFile(Context context, String url, ArrayList<String> files, String bid) {

        CustomMultipartEntity multipartEntity = new CustomMultipartEntity(new CustomMultipartEntity.ProgressListener() {
            @Override
            public void transferred(long num) {
            }
        });


        for (String file : files) {
            multipartEntity.addPart("file", new FileBody(new java.io.File(file)));
        }

        context.startService(FileUploader.getIntent(context, url, files, "newboard", bid));
    }

    private static void notifyNoticeUploadComplete(Context context, DialogInterface dialog, int which) {
        Intent br = new Intent("ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        br.putExtra("type", "ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(br);
    }

    private static void startNoticeUploadAndFinish(Context context, String url, ArrayList files, String bid, DialogInterface dialog, int which) {
        context.startService(FileUploader.getIntent(context, url, files, "newboard", bid));
        ((Activity)context).finish();
    }

    /**
     * The chat is added to mChatDataList and readynCheckProcessing runs before the service starts,
     * so the message shows in the list while its upload is pending. A context that is not a
     * ChatActivity throws ClassCastException before any upload starts.
     */
    public static void uploadChatFile(Context context, String url, ArrayList<String> files, Chat chatInfo) {

        CustomMultipartEntity multipartEntity = new CustomMultipartEntity(new CustomMultipartEntity.ProgressListener() {
            @Override
            public void transferred(long num) {
            }
        });


        for (String file : files) {
            multipartEntity.addPart("file", new FileBody(new java.io.File(file)));
        }
        ((ChatActivity) context).mChatDataList.add(chatInfo);
        ((ChatActivity) context).readynCheckProcessing("", 0);

        Intent intent1 = FileUploader.getIntent(context, url, files, "chat", chatInfo.CODE);
        Bundle bundle = new Bundle();
        // putSerializable requires Chat to implement Serializable. The bean goes under the same
        // "object" key used for notes and dmails.
        bundle.putSerializable("object", chatInfo);
        intent1.putExtras(bundle);
        context.startService(intent1);
    }

    private static void notifyChatUploadComplete(Context context, DialogInterface dialog, int which) {
        Intent br = new Intent("ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        br.putExtra("type", "ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(br);
    }

    /**
     * This helper repeats the chat upload flow but does not call finish, so the chat screen stays
     * open.
     */
    private static void startChatUploadAndFinish(Context context, Chat chatInfo, String url, ArrayList files, DialogInterface dialog, int which) {
        ((ChatActivity) context).mChatDataList.add(chatInfo);
        ((ChatActivity) context).readynCheckProcessing("", 0);
        Intent intent1 = FileUploader.getIntent(context, url, files, "chat", chatInfo.CODE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", chatInfo);
        intent1.putExtras(bundle);
        context.startService(intent1);
    }

    /**
     * Calendar uploads use the "calendar" kind with bid as the identifier and attach no bean.
     */
    public static void uploadCalendarFile(Context context, String url, ArrayList<String> files, String bid) {

        CustomMultipartEntity multipartEntity = new CustomMultipartEntity(new CustomMultipartEntity.ProgressListener() {
            @Override
            public void transferred(long num) {
            }
        });


        for (String file : files) {
            multipartEntity.addPart("file", new FileBody(new java.io.File(file)));
        }

        context.startService(FileUploader.getIntent(context, url, files, "calendar", bid));
    }

    private static void notifyCalendarUploadComplete(Context context, DialogInterface dialog, int which) {
        Intent br = new Intent("ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        br.putExtra("type", "ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(br);
    }

    private static void startCalendarUploadAndFinish(Context context, String url, ArrayList files, String bid, DialogInterface dialog, int which) {
        context.startService(FileUploader.getIntent(context, url, files, "calendar", bid));
        ((Activity)context).finish();
    }

    /**
     * Formats a byte count with a unit prefix: si selects steps of 1000 and "KB"-style labels,
     * otherwise steps of 1024 and "KiB"-style labels. Example with si false: 1536 gives exp =
     * floor(log 1536 / log 1024) = 1 and prefix "Ki", so 1536 / 1024 = 1.5 prints "1.5 KiB". Any
     * value below the unit, including negatives, prints as plain bytes, for example "999 B".
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp counts how many whole unit steps fit into bytes. It indexes "KMGTPE" from 1, and the
        // earlier early return guarantees exp is at least 1.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = "KMGTPE".charAt(exp-1) + (si ? "" : "i");
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
