/*
 * Checks under Robolectric that the test runtime builds a UserManagerApplication, and that
 * starting it hands itself to JdSdk and initializes Fresco.
 */
package com.jd.lib.usermanager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jingdong.jdsdk.JdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserManagerApplicationTest {

    @Test
    public void startsThroughTheHostStart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UserManagerApplication);
        // This is an identity check, not equality: JdSdk must hold the very application object
        // Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), JdSdk.getInstance().getApplication());
        assertTrue(Fresco.hasBeenInitialized());
    }
}
