/*
 * Rebuilds WideRecord objects from a Parcel in the SafeParcel layout. createFromParcel learns the
 * object's end position from the header, then reads field headers until it reaches that position.
 * It stores string fields 1 to 14 by id and skips all others. It then checks that it stopped
 * exactly at the end before passing all fourteen strings to the WideRecord constructor in id
 * order. newArray supplies typed arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WideRecordCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // end marks the parcel position just after this object, and the loop stops reading there.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Every field starts as null, so any id missing from the parcel leaves its constructor
      // argument null.
      String field1 = null;
      String field2 = null;
      String field3 = null;
      String field4 = null;
      String field5 = null;
      String field6 = null;
      String field7 = null;
      String field8 = null;
      String field9 = null;
      String field10 = null;
      String field11 = null;
      String field12 = null;
      String field13 = null;
      String field14 = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the low 16 bits, which hold the field id. Each reader still gets
         // the full header and takes the field size from it. A repeated id overwrites the earlier
         // value.
         switch((char)header) {
         case 1:
            field1 = SafeParcelReader.createString(parcel, header);
            break;
         case 2:
            field2 = SafeParcelReader.createString(parcel, header);
            break;
         case 3:
            field3 = SafeParcelReader.createString(parcel, header);
            break;
         case 4:
            field4 = SafeParcelReader.createString(parcel, header);
            break;
         case 5:
            field5 = SafeParcelReader.createString(parcel, header);
            break;
         case 6:
            field6 = SafeParcelReader.createString(parcel, header);
            break;
         case 7:
            field7 = SafeParcelReader.createString(parcel, header);
            break;
         case 8:
            field8 = SafeParcelReader.createString(parcel, header);
            break;
         case 9:
            field9 = SafeParcelReader.createString(parcel, header);
            break;
         case 10:
            field10 = SafeParcelReader.createString(parcel, header);
            break;
         case 11:
            field11 = SafeParcelReader.createString(parcel, header);
            break;
         case 12:
            field12 = SafeParcelReader.createString(parcel, header);
            break;
         case 13:
            field13 = SafeParcelReader.createString(parcel, header);
            break;
         case 14:
            field14 = SafeParcelReader.createString(parcel, header);
            break;
         default:
            // Ids outside 1 to 14 are skipped by their encoded size, so decoding carries on with
            // the next field.
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws SafeParcelReader.ParseException if reading did not finish exactly at end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // The arguments follow field ids 1 to 14 in order, so adding a field needs a new case above
      // and a constructor argument in the matching position.
      return new WideRecord(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14);
   }

   @Override
   public final Object[] newArray(int size) {
      return new WideRecord[size];
   }
}
