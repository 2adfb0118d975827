/*
 * Holds common parameters for API calls. The device type is computed from the environment on every
 * call, while the segments list is plain state that stays null until set.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.util.EnvironmentUtils;
import axis.android.sdk.service.CollectionFormats;

public abstract class BaseApiParams {

    private CollectionFormats.CSVParams segments;

    public String getDevice() {
        return EnvironmentUtils.deviceType();
    }

    public CollectionFormats.CSVParams getSegments() {
        return segments;
    }

    public void setSegments(CollectionFormats.CSVParams segments) {
        this.segments = segments;
    }
}
