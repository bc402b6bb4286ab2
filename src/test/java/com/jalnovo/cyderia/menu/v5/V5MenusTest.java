package com.jalnovo.cyderia.menu.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.element.ink.InkElement;
import com.evrebex.synevel.display.element.ink.PencilInkElement;
import com.evrebex.synevel.display.element.picture.PictureElement;
import com.evrebex.synevel.display.element.shape.FanShapeElement;
import com.evrebex.synevel.display.element.shape.FiveStarShapeElement;
import com.evrebex.synevel.display.element.shape.SquareShapeElement;
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush;
import com.evrebex.synevel.cyderia.R;
import com.jalnovo.cyderia.activity.CydeRiaActivity;
import com.jalnovo.cyderia.config.ConfigManager;
import com.jalnovo.cyderia.mark.MarkActivity;
import com.jalnovo.cyderia.mark.MarkConfigManager;
import com.jalnovo.login.objectbox.LocalDataManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import wbserv.Servers;

/** The v5 toolbar's menus, used by taps as a user does, from the board opened with its config's v5 toolbar. */
@Config(application = CaptainApplication.class)
public class V5MenusTest extends AppHost {

    private CydeRiaActivity openV5Board() throws Exception {
        return openBoard(() -> ConfigManager.INSTANCE.getConfigBean().getUiVersionConfig().setV6(false));
    }

