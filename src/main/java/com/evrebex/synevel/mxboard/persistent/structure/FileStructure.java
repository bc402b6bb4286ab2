package com.evrebex.synevel.mxboard.persistent.structure;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件结构协议: the names (SaveInfoContract aliases) of the extension files that an .mhb may hold
 * beside the document's own files.
 */
public final class FileStructure {
    public static final List<String> extensionFileName = new ArrayList<>();

    private FileStructure() {
    }

    public static List<String> getExtensionFileName() {
        return extensionFileName;
    }
}
