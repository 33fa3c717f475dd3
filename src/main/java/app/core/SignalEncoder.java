package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SignalEncoder implements ObjectEncoder {
   public static final SignalEncoder instance = new SignalEncoder();

   static {
      // Numbering starts at 3 here, so fields 1 and 2 get no descriptor from this block.
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(3, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(4, NumberEncoding.DEFAULT)));
      FieldDescriptors.create(FieldProperties.of(ProtoField.class, new ProtoFieldValue(5, NumberEncoding.DEFAULT)));
   }

   @Override
   public final void encode(Object value, Object context) {
      SignalRecord record = (SignalRecord)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      throw null;
   }
}
