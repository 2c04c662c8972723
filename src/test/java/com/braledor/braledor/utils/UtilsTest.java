/*
 * Checks three shared helpers under Robolectric. ImageUrlUtils must return a full https address
 * unchanged. Both nested test lists must hold three items, each with a five-element "list" value.
 * DeviceUtils must report the ANDROID_ID written to the simulated system settings as device_id.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.provider.Settings;

import com.braledor.braledor.mode.ResultItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The shared helpers' rules: picture addresses, nested test lists and the device id. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void aSecureAbsolutePictureUrlIsKeptAsItIs() {
        // The second argument is null, so the expected result comes from the address alone.
        assertEquals("https://img.example/a.jpg", ImageUrlUtils.getImageUrl("https://img.example/a.jpg", null));
    }

    @Test
    public void nestedTestItemsAreThreeEntriesOfFiveEach() {
        for (List<ResultItem> nested : new List[]{TestData.getmItemsMore(), TestDataProvider.getNestedItems()}) {
            assertEquals(3, nested.size());
            for (ResultItem item : nested) {
                // The cast assumes each item's "list" value is a List; any other type fails the
                // test with ClassCastException.
                assertEquals(5, ((List<?>) item.getValue("list")).size());
            }
        }
    }

    @Test
    public void withoutAMacTheDeviceIdIsTheAndroidId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes the id into Robolectric's simulated settings; the assertion below expects exactly
        // this value back as device_id.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // getString throws JSONException, failing the test, if the key device_id is absent from
        // the returned JSON.
        assertEquals("a1b2c3", new JSONObject(DeviceUtils.getDeviceInfoJson(context)).getString("device_id"));
    }
}
