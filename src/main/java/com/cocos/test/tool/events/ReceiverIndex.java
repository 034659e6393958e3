/*
 * Constant ids offset from a shared base, so the second is 0x010D, plus a string tag.
 */
package com.cocos.test.tool.events;

public class ReceiverIndex {

	public static final int g_baseIndex = 0x010C;
	public static final int g_userWallterIndexInfo = g_baseIndex + 0x01;

	/*
	 * 标签
	 */
	public final static String BroadcastEvengTag = "nofince";
}
