/*
 * Draws the settings dialog as one rounded card holding a scrollable column, using the setting
 * values and change callbacks the caller passes to the constructor. The single method h runs once
 * per composition pass. It opens nested layout nodes for the card, the column and several
 * side-by-side rows, then fills them with section titles, yes/no toggle rows, option chips built
 * from the pair lists in AlisaSettings and PersonaSettings, hint texts, a key field shown only for
 * the "youtube" video source, and a Close button. Clicks go through ToggleAction, SelectIntAction
 * and SelectStringAction objects, each pairing an fd0 callback with a value and cached on the
 * composer between passes. No setting is written here; changes leave only through the fd0
 * callbacks, youtubeKeyChange or onClose.
 */
package unnamed;

import kotlin.Unit;
import java.util.Iterator;
import java.util.List;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import kotlin.Pair;

/** Composable content of the settings dialog: media search, remote access, avatars, video source, Wikipedia and design. */
public final class AppSettingsScreen implements td0 {
    /**
     * Colour set for the card. This class reads its background, border, text, secondaryText,
     * fieldBackground and fieldBorder values.
     */
    public final ColorPalette theme;
    /**
     * Scroll holder for the inner column, handed to em2.b with the column modifier. Because the
     * caller supplies it, the same holder can outlive any single pass of h instead of being
     * created inside it.
     */
    public final ScrollState size;
    /**
     * Current value of the remote-access toggle. This and every other boolean field goes into a
     * ToggleAction together with its fd0 partner, so each pair must describe the same setting.
     */
    public final boolean anyDeskEnabled;
    public final fd0 anyDeskState;
    /**
     * Compared with the int first element of each PersonaSettings.mediaTypes pair to mark one
     * avatar chip selected. The value 1 also switches the hint under the chips to the drawn-avatar
     * wording, and every other value gives the photo wording.
     */
    public final int selectedAvatarMode;
    /**
     * Compared through jm0.a with the id of each AlisaSettings.videoSources pair. When jm0.a
     * matches it against "youtube", the key field and its hint are added below the source chips.
     */
    public final String videoSource;
    /**
     * Run by the Close button. It is passed to SettingsWidgets.ActionButton unchanged, without the
     * remember-and-recreate step used for the toggle and chip handlers.
     */
    public final dd0 onClose;
    public final boolean chansonEnabled;
    public final fd0 chansonState;
    public final boolean russianEnabled;
    public final fd0 russianState;
    public final boolean russianVideoEnabled;
    public final fd0 russianVideoState;
    public final boolean popularOnlyEnabled;
    /**
     * Declared between popularOnlyEnabled and popularOnlyState, but the constructor takes
     * popularOnlyState, then selectedLength, then lengthState. Callers must follow the parameter
     * list, not this field order.
     */
    public final fd0 lengthState;
    public final fd0 popularOnlyState;
    /**
     * Matched by exact int equality against the first element of each AlisaSettings.videoDurations
     * pair. A value that matches no pair leaves every duration chip unselected, and a value listed
     * twice selects both chips.
     */
    public final int selectedLength;
    public final fd0 textSizeState;
    public final boolean darkDesign;
    public final fd0 darkDesignState;
    public final fd0 avatarState;
    public final fd0 videoSourceState;
    /**
     * Text shown in the key field. It is read only when videoSource matches "youtube"; with other
     * sources the field is not built and this value is ignored.
     */
    public final String youtubeKey;
    /**
     * Given to is2.a beside youtubeKey as the field's change callback. Unlike the click handlers,
     * it is passed straight through, not wrapped in an action object or cached.
     */
    public final fd0 youtubeKeyChange;
    /**
     * Matched against each AlisaSettings.zoomLevels value the same way selectedLength is matched
     * against the durations: exact int equality, so zero matches select nothing.
     */
    public final int selectedTextSize;

    /**
     * Stores each argument as given, with no null or range checks. A null theme therefore fails
     * only later, with a NullPointerException, when h reads theme.background outside the skip
     * branch.
     */
    public AppSettingsScreen(ColorPalette theme, ScrollState size, boolean anyDeskEnabled, fd0 anyDeskState, int selectedAvatarMode,
            String videoSource, dd0 onClose, boolean chansonEnabled, fd0 chansonState, boolean russianEnabled,
            fd0 russianState, boolean russianVideoEnabled, fd0 russianVideoState, boolean popularOnlyEnabled,
            fd0 popularOnlyState, int selectedLength, fd0 lengthState, fd0 avatarState, fd0 videoSourceState,
            String youtubeKey, fd0 youtubeKeyChange, int selectedTextSize, fd0 textSizeState, boolean darkDesign,
            fd0 darkDesignState) {
        this.theme = theme;
        this.size = size;
        this.anyDeskEnabled = anyDeskEnabled;
        this.anyDeskState = anyDeskState;
        this.selectedAvatarMode = selectedAvatarMode;
        this.videoSource = videoSource;
        this.onClose = onClose;
        this.chansonEnabled = chansonEnabled;
        this.chansonState = chansonState;
        this.russianEnabled = russianEnabled;
        this.russianState = russianState;
        this.russianVideoEnabled = russianVideoEnabled;
        this.russianVideoState = russianVideoState;
        this.popularOnlyEnabled = popularOnlyEnabled;
        this.popularOnlyState = popularOnlyState;
        this.selectedLength = selectedLength;
        this.lengthState = lengthState;
        this.avatarState = avatarState;
        this.videoSourceState = videoSourceState;
        this.youtubeKey = youtubeKey;
        this.youtubeKeyChange = youtubeKeyChange;
        this.selectedTextSize = selectedTextSize;
        this.textSizeState = textSizeState;
        this.darkDesign = darkDesign;
        this.darkDesignState = darkDesignState;
    }

