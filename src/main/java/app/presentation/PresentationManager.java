/*
 * Loads a presentation into an in-memory list of Slide objects and writes it back out as a zipped
 * archive. On load, loadFromEnb unpacks an archive and hands the folder to loadExtractedDocument,
 * which fills the board, reference, document and slide-file helpers from the folder's XML files.
 * It then SAX-parses each slide file into a TreeNode and turns that into a Slide. On export,
 * exportDocument rebuilds a temporary folder from those helpers, the current slide order and
 * cached slide, resource and thumbnail files, then zips it to the target path. Both directions go
 * through the same helper objects fetched with getInstance, so load and export see the same state.
 */
package app.presentation;

import app.draw.element.FileUtils;
import app.draw.element.ZipHelper;
import app.model.SaveInfo;
import app.model.TreeNode;
import app.xml.ContentTypesWriter;
import app.xml.DocumentProperties;
import app.xml.RelationshipStore;
import app.xml.SlideIdIndex;
import app.xml.SlideIndex;

import com.syviza.easinoteio.element.Slide;
import com.syviza.easinoteio.reader.DomReader;
import com.syviza.easinoteio.reader.ReadableSource;
import com.syviza.easinoteio.reader.XmlTreeHandler;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class PresentationManager
{
    /**
     * Order here is the slide order; writeBoardXml writes it back to Board.xml. getSlides hands
     * out this live list, not a copy.
     */
    private ArrayList<Slide> slides = new ArrayList<Slide>();

    /**
     * Static, so one lock is shared by every PresentationManager; it guards rebuilding the slide
     * list and reading it into the board.
     */
    private static final Object SLIDE_LOCK = new Object();

    /**
     * Fetched once at construction. Loading fills these helpers and export writes from them, so
     * their contents carry over between load and export.
     */
    private SlideIndex board = SlideIndex.getInstance();
    private RelationshipStore reference = RelationshipStore.getInstance();
    private DocumentProperties document = DocumentProperties.getInstance();
    private ContentTypesWriter contentTypes = ContentTypesWriter.getInstance();
    private SlideIdIndex slideFiles = SlideIdIndex.getInstance();

    private DomReader parser = new DomReader();

    private ZipHelper zipper = new ZipHelper();

    /**
     * With checkFile false the folder layout check is skipped, so loading goes ahead even when
     * isExtractedDocument would fail. The board and slide-file index must be loaded before the
     * loop below, because it reads IDs and file names from them.
     */
    public void loadExtractedDocument(String document, boolean checkFile)
    {
        boolean isExtracted = isExtractedDocument(document);
        if (isExtracted || !checkFile)
        {
            board.loadFromFile(document + File.separator + "Board.xml");
            reference.loadFromFile(document + File.separator + "Reference.xml");
            this.document.loadFromFile(document + File.separator + "Document.xml");
            slideFiles.indexSlides(document + File.separator + "Slides");
            synchronized (SLIDE_LOCK)
            {
                // Slide order comes from the ID list read from Board.xml, not from the order of
                // files in the Slides folder.
                ArrayList<String> slideIds = SlideIndex.getInstance().getIds();
                // Cleared so that a reload replaces the previous slides instead of appending to
                // them.
                slides.clear();
                for (String slideId : slideIds)
                {
                    String slideFilename = slideFiles.getSlideName(slideId);
                    // An ID with no matching file name is skipped, so the slide list can end up
                    // shorter than the board's ID list.
                    if (!TextUtils.isEmpty(slideFilename))
                    {
                        File slideFile = new File(document + File.separator + "Slides" + File.separator + slideFilename);

                        TreeNode root = parseSlideFile(slideFile);
                        // A missing or unparsable slide file is dropped, and loading continues
                        // with the next ID.
                        if (root == null)
                        {
                            continue;
                        }
                        // parse and analyze document
                        SaveInfo si = root.toSaveInfo();
                        // The cast expects the SaveInfo to build a Slide; anything else throws
                        // ClassCastException out of the load.
                        Slide slide = (Slide) si.newSavable();

                        slides.add(slide);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the file does not exist or when parser setup, XML parsing or I/O fails;
     * the error is only printed.
     */
    private TreeNode parseSlideFile(File slideFile)
    {
        TreeNode root = null;
        if (slideFile.exists() && slideFile.exists())
        {
            try
            {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                XmlTreeHandler reader = new XmlTreeHandler();

                parser.parse(slideFile, reader);

                root = reader.getRootNode();
            }
            catch (ParserConfigurationException e)
            {
                e.printStackTrace();
            }
            catch (SAXException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return root;
    }

    /**
     * Only the Slides directory and the Board.xml file are checked; Reference.xml and Document.xml
     * may be absent.
     */
    private boolean isExtractedDocument(String document)
    {
        File slideFolder = new File(document + File.separator + "Slides");
        File boardFile = new File(document + File.separator + "Board.xml");

        return slideFolder.exists() && slideFolder.isDirectory() && boardFile.exists() && boardFile.isFile();

    }

    public ArrayList<Slide> getSlides()
    {
        return slides;
    }

    /**
     * An out-of-range position, including one equal to the size, appends. For example, with 3
     * slides, pos 3 or -1 adds at index 3, while pos 1 inserts at 1 and shifts the rest up.
     */
    public void addSlide(int pos, Slide slide)
    {
        if (pos < 0 || pos >= slides.size())
        {
            slides.add(slide);
        }
        else
        {
            slides.add(pos, slide);
        }
    }

    /**
     * Invalid positions are ignored silently.
     */
    public void removeSlide(int pos)
    {
        if (pos < 0 || pos >= slides.size())
        {
            return;
        }

        slides.remove(pos);
    }

    /**
     * Returns without writing anything when pos is out of range, the slide has no SaveInfo, or
     * that SaveInfo yields no node.
     */
    private void saveSlide(int pos, ReadableSource readableSource,
            String filename)
    {
        if (pos < 0 || pos >= slides.size())
        {
            return;
        }

        Slide slide = slides.get(pos);
        SaveInfo si = slide.getSaveInfo();
        if (si == null)
        {
            return;
        }

        TreeNode node = si.toNode();
        if (node == null)
        {
            return;
        }

        node.saveToFile(filename);
    }

    /**
     * An OutOfMemoryError is caught and only logged, so the caller cannot tell whether the file
     * was written.
     */
    public void saveSlideToFile(int pos, String filename)
    {
        try
        {
            saveSlide(pos, parser, filename);
        }
        catch (OutOfMemoryError e)
        {
            Log.d("NoteBoard","serializeSlideToXmlFile handsome man your crash");
        }
    }

    /**
     * Steps run in a fixed order, and the first failing step returns false; the temp folder is
     * then left in place, since it is only deleted after a successful pack. Slide files are copied
     * from slideTmpFolder, but Board.xml is built from the in-memory list, so both must describe
     * the same slides.
     */
    public boolean exportDocument(String docTmpFolder, String resourceTmpFolder,
            String slideTmpFolder, String imgTmpFolder, String exportFilename)
    {
        // Clears leftovers from an earlier export so that stale files are not zipped.
        FileUtils.deleteRecursive(docTmpFolder, false);

        FileUtils.createFolder(docTmpFolder);
        FileUtils.createFolder(resourceTmpFolder);

        if (!writeReferenceXml(docTmpFolder))
        {
            return false;
        }

        if (!writeBoardXml(docTmpFolder))
        {
            return false;
        }

        if (!writeDocumentXml(docTmpFolder, exportFilename))
        {
            return false;
        }

        if (!writeContentTypesXml(docTmpFolder))
        {
            return false;
        }

        if (!copyResources(docTmpFolder, resourceTmpFolder))
        {
            return false;
        }

        if (!copySlides(docTmpFolder, slideTmpFolder))
        {
            return false;
        }

        if (!copyThumbnail(docTmpFolder, imgTmpFolder))
        {
            return false;
        }

        if (!packEnbArchive(docTmpFolder, exportFilename))
        {
            return false;
        }

        FileUtils.deleteRecursive(docTmpFolder, false);

        return true;
    }

    /**
     * Only the last extension is stripped: "My.Talk.enb" becomes "My.Talk", and a name without a
     * dot is kept whole.
     */
    private boolean writeDocumentXml(String docTmpFolder, String exportFilename)
    {
        File file = new File(exportFilename);
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex != -1)
        {
            fileName = fileName.substring(0, dotIndex);
        }
        document.setDocumentName(fileName);

        String targetFile = docTmpFolder + File.separator + "Document.xml";
        return document.saveToFile(targetFile);
    }

    public boolean writeReferenceXml(String targetFolder)
    {
        String targetFile = targetFolder + File.separator + "Reference.xml";
        return reference.saveToFile(targetFile);
    }

    /**
     * The board's ID list is rebuilt from the current slides, so added, removed or reordered
     * slides are reflected in Board.xml.
     */
    public boolean writeBoardXml(String targetFolder)
    {
        synchronized (SLIDE_LOCK) {
            board.clear();
            for (Slide slide : slides) {
                board.addId(slide.id);
            }
        }

        String targetFile = targetFolder + File.separator + "Board.xml";
        return board.saveToFile(targetFile);
    }

    private boolean writeContentTypesXml(String targetFolder)
    {
        String targetFile = targetFolder + File.separator + "[Content_Types].xml";
        return contentTypes.saveToFile(targetFile);
    }

    /**
     * Only cached files whose path "Resources/<name>" appears among the relationship target values
     * are copied; unreferenced files are left out of the export.
     */
    private boolean copyResources(String docTmpFolder, String resourceTmpFolder)
    {
        final File resourceFolder = new File(resourceTmpFolder);
        if (!resourceFolder.exists())
        {
            // without cached resources only a document that references none can be exported
            if (RelationshipStore.getInstance().getTargets().isEmpty())
            {
                FileUtils.createFolder(docTmpFolder + File.separator + "Resources");
                return true;
            }
            return false;
        }
        else
        {
            if (RelationshipStore.getInstance().getTargets().isEmpty()) {
                FileUtils.createFolder(docTmpFolder + File.separator + "Resources");
                return true;
            }

            // A path that exists but is a plain file fails the export.
            if (!resourceFolder.isDirectory())
            {
                return false;
            }

            boolean result = true;
            File[] files = resourceFolder.listFiles();
            String targetPath;
            for (File file : files)
            {
                targetPath = "Resources" + File.separator + file.getName();
                if (reference.getTargets().containsValue(targetPath))
                {
                    // Using &= keeps copying after one failure but still reports false at the end.
                    result &= FileUtils.copyFile(
                    		file.getAbsolutePath(),
                    		docTmpFolder + File.separator + "Resources"
                                    + File.separator + file.getName());
                }
            }

            return result;
        }
    }

    /**
     * Every file in slideTmpFolder is copied unfiltered, so stray files there end up in the
     * package.
     */
    private boolean copySlides(String docTmpFolder, String slideTmpFolder)
    {
        File slideFolder = new File(slideTmpFolder);
        if (!slideFolder.isDirectory())
        {
            return false;
        }

        boolean result = true;
        File[] files = slideFolder.listFiles();
        for (File file : files)
        {
            result &= FileUtils.copyFile(
            		file.getAbsolutePath(),
            		docTmpFolder + File.separator + "Slides" + File.separator
                            + file.getName());
        }

        return result;
    }

    /**
     * imgTmpFolder is used as a single image file and is stored under the fixed name
     * thumbnail.png.
     */
    private boolean copyThumbnail(String docTmpFolder, String imgTmpFolder) {
        File imgFile = new File(imgTmpFolder);
        return FileUtils.copyFile(
        		imgFile.getAbsolutePath(),
        		docTmpFolder + File.separator + "thumbnail.png");
    }

    /**
     * The zip is written inside the folder being compressed and is removed with that folder after
     * a successful export.
     */
    private boolean packEnbArchive(String docTmpFolder, String exportFilename) {
        String zipFilename = docTmpFolder + File.separator + "temp.zip";
        if (!zipper.compress(docTmpFolder, zipFilename))
        {
            return false;
        }

        // A stopped compression counts as failure, so a partial zip is never copied to
        // exportFilename.
        if (!zipper.isStopped())
        {
            return FileUtils.copyFile(zipFilename, exportFilename);
        }
        else
        {
            return false;
        }
    }

    /**
     * extractDir is emptied first so that files from an earlier document cannot mix in. Returns
     * true once loading runs, even if no slide could be parsed.
     */
    public boolean loadFromEnb(String enbFile, String extractDir)
    {
        File file = new File(enbFile);
        if (!file.exists() || !file.isFile())
        {
            return false;
        }

        FileUtils.deleteRecursive(extractDir, false);

        try
        {
            zipper.decompress(enbFile, extractDir);
            if (!isExtractedDocument(extractDir))
            {
                return false;
            }
            loadExtractedDocument(extractDir, true);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Only checks that the path is a directory, then loads without the layout check.
     */
    public boolean openExtractedDirectory(String dir)
    {
        File file = new File(dir);
        if (!file.exists() || !file.isDirectory())
        {
            return false;
        }

        loadExtractedDocument(dir, false);

        return true;
    }
}
