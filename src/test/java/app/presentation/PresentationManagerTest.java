/*
 * Checks that a document PresentationManager saves and exports can be loaded by another manager
 * with the same content. Each test builds slides in memory; exportFirstSlide writes slide 0 as XML
 * into a temporary slides folder and packs it with doc, res and an empty thumbnail into note.enb,
 * and a fresh manager reads that back with loadFromEnb, which unpacks into the folder it is given.
 * The cases are an ink stroke whose id holds XML-special characters, a background carried by a
 * slide extension, a slide file cut short, and an archive that does not exist.
 */
package app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.syviza.easinoteio.element.ColorBackgroundElement;
import com.syviza.easinoteio.element.ExtraBackground;
import com.syviza.easinoteio.element.Ink;
import com.syviza.easinoteio.element.Point;
import com.syviza.easinoteio.element.Slide;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PresentationManagerTest {
    /**
     * Each test gets its own root, deleted afterwards, so the fixed names slides, note.enb and
     * extract never clash between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a red stroke of thickness 3 from coordinates taken in x,y pairs: ink("a", 10, 20, 30,
     * 40) gives the points (10,20) and (30,40); an odd last value is dropped by the integer
     * division.
     */
    private static Ink ink(String id, float... xy) {
        Ink ink = new Ink(id);
        ink.mInkColor = Color.RED;
        ink.mThickness = 3f;
        ink.mPoints = new Point[xy.length / 2];
        for (int i = 0; i < ink.mPoints.length; i++) {
            ink.mPoints[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        }
        // Kept equal to the array length, because the loaded stroke is checked through
        // mPointCount.
        ink.mPointCount = ink.mPoints.length;
        return ink;
    }

    /** Saves the first slide and exports the document; returns the .enb file. */
    private File exportFirstSlide(PresentationManager manager) throws Exception {
        // newFolder fails if slides already exists, so this helper can run only once per test.
        File slides = tmp.newFolder("slides");
        // Only slide index 0 is saved, which is why every test that calls this adds exactly one
        // slide.
        manager.saveSlideToFile(0, new File(slides, "Slide1.xml").getPath());
        File enb = new File(tmp.getRoot(), "note.enb");
        assertTrue(manager.exportDocument(new File(tmp.getRoot(), "doc").getPath(),
                new File(tmp.getRoot(), "res").getPath(), slides.getPath(), tmp.newFile("thumbnail.png").getPath(),
                enb.getPath()));
        return enb;
    }

    @Test
    public void exportedEnbLoadsBackWithItsSlideAndStroke() throws Exception {
        PresentationManager manager = new PresentationManager();
        Slide slide = new Slide();
        // The id contains &, < and >, so the round trip shows they are escaped when written and
        // restored when read.
        slide.elements.add(ink("ink-1 Q&A <1>", 10f, 20f, 30f, 40f));
        manager.addSlide(-1, slide);
        File enb = exportFirstSlide(manager);

        PresentationManager loaded = new PresentationManager();
        assertTrue(loaded.loadFromEnb(enb.getPath(), new File(tmp.getRoot(), "extract").getPath()));
        assertEquals(1, loaded.getSlides().size());
        Slide read = loaded.getSlides().get(0);
        // The slide's id must survive the round trip rather than be regenerated on load.
        assertEquals(slide.id, read.id);
        assertEquals(1, read.elements.size());
        Ink stroke = (Ink) read.elements.get(0);
        assertEquals("ink-1 Q&A <1>", stroke.mId);
        assertEquals(Color.RED, stroke.mInkColor);
        assertEquals(2, stroke.mPointCount);
        // The second point's x; the 0.001 tolerance is for float comparison.
        assertEquals(30f, stroke.mPoints[1].mX, 0.001f);
    }

    @Test
    public void slideExtensionBackgroundSurvivesSaveAndLoad() throws Exception {
        PresentationManager manager = new PresentationManager();
        Slide slide = new Slide();
        ExtraBackground extra = new ExtraBackground();
        ((ColorBackgroundElement) extra.mBackgroundElement).color = 0xFF112233;
        slide.extensions.add(extra);
        manager.addSlide(-1, slide);
        File enb = exportFirstSlide(manager);

        PresentationManager loaded = new PresentationManager();
        assertTrue(loaded.loadFromEnb(enb.getPath(), new File(tmp.getRoot(), "extract").getPath()));
        Slide read = loaded.getSlides().get(0);
        assertEquals(1, read.extensions.size());
        // After loading, the extension's background is what the slide exposes as its own
        // background.
        assertEquals(0xFF112233, ((ColorBackgroundElement) read.background).color);
    }

    @Test
    public void aTruncatedSlideFileIsSkippedWhenLoading() throws Exception {
        PresentationManager manager = new PresentationManager();
        manager.addSlide(-1, new Slide());
        File enb = exportFirstSlide(manager);
        File extract = new File(tmp.getRoot(), "extract");
        PresentationManager loaded = new PresentationManager();
        // This first load is needed only to unpack the files, giving a Slides folder whose file
        // can then be damaged.
        assertTrue(loaded.loadFromEnb(enb.getPath(), extract.getPath()));

        // the slide file ends right after its id, as a write cut short leaves it
        File slideFile = new File(extract, "Slides").listFiles()[0];
        String xml = new String(Files.readAllBytes(slideFile.toPath()), StandardCharsets.UTF_8);
        // "</Id>" is 5 characters, so the cut keeps the closing tag and drops everything after it,
        // leaving the enclosing elements unclosed.
        Files.write(slideFile.toPath(), xml.substring(0, xml.indexOf("</Id>") + 5).getBytes(StandardCharsets.UTF_8));
        // Reloads from the already unpacked folder; the unreadable slide is left out rather than
        // failing the load, so no slides remain.
        loaded.loadExtractedDocument(extract.getPath(), true);
        assertEquals(0, loaded.getSlides().size());
    }

    @Test
    public void missingEnbIsRefused() {
        // A path with no file gives false rather than throwing.
        assertFalse(new PresentationManager().loadFromEnb(new File(tmp.getRoot(), "none.enb").getPath(),
                new File(tmp.getRoot(), "x").getPath()));
    }
}
