package cz.o2.active.tools;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.gardenex.kit.common.StringUtils;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Covers of purchased items kept in the app's files, so a library shows them offline. Each cover
 * is stored under its item type code and item id.
 */
public final class ImageStorage {

    private ImageStorage() {
    }

    @NonNull
    public static File getImageFile(@NonNull Context context, String typeCode, String itemId) {
        File folder = new File(new File(context.getFilesDir(), "covers"), String.valueOf(typeCode));
        return new File(folder, StringUtils.toSafeFileName(100, String.valueOf(itemId)) + ".png");
    }

    /**
     * Picasso step that stores each loaded cover and passes the bitmap on unchanged.
     */
    public static class StorageTransformation implements Transformation {
        private final Context context;
        private final String typeCode;
        private final String itemId;

        public StorageTransformation(@NonNull Context context, String typeCode, String itemId) {
            this.context = context.getApplicationContext();
            this.typeCode = typeCode;
            this.itemId = itemId;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            File file = getImageFile(context, typeCode, itemId);
            File folder = file.getParentFile();
            if (folder != null && (folder.isDirectory() || folder.mkdirs())) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    source.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    Timber.e(e, "Error storing cover of %s", itemId);
                }
            }
            return source;
        }

        @Override
        public String key() {
            return "storage-" + typeCode + "-" + itemId;
        }
    }
}
