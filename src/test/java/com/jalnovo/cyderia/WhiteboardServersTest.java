package com.jalnovo.cyderia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.synevel.business.recognition.predictor.TextPredictor;
import com.evrebex.synevel.display.MXPoint;
import com.evrebex.synevel.display.element.text.TextElement;
import com.evrebex.synevel.display.element.ink.InkElement;
import com.evrebex.synevel.display.element.ink.PencilInkElement;
import com.jalnovo.cyderia.collaboration.window.conference.ConferenceStateModel;
import com.jalnovo.cyderia.collaboration.window.conference.api.OnConferenceStateListener;
import com.jalnovo.drive.synevel.cloudfile.api.SynevelDriveRepository;
import com.jalnovo.drive.synevel.cloudfile.model.SynevelDriveFile;
import com.jalnovo.drive.synevel.cloudfile.model.SynevelDriveRootFile;
import com.jalnovo.drive.synevel.upload.MHUploadFileManager;
import com.jalnovo.generator.note.qrcode.QrCodeContract;
import com.jalnovo.generator.note.qrcode.QrCodePresent;
import com.jalnovo.drive.upload.UploadListener;
import com.jalnovo.libcommon.http.bean.ThumbnailFile;
import com.jalnovo.login.objectbox.LocalDataManager;
import com.jalnovo.login.objectbox.User;
import com.jalnovo.login.synevel.UserLoginContract;
import com.jalnovo.login.synevel.presenter.SynevelUserLoginPresenter;
import com.jalnovo.sharecomponent.qrcodeshare.api.QrCodeShareRepository;
import com.jalnovo.sharecomponent.qrcodeshare.bean.UploadThumbnailInfo;
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CreateFileAndRelateShareResponse;
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CreateShareResponse;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import wbserv.Servers;

/**
 * The board's own clients of its servers (login, cloud drive, conference, note, OCR, QR share),
 * against their stand-ins (stubs/wbserv), which the host resolves and trusts as a device does.
 */
