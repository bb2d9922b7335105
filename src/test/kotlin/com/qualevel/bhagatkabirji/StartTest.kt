/*
 * Resolves the app's only launcher activity through the package manager and starts it, then checks
 * that it is the story list with 52 rows and the app title.
 */
package com.qualevel.bhagatkabirji

import android.content.Intent
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensStoryList() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails the test if the manifest declares no launcher activity or more than one.
        val info = context.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        // The launch intent is copied and given an explicit class, so the activity gets the same
        // action and category a launcher would send.
        val intent = Intent(launch).setClassName(context, info.name)
        val activity = Robolectric.buildActivity(Class.forName(info.name) as Class<List>, intent).setup().get()

        assertEquals(52, activity.findViewById<ListView>(R.id.list).adapter.count)
        assertEquals("Bhagat Kabir Ji", activity.supportActionBar!!.title.toString())
    }
}
