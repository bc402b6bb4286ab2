/*
 * Packs a file or a whole directory tree into a zip archive and unpacks archives into a target
 * folder. The public zipFile overloads open the output archive and start a private recursion. Each
 * level of that recursion adds its own name to an entry path and writes one entry per regular
 * file. Both unzip methods stream entries through a CRC32-checked chain. They reject any entry
 * whose canonical path leaves the target folder, create folders as needed and copy each file's
 * bytes in 10240-byte chunks.
 */
package com.syviza.commons.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * <pre>
 * Zip工具类
 * 
 * 方法简介
 * void zipFile(String pSrcFilePath, String pArchiveFilePath, boolean pIgnoreBase):压缩文件或目录
 * void zipFile(String pSrcFilePath, String pArchiveFilePath):压缩文件或目录
 * void zipFile(String pSrcFilePath, String pArchiveFilePath, String pComment, boolean pIgnoreBase):压缩文件或目录
 * void zipFile(String pSrcFilePath, String pArchiveFilePath, String pComment):压缩文件或目录
 * 
 * static void unzipFile(String pArchivePath, String pDecompressDir):解压文件或目录
 * </pre>
 * 
 */
public final class ZipUtils
{
    public static final String  SUFFIX_ZIP  = ".zip";

    /**
     * Size in bytes (10 * 1024 = 10240) of the stream buffers and the copy arrays used for both
     * zipping and unzipping.
     */
    protected static final int BUFF_SIZE = 10 * 1024;
    
    /**
     * <pre>
     * 压缩文件或目录
     * </pre>
     * 
     * @param pSrcFilePath
     *            要压缩的文件或目录
     * @param pArchiveFilePath
     *            压缩文件(.zip)的保存地址
     * @param pIgnoreBase
     *            True表示不在zip包中创建多次无意义的目录,False相反
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void zipFile(String pSrcFilePath, String pArchiveFilePath, boolean pIgnoreBase)
    						throws FileNotFoundException, IOException
    {
    	zipFile(pSrcFilePath, pArchiveFilePath, "", pIgnoreBase);
    }

    /**
     * <pre>
     * 压缩文件或目录
     * </pre>
     * 
     * @param pSrcFilePath
     *            要压缩的文件或目录
     * @param pArchiveFilePath
     *            压缩文件(.zip)的保存地址
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void zipFile(String pSrcFilePath, String pArchiveFilePath) 
    						throws FileNotFoundException, IOException 
    {
        // With pIgnoreBase false the source's own name becomes the top folder of every entry.
        zipFile(pSrcFilePath, pArchiveFilePath, false);
    }

    /**
     * <pre>
     * 压缩文件或目录
     * </pre>
     * 
     * @param pSrcFilePath
     *            要压缩的文件或目录
     * @param pArchiveFilePath
     *            压缩文件(.zip)的保存地址
     * @param pComment
     *            注释
     * @param pIgnoreBase
     *            True表示不在zip包中创建多次无意义的目录,False相反
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void zipFile(String pSrcFilePath, String pArchiveFilePath,
							   String pComment, boolean pIgnoreBase) 
							   		throws FileNotFoundException, IOException
    {
        // 压缩
        ZipOutputStream lZipOut = null;
        try
        {
            // The archive at pArchiveFilePath is created or truncated before anything is read from
            // the source.
            lZipOut = new ZipOutputStream(new BufferedOutputStream(
                                          new FileOutputStream(pArchiveFilePath), BUFF_SIZE));
            // The recursion starts from an empty root path, and each level then prefixes its own
            // name.
            zipFile(new File(pSrcFilePath), lZipOut, "", pComment, pIgnoreBase);
        }
        finally
        {
            // Closing the ZipOutputStream writes the central directory, without which the archive
            // cannot be read. The null check covers a failure in the FileOutputStream constructor.
            if (lZipOut != null)
                lZipOut.close();
        }
    }
    
    /**
     * <pre>
     * 压缩文件或目录
     * </pre>
     * 
     * @param pSrcFilePath
     *            要压缩的文件或目录
     * @param pArchiveFilePath
     *            压缩文件(.zip)的保存地址
     * @param pComment
     *            注释
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void zipFile(String pSrcFilePath, String pArchiveFilePath,
    						   String pComment) throws FileNotFoundException, IOException 
    {
        zipFile(pSrcFilePath, pArchiveFilePath, pComment, false);
    }
    
    /**
     * 压缩文件或目录，开始使用递归函数来遍历该路径下的所有文件或目录
     * @param pResFile
     * @param pZipOut
     * @param pRootPath
     * @param pComment
     * @param pIgnoreBase
     * @throws FileNotFoundException
     * @throws IOException
     */
    private static void zipFile(File pResFile, ZipOutputStream pZipOut, String pRootPath, String pComment, boolean pIgnoreBase) throws FileNotFoundException, IOException
    {
        // A separator is appended only to a non-blank root, so the top call starts from "" and a
        // child of "dir" gets the path "dir" + separator + name.
        pRootPath = (pRootPath + (pRootPath.trim().length() == 0 ? "" : File.separator));

        // With pIgnoreBase true the top item's own name is left out, so zipping folder dir that
        // holds x.txt gives entry x.txt instead of dir/x.txt. Nested calls always pass false, so
        // deeper folder names are kept.
        if (!pIgnoreBase)
            pRootPath += pResFile.getName();

        if (pResFile.isDirectory())
        {
            // Only regular files become entries, so an empty directory adds nothing. Children are
            // recursed with an empty comment.
            for (File file : pResFile.listFiles())
            {
                zipFile(file, pZipOut, pRootPath, "");
            }
        }
        else
        {
            byte[] lBuffer = new byte[BUFF_SIZE];
            BufferedInputStream lBufferInput = new BufferedInputStream(new FileInputStream(pResFile), BUFF_SIZE);

            // The entry name is the accumulated path, joined with File.separator.
            pZipOut.putNextEntry(new ZipEntry(pRootPath));
            // ZipOutputStream keeps one archive-level comment, so each file call replaces the
            // previous value and close stores the last one set.
            pZipOut.setComment(pComment);

            int lReadCount = 0;
            while ((lReadCount = lBufferInput.read(lBuffer)) != -1)
            {
                pZipOut.write(lBuffer, 0, lReadCount);
            }

            lBufferInput.close();

            pZipOut.flush();
            // closeEntry finishes this entry's compressed data and CRC before the next
            // putNextEntry.
            pZipOut.closeEntry();
        }
    }
    
