/*
 * Shares a lock flag with other processes through a small memory-mapped file. The first 16 bytes
 * of /tmp/note_map are mapped lazily into a static buffer; byte 4 holding 1 means unlocked, and
 * any other value means locked.
 */
package com.syviza.commons.helper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * frameBuffer是否被占用管理的功能
 */
public class FrameBufferHelper {
    private static final String NOTE_MAP_FILE = "/tmp/note_map";

    private static MappedByteBuffer mMappedByteBuffer = null;

    private static void initFramebuffer() {
        // Mapping is tried only while the buffer is null; if the file does not exist yet, the
        // buffer stays null and the next call tries again.
        if (mMappedByteBuffer == null) {
            RandomAccessFile rfile = null;
            try {
                File noteMapFile = new File(NOTE_MAP_FILE);
                if (!noteMapFile.exists())
                    return;

                rfile = new RandomAccessFile(noteMapFile, "rw");
                FileChannel fc = rfile.getChannel();
                // The mapping stays valid after the file is closed in finally; a file shorter than
                // 16 bytes is grown to that size by the read-write map.
                mMappedByteBuffer = fc.map(FileChannel.MapMode.READ_WRITE, 0, 16);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (rfile != null)
                        rfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断FrameBufferLock是否被加锁了
     */
    public static boolean isFrameBufferLocked() {
        initFramebuffer();
        if (mMappedByteBuffer == null)
            return false;
        byte b = mMappedByteBuffer.get(4);
        return b != 1;
    }

    public static void unLockFramebuffer() {
        // Does not map the file itself, so it only has an effect once isFrameBufferLocked has
        // mapped it.
        if (mMappedByteBuffer != null) {
            mMappedByteBuffer.put(4, (byte) 1);
        }
    }
}
