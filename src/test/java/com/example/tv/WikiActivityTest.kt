/*
 * Checks that WikiActivity opens its start page and turns a spoken result into a search. It also
 * checks that text zoom steps through fixed levels, is clamped at both ends and is stored in
 * alisa_settings.
 */
package com.example.tv

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WikiActivityTest {
    private fun launch() = Robolectric.buildActivity(WikiActivity::class.java).setup().get()

    @Test
    fun opensTheMainPageThenSearchesWhatWasSaid() {
        val activity = launch()
        val web = shadowOf(activity.webView)
        assertEquals("https://ru.m.wikipedia.org/wiki/%D0%97%D0%B0%D0%B3%D0%BB%D0%B0%D0%B2%D0%BD%D0%B0%D1%8F_%D1%81%D1%82%D1%80%D0%B0%D0%BD%D0%B8%D1%86%D0%B0", web.lastLoadedUrl)
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("red fox"))
        // The result arrives under request code 1001, and the spoken words are form-encoded into
        // the search query, with the space becoming "+".
        activity.onActivityResult(1001, Activity.RESULT_OK, result)
        assertEquals("https://ru.wikipedia.org/w/index.php?search=red+fox", web.lastLoadedUrl)
    }

    @Test
    fun textZoomStepsThroughTheLevelsAndStopsAtTheEnds() {
        val activity = launch()
        // Six steps up from the start end on 260, the highest level.
        repeat(6) { activity.adjustTextZoom(1) }
        assertEquals(260, activity.webView.settings.textZoom)
        // A step far past the bottom stops at 120, the lowest level, instead of wrapping or going
        // below it.
        activity.adjustTextZoom(-10)
        assertEquals(120, activity.webView.settings.textZoom)
        assertEquals(120, activity.getSharedPreferences("alisa_settings", 0).getInt("wiki_text_zoom", 0))
    }
}