    /** A user's taps, one after another, on the shown views with these ids or texts, each once it shows. */
    private void taps(String... views) throws Exception {
        for (String view : views) {
            runUntil(view, () -> shown(view) != null);
            tap(shown(view));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<ElementView<?>> page(CydeRiaActivity board) {
        return new ArrayList<>(board.getMxBoard().getSlidesManager().getSlide(0).getElements());
    }

    /** Whether the view lies wholly inside its window. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= view.getRootView().getWidth()
                && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    private void stroke(CydeRiaActivity board, float y) {
        stroke(board.findViewById(android.R.id.content), new float[][] {{300, y}, {500, y + 100}});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settings > background: the third colour is the light blue. */
    @Test
    public void theThirdBackgroundColourIsLightBlue() throws Exception {
        CydeRiaActivity board = openV5Board();
        taps("btnSetting", "btnWriteBackground", "btnBgColorItem3");
        assertEquals("#ffddeeff", ((ColorBrush) board.getMxBoard().getSlidesManager().getSlide(0)
                .getSlideExtension().getColorBackground()).getColor().toLowerCase());
    }

    /** The v5 board has no page choice: neither Save nor Share shows one. */
    @Test
    public void saveAndShareShowNoPageChoice() throws Exception {
        openV5Board();
        taps("btnFold", "btnSave");
        runUntil("the save menu", () -> shown("etFileSaveName") != null);
        assertNull(shown("btnPageSelect"));
        assertNull(shown("tvMultiCurSlide"));
        taps("btnShare");
        runUntil("the share", () -> shown("swSharePassword") != null);
        assertNull(shown("btnPageSelect"));
    }

    /** Insert > shape: a five-point star and a fan. */
    @Test
    public void aFiveStarAndAFanAreInserted() throws Exception {
        CydeRiaActivity board = openV5Board();
        taps("btnInsert", "btnShape", "btnFiveStar", "btnFan");
        List<ElementView<?>> page = page(board);
        assertEquals(2, page.size());
        assertTrue(page.get(0) instanceof FiveStarShapeElement);
        assertTrue(page.get(1) instanceof FanShapeElement);
    }

    /** Insert > shape > square. */
    @Test
    public void aSquareIsInserted() throws Exception {
        CydeRiaActivity board = openV5Board();
        taps("btnInsert", "btnShape", "btnSquare");
        assertTrue(page(board).get(0) instanceof SquareShapeElement);
    }

    /** The system bar's Save, found by its word, opens the save menu. */
    @Test
    public void theSystemBarsSaveOpensTheSaveMenu() throws Exception {
        CydeRiaActivity board = openV5Board();
        taps("btnFold", board.getString(R.string.save));
        runUntil("the save menu", () -> shown("etFileSaveName") != null);
        assertTrue(page(board).isEmpty());
    }

    /** Insert > picture, document and media each open a file of the shared storage's board folder. */
    @Test
    public void aPictureADocumentAndASoundOpenFromTheStorage() throws Exception {
        CydeRiaActivity board = openV5Board();
        File storage = Environment.getExternalStorageDirectory();
        ImageIO.write(new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB), "png", new File(storage, "photo.png"));
        Files.write(new File(storage, "lesson.pdf").toPath(), PDF.getBytes(StandardCharsets.US_ASCII));
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[32000]), new AudioFormat(8000, 16, 1, true, false), 16000),
                AudioFileFormat.Type.WAVE, new File(storage, "bell.wav"));

        taps("btnInsert", "btnPicture", "ltStorageItem", "btnStorageSelectedBox", "photo", "btnFileSelectBox");
        runUntil("the picture", () -> page(board).size() == 1);
        assertTrue(page(board).get(0) instanceof PictureElement);
        // the insert menu stays open over the selected picture
        taps("btnDocument", "ltStorageItem", "btnStorageSelectedBox", "lesson", "btnFileSelectBox");
        // the window shows before it is given the document's name
        runUntil("the document window", () -> shown("tvWindowName") != null && shown("lesson.pdf") != null);
        assertEquals("lesson.pdf", ((TextView) shown("tvWindowName")).getText().toString());
        taps("btnInsert", "btnMedia", "ltStorageItem", "btnStorageSelectedBox", "bell", "btnFileSelectBox");
        runUntil("the sound's length", () -> shown("tvAudioPlayDurationTime") != null);
        assertEquals("00:02", ((TextView) shown("tvAudioPlayDurationTime")).getText().toString());
    }

    /** Settings > background > Custom: a listed picture gone from the storage before it is chosen leaves no loading dialog up. */
    @Test
    public void aPictureGoneBeforeItIsChosenLeavesNoLoadingDialog() throws Exception {
        openV5Board();
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        ImageIO.write(new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB), "png", photo);
        taps("btnSetting", "btnWriteBackground", "tvCustomBgText", "ltStorageItem", "btnStorageSelectedBox", "photo");
        assertTrue(photo.delete());
        taps("btnFileSelectBox");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Tools: the tapped tool's icon is highlighted. */
    @Test
    public void theTappedToolsIconIsHighlighted() throws Exception {
        openV5Board();
        taps("btnTools");
        runUntil("the tools", () -> shown("Vote") != null);
        View vote = (View) shown("Vote").getParent();
        taps("Vote");
        assertTrue(vote.findViewById(R.id.ivToolIcon).isSelected());
    }

    /** Pen > colour 12 (the colour wheel), a colour picked there, then a thicker pen: each next stroke takes it. */
    @Test
    public void theColourWheelAndAThicknessChangeTheNextStroke() throws Exception {
        CydeRiaActivity board = openV5Board();
        stroke(board, 300);
        taps("btnPen", "btnPenColorItem12", "hueSatView");
        stroke(board, 500);
        taps("btnPen", "btnPenThicknessLarge");
        stroke(board, 700);
        List<ElementView<?>> page = page(board);
        PencilInkElement first = (PencilInkElement) page.get(0);
        PencilInkElement second = (PencilInkElement) page.get(1);
        PencilInkElement third = (PencilInkElement) page.get(2);
        assertEquals(0xFFFFFFFF, first.getStrokeColor());
        // the wheel's colour under the tap (its placeholder picture is one colour)
        assertEquals(0xFF29A1EE, second.getStrokeColor());
        assertEquals(ConfigManager.INSTANCE.getConfigBean().getPenConfig().getThicknessL(), third.getStrokeThickness(), 0.01f);
        assertTrue(third.getStrokeThickness() > second.getStrokeThickness());
    }

    /** A document's mark on the v5 board: the pen menu's fourth colour (blue) and Thick are the next stroke's. */
    @Test
    public void theMarksPenMenuSetsTheNextStrokesColourAndThickness() throws Exception {
        openV5Board();
        Files.write(new File(Environment.getExternalStorageDirectory(), "lesson.pdf").toPath(), PDF.getBytes(StandardCharsets.US_ASCII));
        taps("btnInsert", "btnDocument", "ltStorageItem", "btnStorageSelectedBox", "lesson", "btnFileSelectBox", "ivMenu#2");
        runUntil("the mark", () -> current() instanceof MarkActivity);
        MarkActivity mark = (MarkActivity) current();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        taps("btnPen", "btnMarkPenColor4", "btnMarkPenThick");
        stroke(mark.findViewById(android.R.id.content), new float[][] {{300, 300}, {500, 400}});
        shadowOf(Looper.getMainLooper()).idle();
        List<ElementView<?>> page = new ArrayList<>(mark.getMarkPresenter().getMxBoard().getSlidesManager().getSlide(0).getElements());
        assertEquals(1, page.size());
        assertEquals(Color.BLUE, ((InkElement) page.get(0)).getStrokeColor());
        assertEquals(MarkConfigManager.INSTANCE.getPenThicknessArray()[2], ((InkElement) page.get(0)).getStrokeThickness(), 0.01f);
    }

    /** Settings > Write setting: the smart text row's switch, on the screen, turns smart text on. */
    @Test
    public void theWriteSettingSwitchTurnsSmartTextOn() throws Exception {
        CydeRiaActivity board = openV5Board();
        String smartText = board.getString(R.string.write_setting_smart_text);
        taps("btnSetting", "btnWriteSetting");
        runUntil("the smart text row", () -> shown(smartText) != null);
        tap(((View) shown(smartText).getParent()).findViewById(R.id.switchBtn));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConfigManager.INSTANCE.getWriteSetting().getEnableSmartText());
    }

    /** File > Print: select all and its cancel, then the page sent to the printer and the result's button that closes the panel. */
    @Test
    public void printSelectAllCancelAndSendStayOnTheScreen() throws Exception {
        openV5Board();
        taps("btnFile", "btnFilePrint");
        runUntil("the page to print", () -> ((RecyclerView) shown("rvFilePrintSelect")).getAdapter().getItemCount() > 0);
        taps("btnFilePrintSelectAll", "btnFilePrintSelectAll");
        assertFalse(shown("btnFilePrintSend").isEnabled());
        taps("btnFilePrintSelectAll", "btnFilePrintSend");
        runUntil("the printed page", () -> printer.printed("print.pdf").exists());
        runUntil("the print's result", () -> shown("btnSendStatus") != null);
        assertTrue(onScreen(shown("rivPreviewBlack")));
        taps("btnSendStatus");
        assertEquals(null, shown("rvFilePrintSelect"));
    }

    /** The toolbar's login button shows its word and icon, and a tap on it opens the login menu's QR code. */
    @Test
    public void theLoginButtonOpensTheLoginMenu() throws Exception {
        CydeRiaActivity board = openV5Board();
        TextView login = (TextView) shown("btnLogin");
        assertEquals(board.getString(R.string.system_toolbar_login_text), login.getText().toString());
        assertNotNull(login.getCompoundDrawables()[1]);
        taps("btnLogin");
        runUntil("the login QR code", () -> shown("ivQRCode") != null);
        assertTrue(onScreen(shown("ivQRCode")));
    }

    /** File > Mail: after Send, the status panel lies on the screen with its texts one under another, and its Done closes it. */
    @Test
    public void theMailStatusLiesOnTheScreenAndItsDoneClosesIt() throws Exception {
        CydeRiaActivity board = openV5Board();
        stroke(board, 300);
        taps("btnFile", "btnFileEMail");
        runUntil("the mail", () -> shown("email_AutoCompleteView") != null);
        ((EditText) shown("email_AutoCompleteView")).setText("ann@example.com");
        taps("etSubject", "btnSendEmail");
        runUntil("the mail sent", () -> shown("tvSendSuccess") != null);
        assertTrue(onScreen(shown("btnStatus")));
        assertTrue(onScreen(shown("tvStatusSubjectContent")));
        assertTrue(top(shown("tvSendSuccess")) < top(shown("tvStatusRecipientContent")));
        taps("btnStatus");
        runUntil("the panel closed", () -> shown("btnStatus") == null);
        assertNull(shown("btnStatus"));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The login panel's shared-board button, above Log out, opens the shared board; Log out then logs the user out. */
    @Test
    public void theLoginPanelsSharedBoardButtonOpensItAndLogOutLogsOut() throws Exception {
        openV5Board();
        taps("btnLogin");
        runUntil("the login QR code", () -> shown("ivQRCode") != null);
        Servers.step("scan=Ann");
        taps("btnCollaborationForLogin");
        runUntil("the shared board", () -> shown("btnCreateConference") != null);
        assertNotNull(LocalDataManager.Companion.getUser());
        taps("btnExitLogin");
        runUntil("the logout", () -> LocalDataManager.Companion.getUser() == null);
        assertNull(LocalDataManager.Companion.getUser());
    }

    /** The minimized windows box: the shared board's map open, a stroke lists nothing; the map minimized, a stroke lists it once. */
    @Test
    public void theMinimizedWindowsBoxListsTheMinimizedMapOnce() throws Exception {
        CydeRiaActivity board = openV5Board();
        taps("btnTools", "btnCollaboration");
        runUntil("the login code", () -> shown("rlQrCodeView") != null);
        Servers.step("scan=Ann");
        taps("btnCreateConference");
        runUntil("the board's map", () -> shown("Board overview") != null);
        stroke(board, 300);
        long later = System.currentTimeMillis() + 2000;
        runUntil(null, () -> System.currentTimeMillis() > later);
        assertNull(shown("ltExtension"));
        taps("Minimize#2");
        stroke(board, 500);
        long after = System.currentTimeMillis() + 2000;
        runUntil(null, () -> System.currentTimeMillis() > after);
        taps("ltExtension");
        runUntil("the box", () -> shown("tvWindowTitle") != null);
        assertNotNull(shown("Board overview"));
        assertNull(shown("Board overview#2"));
    }
}
