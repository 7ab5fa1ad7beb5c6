/*
 * Runs one of two blocking network jobs as a Kotlin suspend lambda, and the variant byte picks
 * which one. Variant 0 form-encodes a text with the manager's voice and speech rate and posts it
 * to a speech synthesis endpoint with an Api-Key header. It returns the audio bytes, or throws
 * with the HTTP code and the first 300 characters of the error body. Any other variant tries each
 * model of the text service in order, returns the first non-blank reply and reports a token
 * estimate to the callback. invoke builds a fresh instance through create and runs its
 * invokeSuspend.
 */
package unnamed;

// NetworkWorker's network variants, moved here: 0 sends a text to Yandex SpeechKit, 3 asks the free assistant's models.
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

// One class serves two suspend blocks; the variant picks the block.
public final class NetworkWorker extends CoroutineBase implements Function2 {
   /**
    * create, invokeSuspend and invoke all switch on this: 0 selects the speech request, and any
    * other value selects the model loop.
    */
   public final byte variant;
   public final Object argument;
   /**
    * Holds the TextToSpeechManager for variant 0 and the PollinationsTextService otherwise, and is
    * cast to match in create and invokeSuspend.
    */
   public Object target;

   public NetworkWorker(final Object target, final Object argument, final Continuation continuation, final byte variant) {
      super(2, continuation);
      this.variant = variant;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final Object invoke(final Object scope, final Object continuation) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      Continuation cont = (Continuation) continuation;
      Object result;
      switch (variant) {
         case 0:
            result = ((NetworkWorker) this.create(cont, coroutineScope)).invokeSuspend(unit);
            break;
         default:
            result = ((NetworkWorker) this.create(cont, coroutineScope)).invokeSuspend(unit);
            break;
      }

      return result;
   }

   @Override
   public final Continuation create(final Continuation continuation, final Object scope) {
      byte variant = this.variant;
      Object argument = this.argument;
      Object target = this.target;
      NetworkWorker worker;
      switch (variant) {
         case 0:
            // Copies target and argument into a new instance bound to the given continuation. A
            // non-zero variant is rebuilt as 3, which still lands in the default branches.
            worker = new NetworkWorker((TextToSpeechManager) target, (String) argument, continuation, (byte) 0);
            break;
         default:
            worker = new NetworkWorker((PollinationsTextService) target, (List) argument, continuation, (byte) 3);
            break;
      }

      return worker;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      try {
         byte variant = this.variant;
         Unit unit = Unit.INSTANCE;
         Object argument = this.argument;
         switch (variant) {
            case 0: {
               // Rethrows before any request is built if the coroutine resumed with a failure.
               ResultUtils.throwOnFailure(result);
               Object[] formatArgs = new Object[1];
               TextToSpeechManager manager = (TextToSpeechManager) this.target;
               String text = (String) argument;
               // The text is URL-encoded as UTF-8 so that characters like & or = in it cannot
               // split the form fields. The voice name is appended without encoding.
               StringBuilder builder = new StringBuilder("text=").append(URLEncoder.encode(text, "UTF-8"))
                     .append("&lang=ru-RU&voice=").append(manager.voiceName)
                     .append("&emotion=good&format=oggopus&sampleRateHertz=48000&speed=");
               String voiceName = manager.voiceName;
               Locale locale = Locale.ROOT;
               String lowered = voiceName.toLowerCase(locale);
               TextToSpeechManager.MALE_VOICE_NAMES.contains(lowered);
               // The rate is formatted with Locale.ROOT to two decimals, so 1.0 becomes 1.00 with
               // a dot even where the device locale uses a comma.
               formatArgs[0] = manager.speechRate;
               RequestBody content = RequestBodies.create(
                     builder.append(String.format(locale, "%.2f", Arrays.copyOf(formatArgs, 1))).toString(),
                     TextToSpeechManager.FORM_MEDIA_TYPE);
               Request.Builder requestBuilder = new Request.Builder();
               requestBuilder.url("https://tts.api.cloud.yandex.net/speech/v1/tts:synthesize");
               // The key is fetched from ApiKeyProvider for the manager's context on every request
               // and sent after the Api-Key prefix.
               requestBuilder.addHeader("Authorization", "Api-Key ".concat(ApiKeyProvider.getKey(manager.context)));
               requestBuilder.method("POST", content);
               Request request = requestBuilder.build();
               // execute() blocks the calling thread until the response arrives.
               Response response = manager.client.newCall(request).execute();
               ResponseBody body = response.body();
               byte[] audio;
               try {
                  // On a non-2xx status, the error body is cut to 300 characters and thrown as
                  // IllegalStateException with the status code. A missing body counts as an empty
                  // string. A 401, for example, gives a message that starts with HTTP 401.
                  if (!response.isSuccessful()) {
                     String errorText = null;
                     if (body != null) {
                        errorText = body.string();
                     }
                     String snippet = StringHelpers.take(300, errorText == null ? "" : errorText);
                     throw new IllegalStateException("HTTP " + response.code() + ": " + snippet);
                  }
                  audio = body.bytes();
               } catch (Throwable e) {
                  CloseUtils.closeFinally(response, e);
                  throw e;
               }
               // The body has already been read fully into memory, so the response can be closed
               // before the bytes are returned.
               response.close();
               return audio;
            }
            default: {
               ResultUtils.throwOnFailure(result);
               PollinationsTextService service = (PollinationsTextService) this.target;
               Throwable lastError = null;
               // Providers are tried in list order. The first non-blank reply wins, and later
               // providers are not called.
               for (String provider : (List<String>) service.models) {
                  try {
                     String requestBody = service.buildRequestBody((List) argument, provider, null, null);
                     String reply = service.sendPrompt(requestBody);
                     if (!StringHelpers.isBlank(reply)) {
                        ChatListener usageListener = service.callback;
                        if (usageListener != null) {
                           // Rough token estimate of the request and the reply: four characters per token.
                           int tokens = (requestBody.length() + reply.length()) / 4;
                           // For example, a 1000-character request and a 200-character reply
                           // report (1000 + 200) / 4 = 300 tokens. Integer division drops any
                           // remainder.
                           usageListener.onProgress(tokens);
                        }
                        return reply;
                     }
                  } catch (Throwable e) {
                     // A throwing provider only records its exception and the loop moves on. Just
                     // the last exception is kept, and a blank reply records nothing.
                     lastError = e;
                  }
               }
               // If any provider threw, the last recorded exception is rethrown. A
               // ServiceException with code 0 is thrown only when none threw, which happens when
               // every reply was blank or the list was empty.
               throw lastError == null
                     ? new ServiceException(0, "Бесплатный ассистент недоступен")
                     : lastError;
            }
         }
      } catch (Throwable thrown) {
         // Checked exceptions such as the IOException from execute() leave through this helper
         // unchanged instead of being wrapped.
         throw rethrowUnchecked(thrown);
      }
   }

   // Lets checked exceptions pass through without being declared.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
      // Erasure means the cast is not checked at runtime, so the original throwable itself is
      // thrown and nothing is ever returned.
      throw (T) thrown;
   }
}
