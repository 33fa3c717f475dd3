/*
 * Provides one shared ValueEncoder for BatchRecord values. The class initializer builds ProtoField
 * descriptors for field numbers 1 through 5, each with NumberEncoding.DEFAULT, and encode receives
 * the record together with an EncoderContext.
 */
package app.core;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class BatchEncoder implements ValueEncoder {
   public static final BatchEncoder instance = new BatchEncoder();

   static {
      // Static initializers run once, in textual order, so instance is already assigned before
      // these descriptors are built. The descriptor that each create call returns is not stored
      // here.
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(1, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(2, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(3, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(4, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(5, NumberEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      // The casts set the contract: value must be a BatchRecord and context an EncoderContext, or
      // a ClassCastException is thrown.
      BatchRecord record = (BatchRecord)value;
      EncoderContext encoderContext = (EncoderContext)context;
      throw null;
   }
}
