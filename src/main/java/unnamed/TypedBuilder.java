/*
 * A MessageBuilder for VoiceSettings messages whose setters each call ensureMutable before
 * writing: setOffset writes the sample rate and setLength writes the frame size.
 */
package unnamed;

public final class TypedBuilder extends MessageBuilder implements MessageAccessor {
   public final void setOffset(int value) {
      this.ensureMutable();
      VoiceSettings.setSampleRate((VoiceSettings)this.message, value);
   }

   public final void setLength(int value) {
      this.ensureMutable();
      VoiceSettings.setFrameSize((VoiceSettings)this.message, value);
   }

   public TypedBuilder(ProtoMessage defaultInstance) {
      super(defaultInstance);
   }
}
