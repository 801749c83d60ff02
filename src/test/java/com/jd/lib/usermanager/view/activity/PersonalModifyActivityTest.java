/*
 * Robolectric tests of the nickname editor and the gender list, checked against the user data in
 * StubServer's state. openEditor() reaches the editor through the personal info page's nickname
 * row, and save() types a name, taps OK and returns the toast. The tests cover the clear button,
 * the length and content rules, the enabled state of OK, ciphered updates, and how the gender list
 * maps the given and tapped sex to list positions.
 */
package com.jd.lib.usermanager.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.info.view.activity.PersonalInfoSecActivity;
import com.jd.lib.usermanager.tools.PageTestBase;
import com.jingdong.common.utils.PersonalInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nickname editor and the gender list page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalModifyActivityTest extends PageTestBase {
    private PersonalModifyActivity editor;
    private EditText input;

    private static String serverNickname() {
        // Reads the nickname stored in StubServer's state, so checks see what the server kept
        // rather than what the page shows.
        return StubServer.state().getJSONObject("user").getJSONObject("userInfoSns").getString("petName");
    }

    /** Opens the editor with the intent the personal info page's nickname row sends. */
    private void openEditor() {
        PersonalInfoSecActivity info = start(PersonalInfoSecActivity.class, new Intent());
        info.findViewById(R.id.nickname_layout).performClick();
        // The editor is started with the exact intent the nickname row requested for a result, so
        // it gets the same extras as it does in the app.
        editor = start(PersonalModifyActivity.class, shadowOf(info).getNextStartedActivityForResult().intent);
        input = editor.findViewById(R.id.nick_input_name);
    }

    /** Types the name, taps OK and returns the toast shown, if any. */
    private String save(String name) {
        // Resets toasts first, so a null return means this save showed none.
        ShadowToast.reset();
        input.setText(name);
        editor.findViewById(R.id.common_title_tight_textView).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void clearButtonEmptiesTheNameAndHidesItself() {
        openEditor();
        View clear = editor.findViewById(R.id.nick_name_delete);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        input.setText("ab");
        assertEquals(View.VISIBLE, clear.getVisibility());
    }

    @Test
    public void refusedNamesShowWhyAndStay() {
        openEditor();
        View ok = editor.findViewById(R.id.common_title_tight_textView);
        // Ten CJK characters keep OK enabled, while one more Latin letter disables it. The input's
        // limit therefore applies before any save.
        input.setText("一二三四五六七八九十");
        assertTrue(ok.isEnabled());
        input.setText("一二三四五六七八九十a");
        assertFalse(ok.isEnabled());
        String wrongLength = editor.getString(R.string.wrong_nick_name_length);
        // Each refused save returns a reason, and the length check is not a plain character count:
        // three Latin letters fail where two CJK characters pass later on.
        assertEquals(wrongLength, save(""));
        assertEquals(wrongLength, save("abc"));
        assertEquals(editor.getString(R.string.invalid_nick_name), save("ab cd!"));
        assertEquals("昵称含有不能使用的词", save("客服小王"));
        // After every refusal the stored name is still the seeded one, and the editor stays open.
        assertEquals("小达人", serverNickname());
        assertFalse(editor.isFinishing());
        save("一二");
        assertEquals("一二", serverNickname());
        // An accepted save both updates StubServer's state and finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cipheredFieldsAreDecipheredByTheServer() throws Exception {
        openEditor();
        // An enc value of 1 means the page sends profile fields ciphered, and the saved name still
        // arrives readable in StubServer's state.
        assertEquals(1, PersonalInfoManager.getInstance().getEnc());
        save("abcd_1");
        assertEquals("abcd_1", serverNickname());
        // the same text not ciphered while enc says it is: the server cannot read it
        try {
            StubServer.call("h", "updateUserInfo", "{\"enc\":1,\"nickname\":\"abcd_2\"}");
            // This line is reached only if the call returned, so the test fails whenever
            // StubServer accepts text it cannot read.
            throw new AssertionError("accepted");
        } catch (StubServer.Failure expected) {
            assertEquals("abcd_1", serverNickname());
        }
    }

    private ListView openGenderList(Intent intent) {
        return start(PersonalSelectActivity.class, intent).findViewById(R.id.personel_select_list);
    }

    @Test
    public void genderListChecksTheGivenSexAndSendsTheTappedOne() {
        ListView list = openGenderList(new Intent().putExtra("default_sex", 1));
        Activity page = (Activity) list.getContext();
        // A default_sex of 1 checks list position 1, so sex values map directly to positions.
        assertEquals(1, list.getCheckedItemPosition());
        StubServer.setFailAll(true);
        // With failures on, tapping position 2 shows a failure toast and keeps the page open, so
        // the list is not closed before the answer arrives.
        list.performItemClick(list.getChildAt(2), 2, 2);
        idle();
        assertFalse(page.isFinishing());
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        StubServer.setFailAll(false);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Tapping position 0 stores sex 0 and finishes the page with RESULT_OK.
        assertEquals(0, StubServer.state().getJSONObject("user").getJSONObject("userInfoSns").getIntValue("sex"));
    }

    @Test
    public void genderListDefaultsToSecretAndIgnoresOutOfRange() {
        // With no extra, position 2 is checked. An out-of-range value such as 3 leaves nothing
        // checked instead of clamping.
        assertEquals(2, openGenderList(new Intent()).getCheckedItemPosition());
        assertEquals(ListView.INVALID_POSITION, openGenderList(new Intent().putExtra("default_sex", 3)).getCheckedItemPosition());
    }
}
