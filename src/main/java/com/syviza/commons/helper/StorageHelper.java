/*
 * Builds lists of storage entries (the primary external storage, a removable sd card and usb
 * drives), each with a path, a display label and a drawable id. A lazily created singleton picks a
 * BaseStorage subclass from the board type once, and every public list getter delegates to it.
 * BaseStorage reads volumes from StorageManager and keeps public usb or sd disks. MtkStorage
 * instead scans block device nodes, asks the mount service for labels and never offers an external
 * sd item. getInstance must run first, because it sets the context and the shared StorageManager
 * and mount service that the other methods read.
 */
package com.syviza.commons.helper;

import android.content.Context;
import android.os.Environment;
import android.os.ServiceManager;
import android.os.storage.DiskInfo;
import android.os.storage.IMountService;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Collection of tools to get the storage information.
 * </p>
 * Such as usb item list or sdcard item.
 */
public class StorageHelper {

	public final static String TAG = "StorageHelper";
	private String mUsbDirs;
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully published reference.
     */
    private static volatile StorageHelper mInstance;
    private Context mContext;
    /**
     * Both service handles are static and assigned only by the first getInstance call, then shared
     * by every inner storage class.
     */
    private static StorageManager mStorageManager;
    private static IMountService mMountService;
    private BaseStorage mCurrentStorage;
	
	/**
	 * MTK5508 boards get MtkStorage; every other board gets DefaultStorage, which keeps all
	 * BaseStorage behaviour unchanged.
	 */
	private StorageHelper() {
	    DeviceHelper.BoardType boardType = DeviceHelper.getBoardType();
	    Log.i(TAG, "StorageHelper:boardType= "+boardType.name());
	    switch (boardType) {
	    case MTK5508:
	        mCurrentStorage = new MtkStorage();
	        break;
	    default:
	        mCurrentStorage = new DefaultStorage();
	        break;
	    }
	}
	
	/**
	 * Only the first call's context is stored; later calls ignore pContext and return the existing
	 * instance.
	 */
	public static StorageHelper getInstance(Context pContext) {
        if (null == mInstance) {
            synchronized (StorageHelper.class) {
                if (null == mInstance) {
                    mInstance = new StorageHelper();
                    mInstance.mContext = pContext;
                    mStorageManager = (StorageManager) pContext.getSystemService(Context.STORAGE_SERVICE);
					mMountService = IMountService.Stub.asInterface(
                    ServiceManager.getService("mount"));
                }
            }
        }
        return mInstance;
    }
	
	/**
	 * Get the usb's root path.
	 * 
	 * @return The parent path of the usb device's path. If none, return null.
	 */
	public String getUsbRootPath() {
		return mCurrentStorage.getUsbRootPath2();
	}
	
	/**
	 * Get the information of the sdcard.
	 * 
	 * @return The information include name, path and default icon of sdcard.
	 */
	public StorageItem getSdcardItem() {
		return mCurrentStorage.getSdcardItem2();
	}
	
	public StorageItem getMiniSdcardItem() {
		return mCurrentStorage.getMiniSdcardItem2();
	}
	
	public List<StorageItem> getUsbItems() {
		return mCurrentStorage.getUsbItems2();
	}
	
	public List<StorageItem> getMiniUsbItems() {
		return mCurrentStorage.getMiniUsbItems2();
	}
	
	public List<StorageItem> getStorageItems() {
		return mCurrentStorage.getStorageItems2();
	}
	
	/**
	 * Passing -1 leaves out the external sd card, because createStorageItems adds it only for a
	 * positive id.
	 */
	public List<StorageItem> getStorageItems(int pSdcardResId , int pUsbResId) {
        return mCurrentStorage.createStorageItems(pSdcardResId, -1, pUsbResId);
    }
	
	public List<StorageItem> getStorageItems(int pSdcardResId , int pExtSdcardId, int pUsbResId) {
		return mCurrentStorage.createStorageItems(pSdcardResId, pExtSdcardId, pUsbResId);
	}
	
	public List<StorageItem> getMiniStorageItems() {
		return mCurrentStorage.getMiniStorageItems2();
	}
	
