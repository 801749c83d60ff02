// Stand-in for the host's home-config answer (com.jingdong.common.entity.personal.HomeConfigResponse):
// the myJdHome JSON, same keys as the built-in default config.
package com.jingdong.common.entity.personal;

import java.util.ArrayList;

public class HomeConfigResponse {
    public String code;
    public long clientQueryTime;
    public ArrayList<HomeConfig> navigation;
    public ArrayList<HomeConfig> jdHomeConfig;
    public ArrayList<HomeConfig> floatLayer;
    public ArrayList<HomeConfig> guideImage;
}
