/*
 * Checks under Robolectric that the app starts as MainApplication with its services set. It also
 * exercises the FragmentContextFix and XmlParseUtils helpers. The tests show that an app binding
 * no flag gets the context fix, and that a provider with two flags throws. They show that XML
 * error text embeds the parser's position, and that only event types 4 and 5 count as skippable.
 */
package me.riyue.tv

import android.app.Application
import android.util.Xml
import app.fragment.FragmentContextFix
import app.xmlutil.XmlParseUtils
import dagger.hilt.internal.GeneratedComponent
import java.io.StringReader
import me.riyue.tv.app.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Robolectric creates the manifest's application and runs its onCreate before each test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startsAsMainApplicationWithTheContextFixEnabled() {
        assertTrue(app is MainApplication)
        assertNotNull(MainApplication.secretDecoder)
        assertTrue(FragmentContextFix.isContextFixEnabled(app))
    }

    @Test
    fun moreThanOneBoundFlagThrows() {
        val twoFlags = object : Application(), GeneratedComponent, FragmentContextFix.FlagProvider {
            // A bare Application has no base context, so this one answers with itself.
            override fun getApplicationContext() = this
            override fun getFlags() = setOf(true, false)
        }
        val e = assertThrows(IllegalStateException::class.java) { FragmentContextFix.isContextFixEnabled(twoFlags) }
        assertEquals("Cannot bind the flag @DisableFragmentGetContextFix more than once.", e.message)
    }

    @Test
    fun reportsXmlErrorsWithTheParserPosition() {
        // next() moves the parser onto the first start tag, giving it a position to describe.
        val parser = Xml.newPullParser().apply { setInput(StringReader("<a><b/></a>")); next() }
        val text = XmlParseUtils.appendErrorLocation(parser, StringBuilder("bad: "), " unexpected")
        assertEquals("bad: " + parser.positionDescription + " unexpected", text)

        XmlParseUtils.logError("parse failed: ", IllegalStateException("boom"), "Xml")
        // The logged text is the prefix followed by the exception's toString.
        assertEquals("parse failed: java.lang.IllegalStateException: boom", ShadowLog.getLogsForTag("Xml").single().msg)
    }

    @Test
    fun onlyTextAndCdataEventsAreSkippable() {
        assertFalse((1..3).any { XmlParseUtils.isSkippableEvent(it) })
        assertTrue(XmlParseUtils.isSkippableEvent(4) && XmlParseUtils.isSkippableEvent(5))
        // An event type of 0 makes the helper throw NullPointerException instead of returning
        // false.
        assertThrows(NullPointerException::class.java) { XmlParseUtils.isSkippableEvent(0) }
    }
}