	/**
	 * Returns the label of the public usb volume whose path equals the given path, provided the
	 * current storage accepts that path; any other path gives null. A volume with no label gets
	 * the usb_storage string with suffix "1", since the counter is bumped once and the method
	 * returns at once.
	 */
	public String getUsbName(String path) {
        String usbName = null;
        List<VolumeInfo> volumes = mStorageManager.getVolumes();
        int count = 0;
        for (VolumeInfo vol : volumes) {
            switch (vol.getType()) {
            case VolumeInfo.TYPE_PUBLIC:
                if (path.equals(vol.path)) {
                    DiskInfo disk = vol.getDisk();
                    if (disk != null && disk.isUsb() && mCurrentStorage.isUsbPathValid(vol.path)) {
                        usbName = vol.fsLabel;
                        if (usbName == null) {
                            usbName = mContext.getResources().getString(R.string.usb_storage);
                            usbName += (++count);
                        }
                        return usbName;
                    }
                }
                break;
            default:
                break;
            }
        }
        return null;
    }
	
	/**
	 * Scans every volume and keeps the path of the last public usb one in the list, then returns
	 * its parent directory. For example, "/storage/usb1" gives "/storage".
	 */
	private String getUsbDir(StorageManager storageManager){
		mUsbDirs = null;
		List<VolumeInfo> volumes = storageManager.getVolumes();
        for (VolumeInfo vol : volumes) {
            switch (vol.getType()) {
            case VolumeInfo.TYPE_PUBLIC:
                DiskInfo disk = vol.getDisk();
                if (disk != null && disk.isUsb()) {
                    // The path is kept in the mUsbDirs field, which is reset on every call, so
                    // null is returned when no usb volume is listed now.
                    mUsbDirs = vol.path;
                }
                break;
            default:
                break;
            }
        }
		if(mUsbDirs != null){
			int end = mUsbDirs.lastIndexOf('/');
	        // A path with no slash, or with its only slash at index 0 such as "/usb", gives end <=
	        // 0, so the whole path is returned unchanged.
	        if (end > 0) {
	            return mUsbDirs.substring(0, end);
	        } else {
	            return mUsbDirs;
	        }
		}else{
			return null;
		}
	}
	
	  /**
	   * Returns true as soon as any public sd-backed volume is in STATE_MOUNTED; unmounted or
	   * ejecting sd volumes do not count.
	   */
	  public boolean isMountSD(StorageManager storageManager){
	  		List<VolumeInfo> volumes =	storageManager.getVolumes();
			for (VolumeInfo vol : volumes) {
				switch (vol.getType()) {
				case VolumeInfo.TYPE_PUBLIC:
					DiskInfo disk = vol.getDisk();
					if (disk != null && disk.isSd()) {
						int state = vol.getState();
						if(state == VolumeInfo.STATE_MOUNTED){
							return true;
						}
					}
					break;
				default:
					break;
				}
			}
		return false;
		    }
	    
			/**
			 * Collects the paths of all public sd-backed volumes in getVolumes order, whatever
			 * their mount state; the list is empty if there are none.
			 */
			public List<String> getSdCardPaths(StorageManager storageManager) {
				List<String> sdPaths = new ArrayList<String>();
				List<VolumeInfo> volumes =	storageManager.getVolumes();
				for (VolumeInfo vol : volumes) {
						switch (vol.getType()) {
						case VolumeInfo.TYPE_PUBLIC:
							DiskInfo disk = vol.getDisk();
							if (disk != null && disk.isSd()) {
								sdPaths.add(vol.path);
							}
							break;
						default:
							break;
						}
				}
				return  sdPaths;
			}
	
	/**
	 * Serializable value that describes one storage entry. Equality compares only mPath, so two
	 * items with the same path but different labels or icons are equal.
	 */
	public static class StorageItem implements Serializable {
		private static final long serialVersionUID = 298156012202340282L;
		/**
		 * Starts as an empty string, so toString, which returns this label, gives "" for items
		 * created without a name.
		 */
		public String mLabel = "";
		/**
		 * Drawable resource id used as the entry's icon; it stays 0 unless a create method sets
		 * it.
		 */
		public int mResource;
		public String mPath;
		
		public StorageItem() {
		}
		
		public StorageItem(String pPath) {
			mPath = pPath;
		}
		
		public StorageItem(String pPath, String pName) {
			mPath = pPath;
			mLabel = pName;
		}

		@Override
		public boolean equals(Object obj) {
			return mPath.equals(((StorageItem)obj).mPath);
		}
		
		@Override
		public String toString() {
			return mLabel;
		}
	}
	
	private class DefaultStorage extends BaseStorage {
	    
	}
	
