/*
 * Composable body for an audiobook panel. It draws a bordered card holding a column with a title,
 * a caption, a Yes/No mode switch, a progress line, an optional status line, a row with play/pause
 * and reset buttons, and a close button. The constructor only captures the palette, flags,
 * counters, text and callbacks, and h reads them when the composer runs the body. Each layout node
 * is opened with e0, created or reused, configured through the same four setters, and later closed
 * with p(true). The box, column and row therefore nest in that order and must close in reverse.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.CompositionLocalMap;

public final class AudioBookScreen implements td0 {
    public final boolean $audioMode;
    public final ColorPalette $palette;
    public final int $chapterIndex;
    public final boolean $hasBooks;
    public final boolean $isPlaying;
    public final dd0 $onClose;
    public final dd0 $onPlayPause;
    public final dd0 $onReset;
    public final fd0 $onModeToggle;
    public final int $percentRead;
    public final String $statusText;

    public AudioBookScreen(ColorPalette schema, boolean isAudio, fd0 onModeToggle, boolean hasBooks, int index, int progress, boolean isPlaying, String statusText, dd0 onClose, dd0 onPlayPause, dd0 onReset) {
        this.$palette = schema;
        this.$audioMode = isAudio;
        this.$onModeToggle = onModeToggle;
        this.$hasBooks = hasBooks;
        this.$chapterIndex = index;
        this.$percentRead = progress;
        this.$isPlaying = isPlaying;
        this.$statusText = statusText;
        this.$onClose = onClose;
        this.$onPlayPause = onPlayPause;
        this.$onReset = onReset;
    }

    @Override
    public final Object h(Object composerObject, Object changedObject) {
        le0 composer = le0.of(composerObject);
        int changed = (Integer) changedObject;
        // The low two bits of changed decide, through S, whether the body runs. When S returns
        // false, every node below is left out and the else branch calls V instead.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            Modifier modifier = b21.a;
            Modifier padded = bl2.b(modifier, 24.0F);
            int themeValue = q72.g;
            Modifier clipped = k53.a(padded, ql1.a(26.0F));
            ColorPalette palette = this.$palette;
            // palette.d fills the clipped area, then t13.a adds width 1 in palette.e using the
            // same ql1.a(26) shape as the clip, so fill and outline share one outline.
            Modifier cardModifier = t13.a(og2.b(clipped, palette.d, vl2.a), 1.0F, palette.e, ql1.a(26.0F));
            MeasurePolicy boxPolicy = vh.c(uk3.f, false);
            // The long composite key hash is folded to an int here and handed to the node through
            // setKey below.
            int boxKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocals = composer.l();
            Modifier boxModifier = z83.c(composer, cardModifier);
            ut.b.getClass();
            Function0 nodeFactory = tt.b;
            composer.e0();
            // On the inserting pass the node is created from nodeFactory; otherwise n0 is called,
            // and the setters that follow update the node in both cases.
            if (composer.getInserting()) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            Function2 setMeasurePolicy = tt.e;
            bt3.c(setMeasurePolicy, composer, boxPolicy);
            Function2 setLocals = tt.d;
            bt3.c(setLocals, composer, boxLocals);
            Integer boxKeyValue = boxKey;
            Function2 setKey = tt.f;
            bt3.a(composer, boxKeyValue, setKey);
            Function1 keyUpdater = tt.g;
            bt3.b(composer, keyUpdater);
            Function2 setModifier = tt.c;
            bt3.c(setModifier, composer, boxModifier);
            // The column reuses nodeFactory and the same measure-policy, locals, key and modifier
            // setters as the box, differing only in its policy and modifier.
            Modifier columnPadded = bl2.c(modifier, 34.0F, 22.0F);
            Alignment.Horizontal columnAlignment = uk3.r;
            MeasurePolicy columnPolicy = jr.a(vd2.c, columnAlignment, composer, 48);
            int columnKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.l();
            Modifier columnModifier = z83.c(composer, columnPadded);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, columnPolicy);
            bt3.c(setLocals, composer, columnLocals);
            // vw1.v takes the key, setKey and keyUpdater that the box passed to separate bt3.a and
            // bt3.b calls.
            vw1.v(columnKey, composer, setKey, composer, keyUpdater);
            bt3.c(setModifier, composer, columnModifier);
            long titleSize = q72.e;
            FontWeight titleWeight = gb0.i;
            v32.b("Аудиокнига", null, palette.h, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, null, null, composer, 199686, 0, 65490);
            vq3.a(composer, om2.f(modifier, 4.0F));
            long bodySize = q72.a;
            v32.b("Просьба «почитай книгу» превращается в чтение главами", null, palette.i, bodySize, null, 0L, null, 0L, 0, false, 0, null, null, composer, 3078, 0, 65522);
            vq3.a(composer, om2.f(modifier, 14.0F));
            fd0 function = this.$onModeToggle;
            // The toggle callback is remembered: a new qs1 is built and stored with k0 only when
            // onModeToggle or audioMode changed, or the stored slot still holds xt.a; otherwise
            // the stored one is passed on.
            boolean functionChanged = composer.f(function);
            boolean z = this.$audioMode;
            boolean invalid = functionChanged | composer.g(z);
            Object toggleCallback = composer.P();
            if (invalid || toggleCallback == xt.a) {
                toggleCallback = new qs1(function, z, (byte) 6);
                composer.k0(toggleCallback);
            }
            AppIconComponents.F("Режим «Аудиокнига»", z, (dd0) toggleCallback, om2.l(modifier, 560.0F), 54.0F, new kotlin.Pair("Да", "Нет"), composer, 224262, 0);
            vq3.a(composer, om2.f(modifier, 10.0F));
            boolean hasBooks = this.$hasBooks;
            boolean isPlaying = this.$isPlaying;
            String str2;
            // With books, chapter 3, 40 percent and playing, this yields "Глава 3 · прочитано 40%
            // · читаю", and with isPlaying false the suffix is " · пауза". Without books the hint
            // text is shown, and chapter and percent are ignored.
            if (!hasBooks) {
                str2 = "Книги пока нет: скажите «почитай книгу про …»";
            } else {
                String playbackSuffix = isPlaying ? " · читаю" : " · пауза";
                str2 = "Глава " + this.$chapterIndex + " · прочитано " + this.$percentRead + "%" + playbackSuffix;
            }
            long smallSize = q72.b;
            long secondaryColor = palette.i;
            v32.b(str2, om2.l(modifier, 560.0F), secondaryColor, smallSize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
            String str3 = this.$statusText;
            // The status line sits in its own group with a different key for the shown and hidden
            // cases, so switching between them changes that group rather than shifting later
            // content. p(false) below closes whichever group was opened.
            if (!xx1.u(str3)) {
                composer.a0(699761176);
                vq3.a(composer, om2.f(modifier, 6.0F));
                long statusColor = palette.i;
                v32.b(str3, om2.l(modifier, 560.0F), statusColor, bodySize, null, 0L, j12.box(3), 0L, 0, false, 0, null, null, composer, 3120, 0, 65008);
            } else {
                composer.a0(654365179);
            }
            composer.p(false);
            vq3.a(composer, om2.f(modifier, 14.0F));
            // The buttons row has 10-unit spacing and is the third nested node, closed first by
            // the p(true) after the reset button.
            MeasurePolicy rowPolicy = vl1.a(new SpacedArrangement(10.0F, new ArrangementAlignment((byte) 0)), uk3.o, composer, 6);
            int rowKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.l();
            Modifier rowModifier = z83.c(composer, modifier);
            composer.e0();
            if (composer.getInserting()) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            bt3.c(setMeasurePolicy, composer, rowPolicy);
            bt3.c(setLocals, composer, rowLocals);
            vw1.v(rowKey, composer, setKey, composer, keyUpdater);
            bt3.c(setModifier, composer, rowModifier);
            // The label and the second argument follow isPlaying, while onPlayPause is the
            // callback in both states.
            AppIconComponents.h(isPlaying ? "Пауза" : "Продолжить", isPlaying, this.$onPlayPause, null, 180.0F, 0.0F, composer, 24576, 40);
            AppIconComponents.h("Сбросить книгу", false, this.$onReset, null, 200.0F, 0.0F, composer, 24630, 40);
            composer.p(true);
            vq3.a(composer, om2.f(modifier, 16.0F));
            Modifier closeModifier = om2.l(modifier, 200.0F);
            AppIconComponents.v("Закрыть", this.$onClose, closeModifier, composer, 390);
            // These two p(true) calls close the column and then the outer box, matching the
            // earlier e0 calls in reverse; dropping one leaves the node tree unbalanced.
            composer.p(true);
            composer.p(true);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
