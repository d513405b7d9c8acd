/*
 * Supplies, by a fixed integer, one of many values computed on demand: results of EnumsKt.a for
 * several enums, serializers exposed by DTO classes, a Czech collator, a new byte channel or map,
 * an error for a missing theme value, or Unit. The constructor stores the integer, and each invoke
 * call switches on it, so one instance always takes the same branch. Indexes 16 to 21 throw
 * instead of returning, and every index from 22 up, or below 0, gives Unit.
 */
package app.defaults;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.gardenex.kit.common.model.locale.Locales;
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialThemeKt;
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate;

import cz.o2.active.clean.data.source.remote.user.model.response.UserMobileNetworkOperatorDto;
import cz.o2.active.clean.data.source.remote.user.model.response.order.UserOrderProductTypeDto;
import cz.o2.active.clean.data.source.remote.user.model.response.payment.UserPaymentBlockingTypeDto;
import cz.o2.active.clean.data.source.remote.user.model.response.payment.UserPaymentMethodDto;
import cz.o2.active.clean.data.source.remote.user.model.response.reader.UserBookReaderTypeDto;
import cz.o2.active.clean.domain.repository.medialist.comparator.ComparatorKt;
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder;
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType;
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator;
import cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType;
import cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod;
import cz.o2.active.clean.presentation.library.model.MyLibraryTab;
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.utils.io.ByteChannel;

import java.lang.annotation.Annotation;
import java.text.Collator;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumsKt;

public final class DiscTitleTextUpdateScope implements Function0<Object> {
    /**
     * Set once at construction and never changed; any value outside 0 to 21 falls through to a
     * Unit result.
     */
    public final int GenericRing;

    public DiscTitleTextUpdateScope(int i) {
        this.GenericRing = i;
    }

    @Override
    public final Object invoke() {
        switch (GenericRing) {
            case 0:
                // Passes EnumsKt.a the enum's qualified name, its constants, seven names and seven
                // null annotation slots; the name and annotation arrays have the same length, and
                // the other EnumsKt.a cases below follow the same pattern.
                return EnumsKt.a("com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate", TextToSpeechSpeechRate.values(), new String[]{"rate_0_7", "rate_1_0", "rate_1_2", "rate_1_3", "rate_1_5", "rate_1_7", "rate_system"}, new Annotation[][]{null, null, null, null, null, null, null});
            case 1:
                // Cases 1 and 3 to 5 return the serializer that the DTO class itself exposes
                // rather than building one here.
                return UserMobileNetworkOperatorDto.serializer();
            case 2:
                // Eleven names, matched by eleven null annotation slots.
                return EnumsKt.a("cz.o2.active.clean.data.source.remote.user.model.response.order.UserOrderProductTypeDto", UserOrderProductTypeDto.values(), new String[]{"book", "audiobook", "magazine", "game", "text-game", "rbt", "rbt-service", "book-club", "voucher", "card-payment", "other"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null});
            case 3:
                return UserPaymentBlockingTypeDto.serializer();
            case 4:
                return UserPaymentMethodDto.serializer();
            case 5:
                return UserBookReaderTypeDto.serializer();
            case 6: {
                // Reading the field forces class initialization.
                Lazy lazy = ComparatorKt.collator;
                try {
                    // Each call asks Collator for a Czech-locale instance; if that lookup throws,
                    // the caller gets null instead of an exception, so results from this case must
                    // be null-checked.
                    return Collator.getInstance(Locales.CZECH);
                } catch (Exception unused) {
                    return null;
                }
            }
            case 7:
                return EnumsKt.a("cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder", MediaListSortOrder.values(), new String[]{"lastAsc", "lastDesc", "alphabeticalAsc", "alphabeticalDesc", "datePublishedAsc", "datePublishedDesc"}, new Annotation[][]{null, null, null, null, null, null});
            case 8:
                return EnumsKt.a("cz.o2.active.clean.domain.repository.user.model.UserBookReaderType", UserBookReaderType.values(), new String[]{"kindle", "pocketbook"}, new Annotation[][]{null, null});
            case 9:
                return EnumsKt.a("cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator", UserMobileNetworkOperator.values(), new String[]{"o2", "t-mobile", "vodafone", "mobil-kom", "mundio"}, new Annotation[][]{null, null, null, null, null});
            case 10:
                return EnumsKt.a("cz.o2.active.clean.domain.repository.user.model.UserPaymentBlockingType", UserPaymentBlockingType.values(), new String[]{"soft", "hard"}, new Annotation[][]{null, null});
            case 11:
                return EnumsKt.a("cz.o2.active.clean.domain.repository.user.model.UserPaymentMethod", UserPaymentMethod.values(), new String[]{"carrier", "card"}, new Annotation[][]{null, null});
            case 12:
                return EnumsKt.a("cz.o2.active.clean.presentation.library.model.MyLibraryTab", MyLibraryTab.values(), new String[]{"books", "audiobooks", "magazines"}, new Annotation[][]{null, null, null});
            case 13:
                return EnumsKt.a("cz.o2.active.clean.presentation.medialist.model.MediaListGroupType", MediaListGroupType.values(), new String[]{"none", "bySeries", "byAuthor"}, new Annotation[][]{null, null, null});
            case 14:
                // Built anew on each invoke, so two calls never share one channel.
                return new ByteChannel(false);
            case 15: {
                // Reading the field forces class initialization.
                int i = HttpRequestBuilder.g;
                // A new empty insertion-ordered map per call, so iteration follows the order in
                // which keys were first put.
                return new LinkedHashMap<>();
            }
            case 16: {
                // Every throwing case from 16 to 21 reads this same local before throwing,
                // whichever value its message names, and discards what it read.
                StaticProvidableCompositionLocal local = ExtendedMaterialThemeKt.LocalExtendedColors;
                // Cases 16 to 21 never return normally: each throws IllegalStateException with a
                // message naming the value that was not provided.
                throw new IllegalStateException("[LocalExtendedColors] ExtendedColors not provided!");
            }
            case 17: {
                StaticProvidableCompositionLocal local = ExtendedMaterialThemeKt.LocalExtendedColors;
                throw new IllegalStateException("[LocalExtendedTypography] ExtendedTypography not provided!");
            }
            case 18: {
                StaticProvidableCompositionLocal local = ExtendedMaterialThemeKt.LocalExtendedColors;
                throw new IllegalStateException("[Borders] Borders not provided!");
            }
            case 19: {
                StaticProvidableCompositionLocal local = ExtendedMaterialThemeKt.LocalExtendedColors;
                throw new IllegalStateException("[LocalSpacing] Spacing not provided!");
            }
            case 20: {
                StaticProvidableCompositionLocal local = ExtendedMaterialThemeKt.LocalExtendedColors;
                throw new IllegalStateException("[LocalShapes] Shapes not provided!");
            }
            case 21: {
                StaticProvidableCompositionLocal local = ExtendedMaterialThemeKt.LocalExtendedColors;
                throw new IllegalStateException("[LocalButtons] Buttons not provided!");
            }
            case 22:
                // Cases 22 onward, and every index not matched above, return the Unit singleton
                // with no other effect.
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
