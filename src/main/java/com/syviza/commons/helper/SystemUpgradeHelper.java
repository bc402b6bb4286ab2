package com.syviza.commons.helper;

import android.os.SystemProperties;

import java.io.File;

public class SystemUpgradeHelper {

  private static final String TEMP_UPGRADE_FILE_PATH = "/data/fenranor/ota/";

  private static final String SUFFIX_UPGRADE_FILE = ".zip";

  /**
   * Check whether you have downloaded upgrade package.
   * 
   * @return true if the download flag is set and a package file exists.
   */
  public static boolean checkHasDownloadedUpgradePackage() {
    // The property alone is not enough. A file ending in .zip must also exist directly inside the
    // download directory.
    boolean flag = SystemProperties.getBoolean("persist.sys.downloaded.upgrade", false);
    if (flag) {
      File dir = new File(TEMP_UPGRADE_FILE_PATH);
      if (dir.exists()) {
        File[] listFiles = dir.listFiles();
        if (listFiles == null) {
          return false;
        }
        for (File file : listFiles) {
          if (file.getName().endsWith(SUFFIX_UPGRADE_FILE)) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
