/*
 * One composable lambda class draws one of three screens, picked by kind. Kind 0 draws a single
 * progress item labelled for the avatar camera. Kind 1 draws a welcome card with settings hints
 * and a confirm button. Any other kind draws an about card with the app name, description,
 * version, AI disclaimer, privacy and feedback lines, and a close button. Each branch asks
 * composer.S whether to draw and otherwise calls composer.V. The palette supplies the colors and
 * onConfirm is wired to each screen's button.
 */
package unnamed;

import kotlin.Unit;
import java.util.List;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.CompositionLocalMap;

public final class OnboardingContent implements td0 {
    /**
     * Selects the branch in h: 0, 1, or any other value for the about card.
     */
    public final byte kind;
    public final ColorPalette typography;
    public final Function0 onConfirm;

    /**
     * The constructor takes kind last, unlike the field order.
     */
    public OnboardingContent(ColorPalette typography, Function0 onConfirm, byte kind) {
        this.kind = kind;
        this.typography = typography;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object h(Object composerObj, Object flagsObj) {
        byte mode = this.kind;
        Arrangement.Vertical qcValue = vd2.c;
        Shape dhValue = vl2.a;
        Modifier b21Value = b21.a;
        Function0 onConfirm = this.onConfirm;
        Unit unit = Unit.INSTANCE;
        // noFlag is always false, so the case 0 condition reduces to (flags & 3) != 2, the same
        // test used by the other cases.
        boolean noFlag = false;
        ColorPalette typography = this.typography;
        switch (mode) {
            case 0: {
                le0 composer = le0.of(composerObj);
                int flags = (Integer) flagsObj;
                // The low bit of flags and whether the two low bits differ from 2 go to
                // composer.S. For example, flags 2 gives S(0, false). The else branch calls V
                // instead of drawing.
                if (composer.S(flags & 1, (flags & 3) != 2 ? true : noFlag)) {
                    ImageVector icon = jt3.a();
                    List list = sb1.b;
                    // The background passed in comes from sb1.a, combining the palette with the
                    // blue gradient and sb1.h. The content color is the blue one and onConfirm
                    // handles the item.
                    AppIconComponents.drawProgressItem(icon, sb1.a(typography, ThemePalette.gradientBlue, sb1.h), ThemePalette.blueContentColor, "Камера аватара", onConfirm, null, null, 0.0F, 0.0F, composer, 3072, 480);
                } else {
                    composer.V();
                }
                return unit;
            }
            case 1: {
                le0 composer = le0.of(composerObj);
                int flags = (Integer) flagsObj;
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    // The card modifier is built from b21.a outward with 28 first. The same
                    // ql1.a(26) value is given to both k53.a and t13.a. Palette color d goes to
                    // og2.b with vl2.a, and color e goes to t13.a with 1.
                    Modifier cardModifier = t13.a(og2.b(k53.a(bl2.b(b21Value, 28.0F), ql1.a(26.0F)), typography.d, dhValue), 1.0F, typography.e, ql1.a(26.0F));
                    MeasurePolicy boxPolicy = vh.c(Alignment.Companion.getTopStart(), false);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.l();
                    Modifier boxModifier = z83.c(composer, cardModifier);
                    // getClass on ChatThemeHolder.b throws NullPointerException if that field is
                    // null, before any ChatTheme factory or setter is read.
                    ChatThemeHolder.b.getClass();
                    Function0 nodeFactory = ChatTheme.b;
                    // e0 opens the box node. When the composer is inserting, k builds it from
                    // nodeFactory, otherwise n0 is called. The setters below must follow this
                    // choice.
                    composer.e0();
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    Function2 setPolicy = ChatTheme.e;
                    // The box receives policy, local map, key hash, node update and modifier in
                    // this order. The column below repeats the same sequence.
                    bt3.c(setPolicy, composer, boxPolicy);
                    Function2 setLocalMap = ChatTheme.d;
                    bt3.c(setLocalMap, composer, localMap);
                    // Boxes the composite key hash for bt3.a.
                    Integer integer = hashCode;
                    Function2 setKeyHash = ChatTheme.f;
                    bt3.a(composer, integer, setKeyHash);
                    Function1 nodeUpdate = ChatTheme.g;
                    bt3.b(composer, nodeUpdate);
                    Function2 setModifier = ChatTheme.c;
                    bt3.c(setModifier, composer, boxModifier);
                    Modifier columnPadding = bl2.c(b21Value, 36.0F, 26.0F);
                    // The column uses vertical arrangement vd2.c and horizontally centered
                    // children, with 48 as the trailing int.
                    MeasurePolicy columnPolicy = jr.a(qcValue, Alignment.Companion.getCenterHorizontally(), composer, 48);
                    int hashCode1 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocalMap = composer.l();
                    Modifier columnModifier = z83.c(composer, columnPadding);
                    composer.e0();
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    bt3.c(setPolicy, composer, columnPolicy);
                    bt3.c(setLocalMap, composer, columnLocalMap);
                    // vw1.v receives the column's key hash together with setKeyHash and
                    // nodeUpdate, the same values bt3.a and bt3.b take for the box.
                    vw1.v(hashCode1, composer, setKeyHash, composer, nodeUpdate);
                    bt3.c(setModifier, composer, columnModifier);
                    long titleSize = q72.e;
                    FontWeight titleWeight = gb0.i;
                    // Welcome title in palette color h at size q72.e and weight gb0.i.
                    v32.b("Добро пожаловать!", null, typography.h, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, null, null, composer, 196614, 0, 65490);
                    // vq3.a places an om2.f element of 12 between the title and the first hint; 8
                    // separates the two hints.
                    vq3.a(composer, om2.f(b21Value, 12.0F));
                    long bodySize = q72.c;
                    long bodyColor = typography.i;
                    // Both hint lines use palette color i, om2.l with 520 and j12.box(3). They
                    // differ only in size, q72.c here and q72.b for the second line, and in the
                    // trailing int.
                    v32.b("Фотографии собеседников и заставку можно поменять в настройках — шестерёнка в правом верхнем углу.", om2.l(b21Value, 520.0F), bodyColor, bodySize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 48, 0, 65008);
                    vq3.a(composer, om2.f(b21Value, 8.0F));
                    long smallSize = q72.b;
                    long hintColor = typography.i;
                    v32.b("Там же — характер, голос, модель ИИ и «Кто тут главный (Ваше имя)».", om2.l(b21Value, 520.0F), hintColor, smallSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 54, 0, 65008);
                    // Confirm button labelled "Понятно", wired to onConfirm. vw1.h gets 22 and
                    // 220.
                    AppIconComponents.drawIcon("Понятно", onConfirm, vw1.h(b21Value, 22.0F, composer, b21Value, 220.0F), composer, 390);
                    // One p(true) for each of the two e0 calls above: the first closes the column,
                    // the second the box.
                    composer.p(true);
                    composer.p(true);
                } else {
                    // Taken when composer.S returns false; nothing in this card is emitted.
                    composer.V();
                }
                return unit;
            }
            default: {
                le0 composer = le0.of(composerObj);
                int flags = (Integer) flagsObj;
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    // Same box and column setup as case 1, but with 32 around the card and 48 and
                    // 34 for the column instead of 28, 36 and 26.
                    Modifier paddedModifier = bl2.b(b21Value, 32.0F);
                    int defaultSize = q72.g;
                    Modifier cardModifier = t13.a(og2.b(k53.a(paddedModifier, ql1.a(26.0F)), typography.d, dhValue), 1.0F, typography.e, ql1.a(26.0F));
                    MeasurePolicy boxPolicy = vh.c(Alignment.Companion.getTopStart(), false);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.l();
                    Modifier boxModifier = z83.c(composer, cardModifier);
                    ChatThemeHolder.b.getClass();
                    Function0 nodeFactory = ChatTheme.b;
                    composer.e0();
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    Function2 setPolicy = ChatTheme.e;
                    bt3.c(setPolicy, composer, boxPolicy);
                    Function2 setLocalMap = ChatTheme.d;
                    bt3.c(setLocalMap, composer, localMap);
                    Integer integer = hashCode;
                    Function2 setKeyHash = ChatTheme.f;
                    bt3.a(composer, integer, setKeyHash);
                    Function1 nodeUpdate = ChatTheme.g;
                    bt3.b(composer, nodeUpdate);
                    Function2 setModifier = ChatTheme.c;
                    bt3.c(setModifier, composer, boxModifier);
                    Modifier columnPadding = bl2.c(b21Value, 48.0F, 34.0F);
                    MeasurePolicy columnPolicy = jr.a(qcValue, Alignment.Companion.getCenterHorizontally(), composer, 48);
                    int hashCode1 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocalMap = composer.l();
                    Modifier columnModifier = z83.c(composer, columnPadding);
                    composer.e0();
                    if (composer.getInserting()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    bt3.c(setPolicy, composer, columnPolicy);
                    bt3.c(setLocalMap, composer, columnLocalMap);
                    vw1.v(hashCode1, composer, setKeyHash, composer, nodeUpdate);
                    bt3.c(setModifier, composer, columnModifier);
                    long titleSize = q72.e;
                    FontWeight titleWeight = gb0.i;
                    // App name title in color h with weight gb0.i, then a caption line in color i
                    // with weight gb0.g.
                    v32.b("«ТелетайП»", null, typography.h, titleSize, titleWeight, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 199686, 0, 64978);
                    vq3.a(composer, om2.f(b21Value, 12.0F));
                    long captionSize = q72.d;
                    FontWeight captionWeight = gb0.g;
                    v32.b("Голосовой ИИ-собеседник для Android TV", null, typography.i, captionSize, captionWeight, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 199686, 0, 64978);
                    vq3.a(composer, om2.f(b21Value, 6.0F));
                    // The description and the later disclaimer and privacy lines have no weight
                    // argument, so their trailing ints differ from the weighted lines.
                    v32.b("Болтайте, слушайте музыку и читайте книги вслух", null, typography.i, captionSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 3078, 0, 65010);
                    vq3.a(composer, om2.f(b21Value, 16.0F));
                    // Version line in color h at caption size, reusing the title weight.
                    v32.b("Версия 1.0", null, typography.h, captionSize, titleWeight, 0L, null, 0L, 0, false, 0, null, null, composer, 199686, 0, 65490);
                    vq3.a(composer, om2.f(b21Value, 8.0F));
                    long smallSize = q72.b;
                    v32.b("Ответы генерирует искусственный интеллект (ИИ) и могут содержать неточности", null, typography.i, smallSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 3078, 0, 65010);
                    vq3.a(composer, om2.f(b21Value, 14.0F));
                    v32.b("Политика конфиденциальности: по запросу на почту ниже", null, typography.i, smallSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 3078, 0, 65010);
                    vq3.a(composer, om2.f(b21Value, 6.0F));
                    long contactSize = q72.c;
                    // Feedback contact line in color h with the caption weight, at size q72.c.
                    v32.b("Обратная связь feedback@contact.example", null, typography.h, contactSize, captionWeight, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 199686, 0, 64978);
                    // Close button labelled "Закрыть", wired to the same onConfirm, with 26 before
                    // it instead of the welcome card's 22.
                    AppIconComponents.drawIcon("Закрыть", onConfirm, vw1.h(b21Value, 26.0F, composer, b21Value, 220.0F), composer, 390);
                    // Closes the column and then the box, matching the two e0 calls in this
                    // branch.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return unit;
            }
        }
    }
}
