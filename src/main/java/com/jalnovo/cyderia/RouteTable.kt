package com.jalnovo.cyderia

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.jalnovo.cyderia.collaboration.sdk.CollaborationSDKImpl
import com.jalnovo.cyderia.impl.MarkSDKImpl
import com.jalnovo.cyderia.mark.MarkActivity
import com.jalnovo.generator.note.sdk.NoteSDKImpl
import com.jalnovo.window.sdk.WindowSDKImpl

/**
 * 本应用的 ARouter 路由（批注、窗口、协同、便签的服务与批注界面），在 ARouter.init 之后登记
 */
object RouteTable {

    private class Group(private val routes: List<RouteMeta>) : IRouteGroup {
        override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
            routes.forEach { atlas[it.path] = it }
        }
    }

    private fun provider(path: String, group: String, clazz: Class<*>) =
        RouteMeta.build(RouteType.PROVIDER, clazz, path, group, -1, Int.MIN_VALUE)

    fun register() {
        val router = ARouter.getInstance()
        // ARouter's own services (autowired injection, interceptors) come from its table, which
        // ARouter finds only by scanning the apk's dex files
        router.addRouteGroup(`ARouter$$Group$$arouter`())
        router.addRouteGroup(
            Group(
                listOf(
                    provider("/mark/sdk", "mark", MarkSDKImpl::class.java),
                    RouteMeta.build(RouteType.ACTIVITY, MarkActivity::class.java, "/mark/activity", "mark", -1, Int.MIN_VALUE)
                )
            )
        )
        router.addRouteGroup(Group(listOf(provider("/window/service", "window", WindowSDKImpl::class.java))))
        router.addRouteGroup(Group(listOf(provider("/collaboration/service", "collaboration", CollaborationSDKImpl::class.java))))
        router.addRouteGroup(Group(listOf(provider("/node/service", "node", NoteSDKImpl::class.java))))
        // ARouter.init looked its interceptor service up before this table was in, and an activity
        // route needs it: look it up again now
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }.invoke(null)
    }
}
