/*
 * Turns Android speech recognizer callbacks into writes on shared Compose state and passes
 * finished utterances to AppSettingsInitKt.handleRecognizedText, together with the many states and
 * stores the listener carries. Partial results copy the first hypothesis into both partialText and
 * finalText. onResults uses the final hypothesis or falls back to that buffer, and onError sends
 * the buffer when isPending is set. Any other error restarts the recognizer in recognizerState if
 * it is a no-match or timeout error within 15 seconds of listenStartTime, and otherwise stops
 * listening.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

/** Обрабатывает события распознавания речи. */
public final class SpeechResultListener implements RecognitionListener {

    /**
     * Boolean state written only through writeBooleanValue: true from onReadyForSpeech or after a
     * restart, false when a result or a final error arrives.
     */
    public final MutableState listeningState;
    public final MutableState partialText;
    /**
     * Fallback buffer holding the latest non-blank partial hypothesis; onResults and the pending
     * branch of onError read it and reset it to an empty string.
     */
    public final MutableState finalText;
    /**
     * Must hold a non-null Boolean, since onError unboxes it; when true, an error ends the
     * utterance with the buffered text instead of retrying.
     */
    public final MutableState isPending;
    /**
     * This field and each one after it through speakReplies are only forwarded to
     * handleRecognizedText; no callback here reads them itself.
     */
    public final CoroutineScope viewModel;
    public final Context context;
    public final TextToSpeechManager callbacks;
    public final MutableState messages;
    public final MutableState isLoading;
    public final MutableState errorMessage;
    public final MutableState streamingText;
    public final MutableState scrollRequest;
    public final MutableState selectedModel;
    public final MutableState attachments;
    public final MutableState lastAnswer;
    public final MutableState statusText;
    public final MutableState inputText;
    public final ChatClient chatClient;
    public final MutableState showSettings;
    public final MutableState sessionId;
    public final MutableState tokenCount;
    public final Map historyPrefs;
    public final Map settingsPrefs;
    public final Map modelPrefs;
    public final Map keyPrefs;
    public final ChatHistory chatHistory;
    public final MutableState isOffline;
    public final MutableState retryCount;
    public final MutableState drugContext;
    public final Map cachePrefs;
    public final MutableState speakReplies;
    /**
     * Read as a Number of epoch milliseconds and compared with System.currentTimeMillis() to
     * decide whether an error came early enough to restart.
     */
    public final MutableState listenStartTime;
    /**
     * Holds the SpeechRecognizer to restart; when it is null the restart is skipped.
     */
    public final MutableState recognizerState;

    /**
     * Keeps each argument by reference, so writes through these MutableState holders are seen by
     * everyone sharing the same state objects.
     */
    public SpeechResultListener(MutableState listeningState,
                         MutableState partialText,
                         MutableState finalText,
                         MutableState isPending,
                         CoroutineScope viewModel,
                         Context context,
                         TextToSpeechManager callbacks,
                         MutableState messages,
                         MutableState isLoading,
                         MutableState errorMessage,
                         MutableState streamingText,
                         MutableState scrollRequest,
                         MutableState selectedModel,
                         MutableState attachments,
                         MutableState lastAnswer,
                         MutableState statusText,
                         MutableState inputText,
                         ChatClient chatClient,
                         MutableState showSettings,
                         MutableState sessionId,
                         MutableState tokenCount,
                         Map historyPrefs,
                         Map settingsPrefs,
                         Map modelPrefs,
                         Map keyPrefs,
                         ChatHistory chatHistory,
                         MutableState isOffline,
                         MutableState retryCount,
                         MutableState drugContext,
                         Map cachePrefs,
                         MutableState speakReplies,
                         MutableState listenStartTime,
                         MutableState recognizerState) {
        this.listeningState = listeningState;
        this.partialText = partialText;
        this.finalText = finalText;
        this.isPending = isPending;
        this.viewModel = viewModel;
        this.context = context;
        this.callbacks = callbacks;
        this.messages = messages;
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
        this.streamingText = streamingText;
        this.scrollRequest = scrollRequest;
        this.selectedModel = selectedModel;
        this.attachments = attachments;
        this.lastAnswer = lastAnswer;
        this.statusText = statusText;
        this.inputText = inputText;
        this.chatClient = chatClient;
        this.showSettings = showSettings;
        this.sessionId = sessionId;
        this.tokenCount = tokenCount;
        this.historyPrefs = historyPrefs;
        this.settingsPrefs = settingsPrefs;
        this.modelPrefs = modelPrefs;
        this.keyPrefs = keyPrefs;
        this.chatHistory = chatHistory;
        this.isOffline = isOffline;
        this.retryCount = retryCount;
        this.drugContext = drugContext;
        this.cachePrefs = cachePrefs;
        this.speakReplies = speakReplies;
        this.listenStartTime = listenStartTime;
        this.recognizerState = recognizerState;
    }

