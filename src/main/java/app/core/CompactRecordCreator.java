/*
 * Rebuilds CompactRecord objects from a Parcel in the SafeParcel layout. createFromParcel reads
 * the object header to find where the object ends. It then loops over field headers, dispatching
 * on the field id to read one int and three strings and skipping ids it does not know. Finally it
 * checks the parcel position before calling the constructor. newArray supplies typed arrays to the
 * Parcelable machinery.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CompactRecordCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // end is the absolute parcel position just past this object, and the loop below reads only
      // up to it.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String field2 = null;
      String field3 = null;
      String field4 = null;
      // A field absent from the parcel keeps its default here, so a CompactRecord can be built
      // with null strings and a zero int.
      int field1 = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Only the low 16 bits of the header name the field, so header 0x00040003 gives id 3. The
         // full header still goes to the reader calls, which take the field size from it.
         char fieldId = (char)header;
         // If an id appears twice, the later value overwrites the earlier one.
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     // Unknown ids are skipped by their encoded size, so parcels that carry extra
                     // fields still decode.
                     SafeParcelReader.skipUnknownField(parcel, header);
                  } else {
                     field4 = SafeParcelReader.createString(parcel, header);
                  }
               } else {
                  field3 = SafeParcelReader.createString(parcel, header);
               }
            } else {
               field2 = SafeParcelReader.createString(parcel, header);
            }
         } else {
            field1 = SafeParcelReader.readInt(parcel, header);
         }
      }

      // Throws SafeParcelReader.ParseException unless the position lands exactly on end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new CompactRecord(field1, field2, field3, field4);
   }

   /**
    * Every slot of the returned array is null.
    */
   @Override
   public final Object[] newArray(int size) {
      return new CompactRecord[size];
   }
}
