package com.jd.lib.usermanager.platform.model.usermanager;

/**
 * 可点击的楼层节点
 */
public interface INodeIdentifier {
}
