/*
 * Carries an API failure between Android components as a Parcelable: the service error model, the
 * HTTP response code and the request path. CREATOR rebuilds an instance through the Parcel
 * constructor, the counterpart of writeToParcel.
 */
package axis.android.sdk.client.base.network;

import android.os.Parcel;
import android.os.Parcelable;

import axis.android.sdk.service.model.ServiceError;

public class AxisServiceError implements Parcelable {

    public static final Parcelable.Creator<AxisServiceError> CREATOR = new Parcelable.Creator<AxisServiceError>() {
        @Override
        public AxisServiceError createFromParcel(Parcel source) {
            return new AxisServiceError(source);
        }

        @Override
        public AxisServiceError[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel framework to fill.
            return new AxisServiceError[size];
        }
    };

    /**
     * Written with writeParcelable, so ServiceError must itself be Parcelable. Its class loader is
     * used on read to recreate it.
     */
    private final ServiceError serviceError;
    private final int responseCode;
    private String requestPath;

    public AxisServiceError(ServiceError serviceError, int responseCode, String requestPath) {
        this.serviceError = serviceError;
        this.responseCode = responseCode;
        this.requestPath = requestPath;
    }

    /**
     * Reads in the same order writeToParcel writes: response code, then service error, then request
     * path. A change on one side must be made on the other.
     */
    protected AxisServiceError(Parcel in) {
        responseCode = in.readInt();
        serviceError = in.readParcelable(ServiceError.class.getClassLoader());
        requestPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(responseCode);
        // The flags argument is passed through unchanged to the nested parcelable.
        parcel.writeParcelable(serviceError, i);
        parcel.writeString(requestPath);
    }

    @Override
    public int describeContents() {
        // Zero declares that the contents hold no file descriptors.
        return 0;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public ServiceError getServiceError() {
        return serviceError;
    }

    public String getRequestPath() {
        return requestPath;
    }
}
