package com.test.tool;

/** 用于Cocos调用Android命令的枚举类型 */
public enum ServerTag {
    /** 忽略 */
    NONE,
    /** 充值结果 */
    callback_rechargesubmit,
    /** 充值结果 */
    callback_recharge,
}
