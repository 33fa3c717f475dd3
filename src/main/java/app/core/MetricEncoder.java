/*
 * Provides one shared ValueEncoder for MetricRecord values. The class initializer builds
 * ProtoField descriptors for field numbers 1 through 4 with NumberEncoding.DEFAULT, and encode
 * receives the record with an EncoderContext.
 */
package app.core;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class MetricEncoder implements ValueEncoder {
   public static final MetricEncoder instance = new MetricEncoder();

   static {
      // Runs once at class initialization, after instance is assigned. The returned descriptors
      // are not kept.
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(1, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(2, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(3, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(4, NumberEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      // value must be a MetricRecord and context an EncoderContext; any other type throws
      // ClassCastException here.
      MetricRecord record = (MetricRecord)value;
      EncoderContext encoderContext = (EncoderContext)context;
      throw null;
   }
}