    /**
     * 压缩文件或目录，开始使用递归函数来遍历该路径下的所有文件或目录
     * @param pResFile
     * @param pZipout
     * @param pRootpath
     * @param pComment
     * @throws FileNotFoundException
     * @throws IOException
     */
    private static void zipFile(File pResFile, ZipOutputStream pZipout, String pRootpath, String pComment)
    		throws FileNotFoundException, IOException
    {
        zipFile(pResFile, pZipout, pRootpath, pComment, false);
    }

    /**
     * <pre>
     * 解压文件
     * </pre>
     * 
     * @param pArchivePath
     *            压缩文件的地址
     * @param pDecompressDir
     *            解压缩的目标目录
     * @throws IOException
     * @throws FileNotFoundException
     */
    public static void unzipFile(String pArchivePath, String pDecompressDir)
    							throws FileNotFoundException, IOException 
    {
        File file = new File(pArchivePath);
        // A missing archive is reported before any stream is opened.
        if (!file.exists())
        {
            throw new FileNotFoundException(pArchivePath + "所指文件不存在");
        }

        FileInputStream lFileInput = null;
        CheckedInputStream lCheckedInput = null;
        ZipInputStream lZipInput = null;
        BufferedInputStream lBufferInput = null;

        BufferedOutputStream lBufferOutput = null;

        // 解压
        lFileInput = new FileInputStream(pArchivePath);
        // The CRC32 covers the raw archive bytes as ZipInputStream consumes them, not the
        // extracted content, and it is only printed at the end.
        lCheckedInput = new CheckedInputStream(lFileInput, new CRC32());
        lZipInput = new ZipInputStream(lCheckedInput);
        // Reads go through this buffer, but entries are advanced on lZipInput. ZipInputStream
        // returns -1 at the end of each entry, so a buffered read never crosses into the next one.
        lBufferInput = new BufferedInputStream(lZipInput);

        ZipEntry lZipEntry = null;
        while ((lZipEntry = lZipInput.getNextEntry()) != null) 
        {
            String lEntryName = lZipEntry.getName();
            // The check runs before anything is created, so an entry that resolves outside
            // pDecompressDir aborts the whole extraction with an IOException.
            checkEntryPath(pDecompressDir, lEntryName);
            // 目录
            if (lZipEntry.isDirectory()) 
            {
                File decompressDirFile = new File(pDecompressDir + File.separator + lEntryName);
                if (!decompressDirFile.exists()) 
                    decompressDirFile.mkdirs();
                continue;
            }
            
            // 文件
            File f = new File(pDecompressDir + File.separator + lEntryName);
            if (!f.exists()) 
            {
                // Parent folders are created here for archives that carry no separate directory
                // entries.
                f.getParentFile().mkdirs();
                f.createNewFile();
            }

            // FileOutputStream truncates, so an existing file with the same name is overwritten.
            lBufferOutput = new BufferedOutputStream(new FileOutputStream(pDecompressDir + File.separator + lEntryName));

            int lReadCount = 0;
            byte[] lBuffer = new byte[BUFF_SIZE];
            while ((lReadCount = lBufferInput.read(lBuffer)) != -1) 
            {
                lBufferOutput.write(lBuffer, 0, lReadCount);
            }

            lBufferOutput.close();
        }

        // Closing the outermost buffer closes the whole chain down to the file stream.
        lBufferInput.close();

        System.out.println("Checksum: "+ lCheckedInput.getChecksum().getValue());
    }
    
