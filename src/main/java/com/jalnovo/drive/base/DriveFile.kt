package com.jalnovo.drive.base

/**
 * 云盘文件（目录列表的返回结果）基类
 */
abstract class DriveFile
