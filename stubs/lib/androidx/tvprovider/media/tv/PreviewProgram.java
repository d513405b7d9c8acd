// Stand-in for androidx.tvprovider, which no registry here serves: a program row of a preview channel, built as the
// app builds it.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

public final class PreviewProgram {
    private final ContentValues values;

    private PreviewProgram(Builder builder) {
        values = new ContentValues(builder.values);
    }

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder setChannelId(long channelId) {
            values.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
            return this;
        }

        public Builder setType(int type) {
            values.put(TvContract.PreviewPrograms.COLUMN_TYPE, type);
            return this;
        }

        public Builder setTitle(String title) {
            values.put(TvContract.PreviewPrograms.COLUMN_TITLE, title);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        public Builder setPosterArtUri(Uri uri) {
            values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setContentId(String contentId) {
            values.put(TvContract.PreviewPrograms.COLUMN_CONTENT_ID, contentId);
            return this;
        }

        public Builder setPosterArtAspectRatio(int ratio) {
            values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
            return this;
        }

        public Builder setIntentUri(Uri uri) {
            values.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public PreviewProgram build() {
            return new PreviewProgram(this);
        }
    }
}