    /**
     * Builds the whole dialog card for one pass. Both branches return Unit.INSTANCE, and the skip branch
     * reads none of the fields.
     */
    @Override
    public final Object h(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer. The cast throws ClassCastException for
        // another type, and unboxing throws NullPointerException for null.
        le0 composer = le0.of(composerArg);
        int changed = (Integer) changedArg;
        Alignment.Horizontal alignStart = uk3.q;
        Alignment.Vertical alignTop = uk3.o;
        // The body is skipped when the composer reports that nothing changed.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            // Base modifier that every child modifier below is chained from. The card's own
            // modifiers are never reused for children.
            Modifier modifier = b21.a;
            Modifier cardSize = om2.a(bl2.b(modifier, 16.0F), 0.94F);
            int level = FontSizes.level;
            // The 26 radius is used twice: here with k53.a, and again with t13.a next to
            // theme.border. Keep both numbers equal so the clipped corners and the outline share
            // one shape.
            Modifier cardClip = k53.a(cardSize, ql1.a(26.0F));
            ColorPalette theme = this.theme;
            long cardBackground = theme.background;
            Shape rectangle = vl2.a;
            Modifier cardModifier = t13.a(og2.b(cardClip, cardBackground, rectangle), 1.0F, theme.border, ql1.a(26.0F));
            MeasurePolicy cardPolicy = vh.c(uk3.f, false);
            // Long.hashCode folds the 64-bit composite key into an int by XOR of its two halves.
            // For example, a key of 0x0000000100000002 becomes 1 ^ 2 = 3.
            int cardHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap cardLocals = composer.l();
            Modifier cardMaterialized = z83.c(composer, cardModifier);
            Function0 createNode = tt.b;
            // Node-start steps repeated for every layout node in this method. First e0. Then
            // composer.k with the tt.b factory when getInserting() is true, or composer.n0
            // otherwise. Then the measure policy, locals, key hash and materialized modifier are
            // applied through bt3 with the tt setters. The hash, locals and materialized modifier
            // are read before e0, so keep that order when adding a node.
            composer.e0();
            if (composer.getInserting()) {
                composer.k(createNode);
            } else {
                composer.n0();
            }
            Function2 setMeasurePolicy = tt.e;
            bt3.c(setMeasurePolicy, composer, cardPolicy);
            Function2 setLocals = tt.d;
            bt3.c(setLocals, composer, cardLocals);
            Integer cardHashValue = cardHash;
            Function2 setKeyHash = tt.f;
            bt3.a(composer, cardHashValue, setKeyHash);
            Function1 updateKeyHash = tt.g;
            bt3.b(composer, updateKeyHash);
            Function2 setModifier = tt.c;
            bt3.c(setModifier, composer, cardMaterialized);
            Modifier columnModifier = bl2.c(em2.b(modifier, this.size), 30.0F, 16.0F);
            Alignment.Horizontal alignCenter = uk3.r;
            Arrangement.Vertical arrangeTop = vd2.c;
            MeasurePolicy columnPolicy = jr.a(arrangeTop, alignCenter, composer, 48);
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.l();
            Modifier columnMaterialized = z83.c(composer, columnModifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(createNode);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, columnPolicy);
            bt3.c(setLocals, composer, columnLocals);
            // vw1.v receives the same hash and tt.f/tt.g pair that the card hands to bt3.a and
            // bt3.b in two separate calls.
            vw1.v(columnHash, composer, setKeyHash, composer, updateKeyHash);
            bt3.c(setModifier, composer, columnMaterialized);
            long titleSize = FontSizes.title;
            FontWeight titleWeight = gb0.i;
            // Header: the word for "General" in FontSizes.title with the gb0.i weight, then a
            // caption about what and how to search in music and video.
            v32.b("Общие", null, theme.text, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, null, null, composer,
                    199686, 0, 65490);
            vq3.a(composer, om2.f(modifier, 4.0F));
            long captionSize = FontSizes.caption;
            v32.b("Что и как искать в музыке и видео", null, theme.secondaryText, captionSize, null, 0L, null, 0L, 0,
                    false, 0, null, null, composer, 3078, 0, 65522);
            vq3.a(composer, om2.f(modifier, 12.0F));
            // Row of two 430-wide columns, song settings on the left and video settings on the
            // right. 430 + 24 spacing + 430 = 884, the width given to the full-width hints and
            // section titles further down, so change these numbers together.
            MeasurePolicy mediaRowPolicy = vl1.a(new SpacedArrangement(24.0F, new SpacingAlignment((byte) 0)), alignTop, composer, 6);
            int mediaRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap mediaRowLocals = composer.l();
            Modifier mediaRowMaterialized = z83.c(composer, modifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(createNode);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, mediaRowPolicy);
            bt3.c(setLocals, composer, mediaRowLocals);
            vw1.v(mediaRowHash, composer, setKeyHash, composer, updateKeyHash);
            bt3.c(setModifier, composer, mediaRowMaterialized);
            Modifier songModifier = om2.l(modifier, 430.0F);
            MeasurePolicy songPolicy = jr.a(arrangeTop, alignStart, composer, 0);
            int songHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap songLocals = composer.l();
            Modifier songMaterialized = z83.c(composer, songModifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(createNode);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, songPolicy);
            bt3.c(setLocals, composer, songLocals);
            vw1.v(songHash, composer, setKeyHash, composer, updateKeyHash);
            bt3.c(setModifier, composer, songMaterialized);
            // Left column ("Random song"): chanson and Russian-language toggles, then a caption
            // saying tracks come from a public free-music archive, most popular first.
            SettingsWidgets.SectionTitle("Случайная песня", null, composer, 6, 2);
            vq3.a(composer, om2.f(modifier, 8.0F));
            fd0 chansonState = this.chansonState;
            // The single | rather than || makes composer.f and composer.g both run on every pass.
            // This keeps the sequence of composer calls the same whether or not the first check
            // reports a change.
            boolean chansonStateChanged = composer.f(chansonState);
            boolean chansonEnabled = this.chansonEnabled;
            boolean chansonInvalid = chansonStateChanged | composer.g(chansonEnabled);
            Object chansonToggle = composer.P();
            // xt.a is the marker compared with the value read from the slot. Seeing it means no
            // handler has been stored yet, as on the first pass, so one is created and stored with
            // k0.
            Object empty = xt.a;
            // Click handlers are remembered and recreated only when their inputs change.
            if (chansonInvalid || chansonToggle == empty) {
                // The ToggleAction captures chansonEnabled as it is in this pass. A changed value
                // fails the composer.g check, so a fresh ToggleAction replaces the one built with
                // the old value.
                chansonToggle = new ToggleAction(chansonState, chansonEnabled, (byte) 10);
                composer.k0(chansonToggle);
            }
            // Yes/No labels. The om2.d(modifier, 1.0F) modifier and the 50 value are shared by
            // every toggle row except the remote-access one, which passes om2.l(modifier, 884.0F)
            // instead.
            SettingsWidgets.ToggleRow("Шансон", chansonEnabled, (dd0) chansonToggle, om2.d(modifier, 1.0F), 50.0F,
                    new Pair("Да", "Нет"), composer, 224262, 0);
            vq3.a(composer, om2.f(modifier, 8.0F));
            fd0 russianState = this.russianState;
            boolean russianStateChanged = composer.f(russianState);
            boolean russianEnabled = this.russianEnabled;
            boolean russianInvalid = russianStateChanged | composer.g(russianEnabled);
            Object russianToggle = composer.P();
            if (russianInvalid || russianToggle == empty) {
                // Same cache-or-create steps as the chanson toggle, for the Russian-language song
                // setting. Each ToggleAction built in this method gets its own byte tag.
                russianToggle = new ToggleAction(russianState, russianEnabled, (byte) 11);
                composer.k0(russianToggle);
            }
            SettingsWidgets.ToggleRow("На русском", russianEnabled, (dd0) russianToggle, om2.d(modifier, 1.0F), 50.0F,
                    new Pair("Да", "Нет"), composer, 224262, 0);
            vq3.a(composer, om2.f(modifier, 6.0F));
            v32.b("Треки берутся из свободной музыки archive.org, сначала — самые популярные.", null,
                    theme.secondaryText, captionSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3072, 0,
                    65522);
            // Closes the song column, so the video column opened next becomes the second child of
            // the media row.
            composer.p(true);
            Modifier videoModifier = om2.l(modifier, 430.0F);
            MeasurePolicy videoPolicy = jr.a(arrangeTop, alignStart, composer, 0);
            int videoHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap videoLocals = composer.l();
            Modifier videoMaterialized = z83.c(composer, videoModifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(createNode);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, videoPolicy);
            bt3.c(setLocals, composer, videoLocals);
            vw1.v(videoHash, composer, setKeyHash, composer, updateKeyHash);
            bt3.c(setModifier, composer, videoMaterialized);
            // Right column ("Random video"): Russian-language and popular-only toggles, then a
            // "Duration" label with one chip per duration option.
            SettingsWidgets.SectionTitle("Случайное видео", null, composer, 6, 2);
            vq3.a(composer, om2.f(modifier, 8.0F));
            fd0 russianVideoState = this.russianVideoState;
            boolean russianVideoStateChanged = composer.f(russianVideoState);
            boolean russianVideoEnabled = this.russianVideoEnabled;
            boolean russianVideoInvalid = russianVideoStateChanged | composer.g(russianVideoEnabled);
            Object russianVideoToggle = composer.P();
            if (russianVideoInvalid || russianVideoToggle == empty) {
                russianVideoToggle = new ToggleAction(russianVideoState, russianVideoEnabled, (byte) 12);
                composer.k0(russianVideoToggle);
            }
            SettingsWidgets.ToggleRow("На русском", russianVideoEnabled, (dd0) russianVideoToggle,
                    om2.d(modifier, 1.0F), 50.0F, new Pair("Да", "Нет"), composer, 224262, 0);
            vq3.a(composer, om2.f(modifier, 8.0F));
            fd0 popularOnlyState = this.popularOnlyState;
            boolean popularOnlyStateChanged = composer.f(popularOnlyState);
            boolean popularOnlyEnabled = this.popularOnlyEnabled;
            boolean popularOnlyInvalid = popularOnlyStateChanged | composer.g(popularOnlyEnabled);
            Object popularOnlyToggle = composer.P();
            if (popularOnlyInvalid || popularOnlyToggle == empty) {
                popularOnlyToggle = new ToggleAction(popularOnlyState, popularOnlyEnabled, (byte) 13);
                composer.k0(popularOnlyToggle);
            }
            SettingsWidgets.ToggleRow("Только популярные", popularOnlyEnabled, (dd0) popularOnlyToggle,
                    om2.d(modifier, 1.0F), 50.0F, new Pair("Да", "Нет"), composer, 224262, 0);
            vq3.a(composer, om2.f(modifier, 10.0F));
            long subtitleSize = FontSizes.subtitle;
            v32.b("Длительность", null, theme.text, subtitleSize, null, 0L, null, 0L, 0, false, 0, null, null,
                    composer, 3078, 0, 65522);
            vq3.a(composer, om2.f(modifier, 6.0F));
            MeasurePolicy durationRowPolicy = vl1.a(new SpacedArrangement(6.0F, new SpacingAlignment((byte) 0)), alignTop, composer, 6);
            int durationRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap durationRowLocals = composer.l();
            Modifier durationRowMaterialized = z83.c(composer, modifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(createNode);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, durationRowPolicy);
            bt3.c(setLocals, composer, durationRowLocals);
            vw1.v(durationRowHash, composer, setKeyHash, composer, updateKeyHash);
            bt3.c(setModifier, composer, durationRowMaterialized);
            // The duration chips sit between this keyed a0 call and the close that follows the
            // loop. The avatar, source and zoom loops are bracketed the same way, each with its
            // own key.
            composer.a0(-733477143);
            for (Pair durationOption : (List<Pair>) AlisaSettings.videoDurations) {
                // Each option must be a Pair of a Number and a String; other element types fail
                // with ClassCastException here or on the next line.
                int durationValue = ((Number) durationOption.getFirst()).intValue();
                String durationLabel = (String) durationOption.getSecond();
                // Example: if the list held values 5 and 10 and selectedLength were 10, only the
                // second chip would be drawn selected, and a selectedLength of 7 would select
                // neither.
                boolean durationSelected = this.selectedLength == durationValue;
                fd0 lengthState = this.lengthState;
                // The cache check covers both the shared lengthState and this chip's value, so
                // each chip keeps a SelectIntAction built for its own value.
                boolean durationInvalid = composer.f(lengthState) | composer.d(durationValue);
                Object durationSelect = composer.P();
                if (durationInvalid || durationSelect == empty) {
                    // Binds lengthState to this chip's durationValue, not to selectedLength; the
                    // byte tag differs from the avatar and zoom chips.
                    durationSelect = new SelectIntAction(lengthState, durationValue, (byte) 5);
                    composer.k0(durationSelect);
                }
                SettingsWidgets.OptionChip(durationLabel, durationSelected, (dd0) durationSelect, null, 102.0F, 0.0F,
                        composer, 24576, 40);
            }
            // vw1.g receives the composer, false and true, and the base modifier with 6. Its
            // result is the spacer modifier placed under the duration chips before the hint.
            vq3.a(composer, vw1.g(composer, false, true, modifier, 6.0F));
            long hintSize = FontSizes.caption;
            v32.b("Короткие ролики грузятся быстрее и не растягивают просмотр.", null, theme.secondaryText, hintSize,
                    null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078, 0, 65522);
            // The true, true form is used at the point where the two-column media row gives way to
            // full-width content.
            vq3.a(composer, vw1.g(composer, true, true, modifier, 12.0F));
            long tvHintColor = theme.secondaryText;
            // Hint that the TV channel, radio station and media-button layout are set in the "TV
            // and radio" item. It is full width at 884, unlike the hints inside the half columns.
            v32.b("Телеканал, радиостанция и расположение кнопок медиа — в пункте «TV и радио».",
                    om2.l(modifier, 884.0F), tvHintColor, hintSize, null, 0L, j12.a(), 0L, 0, false, 0, null, null,
                    composer, 3126, 0, 65008);
            // Remote-access section: one toggle for a remote-access button on the home screen. The
            // hint claims it is off by default, but the shown state always comes from
            // anyDeskEnabled.
            SettingsWidgets.SectionTitle("Удалённый доступ", vw1.h(modifier, 12.0F, composer, modifier, 884.0F),
                    composer, 54, 0);
            vq3.a(composer, om2.f(modifier, 6.0F));
            fd0 anyDeskState = this.anyDeskState;
            boolean anyDeskStateChanged = composer.f(anyDeskState);
            boolean anyDeskEnabled = this.anyDeskEnabled;
            boolean anyDeskInvalid = anyDeskStateChanged | composer.g(anyDeskEnabled);
            Object anyDeskToggle = composer.P();
            if (anyDeskInvalid || anyDeskToggle == empty) {
                anyDeskToggle = new ToggleAction(anyDeskState, anyDeskEnabled, (byte) 14);
                composer.k0(anyDeskToggle);
            }
            SettingsWidgets.ToggleRow("Кнопка AnyDesk", anyDeskEnabled, (dd0) anyDeskToggle, om2.l(modifier, 884.0F),
                    50.0F, new Pair("Да", "Нет"), composer, 224262, 0);
            vq3.a(composer, om2.f(modifier, 6.0F));
            long anyDeskHintColor = theme.secondaryText;
            v32.b("Показывает на главном экране кнопку удалённого доступа AnyDesk. По умолчанию — выключено.",
                    om2.l(modifier, 884.0F), anyDeskHintColor, hintSize, null, 0L, j12.a(), 0L, 0, false, 0, null,
                    null, composer, 3120, 0, 65008);
            // Avatar section: one 210-wide chip per PersonaSettings.mediaTypes pair, followed by a
            // hint naming the current mode.
            SettingsWidgets.SectionTitle("Аватары собеседников", vw1.h(modifier, 12.0F, composer, modifier, 884.0F),
                    composer, 54, 0);
            vq3.a(composer, om2.f(modifier, 6.0F));
            MeasurePolicy avatarRowPolicy = vl1.a(new SpacedArrangement(8.0F, new SpacingAlignment((byte) 0)), alignTop, composer, 6);
            int avatarRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap avatarRowLocals = composer.l();
            Modifier avatarRowMaterialized = z83.c(composer, modifier);
            Function0 avatarCreateNode = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(avatarCreateNode);
            } else {
                composer.n0();
            }
            bt3.c(tt.e, composer, avatarRowPolicy);
            bt3.c(tt.d, composer, avatarRowLocals);
            bt3.a(composer, avatarRowHash, tt.f);
            bt3.b(composer, tt.g);
            bt3.c(tt.c, composer, avatarRowMaterialized);
            composer.a0(259199043);
            Iterator avatarIterator = ((Iterable) PersonaSettings.mediaTypes).iterator();
            int avatarMode;
            // while (true) is used instead of for-each so selectedAvatarMode is copied into
            // avatarMode before every hasNext check, including the last one. avatarMode is
            // therefore set even when mediaTypes is empty, and the hint after the loop can use it.
            while (true) {
                boolean hasNext = avatarIterator.hasNext();
                avatarMode = this.selectedAvatarMode;
                if (!hasNext) {
                    break;
                }
                Pair avatarOption = (Pair) avatarIterator.next();
                int avatarValue = ((Number) avatarOption.getFirst()).intValue();
                String avatarLabel = (String) avatarOption.getSecond();
                boolean avatarSelected = avatarMode == avatarValue;
                fd0 avatarState = this.avatarState;
                boolean avatarInvalid = composer.f(avatarState) | composer.d(avatarValue);
                Object avatarSelect = composer.P();
                if (avatarInvalid || avatarSelect == empty) {
                    // The cache check uses avatarState and avatarValue, so a chip's handler is
                    // rebuilt only when the callback or that chip's value changes.
                    avatarSelect = new SelectIntAction(avatarState, avatarValue, (byte) 6);
                    composer.k0(avatarSelect);
                }
                SettingsWidgets.OptionChip(avatarLabel, avatarSelected, (dd0) avatarSelect, null, 210.0F, 0.0F,
                        composer, 24576, 40);
            }
            vq3.a(composer, vw1.g(composer, false, true, modifier, 6.0F));
            // Only mode 1 gets the drawn-avatar text ("drawn avatars, additional set"). Modes 0, 2
            // or any other value give the photo text ("photos, main set"), even when no chip
            // matched.
            String avatarHint = avatarMode == 1
                    ? "Сейчас: рисованные аватары (дополнительный набор)."
                    : "Сейчас: фото собеседников (основной набор).";
            long avatarHintSize = FontSizes.caption;
            long avatarHintColor = theme.secondaryText;
            v32.b(avatarHint, om2.l(modifier, 884.0F), avatarHintColor, avatarHintSize, null, 0L, j12.a(), 0L, 0,
                    false, 0, null, null, composer, 3120, 0, 65008);
            SettingsWidgets.SectionTitle("Источник видео", vw1.h(modifier, 12.0F, composer, modifier, 884.0F),
                    composer, 54, 0);
            vq3.a(composer, om2.f(modifier, 6.0F));
            MeasurePolicy sourceRowPolicy = vl1.a(new SpacedArrangement(8.0F, new SpacingAlignment((byte) 0)), alignTop, composer, 6);
            int sourceRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap sourceRowLocals = composer.l();
            Modifier sourceRowMaterialized = z83.c(composer, modifier);
            Function0 sourceCreateNode = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(sourceCreateNode);
            } else {
                composer.n0();
            }
            bt3.c(tt.e, composer, sourceRowPolicy);
            bt3.c(tt.d, composer, sourceRowLocals);
            bt3.a(composer, sourceRowHash, tt.f);
            bt3.b(composer, tt.g);
            bt3.c(tt.c, composer, sourceRowMaterialized);
            composer.a0(2058993288);
            Iterator sourceIterator = ((Iterable) AlisaSettings.videoSources).iterator();
            String source;
            // Same copy-before-break loop as the avatars, so source holds videoSource after the
            // loop even for an empty videoSources list.
            while (true) {
                boolean hasNext = sourceIterator.hasNext();
                source = this.videoSource;
                if (!hasNext) {
                    break;
                }
                Pair sourceOption = (Pair) sourceIterator.next();
                String sourceId = (String) sourceOption.getFirst();
                String sourceLabel = (String) sourceOption.getSecond();
                // jm0.a compares the current source with this option's id; its result alone
                // decides which chip is selected.
                boolean sourceSelected = jm0.a(source, sourceId);
                fd0 videoSourceState = this.videoSourceState;
                // composer.f is used for both checks because sourceId is a String, whereas the int
                // loops pass their value to composer.d.
                boolean sourceInvalid = composer.f(videoSourceState) | composer.f(sourceId);
                Object sourceSelect = composer.P();
                if (sourceInvalid || sourceSelect == empty) {
                    sourceSelect = new SelectStringAction(videoSourceState, sourceId, (byte) 3);
                    composer.k0(sourceSelect);
                }
                SettingsWidgets.OptionChip(sourceLabel, sourceSelected, (dd0) sourceSelect, null, 210.0F, 0.0F,
                        composer, 24576, 40);
            }
            vq3.a(composer, vw1.g(composer, false, true, modifier, 6.0F));
            // With "youtube", the hint says the random-video button picks a clip from the YouTube
            // top list for Russia and opens it in the YouTube app. Otherwise it says the button
            // searches an online archive and plays the clip inside the app.
            String sourceHint = jm0.a(source, "youtube")
                    ? "Кнопка «Случайное видео» берёт случайный ролик из топа YouTube (Россия) и открывает его в приложении YouTube."
                    : "Кнопка «Случайное видео» ищет ролик на archive.org и играет внутри приложения.";
            long sourceHintSize = FontSizes.caption;
            long sourceHintColor = theme.secondaryText;
            v32.b(sourceHint, om2.l(modifier, 884.0F), sourceHintColor, sourceHintSize, null, 0L, j12.a(), 0L, 0,
                    false, 0, null, null, composer, 3120, 0, 65008);
            // Key block, built only for the "youtube" source. Both branches call a0 with different
            // keys, and the single p(false) after the if/else closes whichever one ran, so any
            // composer call added here must stay inside a branch.
            if (jm0.a(source, "youtube")) {
                composer.a0(8353112);
                vq3.a(composer, om2.f(modifier, 8.0F));
                long keyTitleSize = FontSizes.subtitle;
                v32.b("Ключ YouTube Data API v3", null, theme.text, keyTitleSize, null, 0L, null, 0L, 0, false, 0,
                        null, null, composer, 3078, 0, 65522);
                vq3.a(composer, om2.f(modifier, 6.0F));
                RoundedCornerShape keyShape = ql1.a(12.0F);
                // keyShape is used for both the clip and the fieldBorder outline so their corners
                // match. The fill and the outline take fieldBackground and fieldBorder from the
                // theme.
                Modifier keyBoxModifier = bl2.d(t13.a(og2.b(k53.a(om2.f(om2.l(modifier, 560.0F), 50.0F), keyShape),
                        theme.fieldBackground, rectangle), 1.0F, theme.fieldBorder, keyShape), 14.0F, 0.0F, 2);
                MeasurePolicy keyBoxPolicy = vh.c(uk3.i, false);
                int keyBoxHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap keyBoxLocals = composer.l();
                Modifier keyBoxMaterialized = z83.c(composer, keyBoxModifier);
                Function0 keyCreateNode = tt.b;
                composer.e0();
                if (composer.getInserting()) {
                    composer.k(keyCreateNode);
                } else {
                    composer.n0();
                }
                bt3.c(tt.e, composer, keyBoxPolicy);
                bt3.c(tt.d, composer, keyBoxLocals);
                bt3.a(composer, keyBoxHash, tt.f);
                bt3.b(composer, tt.g);
                bt3.c(tt.c, composer, keyBoxMaterialized);
                long keyTextSize = FontSizes.body;
                long keyTextColor = theme.text;
                // Text and cursor both take theme.text, so the typed key and the caret follow the
                // card's text colour in either design.
                TextStyle keyStyle = TextStyles.create(keyTextColor, keyTextSize, null, 0L, null, 0, 0L, 16777212);
                Brush cursorBrush = ColorValue.solid(theme.text);
                Modifier keyFieldModifier = om2.d(modifier, 1.0F);
                // Value and change callback are the youtubeKey and youtubeKeyChange fields.
                // Nothing in this method stores, trims or checks the key.
                is2.a(this.youtubeKey, this.youtubeKeyChange, keyFieldModifier, false, keyStyle, null, null, true, 0,
                        0, null, null, cursorBrush, null, composer, 100663680, 0, 48856);
                // Closes the key box node opened above, before the hint is placed under it.
                composer.p(true);
                vq3.a(composer, om2.f(modifier, 4.0F));
                long keyHintColor = theme.secondaryText;
                // Hint that the key stays on the device and where to obtain one; it reuses
                // sourceHintSize.
                v32.b("Ключ хранится только на этом устройстве. Получить: console.cloud.google.com → YouTube Data API v3.",
                        om2.l(modifier, 884.0F), keyHintColor, sourceHintSize, null, 0L, j12.a(), 0L, 0, false, 0,
                        null, null, composer, 3120, 0, 65008);
            } else {
                // Group with its own key, so both branches open exactly one group before the
                // shared p(false).
                composer.a0(-30093770);
            }
            composer.p(false);
            SettingsWidgets.SectionTitle("Википедия", vw1.h(modifier, 12.0F, composer, modifier, 884.0F), composer,
                    54, 0);
            vq3.a(composer, om2.f(modifier, 6.0F));
            // Wikipedia row: two 430 columns again, text-size chips on the left and the
            // dark-design toggle on the right. Unlike the other rows, it passes uk3.p and 54
            // instead of alignTop and 6.
            MeasurePolicy wikiRowPolicy = vl1.a(new SpacedArrangement(24.0F, new SpacingAlignment((byte) 0)), uk3.p, composer, 54);
            int wikiRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap wikiRowLocals = composer.l();
            Modifier wikiRowMaterialized = z83.c(composer, modifier);
            Function0 wikiCreateNode = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(wikiCreateNode);
            } else {
                composer.n0();
            }
            Function2 wikiSetMeasurePolicy = tt.e;
            bt3.c(wikiSetMeasurePolicy, composer, wikiRowPolicy);
            Function2 wikiSetLocals = tt.d;
            bt3.c(wikiSetLocals, composer, wikiRowLocals);
            Integer wikiRowHashValue = wikiRowHash;
            Function2 wikiSetKeyHash = tt.f;
            bt3.a(composer, wikiRowHashValue, wikiSetKeyHash);
            Function1 wikiUpdateKeyHash = tt.g;
            bt3.b(composer, wikiUpdateKeyHash);
            Function2 wikiSetModifier = tt.c;
            bt3.c(wikiSetModifier, composer, wikiRowMaterialized);
            Modifier textSizeModifier = om2.l(modifier, 430.0F);
            MeasurePolicy textSizePolicy = jr.a(arrangeTop, alignStart, composer, 0);
            int textSizeHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap textSizeLocals = composer.l();
            Modifier textSizeMaterialized = z83.c(composer, textSizeModifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(wikiCreateNode);
            } else {
                composer.n0();
            }
            bt3.c(wikiSetMeasurePolicy, composer, textSizePolicy);
            bt3.c(wikiSetLocals, composer, textSizeLocals);
            vw1.v(textSizeHash, composer, wikiSetKeyHash, composer, wikiUpdateKeyHash);
            bt3.c(wikiSetModifier, composer, textSizeMaterialized);
            long textSizeTitleSize = FontSizes.subtitle;
            // Left column label "Text size", followed by one 100-wide chip per
            // AlisaSettings.zoomLevels pair.
            v32.b("Размер текста", null, theme.text, textSizeTitleSize, null, 0L, null, 0L, 0, false, 0, null, null,
                    composer, 3078, 0, 65522);
            vq3.a(composer, om2.f(modifier, 6.0F));
            MeasurePolicy textSizeRowPolicy = vl1.a(new SpacedArrangement(6.0F, new SpacingAlignment((byte) 0)), alignTop, composer, 6);
            int textSizeRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap textSizeRowLocals = composer.l();
            Modifier textSizeRowMaterialized = z83.c(composer, modifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(wikiCreateNode);
            } else {
                composer.n0();
            }
            bt3.c(wikiSetMeasurePolicy, composer, textSizeRowPolicy);
            bt3.c(wikiSetLocals, composer, textSizeRowLocals);
            vw1.v(textSizeRowHash, composer, wikiSetKeyHash, composer, wikiUpdateKeyHash);
            bt3.c(wikiSetModifier, composer, textSizeRowMaterialized);
            composer.a0(1059033692);
            for (Pair zoomOption : (List<Pair>) AlisaSettings.zoomLevels) {
                int zoomValue = ((Number) zoomOption.getFirst()).intValue();
                String zoomLabel = (String) zoomOption.getSecond();
                boolean zoomSelected = this.selectedTextSize == zoomValue;
                fd0 textSizeState = this.textSizeState;
                boolean zoomInvalid = composer.f(textSizeState) | composer.d(zoomValue);
                Object zoomSelect = composer.P();
                if (zoomInvalid || zoomSelect == empty) {
                    // Binds textSizeState to this chip's zoomValue. A selectedTextSize listed in
                    // no pair leaves every zoom chip unselected.
                    zoomSelect = new SelectIntAction(textSizeState, zoomValue, (byte) 7);
                    composer.k0(zoomSelect);
                }
                SettingsWidgets.OptionChip(zoomLabel, zoomSelected, (dd0) zoomSelect, null, 100.0F, 0.0F, composer,
                        24576, 40);
            }
            // The closes are written out here, innermost first: p(false) for the group keyed
            // before the zoom loop, then p(true) for the chip row and p(true) for the text-size
            // column.
            composer.p(false);
            composer.p(true);
            composer.p(true);
            Modifier darkModifier = om2.l(modifier, 430.0F);
            MeasurePolicy darkPolicy = jr.a(arrangeTop, alignStart, composer, 0);
            int darkHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap darkLocals = composer.l();
            Modifier darkMaterialized = z83.c(composer, darkModifier);
            Function0 darkCreateNode = tt.b;
            composer.e0();
            if (composer.getInserting()) {
                composer.k(darkCreateNode);
            } else {
                composer.n0();
            }
            bt3.c(tt.e, composer, darkPolicy);
            bt3.c(tt.d, composer, darkLocals);
            bt3.a(composer, darkHash, tt.f);
            bt3.b(composer, tt.g);
            bt3.c(tt.c, composer, darkMaterialized);
            // The dark-design toggle sits in the Wikipedia section's right column, beside the text
            // size. It uses the same cache-or-create steps as the other toggles.
            fd0 darkDesignState = this.darkDesignState;
            boolean darkStateChanged = composer.f(darkDesignState);
            boolean darkDesign = this.darkDesign;
            boolean darkInvalid = darkStateChanged | composer.g(darkDesign);
            Object darkToggle = composer.P();
            if (darkInvalid || darkToggle == empty) {
                darkToggle = new ToggleAction(darkDesignState, darkDesign, (byte) 15);
                composer.k0(darkToggle);
            }
            SettingsWidgets.ToggleRow("Тёмное оформление", darkDesign, (dd0) darkToggle, om2.d(modifier, 1.0F), 50.0F,
                    new Pair("Да", "Нет"), composer, 224262, 0);
            vq3.a(composer, vw1.g(composer, true, true, modifier, 4.0F));
            long wikiHintSize = FontSizes.caption;
            long wikiHintColor = theme.secondaryText;
            // Hint that the WiKi button opens Wikipedia inside the app with large text and no
            // extra panels, for reading with a remote control.
            v32.b("Кнопка «WiKi» открывает Википедию внутри приложения: крупный текст, без лишних панелей — удобно читать с пульта.",
                    om2.l(modifier, 884.0F), wikiHintColor, wikiHintSize, null, 0L, j12.a(), 0L, 0, false, 0, null,
                    null, composer, 3120, 0, 65008);
            // Same vw1.h call shape as the section titles, but with 14 and 220 in place of 12 and
            // 884.
            Modifier closeModifier = vw1.h(modifier, 14.0F, composer, modifier, 220.0F);
            SettingsWidgets.ActionButton("Закрыть", this.onClose, closeModifier, composer, 390);
            // Closes the scrollable column and then the card, in reverse of the order they were
            // opened at the top.
            composer.p(true);
            composer.p(true);
        } else {
            // composer.V() is the only call made on the skip path.
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