@Config(application = CaptainApplication.class)
public class WhiteboardServersTest extends AppHost {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** What a screen is told to show, by the name of the call and its first argument. */
    private final List<String> shown = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T screen(Class<T> view) {
        return (T) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
            shown.add(method.getName() + (args == null || args[0] instanceof Bitmap ? "" : " " + args[0]));
            return null;
        });
    }

    private void waitFor(String call) throws Exception {
        runUntil(call, () -> shown.stream().anyMatch(s -> s.startsWith(call)));
        assertTrue(call + " in " + shown, shown.stream().anyMatch(s -> s.startsWith(call)));
    }

    /** The board shows its login QR code and a phone confirms it as the user. */
    private SynevelUserLoginPresenter logIn(String name) throws Exception {
        SynevelUserLoginPresenter presenter = new SynevelUserLoginPresenter(RuntimeEnvironment.getApplication());
        presenter.start(screen(UserLoginContract.View.class));
        waitFor("showQrCodeLoadSuccessView");
        Servers.step("scan=" + name);
        waitFor("showLoginSuccessView");
        return presenter;
    }

    private static <T> T await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    @Test
    public void phoneConfirmsTheLoginQrCodeAndTheUserLogsOut() throws Exception {
        createApplication();
        SynevelUserLoginPresenter presenter = logIn("Ann");
        assertTrue(shown.contains("showLoginSuccessView null"));
        assertEquals("Ann", LocalDataManager.Companion.getUser().getUserName());

        shown.clear();
        presenter.exitLogin();
        waitFor("showQrCodeLoadSuccessView");
        assertEquals("hideLoginView", shown.get(0));
        assertNull(LocalDataManager.Companion.getUser());
        presenter.release();
    }

    @Test
    public void boardSavedToTheCloudDriveIsListedAndDownloadsBack() throws Exception {
        createApplication();
        logIn("Ann");
        String token = LocalDataManager.Companion.getUserToken();
        File board = tmp.newFile("Lesson.mhb");
        Files.write(board.toPath(), "a board".getBytes());
        File page = tmp.newFile("page1.png");
        Files.write(page.toPath(), "a page".getBytes());
        List<String> upload = new CopyOnWriteArrayList<>();
        new MHUploadFileManager().uploadThumbnailFiles("Whiteboard", board.getPath(), List.of(page.getPath()), false, "mhb",
                new UploadListener() {
                    @Override public void loading(long uploaded, long total) { }
                    @Override public void onSuccess(String message) { upload.add("saved " + message); }
                    @Override public void onFailed(int errorCode, String message) { upload.add("failed " + message); }
                }, token);
        runUntil("the upload", () -> !upload.isEmpty());
        assertEquals(List.of("saved Whiteboard"), upload);

        SynevelDriveRepository drive = new SynevelDriveRepository();
        drive.setToken(token);
        SynevelDriveRootFile root = (SynevelDriveRootFile) drive.getFileList("root").blockingFirst();
        assertEquals("Ann", root.getUser().getDisplayName());
        SynevelDriveFile folder = root.getItems().get(0);
        assertTrue(folder.isDirectory());
        SynevelDriveFile file = ((SynevelDriveFile) drive.getFileList(folder.getItemId()).blockingFirst()).getItems().get(0);
        assertEquals("Lesson.mhb", file.getName());
        assertArrayEquals("a board".getBytes(), drive.downloadFile(file.getItemId(), file.getDownloadUrl())
                .map(body -> body.bytes()).blockingFirst());
    }

    @Test
    public void sharedBoardCodeIsCheckedBeforeJoining() throws Exception {
        createApplication();
        logIn("Ann");
        User user = LocalDataManager.Companion.getUser();
        ConferenceStateModel model = new ConferenceStateModel(RuntimeEnvironment.getApplication(), false);
        model.setOnConferenceListener(screen(OnConferenceStateListener.class));
        model.init(user);
        shown.clear();
        Servers.step("room=123456/2");
        Servers.step("room=654321/4");

        model.judgeConferenceRoomEnvironment(user, "999999");
        waitFor("onConferenceEnvironmentException");
        model.judgeConferenceRoomEnvironment(user, "654321");
        waitFor("onJoinConferenceFailed");
        model.judgeConferenceRoomEnvironment(user, "123456");
        waitFor("onConferenceEnvironmentNormal");
        assertEquals(List.of("onConferenceEnvironmentException ROOM_NUMBER_NOT_EXIST",
                "onJoinConferenceFailed SUPER_MEMBER_NUM_LIMIT", "onConferenceEnvironmentNormal"), shown);
        model.release();
    }

    @Test
    public void noteSentFromThePhoneReachesTheBoardShowingItsCode() throws Exception {
        Application app = createApplication();
        QrCodePresent presenter = new QrCodePresent(app, screen(QrCodeContract.View.class));
        presenter.start();
        presenter.setNoteUrl("https://res.vendor.example/note.html", "https://apis.vendor.example");
        presenter.generateQrCode(false);
        waitFor("setQrCodeBitmap");
        Servers.step("note=Buy milk");
        waitFor("onReceiverMemo");
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("onReceiverMemo") && s.contains("\"text\":\"Buy milk\"")));
        presenter.stop();
    }

    @Test
    public void writtenWordIsReadAsText() throws Exception {
        Application app = createApplication();
        PencilInkElement ink = new PencilInkElement(app);
        ink.startWrite(new MXPoint(100, 200, 1f));
        ink.continueWrite(new MXPoint(150, 180, 1f));
        ink.endWrite(new MXPoint(200, 220, 1f));
        ArrayList<InkElement<?>> strokes = new ArrayList<>(List.of(ink));

        assertNull(await((scope, c) -> new TextPredictor().predict(app, strokes, c)));
        Servers.step("ocr=hello");
        TextElement text = (TextElement) await((scope, c) -> new TextPredictor().predict(app, strokes, c));
        assertEquals("hello", text.getText());
    }

    @Test
    public void boardSharedByQrCodeShowsItsPageToWhoScansIt() throws Exception {
        createApplication();
        File page = tmp.newFile("page1.png");
        Files.write(page.toPath(), "a page".getBytes());
        QrCodeShareRepository share = new QrCodeShareRepository("https://res.vendor.example");
        CreateShareResponse created = await((scope, c) -> share.createQrCodeShare("board", "Lesson", "1234", null, c));
        String shareId = created.get_id();
        CreateFileAndRelateShareResponse record = await((scope, c) -> share.createFileAndRelateShare(shareId, "Lesson",
                List.of(new UploadThumbnailInfo("slide-1", 0, false)), c));
        String fileId = record.getFileId();
        await((scope, c) -> share.uploadShareFileThumbnail(fileId, new ThumbnailFile("slide-1", 0, "page1.png", "image/png", page.getPath()), c));

        OkHttpClient phone = new OkHttpClient();
        String preview = "https://res.vendor.example/documentMHPreview.html?s_id=" + shareId;
        assertEquals(403, phone.newCall(new Request.Builder().url(preview).build()).execute().code());
        String html = phone.newCall(new Request.Builder().url(preview + "&accessKey=1234").build()).execute().body().string();
        String picture = html.substring(html.indexOf("src=\"") + 5, html.indexOf("\">"));
        assertArrayEquals("a page".getBytes(), phone.newCall(new Request.Builder().url("https://res.vendor.example" + picture).build())
                .execute().body().bytes());
    }
}
