/*
 * Shows one of a fixed set of bundled HTML pages in a full-screen WebView, with text zoom buttons
 * and an options menu for sharing the app, rating it and browsing the publisher's store listings.
 * onCreate reads the integer extra "val" from the launching intent, maps it to an asset file
 * through an if/else chain and loads that file. The zoom handlers and menu handler all act on the
 * mWebView assigned there, so they depend on onCreate having run first. The rate and publisher
 * actions try the store app's market: scheme first and fall back to a web URL.
 */
package com.qualevel.bhagatkabirji

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

class DetailActivity : AppCompatActivity() {
    /**
     * Assigned only in onCreate; zoomin and zoomout would throw
     * UninitializedPropertyAccessException if they were invoked before that assignment.
     */
    internal lateinit var mWebView: WebView
    internal var num = 0
    /**
     * Page index from the intent; 0 through 51 each select one asset, and any other value leaves
     * the WebView without a loaded page.
     */
    internal var vall = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        // Hides the status bar so the page uses the whole screen.
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val actionBar = getSupportActionBar()
        // The !! throws if the theme supplies no action bar; the app name is wrapped in a font tag
        // so fromHtml renders the title in white.
        actionBar!!.title =
            (Html.fromHtml("<font color=\"#FFFFFF\">" + getString(R.string.app_name) + "</font>"))
        // The !! throws if the intent carries no extras at all, while getInt returns 0 when "val"
        // is absent, so in that case the first page loads.
        vall = getIntent().getExtras()!!.getInt("val")
        mWebView = findViewById<WebView>(R.id.webview)
        // Index n loads the asset whose file name starts with n+1 up to index 37, for example 0
        // loads the page prefixed 1 and 37 the one prefixed 38.
        if (vall == 0) {
            mWebView.loadUrl("file:///android_asset/1 janam.html")
        } else if (vall == 1) {
            mWebView.loadUrl("file:///android_asset/2 kabir ji ke bachpan.html")
        } else if (vall == 2) {
            mWebView.loadUrl("file:///android_asset/3 kabir ji ka hindu.html")
        } else if (vall == 3) {
            mWebView.loadUrl("file:///android_asset/4 sunnat.html")
        } else if (vall == 4) {
            mWebView.loadUrl("file:///android_asset/5 guru ki.html")
        } else if (vall == 5) {
            mWebView.loadUrl("file:///android_asset/6 swami ramanand.html")
        } else if (vall == 6) {
            mWebView.loadUrl("file:///android_asset/7 kabir ji ka pargat.html")
        } else if (vall == 7) {
            mWebView.loadUrl("file:///android_asset/8 kabir ji ka vivah.html")
        } else if (vall == 8) {
            mWebView.loadUrl("file:///android_asset/9 parmatma davara.html")
        } else if (vall == 9) {
            mWebView.loadUrl("file:///android_asset/10 brahmano davara.html")
        } else if (vall == 10) {
            mWebView.loadUrl("file:///android_asset/11 kabir ji ka bharosa.html")
        } else if (vall == 11) {
            mWebView.loadUrl("file:///android_asset/12 bhoole.html")
        } else if (vall == 12) {
            mWebView.loadUrl("file:///android_asset/13 sadhoyon.html")
        } else if (vall == 13) {
            mWebView.loadUrl("file:///android_asset/14 chor.html")
        } else if (vall == 14) {
            mWebView.loadUrl("file:///android_asset/15 baadshah.html")
        } else if (vall == 15) {
            mWebView.loadUrl("file:///android_asset/16 kabir ji baadshah.html")
        } else if (vall == 16) {
            mWebView.loadUrl("file:///android_asset/17 kabir ji ganga.html")
        } else if (vall == 17) {
            mWebView.loadUrl("file:///android_asset/18 kabir ji aag.html")
        } else if (vall == 18) {
            mWebView.loadUrl("file:///android_asset/19 kabir ji ko haathi.html")
        } else if (vall == 19) {
            mWebView.loadUrl("file:///android_asset/20 kabir ji ka bhakti.html")
        } else if (vall == 20) {
            mWebView.loadUrl("file:///android_asset/21 kaaji ko.html")
        } else if (vall == 21) {
            mWebView.loadUrl("file:///android_asset/22 kohri.html")
        } else if (vall == 22) {
            mWebView.loadUrl("file:///android_asset/23 ram ji.html")
        } else if (vall == 23) {
            mWebView.loadUrl("file:///android_asset/24 teerath.html")
        } else if (vall == 24) {
            mWebView.loadUrl("file:///android_asset/25 kabir ka samaaj.html")
        } else if (vall == 25) {
            mWebView.loadUrl("file:///android_asset/26 vichitar.html")
        } else if (vall == 26) {
            mWebView.loadUrl("file:///android_asset/27 vashaya.html")
        } else if (vall == 27) {
            mWebView.loadUrl("file:///android_asset/28 santo.html")
        } else if (vall == 28) {
            mWebView.loadUrl("file:///android_asset/29 loi ji.html")
        } else if (vall == 29) {
            mWebView.loadUrl("file:///android_asset/30 loi ji 2.html")
        } else if (vall == 30) {
            mWebView.loadUrl("file:///android_asset/31 kabir hindu na musalmaan.html")
        } else if (vall == 31) {
            mWebView.loadUrl("file:///android_asset/32 sarabjit.html")
        } else if (vall == 32) {
            mWebView.loadUrl("file:///android_asset/33 kabir ki vaani.html")
        } else if (vall == 33) {
            mWebView.loadUrl("file:///android_asset/34 kabir panth.html")
        } else if (vall == 34) {
            mWebView.loadUrl("file:///android_asset/35 kabir ki cheli.html")
        } else if (vall == 35) {
            mWebView.loadUrl("file:///android_asset/36 mukta muni ji.html")
        } else if (vall == 36) {
            mWebView.loadUrl("file:///android_asset/37 neki ke.html")
        } else if (vall == 37) {
            mWebView.loadUrl("file:///android_asset/38 santon ko.html")
        } else if (vall == 38) {
            // From index 38 on the prefix is n+2, for example 38 loads the page prefixed 40 and 51
            // the one prefixed 53, so no page prefixed 39 is reachable.
            mWebView.loadUrl("file:///android_asset/40 raja megh.html")
        } else if (vall == 39) {
            mWebView.loadUrl("file:///android_asset/41 agyanta.html")
        } else if (vall == 40) {
            mWebView.loadUrl("file:///android_asset/42 atamghati.html")
        } else if (vall == 41) {
            mWebView.loadUrl("file:///android_asset/43 bhookhe bhagat.html")
        } else if (vall == 42) {
            mWebView.loadUrl("file:///android_asset/44 moorti.html")
        } else if (vall == 43) {
            mWebView.loadUrl("file:///android_asset/45 parmatma.html")
        } else if (vall == 44) {
            mWebView.loadUrl("file:///android_asset/46 navaab bijli.html")
        } else if (vall == 45) {
            mWebView.loadUrl("file:///android_asset/47 aurat ka jadoo.html")
        } else if (vall == 46) {
            mWebView.loadUrl("file:///android_asset/48 daulat ka lalach.html")
        } else if (vall == 47) {
            mWebView.loadUrl("file:///android_asset/49 raam ji ke bhakt.html")
        } else if (vall == 48) {
            mWebView.loadUrl("file:///android_asset/50 aatma amar.html")
        } else if (vall == 49) {
            mWebView.loadUrl("file:///android_asset/51 bhakto ki bedi.html")
        } else if (vall == 50) {
            mWebView.loadUrl("file:///android_asset/52 kabir ji ka kalyan.html")
        } else if (vall == 51) {
            mWebView.loadUrl("file:///android_asset/53 joti joti.html")
        }
        // JavaScript is enabled and the default font size set to 22; textZoom in zoomin and
        // zoomout later scales text on top of this size.
        mWebView.getSettings().setJavaScriptEnabled(true)
        mWebView.getSettings().setDefaultFontSize(22)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.more_item, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    /**
     * Each call adds 14 percentage points to textZoom, so from the default of 100 one tap gives
     * 114 and two give 128; no upper bound is applied here.
     */
    fun zoomin(v: View) {
        mWebView.settings.textZoom = mWebView.settings.textZoom + 14
    }

