/*
 * Robolectric UI tests drive the real MainActivity through a Compose test rule, starting each test
 * on the Home screen. Helpers find nodes by text, tag or content description, and started
 * activities are recorded by the shadow application instead of opening other apps, so each
 * expected dial or mail intent is popped and checked.
 */
package com.example

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The get target puts the annotation on the property's getter, where JUnit looks for rules;
     * the rule launches MainActivity for each test.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Takes the first match because texts repeat, such as Enquire on every card or a title on both
     * card and chip, and scrolls first so nodes below the visible area can be clicked.
     */
    private fun click(text: String) = rule.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
    /**
     * Tabs are found by tag, so the name about looks up tab_about.
     */
    private fun tab(name: String) = rule.onNodeWithTag("tab_$name").performClick()
    private fun shows(text: String) = rule.onNodeWithText(text).assertExists()
    /**
     * Removes and returns the oldest recorded started activity, or null when none is left, so each
     * call checks a fresh intent.
     */
    private fun nextIntent(): Intent? = shadowOf(rule.activity.application).nextStartedActivity

    /**
     * The number is the one the app's call buttons dial, in the tel: form that dialPhone builds.
     */
    private fun assertDialled() {
        val intent = nextIntent()!!
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:0100000000", intent.dataString)
    }

    @Test
    fun tabsOpenTheirScreensAndBackReturnsHome() {
        shows("Welcome to our clinic")
        for ((name, heading) in listOf("about" to "About us", "services" to "Services we offer",
                "programmes" to "Digital Exercise Programme", "contact" to "Send an enquiry")) {
            tab(name)
            shows(heading)
            // Back from each tab must land on Home, and back on Home must finish the activity.
            rule.activity.onBackPressedDispatcher.onBackPressed()
            shows("Welcome to our clinic")
        }
        rule.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun callButtonsDialTheClinic() {
        rule.onNodeWithContentDescription("Call").performClick()
        assertDialled()
        tab("about")
        // The header's Call and About's own.
        val calls = rule.onAllNodesWithText("Call").assertCountEquals(2)
        // Each click must queue exactly one dial intent, since assertDialled pops one per call.
        repeat(2) { calls[it].performClick(); assertDialled() }
    }

    @Test
    fun homeCardOpensItsServiceExpandedAndTapCollapsesIt() {
        // A Home card passes its id, so only that service opens expanded; the second tap hits the
        // Services card title and collapses it.
        click("Sports Rehabilitation")
        shows("Services we offer")
        shows("Ideal for: active people and athletes")
        rule.onNodeWithText("Ideal for: back, neck and joint pain").assertDoesNotExist()
        click("Sports Rehabilitation")
        rule.onNodeWithText("Ideal for: active people and athletes").assertDoesNotExist()
    }

    @Test
    fun enquiriesOpenContactWithTheirServiceSelected() {
        // The first Enquire belongs to the first Home card, Physiotherapy; the later steps check
        // that a new preselection replaces the old chip selection.
        click("Enquire")
        rule.onNodeWithText("Physiotherapy").assertIsSelected()
        tab("services")
        click("Sports Rehabilitation")
        click("Enquire")
        rule.onNodeWithText("Sports Rehabilitation").assertIsSelected()
        rule.onNodeWithText("Physiotherapy").assertIsNotSelected()
        tab("programmes")
        click("Join the programme")
        rule.onNodeWithText("Digital Exercise Programme").assertIsSelected()
    }

    @Test
    fun aboutButtonsOpenServicesAndContact() {
        tab("about")
        click("Our services")
        shows("Services we offer")
        tab("about")
        click("Contact us")
        shows("Send an enquiry")
    }

    @Test
    fun enquiryNeedsNameAndPhoneThenGoesToMail() {
        tab("contact")
        // Only the phone is filled, so the blank name must show the error and start no intent.
        rule.onNodeWithText("Phone").performTextInput("0123")
        click("Send enquiry")
        shows("Name and phone are required.")
        assertNull(nextIntent())
        rule.onNodeWithText("Name").performTextInput("Ann")
        rule.onNodeWithText("Message").performTextInput("Sore knee")
        click("Physiotherapy")
        click("Send enquiry")
        rule.onNodeWithText("Name and phone are required.").assertDoesNotExist()
        val intent = nextIntent()!!
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto", intent.data!!.scheme)
        assertTrue(intent.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("Physiotherapy"))
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)!!
        listOf("Ann", "0123", "Sore knee").forEach { assertTrue(text.contains(it)) }
    }

    @Test
    fun exerciseSessionCountsDownResetsAndCloses() {
        tab("programmes")
        click("Start")
        shows("0:30")
        // Advancing the Compose clock past the 30 s session ends it without real waiting; Reset
        // must restore 0:30, and both Done and Close must dismiss the dialog.
        rule.mainClock.advanceTimeBy(31_000)
        shows("Session complete! Great work.")
        rule.onNodeWithText("Reset").performClick()
        shows("0:30")
        rule.onNodeWithText("Session complete! Great work.").assertDoesNotExist()
        rule.onNodeWithText("Done").performClick()
        rule.onNodeWithText("0:30").assertDoesNotExist()
        click("Start")
        rule.onNodeWithContentDescription("Close").performClick()
        rule.onNodeWithText("0:30").assertDoesNotExist()
    }
}
