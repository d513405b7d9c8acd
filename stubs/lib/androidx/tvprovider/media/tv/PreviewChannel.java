// Stand-in for androidx.tvprovider, which no registry here serves: a preview channel row of the TV provider, built
// as the app builds it.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.tv.TvContract;

public final class PreviewChannel {
    private final ContentValues values;
    private final Bitmap logo;

    private PreviewChannel(Builder builder) {
        values = new ContentValues(builder.values);
        logo = builder.logo;
    }

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }

    public Bitmap getLogo() {
        return logo;
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();
        private Bitmap logo;

        public Builder setDisplayName(CharSequence displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName == null ? null : displayName.toString());
            return this;
        }

        public Builder setAppLinkIntent(Intent intent) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, intent.toUri(Intent.URI_INTENT_SCHEME));
            return this;
        }

        public Builder setType(String type) {
            values.put(TvContract.Channels.COLUMN_TYPE, type);
            return this;
        }

        public Builder setLogo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public PreviewChannel build() {
            return new PreviewChannel(this);
        }
    }
}
