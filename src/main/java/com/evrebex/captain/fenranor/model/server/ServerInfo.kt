/*
 * Holds server settings as plain fields, and keeps authorization, privatization and config-result
 * state in BehaviorSubjects that each start with a default so the getters' !! finds a value.
 * Setters push into the subjects, and the annotated observable getters expose those subjects with
 * equal consecutive values dropped.
 */
package com.evrebex.captain.fenranor.model.server

import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * @ClassName ServerInfo
 * @Description 服务信息
 */
class ServerInfo {

    @get:ServerConfigName
    var rscUrl: String = ""

    @get:ServerName
    var name: String = ""

    @get:ServerMetrics
    var metrics: String = ""

    var feedbackBaseUrl: String = ""

    var serverUrl: String = ""

    var authNamespace = ""

    private val mIsPrivatizationSubject = BehaviorSubject.createDefault(false)

    var isPrivatization: Boolean
        get() = mIsPrivatizationSubject.value!!
        set(isPrivatization) = mIsPrivatizationSubject.onNext(isPrivatization)

    @get:IsPrivatization
    val isPrivatizationObservable: Observable<Boolean>
        get() = mIsPrivatizationSubject.distinctUntilChanged()

    private val mIsServerAuthorizing = BehaviorSubject.createDefault(false)

    var isServerAuthorizing: Boolean
        get() = mIsServerAuthorizing.value!!
        set(isAuthorizing) = mIsServerAuthorizing.onNext(isAuthorizing)

    private val mIsServerAuthorizedSubject = BehaviorSubject.createDefault(false)

    var isServerAuthorized: Boolean
        get() = mIsServerAuthorizedSubject.value!!
        set(isAuthorized) = mIsServerAuthorizedSubject.onNext(isAuthorized)

    /**
     * Declared before its backing subject but reads it only inside accessors, so the declaration
     * order does not affect initialization.
     */
    var serverConfigResult: ServerConfigResult
        get() = mServerConfigResultSubject.value!!
        set(result) = mServerConfigResultSubject.onNext(result)

    private val mServerConfigResultSubject =
        BehaviorSubject.createDefault(ServerConfigResult())

    /**
     * ServerConfigResult has no equals, so distinctUntilChanged compares references: mutating the
     * same instance and setting it again emits nothing, while a new instance always emits.
     */
    @get:GetServerConfigResult
    val serverConfigResultObservable: Observable<ServerConfigResult>
        get() = mServerConfigResultSubject.distinctUntilChanged()

    @get:IsServerAuthorized
    val isServerAuthorizedObservable: Observable<Boolean>
        get() = mIsServerAuthorizedSubject.distinctUntilChanged()

    @get:IsServerAuthorizing
    val isServerConnectingObservable: Observable<Boolean>
        get() = mIsServerAuthorizing.distinctUntilChanged()

    /**
     * With serverUrl "srv" and str "api" this returns "srv/api"; an empty str returns serverUrl
     * unchanged.
     */
    fun getCurrentDomain(str: String = ""): String {
        val url = if (str.isEmpty()) {
            serverUrl
        } else {
            "$serverUrl/$str"
        }
        AppLogger.debug("ServerInfo getCurrentDomain url: $url")
        return url
    }

    internal fun provideSelf(): ServerInfo {
        return this
    }

}
