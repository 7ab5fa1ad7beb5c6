package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Readies WomanVoiceSelector's system TextToSpeech once the engine has started: Russian, the voice
 * of the chosen gender, its rate and pitch; then speaks the text that waited for it.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    private final WomanVoiceSelector selector;

    public TtsInitListener(WomanVoiceSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onInit(int status) {
        TextToSpeech tts = selector.tts;
        if (status != TextToSpeech.SUCCESS || tts == null) {
            return;
        }
        tts.setLanguage(new Locale("ru", "RU"));
        selector.selectVoice(tts);
        tts.setPitch(selector.getPitch());
        tts.setSpeechRate(selector.getRate());
        selector.ready = true;
        String pending = selector.pendingText;
        if (pending != null) {
            selector.pendingText = null;
            selector.speak(pending);
        }
    }
}
