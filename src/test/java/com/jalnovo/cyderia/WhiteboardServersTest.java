package com.jalnovo.cyderia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.synevel.display.element.ElementView;
import com.fenranor.maxme.model.MaxMember;
import com.fenranor.maxme.shadows.MaxMEStandIn;
import com.evrebex.synevel.display.element.text.TextElement;
import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.activity.CydeRiaActivity;
import com.jalnovo.cyderia.collaboration.view.MinimizeView;
import com.jalnovo.cyderia.config.ConfigManager;
import com.jalnovo.cyderia.config.entity.WriteSettingConfig;
import com.jalnovo.cyderia.ipc.CydeRiaService;
import com.jalnovo.cyderia.ipc.ICydeRiaManagerService;
import com.jalnovo.drive.synevel.cloudfile.api.SynevelDriveRepository;
import com.jalnovo.drive.synevel.cloudfile.model.SynevelDriveFile;
import com.jalnovo.drive.synevel.cloudfile.model.SynevelDriveRootFile;
import com.jalnovo.drive.synevel.upload.MHUploadFileManager;
import com.jalnovo.drive.synevel.upload.api.UploadFilesRepository;
import com.jalnovo.drive.upload.UploadListener;
import com.jalnovo.login.DriveType;
import com.jalnovo.login.objectbox.LocalDataManager;
import com.jalnovo.login.synevel.UserLoginContract;
import com.jalnovo.login.synevel.presenter.SynevelUserLoginPresenter;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.detector.Detector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import wbpage.SignInPage;
import wbserv.Servers;

