/*
 * Compose content lambda that draws a rounded, bordered card of today's usage limits. The card
 * shows AI tokens used out of 20000, speech characters used out of 30000, a note and an action
 * button. It emits a Box node holding a Column node by hand. Each node goes through
 * startReusableNode, createNode or useNode, and Updater setters for measure policy, locals, key
 * hash and modifier, before both nodes are closed. When the composer allows skipping, it only
 * calls skipToGroupEnd.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Alignment;

public final class UsageLimitsContent implements TwoArgFunction {
    public final ColorPalette palette;
    public final int tokensUsed;
    public final int speechCharsUsed;
    public final Function0 onAction;

    public UsageLimitsContent(ColorPalette palette, int tokensUsed, int speechCharsUsed, Function0 onAction) {
        this.palette = palette;
        this.tokensUsed = tokensUsed;
        this.speechCharsUsed = speechCharsUsed;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The low bits of the changed flags feed the skip check: for intValue 2 shouldExecute gets
        // false and 0, and for 3 it gets true and 1.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Modifier base = EmptyModifier.INSTANCE;
            // The card chain starts with 24 of padding, then clips to a 26 rounded shape and draws
            // the palette background. It ends with a 1-wide border in palette.border using the
            // same 26 radius.
            Modifier size = Padding.all(base, 24.0F);
            int sizeMarker = TypeScale.marker;
            Modifier clipped = Clip.clip(size, RoundedShapes.rounded(26.0F));
            ColorPalette colorsPalette = this.palette;
            Modifier border = Borders.border(Backgrounds.background(clipped, colorsPalette.background, Shapes.RECTANGLE), 1.0F, colorsPalette.border, RoundedShapes.rounded(26.0F));
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.boxAlignment, false);
            // The key hash and locals are captured before startReusableNode and applied to the
            // node after it is created or reused.
            int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = Modifiers.materialize(composer, border);
            ChatThemeHolder.COMPANION.getClass();
            Function0 nodeFactory = ChatTheme.NODE_FACTORY;
            composer.startReusableNode();
            // On first composition getInserting is true and a fresh node is made from nodeFactory;
            // on recomposition the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ChatTheme.SET_MEASURE_POLICY;
            // The setters run in this order for the Box: measure policy, locals, key hash,
            // onReattach, then modifier; the Column repeats it through setKeyHashAndApply.
            Updater.set(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocals = ChatTheme.SET_LOCALS;
            Updater.set(setLocals, composer, boxLocals);
            Integer boxKey = boxKeyHash;
            Function2 setKeyHash = ChatTheme.SET_KEY_HASH;
            Updater.setKeyHash(composer, boxKey, setKeyHash);
            Function1 onReattach = ChatTheme.ON_REATTACH;
            Updater.apply(composer, onReattach);
            Function2 setModifier = ChatTheme.SET_MODIFIER;
            Updater.set(setModifier, composer, boxModifier);
            // The Column gets padding of 34 and 24 inside the card and lays its children out with
            // the shared vertical arrangement and horizontal alignment.
            Modifier size2 = Padding.symmetric(base, 34.0F, 24.0F);
            Alignment.Horizontal columnAlignment = Alignments.columnAlignment;
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.vertical, columnAlignment, composer, 48);
            int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = Modifiers.materialize(composer, size2);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, columnPolicy);
            Updater.set(setLocals, composer, columnLocals);
            SharedHelpers.setKeyHashAndApply(columnKeyHash, composer, setKeyHash, composer, onReattach);
            Updater.set(setModifier, composer, columnModifier);
            long iconSize = TypeScale.icon;
            FontWeight medium = TextWeight.MEDIUM;
            TextComponent.text("", null, colorsPalette.accent, iconSize, medium, 0L, null, 0L, 0, false, 0, null, null, composer, 199686, 0, 65490);
            Gap.add(composer, Sizes.height(base, 6.0F));
            long labelSize = TypeScale.label;
            // The label reads "AI tokens for today".
            TextComponent.text("Токены ИИ за сегодня", null, colorsPalette.secondaryText, labelSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078, 0, 65522);
            Gap.add(composer, Sizes.height(base, 12.0F));
            int tokens = this.tokensUsed;
            // Appending an empty string turns the count into its decimal text, for example 1500
            // becomes "1500".
            String tokensText = tokens + "";
            long headlineSize = TypeScale.headline;
            FontWeight bold = TextWeight.BOLD;
            TextComponent.text(tokensText, null, colorsPalette.primaryText, headlineSize, bold, 0L, null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65490);
            Gap.add(composer, Sizes.height(base, 6.0F));
            // From 20000 tokens the caption says the limit is used up and resets at 00:00. Below
            // that, surround gets 20000 minus tokens, for example 18500 when 1500 are used,
            // between "Осталось " ("Remaining ") and the reset note.
            String str3 = tokens >= 20000
                    ? "Лимит закончился. Обнулится в 00:00."
                    : Builder.surround(20000 - tokens, "Осталось ", ". Лимит обнулится в 00:00.");
            long captionSize = TypeScale.caption;
            long hintColor = colorsPalette.secondaryText;
            // The caption is capped at 480 in width and uses the secondary text color.
            TextComponent.text(str3, Sizes.maxWidth(base, 480.0F), hintColor, captionSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
            Gap.add(composer, Sizes.height(base, 14.0F));
            // The second label is for today's speech synthesis usage.
            TextComponent.text("Озвучка SpeechKit за сегодня", null, colorsPalette.secondaryText, labelSize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078, 0, 65522);
            Gap.add(composer, Sizes.height(base, 4.0F));
            int speechChars = this.speechCharsUsed;
            // Example: 1200 characters gives "1200 из 30000 символов", that is, 1200 of 30000
            // characters.
            String charsText = speechChars + " из 30000 символов";
            long subtitleSize = TypeScale.subtitle;
            TextComponent.text(charsText, null, colorsPalette.primaryText, subtitleSize, medium, 0L, null, 0L, 0, false, 0, null, null, composer, 199680, 0, 65490);
            Gap.add(composer, Sizes.height(base, 4.0F));
            // At 30000 or more, the hint says the limit is used and the system voice is used until
            // 00:00. Below that, it explains that the app switches to the system voice once the
            // limit runs out.
            String str4 = speechChars >= 30000
                    ? "Лимит выбран — говорю системным голосом до 00:00."
                    : "Когда лимит выбран, приложение переходит на системный голос.";
            long speechHintColor = colorsPalette.secondaryText;
            TextComponent.text(str4, Sizes.maxWidth(base, 480.0F), speechHintColor, labelSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
            Gap.add(composer, Sizes.height(base, 10.0F));
            long noteColor = colorsPalette.secondaryText;
            // The closing note says a map of expenses and income will appear later.
            TextComponent.text("Карта расходов и доходов появится позже.", Sizes.maxWidth(base, 480.0F), noteColor, labelSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 3126, 0, 65008);
            Modifier buttonModifier = SharedHelpers.spacerThenHeight(base, 20.0F, composer, base, 200.0F);
            // onAction is passed unchanged to actionButton together with an empty label and the
            // modifier built just above.
            AppIconComponents.actionButton("", this.onAction, buttonModifier, composer, 390);
            // The first endNode closes the Column and the second closes the Box, matching the two
            // startReusableNode calls in reverse order.
            composer.endNode();
            composer.endNode();
        } else {
            // Skipping leaves the previously emitted card untouched for this recomposition.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
