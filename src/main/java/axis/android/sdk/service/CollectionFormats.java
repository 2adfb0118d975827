package axis.android.sdk.service;

import java.util.List;

/**
 * Query parameter collections. Retrofit writes a {@code @Query} argument with its toString(), so
 * each format joins its values with its own separator.
 */
public class CollectionFormats {

    /**
     * A comma-separated list: ["a", "b"] is sent as "a,b".
     */
    public static class CSVParams {

        protected List<String> params;

        public CSVParams(List<String> params) {
            this.params = params;
        }

        public List<String> getParams() {
            return params;
        }

        @Override
        public String toString() {
            return String.join(",", params);
        }
    }
}