    /**
     * Each call removes 14 percentage points, so from 100 one tap gives 86; no lower bound is
     * applied here.
     */
    fun zoomout(v: View) {
        mWebView.settings.textZoom = mWebView.settings.textZoom - 14
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Used to build store links that point at this app's own listing.
        val appPackageName = getPackageName()
        when (item.itemId) {
            // Opens a chooser for sending plain text; any exception from building or starting it
            // is caught and ignored.
            R.id.share -> try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                // trimIndent strips the shared leading whitespace, leaving the title line, a blank
                // line and the store link.
                val shareBody = """
     Bhagat Kabir Ji
     
     https://play.google.com/store/apps/details?id=$appPackageName
     """.trimIndent()
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(shareIntent, "Choose One"))
            } catch (e: Exception) {
            }

            // The market: URI is handled by an installed store app; if none can handle it,
            // ActivityNotFoundException triggers the web fallback.
            R.id.rate -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                // The fallback opens the same listing over https in a browser; this call has no
                // catch of its own.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }

            // Same two-step pattern as rate, but opens a publisher search instead of this app's
            // listing.
            R.id.moreapps -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:examplepublisher")
                    )
                )
            } catch (exc: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=examplepublisher")
                    )
                )
            }
        }
        // Returns true for every item, including any not matched above, so the superclass's
        // handling of menu items is never invoked.
        return true
    }
}
