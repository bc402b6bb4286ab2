package com.evrebex.synevel.mxboard.persistent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrebex.synevel.mxboard.persistent.saveinfo.BoardSaveInfo;
import com.evrebex.synevel.mxboard.persistent.saveinfo.DocumentSaveInfo;
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo;
import com.evrebex.synevel.mxboard.persistent.saveinfo.SlideSaveInfo;
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo;
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.SaveInfoExtension;
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Point;
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.StylusPoint;
import com.evrebex.synevel.mxboard.persistent.parser.ISaveInfoParser;
import com.evrebex.synevel.mxboard.persistent.parser.SaveInfoParserFactory;
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * A board's strokes are saved as an .mhb (XML save infos in a zip) and load back equal, and a
 * stroke's save info goes through the JSON parser (collaboration's form) and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MHBPersistenceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static StylusPoint point(float x, float y, float p) {
        StylusPoint point = new StylusPoint();
        point.setX(x);
        point.setY(y);
        point.setP(p);
        return point;
    }

    private MHBFileBean board() throws IOException {
        HardPenInkSaveInfo ink = new HardPenInkSaveInfo();
        ink.setId("ink-1");
        ink.setForeground("#FF112233");
        ink.setThickness(3.5f);
        ink.getPoints().add(point(10f, 20f, 0.5f));
        ink.getPoints().add(point(11.25f, 22f, 0.75f));

        SlideSaveInfo slide = new SlideSaveInfo();
        slide.setId("slide-1");
        slide.setWidth(1920f);
        slide.setHeight(1080f);
        slide.setNeedSave(true);
        ArrayList<ElementSaveInfo> elements = new ArrayList<>();
        elements.add(ink);
        slide.setElements(elements);

        DocumentSaveInfo document = new DocumentSaveInfo();
        document.setAppVersion("1.0");
        document.setDocumentVersion("1");
        document.setCreatedDocumentVersion("1");
        document.setCreator("test");
        document.setCreatedDateTime("2026-12-14T08:00:00");
        document.setModifiedDateTime("2026-12-14T08:00:00");

        File thumbnail = tmp.newFile("thumbnail.png");
        try (FileOutputStream out = new FileOutputStream(thumbnail)) {
            out.write(new byte[] {1, 2, 3});
        }

        MHBFileBean bean = new MHBFileBean();
        bean.setBoardSaveInfo(new BoardSaveInfo());
        bean.setDocumentSaveInfo(document);
        bean.setReferenceSaveInfo(new ReferenceSaveInfo());
        ArrayList<SlideSaveInfo> slides = new ArrayList<>();
        slides.add(slide);
        bean.setSlides(slides);
        bean.setThumbnailPath(thumbnail.getAbsolutePath());
        return bean;
    }

    @Test
    public void strokesSavedAsMhbLoadBackEqual() throws Exception {
        String mhbPath = new File(tmp.getRoot(), "notes/board.mhb").getAbsolutePath();
        String saveDir = tmp.newFolder("save").getAbsolutePath();
        String loadDir = new File(tmp.getRoot(), "load").getAbsolutePath();

        MHBSaveManager saver = new MHBSaveManager(new HashMap<>());
        assertTrue(saver.saveMHBFileBeanToMHB(board(), mhbPath, saveDir, null,
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMDocumentAdapter(),
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMParser()));
        assertTrue(new File(mhbPath).isFile());

        MHBFileBean loaded = new MHBLoadManager(new HashMap<>()).loadMHBByFilePath(mhbPath, loadDir, null,
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMDocumentAdapter(),
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMParser());
        assertNotNull(loaded);
        assertEquals("test", loaded.getDocumentSaveInfo().getCreator());
        assertEquals(1, loaded.getSlides().size());
        SlideSaveInfo slide = loaded.getSlides().get(0);
        assertEquals("slide-1", slide.getId());
        assertEquals(1, slide.getElements().size());
        HardPenInkSaveInfo ink = (HardPenInkSaveInfo) slide.getElements().get(0);
        assertEquals("ink-1", ink.getId());
        assertEquals("#FF112233", ink.getForeground());
        assertEquals(3.5f, ink.getThickness(), 0f);
        assertEquals(2, ink.getPoints().size());
        assertEquals(11.25f, ink.getPoints().get(1).getX(), 0f);
        assertEquals(0.75f, ink.getPoints().get(1).getP(), 0f);
    }

    @Test
    public void twoStrokesEachKeepTheirExtensionOfTheSameType() throws Exception {
        String mhbPath = new File(tmp.getRoot(), "notes/ext.mhb").getAbsolutePath();
        String saveDir = tmp.newFolder("save").getAbsolutePath();
        String loadDir = new File(tmp.getRoot(), "load").getAbsolutePath();
        MHBFileBean bean = board();
        HardPenInkSaveInfo second = new HardPenInkSaveInfo();
        second.setId("ink-2");
        second.getPoints().add(point(30f, 40f, 0.5f));
        bean.getSlides().get(0).getElements().add(second);
        for (ElementSaveInfo element : bean.getSlides().get(0).getElements()) {
            ArrayList<SaveInfoExtension> extensions = new ArrayList<>();
            extensions.add(new SaveInfoExtension());
            element.setExtensions(extensions);
        }

        assertTrue(new MHBSaveManager(new HashMap<>()).saveMHBFileBeanToMHB(bean, mhbPath, saveDir, null,
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMDocumentAdapter(),
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMParser()));
        MHBFileBean loaded = new MHBLoadManager(new HashMap<>()).loadMHBByFilePath(mhbPath, loadDir, null,
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMDocumentAdapter(),
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMParser());

        assertNotNull(loaded);
        ArrayList<ElementSaveInfo> elements = loaded.getSlides().get(0).getElements();
        assertEquals(2, elements.size());
        for (ElementSaveInfo element : elements) {
            assertNotNull(element.getId(), element.getExtensions());
            assertEquals(1, element.getExtensions().size());
        }
    }

    /** A saved board packed again by a tool that parts folders with backslashes: its load fails, it does not throw. */
    @Test
    public void aBoardPackedWithBackslashNamesFailsToLoad() throws Exception {
        String mhbPath = new File(tmp.getRoot(), "notes/board.mhb").getAbsolutePath();
        assertTrue(new MHBSaveManager(new HashMap<>()).saveMHBFileBeanToMHB(board(), mhbPath, tmp.newFolder("save").getAbsolutePath(), null,
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMDocumentAdapter(),
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMParser()));
        File repacked = new File(tmp.getRoot(), "repacked.mhb");
        try (ZipFile zip = new ZipFile(mhbPath); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(repacked))) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                out.putNextEntry(new ZipEntry(entry.getName().replace('/', '\\')));
                out.write(zip.getInputStream(entry).readAllBytes());
                out.closeEntry();
            }
        }

        MHBFileBean loaded = new MHBLoadManager(new HashMap<>()).loadMHBByFilePath(repacked.getPath(),
                new File(tmp.getRoot(), "load").getAbsolutePath(), null,
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMDocumentAdapter(),
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMParser());
        assertNull(loaded);
    }

    @Test
    public void missingMhbFileGivesNothing() {
        String missing = new File(tmp.getRoot(), "none.mhb").getAbsolutePath();
        MHBFileBean loaded = new MHBLoadManager(new HashMap<>()).loadMHBByFilePath(missing,
                new File(tmp.getRoot(), "load").getAbsolutePath(), null,
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMDocumentAdapter(),
                com.evrebex.synevel.mxboard.persistent.util.PersistentUtilsKt.getMParser());
        assertNull(loaded);
        assertFalse(new File(tmp.getRoot(), "load/Board.xml").exists());
    }

    @Test
    public void strokeSaveInfoGoesThroughJsonAndBackWithItsPoints() {
        HardPenInkSaveInfo ink = new HardPenInkSaveInfo();
        ink.setId("ink-2");
        // A stroke from the board carries its rotation origin, a complex type without a contract.
        Point origin = new Point();
        origin.setX(10.5);
        origin.setY(21);
        ink.setRotateOrigin(origin);
        ink.getPoints().add(point(10f, 20f, 0.5f));
        ink.getPoints().add(point(11.25f, 22f, 0.75f));

        ISaveInfoParser parser = SaveInfoParserFactory.Companion.createJsonSaveInfoParser();
        HardPenInkSaveInfo back = parser.parse(parser.deparse(ink));

        assertEquals("ink-2", back.getId());
        assertEquals(10.5, back.getRotateOrigin().getX(), 0);
        assertEquals(21, back.getRotateOrigin().getY(), 0);
        assertEquals(2, back.getPoints().size());
        assertEquals(11.25f, back.getPoints().get(1).getX(), 0f);
        assertEquals(22f, back.getPoints().get(1).getY(), 0f);
        assertEquals(0.75f, back.getPoints().get(1).getP(), 0f);
    }
}
