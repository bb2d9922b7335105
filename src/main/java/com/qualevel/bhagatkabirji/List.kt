/*
 * Shows a full-screen list of story titles, each row with an icon, and opens a detail screen for
 * the tapped row. Three arrays (two of titles, one of icons) are handed together to CustomList,
 * which backs the ListView, and their entries line up by index. A tap sends only the row index to
 * DetailActivity under the key "val", so reordering these arrays changes which index each title
 * sends. Pressing back asks for confirmation before the activity finishes.
 */
package com.qualevel.bhagatkabirji

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.WindowManager
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

/**
 * Launcher-style list screen whose only outputs are starting DetailActivity with a row index and
 * finishing itself from the back-press dialog.
 */
class List : AppCompatActivity() {

    /**
     * Assigned in onCreate after setContentView, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var list: ListView

    /**
     * Story titles in display order; an entry's index here is the position number DetailActivity
     * receives when that row is tapped.
     */
    internal var web = arrayOf("जन्म",
        "बचपन के कौतक",
        "हिन्दू मन्दिरों के आगे बैठना",
        "सुन्नत से मनाही",
        "गुरू की आवश्यकता",
        "स्वामी रामानंद जी को गुरू बनाना",
        "कबीर जी का प्रकट होना",
        "कबीर जी का विवाह",
        "कबीर जी की परीक्षा",
        "ब्राह्मणों द्वारा कबीर की निंदा",
        "कबीर जी का भरोसा",
        "भूले ब्राह्मण को सीधी राह दिखाना",
        "साधूओं से ज्ञान चर्चा",
        "चोर की जान बचानी",
        "बादशाह के पास शिकायत",
        "कबीर जी बादशाह के दरबार में",
        "गँगा में डुबाना",
        "आग में फैंकना",
        "हाथी के आगे फैंकना",
        "भक्ति उपदेश",
        "काजी को उपदेश",
        "कोहड़ी का कोहड़ हटाना",
        "राम जी भण्डारी हैं",
        "तीर्थ यात्रा पाखण्ड का खण्डन",
        "कबीर जी का समाज सुधार",
        "विचित्र लीला",
        "वेश्या का पार उतारा",
        "संतो के कार्य परमात्मा करता है",
        "लोई जी गुरू के रूप में (भाग-1)",
        "लोई जी गुरू के रूप में (भाग-2)",
        "कबीर जी ना हिन्दू ना मुस्लमान",
        "सरबजीत पण्डित की हार",
        "बाणी का प्रभाव",
        "कबीर पँथ की स्थापना",
        "कबीर जी की चेली आमन",
        "मुक्ता मुनी जी",
        "नेकी का बदला नेकी",
        "संतों को भोजन और उसका फल",
        "राजा मेघ सिंघ",
        "अज्ञानता में खुशी",
        "आत्मधाती महा अपराधी",
        "भूखे भगत ना कीजै",
        "मूर्ति पूजा का खण्डन",
        "परमात्मा कभी जन्म नहीं लेता",
        "नवाब बिजली खान पठान",
        "औरत का जादू",
        "दौलत का लालच",
        "राम जी के भक्त और दौलत",
        "आत्मा अमर है",
        "भक्तों की बेड़ी पत्थर की शिला",
        "कबीर जी का कल्याण",
        "जोती जोत समाना")

    /**
     * Holds the same titles in the same order as web, and is passed to CustomList as a second
     * array; keep its length and order equal to web's so each index refers to the same story in
     * both.
     */
    internal var web2 = arrayOf("जन्म",
        "बचपन के कौतक",
        "हिन्दू मन्दिरों के आगे बैठना",
        "सुन्नत से मनाही",
        "गुरू की आवश्यकता",
        "स्वामी रामानंद जी को गुरू बनाना",
        "कबीर जी का प्रकट होना",
        "कबीर जी का विवाह",
        "कबीर जी की परीक्षा",
        "ब्राह्मणों द्वारा कबीर की निंदा",
        "कबीर जी का भरोसा",
        "भूले ब्राह्मण को सीधी राह दिखाना",
        "साधूओं से ज्ञान चर्चा",
        "चोर की जान बचानी",
        "बादशाह के पास शिकायत",
        "कबीर जी बादशाह के दरबार में",
        "गँगा में डुबाना",
        "आग में फैंकना",
        "हाथी के आगे फैंकना",
        "भक्ति उपदेश",
        "काजी को उपदेश",
        "कोहड़ी का कोहड़ हटाना",
        "राम जी भण्डारी हैं",
        "तीर्थ यात्रा पाखण्ड का खण्डन",
        "कबीर जी का समाज सुधार",
        "विचित्र लीला",
        "वेश्या का पार उतारा",
        "संतो के कार्य परमात्मा करता है",
        "लोई जी गुरू के रूप में (भाग-1)",
        "लोई जी गुरू के रूप में (भाग-2)",
        "कबीर जी ना हिन्दू ना मुस्लमान",
        "सरबजीत पण्डित की हार",
        "बाणी का प्रभाव",
        "कबीर पँथ की स्थापना",
        "कबीर जी की चेली आमन",
        "मुक्ता मुनी जी",
        "नेकी का बदला नेकी",
        "संतों को भोजन और उसका फल",
        "राजा मेघ सिंघ",
        "अज्ञानता में खुशी",
        "आत्मधाती महा अपराधी",
        "भूखे भगत ना कीजै",
        "मूर्ति पूजा का खण्डन",
        "परमात्मा कभी जन्म नहीं लेता",
        "नवाब बिजली खान पठान",
        "औरत का जादू",
        "दौलत का लालच",
        "राम जी के भक्त और दौलत",
        "आत्मा अमर है",
        "भक्तों की बेड़ी पत्थर की शिला",
        "कबीर जी का कल्याण",
        "जोती जोत समाना")

    // One icon per story title (52 entries)
    internal var imageId = arrayOf<Int>(R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon,
        R.drawable.icon,R.drawable.icon,R.drawable.icon,R.drawable.icon)
    /**
     * Builds the list once per creation: layout, full-screen window, white title text, then the
     * adapter and the tap handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        // Passing the same flag as value and mask turns on only FLAG_FULLSCREEN and leaves every
        // other window flag unchanged, which hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val actionBar = supportActionBar

        // The !! throws NullPointerException if the activity's theme provides no action bar. The
        // app name is wrapped in a font tag so Html.fromHtml returns styled text shown in white.
        actionBar!!.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"
                + getString(R.string.app_name) + "</font>"))
        // Gets the activity as its context plus the titles, second titles and icons; all three are
        // indexed by the same row position.
        val adapter = CustomList(this, web,web2, imageId)
        list = findViewById<ListView>(R.id.list)
        list.adapter = adapter
        // Open the detail screen for the tapped story position
        list.setOnItemClickListener { _, _, position, _ ->

            val intent = Intent(this, DetailActivity::class.java)
            // Position is zero-based and counts rows in adapter order, so tapping the third row
            // sends 2, which matches index 2 of web.
            intent.putExtra("val", position)
            startActivity(intent)

        }
    }
    /**
     * Replaces the default back behaviour: super is not called, so back never closes this screen
     * until the user confirms.
     */
    override fun onBackPressed() {
        // Yes calls finish() to close this activity. No has a null listener, so tapping it only
        // dismisses the dialog and the list stays open.
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle("Closing App")
            .setMessage("Are you sure you want to close this application?")
            .setPositiveButton("Yes") { dialog, which ->
                finish()
            }
            .setNegativeButton("No", null)
            .show()
    }
}
