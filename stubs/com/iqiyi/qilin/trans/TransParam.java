// Stand-in for the iQiyi (QiLin) SDK's parameters: only the log level the app uses.
package com.iqiyi.qilin.trans;

public class TransParam {
    public enum LogLevel { LOG_DEBUG }
}
