package com.test.tool;

/**
 * Generic callback for an asynchronous result; exactly one of the two methods reports the outcome.
 */
public interface ICallback <RESULT>  {
    /**
     * 回调方法
     * @param data
     */
    void onResult( RESULT data );
    /**
     * 异步执行异常
     * @param data
     */
    void onError( Throwable data);
}
