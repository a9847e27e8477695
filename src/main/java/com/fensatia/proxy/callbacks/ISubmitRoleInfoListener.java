/*
 * Method-less type taken by ChannelProxy.submitRoleInfo and not passed on to the channel.
 */
package com.fensatia.proxy.callbacks;

public interface ISubmitRoleInfoListener {
}
