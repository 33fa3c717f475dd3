/*
 * Provides one shared ValueEncoder for SignalRecord values. Its class initializer builds
 * ProtoField descriptors for field numbers 3, 4 and 5 only, each with the default number encoding.
 */
package app.core;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class SignalEncoder implements ValueEncoder {
   public static final SignalEncoder instance = new SignalEncoder();

   static {
      // Numbering starts at 3, so no descriptor is built here for fields 1 or 2.
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(3, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(4, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(5, NumberEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      // The casts require a SignalRecord value and an EncoderContext context.
      SignalRecord record = (SignalRecord)value;
      EncoderContext encoderContext = (EncoderContext)context;
      throw null;
   }
}
