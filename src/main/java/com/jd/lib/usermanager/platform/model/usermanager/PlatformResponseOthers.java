package com.jd.lib.usermanager.platform.model.usermanager;

import java.util.List;

/**
 * 创新实验室接口返回: the lab's functions (home), the block shown when there are none (safeEntity),
 * the feedback entry and the notice bar.
 */
public class PlatformResponseOthers {
    public HomeEntity home;
    public SafeEntity safeEntity;
    public FeedBackEntity feedBackInfo;
    public NotifyEntity notifyData;

    /**
     * functions may be null, and InnovationLabDetailActivity then finds no match.
     */
    public static class HomeEntity {
        public List<FunctionEntity> functions;
    }

    /**
     * 实验室功能
     */
    public static class FunctionEntity {
        /**
         * InnovationLabDetailActivity matches this against its "functionId" extra to pick
         * homePart.
         */
        public String functionId;
        public MtaEntity clickMta;
        public HomePart homePart;
    }

    /**
     * 功能在首页的展示: title, small image, large image
     */
    public static class HomePart {
        /**
         * May be null; the detail page checks it before reading value.
         */
        public TextEntity title;
        public String funcImgSmall;
        public String funcImgBig;
    }

    /**
     * 文字及颜色, e.g. "#RRGGBB"
     */
    public static class TextEntity {
        public String value;
        public String color;
    }

    /**
     * 无功能时的展示
     */
    public static class SafeEntity {
        public String safeImg;
        public TextEntity safeSub;
    }

    /**
     * 反馈入口
     */
    public static class FeedBackEntity {
        public MtaEntity clickMta;
    }

    /**
     * 通知条: shown while showRedDot is 1 and updateRedDotTime is newer than the time last seen
     */
    public static class NotifyEntity {
        /**
         * 0 when the JSON omits it, so the bar then counts as off.
         */
        public int showRedDot;
        public long updateRedDotTime;
        public String functionId;
        public String title;
        public MtaEntity expoMta;
    }
}
