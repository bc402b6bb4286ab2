/*
 * Keeps a note's ordered list of SlidePage objects and the index of the current page, and mirrors
 * each add and remove into a PresentationManager board. Adding, removing and moving between pages
 * either run inline on the calling thread or go through the AsyncTask subclasses below, chosen by
 * whether a progress dialog or loading listener is set. The page list and current index are
 * guarded by the static PAGE_INDEX_LOCKER; thumbnails live in a static LRU cache shared by every
 * instance. Each change is reported to up to three listeners: the NoteController observer, the
 * PageListener refresh hook and the StateListener that receives the prev, next and add flags.
 */
package com.syviza.libeasinote.page;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.View;

import com.syviza.easinoteio.element.Slide;
import com.syviza.libeasinote.background.ImageBackground;
import com.syviza.libeasinote.background.PageBackground;
import com.syviza.libeasinote.history.HistoricalStoreListener;
import com.syviza.libeasinote.history.HistoryAction;
import com.syviza.libeasinote.history.HistoryManager;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.util.AppConstants;
import com.syviza.libeasinote.util.CallbackTask;
import com.syviza.libeasinote.util.CallbackTask.Callback2;

import app.presentation.PresentationManager;
import app.draw.element.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * note内容管理器
 */
public class NotePageManager {
	/**
	 * showProgressDialog prefers this listener over the ProgressDialog, and while it is set, an
	 * add at an index outside the list also goes through AddPageTask.
	 */
	public static interface PageLoadingListener {
		void setLoading(boolean pShow);
	}

	/**
	 * Static, so page switches in one manager block those in any other; it covers index changes in
	 * navigation, in add and in the later steps of remove.
	 */
	public static final Object PAGE_INDEX_LOCKER = new Object();

	/**
	 * Stays -1 until the constructor's first add; getCurrentPage clamps it into 0..size-1 and
	 * writes the clamped value back.
	 */
	protected int mCurrentPageIndex = -1;
	private boolean mIsBackGround = false;
	private NoteController mContentObserver;
	private PageLoadingListener mOnShowLoadingListener;
	/**
	 * Handed to the NoteController in setContentObserver; every getter reads the live fields, so
	 * after LoadTask swaps in a new mPages the observer sees the new list.
	 */
	private NoteDataSource mContentCallback = new NoteDataSource() {

		@Override
		public PresentationManager getNoteBoard() {
			return mNoteBoard;
		}

		@Override
		public SlidePage getCurrentPage2() {
			return NotePageManager.this.getCurrentPage();
		}

		@Override
		public int getCurrentIndex() {
			return mCurrentPageIndex;
		}

		@Override
		public ArrayList<SlidePage> getPages2() {
			return mPages;
		}

		@Override
		public Bitmap getThumbnail() {
			// Always page 0, built and cached on first use through getPageThumbnailAt.
			return getPageThumbnailAt(0);
		}

		@Override
		public SlidePage getPage(int pIndex) {
			if (0 <= pIndex && pIndex < mPages.size()) {
				return mPages.get(pIndex);
			}
			return null;
		}
	};
	
	/**
	 * Passed into each SlidePage this class creates; all four handlers are empty, so events a page
	 * reports through it go nowhere here.
	 */
	protected NoteEventListener mCommandCallback = new NoteEventListener() {

		@Override
		public void executeCommand(HistoryAction pAbstractCommand) {
		}

		@Override
		public void onShapeAdded(AbstractShape pShape) {

		}


		@Override
		public void onThumbnailSaved(String pBitmapId, Bitmap pBitmap) {

		}

		@Override
		public void setOnHistoricalStoreListener(
				HistoricalStoreListener pListener) {
		}
	};