    /**
     * Speech start, speech end and raw audio buffers are not tracked.
     */
    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] data) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int errorCode) {
        // Logs the numeric error code before any handling, including codes that lead to a restart.
        Log.d("DrugGPT6", "speech error=" + errorCode);
        boolean isPending = ((Boolean)this.isPending.getValue()).booleanValue();
        MutableState listeningState = this.listeningState;
        if (isPending) {
            // An error carries no text, so the partial hypothesis buffered by onPartialResults is
            // taken before finalText is cleared.
            String lastFinal = (String)this.finalText.getValue();
            // Clearing the buffer and both flags before dispatch keeps a later onResults from
            // falling back to this same text.
            this.finalText.setValue("");
            this.isPending.setValue(false);
            AppSettingsInitKt.writeBooleanValue(listeningState, false);
            // Example: if no partial arrived, lastFinal is the empty string and nothing is sent,
            // but listening has still been stopped.
            if (!RandomStrings.isBlank(lastFinal)) {
                AppSettingsInitKt.handleRecognizedText(this.viewModel, this.context, this.callbacks, this.partialText, this.messages, this.isLoading, this.errorMessage, this.streamingText, this.scrollRequest, this.selectedModel, this.attachments, this.lastAnswer, this.statusText, this.inputText, this.chatClient, this.showSettings, this.sessionId, this.tokenCount, this.historyPrefs, this.settingsPrefs, this.modelPrefs, this.keyPrefs, this.chatHistory, this.isOffline, this.retryCount, this.drugContext, this.cachePrefs, this.speakReplies, lastFinal);
            }
            // Returning here means a pending utterance is never restarted, whatever the error code
            // or the elapsed time.
            return;
        }
        // Restart listening after "no match" or "speech timeout" shortly after starting
        if ((errorCode == 7 || errorCode == 6) && System.currentTimeMillis() - ((Number)this.listenStartTime.getValue()).longValue() < 15000L) {
            // Any Throwable from reading, casting or starting the recognizer is swallowed, and
            // listeningState is set true afterwards whether or not the restart ran.
            try {
                SpeechRecognizer recognizer = (SpeechRecognizer)this.recognizerState.getValue();
                if (recognizer != null) {
                    recognizer.startListening(AppSettingsInitKt.buildRecognizerIntent());
                }
            } catch (Throwable ignored) {
            }
            AppSettingsInitKt.writeBooleanValue(listeningState, true);
        } else {
            AppSettingsInitKt.writeBooleanValue(listeningState, false);
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }

    @Override
    public final void onPartialResults(Bundle bundle) {
        // Takes only the first entry of the results_recognition list; a missing bundle or a
        // missing list counts as no hypothesis.
        String partial = null;
        if (bundle != null) {
            ArrayList<String> resultsList = bundle.getStringArrayList("results_recognition");
            if (resultsList != null) {
                partial = (String)Collections2.firstOrNull(resultsList);
            }
        }

        // Blank hypotheses are ignored, so an empty partial does not wipe text already buffered.
        if (partial != null && !RandomStrings.isBlank(partial)) {
            this.partialText.setValue(partial);
            // Also written to finalText, so the text survives if the session ends with an error or
            // a blank final result.
            this.finalText.setValue(partial);
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        AppSettingsInitKt.writeBooleanValue(this.listeningState, true);
    }

    @Override
    public final void onResults(Bundle bundle) {
        // Both flags are cleared before parsing, so the session ends even when the bundle has no
        // usable text.
        AppSettingsInitKt.writeBooleanValue(this.listeningState, false);
        this.isPending.setValue(false);
        String finalText = null;
        if (bundle != null) {
            ArrayList<String> resultsList = bundle.getStringArrayList("results_recognition");
            if (resultsList != null) {
                finalText = (String)Collections2.firstOrNull(resultsList);
            }
        }
        // Example: partial results left "turn left" in finalText and the final list's first entry
        // is blank, so "turn left" is sent instead.
        if (finalText == null || RandomStrings.isBlank(finalText)) {
            finalText = (String)this.finalText.getValue();
        }
        // Cleared so the next session cannot fall back to this utterance's text.
        this.finalText.setValue("");
        // Nothing is sent when both the final hypothesis and the buffer are blank.
        if (!RandomStrings.isBlank(finalText)) {
            AppSettingsInitKt.handleRecognizedText(this.viewModel, this.context, this.callbacks, this.partialText, this.messages, this.isLoading, this.errorMessage, this.streamingText, this.scrollRequest, this.selectedModel, this.attachments, this.lastAnswer, this.statusText, this.inputText, this.chatClient, this.showSettings, this.sessionId, this.tokenCount, this.historyPrefs, this.settingsPrefs, this.modelPrefs, this.keyPrefs, this.chatHistory, this.isOffline, this.retryCount, this.drugContext, this.cachePrefs, this.speakReplies, finalText);
        }
    }

    @Override
    public final void onRmsChanged(float v) {
    }
}
