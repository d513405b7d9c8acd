/*
 * Holds an error returned by the server, filled by Gson from the code, text, message and
 * redirectUrl keys, and passed between Android components as a Parcelable. getMessage converts the
 * nested message DTO into the domain Message through the shared mapper on each call.
 */
package cz.o2.active.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.clean.data.network.mapper.MapperKt;
import cz.o2.active.clean.data.source.remote.common.model.response.MessageDto;
import cz.o2.active.clean.domain.repository.common.model.Message;

@Deprecated
public class ErrorResult implements Parcelable {

    @SerializedName("code")
    String mCode;
    @SerializedName("text")
    String mText;
    @SerializedName("message")
    MessageDto mMessageDto;
    @SerializedName("redirectUrl")
    String mRedirectUrl;

    public ErrorResult() {
    }

    /**
     * Calls toString on text, so text must not be null; the message and redirect address stay
     * null.
     */
    public ErrorResult(String code, @NonNull CharSequence text) {
        this.mCode = code;
        this.mText = text.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return mCode;
    }

    @Nullable
    public Message getMessage() {
        return MapperKt.toMessage(mMessageDto);
    }

    @Nullable
    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public String getText() {
        return mText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCode);
        dest.writeString(this.mText);
        dest.writeParcelable(this.mMessageDto, flags);
    }

    public ErrorResult(Parcel in) {
        this.mCode = in.readString();
        this.mText = in.readString();
        this.mMessageDto = in.readParcelable(MessageDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<ErrorResult> CREATOR = new Parcelable.Creator<ErrorResult>() {
        @Override
        public ErrorResult createFromParcel(Parcel source) {
            return new ErrorResult(source);
        }

        @Override
        public ErrorResult[] newArray(int size) {
            return new ErrorResult[size];
        }
    };
}
