package app.core;

import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvevan.hydra.data.model.epg.EpgProgram;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the programmes of an XMLTV EPG document.
 */
public abstract class EpgParser {

    /**
     * Date format found in EPG XMLTV
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.ENGLISH);

    @NonNull
    public static ArrayList<EpgProgram> parseEpg(@Nullable InputStream inputStream) {
        // Never returns null; missing or unreadable input yields an empty list.
        final ArrayList<EpgProgram> programmes = new ArrayList<>();

        if (inputStream == null) {
            return programmes;
        }

        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);

            // Iterate through all XML tags
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Only programme elements are read; channel entries and everything else are
                // skipped.
                if (eventType == XmlPullParser.START_TAG && "programme".equals(parser.getName())) {
                    EpgProgram program = parseProgramme(parser);
                    if (program != null) {
                        programmes.add(program);
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException ignored) {
            // Returns the programmes parsed before the error
        }

        return programmes;
    }

    /**
     * Parse an individual XML programme tag
     *
     * @param parser Parser to use. Parser must be on the <programme> tag start
     */
    @Nullable
    public static EpgProgram parseProgramme(@NonNull XmlPullParser parser) throws IOException, XmlPullParserException {
        // Read basic information about programme, this is contained in parser attributes
        String epgId = parser.getAttributeValue(null, "channel");
        long startTime = valueOfDate(parser.getAttributeValue(null, "start"));
        long endTime = valueOfDate(parser.getAttributeValue(null, "stop"));

        // Bad programme entry
        if (epgId == null || startTime == 0 || endTime == 0) {
            return null;
        }

        String title = "";
        String description = "";

        // Starts at 1 for the open programme tag; the loop ends on its matching end tag.
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    String tag = parser.getName();
                    // readText consumes the closing tag of title and desc itself
                    if ("title".equals(tag)) {
                        title = readText(parser);
                    } else if ("desc".equals(tag)) {
                        description = readText(parser);
                    } else {
                        // Unknown children raise depth so their end tags do not end the programme
                        // early.
                        depth++;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                default:
                    break;
            }
        }

        // Repeated title or desc elements keep only the last one.
        return new EpgProgram(epgId, title, description, startTime, endTime);
    }

    /**
     * Read a text from an XML tag
     */
    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        StringBuilder result = new StringBuilder();

        int eventType = parser.next();
        // Nested tags inside title or desc would end reading at the inner end tag and unbalance
        // the depth count.
        while (eventType != XmlPullParser.END_TAG) {
            if (eventType == XmlPullParser.TEXT) {
                result.append(parser.getText());
            }

            eventType = parser.next();
        }

        return result.toString().trim();
    }

    /**
     * Converts an XMLTV date text to a timestamp in seconds.
     *
     * @param date Original date on the XMLTV EPG date format
     * @return Timestamp based on provided date, or 0 if it is missing or invalid
     */
    private static long valueOfDate(@Nullable String date) {
        try {
            // A null date throws NullPointerException on trim, caught below, so missing attributes
            // yield 0.
            Date parsedDate = dateFormat.parse(date.trim());
            if (parsedDate != null) {
                // Milliseconds to seconds, for example 1700000000000 becomes 1700000000.
                return parsedDate.getTime() / 1000;
            }
        } catch (NullPointerException | ParseException ignored) {

        }

        return 0;
    }

}
