// Stand-in for the host's AAC framework: com.jingdong.sdk.aac.repository.BaseRepository, the base of
// the repositories a view model owns; it only keeps the name it was made with.
package com.jingdong.sdk.aac.repository;

public class BaseRepository {

    private final String name;

    public BaseRepository(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
