/*
 * Holds app-wide constants: a debug switch, the version name and code, and the default emoji
 * config file name.
 */
package com.eldavex.config;

/** APP所有常量 */
public class AppCon {

	/** debug开关 */
	public static final boolean DEBUG_MODE = false;
	
	/** APP版本 */
	public static final String APP_VERSION = "1.1";
	public static final int APP_VERSION_CODE = 2;
	
	/** 默认表情配置文件 */
	public static final String DEFAULT_EMOJI_CONFIG = "default_emoji_config.json";
	
}