    /**
     * Extracts like unzipFile but prints progress to stdout. It has no up-front existence check,
     * so FileInputStream raises FileNotFoundException itself. Parent folders are handed to
     * FileUtils.ensureFolderExistence.
     */
    public static void unzipEnbFile(String pArchivePath, String pDecompressDir)
    								throws FileNotFoundException, IOException 
    {
        System.out.println("Start reading archive file...");

        FileInputStream lFileInput = null;
        CheckedInputStream lCheckedInput = null;
        ZipInputStream lZipInput = null;
        BufferedInputStream lBufferInput = null;

        BufferedOutputStream lBufferOutput = null;

        // 解压
        lFileInput = new FileInputStream(pArchivePath);
        lCheckedInput = new CheckedInputStream(lFileInput, new CRC32());
        lZipInput = new ZipInputStream(lCheckedInput);
        lBufferInput = new BufferedInputStream(lZipInput);

        ZipEntry lZipEntry = null;
        while ((lZipEntry = lZipInput.getNextEntry()) != null) 
        {
            String lEntryName = lZipEntry.getName();
            System.out.println("get entry name: "+lZipEntry.getName());
            checkEntryPath(pDecompressDir, lEntryName);
            // 目录
            if (lZipEntry.isDirectory()) 
            {
                System.out.println("Creating decompress dir - "+lEntryName);
                File decompressDirFile = new File(pDecompressDir + File.separator + lEntryName);
                if (!decompressDirFile.exists()) 
                {
                    decompressDirFile.mkdirs();
                }
                continue;
            }

            System.out.println("Creating decompress file - "+lEntryName);

            // Only entries with a separator after their first character get a parent folder
            // prepared.
            if (lEntryName.lastIndexOf("/") > 0 || lEntryName.lastIndexOf("\\") > 0) 
            {
				String lSuffix = File.separator;
				// The parent is the text before the last '/', joined to pDecompressDir with a
				// single separator. For example, "/out" or "/out/" with "a/b/c.txt" gives
				// "/out/a/b".
				String lParentFolder = pDecompressDir.endsWith(lSuffix) ? pDecompressDir + lEntryName.substring(0, lEntryName.lastIndexOf("/")) : pDecompressDir + File.separator + lEntryName.substring(0, lEntryName.lastIndexOf("/"));
				FileUtils.ensureFolderExistence(lParentFolder);
			}


            // An existing file is truncated and overwritten.
            lBufferOutput = new BufferedOutputStream(new FileOutputStream(pDecompressDir + File.separator + lEntryName));

            int lReadCount = 0;
            byte[] lBuffer = new byte[BUFF_SIZE];
            while ((lReadCount = lBufferInput.read(lBuffer)) != -1) 
            {
                lBufferOutput.write(lBuffer, 0, lReadCount);
            }

            lBufferOutput.close();
        }

        lBufferInput.close();
        System.out.println("Checksum: "+ lCheckedInput.getChecksum().getValue());
    }

    /**
     * Canonical paths resolve "." and ".." before comparing. The prefix carries a trailing
     * separator, so a sibling such as /out2 does not pass for /out, while a target equal to the
     * base passes. For example, base "/out" with entry "../etc/x" resolves to "/etc/x", which
     * fails both tests and throws.
     */
    private static void checkEntryPath(String pDecompressDir, String pEntryName) throws IOException
    {
        File lBase = new File(pDecompressDir + File.separator).getCanonicalFile();
        String lBasePath = lBase.getPath();
        String lBasePrefix = lBasePath.endsWith(File.separator) ? lBasePath : lBasePath + File.separator;
        String lTargetPath = new File(pDecompressDir + File.separator + pEntryName).getCanonicalPath();
        if (!lTargetPath.equals(lBasePath) && !lTargetPath.startsWith(lBasePrefix))
        {
            throw new IOException(pEntryName + "不在解压缩的目标目录内");
        }
    }
}
