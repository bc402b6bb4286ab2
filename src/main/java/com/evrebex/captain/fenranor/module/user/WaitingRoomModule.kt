/*
 * Dagger module providing the waiting-room engine: each IWaitingRoomEngine request in a PerService
 * component receives the same WaitingRoomEngineImpl.
 */
package com.evrebex.captain.fenranor.module.user

import com.evrebex.captain.fenranor.lib.waitingroom.IWaitingRoomEngine
import com.evrebex.captain.fenranor.lib.waitingroom.WaitingRoomEngineImpl
import dagger.Module
import dagger.Provides

/**
 * 等候室相关的Module
 */
@Module
class WaitingRoomModule{
    @PerService
    @Provides
    fun provideWaitingRoomEngineImpl(): IWaitingRoomEngine = WaitingRoomEngineImpl()
}
