/*
 * Holder for the texts of a message dialog (title, message, a positive button label, and optional
 * negative and neutral labels) plus an optional callback for the pressed button. Each longer
 * constructor delegates to the next shorter one and then sets one more field. The class is
 * Parcelable: writeToParcel and the Parcel constructor handle the five strings in the same order.
 * The callback is not written, so a copy recreated through CREATOR has a null button action.
 */
package axis.android.sdk.client.ui.dialogs.model;

import android.os.Parcel;
import android.os.Parcelable;

import axis.android.sdk.common.objects.functional.Action1;

/**
 * Ui model representing a message dialog with options positive and negative buttons,
 */
public class MessageDialogUiModel implements Parcelable {

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<MessageDialogUiModel> CREATOR = new Creator<MessageDialogUiModel>() {
        @Override
        public MessageDialogUiModel createFromParcel(Parcel in) {
            return new MessageDialogUiModel(in);
        }

        @Override
        public MessageDialogUiModel[] newArray(int size) {
            return new MessageDialogUiModel[size];
        }
    };
    private final String title;
    private final String message;
    private final String positiveButtonTitle;
    /**
     * Not final because only the longer constructors set it; it stays null otherwise.
     */
    private String negativeButtonTitle;
    private String neutralButtonTitle;
    /**
     * Never parcelled; null when the model is built from the three-argument constructor or from a
     * Parcel.
     */
    private Action1<ButtonAction> buttonAction;

    public MessageDialogUiModel(String title, String message, String positiveButtonTitle) {
        this.title = title;
        this.message = message;
        this.positiveButtonTitle = positiveButtonTitle;
    }

    /**
     * @param title               the title of the dialog
     * @param message             the message of the dialog
     * @param positiveButtonTitle the title of the text within the positive button
     * @param buttonAction        callback which receives the button action if any
     */
    public MessageDialogUiModel(String title, String message, String positiveButtonTitle,
                                Action1<ButtonAction> buttonAction) {
        this(title, message, positiveButtonTitle);
        this.buttonAction = buttonAction;
    }

    public MessageDialogUiModel(String title, String message, String positiveButtonTitle,
                                String negativeButtonTitle, Action1<ButtonAction> buttonAction) {
        this(title, message, positiveButtonTitle, buttonAction);
        this.negativeButtonTitle = negativeButtonTitle;
    }

    public MessageDialogUiModel(String title, String message, String positiveButtonTitle,
                                String negativeButtonTitle, String neutralbutton,
                                Action1<ButtonAction> buttonAction) {
        this(title, message, positiveButtonTitle, negativeButtonTitle, buttonAction);
        this.neutralButtonTitle = neutralbutton;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled form holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Reads must stay in the same order as writeToParcel writes them: title, message, positive,
     * negative, neutral.
     */
    protected MessageDialogUiModel(Parcel in) {
        title = in.readString();
        message = in.readString();
        positiveButtonTitle = in.readString();
        negativeButtonTitle = in.readString();
        neutralButtonTitle = in.readString();
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor, or every later string shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(positiveButtonTitle);
        dest.writeString(negativeButtonTitle);
        dest.writeString(neutralButtonTitle);
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveButtonTitle() {
        return positiveButtonTitle;
    }

    public String getNegativeButtonTitle() {
        return negativeButtonTitle;
    }

    public String getNeutralButtonTitle() {
        return neutralButtonTitle;
    }

    public Action1<ButtonAction> getButtonAction() {
        return buttonAction;
    }
}
