/*
 * Collects the encoder bindings for the LogRecord model classes. configure takes an
 * EncoderRegistry and registers each of the 108 classes LogRecord001 to LogRecord108, pairing each
 * with the encoder singleton of the same number. The class is also a Transformer whose apply
 * passes byte arrays through, and it holds two Symbol marker constants.
 */
package app.core;

import kotlinx.coroutines.internal.Symbol;
import model.*;
import registration.EncoderRegistry;
import transform.Transformer;

public final class EncoderConfig implements Transformer {
   /**
    * There are two separate instances. The class has no per-instance state, so both behave the
    * same and differ only by identity.
    */
   public static final EncoderConfig instance = new EncoderConfig();
   public static final EncoderConfig secondaryInstance = new EncoderConfig();
   /**
    * Symbol markers are compared by reference, so callers must use these fields. A new Symbol with
    * the same name is a different marker.
    */
   public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");
   public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");

   /**
    * Registers every binding in one pass, passing each model class with that class's shared
    * encoder instance, so no encoder objects are created here. Calling configure again on the same
    * registry repeats every registration, and EncoderRegistry decides how duplicates are handled.
    * Adding a model class means adding one line that pairs it with its encoder.
    */
   public void configure(EncoderRegistry builder) {
      builder.register(LogRecord001.class, LogRecord001Encoder.instance);
      builder.register(LogRecord002.class, LogRecord002Encoder.instance);
      builder.register(LogRecord003.class, LogRecord003Encoder.instance);
      builder.register(LogRecord004.class, LogRecord004Encoder.instance);
      builder.register(LogRecord005.class, LogRecord005Encoder.instance);
      builder.register(LogRecord006.class, LogRecord006Encoder.instance);
      builder.register(LogRecord007.class, LogRecord007Encoder.instance);
      builder.register(LogRecord008.class, LogRecord008Encoder.instance);
      builder.register(LogRecord009.class, LogRecord009Encoder.instance);
      builder.register(LogRecord010.class, LogRecord010Encoder.instance);
      builder.register(LogRecord011.class, LogRecord011Encoder.instance);
      builder.register(LogRecord012.class, LogRecord012Encoder.instance);
      builder.register(LogRecord013.class, LogRecord013Encoder.instance);
      builder.register(LogRecord014.class, LogRecord014Encoder.instance);
      builder.register(LogRecord015.class, LogRecord015Encoder.instance);
      builder.register(LogRecord016.class, LogRecord016Encoder.instance);
      builder.register(LogRecord017.class, LogRecord017Encoder.instance);
      builder.register(LogRecord018.class, LogRecord018Encoder.instance);
      builder.register(LogRecord019.class, LogRecord019Encoder.instance);
      builder.register(LogRecord020.class, LogRecord020Encoder.instance);
      builder.register(LogRecord021.class, LogRecord021Encoder.instance);
      builder.register(LogRecord022.class, LogRecord022Encoder.instance);
      builder.register(LogRecord023.class, LogRecord023Encoder.instance);
      builder.register(LogRecord024.class, LogRecord024Encoder.instance);
      builder.register(LogRecord025.class, LogRecord025Encoder.instance);
      builder.register(LogRecord026.class, LogRecord026Encoder.instance);
      builder.register(LogRecord027.class, LogRecord027Encoder.instance);
      builder.register(LogRecord028.class, LogRecord028Encoder.instance);
      builder.register(LogRecord029.class, LogRecord029Encoder.instance);
      builder.register(LogRecord030.class, LogRecord030Encoder.instance);
      builder.register(LogRecord031.class, LogRecord031Encoder.instance);
      builder.register(LogRecord032.class, LogRecord032Encoder.instance);
      builder.register(LogRecord033.class, LogRecord033Encoder.instance);
      builder.register(LogRecord034.class, LogRecord034Encoder.instance);
      builder.register(LogRecord035.class, LogRecord035Encoder.instance);
      builder.register(LogRecord036.class, LogRecord036Encoder.instance);
      builder.register(LogRecord037.class, LogRecord037Encoder.instance);
      builder.register(LogRecord038.class, LogRecord038Encoder.instance);
      builder.register(LogRecord039.class, LogRecord039Encoder.instance);
      builder.register(LogRecord040.class, LogRecord040Encoder.instance);
      builder.register(LogRecord041.class, LogRecord041Encoder.instance);
      builder.register(LogRecord042.class, LogRecord042Encoder.instance);
      builder.register(LogRecord043.class, LogRecord043Encoder.instance);
      builder.register(LogRecord044.class, LogRecord044Encoder.instance);
      builder.register(LogRecord045.class, LogRecord045Encoder.instance);
      builder.register(LogRecord046.class, LogRecord046Encoder.instance);
      builder.register(LogRecord047.class, LogRecord047Encoder.instance);
      builder.register(LogRecord048.class, LogRecord048Encoder.instance);
      builder.register(LogRecord049.class, LogRecord049Encoder.instance);
      builder.register(LogRecord050.class, LogRecord050Encoder.instance);
      builder.register(LogRecord051.class, LogRecord051Encoder.instance);
      builder.register(LogRecord052.class, LogRecord052Encoder.instance);
      builder.register(LogRecord053.class, LogRecord053Encoder.instance);
      builder.register(LogRecord054.class, LogRecord054Encoder.instance);
      builder.register(LogRecord055.class, LogRecord055Encoder.instance);
      builder.register(LogRecord056.class, LogRecord056Encoder.instance);
      builder.register(LogRecord057.class, LogRecord057Encoder.instance);
      builder.register(LogRecord058.class, LogRecord058Encoder.instance);
      builder.register(LogRecord059.class, LogRecord059Encoder.instance);
      builder.register(LogRecord060.class, LogRecord060Encoder.instance);
      builder.register(LogRecord061.class, LogRecord061Encoder.instance);
      builder.register(LogRecord062.class, LogRecord062Encoder.instance);
      builder.register(LogRecord063.class, LogRecord063Encoder.instance);
      builder.register(LogRecord064.class, LogRecord064Encoder.instance);
      builder.register(LogRecord065.class, LogRecord065Encoder.instance);
      builder.register(LogRecord066.class, LogRecord066Encoder.instance);
      builder.register(LogRecord067.class, LogRecord067Encoder.instance);
      builder.register(LogRecord068.class, LogRecord068Encoder.instance);
      builder.register(LogRecord069.class, LogRecord069Encoder.instance);
      builder.register(LogRecord070.class, LogRecord070Encoder.instance);
      builder.register(LogRecord071.class, LogRecord071Encoder.instance);
      builder.register(LogRecord072.class, LogRecord072Encoder.instance);
      builder.register(LogRecord073.class, LogRecord073Encoder.instance);
      builder.register(LogRecord074.class, LogRecord074Encoder.instance);
      builder.register(LogRecord075.class, LogRecord075Encoder.instance);
      builder.register(LogRecord076.class, LogRecord076Encoder.instance);
      builder.register(LogRecord077.class, LogRecord077Encoder.instance);
      builder.register(LogRecord078.class, LogRecord078Encoder.instance);
      builder.register(LogRecord079.class, LogRecord079Encoder.instance);
      builder.register(LogRecord080.class, LogRecord080Encoder.instance);
      builder.register(LogRecord081.class, LogRecord081Encoder.instance);
      builder.register(LogRecord082.class, LogRecord082Encoder.instance);
      builder.register(LogRecord083.class, LogRecord083Encoder.instance);
      builder.register(LogRecord084.class, LogRecord084Encoder.instance);
      builder.register(LogRecord085.class, LogRecord085Encoder.instance);
      builder.register(LogRecord086.class, LogRecord086Encoder.instance);
      builder.register(LogRecord087.class, LogRecord087Encoder.instance);
      builder.register(LogRecord088.class, LogRecord088Encoder.instance);
      builder.register(LogRecord089.class, LogRecord089Encoder.instance);
      builder.register(LogRecord090.class, LogRecord090Encoder.instance);
      builder.register(LogRecord091.class, LogRecord091Encoder.instance);
      builder.register(LogRecord092.class, LogRecord092Encoder.instance);
      builder.register(LogRecord093.class, LogRecord093Encoder.instance);
      builder.register(LogRecord094.class, LogRecord094Encoder.instance);
      builder.register(LogRecord095.class, LogRecord095Encoder.instance);
      builder.register(LogRecord096.class, LogRecord096Encoder.instance);
      builder.register(LogRecord097.class, LogRecord097Encoder.instance);
      builder.register(LogRecord098.class, LogRecord098Encoder.instance);
      builder.register(LogRecord099.class, LogRecord099Encoder.instance);
      builder.register(LogRecord100.class, LogRecord100Encoder.instance);
      builder.register(LogRecord101.class, LogRecord101Encoder.instance);
      builder.register(LogRecord102.class, LogRecord102Encoder.instance);
      builder.register(LogRecord103.class, LogRecord103Encoder.instance);
      builder.register(LogRecord104.class, LogRecord104Encoder.instance);
      builder.register(LogRecord105.class, LogRecord105Encoder.instance);
      builder.register(LogRecord106.class, LogRecord106Encoder.instance);
      builder.register(LogRecord107.class, LogRecord107Encoder.instance);
      builder.register(LogRecord108.class, LogRecord108Encoder.instance);
   }

   /**
    * Returns the input unchanged as a byte array. null passes through, and any other type throws
    * ClassCastException.
    */
   @Override
   public Object apply(Object value) {
      return (byte[])value;
   }
}
