/*
 * Drives the size, baby and car record pages the way the account page's archive strip opens them.
 * A helper lays out the account page, taps the strip card at a position, and starts the activity
 * that the recorded intent names as a BaseCardActivity. The pages read and write the stub server's
 * shared JSON state under "records", keyed by kinds such as "manageSizeRecord", where each record
 * holds groups of showItem fields. field reads a stored value from there, while row and value read
 * what the page shows, so each test checks both sides of the carousel, field list, wheel and date
 * dialogs, name editor and delete dialog.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.info.decoration.GridSpacingDecoration;
import com.jd.lib.usermanager.info.view.ui.DatePickerLayout;
import com.jd.lib.usermanager.info.view.ui.dateview.WheelView;
import com.jd.lib.usermanager.tools.PageTestBase;
import com.jd.lib.usermanager.view.activity.UserManagerActivity;
import com.jingdong.common.ui.JDDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The size, baby and car record pages, started as the account page's archive strip starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class CardRecordPagesTest extends PageTestBase {
    /**
     * These are the strip positions of the three archives, as passed to
     * findViewHolderForAdapterPosition.
     */
    private static final int SIZE = 0, BABY = 1, CAR = 2;
    private BaseCardActivity page;

    private static void layout(Activity activity) {
        // 800 is the height of the screen that the class config sets, at mdpi.
        layout(activity, 800);
    }

    /** The account page after a tap on its archive strip card at this position. */
    private UserManagerActivity tapArchive(int position) {
        UserManagerActivity account = start(UserManagerActivity.class, null);
        layout(account);
        unthrottle();
        RecyclerView strip = (RecyclerView) account.findViewById(R.id.personel_horizontal_list);
        // findViewHolderForAdapterPosition returns null for an unbound position, which is why the
        // account page is laid out first.
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        // idle runs the work the click posted before the caller reads the started intent.
        idle();
        return account;
    }

    private Intent stripIntent(int position) {
        return shadowOf(tapArchive(position)).getNextStartedActivity();
    }

    private void start(Intent intent) {
        try {
            // Resolving the class by name lets one helper start any of the three pages; the cast
            // fails if the page is not a BaseCardActivity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            page = (BaseCardActivity) start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Layout and then idle, so the load's posted results have run before the helpers read the
        // views.
        layout(page);
        idle();
    }

    private void open(int position) {
        start(stripIntent(position));
    }

    private static JSONObject kind(String functionId) {
        // This returns the live state object, so edits made through it change what the next
        // request answers.
        return StubServer.state().getJSONObject("records").getJSONObject(functionId);
    }

    private static JSONArray records(String functionId) {
        return kind(functionId).getJSONArray("records");
    }

    private static String field(String functionId, int record, String key) {
        // Searches a record's groups (childItem) and then their fields (showItem) for the key as
        // functionId, returning its content, or null when nothing matches; for example,
        // ("manageSizeRecord", 0, "height") gives "175cm" at the start.
        for (Object group : records(functionId).getJSONObject(record).getJSONArray("childItem")) {
            for (Object item : ((JSONObject) group).getJSONArray("showItem")) {
                if (key.equals(((JSONObject) item).getString("functionId"))) {
                    return ((JSONObject) item).getString("content");
                }
            }
        }
        return null;
    }

    /** A third size record, as the add page would make it. */
    private static void addSizeRecord() {
        // A deep copy made by a JSON round trip, so putting new values in the copy leaves record 0
        // unchanged.
        JSONObject copy = JSONObject.parseObject(records("manageSizeRecord").getJSONObject(0).toJSONString());
        copy.put("functionId", "size_3");
        copy.put("content", "家人");
        records("manageSizeRecord").add(copy);
    }

    /** The field row with this title, as the list shows it. */
    private View row(String label) {
        // Laid out first so the list's children reflect its current data.
        layout(page);
        for (int i = 0; i < page.verticalList.getChildCount(); i++) {
            View child = page.verticalList.getChildAt(i);
            TextView title = (TextView) child.findViewById(R.id.personal_item_title);
            // Children without a title view are skipped through the null check.
            if (title != null && label.equals(title.getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private String value(String label) {
        return ((TextView) row(label).findViewById(R.id.personal_item_more_msg)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void tap(View view) {
        // A tap can post work that changes the layout, and the layout can post more, so idle runs
        // on both sides of it.
        view.performClick();
        idle();
        layout(page);
        idle();
    }

    private void tap(int id) {
        tap(page.findViewById(id));
    }

    /** The text of the carousel card at the centre of the screen. */
    private String centredCard() {
        layout(page);
        for (int i = 0; i < page.horizontalList.getChildCount(); i++) {
            View card = page.horizontalList.getChildAt(i);
            // 240 px is the middle of the 480dp-wide mdpi screen; the card spanning it counts as
            // centred, and null means no card spans it.
            if (card.getLeft() <= 240 && card.getRight() >= 240) {
                return ((TextView) card.findViewById(R.id.base_card_hor_item_text)).getText().toString();
            }
        }
        return null;
    }

    private JDDialog deleteDialog() {
        // The delete text opens a JDDialog, which is taken to be the latest dialog shown.
        tap(R.id.base_card_ver_item_end_text);
        return (JDDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sizePageOpensWithCardsFieldsAndDeleteText() {
        open(SIZE);
        assertTrue(page instanceof CardSizeActivity);
        assertEquals("我的尺码", text(R.id.titleText));
        assertEquals(2, page.horizontalList.getAdapter().getItemCount());
        assertEquals("本人", centredCard());
        // Child 0 is the centred card and child 1 its neighbour; the centred card's icon area is
        // expected to be wider.
        int centred = page.horizontalList.getChildAt(0).findViewById(R.id.base_card_hor_item_icon_layout).getWidth();
        int aside = page.horizontalList.getChildAt(1).findViewById(R.id.base_card_hor_item_icon_layout).getWidth();
        assertTrue(centred + " > " + aside, centred > aside);
        assertEquals("本人", value("称呼"));
        assertEquals("1990年05月20日", value("生日"));
        assertEquals("175cm", value("身高"));
        assertEquals("删除尺码档案", text(R.id.base_card_ver_item_end_text));
        // The size page has no bottom button, unlike the baby page.
        assertFalse(shown(R.id.personal_info_base_card_bottom_button_layout));
    }

    @Test
    public void babyPageShowsItsHomeButtonWhichOpensTheHomePage() {
        open(BABY);
        assertTrue(page instanceof CardBabyActivity);
        assertEquals("小宝", centredCard());
        assertEquals("幼儿园", value("学龄"));
        assertEquals("去宝宝主页看看", text(R.id.personal_info_base_card_bottom_button));
        tap(R.id.personal_info_base_card_bottom_button_layout);
        Intent web = shadowOf(page).getNextStartedActivity();
        // Web pages open through an intent with the action "host.page.web" and the address in its
        // "url" extra.
        assertEquals("host.page.web", web.getAction());
        assertEquals("https://h5.stub.local/baby/home.html", web.getStringExtra("url"));
    }

    @Test
    public void noRecordsShowsTheEmptyViewAndAFailedLoadTheErrorViewWhoseRetryLoads() {
        // The intent is taken before the records are cleared, so the account page loads normally
        // and only the car page sees an empty list.
        Intent intent = stripIntent(CAR);
        records("manageCarRecord").clear();
        start(intent);
        assertTrue(shown(R.id.base_card_empty_layout));
        assertEquals("您还没有爱车档案哦，快去添加吧", text(R.id.base_card_empty_layout_text));
        // The title-bar add action stays shown even with no records.
        assertTrue(shown(R.id.common_title_tight_textView));

        intent = stripIntent(SIZE);
        // Failures start after the strip tap, so only the record page's load fails.
        StubServer.setFailAll(true);
        start(intent);
        assertTrue(shown(R.id.base_card_error_layout));
        StubServer.setFailAll(false);
        tap(page.findViewById(R.id.base_card_error_layout).findViewById(R.id.jd_tip_button));
        assertFalse(shown(R.id.base_card_error_layout));
        assertEquals("175cm", value("身高"));
    }

    @Test
    public void tappingOrScrollingToACardListsThatRecordsFields() {
        open(SIZE);
        // Tapping the second card centres it and lists that record's fields.
        tap(page.horizontalList.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("妈妈", centredCard());
        assertEquals("妈妈", value("称呼"));
        assertEquals("160cm", value("身高"));

        // A 1000 px scroll back is expected to settle on the first card again, which then lists
        // its own fields.
        page.horizontalList.smoothScrollBy(-1000, 0);
        idle();
        assertEquals("本人", centredCard());
        assertEquals("本人", value("称呼"));
    }

    @Test
    public void editingAFieldSendsTheWheelChoiceAndReloads() {
        open(SIZE);
        tap(row("身高"));
        assertTrue(shown(R.id.base_card_dialog_layout));
        assertEquals("身高", text(R.id.base_card_dialog_title));
        // The wheel opens at the stored height of 175.
        assertEquals("175", page.wheelAdapter.getSelectedItem().labelId);
        RecyclerView wheel = (RecyclerView) page.findViewById(R.id.base_card_dialog_list);
        // Tapping a wheel row selects it; row 77 is expected to hold "177".
        tap(wheel.findViewHolderForAdapterPosition(77).itemView);
        assertEquals("177", page.wheelAdapter.getSelectedItem().labelId);
        // OK sends the choice, closes the dialog and reloads, so the server record and the shown
        // row both read 177cm.
        tap(R.id.base_card_dialog_ok);
        assertFalse(shown(R.id.base_card_dialog_layout));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("177cm", field("manageSizeRecord", 0, "height"));
        assertEquals("177cm", value("身高"));
    }

    @Test
    public void aWheelWithAnEmptyEntryStillOpensAtTheStoredChoice() {
        Intent intent = stripIntent(SIZE);
        // A null entry is put at the head of the first resource list's choices, yet the wheel must
        // still open at the stored "1".
        kind("manageSizeRecord").getJSONArray("baseResourceList").getJSONObject(0).getJSONArray("showItem").add(0, null);
        start(intent);
        tap(row("性别"));
        assertTrue(shown(R.id.base_card_dialog_layout));
        assertEquals("1", page.wheelAdapter.getSelectedItem().labelId);
    }

    @Test
    public void aFailedUpdateToastsAndCancelBackdropOrAKeyCloseTheDialog() {
        open(SIZE);
        tap(row("性别"));
        StubServer.setFailAll(true);
        tap(R.id.base_card_dialog_ok);
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        StubServer.setFailAll(false);

        // The cancel button and a tap on the dialog's backdrop layout must each close the dialog.
        for (int id : new int[]{R.id.base_card_dialog_cancel, R.id.base_card_dialog_layout}) {
            tap(row("性别"));
            tap(id);
            assertFalse(shown(R.id.base_card_dialog_layout));
        }
        tap(row("性别"));
        // A full down-and-up back press closes the dialog without finishing the page.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(shown(R.id.base_card_dialog_layout));
        assertFalse(page.isFinishing());
    }

    @Test
    public void babyBirthdayOpensTheDatePickerAtTheCurrentDateAndNicknamesAreShorter() {
        open(BABY);
        tap(row("生日"));
        assertTrue(shown(R.id.base_card_dialog_picker));
        assertEquals("宝宝生日", text(R.id.base_card_dialog_title));
        // The picker opens at the stored birthday, 2020-06-01.
        assertEquals("2020-06-01", page.datePicker.formatSelectedDate("yyyy-MM-dd"));
        WheelView year = (WheelView) page.findViewById(R.id.year);
        // One item back on the year wheel gives 2019, and saving shows it in the "yyyy年MM月dd日"
        // form.
        year.setCurrentItem(year.currentItem - 1);
        tap(R.id.base_card_dialog_ok);
        assertEquals("2019年06月01日", value("生日"));
        // A picker built in code and configured with the range 1900 to 2100 and a start date must
        // select that same date.
        DatePickerLayout madeInCode = new DatePickerLayout(page);
        madeInCode.configure(page, "date", 1900, 2100, new GregorianCalendar(2020, Calendar.JUNE, 1));
        assertEquals("2020-06-01", madeInCode.formatSelectedDate("yyyy-MM-dd"));

        tap(row("昵称"));
        // The nickname row starts the editor for a result; Robolectric only records it, so the
        // editor is built from that intent.
        Intent sent = shadowOf(page).getNextStartedActivityForResult().intent;
        ActivityController<NameChangeActivity> editor = Robolectric.buildActivity(NameChangeActivity.class, sent).setup();
        pages.add(editor);
        // Baby nicknames are limited to 6 characters, whereas size record names allow 8.
        assertEquals("最多输入6个字", ((TextView) editor.get().findViewById(R.id.base_card_nick_name_tips)).getText().toString());
        // unchanged: just closes
        editor.get().findViewById(R.id.common_title_tight_textView).performClick();
        assertTrue(editor.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor.get()).getResultCode());
    }

    @Test
    public void deletingAsksFirstThenRemovesTheRecordAndCentresTheFirstUntilTheEmptyView() {
        Intent intent = stripIntent(SIZE);
        // The third record is added before the page starts, so its first load already has three.
        addSizeRecord();
        start(intent);
        // Card 1 is centred before the delete, so the delete applies to that record.
        tap(page.horizontalList.findViewHolderForAdapterPosition(1).itemView);
        JDDialog dialog = deleteDialog();
        assertEquals("确定删除该档案吗？", dialog.messageView.getText().toString());
        tap(dialog.negButton);
        assertFalse(dialog.isShowing());
        // Cancelling leaves all three records on the server.
        assertEquals(3, records("manageSizeRecord").size());

        tap(deleteDialog().posButton);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The middle record is gone, so "家人" moves to index 1, and the page centres the first
        // record again.
        assertEquals("家人", records("manageSizeRecord").getJSONObject(1).getString("content"));
        assertEquals(2, page.horizontalList.getAdapter().getItemCount());
        assertEquals("本人", centredCard());
        assertEquals("本人", value("称呼"));

        StubServer.setFailAll(true);
        // A failed delete toasts and keeps both cards.
        tap(deleteDialog().posButton);
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, page.horizontalList.getAdapter().getItemCount());
        StubServer.setFailAll(false);
        // Two more deletes remove the last two records, which brings up the empty view.
        tap(deleteDialog().posButton);
        tap(deleteDialog().posButton);
        assertTrue(shown(R.id.base_card_empty_layout));
    }

    @Test
    public void addOpensTheAddPageAndReloadsOnReturnOrToastsAtTheLimit() {
        Intent intent = stripIntent(SIZE);
        start(intent);
        // The title-bar action opens the web add page for size records.
        tap(R.id.common_title_tight_textView);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("host.page.web", web.getAction());
        assertEquals("https://h5.stub.local/archive/size/add.html", web.getStringExtra("url"));
        addSizeRecord();
        // The size page is the last page started; cycling it from pause to resume stands for
        // returning from the add page, and the return reloads to show three records.
        pages.get(pages.size() - 1).pause().stop().restart().start().resume();
        idle();
        assertEquals(3, page.horizontalList.getAdapter().getItemCount());

        // With three records the same action only toasts the limit of 3 and starts nothing.
        start(intent);
        tap(R.id.common_title_tight_textView);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("最多添加3份尺码档案", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renamingASizeRecordChecksTheNameSavesItAndTheRecordPageShowsIt() {
        open(SIZE);
        tap(row("称呼"));
        ShadowActivity.IntentForResult sent = shadowOf(page).getNextStartedActivityForResult();
        // The editor is started with request code 10000, and the receiveResult call below answers
        // it.
        assertEquals(10000, sent.requestCode);
        ActivityController<NameChangeActivity> editor = Robolectric.buildActivity(NameChangeActivity.class, sent.intent).setup();
        pages.add(editor);
        NameChangeActivity names = editor.get();
        assertEquals("修改姓名", ((TextView) names.findViewById(R.id.titleText)).getText().toString());
        assertEquals("本人", names.nameInput.getText().toString());
        assertEquals("最多输入8个字", ((TextView) names.findViewById(R.id.base_card_nick_name_tips)).getText().toString());
        assertEquals(View.VISIBLE, names.deleteButton.getVisibility());
        View ok = names.findViewById(R.id.common_title_tight_textView);

        // The clear button empties the input and turns INVISIBLE, not GONE.
        names.deleteButton.performClick();
        assertEquals("", names.nameInput.getText().toString());
        assertEquals(View.INVISIBLE, names.deleteButton.getVisibility());
        ok.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // Nine characters exceed the limit of 8, so the name is refused and the editor stays open.
        names.nameInput.setText("一二三四五六七八九");
        ok.performClick();
        assertEquals("最多只能输入8个字", ShadowToast.getTextOfLatestToast());
        assertFalse(names.isFinishing());

        // the archive's own label is a record name like any other
        names.nameInput.setText("我的尺码");
        ok.performClick();
        idle();
        assertTrue(names.isFinishing());
        assertEquals("我的尺码", field("manageSizeRecord", 0, "title"));
        // Feeds the editor's result code and intent back to the page, standing in for the
        // platform's delivery once the editor finishes.
        shadowOf(page).receiveResult(sent.intent, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
        idle();
        assertEquals("我的尺码", value("称呼"));
        assertEquals("我的尺码", centredCard());
    }

    @Test
    public void carDefaultCheckboxSendsTheChangeCarFieldsOpenThePickerAndDeleteWorks() {
        open(CAR);
        assertTrue(((CheckBox) row("默认车辆").findViewById(R.id.personal_item_checkbox)).isChecked());
        // Tapping the row toggles the default and saves "false" on the server.
        tap(row("默认车辆"));
        assertEquals("false", field("manageCarRecord", 0, "defaultCar"));
        assertFalse(((CheckBox) row("默认车辆").findViewById(R.id.personal_item_checkbox)).isChecked());

        tap(row("车型"));
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(CarBrandActivity.class.getName(), picker.getComponent().getClassName());
        // The model row opens the brand picker with the record in the "extra_data" extra as a
        // HomeConfigFix whose functionId is car_1.
        assertEquals("car_1", ((HomeConfigFix) picker.getSerializableExtra("extra_data")).functionId);

        // Deleting the only car record leaves the empty view.
        tap(deleteDialog().posButton);
        assertTrue(records("manageCarRecord").isEmpty());
        assertTrue(shown(R.id.base_card_empty_layout));
    }

    @Test
    public void tickingTheDefaultOnASecondCarClearsItOnTheFirst() {
        Intent intent = stripIntent(CAR);
        // a second car, at first also the default: ticking it twice makes it the only one
        JSONObject second = JSONObject.parseObject(records("manageCarRecord").getJSONObject(0).toJSONString());
        second.put("functionId", "car_2");
        records("manageCarRecord").add(second);
        start(intent);
        tap(page.horizontalList.findViewHolderForAdapterPosition(1).itemView);
        tap(row("默认车辆"));
        assertEquals("true", field("manageCarRecord", 0, "defaultCar"));
        // The second tap moves the default to car 2 and clears it on car 1 on the server.
        tap(row("默认车辆"));
        assertEquals("false", field("manageCarRecord", 0, "defaultCar"));
        assertEquals("true", field("manageCarRecord", 1, "defaultCar"));
        assertTrue(((CheckBox) row("默认车辆").findViewById(R.id.personal_item_checkbox)).isChecked());
        // Back on car 1, the box shows the default that was cleared.
        tap(page.horizontalList.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(((CheckBox) row("默认车辆").findViewById(R.id.personal_item_checkbox)).isChecked());
    }

    @Test
    public void rangesExpandByTheirStepAndAZeroStepGivesNoChoices() {
        JSONObject height = kind("manageSizeRecord").getJSONArray("baseResourceList").getJSONObject(1);
        Intent intent = stripIntent(SIZE);
        // The range "170_180_5_cm" expands to 170, 175 and 180, three choices, and the stored 175
        // stays selected.
        height.put("incrementRange", "170_180_5_cm");
        start(intent);
        tap(row("身高"));
        assertEquals(3, page.wheelAdapter.getItemCount());
        assertEquals("175", page.wheelAdapter.getSelectedItem().labelId);

        // A step of 0 yields no choices, and the dialog does not open.
        height.put("incrementRange", "170_180_0_cm");
        start(intent);
        tap(row("身高"));
        assertFalse(shown(R.id.base_card_dialog_layout));
    }

    @Test
    public void aNewUsersAddArchiveDialogOpensTheAddPageOfAnArchiveTheyHaveNone() {
        records("manageChildRecord").clear();
        // With the baby records cleared, the strip card at position 2 brings up the add-archive
        // dialog grid instead of a record page.
        UserManagerActivity account = tapArchive(2);
        layout(account);
        RecyclerView grid = (RecyclerView) account.findViewById(R.id.info_dialog_grid);
        // Grid item 1 is the baby archive, and tapping it opens that archive's web add page.
        View baby = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("宝宝档案", ((TextView) baby.findViewById(R.id.info_dialog_item_text)).getText().toString());
        baby.performClick();
        idle();
        Intent web = shadowOf(account).getNextStartedActivity();
        assertEquals("host.page.web", web.getAction());
        assertEquals("https://h5.stub.local/archive/baby/add.html", web.getStringExtra("url"));

        // the four items make one full row, which is also the last: room below it as above it
        Rect offsets = new Rect();
        GridSpacingDecoration spacing = new GridSpacingDecoration();
        // The offsets are asked of a new decoration for item 3 directly, with no layout pass, and
        // both top and bottom are expected to be twice the spacing.
        spacing.getItemOffsets(offsets, 3, grid);
        assertEquals(spacing.spacing * 2, offsets.bottom);
        assertEquals(spacing.spacing * 2, offsets.top);
    }
}
