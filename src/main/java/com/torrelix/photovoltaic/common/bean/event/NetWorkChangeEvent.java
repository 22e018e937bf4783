/*
 * Carries a single flag telling receivers whether the network is now unavailable, set by the
 * constructor.
 */
package com.torrelix.photovoltaic.common.bean.event;

/**
 * Describe: 全局网络状态变化事件
 */

public class NetWorkChangeEvent {

    public boolean isNoNet;

    public NetWorkChangeEvent(boolean isNoNet) {
        this.isNoNet = isNoNet;
    }
    
}
