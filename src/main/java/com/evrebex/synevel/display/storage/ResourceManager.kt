/*
 * Copies files into a Resources folder under the app's external downloads directory and keeps two
 * maps: id to path relative to the cache directory, and file MD5 to id, so identical content is
 * reused. initResourceDir must be called first. Without it, clearResource and the put methods log
 * and return, createResourceId and the lookups throw IllegalStateException, and
 * tryToAddRelationship finds no target. getLock hands out one lock object per id, which serializes
 * the put methods and getResourcePath and getResourceTarget for that id; the maps themselves are
 * synchronized wrappers.
 */
package com.evrebex.synevel.display.storage

import android.content.Context
import android.os.Environment
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Relationship
import com.evrebex.synevel.mxboard.persistent.util.FileUtils
import com.syviza.commons.util.ChecksumUtils
import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 管理资源的存储，负责资源文件夹以及资源id到文件的映射。
 *
 */
object ResourceManager {
    private val TAG: String = "ResourceManager"

    /**
     * 资源在cache目录下，进而将它们允许引用到主文档中的路径
     */
    private val TARGET_PATH: String = "Resources"

    /**
     * 资源目录路径
     */
    lateinit var resourceDir: String
        /**
         * Set only by initResourceDir; because it is lateinit, reading it before then throws
         * UninitializedPropertyAccessException.
         */
        private set

