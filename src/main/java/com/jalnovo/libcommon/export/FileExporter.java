/*
 * Base for exporting a list of files to one target path: export first has FileUtils create the
 * target file, then passes everything to the subclass's doExport and returns its result.
 */
package com.jalnovo.libcommon.export;

import com.syviza.commons.util.FileUtils;

import java.io.File;
import java.util.List;

public abstract class FileExporter {

    /**
     * 文件导出
     */
    public boolean export(List<File> files, String targetFilePath, ExportListener progressListener) {
        FileUtils.createFile(targetFilePath, 1);
        return doExport(files, targetFilePath, progressListener);
    }

    /**
     * Subclasses do the real writing here; the boolean result is returned by export.
     */
    protected abstract boolean doExport(List<File> files, String targetFilePath, ExportListener progressListener);

    public interface ExportListener {
        /**
         * 导出进度回调
         *
         * @param progress 进度
         */
        void onProgress(float progress);

        /**
         * 导出成功回调
         */
        void onSuccess(String targetFilePath);

        /**
         * 导出失败回调
         */
        void onFail();
    }
}
