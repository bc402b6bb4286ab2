package com.evrebex.mortar;

/**
 * What the update server says about a package: whether there is one, where to download it, and
 * its name, MD5, size and description.
 */
public class UpdateInfo {
    public boolean hasUpdate;
    public boolean isForceUpdate;
    public String downloadUrl;
    public String name;
    public String fileMd5;
    public String updateDesc;
    public long fileSize;
}
