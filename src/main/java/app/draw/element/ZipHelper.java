/*
 * Unpacks a ZIP archive into a folder and packs a file or folder tree into a ZIP archive, keeping
 * empty folders as directory entries both ways. decompress skips entries that would resolve
 * outside the target folder. compress first gathers the tree with collectFiles, then writes one
 * entry per item, checking the volatile stopped flag between entries.
 */
package app.draw.element;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipHelper {

    /**
     * 解压
     *
     * @param fromFile 解压文件
     * @param outPath  存放文件夹
     */
    public void decompress(String fromFile, String outPath) throws IOException {
        FileInputStream is = new FileInputStream(fromFile);
        CheckedInputStream checkedinputstream = new CheckedInputStream(is, new CRC32());
        // Entry headers come from zipinputstream, and entry bytes are read through
        // bufferedinputstream stacked on it. Each entry is read until -1, which empties the
        // buffer, so the two stay in step when getNextEntry moves on.
        ZipInputStream zipinputstream = new ZipInputStream(checkedinputstream);
        BufferedInputStream bufferedinputstream = new BufferedInputStream(zipinputstream);
        try {
        ZipEntry zipentry;
        // The trailing separator makes the prefix check match only paths inside the folder, not a
        // sibling such as out2 next to out.
        String outCanonicalPath = new File(outPath).getCanonicalPath() + File.separator;

        while ((zipentry = zipinputstream.getNextEntry()) != null) {
            String fileName = zipentry.getName();

            // Skip entries that would end up outside the output folder
            if (!new File(outPath + File.separator + fileName).getCanonicalPath().startsWith(outCanonicalPath)) {
                // For outPath /data/out, an entry named ../x.txt resolves to /data/x.txt and is
                // skipped. An entry naming the folder itself lacks the trailing separator, so it
                // is skipped too.
                continue;
            }

            // Prevent error that path does not exists while unzip compressed file but empty folder (or path) in it.
            if (zipentry.isDirectory()) {
                File temp = new File(outPath + File.separator + fileName);
                if (!temp.exists()) {
                    temp.mkdirs();
                }
                continue;
            }

            // Parent folders are created before writing. Entry names use "/" or "\" as the
            // separator.
            if (fileName.lastIndexOf("/") > 0 || fileName.lastIndexOf("\\") > 0) {
                // The parent is the name up to its last separator of either kind: images/a.png
                // gives images, so outPath/images is created. Because of the > 0 test, a name
                // whose only separator is its first character counts as having no parent.
                String file;
                if (outPath.endsWith(File.separator)) {
                    file = outPath + fileName.substring(0, Math.max(fileName.lastIndexOf("/"), fileName.lastIndexOf("\\")));
                } else {
                    file = outPath + File.separator + fileName.substring(0, Math.max(fileName.lastIndexOf("/"), fileName.lastIndexOf("\\")));
                }
                FileUtils.createFolder(file);
            } else {
                FileUtils.createFolder(outPath);
            }
            // Writes a new file
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outPath + File.separator + fileName));
            try {
                int b;
                // Copies the current entry in 10 KB chunks; read returns -1 at the end of the
                // entry, not the end of the archive.
                byte[] buffer = new byte[1024 * 10];
                // Reads (len) bytes from the input stream into an array of bytes.
                // Attempts to read up to (len) bytes, but less bytes may be read.
                while ((b = bufferedinputstream.read(buffer)) != -1) {
                    bos.write(buffer, 0, b);
                }

                bos.flush();
            } finally {
                // closes the output stream
                bos.close();
            }

        }
        } finally {
            // Close the stream
            bufferedinputstream.close();
            zipinputstream.close();
            checkedinputstream.close();
            is.close();
        }

    }

    /**
     * 压缩
     *
     * @param fromPath 待压缩文件路径
     * @param toPath   保存压缩文件路径
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public boolean compress(String fromPath, String toPath) {
        File fromFile = new File(fromPath);
        if (!fromFile.exists()) {
            return false;
        }
        File toFile = new File(toPath);
        if (toFile.exists()) {
            toFile.delete();
        }
        ZipOutputStream zipOutputStream = null;
        try {
            ArrayList<File> arrayList = new ArrayList<>();
            collectFiles(fromFile, arrayList);
            zipOutputStream = new ZipOutputStream(new FileOutputStream(toFile));
            for (File file : arrayList) {
                // Once stopped is set, the loop ends before the next item, the archive is closed
                // with the entries written so far, and compress still returns true.
                if (stopped) {
                    break;
                }
                if (file.isDirectory()) { // create empty folder.
                    // The entry name is the absolute path with fromPath and a separator removed:
                    // for fromPath /sdcard/doc, /sdcard/doc/res/a.png becomes res/a.png. This
                    // needs fromPath in absolute form, and a single-file fromPath keeps its full
                    // path. The trailing separator marks a directory entry.
                    String storePath = file.getAbsolutePath().replace(fromPath + File.separator, "");
                    zipOutputStream.putNextEntry(new ZipEntry(storePath + File.separator));
                    zipOutputStream.flush();

                    zipOutputStream.closeEntry();
                } else {
                    byte[] buffer = new byte[1024 * 10];

                    BufferedInputStream bufferedInputStream = null;
                    try {
                        bufferedInputStream = new BufferedInputStream(new FileInputStream(file), buffer.length);
                        String storePath = file.getAbsolutePath().replace(fromPath + File.separator, "");
                        zipOutputStream.putNextEntry(new ZipEntry(storePath));

                        int realLength;
                        // Copies the file through a 10 KB buffer; its input is closed in finally
                        // even if writing the entry fails.
                        while ((realLength = bufferedInputStream.read(buffer)) != -1) {
                            zipOutputStream.write(buffer, 0, realLength);
                        }
                        zipOutputStream.flush();

                        zipOutputStream.closeEntry();
                    } finally {
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // A close error also yields false, because this return runs after the try block has
            // finished.
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Depth-first walk that adds regular files. A folder that is empty or can't be listed is added
     * itself, so it becomes a directory entry; other folders are recursed into. A path that is
     * neither a file nor a folder adds nothing.
     */
    private void collectFiles(File file, ArrayList<File> arrayList) {
        if (file.isFile()) {
            arrayList.add(file);
        } else if (file.isDirectory()) {
            // An empty folder, add to a list, and unzip the folder when unzip.
            File[] subFiles = file.listFiles();
            if (subFiles == null || subFiles.length == 0) {
                arrayList.add(file);
                return;
            }
            for (File traverseFile : subFiles) {
                collectFiles(traverseFile, arrayList);
            }
        }
    }

    /**
     * Volatile, so the compress loop sees a value written by another thread.
     */
    private volatile boolean stopped;

    public boolean isStopped() {
        return stopped;
    }
}
