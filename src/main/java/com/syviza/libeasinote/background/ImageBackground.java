package com.syviza.libeasinote.background;

import app.draw.element.FileUtils;
import app.xml.RelationshipStore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import com.syviza.easinoteio.element.BackgroundElement;
import com.syviza.easinoteio.element.ImageBackgroundElement;
import com.syviza.libeasinote.util.ScreenInfo;
import com.evrebex.dss.imageloader.ImageLoader;

import java.io.File;
import java.util.UUID;

public class ImageBackground extends PageBackground {

	private ImageBackgroundElement element;
	private RectF bounds = new RectF();
	private String path;
	private String picName;
	private static final Object LOCK = new Object();

	private Bitmap bitmap;

	public ImageBackground() {
	}

	public ImageBackground(ImageBackgroundElement element) {
		this.element = element;
		String picId = element.source.replace("id://", "");
		this.path = RelationshipStore.getInstance().resolveTarget(picId);
		this.type = element.type;
	}

	@Override
	public PageBackground copy() {
		// The bitmap is not carried over; the copy loads its own on first draw.
		ImageBackground bg = new ImageBackground();
		bg.element = this.element;
		bg.path = this.path;
		bg.type = this.type;
		return bg;
	}

	/**
	 * Returns the validateImage code, or 6 when caching a code 4 or 5 image fails; codes 2 and 3
	 * leave the element unchanged.
	 */
	public int loadImage(String filePath, String outDir) {
		int ret = validateImage(filePath);

		if (ret == 4 || ret == 5) {
			boolean suc = cacheImage(filePath, outDir);
			if (!suc) {
				return 6;
			}
			this.element = new ImageBackgroundElement(picName, this.path);
		}
		return ret;
	}

	private boolean cacheImage(String filePath, String outDir) {
		// The extension keeps its dot, e.g. "a.png" gives ".png". A path with no dot gets no
		// extension.
		int dotIndex = filePath.lastIndexOf(".");
		String sourceFileType = dotIndex >= 0 ? filePath.substring(dotIndex) : "";
		this.picName = UUID.randomUUID().toString();
		// path and picName are set before saving, so they name the new file even when the save
		// fails.
		this.path = outDir + File.separator + picName + sourceFileType;
		loadBitmap(filePath);
		boolean saved = false;
		if (bitmap!=null)
		{
			saved = FileUtils.saveBitmap(path, bitmap);
		}
		return saved;
	}

	// 3: too many pixels, 2: file too large, 5: same size as the screen, 4: any other size
	private int validateImage(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int width = options.outWidth;
		int height = options.outHeight;
		if (width > 8064 || height > 6048) {
			return 3;
		}

		File f = new File(filePath);
		if (f.length() > 20971520L) {
			return 2;
		}

		int screenwidth = ScreenInfo.screenWidth;
		int screenheight = ScreenInfo.screenHeight;
		if (width != screenwidth || height != screenheight) {
			return 4;
		}

		return 5;

	}

	@Override
	public void draw(Canvas canvas) {
		if (canvas != null) {
			int width = canvas.getWidth();
			int height = canvas.getHeight();
			bounds.set(0, 0, width, height);
			synchronized (LOCK) {
				ensureBitmap();
				try {
					// A null source rect draws the whole bitmap scaled into bounds, so the image
					// stretches to the canvas size.
					canvas.drawBitmap(bitmap, null, bounds, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public BackgroundElement getElement() {
		return this.element;
	}

	@Override
	public void setType(int type) {
		super.setType(type);
		if (this.element != null) {
			// Keeps the element's type in step, which copies sharing the element also see.
			this.element.type = type;
		}
	}

	@Override
	public boolean isTransparent() {
		return false;
	}

	/**
	 * Returns true whenever a load was attempted, not whether it produced a bitmap.
	 */
	public boolean ensureBitmap() {
		boolean loadSuc = false;
		if (bitmap == null || bitmap.isRecycled()) {
			loadBitmap(this.path);
			loadSuc = true;
		}
		return loadSuc;
	}

	private void loadBitmap(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				bitmap = ImageLoader.getInstance().loadBitmap(Uri.fromFile(file).toString());
			}
		}
	}

	public void release() {
		synchronized (LOCK) {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
			// The loader is paused even when there was no bitmap to recycle.
			ImageLoader.getInstance().pauseInBackground();
		}

	}

}
