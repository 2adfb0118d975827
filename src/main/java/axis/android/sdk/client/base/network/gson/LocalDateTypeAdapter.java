/*
 * Gson adapter for Joda LocalDate using the ISO calendar-date form (year-month-day). write prints
 * with that formatter or writes a JSON null. read returns null for a JSON null and otherwise
 * parses the string.
 */
package axis.android.sdk.client.base.network.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LocalDateTypeAdapter extends TypeAdapter<LocalDate> {

    private final DateTimeFormatter formatter;

    public LocalDateTypeAdapter() {
        this.formatter = ISODateTimeFormat.date();
    }

    @Override
    public void write(JsonWriter out, LocalDate value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(formatter.print(value));
        }
    }

    @Override
    public LocalDate read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
            default:
                String date = in.nextString();
                // There is no fallback format, so a string in any other form, including one with a
                // time part, makes parseLocalDate throw IllegalArgumentException out of read.
                return formatter.parseLocalDate(date);
        }
    }
}
