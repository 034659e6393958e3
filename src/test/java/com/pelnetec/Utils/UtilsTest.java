/*
 * Robolectric tests for DeepLinkUtil and PublicUtils.convertJsonToBundle. Links are saved into,
 * and read back from, the application context's storage. The tests cover query parsing edge cases
 * and the rule that a stored link carrying a channel is not overwritten. The bundle tests cover
 * which JSON value kinds survive conversion and the failure on text that is not JSON.
 */
package com.pelnetec.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Saved links persist through this context for the rest of the test, so each save below is
     * read against what the earlier ones left.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deepLinkParsingKeepsEmptyValuesAndDropsTrailingPieces() {
        DeepLinkUtil.saveDeepLinkParams(context, "app://open");
        // Neither a link without a query nor one with an empty query gives "a" a value; the lookup
        // returns an empty string.
        DeepLinkUtil.saveDeepLinkParams(context, "app://open?");
        assertEquals("", DeepLinkUtil.getDeepLinkParam(context, "a"));

        DeepLinkUtil.saveDeepLinkParams(context, "app://open?a=&b=x=y&");
        // "a=" keeps an empty value, which reads back as an empty string.
        assertEquals("", DeepLinkUtil.getDeepLinkParam(context, "a"));
        // "b=x=y" reads back as "x", so text after a second '=' is dropped; the trailing '&' adds
        // no key.
        assertEquals("x", DeepLinkUtil.getDeepLinkParam(context, "b"));

        // This link has no channel and replaces the previous one completely, so "b" no longer has
        // a value.
        DeepLinkUtil.saveDeepLinkParams(context, "app://open?a=1");
        assertEquals("1", DeepLinkUtil.getDeepLinkParam(context, "a"));
        assertEquals("", DeepLinkUtil.getDeepLinkParam(context, "b"));
    }

    @Test
    public void deepLinkWithoutChannelIsReplacedUntilOneWithAChannelIsSaved() {
        DeepLinkUtil.saveDeepLinkParams(context, "app://open?ref=1");
        // The first link had no channel, so this one replaces it.
        DeepLinkUtil.saveDeepLinkParams(context, "app://open?channel=ads&ref=2");
        // A link with a channel is already stored, so this one is ignored and ref stays 2.
        DeepLinkUtil.saveDeepLinkParams(context, "app://open?channel=mail&ref=3");
        assertEquals("ads", DeepLinkUtil.getDeepLinkParam(context, DeepLinkUtil.DEEP_LINK_CHANNEL_PARAM_NAME));
        assertEquals("2", DeepLinkUtil.getDeepLinkParam(context, "ref"));
    }

    @Test
    public void convertJsonToBundleKeepsFlatValuesAndDropsNestedOnes() throws JSONException {
        // 12345678901 does not fit in an int, so it is stored as a long.
        Bundle bundle = PublicUtils.convertJsonToBundle(
                "{\"s\":\"x\",\"i\":7,\"l\":12345678901,\"d\":1.5,\"b\":true,\"o\":{\"k\":1},\"a\":[1],\"n\":null}");
        assertEquals("x", bundle.getString("s"));
        assertEquals(7, bundle.getInt("i"));
        assertEquals(12345678901L, bundle.getLong("l"));
        assertEquals(1.5, bundle.getDouble("d"), 0);
        assertEquals(true, bundle.getBoolean("b"));
        // The nested object, the array and the null are dropped, which leaves the five flat keys
        // counted below.
        assertFalse(bundle.containsKey("o") || bundle.containsKey("a") || bundle.containsKey("n"));
        assertEquals(5, bundle.size());
    }

    @Test(expected = JSONException.class)
    public void convertJsonToBundleThrowsOnBadJson() throws JSONException {
        // Text that is not JSON makes the method throw JSONException instead of returning an empty
        // bundle.
        PublicUtils.convertJsonToBundle("not json");
    }
}
