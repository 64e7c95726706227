package com.zaltelix.ezmaru.ver2.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelix.ezmaru.ver2.beans.Chat;
import com.zaltelix.ezmaru.ver2.beans.Dmail;
import com.zaltelix.ezmaru.ver2.beans.Memo;
import com.zaltelix.ezmaru.ver2.beans.Note;
import com.zaltelix.ezmaru.ver2.beans.Reply;
import com.zaltelix.ezmaru.ver2.core.CustomMultipartEntity;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;
import com.zaltelix.ezmaru.ver2.core.NSBAsyncHttpResponseHandler;
import com.zaltelix.ezmaru.ver2.rxbinding.RxToast;
import com.zaltelix.ezmaru.ver2.util.NSBLog;
import com.zaltelix.ezmaru.ver2.util.PreferenceUtil;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 첨부파일 업로드 서비스.
 * Uploads the picked files to the file server, one multipart POST per file, each tagged with the
 * ticket from /mobile/common/fileuploadConfirm ("auth"), the category ("type") and the item's
 * code, so that the server links them to their item. Then it finishes the item: a memo, memo
 * reply, note or dmail passed as "object" is saved through its write task, a chat message is sent
 * over the socket; the other categories (chatbg, profile, calendar, newboard) need nothing more.
 * Last it broadcasts ACTION_BROADCAST_FILEUPLOAD_COMPLETE with "type" and "category".
 */
public class FileUploader extends Service {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Uploads still running; the socket stays open while there are any. */
    private int running = 0;

    /**
     * bson is the "BSON" ticket of /mobile/common/fileuploadConfirm. The caller may add the item
     * as the extra "object".
     */
    public static Intent getIntent(Context context, String bson, ArrayList<String> files, String category, String code) {
        Intent intent = new Intent(context, FileUploader.class);
        intent.putExtra("bson", bson);
        intent.putStringArrayListExtra("files", files);
        intent.putExtra("category", category);
        intent.putExtra("code", code);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        running++;
        EZMaruApplication.isFileUploading = true;

        new UploadTask(intent.getStringExtra("bson"), intent.getStringArrayListExtra("files"),
                intent.getStringExtra("category"), intent.getStringExtra("code"),
                intent.getSerializableExtra("object")).execute();
        return START_NOT_STICKY;
    }

    private class UploadTask extends AsyncTask<Void, Void, Boolean> {
        private final String bson;
        private final ArrayList<String> files;
        private final String category;
        private final String code;
        private final Serializable object;

        UploadTask(String bson, ArrayList<String> files, String category, String code, Serializable object) {
            this.bson = bson;
            this.files = files;
            this.category = category;
            this.code = code;
            this.object = object;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Context context = getApplicationContext();
            String url = EZMaruApplication.getInstance().getNodeFileServerAddr() + "/file/fileupload";
            String objectId = PreferenceUtil.getPrefString(context, "OBJECTID2", "");
            // A stored OBJECTID2 switches to the v2 path and replaces the ticket as "auth", as in
            // ChatFileUploader.
            if (!objectId.equals("")) {
                url = EZMaruApplication.getInstance().getNodeFileServerAddr() + "/file/v2/" + objectId + "/fileupload";
            }

            Map<String, String> param = new LinkedHashMap<String, String>();
            param.put("auth", objectId.equals("") ? bson : objectId);
            param.put("clientType", "android");
            param.put("count", "1");
            param.put("code", code);
            param.put("uuid", EZMaruApplication.getInstance().sessionManager.getUserUuid());
            param.put("type", category);
            param.put("scode", object instanceof Chat ? ((Chat) object).SCODE : "");

            HttpClient httpclient = new DefaultHttpClient();
            try {
                for (String filePath : files) {
                    HttpPost httpPost = new HttpPost(url);
                    // UTF-8 and browser-compatible mode keep non-ASCII file names intact.
                    CustomMultipartEntity multipartContent = new CustomMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, UTF_8,
                            new CustomMultipartEntity.ProgressListener() {
                                @Override
                                public void transferred(long num) {
                                }
                            });
                    for (String key : param.keySet()) {
                        String value = param.get(key);
                        multipartContent.addPart(key, new StringBody(value == null ? "" : value, UTF_8));
                    }
                    multipartContent.addPart("file", new FileBody(new File(filePath)));
                    httpPost.setEntity(multipartContent);

                    HttpResponse response = httpclient.execute(httpPost);
                    int status = response.getStatusLine().getStatusCode();
                    if (response.getEntity() != null) {
                        EntityUtils.toString(response.getEntity());
                    }
                    if (status < 200 || status >= 300) {
                        NSBLog.Http("file upload " + filePath + " : " + status);
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                NSBLog.Exception(e);
                return false;
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (!ok) {
                RxToast.toastError(getApplicationContext()).call();
                done();
                return;
            }
            try {
                EZMaruApplication app = EZMaruApplication.getInstance();
                // The screens that hand over an item close before the upload ends, so the item is
                // saved here, after its files are on the server.
                if ("memo".equals(category)) {
                    Memo memo = (Memo) object;
                    // A memo that came from the server (edit) has its REGDATE; a new one has none.
                    if ("".equals(memo.REGDATE)) {
                        app.taskManager.InsertMemoTask(getApplicationContext(), memo, writeHandler);
                    } else {
                        app.taskManager.UpdateMemoTask(getApplicationContext(), memo, writeHandler);
                    }
                } else if ("memo_reply".equals(category)) {
                    app.taskManager.InsertMemoReplyTask(getApplicationContext(), (Reply) object, writeHandler);
                } else if ("note".equals(category)) {
                    app.taskManager.InsertNoteTask(getApplicationContext(), (Note) object, writeHandler);
                } else if ("dmail".equals(category)) {
                    app.taskManager.InsertDmailTask(getApplicationContext(), (Dmail) object, writeHandler);
                } else {
                    if ("chat".equals(category)) {
                        app.sendSocketMessage(Chat.makeSendChatPacket((Chat) object));
                    }
                    complete();
                    done();
                }
            } catch (Exception e) {
                NSBLog.Exception(e);
                RxToast.toastError(getApplicationContext()).call();
                done();
            }
        }

        private NSBAsyncHttpResponseHandler writeHandler = new NSBAsyncHttpResponseHandler() {
            @Override
            public void onServerErrorDetected(String result) {
                RxToast.toastError(getApplicationContext()).call();
            }

            @Override
            public void onDataReceiveSuccess(JSONObject response) {
                complete();
            }

            // Runs after every answer, including those the base handler routes to neither callback.
            @Override
            public void onFinish() {
                done();
            }
        };

        private void complete() {
            // The action name is also put in "type", which every receiver compares.
            Intent br = new Intent("ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
            br.putExtra("type", "ACTION_BROADCAST_FILEUPLOAD_COMPLETE");
            br.putExtra("category", category);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(br);
        }
    }

    private void done() {
        running--;
        if (running <= 0) {
            EZMaruApplication.isFileUploading = false;
            stopSelf();
        }
    }
}
