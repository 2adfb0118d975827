/*
 * Holds a plan's id, title and type as read-only strings. There are no setters or fluent methods,
 * so values arrive through reflection-based JSON binding keyed by the SerializedName annotations,
 * or through the Parcel constructor. equals and hashCode use all three fields, and writeToParcel
 * and the Parcel constructor keep them in id, title, type order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A subscription plan.
 */
public class Plan implements Parcelable {
    @SerializedName("id")
    private String id = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("type")
    private String type = null;

    public Plan() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Plan plan = (Plan) o;
        return Objects.equals(this.id, plan.id) &&
                Objects.equals(this.title, plan.title) &&
                Objects.equals(this.type, plan.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, type);
    }

    @Override
    public String toString() {
        // Built by plain string concatenation, so a null field prints as null and no nested
        // indentation is applied.
        return "class Plan {\n    id: " + id + "\n    title: " + title + "\n    type: " + type + "\n}";
    }

    public static final Parcelable.Creator<Plan> CREATOR = new Parcelable.Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the reads in the Parcel constructor.
        out.writeValue(id);
        out.writeValue(title);
        out.writeValue(type);
    }

    Plan(Parcel in) {
        id = (String) in.readValue(null);
        title = (String) in.readValue(null);
        type = (String) in.readValue(null);
    }
}
