/*
 * Dagger module that generates an Android injector subcomponent for each of six fragments:
 * launcher, OTA update, OTA download, server, feedback and net route detection. Every subcomponent
 * installs one nested abstract module that binds concrete presenters to IPresenter of a view
 * interface. Fragments can therefore inject presenters by interface, and each binding is visible
 * only inside its own fragment's graph. Adding a fragment means adding both a contribute method
 * and a nested module here.
 */
package com.evrebex.captain.fenranor.module.app

import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.dashboard.ILauncherView
import com.evrebex.captain.fenranor.ui.dashboard.LauncherFragment
import com.evrebex.captain.fenranor.ui.dashboard.LauncherPresenter
import com.evrebex.captain.fenranor.ui.home.more.IMoreFeedbackView
import com.evrebex.captain.fenranor.ui.home.more.IMoreServerConfigView
import com.evrebex.captain.fenranor.ui.home.more.ITerminalInfoView
import com.evrebex.captain.fenranor.ui.home.more.MoreFeedbackFragment
import com.evrebex.captain.fenranor.ui.home.more.MoreFeedbackPresenter
import com.evrebex.captain.fenranor.ui.home.more.MoreServerConfigPresenter
import com.evrebex.captain.fenranor.ui.home.more.ServerFragment
import com.evrebex.captain.fenranor.ui.home.more.TerminalInfoPresenter
import com.evrebex.captain.fenranor.ui.home.network.INetRouteDetectView
import com.evrebex.captain.fenranor.ui.home.network.NetRouteDetectFragment
import com.evrebex.captain.fenranor.ui.home.network.NetRouteDetectPresenter
import com.evrebex.captain.fenranor.ui.home.ota.IOTAUpdate
import com.evrebex.captain.fenranor.ui.home.ota.OTAUpdateFragment
import com.evrebex.captain.fenranor.ui.home.ota.OTAUpdatePresenter
import com.evrebex.captain.fenranor.ui.home.ota.download.IDownloadView
import com.evrebex.captain.fenranor.ui.home.ota.download.OTADownloadFragment
import com.evrebex.captain.fenranor.ui.home.ota.download.OTADownloadPresenter
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * 在此添加fragment
 */
@Module
internal abstract class FragmentModule {

    /**
     * LauncherFragment resolves IPresenter<ILauncherView> through LauncherFragmentModule.
     */
    @ContributesAndroidInjector(modules = [
        (LauncherFragmentModule::class),
    ])
    internal abstract fun contributeLauncherFragmentInjector(): LauncherFragment

    /**
     * OTAUpdateFragment gets its presenter from OTAUpdateFragmentModule.
     */
    @ContributesAndroidInjector(modules = [
        (OTAUpdateFragmentModule::class),
    ])
    internal abstract fun contributeOTAUpdateFragmentInjector(): OTAUpdateFragment

    /**
     * OTADownloadFragment gets IPresenter<IDownloadView> from OTADownloadFragmentModule.
     */
    @ContributesAndroidInjector(modules = [
        (OTADownloadFragmentModule::class),
    ])
    internal abstract fun contributeOTADownloadFragmentInjector(): OTADownloadFragment

    /**
     * ServerFragment's subcomponent receives two presenter bindings from ServerFragmentModule, so
     * it can inject both presenters.
     */
    @ContributesAndroidInjector(modules = [
        (ServerFragmentModule::class),
    ])
    internal abstract fun contributeServerFragmentInjector(): ServerFragment

    /**
     * MoreFeedbackFragment resolves IPresenter<IMoreFeedbackView> here.
     */
    @ContributesAndroidInjector(modules = [
        (MoreFeedbackFragmentModule::class),
    ])
    internal abstract fun contributeMoreFeedbackFragmentInjector(): MoreFeedbackFragment

    /**
     * NetRouteDetectFragment gets its presenter through NetRouteDetectFragmentModule.
     */
    @ContributesAndroidInjector(modules = [
        (NetRouteDetectFragmentModule::class),
    ])
    internal abstract fun contributeNetRouteDetectFragmentInject(): NetRouteDetectFragment

    @Module
    abstract class LauncherFragmentModule {

        @Binds
        internal abstract fun provideLauncherPresenter(presenter: LauncherPresenter): IPresenter<ILauncherView>
    }

    /**
     * Maps OTAUpdatePresenter to IPresenter<IOTAUpdate> for the OTA update fragment only.
     */
    @Module
    abstract class OTAUpdateFragmentModule {
        @Binds
        internal abstract fun provideOTAUpdatePresenter(presenter: OTAUpdatePresenter): IPresenter<IOTAUpdate>
    }

    /**
     * Maps OTADownloadPresenter to IPresenter<IDownloadView> for the download fragment.
     */
    @Module
    abstract class OTADownloadFragmentModule {
        @Binds
        internal abstract fun provideOTADownloadPresenter(presenter: OTADownloadPresenter): IPresenter<IDownloadView>
    }

    /**
     * Carries two bindings because ServerFragment hosts two views; their generic types differ, so
     * Dagger sees them as distinct keys.
     */
    @Module
    abstract class ServerFragmentModule {
        /**
         * Despite the method name, the type bound here is TerminalInfoPresenter, for
         * ITerminalInfoView.
         */
        @Binds
        internal abstract fun provideDeviceDetailPresenter(presenter: TerminalInfoPresenter): IPresenter<ITerminalInfoView>

        /**
         * A second IPresenter key, for IMoreServerConfigView, in the same ServerFragment graph.
         */
        @Binds
        internal abstract fun provideMoreServerConfigPresenter(presenter: MoreServerConfigPresenter): IPresenter<IMoreServerConfigView>
    }

    /**
     * Binds MoreFeedbackPresenter for the feedback fragment's view interface.
     */
    @Module
    abstract class MoreFeedbackFragmentModule {
        @Binds
        internal abstract fun provideMoreFeedbackPresenter(presenter: MoreFeedbackPresenter): IPresenter<IMoreFeedbackView>
    }

    /**
     * Binds NetRouteDetectPresenter to IPresenter<INetRouteDetectView> for route detection.
     */
    @Module
    abstract class NetRouteDetectFragmentModule {
        @Binds
        internal abstract fun provideMoreNetRouteDetectPresenter(presenter: NetRouteDetectPresenter): IPresenter<INetRouteDetectView>
    }
}
