// Stand-in for the host's action result callback (com.jingdong.common.network.CommandCallBack).
package com.jingdong.common.network;

public interface CommandCallBack<E> {

    void executeSucCommand(E entity);

    void executeErrorCommand(E entity);
}
