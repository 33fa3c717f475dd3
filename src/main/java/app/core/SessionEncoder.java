package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SessionEncoder implements ObjectEncoder {
   public static final SessionEncoder instance = new SessionEncoder();

   static {
      // These are descriptors for proto field numbers 1, 2 and 3, all using default number
      // encoding.
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(1, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(2, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(3, NumberEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      SessionRecord record = (SessionRecord)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      throw null;
   }
}
