/*
 * Plain holder for one device's identity, type and connection flags.
 */
package com.fenranor.maxme.model;

// MaxDeviceInfo 设备信息

public class MaxDeviceInfo
{
	public String guid;
	public String name;
	public MaxDeviceType type;
	public boolean external;
	public boolean bluetooth;
};
