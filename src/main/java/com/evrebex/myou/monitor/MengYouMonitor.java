/*
 * Public entry points for sending monitor entities. They check their arguments, pass valid calls
 * to MonitorRequestSender and log any exception thrown here, so callers never get an error.
 */
package com.evrebex.myou.monitor;

import app.utils.ErrorFormatter;
import app.utils.Logger;

import android.content.Context;

import com.evrebex.myou.monitor.model.BasicMonitorEntity;

import java.util.ArrayList;

public class MengYouMonitor {

	public static void send(Context context, BasicMonitorEntity entity) {
		if (context == null || entity == null) {
			Logger.logError("参数为null");
		} else {
			try {
				MonitorRequestSender.sendSingleEntity(context, entity);
			} catch (Exception e) {
				Logger.logError("调用接口监控时send接口出错");
				Logger.logError(ErrorFormatter.format(e));
			}
		}
	}

	/**
	 * A null or empty list is logged and nothing is sent.
	 */
	public static void send(Context context, ArrayList<BasicMonitorEntity> entityList) {
		if (context == null || entityList == null || entityList.size() == 0) {
			Logger.logError("参数为空");
		} else {
			try {
				MonitorRequestSender.sendEntitiesAsync(context, entityList);
			} catch (Exception e) {
				Logger.logError("调用接口监控时send接口出错");
				Logger.logError(ErrorFormatter.format(e));
			}
		}
	}
}
