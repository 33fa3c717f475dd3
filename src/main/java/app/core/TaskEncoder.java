/*
 * Provides one shared ValueEncoder for TaskRecord values. Its class initializer builds ProtoField
 * descriptors for field numbers 1 and 2 with the default number encoding.
 */
package app.core;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class TaskEncoder implements ValueEncoder {
   public static final TaskEncoder instance = new TaskEncoder();

   static {
      // Executes once at class initialization, and both create results are discarded.
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(1, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(2, NumberEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      // The casts require a TaskRecord value and an EncoderContext context.
      TaskRecord record = (TaskRecord)value;
      EncoderContext encoderContext = (EncoderContext)context;
      throw null;
   }
}
