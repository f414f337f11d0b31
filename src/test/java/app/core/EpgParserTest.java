/*
 * Feeds XMLTV-style documents built from strings to EpgParser.parseEpg and checks the programmes
 * it returns. xml adds the declaration and the opening tv tag, and programme wraps one programme
 * element, leaving out start or stop when given null, so each test writes only the part it cares
 * about. The cases cover two channels in different time zones, programmes dropped for missing or
 * unparsable times, unknown nested tags, a truncated document and a null stream.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvevan.hydra.data.model.epg.EpgProgram;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EpgParserTest {

    /**
     * No closing tv tag is added, so each caller appends its own or leaves it out to make a broken
     * document.
     */
    private static InputStream xml(String body) {
        return new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tv>" + body)
                .getBytes(StandardCharsets.UTF_8));
    }

    private static String programme(String channel, String start, String stop, String inner) {
        return "<programme channel=\"" + channel + "\"" + (start == null ? "" : " start=\"" + start + "\"")
                + (stop == null ? "" : " stop=\"" + stop + "\"") + ">" + inner + "</programme>";
    }

    @Test
    public void parsesProgrammesOfTwoChannels() {
        // The channel element is not returned: only programme elements become entries, in document
        // order.
        List<EpgProgram> list = EpgParser.parseEpg(xml("<channel id=\"news.uk\"><display-name>News</display-name></channel>"
                + programme("news.uk", "20260101120000 +0000", "20260101130000 +0000",
                        "<title lang=\"en\"> Noon News </title><desc>Headlines</desc>")
                + programme("sport.uk", "20260101130000 +0100", "20260101140000 +0100",
                        "<title>Match</title><desc>Live football</desc>") + "</tv>"));

        assertEquals(2, list.size());
        assertEquals("news.uk", list.get(0).channelId);
        // Spaces around the title text are trimmed, and its lang attribute plays no part.
        assertEquals("Noon News", list.get(0).title);
        assertEquals("Headlines", list.get(0).description);
        assertEquals(1767268800L, list.get(0).startTimestamp);
        // Stop minus start is 3600 seconds, the hour from 12:00 to 13:00.
        assertEquals(1767272400L, list.get(0).stopTimestamp);
        assertEquals("sport.uk", list.get(1).channelId);
        assertEquals("Match", list.get(1).title);
        assertEquals("Live football", list.get(1).description);
        // 13:00 at +0100 is 12:00 UTC, so the offset is applied and both programmes start at the
        // same epoch second.
        assertEquals(1767268800L, list.get(1).startTimestamp);
    }

    @Test
    public void dropsProgrammesWithMissingOrBadTimes() {
        List<EpgProgram> list = EpgParser.parseEpg(xml(
                programme("a", null, "20260101130000 +0000", "<title>No start</title>")
                + programme("a", "yesterday", "20260101130000 +0000", "<title>Bad start</title>")
                + programme("a", "20260101120000 +0000", null, "<title>No stop</title>")
                + programme("a", "20260101120000 +0000", "20260101130000 +0000", "<title>Good</title>") + "</tv>"));

        // Of four programmes only the one with both times valid survives; a missing start, an
        // unparsable start and a missing stop each drop that entry instead of failing the parse.
        assertEquals(1, list.size());
        assertEquals("Good", list.get(0).title);
    }

    @Test
    public void unknownChildTagsDoNotEndAProgrammeEarly() {
        List<EpgProgram> list = EpgParser.parseEpg(xml(programme("a", "20260101120000 +0000", "20260101130000 +0000",
                "<category>Film</category><credits><actor>X</actor></credits><title>After</title><desc>Kept</desc>")
                + "</tv>"));

        // Nested unknown tags such as credits with an actor inside are skipped whole, so the title
        // and desc after them still belong to this programme.
        assertEquals(1, list.size());
        assertEquals("After", list.get(0).title);
        assertEquals("Kept", list.get(0).description);
    }

    @Test
    public void malformedXmlKeepsWhatWasParsedBefore() {
        List<EpgProgram> list = EpgParser.parseEpg(xml(
                programme("a", "20260101120000 +0000", "20260101130000 +0000", "<title>First</title>")
                + "<programme channel=\"b\" start=\"20260101130000 +0000\" stop=\"20260101140000 +0000\"><title>Broken</tv>"));

        // The second programme never closes properly; the parser keeps the first complete
        // programme and returns instead of throwing.
        assertEquals(1, list.size());
        assertEquals("First", list.get(0).title);
    }

    @Test
    public void nullStreamGivesEmptyList() {
        // A null stream gives an empty list, not an exception.
        assertTrue(EpgParser.parseEpg(null).isEmpty());
    }
}
