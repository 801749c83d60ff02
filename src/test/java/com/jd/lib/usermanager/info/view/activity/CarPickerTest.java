package com.jd.lib.usermanager.info.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.info.adapter.CarListAdapter;
import com.jd.lib.usermanager.info.view.ui.BladeView;
import com.jd.lib.usermanager.tools.PageTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car picker as the car record page starts it: brand, series, year, model, then the saved car on the record. */
@RunWith(RobolectricTestRunner.class)
public class CarPickerTest extends PageTestBase {
    /**
     * The record page stays open through all the steps, so the model step's intent can be
     * delivered to it with newIntent.
     */
    private ActivityController<CardCarActivity> record;

    /**
     * Climbs from the found text to the nearest ancestor with a click listener, usually the row
     * that holds it.
     */
    private static void tap(View view) {
        unthrottle();
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The car record page, and a tap on its brand row: the intent it sends. */
    private Intent tapBrandOnTheRecord() {
        record = Robolectric.buildActivity(CardCarActivity.class).setup();
        // Added to pages so that PageTestBase closes it along with the steps.
        pages.add(record);
        idle();
        tap(find(record.get(), "品牌"));
        return shadowOf(record.get()).getNextStartedActivity();
    }

    /** The step the sent intent names, started with it. */
    @Override
    protected <T extends Activity> T start(Class<T> step, Intent sent) {
        // Fails unless the previous step's intent names this step.
        assertEquals(step.getName(), sent.getComponent().getClassName());
        return super.start(step, sent);
    }

    private static View find(Activity activity, String text) {
        layout(activity, 4000);
        List<View> found = new ArrayList<>();
        // The cast through List<?> is needed because findViewsWithText takes an ArrayList.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, text,
                View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // findViewsWithText matches substrings ignoring case. The exact-text and isShown
            // checks keep out "安途 C5" and hidden copies.
            if (((TextView) view).getText().toString().equals(text) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " on " + screen(activity));
    }

    /** The list row at a position, laid out. */
    private static CarListAdapter.CarItemViewHolder row(BaseCarActivity step, int position) {
        // With a null convert view, getView inflates a fresh row, so this checks the adapter's
        // binding for that position, not what is on screen.
        View view = step.pinnedListView.getAdapter().getView(position, null, step.pinnedListView);
        return (CarListAdapter.CarItemViewHolder) view.getTag();
    }

    private static List<String> ticked(BaseCarActivity step) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < step.itemList.size(); i++) {
            CarListAdapter.CarItemViewHolder holder = row(step, i);
            if (holder.iconView.getVisibility() == View.VISIBLE) {
                names.add(holder.labelText.getText().toString());
            }
        }
        return names;
    }

    private static void tapRow(BaseCarActivity step, String name) {
        for (int i = 0; i < step.itemList.size(); i++) {
            if (name.equals(step.itemList.get(i).labelName)) {
                // With a null view, the item click listener gets only position and id i.
                step.pinnedListView.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String pinnedTitle(BaseCarActivity step) {
        // headerView is a private field of the pinned list, read by reflection.
        View header = ReflectionHelpers.getField(step.pinnedListView, "headerView");
        return ((TextView) header.findViewById(R.id.friends_list_header_text)).getText().toString();
    }

    /** The brand step lists the catalogue under letters after the hot brands, with the index and the car's brand ticked. */
    @Test
    public void brandStepShowsSectionsHotBrandsIndexAndTicksTheCarsBrand() {
        CarBrandActivity brand = start(CarBrandActivity.class, tapBrandOnTheRecord());

        // Section indexes are list positions: hot brands at 0, A at 1 (安途, 奥朗), B at 3 and X at 4,
        // five rows in all.
        assertEquals(Arrays.asList("热门品牌", "A", "B", "X"), brand.sectionTitles);
        assertEquals(Arrays.asList(0, 1, 3, 4), brand.sectionIndexes);
        List<String> screen = screen(brand);
        assertEquals(Arrays.asList("选择品牌", "热门品牌", "星辰", "安途", "A", "安途", "奥朗", "B", "白鹭", "X", "星辰"),
                screen.subList(screen.indexOf("选择品牌"), screen.size()));
        // hot brands are a 4-column grid: a short row keeps quarter-width cells
        View cell = (View) find(brand, "安途").getParent().getParent();
        View gridRow = (View) cell.getParent();
        // Two hot brands in a 4-column row: each cell is a quarter wide, and the second ends at
        // the middle.
        assertEquals(gridRow.getWidth() / 4, cell.getWidth());
        assertEquals(gridRow.getWidth() / 2, cell.getRight());
        assertEquals(View.VISIBLE, brand.bladeViewLayout.getVisibility());
        // The record's car is a 星辰, so only that list row is ticked.
        assertEquals(Arrays.asList("星辰"), ticked(brand));
        assertEquals("热门品牌", pinnedTitle(brand));
    }

    /** Sections: a title heads only the first row of its section; the pinned title follows the first visible row. */
    @Test
    public void sectionTitlesHeadTheirFirstRowAndPinWhileScrolling() {
        CarBrandActivity brand = start(CarBrandActivity.class, tapBrandOnTheRecord());

        // Position 1 starts section A and shows its title; position 2 is in the same section and
        // hides it.
        assertEquals(View.VISIBLE, row(brand, 1).headerParent.getVisibility());
        assertEquals(View.GONE, row(brand, 2).headerParent.getVisibility());
        assertEquals(1, brand.adapter.getSectionForPosition(2));
        // the last row of a section is pushed up by the next title
        assertEquals(2, brand.adapter.getPinnedHeaderState(2));
        // State 1 keeps the title pinned in place.
        assertEquals(1, brand.adapter.getPinnedHeaderState(1));
        // Configuring the header for position 2 puts section A's title in the pinned header.
        brand.pinnedListView.configureHeaderView(2);
        assertEquals("A", pinnedTitle(brand));
    }

    /** Error path: a failed load shows the error view; its retry loads again. */
    @Test
    public void failedLoadShowsTheErrorViewWhoseRetryLoadsAgain() {
        Intent sent = tapBrandOnTheRecord();
        // Switched on after the record has sent its intent, so only the brand load fails.
        StubServer.setFailAll(true);
        CarBrandActivity brand = start(CarBrandActivity.class, sent);
        assertEquals(View.VISIBLE, brand.errorLayout.getVisibility());
        assertTrue(brand.itemList.isEmpty());

        StubServer.setFailAll(false);
        tap(brand.errorLayout.findViewById(R.id.jd_tip_button));
        assertEquals(View.GONE, brand.errorLayout.getVisibility());
        // The retry fills in all five brand rows.
        assertEquals(5, brand.itemList.size());
    }

    /** A hot brand opens the series step with it; the tick follows the car's series only under its own brand. */
    @Test
    public void choosingAHotBrandOpensTheSeriesStepWithIt() {
        Intent sent = tapBrandOnTheRecord();
        CarBrandActivity brand = start(CarBrandActivity.class, sent);
        tap(find(brand, "安途"));
        CarSeriesActivity other = start(CarSeriesActivity.class, shadowOf(brand).getNextStartedActivity());
        assertTrue(screen(other).containsAll(Arrays.asList("选择车系", "安途 C5")));
        // The series step has no letter index.
        assertEquals(View.GONE, other.bladeViewLayout.getVisibility());
        // The car's series is a 星辰 one, so nothing is ticked under 安途.
        assertEquals(new ArrayList<String>(), ticked(other));

        // The same intent starts the brand step again for the second path.
        brand = start(CarBrandActivity.class, sent);
        tapRow(brand, "星辰");
        CarSeriesActivity own = start(CarSeriesActivity.class, shadowOf(brand).getNextStartedActivity());
        assertEquals(Arrays.asList("星辰 A3", "星辰 SUV"), Arrays.asList(own.itemList.get(0).labelName, own.itemList.get(1).labelName));
        assertEquals(Arrays.asList("星辰 A3"), ticked(own));
    }

    /**
     * Dragging over the letter index jumps the list to that letter's section. The letter popup then stops at
     * BladeView's hidden colour literal (Color.parseColor of a blank string), which is left as the code has it.
     */
    @Test
    public void draggingOverTheLetterIndexJumpsToTheSection() {
        CarBrandActivity brand = start(CarBrandActivity.class, tapBrandOnTheRecord());
        layout(brand, 150);
        assertEquals(0, brand.pinnedListView.getFirstVisiblePosition());
        BladeView blade = brand.bladeView;
        // The blade's height is split evenly over four entries, and 2.5/4 is the middle of the
        // third one, B.
        float letterB = blade.getHeight() * 2.5f / 4;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, letterB, 0);

        assertThrows(RuntimeException.class, () -> blade.dispatchTouchEvent(down));
        layout(brand, 150);
        // The list has moved before the throw, and position 3 is the first B row.
        assertEquals(3, brand.pinnedListView.getFirstVisiblePosition());
        assertEquals("B", pinnedTitle(brand));
    }

    /** The step order: brand, series, year, model; the model step saves and the record shows the new car. */
    @Test
    public void modelStepSavesAndTheRecordShowsTheNewCar() {
        CarBrandActivity brand = start(CarBrandActivity.class, tapBrandOnTheRecord());
        tapRow(brand, "奥朗");
        CarSeriesActivity series = start(CarSeriesActivity.class, shadowOf(brand).getNextStartedActivity());
        tapRow(series, "奥朗 L7");
        CarYearActivity year = start(CarYearActivity.class, shadowOf(series).getNextStartedActivity());
        tapRow(year, "2024款");
        CarModelActivity model = start(CarModelActivity.class, shadowOf(year).getNextStartedActivity());
        assertTrue(screen(model).containsAll(Arrays.asList("选择车型", "2.0T 自动 尊享型")));
        // Choosing a model saves right away and goes back to the record with a new intent instead
        // of a result.
        tapRow(model, "2.0T 自动 尊享型");

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(model.isFinishing());
        Intent back = shadowOf(model).getNextStartedActivity();
        assertEquals(CardCarActivity.class.getName(), back.getComponent().getClassName());
        // newIntent hands the saved car to the record page, which lists brand, series, year and
        // model in that order.
        record.newIntent(back);
        idle();
        List<String> screen = screen(record.get());
        assertEquals(Arrays.asList("品牌", "奥朗", "车系", "奥朗 L7", "年款", "2024款", "车型", "2.0T 自动 尊享型"),
                screen.subList(screen.indexOf("品牌"), screen.indexOf("品牌") + 8));
    }

    /** Error path: a failed save toasts the failure and stays on the model step. */
    @Test
    public void failedSaveToastsAndStaysOnTheModelStep() {
        CarBrandActivity brand = start(CarBrandActivity.class, tapBrandOnTheRecord());
        tapRow(brand, "白鹭");
        CarSeriesActivity series = start(CarSeriesActivity.class, shadowOf(brand).getNextStartedActivity());
        tapRow(series, "白鹭 E1");
        CarYearActivity year = start(CarYearActivity.class, shadowOf(series).getNextStartedActivity());
        tapRow(year, "2023款");
        CarModelActivity model = start(CarModelActivity.class, shadowOf(year).getNextStartedActivity());
        // Failure is switched on only after all four steps have loaded, so only the save fails.
        StubServer.setFailAll(true);
        tapRow(model, "纯电 续航500km");

        assertEquals(model.getString(R.string.personal_info_base_card_update_error), ShadowToast.getTextOfLatestToast());
        assertFalse(model.isFinishing());
        // On a failed save no intent goes back to the record.
        assertEquals(null, shadowOf(model).getNextStartedActivity());
    }
}
