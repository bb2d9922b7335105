/*
 * Runs DetailActivity under Robolectric to check, for each story index, the bundled asset page its
 * WebView loads, the zoom buttons, and the intents its options menu starts. Every test opens the
 * activity through open(), which passes the story index in the "val" extra. Menu actions go
 * through pick(), which fills a throwaway menu, selects an item and returns the intent the
 * activity started. The last test installs an https-only browser and turns on activity checking,
 * so store links have to resolve to an installed handler.
 */
package com.qualevel.bhagatkabirji

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private val store = "https://play.google.com/store/apps/details?id=com.qualevel.bhagatkabirji"

    /**
     * setup() runs create, start and resume, so the WebView has already been told to load its page
     * by the time the activity is returned.
     */
    private fun open(story: Int): DetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("val", story)
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    /**
     * The PopupMenu with a null anchor only supplies an empty Menu for onCreateOptionsMenu to
     * fill, and findItem works only after that call. Each call takes one intent off the shadow's
     * started-activity queue.
     */
    private fun pick(activity: DetailActivity, id: Int): Intent {
        val menu = PopupMenu(activity, null).menu
        activity.onCreateOptionsMenu(menu)
        activity.onOptionsItemSelected(menu.findItem(id))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachStoryLoadsItsBundledPage() {
        // The list screen is built without setup() just to read its web array. Entry n is the
        // heading expected in story n's page, and the loop needs entries 0 to 51.
        val titles = Robolectric.buildActivity(List::class.java).get().web
        for (story in 0..51) {
            val activity = open(story)
            val webView = activity.findViewById<WebView>(R.id.webview)!!
            val url = shadowOf(webView).lastLoadedUrl
            val page = activity.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
            assertTrue(url, page.contains("<h1>${titles[story]}</h1>"))
            assertEquals("Bhagat Kabir Ji", activity.supportActionBar!!.title.toString())
            assertTrue(webView.settings.javaScriptEnabled)
            assertEquals(22, webView.settings.defaultFontSize)
        }
    }

    @Test
    fun zoomButtonsChangeTextZoomBy14() {
        val activity = open(0)
        val settings = activity.findViewById<WebView>(R.id.webview)!!.settings
        val click = { id: Int -> activity.findViewById<View>(id)!!.performClick() }
        click(R.id.zoomin)
        click(R.id.zoomin)
        // Starting from the default textZoom of 100, two zoom-ins of 14 give 128 and one zoom-out
        // gives 114.
        assertEquals(128, settings.textZoom)
        click(R.id.zoomout)
        assertEquals(114, settings.textZoom)
    }

    @Test
    fun menuSharesRatesAndShowsMoreApps() {
        val activity = open(0)
        val chooser = pick(activity, R.id.share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Choose One", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("Bhagat Kabir Ji\n\n$store", share.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals(Uri.parse("market://details?id=com.qualevel.bhagatkabirji"), pick(activity, R.id.rate).data)
        assertEquals(Uri.parse("market://search?q=pub:examplepublisher"), pick(activity, R.id.moreapps).data)
    }

    @Test
    fun storeLinksFallBackToTheWebWithoutAStoreApp() {
        val application = RuntimeEnvironment.getApplication()
        val browser = ComponentName("com.example.browser", "Browser")
        val packageManager = shadowOf(application.packageManager)
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        // With checking on, a started intent must match a registered activity. Only the https
        // browser registered above matches, so the expected rate and more-apps URIs are the https
        // ones, not market: ones.
        shadowOf(application).checkActivities(true)

        val activity = open(0)
        assertEquals(Uri.parse(store), pick(activity, R.id.rate).data)
        assertEquals(
            Uri.parse("https://play.google.com/store/apps/developer?id=examplepublisher"),
            pick(activity, R.id.moreapps).data
        )
    }
}
