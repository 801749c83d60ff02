/*
 * Robolectric tests that drive the personal-info page through the same path a user takes, checking
 * the rows it shows and what reaches the stub server. Each test starts from the base class's fresh
 * server and profile. Most tests enter through open(), which taps the account page's header and
 * starts the page with that intent. The tests then tap rows and answer dialogs, or return results
 * for the picker, crop and editor pages that the page started. After each step they read the rows
 * back and look at StubServer's state, toasts and the profile cache.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.info.view.ui.dateview.WheelView;
import com.jd.lib.usermanager.tools.PageTestBase;
import com.jd.lib.usermanager.view.activity.PersonalModifyActivity;
import com.jd.lib.usermanager.view.activity.UserManagerActivity;
import com.jd.lib.usermanager.view.widget.PersonalItemTitle;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.utils.PersonalInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoSecActivityTest extends PageTestBase {
    private PersonalInfoSecActivity page;

    @Override
    @Before
    public void reset() {
        // Resets StubServer and PersonalInfoManager before the static FileProvider cache is
        // cleared.
        super.reset();
        // FileProvider keeps the previous test's files dir in a static cache.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Starts the page as the account page's header tap starts it. */
    private PersonalInfoSecActivity open() {
        UserManagerActivity account = start(UserManagerActivity.class, null);
        // Clears ClickThrottle's last time so that the header tap below is not dropped as too soon
        // after an earlier tap.
        unthrottle();
        account.findViewById(R.id.personel_entry_list_layout).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(account).getNextStartedActivityForResult();
        // The account page starts the info page with request code 10000, and the nickname editor
        // test below checks the same code.
        assertEquals(10000, sent.requestCode);
        // Reuses the intent the account page built, so the page sees the profile the account page
        // had already cached.
        page = start(PersonalInfoSecActivity.class, sent.intent);
        return page;
    }

    private static JSONObject serverUser() {
        // Returns the live object inside the stub state, so a put() on it changes what the server
        // answers afterwards.
        return StubServer.state().getJSONObject("user").getJSONObject("userInfoSns");
    }

    private String row(int id) {
        // Reads the right-hand text of a row, not its title.
        return ((PersonalItemTitle) page.findViewById(id)).getMoreMessage();
    }

    private View view(int id) {
        return page.findViewById(id);
    }

    @Test
    public void opensWithTheProfileTheAccountPageCached() {
        open();
        assertEquals(View.GONE, view(R.id.main_loading_error_tips).getVisibility());
        // These expected values are the stub server's default user after reset.
        assertEquals("jd_user01", row(R.id.username_layout));
        assertEquals("小达人", row(R.id.nickname_layout));
        assertEquals("男", row(R.id.sex_layout));
        assertEquals("1990年05月20日", row(R.id.birthday_layout));
        assertNotNull(((ImageView) view(R.id.user_img_view)).getDrawable());
    }

    /** Started with an empty cache (as from the Plan B page), the page asks the server itself. */
    @Test
    public void emptyNicknameShowsItsTipAndOtherSexCodesShowSecret() {
        // The server is changed before the page exists, so its first request already gets the
        // empty nickname and the unmapped sex code.
        serverUser().put("petName", "");
        // A code with no named sex, here 7, is shown as 保密, the same text that code 2 gets in the
        // sex wheel test.
        serverUser().put("sex", 7);
        page = start(PersonalInfoSecActivity.class, new Intent());
        assertEquals("设置一个昵称吧", row(R.id.nickname_layout));
        assertEquals("保密", row(R.id.sex_layout));
        view(R.id.nickname_layout).performClick();
        // The editor is handed the stored empty nickname, not the tip text shown in the row.
        assertEquals("", shadowOf(page).getNextStartedActivityForResult().intent.getStringExtra("default_nickname"));
    }

    @Test
    public void loggedOutHandsOverToTheHostAndCloses() {
        LoginUserBase.logout();
        // Not built through open(), since the account page is not needed to show the redirect.
        Activity closed = start(PersonalInfoSecActivity.class, new Intent());
        assertTrue(closed.isFinishing());
        // The hand-over is an intent with the host's action string, not a page class of this
        // module.
        assertEquals("host.page.myJd", shadowOf(closed).getNextStartedActivity().getAction());
    }

    @Test
    public void failedRequestShowsTheErrorViewWhoseRetryLoadsAgain() {
        StubServer.setFailAll(true);
        open();
        assertEquals(View.VISIBLE, view(R.id.main_loading_error_tips).getVisibility());
        StubServer.setFailAll(false);
        // The retry button sits inside the error view; idle() lets the new answer arrive on the
        // main looper.
        view(R.id.jd_tip_button).performClick();
        idle();
        assertEquals(View.GONE, view(R.id.main_loading_error_tips).getVisibility());
        assertEquals("小达人", row(R.id.nickname_layout));
    }

    /** Taps the avatar row and picks an item of the picker dialog; returns what it started. */
    private ShadowActivity.IntentForResult pick(int which) {
        view(R.id.personel_item_userpic).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the camera and item 1 is the gallery, as the two avatar tests assert.
        assertEquals(2, picker.getListView().getAdapter().getCount());
        shadowOf(picker).clickOnItem(which);
        // The tap is posted, so the looper must run before the started activity can be read.
        idle();
        return shadowOf(page).getNextStartedActivityForResult();
    }

    /** Lets the crop page write its picture to the output it was given and answer OK. */
    private byte[] crop(ShadowActivity.IntentForResult cropStart) throws Exception {
        // Cropping is started with request code 3, unlike the 10000 of the other started pages.
        assertEquals(3, cropStart.requestCode);
        // The page chooses where the crop is written, and reads the picture back from that Uri.
        Uri output = cropStart.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 PNG is small but still a real image, so the page can decode and show it.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] picture = png.toByteArray();
        try (OutputStream out = page.getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }
        // Passing the crop's own intent matches the pending request. The data is null because the
        // page has to find the result in the output file.
        shadowOf(page).receiveResult(cropStart.intent, Activity.RESULT_OK, null);
        idle();
        return picture;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPictureIsCroppedUploadedAndShownAndACancelledPickDoesNothing() throws Exception {
        open();
        shadowOf(page).receiveResult(pick(1).intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        ShadowActivity.IntentForResult gallery = pick(1);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        ShadowActivity.IntentForResult cropStart = shadowOf(page).getNextStartedActivityForResult();
        // The crop is fed the Uri that the gallery returned.
        assertEquals(chosen, cropStart.intent.getData());
        ImageView avatar = (ImageView) view(R.id.user_img_view);
        avatar.setImageDrawable(null);
        byte[] picture = crop(cropStart);
        // The server stored exactly the cropped bytes, Base64-encoded without line breaks.
        assertEquals(Base64.encodeToString(picture, Base64.NO_WRAP), StubServer.state().getJSONObject("user").getString("avatarData"));
        // The profile cache now points at avatar version 1, where the stub started at 0.
        assertEquals("https://img.stub.local/avatar/jd_user01/1.png", PersonalInfoManager.getInstance().getUserInfoSns().imgUrl);
        assertNotNull(avatar.getDrawable());
        Drawable first = avatar.getDrawable();
        shadowOf(page).receiveResult(pick(1).intent, Activity.RESULT_OK, new Intent().setData(chosen));
        crop(shadowOf(page).getNextStartedActivityForResult());
        // A second crop replaces the drawable instead of keeping the first one.
        assertNotSame(first, avatar.getDrawable());
    }

    /** The camera branch crops into a second file, whose upload fails here. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraPictureWhoseUploadFailsChangesNothing() throws Exception {
        open();
        ShadowActivity.IntentForResult camera = pick(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera returns no data, so the crop has to use the file the camera intent named.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cropStart = shadowOf(page).getNextStartedActivityForResult();
        // The crop's input is the camera's output Uri.
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), cropStart.intent.getData());
        StubServer.setFailAll(true);
        crop(cropStart);
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        StubServer.setFailAll(false);
        // The failed upload leaves the server's avatar version and the cached URL at 0.
        assertEquals(0, StubServer.state().getJSONObject("user").getIntValue("avatarVersion"));
        assertEquals("https://img.stub.local/avatar/jd_user01/0.png", PersonalInfoManager.getInstance().getUserInfoSns().imgUrl);
    }

    @Test
    public void userNameTapTellsItIsFixedAndLongPressCopiesIt() {
        open();
        view(R.id.username_layout).performClick();
        assertEquals("用户名暂不支持修改", ShadowToast.getTextOfLatestToast());
        // A long press copies the user name even though a tap refuses to edit it.
        view(R.id.username_layout).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jd_user01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(page.getString(R.string.personal_clip_pin_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nicknameEditorSavesAndThePageShowsTheNewNickname() {
        open();
        view(R.id.nickname_layout).performClick();
        ShadowActivity.IntentForResult editorStart = shadowOf(page).getNextStartedActivityForResult();
        // The editor is started with the same request code the account page used for this page.
        assertEquals(10000, editorStart.requestCode);
        // Runs the real editor with the intent the page built, so the prefilled nickname comes
        // from the page.
        PersonalModifyActivity editor = start(PersonalModifyActivity.class, editorStart.intent);
        TextView input = editor.findViewById(R.id.nick_input_name);
        assertEquals("小达人", input.getText().toString());
        input.setText("新昵称abc");
        // The tappable text in the title bar is the save action.
        editor.findViewById(R.id.common_title_tight_textView).performClick();
        idle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor itself saves to the server before it returns.
        assertEquals("新昵称abc", serverUser().getString("petName"));

        // The page only updates its row when it gets the editor's result.
        shadowOf(page).receiveResult(editorStart.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("新昵称abc", row(R.id.nickname_layout));
    }

    /** The sheet is a bar (cancel, title, OK) over the wheel. */
    private static ViewGroup sheet(Dialog dialog) {
        // The sheet's root is the first child of the dialog's content frame.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static WheelView wheel(Dialog dialog) {
        // Child 0 is the bar and child 1 is the wheel.
        return (WheelView) sheet(dialog).getChildAt(1);
    }

    /**
     * Taps the bar's third child, OK, then lets the server's answer arrive.
     */
    private static void ok(Dialog dialog) {
        ((ViewGroup) sheet(dialog).getChildAt(0)).getChildAt(2).performClick();
        idle();
    }

    @Test
    public void sexWheelPreselectsTheCurrentSexAndSendsTheChoice() {
        serverUser().put("sex", 1);
        open();
        view(R.id.sex_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The wheel opens on the item whose index equals the stored sex code, here 1.
        assertEquals(1, wheel(sheet).currentItem);
        // Item 2 is sent as code 2, which the row shows as 保密.
        wheel(sheet).setCurrentItem(2);
        ok(sheet);
        assertFalse(sheet.isShowing());
        assertEquals(2, serverUser().getIntValue("sex"));
        assertEquals("保密", row(R.id.sex_layout));
        // A sex change must not touch the birthday row.
        assertEquals("1990年05月20日", row(R.id.birthday_layout));
    }

    @Test
    public void failedSexChangeKeepsTheRowAndTellsTheFailure() {
        open();
        view(R.id.sex_layout).performClick();
        wheel(ShadowDialog.getLatestDialog()).setCurrentItem(1);
        StubServer.setFailAll(true);
        ok(ShadowDialog.getLatestDialog());
        assertEquals("男", row(R.id.sex_layout));
        // The toast shows the failure message from the stub.
        assertEquals("network unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void birthdayPickerOpensAtTheStoredDateAndConfirmingSendsIt() {
        open();
        view(R.id.birthday_layout).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        // DatePicker months count from 0, so the stored 1990-05-20 appears as month 4.
        assertEquals("1990 4 20", picker.getYear() + " " + picker.getMonth() + " " + picker.getDayOfMonth());
        // The earliest selectable date is fixed at 1 January 1930.
        assertEquals("1930-01-01", new SimpleDateFormat("yyyy-MM-dd").format(picker.getMinDate()));
        // The latest selectable date is about now, so a future birthday cannot be picked.
        assertTrue(System.currentTimeMillis() - picker.getMaxDate() < 60000);

        // Month 11 is December, so the server should get 1985-12-03 and the row should show
        // 1985年12月03日.
        picker.updateDate(1985, 11, 3);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1985-12-03", serverUser().getString("birthday"));
        assertEquals("1985年12月03日", row(R.id.birthday_layout));
        // A birthday change must not touch the sex row.
        assertEquals("男", row(R.id.sex_layout));
    }
}
