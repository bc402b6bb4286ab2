/*
 * Priority levels for IService; higher values start earlier in ServiceController.
 */
@file:JvmName("IServiceKt")

package com.evrebex.captain.fenranor.service

const val ServicePriorityLevelNormal = 500

const val ServicePriorityLevelHigh = 750

const val ServicePriorityLevelLow = 250
