// Stand-in for the host's account-info answer (com.jingdong.common.entity.personal.UserAccountInfoResponse):
// the userAccountInfo JSON. Each list item carries functionId, content (the account text) and color.
package com.jingdong.common.entity.personal;

import java.util.ArrayList;

public class UserAccountInfoResponse {
    public String code;
    public ArrayList<HomeConfig> userAccountInfoList;
}