    /**
     * 资源名和资源相对主文档路径的映射
     */
    private val resourceTargetMap: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap<String, String>())

    /**
     * 资源的锁表
     */
    private val mResourceLockMap: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()

    /**
     * 目前资源的MD5集合，用于判断资源是否已经导入
     * 键:值-->MD5:资源名
     */
    private val resourceMD5Map: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap<String, String>())

    /**
     * 缓存目录路径
     */
    private var cacheDir: String = ""

    /**
     * 初始化资源路径
     */
    fun initResourceDir(context: Context) {
        // An empty cacheDir means not yet initialized; a second call keeps the first directory
        // whatever context it gets.
        if (cacheDir.length > 0) {
            NLog.i("ResourceManager", ": cacheDir已经初始化了，不需要重复初始化")
            return
        }
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), ".mxboard")
        cacheDir = file.path
        NLog.d("ResourceManager", "initResourceDir: " + cacheDir)
        // resourceDir becomes <external downloads>/.mxboard/Resources, the folder every stored
        // target is relative to after cacheDir.
        resourceDir = cacheDir + File.separator + TARGET_PATH
    }

    /**
     * 清空资源文件夹下的所有资源，以及映射
     */
    fun clearResource() {
        if (cacheDir.length == 0) {
            NLog.i("ResourceManager", ": cacheDir未初始化了，不需要重复初始化")
            return
        }
        FileUtils.deleteFile(resourceDir, false)
        resourceMD5Map.clear()
        resourceTargetMap.clear()
        // After this, getLock creates fresh lock objects for every id.
        mResourceLockMap.clear()
    }

    /**
     * 根据图片的路径创建资源id
     * @param path 资源路径
     * @return         资源id
     */
    fun createResourceId(path: String): String? {
        checkResourceDirIsInit()
        val file = File(path)
        // A bad path is only logged here; the method goes on and returns null only if the MD5
        // comes back null or empty.
        if (!file.exists() || !file.isFile) {
            NLog.e("ResourceManager", "createResourceId path format error")
        }
        val resourceMD5 = ChecksumUtils.getFileMD5(file)
        if (null == resourceMD5 || resourceMD5.isEmpty()) {
            return null
        }

        // Same content, same MD5: an earlier id is reused instead of copying again.
        var resourceId = resourceMD5Map.get(resourceMD5)
        if (resourceId != null) { //存在过
            // The path uses the current file's extension, so the same bytes seen first as a.png
            // and then as b.jpg look for <id>.jpg, miss it, and fall through to a new id.
            val resourceMD5Path = resourceDir + File.separator + resourceId + "." + file.extension
            val resourceFile = File(resourceMD5Path)
            //并且MD5目录中能获取到
            if (resourceFile.exists() && resourceFile.isFile()) {
                return resourceId
            } else { //不存在，因为文档切换，MD5目录没有这个了
                // Only the MD5 entry is dropped; the old id's target entry stays in
                // resourceTargetMap.
                resourceMD5Map.remove(resourceMD5)
            }
        }
        resourceId = UUID.randomUUID().toString()
        //只是在文档Resource中，需要保留的资源
        val target = resourceDir + File.separator + resourceId + "." + file.extension
        val result = FileUtils.copyFile(path, target)
        // On copy failure neither map is touched.
        if (!result) {
            NLog.e("ResourceManager", "createImageBrushByPath: copy fail")
            return null
        }
        // Stored relative, e.g. "Resources/<uuid>.png"; getResourcePath prefixes cacheDir, and
        // tryToAddRelationship writes it unchanged.
        resourceTargetMap.put(resourceId, TARGET_PATH + File.separator + resourceId + "." + file.extension)
        resourceMD5Map.put(resourceMD5, resourceId)
        return resourceId
    }

    /**
     * 尝试把图片路径关系添加到替换后的ReferenceSaveInfo
     *
     * @param resourceId        资源id
     * @param referenceSaveInfo 替换类
     * @return 是否添加成功
     */
    fun tryToAddRelationship(resourceId: String, referenceSaveInfo: ReferenceSaveInfo): Boolean {
        // No lock or init check here; before initResourceDir the map is empty, so this returns
        // false.
        val target = resourceTargetMap.get(resourceId)
        if (target == null) {
            NLog.w("ResourceManager", "can not get resource target, resourceId = " + resourceId)
            return false
        }
        val relationship = Relationship()
        relationship.id = resourceId
        relationship.target = target
        // Each call appends, so calling twice for one id adds two relationships.
        referenceSaveInfo.relationships.add(relationship)
        NLog.d("ResourceManager", "add relationship success, relationship.id = " + relationship.id + ", relationship.target = " + relationship.target)
        return true
    }

    /**
     * 获取资源的绝对路径
     *
     * @param resourceId 资源名
     * @return 绝对路径
     */
    fun getResourcePath(resourceId: String): String? {
        synchronized(getLock(resourceId)) {
            checkResourceDirIsInit()
            val target = resourceTargetMap.get(resourceId)
            if (target != null && !target.isEmpty()) {
                // A target "Resources/x.png" gives cacheDir/Resources/x.png, which is the file
                // under resourceDir.
                return cacheDir + File.separator + target
            }
            return null
        }
    }

    fun getResourceTarget(resourceId: String): String? {
        synchronized(getLock(resourceId)) {
            checkResourceDirIsInit()
            return resourceTargetMap.get(resourceId)
        }
    }

    /**
     * 保存资源到资源目录下
     *
     * @param resourceId   资源id
     * @param resourcePath 资源路径
     * @return 是否保存成功
     */
    fun putResource(resourceId: String, resourcePath: String): Boolean {
        // Overwrites any existing entry for this id.
        synchronized(getLock(resourceId)) { return putResourceInner(resourceId, resourcePath) }
    }

    /**
     * 资源id还没有对应资源时才保存资源
     *
     * @param resourceId   资源名
     * @param resourcePath 资源路径
     * @return 是否保存成功
     */
    fun putResourceIfNull(resourceId: String, resourcePath: String): Boolean {
        val lock = getLock(resourceId)
        synchronized(lock) {
            // The check and the put run under the same per-id lock, so another put for this id
            // cannot run between them; an existing non-empty target returns false without copying.
            var first = resourceTargetMap.get(resourceId)
            return if (first == null || first.isEmpty()) {
                putResourceInner(resourceId, resourcePath)
            } else {
                false
            }
        }
    }


    private fun getLock(resourceId: String): Any {
        var lock: Any? = mResourceLockMap.get(resourceId)
        if (lock == null) {
            lock = Any()
        }
        // If two threads race, each may create an object, but putIfAbsent returns the one that
        // won, so both synchronize on the same lock.
        return mResourceLockMap.putIfAbsent(resourceId, lock) ?: lock
    }

    private fun putResourceInner(resourceId: String, resourcePath: String): Boolean {
        // Unlike checkResourceDirIsInit, this logs and returns false instead of throwing.
        if (cacheDir.length == 0) {
            NLog.e("ResourceManager", "你必须先调用 initResourceDir(context: Context) 后才能使用他的public方法！！")
            return false
        }
        val file = File(resourcePath)
        if (file.exists() && file.isFile) {
            val resourceMD5 = ChecksumUtils.getFileMD5(file)
            if (null == resourceMD5 || resourceMD5.isEmpty()) {
                return false
            }

            //只是在文档Resource中，需要保留的资源
            val target = resourceDir + File.separator + resourceId + "." + file.extension
            val result = FileUtils.copyFile(resourcePath, target)
            if (!result) {
                NLog.e("ResourceManager", "putResource: copy fail")
                return false
            }
            // Putting the same id again overwrites its target and drops its old MD5 entry.
            synchronized(resourceMD5Map) {
                // Iterating or changing a synchronized map's views needs manual locking on the map
                // itself.
                resourceMD5Map.values.removeAll { it == resourceId }
            }
            resourceTargetMap.put(resourceId, TARGET_PATH + File.separator + resourceId + "." + file.extension)
            // If this MD5 already mapped to another id, it now maps to this one, so
            // createResourceId for that content returns this id.
            resourceMD5Map.put(resourceMD5, resourceId)
            return true
        } else {
            NLog.e("ResourceManager", "putResource path format error")
            return false
        }
    }

    /**
     * 根据资源ID获取资源MD5
     *
     * @param resourceId 资源名
     * @return 资源MD5
     */
    fun getResourceMD5ById(resourceId: String): String? {
        // This is a linear scan; putResource keeps at most one MD5 entry per id.
        checkResourceDirIsInit()
        // Held for the whole loop, as iterating the wrapper's entries requires.
        synchronized(resourceMD5Map) {
            for (entry in resourceMD5Map.entries) {
                val resourceMD5 = entry.key
                val id = entry.value
                if (id == resourceId) {
                    return resourceMD5
                }
            }
        }
        // Null also for ids whose MD5 entry was dropped at the stale-file check in
        // createResourceId.
        return null
    }

    private fun checkResourceDirIsInit() {
        if (cacheDir.length == 0) {
            throw IllegalStateException("你必须先调用 initResourceDir(context: Context) 后才能使用他的public方法！！")
        }
    }


}
