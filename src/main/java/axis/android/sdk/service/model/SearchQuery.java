/*
 * Wraps the term a search was run with. Gson fills it from the JSON key "term", and it can be
 * passed between Android components as a Parcelable. The one field drives equals, hashCode,
 * toString and the parcel round trip.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The query a list of search results was found with.
 */
public class SearchQuery implements Parcelable {
    /**
     * Null until it is set. A null term survives the parcel round trip and prints as "null".
     */
    @SerializedName("term")
    private String term = null;

    public SearchQuery() {
    }

    public SearchQuery term(String term) {
        this.term = term;
        return this;
    }

    /**
     * The search term.
     *
     * @return term
     **/
    @ApiModelProperty(value = "The search term.")
    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass is never equal to a SearchQuery,
        // even when it has the same term.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchQuery searchQuery = (SearchQuery) o;
        // The match is case-sensitive, so "Cats" and "cats" are different queries, while two null
        // terms are equal.
        return Objects.equals(this.term, searchQuery.term);
    }

    @Override
    public int hashCode() {
        return Objects.hash(term);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SearchQuery {\n");
        sb.append("    term: ").append(toIndentedString(term)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Indents continuation lines so that a multi-line term stays inside the braces: "a\nb"
        // prints as "a", then "    b" on the next line.
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<SearchQuery> CREATOR = new Parcelable.Creator<SearchQuery>() {
        @Override
        public SearchQuery createFromParcel(Parcel in) {
            return new SearchQuery(in);
        }

        @Override
        public SearchQuery[] newArray(int size) {
            return new SearchQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(term);
    }

    SearchQuery(Parcel in) {
        // The term was written with writeValue, so a String or null comes back. A String needs no
        // class loader.
        term = (String) in.readValue(null);
    }
}
