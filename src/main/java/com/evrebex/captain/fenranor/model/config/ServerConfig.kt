package com.evrebex.captain.fenranor.model.config

/**
 * 该注解用于标识与服务器配置相关的类、成员等。
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ServerConfig
