/*
 * Provides the media engine and the meeting engine as singletons. Both are built with the
 * application Context and with the service and worker executors of the same ThreadPoolFactory
 * instance held by this module.
 */
package com.evrebex.captain.fenranor.module.app

import android.content.Context
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.media.MediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.MeetingEngine
import com.evrebex.captain.fenranor.module.app.thread.ThreadPoolFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * 注册多媒体引擎与会议引擎
 */
@Module
internal class MaxMEModule {

    /**
     * Lazy, so the factory is created on first use by either provider, and only once per module
     * instance.
     */
    private val mThreadPool: ThreadPoolFactory by lazy {
        ThreadPoolFactory()
    }

    @Provides
    @Singleton
    internal fun provideMediaEngine(context: Context): IMediaEngine {
        // Executor order matters: service executor first, then worker executor, matching the
        // MeetingEngine call below.
        return MediaEngine(context, mThreadPool.serviceExecutorService, mThreadPool.workerExecutorService)
    }

    @Provides
    @Singleton
    internal fun provideMeetingEngine(context: Context) : IMeetingEngine {
        return MeetingEngine(context, mThreadPool.serviceExecutorService, mThreadPool.workerExecutorService)
    }
}
