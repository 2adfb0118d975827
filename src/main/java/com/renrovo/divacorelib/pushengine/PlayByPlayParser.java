/*
 * Turns one push-engine play-by-play JSON object into a PlayByPlay value. parse reads the
 * top-level Type, TimeCode, Id, RefBody and Body keys, and maps the type string to an item type
 * with parseItemType. parseBody then builds the body class for that type, reading required keys
 * with getString and optional ones with opt defaults. parseSafe wraps parse and turns any failure
 * into a printed stack trace and a null result.
 */
package com.renrovo.divacorelib.pushengine;

import android.text.TextUtils;

import com.renrovo.divacorelib.utils.TimeAbsolute;
import com.renrovo.divacorelib.utils.TimeSpan2;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayByPlayParser {
    /**
     * Matching ignores case, so "pbp" gives PBP; null is treated as empty and, like any unlisted
     * string, yields UNKNOWN instead of failing.
     */
    public static PlayByPlayItemType parseItemType(String s) {
        if (s == null) s = "";
        switch (s.toUpperCase()) {
            case "PBP": return PlayByPlayItemType.PBP;
            case "COM": return PlayByPlayItemType.COM;
            case "CHP": return PlayByPlayItemType.CHP;
            case "SRM": return PlayByPlayItemType.SRM;
            case "ALERT": return PlayByPlayItemType.ALERT;
            default: return PlayByPlayItemType.UNKNOWN;
        }
    }

    /**
     * An absent array gives null, not an empty list. Each element must be an object with a string
     * "P", or getJSONObject/getString throw.
     */
    public static ArrayList<String> parsePlatforms(JSONArray array) throws JSONException {
        if (array == null) return null;

        ArrayList<String> platforms = new ArrayList<>(array.length());
        for (int i=0; i<array.length(); i++) {
            JSONObject platform = array.getJSONObject(i);
            String p = platform.getString("P");
            platforms.add(p);
        }

        return platforms;
    }

    /**
     * body may be null because parse fetches it with optJSONObject. UNKNOWN returns null without
     * touching it; the other types end in an exception, which parseSafe catches.
     */
    public static PlayByPlayBody parseBody(String id, PlayByPlayItemType itemType, JSONObject body) throws JSONException {

        switch (itemType) {
            case PBP:
            case COM:
                {
                    Long seekOffset = TimeSpan2.INSTANCE.parseMillis(body.getString("SeekOffset"), true, 3);
                    // A null parse result becomes 0, so the body always carries an offset.
                    if (seekOffset == null) seekOffset = 0L;
                    // Mode and Opponent are stored upper-cased; a missing Priority becomes 0, and
                    // a missing VideoRef or VideoRefRevision becomes an empty string.
                    return new PlayByPlayBodyPbpCom(
                            body.getString("Type"),
                            body.getString("Text"),
                            seekOffset,
                            body.optString("GameTime", ""),
                            body.getString("Mode").toUpperCase(),
                            body.optString("Opponent", "").toUpperCase(),
                            body.optInt("Priority"),
                            body.optString("VideoRef"),
                            body.optString("VideoRefRevision"),
                            parsePlatforms(body.optJSONArray("VideoRefPlatforms")),
                            parsePlatforms(body.optJSONArray("Video360Platforms"))
                    );
                }
            case SRM:
                // Only the aggregate scores are optional (default ""); the other nine keys must be
                // present.
                return new PlayByPlayBodySrm(
                        body.getString("ScoreA"),
                        body.getString("ScoreB"),
                        body.optString("AggregateScoreA",""),
                        body.optString("AggregateScoreB",""),
                        body.getString("OpponentNameA"),
                        body.getString("OpponentNameB"),
                        body.getString("OpponentShortNameA"),
                        body.getString("OpponentShortNameB"),
                        body.getString("OpponentCodeA"),
                        body.getString("OpponentCodeB")
                );
            case CHP:
                return new PlayByPlayBodyChp(
                        body.getString("Title"),
                        body.getString("Subtitle")
                );
            case ALERT:
                return PlayByPlayBodyAlert.Companion.parse(body);
            case UNKNOWN:
            default:
                return null;
        }
    }
    public static PlayByPlay parse(JSONObject jo) throws JSONException {

        // Type is required, but an unrecognised value still parses, giving UNKNOWN and a null
        // body.
        PlayByPlayItemType itemType = parseItemType(jo.getString("Type"));
        String timeCode = jo.optString("TimeCode");
        // optString returns "" for a missing key, so this one check rejects both a missing and an
        // empty TimeCode.
        if (TextUtils.isEmpty(timeCode)) {
            throw new JSONException("time code cannot be empty or null");
        }
        String id = jo.getString("Id");
        return new PlayByPlay(
            id,
            Objects.requireNonNull(TimeAbsolute.parseUTCString(timeCode, null)),
            itemType,
            jo.optString("RefBody"),
            parseBody(id, itemType, jo.optJSONObject("Body"))
        );
    }

    /**
     * Catching Exception covers JSONException as well as the runtime exceptions from
     * requireNonNull or a null body, so any bad input yields null.
     */
    public static PlayByPlay parseSafe(JSONObject jo) {
        try {
            return parse(jo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
