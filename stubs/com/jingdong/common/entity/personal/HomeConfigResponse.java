// Stand-in for the host's home-config answer (com.jingdong.common.entity.personal.HomeConfigResponse):
// the myJdHome JSON (same keys as the built-in default config), of which the code reads jdHomeConfig.
package com.jingdong.common.entity.personal;

import java.util.ArrayList;

public class HomeConfigResponse {
    public ArrayList<HomeConfig> jdHomeConfig;
}