/**
 * The board's own clients of its servers (login, cloud drive, conference, note, OCR, QR share),
 * against their stand-ins (stubs/wbserv), which the host resolves and trusts as a device does; the
 * third-party sign-in, smart text and QR share run from the board opened by its TEAM_BOARD action.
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

    /** A user's tap on the shown view, then what it set going on the main thread. */
    private void click(String id) {
        tap(shown(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<ElementView<?>> page(CydeRiaActivity board) {
        return new ArrayList<>(board.getMxBoard().getSlidesManager().getSlide(0).getElements());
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

    /** The login menu's Google sign-in: the user signs in on the service's page and the board shows who signed in; the menu's logout signs them out. */
    @Test
    public void userSignsInThroughGoogleAndLogsOut() throws Exception {
        openBoard();
        click("btnLogin");
        click("ivGoogleDrive");
        SignInPage.signIn("Ann");
        runUntil("the signed-in user", () -> "Ann".contentEquals(((TextView) shown("btnLogin")).getText()));
        assertEquals("Ann", LocalDataManager.Companion.getUser().getUserName());
        assertTrue(LocalDataManager.Companion.getUser().getAccessToken().startsWith("Bearer "));

        click("btnExitLogin");
        assertNull(LocalDataManager.Companion.getUser());
        assertNotNull(shown("ivGoogleDrive"));
    }

    /** The board's Exit logs out the user signed in through the login menu, whose exit receiver takes the app's own broadcasts only. */
    @Test
    public void theBoardsExitLogsOutAndItsReceiverIsTheAppsOwn() throws Exception {
        openBoard();
        click("btnLogin");
        click("ivGoogleDrive");
        SignInPage.signIn("Ann");
        runUntil("the signed-in user", () -> LocalDataManager.Companion.getUser() != null);
        List<Integer> notExported = new ArrayList<>();
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.getIntentFilter().hasAction("com.evrebex.synevel.exite_whiteboard")) {
                notExported.add(receiver.flags & Context.RECEIVER_NOT_EXPORTED);
            }
        }
        assertEquals(List.of(Context.RECEIVER_NOT_EXPORTED), notExported);
        click("tvToolExit");
        // a board that an earlier test left unsaved asks first, and the user exits without saving
        runUntil("the logout", () -> LocalDataManager.Companion.getUser() == null || shown("btnExitWhiteBoard") != null);
        if (shown("btnExitWhiteBoard") != null) {
            click("btnExitWhiteBoard");
            runUntil("the logout", () -> LocalDataManager.Companion.getUser() == null);
        }
        assertNull(LocalDataManager.Companion.getUser());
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

    /** Two boards, each with its page, given to the drive's upload together: both are saved and the progress completes. */
    @Test
    public void twoBoardsUploadedTogetherAreBothSaved() throws Exception {
        createApplication();
        logIn("Bea"); // a drive of her own: Ann's stays as the other cases expect
        HashMap<String, List<String>> boards = new HashMap<>();
        for (String name : new String[] {"Lesson", "Homework"}) {
            File board = tmp.newFile(name + ".mhb");
            Files.write(board.toPath(), name.getBytes());
            File page = tmp.newFile(name + ".png");
            Files.write(page.toPath(), "a page".getBytes());
            boards.put(board.getPath(), List.of(page.getPath()));
        }
        List<String> upload = new CopyOnWriteArrayList<>();
        new UploadFilesRepository(LocalDataManager.Companion.getUserToken(), null).uploadThumbnailFiles("Whiteboard", boards, false, "mhb",
                new UploadListener() {
                    // the count of files and pages done (a file's own progress comes as a percentage)
                    @Override public void loading(long uploaded, long total) { if (total != 100) upload.add(uploaded + " of " + total); }
                    @Override public void onSuccess(String message) { upload.add("saved " + message); }
                    @Override public void onFailed(int errorCode, String message) { upload.add("failed " + message); }
                });
        runUntil("the uploads", () -> upload.size() == 4);
        assertEquals(List.of("2 of 4", "saved Whiteboard", "4 of 4", "saved Whiteboard"), upload);
    }

    /** A signed-in user's drive still lists their files after another screen builds its own drive client. */
    @Test
    public void driveKeepsItsSignInWhenAnotherDriveIsOpened() throws Exception {
        createApplication();
        logIn("Ann");
        SynevelDriveRepository drive = new SynevelDriveRepository();
        drive.setToken(LocalDataManager.Companion.getUserToken());
        new SynevelDriveRepository();
        SynevelDriveRootFile root = (SynevelDriveRootFile) drive.getFileList("root").blockingFirst();
        assertEquals("Ann", root.getUser().getDisplayName());
    }

    /** The user's other device put two documents in their drive: signed in on the board, the open menu lists them and one opens in a window. */
    @Test
    public void aSignedInUsersDriveListsItsFilesAndOneOpensOnTheBoard() throws Exception {
        // the drive a new process starts with (an earlier test's Google sign-in chose Google's)
        DriveType.INSTANCE.setDRIVE_TYPE(DriveType.SYNEVEL_DRIVE_TYPE);
        openBoard();
        for (String name : new String[] {"notes.pdf", "plan.pdf"}) {
            File document = tmp.newFile(name);
            Files.write(document.toPath(), TWO_PAGES.getBytes(StandardCharsets.US_ASCII));
            Servers.step("drive=Cleo:" + document.getPath());
        }
        click("btnColl");
        runUntil("the login code", () -> shown("rlQrCodeView") != null);
        Servers.step("scan=Cleo");
        runUntil("the shared board's page", () -> shown("btnJoinConference") != null);
        click("Close");
        for (String view : new String[] {"btnOpen", "btnInsertDoc", "ltStorageItem#1", "btnStorageSelectedBox", "notes"}) {
            runUntil(view, () -> shown(view) != null);
            click(view);
        }
        assertNotNull(shown("plan"));
        click("btnFileSelectBox");
        runUntil("the document window", () -> shown("btnPreview") != null);
        assertEquals("1/2", ((TextView) shown("btnPreview")).getText().toString());
    }

    private static final String[] DIGITS = {"btnZero", "btnOne", "btnTwo", "btnThree", "btnFour", "btnFive", "btnSix",
            "btnSeven", "btnEight", "btnNine"};

    /** The code typed on the join page's keypad, then its join button. */
    private void joinByCode(String code) {
        click("btnClear");
        code.chars().forEach(digit -> click(DIGITS[digit - '0']));
        click("btnJoinMeeting");
    }

    /**
     * The board's shared-board window, once a phone confirms its login code, joins a board held elsewhere by its code: an unknown code is
     * marked wrong, a full room refused, and in a room the board's map opens once its data connects.
     */
    @Test
    public void sharedBoardIsJoinedByItsCode() throws Exception {
        openBoard();
        Servers.step("room=87654321/4");
        Servers.step("room=12345678/2");
        MaxMEStandIn.step("open=12345678");
        click("btnColl");
        runUntil("the login code", () -> shown("rlQrCodeView") != null);
        Servers.step("scan=Ann");
        runUntil("the shared board's page", () -> shown("btnJoinConference") != null);
        click("btnJoinConference");

        joinByCode("99999999");
        runUntil("the wrong code", () -> shown("tvCollaborationCodeTip") != null);
        joinByCode("87654321");
        runUntil("the refusal", () -> shown("tvDialogBtn1") != null);
        click("tvDialogBtn1");
        joinByCode("12345678");
        runUntil("the board's map", () -> shown("tvTopCode") != null && shown("Board overview") != null);
        assertTrue(((TextView) shown("tvTopCode")).getText().toString().endsWith("12345678"));
    }

    /** Another app asks the board for its note, the user shows its phone code and a phone's note lands on the board. */
    @Test
    public void noteSentFromThePhoneReachesTheBoard() throws Exception {
        CydeRiaActivity board = openBoard();
        ICydeRiaManagerService.Stub.asInterface(new CydeRiaService().onBind(new Intent())).showNoteView();
        runUntil("the note", () -> shown("swBtn") != null);
        click("swBtn");
        Servers.step("note=Buy milk");
        runUntil("the note on the board", () -> !page(board).isEmpty());
        assertEquals(1, page(board).size());
    }

    /** The note window's phone code shows uncovered; what is written in the window, its Generate button puts on the board. */
    @Test
    public void noteWrittenInItsWindowIsGeneratedOntoTheBoard() throws Exception {
        CydeRiaActivity board = openBoard();
        ICydeRiaManagerService.Stub.asInterface(new CydeRiaService().onBind(new Intent())).showNoteView();
        runUntil("the note", () -> shown("swBtn") != null);
        click("swBtn");
        runUntil("the phone's code", () -> shown("ivPhoneQRCode") != null && ((ImageView) shown("ivPhoneQRCode")).getDrawable() != null);
        assertNull(shown("btnRetry"));
        stroke(shown("noteContent"), new float[][]{{100, 100}, {200, 150}});
        click("Generate");
        runUntil("the note on the board", () -> !page(board).isEmpty());
        assertEquals(1, page(board).size());
    }

    /** The laboratory's smart text on, a word written on the board becomes the text the recognition service reads. */
    @Test
    public void writtenWordBecomesText() throws Exception {
        CydeRiaActivity board = openBoard();
        click("btnSetting");
        click("btnLaboratory");
        click("switchBtn#2");
        click("btnSetting");
        // a word the service can't read: the board on its network says the network failed it, and keeps the ink
        stroke(board.findViewById(android.R.id.content), new float[][]{{800, 500}, {850, 450}, {900, 520}, {950, 480}});
        runUntil("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(board.getString(R.string.cannot_recognize_internet_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToastTips)).getText().toString());
        assertEquals(1, page(board).size());
        Servers.step("ocr=hello");
        stroke(board.findViewById(android.R.id.content), new float[][]{{800, 800}, {850, 750}, {900, 820}, {950, 780}});
        runUntil("the text", () -> page(board).stream().anyMatch(e -> e instanceof TextElement));
        assertEquals(2, page(board).size());
        assertEquals("hello", ((TextElement) page(board).get(1)).getText());
        // off again: the setting outlives the board
        WriteSettingConfig setting = ConfigManager.INSTANCE.getWriteSetting();
        setting.setEnableSmartText(false);
        ConfigManager.INSTANCE.setWriteSetting(setting);
    }

    /** The export panel's share code, once it shows, as a phone's camera reads it. */
    private BinaryBitmap shareCode() throws Exception {
        click("btnExport");
        return shownQrCode();
    }

    /** The export panel shares the written board by a QR code, uncovered and large enough on the screen to read: a phone that scans it sees the page. */
    @Test
    public void boardSharedByQrCodeShowsItsPageToWhoScansIt() throws Exception {
        CydeRiaActivity board = openBoard();
        stroke(board.findViewById(android.R.id.content), new float[][]{{800, 500}, {1100, 600}});
        BinaryBitmap bits = shareCode();
        // a phone's camera reads a code whose modules are a few of the screen's pixels across
        assertTrue(shown("ivShareQRCode").getWidth() >= 4 * new Detector(bits.getBlackMatrix()).detect().getBits().getWidth());
        assertNull(shown("ltSharePasswordView"));
        assertTrue(pageSeenByPhone(bits).length > 0);
    }

    /** The v5 system bar's Share shares the written board by a QR code too: a phone that scans it sees the page. */
    @Test
    public void v5ShareShowsTheQrCodeOfTheWrittenBoard() throws Exception {
        CydeRiaActivity board = openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false));
        stroke(board.findViewById(android.R.id.content), new float[][]{{800, 500}, {1100, 600}});
        click("btnShare");
        assertTrue(pageSeenByPhone(shownQrCode()).length > 0);
    }

    /** The share's QR code, once shown. */
    private BinaryBitmap shownQrCode() throws Exception {
        runUntil("the QR code", () -> shown("ivShareQRCode") != null
                && ((ImageView) shown("ivShareQRCode")).getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) ((ImageView) shown("ivShareQRCode")).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
    }

    /** The page's picture that a phone which scans the code sees, once the share server has it. */
    private byte[] pageSeenByPhone(BinaryBitmap code) throws Exception {
        String preview = new QRCodeReader().decode(code).getText();
        OkHttpClient phone = new OkHttpClient();
        String[] picture = new String[1];
        runUntil("the shared page", () -> {
            try {
                String html = phone.newCall(new Request.Builder().url(preview).build()).execute().body().string();
                picture[0] = html.contains("src=\"") ? html.substring(html.indexOf("src=\"") + 5, html.indexOf("\">")) : null;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return picture[0] != null;
        });
        return phone.newCall(new Request.Builder().url("https://res.vendor.example" + picture[0]).build()).execute().body().bytes();
    }

    /** The status a phone gets for the shared page at this address. */
    private static int status(String address) {
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(address).build()).execute().code();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The share's password switched on, a tap on its code opens the keypad: 4 5 6 7 8 9 and Confirm make 456789 the code
     * shown and the share's access key; a key typed then Cancel keeps it.
     */
    @Test
    public void sharePasswordTypedOnTheKeypadIsTheSharesKey() throws Exception {
        openBoard();
        String preview = new QRCodeReader().decode(shareCode()).getText();
        click("swSharePassword");
        click("tvSharePassword");
        for (String key : new String[] {"4", "5", "6", "7", "8", "9", "btnPasswordConfirm"}) {
            click(key);
        }
        assertEquals("456789", ((TextView) shown("tvSharePassword")).getText().toString());
        runUntil("the share's new key", () -> status(preview + "&accessKey=456789") == 200);
        assertEquals(200, status(preview + "&accessKey=456789"));
        assertEquals(403, status(preview));

        click("tvSharePassword");
        click("1");
        click("btnPasswordCancel");
        assertNull(shown("btnPasswordCancel"));
        assertEquals("456789", ((TextView) shown("tvSharePassword")).getText().toString());
        assertEquals(200, status(preview + "&accessKey=456789"));
    }

    /** The shared board's login code zooms large; a tap on the code keeps the zoom, one on its background closes it. */
    @Test
    public void loginCodeZoomsAndATapOnItsBackgroundClosesIt() throws Exception {
        openBoard();
        click("btnColl");
        runUntil("the login code", () -> shown("ivPhoneQRCode") != null && ((ImageView) shown("ivPhoneQRCode")).getDrawable() != null);
        ImageView code = (ImageView) shown("ivPhoneQRCode");
        click("ivPhoneQRCode");
        ImageView zoom = (ImageView) shown("ivQRCodeZoom");
        assertTrue(zoom.getWidth() >= 2 * code.getWidth() && zoom.getHeight() >= 2 * code.getHeight());
        assertEquals(((BitmapDrawable) code.getDrawable()).getBitmap(), ((BitmapDrawable) zoom.getDrawable()).getBitmap());
        click("ltQrCodeZoom");
        assertNotNull(shown("ivQRCodeZoom"));
        stroke(shown("ltQrCodeZoomBg"), new float[][]{{20, 20}}); // a tap beside the code
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown("ivQRCodeZoom"));
        click("Close");
    }

    /** The rooms of the meeting media server (its stand-in), by code. */
    private static Map<String, ?> rooms() {
        return ReflectionHelpers.getStaticField(MaxMEStandIn.class, "rooms");
    }

    /** Create on the shared board's page, once it shows; the board's map that opens with it, beside the shared board's window, is minimized. */
    private void createSharedBoard() throws Exception {
        runUntil("the shared board's page", () -> shown("btnCreateConference") != null);
        click("btnCreateConference");
        runUntil("the board's map", () -> shown("Board overview") != null && shown("tvCollaboration") != null);
        click("Minimize#2"); // the map's
    }

    /**
     * The shared board's first page offers create and join alone; with the meeting server down, Create shows the error page
     * alone, whose Try again creates the board once the server is back.
     */
    @Test
    public void sharedBoardsFirstPageOffersCreateAndJoinAndItsErrorPageRetries() throws Exception {
        openBoard();
        click("btnColl");
        runUntil("the login code", () -> shown("rlQrCodeView") != null);
        Servers.step("scan=Ann");
        runUntil("the shared board's page", () -> shown("btnCreateConference") != null);
        assertNotNull(shown("btnJoinConference"));
        assertNull(shown("btnJoinMeeting"));
        assertNull(shown("ivEndCall"));
        assertNull(shown("btnRetry"));
        MaxMEStandIn.stopServingMeetings();
        click("btnCreateConference");
        runUntil("the error page", () -> shown("btnRetry") != null);
        assertNull(shown("btnCreateConference"));
        MaxMEStandIn.serveMeetings();
        click("btnRetry");
        runUntil("the shared board", () -> shown("tvCollaboration") != null);
        click("ivEndCall");
        click("tvDialogBtn2");
    }

    /**
     * The shared board's own controls, for its host: end asks and "No" keeps it shared, the microphone mutes, end and "Yes"
     * end it; created again, leave asks and "Yes" leaves it.
     */
    @Test
    public void sharedBoardIsEndedAndLeftFromItsControls() throws Exception {
        openBoard();
        click("btnColl");
        runUntil("the login code", () -> shown("rlQrCodeView") != null);
        Servers.step("scan=Ann");
        createSharedBoard();
        String code = ((TextView) shown("tvCollaboration")).getText().toString();
        click("ivEndCall");
        click("tvDialogBtn1");
        assertNotNull(shown("tvCollaboration"));
        assertTrue(rooms().containsKey(code));

        Map<String, MaxMember> members = ReflectionHelpers.getField(rooms().get(code), "members");
        assertTrue(members.values().stream().filter(MaxMember::getSelf).findFirst().orElseThrow().getAudio());
        click("btnMicrophone"); // the engine is told off the main thread
        runUntil("the mute", () -> !members.values().stream().filter(MaxMember::getSelf).findFirst().orElseThrow().getAudio());
        assertFalse(members.values().stream().filter(MaxMember::getSelf).findFirst().orElseThrow().getAudio());

        click("ivEndCall");
        click("tvDialogBtn2");
        runUntil("the end", () -> !rooms().containsKey(code));
        assertFalse(rooms().containsKey(code));
        assertNull(shown("tvCollaboration"));

        click("btnColl");
        createSharedBoard();
        String second = ((TextView) shown("tvCollaboration")).getText().toString();
        click("ivLeave");
        click("tvDialogBtn2");
        runUntil("the leave", () -> !rooms().containsKey(second));
        assertFalse(rooms().containsKey(second));
        assertNull(shown("tvCollaboration"));
    }

    /** The shared board minimized leaves its minimize view (its member count), whose tap brings the board back with its controls. */
    @Test
    public void minimizedSharedBoardComesBackFromItsMinimizeView() throws Exception {
        openBoard();
        click("btnColl");
        runUntil("the login code", () -> shown("rlQrCodeView") != null);
        Servers.step("scan=Ann");
        createSharedBoard();
        click("Minimize");
        assertNull(shown("ivEndCall"));
        assertTrue(shown("1") instanceof MinimizeView);
        click("1");
        assertNotNull(shown("ivLeave"));
        assertNotNull(shown("btnMicrophone"));
        assertNotNull(shown("tvInviteText"));
        click("ivEndCall");
        click("tvDialogBtn2");
    }

    /** The shared board's member row shows its host tag beside the name, and the top code its running timer beside the code. */
    @Test
    public void sharedBoardsMemberRowAndTopCodeLieSideBySide() throws Exception {
        openBoard();
        click("btnColl");
        runUntil("the login code", () -> shown("rlQrCodeView") != null);
        Servers.step("scan=Ann");
        createSharedBoard();
        assertFalse(overlap(shown("tvHost"), shown("tvMemberName")));
        assertFalse(overlap(shown("tvTimer"), shown("tvTopCode")));
        runUntil("the timer's count", () -> !"00:00:00".equals(((TextView) shown("tvTimer")).getText().toString()));
        assertFalse("00:00:00".equals(((TextView) shown("tvTimer")).getText().toString()));
    }

    private static boolean overlap(View a, View b) {
        int[] at = new int[2];
        int[] bt = new int[2];
        a.getLocationOnScreen(at);
        b.getLocationOnScreen(bt);
        return Rect.intersects(new Rect(at[0], at[1], at[0] + a.getWidth(), at[1] + a.getHeight()),
                new Rect(bt[0], bt[1], bt[0] + b.getWidth(), bt[1] + b.getHeight()));
    }
}
