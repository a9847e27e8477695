// Stand-in for the GDT (Tencent ads) SDK's channel type.
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT
}
