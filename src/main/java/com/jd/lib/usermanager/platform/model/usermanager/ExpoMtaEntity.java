package com.jd.lib.usermanager.platform.model.usermanager;

/**
 * 节点的曝光/点击埋点
 */
public class ExpoMtaEntity extends MtaEntity {
}
