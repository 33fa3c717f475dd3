package app.core;

import kotlinx.coroutines.internal.Symbol;
import model.*;
import com.google.android.datatransport.Transformer;
import com.google.firebase.encoders.config.Configurator;

/**
 * Registers one shared encoder singleton for each record type with the registry, and also acts as
 * a Transformer.
 */
public final class EncoderConfig implements Configurator, Transformer {
   /**
    * Two separate instances exist, so any identity comparison treats instance and
    * secondaryInstance as different objects.
    */
   public static final EncoderConfig instance = new EncoderConfig();
   public static final EncoderConfig secondaryInstance = new EncoderConfig();
   /**
    * Marker objects created once; each is a distinct instance, so a value matches it only if it is
    * this exact object, whatever its name string says.
    */
   public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");
   public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");

   /**
    * Maps LogRecord001 through LogRecord108 to the encoder with the same number, one call per
    * class and 108 pairs in all.
    */
   public void configure(com.google.firebase.encoders.config.EncoderConfig<?> builder) {
      // Each record class is paired with the encoder that carries the same number suffix. Keep
      // that pairing when adding or renumbering a type, because nothing in this method checks it.
      builder.registerEncoder(LogRecord001.class, LogRecord001Encoder.instance);
      // The registry receives the same singleton that other callers reach through each encoder's
      // instance field, so no new encoder objects are built here.
      builder.registerEncoder(LogRecord002.class, LogRecord002Encoder.instance);
      builder.registerEncoder(LogRecord003.class, LogRecord003Encoder.instance);
      builder.registerEncoder(LogRecord004.class, LogRecord004Encoder.instance);
      builder.registerEncoder(LogRecord005.class, LogRecord005Encoder.instance);
      builder.registerEncoder(LogRecord006.class, LogRecord006Encoder.instance);
      builder.registerEncoder(LogRecord007.class, LogRecord007Encoder.instance);
      builder.registerEncoder(LogRecord008.class, LogRecord008Encoder.instance);
      builder.registerEncoder(LogRecord009.class, LogRecord009Encoder.instance);
      builder.registerEncoder(LogRecord010.class, LogRecord010Encoder.instance);
      builder.registerEncoder(LogRecord011.class, LogRecord011Encoder.instance);
      builder.registerEncoder(LogRecord012.class, LogRecord012Encoder.instance);
      builder.registerEncoder(LogRecord013.class, LogRecord013Encoder.instance);
      builder.registerEncoder(LogRecord014.class, LogRecord014Encoder.instance);
      builder.registerEncoder(LogRecord015.class, LogRecord015Encoder.instance);
      builder.registerEncoder(LogRecord016.class, LogRecord016Encoder.instance);
      builder.registerEncoder(LogRecord017.class, LogRecord017Encoder.instance);
      builder.registerEncoder(LogRecord018.class, LogRecord018Encoder.instance);
      builder.registerEncoder(LogRecord019.class, LogRecord019Encoder.instance);
      builder.registerEncoder(LogRecord020.class, LogRecord020Encoder.instance);
      builder.registerEncoder(LogRecord021.class, LogRecord021Encoder.instance);
      builder.registerEncoder(LogRecord022.class, LogRecord022Encoder.instance);
      builder.registerEncoder(LogRecord023.class, LogRecord023Encoder.instance);
      builder.registerEncoder(LogRecord024.class, LogRecord024Encoder.instance);
      builder.registerEncoder(LogRecord025.class, LogRecord025Encoder.instance);
      builder.registerEncoder(LogRecord026.class, LogRecord026Encoder.instance);
      builder.registerEncoder(LogRecord027.class, LogRecord027Encoder.instance);
      builder.registerEncoder(LogRecord028.class, LogRecord028Encoder.instance);
      builder.registerEncoder(LogRecord029.class, LogRecord029Encoder.instance);
      builder.registerEncoder(LogRecord030.class, LogRecord030Encoder.instance);
      builder.registerEncoder(LogRecord031.class, LogRecord031Encoder.instance);
      builder.registerEncoder(LogRecord032.class, LogRecord032Encoder.instance);
      builder.registerEncoder(LogRecord033.class, LogRecord033Encoder.instance);
      builder.registerEncoder(LogRecord034.class, LogRecord034Encoder.instance);
      builder.registerEncoder(LogRecord035.class, LogRecord035Encoder.instance);
      builder.registerEncoder(LogRecord036.class, LogRecord036Encoder.instance);
      builder.registerEncoder(LogRecord037.class, LogRecord037Encoder.instance);
      builder.registerEncoder(LogRecord038.class, LogRecord038Encoder.instance);
      builder.registerEncoder(LogRecord039.class, LogRecord039Encoder.instance);
      builder.registerEncoder(LogRecord040.class, LogRecord040Encoder.instance);
      builder.registerEncoder(LogRecord041.class, LogRecord041Encoder.instance);
      builder.registerEncoder(LogRecord042.class, LogRecord042Encoder.instance);
      builder.registerEncoder(LogRecord043.class, LogRecord043Encoder.instance);
      builder.registerEncoder(LogRecord044.class, LogRecord044Encoder.instance);
      builder.registerEncoder(LogRecord045.class, LogRecord045Encoder.instance);
      builder.registerEncoder(LogRecord046.class, LogRecord046Encoder.instance);
      builder.registerEncoder(LogRecord047.class, LogRecord047Encoder.instance);
      builder.registerEncoder(LogRecord048.class, LogRecord048Encoder.instance);
      builder.registerEncoder(LogRecord049.class, LogRecord049Encoder.instance);
      builder.registerEncoder(LogRecord050.class, LogRecord050Encoder.instance);
      builder.registerEncoder(LogRecord051.class, LogRecord051Encoder.instance);
      builder.registerEncoder(LogRecord052.class, LogRecord052Encoder.instance);
      builder.registerEncoder(LogRecord053.class, LogRecord053Encoder.instance);
      builder.registerEncoder(LogRecord054.class, LogRecord054Encoder.instance);
      builder.registerEncoder(LogRecord055.class, LogRecord055Encoder.instance);
      builder.registerEncoder(LogRecord056.class, LogRecord056Encoder.instance);
      builder.registerEncoder(LogRecord057.class, LogRecord057Encoder.instance);
      builder.registerEncoder(LogRecord058.class, LogRecord058Encoder.instance);
      builder.registerEncoder(LogRecord059.class, LogRecord059Encoder.instance);
      builder.registerEncoder(LogRecord060.class, LogRecord060Encoder.instance);
      builder.registerEncoder(LogRecord061.class, LogRecord061Encoder.instance);
      builder.registerEncoder(LogRecord062.class, LogRecord062Encoder.instance);
      builder.registerEncoder(LogRecord063.class, LogRecord063Encoder.instance);
      builder.registerEncoder(LogRecord064.class, LogRecord064Encoder.instance);
      builder.registerEncoder(LogRecord065.class, LogRecord065Encoder.instance);
      builder.registerEncoder(LogRecord066.class, LogRecord066Encoder.instance);
      builder.registerEncoder(LogRecord067.class, LogRecord067Encoder.instance);
      builder.registerEncoder(LogRecord068.class, LogRecord068Encoder.instance);
      builder.registerEncoder(LogRecord069.class, LogRecord069Encoder.instance);
      builder.registerEncoder(LogRecord070.class, LogRecord070Encoder.instance);
      builder.registerEncoder(LogRecord071.class, LogRecord071Encoder.instance);
      builder.registerEncoder(LogRecord072.class, LogRecord072Encoder.instance);
      builder.registerEncoder(LogRecord073.class, LogRecord073Encoder.instance);
      builder.registerEncoder(LogRecord074.class, LogRecord074Encoder.instance);
      builder.registerEncoder(LogRecord075.class, LogRecord075Encoder.instance);
      builder.registerEncoder(LogRecord076.class, LogRecord076Encoder.instance);
      builder.registerEncoder(LogRecord077.class, LogRecord077Encoder.instance);
      builder.registerEncoder(LogRecord078.class, LogRecord078Encoder.instance);
      builder.registerEncoder(LogRecord079.class, LogRecord079Encoder.instance);
      builder.registerEncoder(LogRecord080.class, LogRecord080Encoder.instance);
      builder.registerEncoder(LogRecord081.class, LogRecord081Encoder.instance);
      builder.registerEncoder(LogRecord082.class, LogRecord082Encoder.instance);
      builder.registerEncoder(LogRecord083.class, LogRecord083Encoder.instance);
      builder.registerEncoder(LogRecord084.class, LogRecord084Encoder.instance);
      builder.registerEncoder(LogRecord085.class, LogRecord085Encoder.instance);
      builder.registerEncoder(LogRecord086.class, LogRecord086Encoder.instance);
      builder.registerEncoder(LogRecord087.class, LogRecord087Encoder.instance);
      builder.registerEncoder(LogRecord088.class, LogRecord088Encoder.instance);
      builder.registerEncoder(LogRecord089.class, LogRecord089Encoder.instance);
      builder.registerEncoder(LogRecord090.class, LogRecord090Encoder.instance);
      builder.registerEncoder(LogRecord091.class, LogRecord091Encoder.instance);
      builder.registerEncoder(LogRecord092.class, LogRecord092Encoder.instance);
      builder.registerEncoder(LogRecord093.class, LogRecord093Encoder.instance);
      builder.registerEncoder(LogRecord094.class, LogRecord094Encoder.instance);
      builder.registerEncoder(LogRecord095.class, LogRecord095Encoder.instance);
      builder.registerEncoder(LogRecord096.class, LogRecord096Encoder.instance);
      builder.registerEncoder(LogRecord097.class, LogRecord097Encoder.instance);
      builder.registerEncoder(LogRecord098.class, LogRecord098Encoder.instance);
      builder.registerEncoder(LogRecord099.class, LogRecord099Encoder.instance);
      builder.registerEncoder(LogRecord100.class, LogRecord100Encoder.instance);
      builder.registerEncoder(LogRecord101.class, LogRecord101Encoder.instance);
      builder.registerEncoder(LogRecord102.class, LogRecord102Encoder.instance);
      builder.registerEncoder(LogRecord103.class, LogRecord103Encoder.instance);
      builder.registerEncoder(LogRecord104.class, LogRecord104Encoder.instance);
      builder.registerEncoder(LogRecord105.class, LogRecord105Encoder.instance);
      builder.registerEncoder(LogRecord106.class, LogRecord106Encoder.instance);
      builder.registerEncoder(LogRecord107.class, LogRecord107Encoder.instance);
      builder.registerEncoder(LogRecord108.class, LogRecord108Encoder.instance);
   }

   /**
    * This is an unchecked cast. A value that is not a byte[] throws ClassCastException, and null
    * passes through unchanged.
    */
   @Override
   public Object apply(Object value) {
      return (byte[])value;
   }
}
