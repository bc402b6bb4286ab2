/*
 * Dagger module that provides the room engine, returning RoomEngineImpl wherever IRoomEngine is
 * injected.
 */
package com.evrebex.captain.fenranor.module.user

import com.evrebex.captain.fenranor.lib.room.IRoomEngine
import com.evrebex.captain.fenranor.lib.room.RoomEngineImpl
import dagger.Module
import dagger.Provides

/**
 * 房间Module配置
 */
@PerService
@Module
class RoomModule {
    @PerService
    @Provides
    fun provideRoomEngineImpl(): IRoomEngine = RoomEngineImpl()
}
