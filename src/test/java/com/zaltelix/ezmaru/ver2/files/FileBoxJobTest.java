/*
 * Checks the file box from user1's side. Each test first seeds the server with dmails from user2
 * that carry one attachment each (sendDmailToUser1), then opens the file box through the More tab
 * (openFileBox). Robolectric's DownloadManager only records requests and writes nothing. So
 * lastDownload reads the newest recorded request off its shadow, and fetch replays that request's
 * address and headers through ServerPeer to compare the body with the uploaded bytes. Both helpers
 * are package-visible, and ImageViewerJobTest reuses them.
 */
package com.zaltelix.ezmaru.ver2.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.util.Pair;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelix.ezmaru.ver2.AppDriver;
import com.zaltelix.ezmaru.ver2.ServerPeer;
import com.zaltelix.ezmaru.ver2.ServerRule;
import com.zaltelix.ezmaru.ver2.activities.FileListActivity;
import com.zaltelix.ezmaru.ver2.activities.ImageViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The file box (More tab, 파일): it lists the files the user may see, a picture opens in the image
 * viewer, and a download goes through Android's DownloadManager to the file server's copy.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBoxJobTest {
    /**
     * A short body that begins with a PDF header; its byte length is the size the confirm dialog
     * must show.
     */
    private static final byte[] PDF = "%PDF-1.4 주간 보고".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listsAPictureSentToTheUserAndOpensItInTheViewer() throws Exception {
        sendDmailToUser1("photo.png", Gallery.PNG);
        AppDriver app = openFileBox();
        // The picture's size as the list shows it.
        app.expectText("70 B", 5000);

        app.clickText("photo.png");
        app.expectActivity(ImageViewActivity.class, 5000);
        // Passes only once a bitmap decoded from downloaded data shows, polling for up to ten
        // seconds.
        assertTrue("the picture shows", app.waitFor(() -> Gallery.showsPicture((ImageView) app.view("image")), 10000));
    }

    @Test
    public void downloadFromTheViewerWritesTheSameBytes() throws Exception {
        sendDmailToUser1("photo.png", Gallery.PNG);
        AppDriver app = openFileBox();
        app.expectText("photo.png", 5000);
        app.clickText("photo.png");
        app.expectActivity(ImageViewActivity.class, 5000);
        app.clickText("다운로드");

        // The request is read back from the DownloadManager's shadow, because nothing is
        // downloaded here.
        DownloadManager.Request request = lastDownload(app);
        assertNotNull("a download is asked of the DownloadManager", request);
        // The file is saved under the Download folder with its original name.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/photo.png"));
        // The bytes at the request's address must equal the PNG that user2 uploaded.
        assertArrayEquals(Gallery.PNG, fetch(request));
    }

    @Test
    public void documentAsksToConfirmItsSizeAndThenDownloads() throws Exception {
        sendDmailToUser1("report.pdf", PDF);
        AppDriver app = openFileBox();
        app.expectText("report.pdf", 5000);
        app.clickText("report.pdf");
        // A document opens a size confirm instead of a viewer, with the size written as PDF.length
        // followed by " B".
        app.expectText("파일 크기 : " + PDF.length + " B\n파일을 다운로드하시겠습니까?", 5000);
        // Nothing is queued before the user confirms.
        assertEquals(null, lastDownload(app));

        app.clickText("확인");
        DownloadManager.Request request = lastDownload(app);
        assertNotNull("the confirmed download is asked of the DownloadManager", request);
        // The request's title is the file name.
        assertEquals("report.pdf", String.valueOf(shadowOf(request).getTitle()));
        assertArrayEquals(PDF, fetch(request));
    }

    @Test
    public void searchByFileNameListsOnlyTheMatchingFiles() throws Exception {
        sendDmailToUser1("photo.png", Gallery.PNG);
        sendDmailToUser1("report.pdf", PDF);
        AppDriver app = openFileBox();
        app.expectText("report.pdf", 5000);
        RecyclerView list = (RecyclerView) app.view("listview");
        // Waits on the adapter's count, since the text check alone would pass with a single row.
        assertTrue("both files are listed", app.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));

        app.type("et_name", "report");
        ((TextView) app.view("et_name")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After searching for "report", exactly one row is left.
        assertTrue("only report.pdf is left", app.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        app.expectText("report.pdf", 5000);
    }

    /** user2 sends user1 a dmail with this file attached, as the app's writer does (files first, then the dmail). */
    private static void sendDmailToUser1(String fileName, byte[] data) throws Exception {
        ServerPeer user2 = ServerPeer.login("user2", "1234");
        // A code based on nanoTime keeps two sends in one test apart.
        String code = "D" + System.nanoTime();
        // The file is uploaded under the dmail's code first, and the write that follows names the
        // same code.
        user2.upload("dmail", code, "", fileName, data);
        // ruidList is U0001 followed by ServerPeer.SEP, and the write must answer RESULT SUCCESS.
        assertEquals("SUCCESS", user2.post("/mobile/dmail/write", "dmlCode", code, "dmlTitle", "자료 보냅니다",
                "dmlContent", "첨부 확인 부탁해요", "ruidList", "U0001" + ServerPeer.SEP).getString("RESULT"));
    }

    /** user1 logs in, allows what the app asks for at the start, and opens the file box from the More tab. */
    private static AppDriver openFileBox() {
        AppDriver app = new AppDriver();
        app.startAndLogin("user1", "1234");
        app.allowPermissions();
        app.chooseTab(4);
        // The More tab's file row opens FileListActivity.
        app.click("linear_file");
        app.expectActivity(FileListActivity.class, 5000);
        return app;
    }

    /** The latest download the app asked of the DownloadManager, or null. */
    static DownloadManager.Request lastDownload(AppDriver app) {
        // The shadow of the top activity's DownloadManager holds the requests the app enqueued.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.top().getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request last = null;
        // Scans ids 0 to 999 and keeps the last one found, so the result is the highest id under
        // 1000, or null when there is none.
        for (long id = 0; id < 1000; id++) {
            if (downloads.getRequest(id) != null) {
                last = downloads.getRequest(id);
            }
        }
        return last;
    }

    /** What the DownloadManager would write: the body of the request's address, fetched with its headers. */
    static byte[] fetch(DownloadManager.Request request) throws Exception {
        List<String> headers = new ArrayList<>();
        // Headers are flattened into name, value, name, value, and passed after the address to
        // ServerPeer.get.
        for (Pair<String, String> header : shadowOf(request).getRequestHeaders()) {
            headers.add(header.first);
            headers.add(header.second);
        }
        // Only the response body is returned, for comparison with the uploaded bytes.
        return ServerPeer.get(shadowOf(request).getUri().toString(), headers.toArray(new String[0])).body();
    }
}
