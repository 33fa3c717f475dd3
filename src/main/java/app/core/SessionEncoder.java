/*
 * Provides one shared ValueEncoder for SessionRecord values. Its class initializer builds
 * ProtoField descriptors for field numbers 1 through 3 with the default number encoding.
 */
package app.core;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class SessionEncoder implements ValueEncoder {
   public static final SessionEncoder instance = new SessionEncoder();

   static {
      // Runs once when the class initializes. The create results are discarded.
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(1, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(2, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(3, NumberEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      // A value that is not a SessionRecord, or a context that is not an EncoderContext, fails
      // these casts.
      SessionRecord record = (SessionRecord)value;
      EncoderContext encoderContext = (EncoderContext)context;
      throw null;
   }
}
