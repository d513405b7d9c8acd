package cz.o2.active.api.responses;

import com.google.gson.annotations.SerializedName;

import cz.o2.active.clean.data.source.remote.common.model.response.MessageDto;

/**
 * Wraps a single MessageDto read from the message key, on top of the common error and user fields.
 */
public class MessageResponse extends CommonResponse {

    @SerializedName("message")
    private MessageDto mMessageDto;

    public MessageDto getMessageDto() { return mMessageDto; }

}
