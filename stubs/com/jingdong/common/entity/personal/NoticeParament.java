// Stand-in for the host's notice entity (com.jingdong.common.entity.personal.NoticeParament): a top notice.
package com.jingdong.common.entity.personal;

public class NoticeParament {
    public String message;
    public String url;
    public long reddotversion;
}