	private class MtkStorage extends BaseStorage {

	    /**
	     * Returning null makes getStorageItems2 and createStorageItems leave out the external sd
	     * entry on this board.
	     */
	    @Override
	    public StorageItem createExtSdcardItem(int resId) {
	        return null;
	    }
	    
	    // Lists usb devices from the vold block nodes and reads their labels from the mount service.
	    @Override
        public List<StorageItem> createUsbItems(int usbResId) {
	        ArrayList<StorageItem> storageItemList = new ArrayList<StorageItem>();
	        StorageItem storageItem = null;
	        // listFiles returns null when the directory is missing or unreadable, and the method
	        // then returns an empty list.
	        File dev = new File("/dev/block/vold");
            File[] mounted = dev.listFiles();
            if (mounted == null) {
                return storageItemList;
            }
            String labelRootPath = "/mnt/media_rw";
            String usbRootPath = "/storage";
            String labelPath = null;
            String usbName = null;
            File file = null;
            int count = 0;
            for (File entry: mounted) {
                String name = entry.getName();
                // Only nodes whose names start with "sd" are kept. For example, node "sda1" gives
                // the item path "/storage/sda1", and its label is queried for
                // "/mnt/media_rw/sda1".
                if (name.startsWith("sd")) {
                    labelPath = labelRootPath+"/" + name;
                    file = new File(usbRootPath+"/"+name);
                    storageItem = new StorageItem();
                    // Entries that are not both readable and writable are skipped and do not
                    // advance count.
                    if (file.canRead() && file.canWrite()) {
                        storageItem.mPath = file.getAbsolutePath();
                        usbName = queryVolumeLabel(mMountService, labelPath);
                        // count rises for every accepted drive, labelled or not, so the fallback
                        // name follows position: an unlabelled second drive becomes the
                        // usb_storage string plus "2".
                        count++;
                        Log.v(TAG, "usb name: "+usbName);
                        if (usbName == null) {
                            usbName = mContext.getString(R.string.usb_storage);
                            usbName += count;
                        }
                        storageItem.mLabel = usbName;
                        storageItem.mResource = usbResId;
                        storageItemList.add(storageItem);
                    }
                }
            }
            return storageItemList;
        }
	    
	    /**
	     * Any Throwable from the mount service call is printed and swallowed, which leaves null,
	     * so the caller uses the generic name. A returned label is trimmed of surrounding
	     * whitespace.
	     */
	    public String queryVolumeLabel(IMountService mountService, String path) {
	        String usbName = null;
	        try{
	            usbName = mountService.getVolumeLabel(path);
	        }catch(Throwable e){
	            e.printStackTrace();
	        }
	        if (usbName != null) {
	            usbName = usbName.trim();
	        }
	        return usbName;
	    }
	}
	
	/**
	 * Inner class, not static, so its methods read the outer mContext; subclasses override single
	 * create methods to change one kind of entry.
	 */
	private abstract class BaseStorage {
	    public StorageItem getSdcardItem2() {
            // The "2" getters use the file_browse drawables; the Mini variants build the same
            // items with the file_retriever drawables.
            return createSdcardItem(R.drawable.file_browse_sdcard_status);
        }
	    public StorageItem createSdcardItem(int resId) {
            String sdcardName = mContext.getResources().getString(
                        R.string.storage_sdcard);
            StorageItem storageItem = new StorageItem();
            storageItem.mResource = resId;
            // The path comes from Environment.getExternalStorageDirectory without checking whether
            // that storage is mounted.
            storageItem.mPath = getSdcardPath();
            storageItem.mLabel = sdcardName;
            return storageItem;
        }
        private StorageItem getExtSdcardItem() {
            return createExtSdcardItem(R.drawable.file_browse_extsdcard_status);
        }
        public StorageItem createExtSdcardItem(int resId) {
            boolean isSdMount = isMountSD(mStorageManager);
            if (!isSdMount) {
                return null;
            }
            // Both isMountSD and getSdCardPaths keep only public sd volumes, so once a mounted one
            // exists this list has an element for get(0). The first sd path is used, which need
            // not be the mounted one.
            List<String> sdCardPaths = getSdCardPaths(mStorageManager);
            String path = sdCardPaths.get(0);
            StorageItem storageItem = new StorageItem();
            storageItem.mResource = resId;
            storageItem.mPath = path;
            storageItem.mLabel = mContext.getString(R.string.file_browse_storage_exsdcard);
            return storageItem;
        }
        public StorageItem getMiniSdcardItem2() {
            return createSdcardItem(R.drawable.file_retriever_sdcard_status);
        }
        
