/*
 * Tests ConfigUtil's config-tree helpers on small hand-built HomeConfig trees: a root holding
 * groups in chindItem, each group holding rows in showItem. ids flattens a tree into
 * "group:row,row," so a whole filtered tree fits in one assertion. One test filters by platform
 * and user level; the other merges account texts into existing rows.
 */
package com.jd.lib.usermanager.core.a;

import com.jingdong.common.entity.personal.HomeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {

    /**
     * showItem gets its own mutable ArrayList, so a filter may remove rows from it.
     */
    private static HomeConfig item(String functionId, String platList, String content, HomeConfig... rows) {
        HomeConfig config = new HomeConfig();
        config.functionId = functionId;
        config.platList = platList;
        config.content = content;
        config.showItem = new ArrayList<>(Arrays.asList(rows));
        return config;
    }

    private static HomeConfig root(HomeConfig... groups) {
        HomeConfig root = item("userimage", "", "");
        root.chindItem = new ArrayList<>(Arrays.asList(groups));
        return root;
    }

    private static String ids(HomeConfig root) {
        StringBuilder ids = new StringBuilder();
        for (HomeConfig group : root.chindItem) {
            ids.append(group.functionId).append(':');
            for (HomeConfig row : group.showItem) {
                ids.append(row.functionId).append(',');
            }
        }
        return ids.toString();
    }

    @Test
    public void filtersKeepThisPlatformAndLeaveOutTheArchiveEntryAndForBasicUsersTheAccountRows() {
        HomeConfig config = root(
                item("danganrukou", "apple#android", "", item("wodechima", "", "")),
                item("g1", "apple#android", "", item("shimingrenzheng", "apple&android", ""),
                        item("ios", "apple", ""), item("dizhiguanli", "", "")),
                item("g2", "apple", "", item("shezhi", "", "")));
        // The full filter runs on a clone so the untouched tree can feed the basic filter next.
        // Judging by the expected ids, it drops "danganrukou" even though its platList names
        // android, drops g2 and the "ios" row whose platList is only "apple", and keeps rows whose
        // platList is empty or "apple&android".
        assertEquals("g1:shimingrenzheng,dizhiguanli,", ids(ConfigUtil.filterItems((HomeConfig) config.clone(), ConfigUtil.getItemFilter())));
        // Besides what the full filter removes, the basic filter also drops "shimingrenzheng".
        assertEquals("g1:dizhiguanli,", ids(ConfigUtil.filterBasicItems(config, ConfigUtil.getBasicItemFilter())));
    }

    @Test
    public void mergeWritesAccountTextsInPlaceAndClearsOnlyRowsWithoutConfiguredText() {
        HomeConfig safety = item("zhanghuanquan", "", "old");
        HomeConfig credit = item("xiaobaixinyong", "", "未开通");
        HomeConfig invoice = item("zengshuizizhi", "", "stale");
        HomeConfig root = root(item("g", "", "", safety, credit, invoice));
        HomeConfig answer = item("zhanghuanquan", "", "安全等级：中");
        answer.color = "#F0250F";
        // The set names "xiaobaixinyong" as a row with configured text, so its blank answer keeps
        // "未开通". "zengshuizizhi" is not in the set, so its blank answer clears "stale" to "".
        HomeConfig merged = ConfigUtil.mergeAccountInfo(root, Arrays.asList(answer, item("xiaobaixinyong", "", ""),
                item("zengshuizizhi", "", "")), new HashSet<>(Collections.singletonList("xiaobaixinyong")));
        // The same root comes back, and the checks on the original row objects that follow show
        // the merge wrote into them.
        assertEquals(root, merged);
        assertEquals("安全等级：中", safety.content);
        assertEquals("#F0250F", safety.color);
        assertEquals("未开通", credit.content);
        assertEquals("", invoice.content);
    }
}
