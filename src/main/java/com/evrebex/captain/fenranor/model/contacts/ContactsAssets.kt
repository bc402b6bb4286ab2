package com.evrebex.captain.fenranor.model.contacts

/**
 * 该注解用于标识联系人资产的相关信息。
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ContactsAssets
