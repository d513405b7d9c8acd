// Stand-in for androidx.tvprovider, which no registry here serves: publishes a preview channel to the system's TV
// provider (the channel row, then its logo) and returns the channel's id.
package androidx.tvprovider.media.tv;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

public class PreviewChannelHelper {
    private final Context context;

    public PreviewChannelHelper(Context context) {
        this.context = context;
    }

    public long publishChannel(PreviewChannel channel) throws IOException {
        Uri uri = context.getContentResolver().insert(TvContract.Channels.CONTENT_URI, channel.toContentValues());
        if (uri == null) throw new IOException("The TV provider refused the channel");
        long channelId = ContentUris.parseId(uri);
        Bitmap logo = channel.getLogo();
        if (logo != null) {
            try (OutputStream out = context.getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
                if (out == null) throw new IOException("No logo stream for channel " + channelId);
                logo.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // a channel without its logo is of no use: the row is removed again
                context.getContentResolver().delete(TvContract.buildChannelUri(channelId), null, null);
                throw e;
            }
        }
        return channelId;
    }
}
