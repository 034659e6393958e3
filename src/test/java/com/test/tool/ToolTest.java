/*
 * Checks static helpers in TextTagListener and the screen values ViewConfig derives from the
 * display metrics.
 */
package com.test.tool;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {
    @Test
    public void queryNamesKeepFirstSeenOrderOnceEachAndDecoded() {
        Uri uri = Uri.parse("cocos://callback_recharge?b=1&a&b=2&c%20d=3=4");
        // Names come back once each, in first-seen order and percent-decoded. The valueless key a
        // still counts, and in c%20d=3=4 the name ends at the first equals sign.
        assertEquals(List.of("b", "a", "c d"), new ArrayList<>(TextTagListener.getQueryParameterNames(uri)));
        // A URI with no query yields an empty collection.
        assertEquals(0, TextTagListener.getQueryParameterNames(Uri.parse("cocos://host")).size());
    }

    @Test
    public void serverTagConvertAppTagGivesNoneForUnknownOrEmptyInput() {
        assertEquals(ServerTag.callback_recharge, TextTagListener.ServerTagConvertAppTag("callback_recharge"));
        // Matching is case-sensitive, and empty or null input gives NONE instead of throwing.
        assertEquals(ServerTag.NONE, TextTagListener.ServerTagConvertAppTag("Callback_Recharge"));
        assertEquals(ServerTag.NONE, TextTagListener.ServerTagConvertAppTag(""));
        assertEquals(ServerTag.NONE, TextTagListener.ServerTagConvertAppTag(null));
    }

    @Test
    public void parseIntAndParseDoubleFallBackOnBadInput() {
        assertEquals(12, TextTagListener.parseInt("12", 0));
        // A string that is not an integer, such as 1.5, returns the fallback.
        assertEquals(4, TextTagListener.parseInt("1.5", 4));
        assertEquals(2.5, TextTagListener.parseDouble("2.5", 0), 0);
        assertEquals(1.5, TextTagListener.parseDouble(null, 1.5), 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void viewConfigReadsTheDisplayAndScalesDp() {
        Context context = RuntimeEnvironment.getApplication();
        ViewConfig.initViewConfig(context);
        // At xhdpi a 360×640 dp screen is 720×1280 px. screenProportion is height over width,
        // Density is 2, and GetScreenScaleSize(10) gives 20.
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, ViewConfig.screenWidth);
        assertEquals(720, ViewConfig.screenWidth);
        assertEquals(1280f / 720f, ViewConfig.screenProportion, 0.0001f);
        assertEquals(2f, ViewConfig.Density, 0);
        assertEquals(20, ViewConfig.GetScreenScaleSize(10));
    }
}
