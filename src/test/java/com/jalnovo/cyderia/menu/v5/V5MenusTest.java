package com.jalnovo.cyderia.menu.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.start.AppHost;
import com.evrebex.synevel.display.element.ElementView;
import com.evrebex.synevel.display.element.ink.PencilInkElement;
import com.evrebex.synevel.display.element.picture.PictureElement;
import com.evrebex.synevel.display.element.shape.FanShapeElement;
import com.evrebex.synevel.display.element.shape.FiveStarShapeElement;
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush;
import com.jalnovo.cyderia.activity.CydeRiaActivity;
import com.jalnovo.cyderia.config.ConfigManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.robolectric.annotation.Config;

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
}
