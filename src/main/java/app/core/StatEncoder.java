/*
 * Provides one shared ValueEncoder for StatRecord values. Its class initializer builds ProtoField
 * descriptors for field numbers 1 through 3 with NumberEncoding.DEFAULT.
 */
package app.core;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class StatEncoder implements ValueEncoder {
   public static final StatEncoder instance = new StatEncoder();

   static {
      // Runs once during class initialization. The descriptors returned are not stored.
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(1, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(2, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(3, NumberEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      // value must be a StatRecord and context an EncoderContext, or these casts throw.
      StatRecord record = (StatRecord)value;
      EncoderContext encoderContext = (EncoderContext)context;
      throw null;
   }
}
