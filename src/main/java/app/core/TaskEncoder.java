package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class TaskEncoder implements ObjectEncoder {
   public static final TaskEncoder instance = new TaskEncoder();

   static {
      // These are descriptors for proto field numbers 1 and 2, using default number encoding.
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(1, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(2, NumberEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      TaskRecord record = (TaskRecord)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      throw null;
   }
}
