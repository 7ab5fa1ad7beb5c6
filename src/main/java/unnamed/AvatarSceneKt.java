/*
 * Composes an avatar scene as a Box: its scale follows an animated pulse while the outfit is
 * pressed, a background is drawn from a user-picked image file or from one of ten built-in
 * drawables, the avatar view sits on top, and a highlight border is added while the outfit is
 * pressed. avatarScene owns the layout and background, then hands the transform, enabled flag,
 * pack version and pack URL to avatarSceneImpl. avatarSceneImpl keeps the latest of these values
 * in remembered atomic holders, so long-lived callbacks and effects read them without being
 * rebuilt. cacheBackgroundFromUri is the separate import step: it downsamples a content URI to a
 * JPEG in app storage and returns the path that avatarScene later takes as backgroundUri.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Result.Failure;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public abstract class AvatarSceneKt {

    /**
     * Drawables for the built-in scenes, indexed by the normalized homeBackgroundIndex in
     * homeBackgroundLabel; that index is reduced modulo 10, so this array must keep exactly ten
     * entries unless the modulo there changes with it.
     */
    public static final int[] backgroundResIds = {
            0x7f070050, 0x7f070052, 0x7f070053, 0x7f070054, 0x7f070055,
            0x7f070056, 0x7f070057, 0x7f070058, 0x7f070059, 0x7f070051,
    };

    /**
     * Callers pass $changed by the Compose convention: three bits per parameter in declaration
     * order, starting at bit 1 for backgroundUri, with bit 0 forcing execution. Any parameter
     * whose slot is still zero is compared here with composer.changed, which writes the higher
     * code (4, 32, 256, …) when the value differs and the lower one (2, 16, 128, …) when it is the
     * same.
     */
    public static final void avatarScene(final String backgroundUri, final int homeBackgroundIndex,
            final float autoYawDegrees, final float offsetX, final float offsetY, final boolean enabled,
            final boolean outfitPressed, final int packVersion, final String packUrl, Modifier modifier,
            Composer composer, final int $changed) {
        composer.startRestartGroup(728970903);
        int $dirty = $changed;
        if ((6 & $changed) == 0) {
            $dirty |= composer.changed(backgroundUri) ? 4 : 2;
        }
        if ((48 & $changed) == 0) {
            $dirty |= composer.changed(homeBackgroundIndex) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            $dirty |= composer.changed(autoYawDegrees) ? 256 : 128;
        }
        if ((3072 & $changed) == 0) {
            $dirty |= composer.changed(offsetX) ? 2048 : 1024;
        }
        if ((24576 & $changed) == 0) {
            $dirty |= composer.changed(offsetY) ? 16384 : 8192;
        }
        if ((196608 & $changed) == 0) {
            $dirty |= composer.changed(enabled) ? 131072 : 65536;
        }
        if ((1572864 & $changed) == 0) {
            $dirty |= composer.changed(outfitPressed) ? 1048576 : 524288;
        }
        if ((12582912 & $changed) == 0) {
            $dirty |= composer.changed(packVersion) ? 8388608 : 4194304;
        }
        if ((100663296 & $changed) == 0) {
            $dirty |= composer.changed(packUrl) ? 67108864 : 33554432;
        }
        if ((805306368 & $changed) == 0) {
            $dirty |= composer.changed(modifier) ? 536870912 : 268435456;
        }
        int $dirty2 = $dirty;
        // The body is skipped only when every parameter slot carries the "same" bit and bit 0 is
        // clear, which is exactly the mask minus its lowest bit; otherwise the whole scene is
        // recomposed.
        if (composer.shouldExecute(($dirty2 & 0x12492493) != 306783378, $dirty2 & 1)) {
            // Animates the scale target between 1.0 and 1.04 over 180 ms each time outfitPressed
            // flips.
            State outfitPulse = Animations.animateFloat(
                    outfitPressed ? 1.04f : 1.0f,
                    AnimationSpecs.tween(180, null, 6),
                    "avatarScenePop", composer, 3120, 20);
            // The scale lambda captures the State object rather than its current value, so it is
            // rebuilt only when the State instance changes, not on every animated frame.
            boolean pulseChanged = composer.changed(outfitPulse);
            Object scaleBlock = composer.rememberedValue();
            Object empty = RememberedValues.EMPTY;
            if (pulseChanged || scaleBlock == empty) {
                scaleBlock = new ValueFunction(outfitPulse, (byte) 5);
                composer.updateRememberedValue(scaleBlock);
            }
            Modifier sceneModifier = Interactions.withScaleOnPress(modifier, (Function1) scaleBlock);
            // Top-start alignment stacks the children in emission order: background first, then
            // the avatar view, then the optional border, with each later child drawn over the
            // earlier ones.
            MeasurePolicy measurePolicy = Layouts.boxPolicy(Alignments.TOP_START, false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifiers.materialize(composer, sceneModifier);
            Function0 constructor = ComposeNodes.constructor;
            // Creates the layout node on the first composition and reuses it afterwards. The
            // setters that follow must run in both cases so the measure policy, composition
            // locals, key hash and modifier track the current composition.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerSetters.set(ComposeNodes.setMeasurePolicy, composer, measurePolicy);
            ComposerSetters.set(ComposeNodes.setDensity, composer, currentCompositionLocalScope);
            ComposerSetters.setKeyHash(composer, keyHash, ComposeNodes.setId);
            ComposerSetters.update(composer, ComposeNodes.setMaterialized);
            ComposerSetters.set(ComposeNodes.setModifier, composer, materialized);
            // A user-picked background file wins; otherwise one of the built-in scenes is shown.
            if (backgroundUri.length() > 0) {
                composer.startReplaceGroup(-617620404);
                // Reads the backgroundUri slot of $dirty, where 4 means a new path and forces a
                // fresh decode. Otherwise the bitmap remembered from an earlier pass is reused, so
                // each path is decoded at most once while it stays the same.
                boolean uriChanged = ($dirty2 & 14) == 4;
                Object remembered = composer.rememberedValue();
                if (uriChanged || remembered == empty) {
                    Object decoded;
                    // Decoding runs synchronously during composition. Any throwable is wrapped and
                    // then mapped to null, and BitmapFactory itself returns null for an unreadable
                    // file, so both cases fall through to the built-in background below.
                    try {
                        decoded = BitmapFactory.decodeFile(backgroundUri);
                    } catch (Throwable t) {
                        decoded = new Failure(t);
                    }
                    remembered = (Bitmap) (decoded instanceof Failure ? null : decoded);
                    composer.updateRememberedValue(remembered);
                }
                Bitmap bg = (Bitmap) remembered;
                if (bg != null) {
                    composer.startReplaceGroup(-617408519);
                    ImageComposables.image(BitmapPainters.of(bg), "Свой фон", Modifier.Companion, composer, 25008, 232);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-617143097);
                    // Shifting by 3 moves homeBackgroundIndex's slot into the first-parameter
                    // position that homeBackgroundLabel expects, and 0xe keeps only that slot.
                    homeBackgroundLabel(homeBackgroundIndex, composer, $dirty2 >> 3 & 0xe);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-617065969);
                homeBackgroundLabel(homeBackgroundIndex, composer, $dirty2 >> 3 & 0xe);
                composer.endReplaceGroup();
            }
            // Shifting by 6 drops the slots of backgroundUri and homeBackgroundIndex, so the
            // remaining seven slots line up with avatarSceneImpl's parameter order. 0xc00000
            // pre-fills the modifier slot, so the impl skips its changed() check for the
            // Modifier.Companion passed here.
            int $dirty3 = $dirty2 >> 6;
            int implChanged = $dirty3 & 0xe | 0xc00000 | $dirty3 & 0x70 | $dirty3 & 0x380 | $dirty3 & 0x1c00
                    | 0xe000 & $dirty3 | 0x70000 & $dirty3 | $dirty3 & 0x380000;
            Modifier defaultModifier = Modifier.Companion;
            avatarSceneImpl(autoYawDegrees, offsetX, offsetY, enabled, outfitPressed, packVersion, packUrl, defaultModifier, composer, implChanged);
            // While the outfit is pressed, a padded border with width 6 and corner radius 18 is
            // emitted as the last child, over the avatar. Each branch opens a group with its own
            // key, and both share the single endReplaceGroup below, so the composer can tell the
            // two branches apart.
            if (outfitPressed) {
                composer.startReplaceGroup(-616520896);
                Layouts.Box(BorderModifiers.border(PaddingModifiers.padding(defaultModifier, 6.0f), 6.0f, ColorUtils.color(4294951175L), RoundedCornerShapes.rounded(18.0f)), composer, 0);
            } else {
                composer.startReplaceGroup(-620613051);
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Registers a StyleInvoker, built from the same arguments and the caller's original
        // $changed, as the restart block for this scope.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new StyleInvoker(backgroundUri, homeBackgroundIndex, autoYawDegrees, offsetX, offsetY, enabled, outfitPressed, packVersion, packUrl, modifier, $changed));
        }
    }

    /**
     * The remember blocks here are positional: each rememberedValue call matches the slot read at
     * the same point in the previous composition. The order of these blocks must therefore stay
     * fixed, and none of them may become conditional.
     */
    public static final void avatarSceneImpl(final float autoYawDegrees, final float offsetX, final float offsetY,
            final boolean enabled, final boolean outfitPressed, final int packVersion, final String packUrl,
            Modifier modifier, Composer composer, final int $changed) {
        composer.startRestartGroup(1181814462);
        int $dirty = $changed;
        if ((6 & $changed) == 0) {
            $dirty |= composer.changed(autoYawDegrees) ? 4 : 2;
        }
        if ((48 & $changed) == 0) {
            $dirty |= composer.changed(offsetX) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            $dirty |= composer.changed(offsetY) ? 256 : 128;
        }
        if ((3072 & $changed) == 0) {
            $dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        if ((24576 & $changed) == 0) {
            $dirty |= composer.changed(outfitPressed) ? 16384 : 8192;
        }
        if ((196608 & $changed) == 0) {
            $dirty |= composer.changed(packVersion) ? 131072 : 65536;
        }
        if ((1572864 & $changed) == 0) {
            $dirty |= composer.changed(packUrl) ? 1048576 : 524288;
        }
        if ((12582912 & $changed) == 0) {
            $dirty |= composer.changed(modifier) ? 8388608 : 4194304;
        }
        int $dirty2 = $dirty;
        // Same skip rule as in avatarScene, applied here over eight parameter slots.
        if (composer.shouldExecute(($dirty2 & 0x492493) != 4793490, $dirty2 & 1)) {
            Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
            Object rememberedLoader = composer.rememberedValue();
            Object empty = RememberedValues.EMPTY;
            // Built once for the lifetime of this composition: a loader with a single "/assets/"
            // entry served by an AssetFetcher on the current context. The context is captured only
            // on this first pass, so a later context does not rebuild the loader.
            if (rememberedLoader == empty) {
                ArrayList<Pair> list = new ArrayList<>();
                AssetFetcher assetFetcher = new AssetFetcher(context);
                list.add(new Pair("/assets/", assetFetcher));
                ArrayList<PathEntry> entries = new ArrayList<>();
                int size = list.size();
                int index = 0;
                // Copies each (prefix, fetcher) pair into a PathEntry; with the single pair above,
                // the loop runs once.
                while (index < size) {
                    Pair pair = list.get(index);
                    index++;
                    entries.add(new PathEntry((String) pair.first, (AssetFetcher) pair.second));
                }
                rememberedLoader = new ImageLoader(entries);
                composer.updateRememberedValue(rememberedLoader);
            }
            ImageLoader loader = (ImageLoader) rememberedLoader;
            Object rememberedTransform = composer.rememberedValue();
            if (rememberedTransform == empty) {
                // The holder is created once and then overwritten on every composition. Code that
                // kept a reference to it, such as the LoadCallback below, therefore sees the
                // newest yaw and offsets without being recreated.
                rememberedTransform = new AtomicReference<>(new Triple(Float.valueOf(autoYawDegrees), Float.valueOf(offsetX), Float.valueOf(offsetY)));
                composer.updateRememberedValue(rememberedTransform);
            }
            AtomicReference trRef = (AtomicReference) rememberedTransform;
            trRef.set(new Triple(autoYawDegrees, offsetX, offsetY));
            // The enabled flag and packUrl follow the same pattern: one holder per value,
            // refreshed on each pass.
            Object rememberedEnabled = composer.rememberedValue();
            if (rememberedEnabled == empty) {
                rememberedEnabled = new AtomicBoolean(enabled);
                composer.updateRememberedValue(rememberedEnabled);
            }
            AtomicBoolean enabledRef = (AtomicBoolean) rememberedEnabled;
            enabledRef.set(enabled);
            Object rememberedUrl = composer.rememberedValue();
            if (rememberedUrl == empty) {
                rememberedUrl = new AtomicReference<>(packUrl);
                composer.updateRememberedValue(rememberedUrl);
            }
            AtomicReference outfitRef = (AtomicReference) rememberedUrl;
            outfitRef.set(packUrl);
            Object rememberedPayload = composer.rememberedValue();
            if (rememberedPayload == empty) {
                // Starts as null and is not set in this method. It is handed to the load callback
                // and to each effect below, which all share this one instance.
                rememberedPayload = new AtomicReference<>(null);
                composer.updateRememberedValue(rememberedPayload);
            }
            AtomicReference payloadRef = (AtomicReference) rememberedPayload;
            Object pressState = composer.rememberedValue();
            if (pressState == empty) {
                pressState = new PressStateFunction((byte) 2);
                composer.updateRememberedValue(pressState);
            }
            Modifier viewModifier = Gestures.withPressState(modifier, (Function1) pressState);
            // All five inputs are remembered instances, so after the first pass this is normally
            // false. The callback is then built once and depends on the atomic holders for fresh
            // values.
            boolean invalid = composer.changedInstance(payloadRef) | composer.changedInstance(trRef) | composer.changedInstance(enabledRef) | composer.changedInstance(outfitRef) | composer.changedInstance(loader);
            Object factory = composer.rememberedValue();
            if (invalid || factory == empty) {
                factory = new LoadCallback(payloadRef, trRef, enabledRef, outfitRef, loader, (byte) 2);
                composer.updateRememberedValue(factory);
            }
            // Each test reads one slot as "different", using the changed codes 4, 32, 256 and 2048
            // for yaw, offsetX, offsetY and enabled. A change in any of them rebuilds the update
            // function with the new values; outfitPressed, packVersion and packUrl do not take
            // part.
            int transformChanged = (($dirty2 & 0xe) == 4 ? 1 : 0) | (($dirty2 & 0x70) == 32 ? 1 : 0) | (($dirty2 & 0x380) == 256 ? 1 : 0)
                    | (($dirty2 & 0x1c00) == 2048 ? 1 : 0);
            Object update = composer.rememberedValue();
            if (transformChanged != 0 || update == empty) {
                update = new TransformFunction(autoYawDegrees, offsetX, offsetY, enabled);
                composer.updateRememberedValue(update);
            }
            Effects.runEffect((Function1) factory, viewModifier, (Function1) update, composer, 0, 0);
            // The lambda is rebuilt when packUrl's slot reads "different" (1048576 within
            // 0x380000) or when payloadRef is a new instance, so it always captures the current
            // URL. packUrl is also the key handed to keyedEffect.
            boolean urlChanged = (0x380000 & $dirty2) == 1048576 | composer.changedInstance(payloadRef);
            Object urlEffect = composer.rememberedValue();
            if (urlChanged || urlEffect == empty) {
                urlEffect = new StringEffectFunction(packUrl, payloadRef, null, (byte) 0);
                composer.updateRememberedValue(urlEffect);
            }
            ElementState.keyedEffect((Function2) urlEffect, composer, packUrl);
            boolean payloadChanged = composer.changedInstance(payloadRef);
            Object payloadEffect = composer.rememberedValue();
            if (payloadChanged || payloadEffect == empty) {
                payloadEffect = new ValueFunction(payloadRef, (byte) 6);
                composer.updateRememberedValue(payloadEffect);
            }
            ElementState.effect(Unit.INSTANCE, (Function1) payloadEffect, composer);
            // The dispatcher comes from a composition local and is passed as the effect's key. A
            // different dispatcher instance therefore yields a rebuilt lambda and a new key.
            Object dispatcher = composer.consume(DispatcherLocals.LOCAL_DISPATCHER);
            boolean dispatcherChanged = composer.changedInstance(payloadRef) | composer.changedInstance(dispatcher);
            Object dispatchEffect = composer.rememberedValue();
            if (dispatcherChanged || dispatchEffect == empty) {
                dispatchEffect = new DispatchFunction(dispatcher, payloadRef, (byte) 1);
                composer.updateRememberedValue(dispatchEffect);
            }
            ElementState.effect(dispatcher, (Function1) dispatchEffect, composer);
            Boolean valueOf = outfitPressed;
            // outfitPressed and packVersion follow the URL effect's shape: each lambda is rebuilt
            // on its own slot change and keyed by the boxed value.
            boolean pressedChanged = (0xe000 & $dirty2) == 16384 | composer.changedInstance(payloadRef);
            Object pressedEffect = composer.rememberedValue();
            if (pressedChanged || pressedEffect == empty) {
                pressedEffect = new BooleanEffectFunction(outfitPressed, payloadRef, null);
                composer.updateRememberedValue(pressedEffect);
            }
            ElementState.keyedEffect((Function2) pressedEffect, composer, valueOf);
            Integer valueOf2 = packVersion;
            boolean versionChanged = ($dirty2 & 0x70000) == 131072 | composer.changedInstance(payloadRef);
            Object versionEffect = composer.rememberedValue();
            if (versionChanged || versionEffect == empty) {
                versionEffect = new IntEffectFunction(packVersion, payloadRef, null);
                composer.updateRememberedValue(versionEffect);
            }
            ElementState.keyedEffect((Function2) versionEffect, composer, valueOf2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers the restart block with the same arguments and the caller's $changed.
            endRestartGroup.updateScope(new AvatarSceneImplInvoker(autoYawDegrees, offsetX, offsetY, enabled, outfitPressed, packVersion, packUrl, modifier, $changed));
        }
    }

    public static final void homeBackgroundLabel(final int homeBackgroundIndex, Composer composer, final int $changed) {
        composer.startRestartGroup(-693486259);
        int $dirty = $changed;
        if ((6 & $changed) == 0) {
            $dirty |= composer.changed(homeBackgroundIndex) ? 4 : 2;
        }
        // Skipped only when the single slot reads "same" and bit 0 is clear.
        if (composer.shouldExecute((3 & $dirty) != 2, 1 & $dirty)) {
            composer.consume(AndroidLocals.LOCAL_CONTEXT);
            // The double modulo maps any int, negatives included, into 0..9: -3 gives (-3 + 10) %
            // 10 = 7, and 13 gives 3.
            int normalized = ((homeBackgroundIndex % 10) + 10) % 10;
            int resId = backgroundResIds[((normalized % 10) + 10) % 10];
            if (resId == 0) {
                resId = 0x7f07004f;
            }
            ImageComposables.imageWithScale(Painters.painterResource(resId, composer, 0), "Домашняя обстановка", Modifier.Companion, null, ContentScales.DEFAULT_SCALE, 0.0f, composer, 25016, 104);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new HomeLabelInvoker(homeBackgroundIndex, $changed));
        }
    }

    /**
     * Imports a picked image in two passes. The first reads only the bounds; the second decodes at
     * a power-of-two sample size. The result is written as JPEG at quality 88 to one fixed file in
     * app storage, replacing any earlier import. Returns that file's absolute path, or null when
     * the resolver gives no stream, decoding yields nothing, or anything throws; errors are logged
     * under the tag Avatar3D.
     */
    public static final String cacheBackgroundFromUri(Context context, Uri uri) {
        try {
            InputStream boundsStream = context.getContentResolver().openInputStream(uri);
            if (boundsStream == null) {
                return null;
            }
            BitmapFactory.Options opts;
            try {
                opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(boundsStream, null, opts);
            } catch (Throwable th) {
                CloseableKt.closeFinally(boundsStream, th);
                throw th;
            }
            boundsStream.close();
            // Halve the size until the image fits into 1920x1200.
            int sample = 1;
            // Example: a 4000x3000 image ends at sample 4, since 2000 still exceeds 1920 while
            // 1000x750 fits.
            while (opts.outWidth / sample > 1920 || opts.outHeight / sample > 1200) {
                sample <<= 1;
            }
            // A second stream is opened because the bounds pass has already consumed the first.
            InputStream input = context.getContentResolver().openInputStream(uri);
            if (input == null) {
                return null;
            }
            Bitmap bmp;
            try {
                BitmapFactory.Options opts2 = new BitmapFactory.Options();
                opts2.inSampleSize = sample;
                bmp = BitmapFactory.decodeStream(input, null, opts2);
            } catch (Throwable th) {
                CloseableKt.closeFinally(input, th);
                throw th;
            }
            input.close();
            if (bmp == null) {
                return null;
            }
            File target = new File(context.getFilesDir(), "avatar_3d_bg.jpg");
            FileOutputStream out = new FileOutputStream(target);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 88, out);
            } catch (Throwable th) {
                CloseableKt.closeFinally(out, th);
                throw th;
            }
            out.close();
            // The bitmap is recycled only once the JPEG has been written; a throw before this
            // point leaves it to the outer catch.
            bmp.recycle();
            return target.getAbsolutePath();
        } catch (Throwable th) {
            Log.e("Avatar3D", "фон не импортировался: " + th.getMessage());
            return null;
        }
    }
}
