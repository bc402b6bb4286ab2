/*
 * Starts the app in a fixed order in onCreate: the logger, then the MaxApiEngine singleton, then
 * the core services through onAppInit. onTerminate undoes these steps. The callback passed to
 * onAppInit injects the application and a new BaseDispatchingInjector, then registers that
 * injector with multiModuleAndroidInjector, which androidInjector() hands to the framework. The
 * companion keeps the application context for static access.
 */
package com.evrebex.captain.fenranor

import android.content.Context
import android.os.Environment
import android.view.View
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjector
import com.evrebex.captain.fenranor.dagger.base.MultiModuleAndroidInjector
import com.evrebex.captain.fenranor.lib.server.model.DeviceConfigValue
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.config.ConfigInfo
import com.evrebex.captain.fenranor.model.config.ConfigModel
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.service.onAppInit
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.DeviceHelper
import com.evrebex.synevel.systemservice.sdk.SystemServiceManager
import com.jalnovo.cyderia.common.BaseApplication
import com.synevel.logger.AppLogger
import com.fenranor.maxme.MaxApiEngine
import com.fenranor.maxme.MaxOption
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.ArrayList

class CaptainApplication : BaseApplication(), HasAndroidInjector {

	/**
	 * Returned unchanged by androidInjector(). It gains appInjector only once the onAppInit
	 * callback runs, and loses it in onTerminate.
	 */
	val multiModuleAndroidInjector = MultiModuleAndroidInjector()
	/**
	 * Null until the onAppInit callback runs. It is kept so onTerminate can remove the same
	 * instance it added.
	 */
	private var appInjector: BaseDispatchingInjector? = null
	private var mCStoreInitDisposable: Disposable? = null

	override fun androidInjector(): AndroidInjector<Any> {
		return multiModuleAndroidInjector
	}

	override fun onCreate() {
		super.onCreate()
		// Set before any init step so CaptainApplication.context is already non-null while those
		// steps run.
		mContext = applicationContext
		// Runs first so the AppLogger calls in the later steps go to the configured outputs.
		initLogger()
		AppLogger.infoWithTag(TAG,
				"onCreate versionName = 6.7.2.a38637cd6 versionCode = 6094 product = BOARD isSystemApp: true")
		initMaxME()
		initApp()
		AppLogger.infoWithTag(TAG, "onCreate device micVersion = ${DeviceHelper.getDeviceMicVersion()}")
	}

	override fun onTerminate() {
		super.onTerminate()
		// The safe call skips removal when the onAppInit callback never ran.
		appInjector?.let {
			multiModuleAndroidInjector.removeInjector(it)
		}
		appInjector = null

		mCStoreInitDisposable?.dispose()
		SystemServiceManager.getInstance().release()
		deinitMaxME()

		DaggerGraph.app.service.onStop(0)

		CustomToast.dismissToast()
	}

	companion object {
		private const val TAG = "CaptainApplication"
		private var mContext: Context? = null

		var mViews: ArrayList<View> = ArrayList()

		val context: Context?
			get() = mContext
	}

	/**
	 * Resets AppLogger before init so it starts from a cleared state, then gives console and file
	 * output the same level.
	 */
	private fun initLogger() {
		// 输入log信息
		AppLogger.reset()
		AppLogger.init(packageName)
		AppLogger.setConsoleLevel(4)
		AppLogger.setFileLevel(4)
	}

	/**
	 * 初始化 MaxME 引擎，会议和媒体接口在 initApp 的服务中用到它
	 */
	private fun initMaxME() {
		val option = MaxOption()
		option.bEnableLog = true
		// Resolves to a Logs/MaxME folder under the external storage root.
		option.logPath = Environment.getExternalStorageDirectory().path + File.separator + "Logs" + File.separator + "MaxME"
		MaxApiEngine.initSingleton(this, option)
	}

	private fun deinitMaxME() {
		MaxApiEngine.uninitSingleton()
	}

	/**
	 * 初始化应用核心服务
	 */
	private fun initApp() {
		// Passes fixed app info, a config model with an empty list and a default
		// DeviceConfigValue. The trailing lambda receives the object that performs the injection.
		onAppInit(this, AppInfo(
				"6.7.2.a38637cd6(6094)",
				false,
				false),
				ConfigInfo(ConfigModel(ArrayList())),
				DeviceConfigInfo(DeviceConfigValue())
		) {
			// The injector is filled before addInjector, so it is only registered after injection.
			appInjector = BaseDispatchingInjector()
			it.inject(this)
			it.inject(appInjector!!)
			multiModuleAndroidInjector.addInjector(appInjector!!)
		}
	}
}
