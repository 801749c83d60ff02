package com.jd.lib.usermanager.info.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.a.ClickThrottle;
import com.jd.lib.usermanager.view.activity.UserManagerActivity;
import com.jingdong.common.utils.PersonalInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The size, baby and car record pages, started as the account page's archive strip starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class CardRecordPagesTest {
    private static final int SIZE = 0, BABY = 1, CAR = 2;
    private final List<ActivityController<? extends Activity>> pages = new ArrayList<>();
    private BaseCardActivity page;

    @Before
    public void reset() {
        StubServer.reset();
        PersonalInfoManager.getInstance().reset();
    }

    @After
    public void closePages() {
        for (ActivityController<? extends Activity> controller : pages) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** The intent the account page sends for a tap on its archive strip card at this position. */
    private Intent stripIntent(int position) {
        ActivityController<UserManagerActivity> account = Robolectric.buildActivity(UserManagerActivity.class).setup();
        pages.add(account);
        idle();
        layout(account.get());
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastTime", 0L);
        RecyclerView strip = (RecyclerView) account.get().findViewById(R.id.personel_horizontal_list);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(account.get()).getNextStartedActivity();
    }

    private BaseCardActivity start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        pages.add(controller);
        page = (BaseCardActivity) controller.get();
        idle();
        layout(page);
        idle();
        return page;
    }

    private BaseCardActivity open(int position) {
        return start(stripIntent(position));
    }

    private static JSONObject kind(String functionId) {
        return StubServer.state().getJSONObject("records").getJSONObject(functionId);
    }

    private static JSONArray records(String functionId) {
        return kind(functionId).getJSONArray("records");
    }

    private static JSONObject field(JSONObject record, String key) {
        for (Object group : record.getJSONArray("childItem")) {
            for (Object item : ((JSONObject) group).getJSONArray("showItem")) {
                if (key.equals(((JSONObject) item).getString("functionId"))) {
                    return (JSONObject) item;
                }
            }
        }
        throw new AssertionError("no field " + key);
    }

    /** A third size record, as the add page would make it: a copy of the first under another id and name. */
    private static void addSizeRecord() {
        JSONObject copy = JSONObject.parseObject(records("manageSizeRecord").getJSONObject(0).toJSONString());
        copy.put("functionId", "size_3");
        copy.put("content", "家人");
        field(copy, "title").put("content", "家人");
        records("manageSizeRecord").add(copy);
    }

    private List<String> screen() {
        layout(page);
        return texts(page.getWindow().getDecorView(), new ArrayList<String>());
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    /** The field row whose title is this label, as the list shows it. */
    private View row(String label) {
        layout(page);
        for (int i = 0; i < page.verticalList.getChildCount(); i++) {
            View child = page.verticalList.getChildAt(i);
            TextView title = (TextView) child.findViewById(R.id.personal_item_title);
            if (title != null && label.equals(title.getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private String value(String label) {
        return ((TextView) row(label).findViewById(R.id.personal_item_more_msg)).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        idle();
        layout(page);
        idle();
    }

    private static String contents(JSONArray records) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            names.add(records.getJSONObject(i).getString("content"));
        }
        return names.toString();
    }

    /** The text of the carousel card at the centre of the screen. */
    private String centredCard() {
        layout(page);
        RecyclerView cards = page.horizontalList;
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (card.getLeft() <= 240 && card.getRight() >= 240) {
                return ((TextView) card.findViewById(R.id.base_card_hor_item_text)).getText().toString();
            }
        }
        return null;
    }

    private boolean dialogShown() {
        return page.findViewById(R.id.base_card_dialog_layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sizePageOpensWithCardsFieldsAndDeleteText() {
        open(SIZE);
        assertTrue(page instanceof CardSizeActivity);
        List<String> screen = screen();
        assertEquals("我的尺码", screen.get(screen.indexOf("返回") + 1));
        assertTrue(screen.containsAll(java.util.Arrays.asList("本人", "称呼", "性别", "男", "1990年05月20日", "175cm", "删除尺码档案")));
        assertEquals(View.GONE, page.findViewById(R.id.personal_info_base_card_bottom_button_layout).getVisibility());
        assertEquals(2, page.horizontalList.getAdapter().getItemCount());
        assertEquals("本人", centredCard());
        int centred = page.horizontalList.getChildAt(0).findViewById(R.id.base_card_hor_item_icon_layout).getWidth();
        int aside = page.horizontalList.getChildAt(1).findViewById(R.id.base_card_hor_item_icon_layout).getWidth();
        assertTrue(centred + " > " + aside, centred > aside);
    }

    @Test
    public void babyPageShowsItsHomeButtonWhichOpensTheHomePage() {
        open(BABY);
        assertTrue(page instanceof CardBabyActivity);
        assertTrue(screen().containsAll(java.util.Arrays.asList("宝宝档案", "小宝", "昵称", "男孩", "幼儿园", "删除宝宝档案", "去宝宝主页看看")));
        tap(page.findViewById(R.id.personal_info_base_card_bottom_button_layout));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("host.page.web", web.getAction());
        assertEquals("https://h5.stub.local/baby/home.html", web.getStringExtra("url"));
    }

    @Test
    public void noRecordsShowsTheEmptyViewAndAFailedLoadTheErrorViewWhoseRetryLoads() {
        Intent intent = stripIntent(CAR);
        records("manageCarRecord").clear();
        start(intent);
        assertEquals(View.VISIBLE, page.findViewById(R.id.base_card_empty_layout).getVisibility());
        assertEquals("您还没有爱车档案哦，快去添加吧", ((TextView) page.findViewById(R.id.base_card_empty_layout_text)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.common_title_tight_textView).getVisibility());

        intent = stripIntent(SIZE);
        StubServer.setFailAll(true);
        start(intent);
        View error = page.findViewById(R.id.base_card_error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        StubServer.setFailAll(false);
        tap(error.findViewById(R.id.jd_tip_button));
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(screen().contains("175cm"));
    }

    @Test
    public void tappingOrScrollingToACardListsThatRecordsFields() {
        open(SIZE);
        assertEquals("175cm", value("身高"));
        RecyclerView cards = page.horizontalList;
        tap(cards.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("妈妈", value("称呼"));
        assertEquals("160cm", value("身高"));
        assertEquals("妈妈", centredCard());

        cards.smoothScrollBy(-1000, 0);
        idle();
        assertEquals("本人", value("称呼"));
        assertEquals("本人", centredCard());
    }

    @Test
    public void editingAFieldSendsTheWheelChoiceAndReloads() {
        open(SIZE);
        tap(row("身高"));
        assertTrue(dialogShown());
        assertEquals("身高", ((TextView) page.findViewById(R.id.base_card_dialog_title)).getText().toString());
        assertEquals("175", page.wheelAdapter.getSelectedItem().labelId);
        RecyclerView wheel = (RecyclerView) page.findViewById(R.id.base_card_dialog_list);
        RecyclerView.ViewHolder holder = wheel.findViewHolderForAdapterPosition(77);
        tap(holder.itemView);
        assertEquals("177", page.wheelAdapter.getSelectedItem().labelId);
        tap(page.findViewById(R.id.base_card_dialog_ok));
        assertFalse(dialogShown());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("177cm", field(records("manageSizeRecord").getJSONObject(0), "height").getString("content"));
        assertEquals("177cm", value("身高"));
    }

    @Test
    public void aFailedUpdateToastsAndCancelBackdropOrAKeyCloseTheDialog() {
        open(SIZE);
        tap(row("性别"));
        assertEquals("1", page.wheelAdapter.getSelectedItem().labelId);
        StubServer.setFailAll(true);
        tap(page.findViewById(R.id.base_card_dialog_ok));
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        StubServer.setFailAll(false);
        assertEquals("男", value("性别"));

        tap(row("性别"));
        tap(page.findViewById(R.id.base_card_dialog_cancel));
        assertFalse(dialogShown());
        tap(row("性别"));
        tap(page.findViewById(R.id.base_card_dialog_layout));
        assertFalse(dialogShown());
        tap(row("性别"));
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialogShown());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aBirthdayOpensTheDatePickerAtTheCurrentDate() {
        open(BABY);
        tap(row("生日"));
        assertTrue(dialogShown());
        assertEquals(View.VISIBLE, page.datePicker.getVisibility());
        assertEquals("宝宝生日", ((TextView) page.findViewById(R.id.base_card_dialog_title)).getText().toString());
        assertEquals("2020-06-01", page.datePicker.formatSelectedDate("yyyy-MM-dd"));
        com.jd.lib.usermanager.info.view.ui.dateview.WheelView year =
                (com.jd.lib.usermanager.info.view.ui.dateview.WheelView) page.findViewById(R.id.year);
        year.setCurrentItem(year.currentItem - 1);
        tap(page.findViewById(R.id.base_card_dialog_ok));
        assertEquals("2019年06月01日", value("生日"));
    }

    @Test
    public void deletingAsksFirstThenRemovesTheRecordAndCentresTheFirstUntilTheEmptyView() {
        Intent intent = stripIntent(SIZE);
        addSizeRecord();
        start(intent);
        tap(page.horizontalList.findViewHolderForAdapterPosition(1).itemView);
        tap(page.findViewById(R.id.base_card_ver_item_end_text));
        com.jingdong.common.ui.JDDialog dialog = (com.jingdong.common.ui.JDDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("确定删除该档案吗？", dialog.messageView.getText().toString());
        tap(dialog.negButton);
        assertFalse(dialog.isShowing());
        assertEquals(3, records("manageSizeRecord").size());

        tap(page.findViewById(R.id.base_card_ver_item_end_text));
        tap(dialog.posButton);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[本人, 家人]", contents(records("manageSizeRecord")));
        assertEquals(2, page.horizontalList.getAdapter().getItemCount());
        assertEquals("本人", value("称呼"));
        assertEquals("本人", centredCard());

        StubServer.setFailAll(true);
        tap(page.findViewById(R.id.base_card_ver_item_end_text));
        tap(dialog.posButton);
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, page.horizontalList.getAdapter().getItemCount());
        StubServer.setFailAll(false);
        for (int i = 0; i < 2; i++) {
            tap(page.findViewById(R.id.base_card_ver_item_end_text));
            tap(dialog.posButton);
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.base_card_empty_layout).getVisibility());
    }

    @Test
    public void carDeleteConfirmedLeavesTheEmptyView() {
        open(CAR);
        tap(page.findViewById(R.id.base_card_ver_item_end_text));
        tap(((com.jingdong.common.ui.JDDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).posButton);
        assertTrue(records("manageCarRecord").isEmpty());
        assertEquals(View.VISIBLE, page.findViewById(R.id.base_card_empty_layout).getVisibility());
    }

    @Test
    public void addOpensTheAddPageAndReloadsOnReturnOrToastsAtTheLimit() {
        Intent intent = stripIntent(SIZE);
        start(intent);
        tap(page.findViewById(R.id.common_title_tight_textView));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("host.page.web", web.getAction());
        assertEquals("https://h5.stub.local/archive/size/add.html", web.getStringExtra("url"));
        addSizeRecord();
        pages.get(pages.size() - 1).pause().stop().restart().start().resume();
        idle();
        assertEquals(3, page.horizontalList.getAdapter().getItemCount());

        start(intent);
        tap(page.findViewById(R.id.common_title_tight_textView));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("最多添加3份尺码档案", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renamingASizeRecordSavesTheNameAndTheRecordPageShowsIt() {
        open(SIZE);
        tap(row("称呼"));
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(10000, sent.requestCode);
        ActivityController<NameChangeActivity> editor = Robolectric.buildActivity(NameChangeActivity.class, sent.intent).setup();
        pages.add(editor);
        NameChangeActivity names = editor.get();
        assertEquals("修改姓名", ((TextView) names.findViewById(R.id.titleText)).getText().toString());
        assertEquals("本人", names.nameInput.getText().toString());
        assertEquals("最多输入8个字", ((TextView) names.findViewById(R.id.base_card_nick_name_tips)).getText().toString());
        assertEquals(View.VISIBLE, names.deleteButton.getVisibility());
        View ok = names.findViewById(R.id.common_title_tight_textView);

        names.deleteButton.performClick();
        assertEquals("", names.nameInput.getText().toString());
        assertEquals(View.INVISIBLE, names.deleteButton.getVisibility());
        ok.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        names.nameInput.setText("一二三四五六七八九");
        ok.performClick();
        assertEquals("最多只能输入8个字", ShadowToast.getTextOfLatestToast());
        assertFalse(names.isFinishing());

        names.nameInput.setText("小明");
        ok.performClick();
        idle();
        assertTrue(names.isFinishing());
        assertEquals(10001, shadowOf(names).getResultCode());
        assertEquals("小明", field(records("manageSizeRecord").getJSONObject(0), "title").getString("content"));
        shadowOf(page).receiveResult(sent.intent, 10001, shadowOf(names).getResultIntent());
        idle();
        assertEquals("小明", value("称呼"));
        assertTrue(screen().contains("小明"));
    }

    @Test
    public void babyNamesAreShorterAndAnUnchangedNameJustCloses() {
        open(BABY);
        tap(row("昵称"));
        Intent sent = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(1, sent.getIntExtra("extras_type", 0));
        ActivityController<NameChangeActivity> editor = Robolectric.buildActivity(NameChangeActivity.class, sent).setup();
        pages.add(editor);
        NameChangeActivity names = editor.get();
        assertEquals("最多输入6个字", ((TextView) names.findViewById(R.id.base_card_nick_name_tips)).getText().toString());
        names.findViewById(R.id.common_title_tight_textView).performClick();
        idle();
        assertTrue(names.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(names).getResultCode());
    }

    @Test
    public void carDefaultCheckboxSendsTheChangeAndCarFieldsOpenThePicker() {
        open(CAR);
        CheckBox box = (CheckBox) row("默认车辆").findViewById(R.id.personal_item_checkbox);
        assertTrue(box.isChecked());
        tap(row("默认车辆"));
        assertEquals("false", field(records("manageCarRecord").getJSONObject(0), "defaultCar").getString("content"));
        assertFalse(((CheckBox) row("默认车辆").findViewById(R.id.personal_item_checkbox)).isChecked());

        tap(row("车型"));
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(CarBrandActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("car_1", ((com.jd.lib.usermanager.core.model.entity.HomeConfigFix) picker.getSerializableExtra("extra_data")).functionId);
    }

    @Test
    public void rangesExpandByTheirStepAndAZeroStepGivesNoChoices() {
        JSONObject height = kind("manageSizeRecord").getJSONArray("baseResourceList").getJSONObject(1);
        Intent intent = stripIntent(SIZE);
        height.put("incrementRange", "170_180_5_cm");
        start(intent);
        tap(row("身高"));
        assertEquals(3, page.wheelAdapter.getItemCount());
        assertEquals("175", page.wheelAdapter.getSelectedItem().labelId);

        height.put("incrementRange", "170_180_0_cm");
        start(intent);
        tap(row("身高"));
        assertFalse(dialogShown());
    }

    @Test
    public void aNewUsersAddArchiveDialogOpensTheAddPageOfAnArchiveTheyHaveNone() {
        records("manageChildRecord").clear();
        ActivityController<UserManagerActivity> controller = Robolectric.buildActivity(UserManagerActivity.class).setup();
        pages.add(controller);
        UserManagerActivity account = controller.get();
        idle();
        layout(account);
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastTime", 0L);
        RecyclerView strip = (RecyclerView) account.findViewById(R.id.personel_horizontal_list);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        layout(account);
        RecyclerView grid = (RecyclerView) account.findViewById(R.id.info_dialog_grid);
        assertEquals("宝宝档案", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.info_dialog_item_text)).getText().toString());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent web = shadowOf(account).getNextStartedActivity();
        assertEquals("host.page.web", web.getAction());
        assertEquals("https://h5.stub.local/archive/baby/add.html", web.getStringExtra("url"));

        // the four items make one full row, which is also the last: room below it as above it
        android.graphics.Rect offsets = new android.graphics.Rect();
        com.jd.lib.usermanager.info.decoration.GridSpacingDecoration spacing =
                new com.jd.lib.usermanager.info.decoration.GridSpacingDecoration();
        spacing.getItemOffsets(offsets, 3, grid);
        assertEquals(spacing.spacing * 2, offsets.bottom);
        assertEquals(spacing.spacing * 2, offsets.top);
    }
}
