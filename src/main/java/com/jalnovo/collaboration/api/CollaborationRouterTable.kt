/*
 * Holds the route path string under which the collaboration service is registered.
 */
package com.jalnovo.collaboration.api

object CollaborationRouterTable {
    /**
     * 协作路由
     */
    const val COLLABORATION_SERVICE = "/collaboration/service"

}