        public List<StorageItem> getMiniUsbItems2() {
            return createUsbItems(R.drawable.file_retriever_usb_status);
        }
        
        public List<StorageItem> getUsbItems2() {
            return createUsbItems(R.drawable.file_browse_usb_status);
        }
        public List<StorageItem> createUsbItems(int usbResId) {
            List<StorageItem> storageItemList = new ArrayList<StorageItem>();
            List<VolumeInfo> volumes = mStorageManager.getVolumes();
            StorageItem storageItem = null;
            int count = 0;
            for (VolumeInfo vol : volumes) {
                switch (vol.getType()) {
                case VolumeInfo.TYPE_PUBLIC:
                    DiskInfo disk = vol.getDisk();
                    // A public usb volume is kept only if isUsbPathValid accepts its path, which
                    // by default means a readable directory.
                    if (disk != null && disk.isUsb() && isUsbPathValid(vol.path)) {
                        storageItem = new StorageItem();
                        String usbName = vol.fsLabel;
                        // Only volumes with a null or empty label use the counter. For example,
                        // drives labelled "DATA", none and none become "DATA", usb_storage+"1" and
                        // usb_storage+"2".
                        if (TextUtils.isEmpty(usbName)) {
                            usbName = mContext.getResources().getString(R.string.usb_storage);
                            usbName += (++count);
                        }
                        storageItem.mLabel = usbName;
                        storageItem.mPath = vol.path;
                        storageItem.mResource = usbResId;
                        storageItemList.add(storageItem);
                        continue;
                    }
                    break;
                default:
                    break;
                }
            }
            return storageItemList;
        }
        /**
         * The primary sdcard item always comes first, then the external sd item if an sd volume is
         * mounted, then the usb items in volume order.
         */
        public List<StorageItem> getStorageItems2() {
            List<StorageItem> storageItems = new ArrayList<StorageItem>();
            StorageItem sdcard = getSdcardItem2();
            storageItems.add(sdcard);
            StorageItem extSdcard = getExtSdcardItem();
            if (extSdcard != null) {
                storageItems.add(extSdcard);
            }
            
            List<StorageItem> usbItems = getUsbItems2();
            storageItems.addAll(usbItems);
            return storageItems;
        }
        public List<StorageItem> createStorageItems(int pSdcardResId , int pExtSdcardResId, int pUsbResId ) {
            List<StorageItem> storageItems = new ArrayList<StorageItem>();
            StorageItem sdcard = createSdcardItem(pSdcardResId);
            storageItems.add(sdcard);
            // The external sd entry is considered only for a positive id; zero or -1 skips it even
            // when an sd card is mounted.
            if (pExtSdcardResId > 0) {
                StorageItem extSdcard = createExtSdcardItem(pExtSdcardResId);
                if (extSdcard != null) {
                    storageItems.add(extSdcard);
                }
            }
            
            List<StorageItem> usbItems = createUsbItems(pUsbResId);
            storageItems.addAll(usbItems);
            return storageItems;
        }
        /**
         * The mini list has no external sd entry: only the primary sdcard item followed by the usb
         * items.
         */
        public List<StorageItem> getMiniStorageItems2() {
            List<StorageItem> storageItems = new ArrayList<StorageItem>();
            StorageItem sdcard = getMiniSdcardItem2();
            storageItems.add(sdcard);
            
            List<StorageItem> usbItems = getMiniUsbItems2();
            storageItems.addAll(usbItems);
            return storageItems;
        }
        public String getSdcardPath() {
            return Environment.getExternalStorageDirectory().getPath();
        }
        public String getUsbRootPath2() {
            return getUsbDir(mStorageManager);
        }
        /**
         * Returns false for null or empty paths; otherwise the path must be an existing directory
         * that the process can read.
         */
        public boolean isReadableDirectory(String path) {
            if (path != null && !path.isEmpty()) {
                final File file = new File(path);
                return file.isDirectory() && file.canRead();
            }
            return false;
        }
        
        /**
         * Hook used by createUsbItems and getUsbName. MtkStorage does not call it and instead
         * checks read and write access itself.
         */
        protected boolean isUsbPathValid(String path) {
            return isReadableDirectory(path);
        }
	}
}
