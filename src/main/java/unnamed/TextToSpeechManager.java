/*
 * Turns text into queued speech chunks and drives a WomanVoiceSelector that wraps a platform
 * TextToSpeech. speak and push strip markdown-like markup, split long text into chunks of at most
 * 360 characters and send them into textChannel, while the setters push voice, rate and pitch to
 * the engine. When no speak job is active, enqueuing launches a SpeechFallbackCoroutine and a
 * SpeechPlayer in a main-thread supervisor scope, sharing a channel created for them. stop drains
 * textChannel, cancels both jobs, releases any MediaPlayer and stops the engine, so speak restarts
 * from a clean state.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class TextToSpeechManager implements SentenceSink {
   /**
    * Voice names are compared after lower-casing with Locale.ROOT, so "Filipp" or "ZAHAR" also set
    * engine.maleSelected.
    */
   public static final Set MALE_VOICE_NAMES = SetUtils.setOf(new String[]{"filipp", "zahar", "ermil", "madirus"});
   public static final MediaType FORM_MEDIA_TYPE;
   public MediaPlayer mediaPlayer;
   public Job speakJob;
   public Job pendingJob;
   /**
    * Number of chunks queued since the last stop: enqueueChunks adds each batch size and stop
    * resets it to 0.
    */
   public int pendingCount;
   public Function0 primaryCallback;
   public boolean speaking;
   public Function1 firstListener;
   public Function1 secondListener;
   public Function0 secondaryCallback;
   public Function1 thirdListener;
   public final Context context;
   public final WomanVoiceSelector ttsEngine;
   public final CoroutineScope scope;
   public final OkHttpClient client;
   public final Channel textChannel;
   public String voiceName;
   public double speechRate;
   public float pitch;

   static {
      Pattern pattern = Patterns.PATTERN;
      FORM_MEDIA_TYPE = MediaTypes.parse("application/x-www-form-urlencoded");
   }

   public TextToSpeechManager(Context context) {
      context.getClass();
      this.context = context.getApplicationContext();
      this.context.getClass();
      this.ttsEngine = new WomanVoiceSelector(this.context);
      CompletableJob supervisor = SupervisorKt.SupervisorJob(null);
      CoroutineDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
      // A supervisor job keeps one failing child from cancelling the other, and the immediate main
      // dispatcher runs launches made from the main thread without a re-dispatch.
      this.scope = Scopes.create(supervisor.plus(Dispatchers.getMain().getImmediate()));
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      // Connect times out after 15 seconds and read after 30.
      builder.connectTimeout(15L, TimeUnit.SECONDS);
      builder.readTimeout(30L, TimeUnit.SECONDS);
      this.client = builder.build();
      this.textChannel = Channels.create(Integer.MAX_VALUE, 6, null);
      // Defaults: voice "alena", rate 1.0 and pitch 1.0, applied to the engine only when a setter
      // or setSpeakingEnabled(true) runs.
      this.voiceName = "alena";
      this.speechRate = 1.0D;
      this.pitch = 1.0F;
   }

   /**
    * Enabling reapplies the stored voice, rate and pitch to the engine, while disabling only
    * clears the flag and leaves current playback running.
    */
   public final void setSpeakingEnabled(boolean speaking) {
      WomanVoiceSelector engine = this.ttsEngine;
      this.speaking = speaking;
      if (speaking) {
         String voice = this.voiceName;
         Locale locale = Locale.ROOT;
         String key = Strings.toLowerCase(locale, voice, locale);
         engine.maleSelected = MALE_VOICE_NAMES.contains(key);
         TextToSpeech tts = engine.tts;
         // The voice is chosen only once the engine reports ready, but the rate and pitch below
         // are pushed whenever a TextToSpeech object exists.
         if (tts != null && engine.ready) {
            engine.selectVoice(tts);
            tts.setPitch(engine.pitch());
            tts.setSpeechRate(engine.rate());
         }

         float rate = (float)this.speechRate;
         // The engine accepts 0.5 to 2.0, so a stored rate of 3.0 is applied as 2.0 and 0.1 as
         // 0.5.
         engine.rateState.setValue(RangesUtils.clamp(rate, 0.5F, 2.0F));
         TextToSpeech rateTts = engine.tts;
         if (rateTts != null) {
            rateTts.setSpeechRate(engine.rate());
         }

         float pitch = this.pitch;
         engine.pitchState.setValue(RangesUtils.clamp(pitch, 0.5F, 2.0F));
         TextToSpeech pitchTts = engine.tts;
         if (pitchTts != null) {
            pitchTts.setPitch(engine.pitch());
         }
      }
   }

   public final void setPitch(float pitch) {
      // The stored pitch is held to 0.5–1.5, so the engine's wider 0.5–2.0 clamp never changes it
      // further; for example, 1.8 is stored and applied as 1.5.
      float clamped = RangesUtils.clamp(pitch, 0.5F, 1.5F);
      this.pitch = clamped;
      WomanVoiceSelector engine = this.ttsEngine;
      engine.pitchState.setValue(RangesUtils.clamp(clamped, 0.5F, 2.0F));
      TextToSpeech tts = engine.tts;
      if (tts != null) {
         tts.setPitch(engine.pitch());
      }

   }

   public final void setSpeechRate(double rate) {
      // The stored rate may range from 0.1 to 3.0, but the engine gets 0.5 to 2.0: 0.2 is kept as
      // 0.2 yet applied as 0.5, and 2.5 is applied as 2.0.
      this.speechRate = RangesUtils.clampDouble(rate, 0.1D, 3.0D);
      float value = (float)this.speechRate;
      WomanVoiceSelector engine = this.ttsEngine;
      engine.rateState.setValue(RangesUtils.clamp(value, 0.5F, 2.0F));
      TextToSpeech tts = engine.tts;
      if (tts != null) {
         tts.setSpeechRate(engine.rate());
      }

   }

   public final void setVoice(String voice) {
      this.voiceName = voice;
      WomanVoiceSelector engine = this.ttsEngine;
      Locale locale = Locale.ROOT;
      String key = Strings.toLowerCase(locale, voice, locale);
      engine.maleSelected = MALE_VOICE_NAMES.contains(key);
      TextToSpeech tts = engine.tts;
      // Until the engine is ready only maleSelected changes, and no voice, pitch or rate reaches
      // the TextToSpeech.
      if (tts != null && engine.ready) {
         engine.selectVoice(tts);
         tts.setPitch(engine.pitch());
         tts.setSpeechRate(engine.rate());
      }

   }

   public final void speak(String text) {
      text.getClass();
      // Blank input, or input that becomes blank once cleaned, is ignored without interrupting
      // current speech.
      if (!StringUtils.isBlank(text)) {
         String cleaned = cleanMarkdown(text);
         if (!StringUtils.isBlank(cleaned)) {
            // Stopping first means new text replaces old speech instead of queuing behind it, and
            // it cancels the speak job, so enqueueChunks launches fresh coroutines.
            this.stop();
            this.enqueueChunks(cleaned);
         }

      }
   }

   public final void stop() {
      // drain every queued chunk
      while(ChannelCalls.tryReceiveSucceeded(this.textChannel));

      this.pendingCount = 0;
      Job speakJob = this.speakJob;
      if (speakJob != null) {
         speakJob.cancel(null);
      }

      this.speakJob = null;
      Job pendingJob = this.pendingJob;
      if (pendingJob != null) {
         pendingJob.cancel(null);
      }

      this.pendingJob = null;
      MediaPlayer player = this.mediaPlayer;
      if (player != null) {
         // isPlaying and stop can throw IllegalStateException in some player states; swallowing
         // errors here lets release and the rest of stop still run.
         try {
            if (player.isPlaying()) {
               player.stop();
            }
         } catch (Throwable ignored) {
         }

         try {
            player.release();
         } catch (Throwable ignored) {
         }
      }

      this.mediaPlayer = null;
      WomanVoiceSelector engine = this.ttsEngine;
      TextToSpeech tts = engine.tts;
      if (tts != null) {
         tts.stop();
      }

      engine.pendingText = null;
   }

   /**
    * Strips markup in a fixed order. First it removes one bullet marker at the start of each line,
    * then a leading "1." or "2)" style number. Next it deletes the characters *_`#>|~, collapses
    * all whitespace to single spaces and trims the result. Line starts are handled before
    * whitespace is collapsed because the ^ anchors need the newlines. For example, "1. **Hi**\n-
    * there" becomes "Hi there".
    */
   public static String cleanMarkdown(String text) {
      Pattern pattern = Pattern.compile("(?m)^\\s*[-*•–—]\\s+");
      pattern.getClass();
      text.getClass();
      text = pattern.matcher(text).replaceAll("");
      text.getClass();
      pattern = Pattern.compile("(?m)^\\s*\\d+[.)]\\s+");
      pattern.getClass();
      text = pattern.matcher(text).replaceAll("");
      text.getClass();
      pattern = Pattern.compile("[*_`#>|~]");
      pattern.getClass();
      text = pattern.matcher(text).replaceAll("");
      text.getClass();
      pattern = Pattern.compile("\\s+");
      pattern.getClass();
      text = pattern.matcher(text).replaceAll(" ");
      text.getClass();
      String result = StringUtils.trim(text).toString();
      return result;
   }

   @Override
   public final void push(String sentence) {
      this.enqueueChunks(sentence);
   }

   @Override
   public final void interrupt() {
      this.stop();
   }

   public final void enqueueChunks(String text) {
      text.getClass();
      String cleaned = cleanMarkdown(text);
      if (!StringUtils.isBlank(cleaned)) {
         Job job = this.speakJob;
         // A missing job, or one that has finished or been cancelled, causes both jobs to be
         // replaced by new launches.
         if (job == null || !job.isActive()) {
            Channel channel = Channels.create(Integer.MAX_VALUE, 6, null);
            SpeechFallbackCoroutine fallback = new SpeechFallbackCoroutine(this, channel, null);
            CoroutineScope scope = this.scope;
            this.pendingJob = Coroutines.launch(scope, null, fallback, 3);
            this.speakJob = Coroutines.launch(scope, null, new SpeechPlayer(channel, this, null, (byte)0), 3);
         }

         List chunks;
         // Text of up to 360 characters is sent as one chunk.
         if (cleaned.length() <= 360) {
            chunks = ListUtils.listOf(cleaned);
         } else {
            // pieces of at most 360 chars, cut after the last sentence mark found at offset 198 or later
            ArrayList pieces = new ArrayList();
            int end;
            // For 500 characters, the first window is 0–360. If the last sentence mark found
            // between 198 and 359 is at 250, the cut is 251 and the piece is 0–251. The next
            // window starts at 251 and ends at 500, the end of the text, so it is taken whole.
            // With no mark in range, the cut stays at a hard 360.
            for (int start = 0; start < cleaned.length(); start = end) {
               end = Math.min(start + 360, cleaned.length());
               if (end < cleaned.length()) {
                  int lowest = start + 198;
                  int cut = end - 1;
                  search: {
                     if (lowest <= cut) {
                        while(true) {
                           if (StringUtils.contains(".!?…;", cleaned.charAt(cut))) {
                              ++cut;
                              break search;
                           }

                           if (cut == lowest) {
                              break;
                           }

                           --cut;
                        }
                     }

                     cut = -1;
                  }

                  // cut is -1 when no mark was found, and at least start + 199 otherwise, so this
                  // check only rejects the not-found case.
                  if (cut > start) {
                     end = cut;
                  }
               }

               pieces.add(StringUtils.trim(cleaned.substring(start, end)).toString());
            }

            // Trimming can leave empty pieces, and these are dropped so that only spoken text is
            // counted and queued.
            ArrayList nonBlank = new ArrayList();
            chunks = nonBlank;
            int size = pieces.size();
            int index = 0;
            while (index < size) {
               Object piece = pieces.get(index);
               ++index;
               if (!StringUtils.isBlank((String)piece)) {
                  nonBlank.add(piece);
               }
            }
         }

         int count = this.pendingCount;
         // The count grows by the chunks of this call, e.g. 3 pending plus 2 new gives 5.
         this.pendingCount = chunks.size() + count;
         for (String chunk : (List<String>)chunks) {
            // Chunks go into textChannel, while the coroutines launched above were given the
            // separate channel created there.
            ChannelCalls.trySendElement(this.textChannel, chunk);
         }
      }
   }
}
