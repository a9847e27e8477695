/*
 * Method-less type handed through ChannelProxy.doIdentify to the channel's proxyDoIdentify.
 */
package com.fensatia.proxy.callbacks;

public interface IIdentificationListener {
}
