/*
 * Gson adapter that turns Joda DateTime values into JSON strings and back. write prints with the
 * primary formatter. read tries the primary formatter and, on IllegalArgumentException, parses
 * again with the alternate one. A JSON null maps to a Java null in both directions.
 */
package axis.android.sdk.client.base.network.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class DateTimeTypeAdapter extends TypeAdapter<DateTime> {

    private final DateTimeFormatter formatter;
    private final DateTimeFormatter altFormatter;

    /**
     * Writes ISO timestamps without milliseconds. When reading, the fallback also accepts the ISO
     * form that includes milliseconds.
     */
    public DateTimeTypeAdapter() {
        this.formatter = ISODateTimeFormat.dateTimeNoMillis();
        this.altFormatter = ISODateTimeFormat.dateTime();
    }

    /**
     * Both formatters are the same pattern, so the fallback parses the same way twice, and a
     * second failure is thrown out of read.
     */
    public DateTimeTypeAdapter(String format) {
        this.formatter = DateTimeFormat.forPattern(format);
        this.altFormatter = this.formatter;
    }

    @Override
    public void write(JsonWriter out, DateTime value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(formatter.print(value));
        }
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
            default:
                // JsonReader.nextString also accepts a JSON number and returns it as text; objects
                // or arrays make it throw IllegalStateException.
                String date = in.nextString();
                DateTime result;
                try {
                    result = formatter.parseDateTime(date);
                } catch (IllegalArgumentException ex) {
                    // fall back to the alternative format
                    result = altFormatter.parseDateTime(date);
                }
                return result;
        }
    }
}
