/*
 * Writes page renders, slide XML and board exports to fixed directories in the background and
 * reports results on the main thread. Every task is an AsyncTask submitted to one static executor
 * with a single worker thread, so tasks from all instances run one at a time in submission order.
 * Pages and the board are read through the NoteDataSource given to setDataSource, which savePage,
 * saveImages and syncCurrentSlide dereference without a null check. A main-looper Handler turns
 * startAutoSave into a delayed slide sync, and SavePageTask counts itself in pendingTasks so that
 * awaitIdle can block until those saves are done.
 */
package com.syviza.libeasinote.page;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.util.AppConstants;
import com.syviza.libeasinote.util.CommandExecutor;
import com.synevel.logger.AppLogger;
import app.draw.element.FileUtils;
import app.presentation.PresentationManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PageImageManager
{
    /**
     * Unbounded queue shared by every instance; because it never reports full, the executor never
     * grows past one thread.
     */
    private static final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    /**
     * Core size 0 and maximum 1: a worker is created on demand, drains the queue in FIFO order and
     * exits after 60 seconds without work.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0, 1, 60, TimeUnit.SECONDS, workQueue, Executors.defaultThreadFactory());

    /**
     * Read on worker threads by the tasks and on the main thread by the handler.
     */
    private NoteDataSource dataSource;
    /**
     * Held only around awaiting and signalling idle; the counter itself is atomic.
     */
    private final Lock lock = new ReentrantLock();
    private final Condition idle = lock.newCondition();
    /**
     * Raised in each SavePageTask constructor and lowered once when that task posts its result or
     * is cancelled; zero means no page save is outstanding.
     */
    private final AtomicInteger pendingTasks = new AtomicInteger(0);
    /**
     * Message 1 is the autosave tick posted by startAutoSave; it starts a slide sync only while a
     * data source is set.
     */
    private Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    if (dataSource != null)
                    {
                        syncCurrentSlide();
                    }
                    break;
            }
        }
    };

    /**
     * Blocks the caller until pendingTasks is zero. The count is only lowered in onPostExecute or
     * onCancelled, which run on the main thread, so this must not be called from the main thread
     * while a page save is pending.
     */
    public void awaitIdle()
    {
        this.lock.lock();
        try
        {
            // The count is re-checked after every wakeup, so a spurious wakeup or a new task
            // queued in the meantime keeps the caller waiting.
            while (this.pendingTasks.get() > 0)
            {
                try
                {
                    // An interrupt does not end the wait; the exception is caught and the loop
                    // checks the count again.
                    this.idle.await();
                }
                catch (InterruptedException e)
                {
                }
            }
        }
        finally
        {
            this.lock.unlock();
        }
    }

    /**
     * @return 返回码：1 成功，2 失败
     */
    private int savePageBitmap(SlidePage page, final int pageIndex, final Bitmap bitmap)
    {
        File imageFile = new File(pngPath(pageIndex));
        // When the page is already flagged saved and its PNG exists, nothing is written and the
        // caller's bitmap is not recycled on this path.
        if (page.isHdImageSaved() && imageFile.exists())
        {
            return 1;
        }
        if (!imageFile.getParentFile().exists())
        {
            imageFile.getParentFile().mkdirs();
        }
        if (imageFile.exists())
        {
            imageFile.delete();
        }

        BufferedOutputStream png = null;
        File jpgFile = new File(jpgPath(pageIndex));
        if (!jpgFile.getParentFile().exists())
        {
            jpgFile.getParentFile().mkdirs();
        }
        if (jpgFile.exists())
        {
            jpgFile.delete();
        }
        BufferedOutputStream jpg = null;

        try
        {
            // 1.保存 png 图片
            png = new BufferedOutputStream(new FileOutputStream(imageFile));
            //保存成PNG,质量设置为最大
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            png.flush();

            // 2.保存 jpg 图片
            jpg = new BufferedOutputStream(new FileOutputStream(jpgFile));
            //保存成 jpg,质量设置为最大
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpg);
            jpg.flush();

            // The saved flag and the bitmap's recycling happen only after both streams have
            // flushed, so the bitmap must not be used by the caller after this point.
            page.setHdImageSaved(true);
            bitmap.recycle();
            System.gc();

            return 1;
        }
        catch (IOException e)
        {
            // On a write failure the page flag stays as it was, so a later call tries to write
            // again.
            e.printStackTrace();

            return 2;
        }
        finally
        {
            // A failure while closing returns 2 from the finally block, which replaces an earlier
            // return of 1.
            try
            {
                if (png != null)
                {
                    png.close();
                }
                if (jpg != null)
                {
                    jpg.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();

                return 2;
            }
        }
    }

    private void checkFilePath(String filePath)
    {
        if (filePath == null || filePath.isEmpty())
        {
            return;
        }
    }

    private void checkMd5(String imageMd5)
    {
        if (imageMd5 == null || imageMd5.isEmpty())
            return;
    }

    /**
     * Image names use the zero-based index plus one, padded to two digits: index 0 gives 01.png,
     * index 9 gives 10.png and index 99 gives 100.png; jpgPath follows the same rule in
     * jpgImagesDir.
     */
    private String pngPath(int index)
    {
        return AppConstants.imagesDir + File.separator + String.format("%02d", index + 1) + ".png";
    }

    private String jpgPath(int index)
    {
        return AppConstants.jpgImagesDir + File.separator + String.format("%02d", index + 1) + ".jpg";
    }

    /**
     * Slide XML names use the raw zero-based index with no padding: index 0 gives Slide_0.xml and
     * index 12 gives Slide_12.xml, unlike the one-based image names.
     */
    private String slideXmlPath(int index)
    {
        return AppConstants.slidesDir + File.separator + "Slide_" + String.format("%1d", index) + ".xml";
    }

    public void setDataSource(NoteDataSource pContentCallback)
    {
        dataSource = pContentCallback;
    }

    private void swapPages(int oldIndex, int newIndex)
    {
        // Queued behind every earlier task, so the rename sees files as those tasks left them.
        new SwapPagesTask(oldIndex, newIndex).executeOnExecutor(executor);
    }

    /**
     * Runs at once on the calling thread, not on the executor, so it does not wait for queued
     * tasks that may still write or rename these files.
     */
    public void deletePage(int pIndex)
    {
        FileUtils.deletePath(pngPath(pIndex));
        FileUtils.deletePath(slideXmlPath(pIndex));
        FileUtils.deletePath(jpgPath(pIndex));
    }

    /**
     * Moves each page's files one slot down, lowest index first, so each rename targets the name
     * the previous one vacated: from 3 to 5 queues 3→2, then 4→3, then 5→4.
     */
    public void shiftPages(int from, int to)
    {
        for (int i = from; i <= to; ++i)
        {
            swapPages(i, i - 1);
        }
    }

    public void startAutoSave()
    {
        // Removing the pending tick first means repeated calls inside the 10-second window push
        // the sync back instead of stacking several.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 10 * 1000);
    }

    public void cancelAutoSave()
    {
        handler.removeMessages(1);
    }

    public void syncCurrentSlide()
    {
        // The index is read now, on the caller's thread, so the task syncs this slide even if the
        // selection changes before it runs.
        int index = dataSource.getCurrentIndex();

        new SyncSlideTask(index).executeOnExecutor(executor);
    }

    /**
     * 压缩导出
     *
     * @param filePath 保存的文件路径
     * @param listener 结果回调
     */
    public void saveBoard(String filePath, SaveResultListener listener)
    {
        // The listener receives filePath with 1 when exported, 2 on failure and 3 when the target
        // file already exists.
        new SaveBoardTask(filePath, listener).executeOnExecutor(executor);
    }

    /**
     * 展开导出
     *
     * @param folderPath 导出目录
     * @param imageCount 导出页数
     * @param listener 结果回调
     */
    public void saveImages(String folderPath, int imageCount, SaveResultListener listener)
    {
        // The listener receives folderPath with 1 when every page PNG was copied there, otherwise
        // 2.
        new SaveImagesTask(folderPath, imageCount, listener).executeOnExecutor(executor);
    }

    /**
     * 保存当前页图片
     *
     * @param pageIndex 需要保存的页 下标
     */
    public void savePage(int pageIndex, SaveResultListener listener)
    {
        // Always treated as the current page, so it re-renders even when the page is flagged
        // saved, and it counts toward awaitIdle.
        new SavePageTask(pageIndex, true, listener).executeOnExecutor(executor);
    }

    /**
     * 保存所有页图片
     *
     * @param imageCount 需要保存的总页数
     */
    public void saveAllPages(int imageCount, SaveResultListener listener)
    {
        // The listener receives a null path with 1 or 2.
        new SaveAllPagesTask(imageCount, listener).executeOnExecutor(executor);
    }

    /**
     * 停止后台任务并退出进程
     */
    public void exitApp()
    {
        // shutdownNow interrupts the running task and drops the queued ones, so saves still
        // waiting are not performed before the process exits with status 0.
        executor.shutdownNow();
        Runtime.getRuntime().exit(0);
    }

    private class SwapPagesTask extends AsyncTask<Void, Void, Void>
    {
        private int oldIndex;
        private int newIndex;

        SwapPagesTask(int pOldIndex, int pNewIndex)
        {
            oldIndex = pOldIndex;
            newIndex = pNewIndex;
        }

        @Override
        protected Void doInBackground(Void... pVoids)
        {
            // Each of the three renames is independent and its result is not checked, so a missing
            // PNG does not stop the XML and JPEG renames.
            String oldPngFile = pngPath(oldIndex);
            String newPngFile = pngPath(newIndex);
            FileUtils.renameFile(oldPngFile, newPngFile);

            String oldSlideFile = slideXmlPath(oldIndex);
            String newSlideFile = slideXmlPath(newIndex);
            FileUtils.renameFile(oldSlideFile, newSlideFile);

            String oldJPGPngFile = jpgPath(oldIndex);
            String newJPGPngFile = jpgPath(newIndex);
            FileUtils.renameFile(oldJPGPngFile, newJPGPngFile);

            return null;
        }
    }

    private class SaveAllPagesTask extends AsyncTask<Void, Void, Integer>
    {
        private int pageCount = 0;
        private SaveResultListener listener;

        SaveAllPagesTask(int total, SaveResultListener pListener)
        {
            pageCount = total;
            listener = pListener;
        }

        @Override
        protected Integer doInBackground(Void... pVoids)
        {
            if (dataSource != null)
            {
                for (int i = 0; i < pageCount; i++)
                {
                    // A null page is skipped and still counts toward success.
                    SlidePage page = dataSource.getPage(i);

                    if (page != null)
                    {
                        ArrayList<AbstractShape> shapes = page.copyShapes();
                        Bitmap bitmap = page.renderShapes(shapes);

                        // Clearing the current page's flag forces savePageBitmap to rewrite its
                        // files; other pages keep their flag and are skipped when their PNG
                        // already exists.
                        if (page.isCurrentPage())
                        {
                            page.setHdImageSaved(false);
                        }
                        // A null or recycled render skips that page without failing the batch.
                        if (bitmap != null && !bitmap.isRecycled())
                        {
                            int result = savePageBitmap(page, i, bitmap);
                            // The first write failure ends the loop, so later pages are left
                            // unsaved.
                            if (result == 2)
                            {
                                // error
                                return 2;
                            }
                        }
                    }
                }

                // success
                return 1;
            }

            // error
            return 2;
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            if (listener != null)
            {
                listener.onSaveResult(null, result);
            }
        }
    }

    private class SavePageTask extends AsyncTask<Void, Void, Integer>
    {
        private int index = 0;
        private SaveResultListener listener;
        private boolean isCurrentPage;
        private SlidePage page;

        private ArrayList<AbstractShape> shapes;

        SavePageTask(int pIndex, boolean pIsCurrentPage, SaveResultListener pListener)
        {
            // Counted on the caller's thread at construction, so awaitIdle sees the task before it
            // even reaches the executor.
            pendingTasks.incrementAndGet();
            index = pIndex;
            listener = pListener;
            isCurrentPage = pIsCurrentPage;
            // The page and its shapes are captured when the task is created on the caller's
            // thread, not when it runs.
            page = dataSource.getPage(index);
            if (page != null)
                shapes = dataSource.getPage(index).copyShapes();
        }

        @Override
        protected Integer doInBackground(Void... pVoids)
        {
            if (dataSource == null)
            {
                return 2;
            }

            // A page other than the current one that is already flagged saved reports success
            // without rendering.
            if (page == null || (!isCurrentPage && page.isHdImageSaved()))
            {
                return 1;
            }

            Bitmap bitmap;
            if (isCurrentPage)
            {
                // The current page renders from the captured shapes and clears its flag so that
                // savePageBitmap rewrites both files.
                bitmap = page.renderShapes(shapes);
                page.setHdImageSaved(false);
            }
            else
            {
                page.restoreShapes(false);
                bitmap = page.renderShapes(shapes);
                page.saveAndRelease();
            }
            // A null or already recycled render is reported as 2.
            if (bitmap != null && !bitmap.isRecycled())
            {
                return savePageBitmap(page, index, bitmap);
            }
            else
            {
                return 2;
            }
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            if (listener != null)
            {
                listener.onSaveResult(null, result);
            }

            // The count drops only after the listener has run, so a thread waking in awaitIdle
            // sees the callback already delivered.
            onTaskFinished();
        }

        private void onTaskFinished()
        {
            // Waiters are signalled only when the count reaches exactly zero; a negative value
            // means a task finished twice and throws.
            int numLeftTasks = pendingTasks.decrementAndGet();

            if (numLeftTasks > 0)
            {
                return;
            }

            if (numLeftTasks < 0)
            {
                throw new RuntimeException("Unexpected mNumImageSavingTasks = " + pendingTasks);
            }

            try
            {
                // signalAll requires the lock held by the signalling thread, which is why it is
                // taken here.
                lock.lock();
                idle.signalAll();
            }
            finally
            {
                lock.unlock();
            }
        }

        @Override
        protected void onCancelled()
        {
            onTaskFinished();
        }

        /**
         * This override does not call super, whose default would call onCancelled(), so a
         * cancelled task lowers the count exactly once.
         */
        @Override
        protected void onCancelled(Integer integer)
        {
            onTaskFinished();
        }
    }

    private class SyncSlideTask extends AsyncTask<Void, Void, Void>
    {
        private int slideIndex;

        SyncSlideTask(int index)
        {
            slideIndex = index;
        }

        @Override
        protected Void doInBackground(Void... pVoids)
        {
            if (dataSource != null)
            {
                SlidePage page = dataSource.getPage(slideIndex);
                // Work happens only while the slide flag is clear, so repeated autosave ticks with
                // no change in that flag write nothing.
                if (page != null && page.isSlideSaved() == false)
                {
                    PresentationManager noteBoard = dataSource.getNoteBoard();
                    if (noteBoard != null)
                    {
                        // The slide is written first, then the reference and board XML under
                        // rootDir.
                        noteBoard.saveSlideToFile(slideIndex, slideXmlPath(slideIndex));
                        noteBoard.writeReferenceXml(AppConstants.rootDir);
                        noteBoard.writeBoardXml(AppConstants.rootDir);
                    }
                    page.setSlideSaved(true);

                    // With no board the count is 0 and the loop is skipped; otherwise every slide
                    // whose XML file is missing on disk is written, along with the reference and
                    // board XML.
                    int slidesCount = noteBoard == null ? 0 : noteBoard.getSlides().size();
                    for (int i = 0; i < slidesCount; i++)
                    {
                        String slideXml = slideXmlPath(i);
                        File file = new File(slideXml);
                        if (!file.exists())
                        {
                            if (noteBoard == null)
                            {
                                continue;
                            }

                            noteBoard.saveSlideToFile(i, slideXml);
                            noteBoard.writeReferenceXml(AppConstants.rootDir);
                            noteBoard.writeBoardXml(AppConstants.rootDir);
                        }
                    }
                    // Only when the synced slide is still current, the shell sync command is run
                    // to flush written files to storage, and its output and elapsed milliseconds
                    // are logged.
                    if (slideIndex == dataSource.getCurrentIndex())
                    {
                        long ms = System.currentTimeMillis();
                        String path = slideXmlPath(slideIndex);
                        String md5 = fileMd5(path);
                        checkFilePath(path);
                        checkMd5(md5);
                        String result = CommandExecutor.runCommand("sync");
                        Log.d("Sync", "result:" + result + " time:" + (System.currentTimeMillis() - ms));
                    }
                }
            }

            return null;
        }
    }

    private class SaveBoardTask extends AsyncTask<Void, Void, Integer>
    {
        private String filePath;
        private SaveResultListener listener;

        SaveBoardTask(String filePath, SaveResultListener pListener)
        {
            this.filePath = filePath;
            listener = pListener;
        }

        @Override
        protected Integer doInBackground(Void... pVoids)
        {
            // Checks run in this order: an empty path gives 2, an existing target gives 3 so
            // nothing is overwritten, and a missing data source or board gives 2.
            if (TextUtils.isEmpty(filePath))
            {
                return 2;
            }

            File file = new File(filePath);
            if (file.exists())
            {
                // 目标文件已存在
                return 3;
            }

            if (dataSource == null)
            {
                return 2;
            }

            PresentationManager noteBoard = dataSource.getNoteBoard();
            if (noteBoard == null)
            {
                return 2;
            }

            // Every page whose slide flag is clear is written before export so the slides
            // directory includes it; i follows the page's position because the loop walks the list
            // itself.
            int i = 0;
            for (SlidePage page : dataSource.getPages2())
            {
                if (!page.isSlideSaved())
                {
                    noteBoard.saveSlideToFile(i, slideXmlPath(i));
                    page.setSlideSaved(true);
                }
                i++;
            }

            String thumbnailEntry = AppConstants.thumbnailFile;
            // The thumbnail is written to AppConstants.thumbnailFile, and the same path is passed
            // to exportDocument as the thumbnail entry.
            saveThumbnail(thumbnailEntry);

            boolean result = noteBoard.exportDocument(AppConstants.tempCompressDir, AppConstants.resourcesDir,
                    AppConstants.slidesDir, thumbnailEntry, filePath);
            // The boolean from exportDocument maps to 1 for success and 2 for failure.
            return result ? 1 : 2;
        }

        private void saveThumbnail(String thumbnailEntry)
        {
            File imageFile = new File(thumbnailEntry);
            if (!imageFile.getParentFile().exists())
            {
                imageFile.getParentFile().mkdirs();
            }
            if (imageFile.exists())
            {
                // The old thumbnail is deleted before writing, so if writing fails no thumbnail
                // file is left.
                imageFile.delete();
            }
            Bitmap bitmap = dataSource.getThumbnail();
            BufferedOutputStream bos = null;

            try
            {
                bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            }
            catch (IOException e)
            {
                // Write errors are only printed; the export in doInBackground goes on regardless.
                e.printStackTrace();
            }
            finally
            {
                if (bos != null)
                {
                    try
                    {
                        bos.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            if (listener != null)
            {
                listener.onSaveResult(filePath, result);
            }
        }
    }

    private class SaveImagesTask extends AsyncTask<Void, Void, Integer>
    {
        private int imageCount;

        private String folderPath;
        private SaveResultListener listener;

        SaveImagesTask(String path, int num, SaveResultListener pListener)
        {
            folderPath = path;
            imageCount = num;
            listener = pListener;
        }

        @Override
        protected Integer doInBackground(Void... pVoids)
        {
            SlidePage page = dataSource.getCurrentPage2();
            // The current page is always re-rendered first, with its flag cleared, so its PNG in
            // imagesDir reflects its present shapes.
            page.setHdImageSaved(false);

            int index = dataSource.getCurrentIndex();
            ArrayList<AbstractShape> shapes = page.copyShapes();
            Bitmap bitmap = page.renderShapes(shapes);
            shapes.clear();

            if (bitmap != null && !bitmap.isRecycled())
            {
                savePageBitmap(page, index, bitmap);
            }

            // For each index whose file is missing from folderPath, the page is rendered into
            // imagesDir, where savePageBitmap skips pages already saved; a null or recycled render
            // ends this loop.
            for (int i = 0; i < imageCount; ++i)
            {
                String fileName = folderPath + File.separator + String.format(Locale.getDefault(), "%02d", i + 1) + ".png";
                File file = new File(fileName);

                if (!file.exists())
                {
                    SlidePage _page = dataSource.getPage(i);
                    ArrayList<AbstractShape> _shapes = _page.copyShapes();
                    Bitmap _bitmap = _page.renderShapes(_shapes);
                    _shapes.clear();
                    if (_bitmap != null && !_bitmap.isRecycled())
                    {
                        savePageBitmap(_page, i, _bitmap);
                        _bitmap.recycle();
                    }
                    else
                    {
                        break;
                    }
                }
            }

            // Each imagesDir PNG is then copied to folderPath under the same two-digit name; the
            // first failed copy returns 2, and files copied before it stay in the folder.
            for (int i = 0; i < imageCount; i++)
            {
                String srcFile = pngPath(i);
                boolean result = FileUtils.copyFile(srcFile,
                        folderPath + File.separator + String.format("%02d", i + 1) + ".png");
                if (!result)
                {
                    return 2;
                }
            }

            return 1;
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            if (listener != null)
            {
                listener.onSaveResult(folderPath, result);
            }
        }
    }

    /**
     * Feeds the file through an MD5 digest in 4096-byte chunks and returns uppercase hex; an
     * IOException reaches the caller, while a missing MD5 algorithm gives an empty string.
     */
    private static String computeMd5(final File file) throws IOException
    {
        InputStream is = null;
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            is = new FileInputStream(file);

            int bytesRead = -1;
            byte[] buffer = new byte[4096];
            // read returns -1 only at end of stream; a 0-byte read adds nothing to the digest.
            while ((bytesRead = is.read(buffer)) >= 0)
            {
                messageDigest.update(buffer, 0, bytesRead);
            }

            byte[] md5Bytes = messageDigest.digest();

            return toHex(md5Bytes);
        }
        catch (NoSuchAlgorithmException e)
        {
            AppLogger.logThrowable(e);

            return "";
        }
        finally
        {
            if (is != null)
            {
                is.close();
            }
        }
    }

    /**
     * A missing file and a read error both return an empty string, which callers cannot tell apart
     * from a missing algorithm.
     */
    private static String fileMd5(final String filePath)
    {
        File file = new File(filePath);
        if (file.exists())
        {
            try
            {
                return computeMd5(file);
            }
            catch (IOException e)
            {
                AppLogger.logException(e);

                return "";
            }
        }

        return "";
    }

    /**
     * Writes two uppercase characters per byte, high nibble first: byte 0x3C gives "3C" and 0xA7
     * gives "A7".
     */
    private static String toHex(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder();

        for (byte dataByte : bytes)
        {
            int low = dataByte & 0x0F;
            // Masking before the shift keeps the nibble in 0..15 for negative bytes: 0xA7 is -89,
            // and (-89 & 0xF0) >> 4 is 10, which prints as 'A'.
            int high = (dataByte & 0xF0) >> 4;
            if (high < 0x0A)
            {
                sb.append((char) ('0' + high));
            }
            else
            {
                sb.append((char) ('A' + high - 0x0A));
            }
            if (low < 0x0A)
            {
                sb.append((char) ('0' + low));
            }
            else
            {
                sb.append((char) ('A' + low - 0x0A));
            }
        }

        return sb.toString();
    }
}
