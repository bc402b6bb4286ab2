/*
 * Holds events in memory, keyed by each event's class name, and writes them to new files in a
 * little-endian binary format that AnalyticsManager reads back for upload. A file holds a version
 * string, the user id and the session time. Then, for each class, it holds the class name, an
 * event count and each event's field values, and it ends with the string "-1". Events are written
 * and rebuilt by reflection, so every declared field must be a String, int, long or Map. Each
 * class also needs a public constructor that takes those field types in declared-field order.
 * addEvent posts a background save once the shared counter reaches twenty. After a cache file is
 * created, the save clears the map and the counter whether or not the write succeeds.
 */
package com.evrebex.myou.analyze;

import app.utils.DirectorySizeUtil;
import app.utils.ErrorFormatter;
import app.utils.Logger;
import com.evrebex.myou.BackgroundWorker;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class EventCache {
    private File cacheDir;
    private Map<String,List<Event>> eventMap;
    /**
     * Static, so the count toward the twenty-event save threshold is shared by every EventCache;
     * only clearEvents resets it.
     */
    private static int eventCount = 0;

    /**
     * If the directory is missing, cacheDir stays null and createCacheFile throws
     * FileNotFoundException, but the map still exists so events can still be added.
     */
    public EventCache(File cacheDir) {
        this.eventMap = new HashMap<>();
        if(!cacheDir.exists()){
            Logger.logError("缓存目录不存在");
            return;
        }
        this.cacheDir = cacheDir;

    }
    /**
     * Turns end of stream into EOFException, so a truncated file stops the load instead of
     * treating -1 as data.
     */
    private static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b == -1) {
            throw new EOFException();
        }
        return b;
    }
    /**
     * Switches on the simple name of a field's type, so any other declared type, including
     * Integer, Long or HashMap, stops the read with an IOException.
     */
    static Object readValue(InputStream in, String type) throws IOException{
        switch (type){
            case "Map":
                return readMap(in);
            case "int":
                return readInt(in);
            case "long":
                return readLong(in);
            case "String":
                return readString(in);
            default:{
                Logger.logError("缓存读取" + type + "数据类型错误");
                throw new IOException("缓存读取" + type + "数据类型错误");
            }
        }
    }
    /**
     * Little-endian, lowest byte first; e.g. 258 is written as 02 01 00 00.
     */
    static void writeInt(OutputStream out, int v) throws IOException {
        out.write((v >>> 0) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        out.write((v >>> 16) & 0xFF);
        out.write((v >>> 24) & 0xFF);
    }
    /**
     * Same byte order as writeInt, over eight bytes; write keeps only the low eight bits of each
     * shifted value.
     */
    static void writeLong(OutputStream out, long v) throws IOException {
        out.write((byte)(v >>> 0));
        out.write((byte)(v >>> 8));
        out.write((byte)(v >>> 16));
        out.write((byte)(v >>> 24));
        out.write((byte)(v >>> 32));
        out.write((byte)(v >>> 40));
        out.write((byte)(v >>> 48));
        out.write((byte)(v >>> 56));
    }
    /**
     * The length prefix is an 8-byte count of UTF-8 bytes, not characters; e.g. "é" gets length 2.
     * A null string is stored as empty and reads back as "".
     */
    static void writeString(OutputStream out, String text) throws IOException {
        if (text == null) {
            text = "";
        }
        byte[] bytes = text.getBytes("UTF-8");
        writeLong(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }
    /**
     * Writes a 4-byte count, then key/value string pairs. Null and empty maps both write count 0,
     * which readMap returns as an immutable empty map.
     */
    static void writeMap(OutputStream out, Map<String,String> map) throws IOException {
        if (map != null) {
            writeInt(out, map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                writeString(out, entry.getKey());
                writeString(out, entry.getValue());
            }
        } else {
            writeInt(out, 0);
        }
    }
    /**
     * Rejects a negative length, or one not below the current free heap, before allocating, so a
     * corrupt prefix becomes an IOException. It then loops because read may return fewer bytes
     * than asked for, and a stream that ends early also raises IOException.
     */
    private static byte[] readBytes(InputStream in, int length) throws IOException {
        if (length < 0 || (Runtime.getRuntime().freeMemory() - (long)length) <= 0) {
            Logger.logError("文件读取异常,Runtime.getRuntime().freeMemory()="
                    +Runtime.getRuntime().freeMemory()+",length="+length);
            throw new IOException("文件读取异常");
        }
        byte[] bytes = new byte[length];
        int totalCount = 0;
        int readCount = 0;
        while(totalCount < length) {
            readCount = in.read(bytes,totalCount,length - totalCount);
            if(readCount == -1){ break; }
            totalCount += readCount;
        }
        if(totalCount != length){
            throw new IOException("Expected "+length+" bytes, read "+totalCount+" bytes");
        }
        return bytes;
    }
    /**
     * Rebuilds the writeInt layout; readByte returns values from 0 to 255, so no masking is
     * needed.
     */
    static int readInt(InputStream in) throws IOException {
        int b = readByte(in);
        int result = b << 0;
        b = readByte(in);
        result |= b << 8;
        b = readByte(in);
        result |= b << 16;
        b = readByte(in);
        result |= b << 24;
        return result;
    }
    /**
     * Reverse of writeEvent. For each declared field in order, it reads a value of that field's
     * type, then calls the public constructor whose parameter types match the field types in the
     * same order. For ErrorEvent2, it reads two strings and calls ErrorEvent2(String, String).
     * Writing and reading both rely on getDeclaredFields giving the same order.
     */
    static Event readEvent(InputStream in, String classFullName)
            throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        if(classFullName == null || in == null){
            throw new IOException();
        }
        Class eventClass = Class.forName(classFullName);
        Field[] fields = eventClass.getDeclaredFields();
        int length = fields.length;
        Class<?>[] sourcecClass = new Class[length];
        Object[] targetObject = new Object[length];
        for (int i = 0; i < length; i++) {
            sourcecClass[i] = fields[i].getType();
            targetObject[i] = readValue(in, sourcecClass[i].getSimpleName());
        }
        Constructor<?> constructor = eventClass.getConstructor(sourcecClass);
        return (Event) constructor.newInstance(targetObject);
    }
    /**
     * Masks each byte and widens it to long before shifting, so the shifts of 32 and above keep
     * the high bytes.
     */
    static long readLong(InputStream in) throws IOException {
        long result = ((long) (readByte(in) & 0xFF)) << 0;
        result |= ((long) (readByte(in) & 0xFF)) << 8;
        result |= ((long) (readByte(in) & 0xFF)) << 16;
        result |= ((long) (readByte(in) & 0xFF)) << 24;
        result |= ((long) (readByte(in) & 0xFF)) << 32;
        result |= ((long) (readByte(in) & 0xFF)) << 40;
        result |= ((long) (readByte(in) & 0xFF)) << 48;
        result |= ((long) (readByte(in) & 0xFF)) << 56;
        return result;
    }
    /**
     * The name is "cache-", the current milliseconds and a random number from 100 to 998, so two
     * saves in the same millisecond clash only if they draw the same number. This only builds the
     * File; the FileOutputStream in saveToFile creates it on disk.
     */
    private File createCacheFile() throws FileNotFoundException {
        int bedId = new Random().nextInt(999 - 100) + 100;
        String fileName = "cache-" + System.currentTimeMillis() + "-" + bedId;
        if (this.cacheDir == null || !this.cacheDir.exists()) {
            throw new FileNotFoundException("目录不存在");
        } else {
            return new File(cacheDir, fileName);
        }
    }
    /**
     * The long length is cast to int; out-of-range values wrap, and readBytes rejects a negative
     * result.
     */
    static String readString(InputStream in) throws IOException {
        long lengthBytes = readLong(in);
        byte[] bytes = readBytes(in, (int) lengthBytes);
        return new String(bytes, "UTF-8");
    }
    /**
     * Keys and values are interned, so repeated strings across events share one instance.
     */
    static Map<String,String> readMap(InputStream in)  throws IOException{
        int size = readInt(in);
        Map<String,String> map = null;

        if(size == 0){
            map = Collections.emptyMap();
        }else{
            map = new HashMap<String,String>(size);
        }
        for(int i = 0;i < size; i++){
            String key = readString(in).intern();
            String value = readString(in).intern();
            map.put(key,value);
        }
        return map;
    }

    /**
     * Resets the shared counter along with the map so that the twenty-event threshold starts again
     * from zero.
     */
    public void clearEvents() {
        eventMap.clear();
        eventCount = 0;
    }
    /**
     * Appends under the instance lock to the list for the event's class name, creating that list
     * on first use. Once the counter reaches twenty, every further add posts another background
     * save until a save resets the counter. Each posted save uses the userId and sessionTime
     * passed to that call.
     */
    synchronized void addEvent(Event event, final String userId, final String sessionTime) {
        if(event == null || userId == null || sessionTime == null){
            return;
        }
        if(eventMap.get(event.getClass().getName()) == null){
            eventMap.put(event.getClass().getName(), new ArrayList<Event>());
        }
        List<Event> list = eventMap.get(event.getClass().getName());
        if(list == null){
            Logger.logError("事件类型不存在:"+event.getClass().getName());
            return;
        }
        list.add(event);
        eventCount++;
        if(eventCount < 20) return;
        Runnable cachedRunnable = new Runnable(){
            public void run(){
                try{
                    saveToFile(userId,sessionTime);
                }catch (Exception ex){
                    Logger.logError("调用addEvent线程接口出错");
                    Logger.logError(ErrorFormatter.format(ex));
                }
            }
        };
        BackgroundWorker.getInstance().post(cachedRunnable);
    }
    /**
     * Fills the caller's map and builders; a null argument is swapped for a local object, so the
     * caller never sees what is read into it. A version string other than the one saveToFile
     * writes deletes the file and adds nothing. Any read or reflection failure deletes the file
     * and keeps whatever was already added.
     */
    void loadFromFile(File cacheFile, Map<String,List<Event>> eventMap, StringBuilder userId, StringBuilder sessionTime){
        BufferedInputStream bufferedIn = null;
        if(cacheFile == null || !cacheFile.exists() || !cacheFile.canRead()){
            Logger.logError("缓存不存在");
            return;
        }
        if(eventMap == null) eventMap = new HashMap<>();
        if(userId == null) userId = new StringBuilder();
        if(sessionTime == null) sessionTime = new StringBuilder();
        try {
            bufferedIn = new BufferedInputStream(new FileInputStream(cacheFile));
            String curVersion = "1.0.10";
            String version = readString(bufferedIn);
            if(!curVersion.equals(version)){
                cacheFile.delete();
                return;
            }
            String curUserId = readString(bufferedIn);
            String curSessionTime = readString(bufferedIn);
            userId.append(curUserId);
            sessionTime.append(curSessionTime);
            while(true){
                String eventName = readString(bufferedIn);
                // Matches the terminator that saveToFile writes after the last class section.
                if ("-1".equals(eventName)) {
                    break;
                }

                int count = readInt(bufferedIn);
                List<Event> eventList = new ArrayList<Event>();
                for (int i = 0; i < count; i++) {
                    Event event = readEvent(bufferedIn, eventName);
                    eventList.add(event);
                }
                eventMap.put(eventName, eventList);
            }
        } catch (IOException | ClassNotFoundException | NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException ex) {
            Logger.logError("exception when loading file to list");
            Logger.logError(ErrorFormatter.format(ex));
            try {
                cacheFile.delete();
            }catch (Throwable t){
                Logger.logError("文件" + cacheFile.getPath() + "删除失败");
            }

        } finally {
            try{
                if(bufferedIn != null) bufferedIn.close();
            }catch(IOException ex){
                Logger.logError("IO exception when closing io");
            }
        }
    }
    /**
     * Writes only the field values, in getDeclaredFields order, with no names or tags. Field.get
     * needs access to each field, which package-private fields of classes in this package allow.
     */
    void writeEvent(OutputStream out, Event event) throws IOException, IllegalAccessException {
        Field[] fields = event.getClass().getDeclaredFields();
        int length = fields.length;
        for (int i = 0; i < length; i++) {
            writeValue(out,fields[i].getType().getSimpleName(),fields[i].get(event));
        }
    }
    /**
     * Flushes after every value, even when the type is rejected. int and long values are converted
     * by toString and parsing, and String values by toString.
     */
    void writeValue(OutputStream out, String type, Object value) throws IOException{
        if(out == null || type == null){
            throw new IOException();
        }
        try {
            switch (type) {
                case "Map": {
                    Map<String, String> m = (Map<String, String>) value;
                    writeMap(out, m);
                }
                break;
                case "int":
                    writeInt(out, Integer.parseInt(value.toString()));
                    break;
                case "long":
                    writeLong(out, Long.parseLong(value.toString()));
                    break;
                case "String":
                    writeString(out, value.toString());
                    break;
                default: {
                    Logger.logError("缓存写入" + type + "数据类型出错");
                    throw new IOException("缓存写入" + type + "数据类型出错");
                }
            }
        }finally {
            out.flush();
        }
    }

    /**
     * Returns without writing, and keeps the events in memory, when there are no events or either
     * id is null. If the existing cache has reached 5 MiB (5242880 bytes), the whole directory is
     * cleared before the new file is written, so older unsent files are lost instead of the new
     * batch.
     */
    synchronized void saveToFile(String userId, String sessionTime) {
        if(eventMap == null || eventMap.size() == 0|| userId == null || sessionTime == null){
            return;
        }
        long size = DirectorySizeUtil.getSize(cacheDir);
        if(size >= 5242880L){// 如果文件夹内文件的总大小超过5MB
            Logger.logError("write fail:cache size more than 5242880:"+cacheDir.getAbsolutePath()+
                    ".Now, all data had been deleted.");
            DirectorySizeUtil.clear(cacheDir);
        }
        File cacheFile;
        FileOutputStream fileOut = null;
        try {
            cacheFile = createCacheFile();
        } catch (FileNotFoundException e) {
            Logger.logError(ErrorFormatter.format(e));
            return;
        }
        try {
            Logger.logInfo("数据已保存到文件："+cacheFile.getPath());
            fileOut = new FileOutputStream(cacheFile);

            Iterator<Map.Entry<String, List<Event>>> iterator = eventMap.entrySet().iterator();
            if (iterator.hasNext()) {
                writeString(fileOut, "1.0.10");
                writeString(fileOut, userId);
                writeString(fileOut, sessionTime);
                while (iterator.hasNext()) {
                    Map.Entry<String, List<Event>> entry = iterator.next();
                    String eventName = entry.getKey().toString();
                    if(eventName == null) continue;
                    writeString(fileOut, eventName);
                    List<Event> eventList = (ArrayList<Event>) entry.getValue();
                    if(eventList == null){
                        eventList = new ArrayList<>();
                    }
                    // Count first, then each event, in the order loadFromFile reads them back.
                    writeInt(fileOut, eventList.size());
                    for (Event e: eventList) {
                        writeEvent(fileOut, e);
                    }
                }
                writeString(fileOut, "-1");
            }
        } catch (IOException | IllegalAccessException e) {
            Logger.logError("IO exception occurred when saving cache to disk.");
            Logger.logError(ErrorFormatter.format(e));
            // The partial file is deleted so loadFromFile never reads it; the events are still
            // cleared in finally and are not written again.
            cacheFile.delete();
        }finally {
            clearEvents();
            try{
                if(fileOut != null) fileOut.close();
            } catch(IOException ex){
                Logger.logError("IO exception occurred.");
            }
        }
    }
    /**
     * Returns the live map, not a copy; sendMemoryEvents makes its own copy and clears this map.
     */
    synchronized Map<String, List<Event>> getEventMap(){
        if(eventMap == null){
            eventMap = new HashMap<>();
        }
        return eventMap;
    }
}
