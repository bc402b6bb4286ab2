package com.evrebex.captain.fenranor.model.meeting

/**
 * 自身角色注解
 */
@Retention
@MustBeDocumented
annotation class SelfRole
