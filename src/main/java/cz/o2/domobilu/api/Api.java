package cz.o2.domobilu.api;

import cz.o2.domobilu.R;
import cz.o2.domobilu.application.O2Application;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

/**
 * Base of the API classes: the catalogue API root, event posting on the default EventBus and the
 * SHA-256 signature of request fields.
 */
public abstract class Api {
    public static final String API_URL =
            O2Application.getInstance().getString(R.string.api_base_url).replaceFirst("/$", "");

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Lower-case hex SHA-256 of the UTF-8 text, or null when the digest is not available.
     */
    @Nullable
    public static String sha256Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e);
            return null;
        }
    }
}
