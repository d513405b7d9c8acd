/*
 * Contract for catalogue items shared with the media layer. It extends MediaItem and Parcelable
 * and adds getters for covers, prices, purchase state and favorites state, plus setters for the
 * local download, usage and fullness flags. Item implements it directly, and getItem hands back
 * the underlying Item.
 */
package cz.o2.active.entities;

import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.gardenex.kit.media.domain.shared.model.MediaItem;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public interface ItemInterface extends MediaItem, Parcelable {

    String getApiUrl();

    ArrayList<CategoryInfo> getCategories();

    @Nullable
    Float getCoverRatio();

    @Override
    @Nullable
    Uri getCoverUri();

    @Nullable
    String getCoverUrl();

    @Override
    @Nullable
    Date getDataModifiedTime();

    @Override
    @NotNull
    String getDeepLink();

    int getDefaultCoverId();

    int getFavoritesId();

    @Override
    @NotNull
    String getFileName();

    @Override
    @Nullable
    String getFileUrl(boolean proxyCall, @Nullable Long timestampMillis);

    String getId();

    /**
     * Item returns itself here, which lets code holding only the interface reach the concrete
     * model.
     */
    Item getItem();

    long getLastUsage();

    String getNormalizedTitle();

    @Override
    @Nullable
    Uri getOriginalCoverUri();

    @Nullable
    String getOriginalCoverUrl();

    int getPriceCommon();

    int getPriceCzk();

    @Override
    @Nullable
    String getProvider();

    Date getPurchasedDate();

    String getSubtitle();

    @Override
    String getTitle();

    ItemType getType();

    @Override
    @Nullable
    String getTypeValue();

    @Override
    @NotNull
    String getUniqueId();

    boolean hasPreview();

    @Override
    boolean isComplete();

    @Override
    boolean isDownloaded();

    boolean isFull();

    boolean isHiddenInLibrary();

    boolean isHideableFromLibrary();

    boolean isInFavorites();

    boolean isInstant();

    boolean isPurchased();

    @Override
    boolean isPurchasedOrInstant();

    @Override
    boolean isValid();

    /**
     * Item returns true only for a downloaded item whose server modification time is later than
     * the time passed to setDownloaded, or that has a server time when no time was passed.
     */
    boolean needRefresh();

    void setApiUrl(String apiUrl);

    @Override
    void setDownloaded(boolean downloaded, @Nullable Date lastDataModifiedTime);

    void setFull(boolean full);

    void setLastUsage(long lastUsage);

    void setPurchased(boolean purchased);
}