	private StateListener mOnPageStateListener;
	protected PageListener mOnPageRefreshListener;
	protected PresentationManager mNoteBoard;
	protected ArrayList<SlidePage> mPages;
	protected HistoryManager mHistoricalStore;
	protected AsyncTask mAsyncTask;
	/**
	 * 8 MiB, which is 8,388,608 bytes; a 400x300 ARGB_8888 thumbnail takes 480,000 bytes, so about
	 * 17 fit before the least recently used is evicted.
	 */
	private static final int CACHE_SIZE = 1024 * 1024 * 8;
	/**
	 * Static, so every manager shares it. Keys are page ids from getId.
	 */
	private static LruCache<String, Bitmap> sThumbnailCache = new LruCache<String, Bitmap>(
			CACHE_SIZE) {
		// Measured in bytes so that entries count against CACHE_SIZE in the same unit.
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}

		;
	};
	protected PageBackground mCurrentBackground;
	protected ProgressDialog mProgressDialog;
	private View mProgressDialogView;
	private static final HashMap<String, String> sBitmapReferenceMap = new HashMap<String, String>();
	private static final HashMap<String, Integer> sTextureReferenceMap = new HashMap<String, Integer>();

	/**
	 * Set by add once the note has more than one page, and by every successful remove; nothing
	 * here clears it.
	 */
	public static boolean sIsNotSaved = false;

	/**
	 * 内容是否发生过修改
	 */
	public static boolean sIsModified = true;

	/**
	 * The list, board and history must exist before addPage runs. The first page is built while
	 * mCurrentBackground is still null, and that page's background then becomes the one later
	 * pages copy.
	 */
	public NotePageManager() {
		mNoteBoard = new PresentationManager();
		mPages = new ArrayList<SlidePage>();
		mHistoricalStore = new HistoryManager();
		// With the index at -1 this asks for slot 0 in an empty list; 0 is not below size 0, and
		// no dialog or listener can be set yet, so the page is appended inline and becomes
		// current.
		addPage().setCurrentPage(true);
		mCurrentBackground = getCurrentPage().getBackground();
	}

	/**
	 * Must be called before observer-driven work: every notify, save and autosave call here is
	 * skipped while the observer is null.
	 */
	public void setContentObserver(NoteController pContentObserver) {
		mContentObserver = pContentObserver;
		mContentObserver.setDataSource(mContentCallback);
	}

	public void setIsBackGround(boolean isBackGround) {
		mIsBackGround = isBackGround;
	}

	public void setOnShowLoadingListener(PageLoadingListener pOnShowLoadingListener) {
		mOnShowLoadingListener = pOnShowLoadingListener;
	}

	/**
	 * Clears the HD-image-saved flag on each page after pIndexStart but not on that page itself;
	 * with 6 pages and pIndexStart 2, pages 3, 4 and 5 are cleared.
	 */
	private void updateSaveStatus(int pIndexStart) {
		int size = getTotalPageNum();
		for (int i = pIndexStart + 1; i < size; ++i) {
			mPages.get(i).setHdImageSaved(false);
		}
	}

	/**
	 * Inserts after the current page. On the last page the slot equals the size, so the page is
	 * appended; otherwise it is inserted through AddPageTask. Returns null once 20 pages exist.
	 */
	public SlidePage addPage() {
		if (canAdd()) {
			SlidePage page = new SlidePage(mCurrentBackground, mCommandCallback);
			return addPage(page, mCurrentPageIndex + 1);
		}
		return null;
	}

	/**
	 * Past the page limit the callback still gets done(false); otherwise it travels with the add.
	 */
	public SlidePage addPage(int pIndex, Callback2 pCallback) {
		if (canAdd()) {
			SlidePage page = new SlidePage(mCurrentBackground, mCommandCallback);
			return addPage(page, pIndex, pCallback);
		}
		if (null != pCallback)
			pCallback.done(false);
		return null;
	}

	/**
	 * The limit check is done by the overload this calls.
	 */
	public SlidePage addPage(SlidePage pPage) {
		return addPage(pPage, mCurrentPageIndex + 1);
	}

	/**
	 * Past the limit this returns null without any callback.
	 */
	public SlidePage addPage(SlidePage pPage, int pIndex) {
		if (canAdd()) {
			return addPage(pPage, pIndex, null);
		}

		return null;
	}

	/**
	 * Inserts inside the list (0 <= pIndex < size) always go through AddPageTask. Any
	 * other index appends synchronously only when neither a dialog nor a loading listener is set;
	 * otherwise it also goes async. The sync branch always appends to the end of mPages and makes
	 * that page current.
	 */
	private SlidePage addPage(SlidePage pPage, int pIndex, Callback2 pCallback) {
		boolean isAsync = false;
		// An append slot (pIndex equal to the size) fails this test and goes to the inline or
		// async branch below.
		if (pIndex >= 0 && pIndex < mPages.size()) {
			isAsync = true;
			mAsyncTask = new AddPageTask(pPage, pIndex, pCallback).execute();
		} else if (mProgressDialog == null && mOnShowLoadingListener == null) {
			synchronized (PAGE_INDEX_LOCKER) {

				mPages.add(pPage);

				// Read after the append but before the index moves, so it is the page that was
				// current; on an empty list the -1 index clamps to 0 and this is the new page
				// itself.
				SlidePage oldPage = getCurrentPage();
				mCurrentPageIndex = mPages.size() - 1;
				// The board gets pIndex as passed; from addPage() on the last page it equals the
				// old size, the same slot the list append used.
				mNoteBoard.addSlide(pIndex, pPage.getSlideData());

				notifyPageSwitched(oldPage, pPage);
				refreshPage(pPage);
				notifyPageState();
			}

		} else {
			isAsync = true;
			mAsyncTask = new AddPageTask(pPage, pIndex, pCallback).execute();
		}
		
		if (mPages.size() > 1){
			sIsNotSaved = true;
		}
		sIsModified = true;

		// Only the inline path completes the callback here; on the async paths AddPageTask was
		// given it instead.
		if (!isAsync && pCallback != null) {
			pCallback.done(false);
		}
		return pPage;
	}

	public SlidePage removePage(int pIndex) {
		return removePage(pIndex, null);
	}

	public SlidePage removePage(int pIndex, Callback2 pCallback) {
		// The last remaining page is never removed; the caller gets null and done(false).
		if (mPages.size() <= 1) {
			if (pCallback != null)
				pCallback.done(false);
			return null;
		}

		if (0 <= pIndex && pIndex < mPages.size()) {
			int size = mPages.size();
			// The observer is told while mPages still has its old layout: removing the last of 5
			// pages calls deletePage(4), and removing page 1 of 5 calls swapPagesAt(2, 4).
			if (pIndex == size - 1) {
				if (mContentObserver != null) {
					mContentObserver.deletePage(size - 1);
				}
			} else {
				if (mContentObserver != null) {
					mContentObserver.swapPagesAt(pIndex + 1, size - 1);
				}
			}
			
			// Takes the page out before the lock is taken, clears its saved flags and releases an
			// image background.
			SlidePage page = mPages.remove(pIndex);
			page.setHdImageSaved(false);
			page.setSlideSaved(false);
			PageBackground background = page.getBackground();
			if (background instanceof ImageBackground) {
				((ImageBackground)background).release();
			}
			boolean isAsync = false;

			synchronized (PAGE_INDEX_LOCKER) {

				// The removed page was current, so the same index now names the next page; only
				// when it was the last does the index step back, so removing page 2 of 3 leaves
				// the index at 1.
				if (mCurrentPageIndex == pIndex) {
					if (mCurrentPageIndex >= mPages.size()) {
						mCurrentPageIndex--;
					}
					SlidePage current = getCurrentPage();
					// The inline path refreshes and updates state without notifyPageSwitched;
					// RemovePageTask calls it with a null old page.
					if (mProgressDialog == null) {
						refreshPage(current);
						notifyPageState();
					} else {
						isAsync = true;
						mAsyncTask = new RemovePageTask(current, pCallback).execute();
					}
				} else if (mCurrentPageIndex > pIndex) {
					// The removed page sat before the current one, so one step back keeps the same
					// page current.
					mCurrentPageIndex--;
					notifyPageState();
				} else {
					notifyPageState();
				}
				
				// Board removal happens only after the index is fixed, and the method returns
				// while still holding the lock.
				this.mNoteBoard.removeSlide(pIndex);
				sIsNotSaved = true;
				sIsModified = true;

				if (!isAsync && pCallback != null) {
					pCallback.done(false);
				}
				return page;
			}
		}

		// Out-of-range indexes end here, including -1 from removePage(SlidePage) for a page not in
		// the list.
		if (pCallback != null) {
			pCallback.done(false);
		}
		return null;
	}

	public void removePage(SlidePage pPage) {
		int index = mPages.indexOf(pPage);
		removePage(index);
	}

	public boolean containPage(SlidePage pPage) {
		return mPages.contains(pPage);
	}

	public void nextPage() {
		nextPage(null);
	}

	/**
	 * With a dialog set, the switch runs in NextPageTask and this returns without calling the
	 * callback; when already on the last page, nothing moves and the callback gets done(false).
	 */
	public void nextPage(Callback2 pCallback) {
		if (canNext()) {
			if (mProgressDialog != null) {
				mAsyncTask = new NextPageTask(pCallback).execute();
				return;
			}
			synchronized (PAGE_INDEX_LOCKER) {
				SlidePage oldPage = getCurrentPage();
				mCurrentPageIndex++;
				SlidePage newPage = getCurrentPage();
				notifyPageSwitched(oldPage, newPage);
				refreshPage(newPage);
				notifyPageState();
			}
		}
		if (pCallback != null) {
			pCallback.done(false);
		}
	}

	public void prevPage() {
		prevPage(null);
	}

	/**
	 * Mirrors nextPage: async with a dialog, inline otherwise, and done(false) when already on the
	 * first page.
	 */
	public void prevPage(Callback2 pCallback) {
		if (canPrev()) {
			if (mProgressDialog != null) {
				mAsyncTask = new PrevPageTask(pCallback).execute();
				return;
			}

			synchronized (PAGE_INDEX_LOCKER) {
				SlidePage oldPage = getCurrentPage();
				--this.mCurrentPageIndex;
				SlidePage newPage = getCurrentPage();
				notifyPageSwitched(oldPage, newPage);
				refreshPage(newPage);
				notifyPageState();
			}
		}

		if (pCallback != null) {
			pCallback.done(false);
		}
	}

	public void jumpToPageAt(int pIndex) {
		jumpToPageAt(pIndex, null);
	}

	/**
	 * The bounds check and task start both happen under the lock, so onPreExecute, which execute
	 * runs on this thread, also runs while it is held; jumping to the current index still fires a
	 * full switch.
	 */
	public void jumpToPageAt(int pIndex, Callback2 pCallback) {
		synchronized (PAGE_INDEX_LOCKER) {
			if (0 <= pIndex && pIndex < mPages.size()) {
				if (mProgressDialog != null) {
					mAsyncTask = new JumpToPageTask(pIndex, pCallback).execute();
					return;
				}
				SlidePage oldPage = getCurrentPage();
				mCurrentPageIndex = pIndex;
				SlidePage newPage = getCurrentPage();
				notifyPageSwitched(oldPage, newPage);
				refreshPage(newPage);
				notifyPageState();
			}
		}
		if (pCallback != null) {
			pCallback.done(false);
		}
	}

	/**
	 * Moves the index only; no observer, refresh or state listener hears about it, and a page not
	 * in the list leaves the index unchanged.
	 */
	private void jumpToPage(SlidePage pPage) {
		synchronized (PAGE_INDEX_LOCKER) {
			int pageIndex = mPages.indexOf(pPage);
			if (0 <= pageIndex && pageIndex < mPages.size()) {
				mCurrentPageIndex = pageIndex;
			}
		}
	}

	/**
	 * Reading can change the stored index: index 5 with 3 pages becomes 2, and -1 becomes 0. The
	 * list must not be empty, or get(0) throws.
	 */
	public SlidePage getCurrentPage() {
		synchronized (PAGE_INDEX_LOCKER) {
			if (mCurrentPageIndex >= mPages.size()) {
				mCurrentPageIndex = mPages.size() - 1;
			}
			if (mCurrentPageIndex < 0) {
				mCurrentPageIndex = 0;
			}
			return mPages.get(mCurrentPageIndex);
		}
	}

	public SlidePage getPageAt(int pIndex) {
		if (0 <= pIndex && pIndex < mPages.size()) {
			return mPages.get(pIndex);
		}
		return null;
	}

	/**
	 * Rebuilds the thumbnail when it is missing, was evicted or was recycled by removeThumbnail,
	 * and caches it under the page id; an out-of-range index gives null.
	 */
	public Bitmap getPageThumbnailAt(int pIndex) {
		SlidePage page = getPageAt(pIndex);

		if (page != null) {
			String id = page.getId();
			Bitmap bitmap = sThumbnailCache.get(id);
			if (bitmap == null || bitmap.isRecycled()) {
				bitmap = page.createThumbnail();
				sThumbnailCache.put(id, bitmap);
			}

			return bitmap;
		}

		return null;
	}

	public ArrayList<SlidePage> getPages() {
		return mPages;
	}

	/**
	 * Caches the outgoing page's thumbnail before the observer swaps pages; the index is -1 when
	 * oldPage is null or no longer in the list, and getPageThumbnailAt(-1) just returns null.
	 */
	protected void notifyPageSwitched(SlidePage oldPage, SlidePage newPage) {
		if (mContentObserver != null) {
			int pageIndex = -1;
			if (oldPage != null) {
				pageIndex = mPages.indexOf(oldPage);
				getPageThumbnailAt(pageIndex);
			}
			mContentObserver.replacePage(oldPage, newPage, pageIndex);
		}
	}

	private void refreshCurrentPage() {
		refreshPage(null);
	}

	/**
	 * Every switch, add, remove and successful load reports the new current page through the
	 * listener's onPageRemoved.
	 */
	protected void refreshPage(SlidePage pCurrentPage) {
		if (this.mOnPageRefreshListener != null) {
			mOnPageRefreshListener.onPageRemoved(pCurrentPage);
		}
	}

	protected void refreshPageWithSelected(SlidePage pCurrentPage) {
		if (this.mOnPageRefreshListener != null) {
			mOnPageRefreshListener.onPageSelected(pCurrentPage);
		}
	}

	/**
	 * Only pages created afterwards take this background; existing pages keep their own.
	 */
	public void setCurrentBackground(PageBackground pBackground) {
		mCurrentBackground = pBackground;
	}

	public PageBackground getCurrentBackground() {
		return mCurrentBackground;
	}

	public NoteEventListener getCommandCallback() {
		return mCommandCallback;
	}

	public void setOnPageStateListener(StateListener pListener){
		mOnPageStateListener = pListener;
	}

	public void setOnPageRefreshListener(PageListener pListener) {
		mOnPageRefreshListener = pListener;
	}
	
	/**
	 * Once set, page switches and removal of the current page run through the async tasks; the
	 * view replaces the dialog's content each time it is shown.
	 */
	public void setProgressDialog(ProgressDialog pProgressDialog, View progressView) {
		mProgressDialog = pProgressDialog;
		mProgressDialogView = progressView;
	}

	/**
	 * 如果有一个ProgressDialog，就显示
	 * @return 如果调用了show方法返回true
	 */
	protected boolean showProgressDialog() {
		// In background mode no loading UI is shown, and the tasks then also skip dismissing it.
		if (mIsBackGround) {
			return false;
		}
		
		if (mOnShowLoadingListener != null) {
			mOnShowLoadingListener.setLoading(true);
			return true;
		}
		// A dialog that is already showing gives false, so the navigation tasks, which dismiss
		// only when mIsShowing is true, leave another task's dialog alone.
		if (mProgressDialog != null && !mProgressDialog.isShowing()) {
			mProgressDialog.show();
			mProgressDialog.setContentView(mProgressDialogView);
			return true;
		}
		return false;
	}

	/**
	 * Ignores mIsBackGround and clears both the listener and the dialog.
	 */
	protected void dismissProgressDialog() {
		if (mOnShowLoadingListener != null) {
			mOnShowLoadingListener.setLoading(false);
		}
		
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
	}

	/**
	 * Always true here; AddPageTask inserts and switches only when it is true, and a false result
	 * makes the task return null and skip the refresh.
	 */
	protected boolean onRemoteLockInBackground() {
		return true;
	}
	
	/**
	 * Sends the three flags in this order; the add flag goes false once 20 pages exist.
	 */
	public void notifyPageState(){
		if (mOnPageStateListener != null){
			mOnPageStateListener.notifyCanPrev(canPrev());
			mOnPageStateListener.notifyCanNext(canNext());
			mOnPageStateListener.notifyCanAdd(canAdd());
		}
	}
	
	protected boolean canPrev(){
		return mCurrentPageIndex > 0;
	}
	
	protected boolean canNext(){
		return mCurrentPageIndex < mPages.size() - 1;
	}

	protected boolean canAdd(){
        return mPages.size() < 20;

    }

	public boolean canRemove(){
		return mPages.size() > 1;
	}
	
	public int getCurrentPageIndex(){
		return mCurrentPageIndex;
	}
	
	public int getTotalPageNum(){
		return mPages.size();
	}

	/**
	 * 从缓存中删除
	 */
	public static void removeThumbnail(String pId) {
		Bitmap bitmap = sThumbnailCache.remove(pId);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}


	public void enableAutoSave() {
		if (mContentObserver != null) {
			mContentObserver.startAutoSave();
		}
	}
	
	public void disableAutoSave() {
		if (mContentObserver != null) {
			mContentObserver.stopAutoSave();
		}
	}

	public void saveCurrentPage(){
		if (mContentObserver != null) {
			mContentObserver.syncCurrentSlide();
		}
	}

	/**
	 * Cancels whatever task is held, page switches included, before starting the save.
	 */
	public void saveToEnbFile(String pFilePath, SaveResultListener pListener) {
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
		}
		mAsyncTask = new SaveTask(pFilePath, pListener).execute();
	}

	public void loadEnbFile(String pFilePath, LoadResultListener pLoadListener) {
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
		}
		// false selects loading from the enb file rather than from an extracted directory.
		mAsyncTask = new LoadTask(pFilePath, pLoadListener, false).execute();
	}
	
	public void recoverContent(String pFilePath, LoadResultListener pLoadListener) {
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
		}
		mAsyncTask = new LoadTask(pFilePath, pLoadListener, true).execute();
	}

	public void saveRecordAsPic(String pFilePath, SaveResultListener pListener) {
		if (mContentObserver != null) {
			
			mContentObserver.startSaveImages(pFilePath, mPages.size(), pListener);
		}
	}

	public void saveCurrentPageAsPic(SaveResultListener pOnSaveListener) {

		if (mContentObserver != null) {
			mContentObserver.savePageAt(getCurrentPageIndex(), pOnSaveListener);
		}
	}

	public void saveAllPageAsPic(SaveResultListener pOnSaveListener) {

		if (mContentObserver != null) {
			// Passes the page count, not an index.
			mContentObserver.savePage(mPages.size(), pOnSaveListener);
		}
	}
	
	public void waitForAllImageUploaded(){
		if (mContentObserver != null) {
			mContentObserver.awaitSaves();
		}
	}
	
	public void cancelAutoSaveTask(){
		if (mContentObserver != null) {
			mContentObserver.exitApp();
		}
	}
	
	public static HashMap<String, String> getBitmapReferenceMap() {
		return sBitmapReferenceMap;
	}

	public static HashMap<String, Integer> getTextureReferenceMap() {
		return sTextureReferenceMap;
	}

	/**
	 * Its result code is 1 when at least one slide was loaded and 2 otherwise.
	 */
	private class LoadTask extends AsyncTask<Object, Void, Integer> {

		private String filePath;
		private LoadResultListener loadListener;
		private boolean isRecovery;

		LoadTask(String pFilePath, LoadResultListener pLoadListener, boolean isRecovery) {
			this.filePath = pFilePath;
			this.loadListener = pLoadListener;
			this.isRecovery = isRecovery;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
		};

		@Override
		protected Integer doInBackground(Object... pObjects) {
			//加载板书
			boolean result = false;
			// A normal load wipes AppConstants.rootDir and extracts the file into it; recovery
			// opens filePath as an already-extracted directory.
			if (!isRecovery) {
				//加载文件到临时目录
				String targetDir = AppConstants.rootDir;

				//删除老的temp文件
				FileUtils.deletePath(targetDir);

				result = mNoteBoard.loadFromEnb(filePath, targetDir);

			} else {
				result = mNoteBoard.openExtractedDirectory(filePath);
			}
			if (!result) {
				return Integer.valueOf(2);
			}
			ArrayList<Slide> slides = (ArrayList<Slide>) (ArrayList) mNoteBoard.getSlides();
			// A new list replaces mPages, history is cleared and page 0 becomes current before any
			// page exists.
			mPages = new ArrayList<SlidePage>();
			mHistoricalStore.clearHistory();
			mCurrentPageIndex = 0;
			if (slides != null && !slides.isEmpty()) {
				int size = slides.size();
				SlidePage page;
				Slide slide;
				// Each page is marked fully saved and has its thumbnail cached; every page except
				// the first then goes through saveAndRelease.
				for (int i = 0; i < size; i++) {
					slide = slides.get(i);
					page = new SlidePage(slide);
					page.setHdImageSaved(true);
					page.setSlideSaved(true);
					mPages.add(page);
					getPageThumbnailAt(i);
					if (i != 0) {
						page.saveAndRelease();
					}
				}
			}

			if (mPages.isEmpty()) {
				// As a new note does, the note keeps one blank page, with its slide in the board.
				mPages.add(new SlidePage(mCurrentBackground, mCommandCallback));
				mNoteBoard.addSlide(0, mPages.get(0).getSlideData());
				// Still reports 2, so onPostExecute skips the refresh even though the blank page
				// now exists.
				return Integer.valueOf(2);
			}
			return Integer.valueOf(1);
		}

		@Override
		protected void onPostExecute(Integer loadResult) {
			// Only a full load refreshes the view; the listener always gets the code, and the
			// loading UI is dismissed either way.
			if (loadResult.intValue() == 1) {
				refreshPage(getCurrentPage());
				notifyPageState();
			}
			if (loadListener != null) {
				loadListener.onLoadResult(loadResult);
			}

			dismissProgressDialog();
		};

	}

	private class SaveTask extends AsyncTask<Object, Void, Void> {

		private String filePath;
		private SaveResultListener saveListener;

		SaveTask(String pFilePath, SaveResultListener pSaveListener) {
			super();
			this.filePath = pFilePath;
			this.saveListener = pSaveListener;
		}

		@Override
		protected void onPreExecute(){
			showProgressDialog();
		}

		@Override
		protected Void doInBackground(Object... pParams) {
			// No background work: the save starts on the main thread in onPostExecute.
			return null;
		}

		@Override
		protected void onPostExecute(Void pResult) {
			// With no observer, neither the listener nor the dismiss is ever reached, so the
			// loading UI shown in onPreExecute stays up.
			if (mContentObserver != null) {
				mContentObserver.saveBoard(filePath, new SaveResultListener() {

					@Override
					public void onSaveResult(String pFilePath, int pState) {

						if (saveListener != null) {
							// Reports the task's own file path rather than the one saveBoard
							// passes back.
							saveListener.onSaveResult(filePath, pState);
						}
						dismissProgressDialog();
					}
				});
			}
		}
	}

	private class JumpToPageTask extends CallbackTask<Object, Void, SlidePage> {

		private int index;

		JumpToPageTask(int pIndex, Callback2 pCallback) {
			super(pCallback);
			index = pIndex;
		}

		@Override
		protected void onPreExecute() {
			mIsShowing = showProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected SlidePage doInBackground(Object... pParams) {
			// The index moves and the observer is told on the worker thread; refresh, state and
			// dismiss wait for onPostExecute on the main thread.
			synchronized (PAGE_INDEX_LOCKER) {

				SlidePage oldPage = getCurrentPage();
				mCurrentPageIndex = index;
				SlidePage newPage = getCurrentPage();

				notifyPageSwitched(oldPage, newPage);
				return newPage;
			}
		}

		@Override
		protected void onPostExecute(SlidePage pResult) {
			refreshPage(pResult);
			notifyPageState();
			if(mIsShowing){
				dismissProgressDialog();
			}
			super.onPostExecute(pResult);
		}
	}

	private class PrevPageTask extends CallbackTask<Object, Void, SlidePage> {

		public PrevPageTask(Callback2 pCallback) {
			super(pCallback);
		}

		@Override
		protected void onPreExecute() {
			mIsShowing = showProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected SlidePage doInBackground(Object... pParams) {
			synchronized (PAGE_INDEX_LOCKER) {

				SlidePage oldPage = getCurrentPage();
				// No bound check here: from index 0 this gives -1, which getCurrentPage clamps
				// back to 0, so old and new page match.
				--mCurrentPageIndex;
				SlidePage newPage = getCurrentPage();
				notifyPageSwitched(oldPage, newPage);
				return newPage;
			}
		}

		@Override
		protected void onPostExecute(SlidePage pResult) {
			refreshPage(pResult);
			notifyPageState();
			if(mIsShowing){
				dismissProgressDialog();
			}
			super.onPostExecute(pResult);
		}
	}

	private class NextPageTask extends CallbackTask<Object, Void, SlidePage> {

		public NextPageTask(Callback2 pCallback) {
			super(pCallback);
		}

		@Override
		protected void onPreExecute() {
			mIsShowing = showProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected SlidePage doInBackground(Object... pParams) {
			synchronized (PAGE_INDEX_LOCKER) {

				SlidePage oldPage = getCurrentPage();
				// Past the end, getCurrentPage clamps the index back to the last page.
				mCurrentPageIndex++;
				SlidePage newPage = getCurrentPage();
				notifyPageSwitched(oldPage, newPage);
				return newPage;
			}
		}

		@Override
		protected void onPostExecute(SlidePage pResult) {
			refreshPage(pResult);
			notifyPageState();
			if (mIsShowing) {
				dismissProgressDialog();
			}
			super.onPostExecute(pResult);
		}
	}

	private class RemovePageTask extends CallbackTask<Object, Void, Void> {

		private SlidePage page;

		RemovePageTask(SlidePage pCurrentPage, Callback2 pCallback) {
			super(pCallback);
			page = pCurrentPage;
		}

		@Override
		protected void onPreExecute() {
			mIsShowing = showProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Object... pParams) {
			// removePage has already removed the page and fixed the index, so this only hands the
			// new current page to the observer, with index -1.
			notifyPageSwitched(null, page);
			return null;
		}

		@Override
		protected void onPostExecute(Void pResult) {
			refreshPage(page);
			notifyPageState();
			if(mIsShowing){
				dismissProgressDialog();
			}
			super.onPostExecute(pResult);
		}
	}

	private class AddPageTask extends CallbackTask<Object, Void, SlidePage> {

		private SlidePage page;
		private int index;

		AddPageTask(SlidePage pNewPage, int pAddIndex, Callback2 pCallback) {
			super(pCallback);
			page = pNewPage;
			index = pAddIndex;
		}

		@Override
		protected void onPreExecute() {
			// execute runs this on the caller's thread, so the page is in mPages as soon as
			// execute returns, though it is not yet current.
			mIsShowing = showProgressDialog();
			if (onRemoteLockInBackground()) {
				synchronized (PAGE_INDEX_LOCKER) {
					mPages.add(index, page);
				}
			}
			super.onPreExecute();
		}

		@Override
		protected SlidePage doInBackground(Object... pParams) {
			if (onRemoteLockInBackground()) {
				synchronized (PAGE_INDEX_LOCKER) {

					SlidePage oldPage = getCurrentPage();

					mCurrentPageIndex = index;
					mNoteBoard.addSlide(index, page.getSlideData());
					// Runs after the board insert, so pages after index lose their HD-saved flag.
					updateSaveStatus(index);
					notifyPageSwitched(oldPage, page);
					return page;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(SlidePage pResult) {
			// A null result means onRemoteLockInBackground said no, so there is nothing to
			// refresh.
			if (pResult != null) {
				refreshPage(pResult);
				notifyPageState();
			}
			if(mIsShowing){
				dismissProgressDialog();
			}
			super.onPostExecute(pResult);
		}
	}
}
