/*
 * Keeps a registry that maps request codes to listener lists and delivers posted data on a thread
 * chosen per code. register merges an EventRequestTask's entries into the shared map. post wraps
 * the data in a PendingPost, and postToSubscription either calls the listeners at once or hands
 * the post to the main-thread, background or async poster, which later calls invokeSubscriber.
 * cancelPost removes a still-queued post by the ID that post returned, and the unregister variants
 * drop whole codes or single listeners. register and unregister hold this object's lock, the same
 * lock invokeSubscriber takes while copying a listener list.
 */
package com.test.tool.events.piping;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

	/**
	 * 1、注册回调（一对多）<EventPiping.register><br/>  
	 * 2、中断（一对多）<EventPiping.cancelPost><br/>
	 * 3、取消注册（一对多）<EventPiping.unregister>.<br/>  
	 * 4、支持广播（类似静态）唯一，自定义广播，执行时，INT +XXX<br/>
	 */
	public class EventPiping
	{
		/** 标识<br/> */
		public static String TAG ="EventPiping";
		/**
		 * volatile, so the double-checked locking in getDefault publishes a fully built instance.
		 */
		static volatile EventPiping defaultInstance;
		/** m_eventMethodException True 在方法中抛出异常 */
		boolean m_eventMethodException =true;
		/** m_log True 显示日志 */
		boolean m_log =true;
		/** m_pendingException True  */
		boolean m_pendingException=true;
		
		/** m_mainMessageException True  */
		boolean m_mainMessageException =true;
		/** 广播基码<br/> */
		private static final int BroadcastBaseCode =6881393;
		private static final EventPipingBuilder DEFAULT_BUILDER = new EventPipingBuilder();
		/** 回调列表（TAG存放键值对）*/
		private final ConcurrentHashMap<Integer,EventTaskInfo> m_eventTaskllist;
		private final HandlerPoster mainThreadPoster;
		private final BackgroundPoster backgroundPoster;
		private final AsyncPoster asyncPoster;
		private final ExecutorService executorService;
	
		public EventPiping() {
			this(DEFAULT_BUILDER);
		}
		
		public EventPiping(EventPipingBuilder builder) {
			m_eventTaskllist =new ConcurrentHashMap<Integer, EventTaskInfo>();
			// Handler on the main looper that delivers queued MAIN posts. It spends up to 10 ms
			// per message before re-sending itself a message to continue.
			mainThreadPoster =new HandlerPoster(this, Looper.getMainLooper(), 10);
			backgroundPoster =new BackgroundPoster(this);
			asyncPoster =new AsyncPoster(this);
			// The background and async posters submit their runs to this executor.
			executorService=builder.executorService;
			m_eventMethodException=builder.m_eventMethodException;
			m_log=builder.m_log;
			m_pendingException=builder.m_pendingException;
			m_mainMessageException=builder.m_mainMessageException;
		}
		
		/**
		 * Builder方式构建, Builders configuration and custom setup methods.
		 */
		public static EventPipingBuilder builder() {
			return new EventPipingBuilder();
		}
	
		/** Returns the default instance. */
		public static EventPiping getDefault() {
			//单例
			if( defaultInstance == null ) {
				synchronized (EventPiping.class) {
					if( defaultInstance == null )// 两次检查
					{
						defaultInstance =new EventPiping();
					}
				}
			}
			//默认
			return defaultInstance;
		}
	
		/** Registers the given回调 Object 注册回调方法============ TAG决定.*/
		public synchronized void register( EventRequestTask task ){
			// Checked once: when the registry starts empty, every entry takes the insert path
			// without a lookup.
			final boolean isEmpty =m_eventTaskllist.isEmpty();
			Iterator<Map.Entry<Integer,EventTaskInfo>> it=task.getTaskList().entrySet().iterator();
			Map.Entry<Integer,EventTaskInfo>  m = null;
			while(it.hasNext()) {
				try {
					m = it.next(); //在set里取出任务节点
					// A code that is already registered keeps its existing thread mode and
					// priority, and only this task's listener is appended. A listener registered
					// twice is therefore called twice.
					if( !isEmpty &&m_eventTaskllist.containsKey(m.getKey()) ) {
						EventTaskInfo info=m_eventTaskllist.get(m.getKey());
						if( info.m_listenerList==null ) {
							info.m_listenerList=new ArrayList<EventCallBackListener>(5);
						}
						info.m_listenerList.add(m.getValue().m_listener);
					}
					else {
						// The task's own EventTaskInfo object becomes the registry entry, with a
						// fresh list holding its listener.
						EventTaskInfo item = m.getValue();
						item.m_listenerList=new ArrayList<EventCallBackListener>(5);
						item.m_listenerList.add(m.getValue().m_listener);
						m_eventTaskllist.put(m.getKey(), item);
					}
				}catch (Exception e) {}
			}
		}
		
		/** 判断回调方法 是否注册*/
		public synchronized boolean isRegistered(int Tag) {
			return m_eventTaskllist.containsKey(Tag);
		}
	
		/** 解除全部方法回调（必须调用，否则不被回收）*/
		public synchronized void unregister(int requestCode) {
			if( isRegistered(requestCode) ) {
				try {
					// Drops every listener for the code at once, whichever task added it.
					m_eventTaskllist.remove(requestCode);
				}catch (Exception e) {}
			}
		}
	
		/** 解除部分方法回调（必须调用，否则不被回收）*/
		public synchronized void unregister(List<Integer> refuse) {
			for (Integer m : refuse) {
				unregister(m);
			}
		}
	
		/** 解除部分方法回调（必须调用，否则不被回收）*/
		public synchronized void unregister(EventRequestTask task ){
			if( task.getTaskList()==null ) {return;}
			try {
				Iterator<Map.Entry<Integer, EventTaskInfo>> it1 = task.getTaskList().entrySet().iterator();
				while(it1.hasNext()) {
					Map.Entry<Integer,EventTaskInfo> m = it1.next(); //在set里取出任务节点
					try {
						//判断TAG是否存在
						if( m_eventTaskllist.containsKey(m.getKey()) ) {
							EventTaskInfo info=null;
							try {
								info=m_eventTaskllist.get(m.getKey());
								//判断方法是否存在 
								if( info!=null&&info.m_listenerList!=null&&info.m_listenerList.size()>0 ) {
									int length=info.m_listenerList.size();
									for (int i = 0; i < length; i++) {
										try {
											// Listeners are matched by hashCode rather than by
											// reference.
											if(info.m_listenerList.get(i).hashCode()==m.getValue().m_listener.hashCode()) {
												info.m_listenerList.remove(i);
												// Shrinking length and stepping i back re-examines
												// the element that shifted into slot i, so adjacent
												// matches are all removed.
												length--;
												i--;
											}
										} catch (Exception e2) {
										}
									}
								}
							} catch (Exception e) {
							}
							//判断是否已经注册全部删除
							if( info!=null&&info.getListenerList().size()<=0)
							{
								// The code leaves the registry once its last listener is gone, so
								// a later post to that code returns 0.
								m_eventTaskllist.remove(m.getKey());
							}
						}
					} catch (Exception e1) {
					}
				}
			} catch (Exception e2) {
			}
		}
		
		
		/**
		 * 广播通知
		 * @param requestCode 方法注册的标识（其实种integerID）
		 * @param data //非null	传递的参数
		 * @return 投递信息ID
		 * */
		public int postBroadcast(int requestCode,Object data ) {
			// Broadcast codes are offset by getBroadcastCode, so postBroadcast(7, d) posts to
			// 6881400, the code that addBroadcast(7, …) registered.
			return post(getBroadcastCode(requestCode), data);
		}
		
		/**
		 * 发送消息<br/>
		 * @param requestCode 方法注册的标识（其实种integerID）<br/>
		 * @param data 非null	传递的参数（有需要必须用线程锁进行反复访问，线程内部不可以再地鹏到UI线程内部，防止混乱） 只有一个参数方法<br/>
		 * @return 投递信息ID<br/>
		 * */
		public int post( int requestCode,Object data ) {
			return post( requestCode, data, null );
		}
		
		/**
		 * 发送消息<br/>
		 * @param requestCode 方法注册的标识（其实种integerID）<br/>
		 * @param message 非null	传递的参数（有需要必须用线程锁进行反复访问，线程内部不可以再地鹏到UI线程内部，防止混乱） 只有一个参数方法<br/>
		 * @return 投递信息ID<br/>
		 * */
		public int post(  int requestCode,Message message ) {
			return post( requestCode, message, null );
		}
		
		/**
		 * 发送消息<br/>
		 * @param requestCode 方法注册的标识（其实种integerID）<br/>
		 * @param data 非null	传递的参数（有需要必须用线程锁进行反复访问，线程内部不可以再地鹏到UI线程内部，防止混乱） 有需要的参数列表 <br/>
		 * @return 投递信息ID（POSTING模式返回0）<br/>
		 * */
		public int post(  int requestCode,Object data1,Object data2 ) {
			// An unregistered code returns 0 without queuing anything.
			EventTaskInfo item= m_eventTaskllist.get(requestCode);
			if( item!=null ) {
				PendingPost task=new PendingPost();
				task.setRequestCode(requestCode);
				task.setPriority(item.priority);//优先级
				task.setData(data1,data2);
				//UI 通知 直接返回
				if( item.m_threadModel==ThreadMode.POSTING ) {
					postToSubscription(task, false);//立即执行
				}else {
					// Whether the caller is on the main looper decides whether MAIN runs directly
					// and whether BACKGROUND is queued. The PendingPost's identity hash is the ID
					// that cancelPost expects.
					postToSubscription(task, Looper.getMainLooper() == Looper.myLooper() );
					return task.hashCode();
				}
			}
			return 0;
		}
		
		/** 停止 消息执行 */
		public void cancelPost( int Tag,int postHashCode) {
			// Chooses the poster from the code's current thread mode. An unknown code or a POSTING
			// code does nothing, and a post already taken from its queue still runs.
			EventTaskInfo item= m_eventTaskllist.get(Tag);
			if( item!=null ) {
				switch (item.m_threadModel) {
				case MAIN:
					mainThreadPoster.cancel(postHashCode);
					break;
				case BACKGROUND:
					backgroundPoster.cancel(postHashCode);
					break;
				case ASYNC:
					asyncPoster.cancel(postHashCode);
					break;
				case POSTING:
				default:
					break;
				}
			}
		}
		
		void invokeSubscriber(PendingPost _pendingPost){
			if( _pendingPost != null ) {
				// The entry is looked up again at delivery, so a code unregistered while its post
				// waited is silently skipped.
				invokeSubscriber(m_eventTaskllist.get(_pendingPost.getRequestCode()),_pendingPost);
			}
		}
		
		void invokeSubscriber(EventTaskInfo _objectkey,PendingPost _pendingPost)
		{
			if ( _objectkey == null  ) {return;}
			try {
				ArrayList<EventCallBackListener> list =_objectkey.getListenerList();
				// A copy taken under the lock that register and unregister hold, so a listener
				// added or removed meanwhile does not break the loop.
				synchronized (this) {
					if( list !=null ) list =new ArrayList<EventCallBackListener>(list);
				}
				if( list !=null&& list.size()>0 ) {
					for (EventCallBackListener _callBackListener : list) {
						try {
							// Each listener gets the registered code and both data values. Its
							// exception is swallowed so that later listeners still run.
							_callBackListener.EventActivated(_objectkey.m_requestCode,_pendingPost.getData1(),_pendingPost.getData2());
						}catch (Exception e2) {
						}
					}
				}
			}catch (Exception e1) {
			}
		}
	
		//通知UI线程
		private void postToSubscription(PendingPost _pendingPost, boolean _isMainThread ){
			try {
				EventTaskInfo item = m_eventTaskllist.get(_pendingPost.getRequestCode());
				if ( item != null ) {
					switch (item.m_threadModel) {
					case POSTING:
						invokeSubscriber(item, _pendingPost );
						break;
					case MAIN:
						// On the main thread MAIN runs inline; from any other thread it waits for
						// the main looper's handler.
						if ( _isMainThread ) {
							invokeSubscriber(item, _pendingPost );
						} else{
							//在主线程里面执行任务
							mainThreadPoster.enqueue(_pendingPost);
						}
						break;
					case BACKGROUND:
						// BACKGROUND leaves the main thread for the pool, but runs inline when the
						// caller is already off the main thread.
						if ( _isMainThread ) {
							backgroundPoster.enqueue(_pendingPost);
						}else {
							invokeSubscriber(item, _pendingPost);
						}
						break;
					case ASYNC:
						// ASYNC always goes to the pool, even when posted from a background
						// thread.
						asyncPoster.enqueue(_pendingPost);
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
			}
		}
		
		ExecutorService getExecutorService() {
			return executorService;
		}
		
		/** 广播码 = 广播基码 + Tag */
		public static int getBroadcastCode(int Tag) {
			// Base 6881393 plus Tag 100 gives 6881493; post and register see only the sum.
			return BroadcastBaseCode+Tag;
		}
}
