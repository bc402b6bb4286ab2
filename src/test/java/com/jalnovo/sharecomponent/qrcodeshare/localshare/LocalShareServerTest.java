/*
 * Starts a LocalShareServer on a free local port over a temporary share folder before each test
 * and stops it afterwards. In between, each test requests files over HTTP the way the share page
 * does. Every request stores its status code in a field, so refusal tests can check for 404
 * alongside the Not Found body. The tests cover serving a file, the QR landing page, refusing
 * paths outside the share folder, and deleting shares older than an hour.
 */
package com.jalnovo.sharecomponent.qrcodeshare.localshare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;

/** The LAN share job: the phone opens the QR code's address and downloads the shared file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalShareServerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File shareDir;
    private LocalShareServer server;
    private int port;
    private int status;

    @Before
    public void setUp() throws Exception {
        shareDir = tmp.newFolder("share");
        // A socket bound to port 0 gets a free port from the system; it is closed so the server
        // can bind that number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Context context = RuntimeEnvironment.getApplication();
        server = new LocalShareServer(shareDir.getAbsolutePath(), port, context.getAssets());
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private byte[] get(File file) throws Exception {
        // The request path is /qrcode/ with the file's full absolute path appended.
        return get("/qrcode/" + file.getAbsolutePath(), file);
    }

    /** A request as the share page makes it: the shared file's name and path ride along. */
    private byte[] get(String path, File file) throws Exception {
        // Both query values are URL-encoded, so spaces and non-ASCII characters in names and paths
        // survive.
        String query = "?name=" + URLEncoder.encode(file.getName(), "UTF-8")
                + "&url=" + URLEncoder.encode(file.getAbsolutePath(), "UTF-8");
        URL url = new URL("http://127.0.0.1:" + port + path + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        status = connection.getResponseCode();
        // HttpURLConnection throws from getInputStream on error codes, so bodies of 400 and above
        // are read from getErrorStream.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private File write(File dir, String name, byte[] content) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    @Test
    public void servesTheSharedFile() throws Exception {
        byte[] content = "%PDF-1.4 page one".getBytes("UTF-8");
        File file = write(shareDir, "board.pdf", content);

        assertArrayEquals(content, get(file));
    }

    @Test
    public void qrCodeLinkOpensTheDownloadPage() throws Exception {
        File file = write(shareDir, "board.pdf", "pdf".getBytes("UTF-8"));

        String page = new String(get("/qrcode/index.html", file), "UTF-8");

        assertTrue(page.contains("/qrcode/"));
    }

    @Test
    public void refusesAFileOutsideTheShareFolder() throws Exception {
        File other = write(tmp.newFolder("private"), "secret.pdf", "secret".getBytes("UTF-8"));

        // A file in another temporary folder is refused with a 404 and the Not Found body.
        assertEquals("Not Found", new String(get(other), "UTF-8"));
        assertEquals(404, status);
    }

    @Test
    public void aShareFolderGivenByItsNameRefusesAFolderOfThatNameElsewhere() throws Exception {
        // The setUp server is stopped and replaced on the same port; tearDown then stops the
        // replacement through the same field.
        server.stop();
        server = new LocalShareServer("share", port, RuntimeEnvironment.getApplication().getAssets());
        server.start();
        // The refused file sits under private/share, so a folder that matches the name share alone
        // does not make a path shareable.
        File other = write(tmp.newFolder("private", "share"), "secret.pdf", "secret".getBytes("UTF-8"));

        assertEquals("Not Found", new String(get(other), "UTF-8"));
        assertEquals(404, status);
    }

    @Test
    public void deletesAShareOlderThanAnHour() throws Exception {
        File file = write(shareDir, "old.pdf", "old".getBytes("UTF-8"));
        // Back-dates the file by ONE_HOUR plus one minute.
        file.setLastModified(System.currentTimeMillis() - LocalShareServer.ONE_HOUR - 60_000);

        assertEquals("Not Found", new String(get(file), "UTF-8"));
        assertEquals(404, status);
        // The refused request also deleted the expired file.
        assertFalse(file.exists());
    }
}
