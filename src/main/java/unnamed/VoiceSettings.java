/*
 * Holds voice processing settings as a message built on ProtoMessage. Static setters write a field
 * and raise its bit in presenceBits, and the three enum setters store the given number minus one.
 * dynamicMethod answers the base class's numbered requests with a schema, a new instance, a
 * builder or the shared default. The two getters turn stored numbers back into enum numbers, with
 * a fallback for unknown values.
 */
package unnamed;

public final class VoiceSettings extends ProtoMessage implements ProtoMessageContract {
   /**
    * Created once in the static block, registered with ProtoMessage, and used by newBuilder and
    * dynamicMethod.
    */
   private static final VoiceSettings defaultInstance;
   /**
    * One bit per explicitly set field: 1 gain, 2 sampleRate, 4 channelMode, 8 frameSize, 16
    * invert, 32 stereo, 256 smoothing, 512 filterConfig, 1024 windowConfig, 2048 resampler.
    */
   private int presenceBits;
   private float gain;
   private boolean stereo;
   private boolean invert;
   private boolean smoothing;
   private int sampleRate;
   private int channelMode;
   private int frameSize;
   private ResamplerConfig resampler;
   private FilterConfig filterConfig;
   private WindowConfig windowConfig;
   private float angle;
   private float ratio;

   static {
      VoiceSettings instance = new VoiceSettings();
      defaultInstance = instance;
      ProtoMessage.registerDefaultInstance(VoiceSettings.class, instance);
   }

   /**
    * These defaults apply while presenceBits stays 0, so no field counts as set. The stored enum
    * value 1 reads back as 2 through the getters.
    */
   public VoiceSettings() {
      this.gain = 0.1F;
      this.sampleRate = 1;
      this.channelMode = 1;
      this.frameSize = 1;
      this.angle = 45.0F;
      this.ratio = 0.5F;
   }

   public static TypedBuilder newBuilder() {
      return (TypedBuilder)defaultInstance.createBuilder();
   }

   /**
    * Stores value minus one: setChannelMode(3) stores 2, which getChannelMode maps back to 3.
    */
   public static void setChannelMode(final VoiceSettings settings, final int value) {
      settings.channelMode = value - 1;
      settings.presenceBits |= 4;
   }

   public static void setFrameSize(final VoiceSettings settings, final int value) {
      settings.frameSize = value - 1;
      settings.presenceBits |= 8;
   }

   public static void setGain(final VoiceSettings settings, final float value) {
      settings.presenceBits |= 1;
      settings.gain = value;
   }

   public static void setInvert(final VoiceSettings settings, final boolean value) {
      settings.presenceBits |= 16;
      settings.invert = value;
   }

   public static void enableSmoothing(final VoiceSettings settings) {
      settings.presenceBits |= 256;
      settings.smoothing = true;
   }

   public static void setFilterConfig(final VoiceSettings settings, final FilterConfig value) {
      settings.filterConfig = value;
      settings.presenceBits |= 512;
   }

   public static void setWindowConfig(final VoiceSettings settings, final WindowConfig value) {
      settings.windowConfig = value;
      settings.presenceBits |= 1024;
   }

   public static void setResampler(final VoiceSettings settings, final ResamplerConfig value) {
      settings.resampler = value;
      settings.presenceBits |= 2048;
   }

   public static void setSampleRate(final VoiceSettings settings, final int value) {
      settings.sampleRate = value - 1;
      settings.presenceBits |= 2;
   }

   public static void setStereo(final VoiceSettings settings, final boolean value) {
      settings.presenceBits |= 32;
      settings.stereo = value;
   }

   @Override
   public final Object dynamicMethod(final int method, final ProtoMessage message) {
      // Requests are numbered from 1: 1 returns byte 1, 2 returns null, 3 the schema, 4 a new
      // instance, 5 a builder, 6 the default instance, and anything else null.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            Object sampleRateVerifier = EnumVerifiers.SAMPLE_RATE_VERIFIER;
            Object channelModeVerifier = EnumVerifiers.CHANNEL_MODE_VERIFIER;

            // Verifiers for sample rate, channel mode and frame size sit at positions 3, 5 and 7
            // among the field entries.
            Object[] fields = new Object[]{"", "", "", sampleRateVerifier, "", channelModeVerifier, "", EnumVerifiers.FRAME_SIZE_VERIFIER, "", "", "", "", "", "", "", ""};
            return new SchemaInfo(defaultInstance, "", fields);
         case 3:
            return new VoiceSettings();
         case 4:
            return new TypedBuilder(defaultInstance);
         case 5:
            return defaultInstance;
         default:
            return null;
      }
   }

   /**
    * Stored 0, 1 and 2 give 1, 2 and 3. Any other stored value hits the 0 sentinel and returns 2:
    * setChannelMode(6) stores 5 and reads back as 2.
    */
   public final int getChannelMode() {
      int mode = this.channelMode;
      if (mode == 0) {
         mode = 1;
      } else if (mode != 1) {
         if (mode != 2) {
            mode = 0;
         } else {
            mode = 3;
         }
      } else {
         mode = 2;
      }

      if (mode == 0) {
         return 2;
      } else {
         return mode;
      }
   }

   /**
    * Stored 0 to 3 give 1 to 4, and anything else gives 2. For example, setSampleRate(4) stores 3
    * and reads back as 4.
    */
   public final int getSampleRate() {
      int rate = this.sampleRate;
      if (rate == 0) {
         rate = 1;
      } else if (rate != 1) {
         if (rate != 2) {
            if (rate != 3) {
               rate = 0;
            } else {
               rate = 4;
            }
         } else {
            rate = 3;
         }
      } else {
         rate = 2;
      }

      if (rate == 0) {
         return 2;
      } else {
         return rate;
      }
   }
}
