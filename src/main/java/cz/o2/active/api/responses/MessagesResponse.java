package cz.o2.active.api.responses;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.clean.data.source.remote.common.model.response.MessageDto;

import java.util.ArrayList;

/**
 * List of messages under the messages key.
 */
public class MessagesResponse extends CommonResponse {

    @SerializedName("messages")
    private ArrayList<MessageDto> mMessagesDto;

    @NonNull
    public ArrayList<MessageDto> getMessagesDto() {
        // A missing key is replaced by an empty list stored in the field. Later calls return that
        // same list, so callers never receive null.
        if (mMessagesDto == null) {
            mMessagesDto = new ArrayList<>();
        }
        return mMessagesDto;
    }

}
