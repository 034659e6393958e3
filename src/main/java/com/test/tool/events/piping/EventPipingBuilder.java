/*
 * Collects the four boolean flags and the executor that the EventPiping(EventPipingBuilder)
 * constructor copies. The constructor is package-private, so callers outside the package start
 * from EventPiping.builder() and finish with build().
 */
package com.test.tool.events.piping;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventPipingBuilder {
	/**
	 * One cached thread pool is shared by every EventPiping built here, since no setter replaces
	 * executorService.
	 */
	private static final ExecutorService DEFAULT_EXECUTOR_SERVICE = Executors.newCachedThreadPool();
	/** m_eventMethodException True 在方法中抛出异常 */
	boolean m_eventMethodException =true;
	/** m_log True 显示日志 */
	boolean m_log =true;
	/** m_pendingException True  */
	boolean m_pendingException=true;
	/** m_mainMessageException True  */
	boolean m_mainMessageException =true;
	
	ExecutorService executorService = DEFAULT_EXECUTOR_SERVICE;

	EventPipingBuilder() {
	}

	public EventPipingBuilder eventMethodException(boolean _eventMethodException ) {
		this.m_eventMethodException = _eventMethodException;
		// Each setter returns this, so calls can be chained before build().
		return this;
	}

	public EventPipingBuilder log(boolean _log ) {
		this.m_log = _log;
		return this;
	}

	public EventPipingBuilder pendingException(boolean _pendingException ) {
		this.m_pendingException = _pendingException;
		return this;
	}

	public EventPipingBuilder mainMessageException(boolean _mainMessageException ) {
		this.m_mainMessageException = _mainMessageException;
		return this;
	}
	
	/** Builds an EventPiping based on the current configuration. */
	public EventPiping build() {
		return new EventPiping(this);
	}
}
