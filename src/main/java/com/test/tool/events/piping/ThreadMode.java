package com.test.tool.events.piping;

/**
 * Chooses the thread the listeners run on for a request code.
 */
public enum ThreadMode {
	/** POSTING 数据到的事务线程// 数据从哪个线程发布出去就到哪里去 */
	POSTING,
	/** MAIN 数据始终传递到主线程 */
	MAIN,
	/** 使用线程池（后台线程池） */
	BACKGROUND,
	/** 使用线程池异步执行 */
	ASYNC
}
