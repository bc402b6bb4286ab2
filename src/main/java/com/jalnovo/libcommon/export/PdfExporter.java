/*
 * Builds a PDF with one page per image file, each page the size of its image, and saves it to the
 * target path once the last image is added. The optional listener hears progress after each page,
 * then success or failure.
 */
package com.jalnovo.libcommon.export;

import com.evrebex.synevel.log.NLog;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PdfExporter extends FileExporter {
    private static final String TAG = "PDFSaver";

    @Override
    protected boolean doExport(List<File> files, String targetFilePath, ExportListener progressListener) {
        return createPdf(files, targetFilePath, progressListener);
    }

    private boolean createPdf(List<File> files, String targetPath, ExportListener progressListener) {
        NLog.d(TAG, "createPdf, targetPath = " + targetPath + ", files.size = " + files.size());
        File targetFile = new File(targetPath);
        // Any file already at the target, including one export() may have just created, is deleted
        // first; a failed delete is only logged.
        if (targetFile.exists()) {
            boolean ret = targetFile.delete();
            if (!ret) {
                NLog.e(TAG, "delete file targetPath = " + targetPath);
            }
        }
        PDDocument document = new PDDocument();
        try {
            for (int i = 0, size = files.size(); i < size; i++) {
                String imagePath = files.get(i).getAbsolutePath();
                NLog.d(TAG, "processing. index = " + i + ", imagePath = " + imagePath);
                PDImageXObject pdImageXObject = PDImageXObject.createFromFile(imagePath, document);
                // The page box equals the image size, so drawing at 0,0 with no scaling fills the
                // page exactly.
                PDPage page = new PDPage(new PDRectangle(pdImageXObject.getWidth(), pdImageXObject.getHeight()));
                document.addPage(page);
                PDPageContentStream contentStream = new PDPageContentStream(document, page);
                contentStream.drawImage(pdImageXObject, 0, 0);
                contentStream.close();

                // Progress is the share of images done: 4 files give 0.25, 0.5, 0.75 and 1.0. On
                // the last image size/size is exactly 1.0, which triggers the save and onSuccess.
                float progress = (i + 1) * 1.0f / files.size();
                NLog.d(TAG, "processing, progress = " + progress);
                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
                if (progress == 1.0) {
                    NLog.d(TAG, "success, targetPath = " + targetPath);
                    document.save(targetPath);
                    if (progressListener != null) {
                        progressListener.onSuccess(targetPath);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // An IOException from reading an image or saving reports onFail and returns false.
            if (progressListener != null) {
                progressListener.onFail();
            }
            NLog.e(TAG, e);
            return false;
        } finally {
            try {
                // The document is closed on every path; a failure to close is only logged.
                document.close();
            } catch (Exception e) {
                NLog.e(TAG, e);
            }
        }
    }
}
