// Stand-in for the host's home-config item (com.jingdong.common.entity.personal.HomeConfig): one node of the
// account page's config tree (myJdHome answer), its archive cards and its account rows. Fields are the JSON keys
// the code reads; the answer's other keys are left unparsed.
package com.jingdong.common.entity.personal;

import java.util.ArrayList;

public class HomeConfig implements Cloneable {
    public String lableName;
    public String lableImage;
    public String functionId;
    public int sort;
    /** "0" web page, "1" local page, "2" sub page. */
    public String next;
    public String mUrl;
    public String action;
    public String platList;
    public String type;
    public String content;
    public String title;
    public String color;
    /** 1: show the red dot while reddotversion is newer than the one seen. */
    public int reddotflag;
    public long reddotversion;
    public String eventId;
    public String pageId;
    public String eventParam;
    /** Archive cards: true when no more records of this kind can be added. */
    public boolean addLimit;
    public ArrayList<HomeConfig> chindItem;
    public ArrayList<HomeConfig> showItem;

    public boolean isRedDotFlag() {
        return reddotflag == 1;
    }

    /** A deep copy: the child lists and their items are copied too. */
    @Override
    public Object clone() {
        try {
            HomeConfig copy = (HomeConfig) super.clone();
            copy.chindItem = copyList(chindItem);
            copy.showItem = copyList(showItem);
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    private static ArrayList<HomeConfig> copyList(ArrayList<HomeConfig> list) {
        if (list == null) {
            return null;
        }
        ArrayList<HomeConfig> copy = new ArrayList<>(list.size());
        for (HomeConfig item : list) {
            copy.add(item == null ? null : (HomeConfig) item.clone());
        }
        return copy;
    }
}
