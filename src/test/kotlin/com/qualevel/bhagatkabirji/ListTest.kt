/*
 * Checks the story list screen: the row views its adapter builds, the intent a row tap starts, and
 * the confirmation dialog shown on back. JUnit creates a new instance of the class for each test,
 * so the field initializers give every test a fresh resumed activity.
 */
package com.qualevel.bhagatkabirji

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ListTest {
    private val activity = Robolectric.setupActivity(List::class.java)
    private val list = activity.findViewById<ListView>(R.id.list)!!

    @Test
    fun firstAndLastRowsShowTheirTitlesAndIcon() {
        // Only the two ends of the 52-row range are checked. In both rows, txt and txt2 are
        // expected to show the same title.
        for ((position, title) in listOf(0 to "जन्म", 51 to "जोती जोत समाना")) {
            val row = list.adapter.getView(position, null, list)
            assertEquals(title, row.findViewById<TextView>(R.id.txt)!!.text.toString())
            assertEquals(title, row.findViewById<TextView>(R.id.txt2)!!.text.toString())
            val icon = row.findViewById<ImageView>(R.id.img)!!.drawable
            assertEquals(R.drawable.icon, shadowOf(icon).createdFromResId)
        }
    }

    @Test
    fun tappingARowOpensItsStory() {
        // Position and id are both 2, and the started intent must carry that position under "val".
        list.performItemClick(null, 2, 2)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("val", -1))
    }

    @Test
    fun backAsksBeforeClosing() {
        val dialog = pressBackAndAnswer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Closing App", shadowOf(dialog).title.toString())
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        // This back press opens a new dialog, and answering it with the positive button finishes
        // the activity.
        pressBackAndAnswer(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    /**
     * Idling the main looper after the click runs any posted dismiss or finish work before the
     * caller asserts.
     */
    private fun pressBackAndAnswer(button: Int): AlertDialog {
        activity.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }
}
