/*
 * Wraps a TextToSpeech engine with Compose state for volume, rate and pitch, and picks a voice by
 * a gender guessed from voice names. selectVoice sorts the engine's voices in the current voice's
 * language into male and female lists by name patterns and sets the best match. The found flags it
 * records let getPitch raise or lower the pitch when the wanted gender is missing. speak plays
 * text at once on a ready engine, otherwise it keeps the text in pendingText.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public final class WomanVoiceSelector {
    public TextToSpeech tts;
    public final MutableState volume;
    public final MutableState rate;
    public final MutableState pitch;
    /**
     * Volatile, so a write from one thread is seen by another. speak overwrites it, so only the
     * latest text waits.
     */
    public volatile String pendingText;
    public volatile boolean ready;
    public boolean femaleFound;
    public boolean maleFound;
    /**
     * False by default, so a female voice is wanted unless this is set.
     */
    public boolean maleSelected;
    public final List femaleNames;
    public final List maleNames;
    
    public WomanVoiceSelector(final Context context) {
        super();
        this.volume = StateFactory.floatState(1.0f);
        this.rate = StateFactory.floatState(0.88f);
        this.pitch = StateFactory.floatState(1.05f);
        this.rateState = this.rate;
        this.pitchState = this.pitch;
        // Uses the application context, so the engine does not hold on to the passed context; the
        // listener receives this object.
        this.tts = new TextToSpeech(context.getApplicationContext(), new TtsInitListener(this));
        // Lowercase name fragments, matched as substrings of lowercased voice names.
        this.femaleNames = ListUtils.fromArray(new String[] { "milena", "alena", "alyona", "tatiana", "tatyana", "jane", "omazh", "masha", "katya", "sonya", "irina", "elena", "anna", "victoria" });
        this.maleNames = ListUtils.fromArray(new String[] { "filipp", "zahar", "zakhhar", "ermil", "madirus", "boris", "nicolai", "nikolay", "serega", "sergey", "artem", "dmitri", "maxim", "pavel" });
    }
    
    /** The rate and pitch states under the names TextToSpeechManager uses. */
    public final MutableState rateState;
    public final MutableState pitchState;

    public final float rate() {
        return getRate();
    }

    public final float pitch() {
        return getPitch();
    }

    public final float getRate() {
        // Clamped to 0.5..2.0, so a stored 3.0 yields 2.0.
        return RangesUtils.clamp((float)((Number)this.rate.getValue()).floatValue(), 0.5f, 2.0f);
    }
    
    // Lowers or raises the pitch when no voice of the wanted gender was found.
    public final float getPitch() {
        final float clamp = RangesUtils.clamp((float)((Number)this.pitch.getValue()).floatValue(), 0.5f, 2.0f);
        float n;
        if (this.maleSelected) {
            if (this.maleFound) {
                n = 1.0f;
            }
            else {
                n = 0.72f;
            }
        }
        else if (this.femaleFound) {
            n = 1.0f;
        }
        else {
            n = 1.15f;
        }
        // Clamped both before and after scaling. A stored 1.05 gives 1.05 * 1.15 = 1.2075 when no
        // female voice was found, and 1.05 * 0.72 = 0.756 when a male voice is wanted and none was
        // found.
        return RangesUtils.clamp(clamp * n, 0.5f, 2.0f);
    }
    
    public final void selectVoice(final TextToSpeech textToSpeech) {
        final Set<Voice> voices = textToSpeech.getVoices();
        // No voices: both flags are cleared so getPitch applies its compensation, the current
        // voice is kept, and the method only logs.
        if (voices.isEmpty()) {
            this.maleFound = false;
            this.femaleFound = false;
            Log.i("WomanVoice", "\u0433\u043e\u043b\u043e\u0441\u0430 TTS \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b: \u043f\u043e\u043b \u0447\u0435\u0440\u0435\u0437 \u0442\u0435\u043c\u0431\u0440, male=" + this.maleSelected);
            return;
        }
        final Voice voice = textToSpeech.getVoice();
        Locale locale;
        // The current voice's locale filters the candidates; with no current voice, every voice
        // passes matchesLocale.
        if (voice != null) {
            locale = voice.getLocale();
        }
        else {
            locale = null;
        }
        final Iterable<Voice> iterable = voices;
        final ArrayList<Voice> maleVoices = new ArrayList<>();
        for (final Voice candidate : iterable) {
            if (matchesLocale(locale, candidate)) {
                final String name = candidate.getName();
                final Locale root = Locale.ROOT;
                final String lowerCase = CaseUtils.lowerCase(root, name, root);
                // Female names are ruled out first, because "male" is a substring of "female" and
                // "man" of "woman"; a name containing female would otherwise count as male.
                if (!this.isFemaleVoice(lowerCase)) {
                    boolean male = StringUtils.containsOptionalCase(lowerCase, "male", false)
                            || StringUtils.containsOptionalCase(lowerCase, "man", false);
                    if (!male) {
                        for (final Object maleName : this.maleNames) {
                            if (StringUtils.containsOptionalCase(lowerCase, (String)maleName, false)) {
                                male = true;
                                break;
                            }
                        }
                    }
                    if (!male) {
                        // Last male test: the -rud- name patterns, matched as a suffix or anywhere
                        // in the name.
                        male = StringHelpers.endsWithOptionalCase(lowerCase, "-rud-local", false)
                                || StringUtils.containsOptionalCase(lowerCase, "-rud-", false)
                                || StringUtils.containsOptionalCase(lowerCase, "rud-local", false);
                    }
                    if (male) {
                        maleVoices.add(candidate);
                    }
                }
            }
        }
        final ArrayList<Voice> femaleVoices = new ArrayList<>();
        for (final Voice candidate : iterable) {
            if (matchesLocale(locale, candidate)) {
                final String name = candidate.getName();
                final Locale root = Locale.ROOT;
                final String lowerCase = name.toLowerCase(root);
                if (this.isFemaleVoice(lowerCase)) {
                    femaleVoices.add(candidate);
                }
            }
        }
        // The flags record both genders, whichever one is wanted. A voice matching neither list is
        // counted in neither.
        this.maleFound = !maleVoices.isEmpty();
        this.femaleFound = !femaleVoices.isEmpty();
        ArrayList<Voice> candidates = maleVoices;
        if (!this.maleSelected) {
            candidates = femaleVoices;
        }
        // Prefer an offline voice of the wanted gender, then any of that gender,
        // then any offline voice of the locale, then any voice of the locale.
        Voice chosen = null;
        final int size = candidates.size();
        for (int i = 0; i < size; i++) {
            final Voice candidate = candidates.get(i);
            if (!candidate.isNetworkConnectionRequired()) {
                chosen = candidate;
                break;
            }
        }
        if (chosen == null) {
            chosen = (Voice)CollectionUtils.firstOrNull(candidates);
            if (chosen == null) {
                for (final Voice candidate : iterable) {
                    if (matchesLocale(locale, candidate) && !candidate.isNetworkConnectionRequired()) {
                        chosen = candidate;
                        break;
                    }
                }
                if (chosen == null) {
                    for (final Voice candidate : iterable) {
                        if (matchesLocale(locale, candidate)) {
                            chosen = candidate;
                            break;
                        }
                    }
                }
            }
        }
        String chosenName = null;
        if (chosen != null) {
            // If nothing matched the locale, setVoice is not called and the engine keeps its
            // current voice.
            textToSpeech.setVoice(chosen);
            chosenName = chosen.getName();
        }
        // One of two log labels, chosen by maleSelected.
        final String gender = this.maleSelected ? "\u043c\u0443\u0436" : "\u0436\u0435\u043d";
        final boolean maleFound = this.maleFound;
        final boolean femaleFound = this.femaleFound;
        Log.i("WomanVoice", CaseUtils.startBuilder("\u0433\u043e\u043b\u043e\u0441 TTS: ", chosenName, " \u043f\u043e\u043b=", gender, " maleFound=").append(maleFound).append(" femaleFound=").append(femaleFound).toString());
    }
    
    public final boolean isFemaleVoice(final String s) {
        // True for names containing female or woman, any listed female name, or the -ruf-
        // patterns; e.g. a name ending in -ruf-local counts as female.
        if (!StringUtils.containsOptionalCase((CharSequence)s, "female", false) && !StringUtils.containsOptionalCase((CharSequence)s, "woman", false)) {
            for (final Object next : this.femaleNames) {
                if (StringUtils.containsOptionalCase((CharSequence)s, (String)next, false)) {
                    return true;
                }
            }
            if (!StringHelpers.endsWithOptionalCase(s, "-ruf-local", false) && !StringUtils.containsOptionalCase((CharSequence)s, "-ruf-", false) && !StringUtils.containsOptionalCase((CharSequence)s, "ruf-local", false)) {
                return false;
            }
        }
        return true;
    }
    
    public final void speak(final String pendingText) {
        final TextToSpeech tts = this.tts;
        // Only a ready engine speaks: the current utterance is stopped, queue mode 0 flushes the
        // queue, and the volume state goes in the volume parameter.
        if (tts != null && this.ready) {
            tts.stop();
            final Bundle params = new Bundle();
            params.putFloat("volume", (float)((Number)this.volume.getValue()).floatValue());
            // Each call uses a fresh random utterance id.
            tts.speak(pendingText, 0, params, UUID.randomUUID().toString());
        }
        else {
            // Without a ready engine the text is stored instead, and a later call overwrites it.
            this.pendingText = pendingText;
        }
    }
    
    public static final boolean matchesLocale(final Locale locale, final Voice voice) {
        // Compares languages only, so voices for ru-RU and ru-UA both match a ru-RU current voice.
        return locale == null || ObjectUtils.equalsSafe(voice.getLocale().getLanguage(), locale.getLanguage());
    }
}
